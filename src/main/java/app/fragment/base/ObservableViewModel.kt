/*
 * Gives view models a one-way channel of fragment actions together with the data-binding
 * Observable plumbing. Actions go into events, a shared flow that a fragment can collect.
 * sendEvent, sendDefaultEvent and the companion's sendStatus each launch a coroutine in
 * viewModelScope that calls an emit extension, so their callers need not suspend. The Observable
 * methods are final and forward to ObservableHost, while the callback registry itself is held in
 * this class's field behind getCallbacks and setCallbacks.
 */
package app.fragment.base

import android.os.Bundle
import androidx.databinding.Observable
import androidx.databinding.PropertyChangeRegistry
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.fragment.action.BackPressAction
import androidx.navigation.NavDirections
import com.gardera.quizai.databinding.ObservableHost
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

abstract class ObservableViewModel  : ViewModel(), ObservableHost {
        /**
         * Stays null until setCallbacks stores a registry; getCallbacks returns it as it is and
         * never creates one.
         */
        private var callbacks: PropertyChangeRegistry? = null
        /**
         * Built with no replay and no buffer. An emit waits until every current collector takes
         * the action, and an action sent while nothing collects is lost.
         */
        val events = MutableSharedFlow<FragmentActionBase>()

        /* -------------------------------------------------------------------------- */
        /* ----------------------------------- Loading ---------------------------------- */
        /* -------------------------------------------------------------------------- */

        open fun onLoadingChanged(isLoading: Boolean) {
            // 子类可以重写此方法来处理加载状态变化
        }

        /**
         * Sends a BackPressAction through the same path as sendEvent.
         */
        fun sendDefaultEvent() {
            sendEvent(BackPressAction())
        }

        fun sendEvent(event: FragmentActionBase) {
            // Launching here lets callers that cannot suspend send actions. The job is cancelled
            // when the view model is cleared, which drops an action still waiting for a collector.
            viewModelScope.launch { emitEvent(event) }
        }

        /* -------------------------------------------------------------------------- */
        /* ---------------------------------- Observable ---------------------------------- */
        /* -------------------------------------------------------------------------- */

        final override fun addOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback) {
            super.addOnPropertyChangedCallback(callback)
        }

        final override fun removeOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback) {
            super.removeOnPropertyChangedCallback(callback)
        }

        final override fun notifyChange() {
            super.notifyChange()
        }

        final override fun notifyPropertyChanged(fieldId: Int) {
            super.notifyPropertyChanged(fieldId)
        }

        final override fun getCallbacks(): PropertyChangeRegistry? {
            return callbacks
        }

        final override fun setCallbacks(callbacks: PropertyChangeRegistry?) {
            this.callbacks = callbacks
        }

        companion object{
            /**
             * Static for Java callers. It always emits the navigation with useTransition false, in
             * a coroutine on the given view model's scope.
             */
            @JvmStatic
            fun sendStatus(
                state: ObservableViewModel,
                status: NavDirections
            ) {
                state.viewModelScope.launch {
                    state.emitStatus(status, false)
                }
            }
        }

        /**
         * Empty by default; a subclass overrides it to read its own state back from the Bundle.
         */
        open fun restoreState(state: Bundle) {
        }

        /**
         * Empty by default; a subclass overrides it to write its own state into the Bundle.
         */
        open fun saveState(state: Bundle) {
        }
    }
