/*
 * Provides a debug menu entry that switches realtime event logging on or off and edits the ip and
 * port it uses, saving all three through KeyValueStore. The switch state lives in enabled2, read
 * once when the object is first used. Switching on is refused while the saved ip or port is empty.
 * Clicking the entry opens a dialog bound to this object: the dialog edits ipCache and portCache,
 * and only its OK button saves them and rebuilds statusText. Because this is a singleton object,
 * the edited caches and the status text persist across openings of the menu.
 */
package app.debug.nlog

import android.view.LayoutInflater
import android.view.View
import app.storage.KeyValueStore
import app.utils.findActivity
import com.gardera.quizai.databinding.DialogDebugRealtimeNlogBinding
import com.gardera.quizai.lib_homework.perference.DebugSharePreference
import com.gardera.quizai.views.LabelText
import com.gardera.quizai.views.StringTextValue
import com.gardera.quizai.utils.ToastHelper
import com.gardera.quizai.views.dialog.QuestionAiBaseDialog

object RealtimeNlogSwitchItem : BaseDebugItem() {

    val titleText: StringTextValue = StringTextValue("实时埋点")

    override val title: LabelText
        get() = titleText

    fun getIp(): String {
        return KeyValueStore.getString(DebugSharePreference.KEY_REAL_TIME_NLOG_IP).orEmpty()
    }

    fun getPort(): String {
        return KeyValueStore.getString(DebugSharePreference.KEY_REAL_TIME_NLOG_PORT).orEmpty()
    }

    override val isSwitchable: Boolean
        get() = true

    /**
     * Read only at initialisation, so preference changes made elsewhere afterwards are not
     * reflected here.
     */
    var enabled2 =
        KeyValueStore.getBoolean(DebugSharePreference.KEY_ENABLE_REAL_TIME_NLOG)

    override val checked: Boolean
        get() = enabled2

    override fun onItemSwitched(view: View, handler: ItemHandler, isChecked: Boolean) {
        // Nothing happens when the switch reports the state already held.
        if (this.enabled2 != isChecked) {
            // After the inequality check this always equals isChecked.
            val tryEnable2 = !this.enabled2

            // Checks the saved preference values, not the dialog's unsaved ipCache/portCache. If
            // either is empty, the switch is forced off and the off state is persisted.
            if (getIp().isEmpty() || getPort().isEmpty()) {
                ToastHelper.showMessage("请先输入ip和端口")
                enabled2 = false
                KeyValueStore.putBoolean(DebugSharePreference.KEY_ENABLE_REAL_TIME_NLOG, false)
                notifyPropertyChanged(2)
            } else {
                enabled2 = tryEnable2
                KeyValueStore.putBoolean(DebugSharePreference.KEY_ENABLE_REAL_TIME_NLOG, enabled2)
                ToastHelper.showMessage("重启app生效")
            }
            notifyPropertyChanged(2)
            (handler as DebugMenuHandler).onItemUpdated(view, this)
        }
    }

    var statusText: LabelText = (if (getIp().isEmpty() || getPort().isEmpty()) {
        "请输入ip和端口"
    } else {
        "http://${getIp()}:${getPort()}"
    }).let { StringTextValue(it) }

    /**
     * Both start empty and are set only by the OK button; getIp and getPort read storage, not
     * these fields.
     */
    @JvmField
    var ip = ""
    /**
     * Seeded from the saved values; the dialog's binding edits these caches directly.
     */
    var ipCache = getIp()
    @JvmField
    var port = ""
    var portCache = getPort()

    override val subtitle: LabelText
        get() = statusText

    override fun onItemClicked(view: View, handler: ItemHandler) {
        (handler as DebugMenuHandler).onItemClick(view, this) {
            val dialog = QuestionAiBaseDialog(view.findActivity())
            dialog.setTitle(titleText.resolve(view.resources))

            val binding =
                DialogDebugRealtimeNlogBinding.inflate(LayoutInflater.from(view.context))
            // The layout binds to this object, so its inputs read and write ipCache and portCache.
            binding.data = this
            dialog.setView(binding.root)
            dialog.setButton(QuestionAiBaseDialog.ButtonType.POSITIVE) {
                setText(android.R.string.ok)
                onClick {
                    // The cached values are saved exactly as typed, with no emptiness check.
                    ip = ipCache
                    KeyValueStore.putString(DebugSharePreference.KEY_REAL_TIME_NLOG_IP, ip)
                    port = portCache
                    KeyValueStore.putString(DebugSharePreference.KEY_REAL_TIME_NLOG_PORT, port)
                    // Rebuilt from storage right after the writes, so it shows what was saved.
                    statusText = StringTextValue("http://${getIp()}:${getPort()}")
                    notifyPropertyChanged(4)
                    (handler as DebugMenuHandler).onItemUpdated(view, this@RealtimeNlogSwitchItem)
                }
            }
            // Cancel does not reset ipCache or portCache, so the next opening of the dialog shows
            // the unsaved edits.
            dialog.setButton(QuestionAiBaseDialog.ButtonType.NEGATIVE, CancelButtonSetup.instance)
            dialog.show()
        }
    }

}
