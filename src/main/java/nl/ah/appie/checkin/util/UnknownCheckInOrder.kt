package nl.ah.appie.checkin.util

/**
 * Signals an order that is not known during check-in.
 */
class UnknownCheckInOrder(message: String = "Unknown order during CheckIn!", cause: Throwable? = null) : Exception(message, cause)
