package repository

import nl.ah.appie.dto.velvetia.Service

/** The handscanner session's data: the service the session runs on, as the backend last sent it. */
class SessionCache {
    var currentService: Service? = null

    /** The number of the store the session runs in, 0 before the service is known. */
    fun storeNumber(): Int = currentService?.result?.storeNumber ?: 0
}
