/*
 * Checks MyListStore with a recording persistor and listener. Setting a list makes it the held
 * list and saves it once. It produces one event even though the same listener was added twice.
 * Setting null throws IllegalArgumentException.
 */
package app.mylist.store

import app.list2.ListLoadListener
import app.list2.ListenerRegistry
import nl.ah.appie.listlogic.mylist.MyList
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import persistence.Persistor

/** The My List store: a list set on it is saved and its listeners hear of it; it never holds null. */
@RunWith(RobolectricTestRunner::class)
class MyListStoreTest {

    private val saved = mutableListOf<MyList?>()
    private val persistor = object : Persistor<MyList> {
        override fun save(data: MyList?) {
            saved += data
        }

        // load always reports nothing stored, so only saves made by the test are recorded.
        override fun load() = Persistor.Loaded<MyList>(null)
    }
    private val events = mutableListOf<String>()
    private val listener = object : ListLoadListener {
        override fun onLoaded() { events += "loaded" }
        override fun onFailed() { events += "failed" }
        override fun onCleared() { events += "cleared" }
    }

    @Test
    fun aSetListIsHeldSavedAndAnnouncedOnceToEachListener() {
        val store = MyListStore(ListenerRegistry(), persistor)
        store.addListener(listener)
        // The same listener is added a second time; the single event below shows that it is still
        // told only once.
        store.addListener(listener)
        val list = MyList()

        store.setList(list)

        assertSame(list, store.list)
        assertEquals(listOf<MyList?>(list), saved)
        // Only the number of events is checked, not which callback fired.
        assertEquals(1, events.size)
    }

    @Test(expected = IllegalArgumentException::class)
    fun aNullListIsRefused() {
        MyListStore(ListenerRegistry(), persistor).setList(null)
    }
}
