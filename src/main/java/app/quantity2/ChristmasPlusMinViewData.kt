/*
 * Wraps default stepper data, forwarding all PlusMinViewData members to it.
 */
package app.quantity2

data class ChristMasPlusMinComponentViewData(val defaultPlusMinComponentViewData: DefaultPlusMinComponentViewData) :
    PlusMinViewData by defaultPlusMinComponentViewData
