/*
 * Checks two variants of ProductListMapper2. Variant 1 maps SetFavoriteStoreMutation results to
 * SearchResult, and variant 2 maps SubscriptionCalculateSavingsQuery data to a SavingsModel. The
 * store helper builds the mutation from a status and an optional message, so each status case fits
 * on one line. The savings case fixes that amounts are truncated to whole numbers while their
 * display texts are kept as given.
 */
package app.mapping

import app.graphql3.SetFavoriteStoreMutation
import app.graphql3.SubscriptionCalculateSavingsQuery.Data
import app.graphql3.SubscriptionCalculateSavingsQuery.InStore
import app.graphql3.SubscriptionCalculateSavingsQuery.Max
import app.graphql3.SubscriptionCalculateSavingsQuery.Max1
import app.graphql3.SubscriptionCalculateSavingsQuery.Min
import app.graphql3.SubscriptionCalculateSavingsQuery.Min1
import app.graphql3.SubscriptionCalculateSavingsQuery.SubscriptionCalculateSavings
import app.graphql3.SubscriptionCalculateSavingsQuery.WithSubscriptions
import app.model4.MutationResultStatus
import app.subscription.models.SavingsModel
import app.util.result.ApiError
import org.junit.Assert.assertEquals
import org.junit.Test
import store.search.SearchResult

/** The favourite-store result by its status, and the subscription savings with whole amounts. */
class ProductListMapper2Test {

    /**
     * The message goes first and the status second, in the order StoresSetFavouriteStore takes
     * them.
     */
    private fun store(status: MutationResultStatus, message: String?) = ProductListMapper2(1).invoke(
        SetFavoriteStoreMutation.SetFavoriteStoreData(SetFavoriteStoreMutation.StoresSetFavouriteStore(message, status)),
        emptyList(),
    )

    @Test
    fun aFailedStoreChoicePassesTheServersMessageAndAnUnknownStatusNone() {
        // SUCCESS gives the Success object, and no message is passed.
        assertEquals(SearchResult.Success, store(MutationResultStatus.SUCCESS, null))
        // A PARTIAL status counts as a backend failure and carries the server's message.
        assertEquals(SearchResult.Error(ApiError.BackendIssue, "winkel gesloten"), store(MutationResultStatus.PARTIAL, "winkel gesloten"))
        // For UNKNOWN__ the message x is dropped and the error is UnknownError.
        assertEquals(SearchResult.Error(ApiError.UnknownError, null), store(MutationResultStatus.UNKNOWN__, "x"))
    }

    @Test
    fun savingsAmountsAreTruncatedAndKeepTheirText() {
        val data = Data(SubscriptionCalculateSavings(
            InStore(Min(12.9, "€ 12,90"), Max(30.5, "€ 30,50")),
            WithSubscriptions(Min1(40.99, "€ 40,99"), Max1(80.0, "€ 80,00")),
        ))

        // The result is cast to SavingsModel so its fields can be read.
        val savings = ProductListMapper2(2).invoke(data, emptyList()) as SavingsModel

        // 12.9 becomes 12, not 13, so amounts are truncated rather than rounded.
        assertEquals(SavingsModel.Amount(12, "€ 12,90"), savings.inStore.min)
        // Likewise, 40.99 becomes 40 in the withSubscriptions group.
        assertEquals(SavingsModel.Amount(40, "€ 40,99"), savings.withSubscriptions.min)
    }
}
