/*
 * Wraps one untyped delegate and implements many unrelated callback, provider and converter
 * interfaces on top of it. Each method casts the delegate to the type it needs on every call and
 * forwards to it. Which methods work therefore depends on what was stored, either by a
 * constructor, by setDelegate or by writing the field. Calling a method whose cast does not match
 * the stored delegate fails at the cast. The companion's data-URL decoder needs no instance.
 */
package app.webview3

import android.graphics.Typeface
import android.util.Base64
import android.view.MenuItem
import android.view.PointerIcon
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.recyclerview.widget.y0_2
import androidx.work.impl.WorkDatabase
import app.camera.callbacks.CameraState
import app.config3.SecureConfig
import boundary.BoundaryReflection
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.material.bottomappbar.BottomAppBar
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.google.android.material.internal.c_2
import com.google.android.material.internal.g0_2
import com.google.android.material.navigation.NavigationView
import converter.ValueConverter
import decoding.ChecksumError
import defaults.EmptyValue
import ecc.ErrorCorrector
import font.TypefaceConsumer
import galois.CorrectionException
import galois.GaloisField
import holder.DelegateProvider
import insets.InsetsSnapshot
import java.io.ByteArrayInputStream
import java.io.IOException
import java.nio.ByteBuffer
import java.util.Optional
import json.JsonNode
import json.JsonObjectNode
import menu.MenuCallback
import menu.MenuModel
import metrics.MeasurementListener
import model.Model
import model.ModelSource
import okhttp3.ResponseBody
import org.chromium.support_lib_boundary.DropDataContentProviderBoundaryInterface
import org.chromium.support_lib_boundary.StaticsBoundaryInterface
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface
import org.xmlpull.v1.XmlPullParserException
import pool.BytePool
import resource.Cleanable
import sizing.CollapsedSize
import splitinstall.XmlSectionReader
import splitinstall.XmlTask
import stats.StatsCategory
import stats.StatsRecorder
import webviewprovider.ProviderFactory
import workmodel.PreferenceEntry

class DelegateHolder : Cleanable, MeasurementListener, TypefaceConsumer, CollapsedSize, g0_2,
    ProviderFactory, DelegateProvider, MenuCallback, XmlTask, SuccessContinuation<Void?, Boolean>,
    ValueConverter<Any?, Any?> {

    /**
     * Public mutable field with no fixed type; it may be null, and since every method re-casts it,
     * replacing it changes which methods work.
     */
    @JvmField
    var delegate: Any? = null

    constructor(delegate: Any?){
        this.delegate = delegate
    }

    constructor(delegate: SecureConfig){
        this.delegate = delegate
    }

    /**
     * Picks a delegate by code: 15 and 22 leave it null, and 23 gives the corrector decodeBytes
     * needs. 25 gives a CameraState, 26 gives an empty insertion-ordered map that build and
     * putElement can use, and any other code gives EmptyValue.INSTANCE.
     */
    constructor(size: Int){
        delegate = when(size){
            15, 22 -> null
            23 -> ErrorCorrector(GaloisField.DEFAULT_FIELD, 28)
            25 -> CameraState()
            26 -> LinkedHashMap<Any?, Any?>()
            else -> EmptyValue.INSTANCE
        }
    }

    /**
     * Leaves the delegate null until setDelegate or the field is assigned.
     */
    constructor()

    companion object {
        @JvmStatic
        fun decodeImageDataUrl(dataUrl: String): ByteArrayInputStream {
            // Checks run in order: the "data:image" prefix, then a comma, then a header before the
            // first comma ending in ";base64". For "data:image/png;base64,<payload>" the comma is
            // at index 21 and the 21-character header passes.
            if (!dataUrl.startsWith("data:image")) {
                throw IllegalArgumentException("Not a valid image data URL.")
            }
            var commaIndex = dataUrl.indexOf(',')
            if (commaIndex == -1) {
                throw IllegalArgumentException("Missing comma in data URL.")
            }
            if (!dataUrl.substring(0, commaIndex).endsWith(";base64")) {
                throw IllegalArgumentException("Not a base64 image data URL.")
            }
            // Moves past the comma so only the payload is decoded; Android's Base64 throws
            // IllegalArgumentException if the payload is not valid base64.
            commaIndex++
            val bytes = Base64.decode(dataUrl.substring(commaIndex), Base64.DEFAULT)
            return ByteArrayInputStream(bytes)
        }
    }

    /**
     * Overwrites any earlier value stored under the IO category.
     */
    override fun onMeasured(value: Long) {
        (delegate as StatsRecorder).valuesByCategory.put(StatsCategory.IO, value)
    }

    override fun onMenuModeChange(menu: MenuModel) {
    }

    /**
     * Copies the bottom, left and right system-window insets into the bar only when its matching
     * flag is set, and returns the insets unchanged. A bottom change alone never triggers the
     * cancel-and-relayout branch; only a changed left or right inset does.
     */
    override fun c(view: View, insets: InsetsSnapshot, padding: y0_2): InsetsSnapshot {
        val bar = delegate as BottomAppBar
        if (bar.B0) {
            bar.I0 = insets.getSystemWindowInsetBottom()
        }
        var leftChanged = false
        if (bar.C0) {
            leftChanged = bar.K0 != insets.getSystemWindowInsetLeft()
            bar.K0 = insets.getSystemWindowInsetLeft()
        }
        var rightChanged = false
        if (bar.D0) {
            rightChanged = bar.J0 != insets.getSystemWindowInsetRight()
            bar.J0 = insets.getSystemWindowInsetRight()
        }
        if (leftChanged || rightChanged) {
            // Stop running animations before re-laying out the bar
            bar.s0?.cancel()
            bar.r0?.cancel()
            bar.I()
            bar.H()
        }
        return insets
    }

    override fun cleanup() {
    }

    @Throws(IOException::class)
    override fun convert(value: Any?): Any? {
        // The input must be a ResponseBody; an IOException from the inner converter propagates
        // unchanged.
        val body = value as ResponseBody
        // Wrapping in Optional turns a null conversion result into Optional.empty instead of null.
        return Optional.ofNullable((delegate as ValueConverter<ResponseBody, Any?>).convert(body))
    }

    override fun createWebView(webView: WebView): WebViewProviderBoundaryInterface {
        // The factory returns an untyped object, which BoundaryReflection adapts to the boundary
        // interface; getDropDataProvider and getStatics follow the same pattern.
        return BoundaryReflection.castToInterface(WebViewProviderBoundaryInterface::class.java, (delegate as WebViewProviderFactoryBoundaryInterface).createWebView(webView)) as WebViewProviderBoundaryInterface
    }

    fun build(): JsonObjectNode {
        // build and putElement both treat the delegate as the same string-keyed map, so entries
        // put earlier are in the map that build wraps.
        return JsonObjectNode(delegate as Map<String, JsonNode>)
    }

    fun createModel(): Model {
        return Model(delegate as ModelSource)
    }

    /**
     * Gathers textureSize + GTScale bytes starting at offset GTDimension as unsigned values
     * 0..255. Type 0 takes every byte; type 1 takes even positions x and type 2 odd ones, each
     * into slot x/2. Example: textureSize 4, GTScale 2, type 1 gives height 6 and reads x = 0, 2,
     * 4 into slots 0, 1, 2. The corrector then gets 2/2 = 1.
     */
    @Throws(ChecksumError::class)
    fun decodeBytes(
        array: ByteArray,
        GTDimension: Int,
        textureSize: Int,
        GTScale: Int,
        gainTableType: Int
    ) {
        val height = textureSize + GTScale
        val skipBytes = if (gainTableType == 0) 1 else 2
        val gtArray = IntArray(height / skipBytes)
        for (x in 0 until height) {
            if (gainTableType == 0 || x % 2 == gainTableType - 1) {
                val byteArray = array[x + GTDimension]
                val intValue = (byteArray).toInt() and 0xff
                gtArray[x / skipBytes] = intValue
            }
        }
        // On CorrectionException nothing has been written back yet, so the array is unchanged when
        // ChecksumError is thrown.
        try {
            (delegate as ErrorCorrector).correct(GTScale / skipBytes, gtArray)
        } catch (e: CorrectionException) {
            throw ChecksumError.getInstance()
        }
        // Only the first textureSize positions are written back; the trailing GTScale positions
        // are left as they were read.
        for (x in 0 until textureSize) {
            if (gainTableType == 0 || x % 2 == gainTableType - 1) {
                array[x + GTDimension] = gtArray[x / skipBytes].toByte()
            }
        }
    }

    override fun getDropDataProvider(): DropDataContentProviderBoundaryInterface {
        return BoundaryReflection.castToInterface(DropDataContentProviderBoundaryInterface::class.java, (delegate as WebViewProviderFactoryBoundaryInterface).getDropDataProvider()) as DropDataContentProviderBoundaryInterface
    }

    /**
     * Width and height both return the collapsed size, so getLayoutParams yields a square.
     */
    override fun getHeight(): Int {
        val extendedFab = delegate as ExtendedFloatingActionButton
        return extendedFab.collapsedSize
    }

    override fun getLayoutParams(): ViewGroup.LayoutParams {
        return ViewGroup.LayoutParams(getWidth(), getHeight())
    }

    override fun getStatics(): StaticsBoundaryInterface {
        return BoundaryReflection.castToInterface(StaticsBoundaryInterface::class.java, (delegate as WebViewProviderFactoryBoundaryInterface).getStatics()) as StaticsBoundaryInterface
    }

    override fun getWidth(): Int {
        val extendedFab = delegate as ExtendedFloatingActionButton
        return extendedFab.collapsedSize
    }

    fun readShortOrDefault(index: Int): Short {
        val buffer = delegate as ByteBuffer
        // Returns -1 when fewer than two bytes are counted from index against remaining(). With 10
        // remaining, index 8 reads and index 9 returns -1. getShort(index) is absolute and does
        // not move the position.
        return if (buffer.remaining() - index >= 2) {
            buffer.getShort(index)
        } else {
            (-1).toShort()
        }
    }

    override fun getCollapsedPaddingStart(): Int {
        val extendedFab = delegate as ExtendedFloatingActionButton
        return extendedFab.collapsedPadding
    }

    fun getPointerIcon(): PointerIcon {
        return delegate as PointerIcon
    }

    override fun getDelegate(): Any? {
        return delegate
    }

    /**
     * Runs in one transaction: a missing key counts as 0, the stored value becomes count + 1, and
     * Int.MAX_VALUE wraps to 0. Stored 5 writes 6 and returns 5; a missing key writes 1 and
     * returns 0.
     */
    fun incrementCounter(value: String): Int {
        val wmd = delegate as WorkDatabase
        wmd.beginTransaction()
        try {
            val count = wmd.d().getLongValue(value)?.toInt() ?: 0
            val next = if (count != Int.MAX_VALUE) count + 1 else 0
            wmd.d().insertPreference(PreferenceEntry(value, next.toLong()))
            wmd.setTransactionSuccessful()
            return count // Return the original count (before increment)
        } finally {
            // Runs even when the read or insert throws; setTransactionSuccessful was then never
            // reached, so the transaction is rolled back.
            wmd.endTransaction()
        }
    }

    override fun applyTypeface(typeface: Typeface) {
        val helper = delegate as c_2
        if (helper.o(typeface)) {
            helper.i(false)
        }
    }

    override fun onMenuItemSelected(menu: MenuModel, item: MenuItem): Boolean {
        // The cast still checks the delegate type; returning false leaves the selection unhandled.
        delegate as NavigationView
        return false
    }

    fun putElement(key: String, value: JsonNode): JsonNode? {
        return (delegate as MutableMap<String, JsonNode>).put(key, value)
    }

    fun setDelegate(delegate: ModelSource) {
        this.delegate = delegate
    }

    override fun getCollapsedPaddingEnd(): Int {
        val extendedFab = delegate as ExtendedFloatingActionButton
        return extendedFab.collapsedPadding
    }

    override fun then(result: Void?): Task<Boolean> {
        // Ignores the preceding result and yields an already completed task holding true.
        return Tasks.forResult(true)
    }

    @Throws(IOException::class, XmlPullParserException::class)
    override fun execute() {
        val core = delegate as XmlSectionReader
        // IOException and XmlPullParserException from reading the section propagate to the caller.
        core.readSection("split-install-errors", BytePool(core, 21))
    }

    override fun getFeatures(): Array<String> {
        // Forwards directly; a String array needs no BoundaryReflection adaptation.
        return (delegate as WebViewProviderFactoryBoundaryInterface).getSupportedFeatures()
    }
}
