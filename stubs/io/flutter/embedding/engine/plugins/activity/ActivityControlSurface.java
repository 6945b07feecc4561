// Stand-in for the Flutter embedding's io.flutter.embedding.engine.plugins.activity.ActivityControlSurface
// (no Maven registry serves the embedding): what a host activity hands its results to, for the engine's
// activity-aware plugins. True where a plugin took the result.
package io.flutter.embedding.engine.plugins.activity;

import android.content.Intent;

public interface ActivityControlSurface {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}
