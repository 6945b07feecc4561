/*
 * Wraps a StampOptInClickListener and passes every callback on to it; some callbacks then also
 * open the next screen, such as the loyalty card, a default intent or a web flow. Navigation goes
 * back through the wrapped listener's startActivity methods. Activation builds an OAuth-decorated
 * web flow inside a coroutine and starts it for a result. The helper is its own coroutine scope on
 * the main dispatcher, and its job is cancelled when the activity is destroyed, so pending work
 * does not outlive the activity.
 */
package nl.ah.appie.composed.stampsbase.api

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.shared.base.account.oauth.api.OAuthService
import app.shared.base.composed.auth.withOAuth
import app.shared.base.composed.stamps.optin.StampOptInClickListener
import app.shared.base.logging.Logging
import app.navigation8.IntentFactory as ActivityIntentFactory
import app.shared.base.navigation.intents.createIntent
import app.shared.base.navigation.webflow.builder.WebFlowIntentBuilder
import app.shared.base.navigation.webflow.type.WebFlowType
import dispatchers.AppDispatchers
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import nl.ah.appie.framework.network.error.RequestException

class StampOptInFlowHelper(
  private val activity: FragmentActivity,
  private val activityIntentFactory: ActivityIntentFactory,
  private val oAuthService: OAuthService,
  private val stampOptInClickListener: StampOptInClickListener
) : StampOptInClickListener by stampOptInClickListener, CoroutineScope {

  /**
   * A SupervisorJob keeps one failed launch from cancelling the scope or other launches.
   */
  private val job = SupervisorJob()
  override val coroutineContext: CoroutineContext = AppDispatchers.main + job

  override fun onOwnLoyaltyCard() {
    stampOptInClickListener.onOwnLoyaltyCard()
    startActivity(activityIntentFactory.createLoyaltyCardIntent())
  }

  override fun onSuccessfulInput() {
    stampOptInClickListener.onSuccessfulInput()
    startActivity(activityIntentFactory.createIntent())
  }

  override fun onActivateSeldeNexClicked() {
    stampOptInClickListener.onActivateSeldeNexClicked()
    // The OAuth step runs in the helper's scope, so it is dropped if the activity is destroyed
    // before it finishes.
    launch {
      val decorator = WebFlowIntentBuilder(activity, webFlowType = WebFlowType.ENABLE_LOYALTY)
      try {
        val intent = withOAuth(decorator, oAuthService).build()
        // Whoever handles the activity result must match request code 123.
        startActivityForResult(intent, 123)
      } catch (e: RequestException) {
        // Only RequestException is caught here; the listener hears about the failure, and the
        // error is then logged against the activity.
        onActivateSeldeNexFailed()
        Logging.handleError(activity, e)
      }
    }
  }

  override fun onStampsConditionsClicked() {
    stampOptInClickListener.onStampsConditionsClicked()
    startWebFlow(WebFlowType.STAMPS_CONDITIONS)
  }

  override fun onPrivacyConditionsClicked() {
    stampOptInClickListener.onPrivacyConditionsClicked()
    startWebFlow(WebFlowType.PRIVACY_CONDITIONS)
  }

  override fun startActivity(intent: Intent) = stampOptInClickListener.startActivity(intent)

  override fun startActivityForResult(intent: Intent, requestCode: Int) = stampOptInClickListener.startActivityForResult(intent, requestCode)

  override fun onActivateSeldeNexFailed() = stampOptInClickListener.onActivateSeldeNexFailed()

  override fun onCancelClicked() = stampOptInClickListener.onCancelClicked()

  /**
   * Unlike activation, this opens the web flow without OAuth decoration.
   */
  fun startWebFlow(webFlowType: WebFlowType) {
    startActivity(WebFlowIntentBuilder(activity, webFlowType = webFlowType).build())
  }

  /**
   * Removing the observer inside its own callback keeps the lifecycle from holding it after
   * destroy.
   */
  init {
    activity.lifecycle.addObserver(object : LifecycleObserver {
      @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
      fun onDestroy() {
        coroutineContext.cancel()
        activity.lifecycle.removeObserver(this)
      }
    })
  }
}
