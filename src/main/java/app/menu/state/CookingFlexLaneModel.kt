/*
 * Pairs a lane's index and lane type with its load result. The result may be null, a success
 * holding lane data that may itself be null, or a failure. Equality, hashing and toString cover
 * all three properties, the same way a data class would.
 */
package app.menu.state

class CookingFlexLaneModel(
    val index: Int,
    val supportedLaneType: LaneType,
    data: Result<LaneDataModel?>?,
) {
    val data = data

    override fun equals(other: Any?): Boolean {
        when {
            this === other -> return true
            other !is CookingFlexLaneModel -> return false
            index != other.index -> return false
            supportedLaneType != other.supportedLaneType -> return false
            data != other.data -> return false
            else -> return true
        }
    }

    override fun hashCode(): Int {
        // Fields are combined with the usual multiplier of 31: for example, index 2 seeds 2, and
        // the next step gives 62 plus the hash of the lane type.
        var result = index
        result = 31 * result + supportedLaneType.hashCode()
        // A null result adds 0 to the hash.
        result = 31 * result + (data?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "CookingFlexLaneModel(index=$index, supportedLaneType=$supportedLaneType, data=$data)"
    }
}
