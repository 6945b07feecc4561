/*
 * Holds a collection id together with the set of viewed item ids and an end date, compared by
 * value over all three fields.
 */
package app.model

import java.time.LocalDate

class BubbleViewedModel(
    val collectionId: Int,
    val viewed: Set<Int>,
    val publicationEnd: LocalDate
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BubbleViewedModel) return false

        if (collectionId != other.collectionId) return false
        if (viewed != other.viewed) return false
        if (publicationEnd != other.publicationEnd) return false

        return true
    }

    /**
     * Combines the fields with the usual multiply-by-31 scheme, so models that equals treats as
     * equal share a hash; a set's hash ignores element order.
     */
    override fun hashCode(): Int {
        var result = collectionId
        result = 31 * result + viewed.hashCode()
        result = 31 * result + publicationEnd.hashCode()
        return result
    }

    override fun toString(): String =
        "BubbleViewedModel(collectionId=$collectionId, viewed=$viewed, publicationEnd=$publicationEnd)"
}
