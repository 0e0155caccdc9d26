/*
 * Supplies a view model from the owner's store, chosen by index. 2 gives SubscribeViewModel, 1
 * gives MainViewModel, 0 gives NoOpSuspendAction, and any other index gives BaseViewModel. Every
 * case uses ViewModelFactory, and ViewModelProvider returns the instance already stored for that
 * class if one exists.
 */
package startup

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.base.BaseViewModel
import app.core.ViewModelFactory
import app.fragment.base.StoreOwner
import app.subscribe.web.SubscribeViewModel

class ViewModelSupplier(private val owner: StoreOwner, private val index: Int) :
    (() -> ViewModel) {
    override fun invoke(): ViewModel = when (index) {
        2 -> ViewModelProvider(
            owner,
            ViewModelFactory
        ).get(SubscribeViewModel::class.java)

        1 -> ViewModelProvider(
            owner,
            ViewModelFactory
        ).get(MainViewModel::class.java)

        0 -> ViewModelProvider(
            owner,
            ViewModelFactory
        ).get(NoOpSuspendAction::class.java)

        else -> ViewModelProvider(
            owner,
            ViewModelFactory
        ).get(BaseViewModel::class.java)
    }
}
