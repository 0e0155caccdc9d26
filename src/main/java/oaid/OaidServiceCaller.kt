package oaid

import android.os.IBinder
import android.os.RemoteException

/**
 * Talks to a bound vendor OAID service: asInterface wraps the service's binder, call reads the
 * id from it (null when there is none).
 */
interface OaidServiceCaller {
    fun asInterface(binder: IBinder?): Any?

    @Throws(RemoteException::class)
    fun call(service: Any?): Any?
}
