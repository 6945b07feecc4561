/*
 * Builds an AutosuggestManagerImpl and sets its private preferences, myDao and connectionManager
 * fields by reflection. The preferences and connection manager are JDK dynamic proxies; the DAO is
 * a real AutosuggestDaoImpl on the application that @Config names. The preferences proxy keeps the
 * stored checksum in the test's checksum field, and the connection proxy always answers with the
 * suggestion XML. The test checks that the validity check stores the XML's checksum and that a
 * later lookup returns the matching words.
 */
package com.eldevex.albertheijn.data.manager.impl

import com.eldevex.albertheijn.data.dao.impl.AutosuggestDaoImpl
import com.eldevex.albertheijn.network.ConnectionManager
import com.eldevex.albertheijn.network.ConnectionTaskAction
import com.eldevex.albertheijn.network.protocol.Response
import com.eldevex.albertheijn.ui.activity.movieviewer.VideoViewerActivityTest
import com.eldevex.albertheijn.util.AppiePreferences
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import roboguice.application.RoboApplication

/** The common suggestions: a list with a new checksum is downloaded and stored, and typed text finds its words, prefix hits first. */
@RunWith(RobolectricTestRunner::class)
@Config(application = VideoViewerActivityTest.TrackedApplication::class)
class AutosuggestManagerImplTest {

    /**
     * Starts as old, so a change to new can only come from the checksum in the downloaded XML.
     */
    private var checksum: String? = "old"

    /**
     * Three words: karnemelk contains melk, melk starts with it, brood does not match.
     */
    private val xml = "<autosuggest><checksum>new</checksum><suggestions><suggestion>karnemelk</suggestion>" +
        "<suggestion>melk</suggestion><suggestion>brood</suggestion></suggestions></autosuggest>"

    /**
     * Each call on the proxy reaches answer with only the method name and arguments; whatever
     * answer returns is handed back as is, so it must fit the method's return type.
     */
    private inline fun <reified T> proxy(crossinline answer: (String, Array<Any?>?) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, args -> answer(m.name, args) } as T

    @Test
    fun aChangedListIsStoredWithItsChecksum() {
        val manager = AutosuggestManagerImpl()
        // The setter stores its argument and returns true; every other preferences method returns
        // the current checksum.
        val fields = mapOf(
            "preferences" to proxy<AppiePreferences> { name, args ->
                if (name == "setCommonAutosuggestChecksum") true.also { checksum = args!![0] as String? } else checksum
            },
            "myDao" to AutosuggestDaoImpl(RuntimeEnvironment.getApplication() as RoboApplication),
            "connectionManager" to proxy<ConnectionManager> { _, _ ->
                Response(ConnectionTaskAction.MY_LIST_AUTOSUGGEST, null, 200, "").apply { cachedData = xml.toByteArray() }
            },
        )
        // getDeclaredField sees only fields declared on AutosuggestManagerImpl itself;
        // isAccessible lifts the private check.
        fields.forEach { (name, value) ->
            AutosuggestManagerImpl::class.java.getDeclaredField(name).apply { isAccessible = true }.set(manager, value)
        }

        // This call fetches the list through the proxy and, as the next assert shows, stores new
        // in place of old; it must return true.
        assertTrue(manager.isCommonSuggestionListValid())

        assertEquals("new", checksum)
        // melk comes first as the prefix hit, then karnemelk, which only contains it; brood is
        // left out, and the limit of 10 is more than the two matches.
        assertEquals(listOf("melk", "karnemelk"), manager.getCommonSuggestions("melk", 10))
    }
}
