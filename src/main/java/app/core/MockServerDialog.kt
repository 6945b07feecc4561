/*
 * Builds an alert dialog around an inflated layout and ties its closing to view model events. A
 * message argument replaces the header text. Navigation events and the back button dismiss the
 * dialog. Close events go to ContentLambda kind 0, which uses activityIntentFactory to open a
 * link, so injection must have happened before any close event arrives.
 */
package app.core

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import app.binding2.LinearIconTextBinding
import app.navigation8.IntentFactory
import app.ui.click.setOnItemClickListener as setClickListener
import com.google.android.gms.internal.ads.bd0
import javax.inject.Inject

class MockServerDialog : ComponentDialogFragment() {

    private val viewModel: MockServerViewModel by viewModels()

    @Inject
    lateinit var mockServerPreferences: bd0

    @Inject
    lateinit var activityIntentFactory: IntentFactory

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val binding = LinearIconTextBinding.inflate(LayoutInflater.from(context))
        // Without a message argument, the header keeps the text from the layout.
        arguments?.getString("message")?.let { binding.header.text = it }

        // These observers are bound to the dialog fragment's own lifecycle.
        viewModel.navigationEvents.observe(this) { dismiss() }

        viewModel.closeEvents.observe(this, ContentLambda(this, 0))

        // Reading the property fails fast when the preferences were not injected.
        mockServerPreferences

        binding.backToAppie.setClickListener { dismiss() }

        return AlertDialog.Builder(requireContext(), 2132017713)
            .setView(binding.root)
            .create()
    }
}
