/*
 * Static readers of options from a G0_2 config, some of which supply defaults.
 */
package androidx.camera.core.impl;

import androidx.annotation.NonNull;

/** Reads options from a {@link G0_2} config. */
public final class F0_2 {

  @NonNull
  public static H0_2.b_2 a(G0_2 config) {
    return (H0_2.b_2) config.b(G0_2.D);
  }

  public static int b(G0_2 config) {
    return (int) config.b(G0_2.y);
  }

  public static int c(G0_2 config) {
    // Unlike b, this falls back to 0 through config.z when the option is absent.
    return (Integer) config.z(G0_2.y, 0);
  }

  public static boolean d(G0_2 config) {
    return (Boolean) config.z(G0_2.C, false);
  }

  public static boolean e(G0_2 config) {
    return (Boolean) config.z(G0_2.B, false);
  }
}
