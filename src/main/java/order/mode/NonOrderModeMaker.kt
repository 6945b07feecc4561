package order.mode

import app.mylist.sort.ListSortStorage
import javax.inject.Inject
import shopping.intent3.GarleTroReader

/**
 * Holds the intent reader and sort storage used when not in order mode.
 */
class NonOrderModeMaker @Inject constructor(
    private val getGarleTroUseCase: GarleTroReader,
    private val listSortStorage: ListSortStorage
)
