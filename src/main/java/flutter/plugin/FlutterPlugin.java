package flutter.plugin;

import io.flutter.plugin.common.BinaryMessenger;

import android.content.Context;

import androidx.annotation.NonNull;

import io.flutter.plugin.platform.PlatformViewRegistry;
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
    public final io.flutter.embedding.engine.FlutterEngine engine;
    public final BinaryMessenger binaryMessenger;
    public final TextureRegistry textures;
    public final PlatformViewRegistry platformViewRegistry;
    public final a_3 assets;

    /**
     * All six arguments are marked non-null and are stored without any check.
     */
    public FlutterPluginBinding(
        @NonNull Context context,
        @NonNull io.flutter.embedding.engine.FlutterEngine engine,
        @NonNull BinaryMessenger binaryMessenger,
        @NonNull TextureRegistry textures,
        @NonNull PlatformViewRegistry platformViewRegistry,
        @NonNull a_3 assets) {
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
