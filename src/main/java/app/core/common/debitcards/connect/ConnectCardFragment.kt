package app.core.common.debitcards.connect

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import app.core.common.data.analytics.AnalyticsValues
import app.hilt.fragments2.CardIssuersSelectionFragment

/** Connecting a card in the popup: the choice of the card's bank, shown in this fragment's frame. */
class ConnectCardFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(requireContext()).apply { id = CONTAINER_ID }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (childFragmentManager.findFragmentById(CONTAINER_ID) == null) {
            childFragmentManager.beginTransaction()
                .replace(CONTAINER_ID, CardIssuersSelectionFragment().apply { arguments = childArguments() })
                .commit()
        }
    }

    /** This fragment's arguments, its analytics labels as the debit card screens read them. */
    private fun childArguments(): Bundle = Bundle(requireArguments()).apply {
        classLoader = AnalyticsValues::class.java.classLoader
        @Suppress("DEPRECATION")
        (getParcelable<AnalyticsValues>("key_analytics_values"))?.let { putParcelable("key_analytics_values", it.toDebitCardValues()) }
    }

    open class ConnectCardFragmentCompanion

    companion object : ConnectCardFragmentCompanion() {
        private val CONTAINER_ID = View.generateViewId()
    }
}
