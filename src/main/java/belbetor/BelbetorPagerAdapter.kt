package belbetor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.eldevex.albertheijn.R
import nl.ah.appie.belbetor.list.BelbetorListView

/** The self-scan screen's pages, one per tab (Scanned, My list). */
class BelbetorPagerAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {
    override fun getItemCount(): Int = BelbetorTab.entries.size

    override fun createFragment(position: Int): Fragment =
        BelbetorPageFragment().apply { arguments = Bundle().apply { putInt(BelbetorPageFragment.ARG_TAB, position) } }
}

/** One self-scan tab's page: the Scanned tab shows the trip's list, the My list tab the count of its products. */
class BelbetorPageFragment : Fragment() {
    private val viewModel: BelbetorViewModel by activityViewModels()
    private var listView: BelbetorListView? = null

    private val isScannedTab get() = requireArguments().getInt(ARG_TAB) == BelbetorTab.Scanned.position

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        if (isScannedTab) BelbetorListView(inflater.context).also { listView = it }
        else TextView(inflater.context).apply { setPadding(48, 48, 48, 48) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (!isScannedTab) {
            val text = view as TextView
            viewModel.myListCount.observe(viewLifecycleOwner) { text.text = getString(R.string.belbetor_page_my_list_count, it) }
        }
    }

    // The list's presenter follows the page: it observes the trip while the page is resumed.
    override fun onResume() {
        super.onResume()
        listView?.run { presenter.onResume() }
    }

    override fun onPause() {
        listView?.run { presenter.onPause() }
        super.onPause()
    }

    override fun onDestroyView() {
        listView?.run { presenter.onDestroy() }
        listView = null
        super.onDestroyView()
    }

    companion object {
        const val ARG_TAB = "tab"
    }
}
