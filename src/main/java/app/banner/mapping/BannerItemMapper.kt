/*
 * Turns favorite list models into overview view data, one item per model in the same order. Each
 * item keeps the id, shows the title as raw text and a pluralised item-count subtitle, and turns
 * the image into a URL with a placeholder allowed.
 */
package app.banner.mapping

import com.eldevex.albertheijn.R

import app.favorites4.FavoriteListModel
import image.source.toUrl
import favorites2.FavoriteListOverviewViewData
import app.label.text.QuantityString
import app.label.text.RawString

/**
 * The ArrayList is sized to the input up front, and an empty input gives an empty list.
 */
fun List<FavoriteListModel>.toBannerItems(): ArrayList<FavoriteListOverviewViewData> =
    ArrayList<FavoriteListOverviewViewData>(size)
        .apply {
            this@toBannerItems.forEach {
                // The item count is passed twice: once to pick the plural form and once as the
                // format argument. A null image stays null rather than becoming a placeholder URL.
                add(FavoriteListOverviewViewData(
                    id = it.id,
                    title = RawString(it.title),
                    subtitle = QuantityString(
                        R.plurals.PLURAL_NUMBER_OF_ITEMS,
                        it.itemCount,
                        listOf(it.itemCount),
                    ),
                    image = it.image?.toUrl(usePlaceholderImage = true)
                ))
            }
        }
