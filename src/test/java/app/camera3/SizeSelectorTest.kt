package app.camera3

import app.camera.callbacks.CameraDefaults
import com.syronix.camel.cameraview.AspectRatio
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** How the camera picks its aspect ratio, preview size and picture size. */
@RunWith(RobolectricTestRunner::class)
class SizeSelectorTest {
    private val screen = CameraSize(2400, 1080)

    private fun sizes(vararg wh: Int) = ArrayList((wh.indices step 2).map { CameraSize(wh[it], wh[it + 1]) })

    @After
    fun tearDown() {
        CameraDefaults.enabled = false
    }

    @Test
    fun theAspectRatioIs4To3UnlessTheDefaultsAskForTheClosest() {
        assertEquals("4:3", AspectRatioUtils.chooseAspectRatio(CameraSize(1920, 1080)).toString())
        CameraDefaults.enabled = true
        assertEquals("16:9", AspectRatioUtils.chooseAspectRatio(CameraSize(1080, 1920)).toString())
        assertEquals("4:3", AspectRatioUtils.chooseAspectRatio(CameraSize(1440, 1080)).toString())
        assertTrue(AspectRatio.e(4, 3).matches(CameraSize(480, 640)))
        assertFalse(AspectRatio.e(4, 3).matches(CameraSize(1280, 720)))
    }

    @Test
    fun thePreviewIsTheSmallestOfTheRatioThatCoversTheScreen() {
        val selector = SizeSelector(0, screen)
        // 4:3 sizes, smallest first once sorted: 640x480 is too small, 2560x1920 the first to cover 2400x1080.
        assertEquals(CameraSize(2560, 1920), selector.pickPreviewSize(sizes(3264, 2448, 1280, 720, 640, 480, 2560, 1920), screen))
        // None covers the screen: the largest of the ratio.
        assertEquals(CameraSize(1440, 1080), selector.pickPreviewSize(sizes(1920, 1080, 640, 480, 1440, 1080), screen))
        // No size of the ratio: the largest of all.
        assertEquals(CameraSize(1920, 1080), selector.pickPreviewSize(sizes(1280, 720, 1920, 1080), screen))
        assertEquals(CameraSize(320, 240), selector.pickPreviewSize(sizes(320, 240), screen))
    }

    @Test
    fun thePictureCoversThePreviewAndKeepsToTheLimits() {
        val selector = SizeSelector(0, screen)
        val jpeg = sizes(4000, 3000, 1440, 1080, 2560, 1920, 1920, 1080)
        // The first size of the ratio that covers the preview wins over the largest.
        assertEquals(CameraSize(1440, 1080), selector.pickPictureSize(ArrayList(jpeg), CameraSize(1440, 1080)))
        // Without one that covers the preview, an area floor (pictureHeight) picks the first large enough.
        selector.pictureHeight = 3_000_000
        assertEquals(CameraSize(2560, 1920), selector.pickPictureSize(ArrayList(jpeg), CameraSize(4608, 3456)))
        // Another mode takes the largest of the ratio whatever the preview, unless a limit applies.
        val other = SizeSelector(1, screen)
        assertEquals(CameraSize(4000, 3000), other.pickPictureSize(ArrayList(jpeg), CameraSize(640, 480)))
        other.maxWidth = 2000
        other.maxHeight = 1500
        assertEquals(CameraSize(2560, 1920), other.pickPictureSize(ArrayList(jpeg), CameraSize(640, 480)))
    }
}
