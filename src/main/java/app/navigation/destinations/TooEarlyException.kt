/*
 * A throwable that carries an order date as a plain string.
 */
package app.navigation.destinations

data class TooEarlyException(
    val orderDate: String
) : Throwable()
