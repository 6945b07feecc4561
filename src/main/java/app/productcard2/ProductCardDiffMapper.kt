/*
 * Implements one two-argument function whose behavior is picked by a type code. Code 0 compares
 * two members by id and anonymity and returns a Boolean. Any other code turns a stamp-transfer
 * mutation response into a StampTransferResult, and the second argument is only cast to a list.
 */
package app.productcard2

import app.graphql3.GartaTecRequestTransferMutation.Data as TransferData
import app.loyalty.StampTransferResult
import app.model3.Member2

class ProductCardDiffMapper(private val type: Int) : ((Any?, Any?) -> Any?) {

    /** The stamp transfer's result mapper (type 1). */
    constructor() : this(1)

    override fun invoke(first: Any?, second: Any?): Any? {
        when (type) {
            0 -> {
                first as Member2
                second as Member2
                // Members with the same id and the same anonymity count as equal even if other
                // fields differ.
                return first.id == second.id && first.isAnonymous == second.isAnonymous
            }

            else ->{
                first as TransferData
                second as List<*>
                // Missing balance data falls back to 0, so a null result gives
                // StampTransferResult(status, errorMessage, errorReason, 0, 0, 0).
                return with(first.gartaTecRequestTransfer) {
                    StampTransferResult(
                        status,
                        errorMessage,
                        errorReason,
                        result?.balanceChange?.new ?: 0,
                        result?.balanceChange?.old ?: 0,
                        result?.balanceChange?.change ?: 0
                    )
                }
            }
        }
    }
}
