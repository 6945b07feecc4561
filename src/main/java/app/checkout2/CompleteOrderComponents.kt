/*
 * Renders the first checkout step's product list in a LazyColumn. ItemList goes through the items
 * with their index and wraps each row in ContentWithDivider. Each row gets an animated-placement
 * modifier from withPointerHandling, and a divider whenever hasSameTypeAsNext(index, items) is
 * true. ItemList then picks the row content by the item's type: section headers go through Title,
 * free samples through SampleProductRow, and the other product kinds through card builders. The
 * product rows shown here report taps and impressions to the single ProductListItemListener, and
 * none of these composables holds state of its own.
 */
package app.checkout2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import app.design.utils.resources
import app.label.text.ResourceString
import app.ui.components.renderTintedSurface
import app.ui.theme3.ThemeLocals
import list.item.ListItem
import list.item.MissingBonusProductListItem
import list.item.ProductListItemListener
import list.item.RecommendedProductListItem
import list.item.SampleProductListItem
import list.item.SectionHeaderListItem
import list.item.UnavailableProductListItem
import list.item.hasSameTypeAsNext
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.ui.Alignment
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.basket.ui.BasketProductCardLayout
import app.checkout.state.SampleProductCardViewData
import app.compose.wrappers.showViewDataText
import app.image.ui.AsyncImage
import app.ui.components.CheckboxItem
import app.util5.impression

/**
 * The checkout's first-step list (CheckOutScreen's CheckOutOrderContent): a header per section, then its
 * product cards, each section's cards divided from each other.
 */
@Composable
fun ItemList(
    items: List<ListItem>,
    callback: ProductListItemListener,
    state: LazyListState,
    contentPadding: PaddingValues,
    modifier: Modifier,
) {
    // The list content (the decompiled builder of this list stands nowhere; built here): one row per item,
    // keyed by its stable id.
    return LazyColumn(
        modifier = modifier,
        state = state,
        contentPadding = contentPadding,
    ) {
        // Keys let Compose keep each row's state with its item and let animateItem follow rows
        // when items are inserted, removed or reordered. The keys must be unique within items, or
        // LazyColumn throws at runtime.
        itemsIndexed(items, key = ItemIdSelector()) { index, item ->
            ContentWithDivider(hasSameTypeAsNext(index, items), withPointerHandling(Modifier, this)) {
                // ItemCardContent and ItemRowContent are built with the listener and the item,
                // then invoked in place by the trailing (). Unavailable products report
                // impressions with their analyticsPosition, while samples pass null. For an
                // unavailable product, both a card change and the heart button go to
                // onUnavailableProductClick.
                when (item) {
                    is SectionHeaderListItem -> Title(
                        item.viewData,
                        Modifier.padding(horizontal = ThemeLocals.spacing.current.medium, vertical = ThemeLocals.spacing.current.small),
                    )
                    is RecommendedProductListItem -> ItemCardContent(callback, item)()
                    is MissingBonusProductListItem -> ItemRowContent(callback, item)()
                    is UnavailableProductListItem -> BasketProductCardLayout(
                        modifier = Modifier.impression(item.getStableId()) { callback.onProductListItemClick(item.analyticsPosition, item) },
                        viewData = item.viewData,
                        onItemChange = { callback.onUnavailableProductClick(item) },
                        // The swap button: the product's alternatives, as the card's tap.
                        onHeartClick = { callback.onUnavailableProductClick(item) },
                    )
                    is SampleProductListItem -> SampleProductRow(
                        item.viewData,
                        onCheckChanged = { callback.onSampleProductClick(item) },
                        modifier = Modifier.impression(item.getStableId()) { callback.onProductListItemClick(null, item) },
                    )
                }
            }
        }
    }
}

/** A free sample: its checkbox (taken along with the order when checked), image, title and unit size. */
@Composable
private fun SampleProductRow(viewData: SampleProductCardViewData, onCheckChanged: () -> Unit, modifier: Modifier) {
    // The column's weight(1f) gives the text whatever width remains after the checkbox and the 64
    // dp image. A long title therefore ellipsizes after title.maxLines instead of pushing the
    // image off the row.
    Row(modifier.fillMaxWidth().padding(ThemeLocals.spacing.current.small), verticalAlignment = Alignment.CenterVertically) {
        // The checked state comes only from viewData, so after a tap calls onCheckChanged, the box
        // changes only once the caller supplies updated viewData.
        CheckboxItem(checked = viewData.checkBoxViewData.isChecked, onCheckChanged = onCheckChanged)
        AsyncImage(viewData.images, Modifier.padding(start = ThemeLocals.spacing.current.medium).size(64.dp))
        Column(Modifier.weight(1f).padding(start = ThemeLocals.spacing.current.medium)) {
            Text(viewData.title.text, maxLines = viewData.title.maxLines, overflow = TextOverflow.Ellipsis)
            // When unitSizeViewData is null, the unit size line is left out and the column holds
            // just the title.
            viewData.unitSizeViewData?.let { showViewDataText(it) }
        }
    }
}

/**
 * Resolves the ResourceString against the current resources on every composition and marks the
 * text as a heading so accessibility services can jump between sections. mergeDescendants = false
 * keeps it a separate semantics node.
 */
@Composable
fun Title(
    text: ResourceString,
    modifier: Modifier,
) {
    val text2: String = text.resolve(resources())
    return Text(
        text = text2,
        modifier = modifier.semantics(mergeDescendants = false) { heading() },
        style = ThemeLocals.typography.current.labelSmall,
    )
}

/**
 * Stacks content above an optional full-width tinted surface inset by medium spacing. The caller's
 * modifier, including the item animation, applies to the whole column with its divider.
 */
@Composable
fun ContentWithDivider(
    showDivider: Boolean,
    modifier: Modifier,
    content: @Composable () -> Unit,
) {
    return Column(modifier = modifier) {
        content()
        
        if (showDivider) {
            renderTintedSurface(
                modifier = Modifier.fillMaxWidth().padding(horizontal = ThemeLocals.spacing.current.medium)
            )
        }
    }
}

/**
 * Takes the LazyItemScope explicitly because animateItem is only defined inside it, so this can
 * only be called from an item's content lambda. The result adds nothing but animateItem to the
 * given modifier.
 */
fun withPointerHandling(
    modifier: Modifier,
    scope: LazyItemScope,
): Modifier {
    // The item's placement animates when the list changes (the decompiled composed factory over the scope).
    return with(scope) { modifier.animateItem() }
}
