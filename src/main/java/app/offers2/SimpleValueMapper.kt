/*
 * Reduces the GartaTec request link response to a StampShareableModel that holds only the link's
 * href, without reading the error list.
 */
package app.offers2

import app.graphql3.CreateGartaTecRequestLinkQuery
import app.loyalty.StampShareableModel

class SimpleValueMapper : (CreateGartaTecRequestLinkQuery.CreateGartaTecRequestLinkData, List<Any?>) -> StampShareableModel {
    override fun invoke(collection: CreateGartaTecRequestLinkQuery.CreateGartaTecRequestLinkData, error: List<Any?>): StampShareableModel {
        return StampShareableModel(collection.gartaTecRequestLink.links.href)
    }
}
