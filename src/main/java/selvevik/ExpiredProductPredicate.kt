/*
 * Tests whether an ignored-product entry has expired at a fixed time; an entry without expiry
 * never counts.
 */
package selvevik

import nl.ah.appie.mylist.mylistview.dontforget.ingoredproducts.DontForgetLaneIgnoredProductInfo

class ExpiredProductPredicate(private val currentTime: Long) : (DontForgetLaneIgnoredProductInfo) -> Boolean {
    override fun invoke(trackInfo: DontForgetLaneIgnoredProductInfo) =
        trackInfo.expireAt?.let { currentTime >= it } ?: false
}
