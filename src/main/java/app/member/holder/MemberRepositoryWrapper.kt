/*
 * Carries one MembershipRepository and exposes it as a read-only public property.
 */
package app.member.holder

import app.member.repository.MembershipRepository

class MemberRepositoryWrapper(val memberRepository: MembershipRepository)
