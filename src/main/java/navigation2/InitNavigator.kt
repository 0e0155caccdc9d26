/*
 * Chooses the first screen after start-up and reads or writes the NavController attached to views.
 * navigateAfterInit logs the user's state. When the tracked current activity is a
 * NavigationActivity, it then sends a user with vipStatus 1, or any user when
 * AppPreferences.isInitialized is set, to home, and everyone else to the subscribe screen.
 * setNavController writes the nav_controller_view_tag view tag, and findNavController reads it
 * from the view or from its nearest ancestor that has one.
 */
package navigation2

import android.view.View
import app.config.ActivityTracker
import app.config.AppPreferences
import app.navigation2.ActionInitFragmentToHomeFragment
import app.navigation2.SubscribeDirections
import app.user.UserManager
import com.gardera.quizai.arch.NavigationActivity
import com.gardera.quizai.ui.MainActivity
import com.tencent.mars.xlog.Log
import androidx.navigation.NavController
import androidx.navigation.R

object InitNavigator {

    @JvmStatic
    fun navigateAfterInit() {
        // The logs always run, but nothing navigates when there is no tracked activity or it is
        // not a NavigationActivity.
        Log.i("InitFragment", "UserManager.getUser()?.vipStatus :"+UserManager.getUser()?.vipStatus)
        Log.i("InitFragment", "UserManager.getUser()?.subStatus :"+UserManager.getUser()?.subStatus)
        Log.i("InitFragment", "Info.auditSwitch :"+AppPreferences.isInitialized)
        (ActivityTracker.getCurrentActivity() as? NavigationActivity<*>)?.let {
            // A null user with isInitialized false goes to subscribe. Only a MainActivity gets
            // triggerInitCheck before the home navigation.
            if (UserManager.getUser()?.vipStatus == 1 || AppPreferences.isInitialized) {
                (it as? MainActivity)?.triggerInitCheck()
                Log.i("InitFragment", "go home-----------------------")
                it.navigate(ActionInitFragmentToHomeFragment(null))
            } else {
                Log.i("InitFragment", "go subscribe-----------------------")
                it.navigate(SubscribeDirections(false))
            }
        }
    }

    // Walks from the view up through its parents and returns the first NavController found.
    @JvmStatic
    fun findNavController(view: View): NavController =
        generateSequence(view) { it.parent as? View }
            .mapNotNull { it.getTag(R.id.nav_controller_view_tag) as? NavController }
            .firstOrNull() ?: throw IllegalStateException("View $view does not have a NavController set")


    /**
     * Passing null clears the tag, so findNavController then keeps searching further up this
     * view's parents.
     */
    @JvmStatic
    fun setNavController(view: View, controller: NavController?) {
        view.setTag(R.id.nav_controller_view_tag, controller)
    }
}
