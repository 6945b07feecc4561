package tasks

/** Work handed to a background runner (app.camera.CameraTask's other kind) and performed there. */
fun interface DeferredAction {
    fun perform()
}
