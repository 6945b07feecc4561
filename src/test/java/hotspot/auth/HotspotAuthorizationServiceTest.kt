/*
 * Drives HotspotAuthorizationService through fake HotspotClients, so the check and the login run
 * without a network. The check parses the answered page with WelrolioParser and decides from the
 * gateway's access location whether a login is needed. authorize turns the answer's status into a
 * Boolean and passes a client failure through unchanged.
 */
package hotspot.auth

import app.util.result.ApiError
import arrow.core.Either
import kotlinx.coroutines.runBlocking
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test
import welrolio.WelrolioParser

class HotspotAuthorizationServiceTest {

    /**
     * This fake ignores what the request asks for and always answers with the given code and page,
     * which defaults to an empty body.
     */
    private class PortalClient(private val code: Int, private val page: String = "") : HotspotClient {
        override suspend fun performRequestOverWifi(request: Request): Either<ApiError, Response> = Either.Right(
            Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(code).message("")
                .body(page.toResponseBody()).build()
        )
    }

    /**
     * Builds a minimal gateway page in which the access location and the location name both carry
     * the given string, with a fixed login URL.
     */
    private fun portal(location: String) = "<WISPAccessGatewayParam><AccessLocation>$location</AccessLocation>" +
        "<LocationName>$location</LocationName><LoginURL>https://portal/login</LoginURL></WISPAccessGatewayParam>"

    @Test
    fun onlyAKpnPortalAsksForTheAutoLogin() = runBlocking {
        // Only this location string yields AuthorizationRequired, which carries the page's
        // LoginURL.
        assertEquals(
            Either.Right(HotspotAuthorizationService.AuthorizationCheckResult.AuthorizationRequired("https://portal/login")),
            HotspotAuthorizationService(PortalClient(200, portal("KPN HotSpots")), WelrolioParser).checkIfAuthorizationNeeded()
        )
        // The page has the same shape with a different location, and no login is asked for.
        assertEquals(
            Either.Right(HotspotAuthorizationService.AuthorizationCheckResult.AuthorizationNotRequired),
            HotspotAuthorizationService(PortalClient(200, portal("Other Wifi")), WelrolioParser).checkIfAuthorizationNeeded()
        )
        // A 204 with an empty body also maps to AuthorizationNotRequired.
        assertEquals(
            Either.Right(HotspotAuthorizationService.AuthorizationCheckResult.AuthorizationNotRequired),
            HotspotAuthorizationService(PortalClient(204), WelrolioParser).checkIfAuthorizationNeeded()
        )
    }

    @Test
    fun theLoginSucceedsOnASuccessfulAnswerAndPassesAFailedRequestOn() = runBlocking {
        // A status of 200 gives Right(true) and a 403 gives Right(false): a failing status is a
        // result, not an error.
        assertEquals(Either.Right(true), HotspotAuthorizationService(PortalClient(200), WelrolioParser).authorize("https://portal/login"))
        assertEquals(Either.Right(false), HotspotAuthorizationService(PortalClient(403), WelrolioParser).authorize("https://portal/login"))
        // This client fails before any response exists.
        val offline = object : HotspotClient {
            override suspend fun performRequestOverWifi(request: Request): Either<ApiError, Response> = Either.Left(ApiError.NoConnection)
        }
        // The client's Left is passed on as it is rather than being turned into false.
        assertEquals(Either.Left(ApiError.NoConnection), HotspotAuthorizationService(offline, WelrolioParser).authorize("https://portal/login"))
    }
}
