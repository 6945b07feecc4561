/*
 * Exposes the suspending TopicsManager.getTopics as a ListenableFuture. The nested implementation
 * runs getTopics in an async coroutine and converts the resulting Deferred with
 * asListenableFuture.
 */
package app.topics

import futures.asListenableFuture
import androidx.privacysandbox.ads.adservices.topics.GetTopicsRequest
import androidx.privacysandbox.ads.adservices.topics.GetTopicsResponse
import androidx.privacysandbox.ads.adservices.topics.TopicsManager
import com.google.common.util.concurrent.ListenableFuture
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

abstract class TopicsManagerFutures {
  class Api33Ext4JavaImpl(
      private val mTopicsManager: TopicsManager,
  ) : TopicsManagerFutures() {

    /** Fetches the topics on the main dispatcher and exposes the result as a [ListenableFuture]. */
    fun getTopicsAsync(
        request: GetTopicsRequest,
    ): ListenableFuture<GetTopicsResponse> {
      // Each call builds its own scope, so only the returned future refers to the started job.
      return CoroutineScope(Dispatchers.Main).async {
        mTopicsManager.getTopics(request)
      }.asListenableFuture()
    }
  }
}
