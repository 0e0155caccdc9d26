/*
 * Keeps the system splash screen on screen until a subclass releases it with triggerInitCheck.
 * onCreate installs the splash before super.onCreate and then calls setupContent. The first
 * onResume calls startSplashFlow.
 */
package com.gardera.quizai.ui.splash

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import androidx.core.splashscreen.SplashScreen
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.databinding.ViewDataBinding
import com.gardera.quizai.arch.NavigationActivity

/**
 * A base class for the splash activity.
 *
 */
@SuppressLint("CustomSplashScreen")
abstract class SplashActivity<Binding : ViewDataBinding> : NavigationActivity<Binding>() {
    private var initializer: SplashScreen? = null
    private var started = false

    /**
     * Setup the content of the activity.
     */
    abstract fun setupContent()

    override fun onCreate(savedInstanceState: Bundle?) {
        initializer = installSplashScreen().apply {
            // A condition that always returns true holds the splash until triggerInitCheck
            // replaces it.
            setKeepOnScreenCondition { true }
        }
        super.onCreate(savedInstanceState)
        setupContent()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
    }

    /**
     * Start the splash flow.
     */
    abstract fun startSplashFlow()

    override fun onResume() {
        super.onResume()
        // The flag stops later resumes from starting the flow a second time.
        if (!started) {
            started = true
            startSplashFlow()
        }
    }

    /**
     * Updates the keep-on-screen condition of the splash screen.
     */
    fun triggerInitCheck() {
        // runCatching swallows any failure, and when initializer is null the call does nothing.
        runCatching {
            initializer?.setKeepOnScreenCondition { false }
        }
    }
}
