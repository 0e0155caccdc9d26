package com.gardera.quizai.data.network

import com.gardera.quizai.data.network.model.OauthLoginResponse
import com.gardera.quizai.data.network.model.Response
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Field
import retrofit2.http.POST

/**
 * 请求 passport 接口
 */
interface PassportServices {
    /** 海外登录 */
    @FormUrlEncoded
    @POST("/session/submit/oauthlogin")
    suspend fun oauthLogin(
        @Field("code") codeData: String,
        @Field("oauthType") type: String,
        @Field("country") area: String
    ): Response<OauthLoginResponse>

    /** 海外登出 */
    @FormUrlEncoded
    @POST("/session/submit/userlogout")
    suspend fun oauthLogout(
        @Field("session") session: String,
        @Field("country") area: String
    ): Response<Any>

    /** 海外注销 */
    @FormUrlEncoded
    @POST("/session/submit/logoff")
    suspend fun oauthLogoff(
        @Field("session") session: String,
        @Field("country") area: String
    ): Response<Any>
}
