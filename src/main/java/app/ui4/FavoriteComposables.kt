/*
 * Holds reusable composable lambdas for the favorites UI: a heart icon with a content description,
 * and two list items. Each list item surrounds a string resource with 24 dp spacers on both sides.
 * Because they are stored as values, callers can pass them straight into composable slots.
 */
package app.ui4

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.eldevex.albertheijn.R
import app.ui.components.SpacerComposables

object FavoriteComposables {


    val iconComposable: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_heart),
            contentDescription = stringResource(R.string.favorite_cta_contentDescription)
        )
    }

    /**
     * The LazyItemScope receiver means this lambda can only be invoked inside a lazy list item
     * block.
     */
    val firstItemComposable: @Composable LazyItemScope.() -> Unit = {
        SpacerComposables.widthSpacer(24.dp)
        showText(stringResource(R.string.favorite_list_item_first))
        SpacerComposables.widthSpacer(24.dp)
    }

    val secondItemComposable: @Composable LazyItemScope.() -> Unit = {
        SpacerComposables.widthSpacer(24.dp)
        showText(stringResource(R.string.favorite_list_item_second))
        SpacerComposables.widthSpacer(24.dp)
    }

    /**
     * Delegates directly to FavoriteContent.FavoriteInfoTag.
     */
    private val buttonComposable: @Composable () -> Unit = {
        FavoriteContent.FavoriteInfoTag()
    }

}
