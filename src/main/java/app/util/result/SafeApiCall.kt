package app.util.result

import arrow.core.Either
import retrofit2.HttpException
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException

/**
 * Runs a backend call and returns its result, or the [ApiError] its failure stands for: no
 * connection for an I/O failure, the backend's state for a 503 or other 5xx answer, unknown
 * otherwise. Cancellation is passed on.
 */
suspend fun <T> safeApiCall(call: suspend () -> T): Either<ApiError, T> = try {
    Either.Right(call())
} catch (cancellation: CancellationException) {
    throw cancellation
} catch (exception: IOException) {
    Either.Left(ApiError.NoConnection)
} catch (exception: HttpException) {
    Either.Left(
        when {
            exception.code() == 503 -> ApiError.BackendUnavailable
            exception.code() >= 500 -> ApiError.BackendIssue
            else -> ApiError.UnknownError
        }
    )
} catch (exception: Exception) {
    Either.Left(ApiError.UnknownError)
}
