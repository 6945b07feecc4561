package favorites3

import app.datasource.PageDataSource
import kotlinx.coroutines.flow.Flow

/**
 * Keeps the given PageDataSource in a private property; invoking it gives the stream of its fetches.
 */
class AlmeTiaValidityHolder(private val almeTiaDataValidity: PageDataSource) {
    /** Signals each refetch of the favourite lists' data (a list was created, renamed, changed or deleted). */
    operator fun invoke(): Flow<Unit> = almeTiaDataValidity.flow
}
