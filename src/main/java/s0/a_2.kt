/*
 * Keeps a holder per view under the pooling_container_listener_holder_tag id and flags views with
 * is_pooling_container_tag. Both walkers call a on the holder of every view they iterate.
 */
@file:JvmName("a_2")

package s0

import android.view.View
import android.view.ViewGroup
import androidx.customview.poolingcontainer.R
import com.android.billingclient.api.e0_2
import app.config3.RandomUtil

@JvmField
val a: Int = R.id.pooling_container_listener_holder_tag

@JvmField
val b: Int = R.id.is_pooling_container_tag

public fun View.a() {
    for (view in RandomUtil.viewTree(this)) {
        // Creates and stores a holder on the first visit, so repeated walks reuse one instance per
        // view.
        val listenerHolder = view.getTag(a) as b_2?
            ?: b_2().also { holder ->
                view.setTag(a, holder)
            }
        listenerHolder.a()
    }
}

public fun ViewGroup.b() {
    for (view in e0_2.s(this)) {
        val listenerHolder = view.getTag(a) as b_2?
            ?: b_2().also { holder ->
                view.setTag(a, holder)
            }
        listenerHolder.a()
    }
}

public fun View.c() {
    setTag(b, true)
}
