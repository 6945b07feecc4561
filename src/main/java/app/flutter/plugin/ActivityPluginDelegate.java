/*
 * Passes Android activity callbacks on to lists of registered listeners. It implements all four
 * listener interfaces itself so it can stand in for them. The three boolean callbacks stop at the
 * first listener that returns true and report whether any did. onUserLeaveHint notifies every
 * listener. Listeners are visited in list order, and all lists start empty.
 */
package app.flutter.plugin;

import app.flutter.registry.ActivityResultListener;
import app.flutter.registry.NewIntentListener;
import app.flutter.registry.RequestPermissionsResultListener;
import app.flutter.registry.UserLeaveHintListener;

import android.content.Intent;

import io.flutter.plugin.platform.w_2;

import java.util.ArrayList;
import java.util.LinkedHashMap;

@Deprecated
public final class ActivityPluginDelegate implements RequestPermissionsResultListener, ActivityResultListener, NewIntentListener, UserLeaveHintListener {
   /**
    * Raw lists; each loop casts its list to the matching interface, so an element of another type
    * throws ClassCastException when that loop reaches it.
    */
   public final ArrayList permissionListeners;
   public final ArrayList activityResultListeners;
   public final ArrayList newIntentListeners;
   public final ArrayList userLeaveHintListeners;
   public final w_2 platformViewsController;

   /**
    * Each list starts with capacity zero and grows when listeners are added.
    */
   public ActivityPluginDelegate() {
      new LinkedHashMap<>(0);
      permissionListeners = new ArrayList<>(0);
      activityResultListeners = new ArrayList<>(0);
      newIntentListeners = new ArrayList<>(0);
      userLeaveHintListeners = new ArrayList<>(0);
      new ArrayList<>(0);
      new ArrayList<>(0);
      platformViewsController = new w_2();
   }

   @Override
   public final boolean handleNewIntent(Intent intent) {
      // Short-circuits: listeners after the first one that returns true never see the intent. With
      // no listeners the result is false.
      for (NewIntentListener listener : (ArrayList<NewIntentListener>) newIntentListeners) {
         if (listener.handleNewIntent(intent)) {
            return true;
         }
      }
      return false;
   }

   @Override
   public final void onUserLeaveHint() {
      // Every listener is called and nothing is returned, so one listener cannot stop the rest
      // unless it throws.
      for (UserLeaveHintListener listener : (ArrayList<UserLeaveHintListener>) userLeaveHintListeners) {
         listener.onUserLeaveHint();
      }
   }

   @Override
   public final boolean onActivityResult(int requestCode, int resultCode, Intent data) {
      // Same first-match rule: with listeners A then B, if A returns true, B is skipped and true
      // is returned.
      for (ActivityResultListener listener : (ArrayList<ActivityResultListener>) activityResultListeners) {
         if (listener.onActivityResult(requestCode, resultCode, data)) {
            return true;
         }
      }
      return false;
   }

   @Override
   public final boolean onRequestPermissionsResult(int id, String[] permissions, int[] grantResults) {
      // Permission results follow the same first-match rule; the arrays are handed to each
      // listener that is tried.
      for (RequestPermissionsResultListener listener : (ArrayList<RequestPermissionsResultListener>) permissionListeners) {
         if (listener.onRequestPermissionsResult(id, permissions, grantResults)) {
            return true;
         }
      }
      return false;
   }
}
