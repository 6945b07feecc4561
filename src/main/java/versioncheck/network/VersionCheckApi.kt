package versioncheck.network

import nl.ah.appie.versioncheck.data.api.dto.VersionSupportResponse
import retrofit2.http.GET
import retrofit2.http.Path

interface VersionCheckApi {

    /**
     * Both path segments are filled in by the caller. The data source sends "android" as
     * clientName.
     */
    @GET("versioncheck/v3/{clientName}/{clientVersion}/check")
    suspend fun checkVersion(
        @Path("clientName") clientName: String,
        @Path("clientVersion") clientVersion: String
    ): VersionSupportResponse
}
