/*
 * Renders a four-step progress row for LorveZo items inside a delegate-based RecyclerView adapter.
 * onCreateViewHolder inflates the track-and-trace layout, checks each child view and wraps them in
 * a binding held by LorveZoViewHolder. bind reads the step number of the item's state, picks one
 * image per step and calls applyStepStyle to set each label's weight and colour. For UNKNOWN and
 * UNSUPPORTED states, bind instead collapses the whole row. The holder keeps the root's original
 * layout params so a collapsed row can be restored when it is rebound. areItemsTheSame matches on
 * state and areContentsTheSame on message.
 */
package nl.ah.appie.myorders.detail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.eldevex.albertheijn.R;

import app.shared.core.myorders.databinding.LorveZoComponentBinding;
import app.shared.core.orders.LorveZo;
import app.shared.core.ui.adapter.delegate.AdapterDelegate;
import app.shared.core.ui.adapter.delegate.DelegateViewHolder;
import app.shared.core.ui.typeface.TypefaceStyle;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;

public final class LorveZoAdapterDelegate extends AdapterDelegate {

    /**
     * Hands the base class the Kotlin class of LorveZo as the item type this delegate is built
     * around.
     */
    public LorveZoAdapterDelegate() {
        super(Reflection.getOrCreateKotlinClass(LorveZo.class));
    }

    /**
     * Owns one inflated binding and reuses it across binds. bind may collapse or expand the root,
     * so every change to the row goes through bind to keep the root's visibility and layout params
     * in step.
     */
    public static final class LorveZoViewHolder extends DelegateViewHolder.BaseViewHolder {
        public final LorveZoComponentBinding binding;
        /**
         * Layout params the root had right after inflation. bind puts them back after the
         * collapsing branch has swapped in 0 by 0 RecyclerView.LayoutParams.
         */
        private final ViewGroup.LayoutParams rootLayoutParams;

        public LorveZoViewHolder(LorveZoComponentBinding lorveZoComponentBinding) {
            super(lorveZoComponentBinding.root);
            Intrinsics.checkNotNullParameter(lorveZoComponentBinding, "binding");
            FrameLayout frameLayout = lorveZoComponentBinding.root;
            Intrinsics.checkNotNullExpressionValue(frameLayout, "binding.root");
            this.binding = lorveZoComponentBinding;
            // Read once here, before any bind, so it holds the inflated params rather than the
            // collapsed ones.
            this.rootLayoutParams = frameLayout.getLayoutParams();
        }

        // Reached steps are bold in the base colour, the others regular and muted.
        public final void applyStepStyle(TextView textView, boolean z) {
            TypefaceStyle typefaceStyle;
            int i;
            if (z) {
                typefaceStyle = TypefaceStyle.BOLD;
                i = R.color.ah_base;
            } else {
                typefaceStyle = TypefaceStyle.REGULAR;
                i = R.color.ah_min3;
            }
            // Typeface and colour are both resolved from the item view's context on every call;
            // nothing is cached in the holder.
            TypefaceStyle.Companion companion = TypefaceStyle.Companion;
            View view = this.itemView;
            Intrinsics.checkNotNullExpressionValue(view, "itemView");
            Context context = view.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "itemView.context");
            textView.setTypeface(companion.getTypeface(typefaceStyle, context));
            View view2 = this.itemView;
            Intrinsics.checkNotNullExpressionValue(view2, "itemView");
            textView.setTextColor(ContextCompat.getColor(view2.getContext(), i));
        }

        @Override
        public void bind(Object o) {
            LorveZo lorveZo = (LorveZo) o;
            Intrinsics.checkNotNullParameter(lorveZo, "item");
            LorveZo.State state = lorveZo.state;
            // Only states other than UNKNOWN and UNSUPPORTED draw the steps. This branch sets the
            // root back to visible and restores its layout params, so a holder that was collapsed
            // by the else branch shows again after being rebound.
            if (state != LorveZo.State.UNKNOWN && state != LorveZo.State.UNSUPPORTED) {
                this.binding.root.setVisibility(0);
                // Params are only reset when they differ by reference, so a row that was never
                // collapsed does not get a needless setLayoutParams and relayout.
                if (this.binding.root.getLayoutParams() != this.rootLayoutParams) {
                    this.binding.root.setLayoutParams(this.rootLayoutParams);
                }
                String str = lorveZo.message;
                TextView textView = this.binding.message;
                Intrinsics.checkNotNullExpressionValue(textView, "binding.elveLorMessage");
                textView.setText(str);
                TextView textView2 = this.binding.message;
                Intrinsics.checkNotNullExpressionValue(textView2, "binding.elveLorMessage");
                // The message is shown only when it is non-null and not blank (0 is VISIBLE, 8 is
                // GONE). A message of only spaces is still set as text but stays hidden.
                textView2.setVisibility(str != null && !StringsKt.isBlank(str) ? 0 : 8);
                // Images follow the step number. For step 2, image 1 is done, image 2 active, and
                // images 3 and 4 inactive. The first image is the active one only at step 1; any
                // other value picks its done image.
                this.binding.step1Image.setImageResource(state.getStep() != 1 ? R.drawable.track_and_trace_1_done : R.drawable.track_and_trace_1_active);
                this.binding.step2Image.setImageResource(state.getStep() < 2 ? R.drawable.track_and_trace_2_inactive : state.getStep() > 2 ? R.drawable.track_and_trace_2_done : R.drawable.track_and_trace_2_active);
                this.binding.step3Image.setImageResource(state.getStep() < 3 ? R.drawable.track_and_trace_3_inactive : state.getStep() > 3 ? R.drawable.track_and_trace_3_done : R.drawable.track_and_trace_3_active);
                // The fourth image has no done variant: it is inactive below 4 and active from 4
                // upward.
                this.binding.step4Image.setImageResource(state.getStep() < 4 ? R.drawable.track_and_trace_4_inactive : R.drawable.track_and_trace_4_active);
                TextView textView3 = this.binding.step1Text;
                Intrinsics.checkNotNullExpressionValue(textView3, "binding.elveLorStep1Text");
                // Labels 1 to 3 turn bold once the step has reached them. At step 2, labels 1 and
                // 2 are bold and labels 3 and 4 are regular.
                applyStepStyle(textView3, state.getStep() >= 1);
                TextView textView4 = this.binding.step2Text;
                Intrinsics.checkNotNullExpressionValue(textView4, "binding.elveLorStep2Text");
                applyStepStyle(textView4, state.getStep() >= 2);
                TextView textView5 = this.binding.step3Text;
                Intrinsics.checkNotNullExpressionValue(textView5, "binding.elveLorStep3Text");
                applyStepStyle(textView5, state.getStep() >= 3);
                TextView textView6 = this.binding.step4Text;
                Intrinsics.checkNotNullExpressionValue(textView6, "binding.elveLorStep4Text");
                // The last label uses equality rather than >=, so only a step of exactly 4 makes
                // it bold.
                applyStepStyle(textView6, state.getStep() == 4);
            } else {
                // Unknown or unsupported states collapse the row completely.
                FrameLayout frameLayout = this.binding.root;
                Intrinsics.checkNotNullExpressionValue(frameLayout, "binding.root");
                frameLayout.setVisibility(8);
                FrameLayout frameLayout2 = this.binding.root;
                Intrinsics.checkNotNullExpressionValue(frameLayout2, "binding.root");
                // Replacing the params with 0 by 0 RecyclerView.LayoutParams gives the row no size
                // as well as hiding it. The saved rootLayoutParams let the other branch undo this
                // when the holder is rebound.
                frameLayout2.setLayoutParams(new RecyclerView.LayoutParams(0, 0));
            }
        }
    }

    /**
     * Contents match when the messages are equal. Intrinsics.areEqual is a null-safe equals, so
     * two null messages also match. State is left to areItemsTheSame, which already requires it to
     * be equal.
     */
    @Override
    public boolean areContentsTheSame(Object lorveZo, Object lorveZo2) {
        LorveZo lorveZo3 = (LorveZo) lorveZo;
        LorveZo lorveZo4 = (LorveZo) lorveZo2;
        Intrinsics.checkNotNullParameter(lorveZo3, "oldItem");
        Intrinsics.checkNotNullParameter(lorveZo4, "newItem");
        return Intrinsics.areEqual(lorveZo3.message, lorveZo4.message);
    }

    /**
     * Two items count as the same item when their state is the same enum constant. The message
     * plays no part here, so a new message on the same state shows up only through
     * areContentsTheSame.
     */
    @Override
    public boolean areItemsTheSame(Object lorveZo, Object lorveZo2) {
        LorveZo lorveZo3 = (LorveZo) lorveZo;
        LorveZo lorveZo4 = (LorveZo) lorveZo2;
        Intrinsics.checkNotNullParameter(lorveZo3, "oldItem");
        Intrinsics.checkNotNullParameter(lorveZo4, "newItem");
        return lorveZo3.state == lorveZo4.state;
    }

    /**
     * Inflates without attaching to the parent, then looks up each child by id in layout order. i
     * always holds the id being checked, so the exception at the end names the first view that was
     * not found. The root is tagged "no_divider" before the holder is built.
     */
    @Override
    public DelegateViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.track_and_trace_component, viewGroup, false);
        int i = R.id.track_trace_message;
        TextView textView = (TextView) inflate.findViewById(R.id.track_trace_message);
        if (textView != null) {
            i = R.id.track_trace_step_1_image;
            ImageView imageView = (ImageView) inflate.findViewById(R.id.track_trace_step_1_image);
            if (imageView != null) {
                i = R.id.track_trace_step_1_text;
                TextView textView2 = (TextView) inflate.findViewById(R.id.track_trace_step_1_text);
                if (textView2 != null) {
                    i = R.id.track_trace_step_2_image;
                    ImageView imageView2 = (ImageView) inflate.findViewById(R.id.track_trace_step_2_image);
                    if (imageView2 != null) {
                        i = R.id.track_trace_step_2_text;
                        TextView textView3 = (TextView) inflate.findViewById(R.id.track_trace_step_2_text);
                        if (textView3 != null) {
                            i = R.id.track_trace_step_3_image;
                            ImageView imageView3 = (ImageView) inflate.findViewById(R.id.track_trace_step_3_image);
                            if (imageView3 != null) {
                                i = R.id.track_trace_step_3_text;
                                TextView textView4 = (TextView) inflate.findViewById(R.id.track_trace_step_3_text);
                                if (textView4 != null) {
                                    i = R.id.track_trace_step_4_image;
                                    ImageView imageView4 = (ImageView) inflate.findViewById(R.id.track_trace_step_4_image);
                                    if (imageView4 != null) {
                                        i = R.id.track_trace_step_4_text;
                                        TextView textView5 = (TextView) inflate.findViewById(R.id.track_trace_step_4_text);
                                        if (textView5 != null) {
                                            LorveZoComponentBinding lorveZoComponentBinding = new LorveZoComponentBinding((FrameLayout) inflate, textView, imageView, textView2, imageView2, textView3, imageView3, textView4, imageView4, textView5);
                                            Intrinsics.checkNotNullExpressionValue(lorveZoComponentBinding, "LorveZoComponentBi….context), parent, false)");
                                            FrameLayout frameLayout = lorveZoComponentBinding.root;
                                            Intrinsics.checkNotNullExpressionValue(frameLayout, "binding.root");
                                            frameLayout.setTag("no_divider");
                                            return new LorveZoViewHolder(lorveZoComponentBinding);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the id kept in i into a
        // readable name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }
}
