package app.paging

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test

/** The paging state the recipe lists keep: pages are appended, the next key follows the last response. */
class PagingStateOpsTest {
    private val ops = object : PagingStateOps<String, String, String, PageResponse<String>> {}
    private val append: (List<List<String>>, List<String>) -> List<List<String>> = { pages, items -> pages + listOf(items) }

    @Test
    fun pagesAppendAndTheNextKeyFollowsTheResponse() = with(ops) {
        val initial: PagingResult<String, String> = PagingResult.NonDataState.Idle
        assertEquals(0, initial.nextKey())

        val first = initial.appendPage(PageResponse(0, 1, listOf("a", "b")), append)
        assertEquals(PagingResult.DataState.Idle<String, String>(PagingData(0, 1, listOf(listOf("a", "b")))), first)
        assertEquals(1, first.nextKey())

        val second = first.toLoading().appendPage(PageResponse(1, 1, listOf("c")), append)
        assertEquals(listOf(listOf("a", "b"), listOf("c")), second.dataOrNull?.pages)
        assertNull(second.nextKey())
    }

    @Test
    fun anEmptyFirstPageEndsThePagingAndErrorsKeepLoadedPages() = with(ops) {
        val empty = PagingResult.NonDataState.Loading.appendPage(PageResponse<String>(0, 1, emptyList()), append)
        assertSame(PagingResult.EmptyResult, empty)
        assertNull(empty.nextKey())

        val loaded = empty.appendPage(PageResponse(0, 1, listOf("a")), append)
        val failed = loaded.withError("offline")
        assertEquals(PagingResult.DataState.Error(PagingData(0, 1, listOf(listOf("a"))), "offline"), failed)
        assertEquals(PagingResult.NonDataState.Error("offline"), PagingResult.NonDataState.Idle.withError("offline"))
    }
}
