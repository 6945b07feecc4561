package quatevel

/** Told about a personal offer that can still be activated, with its adapter position and bind key. */
interface QuateVelActionHandler {
    fun onAction(entry: Any, position: Int, key: String?)
}
