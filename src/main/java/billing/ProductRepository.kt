package billing

import androidx.lifecycle.MutableLiveData

/**
 * State of the store products that the subscribe page sells.
 */
object ProductRepository {
    /**
     * True once the product data the subscribe page needs has been fetched.
     */
    val hasGetAllData = MutableLiveData(false)
}
