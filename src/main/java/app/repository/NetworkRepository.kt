/*
 * Wraps the app's remote calls in suspend methods that follow one pattern: switch to
 * Dispatchers.IO, run a request object or a helper call, then pass the reply's errNo to
 * BindingUtils.handleErrNo. Request objects such as ChatAckBlock are given the repository itself,
 * along with the call's arguments. Any Exception thrown along the way is printed, logged under the
 * tag NetworkRepository and sent to analytics as a QAI_HTTP_ERROR event, and the caller gets null.
 * A null result can mean either a caught failure or a call that itself produced null, and only the
 * first case is reported to analytics.
 */
package app.repository

import android.util.Log
import app.analytics.DeliverEvents
import app.util.BindingUtils
import com.gardera.quizai.data.network.AntiSpamService
import com.gardera.quizai.data.network.BusinessServices
import com.gardera.quizai.data.network.PassportServices
import com.gardera.quizai.data.network.RawServices
import com.gardera.quizai.data.network.model.ChatMsgShareResponse
import com.gardera.quizai.data.network.model.CheckFeHotUpdateResponse
import com.gardera.quizai.data.network.model.ForeignOcrResponse
import com.gardera.quizai.data.network.model.GetGuideMessageResponse
import com.gardera.quizai.data.network.model.GetShareLinkResponse
import com.gardera.quizai.data.network.model.GetShortcutListResponse
import com.gardera.quizai.data.network.model.GetUserInfoResponse
import com.gardera.quizai.data.network.model.GradeResponse
import com.gardera.quizai.data.network.model.InitConfigResponse
import com.gardera.quizai.data.network.model.MsgReportResponse
import com.gardera.quizai.data.network.model.OauthLoginResponse
import com.gardera.quizai.ui.pay.api.PayReportResponse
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
import okhttp3.ResponseBody
import retrofit2.Response as HttpResult
import app.repository.fetchFile as fetchFileExt
import app.repository.registerPushToken as registerPushTokenExt
import app.repository.reportPayment as reportPaymentExt

/**
 * Runs each service call on the IO dispatcher; failures are logged, reported
 * to analytics and turned into a null result.
 */
class NetworkRepository(
    @JvmField val businessService: BusinessServices,
    val passportServices: PassportServices,
    val rawService: RawServices,
    val antiSpamSvc: AntiSpamService,
) {
    /**
     * Runs ChatAckBlock for one message id and returns its envelope, or null when anything in the
     * try throws or the block yields nothing.
     */
    suspend fun chatAck(messageId: String): Response<Any>? {
        return try {
            // The inner return exits with the withContext result after apply runs, so the try
            // expression's own value only matters on the catch path.
            return withContext(Dispatchers.IO) {
                    // The trailing () calls the block's invoke operator, so a new block object is
                    // built and run once per call, on the IO dispatcher.
                    ChatAckBlock(
                        this@NetworkRepository,
                        messageId
                    )()
            }?.apply {
                // apply returns the same response, so callers get it unchanged. Because this call
                // sits inside try, anything handleErrNo throws is caught below and turns into
                // null.
                BindingUtils.handleErrNo(errNo)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Log.d("NetworkRepository", "exception: ${e.message}, $Unit")
            // The event carries one key-value pair. An IOException with message "timeout" and no
            // cause gives the value "IOException--timeout--null", because a null cause is
            // interpolated as the text null.
            val params =
                arrayOf("QAI_HTTP_ERROR_MSG", "${e::class.java.simpleName}--${e.message}--${e.cause}")
            // The spread operator passes the two-element array as the varargs after the event
            // name.
            DeliverEvents.logNlogStatEvent("QAI_HTTP_ERROR", *params)
            // Null is the only failure signal callers see. A block that returns null also produces
            // null, but without this analytics event.
            null
        }
    }

    /**
     * Runs ChatPraiseBlock with the message id and praise type. praiseType is passed through as
     * given, with no range check here.
     */
    suspend fun chatPraise(messageId: String, praiseType: Int): Response<Any>? {
        return try {
            return withContext(Dispatchers.IO) {
                    ChatPraiseBlock(
                        this@NetworkRepository,
                        messageId,
                        praiseType
                    )()
            }?.apply {
                // Only a non-null reply reaches handleErrNo, which follows the same path as
                // chatAck.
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
     * Callers pass chatId, shareTarget, messageId, but the block receives chatId, messageId,
     * shareTarget. Changing either signature means keeping these two orders matched.
     */
    suspend fun chatMsgShare(chatId: String, shareTarget: String, messageId: String): Response<ChatMsgShareResponse>? {
        return try {
            return withContext(Dispatchers.IO) {
                    ChatMsgShareBlock(
                        this@NetworkRepository,
                        chatId,
                        messageId,
                        shareTarget
                    )()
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
     * Forwards the version string to CheckFeHotUpdateJob. On success, the envelope's payload type
     * is CheckFeHotUpdateResponse.
     */
    suspend fun checkFeHotUpdate(version: String): Response<CheckFeHotUpdateResponse>? {
        return try {
            return withContext(Dispatchers.IO) {
                    CheckFeHotUpdateJob(this@NetworkRepository, version)()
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
     * Passes token to ConfirmMigrateVipJob. Nothing here checks the token, so an empty string is
     * sent as given.
     */
    suspend fun confirmMigrateVip(token: String): Response<Any>? {
        return try {
            return withContext(Dispatchers.IO) {
                    ConfirmMigrateVipJob(this@NetworkRepository, token)()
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
     * Forwards the request object unchanged to DeleteHistoryMessageJob. The reply has no typed
     * payload.
     */
    suspend fun deleteMessageHistory(request: DeleteMessageHistoryRequest): Response<Any>? {
        return try {
            return withContext(Dispatchers.IO) {
                    DeleteHistoryMessageJob(this@NetworkRepository, request)()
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
     * Returns the raw retrofit response with a ResponseBody instead of the errNo envelope, so
     * callers must read the status and body themselves.
     */
    suspend fun fetchFile(url: String): HttpResult<ResponseBody>? {
        return try {
            return withContext(Dispatchers.IO) {
                    // The aliased import is needed here. Inside the class, a plain fetchFile(url)
                    // would resolve to this member, since members win over extensions, and would
                    // call itself.
                    fetchFileExt(url)
            }.also { result ->
                val value: Any? = result
                if (value is Response<*>) {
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
     * Sends one caller-built multipart part through foreignOcr and returns the ForeignOcrResponse
     * envelope.
     */
    suspend fun uploadPart(part: MultipartBody.Part): Response<ForeignOcrResponse>? {
        return try {
            return withContext(Dispatchers.IO) {
                    foreignOcr(part)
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
     * Takes no input and returns the envelope from getGradeSuspend under the usual errNo handling.
     */
    suspend fun getGrade(): Response<GradeResponse>? {
        return try {
            return withContext(Dispatchers.IO) {
                    getGradeSuspend()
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
     * The payload is a list. An empty list is an ordinary reply, and it still passes through
     * handleErrNo.
     */
    suspend fun getGuideMessage(request: GetGuideMessageRequest): Response<List<GetGuideMessageResponse>>? {
        return try {
            return withContext(Dispatchers.IO) {
                    getGuideMessageSuspend(request)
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
     * Returns the InitConfigResponse envelope. A failure here yields null like every other call,
     * so callers need their own fallback config.
     */
    suspend fun getInitConfig(): Response<InitConfigResponse>? {
        return try {
            return withContext(Dispatchers.IO) {
                    getInitConfigSuspend()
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
     * linkType and linkId are forwarded in the same order as this method's parameters.
     */
    suspend fun getShareLink(linkType: String, linkId: String): Response<GetShareLinkResponse>? {
        return try {
            return withContext(Dispatchers.IO) {
                    getShareLinkSuspend(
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
     * Only the page number comes from the caller. The second argument to getShortcutListSuspend is
     * fixed at 0 for every call.
     */
    suspend fun getShortcutList(pageNumber: Int): Response<GetShortcutListResponse>? {
        return try {
            return withContext(Dispatchers.IO) {
                    getShortcutListSuspend(pageNumber, 0)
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
     * The work is done by SingleQuestionCoroutine, built with the repository and subscribeId and
     * invoked once.
     */
    suspend fun subscribeHome(subscribeId: Int): Response<Any>? {
        return try {
            return withContext(Dispatchers.IO) {
                    SingleQuestionCoroutine(
                        this@NetworkRepository,
                        subscribeId
                    )()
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
     * Runs UserInfoBlock for the given numeric user id and returns the GetUserInfoResponse
     * envelope.
     */
    suspend fun userInfo(userId: Int): Response<GetUserInfoResponse>? {
        return try {
            return withContext(Dispatchers.IO) {
                    UserInfoBlock(this@NetworkRepository, userId)()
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
     * messageId, reportType and reason are handed to MsgReportBlock in the same order as this
     * method's parameters.
     */
    suspend fun msgReport(messageId: String, reportType: Int, reason: String): Response<MsgReportResponse>? {
        return try {
            return withContext(Dispatchers.IO) {
                    MsgReportBlock(
                        this@NetworkRepository,
                        messageId,
                        reportType,
                        reason
                    )()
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
     * The login reply is returned as-is. Nothing in this method stores or acts on its contents
     * apart from the errNo check.
     */
    suspend fun oauthLogin(request: OauthLoginRequest): Response<OauthLoginResponse>? {
        return try {
            return withContext(Dispatchers.IO) {
                    OauthLoginJob(this@NetworkRepository, request)()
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
     * Logoff and logout each use their own job and request type, though they share the same error
     * path.
     */
    suspend fun oauthLogoff(request: OauthLogoffRequest): Response<Any>? {
        return try {
            return withContext(Dispatchers.IO) {
                    OauthLogoffJob(this@NetworkRepository, request)()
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
     * Forwards the logout request to OauthLogoutJob. The reply carries no typed payload.
     */
    suspend fun oauthLogout(request: OauthLogoutRequest): Response<Any>? {
        return try {
            return withContext(Dispatchers.IO) {
                    OauthLogoutJob(this@NetworkRepository, request)()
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
     * Uses the aliased import for the same reason as fetchFile: a plain registerPushToken(request)
     * would resolve to this member.
     */
    suspend fun registerPushToken(request: RegisterPushTokenRequest): Response<Any>? {
        return try {
            return withContext(Dispatchers.IO) {
                    registerPushTokenExt(request)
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
     * The seven purchase fields are forwarded in declaration order. price stays a Long and
     * purchaseTime stays a String, and neither is converted here.
     */
    suspend fun reportPayment(
        platform: Int,
        orderId: String,
        productId: String,
        price: Long,
        currencyCode: String,
        purchaseTime: String,
        purchaseState: Int,
    ): Response<PayReportResponse>? {
        return try {
            return withContext(Dispatchers.IO) {
                    // The aliased import keeps this call from resolving to reportPayment itself.
                    reportPaymentExt(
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
     * Forwards value to setGradeSuspend. Callers reach that call through the name textValue.
     */
    suspend fun textValue(value: Int): Response<Any>? {
        return try {
            return withContext(Dispatchers.IO) {
                    setGradeSuspend(value)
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
     * surveyJson is passed as a plain string. Nothing here parses or validates it, so any text
     * reaches setSurveySuspend unchanged.
     */
    suspend fun setSurvey(surveyJson: String): Response<Any>? {
        return try {
            return withContext(Dispatchers.IO) {
                    setSurveySuspend(surveyJson)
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
     * Like fetchFile, this returns a retrofit response rather than the errNo envelope, here with
     * no body type.
     */
    suspend fun sseKeepAlive(): HttpResult<Void>? {
        return try {
            return withContext(Dispatchers.IO) {
                    // The lambda object is built with the repository and a null second argument,
                    // and invokeSuspend is called directly with Unit. If the cast meets a value
                    // that is not a retrofit Response, the resulting ClassCastException is caught
                    // below and yields null.
                    SseKeepAliveLambda(this@NetworkRepository, null).invokeSuspend(Unit) as HttpResult<Void>?
            }.also { result ->
                val value: Any? = result
                // The same type guard as fetchFile: handleErrNo runs only when the value is the
                // app's Response type.
                if (value is Response<*>) {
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
     * Forwards the StopReceiveRequest to stopReceiveSuspend and returns its untyped envelope.
     */
    suspend fun stopReceive(request: StopReceiveRequest): Response<Any>? {
        return try {
            return withContext(Dispatchers.IO) {
                    stopReceiveSuspend(request)
            }?.apply {
                BindingUtils.handleErrNo(errNo)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Log.d("NetworkRepository", "exception: ${e.message}, $Unit")
            val params =
                arrayOf("QAI_HTTP_ERROR_MSG", "${e::class.java.simpleName}--${e.message}--${e.cause}")
            // The analytics event name and key are the same for every method, so the only sign of
            // which call failed is the exception text.
            DeliverEvents.logNlogStatEvent("QAI_HTTP_ERROR", *params)
            null
        }
    }

}
