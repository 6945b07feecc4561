/*
 * Retry repeats the confirmed delete, the same call the dialog's positive button makes.
 */
package giftcard.npl

class OnRetryActionRef(private val viewModel: NplCardViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.onDeleteConfirmed()
    }
}
