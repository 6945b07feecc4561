package app.dorderio

import GQ.f_2
import GQ.s_2
import GQ.t_2
import nl.ah.appie.dto.belbetor.Session

internal interface SessionApi {
    /**
     * The terms value is sent as a query parameter next to the device UUID in the path.
     */
    @f_2("sessions/{uuid}")
    suspend fun getSession(
        @s_2("uuid") uuid: String,
        @t_2("terms") terms: String
    ): Session
}
