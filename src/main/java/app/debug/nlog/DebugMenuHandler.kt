package app.debug.nlog

import android.util.SparseArray
import android.view.View
import app.callbacks.MultiCaseFunction
import app.fragment.action.CameraPermissionAction
import app.fragment.base.ObservableViewModel

class DebugMenuHandler : ObservableViewModel(), ItemHandler {

    /**
     * This does nothing; items notify their own bound properties before calling it.
     */
    fun onItemUpdated(view: View, item: BaseDebugItem) {}

    /**
     * andThen runs for every item except one equal to TrackingSetting.INSTANCE, which sends a
     * camera permission action instead.
     */
    fun onItemClick(view: View, item: BaseDebugItem, andThen: () -> Unit) {
        if (item == TrackingSetting.INSTANCE) {
            // The tracking item requests the camera permission instead of running andThen
            sendEvent(CameraPermissionAction(MultiCaseFunction(this, 3)))
        } else {
            andThen()
        }
    }

    // Binding variable id 9 is bound to this handler
    val itemsByType = SparseArray<Any>().also {
        it.put(9, this)
    }

    /**
     * These are the shared instances, so each item's property notifications reach the row bound to
     * it.
     */
    val items = arrayListOf<BaseDebugItem>(
        ServerEnvItem.instance,
        TipsSetting.INSTANCE,
        TrackingSetting.INSTANCE,
        TrackingTestSetting.INSTANCE,
        FeBaseUrlItem.instance,
        RealtimeNlogSwitchItem,
        AdDebugItem.instance,
    )
}
