/*
 * Keeps deprecation rules parsed from a JSON string and removes matching events from outgoing
 * lists. loadDeprecatedEvents fills two shared collections: deprecatedEventNames for entries
 * flagged is_deprecated_event, and deprecatedEventList for the rest, each with its
 * deprecated_param values. filterDeprecatedEvents reads only deprecatedEventNames and does nothing
 * until enabled is true, so names must be loaded and the flag set before it removes anything. Both
 * methods skip their work while FensaTix marks the class as crashed.
 */
package app.analytics2

import app.fensatix.FensaTix

import com.facebook.appevents.e_2
import com.facebook.internal.f0_2
import com.facebook.internal.l1_2
import com.facebook.z_2

import org.json.JSONObject

object DeprecatedEventManager {

    @JvmField
    val deprecatedEventList = ArrayList<DeprecatedEvent>()
    @JvmField
    val deprecatedEventNames = HashSet<String>()
    @JvmField
    var enabled = false

    @JvmStatic
    fun filterDeprecatedEvents(events: ArrayList<e_2>) {
        // Returns early while FensaTix flags this class.
        if (FensaTix.isCrashed(DeprecatedEventManager::class.java)) {
            return
        }
        try {
            if (!enabled) {
                return
            }
            // Removing through the iterator deletes in place, whereas removing from the ArrayList
            // itself during the loop would throw ConcurrentModificationException.
            val iterator = events.iterator()
            while (iterator.hasNext()) {
                // An event is dropped when its w value is one of the loaded names.
                if (deprecatedEventNames.contains(iterator.next().w)) {
                    iterator.remove()
                }
            }
        } catch (th: Throwable) {
            FensaTix.reportCrash(DeprecatedEventManager::class.java, th)
        }
    }

    @Synchronized
    fun loadDeprecatedEvents() {
        if (FensaTix.isCrashed(this)) {
            return
        }
        try {
            val appSettings = f0_2.f(z_2.b(), false)
            // A null result or an empty o string leaves the rules from an earlier load untouched.
            if (appSettings == null || (appSettings.o ?: return).isEmpty()) {
                return
            }
            val jSONObject = JSONObject(appSettings.o ?: return)
            // Clearing happens only after the JSON parses, so malformed input keeps the old rules,
            // while an exception later in the loop leaves only the entries read so far.
            deprecatedEventList.clear()
            deprecatedEventNames.clear()

            val keys = jSONObject.keys()
            while (keys.hasNext()) {
                val next = keys.next()
                val eventObject = jSONObject.getJSONObject(next) ?: continue
                if (eventObject.optBoolean("is_deprecated_event")) {
                    deprecatedEventNames.add(next)
                } else {
                    val paramObjects = eventObject.optJSONArray("deprecated_param")
                    val deprecatedEvent = DeprecatedEvent(next, ArrayList<Any?>())
                    if (paramObjects != null) {
                        // Without a deprecated_param array the event keeps the empty list it was
                        // built with.
                        deprecatedEvent.deprecateParams = l1_2.g(paramObjects)
                    }
                    deprecatedEventList.add(deprecatedEvent)
                }
            }
        } catch (unused: Exception) {
        } catch (th: Throwable) {
            FensaTix.reportCrash(this, th)
        }
    }
}
