/*
 * Wraps one MembershipRepository and exposes it as a public property.
 */
package app.premium.domain

import app.member.repository.MembershipRepository

class MemberRepositoryHolder(
    val memberRepository: MembershipRepository
)
