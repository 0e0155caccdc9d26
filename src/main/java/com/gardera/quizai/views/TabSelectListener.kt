package com.gardera.quizai.views

/**
 * Tab clicks of a TabCenterSelectAdapter go to selectView, which decides through its clickCallback
 * whether the tab is selected.
 */
class TabSelectListener(val selectView: TabCenterSelectView)
