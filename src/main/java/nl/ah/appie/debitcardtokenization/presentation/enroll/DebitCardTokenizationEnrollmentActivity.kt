package nl.ah.appie.debitcardtokenization.presentation.enroll

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.enrollment.EnrollmentFragment
import app.models.DctEnrollmentResult
import app.navigation8.IntentFactory
import app.optin2.AccountOptIn
import com.eldevex.albertheijn.R
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import debitcard.enrollment.base.BaseEnrollmentActivity
import debitcard.enrollment.base.EnrollmentCallbacks
import debitcard.enrollment.base.EnrollmentType
import debitcard.enrollment.base.EnrollmentViewModel

/**
 * Hosts the debit card enrollment flow: the intent's mode, deep link data and bank issuer url go to
 * EnrollmentViewModel, whose states show the flow's screens in android.R.id.content through showFragment.
 */
class DebitCardTokenizationEnrollmentActivity : BaseEnrollmentActivity(), EnrollmentCallbacks {

    lateinit var activityIntentFactory: IntentFactory

    val viewModel: EnrollmentViewModel by viewModels()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The enrollment's states (app/callbacks2/ActionDispatcher's kind 4, built in place): an invalid enrollment closes,
        // a bank's pull enrollment waits on the bank's page (app/enrollment/EnrollmentFragment); the links' confirmation and
        // result screens (below).
        viewModel.enrollmentState.observe(this) { optIn ->
            when (optIn) {
                AccountOptIn.Invalid -> finish()
                is AccountOptIn.PullWaiting -> {
                    val fragment: Fragment = EnrollmentFragment()
                    fragment.arguments = bundleOf(
                        "keyBankIssuerUrl" to optIn.bankIssuerUrl,
                        "keyEnrollmentInCheckout" to optIn.isEnrollmentOnCheckout,
                    )
                    showFragment(fragment, "PullEnrollmentWaitingFragment")
                }
                // a bank's pull enrollment link (and a confirmed push one, onEnrollmentStarted)
                // enrolls the card and shows the result (app/debitcard/enrollment/EnrollmentFragment, the opt-in under
                // "enrollmentData"); a push link asks for confirmation first (solnoto/SolnoToFragment).
                is AccountOptIn.OptInResult -> {
                    val fragment = app.debitcard.enrollment.EnrollmentFragment()
                    fragment.activityIntentFactory = activityIntentFactory
                    fragment.arguments = bundleOf("enrollmentData" to optIn)
                    showFragment(fragment, "EnrollmentFragment")
                }
                is AccountOptIn.PushConfirmation -> {
                    val fragment: Fragment = solnoto.SolnoToFragment()
                    fragment.arguments = bundleOf("enrollmentData" to optIn)
                    showFragment(fragment, "EnrollmentConfirmationFragmentTag")
                }
                else -> Unit
            }
        }
        enroll(intent)
    }

    // the result screen's ends (app/debitcard/enrollment/EnrollmentFragment): each closes the
    // enrollment, as the bank wait's do; an enrollment in checkout hands its result to the checkout (ARG_DCT_ENROLLMENT_RESULT).
    // A confirmed push (solnoto/SolnoToFragment) enrolls the request its link brought (the view model's pendingRequest).
    override fun onEnrollmentResult(result: DctEnrollmentResult) {
        setResult(RESULT_OK, Intent().putExtra("ARG_DCT_ENROLLMENT_RESULT", result as android.os.Parcelable))
        finish()
    }

    override fun onEnrollmentStarted() {
        viewModel.pendingRequest?.let { viewModel.enrollmentState.value = it }
    }

    override fun onEnrollmentCancelled() = finish()

    // A redirect back into the running activity updates the same view model.
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        enroll(intent)
    }

    private fun enroll(intent: Intent) {
        // A missing or wrongly typed mode extra becomes null rather than a cast failure.
        val mode = intent.getSerializableExtra(KEY_ENROLLMENT_MODE) as? EnrollmentType
        viewModel.enroll(mode, intent.data, intent.getStringExtra(KEY_ENROLLMENT_BANK_URL))
    }

    /** Adds the fragment only when none with this tag exists, so repeated states do not stack duplicates. */
    fun showFragment(fragment: Fragment, tag: String) {
        if (supportFragmentManager.findFragmentByTag(tag) == null) {
            supportFragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.fade_in, R.anim.fade_out)
                .add(android.R.id.content, fragment, tag)
                .commit()
        }
    }

    companion object {
        private const val KEY_ENROLLMENT_MODE = "keyEnrollmentMode"
        private const val KEY_ENROLLMENT_BANK_URL = "keyEnrollmentBankUrl"
        private const val KEY_ENROLLMENT_IN_CHECKOUT = "keyEnrollmentInCheckout"

        /** Waits on the chosen bank issuer's enrollment (its url). */
        fun createIntent(context: Context, bankIssuerUrl: String, enrollmentInCheckout: Boolean): Intent =
            Intent(context, DebitCardTokenizationEnrollmentActivity::class.java)
                .putExtra(KEY_ENROLLMENT_MODE, EnrollmentType.PULL_WAITING)
                .putExtra(KEY_ENROLLMENT_BANK_URL, bankIssuerUrl)
                .putExtra(KEY_ENROLLMENT_IN_CHECKOUT, enrollmentInCheckout)
    }
}
