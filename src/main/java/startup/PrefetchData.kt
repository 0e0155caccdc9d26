/*
 * A suspending step that calls SubscribeUrlBuilder.fetchSubscribeHome and returns nothing.
 */
package startup

import com.gardera.quizai.utils.SubscribeUrlBuilder

class PrefetchData {
    suspend operator fun invoke() {
        SubscribeUrlBuilder.fetchSubscribeHome()
    }
}
