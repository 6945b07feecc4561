/*
 * Saves and restores CheckOutActivity's @State field activityShownBefore as a boolean in the
 * Bundle under the key "ActivityShownBefore", through one shared InjectionHelper.
 */
package nl.ah.appie.order.checkout;

import android.os.Bundle;

import com.evernote.android.state.Bundler;
import com.evernote.android.state.InjectionHelper;
import com.evernote.android.state.Injector;

import java.util.HashMap;

public class CheckOutActivity$$StateSaver<T extends CheckOutActivity> extends Injector.Object<T> {
  private static final HashMap<String, Bundler<?>> BUNDLERS = new HashMap<String, Bundler<?>>();

  private static final InjectionHelper HELPER = new InjectionHelper("nl.ah.appie.order.checkout.CheckOutActivity$$StateSaver", BUNDLERS);

  @Override
  public void restore(T target, Bundle state) {
    // Reads the same key that save writes, so the two literals must change together.
    target.activityShownBefore = HELPER.getBoolean(state, "ActivityShownBefore");
  }

  @Override
  public void save(T target, Bundle state) {
    HELPER.putBoolean(state, "ActivityShownBefore", target.activityShownBefore);
  }
}
