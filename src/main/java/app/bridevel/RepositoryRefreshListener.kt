/*
 * Resets the trip repository whenever the session monitor reports an expired session.
 */
package app.bridevel

class RepositoryRefreshListener(
    private val repository: BelbetorTripRepository
) : BelbetorSessionMonitor.SessionListener {

    override fun onSessionChanged() {
        repository.reset()
    }
}
