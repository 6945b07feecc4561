/*
 * Renders a three-step progress row for LorveZoPup items in a delegate-based RecyclerView adapter.
 * onCreateViewHolder inflates the pickup track-and-trace layout and builds a binding from seven
 * child views, which LorveZoPUPViewHolder reuses on every bind. bind sets the message, picks each
 * step image from the state's step number and styles each label through applyStepStyle. Unlike the
 * four-step row, no state hides this row, so the holder keeps no saved layout params.
 * areItemsTheSame matches on state and areContentsTheSame on message.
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

import com.eldevex.albertheijn.R;

import app.shared.core.myorders.databinding.LorveZoPupComponentBinding;
import app.shared.core.orders.LorveZoPup;
import app.shared.core.ui.adapter.delegate.AdapterDelegate;
import app.shared.core.ui.adapter.delegate.DelegateViewHolder;
import app.shared.core.ui.typeface.TypefaceStyle;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;

public final class LorveZoPUPAdapterDelegate extends AdapterDelegate {

    public LorveZoPUPAdapterDelegate() {
        // Hands the base class the Kotlin class of LorveZoPup as this delegate's item type.
        super(Reflection.getOrCreateKotlinClass(LorveZoPup.class));
    }

    public static final class LorveZoPUPViewHolder extends DelegateViewHolder.BaseViewHolder {
        /**
         * The inflated views. bind writes to every one of them on each call, so a recycled holder
         * carries nothing over from its previous item.
         */
        public final LorveZoPupComponentBinding binding;

        public LorveZoPUPViewHolder(LorveZoPupComponentBinding lorveZoPupComponentBinding) {
            super(lorveZoPupComponentBinding.root);
            Intrinsics.checkNotNullParameter(lorveZoPupComponentBinding, "binding");
            FrameLayout frameLayout = lorveZoPupComponentBinding.root;
            Intrinsics.checkNotNullExpressionValue(frameLayout, "binding.root");
            this.binding = lorveZoPupComponentBinding;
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
            // Typeface and colour are looked up from the item view's context on every call;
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
        public void bind(Object lorveZoPup) {
            LorveZoPup lorveZoPup2 = (LorveZoPup) lorveZoPup;
            Intrinsics.checkNotNullParameter(lorveZoPup2, "item");
            String str = lorveZoPup2.message;
            TextView textView = this.binding.message;
            Intrinsics.checkNotNullExpressionValue(textView, "binding.elveLorPupMessage");
            textView.setText(str);
            boolean z = true;
            TextView textView2 = this.binding.message;
            Intrinsics.checkNotNullExpressionValue(textView2, "binding.elveLorPupMessage");
            // A null message counts as blank. The text view is therefore hidden (8 is GONE) unless
            // the message has a non-whitespace character, though the text is still set first.
            textView2.setVisibility(!(str != null ? StringsKt.isBlank(str) : true) ? 0 : 8);
            LorveZoPup.State state = lorveZoPup2.state;
            // Image 1 is current at step 0 or 1 and active beyond that. Image 2 is inactive below
            // 2, current at 2 and active above 2. Image 3 is inactive below 3 and current from 3
            // on. For step 2 that gives active, current, inactive.
            int step = state.getStep();
            int i = (step == 0 || step == 1) ? R.drawable.track_and_trace_pup_step_1_current : R.drawable.track_and_trace_pup_step_1_active;
            this.binding.step1Image.setImageResource(i);
            this.binding.step2Image.setImageResource(state.getStep() < 2 ? R.drawable.track_and_trace_pup_step_2_inactive : state.getStep() == 2 ? R.drawable.track_and_trace_pup_step_2_current : R.drawable.track_and_trace_pup_step_2_active);
            this.binding.step3Image.setImageResource(state.getStep() < 3 ? R.drawable.track_and_trace_pup_step_3_inactive : R.drawable.track_and_trace_pup_step_3_current);
            TextView textView3 = this.binding.step1Text;
            Intrinsics.checkNotNullExpressionValue(textView3, "binding.elveLorPupStep1Text");
            // The first label is bold at every step, including step 0.
            applyStepStyle(textView3, true);
            TextView textView4 = this.binding.step2Text;
            Intrinsics.checkNotNullExpressionValue(textView4, "binding.elveLorPupStep2Text");
            // Label 2 turns bold from step 2, so at step 2 labels 1 and 2 are bold and label 3
            // stays regular.
            applyStepStyle(textView4, state.getStep() >= 2);
            TextView textView5 = this.binding.step3Text;
            Intrinsics.checkNotNullExpressionValue(textView5, "binding.elveLorPupStep3Text");
            // z starts as true and is cleared below step 3, which gives the same result as testing
            // step >= 3.
            if (state.getStep() < 3) {
                z = false;
            }
            applyStepStyle(textView5, z);
        }
    }

    /**
     * Contents match on the message alone, compared null-safely. Equal state is already required
     * by areItemsTheSame.
     */
    @Override
    public boolean areContentsTheSame(Object lorveZoPup, Object lorveZoPup2) {
        LorveZoPup lorveZoPup3 = (LorveZoPup) lorveZoPup;
        LorveZoPup lorveZoPup4 = (LorveZoPup) lorveZoPup2;
        Intrinsics.checkNotNullParameter(lorveZoPup3, "oldItem");
        Intrinsics.checkNotNullParameter(lorveZoPup4, "newItem");
        return Intrinsics.areEqual(lorveZoPup3.message, lorveZoPup4.message);
    }

    /**
     * The same item means the same state constant. Two items with equal states but different
     * messages count as one item whose contents changed.
     */
    @Override
    public boolean areItemsTheSame(Object lorveZoPup, Object lorveZoPup2) {
        LorveZoPup lorveZoPup3 = (LorveZoPup) lorveZoPup;
        LorveZoPup lorveZoPup4 = (LorveZoPup) lorveZoPup2;
        Intrinsics.checkNotNullParameter(lorveZoPup3, "oldItem");
        Intrinsics.checkNotNullParameter(lorveZoPup4, "newItem");
        return lorveZoPup3.state == lorveZoPup4.state;
    }

    /**
     * Looks up the seven children in layout order, keeping the current id in i so the exception
     * can name a missing view. The root gets the "no_divider" tag once at creation, and bind never
     * changes it.
     */
    @Override
    public DelegateViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.track_and_trace_pup_component, viewGroup, false);
        int i = R.id.track_trace_pup_message;
        TextView textView = (TextView) inflate.findViewById(R.id.track_trace_pup_message);
        if (textView != null) {
            i = R.id.track_trace_pup_step_1_image;
            ImageView imageView = (ImageView) inflate.findViewById(R.id.track_trace_pup_step_1_image);
            if (imageView != null) {
                i = R.id.track_trace_pup_step_1_text;
                TextView textView2 = (TextView) inflate.findViewById(R.id.track_trace_pup_step_1_text);
                if (textView2 != null) {
                    i = R.id.track_trace_pup_step_2_image;
                    ImageView imageView2 = (ImageView) inflate.findViewById(R.id.track_trace_pup_step_2_image);
                    if (imageView2 != null) {
                        i = R.id.track_trace_pup_step_2_text;
                        TextView textView3 = (TextView) inflate.findViewById(R.id.track_trace_pup_step_2_text);
                        if (textView3 != null) {
                            i = R.id.track_trace_pup_step_3_image;
                            ImageView imageView3 = (ImageView) inflate.findViewById(R.id.track_trace_pup_step_3_image);
                            if (imageView3 != null) {
                                i = R.id.track_trace_pup_step_3_text;
                                TextView textView4 = (TextView) inflate.findViewById(R.id.track_trace_pup_step_3_text);
                                if (textView4 != null) {
                                    LorveZoPupComponentBinding lorveZoPupComponentBinding = new LorveZoPupComponentBinding((FrameLayout) inflate, textView, imageView, textView2, imageView2, textView3, imageView3, textView4);
                                    Intrinsics.checkNotNullExpressionValue(lorveZoPupComponentBinding, "LorveZoPupComponen….context), parent, false)");
                                    FrameLayout frameLayout = lorveZoPupComponentBinding.root;
                                    Intrinsics.checkNotNullExpressionValue(frameLayout, "binding.root");
                                    frameLayout.setTag("no_divider");
                                    return new LorveZoPUPViewHolder(lorveZoPupComponentBinding);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only reached when some lookup returned null; the message carries the resource name of
        // that id.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }
}
