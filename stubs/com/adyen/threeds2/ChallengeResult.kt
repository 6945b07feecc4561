// Stand-in for com.adyen.threeds2.ChallengeResult of the 3-D Secure 2 SDK (com.adyen.threeds2:adyen-3ds2,
// not served by any registry): the outcome of a challenge that app/threeds hands on, with the one
// kind the project names (Cancelled).
package com.adyen.threeds2

sealed class ChallengeResult {
    class Cancelled : ChallengeResult()
}
