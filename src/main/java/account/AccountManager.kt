/*
 * Holds a legacy member repository, exposed as a public property.
 */
package account

import member.LegacyMemberRepository

class AccountManager(
    val memberRepository: LegacyMemberRepository,
)
