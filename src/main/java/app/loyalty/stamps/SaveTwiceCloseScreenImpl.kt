/*
 * Concrete SaveTwiceCloseScreen that only passes the premium tier string to its parent.
 */
package app.loyalty.stamps

import app.promo.screens.SaveTwiceCloseScreen

internal class SaveTwiceCloseScreenImpl(
    premiumTier: String
) : SaveTwiceCloseScreen(premiumTier)
