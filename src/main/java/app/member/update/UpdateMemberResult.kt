/*
 * Holds a member update's raw status and the mapped member, if there is one.
 */
package app.member.update

import app.model3.Member2
import app.model4.MutationResultStatus

data class UpdateMemberResult(
    val status: MutationResultStatus,
    val updatedMember: Member2?,
)
