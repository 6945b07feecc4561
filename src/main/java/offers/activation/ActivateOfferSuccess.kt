/*
 * Result of a successful offer activation, carrying the resulting offers model.
 */
package offers.activation

import bonus6.QuateVelOffers

data class ActivateOfferSuccess(val offersModel: QuateVelOffers)
