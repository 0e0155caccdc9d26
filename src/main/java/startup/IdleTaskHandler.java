/*
 * Runs one startup task when the main thread's message queue goes idle, chosen by type. Type 0
 * starts dynamic feature downloading and requests a review flow. Any other type updates launch
 * statistics in AppPreferences. Both branches return false, so the handler is removed after one
 * run.
 */
package startup;

import android.os.MessageQueue;

import app.core.ServiceLocator;
import app.config.AppPreferences;
import app.util2.AppUtils;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.gardera.quizai.ui.MainActivity;
import com.gardera.quizai.utils.splitinstallmanager.DynamicFeatureDownloadManager;

import java.util.Locale;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;

/**
 * <p> 主线程空闲时执行的启动任务
 */
public final class IdleTaskHandler implements MessageQueue.IdleHandler {

    public final int type;

    public IdleTaskHandler(int type) {
        this.type = type;
    }

    public boolean queueIdle() {
        switch ( type ) {
            case 0 : {
                MainActivity activity = MainActivity.instance;
                // Any Throwable from either call is caught here, so it does not escape queueIdle.
                try {
                    Result.Companion companion = Result.Companion;
                    DynamicFeatureDownloadManager.INSTANCE.start();
                    ReviewManagerFactory.create(ServiceLocator.getAppContext()).requestReviewFlow();
                    Unit unit = Unit.INSTANCE;
                } catch ( Throwable error) {
                    Result.Companion companion2 = Result.Companion;
                    ResultKt.createFailure( error );
                }
                return false;
            }
            default : {
                MainActivity activity = MainActivity.instance;
                AppPreferences preferences = AppPreferences.INSTANCE;
                // 计数加一
                // For example, a stored count of 4 becomes 5.
                int count = preferences.getLaunchNum() + 1;
                // The count is written back right away, so every idle run of this branch adds one
                // more launch.
                preferences.setLaunchNum(count);
                // 仅在尚未记录时写入当前时间
                // Zero means no time has been stored yet, so the first recorded time stays the
                // same on later launches.
                if (preferences.getFirstOpenTimestamp() == 0L) {
                    Locale locale = AppUtils.locale;
                    long currentTimeMillis = System.currentTimeMillis();
                    preferences.setFirstOpenTimestamp(currentTimeMillis);
                }
                return false;
            }
        }
    }
}
