package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Row holding a Lottie animation, a progress bar and text, with an inner container. The root and
 * container are both linear layouts and are not the same view.
 */
public final class ProgressRowBinding implements ViewBinding {
    @NonNull public final LinearLayout root;
    @NonNull public final LottieAnimationView animation;
    @NonNull public final ProgressBar progressBar;
    @NonNull public final TextView text;
    @NonNull public final LinearLayout container;
    public ProgressRowBinding(@NonNull LinearLayout root, @NonNull LottieAnimationView animation, @NonNull ProgressBar progressBar, @NonNull TextView text, @NonNull LinearLayout container) { this.root = root; this.animation = animation; this.progressBar = progressBar; this.text = text; this.container = container; }
    @Override @NonNull public final View getRoot() { return root; }
}
