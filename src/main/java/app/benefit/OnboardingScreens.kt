/*
 * Renders the onboarding screen and swaps its body by OnboardingUiState. Loading shows a scrolling
 * column of header, info text, benefit list, legal links and FAQ, with an opt-in button pinned in
 * the bottom bar. Error shows a centered generic error with a retry button, and Success shows the
 * success screen. One horizontal padding, chosen from the screen size, is shared by the content,
 * the error view and the opt-in button. The suppression lets this file reference declarations that
 * Compose marks internal, such as WindowInsetsHolder.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.benefit

import com.eldevex.albertheijn.R

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsetsHolder
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.design.utils.pxToDp
import app.ui.components.AppScaffold
import app.ui.components.CampaignInfo
import app.ui.components.NavigationBack
import app.ui.components.RetryButton
import app.ui.components.TopBar
import app.windowsize.ScreenSize
import app.ui.theme3.ThemeLocals
import nl.ah.appie.evlenia.presentation.onboarding.OnboardingUiState

/**
 * FaqSection sits outside the inner column, so the horizontal contentPadding and the large/medium
 * vertical spacing apply only to the header-to-legal-links part, while the FAQ gets only the
 * scaffold padding.
 */
@Composable
private fun OnboardingContent(
    screenSize: ScreenSize,
    paddingValues: PaddingValues,
    contentPadding: PaddingValues,
    onTermsClick: () -> Unit,
    onPrivacyClick: () -> Unit,
    onFaqInteraction: (PromoAction) -> Unit,
) {
    val scrollState = rememberScrollState()
    // Padding comes before verticalScroll, so the scaffold's inner padding (the top bar and, while
    // loading, the opt-in bar) insets the scroll viewport itself, and scrolled content never
    // slides under either bar.
    Column(
        modifier = Modifier
            .padding(paddingValues = paddingValues)
            .fillMaxSize()
            .verticalScroll(state = scrollState),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Column(
            modifier = Modifier
                .padding(paddingValues = contentPadding)
                .padding(
                    top = ThemeLocals.spacings.current.large,
                    bottom = ThemeLocals.spacings.current.medium,
                ),
            verticalArrangement = Arrangement.spacedBy(space = ThemeLocals.spacings.current.medium),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            RedeemHeader()
            InfoText()
            // The stamps' categories and the legal links, as the purchase stamps information tab
            // (app.callbacks2.FooterSection) shows them.
            BenefitList()
            drawTermsAndPrivacy(
                onTermsClick = onTermsClick,
                onPrivacyClick = onPrivacyClick,
            )
        }
        FaqSection(
            screenSize = screenSize,
            onFaqInteraction = onFaqInteraction,
        )
    }
}

/**
 * Error layout centered in the available space. The retry button is fixed at 168 dp wide, and both
 * of its click callbacks are wired to onRetryClick, so either path reaches the same handler.
 */
@Composable
private fun MessageContent(
    progressButtonViewData: CampaignInfo,
    contentPadding: PaddingValues,
    onRetryClick: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(paddingValues = contentPadding),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Image(
            painter = painterResource(R.drawable.icn_error_green),
            contentDescription = null,
        )
        Text(
            modifier = Modifier.padding(top = ThemeLocals.spacings.current.medium),
            text = stringResource(R.string.error_generic_title),
            color = ThemeLocals.colors.current.textPrimary,
            textAlign = TextAlign.Center,
            style = ThemeLocals.typography.current.headline,
        )
        Text(
            modifier = Modifier.padding(top = ThemeLocals.spacings.current.mediumLarge),
            text = stringResource(R.string.error_generic_message),
            textAlign = TextAlign.Center,
            style = ThemeLocals.typography.current.body,
        )
        RetryButton(
            modifier = Modifier
                .padding(vertical = ThemeLocals.spacings.current.medium)
                .width(168.dp),
            onClick = onRetryClick,
            onRetryClicked = onRetryClick,
            viewData = progressButtonViewData,
        )
    }
}

@Composable
fun OnboardingScreen(
    screenSize: ScreenSize,
    viewState: OnboardingUiState,
    progressButtonViewData: CampaignInfo,
    onCloseClick: () -> Unit,
    onTermsClick: () -> Unit,
    onPrivacyClick: () -> Unit,
    onOptInClick: () -> Unit,
    onRetryClick: () -> Unit,
    onFaqInteraction: (PromoAction) -> Unit,
    onSuccessScreenDisplayed: () -> Unit,
    onToOverviewClicked: () -> Unit,
) {
    // For example, a large screen gets extraLarge on both left and right, and any other size gets
    // large. The same PaddingValues is reused by the opt-in button so its edges line up with the
    // content.
    val horizontalPadding = if (screenSize.isLarge()) {
        ThemeLocals.spacings.current.extraLarge
    } else {
        ThemeLocals.spacings.current.large
    }
    val contentPadding = PaddingValues(horizontal = horizontalPadding)
    val windowInsets = WindowInsetsHolder.current()
    val density = LocalDensity.current
    // Converts the navigation bar's bottom inset from pixels to dp. The Success branch ignores the
    // scaffold padding, so this is the only bottom inset this code gives the success screen.
    val bottomSpace = pxToDp(windowInsets.navigationBars.insets.bottom)
    AppScaffold(
        modifier = Modifier
            .fillMaxSize()
            .statusBarsPadding(),
        topBar = {
            TopBar(
                title = {},
                navigationIcon = { NavigationBack(onClosePressed = onCloseClick) },
                elevation = 0.dp,
            )
        },
        bottomBar = {
            if (viewState is OnboardingUiState.Loading) {
                // The opt-in button exists only in the Loading state, the same state that shows
                // OnboardingContent, so Error and Success have no bottom bar and the scaffold adds
                // no bottom padding for one.
                OptInButtonSection(
                    progressButtonViewData = progressButtonViewData,
                    paddingValues = contentPadding,
                    onOptInClick = onOptInClick,
                )
            }
        },
    ) {
        // Error takes its button view data from the state rather than from the
        // progressButtonViewData parameter. Any state not matched here renders an empty body under
        // the top bar.
        when (viewState) {
            is OnboardingUiState.Loading -> OnboardingContent(
                screenSize = screenSize,
                paddingValues = it,
                contentPadding = contentPadding,
                onTermsClick = onTermsClick,
                onPrivacyClick = onPrivacyClick,
                onFaqInteraction = onFaqInteraction,
            )

            is OnboardingUiState.Error -> MessageContent(
                progressButtonViewData = viewState.buttonViewData,
                contentPadding = contentPadding,
                onRetryClick = onRetryClick,
            )

            is OnboardingUiState.Success -> {
                DisplaySuccessScreen(
                    modifier = Modifier.padding(bottom = bottomSpace),
                    onSuccessScreenDisplayed = onSuccessScreenDisplayed,
                    onToOverviewClicked = onToOverviewClicked,
                )
            }

            else -> {}
        }
    }
}
