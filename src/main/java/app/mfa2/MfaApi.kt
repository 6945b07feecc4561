/*
 * Retrofit interface that POSTs an MFA push request DTO as the request body.
 */
package app.mfa2

import nl.ah.appie.mfa.data.MfaRequestDto
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface MfaApi {
	@POST("v2/mfa/push")
	suspend fun submitPush(@Body request: MfaRequestDto): Response<Unit>
}
