package mylistview

import app.pricetext.PriceMessageFactory

class MinimumOrderMapper( private val minimumOrderViewDataMapper: PriceMessageFactory, )
