/*
 * Shows a static teaser row in a delegate-based list. The delegate claims an item only when it
 * equals the exact string "PboTeaser". It inflates the `pbo_teaser` layout into a
 * `StaticViewHolder` with no per-item binding.
 */
package nl.ah.appie.pbo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.core.common.holder.StaticViewHolder;
import app.core.common.ui.adapter.delegate.AdapterDelegate;
import app.core.common.ui.adapter.delegate.DelegateViewHolder;

import com.eldevex.albertheijn.R;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;

public final class PboTeaserAdapterDelegate extends AdapterDelegate<DelegateViewHolder, Object> {

  /**
   * Registers for `Object`, so the real filtering happens in `isForViewType`.
   */
  public PboTeaserAdapterDelegate() { super(Reflection.getOrCreateKotlinClass(Object.class)); }

  @Override
  public DelegateViewHolder onCreateViewHolder(final ViewGroup parent) {
    Intrinsics.checkNotNullParameter(parent, "parent");
    Context context = parent.getContext();
    Intrinsics.checkNotNullExpressionValue(context, "parent.context");
    Intrinsics.checkNotNullParameter(context, "context");
    Intrinsics.checkNotNullParameter(parent, "parent");
    View view = LayoutInflater.from(context).inflate(R.layout.pbo_teaser, parent, false);
    Intrinsics.checkNotNullExpressionValue(view, "view");
    return new StaticViewHolder(view, null);
  }

  @Override
  public boolean isForViewType(Object item) {
    Intrinsics.checkNotNullParameter(item, "item");
    // Only an item equal to this exact string matches; any other object or string returns false.
    return Intrinsics.areEqual("PboTeaser", item);
  }

  @Override
  public boolean areItemsTheSame(Object oldItem, Object newItem) {
    Intrinsics.checkNotNullParameter(oldItem, "oldItem");
    Intrinsics.checkNotNullParameter(newItem, "newItem");
    // Both items are cast to `String`, so a non-string item throws `ClassCastException`. Strings
    // are compared ignoring case.
    return StringsKt.equals((String) oldItem, (String) newItem, true);
  }
}
