/*
 * Holds a frame-rooted panel of three linear-layout rows, a material button and a text. It has no
 * bind or inflate, so its views must be found elsewhere and passed to the constructor, and getRoot
 * returns the frame.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

public final class ButtonPanelBinding implements ViewBinding {
    /**
     * The outer frame; the three rows and the button sit under it.
     */
    @NonNull public final FrameLayout frame;
    @NonNull public final LinearLayout firstRow;
    @NonNull public final MaterialButton button;
    @NonNull public final TextView text;
    @NonNull public final LinearLayout secondRow;
    @NonNull public final LinearLayout thirdRow;
    public ButtonPanelBinding(@NonNull FrameLayout frame, @NonNull LinearLayout firstRow, @NonNull MaterialButton button, @NonNull TextView text, @NonNull LinearLayout secondRow, @NonNull LinearLayout thirdRow) { this.frame = frame; this.firstRow = firstRow; this.button = button; this.text = text; this.secondRow = secondRow; this.thirdRow = thirdRow; }
    @Override @NonNull public final View getRoot() { return frame; }
}
