/*
 * Holds one MembershipRepository and exposes it as a read-only property.
 */
package app.member.holder

import app.member.repository.MembershipRepository

class MemberRepositoryHolder(val memberRepository: MembershipRepository)
