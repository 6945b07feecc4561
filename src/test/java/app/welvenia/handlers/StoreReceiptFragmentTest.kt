/*
 * Gives StoreReceiptFragment a storeId argument and a FragmentNavigator built as a dynamic proxy,
 * then checks the content fragment it returns and the id it asked for.
 */
package app.welvenia.handlers

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import java.lang.reflect.Proxy
import navigation.FragmentNavigator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The receipt's store contact sheet: its container shows the page of the store it was opened for. */
@RunWith(RobolectricTestRunner::class)
class StoreReceiptFragmentTest {

    @Test
    fun theSheetShowsThePageOfItsStore() {
        val page = Fragment()
        var asked: Any? = null
        val sheet = StoreReceiptFragment().apply { arguments = bundleOf("storeId" to 7) }
        // Any navigator method other than storeDetail throws, so the sheet may only ask for the
        // store page; that call's first argument is kept for the check.
        sheet.fragmentFactory = Proxy.newProxyInstance(FragmentNavigator::class.java.classLoader, arrayOf(FragmentNavigator::class.java)) { _, method, args ->
            if (method.name != "storeDetail") throw UnsupportedOperationException(method.name)
            asked = args[0]
            page
        } as FragmentNavigator

        assertSame(page, sheet.getContentFragment())
        assertEquals(7, asked)
    }
}
