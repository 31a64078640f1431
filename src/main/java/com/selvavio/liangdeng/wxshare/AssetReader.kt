/*
 * Static helpers that fall back to the App instance when no Context is given. Bar heights come
 * from the platform's own dimen resources, in pixels. File URIs come from the FileProvider
 * registered under AUTHORITY.
 */
package com.selvavio.liangdeng.wxshare

import android.content.Context
import android.net.Uri
import androidx.core.content.FileProvider
import com.selvavio.liangdeng.app.App
import java.io.File

/** Asset text, system bar heights and shareable file URIs. */
object AssetReader {
    /**
     * Must match the provider authority declared in the manifest, or FileProvider.getUriForFile
     * throws.
     */
    private const val AUTHORITY = "com.selvavio.liangdeng.fileProvider"

    /** The asset file [name] as UTF-8 text; "" when it can't be read. */
    fun readAsset(name: String): String =
        runCatching { App.instance.assets.open(name).bufferedReader().use { it.readText() } }.getOrDefault("")

    fun getStatusBarHeight(context: Context?): Int = systemDimen(context, "status_bar_height")

    fun getNavigationBarHeight(context: Context?): Int = systemDimen(context, "navigation_bar_height")

    /** A content URI the FileProvider grants to other apps (e.g. the camera) for [file]. */
    fun getUriForFile(context: Context?, file: File): Uri =
        FileProvider.getUriForFile(context ?: App.instance, AUTHORITY, file)

    private fun systemDimen(context: Context?, name: String): Int {
        val res = (context ?: App.instance).resources
        val id = res.getIdentifier(name, "dimen", "android")
        // getIdentifier returns 0 for an unknown name, so a platform without, say,
        // navigation_bar_height gives 0 rather than failing the lookup.
        return if (id > 0) res.getDimensionPixelSize(id) else 0
    }
}
