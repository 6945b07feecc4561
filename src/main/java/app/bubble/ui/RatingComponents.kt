/*
 * Renders a rating panel with a title chosen by whether a rating exists, an interactive rating bar
 * and a description picked by the rating value, while RatingSection decides whether the panel is
 * shown at all. Bar clicks go straight to the caller's onRatingClicked and no rating state is held
 * here, so the displayed rating changes only when the caller supplies new viewData.
 */
package app.bubble.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.theme5.getBrandColors
import app.theme5.getSpacingTokens
import app.theme5.getTypographyTokens
import app.label.text.ResourceString
import app.design.utils.RatingBar as DesignRatingBar
import app.design.utils.resources
import app.recipe.viewdata.RatingViewData2 as RatingViewData

/**
 * Rating bar component. Shows a prompt when there is no rating yet (rating of 0 or less),
 * otherwise the current rating.
 */
@Composable
fun RatingBar(viewData: RatingViewData,
              onRatingClicked: (Int) -> Unit
) {
  // Full-width column, centred horizontally, on a rounded brand background and padded inside by
  // the theme's spacing tokens.
  Column(
    modifier =
      Modifier
        .fillMaxWidth()
        .background(getBrandColors().background, RoundedCornerShape(getSpacingTokens().cornerRadius))
        .padding(horizontal = getSpacingTokens().largeSpacing, vertical = getSpacingTokens().mediumSpacing),
    horizontalAlignment = Alignment.CenterHorizontally
  ) {
    // Title
    val title =
      if (viewData.rating <= 0) {
        // A rating of zero or below, negatives included, selects this first title; any positive
        // rating selects the second.
        ResourceString(2131954107, null).resolve(resources())
      } else {
        ResourceString(2131954108, null).resolve(resources())
      }

    Text(
      text = title,
      color = getBrandColors().textPrimary,
      style = getTypographyTokens().bodyMedium
    )

    // Rating bar
    DesignRatingBar(
      modifier = Modifier.padding(top = getSpacingTokens().smallSpacing, bottom = getSpacingTokens().mediumSpacing),
      rating = viewData.rating,
      onRatingClicked
    )

    // Ratings 1 to 4 each map to their own string, and 5 or anything larger shares one (a rating
    // of 7 falls in 5..Int.MAX_VALUE). 0 and negatives reach else, the same range that selected
    // the first title.
    val description =
      when (viewData.rating) {
        1 -> ResourceString(2131954101, null).resolve(resources())
        2 -> ResourceString(2131954102, null).resolve(resources())
        3 -> ResourceString(2131954103, null).resolve(resources())
        4 -> ResourceString(2131954104, null).resolve(resources())
        in 5..Int.MAX_VALUE -> ResourceString(2131954105, null).resolve(resources())
        else -> ResourceString(2131954100, null).resolve(resources())
      }

    Text(
      text = description,
      color = getBrandColors().textPrimary,
      style = getTypographyTokens().bodySmall
    )
  }
}

/**
 * Rating section that is only shown when [visible] is true.
 */
@Composable
fun RatingSection(
  modifier: Modifier,
  viewData: RatingViewData,
  visible: Boolean,
  onRatingClicked: (Int) -> Unit
) {
  // When visible is false nothing is emitted, so the section takes no layout space and no rating
  // bar is composed.
  if (visible) {
    Column(
      modifier = modifier
    ) {
      // The callback passes through unchanged; this wrapper adds only the outer modifier and the
      // visibility gate.
      RatingBar(viewData, onRatingClicked)
    }
  }
}
