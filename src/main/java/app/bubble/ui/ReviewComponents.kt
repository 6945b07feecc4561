package app.bubble.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.theme3.LocalShapes
import garviro.garviRo as GarviRo
import app.ui.theme3.LocalColors
import app.ui.theme3.LocalDimens
import app.ui.theme3.LocalTypography
import uikit.collageDimensions
import app.recipe.viewdata.RecipeVariantViewData
import app.recipe.viewdata.RecipeVariantsViewData

// Review components receive state and emit events, without managing state internally.

// Constants for layout
val SectionPadding = 48.dp

@Composable
fun EmptyIcon() {
  // Fills the whole cell so empty and missing slots keep the collage grid shape.
  Box(
    modifier = Modifier.background(LocalColors.current.background, RectangleShape).fillMaxSize(),
    contentAlignment = Alignment.Center
  ) {
    // Decorative placeholder, so no content description is given to accessibility services.
    Image(painter = painterResource(2131232001), contentDescription = null)
  }
}

@Composable
fun ReviewList(
  list: List<RecipeVariantViewData>
) {
  // derivedStateOf reads a plain List, not state, so the remember is keyed on the list; a new
  // list from the caller is picked up by this remember.
  val images by remember(list) { derivedStateOf { list } }
  // The collage height is fixed at SectionPadding, so only the width decides how many cells fit.
  BoxWithConstraints(
    modifier =
      Modifier
        .height(SectionPadding)
        .clip(LocalShapes.current.medium)
  ) {
    // Number of collage cells that fit the available width
    val cellCount = collageDimensions(maxWidth).second
    // Second element of collageDimensions is taken as the cell count for the current maxWidth;
    // narrower cards get fewer cells.
    GarviRo(
      Modifier.matchParentSize(),
      cellCount,
      images.map { it.images },
      LocalDimens.current.imageSpacing,
      { EmptyIcon() },
      { EmptyIcon() }
    )
  }
}

/**
 * Review card component that displays item data and handles click events. This component follows
 * the unidirectional data flow pattern - it receives state and emits events.
 * @param viewData The variants data to display
 * @param onClick Callback when the item is clicked
 */
@Composable
fun ReviewCard(
  viewData: RecipeVariantsViewData,
  onClick: () -> Unit
) {
  val variants = viewData.variants
  val shape = RoundedCornerShape(LocalDimens.current.cornerRadius)
  // Clipping before clickable keeps the ripple and touch area inside the rounded shape.
  Box(
    modifier =
      Modifier
        .background(LocalColors.current.background, shape)
        .clip(shape)
        .clickable(onClick = onClick),
    contentAlignment = Alignment.Center
  ) {
    Row(
      modifier = Modifier.fillMaxWidth().wrapContentHeight().padding(LocalDimens.current.mediumSpacing)
    ) {
      // Weight 1 lets this row take the leftover width so the trailing navigation icon is never
      // pushed off.
      Row(
        modifier = Modifier.weight(1f).wrapContentHeight(),
        verticalAlignment = Alignment.CenterVertically
      ) {
        ReviewList(variants)

        // Text content
        Column(
          modifier =
            Modifier
              .wrapContentHeight()
              .fillMaxWidth()
              .padding(horizontal = LocalDimens.current.mediumSpacing)
        ) {
          Text(
            text = stringResource(2131954222),
            color = LocalColors.current.textPrimary,
            style = LocalTypography.current.bodyMedium
          )

          // The count is passed both as the plural selector and as the format argument, so zero
          // variants uses the zero or other plural form.
          Text(
            text =
              pluralStringResource(
                2131820606,
                variants.size,
                variants.size
              ),
            color = LocalColors.current.textSecondary,
            style = LocalTypography.current.bodySmall
          )
        }
      }

      // Navigation icon
      Icon(
        painter = painterResource(2131231863),
        contentDescription = null,
        modifier = Modifier.align(Alignment.CenterVertically)
      )
    }
  }
}
