/*
 * Invoked as a plain callback, forwards to the view model's refresh.
 */
package app.fragment.base

class RefreshAction(
    private val receiver: ReceiveSharedListViewModel
) : () -> Unit {
    override fun invoke() {
        receiver.refresh()
    }
}
