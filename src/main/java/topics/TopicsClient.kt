/*
 * Exposes a TopicsApi to callers as a Guava ListenableFuture. fetchTopics starts the request on a
 * new scope built from the app dispatcher and hands back the launched work as a future. The
 * factory picks an implementation by ad-services version, or gives no client when the platform is
 * too old.
 */
package topics

import adinfo.AdServicesVersion
import adtopics.TopicsApi
import topics.TopicsApi4Impl
import topics.TopicsClientWithObservation
import topics.TopicsRequest
import topics.TopicsResponse
import android.adservices.topics.TopicsManager
import android.content.Context
import android.os.Build
import bindings.ViewBindings
import com.google.common.util.concurrent.ListenableFuture
import dispatch.AppScope
import launch.CoroutineLauncher
import scope.ScopeFactory

class TopicsClient(
    private val mTopicsManager: TopicsApi
) {
    fun fetchTopics(request: TopicsRequest): ListenableFuture<TopicsResponse> {
        // A fresh scope is made on every call instead of being shared between calls.
        val scope = ScopeFactory.createScopeWithJob(AppScope.dispatcher)
        return ViewBindings.toListenableFuture(
            CoroutineLauncher.startAsync(scope) {
                mTopicsManager.B(request)
            }
        )
    }

    companion object {
        @JvmStatic
        fun create(context: Context): TopicsClient? {
            // Needs SDK 30 or higher and ad-services version 4 or higher. For example, SDK 33 with
            // version 4 gets TopicsApi4Impl, while SDK 29 gets null whatever the version.
            val topicsManager =
                if (Build.VERSION.SDK_INT >= 30 && AdServicesVersion.version().compareTo(4) >= 0) {
                    context.getSystemService(TopicsManager::class.java)
                        .let {
                            // Version 5 or higher gets the observation client instead.
                            if (AdServicesVersion.version().compareTo(5) >= 0)
                                TopicsClientWithObservation(it)
                            else
                                TopicsApi4Impl(it)
                        }
                } else null

            // Null comes only from the failed platform check above, so callers must handle a
            // missing client.
            return if (topicsManager != null) {
                TopicsClient(topicsManager)
            } else null
        }
    }
}
