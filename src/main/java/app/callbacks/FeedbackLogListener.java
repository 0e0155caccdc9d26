/*
 * Network success listener whose only action on a response is one error-level log line; the
 * response itself is ignored.
 */
package app.callbacks;

import com.baidu.homework.common.net.Net;
import com.tencent.mars.xlog.Log;

public final class FeedbackLogListener extends Net.SuccessListener {


    @Override // com.baidu.homework.common.net.Net.SuccessListener
    public final void onResponse(Object obj) {
        Log.e("HybridWebAction", "FeedbackLog.onResponse");
    }
}
