package com.gardera.quizai.data.network

import app.config.AppPreferences
import com.gardera.quizai.data.network.model.ChatMsgShareResponse
import com.gardera.quizai.data.network.model.CheckFeHotUpdateResponse
import com.gardera.quizai.data.network.model.ForeignOcrResponse
import com.gardera.quizai.data.network.model.GetActivityConfigResponse
import com.gardera.quizai.data.network.model.GetGuideMessageResponse
import com.gardera.quizai.data.network.model.GetInlandServiceTokenRes
import com.gardera.quizai.data.network.model.GetSceneResponse
import com.gardera.quizai.data.network.model.GetShareLinkResponse
import com.gardera.quizai.data.network.model.GetShortcutListResponse
import com.gardera.quizai.data.network.model.GetUserInfoResponse
import com.gardera.quizai.data.network.model.GradeResponse
import com.gardera.quizai.data.network.model.InitConfigResponse
import com.gardera.quizai.data.network.model.MsgReportResponse
import com.gardera.quizai.data.network.model.PageOcrAckRes
import com.gardera.quizai.data.network.model.ResPosConfigResponse
import com.gardera.quizai.data.network.model.Response
import com.gardera.quizai.data.network.model.ScanBean
import com.gardera.quizai.data.network.model.UpgradePromptRes
import com.gardera.quizai.ui.pay.api.PayReportResponse
import retrofit2.Call
import okhttp3.MultipartBody
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Field
import retrofit2.http.GET
import retrofit2.http.HEAD
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

/**
 * 请求业务接口
 */
interface BusinessServices {
    /** 上报业务日志 */
    @Multipart
    @POST("/")
    suspend fun uploadLogs(
        @Part("deviceId") deviceId: String,
        @Part("pkgName") compressMethod: String,
        @Part fileGzip: MultipartBody.Part,
    ): Response<Any>

    /** 获取活动配置 */
    @GET("/learnai/activity/getConfig")
    suspend fun getActivityConfig(): Response<GetActivityConfigResponse>

    /** 初始化的全局配置 */
    @GET("/quizai/general/config")
    @Headers("CONNECT_TIMEOUT:2500", "READ_TIMEOUT:2500", "WRITE_TIMEOUT:1000")
    suspend fun getInitConfig(): Response<InitConfigResponse>

    /** 获取国内服务 token */
    @GET("/learnai/tools/getInlandServiceToken")
    fun getInlandServiceToken(): Call<Response<GetInlandServiceTokenRes>>

    /** 获取会话场景 */
    @GET("/quizai/general/sceneId")
    suspend fun getScene(): Response<GetSceneResponse>

    /** 获取分享链接 */
    @FormUrlEncoded
    @POST("/learnai/chat/genShareLink")
    suspend fun getShareLink(
        @Field("replyMsgId") replyMsgId: String,
        @Field("askMsgId") askMsgId: String = ""
    ): Response<GetShareLinkResponse>

    /**
     * 用户信息
     */
    @GET("/quizai/user/userInfo")
    suspend fun getUserInfo(@Query("fromLogin") fromLogin: Int): Response<GetUserInfoResponse>

    /**
     * 快捷指令列表
     */
    @GET("/quizai/general/convenient")
    suspend fun getShortcutList(
        @Query("adPlacementId") adPlacementId: Int,
        @Query("actId") actId: Int,
        @Query("readingFlag") readingFlag: Boolean = "1" == AppPreferences.version1 && "2" == AppPreferences.version2
    ): Response<GetShortcutListResponse>

    /**
     * 获取用户活动投放列表
     */
    @GET("/learnai/adplacement/getuseractivitylist")
    suspend fun getUserActivity(
        @Query("cuid") cuid: String,
        @Query("adPlacementId") adPlacementId: Int,
        @Query("adPlacementActivityId") actId: Int
    ): Response<List<ResPosConfigResponse>>

    /**
     * 问AI首页欢迎卡片
     */
    @GET("/quizai/general/guideMsg")
    suspend fun getGuideMessage(@Query("firstTime") firstTime: Int): Response<List<GetGuideMessageResponse>>

    /**
     * 外文识别
     */
    @Multipart
    @POST("/quizai/chat/identifyPic")
    suspend fun foreignOcr(
        @Part("imgBase64") imgBase64: String,
        @Part file: MultipartBody.Part
    ): Response<ForeignOcrResponse>

    /**
     * 拍题扫描查询
     */
    @GET("/learnai/book/isbn")
    suspend fun scanIsbn(@Query("isbn") isbn: String): Response<ScanBean>

    /**
     * 用户状态确认
     */
    @FormUrlEncoded
    @POST("/quizai/chat/confirm")
    suspend fun chatAck(@Field("msgId") msgId: String): Response<Any>

    /**
     * 点赞接口
     */
    @FormUrlEncoded
    @POST("/quizai/chat/applaud")
    suspend fun chatPraise(
        @Field("msgId") msgId: String,
        @Field("isPraise") isPraise: Int
    ): Response<Any>

    /**
     * 分享图文对话内容
     */
    @FormUrlEncoded
    @POST("/learnai/chat/msgshare")
    suspend fun chatMsgShare(
        @Field("replyMsgId") replyMsgId: String,
        @Field("chatHtmlContent") chatHtmlContent: String,
        @Field("askMsgId") askMsgId: String = ""
    ): Response<ChatMsgShareResponse>

    /**
     * 消息举报
     */
    @FormUrlEncoded
    @POST("/quizai/chat/check")
    suspend fun msgReport(
        @Field("msgId") msgId: String,
        @Field("reason") reason: Int,
        @Field("uid") uid: String
    ): Response<MsgReportResponse>

    /**
     * 清理历史消息（清除会话）
     */
    @FormUrlEncoded
    @POST("/quizai/chat/delHisMsg")
    suspend fun deleteHistoryMessage(
        @Field("sceneId") sceneId: Int,
        @Field("lastMsgId") lastMsgId: String
    ): Response<Any>

    /**
     * 设置用户年级
     */
    @FormUrlEncoded
    @POST("/quizai/user/setStage")
    suspend fun setGrade(@Field("gradeId") gradeId: Int): Response<Any>

    /**
     * 获取年级数据
     */
    @GET("/quizai/user/getStage")
    suspend fun getGrade(): Response<GradeResponse>

    /**
     * 订阅页面信息
     */
    @GET("/quizai/contract/sku")
    suspend fun getSubscribeHome(@Query("stageId") stageId: Int): Response<Any>

    /** 检测是否更新引导页 */
    @GET("/learnai/version/upgradeprompt")
    suspend fun getUpgradePrompt(
        @Query("abTestName") abTestName: String,
        @Query("abTestValue") abTestValue: String
    ): Response<UpgradePromptRes>

    /** FCM 注册 */
    @FormUrlEncoded
    @POST("/quizai/general/renewToken")
    suspend fun registerPushToken(
        @Field("uid") uid: String,
        @Field("fcmToken") fcmToken: String,
        @Field("i18n") i18n: String,
        @Field("brand") brand: String
    ): Response<Any>

    /** 问卷信息上传 */
    @FormUrlEncoded
    @POST("/quizai/user/setSurvey")
    suspend fun setSurvey(
        @Field("info") info: String,
        @Field("type") type: String = "quizGuide"
    ): Response<Any>

    /** SSE 预连接保活 */
    @HEAD("/quizai/general/preconnect")
    fun sseLiveKeep(): Call<Void>

    /** AI终止输出 */
    @FormUrlEncoded
    @POST("/quizai/chat/halt")
    suspend fun stopReceive(
        @Field("msgId") msgId: String,
        @Field("cutOffSegment") cutOffSegment: Int,
        @Field("offset") offset: Int
    ): Response<Any>

    /** 执行迁移 */
    @FormUrlEncoded
    @POST("/quizai/user/doMigrate")
    suspend fun confirmMigrateVip(@Field("cuid") cuid: String): Response<Any>

    /** 支付结果上报 */
    @FormUrlEncoded
    @POST("/quizpay/order/googlePayment")
    suspend fun reportPayment(
        @Field("payChannel") payChannel: Int,
        @Field("receipt") receipt: String,
        @Field("transId") transId: String,
        @Field("payOrderId") orderId: Long,
        @Field("uid") uid: String,
        @Field("skuId") skuId: String,
        @Field("orderType") orderType: Int
    ): Response<PayReportResponse>

    /**
     * 整页 OCR 提问
     */
    @FormUrlEncoded
    @POST("/learnai/chat/pageOcrAsk")
    suspend fun pageOcrAck(
        @Field("sceneId") sceneId: Int,
        @Field("pageOcrId") pageOcrId: String
    ): Response<PageOcrAckRes>

    /** 检测 FE 是否更新 */
    @GET("/package/publish/get")
    suspend fun checkFeHotUpdate(@Query("sha") sha: String): Response<CheckFeHotUpdateResponse>
}
