/*
 * Shows a DCT challenge on an activity and exposes its outcomes as a shared flow.
 */
package app.challenge

import androidx.fragment.app.FragmentActivity
import payment.model.Challenge2
import kotlinx.coroutines.flow.SharedFlow

interface ChallengeHost {
    val results: SharedFlow<ChallengeResult2>
    fun show(activity: FragmentActivity, challenge: Challenge2.DctChallenge)
}
