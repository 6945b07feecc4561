/*
 * Implements a stepper that shows an integer amount with minus and plus controls, bounded by
 * minValue and maxValue. The constructor inflates the layout into this LinearLayout, builds the
 * binding, attaches click and long-click listeners to both controls and shows 0. setValue writes
 * the text and the field and does no range check. The limit setters pull the current value into a
 * new limit, and adjustValue passes value + change together with both limits to a.j. Repeat steps
 * are Runnables posted to mainHandler, and all of them are dropped when the view leaves the
 * window.
 */
package nl.ah.appie.stamps.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.main.core.stampsview.databinding.StampGiftingNumberViewBinding;
import app.main.core.stampsview.widget.RepeatStepRunnable;
import app.main.core.stampsview.widget.RepeatTouchListener;
import app.main.core.util.color.ColorStateListHelper;

import com.eldevex.albertheijn.R;

import kotlin.jvm.internal.Intrinsics;
import d3.p.c.w;
import d3.p.c.x;

import unnamed.StepClickListener;
import unnamed.StepLongClickListener;

import z2.i.a;

public final class StampGiftingNumberView extends LinearLayout {
    /**
     * Main-looper handler shared by startRepeat, which posts to it, and onDetachedFromWindow,
     * which clears it.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public int minValue;
    public long lastChangeTime;
    /**
     * maxValue starts at Integer.MAX_VALUE and minValue at 0, so a new view has no upper limit
     * below the int range.
     */
    public int maxValue = Integer.MAX_VALUE;
    public int value;

    public final int getValue() {
        return this.value;
    }

    /**
     * The current value is pulled down before the new maximum is stored: value 10 with
     * setMaxValue(5) shows 5, while a value already at or below the maximum is left as it is.
     */
    public final void setMaxValue(int value) {
        if (this.value > value) {
            this.setValue(value);
        }

        this.maxValue = value;
    }

    @Override
    public void onDetachedFromWindow() {
        // Passing null removes every pending callback and message, so no posted repeat step runs
        // after the view is detached.
        this.mainHandler.removeCallbacksAndMessages(null);
        super.onDetachedFromWindow();
    }

    /**
     * Computes next from a.j over value + change and both limits, calls setValue only when next
     * differs from the current value, and returns whether the value changed.
     */
    public static final boolean adjustValue(StampGiftingNumberView view, int change) {
        int next = a.j(view.value + change, view.minValue, view.maxValue);
        boolean changed = false;
        if (view.value != next) {
            view.setValue(next);
            changed = true;
        }

        return changed;
    }

    public final int getMinValue() {
        return this.minValue;
    }

    /**
     * Mirror of setMaxValue: value 2 with setMinValue(5) becomes 5 before the new minimum is
     * stored.
     */
    public final void setMinValue(int value) {
        if (this.value < value) {
            this.setValue(value);
        }

        this.minValue = value;
    }

    public final int getMaxValue() {
        return this.maxValue;
    }

    /**
     * Assigned only in the constructor, once all three child views are found; otherwise the
     * constructor throws.
     */
    public final StampGiftingNumberViewBinding binding;

    /**
     * The text is written before the field, and nothing here checks the limits, so callers must
     * pass an in-range value themselves.
     */
    public final void setValue(int value) {
        TextView amountView = this.binding.amount;
        Intrinsics.checkNotNullExpressionValue(amountView, "binding.amount");
        amountView.setText(String.valueOf(value));
        this.value = value;
    }

    public StampGiftingNumberView(Context context, AttributeSet attr) {
        super(context, attr, 0);
        Intrinsics.checkNotNullParameter(context, "context");

        // Inflating with this view as the root attaches the layout's children directly to it, so
        // the lookups below search this view's own tree.
        LayoutInflater.from(context).inflate(R.layout.stamp_gifting_number_view, this);
        int missingId = R.id.amount;
        TextView amountView = (TextView) findViewById(R.id.amount);
        if (amountView != null) {
            missingId = R.id.minus_control;
            View minusControl = findViewById(R.id.minus_control);
            if (minusControl != null) {
                missingId = R.id.plus_control;
                ImageView plusControl = (ImageView) findViewById(R.id.plus_control);
                if (plusControl != null) {
                    StampGiftingNumberViewBinding numberBinding =
                            new StampGiftingNumberViewBinding(this, amountView, minusControl, plusControl);
                    Intrinsics.checkNotNullExpressionValue(numberBinding, "StampGiftingNumberViewBi\u2026ater.from(context), this)");
                    this.binding = numberBinding;
                    // Gravity.CENTER
                    this.setGravity(17);
                    // Each control gets both a click and a long-click listener that hold this
                    // view, built with 0 for the minus control and 1 for the plus control.
                    this.binding.minusControl.setOnClickListener(new StepClickListener(0, this));
                    this.binding.minusControl.setOnLongClickListener(new StepLongClickListener(0, this));
                    this.binding.plusControl.setOnClickListener(new StepClickListener(1, this));
                    this.binding.plusControl.setOnLongClickListener(new StepLongClickListener(1, this));
                    this.setHapticFeedbackEnabled(true);
                    // The initial display is 0, which matches the default minValue.
                    this.setValue(0);
                    return;
                }
            }
        }
        String resourceName = getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public final void setTextColor(int color) {
        this.binding.amount.setTextColor(color);
        View minusControl = this.binding.minusControl;
        Intrinsics.checkNotNullExpressionValue(minusControl, "binding.minusControl");
        ColorStateListHelper colorHelper = ColorStateListHelper.INSTANCE;
        minusControl.setBackgroundTintList(colorHelper.toColorStateList(color));
        ImageView plusControl = this.binding.plusControl;
        Intrinsics.checkNotNullExpressionValue(plusControl, "binding.plusControl");
        plusControl.setBackgroundTintList(colorHelper.toColorStateList(color));
    }

    // Keeps stepping the value while the control stays touched
    public static final void startRepeat(StampGiftingNumberView view, View control, int step) {
        // time's field a starts at 350 and is handed to the runnable together with action.
        w time = new w();
        time.a = 350L;
        x action = new x<>();
        action.a = null;
        // action.a is assigned the runnable, which itself receives action, so the runnable and the
        // touch listener share one holder.
        action.a = new RepeatStepRunnable(view, step, time, action);
        control.setOnTouchListener(new RepeatTouchListener(view, action));
        // The first step is posted at once, and the touch listener set on the control stays on it
        // after this call returns.
        view.mainHandler.post((Runnable) action.a);
    }
}
