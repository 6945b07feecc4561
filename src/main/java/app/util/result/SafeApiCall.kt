package app.util.result

import arrow.core.Either
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException

/**
 * Runs the call and gives its result as Right, or the failure as Left: an IOException is no connection, any other
 * exception an unknown error. Cancellation is not caught.
 */
suspend fun <T> safeApiCall(call: suspend () -> T): Either<ApiError, T> = try {
    Either.Right(call())
} catch (e: CancellationException) {
    throw e
} catch (e: IOException) {
    Either.Left(ApiError.NoConnection)
} catch (e: Exception) {
    Either.Left(ApiError.UnknownError)
}
