/*
 * Saves and restores ProgressIndicatorView's config under the key "config". It uses a Bundle that
 * also wraps the parent's state, and InjectionHelper does the reading and writing.
 */
package nl.ah.appie.util.progressindicatorview

import android.os.Bundle
import android.os.Parcelable
import com.evernote.android.state.Bundler
import com.evernote.android.state.InjectionHelper
import com.evernote.android.state.Injector
import progressindicator.ProgressConfig
import java.util.HashMap

class `ProgressIndicatorView$$StateSaver`<T : ProgressIndicatorView> : Injector.View<T>() {

    companion object {
        private val BUNDLERS = HashMap<String, Bundler<*>>()
        private val HELPER = InjectionHelper("nl.ah.appie.util.progressindicatorview.ProgressIndicatorView\$\$StateSaver", BUNDLERS)
    }

    override fun save(target: T, state: Parcelable?): Parcelable? {
        val bundle = HELPER.putParent(state)
        HELPER.putParcelable(bundle, "config", target.config)
        return bundle
    }

    override fun restore(target: T, state: Parcelable?): Parcelable? {
        // restore casts without a check, so it must receive the Bundle that save produced.
        val bundle = state as Bundle
        target.config = HELPER.getParcelable<ProgressConfig>(bundle, "config")
        // The parent's state is returned so that it can be passed on to super.
        return HELPER.getParent(bundle)
    }
}
