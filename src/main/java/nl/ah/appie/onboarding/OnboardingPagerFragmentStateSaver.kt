/*
 * Writes OnboardingPagerFragment's currentPageIndex into a Bundle and reads it back, both times
 * under the "CurrentPageIndex" key through an InjectionHelper.
 */
package nl.ah.appie.onboarding

import android.os.Bundle

import com.evernote.android.state.Bundler
import com.evernote.android.state.InjectionHelper
import com.evernote.android.state.Injector

import java.util.HashMap

/** Fragment state saver */
class `OnboardingPagerFragment$$StateSaver`<T : OnboardingPagerFragment> : Injector.Object<T>() {

    override fun restore(target: T, state: Bundle?) {
        // Reads the same key that save writes, so the two must stay the same.
        target.currentPageIndex = HELPER.getInt(state, "CurrentPageIndex")
    }

    override fun save(target: T, state: Bundle) {
        HELPER.putInt(state, "CurrentPageIndex", target.currentPageIndex)
    }

    companion object {
        /**
         * Left empty, since the saved value is a plain int that needs no custom bundler.
         */
        private val BUNDLERS = HashMap<String, Bundler<*>>()
        private val HELPER = InjectionHelper("nl.ah.appie.onboarding.OnboardingPagerFragment\$\$StateSaver", BUNDLERS)
    }
}
