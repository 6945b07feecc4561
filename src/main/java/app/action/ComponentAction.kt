/*
 * Wraps one of three inputs as a sealed type so a `when` can handle them exhaustively: an Adyen
 * redirect action, a 3DS2 action or a JSON details object.
 */
package app.action

import com.adyen.checkout.components.core.action.RedirectAction
import com.adyen.checkout.components.core.action.Threeds2Action

import org.json.JSONObject

sealed class ComponentAction {

    class RedirectActionData(val action: RedirectAction) : ComponentAction()

    class Threeds2ActionData(val action: Threeds2Action) : ComponentAction()

    class DetailsActionData(val details: JSONObject) : ComponentAction()
}
