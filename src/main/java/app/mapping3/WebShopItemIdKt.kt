/*
 * Parses item id strings into WebShopItemId, and formats ids by passing the wi prefix to format.
 */
package app.mapping3

import builder.format

fun String?.parseWebShopItemId(): WebShopItemId {
    if (this == null) error("Cannot convert itemId `null` to WebShopItemId!")
    return try {
        // The prefix check ignores case, so wi42, WI42 and 42 all parse to 42; non-numeric input
        // ends in error().
        if(this.startsWith("wi", ignoreCase = true)){
            substring(startIndex = 2).toLong()
        } else {
            toLong()
        }
    } catch (numberException: NumberFormatException) {
        error("Cannot convert itemId `$this` to WebShopItemId!")
    }
}

fun WebShopItemId.formatWebShopItemId(): String {
    return format("wi")
}
