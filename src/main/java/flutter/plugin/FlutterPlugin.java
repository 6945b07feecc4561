package flutter.plugin;

import Og.d_2;

import android.content.Context;

import androidx.annotation.NonNull;

import io.flutter.plugin.platform.m_2;
import io.flutter.view.TextureRegistry;

/** Interface for all Flutter plugins. */
public interface FlutterPlugin {

  /** Handlers that are available to all plugins via the {@link FlutterPluginBinding}. */
  public final class FlutterPluginBinding {
    /**
     * Every field is assigned once in the constructor and never reassigned, so a plugin may keep
     * this binding for as long as it stays attached.
     */
    public final Context context;
    public final io.flutter.embedding.engine.a_2 engine;
    public final d_2 binaryMessenger;
    public final TextureRegistry textures;
    public final m_2 platformViewRegistry;
    /**
     * Declared as the nested marker interface, while the constructor takes the Dg.b_2.a_2 type, so
     * that argument must be assignable to a_3.
     */
    public final a_3 assets;

    /**
     * All six arguments are marked non-null and are stored without any check.
     */
    public FlutterPluginBinding(
        @NonNull Context context,
        @NonNull io.flutter.embedding.engine.a_2 engine,
        @NonNull d_2 binaryMessenger,
        @NonNull TextureRegistry textures,
        @NonNull m_2 platformViewRegistry,
        @NonNull Dg.b_2.a_2 assets) {
      this.context = context;
      this.engine = engine;
      this.binaryMessenger = binaryMessenger;
      this.textures = textures;
      this.platformViewRegistry = platformViewRegistry;
      this.assets = assets;
    }
  }

  public interface a_3 {}

  /** Called when the plugin is attached to an engine. */
  void onAttachedToEngine(@NonNull FlutterPluginBinding binding);

  /** Called when the plugin is detached from an engine. */
  void onDetachedFromEngine(@NonNull FlutterPluginBinding binding);
}
