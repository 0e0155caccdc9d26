package app.fragment.base

import com.gardera.quizai.arch.UIActivity

/** An event that runs on the host activity. */
interface ActivityAction {
    fun runOnActivity(activity: UIActivity<*>)
}
