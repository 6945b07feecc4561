/*
 * Hosts one tab: when its view is created it puts the subclass's root fragment into the tab
 * container, and it routes deep-link bundles to child fragments that implement DeepLinkHandler. A
 * link that arrives before the container holds a fragment is kept in pendingDeepLinkData and is
 * delivered once onViewCreated has added the root.
 */
package nl.ah.appie.util.tabs

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.evernote.android.state.State
import com.eldevex.albertheijn.R
import deeplink.DeepLinkHandler

abstract class TabFragment : Fragment(R.layout.tab_fragment) {

    abstract fun createRootFragment(): Fragment

    @State
    private var pendingDeepLinkData: Bundle? = null

    fun getPendingDeepLinkData(): Bundle? {
        return pendingDeepLinkData
    }

    fun deliverDeepLink(data: Bundle?) {
        // Queued transactions run first so that a just-committed root fragment is in the list;
        // children get the bundle in list order, and the first one that returns true ends the
        // loop.
        childFragmentManager.executePendingTransactions()
        val fm = childFragmentManager
        for (f in fm.fragments) {
            if (f is DeepLinkHandler && f.onDeepLink(data)) {
                break
            }
        }
    }

    fun handleDeepLink(data: Bundle?) {
        val frame = childFragmentManager.findFragmentById(R.id.tab_container)

        if (frame != null) {
            deliverDeepLink(data)
        } else {
            pendingDeepLinkData = data
        }
    }

    fun setPendingDeepLinkData(pendingDeepLinkData: Bundle?) {
        this.pendingDeepLinkData = pendingDeepLinkData
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val fragmentManager = childFragmentManager
        if (fragmentManager.findFragmentById(R.id.tab_container) == null) {
            val firstFoodFragment = createRootFragment()
            fragmentManager
                .beginTransaction()
                .add(R.id.tab_container, firstFoodFragment, "rootFragment")
                .commit()
        }

        pendingDeepLinkData?.let {
            deliverDeepLink(it)
        }
        // The bundle is cleared after delivery whether or not a handler accepted it, so a later
        // view creation does not deliver the same bundle again.
        pendingDeepLinkData = null
    }
}
