/*
 * Writes the fragment's searchQuery into the Bundle as a CharSequence under "SearchQuery" on save,
 * and reads it back under the same key on restore.
 */
package nl.ah.appie.store.search

import android.os.Bundle
import com.evernote.android.state.Bundler
import com.evernote.android.state.InjectionHelper
import com.evernote.android.state.Injector
import java.util.HashMap

/** Saves and restores the store search's typed query, its @State field. */
class `WalkingRouteSearchFragment$$StateSaver`<T : WalkingRouteSearchFragment> : Injector.Object<T>() {

    companion object {
        /**
         * Left empty: a CharSequence needs no custom bundler.
         */
        private val BUNDLERS = HashMap<String, Bundler<*>>()

        private val HELPER = InjectionHelper("nl.ah.appie.store.search.WalkingRouteSearchFragment\$\$StateSaver", BUNDLERS)
    }

    override fun restore(target: T, state: Bundle) {
        // Overwrites searchQuery with whatever the Bundle holds under this key.
        target.searchQuery = HELPER.getCharSequence(state, "SearchQuery")
    }

    override fun save(target: T, state: Bundle) {
        HELPER.putCharSequence(state, "SearchQuery", target.searchQuery)
    }
}
