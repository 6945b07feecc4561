package app.paging2

import app.graphql3.UpdateSelectedDebitCardMutation
import app.model4.MutationResultStatus
import app.util.result.ApiError
import org.junit.Assert.assertEquals
import org.junit.Test
import result.Result2

/** Selecting a debit card succeeds on a successful or partial update; a failed or unknown status is an unknown error. */
class ResultMapperBTest {

    private fun map(status: MutationResultStatus) = ResultMapperB().invoke(
        UpdateSelectedDebitCardMutation.UpdateSelectedDebitCardData(
            UpdateSelectedDebitCardMutation.PaymentsUpdateCard(null, status)
        ),
        emptyList()
    )

    @Test
    fun partialUpdateCountsAsSuccess() {
        assertEquals(Result2.Success(Unit), map(MutationResultStatus.PARTIAL))
    }

    @Test
    fun failedAndUnknownStatusesAreUnknownErrors() {
        assertEquals(Result2.Failure(ApiError.UnknownError), map(MutationResultStatus.FAILED))
        assertEquals(Result2.Failure(ApiError.UnknownError), map(MutationResultStatus.UNKNOWN__))
    }
}
