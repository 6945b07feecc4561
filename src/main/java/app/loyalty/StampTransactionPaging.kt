/*
 * Holds one page of stamp transactions with the offset, limit and key that identify the page; all
 * four fields decide equality and the hash.
 */
package app.loyalty

class StampTransactionPaging(
    val offset: Int,
    val limit: Int,
    val key: String,
    val transactions: List<PointsTransaction>
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StampTransactionPaging) return false
        // Transactions are compared first and element by element in order, so this is the
        // costliest check.
        if (transactions != other.transactions) return false
        if (offset != other.offset) return false
        if (limit != other.limit) return false
        if (key != other.key) return false
        return true
    }

    override fun hashCode(): Int {
        var result = transactions.hashCode()
        result = 31 * result + offset
        result = 31 * result + limit
        result = 31 * result + key.hashCode()
        return result
    }

    override fun toString(): String {
        return "StampTransactionPagingModel(transactions=$transactions, offset=$offset, limit=$limit, key=$key)"
    }

}
