/*
 * Concrete SaveTwiceClickScreen that only passes the premium tier string to its parent.
 */
package app.loyalty.stamps

import app.promo.screens.SaveTwiceClickScreen

internal class SaveTwiceClickScreenImpl(
    premiumTier: String
) : SaveTwiceClickScreen(premiumTier)
