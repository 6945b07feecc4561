package remoteconfig

import retrofit2.http.GET
import retrofit2.http.Query
interface RemoteConfigApi {
    /**
     * Path placeholder {client} is filled from the client argument; version goes separately as
     * another parameter.
     */
    @GET("config/v1/features/{client}")
    suspend fun fetchFeatures(@retrofit2.http.Path("client") client: String, @Query("version") version: String): Map<String, Int>
}
