/*
 * Hosts a Flutter module in a fragment that renders to a texture and destroys its engine with the
 * host. provideFlutterEngine either claims the module for this instance or builds a private
 * engine, and onDetach undoes exactly that choice, so flutterEngineController must be set before
 * the engine is requested. Lifecycle listeners hear of attach before base configuration and of
 * detach after base cleanup.
 */
package app.injection

import android.content.Context
import app.flutter.engine.EngineCache
import app.flutter.host.FlutterBaseFragment
import app.flutter.host.RenderMode
import io.flutter.embedding.engine.FlutterEngine
import java.util.UUID

public abstract class FlutterHostFragment : FlutterBaseFragment() {
  /**
   * The observer reports visibility first and height second; the arguments are swapped here to fit
   * onKeyboardToggled.
   */
  public val keyboardObserver: KeyboardObserver = KeyboardObserver { visible, height ->
    this@FlutterHostFragment.onKeyboardToggled(height, visible)
  }

  public val uniqueInstanceId: String = UUID.randomUUID().toString()

  public lateinit var flutterEngineController: FlutterEngineController

  public abstract fun getModule(): FlutterModule

  public abstract fun getEngineLifecycleListeners(): Set<EngineLifecycleListener>

  public open fun onKeyboardToggled(imeHeightInPx: Int, isImeOpen: Boolean): Unit {
  }

  public final override fun getRenderMode(): RenderMode = RenderMode.texture

  public final override fun shouldDestroyEngineWithHost(): Boolean = true

  public final override fun provideFlutterEngine(context: Context): FlutterEngine? {
    val controller = this.flutterEngineController

    val moduleEntryPoint = entryPointOf(this.getModule())

    val entryPoint = this.getModule().entryPoint
    val uniqueInstanceId = this.uniqueInstanceId

    // The first fragment of a module reuses the module's cached engine; others get their own.
    val matchedModule = FlutterEngineController.modules.find {
      (entryPointOf(it) == moduleEntryPoint) && !controller.engineRegistry.containsKey(it)
    }

    // Example: the first PROFILE fragment finds PROFILE unclaimed, records its UUID, and gets the
    // engine cached under "profileModule", creating it if absent; a second PROFILE fragment shown
    // meanwhile finds the claim taken and gets a new engine cached under its own UUID.
    if (matchedModule == null) {
      val engine = controller.createEngine(uniqueInstanceId, entryPoint)
      return engine
    } else {
      controller.engineRegistry[matchedModule] = uniqueInstanceId
      return EngineCache.getInstance().engines[moduleEntryPoint] ?:
          controller.createEngine(moduleEntryPoint, entryPoint)
    }
  }

  public override fun configureFlutterEngine(engine: FlutterEngine): Unit {
    for (listener in this.getEngineLifecycleListeners()) {
      listener.onEngineAttached(engine)
    }

    super.configureFlutterEngine(engine)
  }

  public override fun cleanUpFlutterEngine(engine: FlutterEngine): Unit {
    super.cleanUpFlutterEngine(engine)
    for (listener in this.getEngineLifecycleListeners()) {
      listener.onEngineDetached(engine)
    }
  }

  public final override fun onDetach(): Unit {
    val controller = this.flutterEngineController

    var moduleEntryPoint = entryPointOf(this.getModule())
    var uniqueInstanceId = this.uniqueInstanceId

    // Only the fragment that claimed the module matches; releasing the claim and clearing the
    // module's cache entry lets a later fragment claim the module with a fresh engine.
    var matchedModule = FlutterEngineController.modules.find {
      (entryPointOf(it) == moduleEntryPoint) && (controller.engineRegistry[it] != null) &&
         (controller.engineRegistry[it] == uniqueInstanceId)
    }
    if (matchedModule != null) {
      controller.engineRegistry.remove(matchedModule)
      EngineCache.getInstance().put(moduleEntryPoint, null)
    } else {
      // A fragment without the claim owns the engine cached under its UUID, so it calls a() on
      // that engine before dropping the cache entry.
      EngineCache.getInstance().engines[uniqueInstanceId]?.let {
        it.a()
      }
      EngineCache.getInstance().put(uniqueInstanceId, null)
    }

    super.onDetach()
  }

  public final override fun onStart(): Unit {
    val rootView = requireView()
    // The same listener object is kept on the observer so that onStop removes exactly what was
    // added here.
    this.keyboardObserver.layoutListener = AppComponent(rootView, this.keyboardObserver)
    rootView.getViewTreeObserver().addOnGlobalLayoutListener(this.keyboardObserver.layoutListener)

    super.onStart()
  }

  public final override fun onStop(): Unit {
    requireView().getViewTreeObserver().removeOnGlobalLayoutListener(this.keyboardObserver.layoutListener)

    super.onStop()
  }
}
