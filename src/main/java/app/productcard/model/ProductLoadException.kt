/*
 * Passes its message straight to the SaveTwiceCloseScreen superclass and adds no members.
 */
package app.productcard.model

import app.promo.screens.SaveTwiceCloseScreen

internal class ProductLoadException(message: String): SaveTwiceCloseScreen(message)
