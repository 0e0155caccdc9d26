package com.gardera.quizai.databinding

import androidx.recyclerview.widget.DiffUtil

/**
 *
 *    desc   : 一个List接口，他的元素必须是一个DiffItem对象以此用来实现Diff对比
 *
 */
interface DiffList<T: DiffItem<*>> : MutableList<T> {
    /**
     * 计算是否有更新
     */
    fun calculateDiff(items: List<T>): DiffUtil.DiffResult

    /**
     * 更新列表
     * 异步
     */
    suspend  fun update(items: List<T>)

    /**
     * 更新列表
     */
    fun update(items: List<T>, diffResult: DiffUtil.DiffResult)
}
