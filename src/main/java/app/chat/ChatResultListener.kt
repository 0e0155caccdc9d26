/*
 * Passes a result bundle on to the chat view model. invoke reads the serialized send content and
 * picks one of three view-model sends by its runtime type. Typed text goes with its chat-from
 * code. A single question is sent with a callback that sets the finished message's ask-content
 * source. An OCR result is passed on whole.
 */
package app.chat

import android.os.Bundle
import com.gardera.quizai.core.message.MessengerEvent
import com.gardera.quizai.data.common.HomeDirectionArgs
import com.tencent.mars.xlog.Log

class ChatResultListener(private val fragment: MainChatFragment) :
    Function2<String, Bundle, Unit> {
    override fun invoke(requestKey: String, bundle: Bundle) {
        Log.e(fragment.getLogTag(), "invoke, requestKey: $requestKey")
        // A bundle without this key, or with a content type the when does not list, leads to no
        // call beyond the log.
        bundle.getSerializable("ARGUMENT_SEND_CONTENT")?.also { serializable ->
            Log.e(fragment.getLogTag(), "invoke, bundle: $serializable")
            when (serializable) {
                is HomeDirectionArgs.GoToChat.Content.InputText -> {
                    // Falls back to 4 when the bundle carries no chat-from value.
                    val chatFrom = bundle.getInt("ARGUMENT_CHAT_FROM", 4)
                    fragment.viewModel.onFunctionUsed(chatFrom, serializable.text)
                }
                is HomeDirectionArgs.GoToChat.Content.SingleQuestion -> fragment.viewModel.sendSingleQuestion(
                    serializable.imgPath, serializable.cameraPicFilePath, serializable.askCategory
                ) { _, event ->
                    if (event is MessengerEvent.OnSendFinished) {
                        // Map where the picture came from to the message's ask-content source
                        event.sendMessage.askContentFrom = when (serializable.cameraPicFilePath?.pictureFrom) {
                            // Example: pictureFrom 2 gives 3, while a null path or any unlisted
                            // value gives 0.
                            1 -> 2
                            2 -> 3
                            3 -> 5
                            else -> 0
                        }
                    }
                }
                is HomeDirectionArgs.GoToChat.Content.OcrResult -> fragment.viewModel.sendOcrMessage(serializable)
            }
        }
    }
}
