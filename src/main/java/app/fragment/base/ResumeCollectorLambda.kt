package app.fragment.base

import kotlinx.coroutines.CoroutineScope

/** 收集 ViewModel 的事件流 */
fun ResumeCollectorLambda(owner: StoreOwner): suspend CoroutineScope.() -> Unit = {
    owner.getViewModel()?.events?.collect(EventCollector(owner))
}
