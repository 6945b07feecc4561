/*
 * Grid item that shows a section label through labelText, with a horizontal inset, section spacing
 * above and item spacing below.
 */
package app.home.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.label.text.UiText
import app.ui.theme3.ThemeLocals
import com.google.android.gms.internal.pal.C7_2

class LabelTextItem(private val text: UiText) {
    @Composable
    operator fun invoke(
        p1: LazyGridItemScope,
    ) {
        // The two padding calls add up: the first sets only the sides, and the second only the top
        // and bottom.
        labelText(
            text,
            Modifier
                .padding(
                    horizontal = C7_2.a()
                )
                .padding(
                    top = ThemeLocals.spacings.current.sectionSpacing(),
                    bottom = ThemeLocals.spacings.current.itemSpacing()
                )
        )
    }
}
