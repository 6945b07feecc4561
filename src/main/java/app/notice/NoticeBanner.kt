/*
 * Renders a dismissible notice strip: a row holding the resolved message text and a small close
 * icon that reports taps through onCloseClick. Colors, typography, spacing and the icon all come
 * from the current ThemeLocals values, so the banner follows whatever theme is provided above it.
 */
package app.notice

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.ripple
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.label.text.UiText
import app.ui.theme3.ThemeLocals
import app.design.utils.resources
import com.google.android.gms.internal.pal.C7_2

/**
 * The banner keeps no visibility state of its own and only invokes onCloseClick, so hiding it
 * after a tap is the caller's job.
 */
@Composable
internal fun showNotice(
    text: UiText,
    onCloseClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier
            .background(ThemeLocals.colors.current.noticeBackground(), RectangleShape)
            .padding(horizontal = C7_2.a(), vertical = ThemeLocals.spacings.current.verticalPadding()),
        horizontalArrangement = Arrangement.spacedBy(C7_2.a()),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the text whatever width the icon leaves, so long messages wrap instead
        // of pushing the close icon out of the row.
        Text(
            text = text.resolve(resources()),
            modifier = Modifier.weight(1f),
            color = ThemeLocals.colors.current.noticeText(),
            style = ThemeLocals.typography.current.body()
        )
        // Modifier order matters here. The summed padding comes before size and clickable, so it
        // surrounds the glyph, but only the 12.dp box reacts to taps. The unbounded ripple lets
        // press feedback draw past that small box, and the remembered interaction source survives
        // recomposition.
        Icon(
            painter = painterResource(ThemeLocals.icons.current.close().resId),
            contentDescription = stringResource(2131953317),
            modifier = Modifier
                .padding(ThemeLocals.spacings.current.iconPadding() + ThemeLocals.spacings.current.iconExtraPadding())
                .size(12.dp)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = ripple(bounded = false),
                    onClick = { onCloseClick() }
                ),
            tint = ThemeLocals.colors.current.noticeIcon()
        )
    }
}
