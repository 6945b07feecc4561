/*
 * Overlays a recipe summary on the bottom of a Box. The left half shows an optional label and the
 * ingredient summary. The right half holds the select button, which sends taps to onClick.
 */
package app.cart.ui3

import com.eldevex.albertheijn.R

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.ui.labeled.LabeledCard
import app.recipe.viewdata.RecipeDetailViewData
import app.label.text.ResourceString
import app.ui.theme3.ThemeLocals

@Composable
fun recipeCard(
  modifier: Modifier,
  recipe: RecipeDetailViewData,
  onClick: () -> Unit,
) {
  Box(modifier) {
    // The caller's modifier is applied to the Box only, so any size or padding from the caller
    // applies once.
    Row(
      modifier = Modifier
        .align(Alignment.BottomCenter)
        .padding(ThemeLocals.spacings.current.inset()),
      verticalAlignment = Alignment.Bottom,
    ) {
      Column(Modifier.weight(1f)
      ) {
        // No label appears when showsLabel is false. When it is true, hasLabelCard picks between
        // the premium tag card and an active status icon.
        if (recipe.showsLabel) {
          if (recipe.hasLabelCard) {
              LabeledCard(
                ResourceString(R.string.mix_your_soup_inspiration_feed_premium_tag_title, null),
                ResourceString(R.string.mix_your_soup_inspiration_feed_premium_tag_text, null),
                colorResource = ThemeLocals.colors.current.labelBackground(),
                modifier = Modifier.padding(
                  vertical = ThemeLocals.spacings.current.labelGap(),
                ),
              )
          }  else {
            statusIcon(isActive = true)
          }
        }

        // The gap spacer is drawn whether or not a label shows, so the summary keeps the same
        // offset from whatever sits above it.
        Spacer(Modifier.height(ThemeLocals.spacings.current.gap()))
        // IngredientRow receives null first and the summary's current value.
        IngredientRow(null, recipe.summary.value)
      }
      // Both columns take weight 1f, so they split the row width equally, and End alignment pins
      // the button to the right edge.
      Column(
        Modifier.weight(1f),
        horizontalAlignment = Alignment.End,
      ) {
        // isSelected comes straight from the view data, so the icon changes only when a new recipe
        // value arrives.
        actionButton(isSelected = recipe.isSelected, onClick = onClick)
      }
    }
  }
}
