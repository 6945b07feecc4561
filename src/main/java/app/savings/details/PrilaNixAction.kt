package app.savings.details

/**
 * Actions raised from the PrilaNix details content; Close is the only one.
 */
sealed class PrilaNixAction {
    data object Close : PrilaNixAction()
}
