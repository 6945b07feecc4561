/*
 * Holds the add-membership use case privately and declares no members.
 */
package app.member.holder

class AddMembershipHandler(private val addMembershipUseCase: AddMembershipUseCase)
