/*
 * Builds GetShareableListTextUseCase from the app's component, with its GraphQL calls sent to a
 * local server, and checks the share text or the error it returns. Collaborators a path must not
 * touch are proxies that throw on any call, so reaching one fails the test.
 */
package app.sharedlist

import network.client.answeringTokens
import androidx.test.core.app.ApplicationProvider
import app.checkout7.Product2
import app.di2.AppComponent
import app.list2.ShoppingListHolder
import app.listing.ListItem
import app.mylist.sort.ListSortComparatorProvider
import app.mylist.sort.ListSortStorage
import delivery.timeslot.TimeSlotProvider
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import listdomain.IsOrderModeUseCase
import nl.ah.appie.app.AppieApplication
import nl.ah.appie.listlogic.mylist.MyList
import nl.ah.appie.listlogic.order.OrderList
import nl.ah.appie.model.list.ListLine
import nl.ah.appie.model.list.ProductListLine
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import ordermode.OrderModeHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import result.Result2

/** Sharing a list creates it on the backend and gives the link with a plain-text copy of the lines; a blank id is an error. */
@RunWith(RobolectricTestRunner::class)
class GetShareableListTextUseCaseTest {

    private val server = MockWebServer().answeringTokens().apply { start() }
    private val component = (ApplicationProvider.getApplicationContext<AppieApplication>().generatedComponent() as AppComponent)
        .apply { graphQlServerUrl = server.url("/graphql") }

    @After
    fun stop() = server.shutdown()

    /**
     * A proxy of the interface whose every method throws "not called", for collaborators the
     * tested path must leave alone.
     */
    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> error("not called") } as T

    private fun useCase(): GetShareableListTextUseCase {
        val isOrderMode = IsOrderModeUseCase(unused<TimeSlotProvider>())
        return GetShareableListTextUseCase(component.sharedListRepositoryProvider.get(), component.createGetRegionUseCase(), isOrderMode,
            ListSortComparatorProvider(unused<ListSortStorage>(), unused<OrderModeHelper>(), isOrderMode), unused<ShoppingListHolder<OrderList>>(),
            unused<ShoppingListHolder<MyList>>())
    }

    /**
     * A proxy whose every method returns value, whatever the method or its arguments.
     */
    private inline fun <reified T> answering(value: Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> value } as T

    @Test
    fun withNoListInUseThereIsNothingToShare() = runBlocking {
        // With the time-slot provider answering false and the my-list holder answering null there
        // are no lines to share, while the order-list holder stays a throwing proxy.
        val noSlot = IsOrderModeUseCase(answering<TimeSlotProvider>(false))
        val shareable = GetShareableListTextUseCase(component.sharedListRepositoryProvider.get(), component.createGetRegionUseCase(), noSlot,
            ListSortComparatorProvider(unused<ListSortStorage>(), unused<OrderModeHelper>(), noSlot), unused<ShoppingListHolder<OrderList>>(),
            answering<ShoppingListHolder<MyList>>(null))

        // Called without lines, the use case looks them up itself, and a missing list comes back
        // as a Failure rather than a thrown error.
        assertEquals(Result2.Failure(GetShareableListTextUseCase.ShareListError.ListOfLinesWasNotFound), shareable())
    }

    /**
     * Queues one GraphQL reply for groceryListAdd carrying the given list id; each share call
     * below consumes one.
     */
    private fun answer(id: String) = server.enqueue(MockResponse().setHeader("Content-Type", "application/json")
        .setBody("""{"data":{"groceryListAdd":{"groceryList":{"id":"$id"}}}}"""))

    @Suppress("UNCHECKED_CAST")
    @Test
    fun messageHoldsTheLinkAndTheLines() = runBlocking {
        val line = ProductListLine(Product2(webshopId = 7, title = "Pears", salesUnitSize = "1 kg")).apply { quantity = 2 }
        val lines = listOf(line) as List<ListLine<ListItem>>
        answer("abc")

        val text = (useCase()(lines) as Result2.Success).value

        // The reply's id "abc" ends the link, and the line with quantity 2, title Pears and unit
        // size 1 kg becomes " • 2x Pears (1 kg)" under the list heading.
        assertEquals("*Boodschappenlijst die ik met jou wil delen*\nhttps://www.shop-nl.example/mijnlijst/gedeelde-lijst/abc\n\n" +
            "*Mijn boodschappenlijstje*\n • 2x Pears (1 kg)", text)
        // An id of a single space counts as empty, so the use case fails with
        // EmptyListIdFromBackend instead of building a link.
        answer(" ")
        assertEquals(Result2.Failure(GetShareableListTextUseCase.ShareListError.EmptyListIdFromBackend), useCase()(lines))
    }
}
