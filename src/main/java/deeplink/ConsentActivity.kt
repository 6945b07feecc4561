/*
 * Runs the startup screen: it installs a splash, inflates a four-image logo layout and connects
 * view-model LiveData to UI actions through dispatcher objects. onCreate observes three streams: a
 * close event finishes the activity, a startup result calls onConsentGiven when true, and a
 * consent flag shows the consent dialog and fades in the logo. Message handlers stay registered
 * only between onResume and onPause.
 */
package deeplink

import android.os.Bundle
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelLazy
import androidx.viewbinding.ViewBindings
import base.BaseActivity
import conditions.ReadinessCheck
import databinding.StartupBinding
import messaging.MessageBoard
import app.message.handlers.ActivityMessageHandler as IntentMessageHandler
import app.message.handlers.RequiredMessageHandler
import splashcondition.ActivityKeepCondition
import ui.configureWindow

abstract class ConsentActivity : BaseActivity() {

    lateinit var intentMessageHandler: IntentMessageHandler

    lateinit var messageBoard: MessageBoard

    lateinit var requiredMessageHandler: RequiredMessageHandler

    /** Inflates the startup layout; throws when one of its image views is missing. */
    @JvmField
    val binding: Lazy<StartupBinding> = lazy(LazyThreadSafetyMode.NONE) {
        val view = layoutInflater.inflate(2131558849, null, false)
        // id is advanced before each lookup, so when one returns null the exception reports the
        // resource name of the view that was missing.
        var id = 2131363288
        val firstImage = ViewBindings.findChildViewById<ImageView>(view, 2131363288)
        if (firstImage != null) {
            id = 2131363289
            val secondImage = ViewBindings.findChildViewById<ImageView>(view, 2131363289)
            if (secondImage != null) {
                id = 2131363290
                val thirdImage = ViewBindings.findChildViewById<ImageView>(view, 2131363290)
                if (thirdImage != null) {
                    val root = view as ConstraintLayout
                    id = 2131363292
                    val fourthImage = ViewBindings.findChildViewById<ImageView>(view, 2131363292)
                    if (fourthImage != null) {
                        return@lazy StartupBinding(root, firstImage, secondImage, thirdImage, fourthImage)
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Backed by this activity's view-model store, so the same StartupViewModel is returned across
     * configuration changes.
     */
    @JvmField
    val viewModel: ViewModelLazy<StartupViewModel> = ViewModelLazy(
        StartupViewModel::class,
        { viewModelStore },
        { defaultViewModelProviderFactory },
        { defaultViewModelCreationExtras }
    )

    @JvmField
    val readinessCheck: ReadinessCheck = ReadinessCheck(this, 2)

    /**
     * Open for subclasses; by default it returns the single readinessCheck created with the
     * activity.
     */
    open fun keepOnScreenCondition(): () -> Boolean = readinessCheck

    /**
     * Animates all four logo images to full opacity; EventDispatcher calls it when the consent
     * dialog is requested.
     */
    fun animateLogoIn() {
        val binding = binding
        binding.value.firstImage.animate().alpha(1.0f)
        binding.value.secondImage.animate().alpha(1.0f)
        binding.value.thirdImage.animate().alpha(1.0f)
        binding.value.fourthImage.animate().alpha(1.0f)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The splash screen is installed before super.onCreate, as the core splashscreen library
        // requires.
        installSplashScreen().setKeepOnScreenCondition(ActivityKeepCondition(this))
        configureWindow(this)
        super.onCreate(savedInstanceState)
        setContentView(binding.value.root)
        val viewModel = viewModel
        val closeEvent = viewModel.value.closeEvent
        closeEvent.observe(this, Observer<Unit>(CallbackDispatcher(this, 0)))
        // Each lazy view-model property is cast to a concrete LiveData type before observing; any
        // other runtime type throws ClassCastException.
        val startupSuccessful = viewModel.value.startupSuccessful.value as MediatorLiveData<Boolean>
        startupSuccessful.observe(this, Observer<Boolean>(ActionDispatcher(this, 0)))
        val showConsentDialog = viewModel.value.showConsentDialog.value as MutableLiveData<Boolean>
        showConsentDialog.observe(this, Observer<Boolean>(EventDispatcher(this, 0)))
    }

    final override fun onPause() {
        // Unregistration happens before super.onPause, the reverse of onResume, which registers
        // only after super.onResume.
        messageBoard.unregister(intentMessageHandler)
        messageBoard.unregister(requiredMessageHandler)
        super.onPause()
    }

    final override fun onResume() {
        super.onResume()
        messageBoard.register(intentMessageHandler)
        messageBoard.register(requiredMessageHandler)
    }

    abstract fun onConsentGiven()
}
