package app.shop.viewdata

import app.favorites.FavoriteProductCardFactory
import app.favorites4.FavoriteListDetailModel
import app.http.NetworkErrors.toApiError
import app.label.text.RawString
import app.lifecycle.observer.ContentResource
import app.lifecycle.observer.ErrorResource
import app.lifecycle.observer.LoadingResource
import app.lifecycle.observer.Resource
import sharedlist.viewdata.FavoriteProductViewData
import sharedlist.viewdata.SharedListState

/**
 * Combines favorite card mapping with button view data creation.
 */
class FavoriteProductItemFactory(
    private val favoriteProductViewDataMapper: FavoriteProductCardFactory,
    private val buttonViewDataMaker: ButtonViewDataMaker,
) {

    /**
     * The favourite list screen's state from the list's load and the list item ids marked for removal: the
     * list's products as cards (the marked ones stay, listed as swiped away until they are removed), the list
     * without products as empty, a failed load as its error.
     */
    fun make(list: Resource<FavoriteListDetailModel>, pendingRemovalIds: Set<String>): SharedListState = when (list) {
        is LoadingResource -> SharedListState.Loading
        is ErrorResource -> SharedListState.Error((list.error ?: IllegalStateException("no list")).toApiError())
        is ContentResource -> {
            val items = list.content.items.map {
                favoriteProductViewDataMapper.map(FavoriteProductCardFactory.Params(it, it.productModel)) as FavoriteProductViewData
            }
            if (items.isEmpty()) {
                SharedListState.Empty(RawString(list.content.title))
            } else {
                SharedListState.Content(
                    title = RawString(list.content.title),
                    items = items,
                    swipedAwayItems = pendingRemovalIds,
                    bottomPane = buttonViewDataMaker.make(items.filter { it.originalModel.listItemId !in pendingRemovalIds }),
                )
            }
        }
    }
}
