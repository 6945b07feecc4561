/*
 * Card tile showing a connected card's image, its number and an optional delete icon. The
 * constructor inflates the layout, looks up the three child views itself and fails with the id of
 * the first one absent. bindCard loads the card's Base64 image through Glide only when it differs
 * from boundCardToken, then formats the number. setOnDeleteListener reveals the delete icon and
 * wires it to a callback.
 */
package nl.ah.appie.composed.debitcardtokenization;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.eldevex.albertheijn.R;

import kotlin.jvm.internal.Intrinsics;
import d3.v.m;

import app.core.common.composed.cards.CardImageListener;
import app.core.common.composed.cards.databinding.ConnectedCardBinding;
import app.core.common.data.cards.ConnectedCard;

import h1.g.a.f;
import h1.g.a.k.u.k;
import h1.g.a.k.w.c.x;
import h1.g.a.o.g;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ConnectedCardView extends ConstraintLayout {
    /**
     * bindCard skips the image load when the card's image string equals this value. It starts out
     * null, so the first bind loads unless card.image is also null.
     */
    public String boundCardToken;
    public final ConnectedCardBinding binding;

    // Bits in defaultsMask select the default value for attrs (2) and defStyleAttr (4)
    public ConnectedCardView(Context context, AttributeSet attrs, int defStyleAttr, int defaultsMask) {
        // Example: the two-argument constructor passes mask 4, which keeps attrs and turns
        // defStyleAttr into 0.
        super(context, (defaultsMask & 2) != 0 ? null : attrs, (defaultsMask & 4) != 0 ? 0 : defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
        LayoutInflater.from(context).inflate(R.layout.connected_card, this);
        // missingId always holds the id being looked up, so the exception names the first child
        // missing from the layout.
        int missingId = R.id.connected_card_background;
        ImageView background = (ImageView) findViewById(R.id.connected_card_background);
        if(background != null) {
            missingId = R.id.connected_card_number;
            TextView number = (TextView) findViewById(R.id.connected_card_number);
            if(number != null) {
                missingId = R.id.delete_icon;
                ImageView deleteIcon = (ImageView) findViewById(R.id.delete_icon);
                if(deleteIcon != null) {
                    ConnectedCardBinding cardBinding = new ConnectedCardBinding(this, background, number, deleteIcon);
                    Intrinsics.checkNotNullExpressionValue(cardBinding, "ConnectedCardBinding.inf\u2026ater.from(context), this)");
                    this.binding = cardBinding;
                    return;
                }
            }
        }

        String resourceName = this.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public ConnectedCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 4);
    }

    public final void bindCard(ConnectedCard card) {
        Intrinsics.checkNotNullParameter(card, "card");
        String image = card.image;
        if(!Intrinsics.areEqual(this.boundCardToken, image)) {
            f request = (f) com.bumptech.glide.Glide.e(this.getContext()).a().j(R.drawable.connected_card_placeholder);
            // The image string is decoded as Base64 with default flags (0), and the resulting
            // bytes are set on the request.
            request.K = Base64.decode(image, 0);
            request.N = true;
            // These options are added only when request.o(4), and later request.o(256), return
            // false.
            if(!request.o(4)) {
                request = request.b(g.F(k.a));
            }

            if(!request.o(256)) {
                // g.A is built on the first bind that needs it and reused afterwards.
                if(g.A == null) {
                    g skipMemoryCacheOptions = new g().z(true);
                    skipMemoryCacheOptions.c();
                    g.A = skipMemoryCacheOptions;
                }

                request = request.b(g.A);
            }

            // The value passed to x is spacing_1x in pixels. The listener receives this view and
            // the image string before the load targets the background view.
            f roundedRequest = request.b(new g().A(new x(this.getResources().getDimensionPixelSize(R.dimen.spacing_1x)), true));
            roundedRequest.K(new CardImageListener(this, image));
            roundedRequest.J(this.binding.connectedCardBackground);
        }

        View numberView = this.binding.connectedCardNumber;
        Intrinsics.checkNotNullExpressionValue(numberView, "binding.connectedCardNumber");
        String number = card.number;
        byte visibility = 0;
        boolean isBlank;
        // Example: a null number gives visibility 8 (hidden); a number for which m.p returns false
        // gives 0 (shown).
        if(number != null && !m.p(number)) {
            isBlank = false;
        } else {
            isBlank = true;
        }

        if(isBlank) {
            visibility = 8;
        }

        numberView.setVisibility(visibility);
        TextView numberText = this.binding.connectedCardNumber;
        Intrinsics.checkNotNullExpressionValue(numberText, "binding.connectedCardNumber");
        View root = this.binding.rootView;
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        // The text is set even when the view is hidden, with card.number inserted into a formatted
        // string resource.
        number = root.getResources().getString(R.string.card_number_obfuscation, card.number);
        numberText.setText(number);
    }

    public final void setOnDeleteListener(Function0<Unit> clickListener) {
        Intrinsics.checkNotNullParameter(clickListener, "clickListener");
        ImageView deleteIcon = this.binding.deleteIcon;
        Intrinsics.checkNotNullExpressionValue(deleteIcon, "binding.deleteIcon");
        // The icon only becomes visible (0) once a listener is set, and each call replaces the
        // previous click listener.
        deleteIcon.setVisibility(0);
        this.binding.deleteIcon.setOnClickListener(new DeleteClickListener(clickListener));
    }
}
