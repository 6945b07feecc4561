/*
 * Converts a Result2 into Kotlin's Result. A success passes its value through, and a failure
 * becomes a RequestException whose message embeds the error in braces.
 */
package app.network.result

import app.util.result.ApiError
import result.Result2
import nl.ah.appie.framework.network.error.RequestException

fun <S : Any> Result2<ApiError, S>.unwrap(): Result<S> {
    return when (this) {
        is Result2.Success -> {
            Result.success(this.value)
        }

        is Result2.Failure -> {
            val exceptionError = RequestException("RequestError={$error}")
            Result.failure(exceptionError)
        }
    }
}
