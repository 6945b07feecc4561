/*
 * Refreshes the holder's repository once per collect call and suspends until the refresh is done.
 */
package datachanged

import app.repositories.RepositoryHolder

class LoyaltyChallengeStatusCollector(private val source: RepositoryHolder) {
    suspend fun collect() {
        source.repository.refresh()
    }
}
