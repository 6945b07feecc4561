/*
 * Draws the consent screen's bottom action sheet: a terms paragraph with one tappable link, then a
 * primary confirm button and an outlined cancel button, stacked and centred on a surface with
 * rounded top corners. It holds no state of its own. Every tap is forwarded to the caller's
 * callbacks, which ConsentRoute wires to the view model. All visible text comes from string
 * resource ids in EnrollmentConfirmationViewData.
 */
package app.compose6

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.ui.components.TypedButton as AppieButton
import app.ui.components.PrimaryButton as AppiePrimaryButton
import app.ui.components.ButtonVariant
import app.ui.components.LinkifiedText
import app.ui.components.Surface
import androidx.compose.ui.res.dimensionResource
import app.ui.shapes.BottomSheetShapes
import app.ui.theme3.ThemeLocals
import enrollment.EnrollmentConfirmationViewData

@Composable
public fun ConsentScreen(
  modifier: Modifier = Modifier,
  data: EnrollmentConfirmationViewData,
  onTermsClicked: () -> Unit,
  onConfirmClicked: () -> Unit,
  onCancelClicked: () -> Unit,
) {
  // fillMaxWidth is appended to the caller's modifier, so the sheet always spans the available
  // width.
  Surface(
    modifier = modifier.fillMaxWidth(),
    color = ThemeLocals.colors.current.surface,
    shape = BottomSheetShapes.default.roundedTop,
  ) {
    Column(
      modifier = Modifier.padding(ThemeLocals.spacings.current.medium).fillMaxWidth(),
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.CenterHorizontally,
    ) {
      // existingLinks pairs a string resource with the terms callback. With underlining off, the
      // link colour is the only visual cue that the text is tappable.
      LinkifiedText(
        text = stringResource(data.termsText),
        existingLinks = Pair(stringResource(2131952320), { onTermsClicked() }),
        linkColor = ThemeLocals.colors.current.link,
        color = ThemeLocals.colors.current.textPrimary,
        style = ThemeLocals.typography.current.body,
        underlineLinks = false,
      )
      // widthIn comes before fillMaxWidth, so the button fills the width only up to the dimension
      // resource's maximum. If the order were reversed, the fill would also fix the minimum width
      // and the cap would be coerced away. The label is drawn in the surface colour.
      AppiePrimaryButton(
        onClick = { onConfirmClicked() },
        modifier = Modifier
          .padding(top = ThemeLocals.spacings.current.medium)
          .widthIn(max = dimensionResource(2131165625))
          .fillMaxWidth(),
        content = {
          Text(
            text = stringResource(data.confirmButton),
            color = ThemeLocals.colors.current.surface,
            style = ThemeLocals.typography.current.button,
          )
        },
      )
      // The cancel button repeats the confirm button's modifier chain, so both buttons get equal
      // width. Its label uses the primary text colour on the outlined variant.
      AppieButton(
        variant = ButtonVariant.SECONDARY_OUTLINED,
        onClick = { onCancelClicked() },
        modifier = Modifier
          .padding(top = ThemeLocals.spacings.current.medium)
          .widthIn(max = dimensionResource(2131165625))
          .fillMaxWidth(),
        content = {
          Text(
            text = stringResource(data.cancelButton),
            color = ThemeLocals.colors.current.textPrimary,
            style = ThemeLocals.typography.current.button,
          )
        },
      )
    }
  }
}
