/*
 * Holds one AddMembershipUseCase as a read-only property and adds nothing else.
 */
package app.dorvirel

import app.member.holder.AddMembershipUseCase

class AddMembershipUseCaseHolder(
    val addMembershipUseCase: AddMembershipUseCase
)
