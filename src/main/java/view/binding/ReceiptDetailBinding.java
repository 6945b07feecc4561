/*
 * A view binding for a receipt detail screen. It holds a ConstraintLayout root and its toolbar,
 * animation, title and subtitle texts, progress views, receipt view and action label, and returns
 * the root from getRoot.
 */
package view.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

import nl.ah.appie.welvenia.presentation.detail.ReceiptView;
import nl.ah.appie.util.progressindicator.ProgressIndicatorView;

import androidx.viewbinding.ViewBinding;

public final class ReceiptDetailBinding implements ViewBinding {
    @NonNull
    public final TextView actionLabel;
    @NonNull
    public final LottieAnimationView animation;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final ProgressIndicatorView progressIndicator;
    @NonNull
    public final ReceiptView receiptView;
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final TextView subtitle;
    @NonNull
    public final TextView title;
    @NonNull
    public final Toolbar toolbar;

    /**
     * Arguments follow this order, not the field order. Title, subtitle and actionLabel are all
     * TextViews, so passing them in the wrong slots compiles but binds the wrong text.
     */
    public ReceiptDetailBinding(@NonNull ConstraintLayout rootView, @NonNull LottieAnimationView animation, @NonNull TextView title, @NonNull TextView subtitle, @NonNull ProgressBar progressBar, @NonNull ProgressIndicatorView progressIndicator, @NonNull ReceiptView receiptView, @NonNull TextView actionLabel, @NonNull Toolbar toolbar) {
        this.root = rootView;
        this.animation = animation;
        this.title = title;
        this.subtitle = subtitle;
        this.progressBar = progressBar;
        this.progressIndicator = progressIndicator;
        this.receiptView = receiptView;
        this.actionLabel = actionLabel;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.root;
    }
}
