/*
 * Click listener where type 0 triggers back navigation on the view's activity, and other types do
 * nothing.
 */
package app.web

import android.view.View
import m6.BindingUtils

class BackClickListener(val type: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (this.type) {
            0 -> BindingUtils.getActivity(view).onBackPressed()
            else -> {
            }
        }
    }
}
