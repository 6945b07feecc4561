/*
 * Saves and restores TextWithCountView's checked flag and count for the android-state library.
 * save wraps the superclass state in a bundle and adds both values. restore reads them back and
 * returns the wrapped parent state.
 */
package nl.ah.appie.util.views.text

import android.os.Bundle
import android.os.Parcelable
import com.evernote.android.state.Bundler
import com.evernote.android.state.InjectionHelper
import com.evernote.android.state.Injector

class `TextWithCountView$$StateSaver`<T : TextWithCountView> : Injector.View<T>() {

    companion object {

        private val HELPER: InjectionHelper
        private val BUNDLERS = HashMap<String, Bundler<*>>()
        init {
            HELPER = InjectionHelper("nl.ah.appie.util.views.text.TextWithCountView\$\$StateSaver", BUNDLERS)
        }
    }

    override fun restore(target: T, state: Parcelable?): Parcelable? {
        val bundle = state as Bundle?
        target._isChecked = HELPER.getBoolean(bundle, "_isChecked")
        // The keys must match those written in save. Assigning count runs its setter, so countView
        // is updated. _isChecked is written directly, and the view refreshes its drawable state
        // itself after restoring.
        target.count = HELPER.getInt(bundle, "Count")
        return HELPER.getParent(bundle)
    }

    override fun save(target: T, state: Parcelable?): Parcelable? {
        val bundle = HELPER.putParent(state)
        HELPER.putBoolean(bundle, "_isChecked", target._isChecked)
        HELPER.putInt(bundle, "Count", target.count)
        return bundle
    }
}
