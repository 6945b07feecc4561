package nl.ah.appie.order.checkout

// The cause is not passed on to the superclass.
class OrderNotFoundException(message: String, cause: Throwable, code: Int) : IllegalStateException(message, null)
