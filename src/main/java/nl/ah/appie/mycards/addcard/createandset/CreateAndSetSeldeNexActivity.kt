/*
 * Lets the user scan or type a card number and has the view model check and store it. A submitted
 * barcode goes to the view model, and its addSeldeNexResult stream, observed from onCreate, drives
 * the progress bar and the snackbars. On a valid number the screen sets RESULT_OK, may start a
 * follow-up screen taken from the launching intent, and closes; every other outcome keeps the
 * screen open so the user can try again.
 */
package nl.ah.appie.mycards.addcard.createandset

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import app.member.validation.SeldeNexValidationResult
import app.lifecycle.observer.ContentResource
import app.lifecycle.observer.ErrorResource
import app.lifecycle.observer.LoadingResource
import app.lifecycle.observer.Resource
import scan.ScanType
import app.mycards.base.BaseCreateSeldeNexActivity
import app.mycards.base.CreateAndSetSeldeNexViewModel
import app.mycards.base.EnterSeldeNexFragment

class CreateAndSetSeldeNexActivity : BaseCreateSeldeNexActivity() {

    private val viewModel: CreateAndSetSeldeNexViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate, before any barcode can be submitted, so each result that
        // setSeldeNexNumber produces reaches showAddSeldeNexResult.
        viewModel.addSeldeNexResult.observe(this, ::showAddSeldeNexResult)
    }

    override fun onBarcodeSubmitted(barcode: String) {
        viewModel.setSeldeNexNumber(barcode)
    }

    /**
     * Loading shows the progress bar, and every other state hides it before acting on the outcome.
     */
    fun showAddSeldeNexResult(result: Resource<SeldeNexValidationResult>) {
        when (result) {
            is LoadingResource -> {
                binding.progressBar.visibility = View.VISIBLE
            }
            is ErrorResource -> {
                binding.progressBar.visibility = View.GONE
                // A failed request shows the same message as UNKNOWN_ERROR below.
                showSnackbar(2131954500)
            }
            is ContentResource -> {
                binding.progressBar.visibility = View.GONE
                when (result.content) {
                    SeldeNexValidationResult.VALID -> {
                        setResult(Activity.RESULT_OK)
                        // Optional follow-up screen passed in by the caller
                        intent.getParcelableExtra<Intent>("end_intent")?.let { launchEndIntent(it) }
                        finish()
                    }
                    // Each rejected number shows its own message and leaves the screen open for
                    // another entry.
                    SeldeNexValidationResult.INVALID_CARD_NUMBER -> showSnackbar(2131954502)
                    SeldeNexValidationResult.INVALID_CARD_IN_USE -> showSnackbar(2131954501)
                    SeldeNexValidationResult.UNKNOWN_ERROR -> showSnackbar(2131954500)
                }
            }
        }
    }

    private fun launchEndIntent(endIntent: Intent) {
        // Only an intent that resolves to an activity is started; if nothing handles it, no screen
        // is launched and finish still runs.
        val target = endIntent.resolveActivity(packageManager) ?: return
        // Limits the follow-up to activities in this app's own package.
        if (target.packageName != packageName) return
        // Pinning the resolved component makes the start go to the activity that was just checked.
        endIntent.component = target
        // Clears the URI grant flags, so starting the follow-up passes on no URI permissions.
        endIntent.removeFlags(
            Intent.FLAG_GRANT_READ_URI_PERMISSION or
                Intent.FLAG_GRANT_WRITE_URI_PERMISSION or
                Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION or
                Intent.FLAG_GRANT_PREFIX_URI_PERMISSION
        )
        startActivity(endIntent)
    }

    override fun createManualEntryFragment(scanType: ScanType): Fragment =
        EnterSeldeNexFragment.newInstance(scanType)

    /**
     * Same index lookup as the get activity: an absent extra gives the first ScanType and an
     * out-of-range one throws.
     */
    override fun getEntryType(): ScanType =
        ScanType.entries[intent.getIntExtra("scan_type", 0)]

    companion object {
        const val REQUEST_CODE = 0
    }
}
