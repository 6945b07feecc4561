/*
 * Hands a store-selection callback to a fragment once its lifecycle reaches onCreate, then
 * unregisters itself. The fragment must be a BaseStoresFragment, or the cast throws.
 */
package nl.ah.appie.store.overview

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import storelist.BaseStoresFragment

class DoOnCreateObserver(
	val fragment: Fragment,
	val callback: (Any?) -> Unit
) : DefaultLifecycleObserver {

	override fun onCreate(owner: LifecycleOwner) {
		(fragment as BaseStoresFragment).onStoreSelected = callback
		// One-shot observer: detach itself once it has run
		fragment.lifecycle.removeObserver(
			this
		)
	}
}
