/*
 * Shows an integer inside a circular outlined badge and animates the change whenever the value
 * changes. The Box sets the badge's minimum size and its border. AnimatedContent chooses a slide
 * direction from whether the new value is larger or smaller than the old one. Each value's text is
 * drawn by QuantityAnimationContent in the same colour as the border.
 */
package app.favourite.ui

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.SizeTransform
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import ui.theme.TextStyles
import app.ui.theme3.ThemeLocals

/**
 * padding is used as both the minimum width and the minimum height, so the badge is at least
 * padding by padding. A longer number widens the Box, and the CircleShape border then stretches
 * into a pill.
 */
@Composable
fun AnimatedQuantity(
  quantity: Int,
  color: Color,
  modifier: Modifier = Modifier,
  padding: Dp = ThemeLocals.LocalDimensions.current.badgeSize(),
  textStyle: TextStyle = TextStyles.currentStyles.bodyLarge(),
) = Box(
  modifier = modifier
    .sizeIn(minWidth = padding, minHeight = padding)
    .border(
      width = ThemeLocals.LocalDimensions.current.borderWidth(),
      color = color,
      shape = CircleShape
    ),
) {
  // Going from 3 to 4, the new number enters from below while the old one leaves upward; going
  // from 4 to 3, both directions flip. clip = false lets the sliding text draw outside the badge's
  // bounds while the size animates.
  AnimatedContent(
    targetState = quantity,
    modifier = Modifier.align(Alignment.Center),
    transitionSpec = {
      if (targetState > initialState) {
        (slideInVertically { height -> height } + fadeIn())
          .togetherWith(slideOutVertically { height -> -height } + fadeOut())
      } else {
        (slideInVertically { height -> -height } + fadeIn())
          .togetherWith(slideOutVertically { height -> height } + fadeOut())
      }.using(
        SizeTransform(clip = false)
      )
    },
    contentAlignment = Alignment.Center,
    label = "animated-quantity",
  ) { targetCount ->
    QuantityAnimationContent(
      textStyle = textStyle,
      color = color
    ).invoke(targetCount)
  }
}
