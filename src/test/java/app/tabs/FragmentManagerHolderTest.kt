package app.tabs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FragmentManagerHolderTest {

    class Screen : Fragment() {
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            FrameLayout(inflater.context).apply { id = View.generateViewId() }
    }

    @Test
    fun theTopScreenIsTheLastVisibleOneFollowedDownThroughTheTabsChildScreens() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val holder = FragmentManagerHolder(activity)
        assertNull(holder.loadTopFragment())

        val tab = Screen()
        val hiddenTab = Screen()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        val root = Screen()
        val top = Screen()
        tab.childFragmentManager.beginTransaction().add(tab.requireView().id, root).commitNow()
        tab.childFragmentManager.beginTransaction().add(tab.requireView().id, top).commitNow()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, hiddenTab).hide(hiddenTab).commitNow()

        assertSame(top, holder.loadTopFragment())
    }
}
