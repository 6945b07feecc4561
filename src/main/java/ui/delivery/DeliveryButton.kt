/*
 * Draws a full-width rounded button whose content is the icon and hint text from
 * DeliveryButtonContent, taking its colors and spacing from the theme locals.
 */
package ui.delivery

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.search3.SearchBarViewData
import app.ui.theme3.LocalColors
import app.ui.theme3.LocalSpacings

@Composable
fun DeliveryButton(
    modifier: Modifier,
    viewData: SearchBarViewData,
    onClick: () -> Unit,
) {
    // Height is at least 40dp but can grow with the text; vertical content padding is zero, so the
    // text's own vertical padding sets the spacing.
    Button(
        onClick = { onClick() },
        modifier = modifier
            .fillMaxWidth()
            .heightIn(min = 40.dp),
        shape = RoundedCornerShape(24.dp),
        colors = ButtonDefaults.buttonColors(containerColor = LocalColors.current.buttonBackground),
        contentPadding = PaddingValues(horizontal = LocalSpacings.current.horizontalSpacing, vertical = 0.dp),
    ) {
        DeliveryButtonContent(viewData)
    }
}
