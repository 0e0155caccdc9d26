package com.gardera.quizai.data.network

import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Streaming
import retrofit2.http.Url

/**
 * 用于处理特殊请求接口的 RPC
 */
interface RawServices {
    /** 拉取一个网络文件 */
    @Streaming
    @GET
    suspend fun fetchFile(@Url url: String): Response<ResponseBody>
}
