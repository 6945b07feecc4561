/*
 * Shows the football-passion lottery sign-up screen, where the member can register or skip. The
 * terms-and-conditions URL comes from the launching intent and is kept in the view model, where
 * the link in the message text reads it. A tap on register starts the sign-up in the view model.
 * The button shows a loading state while the result is Loading, and the screen finishes once any
 * state arrives.
 */
package nl.ah.appie.footballpassion.presentation.lottery

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.SpannedString
import android.text.method.LinkMovementMethod
import androidx.activity.viewModels
import binding.ActivityRegisterForLotteryBinding
import com.eldevex.albertheijn.R
import lotterybase.BaseActivity
import nl.ColorResources
import resource.Loading
import spans.AnnotationSpans
import text.LinkSpan
import tracking.ScreenTracker
import util.EdgeToEdgeHelper

class RegisterForLotteryActivity : BaseActivity() {

    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityRegisterForLotteryBinding.inflate(layoutInflater)
    }

    private val viewModel by viewModels<RegisterForLotteryViewModel> { defaultViewModelProviderFactory }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // The screen view is tracked only on first creation, not again when the activity is
        // recreated with saved state.
        if (savedInstanceState == null) {
            ScreenTracker.track("/voetbalpassie/loterij", viewModel.tracker.trackingState)
        }

        // A missing extra fails here with an IllegalStateException. Storing the URL before any
        // click keeps the lateinit property set when the link opens it.
        viewModel.termsAndConditionsUrl =
            checkNotNull(intent.extras?.getString("TERM_AND_CONDITIONS_KEY")) { "Intent must contain link to terms and conditions" }

        EdgeToEdgeHelper.enable(this)
        binding.registerButton.setOnClickListener {
            viewModel.registerForLottery()
        }
        binding.skipButton.setOnClickListener { finish() }
        val linkSpan = LinkSpan(this, ColorResources.getColor(this, R.color.link_selector), false, onClick = {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(viewModel.termsAndConditionsUrl)))
        })
        // The cast needs the string resource to contain markup, so that getText returns a
        // SpannedString and not a plain String.
        val messageText = getText(R.string.football_passion_lottery_registration_message) as SpannedString
        binding.messageTv.text = AnnotationSpans.replace(messageText, null, { linkSpan }, { true })
        // Without LinkMovementMethod, taps on the clickable span in the TextView would not reach
        // it.
        binding.messageTv.movementMethod = LinkMovementMethod.getInstance()

        viewModel.result.observe(this) { binding.registerButton.isLoading = it is Loading }
        // The screen closes on both Registered and Failed.
        viewModel.state.observe(this) { finish() }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Back presses are ignored, so the screen closes only through skip or a state from the view
     * model.
     */
    override fun onBackPressed() {
        //do nothing
    }

}
