package app.util.result

import app.camera.quirks.ErrorClassifier
import nl.ah.appie.framework.network.error.ConnectionException
import nl.ah.appie.framework.network.error.RequestException
import result.Result2
import retrofit2.HttpException
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException

/**
 * Runs backend calls and turns their failures into a caller's own error type.
 */
object ResultHelper {

    /**
     * Runs call: its value as a Success, or a Failure of the caller's error for the [ApiError] the
     * failure stands for. An HTTP answer goes through onHttpError, any other failure (no connection,
     * unknown) through onError. Cancellation is passed on.
     */
    suspend fun <E, S> executeCatching(
        call: suspend () -> S,
        onError: (ApiError) -> E,
        onHttpError: (ApiError) -> E,
    ): Result2<E, S> = try {
        Result2.Success(call())
    } catch (cancellation: CancellationException) {
        throw cancellation
    } catch (exception: HttpException) {
        Result2.Failure(
            onHttpError(
                when {
                    exception.code() == 503 -> ApiError.BackendUnavailable
                    exception.code() >= 500 -> ApiError.BackendIssue
                    else -> ApiError.UnknownError
                }
            )
        )
    } catch (exception: IOException) {
        Result2.Failure(onError(ApiError.NoConnection))
    } catch (exception: Exception) {
        Result2.Failure(onError(ApiError.UnknownError))
    }

    /**
     * Runs call: its value as a Success, or the Failure the caller's mappers give. A failed request
     * (an HTTP answer, which the app's interceptor throws as [RequestException]) goes through
     * onRequestError; no connection, an unavailable or failing backend and anything else through
     * onError with their [ApiError]. onError is the callers' shared function object, typed to give
     * Any, whose result for an ApiError is the Failure. Cancellation is passed on.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun <E, S> execute(
        call: suspend () -> S,
        onError: (ApiError) -> Any,
        onRequestError: (RequestException) -> Result2<E, S>,
    ): Result2<E, S> = try {
        Result2.Success(call())
    } catch (cancellation: CancellationException) {
        throw cancellation
    } catch (exception: Exception) {
        when {
            exception is ConnectionException -> onError(ApiError.NoConnection) as Result2<E, S>
            ErrorClassifier.isBackendUnavailable(exception) -> onError(ApiError.BackendUnavailable) as Result2<E, S>
            ErrorClassifier.isBackendIssue(exception) -> onError(ApiError.BackendIssue) as Result2<E, S>
            exception is RequestException -> onRequestError(exception)
            else -> onError(ApiError.UnknownError) as Result2<E, S>
        }
    }
}
