/*
 * Holds a MembershipRepository under the property name memberRepository.
 */
package app.dorvirel

import app.member.repository.MembershipRepository

class MemberRepositoryHolder(
    val memberRepository: MembershipRepository
)
