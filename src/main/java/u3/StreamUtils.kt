package u3

import android.app.Application
import android.os.Build
import java.io.File

object StreamUtils {
    /** The name of this process ("com.gardera.quizai" for the main one). */
    @JvmStatic
    fun getProcessName(): String =
        if (Build.VERSION.SDK_INT >= 28) Application.getProcessName()
        else File("/proc/self/cmdline").readText().trimEnd('\u0000')
}
