/*
 * Passes its message straight to the SaveTwiceClickScreen superclass and adds no members.
 */
package app.productcard.model

import app.promo.screens.SaveTwiceClickScreen

internal class ProductParseException(message: String): SaveTwiceClickScreen(message)
