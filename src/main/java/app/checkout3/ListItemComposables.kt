/*
 * Holds the fixed rows that EntryListBuilder places around its entries: a title text and a
 * vertical gap. As properties of an object, each lambda is a single instance shared by every
 * build.
 */
package app.checkout3

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.eldevex.albertheijn.R
import app.ui.theme3.ThemeLocals

internal object ListItemComposables {

    /**
     * Padded by the theme's horizontal margin on both sides and by its vertical margin below only,
     * in the medium title style.
     */
    val headerItemLambda: @Composable LazyItemScope.() -> Unit = {
        Text(
            stringResource(R.string.entry_points_title),
            modifier = Modifier
                .padding(horizontal = ThemeLocals.LocalSpacings.current.horizontalMargin)
                .padding(bottom = ThemeLocals.LocalSpacings.current.verticalMargin),
            style = ThemeLocals.LocalTypography.current.titleMedium,
        )
    }

    /**
     * Its height equals the header's bottom padding, which keeps the gaps before and after the
     * pinned options the same.
     */
    val dividerItemLambda: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(ThemeLocals.LocalSpacings.current.verticalMargin))
    }

}
