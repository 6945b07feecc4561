/*
 * Builds the promo screen in Compose: promoContent wraps the body in an AppieSurface with
 * promoTopBar on top and picks the body from BelbetorPromoState. Loading shows showDateMessage,
 * while BelbetorNotAvailable shows promoScreenButton, a scrollable centered column with a looping
 * Lottie animation, two texts and a primary button. Callbacks pass down from the caller, and only
 * remembered scroll and animation state is kept here.
 */
package belbetor.promo

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.components.AppieSurface
import app.ui.components.PrimaryButton
import app.ui.components.TitledContent
import app.ui.components.showDateMessage
import app.ui.theme3.ThemeLocals
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.google.android.gms.internal.pal.C7_2
import com.eldevex.albertheijn.R

@Composable
internal fun promoScreenButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    scrollState: ScrollState = rememberScrollState()
) {
    Column (
        modifier = Modifier.fillMaxSize().padding(horizontal = C7_2.a()).verticalScroll(scrollState).then(modifier),
        horizontalAlignment =  Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(ThemeLocals.spacings.current.medium(), Alignment.CenterVertically)
    ){
        // lottieComposition stays null until the raw resource is parsed, and both calls below
        // accept that null.
        val lottieComposition by rememberLottieComposition(spec = LottieCompositionSpec.RawRes(R.raw.lottie_chip_refresh))
        val l = animateLottieCompositionAsState(
            composition = lottieComposition,
            iterations = LottieConstants.IterateForever,
        )
        // The lambda reads l.progress only when LottieAnimation invokes it, so each frame's
        // progress is read there instead of in this column's composition; remember(l) keeps one
        // lambda per animation state.
        val progress = remember(l) { { l.progress } }
        LottieAnimation(
            composition = lottieComposition,
            progress = progress,
            modifier = Modifier.size(144.dp)
        )
        Text(
            text = stringResource(id = R.string.should_be_translated_shop_start_message_feedback_text),
            color = ThemeLocals.colors.current.textSecondary(),
            style = ThemeLocals.typography.current.labelSmall(),
            textAlign = TextAlign.Center
        )
        Text(
            text = stringResource(id = R.string.should_be_translated_shop_start_message_action_text),
            style = ThemeLocals.typography.current.headlineLarge(),
            textAlign = TextAlign.Center
        )

        // onClick is whatever the caller passes; promoContent passes onOpenWifiSettings.
        PrimaryButton(onClick = onClick,
            modifier = Modifier.padding(top = ThemeLocals.spacings.current.medium()),
            content = BelbetorPromoComposables.buttonLambda)

    }
}

@Composable
internal fun promoTopBar(onClose: () -> Unit){
    // The shared title text fills the title slot, and a close IconButton wired to onClose fills
    // the content slot.
    TitledContent(
        title = BelbetorPromoComposables.loadingLambda,
        content = {
            IconButton(
                onClick = onClose,
                content = BelbetorPromoComposables.snackbarLambda
            )
        }
    )
}

@Composable
internal fun promoContent(
    viewData: BelbetorPromoState,
    onClose: () -> Unit,
    onOpenWifiSettings: () -> Unit,
    modifier: Modifier = Modifier){
    // The caller's modifier goes to the surface, while the body Box applies the paddings the
    // surface hands in and fills the rest.
    AppieSurface(
        modifier = modifier ,
        topBar = { promoTopBar(onClose) },
        content = { paddings ->
            Box(
                modifier = Modifier
                    .padding(paddings)
                    .fillMaxSize(),
                contentAlignment = Alignment.Center,
            ) {
            // Each state of the sealed interface has its own branch, so a new state needs a branch
            // here too.
            when(viewData) {
                BelbetorPromoState.Loading -> showDateMessage()
                BelbetorPromoState.BelbetorNotAvailable -> promoScreenButton(onClick = onOpenWifiSettings)
            }
            }
        },
    )
}
