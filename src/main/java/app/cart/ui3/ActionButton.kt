/*
 * Draws a 40 dp circular button whose icon and spoken description switch with isSelected. The
 * caller owns the selection state and only receives taps through onClick.
 */
package app.cart.ui3

import com.eldevex.albertheijn.R

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.recipe2.RecipeViewDataUtils
import app.ui.theme3.ThemeLocals

@Composable
fun actionButton(
  modifier: Modifier = Modifier,
  isSelected: Boolean,
  onClick: () -> Unit,
) {
  // The background and clickable come after the caller's modifier and the size, so the circle and
  // the ripple share that 40 dp box. The ripple is unbounded, so it is not clipped to the circle.
  // The interaction source is remembered so it persists across recompositions.
  Row(
    horizontalArrangement = Arrangement.Center,
    verticalAlignment = Alignment.CenterVertically,
    modifier = modifier
      .size(40.dp)
      .background(ThemeLocals.colors.current.actionBackground(), CircleShape)
      .clickable(
        interactionSource = remember { MutableInteractionSource() },
        indication = ripple(bounded = false),
        onClick = onClick,
      ),
  ) {
    // The drawable id and isSelected go to selectablePainter together, so one call gives the
    // painter for either state. Color.Unspecified keeps the drawable's own colors instead of
    // tinting them.
    Icon(
      painter = RecipeViewDataUtils.selectablePainter(2131231997, isSelected),
      contentDescription =
        if (isSelected) {
          // When selected, the description offers the remove action. Otherwise the branch below
          // offers the mark action.
          stringResource(R.string.recipes_selector_remove_dont_buy)
        } else {
          stringResource(R.string.recipes_selector_mark_dont_buy)
        },
      modifier = Modifier.size(20.dp),
      tint = Color.Unspecified,
    )
  }
}
