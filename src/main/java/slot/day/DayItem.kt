/*
 * Draws one day cell as a centered column: the resolved date label, then the price label if
 * present and not blank. Its minimum size comes from dimension resources scaled by the font scale,
 * so larger text still fits. A selected day gets a filled background. An unselected day is passed
 * the outline border from ConditionalModifier. Tapping anywhere in the cell calls onClickListener,
 * and the semantics block sets the accessible description.
 */
package slot.day

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.dimensionResource
import app.blueberry.tokens.ShapeDefaults
import app.design.utils.conditionalModifier
import androidx.compose.ui.semantics.semantics
import app.slots2.DayViewData
import app.ui.theme3.LocalColors
import app.ui.theme3.LocalTypography

@Composable
fun DayItem(
    viewData: DayViewData,
    onClickListener: () -> Unit,
    modifier: Modifier = Modifier
) {
    val resources = LocalContext.current.resources
    // For example, if the resource were 60 dp, a font scale of 1.5 would give a 90 dp minimum
    // width.
    val widthDp = dimensionResource(2131166354) * LocalContext.current.resources.configuration.fontScale
    // Height gets an extra 1.1 factor on top of the font scale.
    val heightDp = dimensionResource(2131166353) * LocalContext.current.resources.configuration.fontScale * 1.1f
    val colors = if (viewData.isSelected) LocalColors.current.selectedBackground else Color.Transparent
    val outlineColors = LocalColors.current.outline
    // Modifier order matters: clip comes after background and border but before clickable, so the
    // press indication stays within the shape. Padding comes after clickable, so the padded area
    // still responds to taps. The caller's modifier is appended last.
    Column(
        modifier = Modifier
            .sizeIn(minWidth = widthDp, minHeight = heightDp)
            .background(colors, ShapeDefaults.shapes.small)
            .conditionalModifier(!viewData.isSelected) { ConditionalModifier(outlineColors)(this) }
            .clip(ShapeDefaults.shapes.small)
            .clickable { onClickListener() }
            .padding(top = 8.dp, bottom = 8.dp)
            .semantics(mergeDescendants = false, properties = ContentDescriptionSetter(viewData, resources))
            .then(modifier),
        verticalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        val dateText = viewData.dateLabel.resolve(resources)
        Text(
            text = dateText,
            color = LocalColors.current.textPrimary,
            textAlign = TextAlign.Center,
            style = LocalTypography.current.headlineLarge()
        )
        val priceText = viewData.priceLabel?.resolve(resources)

        // A null or blank price renders no second Text, leaving only the date.
        priceText?.takeIf { it.isNotBlank() }?.let {
            Text(
                text = priceText,
                color = LocalColors.current.textSecondary,
                textAlign = TextAlign.Center,
                style = LocalTypography.current.headlineMedium()
            )
        }
    }

}
