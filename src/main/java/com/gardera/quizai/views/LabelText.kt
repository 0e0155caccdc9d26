package com.gardera.quizai.views

import android.content.res.Resources

/**
 * A label that is either fixed text or a string resource, resolved when shown.
 */
abstract class LabelText {

    abstract fun resolve(resources: Resources): CharSequence

    abstract val isEmpty: Boolean

    companion object {
        @JvmField
        val EMPTY: LabelText = StringTextValue("")

        /** Default label of a Mine row (syrania.MineItem.emptyHandler). */
        @JvmField
        val HOW_TO_USE: LabelText = ResourceTextValue(com.gardera.quizai.R.string.mine_how_to_use)
    }
}
