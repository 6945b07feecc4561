/*
 * Adapter delegate that displays CardIssuerItem entries. It gives each row one span. It builds
 * view holders by inflating the card_issuers_item layout, finding its bank_title and logo views,
 * wrapping the three in a CardIssuersItemBinding and handing that binding to a
 * CardIssuerViewHolder.
 */
package nl.ah.appie.debitcardtokenization.cardissuersselection;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.eldevex.albertheijn.R;

import app.common.core.model.issuer.CardIssuerItem;
import app.common.core.tokenization.databinding.CardIssuersItemBinding;
import app.common.core.tokenization.issuers.CardIssuerViewHolder;
import app.common.core.ui.adapter.delegate.AdapterDelegate;
import app.common.core.ui.adapter.delegate.DelegateViewHolder;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import support.view.common.helpers.ViewHelpers;

public final class IssuerAdapterDelegate extends AdapterDelegate {
    public IssuerAdapterDelegate() {
        // The Kotlin class of CardIssuerItem is handed to the base AdapterDelegate as the item
        // type this delegate is built for.
        super(Reflection.getOrCreateKotlinClass(CardIssuerItem.class));
    }

    @Override
    public int getSpanCount(Resources resources, int i) {
        Intrinsics.checkNotNullParameter(resources, "resources");
        // Every issuer row takes a single span, whatever the resources or the second argument
        // hold.
        return 1;
    }

    @Override
    public DelegateViewHolder createViewHolder(ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        View inflate = ViewHelpers.inflate(viewGroup, R.layout.card_issuers_item, viewGroup, false);
        // i holds the ID currently being looked up, so a failed lookup can name it: bank_title
        // first, then logo once the title has been found.
        int i = R.id.bank_title;
        TextView textView = (TextView) inflate.findViewById(R.id.bank_title);
        if (textView != null) {
            i = R.id.logo;
            ImageView imageView = (ImageView) inflate.findViewById(R.id.logo);
            if (imageView != null) {
                // The root of the inflated layout is cast to ConstraintLayout; the binding needs
                // the root and both child views.
                ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
                CardIssuersItemBinding binding = new CardIssuersItemBinding(constraintLayout, textView, imageView);
                Intrinsics.checkNotNullExpressionValue(binding, "CardIssuersItemBinding.i….context), parent, false)");
                return new CardIssuerViewHolder(binding);
            }
        }
        // Reached only when bank_title or logo is absent; the resource name of the ID still in i
        // is added to the NullPointerException message.
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException(resourceName.length() != 0 ? "Missing required view with ID: ".concat(resourceName) : new String("Missing required view with ID: "));
    }
}
