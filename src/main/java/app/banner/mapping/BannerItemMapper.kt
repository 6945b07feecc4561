package app.banner.mapping

import com.eldevex.albertheijn.R

import app.favorites4.FavoriteListModel
import images.toUrl
import favorites2.FavoriteListOverviewViewData
import app.label.text.QuantityString
import app.label.text.RawString

/**
 * Keeps input order; the initial capacity equals the list size so adding never regrows it. An
 * empty list gives an empty result.
 */
fun List<FavoriteListModel>.toBannerItems(): ArrayList<FavoriteListOverviewViewData> =
    ArrayList<FavoriteListOverviewViewData>(size)
        .apply {
            this@toBannerItems.forEach {
                add(FavoriteListOverviewViewData(
                    listId = it.listId,
                    title = RawString(it.title),
                    itemCount = QuantityString(
                        R.plurals.PLURAL_NUMBER_OF_ITEMS,
                        it.itemCount,
                        listOf(it.itemCount),
                    ),
                    imageUrl = it.image?.toUrl(isPlaceholder = true)
                ))
            }
        }
