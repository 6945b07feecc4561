package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

import nl.ah.appie.util.view.LottieAnimationButton;

/**
 * Card binding rooted at a linear layout. The constructor takes the image before the animation and
 * the first button before the image, unlike the field names suggest, so argument order must match
 * exactly. The footer row is kept as its own field.
 */
public final class AnimatedCardBinding implements ViewBinding {
    @NonNull public final LinearLayout root;
    @NonNull public final LottieAnimationButton firstButton;
    @NonNull public final ImageView image;
    @NonNull public final LottieAnimationView animation;
    @NonNull public final LottieAnimationButton secondButton;
    @NonNull public final TextView title;
    @NonNull public final TextView subtitle;
    @NonNull public final LinearLayout footer;
    public AnimatedCardBinding(@NonNull LinearLayout root, @NonNull LottieAnimationButton firstButton, @NonNull ImageView image, @NonNull LottieAnimationView animation, @NonNull LottieAnimationButton secondButton, @NonNull TextView title, @NonNull TextView subtitle, @NonNull LinearLayout footer) { this.root = root; this.firstButton = firstButton; this.image = image; this.animation = animation; this.secondButton = secondButton; this.title = title; this.subtitle = subtitle; this.footer = footer; }
    @Override @NonNull public final View getRoot() { return root; }
}
