/*
 * Runs the check-in flow. It inflates a layout whose root passes window insets to its first child,
 * and copies deep-link and chat extras into the view model and saved UI state. Each destination
 * that CheckInViewModel emits becomes a launched activity, a fragment in checkInFragmentContainer,
 * or an error dialog. Screens whose outcome matters are started through result launchers, each
 * with its own handler that receives this activity. Closing goes through finishWithResult.
 */
package nl.ah.appie.checkin

import com.eldevex.albertheijn.R

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.core.content.IntentCompat
import androidx.core.view.OneShotPreDrawListener
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import app.animation.ShowViewRunnable
import app.checkin.listeners.CheckInActivityBase
import app.checkin.listeners.CheckInAnimatorListener
import app.checkin.listeners.CheckInResultHandler
import app.checkin.listeners.CheckInUiStateSaveableProvider
import app.checkin.listeners.CheckInViewModel
import app.checkin.listeners.DialogDismissListener
import app.checkin.listeners.DismissDialogClickListener
import app.checkin.listeners.ConsentFragmentFactory
import app.checkin.listeners.OrderResultHandler
import app.checkin.listeners.OrderingResultHandler
import app.checkin.listeners.TrackedClickListener
import app.checkin.listeners.TrackedViewClickListener
import databinding.CheckInBinding
import app.dialog3.setStyledTitle
import app.helpers.ActivityHelper
import javax.inject.Inject
import app.login.base.ResultCallback
import navigation.FragmentNavigator as FragmentFactory
import app.navigation8.IntentFactory
import nl.ah.appie.change.address.OneTimeAddressChangeBelgiumActivity
import nl.ah.appie.change.address.OneTimeAddressChangeNetherlandsActivity
import app.navigation6.ScreenDestination as CheckInDestination
import nl.ah.appie.framework.network.error.ConnectionException
import nl.ah.appie.merge.order.MergeOrderActivity
import app.order2.OrderType
import app.web.WebPage
import app.region.Region
import app.compose.screens2.FragmentLambda
import tabs.PupTabsFragmentLambda
import region.GetRegionUseCase
import web.WebActivityLauncher

public class CheckInActivity : CheckInActivityBase() {
    /**
     * The binding is inflated on first access, in setContentView. NONE skips locking, so it must
     * only be read on the main thread.
     */
    val binding: CheckInBinding by lazy(LazyThreadSafetyMode.NONE) {
        CheckInBinding.inflate(layoutInflater)
    }

    @Inject
    public lateinit var uiStateSaveable: CheckInUiStateSaveableProvider

    @Inject
    public lateinit var activityIntentFactory: IntentFactory

    @Inject
    public lateinit var fragmentFactory: FragmentFactory

    val viewModel: CheckInViewModel by viewModels()

    @Inject
    public lateinit var getRegionUseCase: GetRegionUseCase

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityHelper.setup(this)
        setContentView(binding.root)

        // The merged app.helpers.DelegatingCallback's insets part, built in place: the insets go to the first child only.
        ViewCompat.setOnApplyWindowInsetsListener(binding.checkInRoot) { root, insets ->
            (root as android.view.ViewGroup).getChildAt(0)?.let { ViewCompat.dispatchApplyWindowInsets(it, insets) }
            insets
        }

        // This asks for a fresh insets pass, so the listener just installed runs even if insets
        // were already sent.
        binding.checkInRoot.requestApplyInsets()

        // This runs before navigate starts observing, so the deep-link request reaches the view
        // model first.
        handleIntent(intent = intent)

        // The merged app.checkout.ScreenActionHandler's kind 3, built in place until its other screens are in.
        val screenActionHandler: (Any?) -> Unit = { finishWithResult(true, 0) }

        // Both listeners get the same handler, which calls finishWithResult(true, 0). Result code
        // 0 (RESULT_CANCELED) is set, nothing extra is started because it is not RESULT_OK, and
        // the fade-out plays.
        binding.buttonClose.setOnClickListener(
            TrackedClickListener(screenActionHandler)
        )

        binding.checkInRoot.setOnClickListener(
            TrackedViewClickListener(screenActionHandler)
        )

        viewModel.destination.observe(this, ::navigate)
    }

    /**
     * This is called only from onCreate. Both extras default to false, so an intent without them
     * changes nothing.
     */
    private fun handleIntent(intent: Intent) {
        if (intent.getBooleanExtra("one_time_change_address", false)) {
            viewModel.openAddressChangeFromDeepLink()
        }

        if (intent.getBooleanExtra("open_from_chat", false)) {
            uiStateSaveable.openedFromChat = true

            // If the extra is missing or is not an OrderType, the order type falls back to
            // OrderType.UNKNOWN.
            uiStateSaveable.orderType =
                IntentCompat.getSerializableExtra(intent, "order_type", OrderType::class.java)
                    ?: OrderType.UNKNOWN
        }
    }

    /**
     * Each destination maps to one action: a launcher when the result is handled, a plain
     * startActivity otherwise, showFragment for in-place steps, or an error dialog.
     */
    private fun navigate(destination: CheckInDestination) {
        when (destination) {
            is CheckInDestination.ReopenableOrders -> {
                overridePendingTransition(0, 0)

                // The orders are copied into an ArrayList, so they go into the intent as a
                // Serializable extra under orders.
                mergeOrderLauncher
                    .launch(
                        Intent(
                            this,
                            MergeOrderActivity::class.java
                        ).putExtra("orders", ArrayList(destination.orders))
                    )
            }
            // Login starts with the REGISTRATION_DELIVERY page id as its preferred registration
            // web flow. Its result goes to CheckInResultHandler.
            CheckInDestination.Login ->
                registrationLauncher
                    .launch(
                        activityIntentFactory
                            .createLoginIntent()
                            .putExtra("extra.preferredRegistrationWebFlow", WebPage.REGISTRATION_DELIVERY.id)
                    )
            CheckInDestination.AddMembership ->
                enableOrderingLauncher
                    .launch(
                        WebActivityLauncher.Factory
                            .forRegistration(this, WebPage.ENABLE_ORDERING)
                            .apply {
                                enableFederatedLoginWithoutHistory()
                            }
                            .createIntent()
                    )
            // This starts login without a launcher, so no result comes back here.
            CheckInDestination.SynoVexSubscription ->
                startActivity(activityIntentFactory.createLoginIntent())

            // The navigator's names (CheckInNavigator, DetermineStartingDestinationUseCase, PupSelectionViewModel):
            // SlotSelection is the slot screen, OneTimeAddressChange the address change (the decompiled mapping had them
            // the other way round).
            CheckInDestination.SlotSelection ->
                showFragment("SelectSlotFragment") { FragmentLambda(1)() as Fragment }

            CheckInDestination.OneTimeAddressChange -> {
                // The region is read from the repository each time this destination is handled,
                // and it picks which address activity is launched.
                val region = getRegionUseCase.regionRepository.getRegion()

                when (region) {
                    Region.NETHERLANDS ->
                        addressChangeLauncher
                            .launch(
                                Intent(
                                    this,
                                    OneTimeAddressChangeNetherlandsActivity::class.java
                                )
                            )
                    Region.BELGIUM ->
                        addressChangeLauncher
                            .launch(Intent(this, OneTimeAddressChangeBelgiumActivity::class.java))
                }
            }

            CheckInDestination.PupSelection ->
                showFragment("PupTabsFragment", PupTabsFragmentLambda(1))
            CheckInDestination.DeliveryAvailabilityNotificationForm ->
                showFragment("NewsLetterFragment", ConsentFragmentFactory())

            CheckInDestination.MyList -> startActivity(activityIntentFactory.createContactIntent())
            is CheckInDestination.NetworkError -> showError(destination.exception)
        }
    }

    /**
     * A ConnectionException gets the connection texts. Any other throwable gets the generic
     * server-error title and the check-in error message.
     */
    private fun showError(exception: Throwable) {
        val title: String
        val message: String

        if (exception is ConnectionException) {
            title = getString(R.string.checkin_connection_error_title)
            message = getString(R.string.checkin_connection_error_message)
        } else {
            title = getString(R.string.supportaction_internal_server_error)
            message = getString(R.string.checkin_error_message)
        }

        // The dialog cannot be cancelled by back or an outside tap, only closed with OK. Its
        // dismiss listener receives this activity.
        AlertDialog
            .Builder(this)
            .setStyledTitle(title)
            .setMessage(message)
            .setPositiveButton(R.string.tap2go_ok, DismissDialogClickListener())
            .apply {
                setOnDismissListener(DialogDismissListener(this@CheckInActivity))
            }
            .setCancelable(false)
            .show()
    }

    /**
     * A null resultCode sets no result. Any other code is set, and RESULT_OK also starts the
     * contact screen. Example: finishWithResult(false, RESULT_OK) sets -1, starts contact and
     * finishes without the fade.
     */
    fun finishWithResult(animate: Boolean, resultCode: Int?) {
        resultCode?.let { code ->
            setResult(code)

            if (code == RESULT_OK) {
                startActivity(activityIntentFactory.createContactIntent())
            }
        }

        if (animate) {
            overridePendingTransition(0, R.anim.fast_fade_out)
        }

        finish()
    }

    fun finishWithoutResult() {
        finishWithResult(animate = false, resultCode = null)
    }

    /**
     * This swaps in a new fragment from the factory under the given tag, without adding a back
     * stack entry.
     */
    fun showFragment(tag: String, fragmentFactory: () -> Fragment) {
        supportFragmentManager.commit {
            // The fragment enters from the right and leaves to the right. The zeros turn off pop
            // animations.
            setCustomAnimations(
                R.anim.slide_from_right,
                R.anim.slide_to_right,
                0,
                0
            )

            replace(R.id.checkInFragmentContainer, fragmentFactory(), tag)
        }

        // Only for the first fragment: run the container callback right before its next draw.
        if (supportFragmentManager.fragments.isEmpty()) {
            // commit only schedules the transaction, so fragments still lists what existed before
            // this call. It is empty only on the first showFragment.
            val container = binding.checkInFragmentContainer
            // The runnable runs once, just before the container's next draw, with a
            // CheckInAnimatorListener built from this activity.
            OneShotPreDrawListener.add(
                container,
                ShowViewRunnable(container, container, CheckInAnimatorListener(this))
            )
        }
    }

    /**
     * All four launchers are registered as property initializers during construction. This meets
     * the rule that registerForActivityResult be called before the activity starts.
     */
    private val registrationLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            CheckInResultHandler(this)
        )

    private val enableOrderingLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            OrderingResultHandler(this)
        )

    private val mergeOrderLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            OrderResultHandler(this)
        )

    /**
     * Both address change activities report back through this one launcher.
     */
    private val addressChangeLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            ResultCallback(this, 1)
        )
}
