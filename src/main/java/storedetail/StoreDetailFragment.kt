/*
 * Hosts the app's store detail screen inside a plain frame: the frame gets a fixed id, and once
 * the view exists, the inner detail fragment for the argument's store number is added to the frame
 * as a child.
 */
package storedetail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import nl.ah.appie.util.getParcelableArg
import storemodel.StoreCommand
import com.eldevex.albertheijn.R

/** Shows the store of its "store" argument in the store detail screen of the tabs. */
class StoreDetailFragment : Fragment() {

    val store: StoreCommand get() = requireArguments().getParcelableArg("store")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context).apply { id = R.id.container }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val tag = nl.ah.appie.store.ui.StoreDetailFragment.TAG
        // A child is added only when none carries the tag, so a restored child is not doubled when
        // the view is recreated.
        if (childFragmentManager.findFragmentByTag(tag) == null) {
            childFragmentManager.beginTransaction()
                .add(view.id, nl.ah.appie.store.ui.StoreDetailFragment.newInstance(store.storeNumber), tag)
                .commit()
        }
    }
}
