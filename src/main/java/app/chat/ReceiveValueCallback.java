/*
 * A ValueCallback for strings whose branch is chosen by the callbackId fixed at construction. The
 * received string is not used in any branch.
 */
package app.chat;

import android.webkit.ValueCallback;

import com.gardera.quizai.ui.subscribe.SubscribeWebFragment;
import com.gardera.quizai.views.ChatMessageMenuPopup;

import java.lang.ref.WeakReference;

public final class ReceiveValueCallback implements ValueCallback<String> {
    public final int callbackId;

    public ReceiveValueCallback(int i) {
        this.callbackId = i;
    }

    @Override
    public final void onReceiveValue(String str) {
        // Ids 4 and 5 do nothing. Ids 0 to 3, 6, 7 and any other id each read one static value
        // from another class into a local and return.
        switch (callbackId) {
            case 0: {
                int flag = BaseChatFragment.FLAG_NONE;
                return;
            }
            case 1:
            case 2:
            case 3: {
                int i = MainChatFragment.Companion.getMSmallSize();
                return;
            }
            case 4:
            case 5:
                break;
            case 6: {
                // Only branches 6, 4 and 5 fall out of the switch with break; the others return
                // directly, and both paths end the method.
                androidx.lifecycle.MutableLiveData<Boolean> pageVisible = SubscribeWebFragment.Companion.getPageVisible();
                break;
            }
            case 7: {
                WeakReference<Object> weakReference = ChatMessageMenuPopup.popupRef;
                return;
            }
            default: {
                WeakReference<Object> weakReference2 = ChatMessageMenuPopup.popupRef;
                return;
            }
        }
    }
}
