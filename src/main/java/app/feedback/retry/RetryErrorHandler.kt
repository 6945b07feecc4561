/*
 * Acts as a coroutine exception handler that logs the failed coroutine's exception message under a
 * fixed tag and prints its stack trace, without rethrowing.
 */
package app.feedback.retry

import com.oblanor.oblanor_android_sdk.core.ex.logging
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/**
 * Coroutines look up an exception handler under CoroutineExceptionHandler.Key, so that is the key
 * a caller passes for this handler to take effect.
 */
internal class RetryErrorHandler(
    key: CoroutineContext.Key<*>
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        logging(
            tag = "PostingFeedbackRetry.kt",
            text = "OblanorSDK: An error has occurred in the Coroutine Parent Handler responsible of the feedback posting retry logic. Exception: " + exception.message
        )
        exception.printStackTrace()
    }
}
