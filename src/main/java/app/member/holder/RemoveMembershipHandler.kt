package app.member.holder

/**
 * Holds the remove-membership use case; it exposes no members of its own.
 */
class RemoveMembershipHandler(private val removeMembershipUseCase: RemoveMembershipUseCase)
