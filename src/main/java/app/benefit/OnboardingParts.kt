package app.benefit

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.ui.components.ButtonVariant
import app.ui.components.TypedButton
import app.ui.theme3.ThemeLocals
import com.eldevex.albertheijn.R

// the parts of the purchase stamps onboarding (OnboardingScreen) that stand
// nowhere in the tree, written from their calls there.

/** The onboarding's title. */
@Composable
internal fun RedeemHeader() {
    Text(
        modifier = Modifier.fillMaxWidth(),
        text = stringResource(R.string.purchase_stamp_onboarding_title),
        color = ThemeLocals.colors.current.textPrimary,
        textAlign = TextAlign.Center,
        style = ThemeLocals.typography.current.headline,
    )
}

/** What signing up for purchase stamps does, under the title. */
@Composable
internal fun InfoText() {
    Text(
        modifier = Modifier.fillMaxWidth(),
        text = stringResource(R.string.purchase_stamp_onboarding_text),
        textAlign = TextAlign.Center,
        style = ThemeLocals.typography.current.body,
    )
}

/**
 * Shown once the member is signed up: reports that it was shown (once per entry into the state) and offers the
 * way to the stamps overview.
 */
@Composable
internal fun DisplaySuccessScreen(
    modifier: Modifier = Modifier,
    onSuccessScreenDisplayed: () -> Unit,
    onToOverviewClicked: () -> Unit,
) {
    LaunchedEffect(Unit) { onSuccessScreenDisplayed() }
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(ThemeLocals.spacings.current.large),
        verticalArrangement = Arrangement.spacedBy(ThemeLocals.spacings.current.medium, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = stringResource(R.string.purchase_stamp_onboarding_success_title),
            color = ThemeLocals.colors.current.textPrimary,
            textAlign = TextAlign.Center,
            style = ThemeLocals.typography.current.headline,
        )
        Text(
            text = stringResource(R.string.purchase_stamp_onboarding_success_text),
            textAlign = TextAlign.Center,
            style = ThemeLocals.typography.current.body,
        )
        TypedButton(ButtonVariant.PRIMARY, onToOverviewClicked, Modifier.fillMaxWidth()) {
            Text(text = stringResource(R.string.purchase_stamp_onboarding_to_overview))
        }
    }
}
