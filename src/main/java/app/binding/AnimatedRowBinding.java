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
 * Row variant of the animated card with one Lottie button instead of two. Its constructor order
 * differs from AnimatedCardBinding, with image first, so the two constructors cannot share
 * argument lists.
 */
public final class AnimatedRowBinding implements ViewBinding {
    @NonNull public final LinearLayout root;
    @NonNull public final ImageView image;
    @NonNull public final LottieAnimationView animation;
    @NonNull public final LottieAnimationButton button;
    @NonNull public final TextView title;
    @NonNull public final TextView subtitle;
    @NonNull public final LinearLayout footer;
    public AnimatedRowBinding(@NonNull LinearLayout root, @NonNull ImageView image, @NonNull LottieAnimationView animation, @NonNull LottieAnimationButton button, @NonNull TextView title, @NonNull TextView subtitle, @NonNull LinearLayout footer) { this.root = root; this.image = image; this.animation = animation; this.button = button; this.title = title; this.subtitle = subtitle; this.footer = footer; }
    @Override @NonNull public final View getRoot() { return root; }
}
