/*
 * Checks that web pages open from the front-end package last unpacked into the cache, and that a
 * newer package offered by the local server is fetched and unpacked for the next start. The test
 * first sets up a v2 package directory and its saved sha in the default shared preferences. It
 * then writes a v3 zip where the server serves it and computes that zip's SHA-1. Finally it opens
 * the helper page and waits for the v3 files and for the saved sha to become v3.
 */
package app.mivelin

import android.content.Context
import com.gardera.quizai.ui.MainActivity
import host.AppHost
import host.WebPage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import java.io.File
import java.security.MessageDigest
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

@RunWith(RobolectricTestRunner::class)
class FeHotUpdateTest {
    private var controller: ActivityController<MainActivity>? = null
    /**
     * A path relative to the test's working directory; tearDown deletes the file and then its
     * folder, and the folder deletion only succeeds if the folder is empty.
     */
    private val offered = File("stubs/server/data/fe/fe-v3.zip")

    @After
    fun tearDown() {
        controller?.pause()?.stop()?.destroy()
        offered.delete()
        offered.parentFile?.delete()
    }

    @Test
    fun pagesComeFromTheLastFetchedPackageAndANewerOneIsFetched() {
        // A package that an earlier start fetched (v2), as it left it: unpacked under its sha, the sha saved.
        val app = RuntimeEnvironment.getApplication()
        // The directory name has the same form as a SHA-1 hex digest: 40 hex characters.
        val v2 = File(app.cacheDir, "feHotUpdate/1111111111111111111111111111111111111111")
        File(v2, "helper").mkdirs()
        File(v2, "helper/index.html").writeText("<title>Help, version 2</title>")
        // "<packageName>_preferences" is the default SharedPreferences file name; commit writes
        // synchronously, so the value is in place before launch.
        app.getSharedPreferences("${app.packageName}_preferences", Context.MODE_PRIVATE).edit()
            .putString("LAST_FE_SHA_DISK_CACHE", v2.name).commit()
        // The server now offers v3.
        offered.parentFile!!.mkdirs()
        ZipOutputStream(offered.outputStream()).use { zip ->
            zip.putNextEntry(ZipEntry("helper/index.html"))
            zip.write("<title>Help, version 3</title>".toByteArray())
            zip.closeEntry()
        }
        // Lowercase hex, two digits per byte, so 20 digest bytes give the 40-character name the
        // unpacked directory is expected under.
        val v3 = MessageDigest.getInstance("SHA-1").digest(offered.readBytes()).joinToString("") { "%02x".format(it) }

        val page = WebPage.open(HelperEntry.INSTANCE) { controller = it }
        // The URL uses v2's canonical path, followed by a query string.
        assertTrue(page.webView.firstUrl, page.webView.firstUrl.startsWith("file://${v2.canonicalPath}/helper/index.html?"))

        // This start fetches v3, checks its CRC and unpacks it under its sha, for the next start.
        val fetched = File(app.cacheDir, "feHotUpdate/$v3/helper/index.html")
        // Fetching, checking and unpacking run in the background; the test waits up to 15 seconds
        // for the file.
        assertTrue(AppHost.runUntil(15_000) { fetched.isFile })
        assertEquals("<title>Help, version 3</title>", fetched.readText())
        // The saved sha switches to v3; "" is the fallback while no value is stored.
        assertTrue(AppHost.runUntil { app.getSharedPreferences("${app.packageName}_preferences", Context.MODE_PRIVATE).getString("LAST_FE_SHA_DISK_CACHE", "") == v3 })
    }
}
