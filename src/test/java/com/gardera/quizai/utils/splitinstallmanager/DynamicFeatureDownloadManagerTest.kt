package com.gardera.quizai.utils.splitinstallmanager

import com.gardera.quizai.utils.splitinstallmanager.ai.AISplitInstallManagerWrapper
import host.AppHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DynamicFeatureDownloadManagerTest {

    @Test
    fun theStartAsksForTheAiModuleAndWithoutItTheCropScreenKeepsTheDefaultBox() {
        val activity = CropScreen.launchHome().get()
        // The idle start task asks Play for the module: without a Play Store the request fails (-14), which is
        // reported, and the module waits in the queue for the next try.
        assertTrue(AppHost.runUntil {
            ShadowLog.getLogsForTag("NLog").any { it.msg.startsWith("FEATURE_DELIVERY_FAILURE") && it.msg.contains("feature_ai") && it.msg.contains("-14") }
        })
        assertTrue(AppHost.runUntil { DynamicFeatureDownloadManager.getFirst() == "feature_ai" })
        assertFalse(AISplitInstallManagerWrapper.isInstalledAd("feature_ai"))

        // An album picture's default box lies in its own pixels: the middle band of the upright 800 px page.
        assertEquals(800 * 0.35f, CropScreen.cropBox(activity).top)
    }
}
