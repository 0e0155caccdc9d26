package com.gardera.quizai.databinding

/**
 * A list item that is shown through a data-binding layout; RvItemAdapter inflates [layoutRes]
 * and binds the item to its `item` variable.
 */
interface RvItem {
    val layoutRes: Int
}
