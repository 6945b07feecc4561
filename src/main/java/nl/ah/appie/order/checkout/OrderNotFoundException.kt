package nl.ah.appie.order.checkout

// The cause is passed on to the superclass.
class OrderNotFoundException(message: String, cause: Throwable, val code: Int) : IllegalStateException(message, cause)
