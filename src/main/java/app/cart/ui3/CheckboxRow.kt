/*
 * Renders a card-styled row with a title, a subtitle and a trailing checkbox. The checked state
 * comes from the caller, and taps only call onCheckedClicked. The box therefore changes only when
 * the caller recomposes with a new isChecked.
 */
package app.cart.ui3

import com.eldevex.albertheijn.R

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.semantics
import design.AppTheme

/**
 * Has no internal state, so repeated taps with an unchanged isChecked leave the checkbox as it is.
 */
@Composable
fun checkboxRow(
  modifier: Modifier = Modifier,
  isChecked: Boolean,
  onCheckedClicked: () -> Unit,
) {
  // The outer Column carries only the caller's modifier, and its single child is the card row. In
  // that row, background comes before padding, so the rounded fill also covers the spaceCard
  // inset.
  Column(
    modifier = modifier,
  ) {
    // The row is announced as one node; the click is handled on the checkbox itself.
    Row(
      modifier = Modifier
        .background(AppTheme.colors.cardBackground, RoundedCornerShape(AppTheme.dimens.spaceSmall))
        .padding(AppTheme.dimens.spaceCard)
        .fillMaxWidth()
        .semantics(mergeDescendants = true) {},
      horizontalArrangement = Arrangement.End,
      verticalAlignment = Alignment.CenterVertically,
    ) {
      // weight(1f) gives the texts all the width left after the checkbox, which pushes the
      // checkbox to the end. Long texts wrap instead of squeezing it.
      Column(modifier = Modifier.weight(1f)) {
        Text(
          text = stringResource(id = R.string.CartScreen_SortByCheckbox),
          color = AppTheme.colors.textPrimary,
          style = AppTheme.typography.label,
        )
        // The subtitle sits spaceSmall below the title and uses the smaller sub style with the
        // same primary color.
        Text(
          text = stringResource(id = R.string.CartScreen_SortByCheckboxSubtitle),
          modifier = Modifier.padding(top = AppTheme.dimens.spaceSmall),
          color = AppTheme.colors.textPrimary,
          style = AppTheme.typography.sub,
        )
      }
      // onCheckedChange is null, so the Checkbox itself does not react to taps. The clickable
      // modifier below handles them with no ripple and reports the Checkbox role.
      Checkbox(
        checked = isChecked,
        onCheckedChange = null,
        modifier = Modifier.clickable(
          interactionSource = remember { MutableInteractionSource() },
          indication = null,
          role = Role.Checkbox,
          onClick = { onCheckedClicked() },
        ),
        colors = CheckboxDefaults.colors(
          checkedColor = AppTheme.colors.checkboxChecked,
          uncheckedColor = AppTheme.colors.checkboxUnchecked,
          checkmarkColor = AppTheme.colors.checkmark,
        ),
      )
    }
  }
}
