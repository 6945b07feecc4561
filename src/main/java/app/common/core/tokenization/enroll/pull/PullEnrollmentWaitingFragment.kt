package app.common.core.tokenization.enroll.pull

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.eldevex.albertheijn.R

/** Opens the chosen bank issuer's enrollment page and waits for the bank's link back; cancelling closes the enrollment. */
class PullEnrollmentWaitingFragment : Fragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only on first creation: a recreated screen does not open the bank's page again.
        if (savedInstanceState == null) {
            val bankIssuerUrl = requireNotNull(requireArguments().getString(ARG_BANK_ISSUER_URL)) { "no bank issuer url" }
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(bankIssuerUrl)))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(TextView(context).apply { setText(R.string.enrollment_content_text) })
            addView(Button(context).apply {
                setText(R.string.card_enroll_cancel)
                setOnClickListener { requireActivity().finish() }
            })
        }
    }

    companion object {
        const val ARG_BANK_ISSUER_URL = "keyBankIssuerUrl"
    }
}
