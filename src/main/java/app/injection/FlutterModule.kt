package app.injection

/**
 * Flutter modules hosted by the app, each with its own Dart entry point.
 */
public enum class FlutterModule (
  public val entryPoint: String,
) {
  /** Profile module */
  PROFILE("profileModule"),
  /** Leftovers module */
  LEFTOVERS("leftoversModule"),
}
