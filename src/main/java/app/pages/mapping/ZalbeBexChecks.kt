/*
 * Reports true only when products is empty while productIds is not; both empty gives false.
 */
package app.pages.mapping

import app.zalbebex.ZalbeBexFenvoTiaModel

internal val ZalbeBexFenvoTiaModel.isBodyOnly: Boolean
    get() = products.isEmpty().and(productIds.isEmpty().not())
