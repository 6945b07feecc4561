/*
 * Errors sent as navigation requests, in client and server kinds; null messages become empty.
 */
package errors

import app.navigation.NavigationRequest

abstract class AppError(message: String?) : NavigationRequest(message.orEmpty()) {
    internal class ClientError(message: String?) : AppError(message)
    internal class ServerError(message: String?) : AppError(message)
}
