/*
 * Runs one EitherPaginator load per test with callbacks that each append a line to the shared
 * calls list, so the assertion checks both which callbacks ran and the order they ran in.
 */
package app.paging

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import result.Result2

class EitherPaginatorTest {
    private val calls = mutableListOf<String>()

    private fun paginator(answer: (Int) -> Result2<String, PageResponse<String>>) =
        EitherPaginator<String, String, PageResponse<String>>(
            onLoadStarted = { calls += "started" },
            doRequest = { page -> calls += "request $page"; answer(page) },
            onSuccess = { calls += "items ${it.items} next ${it.nextKey}" },
            onError = { calls += "error $it" },
        )

    @Test
    fun aLoadedPageGoesToOnSuccessAfterTheStartSignal() = runBlocking {
        // The fake answer computes its keys from the requested page, so page 2 yields next key 3,
        // which onSuccess records.
        paginator { Result2.Success(PageResponse(it - 1, it + 1, listOf("a", "b"))) }.loadNextItems(2)
        assertEquals(listOf("started", "request 2", "items [a, b] next 3"), calls)
    }

    @Test
    fun aFailedPageGivesItsTypedErrorToOnErrorOnly() = runBlocking {
        paginator { Result2.Failure("offline") }.loadNextItems(0)
        assertEquals(listOf("started", "request 0", "error offline"), calls)
    }
}
