/*
 * Describes a request for one page of stamp transactions for a campaign, starting at an offset,
 * with an optional key.
 */
package app.loyalty

class StampTransactionParams(
    val campaignId: Int,
    val offset: Int,
    val key: String?) {

    /**
     * The page size is fixed at 10 for every instance and cannot be set by callers, yet it still
     * takes part in equality and the hash.
     */
    val limit: Int = 10

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StampTransactionParams) return false
        if (campaignId != other.campaignId) return false
        if (offset != other.offset) return false
        if (limit != other.limit) return false
        if (key != other.key) return false
        return true
    }

    override fun hashCode(): Int {
        var result = campaignId
        result = 31 * result + offset
        result = 31 * result + limit
        result = 31 * result + (key?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "StampTransactionParamsModel(campaignId=$campaignId, offset=$offset, limit=$limit, key=$key)"
    }

}
