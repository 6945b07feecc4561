/*
 * Emits a LOGINSTATUS host event when the member's loggedIn flag changes.
 */
package datachanged.publishers

import app.datachanged.DataSource
import app.datachanged.HostEventType
import app.member.holder.ObserveMemberUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

class LoginStatusDataChangedPublisher(
    private val observeMemberUseCase: ObserveMemberUseCase
) : DataSource {


    override val flow: Flow<HostEventType> get() {
        return observeMemberUseCase
            .memberRepository
            .dataSource
            .map {
                // Reducing each member to its flag lets distinctUntilChanged drop updates that
                // keep the same login state, so true, true, false yields two events.
                it.loggedIn
            }
            .distinctUntilChanged()
            .map {
                HostEventType.LOGINSTATUS
            }
    }
}
