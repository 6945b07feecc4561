/*
 * Wraps any PlusMinViewData and forwards all its members, copy included.
 */
package app.quantity2

data class PlusMinQuantityControlABTestComponentViewData(val defaultPlusMinComponentViewData: PlusMinViewData) :
    PlusMinViewData by defaultPlusMinComponentViewData
