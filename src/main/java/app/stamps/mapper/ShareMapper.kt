/*
 * Turns a stamp-transfer mutation result into a BalanceOutcome. SUCCESS and PARTIAL statuses give
 * a balance change copied from the result. Any other status, or a null result, gives an error
 * outcome whose reason is narrowed by toErrorType.
 */
package app.stamps.mapper

import app.loyalty.BalanceChangeErrorReason
import app.loyalty.BalanceOutcome
import app.loyalty.StampTransferResult
import app.model4.MutationResultStatus
import app.model4.StampShareErrorReason

fun toShareResult(result: StampTransferResult?): BalanceOutcome {
    val status = result?.status
    // PARTIAL is treated the same as SUCCESS, so a partly applied transfer still reports its
    // balance change instead of an error.
    return if (status == MutationResultStatus.SUCCESS ||
        status == MutationResultStatus.PARTIAL
    ) {
        BalanceOutcome.BalanceChange(
            updatedBalance = result.updatedBalance,
            previousBalance = result.previousBalance,
            change = result.change,
        )
    } else {
        BalanceOutcome.BalanceErrorOutcome(
            errorReason = toErrorType(
                reason = result?.errorReason
            )
        )
    }
}

/**
 * Reasons that have a counterpart map one to one. SHARING_NOT_ALLOWED, both unknown values and a
 * missing reason all collapse to GENERAL. The when expression has no else, so it must name every
 * constant.
 */
fun toErrorType(reason: StampShareErrorReason?): BalanceChangeErrorReason {
    return when (reason) {
        StampShareErrorReason.CANNOT_SELF_SHARE -> BalanceChangeErrorReason.CANNOT_SELF_SHARE
        StampShareErrorReason.LINK_CONSUMED -> BalanceChangeErrorReason.LINK_CONSUMED
        StampShareErrorReason.LINK_EXPIRED -> BalanceChangeErrorReason.LINK_EXPIRED
        StampShareErrorReason.LINK_NOT_FOUND -> BalanceChangeErrorReason.LINK_NOT_FOUND
        StampShareErrorReason.NOT_ENOUGH_STAMPS -> BalanceChangeErrorReason.NOT_ENOUGH_STAMPS
        StampShareErrorReason.SHARING_NOT_ALLOWED,
        StampShareErrorReason.UNKNOWN,
        StampShareErrorReason.UNKNOWN__,
        null,
        -> BalanceChangeErrorReason.GENERAL
    }
}
