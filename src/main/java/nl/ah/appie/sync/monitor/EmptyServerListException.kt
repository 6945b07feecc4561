package nl.ah.appie.sync.monitor

/** Logged (not thrown) when the server answers a list sync with an empty list where lines were expected. */
class EmptyServerListException(message: String) : Exception(message)
