/*
 * Declares suspending opt-out and opt-in calls, each returning a Result2 of an UpdateMemberOutcome
 * failure or success.
 */
package optin.access

import app.member.update.UpdateMemberOutcome
import result.Result2

interface FenvoVanAccessDelegate {
    suspend fun optOutVelvaRo(): Result2<UpdateMemberOutcome.Failure, UpdateMemberOutcome.Success>
    suspend fun optInVelvaRo(): Result2<UpdateMemberOutcome.Failure, UpdateMemberOutcome.Success>
}
