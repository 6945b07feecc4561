/*
 * Turns a UnitType and a count into displayable UiText for a unit label. A generic item always
 * gets one fixed plural resource, whatever its unit. Any other item gets the resource picked per
 * unit by getUnitForType. Countable units use plural resources that carry the quantity. Weight and
 * volume units use a plain string.
 */
package app.label.format

import com.eldevex.albertheijn.R

import app.checkout7.UnitType
import app.label.text.QuantityString
import app.label.text.ResourceString
import app.label.text.UiText

fun UnitType.getQuantityUnit(isGeneric: Boolean, quantity: Int): UiText {
    // When isGeneric is true, the receiver's unit type is ignored entirely.
    return if (isGeneric) {
        // plural resource of the generic unit
        QuantityString(2131820566, quantity)
    } else {
        getUnitForType(quantity)
    }
}

/**
 * This `when` is an expression with no else, so it must cover every UnitType; adding a new entry
 * won't compile until it gets a branch here.
 */
@Suppress("MagicNumber")
fun UnitType.getUnitForType(quantity: Int): UiText = when (this) {
    // For countable units the quantity goes with the plural resource, so Bag with 1 and Bag with 5
    // can give different wording.
    UnitType.Bag -> QuantityString(R.plurals.unit_bags, quantity)
    UnitType.Bar -> QuantityString(R.plurals.unit_bars, quantity)
    UnitType.Bottle -> QuantityString(R.plurals.unit_bottles, quantity)
    UnitType.Bouquet -> QuantityString(R.plurals.unit_bouquets, quantity)
    UnitType.Box -> QuantityString(R.plurals.unit_boxes, quantity)
    UnitType.Bunch -> QuantityString(R.plurals.unit_bunches, quantity)
    UnitType.Can -> QuantityString(R.plurals.unit_cans, quantity)
    UnitType.Container -> QuantityString(R.plurals.unit_containers, quantity)
    UnitType.Crate -> QuantityString(R.plurals.unit_crates, quantity)
    // Gram, Kilogram and Liter drop the quantity: Kilogram with quantity 3 gives the same text as
    // with quantity 1.
    UnitType.Gram -> ResourceString(R.string.unit_gram)
    UnitType.Kilogram -> ResourceString(R.string.unit_kilogram)
    UnitType.Liter -> ResourceString(R.string.unit_liter)
    UnitType.Loaf -> QuantityString(R.plurals.unit_loaves, quantity)
    UnitType.Net -> QuantityString(R.plurals.unit_nets, quantity)
    UnitType.Pack -> QuantityString(R.plurals.unit_packs, quantity)
    UnitType.Person -> QuantityString(R.plurals.unit_persons, quantity)
    UnitType.Piece -> QuantityString(R.plurals.unit_pieces, quantity)
    UnitType.Set -> QuantityString(R.plurals.unit_sets, quantity)
    UnitType.SmallBottle -> QuantityString(R.plurals.unit_small_bottles, quantity)
    UnitType.SmallBox -> QuantityString(R.plurals.unit_small_boxes, quantity)
    UnitType.SmallBunch -> QuantityString(R.plurals.unit_small_bunches, quantity)
    UnitType.SmallPack -> QuantityString(R.plurals.unit_small_packs, quantity)
    UnitType.SmallTub -> QuantityString(R.plurals.unit_small_tubs, quantity)
    UnitType.Tray -> QuantityString(R.plurals.unit_trays, quantity)
}
