/*
 * Wraps the view model as a no-argument callback that forwards to onFilterButtonClicked.
 */
package app.cookbook.ui

import app.hilt.fragment3.CookbookViewModel

class FilterButtonHandler(
    private val receiver: CookbookViewModel,
) : Function0<Unit> {
    override operator fun invoke() {
        receiver.onFilterButtonClicked()
    }
}
