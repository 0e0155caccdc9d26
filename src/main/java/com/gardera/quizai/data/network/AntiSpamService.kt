package com.gardera.quizai.data.network

import com.baidu.homework.common.net.model.v1.PlutoAntispam
import com.gardera.quizai.data.network.model.Response
import retrofit2.Call
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Field
import retrofit2.http.POST

/**
 * 反作弊接口
 */
interface AntiSpamService {
    /**
     * 反作弊初始化
     * @param jsonData 接口 data 参数
     */
    @FormUrlEncoded
    @POST("/pluto/app/antispam")
    fun init(@Field("data") jsonData: String): Call<Response<PlutoAntispam>>
}
