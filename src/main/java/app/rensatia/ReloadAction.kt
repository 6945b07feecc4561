/*
 * Calls dismissOrGoBack on the fragment when invoked.
 */
package app.rensatia

import app.helpers.dismissOrGoBack

class ReloadAction(
    private val fragment: ZalbeBexFragment
) : Function0<Unit> {

    override operator fun invoke() {
        fragment.dismissOrGoBack()
    }
}
