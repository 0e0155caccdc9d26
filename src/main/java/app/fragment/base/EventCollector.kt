package app.fragment.base

import kotlinx.coroutines.flow.FlowCollector

/** Hands each event of the view model's flow to its owner. */
class EventCollector(private val owner: StoreOwner) : FlowCollector<FragmentActionBase> {
    override suspend fun emit(value: FragmentActionBase) {
        owner.dispatchEvent(value)
    }
}
