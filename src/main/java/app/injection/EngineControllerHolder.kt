/*
 * Wraps a single FlutterEngineController, stored once at construction and read-only afterwards.
 */
package app.injection

public class EngineControllerHolder(
  flutterEngineController: FlutterEngineController,
) {
  public final val controller: FlutterEngineController

  init {
    this.controller = flutterEngineController
  }
}
