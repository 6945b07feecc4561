/*
 * Fetches unsubscribe blockers over the member REST API. It copies each returned blocker's member
 * id, reason, description and memberships into the domain model, keeping the response order.
 */
package app.member.update

import app.model3.UnsubscribeBlockersModel

class GetUnsubscribeBlockersContinuation(
    private val dataSource: RemoteMemberDataSource,
) {
    suspend operator fun invoke(): UnsubscribeBlockersModel =
        dataSource.restApi.getUnsubscribeBlockers().let {
            UnsubscribeBlockersModel(
                blockers = it.unsubscribeBlockers.map { blocker ->
                    UnsubscribeBlockersModel.Blocker(
                        memberId = blocker.memberId,
                        reason = blocker.reason,
                        description = blocker.description,
                        memberships = blocker.memberships,
                    )
                },
            )
        }
}
