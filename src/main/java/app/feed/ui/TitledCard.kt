/*
 * Builds a collapsible card: a full-width clickable header with a one-line title and a chevron, an
 * animated content area shown only while isExpanded is true, and a divider underneath. The caller
 * owns the expansion state, passing isExpanded and flipping it in onClick; the card never changes
 * it. Header, content and divider all take their start and end padding from C7_2.a().
 */
package app.feed.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ripple
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import app.ui.components.RotatingChevron
import app.ui.theme3.ThemeLocals
import com.google.android.gms.internal.pal.C7_2

@Composable
internal fun TitledCard(
    modifier: Modifier = Modifier,
    title: String,
    onClick: () -> Unit,
    isExpanded: Boolean,
    content: @Composable () -> Unit
){

    Column(
        modifier = modifier
            .background(ThemeLocals.colors.current.cardBackground(), RectangleShape)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Remembered so the same interaction source survives recomposition and the ripple keeps
        // tracking presses on the header.
        val interactionSource = remember { MutableInteractionSource() }

        // The whole row is the click target, and semantics with mergeDescendants makes the title
        // and chevron one accessibility node.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(
                    interactionSource = interactionSource,
                    indication = ripple(color = ThemeLocals.colors.current.rippleColor()),
                    onClick = onClick
                )
                .padding(
                    start = C7_2.a(),
                    top = ThemeLocals.spacings.current.rowSpacingTop(),
                    end = C7_2.a(),
                    bottom = ThemeLocals.spacings.current.rowSpacingBottom()
                )
                .semantics(mergeDescendants = true) {},
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ){

            // Weight 1 gives the title all width left after the chevron, so a long title is cut to
            // one line with an ellipsis instead of pushing the chevron off the row.
            Text(
                text = title,
                modifier = Modifier.weight(1.0F),
                textAlign = TextAlign.Start,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = ThemeLocals.typography.current.titleStyle()
            )


            // The chevron gets isExpanded rather than reacting to the click, so it matches
            // whatever state the caller passes.
            RotatingChevron(expanded = isExpanded)
        }


        // Content stays out of the composition while collapsed; expanding animates it in, so
        // content() is only called when isExpanded is true.
        AnimatedVisibility(visible = isExpanded) {

            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = C7_2.a(),
                        top = ThemeLocals.spacings.current.contentSpacingTop(),
                        end = C7_2.a(),
                        bottom = ThemeLocals.spacings.current.rowSpacingTop()
                    ),
                contentAlignment = Alignment.TopStart
            ) {
                content()
            }
        }

        // The divider sits outside AnimatedVisibility, so it is drawn in both states and marks the
        // card's bottom edge.
        HorizontalDivider(
            modifier = Modifier
                .padding(horizontal = C7_2.a()),
            color = ThemeLocals.colors.current.dividerColor()
        )
    }
}
