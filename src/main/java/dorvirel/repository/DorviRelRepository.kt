/*
 * Fetches the purchase-stamp balance, a phone-verification flag and pages of stamp transactions
 * over GraphQL. The balance fetch pairs the freshly queried balance with the total saved by the
 * previous successful fetch, then overwrites that saved total, so the old value must be read
 * before the write. The balance query goes through the data source's client, while the other two
 * calls use the injected client. Balance failures are caught and mapped to a FetchResult instead
 * of being thrown.
 */
package dorvirel.repository

import androidx.core.content.edit
import app.camera.quirks.ErrorClassifier
import app.converter.EnabledFlagFilter
import app.converter.EnabledFlagQuery
import app.converter.MeasurementConverter
import app.converter.MeasurementQuery
import app.converter.ScheduleConverter
import app.converter.ScheduleQuery
import app.graphql3.CheckIsPhoneVerifiedQuery
import app.graphql3.FetchDorviRelTransactionQuery
import app.graphql3.PurchaseStampBalanceQuery
import app.result2.BalanceRepository
import app.result2.FetchResult
import app.stamps.model.DorviRelBalanceModel
import app.util.result.ApiError
import result.Result2
import tordelia.GraphQlHolder
import tordelia.PreferencesRepository
import graphql.GraphQLClient
import nl.ah.appie.framework.network.error.ConnectionException
import nl.ah.appie.framework.network.error.RequestException

class DorviRelRepository(
  private val graphQLClient: GraphQLClient,
  private val dorviRelDataSource: GraphQlHolder,
  private val dorviRelPreferencesDataSource: PreferencesRepository,
) : BalanceRepository {

  override suspend fun getDorviRelBalance():
    Result2<FetchResult, DorviRelBalanceModel> = try {

    // Zero when nothing has been stored under this key yet.
    val previousBalance =
      dorviRelPreferencesDataSource.preferences.getInt("tota_purchase_stamps", 0)

    // Query the next balance
    val stamps =
      dorviRelDataSource.graphQLClient.operationCall(
        MeasurementQuery(
          PurchaseStampBalanceQuery(),
          MeasurementConverter(),
          false, 0,
        ),
      )

    // Save the current/next balance to prefs for next check.
    with(dorviRelPreferencesDataSource.preferences) {
      // The edit extension applies asynchronously by default, so the new total may not be on disk
      // when this returns.
      edit {
        putInt("tota_purchase_stamps", stamps.points.total)
      }
    }

    // The old total travels alongside the new points so the two can be compared, e.g. stored 8 and
    // fetched 10 differ by 2.
    Result2.Success(
      DorviRelBalanceModel(
        money = stamps.money,
        points = stamps.points,
        lastKnownTotalStampsAmount = previousBalance,
      ),
    )
  } catch (exception: Exception) {
    // Order matters: a ConnectionException is matched before the classifier checks, and only a
    // RequestException gets past the fourth branch, which smart-casts it for the status check.
    val errorResult = when {
      exception is ConnectionException -> ApiError.NoConnection
      ErrorClassifier.isBackendUnavailable(exception) -> ApiError.BackendUnavailable
      ErrorClassifier.isBackendIssue(exception) -> ApiError.BackendIssue
      exception !is RequestException -> ApiError.UnknownError
      // A 404 maps to null rather than an error, which selects NotFound below; any other status
      // code becomes UnknownError.
      exception.resolvedStatusCode == 404 -> null
      else -> ApiError.UnknownError
    }
    // The cast holds because null comes only from the 404 branch, which is reached only by a
    // RequestException.
    val fetchResult = if (errorResult == null) {
      FetchResult.NotFound(exception as RequestException)
    } else {
      FetchResult.Generic(errorResult, exception)
    }
    Result2.Failure(fetchResult)
  }

  /**
   * There is no try here, so anything operationCall throws reaches the caller.
   */
  suspend fun isPhoneNumberVerified() =
    graphQLClient.operationCall(
      EnabledFlagQuery(
        CheckIsPhoneVerifiedQuery(),
        EnabledFlagFilter(),
        false, 0,
      ),
    )

  /** One page of the stamp transactions the query asks for. */
  suspend fun fetchRemoteStamps(query: FetchDorviRelTransactionQuery) =
    graphQLClient.operationCall(ScheduleQuery(query, ScheduleConverter(), false, 0))
}
