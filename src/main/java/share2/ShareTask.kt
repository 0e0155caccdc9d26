/*
 * One class plays several unrelated roles, each picked by its constructor and recorded in mode.
 * The general fields owner, handle, payload and registered hold different things in each role. The
 * share and image-response constructors only store their arguments, the profile constructor
 * registers a broadcast receiver, the disk cache constructors make an editor for one entry, and
 * the BitMatrix constructor sets up QR structure parsing. In the matrix role, readFormatInfo
 * caches its result in owner and applyMask does nothing until owner is set, so format info must be
 * read first. The monitoring overrides bind a service in start and pass tags, events, records and
 * data to the MonitorService held in payload.
 */
package share2

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.os.RemoteException
import androidx.appcompat.app.z_2
import androidx.room.q_2
import appcontext.AppHolder
import barcode.FormatException
import bitmatrix.BitMatrix
import broadcast.LocalBroadcasts
import com.bytedance.apm6.traffic.TrafficTransportService
import com.facebook.FacebookSdk
import com.facebook.internal.a_2
import com.facebook.internal.m1_2
import com.facebook.internal.p0_2
import com.facebook.internal.p_2
import com.facebook.login.widget.ProfilePictureView
import com.facebook.share.model.ShareContent
import diskcache.CacheEntry
import diskcache.DiskCache
import enumutil.StateUtil
import monitorhub.MonitorHub
import monitorhub.MonitorHubHolder
import monitorhub.MonitorListener
import qrcode.DataMask
import qrcode.FormatInformation
import qrcode.Version
import remote.MonitorService
import java.io.File
import java.io.IOException
import org.json.JSONObject

class ShareTask : ChatFlowCoroutine {

    // selects which of the roles below this instance plays
    var mode = 0

    /**
     * Depending on role, this means the receiver is registered, the redirect was cached, the
     * matrix is read transposed, or start has run.
     */
    var registered = false
    /**
     * Depending on role, this holds the listener for start, a TaskCallback, the profile view, the
     * bitmap, the DiskCache, or the cached FormatInformation.
     */
    var owner: Any? = null
    /**
     * Depending on role, this holds the call, the broadcast receiver, the request, the cache
     * entry, the BitMatrix being parsed, or the connection set by start.
     */
    var handle: Any? = null
    /**
     * Depending on role, this holds the share content, the LocalBroadcasts, the error, the written
     * flags, the cached Version, or the MonitorService used by the report methods.
     */
    var payload: Any? = null

    constructor(host: p_2?, call: a_2?, content: ShareContent?, taskMode: Int) {
        mode = taskMode
        owner = host
        handle = call
        payload = content
        registered = false
    }

    /**
     * Only owner gets a value, a TaskCallback built around this instance.
     */
    constructor() {
        handle = null; payload = null; registered = false; mode = 0
        owner = TaskCallback(this, 1)
    }

    /**
     * Registers at once for profile-change broadcasts, with handle as the receiver and payload as
     * the LocalBroadcasts it is registered on.
     */
    constructor(view: ProfilePictureView?) {
        mode = 3
        owner = view
        m1_2.h()
        handle = z_2(this)
        payload = LocalBroadcasts.getInstance(FacebookSdk.getApplicationContext())
        registerReceiver()
    }

    fun registerReceiver() {
        // Because of the registered flag, repeated calls register the receiver only once.
        if (!registered) {
            val filter = IntentFilter()
            filter.addAction("com.facebook.sdk.ACTION_CURRENT_PROFILE_CHANGED")
            (payload as LocalBroadcasts).registerReceiver(handle as BroadcastReceiver?, filter)
            registered = true
        }
    }

    /**
     * The cached-redirect flag is kept in registered and the bitmap in owner.
     */
    constructor(request: p0_2, error: Exception?, isCachedRedirect: Boolean, bitmap: Bitmap?) {
        mode = 2
        handle = request
        payload = error
        registered = isCachedRedirect
        owner = bitmap
    }

    constructor(matrix: BitMatrix) {
        mode = 8
        val u = matrix.height
        // The height must be at least 21 and one more than a multiple of four, so 21 and 25 pass
        // while 22 fails because 22 and 3 is 2.
        if (u < 21 || u and 0x03 != 1) {
            throw FormatException.getInstance()
        }
        handle = matrix
    }

    /**
     * This behaves exactly like the two-argument constructor.
     */
    constructor(cache: DiskCache, entry: CacheEntry, index: Int) : this(cache, entry) {
        mode = 1
    }

    constructor(cache: DiskCache, entry: CacheEntry) {
        mode = 1
        owner = cache
        handle = entry
        // An entry that is not yet readable gets one written flag per cache value, and
        // getCacheFile sets flag 0.
        payload = if (entry.readable) null else BooleanArray(cache.valueCount)
    }

    override fun start() {
        val application: Application = AppHolder.application
        this.registered = true
        // The connection is kept in handle and passed to bindService for TrafficTransportService.
        val connection = q_2(this, 1)
        handle = connection
        val context: Context = AppHolder.application
        val serviceState = TrafficTransportService.u
        context.bindService(Intent(context, TrafficTransportService::class.java), connection, 1)
        val counter = MonitorHub.counter
        val hub: MonitorHub = MonitorHubHolder.instance
        // Here owner must be a MonitorListener or null, or the cast throws, and a listener already
        // in the hub is not added a second time.
        val listener = owner as MonitorListener?
        if (!hub.listeners.contains(listener) && listener != null) {
            hub.listeners.add(listener)
        }
    }

    override fun clear() {

    }

    override fun onTag(tag: String?) {

        // Each report method does nothing when no MonitorService is held, and a RemoteException
        // from the service is swallowed, so that report is dropped.
        val service = payload as MonitorService?
        if (service != null) {
            try {
                service.reportTag(tag)
                val application: Application = AppHolder.application
            }
            catch (ignored: RemoteException) {

            }
        }

    }

    override fun onDoubleValue(value: Double) {

    }

    override fun onDoubleUpdate(arg: Double) {

    }

    /**
     * This returns 0, and every map getter below returns null.
     */
    override fun getTotal(): Long {
        return 0L
    }

    override fun getUsage(): Map<*, *>? {
        return null
    }

    override fun getSummary(): Map<*, *>? {
        return null
    }

    override fun getDetails(): Map<*, *>? {
        return null
    }

    override fun getSnapshot(): Map<*, *>? {
        return null
    }

    override fun getTotals(): Map<*, *>? {
        return null
    }

    override fun getStats(): Map<*, *>? {
        return null
    }

    override fun getUsageFor(key: String?): Map<*, *>? {
        return null
    }

    override fun reset(key: String?) {

    }

    override fun onEvent(name: String?, data: JSONObject?) {
        val service = payload as MonitorService?
        if (service != null) {
            try {
                // A null JSON object is sent as an empty string.
                val dataText = data?.toString() ?: ""
                service.reportEvent(name, dataText)
                val application: Application = AppHolder.application
            }
            catch (ignored: RemoteException) {

            }
        }
    }

    override fun onRecord(time: Long, category: String?, name: String?, detail: String?, data: JSONObject?, extra: JSONObject?) {
        val service = payload as MonitorService?
        if (service != null) {
            val empty = ""
            try {
                val dataText = data?.toString() ?: ""
                val extraText = extra?.toString() ?: empty
                // The time argument goes third here, after category and name.
                service.reportRecord(category, name, time, detail, dataText, extraText)
                val application: Application = AppHolder.application
            }
            catch (ignored: RemoteException) {

            }
        }
    }

    override fun onData(data: JSONObject?) {
        val service = payload as MonitorService?
        if (service != null) {
            try {
                val dataText = data?.toString() ?: ""
                service.reportData(dataText)
                val application: Application = AppHolder.application
            }
            catch (ignored: RemoteException) {

            }
        }
    }

    @Throws(IOException::class)
    fun completeEdit() {
        // Hands this editor to DiskCache.completeEdit with false, and any IOException from it
        // propagates.
        DiskCache.completeEdit(owner as DiskCache, this, false)
    }

    // shifts one module of the matrix into v; with registered set the matrix is read transposed
    fun appendBit(i: Int, j: Int, v: Int): Int {

        val data: Int = if (registered) {
            if ((handle as BitMatrix).get(j, i)) 0x01 else 0
        } else {
            if ((handle as BitMatrix).get(i, j)) 0x01 else 0
        }

        // Bits are added with the most significant first: v = 0b101 and a set module give 0b1011.
        return (v shl 1) or data

    }

    fun getCacheFile(): File {
        // The lock on the cache makes the editor check, the flag update and the directory creation
        // happen as one step.
        return synchronized(owner as DiskCache) {
            val v = handle as CacheEntry
            // Only the entry's current editor may get a file, and any other caller gets
            // IllegalStateException.
            if (v.currentEditor != this) {
                throw IllegalStateException()
            }

            if (!v.readable) {
                (payload as BooleanArray)[0] = true
            }

            // Returns the entry's first dirty file, creating the cache directory first if it is
            // missing.
            v.dirtyFiles[0].apply {
                if (!(owner as DiskCache).directory.exists()) {
                    (owner as DiskCache).directory.mkdirs()
                }
            }
        }
    }

    fun transposeMatrix() {
        // Each pair off the diagonal is visited once, and the two cells are flipped only when they
        // differ, so flipping both swaps their values.
        for (x in 0 until (handle as BitMatrix).width) {
            var xx = x + 1
            while (xx < (handle as BitMatrix).height) {
                if ((handle as BitMatrix).get(x, xx) != (handle as BitMatrix).get(xx, x)) {
                    (handle as BitMatrix).flip(xx, x);
                    (handle as BitMatrix).flip(x, xx);
                }
                xx++
            }
        }
    }

    fun readFormatInfo(): FormatInformation {

        // A result cached by an earlier call is returned without reading the matrix again.
        if (owner != null) {
            return owner as FormatInformation
        }

        // The first copy reads 15 bits near index 0 on both axes, as 6 + 1 + 1 + 1 + 6 modules.
        var formatInfoBits1 = 0
        for (i in 0..5) {
            formatInfoBits1 = appendBit(i, 8, formatInfoBits1)
        }

        formatInfoBits1 = appendBit(7, 8, formatInfoBits1)
        formatInfoBits1 = appendBit(8, 8, formatInfoBits1)
        formatInfoBits1 = appendBit(8, 7, formatInfoBits1)
        for (j in 5 downTo 0) {
            formatInfoBits1 = appendBit(8, j, formatInfoBits1)
        }

        var formatInfoBits2 = 0
        // The second copy reads 7 modules at the far end of one axis and then 8 at the far end of
        // the other, again 15 bits.
        val dimension = (handle as BitMatrix).height
        for (j in dimension - 1 downTo dimension - 7) {
            formatInfoBits2 = appendBit(8, j, formatInfoBits2)
        }

        for (i in dimension - 8 until dimension) {
            formatInfoBits2 = appendBit(i, 8, formatInfoBits2)
        }

        var formatInfo = FormatInformation.decode(formatInfoBits1, formatInfoBits2)
        if (formatInfo == null) {
            // retry with both bit sets XORed with the format mask 0x5412
            formatInfo = FormatInformation.decode(formatInfoBits1 xor 0x5412, formatInfoBits2 xor 0x5412)
        }
        // A failed decode stores null, so a later call reads the matrix again and throws again.
        owner = formatInfo
        return formatInfo ?: throw FormatException.getInstance()

    }

    fun readVersionInfo(): Version {
        if (payload != null) {
            return payload as Version
        }

        val dimension = (handle as BitMatrix).height
        // Small sizes carry no version bits: 21 gives version 1 and 41 gives 6, both returned
        // directly and not cached, while 45 gives 7 and reads the 18 bits.
        val provisionalVersion = (dimension - 17) / 4
        if (provisionalVersion <= 6) {
            return Version.forNumber(provisionalVersion)
        }

        var versionBits = 0
        var jTotal = 5
        var bit: Int
        // The first block reads 18 bits, taking coordinates dimension-9 to dimension-11 for each
        // value from 5 down to 0.
        while (jTotal >= 0) {
            bit = dimension - 9
            while (bit >= dimension - 11) {
                versionBits = appendBit(bit, jTotal, versionBits)
                bit--
            }
            jTotal--
        }

        val theParsedVersion = Version.decodeVersionBits(versionBits)
        // A decoded version is kept only if its size, number times 4 plus 17, equals the matrix
        // height.
        if (theParsedVersion != null && theParsedVersion.number * 4 + 17 == dimension) {
            payload = theParsedVersion
            return theParsedVersion
        }

        // The second block reads the same pattern with the two coordinates swapped.
        versionBits = 0
        var ii = 5
        while (ii >= 0) {
            var j1 = dimension - 9
            while (j1 >= dimension - 11) {
                versionBits = appendBit(ii, j1, versionBits)
                j1--
            }
            ii--
        }

        val theParsedVersion2 = Version.decodeVersionBits(versionBits)
        if (theParsedVersion2 != null && theParsedVersion2.number * 4 + 17 == dimension) {
            payload = theParsedVersion2
            return theParsedVersion2
        }

        throw FormatException.getInstance()

    }

    fun applyMask() {
        // With no format information from readFormatInfo there is no mask index, so the matrix is
        // left unchanged.
        if (owner == null)
            return
        // The dataMask value of the format information picks one of the mask entries by index.
        val dataMask = StateUtil.values(8)[(owner as FormatInformation).dataMask.toInt()]
        val matrix = handle as BitMatrix
        val dimension = matrix.height
        for (i in 0 until dimension) {
            for (j in 0 until dimension) {
                if (DataMask.isMasked(dataMask, i, j)) {
                    // The mask is tested at (i, j), but the cell flipped is (j, i).
                    matrix.flip(j, i)
                }
            }
        }
    }

}
