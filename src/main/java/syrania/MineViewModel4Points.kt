/*
 * Holds the profile screen's state: the ordered row list, a diffing list for display, the login
 * and name fields, and the membership text. The row list is built once when the view model is
 * created and pushed to diffList in init. MineLambda later edits itemList in place and calls
 * diffList.update again, so diffList only changes through update.
 */
package syrania

import app.config.AppPreferences
import android.util.SparseArray
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.gardera.quizai.utils.DarkModeUtils
import com.tencent.mars.xlog.Log
import app.user.UserManager
import kotlinx.coroutines.launch
import app.core.ServiceLocator
import app.fragment.base.ObservableViewModel
import java.text.SimpleDateFormat
import java.util.Locale

class MineViewModel4Points : ObservableViewModel(), ItemActionHandler {

    val itemList = ArrayList<MineItem>().apply {
        Log.e("MineViewModel4Points","createItems")
        if (DarkModeUtils.isNightMode()){
            SubscribeItem
        } else {
            SubscribeItem
        }
        // The list holds six rows, or seven when AppPreferences.isInitialized is false and
        // SubscribeItem goes in at index 0 ahead of HeaderItem.
        ClearChatHistoryItem.state = 1
        UserAgreementItem.state = 2

        add(HeaderItem)
        add(ClearChatHistoryItem)
        add(FeedbackItem)
        add(UseTermItem)
        add(HelperItem)
        add(UserAgreementItem)
        if (!AppPreferences.isInitialized) {
            add(0,SubscribeItem)
        }
    }

    val bindingRefs = SparseArray<Any>().apply {
        // Registers this view model under binding variable id 9.
        put(9, this@MineViewModel4Points)
    }

    val diffList = com.gardera.quizai.databinding.diffList<MineItem>()
    val isLoggedIn = ObservableField<Boolean>(false)
    val userName = ObservableField<String>("")
    val memberInfo =  MutableLiveData(
        StatusText(timestamp = 0L)
    )

    val dateFormat: SimpleDateFormat

    init {
        Log.e("MineViewModel4Points", "init#")
        val locale: Locale = ServiceLocator.getAppContext().resources.configuration.locale
        // The format uses the locale configured when the view model is created; SimpleDateFormat
        // keeps mutable state, so one instance should not be used from several threads at once.
        dateFormat = SimpleDateFormat("yyyy-MM-dd", locale)
        // The initial list is published from a coroutine in viewModelScope rather than
        // synchronously in the constructor.
        viewModelScope.launch {
            diffList.update(itemList)
        }
    }

    suspend fun refreshUser() {
        UserManager.refreshUserInfo()
    }

    fun hideKeyboardOnTouch(view: View, event: MotionEvent) {
        // The keyboard is hidden only when the view is on screen, using the view's window token.
        if (view.isShown) {
            val imm = ContextCompat.getSystemService(
                ServiceLocator.getAppContext(),
                InputMethodManager::class.java
            )
            imm?.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }
}
