/*
 * Parcelable route arguments that carry an engine id and can create a FlutterEngineBaseFragment.
 */
package app.injection

import android.os.Parcelable

public interface EngineRouteArgs : Parcelable {
  public val engineId: String

  public abstract fun createFragment(): FlutterEngineBaseFragment
}
