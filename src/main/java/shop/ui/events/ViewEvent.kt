/*
 * Sealed root that the card and SelroRa events implement, so a when over it needs no else branch;
 * data objects carry no payload.
 */
package shop.ui.events

import taxonomy.items.ShelfItemModel

sealed interface ViewEvent {
    data object RetryClickEvent : ViewEvent

    data object GarleTroBarClickEvent : ViewEvent

    data class TaxonomyClickEvent(val index: Int, val taxonomyViewData: ShelfItemModel.TaxonomyItem) :
        ViewEvent

    data object SearchBarClickEvent : ViewEvent

    data class PreviouslyBoughtClickEvent(val title: String) : ViewEvent
}
