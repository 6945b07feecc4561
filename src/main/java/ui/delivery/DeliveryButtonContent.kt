/*
 * Fills a button's row with a leading icon and a text from the search bar view data; as a RowScope
 * extension, it can be called only inside a Row-based parent such as Button.
 */
package ui.delivery

import com.eldevex.albertheijn.R

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import app.search3.SearchBarViewData
import app.ui.theme3.LocalColors
import app.ui.theme3.LocalSpacings
import app.ui.theme3.LocalTypography

@Composable
internal fun RowScope.DeliveryButtonContent(
    viewData: SearchBarViewData,
) {
    // The icon is decorative, with a null description, and is tinted with the theme text color,
    // while the label uses the button text color.
    Icon(
        painter = painterResource(R.drawable.ic_supercharge_chicken_icon_zonal_1),
        contentDescription = null,
        modifier = Modifier
            .wrapContentSize()
            .padding(end = LocalSpacings.current.horizontalSpacing),
        tint = LocalColors.current.text,
    )

    // The hint text is resolved to a string with the resources of the composition's current
    // context.
    val context = LocalContext.current
    Text(
        text = viewData.searchFieldHintText.resolve(context.resources),
        modifier = Modifier
            .padding(vertical = LocalSpacings.current.verticalSpacing)
            .fillMaxWidth(),
        style = LocalTypography.current.titleMedium.copy(color = LocalColors.current.buttonText),
    )
}
