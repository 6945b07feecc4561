/*
 * Draws a card as a column: the caller's content first, then an ActionRow built from the stored
 * button settings and click handlers. All values are fixed at construction, and the column is
 * composed when the instance is invoked.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape

class CardContent(
    private val content: @Composable () -> Unit,
    private val enabled: Boolean, private val contentDescription: String,
    private val colors: ButtonLevel, private val elevation: ButtonSize, private val shape: ButtonStyle,
    private val onClick: () -> Unit,
    private val subtitle: String,
    private val subtitleColors: ButtonLevel, private val subtitleElevation: ButtonSize, private val subtitleShape: ButtonStyle,
    private val onSubtitleClick: () -> Unit
) {

    @Composable
    operator fun invoke(scope: ColumnScope) {
        // Reads the spacing and theme values from composition locals, so they follow the theme in
        // effect where the card is composed.
        val spacing = ThemeLocals.spacing.current
        // Clipping comes before background, so the background fills only the card shape. Padding
        // comes after background, so the background also covers the padded area. There is no top
        // padding, so content sits flush with the top edge.
        Column(
            modifier = Modifier
                .clip(LocalShapes.current.card)
                .background(ThemeLocals.colors.current.cardBackground, RectangleShape)
                .wrapContentHeight()
                .padding(start = spacing.medium, end = spacing.medium, bottom = spacing.medium)
        ) {
            // The action row always comes after content, at the bottom of the card.
            content()
            ActionRow(
                enabled = enabled,
                contentDescription = contentDescription,
                colors = colors,
                elevation = elevation,
                shape = shape,
                onClick = onClick,
                subtitle = subtitle,
                subtitleColors = subtitleColors,
                subtitleElevation = subtitleElevation,
                subtitleShape = subtitleShape,
                onSubtitleClick = onSubtitleClick
            )
        }
    }
}
