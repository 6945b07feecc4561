/*
 * Shows an introduction bottom sheet with a centred title, a list of bullet rows and a single
 * button. showGetStartedSheet hosts the sheet and wraps the caller's click so that it goes through
 * the sheet scope's dismiss. showSheetBody lays out the content, and showPlaceholderItem draws one
 * bullet. Every text is a UiText resolved against the app resources during composition.
 */
package campaign.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.compose.utils.defaultSheetConfig
import androidx.compose.ui.res.dimensionResource
import app.design.utils.resources
import app.label.text.UiText
import app.scratching.BelvaTraIntroductionViewData as IntroductionViewData
import app.ui.components.AppBottomSheet
import app.ui.components.TypedButton as AppButton
import app.ui.components.ButtonVariant
import app.ui.theme3.LocalSpacing
import app.ui.theme3.LocalTypography
import app.ui.theme3.LocalShapes

/**
 * onClose is passed as the sheet's dismiss-request handler, so the caller decides what closing
 * means.
 */
@Composable
fun showGetStartedSheet(viewData: IntroductionViewData, onClose: () -> Unit, onGetStartedClick: () -> Unit) {
    AppBottomSheet(
        onDismissRequest = onClose,
        sheetConfig = defaultSheetConfig(),
    ) { bottomSheetScope ->
        val onClick = remember(bottomSheetScope, onGetStartedClick) {
            { bottomSheetScope.dismiss(onGetStartedClick) }
        }
        // The remembered lambda is rebuilt only when the scope or the callback changes, and it
        // hands onGetStartedClick to dismiss rather than calling it directly.
        showSheetBody(viewData = viewData, onGetStartedClick = onClick)
    }
}

@Composable
private fun showSheetBody(viewData: IntroductionViewData, onGetStartedClick: () -> Unit) {
    // The same dimension resource caps the width of the column, the button and each bullet row, so
    // they line up on wide screens.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .widthIn(max = dimensionResource(2131165625))
            .padding(
                horizontal = LocalSpacing.current.contentSpacing,
                vertical = LocalSpacing.current.sectionSpacing
            ),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = viewData.title.resolve(resources()),
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Center,
            style = LocalTypography.current.titleLarge
        )
        // One row is added for each entry in viewData.bullets, with contentSpacing between rows;
        // an empty list adds no rows and leaves only the padding.
        LazyColumn(
            modifier = Modifier.padding(vertical = LocalSpacing.current.sectionSpacing),
            verticalArrangement = Arrangement.spacedBy(LocalSpacing.current.contentSpacing)
        ) {
            items(viewData.bullets) { item ->
                showPlaceholderItem(item = item)
            }
        }
        // The button has a fixed height of 48dp and uses the tertiary variant with the large
        // shape.
        AppButton(
            variant = ButtonVariant.TERTIARY,
            onClick = onGetStartedClick,
            modifier = Modifier
                .widthIn(max = dimensionResource(2131165625))
                .fillMaxWidth()
                .height(48.dp),
            shape = LocalShapes.current.large
        ) {
            Text(
                text = viewData.button.resolve(resources()),
                style = LocalTypography.current.labelLarge
            )
        }
    }
}

@Composable
private fun showPlaceholderItem(item: UiText) {
    // Each bullet is an icon followed by its text, centred vertically with itemSpacing between
    // them.
    Row(
        modifier = Modifier
            .widthIn(max = dimensionResource(2131165625))
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(LocalSpacing.current.itemSpacing),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The drawable keeps its own colours.
        Icon(
            painter = painterResource(2131231414),
            contentDescription = null,
            tint = Color.Unspecified
        )
        // Bullet text uses headlineLarge, a larger style than the sheet's title.
        Text(
            text = item.resolve(resources()),
            style = LocalTypography.current.headlineLarge
        )
    }
}
