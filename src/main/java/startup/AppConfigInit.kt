/*
 * Logs, then runs MainActivity's app config initialization for this activity and returns its
 * result.
 */
package startup

import com.gardera.quizai.ui.MainActivity
import com.tencent.mars.xlog.Log

class AppConfigInit(private val activity: MainActivity) {
    suspend operator fun invoke(): Any? {
        Log.i("MainActivity", "initAppConfig")
        return MainActivity.initAppConfig(activity)
    }
}
