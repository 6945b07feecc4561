/*
 * Stacks a title over a subtitle in a horizontally padded column. Both UiText values are resolved
 * against the app resources on each composition. The title uses the small label style, and the
 * subtitle uses the large headline style.
 */
@file:JvmName("TitleSubtitleKt")

package app.address.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.label.text.UiText
import com.google.android.gms.internal.pal.C7_2

@Composable
internal fun TitleWithSubtitle(title: UiText, subTitle: UiText) {
    Column(modifier = Modifier.padding(horizontal = C7_2.a())) {
        Text(
            title.resolve(app.design.utils.resources()),
            style = app.ui.theme3.ThemeLocals.typography.current.labelSmall
        )
        // Top padding from the theme spacings sets the gap between title and subtitle.
        Text(
            subTitle.resolve(app.design.utils.resources()),
            modifier = Modifier.padding(top = app.ui.theme3.ThemeLocals.spacings.current.m()),
            style = app.ui.theme3.ThemeLocals.typography.current.headlineLarge
        )
    }
}
