/*
 * Adapts the platform MeasurementManager's callback style to suspend functions.
 * getMeasurementApiStatus, registerSource and registerTrigger each suspend and pass the manager an
 * executor that runs tasks inline, together with a receiver that e0_2.g builds from the
 * continuation. The coroutine stays suspended until that continuation is resumed.
 */
package measurement

import android.adservices.measurement.MeasurementManager
import android.content.Context
import android.net.Uri
import android.view.InputEvent
import com.android.billingclient.api.e0_2
import com.applovin.impl.sdk.d0_2
import java.util.concurrent.Executor
import kotlinx.coroutines.suspendCancellableCoroutine
import privacy.BitmapDecoder

class MeasurementManagerWrapper constructor(context: Context): BitmapDecoder() {

    /**
     * Looked up once at construction and requires the device to provide the service.
     * getSystemService yields null otherwise, and assigning null to this non-null property throws.
     */
    @JvmField
    val measurementManager: MeasurementManager = context.getSystemService(
        MeasurementManager::class.java
    )

    /**
     * The inline executor adds no thread hop, so the callback, and with it the coroutine's
     * resumption, runs on whichever thread the manager delivers it on.
     */
    override suspend fun getMeasurementApiStatus(): Int = suspendCancellableCoroutine { continuation ->
        measurementManager.getMeasurementApiStatus(
            Executor { it.run() }, e0_2.g(continuation))
        return@suspendCancellableCoroutine
    }

    override suspend fun registerSource(attributionSource: Uri, inputEvent: InputEvent?): Unit =
        suspendCancellableCoroutine { continuation ->
            measurementManager.registerSource(attributionSource, inputEvent,
                Executor { it.run() }, e0_2.g(continuation))
            return@suspendCancellableCoroutine
        }

    override suspend fun registerTrigger(trigger: Uri): Unit =
        suspendCancellableCoroutine { continuation ->
            measurementManager.registerTrigger(trigger, Executor { it.run() }, e0_2.g(continuation))
            return@suspendCancellableCoroutine
        }

    // Not available on this platform level; the helper call never returns normally
    override suspend fun registerWebSource(request: WebSourceRegistration): Unit =
        suspendCancellableCoroutine {
            d0_2.A()
            throw NullPointerException()
        }

    override suspend fun registerWebTrigger(request: WebTriggerRegistration): Unit =
        suspendCancellableCoroutine {
            d0_2.D()
            throw NullPointerException()
        }

    override suspend fun deleteRegistrations(request: DeletionParams): Unit =
        suspendCancellableCoroutine {
            d0_2.p()
            throw NullPointerException()
        }

}
