/*
 * Shows each message in an alert dialog whose OK button only closes it, and reports the message as
 * handled.
 */
package v80

import androidx.appcompat.app.AlertDialog
import com.eldevex.albertheijn.R
import dt.MessageBoard

class MyCardsRequiredMessageHandler(private val view: MyCardsMessageView) : MessageBoard.Listener {

    override fun onMessage(message: String): Boolean {
        AlertDialog.Builder(view.context)
            .setMessage(message)
            .setPositiveButton(R.string.ok, null)
            .show()
        return true
    }
}
