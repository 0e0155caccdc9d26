/*
 * Touch listener that calls MappedEventSender.send with its Constraints and then forwards every
 * event to the listener that ViewUtils found on the host view when this listener was built. The
 * root and host views are held weakly, so nothing is sent once either of them has been collected.
 */
package eventbinding

import android.view.MotionEvent
import android.view.View
import java.lang.ref.WeakReference
import binding.Constraints
import binding.ViewUtils

class MappedTouchListener(val mapping: Constraints, rootView: View, hostView: View) : View.OnTouchListener {

  val hostViewRef: WeakReference<View> = WeakReference(hostView)
  val rootViewRef: WeakReference<View> = WeakReference(rootView)
  val originalListener: View.OnTouchListener?
  val enabled = true
  fun isEnabled(): Boolean = enabled

  init {
    originalListener = ViewUtils.findOriginalListener(hostView)
  }

  // Sends the mapped event on ACTION_UP; whether the touch is consumed is left to the original listener.
  override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
    val rootView = rootViewRef.get()
    val hostView = hostViewRef.get()
    if (rootView != null && hostView != null && motionEvent.action == MotionEvent.ACTION_UP ) {
     MappedEventSender.send(mapping, rootView, hostView)
    }
    // With no original listener, every event is reported as not consumed.
    return originalListener?.onTouch(view, motionEvent) == true
  }


}
