/*
 * Hosts a customer-service chat web page in a WebFragment, along with the toolbar, a progress bar
 * and a push-notification opt-in bottom sheet. The page's URL loads are handed to chatUrlHandler,
 * and a successful login result reopens the URL that handler stored. File uploads from the page
 * first check the camera permission, then open an image chooser that may include a camera capture.
 * The picked or captured URIs go back through the stored filePathCallback. While the activity is
 * started, customer-service chat notifications are ignored and existing ones are cleared. When
 * device_is_phone is false, the content animates in and out.
 */
package nl.ah.appie.chat

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.core.content.FileProvider
import androidx.core.content.edit
import androidx.fragment.app.commit
import androidx.lifecycle.ViewModelProvider
import animation.ContentAnimations
import base.BaseActivity
import chatconfig.ChatConfigManager
import chattracking.ChatWebEventTracker
import chaturl.ChatUrlHandler
import chatweb.ChatViewModel
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.eldevex.albertheijn.R
import com.karumi.dexter.Dexter
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.single.PermissionListener
import common.ApplicationComponent
import di.activityComponentFactory
import java.io.File
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.AppLogger
import member.LegacyMemberRepository
import nl.ah.appie.component.web.webflow.WebFlow
import nl.ah.appie.component.web.webview.WebFragment
import notifications.IgnoredNotificationsState
import notifications.NotificationCleanupManager
import notifications.NotificationType
import pushprompt.BottomSheetPromptListener
import pushprompt.PushNotificationDialogFragment
import pushprompt.PushNotificationDialogListener
import pushprompt.PushNotificationDialogParams
import remotehtml.RemoteHtmlViewData
import webcontent.WebContentHost

class ChatWebActivity :
    BaseActivity(R.layout.chat_web_activity),
    CoroutineScope,
    PushNotificationDialogListener,
    BottomSheetPromptListener,
    WebFragment.Listener,
    WebContentHost {

    companion object {
        const val DEFAULT_FLAG = 0
    }

    /**
     * Coroutines started with launch, as in openFileChooser, run on the main thread, and
     * createCameraIntent moves its file work to IO itself.
     */
    override val coroutineContext: CoroutineContext get() = Dispatchers.Main

    @Inject
    lateinit var chatConfigManager: ChatConfigManager

    @Inject
    lateinit var chatUrlHandler: ChatUrlHandler

    @Inject
    lateinit var chatWebEventTracker: ChatWebEventTracker

    @Inject
    lateinit var ignoredNotificationsState: IgnoredNotificationsState

    @Inject
    lateinit var legacyMemberRepository: LegacyMemberRepository

    @Inject
    lateinit var notificationCleanupManager: NotificationCleanupManager

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private var webFragment: WebFragment? = null
    private var progressBar: View? = null
    /**
     * The web view's pending upload callback. It is set in onShowFileChooser2, then answered and
     * cleared by fileChooserLauncher, so at most one is held at a time.
     */
    private var filePathCallback: ValueCallback<Array<Uri>>? = null
    /**
     * The content URI the camera app writes into. It is used as the result when the chooser
     * returns OK but carries no parseable data.
     */
    private var pendingPhotoUri: Uri? = null
    private val chatViewModel: ChatViewModel by viewModels { viewModelFactory }

    /**
     * Registered as a property initializer because result launchers must be registered before the
     * activity is started. Any result other than RESULT_OK is ignored.
     */
    val loginLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                chatUrlHandler.openStoredUrl()
            }
        }

    val fileChooserLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val uris = if (result.resultCode == Activity.RESULT_OK) {
                // A camera capture usually returns OK with no data URI, so parseResult gives null
                // and the result falls back to the single photo URI, for example
                // [pendingPhotoUri].
                WebChromeClient.FileChooserParams.parseResult(result.resultCode, result.data)
                    ?: pendingPhotoUri?.let { arrayOf(it) }
            } else {
                null
            }
            // The callback is answered even with null on cancel, because a WebView does not offer
            // its file chooser again until the previous callback has been answered.
            filePathCallback?.onReceiveValue(uris)
            filePathCallback = null
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so the lateinit fields and the view model factory
        // are set before restored fragments attach.
        activityComponentFactory.create(this).inject(this)
        super.onCreate(savedInstanceState)
        ApplicationComponent.setHostLayout(this)
        progressBar = findViewById(R.id.navbar_progress)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar).also {
            it.title = resources.getString(R.string.chat_title)
        })
        findViewById<View>(R.id.chat_content).run {
            // On first creation a phone attaches the fragment and shows the content at once, while
            // other devices attach it from the animate-in callback. After recreation the existing
            // fragment is re-attached without animation.
            if (savedInstanceState == null) {
                if (resources.getBoolean(R.bool.device_is_phone)) {
                    attachWebFragment()
                    visibility = View.VISIBLE
                } else {
                    ContentAnimations.animateIn(this) { attachWebFragment() }
                }
            } else {
                attachWebFragment()
                visibility = View.VISIBLE
            }
        }
        // The empty observer only keeps the member LiveData active while this activity is started.
        legacyMemberRepository.memberLiveData().observe(this) { }
        // An existing dialog is looked up by tag and the isAdded check is made first, so
        // recreating the activity does not stack a second copy.
        val showPushNotificationDialog = chatViewModel.canRequestPushNewChatCustomerServiceNotification()
        if (showPushNotificationDialog) {
            (supportFragmentManager.findFragmentByTag("TAG_PUSH_NOTIFICATION_DIALOG_POPUP") as? PushNotificationDialogFragment
                ?: PushNotificationDialogFragment.newInstance(
                    PushNotificationDialogParams(
                        0,
                        R.string.chat_push_notifications_opt_in_title,
                        R.string.chat_push_notifications_opt_in_descritiopn,
                        R.string.chat_push_notifications_opt_in_button_positive,
                        R.string.chat_push_notifications_opt_in_button_negative,
                        1
                    )
                ))
                .run { if (!isAdded) show(supportFragmentManager, "TAG_PUSH_NOTIFICATION_DIALOG_POPUP") }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The listener is cleared so a fragment that outlives this instance no longer calls back
        // into it.
        webFragment?.listener = null
        webFragment = null
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onStart() {
        super.onStart()
        val notificationType = NotificationType.CUSTOMER_SERVICE_CHAT
        // The notification type is ignored only between onStart and onStop, and chat notifications
        // already posted are cleaned up each time the activity becomes visible.
        ignoredNotificationsState.add(notificationType)
        notificationCleanupManager.cleanUp(notificationType)
    }

    override fun onStop() {
        super.onStop()
        val notificationType = NotificationType.CUSTOMER_SERVICE_CHAT
        ignoredNotificationsState.remove(notificationType)
    }

    /**
     * Does nothing unless ApplicationComponent reports availability. Otherwise it reuses the
     * fragment found under chat_fragment_tag or creates one with the chat title and adds it to the
     * holder. The listener is re-set either way so a recreated activity receives the callbacks.
     */
    fun attachWebFragment() {
        if (ApplicationComponent.isAvailable(this)) {
            val chatFragment = (supportFragmentManager.findFragmentByTag("chat_fragment_tag") as? WebFragment
                ?: WebFragment().apply {
                    arguments = Bundle().apply {
                        putString("title", this@ChatWebActivity.resources.getString(R.string.chat_title))
                    }
                    supportFragmentManager.commit { add(R.id.chat_fragment_holder, this@apply, "chat_fragment_tag") }
                })
            chatFragment.listener = this
            webFragment = chatFragment
        }
    }

    override fun onBottomSheetPromptCancelled(bottomSheetPrompt: BottomSheetDialogFragment): Boolean {
        // Records the cancel through the same notNowClicked event as the button, with the flag set
        // to true.
        chatWebEventTracker.notNowClicked(true)
        return false
    }

    override fun onNotNowClicked(dialog: BottomSheetDialogFragment) {
        dialog.dismiss()
        chatWebEventTracker.notNowClicked()
    }

    override fun onPositiveClicked(dialog: BottomSheetDialogFragment) {
        dialog.dismiss()
        chatViewModel.positiveButtonClicked()
        chatWebEventTracker.positiveClicked()
    }

    override fun finish() {
        // On phones it finishes at once. Otherwise it animates chat_content out and finishes in
        // the completion callback with a fade-out transition, and the home button reaches this
        // path through finish.
        if (resources.getBoolean(R.bool.device_is_phone)) {
            super.finish()
            return
        }
        val content = findViewById<View>(R.id.chat_content)
        ContentAnimations.animateOut(content) {
            super.finish()
            overridePendingTransition(0, R.anim.activity_fade_out)
        }
    }

    override fun shouldOverrideUrlLoading(url: String): Boolean {
        // Every URL goes to chatUrlHandler and true is returned for all of them, whatever the URL.
        chatUrlHandler.handleUrl(url)
        return true
    }

    override fun storeAnonymousHistoryId(cookies: String) {
        AppLogger.debug("cookies received")
        // The value of the ah-mcid cookie is saved under chat_anonymous_history_id in the chat
        // config preferences.
        val anonymousHistoryId = chatConfigManager.getCookieValue(cookies, "ah-mcid")
        chatConfigManager.preferencesProvider.preferences.edit {
            putString("chat_anonymous_history_id", anonymousHistoryId)
        }
    }

    override fun onShowFileChooser2(
        webView: WebView?,
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: WebChromeClient.FileChooserParams?
    ): Boolean {
        // An earlier callback still waiting is answered with null before the new one replaces it,
        // so it is never left open.
        this.filePathCallback?.onReceiveValue(null)
        this.filePathCallback = filePathCallback
        // Either permission outcome opens the chooser, and a denial only drops the camera option.
        // When a rationale would be shown, the request simply continues.
        Dexter.withContext(this)
            .withPermission(Manifest.permission.CAMERA)
            .withListener(object : PermissionListener {
                override fun onPermissionGranted(response: PermissionGrantedResponse?) {
                    openFileChooser(true)
                }

                override fun onPermissionDenied(response: PermissionDeniedResponse?) {
                    openFileChooser(false)
                }

                override fun onPermissionRationaleShouldBeShown(
                    permission: PermissionRequest?,
                    token: PermissionToken?
                ) {
                    token?.continuePermissionRequest()
                }
            })
            .check()
        // True tells the web view that the stored callback will be answered later by
        // fileChooserLauncher.
        return true
    }

    // Offers the camera as an extra source only when the camera permission was granted.
    private fun openFileChooser(includeCamera: Boolean) {
        launch {
            // Creating the camera intent may suspend while the temp file is made on IO, so the
            // chooser is launched only after the photo URI exists.
            val cameraIntent = if (includeCamera) createCameraIntent() else null
            val pickIntent = Intent(Intent.ACTION_GET_CONTENT).apply {
                addCategory(Intent.CATEGORY_OPENABLE)
                type = "image/*"
            }
            val chooserIntent = Intent.createChooser(pickIntent, null)
            if (cameraIntent != null) {
                // EXTRA_INITIAL_INTENTS adds the camera capture as an extra entry next to the apps
                // that can pick an image.
                chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, arrayOf(cameraIntent))
            }
            fileChooserLauncher.launch(chooserIntent)
        }
    }

    // Returns null when no camera app can handle the capture intent.
    private suspend fun createCameraIntent(): Intent? {
        // This is the standard image-capture action, and the output extra below is the standard
        // key for where the full-size photo is written.
        val intent = Intent("android.media.action.IMAGE_CAPTURE")
        if (intent.resolveActivity(packageManager) == null) {
            return null
        }
        val photoUri = withContext(Dispatchers.IO) {
            // Each call makes a new temp JPEG in cacheDir. It is exposed through FileProvider,
            // whose authority must match the provider the app declares, so the camera app can
            // write to it.
            val photoFile = File.createTempFile("chat_photo_", ".jpg", cacheDir)
            FileProvider.getUriForFile(this@ChatWebActivity, "$packageName.fileprovider", photoFile)
        }
        intent.putExtra("output", photoUri)
        // pendingPhotoUri is overwritten on every camera launch and read only when
        // fileChooserLauncher gets an OK result without data.
        pendingPhotoUri = photoUri
        return intent
    }

    override fun onContentShown() {
        progressBar?.visibility = View.VISIBLE
    }

    override fun onContentHidden() {
        progressBar?.visibility = View.GONE
    }

    /**
     * Chat pages run with offline mode and swipe-to-refresh both turned off.
     */
    override fun isOfflineModeEnabled(): Boolean = false

    override fun isSwipeRefreshEnabled(): Boolean = false

    override fun onError(remoteHtmlViewData: RemoteHtmlViewData) {
    }

    override fun onWebFlowChanged(webFlow: WebFlow) {
    }
}
