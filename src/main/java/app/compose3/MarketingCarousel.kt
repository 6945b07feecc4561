/*
 * Shows an optional heading and a horizontally scrolling carousel of marketing items, hosting a
 * RecyclerView inside a Compose Column through AndroidView. CarouselViewFactory builds the view,
 * and the update block pushes the latest items into its adapter. When the composable leaves
 * composition, ManagerStateDisposable writes the layout manager's scroll state into a
 * rememberSaveable Bundle. On a later composition, that state is read back into a newly created
 * LinearLayoutManager.
 */
package app.compose3

import android.os.Bundle
import android.os.Parcelable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.os.BundleCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.design.utils.dpToPx as rememberDpToPx
import app.swipe.ItemRelativePosition
import app.ui.listitems.AdapterDelegateList
import app.ui.theme3.ThemeLocals
import ixnobex.PageEntriesLaneViewData
import ixnobex.SelroRaItem

@Composable
fun MarketingCarousel(
    marketingData: PageEntriesLaneViewData,
    onItemImpression: (ItemRelativePosition, SelroRaItem) -> Unit,
    onMarketingCarouselItemClicked: (SelroRaItem, ItemRelativePosition) -> Unit
) {
    val spacing = ThemeLocals.spacings.current.contentSpacing
    Column(
        Modifier
            .fillMaxWidth()
            .padding(vertical = spacing)
    ) {
        // An empty title skips the heading, so the list starts directly below the column's top
        // padding.
        if (marketingData.title.isNotEmpty()) {
            Text(
                text = marketingData.title,
                modifier =
                    Modifier
                        .semantics { heading() }
                        .padding(
                            start = ThemeLocals.spacings.current.horizontalPadding,
                            end = ThemeLocals.spacings.current.horizontalPadding,
                            bottom = spacing
                        ),
                style = ThemeLocals.typography.current.labelSmall
            )
        }

        val context = LocalContext.current
        // rememberSaveable keeps this Bundle across configuration changes and saved-instance
        // restoration; on first use it is empty.
        val savedState = rememberSaveable {
            mutableStateOf(Bundle())
        }
        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // On an empty Bundle the lookup returns null, which LinearLayoutManager does not treat as
        // its saved state, so nothing is restored and the list starts at its beginning.
        layoutManager.onRestoreInstanceState(
            BundleCompat.getParcelable(savedState.value, "layout_manager_state", Parcelable::class.java)
        )

        // The horizontal padding in pixels becomes the first item's left inset in
        // CarouselItemDecoration.
        val spacingPx = rememberDpToPx(ThemeLocals.spacings.current.horizontalPadding)
        // The view is built once, so it reaches the callbacks of the latest composition through these.
        val currentOnItemImpression by rememberUpdatedState(onItemImpression)
        val currentOnItemClicked by rememberUpdatedState(onMarketingCarouselItemClicked)

        // A new CarouselViewFactory is created whenever one of these keys changes. AndroidView,
        // however, calls its factory only when it creates the view.
        val factory = remember(
            marketingData,
            onItemImpression,
            onMarketingCarouselItemClicked,
            layoutManager,
            spacingPx
        ) {
            CarouselViewFactory(
                layoutManager = layoutManager,
                marketingData = marketingData,
                onItemImpression = { position, item -> currentOnItemImpression(position, item) },
                onItemClicked = { item, position -> currentOnItemClicked(item, position) },
                spacing = spacingPx
            )
        }

        // The update block runs after the view is created and again on recomposition, so new
        // marketingData items reach the adapter without rebuilding the RecyclerView.
        AndroidView(factory = factory, modifier = Modifier.fillMaxWidth(), update = { (it.adapter as? AdapterDelegateList)?.items = marketingData.items })

        // Keyed on Unit, this effect starts once per entry into composition, and only its disposal
        // does any work.
        DisposableEffect(Unit) {
            DisposableEffectFactory(
                layoutManager = layoutManager,
                savedState = savedState
            ).invoke(this)
        }
    }
}
