/*
 * Builds a ComponentContextWrapper from a real activity's inflater and a bare fragment, then
 * checks what the wrapper hands out as its layout inflater and that ComponentManager.unwrap finds
 * the activity beneath it.
 */
package app.viewmodel

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ComponentContextWrapperTest {

    @Test
    fun viewsOfTheFragmentInflateInItsWrapperUnderWhichTheActivityIsFound() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val wrapper = ContextWrapperFactory.ComponentContextWrapper(LayoutInflater.from(activity), Fragment())

        val inflater = wrapper.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        assertSame(wrapper, inflater.context)
        // The inflater is bound to the wrapper and the same instance comes back on a second
        // request.
        assertSame(inflater, wrapper.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
        assertSame(activity, ComponentManager.unwrap(ContextWrapper(wrapper)))
    }
}
