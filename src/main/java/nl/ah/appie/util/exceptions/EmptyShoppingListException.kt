/*
 * Exception subtype with a default message and optional cause, both passed straight through.
 */
package nl.ah.appie.util.exceptions

class EmptyShoppingListException(message: String = "Exception that can leads to unexpected clearing Shopping list",
                                 cause: Throwable? = null) : Exception(message, cause)
