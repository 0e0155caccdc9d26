package com.gardera.quizai.utils.splitinstallmanager.ai

import android.graphics.RectF
import com.gardera.quizai.utils.splitinstallmanager.CropScreen
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AIHelperWrapperTest {

    @Test
    fun withTheAiModuleInstalledTheCropScreenFramesTheQuestionOnThePage() {
        // The module is there as after Play installed it: the app's package lists its split.
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).splitNames = arrayOf("feature_ai")
        val activity = CropScreen.launchHome().get()
        assertEquals(true, AISplitInstallManagerWrapper.isInstalledAd("feature_ai"))

        // The box is the question's ink, padded by a fiftieth of the page's 800 px.
        val q = CropScreen.question
        assertEquals(RectF(q.left - 16, q.top - 16, q.right + 16, q.bottom + 16), CropScreen.cropBox(activity))
    }
}
