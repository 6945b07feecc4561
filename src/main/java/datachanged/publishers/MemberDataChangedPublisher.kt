/*
 * Maps every member data source emission to a MEMBER host event with no deduplication, so repeated
 * equal member values each produce an event.
 */
package datachanged.publishers

import app.datachanged.DataSource
import app.datachanged.HostEventType
import app.member.holder.ObserveMemberUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class MemberDataChangedPublisher(
    private val observeMemberUseCase: ObserveMemberUseCase
) : DataSource {

    override val flow: Flow<HostEventType> get() {
        return observeMemberUseCase.memberRepository.dataSource.map {
            HostEventType.MEMBER
        }
    }
}
