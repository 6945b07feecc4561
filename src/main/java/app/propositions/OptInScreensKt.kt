/*
 * Builds an opt-in screen in Jetpack Compose: a scrolling list of two fixed texts and one row per
 * proposition, with the opt-in and terms buttons pinned in the bottom bar and a back button
 * floating over the list. OptInScreen picks one horizontal padding from the screen size and passes
 * it to both the bottom bar and each list item, so their content lines up. The three callbacks are
 * only forwarded to the buttons that fire them.
 */
package app.propositions

import com.eldevex.albertheijn.R

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.components.PrimaryButton
import androidx.compose.material3.Scaffold
import app.ui.components.Surface
import app.ui.components.TextLinkButton
import app.label.text.ResourceString
import app.order2.DeliveryHelper
import app.windowsize.ScreenSize
import app.ui.theme3.LocalColors
import app.ui.theme3.LocalDimens
import app.ui.theme3.LocalTypography
import app.design.utils.resources

@Composable
fun OptInScreen(
    screenSize: ScreenSize,
    propositions: List<ResourceString>,
    termsText: String?,
    onOptInClicked: () -> Unit,
    onTermsAndConditionsButtonClick: (String) -> Unit,
    onBackButtonClick: () -> Unit
) {
    // The when covers every ScreenSize, so padding is always set: XSmall or Small gets spacingM,
    // Medium and larger get spacingL.
    val horizontalPadding = when (screenSize) {
        ScreenSize.XSmall, ScreenSize.Small -> LocalDimens.current.spacingM
        ScreenSize.Medium, ScreenSize.Large, ScreenSize.XLarge -> LocalDimens.current.spacingL
    }
    val contentPadding = PaddingValues(horizontal = horizontalPadding)
    // This call sits directly in the composable body, so it runs every time OptInScreen composes.
    DeliveryHelper.installViewListener(false)
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        bottomBar = {
            TermsAndConditionsButton(
                padding = contentPadding,
                onOptInClicked = onOptInClicked,
                onTermsAndConditionsClick = onTermsAndConditionsButtonClick,
                termsText = termsText
            )
        },
        content = { innerPadding ->
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(innerPadding),
            ) {
                // Remembering the list state keeps the scroll position across recompositions.
                val listState = rememberLazyListState()
                LazyColumn(state = listState) {
                    // FooterText is the first list item, placed above BodyText.
                    item {
                        FooterText(contentPadding)
                    }
                    item {
                        BodyText(contentPadding)
                    }
                    // Each proposition adds one row, so an empty list shows only the two texts.
                    items(propositions) { proposition ->
                        PropositionRow(contentPadding, proposition)
                    }
                }
                // BackButton comes after the LazyColumn in the Box, so it is drawn on top of the
                // list at the Box's top-start corner.
                BackButton(onBackButtonClick)
            }
        }
    )
}

@Composable
fun Logo() {
    // FillWidth scales the image to the full width. The height is capped at 180dp, and
    // BottomCenter keeps the bottom of the image in view when the cap crops it.
    Image(
        painter = painterResource(id = R.drawable.ic_product_apoteket_logo_icon),
        contentDescription = null,
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(max = 180.dp),
        alignment = Alignment.BottomCenter,
        contentScale = ContentScale.FillWidth
    )
}

/**
 * When termsText is not null, that string is what the terms callback receives. The opt-in button
 * calls its callback with no argument.
 */
@Composable
fun TermsAndConditionsButton(
    padding: PaddingValues,
    onOptInClicked: () -> Unit,
    onTermsAndConditionsClick: (String) -> Unit,
    termsText: String?
) {
    // navigationBarsPadding lifts the bar clear of the system navigation bar, and the 8dp
    // elevation sets it apart from the scrolling list.
    Surface(
        modifier = Modifier.navigationBarsPadding(),
        color = LocalColors.current.surface,
        elevation = 8.dp
    ) {
        // The shared horizontal padding is applied first, then spacingM above and below, with
        // spacingS between the two buttons.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(padding)
                .padding(vertical = LocalDimens.current.spacingM),
            verticalArrangement = Arrangement.spacedBy(LocalDimens.current.spacingS),
            horizontalAlignment = Alignment.Start
        ) {
            PrimaryButton(
                onClick = onOptInClicked,
                modifier = Modifier.fillMaxWidth(),
                content = ButtonSingletons.primaryButton
            )
            // The terms link only opens when a terms text is available
            TextLinkButton(
                { termsText?.let(onTermsAndConditionsClick) },
                Modifier.fillMaxWidth(),
                containerColor = Color.Transparent,
                content = ButtonSingletons.textLinkButton
            )
        }
    }
}

@Composable
fun PropositionRow(padding: PaddingValues, proposition: ResourceString) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(padding)
            .padding(vertical = LocalDimens.current.spacingS),
        horizontalArrangement = Arrangement.spacedBy(LocalDimens.current.spacingM, Alignment.Start),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(id = R.drawable.ic_qrcode),
            contentDescription = null
        )

        Text(
            text = proposition.resolve(resources()),
            style = LocalTypography.current.bodyLarge,
        )
    }
}

@Composable
fun BackButton(onBackButtonClick: () -> Unit) {
    // Modifier order matters here. Status bar padding and spacingM come first, so the background
    // is drawn only over the 38dp square that size gives, and RoundedCornerShape(50) turns that
    // square into a circle.
    IconButton(
        onClick = onBackButtonClick,
        modifier = Modifier
            .statusBarsPadding()
            .padding(LocalDimens.current.spacingM)
            .background(LocalColors.current.surface, RoundedCornerShape(50))
            .size(38.dp),
        content = ButtonSingletons.backIcon
    )
}

@Composable
fun BodyText(padding: PaddingValues) {
    Text(
        text = stringResource(R.string.product_app_optin_body_text),
        modifier = Modifier
            .padding(padding)
            .padding(top = LocalDimens.current.spacingXs, bottom = LocalDimens.current.spacingM),
        style = LocalTypography.current.bodyLarge
    )
}

@Composable
fun FooterText(padding: PaddingValues) {
    // Unlike BodyText, this text has only top padding and uses the labelLarge style.
    Text(
        text = stringResource(R.string.product_app_optin_footer_text),
        modifier = Modifier
            .padding(padding)
            .padding(top = LocalDimens.current.spacingXs),
        style = LocalTypography.current.labelLarge
    )
}
