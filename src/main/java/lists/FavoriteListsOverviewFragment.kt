package lists

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import app.favorites.overview.FavoriteOverviewFragment
import com.eldevex.albertheijn.R

/**
 * The favourite lists overview route of tabs.FragmentFactory ("from_deep_link"): it hosts the overview
 * (app.favorites.overview.FavoriteOverviewFragment, "/favorieten": the member's lists and the create-list guide) as its
 * one child, handing on whether it was opened from a deep link under the key the overview's view model reads.
 */
class FavoriteListsOverviewFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentContainerView(inflater.context).apply { id = R.id.fragment_container }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // After a recreation the child manager restores the overview itself.
        if (savedInstanceState == null) {
            val fromDeepLink = arguments?.getBoolean("from_deep_link") ?: false
            val overview = FavoriteOverviewFragment().apply { arguments = bundleOf("FromDeeplink" to fromDeepLink) }
            childFragmentManager.beginTransaction().replace(R.id.fragment_container, overview).commit()
        }
    }
}
