package app.challenge

import androidx.fragment.app.FragmentActivity
import payment.model.Challenge2
import flow.EventChannelFlow

/**
 * Shows a challenge and reports its outcome through results rather than a return value.
 */
interface ChallengeHost {
    val results: EventChannelFlow<ChallengeResult2>
    fun show(activity: FragmentActivity, challenge: Challenge2.DctChallenge)
}
