package points

import androidx.lifecycle.MutableLiveData

/**
 * The user's point balance, as the chat stream last reported it.
 */
object PointsRepository {
    val pointsLiveData = MutableLiveData<Int>()
}
