package app.compose.generated

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.buttons2.IconText
import app.ui.components.TypedButton
import app.ui.theme3.LocalSpacing
import ixnobex.PrimaryButtonViewData
import ixnobex.ShopHeaderViewData

/**
 * A flex page's shop header: its background (as the marketing header draws it), title, optional
 * subtitle and optional button; the button reports the header with its button.
 */
@Composable
fun ShopHeader(
    modifier: Modifier,
    viewData: ShopHeaderViewData,
    onClick: (ShopHeaderViewData, PrimaryButtonViewData?) -> Unit,
) {
    Column(modifier = modifier) {
        showViewData(viewData.backgroundViewData)
        Column(modifier = Modifier.padding(horizontal = LocalSpacing.current.medium)) {
            showTitle(viewData.title)
            showSubtitle(viewData.subtitle)
            viewData.buttonViewData?.let { button ->
                TypedButton(
                    variant = button.type,
                    onClick = { onClick(viewData, button) },
                    modifier = Modifier.fillMaxWidth().padding(top = LocalSpacing.current.small),
                ) {
                    IconText(text = button.title, showIcon = button.isExternalLink)
                }
            }
        }
    }
}
