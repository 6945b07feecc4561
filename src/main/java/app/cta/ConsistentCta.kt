package app.cta

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.buttons2.IconText
import app.ui.components.TypedButton
import app.ui.theme3.LocalColors
import app.ui.theme3.LocalSpacing
import app.ui.theme3.LocalTypography
import ixnobex.PrimaryButtonViewData

/**
 * The flex page's sticky call to action: once a sticky marketing header has scrolled out of view,
 * its title, subtitle and primary button stay at the bottom of the page. A tap reports the sticky
 * button event (title, subtitle, the button's external flag, the button) and then opens the
 * button's link.
 */
@Composable
fun BoxScope.ConsistentCta(
    title: String,
    subtitle: String,
    primaryButton: PrimaryButtonViewData,
    onButtonClicked: (String, Boolean) -> Unit,
    onPrimaryButtonClickEvent: (String, String, Boolean, PrimaryButtonViewData) -> Unit,
) {
    Column(
        modifier = Modifier
            .align(Alignment.BottomCenter)
            .fillMaxWidth()
            .background(LocalColors.current.background)
            .padding(LocalSpacing.current.medium),
    ) {
        if (title.isNotEmpty()) Text(text = title, style = LocalTypography.current.titleMedium)
        if (subtitle.isNotEmpty()) Text(text = subtitle, style = LocalTypography.current.bodyMedium)
        TypedButton(
            variant = primaryButton.type,
            onClick = {
                onPrimaryButtonClickEvent(title, subtitle, primaryButton.isExternalLink, primaryButton)
                onButtonClicked(primaryButton.link, primaryButton.isExternalLink)
            },
            modifier = Modifier.fillMaxWidth().padding(top = LocalSpacing.current.small),
        ) {
            IconText(text = primaryButton.title, showIcon = primaryButton.isExternalLink)
        }
    }
}
