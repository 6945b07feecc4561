/*
 * Two-argument variant that ignores the index and wraps the long RegistrarHelper.toLongValue gives
 * for the scope in a DurationValue.
 */
package app.quatevel.ui;

import app.components.RegistrarHelper;

import lazylist.DurationValue;
import lazylist.LazyItemProviderScope;

import kotlin.jvm.functions.Function2;

public final class OffsetToLongMapper implements Function2 {
   @Override
   public final Object invoke(Object scope, Object index) {
      long value = RegistrarHelper.toLongValue((LazyItemProviderScope)scope, "<this>");
      return new DurationValue(value);
   }
}
