package pbo.presentation

import app.navigation7.NavigationAction
import app.util.flow.SingleLiveEventFlow

/**
 * The previously-bought screen's presenter as its action handlers see it: the one-shot stream of
 * destinations that the host fragment navigates to. [PboViewModel] is it (its base posts here).
 */
interface AtpPresenter {
    val events: SingleLiveEventFlow<NavigationAction>

    /** Closes the screen this presenter drives. */
    fun dismiss()
}
