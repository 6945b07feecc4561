/*
 * Runs a Callable on whichever thread calls run, and reports the result to a Callback on the
 * Android main thread. A returned value goes to postSuccess. Any Exception goes to postFailure,
 * together with a message that decodeString builds. Each of these wraps the outcome in a Runnable,
 * and postMain either runs it at once when the caller is already on the main looper or posts it
 * through a Handler. The callback field is package-visible so those runnables can reach it.
 */
package com.adyen.threeds2.internal.api;

import android.graphics.Color;
import android.media.AudioTrack;
import android.os.Handler;
import android.os.Looper;
import android.widget.ExpandableListView;

import atd.a.removeMslAltitude;

import com.adyen.threeds2.internal.api.challenge.input.CancelledChallengeInput;
import com.adyen.threeds2.internal.api.challenge.input.NoEntryChallengeInput;
import com.adyen.threeds2.internal.api.challenge.model.MessageResponse;
import com.adyen.threeds2.internal.deviceinfo.parameter.packagemanager.GetInstallerPackageName;

import java.util.concurrent.Callable;

public final class Executable<T extends MessageResponse> implements Runnable {
   private static int cursor;
   private static char[] encodedChars;
   private static int cursorBase = 1;
   private static long decodeKey;
   private static int runState;
   private static int dispatchState;
   final Callback<T> callback;
   private final Callable<T> task;

   public Executable(Callback<T> callback, Callable<T> task) {
      this.callback = callback;
      this.task = task;
   }

   /**
    * Because this goes through postMain, onFailure runs synchronously when the task itself was run
    * on the main thread.
    */
   private void postFailure(Exception exception, String message) {
      postMain(new Executable$5(this, exception, message));
      runState = (dispatchState + 69) % 128;
   }

   // Decodes `length` chars of encodedChars starting at startOffset into out[0].
   private static void decodeString(char keyChar, int length, int startOffset, Object[] out) {
      removeMslAltitude cursorObj = new removeMslAltitude();
      long[] decoded = new long[length];
      cursorObj.isCompatVectorFromResourcesEnabled = 0;

      // The first pass builds one long per output char from the encoded char at startOffset plus
      // its index, together with decodeKey and keyChar. The second pass narrows each long to a
      // char. startOffset plus length must stay within encodedChars.
      while (cursorObj.isCompatVectorFromResourcesEnabled < length) {
         cursor = (cursorBase + 1) % 128;
         int idx = cursorObj.isCompatVectorFromResourcesEnabled;
         decoded[idx] = GetInstallerPackageName.Companion.n(NoEntryChallengeInput.k(encodedChars[startOffset + idx]),
               cursorObj.isCompatVectorFromResourcesEnabled, decodeKey, keyChar);
         CancelledChallengeInput.o(cursorObj, cursorObj);
      }

      char[] result = new char[length];
      cursorObj.isCompatVectorFromResourcesEnabled = 0;

      int nextCursor = cursorBase;
      cursor = (nextCursor + 89) % 128;

      while (cursorObj.isCompatVectorFromResourcesEnabled < length) {
         result[cursorObj.isCompatVectorFromResourcesEnabled] = (char) decoded[cursorObj.isCompatVectorFromResourcesEnabled];
         CancelledChallengeInput.o(cursorObj, cursorObj);
         cursor = (cursorBase + 5) % 128;
      }

      // The string is returned through out[0] rather than as a return value.
      out[0] = new String(result);
   }

   private void postSuccess(T result) {
      postMain(new Executable$2(this, result));
      int next = runState + 103;
      dispatchState = next % 128;
   }

   @Override
   public final void run() {
      dispatchState = (runState + 69) % 128;

      try {
         // postSuccess sits inside the try, so an Exception that escapes it while it posts or runs
         // the success runnable is also reported through postFailure.
         T result = (T) this.task.call();
         this.postSuccess(result);
      } catch (Exception ex) {
         // The key, length and start offset for decodeString are computed from framework calls at
         // run time. The interned result becomes the message that is passed along with the
         // exception.
         long zero = ExpandableListView.getPackedPositionForChild(0, 0);
         char key = (char) (-1 - (zero < 0L ? -1 : (zero == 0L ? 0 : 1)));
         int color = Color.red(0);
         int baseLen = color + 47;
         float minVol = AudioTrack.getMinVolume();
         int startOffset = minVol > 0.0F ? 1 : (minVol == 0.0F ? 0 : -1);
         Object[] out = new Object[1];
         decodeString(key, baseLen, startOffset, out);
         String key2 = ((String) out[0]).intern();
         // This return skips the success-path counter update below.
         this.postFailure(ex, key2);
         return;
      }

      int next = runState + 21;
      dispatchState = next % 128;
      if (next % 2 != 0) {
         int trap = 29 / 0;
      }
   }

   private static void postMain(Runnable r) {
      int next = dispatchState + 31;
      runState = next % 128;
      // When the caller is already on the main looper, the runnable runs inline so the callback
      // fires before postMain returns. Otherwise a new Handler bound to the main looper queues it.
      if (Looper.myLooper() == Looper.getMainLooper()) {
         dispatchState = (runState + 31) % 128;
         r.run();
      } else {
         new Handler(Looper.getMainLooper()).post(r);
      }
   }

   static {
      decodeKey = -1346495863112459939L;
      encodedChars = new char[]{};
      runState = 1;
   }
}
