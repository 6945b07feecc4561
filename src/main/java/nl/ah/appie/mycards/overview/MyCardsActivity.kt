/*
 * Shows the user's cards in a view pager, with a close button and the home item both finishing the
 * screen. A view model, built from the launch intent's arguments, feeds six LiveData streams that
 * are each handled by a separate observer bound to this activity. Bottom-sheet prompt callbacks go
 * through the injected prompt presenter, whose view launches web flows through webFlowLauncher.
 * The message board listener is added in onStart and removed in onStop, so required messages reach
 * this screen only while it is visible.
 */
package nl.ah.appie.mycards.overview

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelLazy
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.eldevex.albertheijn.R
import ui.configureWindow
import dt.MessageBoard
import fy.ScreenTracker
import app.web.WebPage
import im.CardsObserver
import iv.WebFlowParams
import javax.inject.Inject
import km.ProgressStateObserver
import kt.SessionStore
import lj0.PromptSheet
import app.tracking6.EventTracker
import t80.MyCardsBinding
import u.BarcodeGenerator
import v80.BaseActivity
import v80.MyCardsMessageView
import v80.MyCardsPageChangeListener
import v80.MyCardsPagerAdapter
import v80.MyCardsPromptPresenter
import v80.MyCardsRequiredMessageHandler
import v80.MyCardsViewModel
import x0.NavigationObserver
import x80.MyCardsFactory
import x80.MyCardsViewModelFactory
import z80.MyCardsArguments
import do_.ErrorObserver
import do_.LoyaltyObserver
import do_.PromptObserver

class MyCardsActivity : BaseActivity(), MyCardsMessageView {
    @Inject
    lateinit var eventTracker: EventTracker

    @Inject
    lateinit var sessionStore: SessionStore

    @Inject
    lateinit var messageBoard: MessageBoard

    @Inject
    lateinit var viewModelFactory: MyCardsFactory

    @Inject
    lateinit var myCardsPromptPresenter: MyCardsPromptPresenter

    @Inject
    lateinit var requiredMessageHandler: MyCardsRequiredMessageHandler

    @Inject
    lateinit var barcodeGenerator: BarcodeGenerator

    lateinit var adapter: MyCardsPagerAdapter

    /**
     * Satisfies the view interface with this activity, so code that reads a view's context, such
     * as openLoyaltyWebFlow, gets an Activity context.
     */
    override val context: Context = this

    /**
     * The unsynchronized lazy is first read in onCreate, on the main thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { MyCardsBinding.inflate(layoutInflater) }
    private val promptSheet by lazy { PromptSheet(this) }
    private val promptPresenter: MyCardsPromptPresenter
        get() = myCardsPromptPresenter

    /**
     * Scoped to this activity's ViewModelStore, so it survives rotation. The factory is given
     * MyCardsArguments built from the current intent, which carries the extras set by
     * createIntent.
     */
    private val viewModel: MyCardsViewModel by ViewModelLazy(
        MyCardsViewModel::class,
        { viewModelStore },
        { MyCardsViewModelFactory(viewModelFactory, MyCardsArguments(intent)) }
    )

    /**
     * Launchers are registered as field initializers because the Activity Result API requires
     * registration before the activity reaches STARTED.
     */
    private val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ActivityResultHandler(this)
    )

    private val webFlowLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        WebFlowResultHandler(this)
    )

    override fun launchWebFlow(intent: Intent) {
        webFlowLauncher.launch(intent)
    }

    /**
     * Confirming the prompt opens the web flow intent.
     */
    override fun onPromptConfirmed(dialog: BottomSheetDialogFragment) {
        val presenter = promptPresenter
        presenter.view.launchWebFlow(presenter.intentFactory.createWebFlowIntent())
    }

    /**
     * Cancelling opens the checkout-room intent instead.
     */
    override fun onPromptCancelled(dialog: BottomSheetDialogFragment) {
        val presenter = promptPresenter
        presenter.view.launchWebFlow(presenter.intentFactory.createCheckoutRoomIntent())
    }

    /**
     * Tells the presenter to dismiss, then always returns false.
     */
    override fun onPromptDismissed(bottomSheetPrompt: BottomSheetDialogFragment) =
        false.also {
            promptPresenter.dismiss()
        }

    /**
     * Builds an authenticated web flow for the ENABLE_LOYALTY page.
     */
    override fun openLoyaltyWebFlow() {
        val presenter = promptPresenter
        val intent = WebFlowParams(presenter.view.context, webFlowType = WebPage.ENABLE_LOYALTY)
            .apply { setAuthenticated(true) }
            .build()
        presenter.view.launchWebFlow(intent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        configureWindow(this)
        setContentView(binding.root)

        // The lateinit adapter is set here, so reading it before onCreate throws.
        adapter = MyCardsPagerAdapter(this, barcodeGenerator)

        binding.myCardsViewpager.adapter = adapter
        binding.myCardsViewpager.addOnPageChangeListener(
            MyCardsPageChangeListener(
                this
            )
        )
        binding.buttonClose.setOnClickListener { finish() }

        // Observers use this activity as lifecycle owner, so they get updates only while it is
        // started and are dropped on destroy.
        viewModel.cards.observe(this, CardsObserver(this))
        viewModel.prompt.observe(this, PromptObserver(this))
        viewModel.loyalty.observe(this, LoyaltyObserver(this))
        viewModel.errors.observe(this, ErrorObserver(this))
        viewModel.navigation.observe(this, NavigationObserver(this))
        viewModel.progressState.observe(this, ProgressStateObserver(this))

        // The entry animation. It is paired with the exit animation in onPause.
        overridePendingTransition(R.anim.slide_in_bottom, R.anim.fade_out)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        when (item.itemId) {
            // Finishes the activity and returns true to consume the event.
            android.R.id.home -> finish().let { true }
            else -> super.onOptionsItemSelected(item)
        }

    override fun onStop() {
        // Removed in onStop to match the registration in onStart.
        messageBoard.listeners.remove(requiredMessageHandler)
        super.onStop()
    }

    override fun onPause() {
        super.onPause()
        // Runs only when the activity is actually leaving, not when another activity covers it.
        if (isFinishing) {
            overridePendingTransition(R.anim.fade_in, R.anim.slide_out_bottom)
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs the presenter's pending action on each resume if one is set. A null action does
        // nothing.
        promptPresenter.onResumeAction?.invoke()
    }

    override fun onStart() {
        super.onStart()
        ScreenTracker.trackScreen("/kaarten", eventTracker.analytics)
        // The handler is added before display, so a message that is shown right away reaches it.
        messageBoard.listeners.add(requiredMessageHandler)
        messageBoard.display()
    }

    companion object {
        /**
         * Puts both flags into the intent's extras. The view model later receives them through
         * MyCardsArguments(intent).
         */
        fun createIntent(context: Context, showOnlySeldeNex: Boolean, isSeldeNexPreview: Boolean) =
            Intent(context, MyCardsActivity::class.java)
                .putExtras(bundleOf("showOnlySeldeNex" to showOnlySeldeNex, "isSeldeNexPreview" to isSeldeNexPreview))
    }
}
