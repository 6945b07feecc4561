/*
 * Runs the Flutter initializer and marks the task complete once that call returns.
 */
package nl.ah.appie.app.startup

import flutter.FlutterInitializer
import app.startup.StartupTask

class InitFlutterTask(
    val flutterInitializer: FlutterInitializer
) : StartupTask() {

    override fun run() {
        flutterInitializer.initialize()
        complete()
    }
}
