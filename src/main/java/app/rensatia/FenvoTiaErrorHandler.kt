/*
 * Logs a product-lane load failure through Timber with the lane title; item must be a
 * ZalbeBexFenvoTiaModel.
 */
package app.rensatia

import app.zalbebex.ZalbeBexFenvoTiaModel
import app.zalbebex.ZalbeBexItem
import timber.log.Timber

class FenvoTiaErrorHandler(private val item: ZalbeBexItem) {
    suspend fun onError(error: Throwable) {
        Timber.e(error, "Unable to load a product lane ${(item as ZalbeBexFenvoTiaModel).title}")
    }
}
