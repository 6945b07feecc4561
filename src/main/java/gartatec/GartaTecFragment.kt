package gartatec

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.gifting.optin.StampsTransferDialog
import nl.ah.appie.model.stampsdigital.GartaTecModel

/**
 * The GartaTec route (a received stamp request, "arg_stamp_sharing_model" from tabs.FragmentFactory): hosts the
 * stamp request's transfer dialog (app.gifting.optin.StampsTransferDialog, its view model reading "gartaTecModel"),
 * passes its results on to this route's parent and leaves the route when the dialog is dismissed.
 */
class GartaTecFragment : Fragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        for (key in listOf("request_gifting_campaign_detail_result_key", "requested_stamps_transfer_result")) {
            childFragmentManager.setFragmentResultListener(key, this) { requestKey, result ->
                parentFragmentManager.setFragmentResult(requestKey, result)
            }
        }
        childFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentDestroyed(fm: FragmentManager, f: Fragment) {
                if (f is StampsTransferDialog && f.isRemoving && !parentFragmentManager.isStateSaved) parentFragmentManager.popBackStack()
            }
        }, false)
        if (savedInstanceState == null) {
            @Suppress("DEPRECATION")
            val model = requireArguments().getParcelable<GartaTecModel>("arg_stamp_sharing_model")
            StampsTransferDialog().apply { arguments = bundleOf("gartaTecModel" to model) }
                .show(childFragmentManager, "StampsTransferDialog")
        }
    }
}
