/*
 * Works as a two-argument function whose numeric selector picks a value to return: the first
 * argument as an Int, a four-value list from a CTA view state, or a field of purchase stamp data.
 */
package app.compose.lambdas

import ixnobex.ConsistentCtaViewState
import app.graphql3.PurchaseStampSecretStateData

class StateSaverHelper : (Any, Any) -> Any? {
    private var type: Int

    constructor(it: Int) {
        this.type = it
    }

    override fun invoke(it: Any, it2: Any): Any? {
        when (type) {
            0 -> return it as Int
            // The list holds, in order, the enabled flag, the button value, the threshold as an
            // Int and the total count as an Int.
            1 -> return listOf(
                (it2 as ConsistentCtaViewState).enabled, it2.button.value,
                (it2.threshold.value as Number).toInt(),
                it2.totalCount.value.toInt()
            )
        }
        return (it as PurchaseStampSecretStateData).data.purchaseStampCheckSecretState
    }
}
