/*
 * Gives list items default identity and content checks for diff computation.
 */
package com.gardera.quizai.databinding


/**
 *
 *    desc   : 对象需要实现这个接口才能用diff返回数据
 *
 */
interface DiffItem<T> {
    /**
     * 判断两个item是否是同一个item （已经是的时候就不用在对比内容是否相同了）
     */
    fun itemSameAs(other: T): Boolean {
        // Checks in order: same reference, equal wrapped items, compareValues equal to zero, then
        // equals.
        return if (this === other) {
            true
        } else if (this is ItemWrapper<*>) {
            // 检查包装对象是否一样
            (this as ItemWrapper<*>).item == (other as ItemWrapper<*>).item
        } else if (this is Comparable<*>) {
            // 两个对象都必须是同一个类型的才能对比
            // 检查是否可比对象，是不是同样的key
            compareValues(this as Comparable<*>, other as Comparable<*>) == 0
        } else {
            // 这里的equals，可能没有复写过
            this == other
        }
    }

    /**
     * 判断两个item是否是同样的内容
     */
    fun contentSameAs(other: T): Boolean {
        // The default reports equal content, so matching items are treated as unchanged.
        return true
    }
}
