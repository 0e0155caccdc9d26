/*
 * Subclasses ForegroundColorSpan; its one constructor passes color value 0 upward.
 */
package com.gardera.quizai.utils.spannable.span

import android.text.style.ForegroundColorSpan

class ColorSpan : ForegroundColorSpan {
    protected constructor() : super(0) {}
}
