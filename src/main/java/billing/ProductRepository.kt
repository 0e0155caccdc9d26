package billing

import androidx.lifecycle.MutableLiveData

/**
 * State of the store products that the subscribe page sells.
 */
object ProductRepository {
    /**
     * True once the product data the subscribe page needs has been fetched
     * (SubscribeUrlBuilder.fetchSubscribeHome: the SKUs that core_get_subscribe_info hands the page).
     */
    val hasGetAllData = MutableLiveData(false)
}
