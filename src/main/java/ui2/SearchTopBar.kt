/*
 * Draws a full-width top bar with a back button, the current query text and an optional trailing
 * icon, over a divider. The caller owns all state: query, isVisible and showIcon are plain inputs,
 * and taps are reported only through onBackPressed and onIconClick. One isVisible flag drives both
 * the fading query text and the divider, so they appear and disappear together. Colors, padding
 * and text style are read from ThemeLocals during composition.
 */
package ui2

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.ripple
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.google.android.gms.internal.pal.C7_2
import app.ui.components.NavigationBackButton
import app.ui.theme3.ThemeLocals

@Composable
fun SearchTopBar(
    modifier: Modifier = Modifier,
    query: String = "",
    isVisible: Boolean = false,
    showIcon: Boolean = false,
    onIconClick: () -> Unit = {},
    onBackPressed: () -> Unit,
) {
    // The caller's modifier comes before background, so any padding it adds sits outside the
    // painted theme background.
    Row(
        modifier = modifier
            .background(ThemeLocals.colors.current.background)
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
    ) {

        Column(
            modifier = Modifier
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The back button is always present, whatever isVisible or showIcon say.
                NavigationBackButton({ onBackPressed() })

                // weight(1f) gives this Box all the width left after the back button and, when
                // shown, the icon, which keeps the icon pinned to the right edge.
                Box(
                    modifier = Modifier.weight(1f)
                ) {
                    Spacer(
                        modifier = Modifier.fillMaxWidth()
                    )

                    Row(
                        modifier = Modifier.fillMaxWidth()
                    ) {
                        // Inside the Row's lambda this resolves to the RowScope overload with an
                        // explicit fade in and fade out; when isVisible turns false the text fades
                        // and leaves, while the Box keeps its weighted width.
                        AnimatedVisibility(
                            visible = isVisible,
                            enter = fadeIn(),
                            exit = fadeOut(),
                        ) {
                            Text(
                                query,
                                modifier = Modifier.padding(start = ThemeLocals.dimens.current.paddingSmall),
                                color = ThemeLocals.colors.current.onBackground,
                                style = ThemeLocals.typography.current.labelLarge,
                            )
                        }
                    }
                }

                if (showIcon) {
                    // Composed only when showIcon is true; otherwise the weighted Box takes the
                    // freed width. Padding comes before size and clickable, so the spacing around
                    // the 20 dp icon does not respond to taps. The ripple is unbounded, and the
                    // remembered interaction source stays the same across recompositions.
                    Icon(
                        painterResource(2131232055),
                        contentDescription = stringResource(2131953154),
                        modifier = Modifier
                            .padding(horizontal = C7_2.a())
                            .size(20.dp)
                            .clickable(
                                indication = ripple(bounded = false),
                                interactionSource = remember { MutableInteractionSource() },
                                onClick = onIconClick,
                            ),
                        tint = ThemeLocals.colors.current.onBackground,
                    )
                }
            }

            // Called without the column scope, so the default enter/exit transitions apply
            androidx.compose.animation.AnimatedVisibility(visible = isVisible) {
                // Shares isVisible with the query text, so the line under the bar shows only while
                // the query does.
                HorizontalDivider(color = ThemeLocals.colors.current.divider)
            }
        }
    }
}
