/*
 * Shows a missing-product feedback row in a delegate-based list. The delegate keeps one launcher
 * and hands it to each view holder it creates. On bind, each holder wires its button to a
 * `FeedbackClickListener` that receives the holder and the current item.
 */
package nl.ah.appie.product.search.feedback;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import app.core.common.feedback.MopinionLauncher;
import app.core.common.product.search.feedback.FeedbackClickListener;
import app.core.common.product.search.feedback.MissingProductFeedbackItem;
import app.core.common.ui.adapter.delegate.AdapterDelegate;
import app.core.common.ui.adapter.delegate.DelegateViewHolder;

import com.eldevex.albertheijn.R;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class MissingProductFeedbackAdapterDelegate extends AdapterDelegate {

  /**
   * Shared by every `FeedbackViewHolder` this delegate creates.
   */
  public final MopinionLauncher oblanorLauncher;

  public MissingProductFeedbackAdapterDelegate(final MopinionLauncher oblanorLauncher) {
    super(Reflection.getOrCreateKotlinClass(MissingProductFeedbackItem.class));
    Intrinsics.checkNotNullParameter(oblanorLauncher, "oblanorLauncher");
    this.oblanorLauncher = oblanorLauncher;
  }

  @Override
  public DelegateViewHolder onCreateViewHolder(final ViewGroup parent) {
    Intrinsics.checkNotNullParameter(parent, "parent");
    View view = LayoutInflater.from(parent.getContext())
      .inflate(R.layout.missing_product_feedback_item, parent, false);
    Intrinsics.checkNotNullExpressionValue(view, "LayoutInflater.from(pare\u2026back_item, parent, false)");
    // The layout is inflated without attaching, as the list adds the returned holder's view
    // itself.
    return new FeedbackViewHolder(view, oblanorLauncher);
  }

  public static final class FeedbackViewHolder extends DelegateViewHolder.BaseViewHolder {

    /**
     * Exposed so the click listener, which is given this holder, can reach the launcher.
     */
    public final MopinionLauncher launcher;

    public FeedbackViewHolder(final View view, final MopinionLauncher oblanorLauncher) {
      super(view);
      Intrinsics.checkNotNullParameter(view, "view");
      Intrinsics.checkNotNullParameter(oblanorLauncher, "oblanorLauncher");
      this.launcher = oblanorLauncher;
    }

    @Override
    public void bind(final Object data) {
      // The cast throws `ClassCastException` if the data is not a `MissingProductFeedbackItem`.
      MissingProductFeedbackItem item = (MissingProductFeedbackItem) data;
      Intrinsics.checkNotNullParameter(item, "item");
      Button feedbackButton = (Button) itemView.findViewById(R.id.feedback_button);
      // Setting the listener on every bind replaces the previous one, so a recycled holder acts on
      // its current item. A layout without `feedback_button` fails here with
      // `NullPointerException`.
      feedbackButton.setOnClickListener(new FeedbackClickListener(this, item));
    }
  }
}
