/*
 * Saves and restores the three @State fields of TitleWithBackplate in a Bundle under fixed keys,
 * wrapping the parent view state. save stores the parent state first and then the fields. restore
 * reads the fields back and returns the parent state for the superclass to use.
 */
package nl.ah.appie.composed.backplate

import android.os.Bundle
import android.os.Parcelable
import com.evernote.android.state.Bundler
import com.evernote.android.state.InjectionHelper
import com.evernote.android.state.Injector
import java.util.HashMap

class `TitleWithBackplate$$StateSaver`<T : TitleWithBackplate> : Injector.View<T>() {
    companion object {
        /**
         * No custom bundlers are registered; the empty map is handed to the helper as is.
         */
        private val BUNDLERS = HashMap<String, Bundler<*>>()
        private val HELPER =
            InjectionHelper("nl.ah.appie.composed.backplate.TitleWithBackplate\$\$StateSaver", BUNDLERS)
    }

    override fun restore(viewToInject: T, savedInstanceState: Parcelable?): Parcelable? {
        val bundle = savedInstanceState as Bundle?
        val helper = HELPER

        // These keys must match the ones written in save; renaming a key on one side loses that
        // value on restore.
        viewToInject.backplateImageResource = helper.getInt(bundle, "BackplateImageResource")
        viewToInject.backplateImages = helper.getParcelableArrayList(bundle, "BackplateImages")
        viewToInject.contentScrim = helper.getInt(bundle, "ContentScrim")

        return helper.getParent(bundle)
    }

    override fun save(injectionTarget: T, state: Parcelable?): Parcelable? {
        val helper = HELPER
        // The parent state is wrapped into the bundle first, and restore hands it back through
        // getParent.
        val bundle: Bundle? = helper.putParent(state)

        helper.putInt(bundle, "BackplateImageResource", injectionTarget.backplateImageResource)
        helper.putParcelableArrayList(bundle, "BackplateImages", injectionTarget.backplateImages)
        helper.putInt(bundle, "ContentScrim", injectionTarget.contentScrim)

        return bundle
    }
}
