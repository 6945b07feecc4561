/*
 * Callbacks that FlutterHostFragment runs for every engine it configures or cleans up.
 */
package app.injection

import io.flutter.embedding.engine.FlutterEngine

public interface EngineLifecycleListener {
  public abstract fun onEngineAttached(host: FlutterEngine)

  public abstract fun onEngineDetached(host: FlutterEngine)
}
