package startup

import androidx.appcompat.widget.m3_2
import androidx.lifecycle.b1_2
import app.base.BaseViewModel
import app.core.ViewModelFactory
import app.fragment.base.StoreOwner
import app.subscribe.web.SubscribeViewModel

class ViewModelSupplier(private val owner: StoreOwner, private val index: Int) :
    (() -> b1_2) {
    /**
     * Any index other than 0, 1 or 2, including negatives, falls back to BaseViewModel. Every
     * branch uses the same owner and factory.
     */
    override fun invoke(): b1_2 = when (index) {
        2 -> m3_2(
            owner,
            ViewModelFactory
        ).k(SubscribeViewModel::class.java)

        1 -> m3_2(
            owner,
            ViewModelFactory
        ).k(MainViewModel::class.java)

        0 -> m3_2(
            owner,
            ViewModelFactory
        ).k(NoOpSuspendAction::class.java)

        else -> m3_2(
            owner,
            ViewModelFactory
        ).k(BaseViewModel::class.java)
    }
}
