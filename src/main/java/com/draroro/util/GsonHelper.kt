/*
 * Wraps one shared Gson instance that skips static and transient fields, leaves HTML characters
 * unescaped and reads LinkedHashMap targets through MapDeserializer. Both fromJson overloads turn
 * any parse or mapping exception into null, so callers must treat null as failure.
 */
package com.draroro.util

import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import java.lang.reflect.Modifier
import java.lang.reflect.Type
import java.util.LinkedHashMap

object GsonHelper {
    private val gson = GsonBuilder().registerTypeAdapter(
        LinkedHashMap::class.java,
        MapDeserializer.instance
    )
        .disableHtmlEscaping().excludeFieldsWithModifiers(
            Modifier.STATIC,
            Modifier.TRANSIENT
        ).create()

    fun <T> fromJson(json: String, clazz: Class<T>): T? {
        return try {
            gson.fromJson(json, clazz)
        } catch (e: Exception) {
            null
        }
    }

    fun <T> fromJson(json: String, typeOfT: Type): T? {
        return try {
            gson.fromJson<T>(json, typeOfT)
        } catch (e: Exception) {
            null
        }
    }

    fun toJson(o: Any): String {
        return gson.toJson(o)
    }

    class MapDeserializer private constructor() :
        JsonDeserializer<LinkedHashMap<String, Any>> {
        @Throws(JsonParseException::class)
        override fun deserialize(
            json: JsonElement,
            typeOfT: Type,
            context: JsonDeserializationContext
        ): LinkedHashMap<String, Any> {
            val map = LinkedHashMap<String, Any>()
            val jsonObject = json.asJsonObject

            // Entries are copied in document order, and LinkedHashMap keeps that order when
            // iterated.
            for (entry in jsonObject.entrySet()) {
                val key = entry.key
                val value = entry.value
                if (value.isJsonPrimitive) {
                    val jsonPrimitive = value.asJsonPrimitive
                    when {
                        jsonPrimitive.isBoolean -> map[key] = jsonPrimitive.asBoolean
                        jsonPrimitive.isString -> map[key] = jsonPrimitive.asString
                        else -> {
                            // Numbers narrow to the smallest exact fit: 42 and 2.0 become Int,
                            // 3000000000 becomes Long, and 1.5 or values beyond the Long range
                            // become Double.
                            val bigDecimal = jsonPrimitive.asBigDecimal
                            try {
                                map[key] = bigDecimal.intValueExact()
                            } catch (ex: ArithmeticException) {
                                try {
                                    map[key] = bigDecimal.longValueExact()
                                } catch (e: Exception) {
                                    map[key] = bigDecimal.toDouble()
                                }
                            }
                        }
                    }
                } else {
                    // Objects, arrays and nulls go to Gson's handling of Any, so the Int and Long
                    // narrowing applies only to this object's own primitive values.
                    map[key] = context.deserialize(value, Any::class.java)
                }
            }
            return map
        }

        companion object {
            val instance = MapDeserializer()
        }
    }
}
