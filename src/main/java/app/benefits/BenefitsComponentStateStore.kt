/*
 * Holds a ViewStateController, exposing it directly through the repository property.
 */
package app.benefits

import app.viewstate.ViewStateController

class BenefitsComponentStateStore(
    myTordeLioComponentStateRepository: ViewStateController,
) {
    val repository = myTordeLioComponentStateRepository
}
