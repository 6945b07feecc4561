/*
 * Sends an unsubscribe request for the member id given at construction through the data source's
 * REST API.
 */
package app.member.update

import nl.ah.appie.dto.member.MemberUnsubscribeRequest

class UnsubscribeMemberContinuation(
    private val memberId: String,
    private val dataSource: RemoteMemberDataSource,
) {
    suspend operator fun invoke() {
        dataSource.restApi.unsubscribe(MemberUnsubscribeRequest(memberId))
    }
}
