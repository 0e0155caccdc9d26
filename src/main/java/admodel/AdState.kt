package admodel

/**
 * What a load or a show reports to its listener.
 */
sealed class AdState {
    data object LOADING : AdState()
    data object Ad_Load_Fail : AdState()
    data object Ad_Show_Fail : AdState()
    data object Ad_Result_Fail : AdState()
    data object Ad_Frequent : AdState()
    data object Reward_Video_Start : AdState()
    data object RewardVideo_Earned : AdState()
}

/**
 * The ad was shown and has been closed.
 */
data object AdShowingState : AdState()
