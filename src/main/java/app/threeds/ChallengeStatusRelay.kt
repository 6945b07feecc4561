/*
 * Passes challenge results to the registered handler. When no handler is set, it keeps the result
 * in pendingResult, and it clears that field after delivery.
 */
package app.threeds

import com.adyen.threeds2.ChallengeResult
import com.adyen.threeds2.ChallengeStatusHandler

object ChallengeStatusRelay : ChallengeStatusHandler {

    var handler: ChallengeStatusHandler? = null

    var pendingResult: ChallengeResult? = null

    override fun onCompletion(result: ChallengeResult) {
        handler?.let {
            it.onCompletion(result)
            pendingResult = null
        } ?: run {
            pendingResult = result
        }
    }
}
