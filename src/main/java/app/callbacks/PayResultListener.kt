package app.callbacks

import com.baidu.homework.common.ui.widget.JsCallback
import com.gardera.quizai.ui.pay.base.IPayResultListener
import org.json.JSONObject

/**
 * Reports a pay result to the page that started the payment: {"errNo":code,"errMsg":errMsg}.
 */
class PayResultListener(private val returnCallback: JsCallback) : IPayResultListener {
    override fun onPayResult(code: Int, errMsg: String) {
        val result = JSONObject()
        result.put("errNo", code)
        result.put("errMsg", errMsg)
        returnCallback.call(result)
    }
}
