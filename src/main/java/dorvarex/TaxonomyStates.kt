/*
 * Builds a taxonomy list item from a DorvaRexModel, using its title as both the text and the
 * description, and keeping the model itself on the item.
 */
package dorvarex

import app.label.text.RawString
import image.source.toUrls
import product.model.DorvaRexModel
import taxonomy.items.ItemState
import taxonomy.items.ShelfItemModel

fun DorvaRexModel.createTaxonomyState(
  dorvaRexScreenType: DorvaRexScreenType?,
  isSub: Boolean
) = ShelfItemModel.TaxonomyItem(
  title = RawString(title),
  description = title,
  images = images.toUrls(),
  taxonomy = this,
  taxonomyListLayout = when (dorvaRexScreenType) {
    // Only Search gets the grid layout; Browse and a null screen type both fall through to the
    // list layout.
    DorvaRexScreenType.Search -> ItemState.TaxonomyViewTypeGrid(isSubTaxonomy = isSub)
    else -> ItemState.TaxonomyViewTypeList(isSubTaxonomy = isSub)
  }
)
