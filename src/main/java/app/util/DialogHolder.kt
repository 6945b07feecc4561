package app.util

/**
 * A mutable cell that composable lambdas share with the function that builds them (the home
 * lane's test tags: set, changed by the lane type, read by the conditional modifiers).
 */
class DialogHolder<T> {
    var value: T? = null
}
