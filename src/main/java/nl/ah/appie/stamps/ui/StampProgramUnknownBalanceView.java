/*
 * Builds a card view holding an icon, a title and a subtitle. The constructor inflates the layout
 * into this CardView, finds the three children, then sets the content padding, the corner radius
 * and a background tint from resources. Its content description is the title and subtitle text
 * joined by a newline.
 */
package nl.ah.appie.stamps.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.main.core.stampsview.databinding.StampViewUnknownBalanceCardBinding;

import com.eldevex.albertheijn.R;

import kotlin.jvm.internal.Intrinsics;

import z2.e.c.a;
import z2.e.c.b;
import z2.e.c.c;
import z2.i.d.c.h;

public final class StampProgramUnknownBalanceView extends CardView {
    public final StampViewUnknownBalanceCardBinding binding;

    public StampProgramUnknownBalanceView(Context context, AttributeSet attr) {
        super(context, attr, 0);
        Intrinsics.checkNotNullParameter(context, "context");

        LayoutInflater.from(context).inflate(R.layout.stamp_view_unknown_balance_card, this);
        // missingId follows the lookup order icon, subtitle, title; the icon id comes from a
        // different R class than the other two, so the layout must use that same id for the first
        // lookup to succeed.
        int missingId = com.appsflyer.R.id.icon;
        ImageView iconView = (ImageView) findViewById(com.appsflyer.R.id.icon);
        if (iconView != null) {
            missingId = R.id.unknown_balance_subtitle;
            TextView subtitleView = (TextView) findViewById(R.id.unknown_balance_subtitle);
            if (subtitleView != null) {
                missingId = R.id.unknown_balance_title;
                TextView titleView = (TextView) findViewById(R.id.unknown_balance_title);
                if (titleView != null) {
                    StampViewUnknownBalanceCardBinding cardBinding =
                            new StampViewUnknownBalanceCardBinding(this, iconView, subtitleView, titleView);
                    Intrinsics.checkNotNullExpressionValue(cardBinding, "StampViewUnknownBalanceC\u2026ater.from(context), this)");
                    this.binding = cardBinding;
                    // The spacing_2x dimension in pixels is applied to all four sides.
                    int cardPadding = this.getResources().getDimensionPixelSize(R.dimen.spacing_2x);
                    this.e.set(cardPadding, cardPadding, cardPadding, cardPadding);
                    // Lets the card implementation pick up the new content padding
                    c cardImpl = CardView.i;
                    b cardDelegate = this.g_3;
                    ((a) cardImpl).c(cardDelegate);
                    // getDimensionPixelSize rounds the corner radius to whole pixels before it is
                    // passed to setRadius.
                    this.setRadius(this.getResources().getDimensionPixelSize(R.dimen.card_corner_radius));
                    this.getBackground().setTint(h.a(this.getResources(), R.color.salmiak_min4, null));
                    // The description is built from the texts the layout holds at construction, so
                    // later changes to the title or subtitle do not update it.
                    StringBuilder builder = new StringBuilder();
                    TextView titleText = this.binding.unknownBalanceTitle;
                    Intrinsics.checkNotNullExpressionValue(titleText, "binding.unknownBalanceTitle");
                    StringBuilder titleLine = builder.append(titleText.getText()).append('\n');
                    TextView subtitleText = this.binding.unknownBalanceSubtitle;
                    Intrinsics.checkNotNullExpressionValue(subtitleText, "binding.unknownBalanceSubtitle");
                    this.setContentDescription(titleLine.append(subtitleText.getText()).toString());
                    return;
                }
            }
        }
        String resourceName = getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
