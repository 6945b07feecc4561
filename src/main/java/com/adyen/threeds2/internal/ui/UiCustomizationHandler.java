/*
 * Applies the colors, fonts, text sizes, titles, border widths and corner radii held in a
 * UiCustomization to an Android Window and to inflated views. The two public methods are the entry
 * points: applyViewAttributes picks a styler from the view's type, and for some types from its
 * style attribute or id, and that styler reads the matching sub-customization and pushes each
 * present value onto the view or its background drawable. Every call from one method to another
 * goes through dispatch, which picks the target from the sum of its first two int keys and passes
 * an Object array that each implementation unpacks by position and cast. A value that is null,
 * unparseable or out of range is skipped, so the view keeps what its layout or theme gave it. The
 * two static counters are shared by all instances and rewritten with modulo-128 arithmetic at
 * nearly every step, without locking.
 */
package com.adyen.threeds2.internal.ui;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableContainer;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.adyen.threeds2.ModularArithmetic;
import com.adyen.threeds2.ResourceIds;
import com.adyen.threeds2.customization.ButtonCustomization;
import com.adyen.threeds2.customization.Customization;
import com.adyen.threeds2.customization.ExpandableInfoCustomization;
import com.adyen.threeds2.customization.LabelCustomization;
import com.adyen.threeds2.customization.ScreenCustomization;
import com.adyen.threeds2.customization.SelectionItemCustomization;
import com.adyen.threeds2.customization.TextBoxCustomization;
import com.adyen.threeds2.customization.ToolbarCustomization;
import com.adyen.threeds2.customization.UiCustomization;
import com.adyen.threeds2.internal.BitMixer;
import com.adyen.threeds2.internal.ui.widget.DividerView;
import com.adyen.threeds2.internal.ui.widget.ExpandableInfoTextView;
import com.adyen.threeds2.internal.ui.widget.ToolbarView;

/**
 * Holds one UiCustomization and turns its settings into calls on framework views and drawables;
 * the work itself is done in static methods that get this instance as args[0].
 */
public final class UiCustomizationHandler {
    // Counters updated on every call; they only feed the parity checks.
    private static int stateA;
    /**
     * stateA starts at 0 and stateB at 1. Being static, one pair serves every handler instance and
     * every thread, and nothing synchronizes the read-modify-write steps below.
     */
    private static int stateB = 1;
    /**
     * May be null. applyWindowStyleImpl and applyViewAttributesImpl test it before reading any
     * customization; the other stylers call its getters directly and, on the call paths shown
     * here, are reached only after the check in applyViewAttributesImpl.
     */
    private final UiCustomization uiCustomization;

    /**
     * Keeps the reference as given; null is accepted here, and both public entry points test for
     * it before reading any sub-customization.
     */
    public UiCustomizationHandler(UiCustomization uiCustomization) {
        this.uiCustomization = uiCustomization;
    }

    /**
     * Maps a button style resource id to a ButtonType and styles the button with that type's
     * customization. Cancel and Resend go to the borderless styler (key sum 9); Verify, Continue,
     * Next and OutOfBand go to the colored styler (key sum 15). A style id matching none of these
     * leaves the button untouched and only moves the counters.
     */
    private static Object styleButtonResourceImpl(Object[] args) {
        UiCustomizationHandler handler = (UiCustomizationHandler) args[0];
        Button button = (Button) args[1];
        // The style arrives boxed by styleButtonResource or applyViewAttributesImpl, so it is read
        // through Number rather than cast to a primitive.
        int intValue = ((Number) args[2]).intValue();
        int currentB = stateB;
        // i is the counter advanced by 85 modulo 128; with stateB at 1 it is 86. Several later
        // branches start from i instead of rereading stateB.
        int i = (currentB + 85) % 128;
        stateA = i;
        // Style ids are compared one after another, so the first match wins; two styles sharing an
        // id would both take the Cancel branch.
        if (intValue == ResourceIds.style.Widget_ThreeDS2_Button_Borderless_Cancel) {
            int i1 = currentB & 0x29;
            // (x | k) & ~(x & k) equals x ^ k, and x ^ k plus twice x & k equals x + k, so this is
            // (stateB + 41) % 128; from stateB 1 it gives 42.
            stateA = (((currentB | 0x29) & ~i1) + (i1 << 1)) % 128;
            // Keys -111516089 and 111516098 sum to 9, which routes to styleBorderlessButtonImpl.
            // The getter may return null for a type with no customization, and that method checks
            // for null before touching the button.
            dispatch(new Object[]{handler, button,
                    handler.uiCustomization.getButtonCustomization(UiCustomization.ButtonType.CANCEL)}, -111516089,
                    111516098, System.identityHashCode(handler));
            int currentA = stateA;
            // i2 is currentA ^ 0x23 and i3 is twice currentA & 0x23, so i4 works out to currentA +
            // 35; with stateA 42 the new stateB is 77.
            int i2 = currentA & ~0x23 | ~currentA & 0x23;
            int i3 = -(-((currentA & 0x23) << 1));
            int i4 = ((i2 | i3) << 1) - (i3 ^ i2);
            stateB = i4 % 128;
            if (i4 % 2 == 0) {
                throw null;
            }
            return null;
        }
        if (intValue == ResourceIds.style.Widget_ThreeDS2_Button_Borderless_Resend) {
            int i1 = i & 0x6d;
            // Same add-through-xor pattern: stateB becomes (i + 109) % 128. Since i was already
            // stateB + 85, the net step from the old stateB is 194, which is 66 modulo 128.
            stateB = ((~i1 & (i | 0x6d)) + (i1 << 1)) % 128;
            // RESEND buttons use the borderless styler, so a RippleDrawable background gets its
            // ripple color set as well as its first layer tinted.
            dispatch(new Object[]{handler, button,
                    handler.uiCustomization.getButtonCustomization(UiCustomization.ButtonType.RESEND)}, -111516089,
                    111516098, System.identityHashCode(handler));
            int currentA = stateA;
            int i2 = currentA ^ 0x75;
            int i3 = (currentA & 0x75 | i2) << 1;
            int i4 = -i2;
            int i5 = (i3 & i4) + (i3 | i4);
            stateB = i5 % 128;
            if (i5 % 2 == 0) {
                throw null;
            }
            return null;
        }
        // Colored buttons go through key sum 15; their background tint reaches
        // applyDrawableColorImpl with the ripple flag false, so the ripple highlight color is
        // kept.
        if (intValue == ResourceIds.style.Widget_ThreeDS2_Button_Colored_Verify) {
            stateA = BitMixer.mix(currentB & ~0x43 | ~currentB & 0x43, ~-(-((currentB & 0x43) << 1)), 1, 128);
            // Keys -1622031353 and 1622031368 sum to 15, which selects styleColoredButtonImpl in
            // dispatch.
            dispatch(new Object[]{handler, button,
                    handler.uiCustomization.getButtonCustomization(UiCustomization.ButtonType.VERIFY)}, -1622031353,
                    1622031368, System.identityHashCode(handler));
            int currentA = stateA;
            int i1 = -2 - ~((currentA ^ 0x3e) + ((currentA & 0x3e) << 1));
            stateB = i1 % 128;
            if (i1 % 2 == 0) {
                int i2 = 29 / 0;
            }
            return null;
        }
        if (intValue == ResourceIds.style.Widget_ThreeDS2_Button_Colored_Continue) {
            // Xor plus doubled and is plain addition, so this is (stateB + 123) % 128; from 1 it
            // gives 124.
            stateA = ((currentB ^ 0x7b) + ((currentB & 0x7b) << 1)) % 128;
            dispatch(new Object[]{handler, button,
                    handler.uiCustomization.getButtonCustomization(UiCustomization.ButtonType.CONTINUE)}, -1622031353,
                    1622031368, System.identityHashCode(handler));
            int currentA = stateA;
            int i1 = currentA & 0x21;
            stateB = (((currentA | 0x21) & ~i1) + (i1 << 1)) % 128;
            return null;
        }
        if (intValue == ResourceIds.style.Widget_ThreeDS2_Button_Colored_Next) {
            // i1 + (i ^ 5 | i1) is i1 + (i | 5), which is i + 5; stateB ends up five past i modulo
            // 128.
            int i1 = i & 5;
            stateB = (i1 + (i ^ 5 | i1)) % 128;
            dispatch(new Object[]{handler, button,
                    handler.uiCustomization.getButtonCustomization(UiCustomization.ButtonType.NEXT)}, -1622031353,
                    1622031368, System.identityHashCode(handler));
            int currentB1 = stateB;
            int i2 = currentB1 & 0x2f;
            int i3 = currentB1 ^ 0x2f | i2;
            int i4 = (i2 ^ i3) + ((i3 & i2) << 1);
            stateA = i4 % 128;
            if (i4 % 2 != 0) {
                throw null;
            }
            return null;
        }
        // Although the style is named borderless, the OPEN_OOB_APP button is routed with the
        // colored-button keys, so it gets the background handling of styleColoredButtonImpl, not
        // the ripple-coloring borderless path.
        if (intValue == ResourceIds.style.Widget_ThreeDS2_Button_Borderless_OutOfBand) {
            // i already holds stateB + 85, so stateB here becomes the old stateB plus 170 modulo
            // 128; from 1 that is 43.
            i += 85;
            stateB = i % 128;
            if (i % 2 == 0) {
                dispatch(new Object[]{handler, button,
                        handler.uiCustomization.getButtonCustomization(UiCustomization.ButtonType.OPEN_OOB_APP)},
                        -1622031353, 1622031368, System.identityHashCode(handler));
                throw null;
            }
            dispatch(new Object[]{handler, button,
                    handler.uiCustomization.getButtonCustomization(UiCustomization.ButtonType.OPEN_OOB_APP)},
                    -1622031353, 1622031368, System.identityHashCode(handler));
            // Only the OutOfBand branch falls through to the shared tail; every other matched
            // branch has returned already.
            stateA = (stateB + 67) % 128;
        }
        // Reached for the OutOfBand style and for any unmatched style id. currentB1 & 0x41 plus
        // (currentB1 | 0x41) equals currentB1 + 65.
        int currentB1 = stateB;
        int i1 = currentB1 & 0x41;
        stateA = (i1 + (currentB1 ^ 0x41 | i1)) % 128;
        return null;
    }

    /**
     * Styles a colored button: a parsed background color tints its current background drawable
     * through the key-13 path, and then corner radius and text come from applyButtonStyleImpl. The
     * button is held as a View because only getBackground is needed beyond the shared button
     * styling.
     */
    private static Object styleColoredButtonImpl(Object[] args) {
        UiCustomizationHandler handler = (UiCustomizationHandler) args[0];
        View view = (Button) args[1];
        ButtonCustomization customization = (ButtonCustomization) args[2];
        int identityHashCode = System.identityHashCode(handler);
        int i = ~identityHashCode;
        int i1 = i ^ 0x6e197411;
        int i2 = i & 0x6e197411;
        int i3 = ~(i2 & i1 | i1 ^ i2);
        int i4 = 0x81c08906 & i3;
        int i5 = (i3 | 0x81c08906) & ~i4;
        int i6 = -(-((i5 & i4 | i5 ^ i4) * -712));
        int i7 = 0x6e27a948 & i6;
        int i8 = i6 ^ 0x6e27a948 | i7;
        int i9 = (i7 ^ i8) + ((i8 & i7) << 1);
        int i10 = ~identityHashCode;
        int i11 = 0x162f16f8 ^ i10 | 0x162f16f8 & i10;
        int i12 = 0x91e68bee & i11 | ~i11 & 0x6e197411;
        int i13 = i11 & 0x6e197411;
        int i14 = i13 & i12 | i12 ^ i13;
        int i15 = (i14 | ~i14) & ~i14;
        int i16 = 0xefd9fd17 & i10 | 0x102602e8 & identityHashCode;
        int i17 = identityHashCode & 0xefd9fd17;
        int i18 = ~(i17 & i16 | i16 ^ i17);
        int i19 = i15 & i18;
        int i20 = (i18 | i15) & ~i19;
        int i21 = (i20 & i19 | i20 ^ i19) * -712;
        int i22 = (i9 ^ i21) + ((i21 & i9) << 1);
        int i23 = ~(i10 ^ 0x6e197411 | i10 & 0x6e197411);
        int i24 = ~i23 & 0x162f16f8 | 0xe9d0e907 & i23;
        int i25 = i23 & 0x162f16f8;
        int i26 = -~-(-((i25 & i24 | i24 ^ i25) * 712));
        int i27 = ((i22 | i26) << 1) - (i26 ^ i22);
        int i28 = ~i27 + (i27 << 1);
        int identityHashCode1 = System.identityHashCode(handler);
        int i29 = ~identityHashCode1;
        int i30 = ~(0x4e2bf68c ^ i29 | 0x4e2bf68c & i29);
        int i31 = ~identityHashCode1;
        int i32 = 0x8516898f & i31 | identityHashCode1 & 0x7ae97670;
        int i33 = 0x8516898f & identityHashCode1;
        int i34 = ~(i32 ^ i33 | i32 & i33);
        int i35 = ~i30 & i34 | ~i34 & i30;
        int i36 = i30 & i34;
        int i37 = i35 & i36 | i35 ^ i36;
        int i38 = ~identityHashCode1 & (i31 | identityHashCode1);
        int i39 = i38 & 0x8516898f | ~i38 & 0x7ae97670;
        int i40 = i38 & 0x7ae97670;
        int i41 = ~(i40 & i39 | i39 ^ i40);
        int i42 = -(-((i37 & i41 | i37 ^ i41) * 959));
        int i43 = (0x92db6c86 & i42) + (i42 | 0x92db6c86) - 90147956;
        int i44 = ~i29 & 0x8516898f | i29 & 0x7ae97670;
        int i45 = 0x8516898f & i29;
        int i46 = ~(i44 & i45 | i44 ^ i45);
        int i47 = 0x4e2bf68c & identityHashCode1;
        int i48 = ~i47 & (0x4e2bf68c | identityHashCode1);
        int i49 = i47 & i48 | i48 ^ i47;
        int i50 = (i49 | ~i49) & ~i49;
        int i51 = i46 & i50 | i46 ^ i50;
        int i52 = 0x7ae97670 & i31 | i33;
        int i53 = identityHashCode1 & 0x7ae97670;
        int i54 = i52 & i53 | i52 ^ i53;
        int i55 = (i54 | ~i54) & ~i54;
        int i56 = i51 & i55;
        int i57 = (i51 | i55) & ~i56;
        int i58 = (i57 & i56 | i57 ^ i56) * 959;
        int i59 = i43 & i58;
        int i60 = -(-(i58 ^ i43 | i59));
        if (i28 <= (i59 & i60) + (i60 | i59)) {
            throw null;
        }
        // A null ButtonCustomization leaves the button exactly as inflated; neither background,
        // radius nor text is touched.
        if (customization == null) {
            int identityHashCode2 = System.identityHashCode(handler);
            int i61 = ~identityHashCode2;
            int i62 = 0x736df7dd ^ i61;
            int i63 = 0x736df7dd & i61;
            int i64 = i63 & i62 | i62 ^ i63;
            int i65 = (i64 | ~i64) & ~i64;
            int i66 = 0x9f9e3def | identityHashCode2;
            int i67 = (i66 | ~i66) & ~i66;
            int i68 = (i65 & i67 | i65 ^ i67) * -272;
            int i69 = 0x407dddc1 & i68;
            int i70 = -(-(i68 ^ 0x407dddc1 | i69));
            int i71 = (i69 & i70) + (i70 | i69);
            int i72 = 0x7165d691 & i61 | identityHashCode2 & 0x8e9a296e;
            int i73 = 0x7165d691 & identityHashCode2;
            int i74 = i72 & i73 | i72 ^ i73;
            int i75 = (i74 | ~i74) & ~i74;
            int i76 = (i75 & 0x208214c | 0x208214c ^ i75) * -272;
            int i77 = i71 & i76;
            int i78 = i77 + (i71 ^ i76 | i77);
            int i79 = i61 & 0x8e9a296e | 0x7165d691 & identityHashCode2;
            int i80 = identityHashCode2 & 0x8e9a296e;
            int i81 = ~(i80 & i79 | i79 ^ i80);
            int i82 = ~i81 & 0x9d961ca3 | 0x6269e35c & i81;
            int i83 = i81 & 0x9d961ca3;
            int i84 = -(-((i83 & i82 | i82 ^ i83) * 272));
            int i85 = (~i84 & i78 | ~i78 & i84) + ((i84 & i78) << 1);
            int identityHashCode3 = System.identityHashCode(handler);
            int i86 = ~identityHashCode3 & 0x20ea73f8 | identityHashCode3 & 0xdf158c07;
            int i87 = 0x20ea73f8 & identityHashCode3;
            int i88 = i86 & i87 | i86 ^ i87;
            int i89 = (i88 | ~i88) & ~i88;
            int i90 = 0x4b148c04 ^ i89;
            int i91 = i89 & 0x4b148c04;
            int i92 = -(-((i91 & i90 | i90 ^ i91) * 992));
            int i93 = 0xed40c433 ^ i92;
            int i94 = (i92 & 0xed40c433 | i93) << 1;
            int i95 = -i93;
            int i96 = (i94 & i95) + (i94 | i95);
            int i97 = ~(0x20ea73f8 ^ identityHashCode3 | 0x20ea73f8 & identityHashCode3);
            int i98 = 0x4b148c04 & i97;
            int i99 = (i97 | 0x4b148c04) & ~i98 | i98;
            int i100 = ~identityHashCode3;
            int i101 = 0x20ea73f8 & i100 | ~i100 & 0xdf158c07;
            int i102 = 0xdf158c07 & i100;
            int i103 = i101 & i102 | i101 ^ i102;
            int i104 = 0xb4a36203 & i103 | ~i103 & 0x4b5c9dfc;
            int i105 = i103 & 0x4b5c9dfc;
            int i106 = ~(i105 & i104 | i104 ^ i105);
            int i107 = i99 & i106;
            int i108 = (i99 | i106) & ~i107;
            int i109 = -~((i108 & i107 | i108 ^ i107) * -496);
            if (i85 <= (identityHashCode3 | 0x4b5c9dfc) * 496 + (((i96 | i109) << 1) - (i109 ^ i96) - 1)) {
                throw null;
            }
            return null;
        }
        // parseHexColorCode yields an Integer or null; null, whether the color is absent or
        // unparseable, skips only the tint, while radius and text are still applied at the end.
        Integer integer = Customization.parseHexColorCode(customization.getBackgroundColor());
        if (integer != null) {
            int currentA = stateA;
            int i61 = currentA & 0x35;
            int i62 = (currentA ^ 0x35 | i61) << 1;
            int i63 = -((currentA | 0x35) & ~i61);
            int i64 = (i62 & i63) + (i63 | i62);
            stateB = i64 % 128;
            if (i64 % 2 == 0) {
                // Keys -504565914 and 504565927 sum to 13, the inline case in dispatch that
                // forwards to applyDrawableColorImpl with setRippleColor false. A ripple
                // background therefore keeps its highlight color and only its first layer is
                // recolored.
                dispatch(new Object[]{handler, view.getBackground(), integer}, -504565914, 504565927,
                        System.identityHashCode(handler));
                int i65 = 86 / 0;
            } else {
                dispatch(new Object[]{handler, view.getBackground(), integer}, -504565914, 504565927,
                        System.identityHashCode(handler));
            }
        }
        // Keys sum to 8, selecting applyButtonStyleImpl. It runs whether or not the background
        // color parsed, and it needs customization non-null, which the check above guarantees.
        dispatch(new Object[]{handler, view, customization}, -1891706738, 1891706746, System.identityHashCode(handler));
        System.identityHashCode(handler);
        System.identityHashCode(handler);
        return null;
    }

    /**
     * Reads text color, font name and font size from any Customization subtype and hands them to
     * applyTextAppearanceImpl. Static and handler-free, so a view can be styled from toolbar,
     * label, text box, selection or expandable-info customizations alike. A null customization
     * leaves the view unchanged.
     */
    private static Object styleTextImpl(Object[] args) {
        TextView view = (TextView) args[0];
        Customization customization = (Customization) args[1];
        System.currentTimeMillis();
        System.currentTimeMillis();
        if (customization == null) {
            int currentB = stateB;
            int i = ((currentB ^ 0x75 | currentB & 0x75) << 1) - ~-(~currentB & 0x75 | currentB & ~0x75) - 1;
            stateA = i % 128;
            if (i % 2 != 0) {
                throw null;
            }
            return null;
        }
        // All three values are read before the dispatch so applyTextAppearanceImpl can test each
        // one separately; a null color or font name and a size of zero or less are each skipped
        // there.
        String textColor = customization.getTextColor();
        String textFontName = customization.getTextFontName();
        int textFontSize = customization.getTextFontSize();
        // Keys -1362833948 and 1362833948 sum to 0, which no case label matches, so dispatch falls
        // to its default branch, applyTextAppearanceImpl. The font size passed as the third key
        // does not take part in routing.
        dispatch(new Object[]{view, textColor, textFontName, Integer.valueOf(textFontSize)}, -1362833948, 1362833948,
                textFontSize);
        int currentB = stateB;
        // -~x is x + 1, so subtracting it and then 1 more leaves (currentB ^ 0x55) + 2(currentB &
        // 0x55), which is currentB + 85.
        int i = (currentB ^ 0x55) - ~((currentB & 0x55) << 1) - 1;
        stateA = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return null;
    }

    /**
     * Applies a border color and thickness to a DividerView. Static, with arguments in the order
     * view, color string, width. A null or unparseable color keeps the divider's color; a negative
     * width keeps its thickness, while zero is applied and gives a thickness of 0.
     */
    private static Object applyDividerBorderImpl(Object[] args) {
        DividerView view = (DividerView) args[0];
        String color = (String) args[1];
        int width = ((Number) args[2]).intValue();
        // stateB advanced by 5 modulo 128; from 1 this is 6.
        int i = stateB + 5;
        stateA = i % 128;
        if (i % 2 != 0) {
            Customization.parseHexColorCode(color);
            throw null;
        }
        // Color and width are independent: an unparseable color does not stop the thickness step
        // below.
        Number number = Customization.parseHexColorCode(color);
        if (number != null) {
            view.setColor(number.intValue());
            int currentA = stateA;
            // 2(a | 0x1b) - (a ^ 0x1b) equals a + 27, so stateB becomes stateA + 27 modulo 128.
            stateB = (((currentA | 0x1b) << 1) - (currentA ^ 0x1b)) % 128;
        }
        // Zero passes this test, so a customization whose border width is 0 actively sets the
        // divider thickness to 0.
        if (width >= 0) {
            int currentB = stateB;
            int i1 = currentB & ~0xf | ~currentB & 0xf;
            int i2 = -(-((currentB & 0xf) << 1));
            int i3 = (i1 ^ i2) + ((i2 & i1) << 1);
            stateA = i3 % 128;
            if (i3 % 2 != 0) {
                view.getOrientation().ordinal();
                throw null;
            }
            // Both orientations call setThickness with the same width, so the divider's own
            // orientation decides which dimension that thickness affects. HORIZONTAL returns from
            // inside the case, while VERTICAL breaks out to the shared tail below.
            switch (view.getOrientation()) {
                case HORIZONTAL:
                    {
                        view.setThickness(width);
                        int currentA = stateA;
                        // i4 is twice currentA | 0x23 and i5 is -(currentA ^ 0x23); their sum is
                        // currentA + 35, which the add-through-xor form below computes.
                        int i4 = (currentA ^ 0x23 | currentA & 0x23) << 1;
                        int i5 = -(~currentA & 0x23 | currentA & ~0x23);
                        stateB = ((i4 ^ i5) + ((i5 & i4) << 1)) % 128;
                        return null;
                    }
                case VERTICAL:
                    {
                        view.setThickness(width);
                        int currentA = stateA;
                        // i4 is currentA + 84; ~i4 + 2·i4 equals i4 - 1, so stateB becomes
                        // currentA + 83 modulo 128.
                        int i4 = (currentA & 0x54) + (currentA | 0x54);
                        stateB = (~i4 + (i4 << 1)) % 128;
                        break;
                    }
                default:
                    break;
            }
        }
        // Reached after VERTICAL, after an orientation matching neither case, or when width is
        // negative. The new stateB is stateA + 1 modulo 128.
        int currentA = stateA;
        int i1 = (currentA ^ 2) + ((currentA & 2) << 1) - 1;
        stateB = i1 % 128;
        if (i1 % 2 == 0) {
            throw null;
        }
        return null;
    }

    /**
     * Key sum 5 selects styleProgressBarImpl. The array order handler, bar, boxed style matches
     * the casts there; any reordering fails with ClassCastException at run time.
     */
    private void styleProgressBar(ProgressBar bar, int style) {
        dispatch(new Object[]{this, bar, Integer.valueOf(style)}, 926181948, -926181943, style);
    }

    /**
     * Key sum 10 selects styleCompoundButtonImpl, which takes the handler and the button in that
     * order.
     */
    private void styleCompoundButton(CompoundButton button) {
        dispatch(new Object[]{this, button}, 790976722, -790976712, System.identityHashCode(this));
    }

    /**
     * Key sum 7 selects styleButtonResourceImpl; the style id is also passed as the third key,
     * which routing ignores.
     */
    private void styleButtonResource(Button button, int style) {
        dispatch(new Object[]{this, button, Integer.valueOf(style)}, -778639749, 778639756, style);
    }

    /**
     * Key sum 15 selects styleColoredButtonImpl; the customization may be null, which that method
     * handles.
     */
    private void styleColoredButton(Button button, ButtonCustomization customization) {
        dispatch(new Object[]{this, button, customization}, -1622031353, 1622031368, System.identityHashCode(this));
    }

    /**
     * Key sum 9 selects styleBorderlessButtonImpl, which also accepts a null customization.
     */
    private void styleBorderlessButton(Button button, ButtonCustomization customization) {
        dispatch(new Object[]{this, button, customization}, -111516089, 111516098, System.identityHashCode(this));
    }

    /**
     * Key sum 8 selects applyButtonStyleImpl, which reads the corner radius at once and so needs a
     * non-null customization.
     */
    private void applyButtonStyle(Button button, ButtonCustomization customization) {
        dispatch(new Object[]{this, button, customization}, -1891706738, 1891706746, System.identityHashCode(this));
    }

    /**
     * Key sum 14 selects styleEditTextImpl.
     */
    private void styleEditText(EditText text) {
        dispatch(new Object[]{this, text}, -679072551, 679072565, System.identityHashCode(this));
    }

    /**
     * Key sum 17 selects styleTextViewImpl, which maps the style id to one of the text
     * customizations.
     */
    private void styleTextView(TextView view, int style) {
        dispatch(new Object[]{this, view, Integer.valueOf(style)}, -825743923, 825743940, style);
    }

    /**
     * Key sum 3 selects styleTextImpl. The array carries no handler because that method is static
     * and needs only the view and the customization; the time-based third key has no effect on
     * routing.
     */
    private static void styleText(TextView view, Customization customization) {
        dispatch(new Object[]{view, customization}, 1576595451, -1576595448, (int) System.currentTimeMillis());
    }

    /**
     * Key sum 0 matches no case label and reaches the default branch, applyTextAppearanceImpl,
     * which reads four elements: view, color, font name, boxed size.
     */
    private static void applyTextAppearance(TextView view, String textColor, String fontName, int textSize) {
        dispatch(new Object[]{view, textColor, fontName, Integer.valueOf(textSize)}, -1362833948, 1362833948, textSize);
    }

    /**
     * Key sum 13 is the inline case in dispatch, which adds Boolean.FALSE and forwards to
     * applyDrawableColorImpl, so tinting through here never sets a ripple color.
     */
    private void tintDrawable(Drawable drawable, Integer color) {
        dispatch(new Object[]{this, drawable, color}, -504565914, 504565927, System.identityHashCode(this));
    }

    /**
     * Key sum 12 selects applyDrawableColorImpl; the flag is boxed here and unboxed there, which
     * works because it is never null on this path.
     */
    private void applyDrawableColor(Drawable drawable, Integer color, boolean setRippleColor) {
        dispatch(new Object[]{this, drawable, color, Boolean.valueOf(setRippleColor)}, 668549975, -668549963,
                System.identityHashCode(this));
    }

    /**
     * Key sum 1 selects applyCornerRadiusImpl, which walks inset, state-list and ripple wrappers
     * to reach the GradientDrawable beneath.
     */
    private void applyCornerRadius(Drawable drawable, Integer radius) {
        dispatch(new Object[]{this, drawable, radius}, 1461027460, -1461027459, System.identityHashCode(this));
    }

    // Routes to the implementation selected by the three keys.
    public static Object dispatch(Object[] args, int i, int i1, int i2) {
        // The switch expression below reduces to i + i1, and i2 cancels out. With i = 1, i1 = 0,
        // i2 = 0 it gives 406·1 + 0 + 0 + 0·407 - 405 = 1; with i = 0, i1 = 0, i2 = 1 the +406 and
        // -406 terms cancel to 0. So -1622031353 and 1622031368 give 15, styleColoredButtonImpl.
        int i3 = ~i1;
        int i4 = ~i2;
        Object o;
        // Any sum outside 1 to 19, including 0, lands in the default branch,
        // applyTextAppearanceImpl, which casts args[0] to TextView; a key pair with a wrong sum
        // therefore fails at that cast instead of being rejected here.
        switch ((~(~i | i2) | ~(i1 | i4)) * 406
                + (~(i3 | i4 | i) * -406 + ((~(i3 | i2) | ~(i4 | i | i1)) * -406 + (i1 * 407 + i * -405)))) {
            case 1:
                o = applyCornerRadiusImpl(args);
                break;
            case 2:
                o = applyWindowStyleImpl(args);
                break;
            case 3:
                o = styleTextImpl(args);
                break;
            case 4:
                o = applyViewAttributesImpl(args);
                break;
            case 5:
                o = styleProgressBarImpl(args);
                break;
            case 6:
                o = styleDividerImpl(args);
                break;
            case 7:
                o = styleButtonResourceImpl(args);
                break;
            case 8:
                o = applyButtonStyleImpl(args);
                break;
            case 9:
                o = styleBorderlessButtonImpl(args);
                break;
            case 10:
                o = styleCompoundButtonImpl(args);
                break;
            case 11:
                o = styleToolbarImpl(args);
                break;
            case 12:
                o = applyDrawableColorImpl(args);
                break;
            case 13:
                {
                    // Case 13 is the tinting step used for plain backgrounds: it repacks the
                    // arguments with Boolean.FALSE and calls case 12, so the ripple color of a
                    // RippleDrawable stays as it was.
                    UiCustomizationHandler handler = (UiCustomizationHandler) args[0];
                    Drawable drawable = (Drawable) args[1];
                    Integer integer = (Integer) args[2];
                    int currentB = stateB;
                    // (b ^ 0x3d) + 2(b & 0x3d) is b + 61; from stateB 1 this gives stateA 62.
                    stateA = ((currentB ^ 0x3d) + ((currentB & 0x3d) << 1)) % 128;
                    dispatch(new Object[]{handler, drawable, integer, Boolean.FALSE}, 668549975, -668549963,
                            System.identityHashCode(handler));
                    int currentA = stateA;
                    int i5 = currentA | 0x21;
                    // 2(a | 0x21) minus the xor part of the or equals a + 33, so stateB becomes
                    // stateA + 33 modulo 128.
                    stateB = ((i5 << 1) - (~(currentA & 0x21) & i5)) % 128;
                    // Every shown implementation returns null, so dispatch's result carries no
                    // information and callers discard it.
                    o = null;
                    break;
                }
            case 14:
                o = styleEditTextImpl(args);
                break;
            case 15:
                o = styleColoredButtonImpl(args);
                break;
            case 16:
                o = applyDividerBorderImpl(args);
                break;
            case 17:
                o = styleTextViewImpl(args);
                break;
            case 18:
                o = styleViewGroupImpl(args);
                break;
            case 19:
                o = styleExpandableInfoTextImpl(args);
                break;
            default:
                o = applyTextAppearanceImpl(args);
                break;
        }
        return o;
    }

    /**
     * Sets text color, typeface and text size on one TextView, each only when present. A null or
     * unparseable color, a font name that parseTypeface cannot resolve, and a size of zero or less
     * each leave that property as the layout or theme set it.
     */
    private static Object applyTextAppearanceImpl(Object[] args) {
        TextView view = (TextView) args[0];
        String textColor = (String) args[1];
        String fontName = (String) args[2];
        int textSize = ((Number) args[3]).intValue();
        // stateB advanced by 9 modulo 128; from 1 this gives 10.
        stateA = (stateB + 9) % 128;
        // Color strings pass through the same parser as every other color here, so they share its
        // format; a null string simply yields null.
        Number number = Customization.parseHexColorCode(textColor);
        if (number != null) {
            int currentA = stateA;
            int i = (currentA | 0x2b) << 1;
            int i1 = -(~currentA & 0x2b | currentA & ~0x2b);
            int i2 = ((i | i1) << 1) - (i1 ^ i);
            stateB = i2 % 128;
            if (i2 % 2 == 0) {
                view.setTextColor(number.intValue());
                int i3 = 82 / 0;
            } else {
                view.setTextColor(number.intValue());
            }
            // stateB + 16 then ~x + 2x, which is x - 1, so stateA becomes stateB + 15 modulo 128.
            int i3 = stateB + 16;
            stateA = (~i3 + (i3 << 1)) % 128;
        }
        // The view's own context is used to resolve the font, so the typeface is looked up where
        // the view lives.
        Typeface typeface = Customization.parseTypeface(view.getContext(), fontName);
        if (typeface != null) {
            int currentA = stateA;
            int i = currentA & 0x61;
            stateB = BitMixer.mix(i, ~-(-(currentA ^ 0x61 | i)), 1, 128);
            view.setTypeface(typeface);
            int currentA1 = stateA;
            stateB = ((currentA1 ^ 0x51) + ((currentA1 & 0x51) << 1)) % 128;
        }
        // Zero doubles as "not set", so a customization with no size keeps the layout's size.
        // setTextSize with one argument takes scaled-pixel units, so 16 means 16sp.
        if (textSize > 0) {
            int currentB = stateB;
            stateA = ModularArithmetic.combine(currentB ^ 8, (currentB & 8) << 1, 1, 128);
            view.setTextSize(textSize);
            // Adds 37 to stateA modulo 128 after the size is set.
            stateB = (stateA + 37) % 128;
        }
        int currentB = stateB;
        int i = currentB & 0x53;
        stateA = (i + (currentB ^ 0x53 | i)) % 128;
        return null;
    }

    /**
     * Tints the check or radio indicator of a CompoundButton with the selection item
     * customization's indicator color. ColorStateList.valueOf builds a list holding one color for
     * every state, so checked and unchecked indicators share that tint.
     */
    private static Object styleCompoundButtonImpl(Object[] args) {
        UiCustomizationHandler handler = (UiCustomizationHandler) args[0];
        CompoundButton button = (CompoundButton) args[1];
        int currentB = stateB;
        int i = currentB & 0x4b;
        // (b | 0x4b) & ~(b & 0x4b) is b ^ 0x4b, and adding twice b & 0x4b gives b + 75; from 1 the
        // result is 76.
        stateA = (((currentB | 0x4b) & ~i) + (i << 1)) % 128;
        SelectionItemCustomization selectionItemCustomization = handler.uiCustomization.getSelectionItemCustomization();
        // No selection item customization means the indicator keeps its theme tint.
        if (selectionItemCustomization == null) {
            int currentB1 = stateB;
            int i1 = (currentB1 & ~0x67 | ~currentB1 & 0x67) - ~((currentB1 & 0x67) << 1) - 1;
            stateA = i1 % 128;
            if (i1 % 2 != 0) {
                int i2 = 13 / 0;
            }
            return null;
        }
        int currentB1 = stateB;
        stateA = ((currentB1 ^ 0xf) + ((currentB1 & 0xf) << 1)) % 128;
        // An absent or unparseable tint color skips setButtonTintList, leaving any earlier tint
        // list in place.
        Number number = Customization.parseHexColorCode(selectionItemCustomization.getSelectionIndicatorTintColor());
        if (number != null) {
            int currentA = stateA;
            int i1 = ((currentA | 9) << 1) - (~currentA & 9 | currentA & ~9);
            stateB = i1 % 128;
            if (i1 % 2 == 0) {
                button.setButtonTintList(ColorStateList.valueOf(number.intValue()));
                int i2 = 58 / 0;
            } else {
                button.setButtonTintList(ColorStateList.valueOf(number.intValue()));
            }
            int currentA1 = stateA;
            int i2 = currentA1 & 0xd;
            int i3 = (currentA1 | 0xd) & ~i2;
            int i4 = -(-(i2 << 1));
            stateB = ((i3 & i4) + (i3 | i4)) % 128;
        }
        System.identityHashCode(handler);
        System.identityHashCode(handler);
        return null;
    }

    /**
     * Only a bar inflated with the Widget_ThreeDS2_ProgressBar style is touched: its indeterminate
     * drawable is tinted with the toolbar background color through the key-13 path. Any other
     * style, a missing toolbar customization or an unparseable color leaves the bar unchanged.
     */
    private static Object styleProgressBarImpl(Object[] args) {
        UiCustomizationHandler handler = (UiCustomizationHandler) args[0];
        ProgressBar bar = (ProgressBar) args[1];
        int intValue = ((Number) args[2]).intValue();
        int currentA = stateA;
        int value = BitMixer.mix(currentA & 0x41, ~-(-(currentA | 0x41)), 1, 128);
        stateB = value;
        if (intValue == ResourceIds.style.Widget_ThreeDS2_ProgressBar) {
            int i = ((value ^ 0x25 | value & 0x25) << 1) - ~-(0x25 & ~value | value & ~0x25) - 1;
            stateA = i % 128;
            if (i % 2 != 0) {
                handler.uiCustomization.getToolbarCustomization();
                throw null;
            }
            // The progress bar borrows the toolbar's background color, not a customization of its
            // own.
            ToolbarCustomization toolbarCustomization = handler.uiCustomization.getToolbarCustomization();
            if (toolbarCustomization == null) {
                int currentB = stateB;
                int i1 = currentB & 0x3d;
                int i2 = i1 - ~-(-(currentB ^ 0x3d | i1)) - 1;
                stateA = i2 % 128;
                if (i2 % 2 != 0) {
                    throw null;
                }
                return null;
            }
            // A null color skips tinting; the indeterminate drawable is passed as is, and
            // applyDrawableColorImpl ignores a null drawable.
            Integer integer = Customization.parseHexColorCode(toolbarCustomization.getBackgroundColor());
            if (integer != null) {
                int currentB = stateB;
                int i1 = currentB & 0x17;
                stateA = (i1 + (currentB ^ 0x17 | i1)) % 128;
                dispatch(new Object[]{handler, bar.getIndeterminateDrawable(), integer}, -504565914, 504565927,
                        System.identityHashCode(handler));
                int currentA1 = stateA;
                int i2 = (currentA1 | 0x5f) << 1;
                int i3 = -(currentA1 ^ 0x5f);
                stateB = ((i2 & i3) + (i3 | i2)) % 128;
            }
        }
        int currentA1 = stateA;
        // Shared tail for every path that does not return early: stateB becomes stateA + 45 modulo
        // 128.
        stateB = ((currentA1 ^ 0x2d) + ((currentA1 & 0x2d) << 1)) % 128;
        return null;
    }

    /**
     * Applies the button customization's corner radius to the background drawable and then its
     * text color, font and size. Called from the colored and borderless button stylers after they
     * tint the background; customization must be non-null because getCornerRadius is called
     * unguarded.
     */
    private static Object applyButtonStyleImpl(Object[] args) {
        UiCustomizationHandler handler = (UiCustomizationHandler) args[0];
        View view = (Button) args[1];
        ButtonCustomization customization = (ButtonCustomization) args[2];
        int currentA = stateA;
        // (a ^ 0x56) + 2(a & 0x56) - 1 equals a + 85; from stateA 1 this is 86.
        int i = (currentA ^ 0x56) + ((currentA & 0x56) << 1) - 1;
        stateB = i % 128;
        // The labeled block lets a negative radius break out past the radius dispatch while still
        // reaching the text step after it; a radius of 0 is applied and squares the corners.
        applyRadius: {
            int cornerRadius;
            if (i % 2 == 0) {
                cornerRadius = customization.getCornerRadius();
                int i1 = 5 / 0;
                if (cornerRadius < 0) {
                    break applyRadius;
                }
            } else {
                cornerRadius = customization.getCornerRadius();
                if (cornerRadius < 0) {
                    break applyRadius;
                }
            }
            // Keys sum to 1, applyCornerRadiusImpl. The background may be a ripple, inset or state
            // list; that method unwraps them to find the GradientDrawable and leaves a drawable of
            // any other type alone.
            dispatch(new Object[]{handler, view.getBackground(), Integer.valueOf(cornerRadius)}, 1461027460,
                    -1461027459, System.identityHashCode(handler));
            int currentA1 = stateA;
            int i1 = currentA1 & ~0x39 | ~currentA1 & 0x39;
            int i2 = -(-((currentA1 & 0x39) << 1));
            stateB = (((i1 | i2) << 1) - (i2 ^ i1)) % 128;
        }
        // Keys sum to 3, styleTextImpl, with the ButtonCustomization treated as a plain
        // Customization; it runs even when the radius step was skipped.
        dispatch(new Object[]{view, customization}, 1576595451, -1576595448, (int) System.currentTimeMillis());
        int currentA1 = stateA;
        int i1 = currentA1 & 0x4d;
        int i2 = ((currentA1 ^ 0x4d | i1) << 1) - ~-((currentA1 | 0x4d) & ~i1) - 1;
        stateB = i2 % 128;
        if (i2 % 2 == 0) {
            int i3 = 5 / 0;
        }
        return null;
    }

    /**
     * Styles the toolbar from the toolbar customization: background color, title text, cancel
     * button text, one text color and one typeface for both title and cancel button, and a font
     * size for the title only. Each setting is skipped independently when missing, and a null
     * customization changes nothing.
     */
    private static Object styleToolbarImpl(Object[] args) {
        UiCustomizationHandler handler = (UiCustomizationHandler) args[0];
        ToolbarView view = (ToolbarView) args[1];
        int currentB = stateB;
        int i = currentB & 5;
        int i1 = (currentB ^ 5 | i) << 1;
        int i2 = -((currentB | 5) & ~i);
        // i1 is twice b | 5 and i2 is -(b ^ 5); their sum, computed below in and-plus-or form, is
        // b + 5.
        stateA = ((i1 & i2) + (i2 | i1)) % 128;
        ToolbarCustomization toolbarCustomization = handler.uiCustomization.getToolbarCustomization();
        if (toolbarCustomization == null) {
            int currentB1 = stateB;
            int i3 = currentB1 & ~0x5d | ~currentB1 & 0x5d;
            int i4 = (currentB1 & 0x5d) << 1;
            stateA = ((i3 ^ i4) + ((i4 & i3) << 1)) % 128;
            return null;
        }
        Number number = Customization.parseHexColorCode(toolbarCustomization.getBackgroundColor());
        if (number != null) {
            int currentB1 = stateB;
            int i3 = (currentB1 & 0x3d) - ~-(-(currentB1 | 0x3d)) - 1;
            stateA = i3 % 128;
            if (i3 % 2 != 0) {
                view.setBackgroundColor(number.intValue());
                throw null;
            }
            // Background color is set on the whole toolbar view, independent of any text setting
            // below.
            view.setBackgroundColor(number.intValue());
        }
        String headerText = toolbarCustomization.getHeaderText();
        // TextUtils.isEmpty treats both null and "" as empty, so an empty header text keeps the
        // current title instead of blanking it.
        if (!TextUtils.isEmpty(headerText)) {
            // -2 - ~x is x - 1, so stateB here becomes stateA + 21 modulo 128.
            stateB = (-2 - ~(stateA + 22)) % 128;
            view.setTitle(headerText);
            int currentA = stateA;
            stateB = ((currentA ^ 0x31) + ((currentA & 0x31) << 1)) % 128;
        }
        String buttonText = toolbarCustomization.getButtonText();
        // Same rule for the cancel button label: only a non-empty string replaces it.
        if (!TextUtils.isEmpty(buttonText)) {
            stateB = (stateA + 63) % 128;
            view.setCancelButtonText(buttonText);
            int currentB1 = stateB;
            stateA = BitMixer.mix(currentB1 & 0x77, ~-(-(currentB1 | 0x77)), 1, 128);
        }
        // One color string drives both the title and the cancel button text.
        Number number1 = Customization.parseHexColorCode(toolbarCustomization.getTextColor());
        if (number1 != null) {
            int currentB1 = stateB;
            int i3 = currentB1 & 0x53;
            int i4 = ((currentB1 ^ 0x53 | i3) << 1) - ((currentB1 | 0x53) & ~i3);
            stateA = i4 % 128;
            if (i4 % 2 != 0) {
                view.setTitleTextColor(number1.intValue());
                view.setCancelButtonTextColor(number1.intValue());
                throw null;
            }
            view.setTitleTextColor(number1.intValue());
            view.setCancelButtonTextColor(number1.intValue());
        }
        // The typeface is resolved with the toolbar's context and applied to title and cancel
        // button together.
        Typeface typeface = Customization.parseTypeface(view.getContext(), toolbarCustomization.getTextFontName());
        if (typeface != null) {
            int currentA = stateA;
            int i3 = currentA & 0x43;
            int i4 = i3 - ~(currentA ^ 0x43 | i3) - 1;
            stateB = i4 % 128;
            if (i4 % 2 == 0) {
                view.setTitleTypeface(typeface);
                view.setCancelButtonTextTypeface(typeface);
                throw null;
            }
            view.setTitleTypeface(typeface);
            view.setCancelButtonTextTypeface(typeface);
        }
        int textFontSize = toolbarCustomization.getTextFontSize();
        // Only the title size changes; the cancel button text keeps its size, and a size of zero
        // or less changes nothing.
        if (textFontSize > 0) {
            int currentB1 = stateB;
            int i3 = currentB1 | 0x59;
            int i4 = (i3 << 1) - ~-(~(currentB1 & 0x59) & i3) - 1;
            stateA = i4 % 128;
            if (i4 % 2 != 0) {
                view.setTitleFontSize(textFontSize);
                int i5 = 3 / 0;
            } else {
                view.setTitleFontSize(textFontSize);
            }
            int currentA = stateA;
            int i5 = currentA | 0x35;
            stateB = ((i5 << 1) - (~(currentA & 0x35) & i5)) % 128;
        }
        // (b ^ 6) + 2(b & 6) is b + 6 and ~x + 2x is x - 1, so stateA becomes stateB + 5 modulo
        // 128.
        int currentB1 = stateB;
        int i3 = (currentB1 ^ 6) + ((currentB1 & 6) << 1);
        stateA = (~i3 + (i3 << 1)) % 128;
        return null;
    }

    /**
     * Chooses text styling for a TextView from its style attribute. Toolbar title and
     * expandable-info body use whole customizations through styleTextImpl; heading, input label
     * and expandable-info title use the matching heading or label fields through
     * applyTextAppearanceImpl; select-item title uses the selection item customization. Any other
     * style, including 0 when the view has no style attribute, falls back to the label
     * customization.
     */
    private static Object styleTextViewImpl(Object[] args) {
        UiCustomizationHandler handler = (UiCustomizationHandler) args[0];
        TextView view = (TextView) args[1];
        int intValue = ((Number) args[2]).intValue();
        int currentB = stateB;
        int i = (currentB ^ 0x6f | currentB & 0x6f) << 1;
        int i1 = -(currentB & ~0x6f | ~currentB & 0x6f);
        // i is twice b | 0x6f and i1 is -(b ^ 0x6f); their sum is b + 111, so from stateB 1 stateA
        // becomes 112.
        int i2 = ((i ^ i1) + ((i & i1) << 1)) % 128;
        stateA = i2;
        // The toolbar title gets the toolbar customization's text color, font and size, the same
        // values styleToolbarImpl applies through the toolbar's own setters.
        if (intValue == ResourceIds.style.TextAppearance_ThreeDS2_Widget_Toolbar_Title) {
            stateB = BitMixer.mix((i2 | 0x7a) << 1, i2 ^ 0x7a, 1, 128);
            dispatch(new Object[]{view, handler.uiCustomization.getToolbarCustomization()}, 1576595451, -1576595448,
                    (int) System.currentTimeMillis());
            int currentB1 = stateB;
            stateA = BitMixer.mix((currentB1 ^ 0x7d | currentB1 & 0x7d) << 1,
                    ~-(0x7d & ~currentB1 | currentB1 & ~0x7d), 1, 128);
            return null;
        }
        if (intValue == ResourceIds.style.TextAppearance_ThreeDS2_Heading) {
            currentB += 122;
            int i3 = -2 - ~currentB;
            stateA = i3 % 128;
            if (i3 % 2 == 0) {
                // The label customization is dereferenced without a null check, so the heading
                // branch needs getLabelCustomization to return non-null.
                LabelCustomization labelCustomization = handler.uiCustomization.getLabelCustomization();
                String headingTextColor = labelCustomization.getHeadingTextColor();
                String headingTextFontName = labelCustomization.getHeadingTextFontName();
                int headingTextFontSize = labelCustomization.getHeadingTextFontSize();
                dispatch(new Object[]{view, headingTextColor, headingTextFontName, Integer.valueOf(headingTextFontSize)},
                        -1362833948, 1362833948, headingTextFontSize);
                int i4 = stateA + 1;
                stateB = i4 % 128;
                if (i4 % 2 == 0) {
                    throw null;
                }
                return null;
            }
            LabelCustomization labelCustomization = handler.uiCustomization.getLabelCustomization();
            String headingTextColor = labelCustomization.getHeadingTextColor();
            String headingTextFontName = labelCustomization.getHeadingTextFontName();
            int headingTextFontSize = labelCustomization.getHeadingTextFontSize();
            dispatch(new Object[]{view, headingTextColor, headingTextFontName, Integer.valueOf(headingTextFontSize)},
                    -1362833948, 1362833948, headingTextFontSize);
            throw null;
        }
        // Input labels read the input-label fields of the label customization, which likewise must
        // be non-null here.
        if (intValue == ResourceIds.style.TextAppearance_ThreeDS2_InputLabel) {
            int i3 = i2 & 0x6f;
            // i3 + (i2 ^ 0x6f | i3) is i3 + (i2 | 0x6f), which equals i2 + 111.
            stateB = (i3 + (i2 ^ 0x6f | i3)) % 128;
            LabelCustomization labelCustomization = handler.uiCustomization.getLabelCustomization();
            String inputLabelTextColor = labelCustomization.getInputLabelTextColor();
            String inputLabelTextFontName = labelCustomization.getInputLabelTextFontName();
            int inputLabelTextFontSize = labelCustomization.getInputLabelTextFontSize();
            dispatch(new Object[]{view, inputLabelTextColor, inputLabelTextFontName,
                    Integer.valueOf(inputLabelTextFontSize)}, -1362833948, 1362833948, inputLabelTextFontSize);
            int currentB1 = stateB;
            stateA = ((currentB1 & ~0x33 | ~currentB1 & 0x33) + ((currentB1 & 0x33) << 1)) % 128;
            return null;
        }
        if (intValue == ResourceIds.style.TextAppearance_ThreeDS2_SelectItem_Title) {
            int i3 = (i2 ^ 0x4c) + ((i2 & 0x4c) << 1);
            stateB = (~i3 + (i3 << 1)) % 128;
            // Selection item titles get the selection item customization's text values; a null
            // customization makes styleTextImpl return without changes.
            dispatch(new Object[]{view, handler.uiCustomization.getSelectionItemCustomization()}, 1576595451,
                    -1576595448, (int) System.currentTimeMillis());
            int i4 = ~intValue;
            int i5 = i4 & 0x29bbe728 | ~i4 & 0xd64418d7;
            int i6 = i4 & 0xd64418d7;
            int i7 = ~(i5 & i6 | i5 ^ i6);
            int i8 = ~i7 & 0x88a2600 | i7 & 0xf775d9ff;
            int i9 = i7 & 0x88a2600;
            int i10 = (i9 & i8 | i8 ^ i9) * -1188 + 985107360;
            int i11 = 0x29bbe728 & intValue;
            int i12 = ~i11 & (0x29bbe728 | intValue);
            int i13 = ~(i11 & i12 | i12 ^ i11);
            int i14 = 0xf775d9ff & i13 | ~i13 & 0x88a2600;
            int i15 = i13 & 0x88a2600;
            int i16 = i15 & i14 | i14 ^ i15;
            int i17 = ~(i4 ^ 0x1a8e2ec7 | i4 & 0x1a8e2ec7);
            int i18 = -~((i16 & i17 | (~i17 & i16 | ~i16 & i17)) * 594);
            int i19 = ((i10 | i18) << 1) - (i10 ^ i18) - 1;
            int i20 = ~intValue;
            int i21 = (i4 | intValue) & i20;
            int i22 = 0x29bbe728 ^ i21;
            int i23 = 0x29bbe728 & i21;
            int i24 = ~(i23 & i22 | i22 ^ i23);
            int i25 = i24 & 0xc4401010 | (0x3bbfefef & i24 | ~i24 & 0xc4401010);
            int i26 = ~(i4 & 0x1a8e2ec7 | i4 ^ 0x1a8e2ec7);
            int i27 = (i26 & i25 | i25 ^ i26) * 594;
            int i28 = (i19 & i27) + (i27 | i19);
            int i29 = 0xc99f0af7 ^ intValue;
            int i30 = 0xc99f0af7 & intValue;
            int i31 = ~(i29 & i30 | i29 ^ i30) * 420;
            int i32 = 0xee26a34b & i31;
            int i33 = i32 - ~(i31 ^ 0xee26a34b | i32) - -1173865156;
            int i34 = ~i33 + (i33 << 1);
            int i35 = 0x3660f508 & i20 | ~i20 & 0xc99f0af7;
            int i36 = 0xc99f0af7 & i20;
            int i37 = i36 & i35 | i35 ^ i36;
            int i38 = (i37 | ~i37) & ~i37;
            int i39 = ~i38 & 0xc81a00f0 | 0x37e5ff0f & i38;
            int i40 = i38 & 0xc81a00f0;
            int i41 = (i40 & i39 | i39 ^ i40) * 420;
            int i42 = i34 & i41;
            if (i28 <= i42 + (i41 ^ i34 | i42)) {
                throw null;
            }
            return null;
        }
        // The expandable-info title uses that customization's heading fields, so its text matches
        // no label heading unless the two are set alike.
        if (intValue == ResourceIds.style.TextAppearance_ThreeDS2_Widget_ExpandableInfoText_Title) {
            stateB = ModularArithmetic.combine(i2 & 0x10, i2 | 0x10, 1, 128);
            ExpandableInfoCustomization expandableInfoCustomization = handler.uiCustomization
                    .getExpandableInfoCustomization();
            // getExpandableInfoCustomization is dereferenced directly, so this style needs a
            // non-null expandable-info customization.
            String headingTextColor = expandableInfoCustomization.getHeadingTextColor();
            String headingTextFontName = expandableInfoCustomization.getHeadingTextFontName();
            int headingTextFontSize = expandableInfoCustomization.getHeadingTextFontSize();
            dispatch(new Object[]{view, headingTextColor, headingTextFontName, Integer.valueOf(headingTextFontSize)},
                    -1362833948, 1362833948, headingTextFontSize);
            int currentA = stateA;
            stateB = ((currentA ^ 0x5d) + ((currentA & 0x5d) << 1)) % 128;
            return null;
        }
        // The expandable-info body gets the expandable-info customization's general text values
        // through styleTextImpl, which tolerates null.
        if (intValue == ResourceIds.style.TextAppearance_ThreeDS2_Widget_ExpandableInfoText_Info) {
            int i3 = currentB & 0x49;
            int i4 = currentB | 0x49;
            int i5 = ((i3 | i4) << 1) - (i3 ^ i4);
            stateA = i5 % 128;
            if (i5 % 2 != 0) {
                dispatch(new Object[]{view, handler.uiCustomization.getExpandableInfoCustomization()}, 1576595451,
                        -1576595448, (int) System.currentTimeMillis());
                throw null;
            }
            dispatch(new Object[]{view, handler.uiCustomization.getExpandableInfoCustomization()}, 1576595451,
                    -1576595448, (int) System.currentTimeMillis());
            int currentB1 = stateB;
            int i6 = currentB1 & 0x73;
            stateA = (((currentB1 ^ 0x73 | i6) << 1) - ((currentB1 | 0x73) & ~i6)) % 128;
            return null;
        }
        // Fallback for every unmatched style: the label customization's general text values are
        // applied through styleTextImpl, which leaves the view alone when it is null.
        dispatch(new Object[]{view, handler.uiCustomization.getLabelCustomization()}, 1576595451, -1576595448,
                (int) System.currentTimeMillis());
        int currentB1 = stateB;
        int i3 = currentB1 & 0x5b;
        int i4 = -(-(currentB1 ^ 0x5b | i3));
        int i5 = ((i3 | i4) << 1) - (i4 ^ i3);
        stateA = i5 % 128;
        if (i5 % 2 != 0) {
            throw null;
        }
        return null;
    }

    /**
     * Styles an EditText from the text box customization: a parsed border color becomes a
     * single-color background tint list, and then the text color, font and size go through
     * styleTextImpl. A null text box customization changes nothing.
     */
    private static Object styleEditTextImpl(Object[] args) {
        UiCustomizationHandler handler = (UiCustomizationHandler) args[0];
        View view = (EditText) args[1];
        int currentB = stateB;
        // i is twice b | 0x75 and i1 is -(b ^ 0x75), so the sum is b + 117.
        int i = (currentB ^ 0x75 | currentB & 0x75) << 1;
        int i1 = -(~currentB & 0x75 | currentB & ~0x75);
        int i2 = (i ^ i1) + ((i1 & i) << 1);
        stateA = i2 % 128;
        if (i2 % 2 != 0) {
            handler.uiCustomization.getTextBoxCustomization();
            throw null;
        }
        TextBoxCustomization textBoxCustomization = handler.uiCustomization.getTextBoxCustomization();
        // Without a text box customization neither the tint nor the text styling is applied.
        if (textBoxCustomization == null) {
            int currentB1 = stateB;
            int i3 = ((currentB1 | 0xf) << 1) - (currentB1 ^ 0xf);
            stateA = i3 % 128;
            if (i3 % 2 != 0) {
                int i4 = 9 / 0;
            }
            return null;
        }
        // The border color is shown by tinting the view's background, so it shows only where that
        // background drawable draws.
        Number number = Customization.parseHexColorCode(textBoxCustomization.getBorderColor());
        if (number != null) {
            int currentA = stateA;
            int i3 = currentA & 0x4f;
            int i4 = currentA ^ 0x4f | i3;
            stateB = ((i3 & i4) + (i4 | i3)) % 128;
            int currentB1 = stateB;
            // 2(b | 0x61) - (b ^ 0x61) is b + 97, so stateA becomes stateB + 97 modulo 128.
            stateA = (((currentB1 | 0x61) << 1) - (currentB1 ^ 0x61)) % 128;
            view.setBackgroundTintList(ColorStateList.valueOf(number.intValue()));
            int currentA1 = stateA;
            stateB = (((currentA1 | 0x47) << 1) - (currentA1 ^ 0x47)) % 128;
        }
        // Text styling runs whether or not the border color parsed.
        dispatch(new Object[]{view, textBoxCustomization}, 1576595451, -1576595448, (int) System.currentTimeMillis());
        int currentB1 = stateB;
        int i3 = currentB1 & 0x3d;
        int i4 = i3 - ~-(-(currentB1 ^ 0x3d | i3)) - 1;
        stateA = i4 % 128;
        if (i4 % 2 != 0) {
            int i5 = 54 / 0;
        }
        return null;
    }

    /**
     * Applies the screen customization to a Window: a parsed background color becomes a new
     * ColorDrawable set as the window background, and a parsed status bar color goes to
     * setStatusBarColor. The two are independent; a null UiCustomization or screen customization
     * leaves the window unchanged.
     */
    private static Object applyWindowStyleImpl(Object[] args) {
        UiCustomizationHandler handler = (UiCustomizationHandler) args[0];
        Window window = (Window) args[1];
        int currentB = stateB;
        // -2 - ~x is x - 1, and the inner sum is b + 36, so stateA becomes stateB + 35 modulo 128.
        stateA = (-2 - ~((currentB ^ 0x24) + ((currentB & 0x24) << 1))) % 128;
        UiCustomization customization = handler.uiCustomization;
        if (customization == null) {
            int i = currentB ^ 0x61;
            int i1 = -(-((currentB & 0x61) << 1));
            stateA = (((i | i1) << 1) - (i ^ i1)) % 128;
            return null;
        }
        ScreenCustomization screenCustomization = customization.getScreenCustomization();
        // A UiCustomization without a screen customization changes nothing on the window.
        if (screenCustomization == null) {
            int i = stateA + 39;
            stateB = i % 128;
            if (i % 2 == 0) {
                throw null;
            }
            return null;
        }
        Number number = Customization.parseHexColorCode(screenCustomization.getBackgroundColor());
        if (number != null) {
            // A fresh ColorDrawable is built on each call, and its tint is set to the same color
            // before it is handed to the window.
            Drawable drawable = new ColorDrawable(number.intValue());
            int currentB1 = stateB;
            int i = currentB1 & 0x6b;
            stateA = BitMixer.mix(i, ~-(-(currentB1 ^ 0x6b | i)), 1, 128);
            drawable.setTint(number.intValue());
            int currentA = stateA;
            int i1 = (currentA ^ 0x63 | currentA & 0x63) << 1;
            int i2 = -(~currentA & 0x63 | currentA & ~0x63);
            stateB = ((i1 & i2) + (i2 | i1)) % 128;
            window.setBackgroundDrawable(drawable);
            int currentA1 = stateA;
            int i3 = currentA1 ^ 0xb;
            int i4 = (currentA1 & 0xb | i3) << 1;
            int i5 = -i3;
            stateB = ((i4 & i5) + (i4 | i5)) % 128;
        }
        int currentA = stateA;
        // (a ^ 0x63) + 2(a & 0x63) is a + 99; this runs whether or not a background was set.
        stateB = ((currentA ^ 0x63) + ((currentA & 0x63) << 1)) % 128;
        // The status bar color is read and applied independently of the background color.
        Number number1 = Customization.parseHexColorCode(screenCustomization.getStatusBarColor());
        if (number1 != null) {
            int currentA1 = stateA;
            stateB = BitMixer.mix((currentA1 ^ 0x29 | currentA1 & 0x29) << 1,
                    ~-(~currentA1 & 0x29 | currentA1 & ~0x29), 1, 128);
            window.setStatusBarColor(number1.intValue());
            int currentB1 = stateB;
            int i = currentB1 ^ 0x1f;
            stateA = BitMixer.mix((currentB1 & 0x1f | i) << 1, ~-i, 1, 128);
        }
        int currentA1 = stateA;
        int i = currentA1 & 0x43;
        int i1 = (currentA1 | 0x43) & ~i;
        int i2 = -(-(i << 1));
        int i3 = (i1 ^ i2) + ((i1 & i2) << 1);
        stateB = i3 % 128;
        if (i3 % 2 == 0) {
            throw null;
        }
        return null;
    }

    /**
     * Styles a container by style id. Only Widget_ThreeDS2_SelectItem is handled: its background
     * gets the selection item's highlighted background color through key 12 with the ripple flag
     * true, so on a RippleDrawable both the ripple color and the first layer change. Other styles
     * leave the view unchanged.
     */
    private static Object styleViewGroupImpl(Object[] args) {
        UiCustomizationHandler handler = (UiCustomizationHandler) args[0];
        View view = (View) args[1];
        int intValue = ((Number) args[2]).intValue();
        int currentB = stateB;
        // (b & 0xb) + (b | 0xb) is b + 11; from stateB 1 this is 12.
        int i = (currentB & 0xb) + (currentB | 0xb);
        stateA = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        if (intValue == ResourceIds.style.Widget_ThreeDS2_SelectItem) {
            SelectionItemCustomization selectionItemCustomization = handler.uiCustomization
                    .getSelectionItemCustomization();
            if (selectionItemCustomization == null) {
                int currentA = stateA;
                stateB = BitMixer.mix(currentA & 0x77, ~(currentA | 0x77), 1, 128);
                return null;
            }
            Integer integer = Customization.parseHexColorCode(selectionItemCustomization.getHighlightedBackgroundColor());
            if (integer != null) {
                int currentA = stateA;
                int i1 = currentA ^ 0x23;
                int i2 = -(-((currentA & 0x23) << 1));
                stateB = ((i1 & i2) + (i2 | i1)) % 128;
                // Boolean.TRUE asks applyDrawableColorImpl to recolor the ripple itself, unlike
                // the key-13 tint path used for colored buttons.
                dispatch(new Object[]{handler, view.getBackground(), integer, Boolean.TRUE}, 668549975, -668549963,
                        System.identityHashCode(handler));
                int currentA1 = stateA;
                stateB = (((currentA1 | 0x23) << 1) - (currentA1 ^ 0x23)) % 128;
            }
        }
        // Shared tail, also reached when the highlighted color does not parse: stateB becomes
        // stateA + 9 modulo 128.
        int i1 = stateA + 9;
        stateB = i1 % 128;
        if (i1 % 2 == 0) {
            throw null;
        }
        return null;
    }

    /**
     * Colors an ExpandableInfoTextView from the expandable-info customization: the highlighted
     * background color goes to the header background and the expanded-state indicator color to the
     * state indicator. Each is skipped when absent or unparseable; a null customization changes
     * nothing.
     */
    private static Object styleExpandableInfoTextImpl(Object[] args) {
        UiCustomizationHandler handler = (UiCustomizationHandler) args[0];
        ExpandableInfoTextView view = (ExpandableInfoTextView) args[1];
        int currentA = stateA;
        int i = currentA & 0x4d;
        int i1 = (currentA ^ 0x4d | i) << 1;
        int i2 = -((currentA | 0x4d) & ~i);
        // i1 is twice a | 0x4d and i2 is -(a ^ 0x4d); their sum is a + 77, so stateB becomes
        // stateA + 77 modulo 128.
        stateB = ((i1 & i2) + (i2 | i1)) % 128;
        ExpandableInfoCustomization expandableInfoCustomization = handler.uiCustomization
                .getExpandableInfoCustomization();
        if (expandableInfoCustomization == null) {
            int i3 = stateA + 73;
            stateB = i3 % 128;
            if (i3 % 2 == 0) {
                throw null;
            }
            return null;
        }
        Number number = Customization.parseHexColorCode(expandableInfoCustomization.getHighlightedBackgroundColor());
        if (number != null) {
            int currentB = stateB;
            int i3 = currentB ^ 0x39;
            int i4 = (currentB & 0x39) << 1;
            int i5 = (i3 & i4) + (i4 | i3);
            stateA = i5 % 128;
            if (i5 % 2 != 0) {
                view.setHeaderBackgroundColor(number.intValue());
                throw null;
            }
            view.setHeaderBackgroundColor(number.intValue());
        }
        // The indicator color is handled separately from the header color, so either may be set
        // alone.
        Number number1 = Customization.parseHexColorCode(expandableInfoCustomization.getExpandedStateIndicatorColor());
        if (number1 != null) {
            int i3 = stateB + 19;
            stateA = i3 % 128;
            if (i3 % 2 != 0) {
                view.setStateIndicatorColor(number1.intValue());
                throw null;
            }
            view.setStateIndicatorColor(number1.intValue());
        }
        int currentB = stateB;
        int i3 = currentB ^ 0x37;
        int i4 = -(-((currentB & 0x37) << 1));
        int i5 = (i3 & i4) + (i4 | i3);
        stateA = i5 % 128;
        if (i5 % 2 != 0) {
            throw null;
        }
        return null;
    }

    /**
     * Sets a corner radius on the GradientDrawable inside a background. The loop unwraps one layer
     * per pass: InsetDrawable recurses on its inner drawable, a StateListDrawable recurses on each
     * child, a GradientDrawable gets the radius, and a RippleDrawable continues the loop with its
     * first layer. Other drawable types are left alone; a null drawable or radius ends the walk.
     */
    private static Object applyCornerRadiusImpl(Object[] args) {
        UiCustomizationHandler handler = (UiCustomizationHandler) args[0];
        Drawable drawable = (Drawable) args[1];
        Number number = (Integer) args[2];
        // Example: a RippleDrawable whose layer 0 is a GradientDrawable matches nothing on the
        // first pass, moves to layer 0, gets the radius on the second pass, and then returns
        // because a GradientDrawable is not a RippleDrawable.
        while (drawable != null) {
            int currentA = stateA;
            int i = (currentA ^ 0x3f | currentA & 0x3f) << 1;
            int i1 = -(~currentA & 0x3f | currentA & ~0x3f);
            int i2 = (i & i1) + (i1 | i);
            stateB = i2 % 128;
            if (i2 % 2 == 0) {
                throw null;
            }
            // A null radius exits the loop at once, so nothing in the drawable tree changes.
            if (number == null) {
                break;
            }
            int currentB = stateB;
            // -2 - ~(b + 52) is b + 51, so stateA becomes stateB + 51 modulo 128.
            int i3 = -2 - ~(currentB + 52);
            int i4 = i3 % 128;
            stateA = i4;
            if (i3 % 2 != 0) {
                boolean z = drawable instanceof InsetDrawable;
                throw null;
            }
            // An InsetDrawable is handled by recursing on its inner drawable; the wrapper itself
            // is not a RippleDrawable, so the pass then ends at the ripple test below.
            if (drawable instanceof InsetDrawable) {
                stateB = ((i4 ^ 0x2b) + ((i4 & 0x2b) << 1)) % 128;
                dispatch(new Object[]{handler, ((InsetDrawable) drawable).getDrawable(), number}, 1461027460,
                        -1461027459, System.identityHashCode(handler));
                int currentB1 = stateB;
                stateA = BitMixer.mix(currentB1 & 0x67, ~(currentB1 | 0x67), 1, 128);
            } else if (!(drawable instanceof StateListDrawable)) {
                if (drawable instanceof GradientDrawable) {
                    int i5 = currentB & 0x77;
                    int i6 = (currentB | 0x77) & ~i5;
                    int i7 = -(-(i5 << 1));
                    stateA = ((i6 ^ i7) + ((i6 & i7) << 1)) % 128;
                    ((GradientDrawable) drawable).setCornerRadius(number.intValue());
                    System.identityHashCode(handler);
                    System.identityHashCode(handler);
                }
            } else {
                stateA = ((currentB & 0x3b) + (currentB | 0x3b)) % 128;
                // The constant state of a StateListDrawable is a DrawableContainerState, which
                // exposes the children for every state.
                DrawableContainer.DrawableContainerState constantState = (DrawableContainer.DrawableContainerState) ((DrawableContainer) drawable)
                        .getConstantState();
                if (constantState != null) {
                    int currentB1 = stateB;
                    int i5 = currentB1 & 0x37;
                    stateA = BitMixer.mix(i5, ~(currentB1 ^ 0x37 | i5), 1, 128);
                    int i6 = 0;
                    // Each child is passed back through key 1, so nested inset, ripple or
                    // state-list children are unwrapped the same way; a null child ends its call
                    // at the loop test.
                    while (i6 < constantState.getChildren().length) {
                        int i7 = stateB + 89;
                        stateA = i7 % 128;
                        if (i7 % 2 != 0) {
                            dispatch(new Object[]{handler, constantState.getChild(i6), number}, 1461027460,
                                    -1461027459, System.identityHashCode(handler));
                            int i8 = i6 | 0xffffffbf;
                            int i9 = i8 << 1;
                            int i10 = -(i8 & ~(i6 & ~0x40));
                            int i11 = ((i9 | i10) << 1) - (i10 ^ i9);
                            i6 = (i11 & 0x6d) + (i11 | 0x6d);
                        } else {
                            dispatch(new Object[]{handler, constantState.getChild(i6), number}, 1461027460,
                                    -1461027459, System.identityHashCode(handler));
                            i6++;
                        }
                        int currentB2 = stateB;
                        stateA = ((currentB2 ^ 5) + ((currentB2 & 5) << 1)) % 128;
                    }
                }
                int currentA1 = stateA;
                int i5 = currentA1 & 0x21;
                int i6 = currentA1 | 0x21;
                stateB = ((i5 ^ i6) + ((i6 & i5) << 1)) % 128;
            }
            int currentB1 = stateB;
            int i5 = currentB1 & 0x19;
            int i6 = -(-(currentB1 ^ 0x19 | i5));
            int i7 = ((i5 ^ i6) + ((i6 & i5) << 1)) % 128;
            stateA = i7;
            // Any drawable that is not a RippleDrawable ends the walk here, whether or not it was
            // recolored above.
            if (!(drawable instanceof RippleDrawable)) {
                stateA = (stateB + 41) % 128;
                return null;
            }
            i7 += 61;
            stateB = i7 % 128;
            LayerDrawable layerDrawable = (RippleDrawable) drawable;
            // A ripple with no layers sets drawable to null, which ends the loop on the next test.
            if (layerDrawable.getNumberOfLayers() > 0) {
                int currentA1 = stateA;
                int i8 = (currentA1 ^ 0x39 | currentA1 & 0x39) << 1;
                int i9 = -(~currentA1 & 0x39 | currentA1 & ~0x39);
                stateB = (((i8 | i9) << 1) - (i9 ^ i8)) % 128;
                // Only layer 0 of a ripple is followed; any further layers keep their shape.
                drawable = layerDrawable.getDrawable(0);
                int currentA2 = stateA;
                stateB = (((currentA2 | 0x17) << 1) - (currentA2 ^ 0x17)) % 128;
            } else {
                int currentB2 = stateB;
                int i8 = currentB2 & 0x1b;
                int i9 = currentB2 ^ 0x1b | i8;
                stateA = ((i8 & i9) + (i9 | i8)) % 128;
                drawable = null;
            }
            int currentA1 = stateA;
            stateB = ModularArithmetic.combine(currentA1 ^ 0x74, (currentA1 & 0x74) << 1, 1, 128);
        }
        int currentB = stateB;
        int i = currentB | 0x3d;
        int i1 = i << 1;
        int i2 = -(~(currentB & 0x3d) & i);
        int i3 = (i1 ^ i2) + ((i2 & i1) << 1);
        stateA = i3 % 128;
        if (i3 % 2 != 0) {
            throw null;
        }
        return null;
    }

    /**
     * Styles a borderless button: a parsed background color goes to applyDrawableColorImpl with
     * the ripple flag true, so a RippleDrawable background gets both its ripple color and its
     * first layer recolored; then radius and text come from applyButtonStyleImpl. A null
     * customization leaves the button untouched.
     */
    private static Object styleBorderlessButtonImpl(Object[] args) {
        UiCustomizationHandler handler = (UiCustomizationHandler) args[0];
        View view = (Button) args[1];
        ButtonCustomization customization = (ButtonCustomization) args[2];
        int currentB = stateB;
        // 2(b | 3) - (b ^ 3) is b + 3, so stateA becomes stateB + 3 modulo 128.
        int i = ((currentB | 3) << 1) - (currentB ^ 3);
        int i1 = i % 128;
        stateA = i1;
        if (i % 2 != 0) {
            throw null;
        }
        if (customization == null) {
            int i2 = (i1 ^ 0x23 | i1 & 0x23) << 1;
            int i3 = -(i1 & ~0x23 | ~i1 & 0x23);
            stateB = ((i2 ^ i3) + ((i2 & i3) << 1)) % 128;
            return null;
        }
        // An absent or unparseable background color skips only the recoloring; radius and text are
        // still applied.
        Integer integer = Customization.parseHexColorCode(customization.getBackgroundColor());
        if (integer != null) {
            int currentB1 = stateB;
            int i2 = currentB1 & 0x53;
            int i3 = (currentB1 | 0x53) & ~i2;
            int i4 = i2 << 1;
            stateA = (((i3 | i4) << 1) - (i3 ^ i4)) % 128;
            // Keys sum to 12, applyDrawableColorImpl, reached directly rather than through the
            // key-13 tint step so that the TRUE flag survives.
            dispatch(new Object[]{handler, view.getBackground(), integer, Boolean.TRUE}, 668549975, -668549963,
                    System.identityHashCode(handler));
            int currentA = stateA;
            int i5 = currentA & 0x61;
            int i6 = (currentA | 0x61) & ~i5;
            int i7 = i5 << 1;
            stateB = ((i6 ^ i7) + ((i6 & i7) << 1)) % 128;
        }
        // Keys sum to 8, applyButtonStyleImpl, which runs for every non-null customization.
        dispatch(new Object[]{handler, view, customization}, -1891706738, 1891706746, System.identityHashCode(handler));
        int currentB1 = stateB;
        int i2 = (currentB1 ^ 0x30) + ((currentB1 & 0x30) << 1) - 1;
        stateA = i2 % 128;
        if (i2 % 2 != 0) {
            int i3 = 48 / 0;
        }
        return null;
    }

    /**
     * Recolors a background drawable by type. A RippleDrawable optionally gets its ripple color
     * and then has layer 0 tinted; an InsetDrawable passes its inner drawable on; a ColorDrawable
     * gets setTint and setColor; any other drawable gets a SRC_IN color filter, which keeps its
     * shape and alpha and replaces its color. A null drawable or color changes nothing.
     */
    private static Object applyDrawableColorImpl(Object[] args) {
        UiCustomizationHandler handler = (UiCustomizationHandler) args[0];
        Drawable drawable = (Drawable) args[1];
        Number number = (Integer) args[2];
        boolean setRippleColor = (Boolean) args[3];
        int currentB = stateB;
        stateA = BitMixer.mix(currentB ^ 0x3d, ~((currentB & 0x3d) << 1), 1, 128);
        if (drawable != null) {
            stateA = ((currentB ^ 0x6f) + ((currentB & 0x6f) << 1)) % 128;
            if (number != null) {
                int i = stateA + 81;
                int i1 = i % 128;
                stateB = i1;
                if (i % 2 == 0) {
                    boolean z = drawable instanceof RippleDrawable;
                    throw null;
                }
                if (!(drawable instanceof RippleDrawable)) {
                    // Inset drawables forward through key 13, which carries a FALSE ripple flag,
                    // so a ripple nested inside an inset keeps its highlight color even when the
                    // caller passed true.
                    if (!!(drawable instanceof InsetDrawable)) {
                        stateA = (-2 - ~(((i1 | 0x18) << 1) - (i1 ^ 0x18))) % 128;
                        dispatch(new Object[]{handler, ((InsetDrawable) drawable).getDrawable(), number}, -504565914,
                                504565927, System.identityHashCode(handler));
                        stateA = (stateB + 45) % 128;
                        return null;
                    }
                    // ColorDrawable is handled apart from the color filter case, so its stored
                    // color itself changes as well as its tint.
                    if (!(drawable instanceof ColorDrawable)) {
                        // SRC_IN draws the given color only where the drawable already has pixels,
                        // so a rounded shape stays rounded and only changes color.
                        drawable.setColorFilter(number.intValue(), PorterDuff.Mode.SRC_IN);
                        int currentB1 = stateB;
                        int i2 = currentB1 & 0x61;
                        int i3 = (currentB1 ^ 0x61 | i2) << 1;
                        int i4 = -((currentB1 | 0x61) & ~i2);
                        int i5 = ((i3 | i4) << 1) - (i4 ^ i3);
                        stateA = i5 % 128;
                        if (i5 % 2 != 0) {
                            throw null;
                        }
                        return null;
                    }
                    // i1 already holds stateA + 81 modulo 128; adding 37 more sets stateA for this
                    // branch.
                    i1 += 37;
                    stateA = i1 % 128;
                    if (i1 % 2 != 0) {
                        ColorDrawable colorDrawable = (ColorDrawable) drawable;
                        colorDrawable.setTint(number.intValue());
                        colorDrawable.setColor(number.intValue());
                        throw null;
                    }
                    ColorDrawable colorDrawable = (ColorDrawable) drawable;
                    colorDrawable.setTint(number.intValue());
                    colorDrawable.setColor(number.intValue());
                    return null;
                }
                RippleDrawable rippleDrawable = (RippleDrawable) drawable;
                // With the flag false the ripple keeps its highlight color and only its content
                // layer is recolored below.
                if (!!setRippleColor) {
                    int i2 = (i1 | 0x75) << 1;
                    int i3 = -(i1 ^ 0x75);
                    int i4 = (i2 ^ i3) + ((i2 & i3) << 1);
                    stateA = i4 % 128;
                    if (i4 % 2 != 0) {
                        rippleDrawable.setColor(ColorStateList.valueOf(number.intValue()));
                        throw null;
                    }
                    // The ripple color is a single-color list, so the pressed highlight uses this
                    // color in every state.
                    rippleDrawable.setColor(ColorStateList.valueOf(number.intValue()));
                    stateB = (stateA + 33) % 128;
                }
                Drawable layer;
                if (rippleDrawable.getNumberOfLayers() > 0) {
                    int currentA = stateA;
                    // The inner value is a + 126 and -2 - ~x adds one less, so stateB becomes
                    // stateA + 125 modulo 128.
                    stateB = (-2 - ~(((currentA | 0x7e) << 1) - (currentA ^ 0x7e))) % 128;
                    layer = rippleDrawable.getDrawable(0);
                    int currentA1 = stateA;
                    int i2 = (currentA1 | 0x51) << 1;
                    int i3 = -(~currentA1 & 0x51 | currentA1 & ~0x51);
                    stateB = ((i2 & i3) + (i3 | i2)) % 128;
                } else {
                    int currentA = stateA;
                    int i2 = currentA & 0x41;
                    int i3 = currentA ^ 0x41 | i2;
                    stateB = (((i2 | i3) << 1) - (i3 ^ i2)) % 128;
                    layer = null;
                }
                // Layer 0 goes back through key 13, so nested inset or ripple layers are unwrapped
                // with the ripple flag false. When the ripple has no layers, layer is null and the
                // recursive call returns without changes.
                dispatch(new Object[]{handler, layer, number}, -504565914, 504565927,
                        System.identityHashCode(handler));
                stateB = (stateA + 13) % 128;
                return null;
            }
        }
        // -2 - ~x is x - 1, so stateA becomes the old stateB + 17 modulo 128; from 1 that is 18.
        currentB += 18;
        stateA = (-2 - ~currentB) % 128;
        return null;
    }

    /**
     * Picks divider styling by view id: dividerView_info and dividerView_logos take border color
     * and width from the expandable-info customization, dividerView_select takes them from the
     * selection item customization. Both are applied through applyDividerBorderImpl; other ids and
     * null customizations change nothing.
     */
    private static Object styleDividerImpl(Object[] args) {
        UiCustomizationHandler handler = (UiCustomizationHandler) args[0];
        View view = (DividerView) args[1];
        int currentB = stateB;
        int i = (currentB ^ 0xd | currentB & 0xd) << 1;
        int i1 = -(0xd & ~currentB | currentB & ~0xd);
        // i is twice b | 0xd and i1 is -(b ^ 0xd); their sum is b + 13, so from stateB 1 stateA
        // becomes 14.
        stateA = (((i | i1) << 1) - (i1 ^ i)) % 128;
        // The view id, not the style attribute, decides which customization applies, because all
        // dividers may share one style.
        int id = view.getId();
        if (id == ResourceIds.id.dividerView_info) {
            int currentB1 = stateB;
            int i2 = currentB1 & 0x2b;
            int i3 = -(-(currentB1 ^ 0x2b | i2));
            int i4 = ((i2 | i3) << 1) - (i3 ^ i2);
            stateA = i4 % 128;
            if (i4 % 2 != 0) {
                handler.uiCustomization.getExpandableInfoCustomization();
                throw null;
            }
            ExpandableInfoCustomization expandableInfoCustomization = handler.uiCustomization
                    .getExpandableInfoCustomization();
            if (expandableInfoCustomization != null) {
                int currentA = stateA;
                int i5 = (currentA ^ 0x73) + ((currentA & 0x73) << 1);
                stateB = i5 % 128;
                if (i5 % 2 == 0) {
                    String borderColor = expandableInfoCustomization.getBorderColor();
                    int borderWidth = expandableInfoCustomization.getBorderWidth();
                    // Keys 400822963 and -400822947 sum to 16, applyDividerBorderImpl; the width
                    // is also passed as the third key, which routing ignores.
                    dispatch(new Object[]{view, borderColor, Integer.valueOf(borderWidth)}, 400822963, -400822947,
                            borderWidth);
                    throw null;
                }
                String borderColor = expandableInfoCustomization.getBorderColor();
                int borderWidth = expandableInfoCustomization.getBorderWidth();
                dispatch(new Object[]{view, borderColor, Integer.valueOf(borderWidth)}, 400822963, -400822947,
                        borderWidth);
                int currentB2 = stateB;
                int i6 = currentB2 & ~0x75 | ~currentB2 & 0x75;
                int i7 = (currentB2 & 0x75) << 1;
                stateA = ((i6 & i7) + (i7 | i6)) % 128;
            }
            int currentB2 = stateB;
            int i5 = currentB2 & ~0x5f | ~currentB2 & 0x5f;
            int i6 = -(-((currentB2 & 0x5f) << 1));
            stateA = ((i5 & i6) + (i6 | i5)) % 128;
            return null;
        }
        if (id == ResourceIds.id.dividerView_select) {
            int currentA = stateA;
            // 2(a | 0x24) - (a ^ 0x24) is a + 36, and ~x + 2x takes 1 off, so stateB becomes
            // stateA + 35 modulo 128.
            int i2 = ((currentA | 0x24) << 1) - (currentA ^ 0x24);
            int i3 = ~i2 + (i2 << 1);
            stateB = i3 % 128;
            if (i3 % 2 == 0) {
                handler.uiCustomization.getSelectionItemCustomization();
                throw null;
            }
            SelectionItemCustomization selectionItemCustomization = handler.uiCustomization
                    .getSelectionItemCustomization();
            if (selectionItemCustomization != null) {
                int currentA1 = stateA;
                int i4 = currentA1 & 0x31;
                // i4 + (a ^ 0x31 | i4) is a + 49, so stateB becomes stateA + 49 modulo 128.
                stateB = (i4 + (currentA1 ^ 0x31 | i4)) % 128;
                String borderColor = selectionItemCustomization.getBorderColor();
                int borderWidth = selectionItemCustomization.getBorderWidth();
                dispatch(new Object[]{view, borderColor, Integer.valueOf(borderWidth)}, 400822963, -400822947,
                        borderWidth);
                int currentB1 = stateB;
                int i5 = currentB1 ^ 0x31;
                stateA = BitMixer.mix((currentB1 & 0x31 | i5) << 1, ~-i5, 1, 128);
            }
            int currentB1 = stateB;
            int i4 = currentB1 & 0x65;
            int i5 = i4 + (currentB1 ^ 0x65 | i4);
            stateA = i5 % 128;
            if (i5 % 2 != 0) {
                int i6 = 82 / 0;
            }
            return null;
        }
        // The logo divider shares the expandable-info border settings with the info divider, so
        // both draw the same color and thickness.
        if (id == ResourceIds.id.dividerView_logos) {
            int currentB1 = stateB;
            stateA = BitMixer.mix(currentB1 & ~0x23 | ~currentB1 & 0x23, ~((currentB1 & 0x23) << 1), 1, 128);
            ExpandableInfoCustomization expandableInfoCustomization = handler.uiCustomization
                    .getExpandableInfoCustomization();
            if (expandableInfoCustomization != null) {
                int currentB2 = stateB;
                int i2 = (currentB2 & 0x33) - ~(currentB2 | 0x33) - 1;
                stateA = i2 % 128;
                if (i2 % 2 != 0) {
                    String borderColor = expandableInfoCustomization.getBorderColor();
                    int borderWidth = expandableInfoCustomization.getBorderWidth();
                    dispatch(new Object[]{view, borderColor, Integer.valueOf(borderWidth)}, 400822963, -400822947,
                            borderWidth);
                    throw null;
                }
                String borderColor = expandableInfoCustomization.getBorderColor();
                int borderWidth = expandableInfoCustomization.getBorderWidth();
                dispatch(new Object[]{view, borderColor, Integer.valueOf(borderWidth)}, 400822963, -400822947,
                        borderWidth);
                int currentB3 = stateB;
                int i3 = currentB3 & ~0x4f | ~currentB3 & 0x4f;
                int i4 = (currentB3 & 0x4f) << 1;
                stateA = ((i3 & i4) + (i4 | i3)) % 128;
            }
        }
        int currentB1 = stateB;
        int i2 = currentB1 ^ 1;
        // Tail for any id that matched none of the three, and for the logos branch: stateA becomes
        // stateB + 1 modulo 128.
        int i3 = ((currentB1 & 1 | i2) << 1) - ~-i2 - 1;
        stateA = i3 % 128;
        if (i3 % 2 != 0) {
            throw null;
        }
        return null;
    }

    /**
     * Public entry for window styling; key sum 2 selects applyWindowStyleImpl, which reads this
     * instance's customization through args[0].
     */
    public final void applyWindowStyle(Window window) {
        dispatch(new Object[]{this, window}, -1259565494, 1259565496, System.identityHashCode(this));
    }

    /**
     * Public entry for view styling; key sum 4 selects applyViewAttributesImpl. The attribute set
     * is read without a null check once the customization is known to be non-null.
     */
    public final void applyViewAttributes(View view, AttributeSet attributeSet) {
        dispatch(new Object[]{this, view, attributeSet}, -22431079, 22431083, System.identityHashCode(this));
    }

    /**
     * Key sum 18 selects styleViewGroupImpl; the style id is also the third key, which routing
     * ignores.
     */
    private void styleViewGroup(View view, int style) {
        dispatch(new Object[]{this, view, Integer.valueOf(style)}, -74249898, 74249916, style);
    }

    /**
     * Key sum 19 selects styleExpandableInfoTextImpl.
     */
    private void styleExpandableInfoText(ExpandableInfoTextView view) {
        dispatch(new Object[]{this, view}, -117993676, 117993695, System.identityHashCode(this));
    }

    /**
     * Routes a view to its styler by type, in a fixed order: ProgressBar first, then Button,
     * EditText, TextView, ToolbarView, ExpandableInfoTextView, DividerView and ViewGroup, with
     * CompoundButton diverted to its own styler at the end. Button is tested before TextView
     * because Button extends TextView, and EditText before TextView for the same reason. A view
     * matching none of these gets no styling.
     */
    private static Object applyViewAttributesImpl(Object[] args) {
        UiCustomizationHandler handler = (UiCustomizationHandler) args[0];
        View view = (View) args[1];
        AttributeSet attributeSet = (AttributeSet) args[2];
        int currentA = stateA;
        int i = (currentA ^ 0x65 | currentA & 0x65) << 1;
        int i1 = -(0x65 & ~currentA | currentA & ~0x65);
        // i is twice a | 0x65 and i1 is -(a ^ 0x65); the final form adds them, giving a + 101
        // modulo 128.
        int i2 = ((i | i1) << 1) - (i1 ^ i);
        stateB = i2 % 128;
        if (i2 % 2 == 0) {
            UiCustomization customization = handler.uiCustomization;
            throw null;
        }
        // A null customization stops every kind of view styling here, before the attribute set is
        // read.
        if (handler.uiCustomization == null) {
            int i3 = currentA & 0x31;
            int i4 = currentA | 0x31;
            int i5 = (i3 ^ i4) + ((i3 & i4) << 1);
            stateB = i5 % 128;
            if (i5 % 2 == 0) {
                throw null;
            }
            return null;
        }
        // getStyleAttribute returns 0 when the layout gives no style attribute; 0 matches no style
        // id, so a plain TextView then falls to the label fallback in styleTextViewImpl and a
        // plain Button to no styling at all.
        int styleAttribute = attributeSet.getStyleAttribute();
        // ProgressBar is checked first; it shares no framework superclass with the widget types
        // tested after it.
        if (view instanceof ProgressBar) {
            int currentB = stateB;
            int i3 = currentB & ~0x35 | ~currentB & 0x35;
            int i4 = -(-((currentB & 0x35) << 1));
            stateA = ((i3 & i4) + (i4 | i3)) % 128;
            dispatch(new Object[]{handler, (ProgressBar) view, Integer.valueOf(styleAttribute)}, 926181948, -926181943,
                    styleAttribute);
            int i5 = stateB + 86;
            stateA = (~i5 + (i5 << 1)) % 128;
            return null;
        }
        // CompoundButton extends Button, so it must be split off here, or check boxes and radio
        // buttons would be styled as ordinary buttons by style id.
        if (!(view instanceof CompoundButton)) {
            if (view instanceof Button) {
                int currentB = stateB;
                int i3 = (currentB ^ 0x29 | currentB & 0x29) << 1;
                int i4 = -(~currentB & 0x29 | currentB & ~0x29);
                int i5 = (i3 & i4) + (i4 | i3);
                stateA = i5 % 128;
                if (i5 % 2 != 0) {
                    dispatch(new Object[]{handler, (Button) view, Integer.valueOf(styleAttribute)}, -778639749,
                            778639756, styleAttribute);
                    throw null;
                }
                dispatch(new Object[]{handler, (Button) view, Integer.valueOf(styleAttribute)}, -778639749, 778639756,
                        styleAttribute);
                int currentA1 = stateA;
                stateB = ((currentA1 ^ 0x55) + ((currentA1 & 0x55) << 1)) % 128;
                return null;
            }
            // EditText extends TextView, so it is tested before the TextView branch to get the
            // text box customization.
            if (!(view instanceof EditText)) {
                // Every remaining TextView, including those with no style attribute, goes to
                // styleTextViewImpl.
                if (view instanceof TextView) {
                    int currentA1 = stateA;
                    int i3 = (currentA1 & 0x17) + (currentA1 | 0x17);
                    stateB = i3 % 128;
                    if (i3 % 2 == 0) {
                        dispatch(new Object[]{handler, (TextView) view, Integer.valueOf(styleAttribute)}, -825743923,
                                825743940, styleAttribute);
                        throw null;
                    }
                    dispatch(new Object[]{handler, (TextView) view, Integer.valueOf(styleAttribute)}, -825743923,
                            825743940, styleAttribute);
                    return null;
                }
                if (view instanceof ToolbarView) {
                    int currentB = stateB;
                    int i3 = currentB & 1;
                    int i4 = ((currentB ^ 1 | i3) << 1) - ~-((currentB | 1) & ~i3) - 1;
                    stateA = i4 % 128;
                    if (i4 % 2 != 0) {
                        dispatch(new Object[]{handler, (ToolbarView) view}, 344512226, -344512215,
                                System.identityHashCode(handler));
                        throw null;
                    }
                    dispatch(new Object[]{handler, (ToolbarView) view}, 344512226, -344512215,
                            System.identityHashCode(handler));
                    int currentB1 = stateB;
                    int i5 = ((currentB1 | 0x5b) << 1) - (currentB1 ^ 0x5b);
                    stateA = i5 % 128;
                    if (i5 % 2 != 0) {
                        throw null;
                    }
                    return null;
                }
                if (view instanceof ExpandableInfoTextView) {
                    int i3 = stateA + 47;
                    stateB = i3 % 128;
                    if (i3 % 2 == 0) {
                        dispatch(new Object[]{handler, (ExpandableInfoTextView) view}, -117993676, 117993695,
                                System.identityHashCode(handler));
                        throw null;
                    }
                    dispatch(new Object[]{handler, (ExpandableInfoTextView) view}, -117993676, 117993695,
                            System.identityHashCode(handler));
                    return null;
                }
                // DividerView is styled by id, so its branch passes no style attribute.
                if (!(view instanceof DividerView)) {
                    // Only ViewGroups reach the style-based container styler, and that styler acts
                    // only on the select-item style.
                    if (view instanceof ViewGroup) {
                        stateA = (stateB + 51) % 128;
                        dispatch(new Object[]{handler, view, Integer.valueOf(styleAttribute)}, -74249898, 74249916,
                                styleAttribute);
                        int currentA1 = stateA;
                        int i3 = currentA1 & 0x53;
                        stateB = (i3 + (currentA1 ^ 0x53 | i3)) % 128;
                    }
                    // Tail for views of no handled type as well as for ViewGroups: stateA becomes
                    // stateB + 121 modulo 128.
                    int currentB = stateB;
                    int i3 = currentB & 0x79;
                    int i4 = (currentB | 0x79) & ~i3;
                    int i5 = -(-(i3 << 1));
                    stateA = ((i4 & i5) + (i4 | i5)) % 128;
                    return null;
                }
                int currentA1 = stateA;
                int i3 = (currentA1 ^ 0x6c) + ((currentA1 & 0x6c) << 1) - 1;
                stateB = i3 % 128;
                if (i3 % 2 == 0) {
                    dispatch(new Object[]{handler, (DividerView) view}, 1163678968, -1163678962,
                            System.identityHashCode(handler));
                    throw null;
                }
                dispatch(new Object[]{handler, (DividerView) view}, 1163678968, -1163678962,
                        System.identityHashCode(handler));
                int currentA2 = stateA;
                int i4 = (currentA2 & ~9 | ~currentA2 & 9) - ~-(-((currentA2 & 9) << 1)) - 1;
                stateB = i4 % 128;
                if (i4 % 2 == 0) {
                    throw null;
                }
                return null;
            }
            int i3 = stateA + 95;
            stateB = i3 % 128;
            if (i3 % 2 == 0) {
                dispatch(new Object[]{handler, (EditText) view}, -679072551, 679072565, System.identityHashCode(handler));
                throw null;
            }
            dispatch(new Object[]{handler, (EditText) view}, -679072551, 679072565, System.identityHashCode(handler));
            return null;
        }
        // CompoundButton branch: ~x + 2x is x - 1, so stateB becomes stateA + 31 before the
        // indicator tint is applied.
        int i3 = stateA + 32;
        stateB = (~i3 + (i3 << 1)) % 128;
        dispatch(new Object[]{handler, (CompoundButton) view}, 790976722, -790976712, System.identityHashCode(handler));
        int i4 = stateA + 89;
        stateB = i4 % 128;
        if (i4 % 2 == 0) {
            throw null;
        }
        return null;
    }

    /**
     * Key sum 11 selects styleToolbarImpl.
     */
    private void styleToolbar(ToolbarView view) {
        dispatch(new Object[]{this, view}, 344512226, -344512215, System.identityHashCode(this));
    }

    /**
     * Key sum 16 selects applyDividerBorderImpl; static because it needs only the view, color and
     * width.
     */
    private static void applyDividerBorder(DividerView view, String color, int width) {
        dispatch(new Object[]{view, color, Integer.valueOf(width)}, 400822963, -400822947, width);
    }

    /**
     * Key sum 6 selects styleDividerImpl, which chooses the customization by the divider's view
     * id.
     */
    private void styleDivider(DividerView view) {
        dispatch(new Object[]{this, view}, 1163678968, -1163678962, System.identityHashCode(this));
    }
}
