/*
 * Lets the navigation handler dismiss its host and obtain listeners for favorites dialog results.
 */
package app.navigation2

import app.product.details2.MultiListenerAdapter
import app.product.details2.ResultListenerAdapter

interface FavoritesCallbacks {
    fun dismiss()
    fun getResultListener(): ResultListenerAdapter
    fun getGroupResultListener(): MultiListenerAdapter
}
