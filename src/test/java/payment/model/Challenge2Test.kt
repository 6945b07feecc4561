/*
 * Writes a DctChallenge to a Parcel and reads it back through its CREATOR, expecting an equal
 * object with its challenge action included.
 */
package payment.model

import android.os.Parcel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class Challenge2Test {
    @Test
    fun dctChallengeComesBackFromItsParcelWithItsChallengeAction() {
        val challenge = Challenge2.DctChallenge("pay-1", "auth-2", "{\"k\":1}", ChallengeAction.CHALLENGE_USER)
        val parcel = Parcel.obtain()
        challenge.writeToParcel(parcel, 0)
        // Rewinds the parcel to its start, because reading would otherwise begin after the written
        // data.
        parcel.setDataPosition(0)

        assertEquals(challenge, Challenge2.DctChallenge.CREATOR.createFromParcel(parcel))
        parcel.recycle()
    }
}
