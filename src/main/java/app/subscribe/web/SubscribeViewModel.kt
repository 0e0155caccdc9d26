/*
 * Builds the ordered list of onboarding pages and acts as the click handler those pages report to.
 * The constructor creates every candidate page once, keyed page1 to page11, and passes this view
 * model into the list pages and into page10 and page11. getPageList then filters the pages by the
 * flags in AppPreferences.pageEnabled, always starting with FadeInItem, and stores the caller's
 * callback in completion. getVariables exposes a SparseArray in which key 9 maps to this view
 * model.
 */
package app.subscribe.web

import android.util.SparseArray

import com.gardera.quizai.R

import app.config.AppPreferences
import app.quiz.feedback.AnimatedItem
import app.quiz.feedback.ClickHandler
import app.quiz.feedback.ClickableItem
import app.quiz.feedback.FadeInItem
import app.quiz.feedback.PageItem
import app.quiz.feedback.TextItem
import app.quiz.feedback.TitledListItem
import app.repository.DbRepository
import app.repository.NetworkRepository
import hybrid.BaseViewModel

class SubscribeViewModel(
    dbRepository: DbRepository,
    networkSvc: NetworkRepository
) : BaseViewModel(), ClickHandler {
    /**
     * Set by getPageList and replaced on every call, so only the latest caller's callback is kept.
     */
    var completion: (() -> Unit)? = null
    /**
     * getVariables returns this same instance rather than a copy, so callers see any later changes
     * to it.
     */
    val handlers = SparseArray<ClickHandler>()
    val pages = HashMap<String, ClickableItem>()

    companion object {
        const val AppCompatActivity = 0
    }

    init {
        handlers.put(9, this)
        // Titled list pages receive this view model as their click handler, while text pages carry
        // only a title, a body and a drawable.
        pages["page1"] = TitledListItem("page1", "How long do you usually spend on homework?", arrayListOf("30 minutes", "1 hour", "2 hour", "More than 2 hours"), this)
        pages["page2"] = TitledListItem("page2", "How long would you like to spend on homework?", arrayListOf("10-20 minutes", "20-30 minutes", "30 minutes to 1 hour", "1-2 hours"), this)
        pages["page3"] = TextItem("page3", "Awesome, I got it!", "We’re here to help you finish your homework faster and easier than ever!", R.drawable.icon_grid)
        pages["page4"] = TitledListItem("page4", "How would you describe your academic performance in school?", arrayListOf("Exceptional", "Above average", "Average", "Below average"), this)
        pages["page5"] = TitledListItem("page5", "What final grade are you aiming for?", arrayListOf("Exceptional", "Above average", "Average", "Just pass the test"), this)
        pages["page6"] = TextItem("page6", "That's fantastic!", "We'll provide more accurate answers to help you get an A+. Let's work together to achieve your goals!", R.drawable.ic_loading)
        pages["page7"] = TitledListItem("page7", "Are your homework answers usually detailed?", arrayListOf("Not detailed, I only write the answer", "Somewhat detailed, I include some steps", "Very detailed, I write the answer and steps"), this)
        pages["page8"] = TitledListItem("page8", "Do you need to provide steps for your answers when you do homework?", arrayListOf("No, I only need to write the answer", "Yes, I need to write detailed steps most of the time", "Sometimes, I need to write the steps"), this)
        pages["page9"] = TextItem("page9", "Thank you for your response!", "We will provide clear and detailed explanations to help you better understand and master the material.", R.drawable.ic_clean)
        // No text is supplied for page10 and page11; they receive only the handler.
        pages["page10"] = PageItem(this)
        pages["page11"] = AnimatedItem(this)
    }

    // Adds the page only when it is switched on in the remote configuration
    fun addPageIfEnabled(key: String, list: ArrayList<ClickableItem>) {
        // A missing key and a false flag both skip the page, so pages stay hidden unless
        // explicitly enabled; an enabled key with no entry in the map is ignored.
        if (AppPreferences.pageEnabled[key] == true) {
            val item = pages[key]
            if (item != null) {
                list.add(item)
            }
        }
    }

    fun getPageList(callback1: () -> Unit): ArrayList<ClickableItem> {
        completion = callback1
        // FadeInItem is always first, so the list is never empty even with every flag off. The
        // other pages follow page1 to page11 order no matter how the HashMap orders its keys, so
        // enabling only page2 and page9 yields [FadeInItem, page2, page9].
        val pageList: ArrayList<ClickableItem> = arrayListOf(FadeInItem)
        addPageIfEnabled("page1", pageList)
        addPageIfEnabled("page2", pageList)
        addPageIfEnabled("page3", pageList)
        addPageIfEnabled("page4", pageList)
        addPageIfEnabled("page5", pageList)
        addPageIfEnabled("page6", pageList)
        addPageIfEnabled("page7", pageList)
        addPageIfEnabled("page8", pageList)
        addPageIfEnabled("page9", pageList)
        addPageIfEnabled("page10", pageList)
        addPageIfEnabled("page11", pageList)
        return pageList
    }

    fun getVariables(): SparseArray<ClickHandler> = handlers
}
