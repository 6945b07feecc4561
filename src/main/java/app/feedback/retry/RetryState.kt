package app.feedback.retry

import result.ApiResult
import com.oblanor.oblanor_android_sdk.core.ex.logging
import com.oblanor.oblanor_android_sdk.data.localdb.model.toDomain
import com.oblanor.oblanor_android_sdk.data.models.post.FeedbackPostModel
import com.oblanor.oblanor_android_sdk.data.models.post.toEntity
import deployment.dao.DeploymentDao
import oblanor.deployment.PostDataService
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import random.ConverterHolder
import random.GsonHolder
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * A class containing properties which control retry logic for the Feedback posting.
 * Component is responsible for retrying and logging the posting result.
 * */
internal class RetryState(
    feedbackPostModel: FeedbackPostModel,
) {
    var postingJob: Job? = null
    var retryJob: Job? = null

    /**
     * attempt runs from 0 to 10 inclusive, allowing up to 11 posts with 15 s waits in between.
     */
    private val maxAttempts: Int = 10 // Max retry attempts
    private val retryDelay: Int = 15 // Delay in seconds before retrying
    var attempt: Int = 0 // To track retry attempts

    private val feedbackRepository: DeploymentDao = GsonHolder.database.getFormDao()
    private val feedbackPoster: PostDataService = ConverterHolder.converter

    init {
        // The scope is not stored; it lives only as long as the jobs launched in it.
        val _scope = CoroutineScope(
            context = Dispatchers.IO + RetryErrorHandler(CoroutineExceptionHandler.Key),
        )
        _scope.launch {
            /** Fills the DB with feedback and waits until filling ends */
            retryJob = launch {
                // Clearing first leaves exactly one stored feedback, the one that getLatestFeedback
                // reads below.
                feedbackRepository.deleteAllFeedback()
                feedbackRepository.insertFeedback(feedbackPostModel.toEntity())
            }
            // Posting waits until the save completes, otherwise the first read could find nothing.
            retryJob!!.join()
            retryJob?.cancel()
            retryJob = null
            /** Initiate posting process to occur in a retry loop*/
            postingJob = launch {
                // Both a cancelled context and an attempt above the maximum end the loop; after
                // the last failure the delay still runs before exit.
                while (currentCoroutineContext().isActive && attempt <= maxAttempts) {
                    /** Read DB for the feedback. Wait until read */
                    val feedback = feedbackRepository.getLatestFeedback()
                        ?: run {
                            // With no stored feedback there is nothing to post, so the loop stops
                            // without retrying.
                            currentCoroutineContext().cancel(null); return@launch
                        }

                    /** Convert the stored feedback into a post model */
                    val feedbackToSend = feedback.toDomain()
                        ?: run { currentCoroutineContext().cancel(null); return@launch }

                    /** send the postModel prepared in previous step */
                    val networkResponse = feedbackPoster.postData(feedbackToSend)

                    /** Handle the posting result */
                    when (networkResponse) {
                        is ApiResult.Failure -> {
                            // Logs the attempt number before the increment, so the first failure
                            // reports 0.
                            logging(
                                tag = "PostingFeedbackRetry.kt",
                                text = "OblanorSDK: Feedback posting failed. Retrying in " + retryDelay + " s... Attempt number: " + attempt + "..."
                            )
                            // Increment the attempt count and wait before retrying
                            attempt++

                            delay(retryDelay.toDuration(DurationUnit.SECONDS))
                        }

                        is ApiResult.Success -> {
                            logging(
                                tag = "PostingFeedbackRetry.kt",
                                text = "OblanorSDK: Feedback was successfully posted successfully.\nAttempts count " + attempt + "."
                            )
                            // Cancelling makes isActive false, so the loop ends after a success
                            // without another post.
                            currentCoroutineContext().cancel(null)
                        }
                    }
                }
            }
        }
    }
}
