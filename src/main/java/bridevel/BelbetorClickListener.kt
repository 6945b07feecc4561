package bridevel

import android.view.View
import app.home2.BelbeTorPromptEvent
import nl.ah.appie.home.presentation.home.belbetor.BelbetorLaunchViewModelAdapterDelegate.BelbetorLaunchViewHolder

/**
 * Click on the self-scan launch card: reports the label of the holder's latest bind as a prompt click.
 */
class BelbetorClickListener(private val holder: BelbetorLaunchViewHolder) : View.OnClickListener {
    override fun onClick(view: View) {
        holder.uiEventHandler(BelbeTorPromptEvent.OnBelbeTorPromptClicked(holder.buttonLabel))
    }
}
