package app.repository

import android.util.Log
import app.analytics.DeliverEvents
import app.network.HttpResult
import app.util.BindingUtils
import com.gardera.quizai.data.network.AntiSpamService
import com.gardera.quizai.data.network.BusinessServices
import com.gardera.quizai.data.network.PassportServices
import com.gardera.quizai.data.network.RawServices
import com.gardera.quizai.data.network.model.DeleteMessageHistoryRequest
import com.gardera.quizai.data.network.model.GetGuideMessageRequest
import com.gardera.quizai.data.network.model.OauthLoginRequest
import com.gardera.quizai.data.network.model.OauthLogoffRequest
import com.gardera.quizai.data.network.model.OauthLogoutRequest
import com.gardera.quizai.data.network.model.RegisterPushTokenRequest
import com.gardera.quizai.data.network.model.Response
import com.gardera.quizai.data.network.model.StopReceiveRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MultipartBody

/**
 * Runs each service call on the IO dispatcher; failures are logged, reported
 * to analytics and turned into a null result.
 */
class NetworkRepository(
    val businessSvc: BusinessServices,
    val passportSvc: PassportServices,
    val rawSvc: RawServices,
    val antiSpamSvc: AntiSpamService,
) {
    /**
     * Runs ChatAckBlock on Dispatchers.IO. The errNo check below runs after withContext returns,
     * so it runs on the caller's dispatcher and only when the block gave a non-null response.
     */
    suspend fun chatAck(messageId: String): Response? {
        return try {
            return withContext(Dispatchers.IO) {
                    ChatAckBlock(
                        businessSvc,
                        messageId
                    )
            }?.apply {
                // apply hands back the same response, so the caller gets it whatever its errNo. If
                // handleErrNo throws, the catch below turns that into a null result too.
                BindingUtils.handleErrNo(errNo)
            }
        } catch (e: Exception) {
            // Any Exception from the service call or from the errNo check ends here. The caller
            // then sees only null, just as when the block itself yields null, so the two cases
            // cannot be told apart from the return value.
            e.printStackTrace()
            Log.d("NetworkRepository", "exception: ${e.message}, $Unit")
            // Example: a SocketTimeoutException with message "timeout" and no cause gives
            // "SocketTimeoutException--timeout--null". A missing message or cause is rendered as
            // the text "null".
            val params =
                arrayOf("QAI_HTTP_ERROR_MSG", "${e::class.java.simpleName}--${e.message}--${e.cause}")
            // The spread passes the key and its value as two separate vararg entries after the
            // event name.
            DeliverEvents.logNlogStatEvent("QAI_HTTP_ERROR", *params)
            null
        }
    }

    /**
     * Same contract as chatAck. praiseType is passed through unchanged.
     */
    suspend fun chatPraise(messageId: String, praiseType: Int): Response? {
        return try {
            return withContext(Dispatchers.IO) {
                    ChatPraiseBlock(
                        businessSvc,
                        messageId,
                        praiseType
                    )
            }?.apply {
                BindingUtils.handleErrNo(errNo)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Log.d("NetworkRepository", "exception: ${e.message}, $Unit")
            val params =
                arrayOf("QAI_HTTP_ERROR_MSG", "${e::class.java.simpleName}--${e.message}--${e.cause}")
            DeliverEvents.logNlogStatEvent("QAI_HTTP_ERROR", *params)
            null
        }
    }

    /**
     * Same contract as chatAck. Note that the block takes its arguments in a different order than
     * this method's parameters.
     */
    suspend fun chatMsgShare(chatId: String, shareTarget: String, messageId: String): Response? {
        return try {
            return withContext(Dispatchers.IO) {
                    // The order here is chatId, messageId, shareTarget, while the method signature
                    // has shareTarget before messageId. Keep them matched by name when editing.
                    ChatMsgShareBlock(
                        businessSvc,
                        chatId,
                        messageId,
                        shareTarget
                    )
            }?.apply {
                BindingUtils.handleErrNo(errNo)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Log.d("NetworkRepository", "exception: ${e.message}, $Unit")
            val params =
                arrayOf("QAI_HTTP_ERROR_MSG", "${e::class.java.simpleName}--${e.message}--${e.cause}")
            DeliverEvents.logNlogStatEvent("QAI_HTTP_ERROR", *params)
            null
        }
    }

    /**
     * Same contract as chatAck. version is forwarded as is, with no check on its format.
     */
    suspend fun checkFeHotUpdate(version: String): Response? {
        return try {
            return withContext(Dispatchers.IO) {
                    CheckFeHotUpdateJob(businessSvc, version)
            }?.apply {
                BindingUtils.handleErrNo(errNo)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Log.d("NetworkRepository", "exception: ${e.message}, $Unit")
            val params =
                arrayOf("QAI_HTTP_ERROR_MSG", "${e::class.java.simpleName}--${e.message}--${e.cause}")
            DeliverEvents.logNlogStatEvent("QAI_HTTP_ERROR", *params)
            null
        }
    }

    suspend fun confirmMigrateVip(token: String): Response? {
        return try {
            return withContext(Dispatchers.IO) {
                    ConfirmMigrateVipJob(businessSvc, token)
            }?.apply {
                BindingUtils.handleErrNo(errNo)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Log.d("NetworkRepository", "exception: ${e.message}, $Unit")
            val params =
                arrayOf("QAI_HTTP_ERROR_MSG", "${e::class.java.simpleName}--${e.message}--${e.cause}")
            DeliverEvents.logNlogStatEvent("QAI_HTTP_ERROR", *params)
            null
        }
    }

    /**
     * The request object is handed to the job unchanged. A failed delete returns null like every
     * other call here.
     */
    suspend fun deleteMessageHistory(request: DeleteMessageHistoryRequest): Response? {
        return try {
            return withContext(Dispatchers.IO) {
                    DeleteHistoryMessageJob(businessSvc, request)
            }?.apply {
                BindingUtils.handleErrNo(errNo)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Log.d("NetworkRepository", "exception: ${e.message}, $Unit")
            val params =
                arrayOf("QAI_HTTP_ERROR_MSG", "${e::class.java.simpleName}--${e.message}--${e.cause}")
            DeliverEvents.logNlogStatEvent("QAI_HTTP_ERROR", *params)
            null
        }
    }

    /**
     * The only method that uses rawSvc, and it returns HttpResult rather than Response. The errNo
     * check happens only when the result is actually a Response.
     */
    suspend fun fetchFile(url: String): HttpResult? {
        return try {
            return withContext(Dispatchers.IO) {
                    FetchFile(rawSvc, url)
            }.also { result ->
                val value: Any? = result
                // Widening to Any? keeps this is-check independent of how HttpResult relates to
                // Response. Because also runs even on a null result, and null is not a Response,
                // null skips the check.
                if (value is Response) {
                    BindingUtils.handleErrNo(value.errNo)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Log.d("NetworkRepository", "exception: ${e.message}, $Unit")
            val params =
                arrayOf("QAI_HTTP_ERROR_MSG", "${e::class.java.simpleName}--${e.message}--${e.cause}")
            DeliverEvents.logNlogStatEvent("QAI_HTTP_ERROR", *params)
            null
        }
    }

    /**
     * Sends a single multipart part through ForeignOcr on businessSvc. Any failure while uploading
     * ends in the catch and yields null.
     */
    suspend fun uploadPart(part: MultipartBody.Part): Response? {
        return try {
            return withContext(Dispatchers.IO) {
                    ForeignOcr(businessSvc, part)
            }?.apply {
                BindingUtils.handleErrNo(errNo)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Log.d("NetworkRepository", "exception: ${e.message}, $Unit")
            val params =
                arrayOf("QAI_HTTP_ERROR_MSG", "${e::class.java.simpleName}--${e.message}--${e.cause}")
            DeliverEvents.logNlogStatEvent("QAI_HTTP_ERROR", *params)
            null
        }
    }

    /**
     * Uses antiSpamSvc rather than businessSvc, as textValue and setSurvey also do. Error handling
     * is the same.
     */
    suspend fun getGrade(): Response? {
        return try {
            return withContext(Dispatchers.IO) {
                    GetGradeSuspend(antiSpamSvc)
            }?.apply {
                BindingUtils.handleErrNo(errNo)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Log.d("NetworkRepository", "exception: ${e.message}, $Unit")
            val params =
                arrayOf("QAI_HTTP_ERROR_MSG", "${e::class.java.simpleName}--${e.message}--${e.cause}")
            DeliverEvents.logNlogStatEvent("QAI_HTTP_ERROR", *params)
            null
        }
    }

    /**
     * Same contract as chatAck. The request is forwarded unchanged.
     */
    suspend fun getGuideMessage(request: GetGuideMessageRequest): Response? {
        return try {
            return withContext(Dispatchers.IO) {
                    GetGuideMessageSuspend(businessSvc, request)
            }?.apply {
                BindingUtils.handleErrNo(errNo)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Log.d("NetworkRepository", "exception: ${e.message}, $Unit")
            val params =
                arrayOf("QAI_HTTP_ERROR_MSG", "${e::class.java.simpleName}--${e.message}--${e.cause}")
            DeliverEvents.logNlogStatEvent("QAI_HTTP_ERROR", *params)
            null
        }
    }

    /**
     * Same contract as chatAck. Takes no arguments besides the service.
     */
    suspend fun getInitConfig(): Response? {
        return try {
            return withContext(Dispatchers.IO) {
                    GetInitConfigSuspend(businessSvc)
            }?.apply {
                BindingUtils.handleErrNo(errNo)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Log.d("NetworkRepository", "exception: ${e.message}, $Unit")
            val params =
                arrayOf("QAI_HTTP_ERROR_MSG", "${e::class.java.simpleName}--${e.message}--${e.cause}")
            DeliverEvents.logNlogStatEvent("QAI_HTTP_ERROR", *params)
            null
        }
    }

    /**
     * Same contract as chatAck. linkType and linkId go to the block in the same order as here.
     */
    suspend fun getShareLink(linkType: String, linkId: String): Response? {
        return try {
            return withContext(Dispatchers.IO) {
                    GetShareLinkSuspend(
                        businessSvc,
                        linkType,
                        linkId
                    )
            }?.apply {
                BindingUtils.handleErrNo(errNo)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Log.d("NetworkRepository", "exception: ${e.message}, $Unit")
            val params =
                arrayOf("QAI_HTTP_ERROR_MSG", "${e::class.java.simpleName}--${e.message}--${e.cause}")
            DeliverEvents.logNlogStatEvent("QAI_HTTP_ERROR", *params)
            null
        }
    }

    /**
     * Only pageNumber varies between calls. The third argument is always 0 from this method.
     */
    suspend fun getShortcutList(pageNumber: Int): Response? {
        return try {
            return withContext(Dispatchers.IO) {
                    GetShortcutListSuspend(businessSvc, pageNumber, 0)
            }?.apply {
                BindingUtils.handleErrNo(errNo)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Log.d("NetworkRepository", "exception: ${e.message}, $Unit")
            val params =
                arrayOf("QAI_HTTP_ERROR_MSG", "${e::class.java.simpleName}--${e.message}--${e.cause}")
            DeliverEvents.logNlogStatEvent("QAI_HTTP_ERROR", *params)
            null
        }
    }

    /**
     * Same contract as chatAck. subscribeId is forwarded unchanged.
     */
    suspend fun subscribeHome(subscribeId: Int): Response? {
        return try {
            return withContext(Dispatchers.IO) {
                    SubscribeHomeBlock(
                        businessSvc,
                        subscribeId
                    )
            }?.apply {
                BindingUtils.handleErrNo(errNo)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Log.d("NetworkRepository", "exception: ${e.message}, $Unit")
            val params =
                arrayOf("QAI_HTTP_ERROR_MSG", "${e::class.java.simpleName}--${e.message}--${e.cause}")
            DeliverEvents.logNlogStatEvent("QAI_HTTP_ERROR", *params)
            null
        }
    }

    /**
     * Same contract as chatAck. userId is forwarded unchanged.
     */
    suspend fun userInfo(userId: Int): Response? {
        return try {
            return withContext(Dispatchers.IO) {
                    UserInfoBlock(businessSvc, userId)
            }?.apply {
                BindingUtils.handleErrNo(errNo)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Log.d("NetworkRepository", "exception: ${e.message}, $Unit")
            val params =
                arrayOf("QAI_HTTP_ERROR_MSG", "${e::class.java.simpleName}--${e.message}--${e.cause}")
            DeliverEvents.logNlogStatEvent("QAI_HTTP_ERROR", *params)
            null
        }
    }

    /**
     * Same contract as chatAck. reportType and reason go through without validation here.
     */
    suspend fun msgReport(messageId: String, reportType: Int, reason: String): Response? {
        return try {
            return withContext(Dispatchers.IO) {
                    MsgReportBlock(
                        businessSvc,
                        messageId,
                        reportType,
                        reason
                    )
            }?.apply {
                BindingUtils.handleErrNo(errNo)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Log.d("NetworkRepository", "exception: ${e.message}, $Unit")
            val params =
                arrayOf("QAI_HTTP_ERROR_MSG", "${e::class.java.simpleName}--${e.message}--${e.cause}")
            DeliverEvents.logNlogStatEvent("QAI_HTTP_ERROR", *params)
            null
        }
    }

    /**
     * Login, logoff and logout all go through businessSvc with their request objects unchanged. A
     * failure in any of them returns null rather than throwing.
     */
    suspend fun oauthLogin(request: OauthLoginRequest): Response? {
        return try {
            return withContext(Dispatchers.IO) {
                    OauthLoginJob(businessSvc, request)
            }?.apply {
                BindingUtils.handleErrNo(errNo)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Log.d("NetworkRepository", "exception: ${e.message}, $Unit")
            val params =
                arrayOf("QAI_HTTP_ERROR_MSG", "${e::class.java.simpleName}--${e.message}--${e.cause}")
            DeliverEvents.logNlogStatEvent("QAI_HTTP_ERROR", *params)
            null
        }
    }

    suspend fun oauthLogoff(request: OauthLogoffRequest): Response? {
        return try {
            return withContext(Dispatchers.IO) {
                    OauthLogoffJob(businessSvc, request)
            }?.apply {
                BindingUtils.handleErrNo(errNo)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Log.d("NetworkRepository", "exception: ${e.message}, $Unit")
            val params =
                arrayOf("QAI_HTTP_ERROR_MSG", "${e::class.java.simpleName}--${e.message}--${e.cause}")
            DeliverEvents.logNlogStatEvent("QAI_HTTP_ERROR", *params)
            null
        }
    }

    suspend fun oauthLogout(request: OauthLogoutRequest): Response? {
        return try {
            return withContext(Dispatchers.IO) {
                    OauthLogoutJob(businessSvc, request)
            }?.apply {
                BindingUtils.handleErrNo(errNo)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Log.d("NetworkRepository", "exception: ${e.message}, $Unit")
            val params =
                arrayOf("QAI_HTTP_ERROR_MSG", "${e::class.java.simpleName}--${e.message}--${e.cause}")
            DeliverEvents.logNlogStatEvent("QAI_HTTP_ERROR", *params)
            null
        }
    }

    /**
     * Same contract as chatAck. The token request is forwarded unchanged.
     */
    suspend fun registerPushToken(request: RegisterPushTokenRequest): Response? {
        return try {
            return withContext(Dispatchers.IO) {
                    RegisterPushToken(businessSvc, request)
            }?.apply {
                BindingUtils.handleErrNo(errNo)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Log.d("NetworkRepository", "exception: ${e.message}, $Unit")
            val params =
                arrayOf("QAI_HTTP_ERROR_MSG", "${e::class.java.simpleName}--${e.message}--${e.cause}")
            DeliverEvents.logNlogStatEvent("QAI_HTTP_ERROR", *params)
            null
        }
    }

    /**
     * All payment fields are forwarded in declaration order, with no range or format checks on
     * price, purchaseTime or purchaseState here. A failed report returns null, so the caller
     * decides whether to retry.
     */
    suspend fun reportPayment(
        platform: Int,
        orderId: String,
        productId: String,
        price: Long,
        currencyCode: String,
        purchaseTime: String,
        purchaseState: Int,
    ): Response? {
        return try {
            return withContext(Dispatchers.IO) {
                    ReportPayment(
                        businessSvc,
                        platform,
                        orderId,
                        productId,
                        price,
                        currencyCode,
                        purchaseTime,
                        purchaseState
                    )
            }?.apply {
                BindingUtils.handleErrNo(errNo)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Log.d("NetworkRepository", "exception: ${e.message}, $Unit")
            val params =
                arrayOf("QAI_HTTP_ERROR_MSG", "${e::class.java.simpleName}--${e.message}--${e.cause}")
            DeliverEvents.logNlogStatEvent("QAI_HTTP_ERROR", *params)
            null
        }
    }

    /**
     * Uses antiSpamSvc. value is forwarded unchanged.
     */
    suspend fun textValue(value: Int): Response? {
        return try {
            return withContext(Dispatchers.IO) {
                    TextValue(antiSpamSvc, value)
            }?.apply {
                BindingUtils.handleErrNo(errNo)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Log.d("NetworkRepository", "exception: ${e.message}, $Unit")
            val params =
                arrayOf("QAI_HTTP_ERROR_MSG", "${e::class.java.simpleName}--${e.message}--${e.cause}")
            DeliverEvents.logNlogStatEvent("QAI_HTTP_ERROR", *params)
            null
        }
    }

    /**
     * Uses antiSpamSvc. surveyJson is passed as a string and is not parsed or validated here.
     */
    suspend fun setSurvey(surveyJson: String): Response? {
        return try {
            return withContext(Dispatchers.IO) {
                    SetSurveySuspend(antiSpamSvc, surveyJson)
            }?.apply {
                BindingUtils.handleErrNo(errNo)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Log.d("NetworkRepository", "exception: ${e.message}, $Unit")
            val params =
                arrayOf("QAI_HTTP_ERROR_MSG", "${e::class.java.simpleName}--${e.message}--${e.cause}")
            DeliverEvents.logNlogStatEvent("QAI_HTTP_ERROR", *params)
            null
        }
    }

    /**
     * Like fetchFile, returns HttpResult and checks errNo only when the result is a Response. A
     * null result skips the check.
     */
    suspend fun sseKeepAlive(): HttpResult? {
        return try {
            return withContext(Dispatchers.IO) {
                    SseKeepAliveLambda(businessSvc)
            }.also { result ->
                val value: Any? = result
                if (value is Response) {
                    BindingUtils.handleErrNo(value.errNo)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Log.d("NetworkRepository", "exception: ${e.message}, $Unit")
            val params =
                arrayOf("QAI_HTTP_ERROR_MSG", "${e::class.java.simpleName}--${e.message}--${e.cause}")
            DeliverEvents.logNlogStatEvent("QAI_HTTP_ERROR", *params)
            null
        }
    }

    /**
     * Same contract as chatAck. The request is forwarded unchanged.
     */
    suspend fun stopReceive(request: StopReceiveRequest): Response? {
        return try {
            return withContext(Dispatchers.IO) {
                    StopReceiveSuspend(businessSvc, request)
            }?.apply {
                BindingUtils.handleErrNo(errNo)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Log.d("NetworkRepository", "exception: ${e.message}, $Unit")
            val params =
                arrayOf("QAI_HTTP_ERROR_MSG", "${e::class.java.simpleName}--${e.message}--${e.cause}")
            DeliverEvents.logNlogStatEvent("QAI_HTTP_ERROR", *params)
            null
        }
    }

}
