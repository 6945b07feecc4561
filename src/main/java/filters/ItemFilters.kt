/*
 * Copies a list of content items in order, leaving out every item of the SPOTLIGHT or PBO kind.
 */
package filters

import bonus6.ContentItem2

fun List<ContentItem2>.withoutSpotlightAndPbo(): ArrayList<ContentItem2> {
    val result = ArrayList<ContentItem2>()

    forEach {
        when (it.kind) {
            // Empty branches skip the item, so the receiver list is never changed.
            ContentItem2.Kind.SPOTLIGHT -> {}
            ContentItem2.Kind.PBO -> {}
            else -> result.add(it)
        }
    }

    return result
}
