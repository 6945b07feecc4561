package app.context;

import android.content.Context;

import dagger.hilt.android.flags.FragmentGetContextFix;

/**
 * Hilt's FragmentGetContextFix as the hand-copied fragment bases name it: whether the fix that makes
 * a fragment's getContext() return null after detach is disabled (the bases call that question under
 * several names).
 */
public final class ContextCheck {

  private ContextCheck() {}

  /** The entry point the application component offers for the flag. */
  public interface ContextChecker extends FragmentGetContextFix.FragmentGetContextFixEntryPoint {}

  public static boolean check(Context context) {
    return FragmentGetContextFix.isFragmentGetContextFixDisabled(context);
  }

  public static boolean isValid(Context context) {
    return check(context);
  }

  public static boolean isInjectableContext(Context context) {
    return check(context);
  }

  public static boolean isFallbackEnabled(Context context) {
    return check(context);
  }

  public static boolean isBaseContext(Context context) {
    return check(context);
  }

  public static boolean isEnabled(Context context) {
    return check(context);
  }
}
