/*
 * Renders a titled section whose items scroll horizontally: a header row with a heading-marked
 * title, an optional subtitle and caller-supplied trailing content, then a lazy row, then an
 * optional divider. Each item and the section's enabled flag go to a caller-supplied layout, and
 * spacing, typography and colors come from ThemeLocals.
 */
package app.ui.filter

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.platform.LocalContext
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import app.label.text.UiText
import app.ui.theme3.ThemeLocals

/**
 * The section never inspects items itself, so per-item rendering and any disabled styling belong
 * to itemLayoutProvider. Pass a listState to observe or restore the scroll position.
 */
@Composable
fun <T> ItemListSection(
    modifier: Modifier,
    titleModifier: Modifier = Modifier,
    title: String,
    items: List<T>,
    listState: LazyListState = rememberLazyListState(),
    subtitle: UiText? = null,
    headerContent: @Composable () -> Unit = {},
    dividerPadding: Dp?,
    horizontalPadding: Dp,
    enabled: Boolean = true,
    scrollable: Boolean = true,
    itemLayoutProvider: @Composable LazyItemScope.(item: T, enabled: Boolean) -> Unit
) {
    // Used only to reach resources for resolving the subtitle.
    val context = LocalContext.current

    // A blank resolved subtitle is treated as absent
    val subtitleText = subtitle
        ?.resolve(context.resources)
        ?.takeIf { it.isNotBlank() }

    Column(modifier.fillMaxWidth()) {
        // IntrinsicSize.Min makes the row exactly as tall as its tallest child, so headerContent
        // centers against a title that has a subtitle.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = horizontalPadding)
                .height(IntrinsicSize.Min),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Weight 1 gives the title column only the width headerContent leaves, so a long title
            // ellipsizes instead of pushing headerContent out.
            Column(Modifier.weight(1f)) {
                Text(
                    title,
                    modifier = titleModifier.semantics { heading() },
                    overflow = TextOverflow.Ellipsis,
                    style = ThemeLocals.typography.current.titleLarge
                )
                subtitleText?.let { text ->
                    Text(
                        text,
                        style = ThemeLocals.typography.current.bodySmall.copy(
                            color = ThemeLocals.colors.current.neutral,
                            fontWeight = FontWeight.SemiBold
                        )
                    )
                }
            }
            headerContent()
        }
        Spacer(Modifier.height(ThemeLocals.spacings.current.mediumSpacing))
        // Content padding, unlike modifier padding, lets items scroll to the edges while the first
        // and last still sit at horizontalPadding. When scrollable is false, only user gestures
        // are blocked.
        LazyRow(
            state = listState,
            userScrollEnabled = scrollable,
            contentPadding = PaddingValues(horizontal = horizontalPadding),
            horizontalArrangement = Arrangement.spacedBy(ThemeLocals.spacings.current.smallSpacing)
        ) {
            // Nothing is gated here, so items stay interactive unless itemLayoutProvider acts on
            // enabled.
            items(items) { item ->
                itemLayoutProvider(item, enabled)
            }
        }
        Spacer(Modifier.height(ThemeLocals.spacings.current.mediumSpacing))

        // A null dividerPadding omits the divider, while zero draws it at full width.
        if (dividerPadding != null) {
            HorizontalDivider(
                modifier = Modifier.padding(horizontal = dividerPadding),
                color = ThemeLocals.colors.current.divider
            )
        }
    }

}
