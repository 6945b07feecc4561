package app.util.result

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
}
