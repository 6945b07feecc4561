package remoteconfig

import GQ.f_2
import GQ.s_2
import GQ.t_2

interface RemoteConfigApi {
    /**
     * Path placeholder {client} is filled from the client argument; version goes separately as
     * another parameter.
     */
    @f_2("config/v1/features/{client}")
    suspend fun fetchFeatures(@s_2("client") client: String, @t_2("version") version: String): Map<String, Int>
}
