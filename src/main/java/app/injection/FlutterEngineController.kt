/*
 * Builds Flutter engines from one shared engine group and caches each under the id it is given;
 * each engine runs a chosen entry point of the module's Dart main file, found through the bundle
 * path held by the executor registry. engineRegistry maps a module to the instance id of the
 * fragment that claimed it, and modules lists the modules open to that sharing.
 */
package app.injection

import android.content.Context
import app.flutter.dart.DartRunner
import app.flutter.engine.EngineCache
import app.flutter.threads.FlutterExecutorRegistry
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.FlutterEngineGroup

public class FlutterEngineController(
  context: Context,
) {
  private val context: Context

  @JvmField
  public val application: Context = context.applicationContext ?: context

  private val engineGroup: Lazy<FlutterEngineGroup>

  public val engineRegistry: LinkedHashMap<FlutterModule, String> = linkedMapOf<FlutterModule,
      String>()

  init {
    this.context = context
    // Built on the first createEngine call, so constructing the controller starts no Flutter work.
    this.engineGroup = lazy { FlutterEngineGroup(application, null) }
  }

  public fun createEngine(engineId: String, entryPoint: String): FlutterEngine {
    val group = this.engineGroup.value

    val entrypoint = DartRunner.Entrypoint(
        FlutterExecutorRegistry.getInstance().engineHandler.jniCallbacks.bundlePath,
        "package:ah_module/main.dart", entryPoint)
    val options = FlutterEngineGroup.Options(this.context)
    options.b = entrypoint
    options.c = null
    val engine = group.createAndRunEngine(options)

    EngineCache.getInstance().put(engineId, engine)
    return engine
  }

  public companion object {
    @JvmField
    public val modules: List<FlutterModule> = listOf(FlutterModule.PROFILE, FlutterModule.LEFTOVERS)
  }
}
