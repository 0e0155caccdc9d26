/*
 * Lazily supplies a ViewModel through ViewModelFactory: kind 0 gives MainViewModel scoped to the
 * host activity, and any other kind gives ChatViewModel scoped to the parent fragment.
 */
package app.camera

import androidx.lifecycle.ViewModelProvider as m3_2
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel as b1_2
import ok.ChatViewModel
import app.core.ViewModelFactory
import startup.MainViewModel

class CameraViewModelProvider(
    val fragment: Fragment,
    val kind: Int,
) : Function0<b1_2> {

    override fun invoke(): b1_2 = when (kind) {
        0 -> {
            val activity = fragment.requireActivity()
            m3_2(activity, ViewModelFactory).get(MainViewModel::class.java)
        }
        else -> {
            // requireParentFragment throws when the fragment has no parent, so this kind suits
            // only nested fragments.
            val parent = fragment.requireParentFragment()
            m3_2(parent, ViewModelFactory).get(ChatViewModel::class.java)
        }
    }
}
