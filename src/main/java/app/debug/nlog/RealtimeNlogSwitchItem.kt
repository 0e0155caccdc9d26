package app.debug.nlog

import android.view.LayoutInflater
import android.view.View
import app.device2.DeviceUtils
import com.facebook.appevents.o_2
import com.gardera.quizai.databinding.DialogDebugRealtimeNlogBinding
import com.gardera.quizai.lib_homework.perference.DebugSharePreference
import com.gardera.quizai.views.LabelText
import com.gardera.quizai.views.StringTextValue
import com.gardera.quizai.views.dialog.QuestionAiBaseDialog
import prefs.PrefUtil
import textvalue.textOf
import viewutil.BindingUtils

/**
 * Singleton whose switch state, address and subtitle are read from preferences once, when the
 * object is first accessed.
 */
object RealtimeNlogSwitchItem : SettingProperty() {

    val titleText: StringTextValue = "实时埋点".textOf()

    override fun getTitle(): LabelText {
        return titleText
    }

    fun getIp(): String {
        return PrefUtil.getString(DebugSharePreference.KEY_REAL_TIME_NLOG_IP)
    }

    fun getPort(): String {
        return PrefUtil.getString(DebugSharePreference.KEY_REAL_TIME_NLOG_PORT)
    }

    override fun isSwitchable(): Boolean {
        return true
    }

    /**
     * Read once at initialisation; after that only onToggle changes it, and it writes the new
     * value back to the preference.
     */
    var enabled2 =
        PrefUtil.getBoolean(DebugSharePreference.KEY_ENABLE_REAL_TIME_NLOG)

    override fun isChecked(): Boolean {
        return enabled2
    }

    override fun onToggle(view: View, handler: ItemHandler, isChecked: Boolean) {
        // Events that match the current state are ignored, so rebinding the switch does not repeat
        // the checks or toasts.
        if (this.enabled2 != isChecked) {
            val tryEnable2 = !this.enabled2

            // Checks the saved preference values, not the dialog's unsaved ipCache/portCache. If
            // either is empty, the switch is forced off and nothing is persisted.
            if (getIp().isEmpty() || getPort().isEmpty()) {
                o_2.S(DeviceUtils.application, null, "请先输入ip和端口", 17)
                enabled2 = false
                notifyPropertyChanged(2)
            } else {
                enabled2 = tryEnable2
                // Only the preference is written here, which is why the toast says a restart is
                // needed.
                PrefUtil.putBoolean(DebugSharePreference.KEY_ENABLE_REAL_TIME_NLOG, enabled2)
                o_2.S(DeviceUtils.application, null, "重启app生效", 17)
            }
            notifyPropertyChanged(2)
            (handler as DebugMenuHandler).onItemUpdated(view, this)
        }
    }

    /**
     * Computed once at initialisation; afterwards only the dialog's OK handler replaces it.
     */
    var statusText: LabelText = (if (getIp().isEmpty() || getPort().isEmpty()) {
        "请输入ip和端口"
    } else {
        "http://${getIp()}:${getPort()}"
    }).textOf()

    @JvmField
    var ip = ""
    /**
     * ipCache/portCache take the dialog's edits through binding.data. They are copied to ip/port
     * and the preferences only on OK, so Cancel leaves the saved values unchanged.
     */
    var ipCache = getIp()
    @JvmField
    var port = ""
    var portCache = getPort()

    override fun getSubtitle(): LabelText {
        return statusText
    }

    override fun onClick(view: View, handler: ItemHandler) {
        (handler as DebugMenuHandler).onItemClick(view, this) {
            val dialog = QuestionAiBaseDialog(BindingUtils.contextOf(view))
            dialog.setTitle(titleText.resolve(view.resources))

            val binding =
                DialogDebugRealtimeNlogBinding.inflate(LayoutInflater.from(view.context))
            binding.data = this
            dialog.setView(binding.root)
            dialog.setButton(QuestionAiBaseDialog.ButtonType.POSITIVE) {
                setText(android.R.string.ok)
                onClick {
                    ip = ipCache
                    PrefUtil.putString(DebugSharePreference.KEY_REAL_TIME_NLOG_IP, ip)
                    port = portCache
                    PrefUtil.putString(DebugSharePreference.KEY_REAL_TIME_NLOG_PORT, port)
                    // Built from the values just saved, so it shows a URL even when the entered ip
                    // or port is empty.
                    statusText = "http://${getIp()}:${getPort()}".textOf()
                    notifyPropertyChanged(4)
                    (handler as DebugMenuHandler).onItemUpdated(view, this@RealtimeNlogSwitchItem)
                }
            }
            dialog.setButton(QuestionAiBaseDialog.ButtonType.NEGATIVE, CancelButtonSetup.instance)
            dialog.show()
        }
    }

}
