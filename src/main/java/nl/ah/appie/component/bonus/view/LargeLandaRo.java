/*
 * Renders a large bonus shield label as styled text on a shop-specific background. When there is
 * no label text, bind either shows a "new" tag or hides the view. Otherwise it builds spans
 * through ShieldSpans, derives an accessibility description with a price symbol, and picks the
 * background based on highlighting and bonus type. For highlighted labels with a space span, and
 * for bonus boxes with a QuateVelSpan, the background drawable goes to a pre-draw listener instead
 * of being set directly. applyShieldDefaults is a static entry point that masks two arguments
 * before calling bind.
 */
package nl.ah.appie.component.bonus.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;

import androidx.core.content.res.ResourcesCompat;

import com.eldevex.albertheijn.R;

import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntRange;
import kotlin.text.MatchResult;
import kotlin.text.Regex;

import shared.app.core.component.bonus.shield.BonusBoxPreDrawListener;
import shared.app.core.component.bonus.shield.SpaceSpanPreDrawListener;
import shared.app.core.component.bonus.span.ShieldSpans;
import shared.app.core.model.BonusTypes;
import shared.app.core.util.SpannableUtils;

import nl.ah.appie.util.view.SnugFitTextView;

public final class LargeLandaRo extends SnugFitTextView {

    /**
     * Finds a price in the shield text: digits, a dot or comma, then at least two digits. The lazy
     * digit group still matches from the leftmost digit, so in "12,99" the match starts at index
     * 0.
     */
    public final Regex pricePattern;

    public LargeLandaRo(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, R.attr.largeLandaRoStyle);
        Intrinsics.checkNotNullParameter(context, "context");
        this.pricePattern = new Regex("([0-9]+?)[.,]([0-9]{2,})");
    }

    /**
     * Returns whether the view ends up visible. For null or empty text, that is true only when
     * showNew adds the "new" tag; in every other case it is true.
     */
    public final boolean bind(String contentObj, BonusTypes.BonusType bonusType, BonusTypes.ShopType shopType, Boolean highlighted, boolean showNew) {
        Intrinsics.checkNotNullParameter(shopType, "shopType");
        // Cleared first so that a description from an earlier bind does not remain when the new
        // text holds no price.
        setContentDescription(null);
        if (contentObj == null || contentObj.length() == 0) {
            if (showNew) {
                setBackgroundResource(R.drawable.tag_bonus_label_new_bg);
                Context context = getContext();
                Intrinsics.checkNotNullExpressionValue(context, "context");
                ShieldSpans shieldSpans = new ShieldSpans(context);
                SpannableStringBuilder builder = new SpannableStringBuilder();
                String newLabel = shieldSpans.context.getString(R.string.bonus_shield_new);
                Intrinsics.checkNotNullExpressionValue(newLabel, "context.getString(R.string.bonus_shield_new)");
                SpannableUtils.append(builder, newLabel, 33, shieldSpans.newLabelSpans());
                SpannableString spannableString = SpannableString.valueOf(builder);
                Intrinsics.checkExpressionValueIsNotNull(spannableString, "SpannableString.valueOf(this)");
                setText(spannableString);
                setVisibility(0);
            } else {
                setVisibility(8);
            }
            return getVisibility() == 0;
        }
        // Ordinal 2 picks the etos background and ordinal 3 the gall background; any other shop
        // type gets the default bonus background.
        int ordinal = shopType.ordinal();
        int backgroundRes = ordinal != 2 ? ordinal != 3 ? R.drawable.tag_bonus_label_bg : R.drawable.tag_bonus_label_gall_bg
                : R.drawable.tag_bonus_label_etos_bg;
        Context context = getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        Resources resources = context.getResources();
        Context themeContext = getContext();
        Intrinsics.checkNotNullExpressionValue(themeContext, "context");
        Drawable relevant = resources.getDrawable(backgroundRes, themeContext.getTheme());
        // A missing drawable stops the bind with NotFoundException before any text is set.
        if (relevant == null) {
            throw new Resources.NotFoundException();
        }
        Context spanContext = getContext();
        Intrinsics.checkNotNullExpressionValue(spanContext, "context");
        Spannable spannable = new ShieldSpans(spanContext).create(contentObj, bonusType, shopType);
        setText(spannable);
        // The search runs on the spanned text produced by ShieldSpans.create, not on contentObj
        // itself.
        MatchResult priceMatch = pricePattern.find(spannable.toString(), 0);
        if (priceMatch != null) {
            IntRange range = priceMatch.getRange();
            if (range != null) {
                // Example: for the text "2 for 4,50" the match starts at index 6, so the symbol
                // string is inserted just before the 4. Text without a match keeps the null
                // description.
                int start = range.getFirst();
                String symbol = getContext().getString(R.string.price_content_description_symbol);
                Intrinsics.checkNotNullExpressionValue(symbol, "context.getString(R.stri\u2026ntent_description_symbol)");
                String value = spannable.toString();
                // read the price symbol out in front of the matched price
                setContentDescription(new StringBuilder(value).insert(start, symbol).toString());
            }
        }
        // Null highlighting is treated as false, so only explicitly highlighted labels can use the
        // space-span listener.
        boolean isHighlighted = highlighted != null ? highlighted.booleanValue() : false;
        boolean isQuateVel = bonusType == BonusTypes.BonusType.BONUS_BOX;
        Object[] spans = spannable.getSpans(0, spannable.length(), ShieldSpans.SpaceSpan.class);
        Intrinsics.checkNotNullExpressionValue(spans, "spannable.getSpans(0, sp\u2026calSpaceSpan::class.java)");
        ShieldSpans.SpaceSpan spaceSpan = (ShieldSpans.SpaceSpan) ArraysKt.firstOrNull(spans);
        // This check comes before the bonus-box case, so a highlighted bonus box with a SpaceSpan
        // uses the space-span listener. A highlighted label without a SpaceSpan falls through to
        // the bonus-box or plain-background branch.
        if (isHighlighted && spaceSpan != null) {
            ViewTreeObserver vto = getViewTreeObserver();
            vto.addOnPreDrawListener(new SpaceSpanPreDrawListener(this, vto, this, spannable, spaceSpan, relevant));
        } else if (isQuateVel) {
            Object[] spans2 = spannable.getSpans(0, spannable.length(), ShieldSpans.QuateVelSpan.class);
            Intrinsics.checkNotNullExpressionValue(spans2, "spannable.getSpans(0, sp\u2026QuateVelSpan::class.java)");
            ShieldSpans.QuateVelSpan quateVelSpan = (ShieldSpans.QuateVelSpan) ArraysKt.firstOrNull(spans2);
            // A bonus box without a QuateVelSpan falls back to the plain background.
            if (quateVelSpan == null) {
                setBackground(relevant);
            } else {
                ViewTreeObserver vto = getViewTreeObserver();
                vto.addOnPreDrawListener(new BonusBoxPreDrawListener(this, vto, this, spannable, quateVelSpan, relevant));
            }
        } else {
            setBackground(relevant);
        }
        // Gall labels use bonus_base text; every other shop uses salmiak_min4.
        int textColorRes = shopType == BonusTypes.ShopType.GALL ? R.color.bonus_base : R.color.salmiak_min4;
        setTextColor(ResourcesCompat.getColor(getResources(), textColorRes, null));
        setVisibility(0);
        return true;
    }

    /**
     * Bit 8 of defaultsMask replaces highlighted with null, and bit 16 replaces showNew with
     * false. With mask 16, as the header adapter passes it, highlighted is kept and showNew
     * becomes false.
     */
    public static boolean applyShieldDefaults(LargeLandaRo largeLandaRo, String contentObj, BonusTypes.BonusType bonusType, BonusTypes.ShopType shopType, Boolean highlighted, boolean showNew, int defaultsMask) {
        return largeLandaRo.bind(contentObj, bonusType, shopType, (defaultsMask & 8) != 0 ? null : highlighted, (defaultsMask & 16) != 0 ? false : showNew);
    }
}
