/*
 * Maps each FormData2 case one to one onto Variance; because the when is exhaustive, it needs no
 * else branch.
 */
package app.bonus.type

import types.FormData2

internal fun FormData2.toVariance(): Variance {
    return when (this) {
        FormData2.INVARIANT -> Variance.INV
        FormData2.IN_VARIANCE -> Variance.IN
        FormData2.OUT_VARIANCE -> Variance.OUT
    }
}
