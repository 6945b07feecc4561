/*
 * Wraps one RemoveMembershipUseCase and exposes it as a public property.
 */
package app.premium.domain

import app.member.holder.RemoveMembershipUseCase

class RemoveMembershipHolder(
    val removeMembershipUseCase: RemoveMembershipUseCase,
)
