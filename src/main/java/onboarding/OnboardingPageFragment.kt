/*
 * Fragment that shows one onboarding page read from its arguments under arg_page. It sets the
 * title text, an optional subtitle and the image once the view exists.
 */
package onboarding

import com.eldevex.albertheijn.R

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.bundle2.ParcelableCompat
import kotlinx.coroutines.Dispatchers
import app.helpers.viewBinding
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import nl.ah.appie.feature.component.onboarding.databinding.OnboardingPageFragmentBinding

class OnboardingPageFragment : Fragment(R.layout.onboarding_page_fragment), CoroutineScope {
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main

    private val binding: OnboardingPageFragmentBinding by viewBinding { OnboardingPageFragmentBinding.bind(requireView()) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Throws IllegalStateException when there are no arguments or no page under arg_page, so
        // the fragment must be created with one, as OnboardingPagerAdapter does.
        val page = checkNotNull(
            ParcelableCompat.getParcelable(requireArguments(), ARG_PAGE, OnboardingPage::class.java)
        ) { "Parcelable with key $ARG_PAGE not found" }

        binding.title.text = getString(page.titleRes)
        // The subtitle is set only for a resource ID above zero, so a page with subtitle 0 keeps
        // the layout's own text.
        with(page.subtitleRes) {
            if (this > 0) {
                binding.subtitle.text = getString(this)
            }
        }
        binding.image.setImageResource(page.imageRes)
    }

    companion object {
        private const val ARG_PAGE = "arg_page"
    }
}
