/*
 * Keeps an offset between the device clock and server time in preferences and uses it to estimate
 * server time. Construction launches TimeSyncCoroutine in the given scope with the foreground
 * refresh source and this repository. renew fetches server time over GraphQL and stores the offset
 * under "server_delta_time". getExpiry adds that offset to the device clock, and until a renew
 * succeeds the offset defaults to zero.
 */
package dorvirel.repository

import androidx.core.content.edit
import app.converter.DateTimeConverter
import app.converter.LocalDateTimeQuery
import app.graphql3.PurchaseStampServerTimeQuery
import logging.Logger
import app.startup.ForegroundRefresh
import tordelia.GraphQlHolder
import tordelia.PreferencesRepository
import java.time.LocalDateTime
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import dorvirel.domain.TimeSyncRepository

class DefaultTimeSyncRepository(
    private val dateTimeProvider: DateTimeProvider,
    private val dorviRelDataSource: GraphQlHolder,
    private val dorviRelPreferencesDataSource: PreferencesRepository,
    private val coroutineScope: CoroutineScope,
    foregroundRefresh: ForegroundRefresh
) : TimeSyncRepository {
    init {
        coroutineScope.launch { TimeSyncCoroutine(foregroundRefresh, this@DefaultTimeSyncRepository)() }
    }

    override fun getExpiry(): LocalDateTime {
        val deltaTimeSeconds =
            dorviRelPreferencesDataSource.preferences.getLong(
                "server_delta_time",
                0L
            )

        // For example, a device time of 12:00:00 with a stored offset of 90 gives 12:01:30, and a
        // negative offset moves the result earlier.
        return dateTimeProvider
            .currentDateTime()
            .plusSeconds(deltaTimeSeconds)
    }

    override fun renew() {
        // renew returns before the fetch finishes, so a getExpiry call made right after it may
        // still read the old offset.
        coroutineScope.launch {
            // If the call fails or yields null, the stored offset is left unchanged and only an
            // error is logged.
            dorviRelDataSource.graphQLClient
                .eitherOperationCall(LocalDateTimeQuery(PurchaseStampServerTimeQuery(), DateTimeConverter(), false, 0))
                .getOrNull()
                ?.let { serverDateTime ->
                    // Seconds the server clock is ahead of the device clock
                    val deltaSeconds = dateTimeProvider.currentDateTime()
                        .until(serverDateTime, ChronoUnit.SECONDS)

                    dorviRelPreferencesDataSource.preferences.edit {
                        putLong("server_delta_time", deltaSeconds)
                    }
                } ?: Logger.error("Unable to fetch server time")
        }
    }
}
