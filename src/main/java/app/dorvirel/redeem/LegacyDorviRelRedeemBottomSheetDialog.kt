/*
 * Shows a short-lived redeem code in a secured dialog, driven by the states its view model emits.
 * While loading, it shows only the title and a progress view. When ready, it lays out one text
 * view per code character and starts a RedeemCodeCountdownTimer from the code's expiry and the
 * server time. On error, it shows a retry button. The timer reads this fragment's internal binding
 * and view model, updates the seconds left once per second and asks for a fresh code when it ends,
 * which leads to a new ready state and a new timer.
 */
package app.dorvirel.redeem

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import dates.toEpochMillis
import app.helpers.viewBinding
import app.dorvirel.redeem.LegacyDorviRelRedeemCodeViewModel.RedeemCodeState.ErrorState
import app.dorvirel.redeem.LegacyDorviRelRedeemCodeViewModel.RedeemCodeState.LoadingState
import app.dorvirel.redeem.LegacyDorviRelRedeemCodeViewModel.RedeemCodeState.Ready
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import nl.ah.appie.util.view.ProgressButton
import nl.appie.dorvirel.databinding.DorviRelRedeemBottomSheetBinding
import java.util.concurrent.TimeUnit

@AndroidEntryPoint
internal class LegacyDorviRelRedeemBottomSheetDialog : TalviRixFragment() {
    /**
     * Scoped to this fragment itself as owner; internal so the countdown timer can call the
     * refresh on it.
     */
    internal val viewModel: LegacyDorviRelRedeemCodeViewModel by viewModels({ this })

    internal val binding by viewBinding(DorviRelRedeemBottomSheetBinding::inflate)
    /**
     * At most one timer is kept here: it is replaced on each ready state and cancelled with the
     * view.
     */
    private var countDownTimer: RedeemCodeCountdownTimer? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // FLAG_SECURE keeps the window contents out of screenshots and off non-secure displays; if
        // there is no dialog yet, nothing is set.
        dialog?.window?.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
        return binding.root
    }

    override fun onDestroyView() {
        // Stops later ticks and the finishing refresh from reaching the binding and view model
        // once the view is gone.
        countDownTimer?.cancel()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Collection runs in the view lifecycle scope, so it ends with the view and starts again
        // when a new view is created.
        viewModel.uiState
            .onEach { state ->
                when (state) {
                    LoadingState -> {
                        binding.title.text = getString(com.eldevex.albertheijn.R.string.purchases_stamps_redeem_secret_loading_title)
                        binding.redeemCodeDigitsContainer.visibility = GONE
                        binding.redeemCodeSecondsRemaining.visibility = GONE
                        binding.redeemCodeRetryButton.visibility = GONE
                        binding.loading.visibility = VISIBLE
                    }

                    is Ready -> {
                        binding.title.text = getString(com.eldevex.albertheijn.R.string.purchases_stamps_redeem_secret_loading_title)
                        binding.redeemCodeMessage.text =
                            state.redeemMessage.resolve(binding.root.resources)
                        binding.redeemCodeDigitsContainer.visibility = VISIBLE
                        binding.redeemCodeSecondsRemaining.visibility = VISIBLE
                        binding.redeemCodeRetryButton.visibility = GONE
                        binding.loading.visibility = GONE

                        // Clears digits left from an earlier ready state, so a refreshed code
                        // replaces the old one instead of being appended to it.
                        binding.redeemCodeDigitsContainer.removeAllViews()
                        val passwordData = state.passwordData

                        val passwordChars = passwordData.password().toCharArray()
                        passwordChars
                            .forEachIndexed { index: Int, char: Char ->
                                val textView =
                                    LayoutInflater.from(context)
                                        .inflate(com.eldevex.albertheijn.R.layout.purchase_stamps_redeem_digit_item, null)
                                        as TextView
                                textView.text = "$char"
                                // Each digit, including any children, is hidden from accessibility
                                // services.
                                textView.importantForAccessibility =
                                    IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS

                                // The item is inflated with no parent, so the layout's own root
                                // params are not applied and these explicit params are needed.
                                val layoutParams = LinearLayout.LayoutParams(
                                    WRAP_CONTENT,
                                    WRAP_CONTENT,
                                )
                                // Only the gaps between digits get the end margin: for a
                                // six-character code, indices 0 to 4 get it and index 5 does not.
                                if (index < passwordChars.size - 1) {
                                    layoutParams.marginEnd = requireContext().resources
                                        .getDimensionPixelSize(com.eldevex.albertheijn.R.dimen.digit_margin)
                                }
                                binding.redeemCodeDigitsContainer.addView(textView, layoutParams)
                            }

                        // Reset any existing timer, so that we don't have multiple timers running.
                        countDownTimer?.cancel()

                        // Measured against server time rather than the device clock. An expiry of
                        // 1,000,060,000 ms with a server time of 1,000,000,000 ms gives 60,000 ms,
                        // which is 60 one-second ticks. A past expiry gives zero or less, and
                        // CountDownTimer then finishes at once, which requests another refresh.
                        val expirationCountDownInMillis =
                            passwordData.expiry.toEpochMillis() - state.serverTimeMillis

                        countDownTimer = RedeemCodeCountdownTimer(
                            expirationCountDownInMillis,
                            this@LegacyDorviRelRedeemBottomSheetDialog,
                            TimeUnit.SECONDS.toMillis(1),
                        ).also { it.start() }
                    }

                    // Hides the code, countdown and progress view, and shows the retry button
                    // reset to its non-loading look.
                    ErrorState -> {
                        binding.title.text = getString(com.eldevex.albertheijn.R.string.purchases_stamps_redeem_secret_error)
                        binding.redeemCodeMessage.text = getString(com.eldevex.albertheijn.R.string.purchases_stamps_redeem_secret_error_info)
                        binding.redeemCodeDigitsContainer.visibility = GONE
                        binding.redeemCodeSecondsRemaining.visibility = GONE
                        binding.loading.visibility = GONE
                        binding.redeemCodeRetryButton.apply {
                            visibility = VISIBLE
                            setLoading(false)
                            // A new listener is set on every error state and is handed this
                            // dialog.
                            setOnClickListener(LoadingClickListener(this@LegacyDorviRelRedeemBottomSheetDialog))
                        }
                    }
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * Returns the same binding as the internal property.
     */
    fun getRedeemBinding(): DorviRelRedeemBottomSheetBinding = binding

    /**
     * Requests a new code from the view model, the same call the timer makes when it ends; the
     * result arrives through uiState.
     */
    fun refreshRedeemCode() {
        viewModel.performSecretRefresh()
    }

    companion object
}
