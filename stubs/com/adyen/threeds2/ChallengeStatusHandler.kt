// Stand-in for com.adyen.threeds2.ChallengeStatusHandler of the 3-D Secure 2 SDK (not served by any
// registry): the callback that receives the outcome of a challenge, as app/threeds implements it.
package com.adyen.threeds2

fun interface ChallengeStatusHandler {
    fun onCompletion(result: ChallengeResult)
}
