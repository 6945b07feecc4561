/*
 * Contract for passing an ActionEvent on to the matching ActionCallback method.
 */
package payment.action

import payment.adyen.ActionCallback

interface ActionEventCallback {
    fun handle(event: ActionEvent, actionComponentCallback: ActionCallback)
}
