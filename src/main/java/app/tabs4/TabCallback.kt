package app.tabs4

// A callback with a single action.
interface TabCallback {

    // Apply the callback action.
    fun apply()
}
