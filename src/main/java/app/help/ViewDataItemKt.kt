/*
 * Lays out one bullet entry: a bordered icon on the left, a medium spacer, then HTML text filling
 * the rest of the row. Top alignment makes the first line of multi-line text start level with the
 * icon. The icon resource comes from viewData.icon(), and the text is viewData.text resolved
 * against the current resources.
 */
@file:JvmName("ViewDataItemKt")

package app.help

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import app.design.utils.resources
import app.ui.components.HtmlText
import app.ui.theme3.ThemeLocals
import content.view.BulletViewData

@Composable
internal fun viewDataItem(
    modifier: Modifier = Modifier,
    viewData: BulletViewData
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Modifier order matters here. The border is applied before size, so it outlines the full
        // iconSize box, and the later padding shrinks only the glyph inside that border.
        Icon(
            painter = painterResource(viewData.icon()),
            contentDescription = null,
            modifier = Modifier
                .border(
                    width = ThemeLocals.spacings.current.borderWidth(),
                    color = ThemeLocals.colors.current.dividerColor(),
                )
                .size(ThemeLocals.spacings.current.iconSize())
                .padding(ThemeLocals.spacings.current.iconPadding())
        )
        Spacer(
            modifier = Modifier.width(
                width = ThemeLocals.spacings.current.spaceMedium()
            )
        )
        HtmlText(
            text = viewData.text.resolve(
                resources = resources()
            ),
            style = ThemeLocals.typography.current.headlineLarge().copy(
                color = ThemeLocals.colors.current.textPrimary()
            )
        )
    }
}
