/*
 * Sends an MFA push approval decision through MfaApi and turns any thrown error into an
 * ApprovalApi.ApprovalFailure. updateState wraps the call in runCatching, turns success into
 * Right(Unit) and non-fatal throwables into Left, and then toResult4 maps the Left side.
 * Connection errors become Connection, request errors are mapped by the error code decoded from
 * the response body, and everything else becomes Unknown after being logged.
 */
package app.mfa2

import arrow.core.Either
import arrow.core.nonFatalOrThrow
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import logging.Logger
import nl.ah.appie.framework.network.error.ConnectionException
import nl.ah.appie.framework.network.error.RequestException
import nl.ah.appie.mfa.data.Decision
import nl.ah.appie.mfa.data.MfaRequestDto
import nl.ah.appie.mfa.data.MfaRequestError

class DefaultMfaDataSource(
	private val api: MfaApi,
	private val json: Json
): ApprovalApi {
	override suspend fun updateState(id: String, code: String, decision: Decision): Either<ApprovalApi.ApprovalFailure, Unit> {
		return api.runCatching {
			submitPush(MfaRequestDto(id, code, decision))
		}.map {
			Either.Right(Unit)
		}.getOrElse {
			// Fatal errors (including cancellation) are rethrown instead of being reported as a failure
			Either.Left(it.nonFatalOrThrow())
		}.toResult4()
	}

	private suspend fun Either<Throwable, *>.toResult4(): Either<ApprovalApi.ApprovalFailure, Unit> {
		return this.mapLeft { error ->
			when(error) {
				is ConnectionException -> ApprovalApi.ApprovalFailure.Connection
				is RequestException -> error.response?.body?.let {
					try {
						json.decodeFromString(MfaRequestError.serializer(), it)
					} catch (e: SerializationException) {
						Logger.error(e, "Failed to read MFA error response")
						null
					}
				}.let {
					// A missing body, a body that fails to decode, and ACCOUNT_BLOCKED all give
					// Unknown; each other code maps to its own failure.
					when(it?.code) {
						null, nl.ah.appie.mfa.data.MfaErrorCode.ACCOUNT_BLOCKED -> ApprovalApi.ApprovalFailure.Unknown
						nl.ah.appie.mfa.data.MfaErrorCode.ALREADY_APPROVED -> ApprovalApi.ApprovalFailure.AlreadyApproved
						nl.ah.appie.mfa.data.MfaErrorCode.ALREADY_DENIED ->ApprovalApi.ApprovalFailure.AlreadyDenied
						nl.ah.appie.mfa.data.MfaErrorCode.NOT_FOUND -> ApprovalApi.ApprovalFailure.IdNotFound
					}
				}
				else -> {
					Logger.error(error, "Something unexpected happened")
					ApprovalApi.ApprovalFailure.Unknown
				}
			}
		}.map { }
	}
}
