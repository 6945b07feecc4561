/*
 * Draws the lane of favourite lists as a Compose column: a header row with a title and a text
 * button, and below it a horizontal RecyclerView carousel hosted through AndroidView. Button
 * clicks and everything the carousel reports arrive at the single favoriteUIEvent callback as
 * FavoriteEvent values. FavoriteListsLaneFactory builds the carousel view, and favoriteData
 * reaches it both at creation and on each update.
 */
package app.favorites2

import com.eldevex.albertheijn.R

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.viewinterop.AndroidView
import app.home2.FavoriteEvent
import app.ui.listitems.AdapterDelegateList
import app.ui.components.TextLinkButton as AppieTextButton
import app.ui.theme3.ThemeLocals
import app.design.utils.rememberDpToPx
import com.google.android.gms.internal.pal.C7_2

@Composable
fun FavoriteListsLane(
    favoriteData: FavoriteListsLaneViewData,
    favoriteUIEvent: (FavoriteEvent) -> Unit,
) {
    // The column's bottom padding is the same theme spacing as the header row's bottom padding, so
    // the gap under the title matches the gap under the carousel.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = ThemeLocals.spacings.current.bottomSpacing)
    ) {
        // The same C7_2.a() value sets this start padding and, converted to pixels, the carousel's
        // item spacing.
        Row(
            modifier = Modifier.padding(start = C7_2.a(), bottom = ThemeLocals.spacings.current.bottomSpacing),
            horizontalArrangement = Arrangement.spacedBy(0.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the title all free width in the row, pushing the button to the end.
            // heading() marks the title as a heading for accessibility services.
            Text(
                text = stringResource(R.string.home_favorite_title),
                modifier = Modifier
                    .weight(1f)
                    .semantics { heading() },
                style = ThemeLocals.typography.current.labelMedium
            )

            // Sends OnFavoriteListsOverviewClicked through the same callback that the carousel
            // uses. The button's label comes from FavoriteTextButtonHolder.
            AppieTextButton(
                onClick = { favoriteUIEvent(FavoriteEvent.OnFavoriteListsOverviewClicked) },
                content = FavoriteTextButtonHolder.textButtonStyle
            )
        }

        // The factory runs only when the view is first created; later favoriteData changes are
        // pushed to the carousel's adapter by the update block.
        AndroidView(
            factory = FavoriteListsLaneFactory(
                viewData = favoriteData,
                onItemClick = favoriteUIEvent,
                itemSpacing = C7_2.a().rememberDpToPx()
            ),
            modifier = Modifier.fillMaxWidth(),
            update = { (it.adapter as? AdapterDelegateList)?.items = favoriteData.items },
        )
    }
}
