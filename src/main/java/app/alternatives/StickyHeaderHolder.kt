/*
 * Holds the composable lambda for the list's sticky header text, drawn full width on the
 * background color. Because it lives in an object, every LazyListContent passes the same lambda
 * instance.
 */
package app.alternatives

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import app.ui.theme3.LocalColors
import app.ui.theme3.LocalSpacings
import app.ui.theme3.LocalTypography as LocalTextStyles

internal object StickyHeaderHolder {
    /**
     * The background comes before the padding, so the color fills the padded area as well as the
     * text itself.
     */
    val stickyHeaderLambda: @Composable LazyItemScope.() -> Unit = {
        val modifier = Modifier.fillMaxWidth()

        Text(
            text = stringResource(2131952197),
            modifier = modifier
                .background(
                    color = LocalColors.current.background,
                    shape = RectangleShape
                )
                .padding(
                    horizontal = LocalSpacings.current.medium,
                    vertical = LocalSpacings.current.small
                ),
            color = LocalColors.current.textPrimary,
            style = LocalTextStyles.current.subtitle
        )
    }
}
