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

/** The self-scan screen's pages, one per tab (Scanned, My list). */
class BelbetorPagerAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {
    override fun getItemCount(): Int = BelbetorTab.entries.size

    override fun createFragment(position: Int): Fragment =
        BelbetorPageFragment().apply { arguments = Bundle().apply { putInt(BelbetorPageFragment.ARG_TAB, position) } }
}

/** One self-scan tab's page: the count of its products. */
class BelbetorPageFragment : Fragment() {
    private val viewModel: BelbetorViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(inflater.context).apply { setPadding(48, 48, 48, 48) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val text = view as TextView
        if (requireArguments().getInt(ARG_TAB) == BelbetorTab.Scanned.position) {
            viewModel.scannedCount.observe(viewLifecycleOwner) { text.text = getString(R.string.belbetor_page_scanned_count, it) }
        } else {
            viewModel.myListCount.observe(viewLifecycleOwner) { text.text = getString(R.string.belbetor_page_my_list_count, it) }
        }
    }

    companion object {
        const val ARG_TAB = "tab"
    }
}
