package labels

/** The test hint of an action on the [this]-th item of a list: the item's name, the action and the position ("offerCardActivation3"). */
fun Int.offerCardSubmitHint(name: String, action: String): String = name + action + this
