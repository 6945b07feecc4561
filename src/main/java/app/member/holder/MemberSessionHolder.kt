package app.member.holder

import app.member.repository.MembershipRepository

/**
 * Holds the membership repository, which its readers reach as repository.
 */
class MemberSessionHolder(val repository: MembershipRepository)
