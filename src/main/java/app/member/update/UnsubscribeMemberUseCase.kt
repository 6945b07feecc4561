package app.member.update

/**
 * Ends the membership: each call sends the unsubscribe request with the given value.
 */
class UnsubscribeMemberUseCase(
    private val dataSource: RemoteMemberDataSource,
) {
    suspend operator fun invoke(memberId: String) = UnsubscribeMemberContinuation(memberId, dataSource)()
}
