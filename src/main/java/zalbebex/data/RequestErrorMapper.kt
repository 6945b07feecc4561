/*
 * Wraps any ApiError as a submit failure of kind OtherError and never produces success.
 */
package zalbebex.data

import app.util.result.ApiError
import result.Result2
import zalbebex.data.ZalbeBexRepository.SubmitError

class RequestErrorMapper : Function1<ApiError, Result2<SubmitError, Unit>> {
    override fun invoke(requestError: ApiError): Result2<SubmitError, Unit> =
        Result2.Failure(SubmitError.OtherError(requestError))
}
