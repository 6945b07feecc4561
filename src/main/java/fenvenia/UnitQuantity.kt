/*
 * Amount tagged as KG or PC; the presenter drops other unit types.
 */
package fenvenia

import java.math.BigDecimal

sealed class UnitQuantity {
    data class KG(val quantity: BigDecimal) : UnitQuantity()

    data class PC(val quantity: BigDecimal) : UnitQuantity()
}
