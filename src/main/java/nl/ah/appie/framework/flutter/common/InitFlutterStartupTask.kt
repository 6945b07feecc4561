/*
 * Creates the Flutter engine for every module in FlutterEngineController.modules if the shared
 * engine factory lacks at least one of them, then reports the startup task complete.
 */
package nl.ah.appie.framework.flutter.common

import app.injection.EngineControllerHolder
import app.injection.FlutterEngineController
import evtetro.entryPoint
import enginecache.SharedFlutterEngineFactory
import app.startup.StartupTask

/**
 * Creates all of the [FlutterEngine].
 */
class InitFlutterStartupTask(private val flutterInitializer: EngineControllerHolder) : StartupTask() {

    override fun run() {
        // If even one module's entry point has no cached engine, createEngine runs for every
        // module, including those already cached.
        FlutterEngineController.modules.stream()
            .filter { !SharedFlutterEngineFactory.instance.containsEngine(it.entryPoint) }
            .findAny()
            .ifPresent {
                // We create all of them at once
                FlutterEngineController.modules.forEach {
                    flutterInitializer.controller.createEngine(it.entryPoint, it.engineArgs)
                }
            }

        complete()
    }
}
