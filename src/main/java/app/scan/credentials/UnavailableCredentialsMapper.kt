/*
 * Turns an UnavailableCredentialsException raised by a request into an
 * InvalidCredentialsException, keeping its response.
 */
package app.scan.credentials

import networkerror.ExceptionRethrower
import nl.ah.appie.framework.network.error.RequestException
import nl.ah.appie.framework.network.error.UnavailableCredentialsException
import nl.ah.appie.member.data.datasource.remote.credentials.InvalidCredentialsException

class UnavailableCredentialsMapper : ExceptionRethrower {
    @Throws(InvalidCredentialsException::class)
    override fun rethrowAsInvalidCredentials(requestUrl: String, exception: RequestException) {
        // Any other RequestException falls through, and the method returns normally without
        // throwing.
        if (exception is UnavailableCredentialsException) {
            // A null message becomes an empty string, because the new exception takes a non-null
            // message.
            throw InvalidCredentialsException(
                exception.message.orEmpty(),
                exception.response
            )
        }
    }
}
