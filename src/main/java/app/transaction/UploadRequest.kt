package app.transaction

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import android.util.Log
import oaid.OaidServiceCaller
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/**
 * Binds the vendor service named by intent, waits up to three seconds for it to connect, lets
 * caller read from it and unbinds. Must not run on the main thread, which delivers the
 * connection.
 */
class UploadRequest(
    private val context: Context,
    private val intent: Intent,
    private val caller: OaidServiceCaller
) {
    /**
     * What caller read, or null when the service is missing, does not connect in time or fails.
     */
    fun fetch(): Any? {
        val binders = LinkedBlockingQueue<IBinder>(1)
        val connection = object : ServiceConnection {
            override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
                if (service != null) {
                    binders.offer(service)
                }
            }

            override fun onServiceDisconnected(name: ComponentName?) {}
        }
        val bound = try {
            context.bindService(intent, connection, Context.BIND_AUTO_CREATE)
        } catch (e: Exception) {
            Log.e(TAG, "bindService failed: $e")
            false
        }
        if (!bound) {
            return null
        }
        try {
            val binder = binders.poll(3, TimeUnit.SECONDS) ?: return null
            return caller.call(caller.asInterface(binder))
        } catch (e: Exception) {
            Log.e(TAG, "read from service failed: $e")
            return null
        } finally {
            try {
                context.unbindService(connection)
            } catch (e: Exception) {
            }
        }
    }

    companion object {
        private const val TAG = "UploadRequest"
    }
}
