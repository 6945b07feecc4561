package repositories

import app.bridevel.BelbetorBasketRepository

/** The payment options of the scanned basket: the basket repository its barcodes and prices are read from. */
class BarcodePricePaymentOptionsRepository(val basketRepository: BelbetorBasketRepository)
