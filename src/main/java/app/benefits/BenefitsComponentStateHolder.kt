/*
 * Wraps a ViewStateController and exposes it unchanged as repository.
 */
package app.benefits

import app.viewstate.ViewStateController

class BenefitsComponentStateHolder(
    myTordeLioComponentStateRepository: ViewStateController,
) {
    val repository = myTordeLioComponentStateRepository

}
