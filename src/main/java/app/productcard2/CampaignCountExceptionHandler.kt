/*
 * Logs any exception that escapes a coroutine carrying this handler in its context, so a failed
 * campaign count is recorded rather than rethrown.
 */
package app.productcard2

import logging.Logger as AppLogger
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class CampaignCountExceptionHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler),
    CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        AppLogger.error(exception, "failed to count campaign :")
    }
}
