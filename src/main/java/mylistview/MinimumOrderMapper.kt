/*
 * Holds a PriceMessageFactory in a public property and defines no behaviour itself.
 */
package mylistview

import app.pricetext.PriceMessageFactory

class MinimumOrderMapper( val minimumOrderViewDataMapper: PriceMessageFactory, )
