/*
 * Gives RichContentFragment a reflection proxy as its fragment factory, which logs each method
 * name with its arguments and returns an empty Fragment. The tests then check which factory call
 * createFragment makes from the sheet's arguments.
 */
package app.richcontent

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.image.ImageModel
import app.zalbebex.richcontent.RichContentArgs
import java.lang.reflect.Proxy
import navigation.FragmentNavigator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RichContentFragmentTest {

    private val calls = mutableListOf<Pair<String, List<Any?>>>()

    private val navigator = Proxy.newProxyInstance(
        FragmentNavigator::class.java.classLoader,
        arrayOf(FragmentNavigator::class.java),
    ) { _, method, args ->
        calls += method.name to args.orEmpty().toList()
        Fragment()
    } as FragmentNavigator

    /**
     * Builds a sheet straight from a bundle, without newInstance.
     */
    private fun sheet(arguments: Bundle) = RichContentFragment().also {
        it.arguments = arguments
        it.fragmentFactory = navigator
    }

    @Test
    fun `the sheet made for an id shows the page by that id and index`() {
        RichContentFragment.newInstance(3, "page-7").also { it.fragmentFactory = navigator }.createFragment()

        // newInstance takes the index first and the id second, while the factory gets the id
        // first.
        assertEquals(listOf("createRichContentFragmentById" to listOf<Any?>("page-7", 3)), calls)
    }

    @Test
    fun `without an id the sheet shows the page from its parcelled parts`() {
        val args = RichContentArgs(ImageModel("https://img.example/a.png", 40, 30), emptyList(), "text", "title")

        sheet(bundleOf("rich_content_args" to args)).createFragment()

        // Without an id, the four parts of the args go to createRichContentFragment in their
        // order.
        assertEquals(
            listOf("createRichContentFragment" to listOf<Any?>(args.image, args.products, "text", "title")),
            calls,
        )
    }

    @Test
    fun `an id without its index and a sheet without id or parts fail`() {
        assertThrows(IllegalStateException::class.java) {
            // An id alone, with no index, fails just as an empty bundle does.
            sheet(bundleOf("rich_content_id" to "page-7")).createFragment()
        }
        assertThrows(IllegalStateException::class.java) { sheet(Bundle()).createFragment() }
        // Neither failure reaches the factory, so nothing was recorded.
        assertEquals(emptyList<Pair<String, List<Any?>>>(), calls)
    }
}
