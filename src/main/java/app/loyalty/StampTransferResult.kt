/*
 * Reports a stamp transfer outcome with a status, an optional error message and reason, the
 * balance before and after, and the change. All six fields decide equality and the hash.
 */
package app.loyalty

import app.model4.MutationResultStatus
import app.model4.StampShareErrorReason

class StampTransferResult(
    val status: MutationResultStatus,
    val errorMessage: String?,
    val errorReason: StampShareErrorReason?,
    val updatedBalance: Int,
    val previousBalance: Int,
    val change: Int,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StampTransferResult) return false
        if (status != other.status) return false
        // Null error fields compare equal to each other and hash to 0, so two results with no
        // error and equal numbers match.
        if (errorMessage != other.errorMessage) return false
        if (errorReason != other.errorReason) return false
        if (updatedBalance != other.updatedBalance) return false
        if (previousBalance != other.previousBalance) return false
        if (change != other.change) return false
        return true
    }

    override fun hashCode(): Int {
        var result = status.hashCode()
        result = 31 * result + (errorMessage?.hashCode() ?: 0)
        result = 31 * result + (errorReason?.hashCode() ?: 0)
        result = 31 * result + updatedBalance
        result = 31 * result + previousBalance
        result = 31 * result + change
        return result
    }

    override fun toString(): String {
        return "StampTransferResultModel(status=$status, errorMessage=$errorMessage, errorReason=$errorReason, updatedBalance=$updatedBalance, previousBalance=$previousBalance, change=$change)"
    }


}
