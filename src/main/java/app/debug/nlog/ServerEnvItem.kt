/*
 * Debug dialog item that changes the business domain that ServiceLocator's client rewrites
 * requests to, and shows the stored domain as its subtitle.
 */
package app.debug.nlog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import app.config.AppPreferences
import app.storage.KeyValueStore
import app.router.RouterFacade
import com.gardera.quizai.databinding.DialogDebugEnvBinding
import com.gardera.quizai.lib_homework.perference.CommonPreference
import com.gardera.quizai.views.LabelText
import com.gardera.quizai.views.StringTextValue

class ServerEnvItem(type: Int) : DebugSettingItem(type) {

    override val title: LabelText
        get() = Companion.title

    override val subtitle: LabelText
        get() = StringTextValue(AppPreferences.currentBusinessDomain)

    override var value: Any?
        get() = currentEnv
        set(newValue) {
            // Saving a domain also blanks the stored SERVER_VC_NAME entry and resets antispam
            // through RouterFacade; ServiceLocator's interceptor picks up the new domain on the
            // next request.
            val env = newValue as String
            AppPreferences.currentBusinessDomain = env
            KeyValueStore.putString(CommonPreference.SERVER_VC_NAME, "")
            RouterFacade.resetAntispam()
            // Refresh the bound subtitle
            notifyPropertyChanged(4)
        }

    /**
     * Returns currentEnv, which is never null, so OK always saves and closes.
     */
    override fun getEnteredValue(): String {
        return currentEnv
    }

    override fun createDialogView(context: Context): View {
        val binding = DialogDebugEnvBinding.inflate(LayoutInflater.from(context))
        binding.setData(this)
        return binding.root
    }

    companion object {
        val instance = ServerEnvItem(DebugSettingItem.TYPE_ITEM)

        val title = StringTextValue("ship环境")

        /**
         * Read once when the companion loads; the value setter does not update it.
         */
        var currentEnv: String = AppPreferences.currentBusinessDomain
    }
}
