package nl.ah.appie.evlenia.overview.delegates;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.bindings.evlenia.databinding.DorviRelTransactionsErrorItemBinding;
import app.main.core.stampspurchase.overview.delegates.ErrorItemLayoutListener;
import app.main.core.stampspurchase.overview.delegates.RetryClickListener;
import app.main.core.util.recycler.delegate.AdapterDelegate;
import app.main.core.util.recycler.delegate.DelegateViewHolder;
import app.main.core.util.recycler.delegate.DelegateViewHolder.BaseViewHolder;

import com.eldevex.albertheijn.R;

import d3.p.c.h;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import java.util.WeakHashMap;

import nl.ah.appie.util.view.LottieAnimationButton;

import outline.shared.helpers.common.Outlines;

import z2.i.k.n;
import z2.i.k.u;

/**
 * Renders the one error, empty or backend-issue item of the purchase transactions list.
 */
public final class DorviRelTransactionsErrorAdapterDelegate
        extends AdapterDelegate {
    public DorviRelTransactionsErrorAdapterDelegate() {
        super(Reflection.getOrCreateKotlinClass(ErrorState.class));
    }

    @Override
    public DelegateViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = Outlines.inflateChecked(parent, "parent", R.layout.purchase_stamps_transactions_error_item,
                parent, false);
        int missingId = R.id.purchase_stamps_error_state_message;
        TextView messageView = (TextView) view.findViewById(R.id.purchase_stamps_error_state_message);
        if (messageView != null) {
            missingId = R.id.purchase_stamps_error_state_retry_button;
            LottieAnimationButton retryButton =
                    (LottieAnimationButton) view.findViewById(R.id.purchase_stamps_error_state_retry_button);
            if (retryButton != null) {
                missingId = R.id.purchase_stamps_error_state_title;
                TextView titleView = (TextView) view.findViewById(R.id.purchase_stamps_error_state_title);
                if (titleView != null) {
                    LinearLayout root;
                    DorviRelTransactionsErrorItemBinding binding = new DorviRelTransactionsErrorItemBinding(
                            root = (LinearLayout) view, messageView, retryButton, titleView);
                    Intrinsics.checkNotNullExpressionValue(root, "root");
                    // The no_divider tag marks this row so no divider is drawn for it.
                    root.setTag("no_divider");
                    Intrinsics.checkNotNullExpressionValue(binding, "DorviRelTransactio\u2026.TAG_NO_DIVIDER\n        }");
                    return new ErrorViewHolder(binding);
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static final class ErrorViewHolder extends BaseViewHolder {
        public final DorviRelTransactionsErrorItemBinding binding;

        public ErrorViewHolder(DorviRelTransactionsErrorItemBinding binding) {
            super(binding.root);
            Intrinsics.checkNotNullParameter(binding, "binding");
            Intrinsics.checkNotNullExpressionValue(binding.root, "binding.root");
            this.binding = binding;
        }

        @Override
        public void bind(Object item) {
            ErrorState state = (ErrorState) item;
            Intrinsics.checkNotNullParameter(state, "item");
            View rootView = binding.root;
            Intrinsics.checkNotNullExpressionValue(rootView, "binding.root");
            WeakHashMap<View, u> animators = n.a;
            // Before the first layout the heights are not yet valid, so the sizing is deferred to
            // a layout-change listener.
            if (rootView.isLaidOut() && !rootView.isLayoutRequested()) {
                // The last item stretches to fill the rest of the list's height
                RecyclerView recyclerView = this.recyclerView;
                l.c(recyclerView);
                RecyclerView.e adapter = recyclerView.getAdapter();
                l.c(adapter);
                Intrinsics.checkNotNullExpressionValue(adapter, "recyclerView.adapter!!");
                // Evaluates to 1 only when this holder sits at the adapter's final position.
                int isLastItem = adapter.c() - 1 != f() ? 0 : 1;
                int height = recyclerView.getHeight();
                LinearLayout root = binding.root;
                Intrinsics.checkNotNullExpressionValue(root, "binding.root");
                int remainingHeight = height - root.getBottom();
                // A negative remainder means the list already overflows, so the row falls back to
                // a minimum height of 0.
                if (isLastItem != 0 && remainingHeight >= 0) {
                    LinearLayout stretchedRoot = binding.root;
                    Intrinsics.checkNotNullExpressionValue(stretchedRoot, "binding.root");
                    LinearLayout measuredRoot = binding.root;
                    Intrinsics.checkNotNullExpressionValue(measuredRoot, "binding.root");
                    // For example, a list 1000 px tall with the row bottom at 700 and height 200
                    // gives a minimum height of 500.
                    stretchedRoot.setMinimumHeight(measuredRoot.getHeight() + remainingHeight);
                } else {
                    LinearLayout stretchedRoot = binding.root;
                    Intrinsics.checkNotNullExpressionValue(stretchedRoot, "binding.root");
                    stretchedRoot.setMinimumHeight(0);
                }
            } else {
                rootView.addOnLayoutChangeListener(new ErrorItemLayoutListener(this));
            }
            // Unknown ErrorState subclasses leave the texts and visibility unchanged from the last
            // bind; only the retry listener is still set.
            bindState: {
                if (state instanceof ErrorState.BackendIssueState) {
                    binding.dorviRelErrorStateTitle.setText(R.string.backend_issue_title);
                    binding.dorviRelErrorStateMessage.setText(R.string.backend_issue_message);
                    View retryButton = binding.dorviRelErrorStateRetryButton;
                    Intrinsics.checkNotNullExpressionValue(retryButton, "binding.dorviRelErrorStateRetryButton");
                    // Only the backend-issue state shows the retry button; 0 is View.VISIBLE.
                    retryButton.setVisibility(0);
                } else {
                    TextView messageView;
                    int message;
                    if (state instanceof ErrorState.GenericErrorState) {
                        binding.dorviRelErrorStateTitle.setText(
                                R.string.purchase_stamps_generic_error_state_transactions_title);
                        messageView = binding.dorviRelErrorStateMessage;
                        message = R.string.purchase_stamps_generic_error_state_transactions_message;
                    } else {
                        if (!(state instanceof ErrorState.EmptyState)) {
                            break bindState;
                        }
                        binding.dorviRelErrorStateTitle.setText(R.string.purchase_stamps_overview_empty_title);
                        messageView = binding.dorviRelErrorStateMessage;
                        message = R.string.purchase_stamps_overview_empty_text;
                    }
                    messageView.setText(message);
                    View retryButton = binding.dorviRelErrorStateRetryButton;
                    Intrinsics.checkNotNullExpressionValue(retryButton, "binding.dorviRelErrorStateRetryButton");
                    // 8 is View.GONE; generic and empty states offer no retry.
                    retryButton.setVisibility(8);
                }
            }
            // Set for every state, even when the button is hidden.
            binding.dorviRelErrorStateRetryButton.setOnClickListener(new RetryClickListener(state));
        }
    }

    /**
     * Each subclass calls the constructor that takes h with null.
     */
    public abstract static class ErrorState {
        public ErrorState(h marker) {
        }

        public ErrorState() {
        }

        public static final class BackendIssueState extends ErrorState {
            public final ErrorRetryListener retryListener;

            public BackendIssueState(ErrorRetryListener retryListener) {
                super((h) null);
                Intrinsics.checkNotNullParameter(retryListener, "clickListener");
                this.retryListener = retryListener;
            }
        }

        public static final class GenericErrorState extends ErrorState {
            /**
             * Generic and empty states carry no data, so a single shared instance is used.
             */
            public static final GenericErrorState instance = new GenericErrorState();

            public GenericErrorState() {
                super((h) null);
            }
        }

        public static final class EmptyState extends ErrorState {
            public static final EmptyState instance = new EmptyState();

            public EmptyState() {
                super((h) null);
            }
        }
    }

    public interface ErrorRetryListener {
        void onRetry();
    }
}
