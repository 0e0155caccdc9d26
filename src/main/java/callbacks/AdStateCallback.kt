package callbacks

import admodel.AdMode
import admodel.AdShowingState
import admodel.AdState
import com.gardera.quizai.core.ad.AdController

/**
 * Passes every state of one play to its listener; a shown ad that closes counts as one show of
 * the day, and a close or a failure ends the showing.
 */
class AdStateCallback(val adMode: AdMode, val listener: (AdState) -> Unit) : (AdState) -> Unit {
    override fun invoke(state: AdState) {
        if (state == AdShowingState) {
            AdController.recordShow(adMode)
        }
        if (state == AdShowingState || state == AdState.Ad_Show_Fail || state == AdState.Ad_Load_Fail
            || state == AdState.Ad_Result_Fail
        ) {
            AdController.adShowing = false
        }
        listener(state)
    }
}
