/*
 * Refreshes two repositories one after the other each time collect is called.
 */
package datachanged

import app.member.holder.MemberSessionHolder
import app.miles.MilesHolderB

class AccountStatusChangedCollector(
    private val repository: MemberSessionHolder,
    private val notifier: MilesHolderB
) {
    suspend fun collect() {
        // The second refresh starts only after this one returns, and it is skipped if this one
        // throws.
        repository.memberRepository.refresh()
        notifier.repository.refresh()
    }
}
