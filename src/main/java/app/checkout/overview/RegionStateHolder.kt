/*
 * Holds a GetRegionUseCase together with a fixed resource label for the account region.
 */
package app.checkout.overview

import com.eldevex.albertheijn.R

import app.label.text.ResourceString
import region.GetRegionUseCase

class RegionStateHolder(
    val regionUseCase: GetRegionUseCase,
) {
    val regionLabel = ResourceString(R.string.account_region, null)
}
