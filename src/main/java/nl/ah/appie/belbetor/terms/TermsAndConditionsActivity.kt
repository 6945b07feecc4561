/*
 * Shows the terms screen under a toolbar, with an accept button when the intent asks for it, and
 * passes view-model events to ClickRouter. When a boolean resource is false, the content animates
 * in on a fresh start and hides with an animation before the activity closes. When it is true,
 * both animations are skipped. The toolbar's home button posts to the view model instead of
 * closing the screen itself.
 */
package nl.ah.appie.belbetor.terms

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import app.animation.hideAnimated
import app.animation.animateIn
import app.binding2.MainToolbarBinding
import app.helpers.ActivityHelper
import com.dynatrace.android.callback.Callback
import app.belbetor.terms.AcceptTermsClickListener
import app.belbetor.terms.ClickRouter
import app.belbetor.terms.TermsBaseActivity
import app.belbetor.terms.TripViewModel

class TermsAndConditionsActivity : TermsBaseActivity() {

    val binding by lazy(LazyThreadSafetyMode.NONE) { MainToolbarBinding.inflate(layoutInflater) }

    @JvmField
    val viewModelLazy = viewModels<TripViewModel>()

    private val viewModel: TripViewModel by viewModelLazy

    override fun finish() {
        // When the resource is true the activity closes at once; otherwise super.finish runs only
        // in the hide animation's end callback, so the content is gone before the window closes.
        if (resources.getBoolean(2131034115)) {
            super.finish()
        } else {
            binding.content.hideAnimated { finishAfterAnimation() }
        }
    }

    private fun finishAfterAnimation() {
        super.finish()
        // The zero gives the activity underneath no enter animation, while the given animation
        // plays for this one as it leaves.
        overridePendingTransition(0, 2130771981)
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        ActivityHelper.lockPortraitOnPhone(this)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        // Observing with this activity ties the event subscription to its lifecycle.
        viewModel.events.observeEvent(this, Observer(ClickRouter(this, 0)))
        // Defaults to true, so an intent without the extra still shows the accept button.
        if (intent.getBooleanExtra(EXTRA_SHOW_AGREE_BUTTON, true)) {
            binding.belbetorTermsAcceptButton.setOnClickListener(AcceptTermsClickListener(this))
        } else {
            binding.belbetorTermsAcceptButton.visibility = View.GONE
        }
        // Animates only on a first creation; after a restore the content is made visible at once.
        if (bundle == null && !resources.getBoolean(2131034115)) {
            binding.content.animateIn()
        } else {
            binding.content.visibility = View.VISIBLE
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Monitoring hooks wrap the menu handling; the exit hook runs on both paths.
        Callback.onOptionsItemSelected_ENTER(item)
        try {
            val handled = if (item.itemId == android.R.id.home) {
                // Home is consumed here and handed to the view model; the superclass never sees
                // it.
                viewModel.homeClicked.post(Unit)
                true
            } else {
                super.onOptionsItemSelected(item)
            }
            Callback.onOptionsItemSelected_EXIT()
            return handled
        } catch (e: Throwable) {
            Callback.onOptionsItemSelected_EXIT()
            throw e
        }
    }

    companion object IntentBuilder {
        const val REQUEST_CODE = 0

        /** The screen's toolbar binding, inflated with the activity's inflater. */
        @JvmStatic
        fun provideValue(activity: TermsAndConditionsActivity): MainToolbarBinding =
            MainToolbarBinding.inflate(activity.layoutInflater)

        fun newIntent(context: Context, showAgreeButton: Boolean): Intent =
            Intent(context, TermsAndConditionsActivity::class.java).putExtra(
                EXTRA_SHOW_AGREE_BUTTON,
                showAgreeButton,
            )

        /** The terms screen's intent, as [newIntent]. */
        fun createIntent(context: Context, showAgreeButton: Boolean): Intent = newIntent(context, showAgreeButton)
    }
}

private const val EXTRA_SHOW_AGREE_BUTTON = "show_agree_button"
