/*
 * Shows a bonus shield in one of two layouts inside the same inflated binding: a single-line row
 * or a LandaRoMultiline view. A styled boolean attribute, read once in the constructor, fixes the
 * mode. bindShield builds ShieldContent through the factory and hands it to ShieldLayoutUtil along
 * with the matching container and text views. In single-line mode, a posted check runs after
 * layout; if ellipsizable content was cut off on its first line, it rebinds the same data into the
 * multiline view. After each bind, exactly one of the two containers is visible.
 */
package nl.ah.appie.component.bonus.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Layout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

import shared.app.core.component.bonus.BonusShieldAttrs;
import shared.app.core.component.bonus.ShieldLayoutUtil;
import shared.app.core.component.bonus.databinding.BonusShieldViewBinding;
import shared.app.core.component.bonus.shield.ShieldContent;
import shared.app.core.model.BonusTypes;

import nl.ah.appie.util.view.SnugFitTextView;

public final class LandaRo extends FrameLayout {

    public final BonusShieldViewBinding binding;
    /**
     * Set from the view's XML attributes and not changed by any code here. When true, bindShield
     * skips the single-line layout entirely.
     */
    public boolean multiline;

    public LandaRo(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNullParameter(context, "context");
        BonusShieldViewBinding binding = BonusShieldViewBinding.inflate(LayoutInflater.from(context), this);
        Intrinsics.checkNotNullExpressionValue(binding, "BonusShieldViewBinding.i\u2026ater.from(context), this)");
        this.binding = binding;
        boolean multilineAttr = false;
        // Without an AttributeSet, as for a view built in code, no TypedArray is obtained and
        // multiline stays false. Index 0 read below is the first attribute in
        // BonusShieldAttrs.ATTRS.
        TypedArray obtainStyledAttributes = attributeSet != null ? context.getTheme().obtainStyledAttributes(attributeSet, BonusShieldAttrs.ATTRS, 0, 0) : null;
        try {
            if (obtainStyledAttributes != null) {
                multilineAttr = obtainStyledAttributes.getBoolean(0, false);
            }
            this.multiline = multilineAttr;
        } finally {
            if (obtainStyledAttributes != null) {
                obtainStyledAttributes.recycle();
            }
        }
    }

    /**
     * Hides the single-line row before showing the multiline view, so only one shield is visible.
     * Used both for multiline mode and for the ellipsis fallback.
     */
    public final void bindMultiline(ShieldContent shieldContent) {
        LinearLayout linearLayout = this.binding.singleLineView;
        Intrinsics.checkNotNullExpressionValue(linearLayout, "binding.singleLineView");
        linearLayout.setVisibility(8);
        LandaRoMultiline landaRoMultiline = this.binding.multilineView;
        landaRoMultiline.setVisibility(0);
        SnugFitTextView headerText = landaRoMultiline.binding.headerText;
        Intrinsics.checkNotNullExpressionValue(headerText, "binding.headerText");
        SnugFitTextView bodyText = landaRoMultiline.binding.bodyText;
        Intrinsics.checkNotNullExpressionValue(bodyText, "binding.bodyText");
        ShieldLayoutUtil.layoutShield(shieldContent, landaRoMultiline, headerText, bodyText);
    }

    public static final int DEFAULT_STYLE = 0;

    public final void bindShield(BonusTypes.ShopType shopType, BonusTypes.BonusType bonusType, String identifier, Boolean highlighted) {
        Intrinsics.checkNotNullParameter(shopType, "shopType");
        ShieldContent.Companion companion = ShieldContent.FACTORY;
        Context context = getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        // The content is created with the current multiline flag, so the factory can return
        // different content for each mode.
        final ShieldContent create = companion.create(context, shopType, bonusType, identifier, this.multiline, highlighted);
        if (this.multiline) {
            bindMultiline(create);
            return;
        }
        LandaRoMultiline landaRoMultiline = this.binding.multilineView;
        Intrinsics.checkNotNullExpressionValue(landaRoMultiline, "binding.multilineView");
        landaRoMultiline.setVisibility(8);
        TextView textView = this.binding.singleLineBodyText;
        Intrinsics.checkNotNullExpressionValue(textView, "binding.singleLineBodyText");
        // MultiLine content gets up to two body lines in the single-line row; any other content
        // gets one.
        textView.setMaxLines(create instanceof ShieldContent.MultiLine ? 2 : 1);
        LinearLayout linearLayout = this.binding.singleLineView;
        Intrinsics.checkNotNullExpressionValue(linearLayout, "binding.singleLineView");
        linearLayout.setVisibility(0);
        SnugFitTextView headerText = this.binding.singleLineHeaderText;
        Intrinsics.checkNotNullExpressionValue(headerText, "binding.singleLineHeaderText");
        SnugFitTextView bodyText = this.binding.singleLineBodyText;
        Intrinsics.checkNotNullExpressionValue(bodyText, "binding.singleLineBodyText");
        ShieldLayoutUtil.layoutShield(create, linearLayout, headerText, bodyText);
        // fall back to the multiline shield once the single line body text turns out to be ellipsized
        post(new Runnable() {
            @Override
            public final void run() {
                LandaRo landaRo = LandaRo.this;
                TextView singleLineBodyText = landaRo.binding.singleLineBodyText;
                Intrinsics.checkNotNullExpressionValue(singleLineBodyText, "binding.singleLineBodyText");
                // Runs after the queued layout pass, when the body TextView normally has a Layout;
                // a null layout counts as not ellipsized. Only Ellipsizable content is checked,
                // and only its first line.
                boolean ellipsized = false;
                if (create instanceof ShieldContent.Ellipsizable) {
                    Layout layout = singleLineBodyText.getLayout();
                    if (layout != null && layout.getEllipsisCount(0) > 0) {
                        ellipsized = true;
                    }
                    if (ellipsized) {
                        ShieldContent.Companion companion2 = ShieldContent.FACTORY;
                        Context context2 = landaRo.getContext();
                        Intrinsics.checkNotNullExpressionValue(context2, "context");
                        // The fallback content is created with multiline false and then shown in
                        // the multiline container through bindMultiline.
                        landaRo.bindMultiline(companion2.create(context2, shopType, bonusType, identifier, false, highlighted));
                    }
                }
            }
        });
    }
}
