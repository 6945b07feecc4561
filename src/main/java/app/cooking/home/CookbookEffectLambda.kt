/*
 * Wraps three different one-argument callbacks in a single function object that branches on an
 * integer code. If the code and the target do not match, invoke fails with a ClassCastException;
 * the constructor does not check the pairing.
 */
package app.cooking.home

import androidx.compose.ui.layout.LayoutCoordinates
import orderdetail.OrderDetailViewModel
import app.cookbook.overview.CookbookOverviewViewModel
import position.PositionTracker

// Shared one-argument callback; [type] selects which target it acts on.
class CookbookEffectLambda(
    private val target: Any?,
    private val type: Int,
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (type) {
            // Type 0 ignores value and only tells the view model that an activity result came
            // back.
            0 -> (target as CookbookOverviewViewModel).onActivityResult()
            1 -> {
                val coordinates = value as LayoutCoordinates
                (target as PositionTracker).onGloballyPositioned(coordinates)
            }
            else -> {
                // A null target or a null callback makes this branch do nothing, and value is
                // never read here.
                val bundlePrice = target as OrderDetailViewModel.BundlePrice?
                bundlePrice?.callback?.invoke()
            }
        }
    }
}
