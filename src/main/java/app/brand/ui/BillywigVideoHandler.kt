/*
 * Turns a video tap into a VideoPlayer navigation event posted on the view model. With
 * BLUE_BILLYWIG_VIDEO enabled only the first string is used, as a SelnoRix source; otherwise only
 * the second is used, as a direct video URL.
 */
package app.brand.ui

import app.brand.ProductBrandViewModel
import app.featureflags.FeatureFlag
import app.models.VideoSource
import app.navigation7.NavigationAction

class BillywigVideoHandler(private val viewModel: ProductBrandViewModel) : (String, String) -> Unit {
    override operator fun invoke(p1: String, p2: String) {
        val videoSource = if (this.viewModel.featureFlagEnabledUseCase(FeatureFlag.BLUE_BILLYWIG_VIDEO)) {
            VideoSource.SelnoRix(p1)
        } else {
            VideoSource.Default(directVideoUrl = p2)
        }
        this.viewModel.events.post(NavigationAction.VideoPlayer(videoSource))
    }
}
