/*
 * While the fragment is resumed, collects each value from the stamp booklets view model's seldeNex
 * flow and shows a gift card dialog built from it by the fragment factory.
 */
package orderoverview

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

class GiftCardFormLaunchCollector(
    private val fragment: OverviewFragment
) {
    suspend fun collect() {
        fragment.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            fragment.stampBookletsViewModelHolder.value.seldeNex.collect {
                fragment.fragmentFactory
                    .createGiftCardFragment(it)
                    .show(fragment.childFragmentManager, "GiftCardFragment")
            }
        }
    }
}
