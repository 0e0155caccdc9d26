/*
 * Base activity that applies the LocaleConfig locale to every context it is attached to. It holds
 * three result launchers that share one pending callback. Each launcher's result clears that
 * callback after invoking it.
 */
package com.gardera.quizai.arch

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import androidx.appcompat.app.AppCompatActivity

import com.gardera.quizai.utils.LocaleConfig

import androidx.activity.result.contract.ActivityResultContracts

abstract class BaseActivity : AppCompatActivity() {

    /**
     * This slot is shared, so setting it before a second launch replaces a callback that is still
     * waiting.
     */
    var resultCallback: ((Any?) -> Unit)? = null

    val activityResultLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) {
        resultCallback?.invoke(it)
        resultCallback = null
    }

    private val activityResultIntentSenderLauncher =
        registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) {
            resultCallback?.invoke(it)
            resultCallback = null
        }

    private val activityResultIntentLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            resultCallback?.invoke(it)
            resultCallback = null
        }


    /**
     * Rewrites the resources' configuration locale before super runs, so the resources this
     * activity loads use LocaleConfig.locale.
     */
    final override fun attachBaseContext(base: Context) {
        val resources: Resources = base.resources
        val config: Configuration = resources.configuration
        config.setLocale(LocaleConfig.locale)
        resources.updateConfiguration(config, resources.displayMetrics)
        super.attachBaseContext(base)
    }

    /**
     * Starts a new activity with the same component and finishes this one. The new Intent carries
     * only the component, not the extras or action of the current intent.
     */
    final override fun recreate() {
        startActivity(Intent().setComponent(intent.component))
        finish()
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }


}
