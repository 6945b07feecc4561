/*
 * Shows one suggestion entry from ObvaBexViewData in one of two layouts, picked by screen width: a
 * compact row with a divider under it, or a taller card. ObvaBexLayout picks the layout and binds
 * the view data into callbacks that take no arguments. Both layouts are built from ObvaBexIcon,
 * ObvaBexLabels and ObvaBexActionButton. isEnabled decides whether a tap on the entry reaches
 * onNoteClick, and whether the action is a filled plus button or an outlined offline icon. style
 * changes only the compact row's icon size and label padding.
 */
package app.feedback2

import com.eldevex.albertheijn.R

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import android.content.res.Resources
import app.ui.components.WeightedRow
import app.ui.sizes.cardHeight
import app.ui.text.withLineHeight
import app.ui.theme3.ThemeLocals
import app.quantity2.PlusButton
import app.quantity2.PlusButtonSize
import com.google.android.gms.internal.pal.C7_2
import shop.viewdata.ObvaBexViewData
import kotlin.math.roundToInt

@Composable
fun ObvaBexContent(
    modifier: Modifier,
    obvaBexViewData: ObvaBexViewData,
    onPlusClick: () -> Unit,
    onNoteClick: () -> Unit
) {
    val locals = ThemeLocals

    Column(
        modifier = modifier,
    ) {
        // clickable comes before heightIn and padding, so the tap area covers the whole row,
        // including its start padding and the 88dp minimum height. When disabled, the row still
        // draws but ignores taps.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(enabled = obvaBexViewData.isEnabled) { onNoteClick() }
                .heightIn(min = 88.dp)
                .padding(start = C7_2.a()),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The DEFAULT style gets an 80dp icon and every other style gets 40dp.
            ObvaBexIcon(
                modifier = Modifier.size(
                    when (obvaBexViewData.style == ObvaBexViewData.Style.DEFAULT) {
                        true -> 80.dp
                        false -> 40.dp
                    }
                )
            )
            // weight(1f) gives the labels all the width left after the icon and the button, which
            // keeps the button at the row's end.
            ObvaBexLabels(
                modifier = Modifier
                    .weight(1f)
                    .padding(
                        start = when (obvaBexViewData.style == ObvaBexViewData.Style.DEFAULT) {
                            true -> locals.dimens.widePadding()
                            false -> locals.dimens.contentPadding()
                        }
                    ),
                text = obvaBexViewData.title,
                titleStyle = withLineHeight(locals.typography.body(), 1.6f),
                bodyStyle = withLineHeight(locals.typography.body(), 1.3f)
            )
            // The plus button has its own click target, separate from the row tap, and uses the
            // same isEnabled flag.
            ObvaBexActionButton(
                modifier = Modifier.padding(end = locals.dimens.itemSpacing()),
                enabled = obvaBexViewData.isEnabled
            ) { onPlusClick() }
        }
        HorizontalDivider(
            modifier = Modifier.padding(horizontal = C7_2.a()),
            color = locals.colors.divider()
        )
    }
}

@Composable
fun ObvaBexLayout(
    modifier: Modifier,
    obvaBexViewData: ObvaBexViewData,
    onPlusClick: (ObvaBexViewData) -> Unit,
    onNoteClick: (ObvaBexViewData) -> Unit
){
    // Reads the system display metrics, so the width is that of the whole display in pixels, not
    // the space given to this composable.
    val displayMetrics = Resources.getSystem().displayMetrics
    val width = displayMetrics.widthPixels
    // The threshold is 240dp in pixels, rounded, then doubled. At density 2.75 that is 660 px
    // times 2, or 1320, so a display 1080 px wide gets the compact row.
    val minWidth = (240 * displayMetrics.density).roundToInt() * 2

    // Card layout once the screen is at least twice 240dp wide
    if(width >= minWidth) {
        // Each remember is keyed on both the data and the callback, so the wrapper lambda is
        // rebuilt only when one of them changes. This keeps the parameter stable across
        // recompositions.
        ObvaBexCard(
            modifier = modifier,
            obvaBexViewData = obvaBexViewData,
            onPlusClick = remember(obvaBexViewData, onPlusClick) {
                { onPlusClick(obvaBexViewData) }
            },
            onNoteClick = remember (obvaBexViewData, onNoteClick) {
                { onNoteClick(obvaBexViewData) }
            }
        )
    } else {
        // Binds the callbacks the same way as the card branch, so either layout passes the current
        // view data back to the caller.
        ObvaBexContent(
            modifier = modifier,
            obvaBexViewData = obvaBexViewData,
            onPlusClick = remember(obvaBexViewData, onPlusClick) {
                { onPlusClick(obvaBexViewData) }
            },
            onNoteClick = remember (obvaBexViewData, onNoteClick) {
                { onNoteClick(obvaBexViewData) }
            }
        )
    }
}

@Composable
fun ObvaBexActionButton(
    modifier: Modifier = Modifier,
    enabled: Boolean,
    onClick: () -> Unit
) {
    val locals = ThemeLocals
    val color = locals.colors.surface()

    // When disabled, onClick is never used and the plain icon takes no taps.
    if(enabled)
        PlusButton(
            modifier = modifier,
            size = PlusButtonSize.SMALL,
            onClick = onClick,
            color = color,
            filled = true
        )
    else {
        // Remembered per color so the draw lambda keeps its identity between recompositions. The
        // 1dp stroke is converted to pixels inside the DrawScope when it draws.
        val outline: DrawScope.() -> Unit = remember(color) {
            { drawCircle(color = color, style = Stroke(width = 1.dp.toPx())) }
        }
        // drawBehind comes after padding and size, so the circle fits the 28dp box inside the
        // padding, and the icon is drawn on top of it.
        Icon(
            painter = painterResource(R.drawable.ic_offline_mode_line),
            contentDescription = null,
            modifier = modifier
                .padding(locals.dimens.iconPadding())
                .size(28.dp)
                .drawBehind(outline),
            tint = color
        )
    }
}

@Composable
fun ObvaBexIcon(
    modifier: Modifier
) {
    // The image is decorative, so a null contentDescription keeps accessibility services from
    // reading it. Its size comes only from the caller's modifier.
    Image(
        painter = painterResource(R.drawable.img_notifications),
        contentDescription = null,
        modifier = modifier
    )
}

@Composable
fun ObvaBexLabels(
    modifier: Modifier,
    text: String,
    titleStyle: TextStyle,
    bodyStyle: TextStyle
) {
    val locals = ThemeLocals

    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(
            locals.dimens.itemSpacing()
        )
    ) {
        // Both lines are single-line with ellipsis, so long text never adds height. Only the first
        // line comes from the view data; the second is always the same string resource.
        Text(
            text = text,
            fontWeight = FontWeight.SemiBold,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = titleStyle
        )

        Text(
            text = stringResource(R.string.ourSuggestions),
            color = locals.colors.textSecondary(),
            fontWeight = FontWeight.SemiBold,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = bodyStyle
        )
    }
}

@Composable
fun ObvaBexCard(
    modifier: Modifier,
    obvaBexViewData: ObvaBexViewData,
    onPlusClick: () -> Unit,
    onNoteClick: () -> Unit,
) {
    // typography is the same object as locals.typography.
    val typography = ThemeLocals.typography
    val locals = ThemeLocals
    // The whole card responds to taps only when enabled.
    WeightedRow(
        modifier = modifier.clickable(enabled = obvaBexViewData.isEnabled) { onNoteClick() },
        ) {
        // The column has a fixed height. The labels' weight(1f) takes the leftover vertical space,
        // which pushes the button to the bottom.
        Column(
            modifier = Modifier.height(cardHeight()),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // size comes before padding, so the horizontal padding sits inside the 180dp and the
            // image is drawn narrower than that.
            ObvaBexIcon(
                modifier = Modifier
                    .size(180.dp)
                    .padding(horizontal = locals.dimens.contentPadding()),
            )

            // The card's title is 18sp with a 1.6 line-height factor, larger than the compact
            // row's, and the body uses 1.2.
            ObvaBexLabels(
                modifier = Modifier
                    .weight(1f)
                    .padding(
                        start = locals.dimens.contentPadding(),
                        top = locals.dimens.iconPadding(),
                        end = locals.dimens.contentPadding()
                    ),
                text = obvaBexViewData.title,
                titleStyle = withLineHeight(typography.body().copy(fontSize = 18.sp), 1.6f),
                bodyStyle = withLineHeight(typography.body(), 1.2f)
            )

            // Aligning this Box to End inside the centered column puts the button in the
            // bottom-right corner.
            Box(
                modifier = Modifier
                    .align(Alignment.End)
                    .padding(locals.dimens.buttonPadding())
            ) {
                ObvaBexActionButton(
                    enabled = obvaBexViewData.isEnabled
                ) { onPlusClick() }
            }
        }
    }
}
