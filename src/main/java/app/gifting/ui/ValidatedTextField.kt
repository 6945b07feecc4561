/*
 * Draws a row with a bordered, focus-aware text field and an icon box beside it, and passes the
 * caller's validator to value changes. Three remembered states hold focus, validity and the field
 * text. The border color reads validity first, then focus, and the value-change handler gets the
 * validator along with the text and validity states. Helper objects for focus, keyboard actions,
 * value changes and a focus effect sit in slots and are rebuilt only when their inputs change. At
 * the end a restart object captures the validator and the incoming changed flags.
 */
package app.gifting.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.ui.res.painterResource
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.State
import C0.F1_2
import C0.P_2
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.MutableState
import V0.B1_2
import androidx.compose.foundation.layout.LayoutWeightElement
import app.address.ui.ComposerHelpers
import l1.E1_2
import l1.o0_2
import layoututil.ColumnLayout
import builder.NodeUpdater
import app.theme5.getBrandColors
import theme.getShapeTokens
import app.theme5.getSpacingTokens
import theme.getTypographyTokens

fun ValidatedTextField(changed: Int, composer: androidx.compose.runtime.Composer, validateOnValueChange: (String) -> Boolean) {
    val composerImpl = composer.h(-324700948)
    // When changed and 6 is 0, the validator's bits are worked out here: dirty is changed ORed
    // with 4 if A on the validator is true, and with 2 if not. For changed 0 that gives 4 or 2.
    val dirty = if ((changed and 6) == 0) {
        (if (composerImpl.A(validateOnValueChange)) 4 else 2) or changed
    } else {
        changed
    }
    // Only dirty with low bits 2, together with a true i(), takes the H() branch and skips
    // everything below. Dirty 4 never does, since 4 and 3 is 0.
    if ((dirty and 3) == 2 && composerImpl.i()) {
        composerImpl.H()
    } else {
        // Remembered state: focus, validity and the current field value
        composerImpl.x(1438083283)
        // Each slot here follows one pattern. The value read back is compared with the empty
        // marker, and only in that case is a new state built with structural equality and handed
        // to p.
        var focusedSlot = composerImpl.y()
        val empty = androidx.compose.runtime.Composer.a_2.a
        val policy = structuralEqualityPolicy()
        if (focusedSlot == empty) {
            // Focus starts as true, so a valid field first gets the focused border color.
            focusedSlot = mutableStateOf(true, policy)
            composerImpl.p(focusedSlot)
        }
        val isFocused: State<Boolean> = focusedSlot as MutableState<Boolean>
        var validSlot = com.adyen.threeds2.a_2.b(1438085139, composerImpl, false)
        if (validSlot == empty) {
            validSlot = mutableStateOf(true, policy)
            composerImpl.p(validSlot)
        }
        val isValid = validSlot as MutableState<Boolean>
        var textSlot = com.adyen.threeds2.a_2.b(1438087233, composerImpl, false)
        if (textSlot == empty) {
            textSlot = mutableStateOf(androidx.compose.ui.text.input.TextFieldValue("0", Af.J_2.a(0, 1), 4), policy)
            composerImpl.p(textSlot)
        }
        val textValue = textSlot as MutableState<androidx.compose.ui.text.input.TextFieldValue>
        composerImpl.Z(false)
        val keyboardController = composerImpl.s(o0_2.m_4) as E1_2
        val focusManager = composerImpl.s(o0_2.f_4) as androidx.compose.ui.focus.FocusManager
        val focusRequester = T0.s_2()
        val modifierCompanion = androidx.compose.ui.Modifier.Companion
        val sizedModifier = androidx.compose.foundation.layout.i_2.r(modifierCompanion, 105f)
        val centerVertically = P0.c_2.a_2.k
        val wrappedModifier = androidx.compose.foundation.layout.i_2.u(sizedModifier, centerVertically, 2)
        val borderWidth = getSpacingTokens(composerImpl).borderWidth
        val fieldShape = getShapeTokens(composerImpl).fieldShape
        // Border color depends on validity and focus
        val borderColor: Long
        // Validity is checked before focus. An invalid field always gets the error color whatever
        // its focus, and only a valid one chooses between the focused and unfocused border.
        if (isValid.value as Boolean) {
            composerImpl.x(1631663479)
            if (isFocused.value as Boolean) {
                composerImpl.x(1438108934)
                borderColor = getBrandColors(composerImpl).focusedBorder
            } else {
                composerImpl.x(1438109996)
                borderColor = getBrandColors(composerImpl).unfocusedBorder
            }
            // These two Z(false) calls pair with the two x calls on this path. The error branch
            // has one of each, so both paths end balanced.
            composerImpl.Z(false)
            composerImpl.Z(false)
        } else {
            composerImpl.x(1631787789)
            borderColor = getBrandColors(composerImpl).error
            composerImpl.Z(false)
        }
        val borderedModifier = e0.k_2.a(wrappedModifier, borderWidth, borderColor, fieldShape)
        composerImpl.x(693286680)
        val rowPolicy = rowMeasurePolicy(androidx.compose.foundation.layout.Arrangement.a, centerVertically, composerImpl)
        composerImpl.x(-1323940314)
        val rowKeyHash = composerImpl.P
        val rowLocals = composerImpl.V()
        val nodeFactory = k1.e_2.a_2.b_5
        val rowContent = i1.y_2.c(borderedModifier)
        val applier = composerImpl.a
        // Without an Applier instance, invalidApplier is called and a NullPointerException is
        // thrown before the row is built.
        if (applier !is androidx.compose.runtime.Applier) {
            invalidApplier()
            throw NullPointerException()
        }
        composerImpl.E()
        if (composerImpl.O) {
            composerImpl.G(nodeFactory)
        } else {
            composerImpl.o()
        }
        val setMeasurePolicy = k1.e_2.a_2.f_4
        F1_2.a(composerImpl, rowPolicy, setMeasurePolicy)
        val setLocals = k1.e_2.a_2.e_4
        F1_2.a(composerImpl, rowLocals, setLocals)
        val setKeyHash = k1.e_2.a_2.i
        // The compound key is rewritten when O is set or the slot no longer holds rowKeyHash.
        // Otherwise it is left alone.
        if (composerImpl.O || composerImpl.y() != rowKeyHash) {
            NodeUpdater.updateCompoundKey(rowKeyHash, composerImpl, rowKeyHash, setKeyHash)
        }
        ColumnLayout.invokeContent(0, rowContent, SkippableUpdater<Any>(composerImpl), composerImpl, 2058660585)
        val textStyle = androidx.compose.ui.text.TextStyle.a(getTypographyTokens(composerImpl).body, getBrandColors(composerImpl).textPrimary, 0L, null, null, 0L, null, null, 3, 0L, null, null,
                16744446)
        val fillHeight = androidx.compose.foundation.layout.i_2.d(modifierCompanion, 1.0f)
        // The weight is the literal 1.0, so this guard passes and coerceAtMost leaves the weight
        // at 1.0.
        if (!(1.0f > 0.0)) {
            val message = "invalid weight ${1.0f}; must be greater than zero"
            throw IllegalArgumentException(message.toString())
        }
        val weightedModifier = androidx.compose.ui.focus.b_2.a(fillHeight.n(LayoutWeightElement(1.0f.coerceAtMost(
                Float.MAX_VALUE), true)), focusRequester)
        composerImpl.x(50478289)
        var focusListenerSlot = composerImpl.y()
        if (focusListenerSlot == empty) {
            // The focus listener is built only on the empty slot and never rebuilt. It captures
            // only the isFocused state and the constant 0.
            focusListenerSlot = FocusStateLambda(isFocused, 0)
            composerImpl.p(focusListenerSlot)
        }
        val onFocusChanged = focusListenerSlot as Function1<*, *>
        composerImpl.Z(false)
        val focusAwareModifier = androidx.compose.ui.focus.a_2.a(weightedModifier, onFocusChanged)
        val topPadding = getSpacingTokens(composerImpl).padding
        val bottomPadding = getSpacingTokens(composerImpl).padding
        val paddedModifier = androidx.compose.foundation.layout.g_2.k(focusAwareModifier, getSpacingTokens(composerImpl).padding, topPadding, 0.0f, bottomPadding,
                4)
        val value = textValue.value as androidx.compose.ui.text.input.TextFieldValue
        val keyboardOptions = q0.o0_2(false, 0, 3, 7, 19)
        composerImpl.x(50500110)
        val focusManagerChanged = composerImpl.A(focusManager)
        var keyboardActionSlot = composerImpl.y()
        // The keyboard action is rebuilt whenever A on focusManager is true or the slot is empty.
        if (focusManagerChanged || keyboardActionSlot == empty) {
            keyboardActionSlot = KeyboardActionLambda(focusManager, 0)
            composerImpl.p(keyboardActionSlot)
        }
        val onKeyboardAction = keyboardActionSlot as Function1<*, *>
        composerImpl.Z(false)
        val keyboardActions = q0.n0_2(onKeyboardAction, null, 62)
        composerImpl.x(50486393)
        // Bits 0xe of dirty equal 4 only when the validator bit was set. With changed 0 and A
        // true, dirty is 4 and the handler is rebuilt around the new validator. With dirty 2 the
        // stored handler is kept.
        val validatorChanged = (dirty and 0xe) == 4
        var valueChangeSlot = composerImpl.y()
        if (validatorChanged || valueChangeSlot == empty) {
            // The handler gets the validator together with the text and validity states, and
            // isValid in turn drives the border color chosen above.
            valueChangeSlot = ValueChangeHandler(validateOnValueChange, textValue, isValid)
            composerImpl.p(valueChangeSlot)
        }
        val onValueChange = valueChangeSlot as Function1<*, *>
        composerImpl.Z(false)
        q0.k_2.b(value, onValueChange, paddedModifier, false, false, textStyle, keyboardOptions, keyboardActions, true, 0, 0, null, null, null, null, null, composerImpl,
                102236160, 0, 65048)
        val effectKey = Unit
        composerImpl.x(50502481)
        val effectInputsChanged = composerImpl.M(focusRequester) or composerImpl.M(keyboardController)
        var effectSlot = composerImpl.y()
        // The focus effect object is rebuilt when M reports either focusRequester or
        // keyboardController as changed. Its key is the constant Unit.
        if (effectInputsChanged || effectSlot == empty) {
            effectSlot = FocusRequestEffect(focusRequester, keyboardController, null)
            composerImpl.p(effectSlot)
        }
        val effect = effectSlot as Function2<*, *, *>
        composerImpl.Z(false)
        P_2.d(composerImpl, effectKey, effect)
        // Icon box next to the field
        val iconBoxModifier = androidx.compose.foundation.c_2.c(S0.j_2.a(androidx.compose.foundation.layout.g_2.g(modifierCompanion,
                getSpacingTokens(composerImpl).padding), p0.h_2.a), getBrandColors(composerImpl).iconBackground, B1_2.a)
        val center = P0.c_2.a_2.e
        composerImpl.x(733328855)
        val boxPolicy = i0.j_2.c(center, false, composerImpl)
        composerImpl.x(-1323940314)
        val boxKeyHash = composerImpl.P
        val boxLocals = composerImpl.V()
        val boxContent = i1.y_2.c(iconBoxModifier)
        // The same applier check guards the icon box, which reuses the row's node factory and
        // setters.
        if (applier !is androidx.compose.runtime.Applier) {
            invalidApplier()
            throw NullPointerException()
        }
        composerImpl.E()
        if (composerImpl.O) {
            composerImpl.G(nodeFactory)
        } else {
            composerImpl.o()
        }
        F1_2.a(composerImpl, boxPolicy, setMeasurePolicy)
        F1_2.a(composerImpl, boxLocals, setLocals)
        if (composerImpl.O || composerImpl.y() != boxKeyHash) {
            NodeUpdater.updateCompoundKey(boxKeyHash, composerImpl, boxKeyHash, setKeyHash)
        }
        ColumnLayout.invokeContent(0, boxContent, SkippableUpdater<Any>(composerImpl), composerImpl, 2058660585)
        val iconModifier = androidx.compose.foundation.layout.g_2.g(modifierCompanion, getSpacingTokens(composerImpl).padding)
        Image(painterResource(2131231783, composerImpl), "", iconModifier, null, androidx.compose.ui.layout.ContentScale.Inside, 0.0f, null, composerImpl, 24624, 104)
        // These two calls match the box and the row opened above, the inner box first.
        ComposerHelpers.endLayout(composerImpl, false, true, false, false)
        ComposerHelpers.endLayout(composerImpl, false, true, false, false)
    }
    // The restart object gets the original changed value, not dirty, along with the validator, so
    // a rerun starts from the caller's flags.
    val scope = composerImpl.d0()
    if (scope != null) {
        scope.d = ValidatedTextFieldRecomposer(validateOnValueChange, changed, 0)
    }
}
