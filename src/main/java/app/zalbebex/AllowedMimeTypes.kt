package app.zalbebex

/**
 * Allowed file types for file management
 *
 */
object AllowedMimeTypes {
  /**
   * Both "image/jpeg" and "image/jpg" are listed, so either spelling is accepted.
   */
  val allowedMimeTypes = arrayOf(
    "application/pdf",
    "image/jpeg",
    "image/jpg",
    "image/heic",
    "image/png",
    "text/plain"
  )
}
