/*
 * Hosts the checkout flow: the view model's step LiveData chooses which step fragment fills
 * contentLayout, or closes the activity. navigateTo swaps the step fragments without adding them
 * to the back stack, while onChildFragmentAdded replaces the content and does add to the back
 * stack. Each enrollment emission starts another activity, and its result goes to the registered
 * callback. A payment redirect that reaches onNewIntent is parsed into an IDealAuthorization and
 * posted to the view model.
 */
package nl.ah.appie.order.checkout.presentation

import com.eldevex.albertheijn.R

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.view.OneShotPreDrawListener
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import androidx.lifecycle.lifecycleScope
import app.animation.ShowViewRunnable
import app.checkout.ui.CheckOutSeldeNexCallback
import app.checkout.ui.CheckOutViewModel
import app.checkout.ui.CheckoutActivityBase
import dagger.hilt.android.AndroidEntryPoint
import layouts.ConstraintLayoutBinding
import app.helpers.ActivityHelper
import app.fragment.insets.FragmentInsetsListener
import app.fragment.insets.WindowInsetsController
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.navigation8.IntentFactory
import app.checkout.payment.IDealAuthorization
import androidx.core.os.bundleOf
import app.checkout4.CheckoutInformationFragment
import nl.ah.appie.order.checkout.presentation.step.completeorder.CompleteOrderFragment
import orderoverview.OverviewFragment
import app.order.completed.OrderCompletedFragment
import checkout2.CheckOutAction
import checkout2.CheckOutEvent

@AndroidEntryPoint
class CheckOutActivity :
    CheckoutActivityBase(),
    FragmentInsetsListener {

    /**
     * With LazyThreadSafetyMode.NONE there is no locking, so the binding must only be touched from
     * the main thread, as onCreate does.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ConstraintLayoutBinding.inflate(layoutInflater)
    }

    @Inject
    internal lateinit var activityIntentFactory: IntentFactory

    val viewModel by viewModels<CheckOutViewModel>()

    /**
     * registerForActivityResult must be called before the activity reaches STARTED; a field
     * initializer meets that.
     */
    private val intentLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        CheckOutSeldeNexCallback(this)
    )

    /**
     * The back stack entry and the tag both use the fragment's simple class name, so a back press
     * pops to the previous content.
     */
    override fun onChildFragmentAdded(fragment: Fragment) {
        supportFragmentManager
            .beginTransaction()
            .replace(
                R.id.contentLayout,
                fragment,
                fragment::class.simpleName
            )
            .addToBackStack(fragment::class.simpleName)
            .commit()
    }

    fun navigateTo(
        tag: String,
        fragmentProducer: (() -> Fragment)
    ) {
        // The producer runs even when the navigation is then skipped, because its class is needed
        // for the comparison.
        val fragment = fragmentProducer()
        val currentFragment = supportFragmentManager.findFragmentById(R.id.contentLayout)

        // viewModel.promoCode holds the tag of the last navigation. If the step is delivered
        // again, for example when LiveData replays its last value to the new observer after
        // recreation, then the tag still matches "OverviewFragment" and the restored fragment is
        // an OverviewFragment, so nothing is replaced and its state is kept.
        if (viewModel.promoCode == tag &&
            currentFragment != null &&
            currentFragment::class == fragment::class
        ) return

        // The tag is stored before the commit, so a repeat of the same step that follows is caught
        // by the check above.
        viewModel.promoCode = tag

        supportFragmentManager.commit {
            setCustomAnimations(R.anim.sliding_fragment_slide_in, R.anim.sliding_fragment_slide_out)
            // No addToBackStack here, so back does not walk through the step fragments; stepping
            // back is driven by the view model.
            replace(R.id.contentLayout, fragment, tag)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityHelper.setup(this)
        setContentView(binding.rootLayout)

        binding.contentLayout.apply {
            ViewCompat.requestApplyInsets(this)
            // The pre-draw runnable runs only on first creation; a restored activity shows its
            // content without it.
            if (savedInstanceState == null) {
                OneShotPreDrawListener.add(
                    this,
                    ShowViewRunnable(this, this, null)
                )
            }
        }

        // The step observer (app.dispatch.ResultHandler kind 2, merged with the self-scan checkout's; built here):
        // each step opens its fragment with the arguments its view model reads.
        viewModel.step.observe(this) { action ->
            when (action) {
                is CheckOutAction.CloseCheckOut -> {
                    finish()
                    overridePendingTransition(0, 2130772032)
                }
                is CheckOutAction.OpenStep -> when (val step = action.checkOutStep) {
                    is CheckOutEvent.Information -> navigateTo("CheckoutInformationFragment") {
                        CheckoutInformationFragment().apply {
                            arguments = bundleOf(
                                "arg_has_complete_content_for_order" to step.hasContentForCompleteOrder,
                                "arg_type" to step.type
                            )
                        }
                    }
                    // The first step: the order's completion (samples, missing bonus, recommendations).
                    CheckOutEvent.CompleteOrder -> navigateTo("CompleteOrderFragment") { CompleteOrderFragment() }
                    is CheckOutEvent.OrderOverview -> navigateTo("OverviewFragment") {
                        OverviewFragment().apply {
                            arguments = bundleOf(
                                "ARG_CONTENT_FOR_COMPLETE_ORDER" to step.hasContentForCompleteOrder,
                                "ARG_INFORMATION_TYPE" to step.informationType,
                                "ARG_DCT_ENROLLMENT_RESULT" to step.dctEnrollmentResult
                            )
                        }
                    }
                    // The placed order's thank-you step (app.checkout.ui.CheckOutLazyAction kind 0's fragment).
                    is CheckOutEvent.FinishConfirmedOrder -> navigateTo("OrderCompletedFragment") {
                        OrderCompletedFragment().apply { arguments = bundleOf("ARG_ORDER_COMPLETED" to step.orderCompleted) }
                    }
                }
                // PreviousStep is resolved by the view model into another OpenStep or a close.
                CheckOutAction.PreviousStep -> Unit
            }
        }

        // The flow is collected in lifecycleScope, so it keeps launching while the activity is
        // stopped and stops only when the activity is destroyed.
        viewModel.enrollment
            .onEach {
                // Each enrollment emission opens the about screen, and its result goes to
                // CheckOutSeldeNexCallback.
                intentLauncher.launch(activityIntentFactory.createAboutIntent())
            }.launchIn(lifecycleScope)
        WindowInsetsController(supportFragmentManager, window, null, binding.contentLayout)
    }

    /**
     * Replaces HTML-escaped ampersands in the returned url before the payment redirect
     * parameters are read from it.
     */
    override fun onNewIntent(newIntent: Intent) {
        // A missing data uri, or a uri without one of the three parameters, posts nothing.
        super.onNewIntent(newIntent)
        newIntent.data
            ?.let {
                // Without the replacement, a query such as "paymentId=1&amp;authorizationId=2"
                // would give a key "amp;authorizationId", and getQueryParameter("authorizationId")
                // would return null.
                val cleanedUrl =
                    it
                        .normalizeScheme()
                        .toString()
                        .replace("&amp;", "&")
                Uri.parse(cleanedUrl)
            }?.apply {
                // All three of paymentId, authorizationId and redirectResult must be present,
                // since the nested lets stop at the first null.
                getQueryParameter("paymentId")?.let { paymentId ->
                    getQueryParameter("authorizationId")?.let { authorizationId ->
                        getQueryParameter("redirectResult")?.let { redirectPayload ->
                            viewModel.mutableError.post(
                                IDealAuthorization(
                                    paymentId,
                                    authorizationId,
                                    redirectPayload
                                )
                            )
                        }
                    }
                }
            }
    }
}
