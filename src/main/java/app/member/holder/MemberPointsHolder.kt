/*
 * Holds the membership repository, which is visible only within its module.
 */
package app.member.holder

import app.member.repository.MembershipRepository

class MemberPointsHolder(internal val memberRepository: MembershipRepository)
