/*
 * Draws an ingredient list with a small circular icon in front of it, in a row inside a column.
 */
package app.bubble.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.recipe.viewdata.IngredientListViewData
import app.ui.theme3.ThemeLocals
import app.ui.render.IngredientList

/**
 * Built from PlaceholderColorFactory on first read, then the same color is reused as the icon tint
 * in every row.
 */
val color = lazy(PlaceholderColorFactory)

@Composable
fun ProductRow(
  modifier: Modifier,
  viewData: IngredientListViewData,
) {
  // With no ingredients nothing is emitted, so the row takes no space.
  if (viewData.ingredients.isEmpty()) return
  Column(modifier) {
    Row {
      // The icon is 32dp with a circular background; padding applied after the background insets
      // the glyph inside that circle.
      Icon(
        painter = painterResource(2131232005),
        contentDescription = null,
        modifier = Modifier
          .size(32.dp)
          .background(ThemeLocals.colors.current.backgroundColor, CircleShape)
          .padding(ThemeLocals.spacings.current.xsmall),
        tint = color.value,
      )
      IngredientList(Modifier, viewData)
    }
  }
}
