/*
 * Label text holding a fixed string that resolves to itself whatever the resources, and counts as
 * empty when it has zero length.
 */
package com.gardera.quizai.views

import android.content.res.Resources

class StringTextValue(value: String) : LabelText() {

    private val text: CharSequence = value

    override fun resolve(resources: Resources): CharSequence {
        return text
    }

    override val isEmpty: Boolean
        get() = text.length == 0
}
