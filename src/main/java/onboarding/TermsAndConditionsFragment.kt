/*
 * Fragment that shows a terms-and-conditions onboarding page and turns annotations in string
 * resources into tappable links. It reads the page from its arguments and fills the title,
 * subtitle and image. It then picks which resource strings to link depending on
 * touchExplorationProvider.isValid(). A click on a link runs WebFlowLinkClickListener, which
 * launches in this fragment's coroutine scope, so that scope lives until onDestroy cancels its
 * job.
 */
package onboarding

import com.eldevex.albertheijn.R

import android.os.Bundle
import android.text.Annotation
import android.text.SpannedString
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import app.bundle2.ParcelableCompat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import app.helpers.ContextUtils
import app.helpers.viewBinding
import app.richtext.ColoredClickableSpan
import app.text.Validatable
import app.text5.replaceAnnotations
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import nl.ah.appie.feature.component.onboarding.databinding.OnboardingPageTermsAndConditionsFragmentBinding
import spans.ColoredClickableSpanFactory

@AndroidEntryPoint
class TermsAndConditionsFragment : HiltBaseFragmentA(), CoroutineScope {
    /**
     * A SupervisorJob keeps one failed click coroutine from cancelling the parent, so later clicks
     * can still launch.
     */
    private val job = SupervisorJob()
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    @set:Inject
    lateinit var touchExplorationProvider: Validatable
    private val binding: OnboardingPageTermsAndConditionsFragmentBinding by viewBinding { OnboardingPageTermsAndConditionsFragmentBinding.bind(requireView()) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Throws IllegalStateException when no page is found under arg_page.
        val page = checkNotNull(
            ParcelableCompat.getParcelable(requireArguments(), ARG_PAGE, TermsAndConditionsOnboardingPage::class.java)
        ) { "Parcelable with key $ARG_PAGE not found" }

        binding.page.title.text = getString(page.titleRes)
        binding.page.subtitle.text = getString(page.subtitleRes)
        binding.page.image.setImageResource(page.imageRes)
        // When isValid() is true both TextViews get linked text. Otherwise only the first does,
        // and the second keeps its layout visibility, since setLinkedTermsText is what makes a
        // view visible.
        if (touchExplorationProvider.isValid()) {
            setLinkedTermsText(binding.termsAndConditions1, R.string.choose_packet_dialog_title)
            setLinkedTermsText(binding.termsAndConditions2, R.string.choose_packet_text)
        } else {
            setLinkedTermsText(binding.termsAndConditions1, R.string.r8_corner_diameter)
        }
    }

    private fun setLinkedTermsText(view: TextView, @StringRes originalTextRes: Int) {
        val context = requireContext()
        // The cast assumes a styled resource. A plain string comes back as a String and throws
        // ClassCastException here.
        val text = context.getText(originalTextRes) as SpannedString
        // Each annotation in the text becomes a link that opens its web flow
        view.text = replaceAnnotations(
            text,
            { annotation: Annotation ->
                ColoredClickableSpan(context, ContextUtils.linkColor(context), WebFlowLinkClickListener(this, annotation))
            },
            ColoredClickableSpanFactory()
        )
        view.movementMethod = LinkMovementMethod.getInstance()
        view.isVisible = true
    }

    override fun onDestroy() {
        job.cancel()
        super.onDestroy()
    }

    companion object {
        private const val ARG_PAGE = "arg_page"
    }
}
