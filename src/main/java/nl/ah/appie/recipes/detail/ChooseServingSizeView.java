/*
 * A compound view that inflates a minus control, a plus control and a label, and keeps a serving
 * size clamped to the range given by its Specs. Each control gets a ControlClickListener built
 * from this view and an index. setServingSize is the one path that changes the size: it clamps the
 * value, rebuilds the label text from the Specs type, tells the listener the old and new values,
 * and then enables each control only if one more step stays in range. specs must be assigned
 * before setServingSize is first called, because it is read with no null check.
 */
package nl.ah.appie.recipes.detail;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldevex.albertheijn.R;

import f.a.a.t.ServingSizeType;
import f.a.a.t.i.ChooseServingSizeBinding;

import java.util.Objects;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import unnamed.ControlClickListener;

/*
 Couples two buttons (and a label displaying the number) for choosing a certain size, like
 the amount of people that the user adapts a recipe to.
 */
public final class ChooseServingSizeView extends LinearLayout {
    public Specs specs;
    /**
     * Starts at 0, which setServingSize treats as having no earlier value when deciding whether to
     * announce a change.
     */
    public int servingSize;
    /**
     * May be null; when set, it is called with (old, new) after every change that passes the
     * equality check.
     */
    public Function2<? super Integer, ? super Integer, Unit> sizeChangeListener;
    public final ChooseServingSizeBinding binding;

    public ChooseServingSizeView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);

        LayoutInflater.from(context).inflate(R.layout.choose_serving_size, this);
        binding = ChooseServingSizeBinding.bind(this);

        // Index 0 goes to the minus control and index 1 to the plus control.
        binding.minusControl.setOnClickListener(
            new ControlClickListener(0, this));
        binding.plusControl.setOnClickListener(
            new ControlClickListener(1, this));
    }

    public Specs getSpecs() {
        return specs;
    }

    public void setSpecs(Specs specs) {
        this.specs = specs;
    }

    public int getServingSize() {
        return servingSize;
    }

    /**
     * The check compares against the requested value, not the clamped one. With max 10 and size
     * 10, a request of 12 still rebuilds the label and calls the listener with (10, 10). A request
     * of 0 with min 1 sets the size to 1.
     */
    public void setServingSize(int requestedServingSize) {
        int oldServingSize = servingSize;
        if (oldServingSize != requestedServingSize) {
            int newServingSize;
            int min = this.specs.min;
            if (requestedServingSize < min) {
                newServingSize = min;
            } else {
                int max = this.specs.max;
                if (requestedServingSize > max) {
                    newServingSize = max;
                } else {
                    newServingSize = requestedServingSize;
                }
            }
            servingSize = newServingSize;

            TextView label = binding.label;

            // The label becomes a polite live region only once a real change follows an earlier
            // value, so the first value set is not announced. Once set, the live region stays set.
            if (oldServingSize != 0 && oldServingSize != newServingSize) {
                label.setAccessibilityLiveRegion(View.ACCESSIBILITY_LIVE_REGION_POLITE);
            }

            String labelText;
            Context context = label.getContext();
            int number = servingSize;
            String type = specs.type;
            Resources resources = context.getResources();
            // Ordinal 0 uses the persons plurals and ordinal 1 the pieces plurals. Ordinal 2 puts
            // the raw type text after the number, so 4 with type "x" gives "4 x".
            int ordinal = ServingSizeType.fromString(type).ordinal();
            if (ordinal == 0) {
                labelText = resources.getQuantityString(R.plurals.recipe_quantity_persons, number, number);
            } else if (ordinal == 1) {
                labelText = resources.getQuantityString(R.plurals.recipe_quantity_pieces, number, number);
            } else if (ordinal == 2) {
                labelText = number + " " + type;
            } else {
                throw new NoWhenBranchMatchedException();
            }

            label.setText(labelText);

            Function2<? super Integer, ? super Integer, Unit> changeListener = sizeChangeListener;
            if (changeListener != null) {
                changeListener.invoke(oldServingSize, servingSize);
            }

            // With min 1, max 10, step 1 and size 1, minus is disabled (0 < 1) and plus is enabled
            // (2 <= 10).
            binding.minusControl.setEnabled(servingSize - specs.step >= specs.min);
            binding.plusControl.setEnabled(servingSize + specs.step <= specs.max);
        }
    }

    @SuppressWarnings("unchecked")
    public Function2<Integer, Integer, Unit> getSizeChangeListener() {
        return (Function2<Integer, Integer, Unit>) sizeChangeListener;
    }

    public void setSizeChangeListener(Function2<? super Integer, ? super Integer, Unit> p) {
        sizeChangeListener = p;
    }

    /**
     * An immutable value object. Equality compares all four fields, and a null type is handled
     * through Objects.equals.
     */
    public static final class Specs {
        public final int min;
        public final int max;
        public final int step;
        public final String type;

        public Specs(int min, int max, int step, String type) {
            this.min = min;
            this.max = max;
            this.step = step;
            this.type = type;
        }

        @Override
        public boolean equals(Object o) {
            if (this != o) {
                if (o instanceof Specs) {
                    Specs other = (Specs) o;
                    if (min == other.min && max == other.max && step == other.step
                            && Objects.equals(type, other.type)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Combines the fields with the usual multiplier of 31; a null type adds 0.
            int result = ((min * 31 + max) * 31 + step) * 31;
            return result + (type != null ? type.hashCode() : 0);
        }

        @Override
        public String toString() {
            return "Specs(min=" + min + ", max=" + max + ", step=" + step + ", type=" + type + ")";
        }
    }
}
