/*
 * Takes the string returned by the scroll script on the IO dispatcher and turns it into a JSON
 * list of image entries, or "[]" when no links come back. It then passes that list to the view
 * model with both server ids.
 */
package com.gardera.quizai.views

import android.view.View
import android.webkit.ValueCallback
import androidx.lifecycle.viewModelScope
import app.chat.BaseChatViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class JsResultCallback(
    private val session: BaseChatViewModel,
    private val view: View,
    private val replySvrId: String,
    private val askSvrId: String
) : ValueCallback<String> {
    override fun onReceiveValue(value: String?) {
        session.viewModelScope.launch(Dispatchers.IO) {
            var result = "[]"
            val hrefs = view.context.evalResult(value)
            if (hrefs.isNotEmpty()) {
                result = hrefs.map { EuclidSolutionImage(url = it) }.toJson()
            }
            session.scrollAskAnswerMessage(replySvrId, askSvrId, result)
        }
    }
}
