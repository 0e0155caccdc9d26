/*
 * Handles a click on any guide list item by running the subscribe view model's completion callback
 * and logging a statistics event for some item types.
 */
package app.quiz.feedback

import android.view.View
import app.subscribe.web.SubscribeViewModel
import com.gardera.quizai.databinding.ObservableRvItem
import com.gardera.quizai.utils.MainThreadPoster
import com.dradenor.nlog.statistics.Statistics

abstract class ClickableItem : ObservableRvItem() {
    fun handleClick(view: View, handler: ClickHandler) {
        // The handler must be a SubscribeViewModel; any other type makes this cast throw
        // ClassCastException.
        val handler = handler as SubscribeViewModel
        // FadeInItem is compared by equality, not by type; it runs completion and logs one event.
        if(this == FadeInItem) {
            handler.completion?.invoke()
            Statistics.onNlogStatEvent("I66_002")
        } else if(this is TitledListItem) {
            // Instead of calling completion at once, this posts it to the main thread after 300 ms.
            MainThreadPoster.handler.postDelayed({ handler.completion?.invoke() }, 300)
        } else if(this is TextItem) {
            handler.completion?.invoke()
            // Text items log an event only for pages 3, 6 and 9; other pages just complete.
            when(this.page) {
                "page3" -> Statistics.onNlogStatEvent("I66_008")
                "page6" -> Statistics.onNlogStatEvent("I66_014")
                "page9" -> Statistics.onNlogStatEvent("I66_020")
            }
        } else if(this is PageItem) {
            // Page, animated and other items all just complete, without an event.
            handler.completion?.invoke()
        } else if(this is AnimatedItem) {
            handler.completion?.invoke()
        } else {
            handler.completion?.invoke()
        }
    }
}
