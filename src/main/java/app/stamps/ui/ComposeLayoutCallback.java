package app.stamps.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.label.text.UiText;
import app.stamps4.TooltipViewData;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Recompose lambda that calls SavingsTooltipKt.TooltipContent again with fifteen captured values
 * and the Composer passed as the first argument; the Integer second argument is unboxed and
 * ignored.
 */
public final class ComposeLayoutCallback implements Function2 {
    public final int changed;
    public final int changed2;
    public final int changed3;
    public final int defaults;
    public final boolean isEnabled;
    public final boolean isHighlighted;
    public final boolean isSelected;
    public final Function0 onClick;
    public final String text;
    public final TooltipViewData tooltip;
    public final UiText titleLabel;
    public final UiText subtitleLabel;
    public final int iconRes;
    public final int badgeRes;
    public final int tintColor;

    /**
     * Constructor order matches TooltipContent's parameter order: text, two labels, icon and badge
     * resources, highlight flag, tint, selected and enabled flags, tooltip, click action, then
     * four ints.
     */
    public ComposeLayoutCallback(String str, UiText uiText, UiText uiText2, int i, int i14, boolean z, int i15, boolean z14, boolean z15, TooltipViewData tooltipViewData, Function0 function0, int i16, int i17, int i18, int i19) {
        this.text = str;
        this.titleLabel = uiText;
        this.subtitleLabel = uiText2;
        this.iconRes = i;
        this.badgeRes = i14;
        this.isHighlighted = z;
        this.tintColor = i15;
        this.isSelected = z14;
        this.isEnabled = z15;
        this.tooltip = tooltipViewData;
        this.onClick = function0;
        this.changed = i16;
        this.changed2 = i17;
        this.changed3 = i18;
        this.defaults = i19;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        Composer composer = (Composer) obj;
        // Of the four trailing ints, changed goes to TooltipContent as an ordinary argument before
        // the Composer, changed2 is OR-ed with 1 and converted, changed3 is converted without the
        // OR, and defaults passes through as is.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed2 | 1);
        int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed3);
        SavingsTooltipKt.TooltipContent(this.text, this.titleLabel, this.subtitleLabel, this.iconRes, this.badgeRes, this.isHighlighted, this.tintColor, this.isSelected, this.isEnabled, this.tooltip, this.onClick, this.changed, composer, updateChangedFlags, updateChangedFlags2, this.defaults);
        return Unit.INSTANCE;
    }
}
