/*
 * Wraps one AddMembershipUseCase and exposes it as a public property.
 */
package app.premium.domain

import app.member.holder.AddMembershipUseCase

class AddMembershipHolder(
    val addMembershipUseCase: AddMembershipUseCase,
)
