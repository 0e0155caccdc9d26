/*
 * Label text backed by a string resource id that is looked up only when resolved; id 0 marks it as
 * empty.
 */
package com.gardera.quizai.views

import android.content.res.Resources

class ResourceTextValue(private val resId: Int) : LabelText() {

    override fun resolve(resources: Resources): CharSequence {
        return resources.getString(resId)
    }

    override val isEmpty: Boolean
        get() = resId == 0
}
