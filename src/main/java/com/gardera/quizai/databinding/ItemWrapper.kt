/*
 * Declares a generic contract for objects that expose one wrapped item.
 */
package com.gardera.quizai.databinding

interface ItemWrapper<E> {
    val item: E
}
