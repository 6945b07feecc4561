/*
 * Translates unit codes from product data, such as discount label units, into UnitType values.
 */
package app.mapping3

import app.checkout7.UnitType

/**
 * Matching is exact and case-sensitive; unlisted codes return null.
 */
fun String.toProductUnit(): UnitType? {
    // To support a new code, add a branch here, because the else branch turns it into null and
    // callers such as toProduct then store a null unit.
    return when (this) {
        "CONTAINER" -> UnitType.Container
        "SMALL_BUNCH" -> UnitType.SmallBunch
        "BAG" -> UnitType.Bag
        "BAR" -> UnitType.Bar
        "BOX" -> UnitType.Box
        "CAN" -> UnitType.Can
        "NET" -> UnitType.Net
        "SET" -> UnitType.Set
        "GRAM" -> UnitType.Gram
        "LOAF" -> UnitType.Loaf
        "PACK" -> UnitType.Pack
        "TRAY" -> UnitType.Tray
        "BUNCH" -> UnitType.Bunch
        "CRATE" -> UnitType.Crate
        "LITER" -> UnitType.Liter
        "PIECE" -> UnitType.Piece
        "PERSON" -> UnitType.Person
        "KILOGRAM" -> UnitType.Kilogram
        "BOUQUET" -> UnitType.Bouquet
        "SMALL_BOTTLE" -> UnitType.SmallBottle
        "SMALL_BOX" -> UnitType.SmallBox
        "SMALL_TUB" -> UnitType.SmallTub
        "SMALL_PACK" -> UnitType.SmallPack
        "BOTTLE" -> UnitType.Bottle
        else -> null
    }
}
