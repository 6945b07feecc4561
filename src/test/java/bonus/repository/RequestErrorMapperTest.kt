package bonus.repository

import address.AddressError
import app.util.result.ApiError
import nl.ah.appie.framework.network.error.RequestException
import offers.activation.OfferActivationError
import offers.activation.OffersError
import org.junit.Assert.assertEquals
import org.junit.Test
import result.Result2

/**
 * A failed offers request is "no offers" only for a 404; a failed address request is a success
 * without a value for a 412; any other status, and any error of the call itself, is a common error.
 */
class RequestErrorMapperTest {

    @Test
    fun offersRequestFailures() {
        assertEquals(Result2.Failure(OffersError.OffersNotAvailableError), OffersNotFound(RequestException(404)))
        assertEquals(Result2.Failure(OffersError.CommonOffersError(ApiError.UnknownError)), OffersNotFound(RequestException(500)))
    }

    @Test
    fun addressRequestFailures() {
        assertEquals(Result2.Success(null), AddressNotFoundError(RequestException(412)))
        assertEquals(Result2.Failure(AddressError.CommonAddressError(ApiError.UnknownError)), AddressNotFoundError(RequestException(404)))
        assertEquals(Result2.Failure(AddressError.CommonAddressError(ApiError.NoConnection)), ErrorMapper2(ApiError.NoConnection))
    }

    @Test
    fun activationCallErrorIsCommon() {
        assertEquals(Result2.Failure(OfferActivationError.CommonOfferError(ApiError.BackendIssue)), SimpleErrorMapper(ApiError.BackendIssue))
    }
}
