/*
 * Launches a login web flow when the screen is first created and finishes with the result code
 * that flow returns, so the screen has no content of its own. onCreate fetches dependencies from
 * the application component before super.onCreate runs. onResumeFragments attaches two message
 * handlers to the message board, and onResume starts listening on the region repository. onPause
 * detaches all three, so none of them gets callbacks while the screen is in the background.
 */
package nl.ah.appie.member.login

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.activity.result.ActivityResultLauncher
import ui.configureWindow
import dt.MessageBoard
import et.RequiredMessageHandler
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import f3.Navigator
import f70.RequiredMessageHandlerImpl
import app.web.WebPage
import iv.WebFlowParams
import ne0.FeatureFlagRepository
import qn.AppComponent
import r9.ClickTraceHook
import r9.ClickTraceSession
import s60.MemberMessageHandler
import a70.ComponentHolder
import w60.RegionAware
import x50.BackHandler
import x50.Region
import x50.RegionRepository
import y50.BaseActivity

class LoginActivity :
    BaseActivity(),
    RegionAware,
    BackHandler {
    /**
     * The flow's result code is passed through unchanged as this activity's result, and the
     * activity then closes.
     */
    private val resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(StartActivityForResult()) { result ->
            setResult(result.resultCode)
            finish()
        }

    lateinit var featureFlagRepository: FeatureFlagRepository

    lateinit var memberMessageHandler: MemberMessageHandler

    lateinit var messageBoard: MessageBoard

    lateinit var regionRepository: RegionRepository

    lateinit var requiredMessageHandler: RequiredMessageHandler

    override fun onRegionChanged(region: Region) {
        Navigator.restart(this)
    }

    override fun isBackHandled(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // Dependencies come from the application component.
        val appComponent = (ComponentHolder.component as AppComponent.SubcomponentImpl).appComponent
        featureFlagRepository = appComponent.featureFlagRepositoryProvider.get()
        memberMessageHandler = MemberMessageHandler(this, appComponent.messageBoardProvider.get())
        appComponent.legacyMemberRepositoryProvider.get()
        messageBoard = appComponent.messageBoardProvider.get()
        regionRepository = appComponent.regionRepositoryProvider.get()
        requiredMessageHandler =
            RequiredMessageHandlerImpl(
                this,
                appComponent.messageBoardProvider.get(),
                appComponent.requiredMessageStoreProvider.get(),
            )

        // All lateinit fields are assigned above this call, so later lifecycle methods can use
        // them.
        super.onCreate(savedInstanceState)

        configureWindow(this)

        // Runs only on a fresh start; after recreation savedInstanceState is non-null, so the flow
        // is not launched a second time.
        if (savedInstanceState == null) {
            val params =
                WebFlowParams(
                    activity = this,
                    webFlowType = WebPage.LOGIN,
                )

            params.preferredWebFlow =
                WebPage.findById(intent.getStringExtra("extra.preferredRegistrationWebFlow"))

            // A missing extra reads as false, which leaves openedFromChat at the default
            // WebFlowParams gives it.
            if (intent.getBooleanExtra("opened_from_chat", false)) {
                params.openedFromChat = true
            }

            resultLauncher.launch(params.build(), null)
        }
    }

    override fun onResumeFragments() {
        super.onResumeFragments()

        // Each handler is added and then followed by its own notifyHandlers pass, so the
        // required-message handler is in place before the member handler is registered.
        messageBoard.apply {
            handlers.add(requiredMessageHandler)
            notifyHandlers()
        }
        messageBoard.apply {
            handlers.add(memberMessageHandler)
            notifyHandlers()
        }
    }

    /**
     * Removes exactly what onResumeFragments and onResume added, so each resume starts from the
     * same handler and listener set.
     */
    override fun onPause() {
        messageBoard.handlers.remove(requiredMessageHandler)
        messageBoard.handlers.remove(memberMessageHandler)
        regionRepository.listeners.remove(this)

        super.onPause()
    }

    override fun onResume() {
        super.onResume()

        regionRepository.listeners.add(this)
    }

    /**
     * The home (up) item acts like back and other items go to the base class. The finally block
     * closes the trace session even if handling throws.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        ClickTraceHook.onOptionsItemSelected(item)
        try {
            return when (item.itemId) {
                android.R.id.home -> {
                    onBackPressed()
                    true
                }
                else -> super.onOptionsItemSelected(item)
            }
        } finally {
            ClickTraceSession.exit(ClickTraceSession.Type.OptionsItemSelected)
        }
    }

    companion object {
        const val DEFAULT_FLAGS = 0
    }
}
