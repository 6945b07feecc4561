/*
 * Delivers a failed task's exception and message to the owning executable's callback as a
 * Runnable, so that the failure can be posted to another thread. Its run method goes through the
 * static dispatch, which takes the instance from a one-element array and calls onFailure with the
 * stored pair.
 */
package com.adyen.threeds2.internal.api;

import android.annotation.SuppressLint;

import com.adyen.threeds2.a_2;

final class Executable$5 implements Runnable {
   private static int exitState;
   private static int entryState = 1;
   private Executable executable;
   private Exception exception;
   private String message;

   public Executable$5(Executable executable, Exception exception, String message) {
      this.executable = executable;
      this.exception = exception;
      this.message = message;
   }

   /**
    * All three int arguments are ignored and the call always goes to notifyFailure, so params must
    * hold this runnable at index 0.
    */
   public static Object dispatch(Object[] params, int selector, int variant, int nonce) {
      return notifyFailure(params);
   }

   @Override
   @SuppressLint("SyntheticAccessor")
   public final void run() {
      dispatch(new Object[]{this}, 468348104, -468348104, System.identityHashCode(this));
   }

   // Hands the exception and message to the executable's callback.
   private static Object notifyFailure(Object[] params) {
      Executable$5 self = (Executable$5) params[0];
      int state = exitState;
      entryState = a_2.a(state & 28, state | 28, 1, 128);
      self.executable.callback.onFailure(self.exception, self.message);
      int entry = entryState;
      int temp1 = entry | 91;
      int temp2 = (temp1 << 1) - ~-(~(entry & 91) & temp1) - 1;
      exitState = temp2 % 128;
      if (temp2 % 2 != 0) {
         throw null;
      }
      return null;
   }
}
