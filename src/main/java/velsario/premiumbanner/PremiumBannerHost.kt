/*
 * Shows a premium banner inside an animated area that expands and fades in when banner data is
 * present and shrinks and fades out when it is null. The banner is built from a Context by a
 * lambda that creates a PremiumBannerView and binds the data. That lambda is passed as the first
 * argument to AdvertisementSurface.
 */
package velsario.premiumbanner

import advertisement.AdvertisementSurface
import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.banner2.PremiumBannerView
import app.banner2.PremiumBannerViewData

@Composable
fun Modifier.showPremiumBanner(banner: PremiumBannerViewData?) =
    AnimatedVisibility(
        visible = banner != null,
        modifier = this,
        enter = expandVertically() + fadeIn(),
        exit = shrinkVertically() + fadeOut(),
    ) {
        val modifier = Modifier.fillMaxWidth(1.0f)
        // Keyed on banner, so a new factory lambda is made only when the banner data changes.
        val multiActionHandler = remember(
            banner,
        ) { { context: Context -> PremiumBannerView(context).apply { bind(banner) } } }
        AdvertisementSurface(
            multiActionHandler,
            modifier,
            null,
        )
    }
