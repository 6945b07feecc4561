/*
 * An abstract tooltip view that a subclass fills with children, shown over a full-size overlay in
 * a container near its anchor. The constructor sets a default dark rounded background and calls
 * the subclass hooks in order: children, constraints, close handlers, then padding. These hooks
 * run from the base constructor, before the subclass's own field initializers. showTooltip posts
 * show on the anchor after a delay. show measures the anchor within the container, adds the
 * overlay and then the tooltip, and starts the animator. dismiss takes the overlay off at once and
 * removes the tooltip when the hide animation ends. The showing flag keeps show and dismiss from
 * running twice.
 */
package app.ui.tooltip;

import com.eldevex.albertheijn.R;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Base of the View tooltips: the subclass builds its children once, and the view is shown in the
 * container next to its anchor, above or below it, over a full-size overlay that dismisses it on a touch.
 */
public abstract class TooltipView extends ConstraintLayout implements TooltipController {
    public boolean showing;
    /**
     * A new overlay is made on each show; it is public so TooltipBuilder can remove its touch
     * listener.
     */
    public View overlayView;

    private TextView textView;
    /**
     * textViewId stays null until setTextViewId is called, so getTargetViewId may return null.
     */
    private Integer textViewId;
    private View anchorView;
    private ViewGroup tooltipContainerView;
    private TooltipPosition position = TooltipPosition.BOTTOM;
    private boolean scrollWithParent;
    private boolean blockOutsideClick;
    private final TooltipAnimator animator = new FadeTooltipAnimator();
    private Function1<TooltipState, Unit> tooltipCloseListener;
    private Function0<Unit> listenerDisplay;
    private Function0<Unit> listenerHide;

    public TooltipView(Context context) {
        super(context);
        GradientDrawable background = new GradientDrawable();
        background.setColor(ContextCompat.getColor(context, R.color.biBlueDarkGrey));
        background.setCornerRadius(getResources().getDimension(R.dimen.tooltip_radius));
        // This is only a default: TooltipBuilder replaces the background.
        setBackground(background);
        setupChildViews();
        setupConstraints();
        setupChildViewCloseHandlers();
        int h = getResources().getDimensionPixelSize(R.dimen.tooltip_padding_h);
        int v = getResources().getDimensionPixelSize(R.dimen.tooltip_padding_v);
        // The subclass receives this default padding here, and may receive new values later, for
        // example from TooltipBuilder.
        setChildViewsPadding(h, v, h, v);
    }

    public abstract void setupChildViews();

    public abstract void setupConstraints();

    public abstract void setupChildViewCloseHandlers();

    public abstract void setChildViewsPadding(int start, int top, int end, int bottom);

    public TextView getTextView() {
        return textView;
    }

    public void setTextView(TextView textView) {
        this.textView = textView;
    }

    public void setTextViewId(int id) {
        this.textViewId = id;
    }

    /** The child that takes accessibility focus once the tooltip is shown. */
    public Integer getTargetViewId() {
        return textViewId;
    }

    public void setAnchorView(View anchorView) {
        this.anchorView = anchorView;
    }

    public ViewGroup getTooltipContainerView() {
        return tooltipContainerView;
    }

    public void setTooltipContainerView(ViewGroup tooltipContainerView) {
        this.tooltipContainerView = tooltipContainerView;
    }

    public void setPosition(TooltipPosition position) {
        this.position = position;
    }

    public void setScrollWithParent(boolean scrollWithParent) {
        this.scrollWithParent = scrollWithParent;
    }

    public void setBlockOutsideClick(boolean blockOutsideClick) {
        this.blockOutsideClick = blockOutsideClick;
    }

    public Function1<TooltipState, Unit> getTooltipCloseListener() {
        return tooltipCloseListener;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void setTooltipCloseListener(Function1<? super TooltipState, Unit> listener) {
        // A listener that accepts any supertype of TooltipState also accepts a TooltipState, so
        // the cast only narrows the declared type.
        this.tooltipCloseListener = (Function1<TooltipState, Unit>) listener;
    }

    @Override
    public void setTooltipShownListener(Function1<? super Boolean, Unit> listener) {
        // The single Boolean listener is split into two no-argument callbacks: true for shown,
        // false for hidden.
        listenerDisplay = () -> listener.invoke(true);
        listenerHide = () -> listener.invoke(false);
    }

    public Function0<Unit> getListenerDisplay() {
        return listenerDisplay;
    }

    public Function0<Unit> getListenerHide() {
        return listenerHide;
    }

    @Override
    public void showTooltip(long delayMs, LifecycleOwner activity, boolean isFocusable) {
        setFocusable(isFocusable);
        anchorView.postDelayed(() -> {
            // The lifecycle is checked when the delay ends, not when it is scheduled. If the owner
            // has dropped below STARTED by then, the tooltip is skipped and not retried.
            if (activity.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                show();
            }
        }, delayMs);
    }

    @Override
    public void setTooltipsEnabled(boolean enabled) {
        // Only disabling acts; enabling leaves a hidden tooltip hidden.
        if (!enabled) {
            dismiss();
        }
    }

    /** Adds the overlay and the tooltip to the container and fades the tooltip in next to the anchor. */
    public void show() {
        // The anchor and container must be set first. Otherwise show returns without setting
        // showing.
        if (showing || anchorView == null || tooltipContainerView == null) {
            return;
        }
        int[] anchorLocation = new int[2];
        int[] containerLocation = new int[2];
        anchorView.getLocationInWindow(anchorLocation);
        tooltipContainerView.getLocationInWindow(containerLocation);
        // The anchor is placed in container coordinates: an anchor at window (120, 300) in a
        // container at (0, 100) gives left 120, top 200. This rect is captured once, and the
        // layout listener keeps it.
        int left = anchorLocation[0] - containerLocation[0];
        int top = anchorLocation[1] - containerLocation[1];
        Rect anchorRect = new Rect(left, top, left + anchorView.getWidth(), top + anchorView.getHeight());

        overlayView = new View(getContext());
        overlayView.setClickable(blockOutsideClick);
        overlayView.setOnTouchListener(new TooltipOverlayTouchListener(this));
        // The overlay goes in before the tooltip, so the tooltip is drawn above it.
        tooltipContainerView.addView(overlayView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The listener is registered before addView, so it sees the tooltip's first layout.
        addOnLayoutChangeListener(new TooltipLayoutListener(this, anchorRect));
        tooltipContainerView.addView(this, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // showing is set before the animation, so a second show during fade-in does nothing.
        showing = true;
        animator.show(this, new TooltipShowListener(this));
    }

    /** Closes the tooltip, as {@link #dismiss()} does. */
    public void dismissTooltip() {
        dismiss();
    }

    /** Fades the tooltip out and takes it and its overlay off the container. */
    public void dismiss() {
        if (!showing) {
            return;
        }
        // showing is cleared and the overlay removed at once, so a repeat dismiss does nothing and
        // the overlay is off the container during fade-out.
        showing = false;
        if (overlayView != null && tooltipContainerView != null) {
            tooltipContainerView.removeView(overlayView);
        }
        animator.hide(this, new TooltipHideListener(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                // The parent is checked, since the view may already be detached when the animation
                // ends.
                if (getParent() instanceof ViewGroup) {
                    ((ViewGroup) getParent()).removeView(TooltipView.this);
                }
            }
        }, this));
    }

    public void updatePosition(Rect anchorRect) {
        // This needs the container to be set, because its width bounds x.
        positionTooltip(this, anchorRect, tooltipContainerView.getWidth());
    }

    /** Centres the tooltip on the anchor within the container's width, below or above the anchor. */
    public static void positionTooltip(TooltipView tooltip, Rect anchorRect, int containerWidth) {
        int width = tooltip.getWidth();
        // x is the anchor's centre less half the width, clamped to [0, containerWidth - width].
        // For centerX 300, width 200 and container 360: 200 becomes 160. If the tooltip is wider
        // than the container, 0 wins.
        int x = Math.max(0, Math.min(anchorRect.centerX() - width / 2, containerWidth - width));
        // BOTTOM puts the tooltip right at the anchor's bottom edge, with no gap; TOP puts it its
        // own height above the anchor's top.
        int y = tooltip.position == TooltipPosition.TOP ? anchorRect.top - tooltip.getHeight() : anchorRect.bottom;
        tooltip.setX(x);
        tooltip.setY(y);
    }
}
