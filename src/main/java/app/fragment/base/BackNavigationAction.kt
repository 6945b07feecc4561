/*
 * Invoked as a plain callback, posts NavigationEvent.Back on the shared list channel.
 */
package app.fragment.base

class BackNavigationAction(
    private val receiver: ReceiveSharedListViewModel
) : () -> Unit {
    override fun invoke() {
        receiver.sharedListChannel.post(NavigationEvent.Back)
    }
}
