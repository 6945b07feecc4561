/*
 * Shows one date line of a stamp programme as a single TextView. Based on the ordinal of the
 * item's type, y picks a string resource and either the start or end of the saving period or the
 * end of the redeem period. The date is formatted as day and month in the preferred locale and put
 * into that string; with no date the text is cleared. The row is tagged "no_divider" and spans as
 * many columns as the stamp detail column count.
 */
package nl.ah.appie.stamps.detail.items;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eldevex.albertheijn.R;

import d3.e;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import app.core.modules.domain.period.DateRange;
import app.core.modules.stamps.detail.model.StampDateInfoItem;
import app.core.modules.util.adapter.delegate.AdapterDelegate;
import app.core.modules.util.adapter.delegate.DelegateViewHolder;
import app.core.modules.util.date.DateLocaleHelper;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import kotlin.NoWhenBranchMatchedException;

public final class StampDateInfoAdapterDelegate extends AdapterDelegate {

    public static final class ViewHolder extends DelegateViewHolder.BaseViewHolder {
        public final TextView textView;

        public ViewHolder(TextView textView2) {
            super(textView2);
            Intrinsics.checkNotNullParameter(textView2, "textView");
            this.textView = textView2;
        }

        @Override
        public void y(Object obj) {
            StampDateInfoItem item = (StampDateInfoItem) obj;
            Intrinsics.checkNotNullParameter(item, "item");
            TextView textView2 = this.textView;
            Context context = textView2.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "textView.context");
            // The mapping depends on the enum's declaration order: 0 is save-from with the saving
            // start, 1 is save-until with the saving end, 2 is redeem-until with the redeem end.
            // Reordering the constants changes which text each type shows.
            int ordinal = item.type.ordinal();
            // Stays null when the chosen period or date is missing.
            String str = null;
            e eVar;
            if (ordinal != 0) {
                if (ordinal != 1) {
                    if (ordinal != 2) {
                        // Any ordinal beyond the three handled ones fails at bind time.
                        throw new NoWhenBranchMatchedException();
                    }
                    DateRange redeemPeriod = item.redeemPeriod;
                    eVar = new e<>(R.string.stamps_detail_redeem_until, redeemPeriod != null ? redeemPeriod.end : null);
                } else {
                    DateRange savingPeriod = item.savingPeriod;
                    eVar = new e<>(R.string.stamps_detail_save_until, savingPeriod != null ? savingPeriod.end : null);
                }
            } else {
                DateRange savingPeriod = item.savingPeriod;
                eVar = new e<>(R.string.stamps_detail_save_from, savingPeriod != null ? savingPeriod.start : null);
            }
            // The chosen string resource id and date are read back as a Number and a LocalDate.
            int intValue = ((Number) eVar.a_4).intValue();
            LocalDate localDate = (LocalDate) eVar.b;
            if (localDate != null) {
                DateLocaleHelper helper = DateLocaleHelper.INSTANCE;
                // "d MMMM" gives the day without a leading zero and the full month name; for
                // example, 5 March in an English locale becomes "5 March".
                DateTimeFormatter formatter = DateTimeFormatter.ofPattern("d MMMM", DateLocaleHelper.getPreferredLocale());
                Intrinsics.checkNotNullExpressionValue(formatter, "DateTimeFormatter.ofPatt\u2026arHelper.preferredLocale)");
                String formatted = formatter.format(localDate);
                Intrinsics.checkNotNullExpressionValue(formatted, "DateUtil.dayMonth.format(date)");
                // The formatted date is the only format argument of the chosen string.
                str = context.getString(intValue, new Object[]{formatted});
            }
            // A null str empties the view, so a recycled row never keeps an older date.
            textView2.setText(str);
            this.textView.setTextColor(item.textColor);
        }
    }

    public StampDateInfoAdapterDelegate() {
        super(Reflection.getOrCreateKotlinClass(StampDateInfoItem.class));
    }

    @Override
    public DelegateViewHolder createViewHolder(ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.stamp_detail_item_date, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "view");
        inflate.setTag("no_divider");
        // The layout's root must be a TextView, otherwise this cast throws.
        return new ViewHolder((TextView) inflate);
    }

    @Override
    public int getSpanSize(Resources resources, int i) {
        Intrinsics.checkNotNullParameter(resources, "resources");
        // Returns the column count, so in a grid with that many columns the row takes a full line.
        return resources.getInteger(R.integer.stamp_detail_nr_of_columns);
    }
}
