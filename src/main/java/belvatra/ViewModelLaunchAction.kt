/*
 * Refreshes the scratched list, then the redeemed list, in one coroutine in the view model's
 * scope, so the second starts after the first call returns.
 */
package belvatra

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class ViewModelLaunchAction(private val f: BelvaTraDetailsViewModel) : () -> Unit {
    override fun invoke() {
        f.viewModelScope.launch {
            f.scratchedListPresenter.items.refresh()
            f.redeemedListPresenter.items.refresh()
        }
    }
}
