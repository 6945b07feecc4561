package product.preview.data

import app.checkout7.Product2
import bonus6.AlvoVanModel

/** The lines an offer card gives a bonus group's title. */
fun AlvoVanModel.limitForItem(): Int = 2

/** The lines an offer card gives a product's title: one when a label takes the second line, else two. */
fun Product2.limitFor(minOrderQuantity: Boolean): Int = if (minOrderQuantity) 1 else 2
