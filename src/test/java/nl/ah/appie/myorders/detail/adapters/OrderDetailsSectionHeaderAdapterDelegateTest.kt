/*
 * Creates the header view holder on a bare FrameLayout parent, binds one SectionItem to it and
 * reads back both the shown text and the accessibility heading flag.
 */
package nl.ah.appie.myorders.detail.adapters

import android.app.Application
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.test.core.app.ApplicationProvider
import app.compose.recycler.BaseViewHolder.TypedViewHolder
import app.label.text.RawString
import app.orderui.SectionItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The order detail's category header row: it shows the category and is announced as a heading. */
@RunWith(RobolectricTestRunner::class)
class OrderDetailsSectionHeaderAdapterDelegateTest {

    @Test
    fun headerShowsItsCategoryAsAHeading() {
        val parent = FrameLayout(ApplicationProvider.getApplicationContext<Application>())
        // createViewHolder returns an untyped holder; the cast, unchecked at runtime, lets bind
        // take a SectionItem.
        @Suppress("UNCHECKED_CAST")
        val holder = OrderDetailsSectionHeaderAdapterDelegate().createViewHolder(parent) as TypedViewHolder<SectionItem>

        holder.bind(SectionItem(RawString("Zuivel")))

        assertEquals("Zuivel", (holder.itemView as TextView).text.toString())
        val info = AccessibilityNodeInfoCompat.obtain()
        // The view fills the platform node reached through unwrap(), and isHeading reads the
        // result back through the compat wrapper.
        holder.itemView.onInitializeAccessibilityNodeInfo(info.unwrap())
        assertTrue(info.isHeading)
    }
}
