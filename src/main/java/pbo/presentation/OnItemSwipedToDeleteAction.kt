/*
 * Passes a swipe-to-delete gesture on to the view model's delayed product hiding.
 */
package pbo.presentation

class OnItemSwipedToDeleteAction(private val viewModel: PboViewModel) {
    suspend operator fun invoke() {
        viewModel.hideProductDelayed()
    }
}
