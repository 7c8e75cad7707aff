/*
 * Exposes the privacy sandbox topics manager through a future-based API, for callers that cannot
 * use suspend functions. create returns null when no manager can be obtained on the device.
 * Otherwise each getTopicsAsync call starts the suspend getTopics request in a new coroutine scope
 * on the main dispatcher. The resulting Deferred is then adapted to a ListenableFuture, so a
 * failure in getTopics completes the future exceptionally.
 */
package ads.topics

import android.content.Context
import androidx.privacysandbox.ads.adservices.topics.GetTopicsRequest
import androidx.privacysandbox.ads.adservices.topics.GetTopicsResponse
import androidx.privacysandbox.ads.adservices.topics.TopicsManager
import com.google.common.util.concurrent.ListenableFuture
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.guava.asListenableFuture

internal abstract class TopicsManagerFutures {
    abstract fun getTopicsAsync(
        request: GetTopicsRequest,
    ): ListenableFuture<GetTopicsResponse>

    companion object {
        // Returns null when the topics API is not available on this device
        @JvmStatic
        fun create(context: Context): TopicsManagerFutures? {
            val manager = TopicsManager.obtain(context) ?: return null
            return Api33TopicsManager(manager)
        }
    }

    private class Api33TopicsManager(private val mTopicsManager: TopicsManager) : TopicsManagerFutures() {
        /**
         * Each call creates its own scope, which no owner keeps or cancels.
         */
        override fun getTopicsAsync(request: GetTopicsRequest): ListenableFuture<GetTopicsResponse> =
            CoroutineScope(Dispatchers.Main).async { mTopicsManager.getTopics(request) }.asListenableFuture()
    }
}
