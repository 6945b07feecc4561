package app.quatetec.ui

import com.eldevex.albertheijn.R

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import app.ui.filter.SubtitleState
import app.design.utils.resources
import app.entrypoint.EntryPointViewData
import app.entrypoint.MyAhCardEntryPointViewData as LoyaltyCardEntryPointViewData
import app.entrypoint.MyAhCardExtendedEntryPointViewData as LoyaltyCardExtendedEntryPointViewData

object ListItemRows {

    // Always lays out on a fresh Modifier: the passed modifier is not read, so callers cannot size
    // or place this card.
    @Composable
    fun drawItem(modifier: Modifier?, item: LoyaltyCardExtendedEntryPointViewData, onClick: () -> Unit) {
        val cardModifier = Modifier
            .width(dimensionResource(R.dimen.list_item_rows_size_2))
            .height(dimensionResource(R.dimen.list_item_rows_size))
        extendedCard(cardModifier, item, onClick)
    }

    /**
     * Unlike drawItem, this variant applies the caller's modifier, with a different width dimension.
     */
    @Composable
    fun drawModifiedItem(modifier: Modifier, item: LoyaltyCardExtendedEntryPointViewData, onClick: () -> Unit) {
        val cardModifier = modifier
            .width(dimensionResource(R.dimen.list_item_rows_size_4))
            .height(dimensionResource(R.dimen.list_item_rows_size))
        extendedCard(cardModifier, item, onClick)
    }

    // Always lays out on a fresh Modifier, as drawItem.
    @Composable
    fun drawSecondaryItem(modifier: Modifier?, item: LoyaltyCardEntryPointViewData, onClick: () -> Unit) {
        val cardModifier = Modifier
            .width(dimensionResource(R.dimen.list_item_rows_size_2))
            .height(dimensionResource(R.dimen.list_item_rows_size))
        imageCard(cardModifier, item, onClick)
    }

    @Composable
    fun drawModifiedSecondaryItem(modifier: Modifier, item: LoyaltyCardEntryPointViewData, onClick: () -> Unit) {
        val cardModifier = modifier
            .width(dimensionResource(R.dimen.list_item_rows_size_4))
            .height(dimensionResource(R.dimen.list_item_rows_size))
        imageCard(cardModifier, item, onClick)
    }

    // Any entry point that is neither kind of card: a promo row with its subtitle, if any, in the
    // filled colour.
    @Composable
    fun drawLeadingItem(modifier: Modifier, item: EntryPointViewData, onClick: () -> Unit) {
        val resources = resources()
        SlottedPromoCard(
            modifier
                .width(dimensionResource(R.dimen.list_item_rows_size_4))
                .height(dimensionResource(R.dimen.list_item_rows_size_3)),
            item.title?.resolve(resources).orEmpty(),
            item.internalSubtitle?.let { SubtitleState.Filled(it, R.color.list_item_rows_filled_color, false) } ?: SubtitleState.Empty,
            item.imageViewData, item.backgroundColors, onClick,
        )
    }

    // The extended card: its title, subtitle, body and label over the card's colours.
    @Composable
    private fun extendedCard(cardModifier: Modifier, item: LoyaltyCardExtendedEntryPointViewData, onClick: () -> Unit) {
        val resources = resources()
        TextCard(
            cardModifier,
            item.title.resolve(resources),
            item.internalSubtitle?.resolve(resources),
            item.body.resolve(resources),
            item.label.resolve(resources),
            item.labelColorType, item.backgroundColors, item.imageViewData,
            onClick = onClick,
        )
    }

    // The card: its title, subtitle and optional label over the card's colours.
    @Composable
    private fun imageCard(cardModifier: Modifier, item: LoyaltyCardEntryPointViewData, onClick: () -> Unit) {
        val resources = resources()
        ImageCard(
            cardModifier,
            item.title.resolve(resources),
            item.internalSubtitle?.resolve(resources),
            item.label?.resolve(resources),
            item.backgroundColors, item.labelColorType, item.imageViewData,
            onClick = onClick,
        )
    }
}
