/*
 * Declares the mentor-side endpoints, which mirror two MainApi calls under the teacherapi path
 * prefix with the same fields and response types.
 */
package app.api

import com.selvavio.welridor.api.bean.UserYunXinBean
import com.selvavio.welridor.api.response.HttpResponse

import io.reactivex.Flowable

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * 导师端API接口定义
 */
interface TeacherApi {

    @FormUrlEncoded
    @POST("teacherapi/teacher/yunxin-nertc-token")
    fun getTeacherYunXinToken(@Field("uid") uid: String): Flowable<HttpResponse<UserYunXinBean>>

    @FormUrlEncoded
    @POST("teacherapi/service-order/unconnected-log")
    fun logTeacherUnconnected(
        @Field("channel_name") channelName: String,
        @Field("st") st: String,
        @Field("reason") reason: String
    ): Flowable<HttpResponse<Any>>
}
