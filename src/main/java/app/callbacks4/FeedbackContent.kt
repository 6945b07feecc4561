/*
 * Renders the feedback banner from FeedbackBannerViewData and reports each user interaction
 * through onFeedbackUiEvent. Strings are resolved once at the top and reused in both the layout
 * and the events, so each event carries the same text the user sees. The impression modifier
 * reports the title and body, the close icon sends a dismiss, and the two answer buttons appear
 * only when showActions is true.
 */
package app.callbacks4

import com.eldevex.albertheijn.R

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.home2.FeedbackEvent
import app.promotion2.DialogAnswer
import app.ui.theme3.LocalColors
import app.ui.theme3.LocalSpacings
import app.ui.theme3.LocalTypography
import app.ui.components.ButtonVariant
import app.ui.components.TonalButton
import app.ui.components.TypedButton
import app.design.utils.horizontalScreenPadding
import app.util5.impression
import app.ui.theme3.ThemeLocals

@Composable
fun FeedbackContent(
  viewData: FeedbackBannerViewData,
  onFeedbackUiEvent: (FeedbackEvent) -> Unit,
) {
  // These strings are resolved here because stringResource is composable and cannot be called
  // inside the onClick lambdas below.
  val title = stringResource(viewData.titleRes)
  val body = stringResource(viewData.bodyRes)
  val primaryLabel = stringResource(viewData.primaryLabelRes)
  val secondaryLabel = stringResource(viewData.secondaryLabelRes)

  // Padding comes before background, so the white fill covers only the area inside the padding.
  Column(modifier = Modifier
    .impression(viewData) { onFeedbackUiEvent(FeedbackEvent.OnFeedbackImpression(title, body)) }
    .fillMaxWidth()
    .padding(horizontal = horizontalScreenPadding(), vertical = ThemeLocals.spacings.current.medium)
    .background(Color.White, RectangleShape)) {
    // This top divider uses the same raw color resource id as the closing divider.
    Divider(thickness = ThemeLocals.spacings.current.borderWidth, color = colorResource(2131099707))

    Row(
      modifier = Modifier.fillMaxWidth(),
      horizontalArrangement = Arrangement.SpaceBetween,
      verticalAlignment = Alignment.CenterVertically,
    ) {
      // The title takes weight 1f, so a long title wraps instead of pushing the close icon out of
      // the row.
      Text(
        text = title,
        style = ThemeLocals.typography.current.titleMedium,
        modifier = Modifier.padding(end = ThemeLocals.spacings.current.medium).weight(1f),
      )
      // The dismiss event sends an empty label and isButtonClick = false, which sets the close
      // icon apart from the labelled YES and NO buttons.
      IconButton(onClick = { onFeedbackUiEvent(FeedbackEvent.OnFeedbackEventClicked(title, body, "", feedbackAction = DialogAnswer.DISMISS, isButtonClick = false)) }) {
        Icon(
          painter = painterResource(R.drawable.vd_close_task),
          contentDescription = stringResource(R.string.vd_cd_dismiss),
        )
      }
    }

    Text(text = body, modifier = Modifier.align(Alignment.Start), style = ThemeLocals.typography.current.bodyLarge)

    // Only NOT_RESPONDED sets showActions, so after any answer the banner shows just the title,
    // the body and the close icon.
    if (viewData.showActions) {
      Row(
        modifier = Modifier.fillMaxWidth().padding(top = ThemeLocals.spacings.current.medium),
        horizontalArrangement = Arrangement.SpaceBetween,
      ) {
        // The secondary label maps to DialogAnswer.NO, and the label text itself is sent so the
        // event records which button was pressed.
        TonalButton(
          onClick = { onFeedbackUiEvent(FeedbackEvent.OnFeedbackEventClicked(title, body, secondaryLabel, feedbackAction = DialogAnswer.NO, isButtonClick = true)) },
          modifier = Modifier.weight(1f),
          shape = ThemeLocals.shapes.current.button,
        ) {
          Text(
            text = secondaryLabel,
            modifier = Modifier.padding(vertical = LocalSpacings.current.extraSmall),
            style = LocalTypography.current.labelLarge,
            color = LocalColors.current.primary,
          )
        }

        Spacer(Modifier.width(ThemeLocals.spacings.current.small))

        // The primary label maps to DialogAnswer.YES. Both buttons have weight 1f, so they split
        // the row width equally on either side of the spacer.
        TypedButton(
          variant = ButtonVariant.PRIMARY,
          onClick = { onFeedbackUiEvent(FeedbackEvent.OnFeedbackEventClicked(title, body, primaryLabel, feedbackAction = DialogAnswer.YES, isButtonClick = true)) },
          modifier = Modifier.weight(1f),
          shape = ThemeLocals.shapes.current.button,
        ) {
          Text(
            text = primaryLabel,
            modifier = Modifier.padding(vertical = LocalSpacings.current.extraSmall),
            style = LocalTypography.current.labelLarge,
            color = LocalColors.current.onPrimary,
          )
        }
      }
    }

    // This closing divider has small padding above and medium padding below, which separates it
    // from the body or the buttons.
    Divider(
      modifier = Modifier.padding(top = ThemeLocals.spacings.current.small, bottom = ThemeLocals.spacings.current.medium),
      thickness = ThemeLocals.spacings.current.borderWidth,
      color = colorResource(2131099707),
    )
  }
}
