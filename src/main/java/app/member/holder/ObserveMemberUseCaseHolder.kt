/*
 * Holds the observe-member use case privately and declares no members.
 */
package app.member.holder

class ObserveMemberUseCaseHolder(private val observeMemberUseCase: ObserveMemberUseCase)
