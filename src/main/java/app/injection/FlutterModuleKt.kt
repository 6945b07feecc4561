package app.injection

/**
 * The engine id of this module, which is its entry point.
 */
public fun entryPointOf(module: FlutterModule): String {
  // Also serves as the engine cache key for the module's cached engine.
  return module.entryPoint
}
