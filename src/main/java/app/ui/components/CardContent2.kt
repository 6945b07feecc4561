/*
 * Renders a card with caller-supplied content above up to two buttons, an action button and a
 * title button, each drawn only when its text is non-empty. The class captures its inputs at
 * construction and draws them when invoked as a composable. The horizontal flag chooses between a
 * row with the action button first and a vertical stack with the title button first. In both
 * layouts the gap between buttons appears only when both are shown.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import app.ui.components.ButtonContent

class CardContent2(
    private val content: @Composable () -> Unit,
    private val horizontal: Boolean,
    private val title: String,
    private val titleIcon: AppIcon?,
    private val onTitleClick: (() -> Unit)?,
    private val actionText: String,
    private val actionIcon: AppIcon,
    private val onActionClick: (() -> Unit)?,
) {
    @Composable
    operator fun invoke() {
        val spacing = ThemeSystem.spacing
        // Clipping comes before the background so the rectangular fill is cut to the card shape.
        // Padding is left off the top, so the content sits against the card's top edge.
        Column(
            modifier = Modifier
                .clip(ThemeSystem.shapes.card)
                .background(ThemeSystem.colors.cardBackground, RectangleShape)
                .wrapContentHeight()
                .padding(start = spacing.cardPadding, end = spacing.cardPadding, bottom = spacing.cardPadding)
        ) {
            content()

            if (horizontal) {
                // With a Min intrinsic height and fillMaxSize on each child, both buttons take the
                // height of the taller one. A weight of 1f splits the width equally, so a lone
                // button fills the whole row.
                Row(
                    modifier = Modifier
                        .padding(top = spacing.buttonsTopGap)
                        .fillMaxWidth()
                        .height(IntrinsicSize.Min)
                ) {
                    // An empty actionText hides this button, whatever onActionClick holds.
                    if (actionText.isNotEmpty()) {
                        ButtonContent(
                            onClick = onActionClick,
                            icon = actionIcon,
                            modifier = Modifier.weight(1f).fillMaxSize(),
                            shape = ThemeSystem.shapes.button
                        ) {
                            ButtonLabel(actionText)
                        }
                    }

                    if (actionText.isNotEmpty() && title.isNotEmpty()) {
                        Spacer(modifier = Modifier.width(spacing.buttonGap))
                    }

                    if (title.isNotEmpty()) {
                        ButtonContent(
                            onClick = onTitleClick,
                            icon = titleIcon,
                            modifier = Modifier.weight(1f).fillMaxSize(),
                            shape = ThemeSystem.shapes.button
                        ) {
                            // In the row the title uses ButtonText, while the stacked layout uses
                            // ButtonCaption for the same title.
                            ButtonText(title)
                        }
                    }
                }
            } else {
                // This top gap is added even when both texts are empty and no button follows.
                Spacer(modifier = Modifier.height(spacing.buttonsTopGap))

                if (title.isNotEmpty()) {
                    ButtonContent(
                        onClick = onTitleClick,
                        icon = titleIcon,
                        modifier = Modifier.fillMaxWidth(),
                        shape = ThemeSystem.shapes.button
                    ) {
                        ButtonCaption(title)
                    }
                }

                if (actionText.isNotEmpty() && title.isNotEmpty()) {
                    Spacer(modifier = Modifier.height(spacing.buttonGap))
                }

                if (actionText.isNotEmpty()) {
                    ButtonContent(
                        onClick = onActionClick,
                        icon = actionIcon,
                        modifier = Modifier.fillMaxWidth(),
                        shape = ThemeSystem.shapes.button
                    ) {
                        ButtonLabel(actionText)
                    }
                }
            }
        }
    }
}
