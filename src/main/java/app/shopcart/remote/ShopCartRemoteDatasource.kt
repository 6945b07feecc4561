/*
 * Wraps the cart API calls with logging and turns request failures into sync errors. Each method
 * stamps the request with the current local date, calls the API, maps HTTP 412 to a cart mode
 * conflict and any other RequestException to a data retrieval error, then logs the item count.
 */
package app.shopcart.remote

import java.net.HttpURLConnection
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import logging.Logger
import nl.ah.appie.dto.shoppinglist.ShoppingListItemsUpdateCommand
import nl.ah.appie.dto.shoppinglist.ShoppingListSummary
import nl.ah.appie.framework.network.error.RequestException
import nl.ah.appie.sync.cart.domain.exception.SyncException

class ShopCartRemoteDatasource(
    private val shopCartApi: ShopCartApi
) {
    // retrieves the shop cart; a 412 response means the cart is not in SHOP mode
    suspend fun getShopCart(orderBy: String?): ShoppingListSummary {
        Logger.tag("CART_SYNC_TAG")
        Logger.log("Send GET SHOP cart request to the server.")
        // ISO_DATE on a LocalDate gives year-month-day with no offset, so the view date follows
        // the device's local calendar day.
        val pickingDate = LocalDate.now().format(DateTimeFormatter.ISO_DATE)

        return try {
            shopCartApi.fetchItems(
                orderBy = orderBy,
                viewDate = pickingDate
            )
        } catch (e: RequestException) {
            // Only RequestException is caught here; other throwables, cancellation included,
            // propagate unchanged. HTTP_PRECON_FAILED is status 412.
            when (e.resolvedStatusCode) {
                HttpURLConnection.HTTP_PRECON_FAILED -> {
                    Logger.tag("CART_SYNC_TAG")
                    Logger.log("Not SHOP mode when GET remote shop cart.")
                    // The caught RequestException is passed into the sync exception in both
                    // branches.
                    throw SyncException.CartModeConflict(e)
                }

                else -> {
                    Logger.tag("CART_SYNC_TAG")
                    Logger.log("GET SHOP cart request failed.")
                    throw SyncException.DataRetrievingError(e)
                }
            }
        }.also {
            // Runs only on success because both catch branches throw, and the summary is returned
            // unchanged.
            Logger.tag("CART_SYNC_TAG")
            Logger.log("Receive GET SHOP cart response from the server with ${it.items.size} lines.")
        }
    }

    // updates the shop cart to the server
    suspend fun updateShopCart(
        command: ShoppingListItemsUpdateCommand,
        orderBy: String?
    ): ShoppingListSummary {
        Logger.tag("CART_SYNC_TAG")
        Logger.log("Send PATCH SHOP cart request with ${command.items.size} lines to the server.")
        // The date is computed again here, so an update near midnight may send a different day
        // than an earlier GET did.
        val pickingDate = LocalDate.now().format(DateTimeFormatter.ISO_DATE)

        return try {
            shopCartApi.updateItems(
                body = command,
                orderBy = orderBy,
                viewDate = pickingDate
            )
        } catch (e: RequestException) {
            // Uses the same status mapping as the GET path, so callers can handle failures of both
            // operations alike.
            when (e.resolvedStatusCode) {
                HttpURLConnection.HTTP_PRECON_FAILED -> {
                    Logger.tag("CART_SYNC_TAG")
                    Logger.log("Not SHOP mode when UPDATE remote shop cart.")
                    throw SyncException.CartModeConflict(e)
                }

                else -> {
                    Logger.tag("CART_SYNC_TAG")
                    Logger.log("UPDATE SHOP cart request failed.")
                    throw SyncException.DataRetrievingError(e)
                }
            }
        }.also {
            Logger.tag("CART_SYNC_TAG")
            Logger.log("Receive PATCH SHOP cart response from the server with ${it.items.size} lines.")
        }
    }
}
