/*
 * Re-exports the mapping package's string-to-UnitType conversion, which may give null.
 */
package discount

import app.checkout7.UnitType
import app.mapping3.toProductUnit as unitOf

fun String.toProductUnit(): UnitType? = unitOf()
