/*
 * One share target: its package, name and icon resources, and whether it copies the link.
 */
package com.gardera.quizai.views.dialog

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class ShareItem(
    val packageName: String,
    @StringRes val nameID: Int,
    @DrawableRes val drawableId: Int,
    val isCopyLink: Boolean = false
)
