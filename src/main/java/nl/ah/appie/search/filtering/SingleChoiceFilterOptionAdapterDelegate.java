/*
 * Shows search filter options as single-choice rows, each with a name, a count and a check icon
 * for the selected one. The delegate keeps one shared set of selected ids, keyed by each holder's
 * e() value: setSelection replaces it, y reads it on every bind, and B adds to it when a selected
 * state is restored. Each ViewHolder mirrors its row's state in its selected flag, which C packs
 * into a SelectionState parcel and B unpacks again. bindSelection is the single place that turns a
 * boolean into the visible check icon and bold or regular text.
 */
package nl.ah.appie.search.filtering;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.eldevex.albertheijn.R;

import d3.l.g;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import app.core.modules.features.search.databinding.SearchFilterSingleChoiceItemBinding;
import app.core.modules.search.filter.Selectable;
import app.core.modules.search.filter.SingleChoiceOptionClickListener;
import app.core.modules.search.filter.model.FilterOptionItem;
import app.core.modules.util.adapter.delegate.AdapterDelegate;
import app.core.modules.util.adapter.delegate.DelegateViewHolder;
import app.core.modules.util.font.FontStyle;

import java.util.LinkedHashSet;
import java.util.Set;

import nl.ah.appie.util.views.text.TextWithCountView;


public final class SingleChoiceFilterOptionAdapterDelegate extends AdapterDelegate implements Selectable {
    /**
     * Callback taking two integer sets, handed in at construction and kept as a public field.
     */
    public final Function2<Set<Integer>, Set<Integer>, kotlin.Unit> onSelectionChanged;
    /**
     * Shared by every holder of this delegate and starts as an empty LinkedHashSet, so ids keep
     * their insertion order. It is read again on each bind, so a replacement here shows up only
     * after rows are rebound.
     */
    public Set<Integer> selectedIds;

    public final class ViewHolder extends DelegateViewHolder {
        public final SearchFilterSingleChoiceItemBinding binding;
        /**
         * Holds the value last passed to bindSelection, so it always matches what the row
         * currently shows.
         */
        public boolean selected;

        public ViewHolder(SearchFilterSingleChoiceItemBinding binding) {
            super(binding.root);
            Intrinsics.checkNotNullParameter(binding, "binding");
            Intrinsics.checkNotNullExpressionValue(binding.root, "binding.root");
            this.binding = binding;
        }

        @Override
        public Parcelable C() {
            // Captures only the selected flag; name and count are rebuilt from the item on the
            // next bind.
            return new SelectionState(this.selected);
        }

        @Override
        public void B(Parcelable parcelable) {
            Intrinsics.checkNotNullParameter(parcelable, "state");
            // A parcel of any other type becomes null and is ignored, so the row keeps whatever it
            // already shows.
            SelectionState selectionState = (SelectionState) (!(parcelable instanceof SelectionState) ? null : parcelable);
            if (selectionState != null) {
                bindSelection(selectionState.isSelected);
                // Runs after bindSelection, so selected now equals the restored flag. Only a
                // selected state adds its id; restoring an unselected state leaves an id already
                // in the set where it is.
                if (this.selected) {
                    SingleChoiceFilterOptionAdapterDelegate.this.selectedIds.add(Integer.valueOf(e()));
                }
            }
        }

        public final void bindSelection(boolean isSelected) {
            this.selected = isSelected;
            ImageView imageView = this.binding.icCheck;
            Intrinsics.checkNotNullExpressionValue(imageView, "binding.icCheck");
            // 0 and 8 are View.VISIBLE and View.GONE, so an unselected row takes no space for the
            // icon.
            imageView.setVisibility(isSelected ? 0 : 8);
            TextWithCountView textWithCountView = this.binding.nameAndAmountSingle;
            Intrinsics.checkNotNullExpressionValue(textWithCountView, "binding.nameAndAmountSingle");
            // The same typeface goes to both the text and the count view, so a selected row shows
            // bold name and bold count together.
            FontStyle fontStyle = this.selected ? FontStyle.BOLD : FontStyle.REGULAR;
            FontStyle.Companion companion = FontStyle.Companion;
            Context context = textWithCountView.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "this.context");
            Typeface typeface = companion.getTypeface(fontStyle, context);
            textWithCountView.getTextView().setTypeface(typeface);
            textWithCountView.getCountView().setTypeface(typeface);
        }

        @Override
        public void y(Object obj) {
            FilterOptionItem filterOptionItem = (FilterOptionItem) obj;
            Intrinsics.checkNotNullParameter(filterOptionItem, "item");
            // Selection comes from the shared id set and not from the item, so the row shows what
            // setSelection or a restore last stored.
            bindSelection(SingleChoiceFilterOptionAdapterDelegate.this.selectedIds.contains(Integer.valueOf(e())));
            TextWithCountView textWithCountView = this.binding.nameAndAmountSingle;
            textWithCountView.setText(filterOptionItem.option.name);
            Integer num = filterOptionItem.option.count;
            // A missing count is shown as 0.
            textWithCountView.setCount(num != null ? num.intValue() : 0);
            // Each bind installs a new listener that wraps this holder, replacing the one from the
            // view's previous bind.
            this.binding.root.setOnClickListener(new SingleChoiceOptionClickListener(this));
        }
    }

    public SingleChoiceFilterOptionAdapterDelegate(Function2<? super Set<Integer>, ? super Set<Integer>, kotlin.Unit> onSelectionChanged) {
        super(Reflection.getOrCreateKotlinClass(FilterOptionItem.class));
        Intrinsics.checkNotNullParameter(onSelectionChanged, "onSelectionChanged");
        // The wildcard-typed callback is cast to the exact field type. Kotlin function generics
        // are erased, so the cast has no runtime check.
        this.onSelectionChanged = (Function2<Set<Integer>, Set<Integer>, kotlin.Unit>) (Function2) onSelectionChanged;
        this.selectedIds = new LinkedHashSet();
    }

    @Override
    public void setSelection(Set<Integer> set) {
        Intrinsics.checkNotNullParameter(set, "newSelection");
        // Swaps the whole set reference for g.f0's result on the new selection. Visible rows
        // change only when they are bound again.
        this.selectedIds = g.f0(set);
    }

    @Override
    public DelegateViewHolder createViewHolder(ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // attachToRoot is false so the RecyclerView can attach the row itself later.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.search_filter_single_choice_item, viewGroup, false);
        // i always holds the id currently being looked up. If ic_check is found but
        // name_and_amount_single is not, i is name_and_amount_single when the exception below is
        // built.
        int i = R.id.ic_check;
        ImageView imageView = (ImageView) view.findViewById(R.id.ic_check);
        if (imageView != null) {
            i = R.id.name_and_amount_single;
            TextWithCountView textWithCountView = (TextWithCountView) view.findViewById(R.id.name_and_amount_single);
            if (textWithCountView != null) {
                SearchFilterSingleChoiceItemBinding binding = new SearchFilterSingleChoiceItemBinding((LinearLayout) view, imageView, textWithCountView);
                Intrinsics.checkNotNullExpressionValue(binding, "SearchFilterSingleChoice…(context), parent, false)");
                return new ViewHolder(binding);
            }
        }
        String resourceName = view.getResources().getResourceName(i);
        // Fails fast with the resource name of the first required view the inflated layout lacks.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Parcelable holder for one row's selected flag, as produced by C and consumed by B.
     */
    public static final class SelectionState implements Parcelable {
        public static final Parcelable.Creator<SelectionState> CREATOR = new StateCreator();
        public final boolean isSelected;

        public SelectionState(boolean isSelected) {
            this.isSelected = isSelected;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public boolean equals(Object obj) {
            // Equal when it is the same instance or both flags match.
            if (this != obj) {
                if (obj instanceof SelectionState) {
                    SelectionState selectionState = (SelectionState) obj;
                    if (this.isSelected == selectionState.isSelected) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            boolean z = this.isSelected;
            // Hash is 1 or 0 from the flag, so equal states always hash alike.
            return z ? 1 : 0;
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder("State(isSelected=");
            sb.append(this.isSelected);
            sb.append(")");
            return sb.toString();
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // The boolean is written as the int 1 or 0. createFromParcel reads it back with the
            // same single readInt, so both sides must change together.
            parcel.writeInt(this.isSelected ? 1 : 0);
        }

        public static final class StateCreator implements Parcelable.Creator<SelectionState> {

            @Override
            public SelectionState[] newArray(int i) {
                return new SelectionState[i];
            }

            @Override
            public SelectionState createFromParcel(Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "in");
                // Any nonzero int reads back as selected.
                return new SelectionState(parcel.readInt() != 0);
            }
        }
    }
}
