/*
 * Provides two composable lambdas for a grid screen: a box sized to the status bar and the
 * delivery discounts headline row, both styled from theme locals.
 */
package app.content

import com.eldevex.albertheijn.R

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.ui.theme3.ThemeLocals
import com.google.android.gms.internal.pal.C7_2

internal object ItemRowComposables {
    /**
     * The empty Box takes only the status bar inset height, reserving that space above the
     * content.
     */
    val viewBackgroundLambda = @Composable {
        Box(Modifier.windowInsetsPadding(WindowInsets.statusBars))
    }

    /**
     * Horizontal padding comes from C7_2.a() and bottom padding from the current spacing value,
     * while colour and style are read from the theme.
     */
    val itemRowLambda: @Composable LazyGridItemScope.() -> Unit = {
        Text(
            text = stringResource(R.string.delivery_discounts_title),
            modifier = Modifier
                .padding(horizontal = C7_2.a())
                .padding(bottom = ThemeLocals.spacings.current.value),
            color = ThemeLocals.colors.current.textColor,
            style = ThemeLocals.typography.current.headlineLarge,
        )
    }
}
