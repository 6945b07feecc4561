/*
 * Calls the interface's extension functions on PagingResult states, using an append function that
 * adds each page as one more inner list, and checks the resulting state and the key nextKey gives.
 */
package app.paging

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** Paged lists: which page loads next, and what a new page or an error leaves of the pages held. */
class PagingStateOpsTest {

    /**
     * An anonymous object with an empty body, so every call below uses the interface's default
     * members.
     */
    private val ops = object : PagingStateOps<String, String, String, PageResponse<String>> {}
    /**
     * Each appended page becomes its own inner list, which is why pages compare as a list of
     * lists.
     */
    private val append: (List<List<String>>, List<String>) -> List<List<String>> = { pages, items -> pages + listOf(items) }

    @Test
    fun pagesAreRequestedInOrderUntilTheLastOne() = with(ops) {
        val start: PagingResult<String, String> = PagingResult.NonDataState.Idle
        assertEquals(0, start.nextKey())

        val first = start.appendPage(PageResponse(0, 1, listOf("a", "b")), append)
        assertEquals(1, first.nextKey())

        // Keys 0 and 1 gave next key 1 above; equal keys 1 and 1 here leave no next key.
        val last = first.appendPage(PageResponse(1, 1, listOf("c")), append)
        assertEquals(listOf(listOf("a", "b"), listOf("c")), (last as PagingResult.DataState).data.pages)
        assertNull(last.nextKey())
        assertTrue(last.containsItem("c", 1))
    }

    @Test
    fun anEmptyFirstPageEndsTheList() = with(ops) {
        // From Loading, an empty first page gives EmptyResult rather than a data state holding one
        // empty page.
        val empty = PagingResult.NonDataState.Loading.appendPage(PageResponse<String>(0, 3, emptyList()), append)

        assertEquals(PagingResult.EmptyResult, empty)
        assertNull(empty.nextKey())
    }

    @Test
    fun anErrorKeepsThePagesAlreadyLoaded() = with(ops) {
        val loaded = PagingResult.NonDataState.Idle.appendPage(PageResponse(0, 2, listOf("a")), append)

        // The error is applied after Loading, yet the result keeps the already loaded page in its
        // PagingData.
        val failed = loaded.toLoading().withError("offline")

        assertEquals(PagingResult.DataState.Error(PagingData(0, 2, listOf(listOf("a"))), "offline"), failed)
        // With no pages held, the same error gives the non-data Error state instead.
        assertEquals(PagingResult.NonDataState.Error("offline"), PagingResult.EmptyResult.withError("offline"))
        // a page that failed to load is asked for again
        assertEquals(1, failed.nextKey())
    }
}
