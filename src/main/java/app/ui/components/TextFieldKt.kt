/*
 * Builds themed Compose text inputs: TextField, TextInput, and the Placeholder and ClearButton
 * helpers they draw with. Each function follows the same order. It packs its arguments into
 * changed-bit masks, skips all work when every slot reports unchanged, replaces defaulted
 * arguments, emits its content, and finally stores a Recompose object built from the resolved
 * arguments. TextField and TextInput each keep a remembered Boolean MutableState named isFocused,
 * which is passed to a focus handler and read again to choose the border color from the theme.
 * TextInput also resolves keyboard actions, wraps onValueChange with a length limit, and shows the
 * clear button as default trailing content only while the field is focused, clearable and not
 * empty.
 */
@file:Suppress("UNCHECKED_CAST", "NAME_SHADOWING")

package app.ui.components

import androidx.compose.material3.Text
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.runtime.mutableStateOf
import A0.W4_2
import androidx.compose.ui.Modifier
import app.ui.theme3.Colors as AppColors
import interaction.InteractionSources
import keyboard.KeyboardCallbacks
import locals.ShapeLocals
import shapes.AppShapes
import app.ui.theme3.Spacings
import app.ui.theme3.ThemeLocals
import typography.AppTypography

/**
 * Themed wrapper around q0.k_2.b. It adds a focus handler to the modifier, forces maxLines from
 * singleLine, and draws the inner field inside a Container. The Container's border color depends
 * on a flag and on isFocused. changed and changed1 carry per-parameter slots, and bit i of
 * defaultMask marks parameter i as taking its default.
 */
fun TextField(
    value: androidx.compose.ui.text.input.TextFieldValue,
    onValueChange: Function1<androidx.compose.ui.text.input.TextFieldValue, Unit>,
    modifier: Modifier,
    enabled: Boolean,
    readOnly: Boolean,
    textStyle: androidx.compose.ui.text.TextStyle?,
    colors: q0.o0_2,
    shape: q0.n0_2?,
    singleLine: Boolean,
    maxLines: Int,
    minLines: Int,
    visualTransformation: androidx.compose.ui.text.input.VisualTransformation?,
    interactionSource: androidx.compose.foundation.interaction.MutableInteractionSource?,
    onTextLayout: Function1<T0.x_2, Unit>?,
    composer: androidx.compose.runtime.Composer,
    changed: Int,
    changed1: Int,
    defaultMask: Int
) {
    var enabled = enabled
    var singleLine = singleLine
    var maxLines = maxLines
    var minLines = minLines
    // Every later call goes through c, the composer returned for this function's key. The same c
    // is used to read the theme locals and the cached slots.
    val c = composer.h(1722274820)
    var dirty: Int
    // Each parameter owns a three-bit slot, starting at bit 1 and moving up 3 bits per parameter.
    // When the caller leaves a slot zero, it is filled from a check on the argument: the higher
    // bit if the check returns true, the lower one otherwise. For example, value is slot 0, so it
    // gets 4 or 2.
    if ((changed and 6) == 0) {
        dirty = (if (c.M(value)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (c.A(onValueChange)) 32 else 16)
    }
    // Slot 2 holds modifier (4 or 2 shifted to 256 or 128). The enabled slot is then ORed with
    // 0xc00, setting both of its bits, so enabled never blocks a skip.
    var dirty1 = (if ((changed and 0x180) == 0) dirty or (if (c.M(modifier)) 256 else 128) else dirty) or 0xc00
    if ((changed and 0x6000) == 0) {
        dirty1 = dirty1 or (if (c.a(readOnly)) 16384 else 8192)
    }
    // The textStyle slot is given a fixed pattern (0x10000) instead of a check, so it always reads
    // as unchanged.
    if ((changed and 0x30000) == 0) {
        dirty1 = dirty1 or 0x10000
    }
    if ((0x180000 and changed) == 0) {
        dirty1 = dirty1 or (if (c.M(colors)) 1048576 else 524288)
    }
    // shape is parameter 7, so its default bit is 0x80. A defaulted shape fills its slot with both
    // bits (0xc00000), and its value is replaced with q0.n0_2.g further down.
    val shapeDefault = defaultMask and 0x80
    if (shapeDefault != 0) {
        dirty1 = dirty1 or 0xc00000
    } else if ((changed and 0xc00000) == 0) {
        dirty1 = dirty1 or (if (c.M(shape)) 8388608 else 4194304)
    }
    // singleLine is parameter 8 (default bit 0x100). When it is defaulted it later becomes true,
    // which in turn forces maxLines to 1.
    val singleLineDefault = defaultMask and 0x100
    if (singleLineDefault != 0) {
        dirty1 = dirty1 or 0x6000000
    } else if ((changed and 0x6000000) == 0) {
        dirty1 = dirty1 or (if (c.a(singleLine)) 67108864 else 33554432)
    }
    if ((changed and 0x30000000) == 0) {
        dirty1 = dirty1 or 0x10000000
    }
    // changed1 continues the slot numbering. Its slot 0 is minLines, forced here with 6, then
    // visualTransformation (default bit 0x800) and interactionSource (default bit 0x1000).
    var dirty2 = changed1 or 6
    val transformationDefault = defaultMask and 0x800
    if (transformationDefault != 0) {
        dirty2 = changed1 or 0x36
    } else if ((changed1 and 0x30) == 0) {
        dirty2 = dirty2 or (if (c.M(visualTransformation)) 32 else 16)
    }
    val sourceDefault = defaultMask and 0x1000
    if (sourceDefault != 0) {
        dirty2 = dirty2 or 0x180
    } else if ((changed1 and 0x180) == 0) {
        dirty2 = dirty2 or (if (c.M(interactionSource)) 256 else 128)
    }
    // Setting 0xc00 marks the onTextLayout slot with both bits, so that callback never blocks a
    // skip.
    val dirty3 = dirty2 or 0xc00
    val shapeValue: q0.n0_2?
    val transformation: androidx.compose.ui.text.input.VisualTransformation?
    val source: androidx.compose.foundation.interaction.MutableInteractionSource?
    val focusChanged: Function1<T0.x_2, Unit>?
    val style: androidx.compose.ui.text.TextStyle?
    if ((dirty1 and 0x12492493) == 306783378 && (dirty3 and 0x493) == 1170 && c.i()) {
        c.H()
        shapeValue = shape
        transformation = visualTransformation
        source = interactionSource
        focusChanged = onTextLayout
        style = textStyle
    } else {
        c.x0()
        val empty = androidx.compose.runtime.Composer.a_2.a
        val dirtyFinal: Int
        // When bit 0 of changed is set and c.j0() returns false, the caller's values are kept
        // without applying defaults. Only the textStyle and maxLines slots are cleared.
        if ((changed and 1) != 0 && !c.j0()) {
            c.H()
            // 0x8ff8ffff clears bits 16-18 and 28-30, which are the textStyle and maxLines slots.
            // Both of these values are computed here, not taken from the caller.
            dirtyFinal = dirty1 and 0x8ff8ffff.toInt()
            style = textStyle
            shapeValue = shape
            transformation = visualTransformation
            source = interactionSource
            focusChanged = onTextLayout
        } else {
            // The default style is the theme's body typography recolored with the theme text
            // color. It is built fresh on every pass that reaches this branch.
            style = androidx.compose.ui.text.TextStyle.a(
                (c.s(ThemeLocals.typography) as AppTypography).body(),
                (c.s(ThemeLocals.colors) as AppColors).text(), 0L, null, null, 0L, null,
                null, 0, 0L, null, null, 16777214
            )
            shapeValue = if (shapeDefault != 0) q0.n0_2.g else shape
            if (singleLineDefault != 0) {
                singleLine = true
            }
            // maxLines follows singleLine only, whatever was passed in. For example, singleLine
            // true gives 1, and false gives Int.MAX_VALUE.
            maxLines = if (singleLine) 1 else Int.MAX_VALUE
            dirtyFinal = dirty1 and 0x8ff8ffff.toInt()
            transformation = if (transformationDefault != 0) androidx.compose.ui.text.input.VisualTransformation.a_2.a else visualTransformation
            // Without a caller source, the source is read from a keyed slot. A new one is made
            // through InteractionSources.create(c) only when that slot holds the empty sentinel.
            if (sourceDefault != 0) {
                c.x(503923013)
                val cachedSource = c.y()
                source = (if (cachedSource === empty) InteractionSources.create(c) else cachedSource) as androidx.compose.foundation.interaction.MutableInteractionSource
                c.Z(false)
            } else {
                source = interactionSource
            }
            c.x(503925664)
            // A no-op focus callback is stored once in its slot, so later passes reuse the same
            // lambda instance.
            var cachedListener = c.y()
            if (cachedListener === empty) {
                cachedListener = { _: T0.x_2 -> }
                c.p(cachedListener)
            }
            focusChanged = cachedListener as Function1<T0.x_2, Unit>
            c.Z(false)
            enabled = true
            minLines = 1
        }
        c.a0()
        c.x(503926624)
        // isFocused lives in its own keyed slot and starts at false. The focus handler and the
        // decoration's border color both read this same state object.
        var cachedState = c.y()
        if (cachedState === empty) {
            cachedState = mutableStateOf(false, structuralEqualityPolicy())
            c.p(cachedState)
        }
        val isFocused = cachedState as androidx.compose.runtime.MutableState<Boolean>
        c.Z(false)
        c.x(503932249)
        // listenerChanged is 1 only when the onTextLayout slot bits (0x1c00) equal exactly 2048.
        // In that case, or when the slot is empty, the handler is rebuilt from isFocused and the
        // resolved callback.
        val listenerChanged = if ((dirty3 and 0x1c00) != 2048) 0 else 1
        var cachedHandler = c.y()
        if (listenerChanged != 0 || cachedHandler === empty) {
            cachedHandler = TextFieldFocusHandler(isFocused, focusChanged)
            c.p(cachedHandler)
        }
        val focusHandler = cachedHandler as Function1<T0.x_2, Unit>
        c.Z(false)
        // The changed masks are reshaped to match the callee's parameter positions. 0x7fff1c7e
        // drops bit 0, the modifier slot (a wrapped modifier is passed) and the readOnly slot (a
        // literal false sits there). In the second mask, the interactionSource slot is shifted up
        // 3 bits because a null argument comes before it.
        q0.k_2.b(
            value, onValueChange, androidx.compose.ui.focus.a_2.a(modifier, focusHandler), enabled, false, style,
            colors, shapeValue, singleLine, maxLines, minLines, transformation, null, source,
            V0.O1_2((c.s(ThemeLocals.colors) as AppColors).primary()),
            composableLambda(c, 1697515111, object : kotlin.jvm.functions.Function3<Function2<androidx.compose.runtime.Composer, Int, Unit>, androidx.compose.runtime.Composer, Int, Unit> {
                override fun l(innerTextField: Function2<androidx.compose.runtime.Composer, Int, Unit>, innerComposer: androidx.compose.runtime.Composer, innerChanged: Int) {
                    // The decoration skips when bit 0 is clear, the innerTextField slot reads 2
                    // and c.i() returns true. Otherwise it resolves the spacing and shape locals
                    // before drawing.
                    if (((if ((innerChanged and 6) == 0) innerChanged or (if (innerComposer.A(innerTextField)) 4 else 2) else innerChanged) and 0x13) == 18
                        && innerComposer.i()
                    ) {
                        innerComposer.H()
                    } else {
                        val companion = Modifier
                        val spacingLocal = ThemeLocals.spacing
                        val borderWidth = (innerComposer.s(spacingLocal) as Spacings).borderWidth()
                        val shapesLocal = ShapeLocals.appShapes
                        val cornerShape = (innerComposer.s(shapesLocal) as AppShapes).medium
                        // Border color reflects the error flag first, then the focus state.
                        val borderColor: Long
                        if (readOnly) {
                            innerComposer.x(1435243249)
                            borderColor = (innerComposer.s(ThemeLocals.colors) as AppColors).error()
                            innerComposer.L()
                        } else if (isFocused.value) {
                            innerComposer.x(1435245809)
                            borderColor = (innerComposer.s(ThemeLocals.colors) as AppColors).primary()
                            innerComposer.L()
                        } else {
                            innerComposer.x(1435248214)
                            borderColor = (innerComposer.s(ThemeLocals.colors) as AppColors).border()
                            innerComposer.L()
                        }
                        // The inner text field is wrapped in a Container. Its modifier combines
                        // borderWidth, borderColor and cornerShape, followed by medium spacing.
                        // The Container also receives the medium shape, the surface color and the
                        // InnerTextFieldContent lambda.
                        Container(
                            androidx.compose.foundation.layout.g_2.g(
                                e0.k_2.a(companion, borderWidth, borderColor, cornerShape),
                                (innerComposer.s(spacingLocal) as Spacings).medium()
                            ),
                            (innerComposer.s(shapesLocal) as AppShapes).medium,
                            (innerComposer.s(ThemeLocals.colors) as AppColors).surface(), 0L,
                            null, 0.0f, composableLambda(innerComposer, -947749180, InnerTextFieldContent(innerTextField)),
                            innerComposer, 1572864, 56
                        )
                    }
                }
            }),
            c,
            dirtyFinal and 0x7fff1c7e,
            (dirty3 and 0xe) or 0x30000 or (dirty3 and 0x70) or ((dirty3 shl 3) and 0x1c00),
            4112
        )
    }
    // When c.d0() returns a scope, a TextFieldRecompose is stored in it. That object holds the
    // resolved arguments together with the original changed, changed1 and defaultMask.
    val scope = c.d0()
    if (scope != null) {
        scope.d = TextFieldRecompose(
            value, onValueChange, modifier, enabled, readOnly, style, colors, shapeValue, singleLine,
            maxLines, minLines, transformation, source, focusChanged, changed, changed1, defaultMask
        )
    }
}

/**
 * Text input on a themed surface. Its border color checks isError first, then isFocused, then
 * falls back to the theme border. Edits pass through MaxLengthValueChange before reaching
 * onValueChange. defaultMask bit i marks parameter i as defaulted, for example 0x8 for
 * placeholderMaxLines and 0x20000 for onFocusChanged.
 */
fun TextInput(
    modifier: Modifier,
    text: String,
    placeholder: String,
    placeholderMaxLines: Int,
    enabled: Boolean,
    singleLine: Boolean,
    clearable: Boolean,
    trailingIcon: kotlin.jvm.functions.Function4<in Boolean, in Function0<Unit>, in androidx.compose.runtime.Composer, in Int, Unit>?,
    elevation: Float,
    height: androidx.compose.ui.unit.Dp?,
    keyboardOptions: q0.o0_2?,
    keyboardActions: q0.n0_2?,
    maxLength: Int,
    visualTransformation: androidx.compose.ui.text.input.VisualTransformation?,
    isError: Boolean,
    backgroundColor: Long,
    onValueChange: Function1<String, Unit>,
    onFocusChanged: Function1<T0.x_2, Unit>?,
    composer: androidx.compose.runtime.Composer,
    changed: Int,
    changed1: Int,
    defaultMask: Int
) {
    var placeholderMaxLines = placeholderMaxLines
    var enabled = enabled
    var singleLine = singleLine
    var clearable = clearable
    var elevation = elevation
    var maxLength = maxLength
    var isError = isError
    var backgroundColor = backgroundColor
    val c = composer.h(1309675515)
    var dirty: Int
    if ((changed and 6) == 0) {
        dirty = (if (c.M(modifier)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (c.M(text)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (c.M(placeholder)) 256 else 128)
    }
    // A defaulted placeholderMaxLines later becomes Int.MAX_VALUE, and its slot is filled with
    // both bits (0xc00) so it does not block a skip.
    val maxLinesDefault = defaultMask and 8
    if (maxLinesDefault != 0) {
        dirty = dirty or 0xc00
    } else if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (c.d(placeholderMaxLines)) 2048 else 1024)
    }
    val enabledDefault = defaultMask and 0x10
    if (enabledDefault != 0) {
        dirty = dirty or 0x6000
    } else if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (c.a(enabled)) 16384 else 8192)
    }
    val singleLineDefault = defaultMask and 0x20
    // colorFlag holds the backgroundColor slot pattern, 65536 (unchanged) by default. It becomes
    // 131072 only when the color is not defaulted and its check returns true, so a themed default
    // never reads as changed.
    var colorFlag = 65536
    if (singleLineDefault != 0) {
        dirty = dirty or 0x30000
    } else if ((changed and 0x30000) == 0) {
        dirty = dirty or (if (c.a(singleLine)) 131072 else 65536)
    }
    // clearable is parameter 6 (default bit 0x40). When defaulted it becomes true, and that value
    // is captured by the default trailing lambda.
    val clearableDefault = defaultMask and 0x40
    if (clearableDefault != 0) {
        dirty = dirty or 0x180000
    } else if ((changed and 0x180000) == 0) {
        dirty = dirty or (if (c.a(clearable)) 1048576 else 524288)
    }
    val trailingDefault = defaultMask and 0x80
    if (trailingDefault != 0) {
        dirty = dirty or 0xc00000
    } else if ((changed and 0xc00000) == 0) {
        dirty = dirty or (if (c.A(trailingIcon)) 8388608 else 4194304)
    }
    val elevationDefault = defaultMask and 0x100
    if (elevationDefault != 0) {
        dirty = dirty or 0x6000000
    } else if ((changed and 0x6000000) == 0) {
        dirty = dirty or (if (c.b(elevation)) 67108864 else 33554432)
    }
    val heightDefault = defaultMask and 0x200
    if (heightDefault != 0) {
        dirty = dirty or 0x30000000
    } else if ((changed and 0x30000000) == 0) {
        dirty = dirty or (if (c.M(height)) 536870912 else 268435456)
    }
    var dirty1: Int
    if ((changed1 and 6) == 0) {
        // keyboardOptions is parameter 10. When it is defaulted (bit 0x400), its slot is set to 2
        // without running the check on the argument.
        dirty1 = changed1 or (if ((defaultMask and 0x400) == 0 && c.M(keyboardOptions)) 4 else 2)
    } else {
        dirty1 = changed1
    }
    val actionsDefault = defaultMask and 0x800
    if (actionsDefault != 0) {
        dirty1 = dirty1 or 0x30
    } else if ((changed1 and 0x30) == 0) {
        dirty1 = dirty1 or (if (c.M(keyboardActions)) 32 else 16)
    }
    val maxLengthDefault = defaultMask and 0x1000
    if (maxLengthDefault != 0) {
        dirty1 = dirty1 or 0x180
    } else if ((changed1 and 0x180) == 0) {
        dirty1 = dirty1 or (if (c.d(maxLength)) 256 else 128)
    }
    var dirty2 = dirty1 or 0xc00
    val isErrorDefault = defaultMask and 0x4000
    if (isErrorDefault != 0) {
        dirty2 = dirty1 or 0x6c00
    } else if ((changed1 and 0x6000) == 0) {
        dirty2 = dirty2 or (if (!c.a(isError)) 8192 else 16384)
    }
    if ((changed1 and 0x30000) == 0) {
        if ((defaultMask and 0x8000) == 0 && c.e(backgroundColor)) {
            colorFlag = 131072
        }
        dirty2 = dirty2 or colorFlag
    }
    if ((changed1 and 0x180000) == 0) {
        dirty2 = dirty2 or (if (c.A(onValueChange)) 1048576 else 524288)
    }
    val focusDefault = defaultMask and 0x20000
    if (focusDefault != 0) {
        dirty2 = dirty2 or 0xc00000
    } else if ((changed1 and 0xc00000) == 0) {
        dirty2 = dirty2 or (if (c.A(onFocusChanged)) 8388608 else 4194304)
    }
    val trailing: kotlin.jvm.functions.Function4<in Boolean, in Function0<Unit>, in androidx.compose.runtime.Composer, in Int, Unit>?
    val heightValue: androidx.compose.ui.unit.Dp?
    val actions: q0.n0_2?
    val transformation: androidx.compose.ui.text.input.VisualTransformation?
    val focusListener: Function1<T0.x_2, Unit>?
    val options: q0.o0_2?
    if ((dirty and 0x12492493) == 306783378 && (0x492493 and dirty2) == 4793490 && c.i()) {
        c.H()
        trailing = trailingIcon
        heightValue = height
        actions = keyboardActions
        transformation = visualTransformation
        focusListener = onFocusChanged
        options = keyboardOptions
    } else {
        c.x0()
        // This branch keeps the caller's values when bit 0 of changed is set and c.j0() returns
        // false. The keyboardOptions (0xe) and backgroundColor (0x70000) slots are still cleared
        // when those arguments are defaulted.
        if ((changed and 1) != 0 && !c.j0()) {
            c.H()
            if ((defaultMask and 0x400) != 0) {
                dirty2 = dirty2 and 0xe.inv()
            }
            dirty2 = if ((defaultMask and 0x8000) != 0) dirty2 and 0x70000.inv() else dirty2
            trailing = trailingIcon
            heightValue = height
            options = keyboardOptions
            actions = keyboardActions
            transformation = visualTransformation
            focusListener = onFocusChanged
        } else {
            placeholderMaxLines = if (maxLinesDefault != 0) Int.MAX_VALUE else placeholderMaxLines
            enabled = if (enabledDefault != 0) true else enabled
            singleLine = if (singleLineDefault != 0) true else singleLine
            if (clearableDefault != 0) {
                clearable = true
            }
            if (trailingDefault != 0) {
                // showClear freezes clearable after its default is applied, because the lambda
                // below reads it on later passes.
                val showClear = clearable
                // The default trailing content is the clear button.
                trailing = composableLambda(c, -779492646, object : kotlin.jvm.functions.Function4<Boolean, Function0<Unit>, androidx.compose.runtime.Composer, Int, Unit> {
                    override fun e(focused: Boolean, onClick: Function0<Unit>, innerComposer: androidx.compose.runtime.Composer, innerChanged: Int) {
                        var innerDirty: Int
                        if ((innerChanged and 6) == 0) {
                            innerDirty = (if (innerComposer.a(focused)) 4 else 2) or innerChanged
                        } else {
                            innerDirty = innerChanged
                        }
                        if ((innerChanged and 0x30) == 0) {
                            innerDirty = innerDirty or (if (innerComposer.A(onClick)) 32 else 16)
                        }
                        if ((innerDirty and 0x93) == 146 && innerComposer.i()) {
                            innerComposer.H()
                        } else {
                            // This keeps the focused slot in place and moves the onClick slot from
                            // bits 4-6 up to bits 10-12. ClearButton takes text and clearable in
                            // between, so their slots stay zero and ClearButton runs its own
                            // checks on them.
                            val buttonChanged = (innerDirty and 0xe) or ((innerDirty shl 6) and 0x1c00)
                            ClearButton(focused, text, showClear, onClick, innerComposer, buttonChanged)
                        }
                    }
                })
            } else {
                trailing = trailingIcon
            }
            elevation = if (elevationDefault != 0) 0f else elevation
            heightValue = if (heightDefault != 0) null else height
            // Defaulted keyboard options are built here and their slot bits are cleared, so the
            // value is never reported with the caller's slot pattern.
            if ((defaultMask and 0x400) != 0) {
                options = q0.o0_2(false, 0, 1, 0, 25)
                dirty2 = dirty2 and 0xe.inv()
            } else {
                options = keyboardOptions
            }
            if (actionsDefault != 0) {
                actions = null
            } else {
                actions = keyboardActions
            }
            maxLength = if (maxLengthDefault != 0) Int.MAX_VALUE else maxLength
            transformation = androidx.compose.ui.text.input.VisualTransformation.a_2.a
            isError = if (isErrorDefault != 0) false else isError
            // A defaulted background takes the theme surface color, and the backgroundColor slot
            // (0x70000) is cleared in the same way as keyboardOptions.
            if ((defaultMask and 0x8000) != 0) {
                backgroundColor = (c.s(ThemeLocals.colors) as AppColors).surface()
                dirty2 = 0x70000.inv() and dirty2
            }
            if (focusDefault != 0) {
                c.x(504009440)
                var cachedListener = c.y()
                if (cachedListener === androidx.compose.runtime.Composer.a_2.a) {
                    cachedListener = { _: T0.x_2 -> }
                    c.p(cachedListener)
                }
                focusListener = cachedListener as Function1<T0.x_2, Unit>
                c.Z(false)
            } else {
                focusListener = onFocusChanged
            }
        }
        c.a0()
        c.x(504010368)
        // isFocused is kept per call site in its own keyed slot. The focus handler writes it, and
        // the border color branch below reads it.
        var cachedState = c.y()
        val empty = androidx.compose.runtime.Composer.a_2.a
        if (cachedState === empty) {
            cachedState = mutableStateOf(false, structuralEqualityPolicy())
            c.p(cachedState)
        }
        val isFocused = cachedState as androidx.compose.runtime.MutableState<Boolean>
        c.Z(false)
        // inputService comes from a composition local and may be null. That null case picks the
        // shared q0.n0_2.g actions when no actions were given.
        val inputService = c.s(l1.o0_2.l_4) as y1.M_2?
        c.x(504014582)
        // The resolved actions are rebuilt when the check on inputService returns true, when the
        // keyboardActions slot reads exactly 32, or when the slot is empty. A defaulted actions
        // slot is 0x30, never 32, so only a service change rebuilds it.
        val actionsChanged = (dirty2 and 0x70) == 32
        val serviceChanged = c.M(inputService) or actionsChanged
        var cachedActions = c.y()
        if (serviceChanged || cachedActions === empty) {
            // Without explicit actions, the keyboard actions go through the text input service.
            if (actions == null && inputService != null) {
                val hideAction = HideKeyboardAction(inputService, 0)
                cachedActions = q0.n0_2(hideAction, hideAction, KeyboardCallbacks(1), PreviousKeyboardAction(0), hideAction, hideAction)
            } else if (actions == null) {
                cachedActions = q0.n0_2.g
            } else {
                cachedActions = actions
            }
            c.p(cachedActions)
        }
        val resolvedActions = cachedActions as q0.n0_2
        c.Z(false)
        val shapesLocal = ShapeLocals.appShapes
        val surfaceShape = (c.s(shapesLocal) as AppShapes).medium
        val sizedModifier = androidx.compose.foundation.layout.i_2.u(
            androidx.compose.foundation.layout.i_2.d(modifier, 1.0f), null, 3
        )
        val borderWidth = (c.s(ThemeLocals.spacing) as Spacings).borderWidth()
        val borderShape = (c.s(shapesLocal) as AppShapes).medium
        val borderColor: Long
        // Error takes priority over focus. For example, isError true with focus gives the error
        // color, and neither flag gives the theme border color.
        if (isError) {
            c.x(504036210)
            borderColor = (c.s(ThemeLocals.colors) as AppColors).error()
            c.Z(false)
        } else if (isFocused.value) {
            c.x(504038514)
            borderColor = (c.s(ThemeLocals.colors) as AppColors).primary()
            c.Z(false)
        } else {
            c.x(504040663)
            borderColor = (c.s(ThemeLocals.colors) as AppColors).border()
            c.Z(false)
        }
        val borderedModifier = e0.k_2.a(sizedModifier, borderWidth, borderColor, borderShape)
        // The resolved vars are copied into vals, so the content lambda captures the values fixed
        // on this pass.
        val inputHeight = heightValue
        val listener = focusListener
        val lengthLimit = maxLength
        val isEnabled = enabled
        val inputOptions = options
        val isSingleLine = singleLine
        val inputTransformation = transformation
        val trailingContent = trailing
        val showError = isError
        val hintMaxLines = placeholderMaxLines
        // The mask maps the caller's slots onto the surface's parameters. The backgroundColor slot
        // (bits 16-18) shifted right by 9 lands on slot 2 (0x380), and the elevation slot (bits
        // 25-27) shifted right by 9 lands on slot 5. The value 0xc00000 marks the content lambda
        // as static.
        W4_2.a(borderedModifier, surfaceShape, backgroundColor, 0L, 0.0f, elevation, null, composableLambda(c, -701306496, { innerComposer: androidx.compose.runtime.Composer, innerChanged: Int ->
            if ((innerChanged and 3) == 2 && innerComposer.i()) {
                innerComposer.H()
            } else {
                val style = androidx.compose.ui.text.TextStyle.a(
                    (innerComposer.s(ThemeLocals.typography) as AppTypography).body(),
                    (innerComposer.s(ThemeLocals.colors) as AppColors).text(), 0L, null,
                    null, 0L, null, null, 0, 0L, null, null, 16777214
                )
                val widthModifier = androidx.compose.foundation.layout.i_2.d(Modifier, 1.0f)
                val fieldHeight = inputHeight
                // A non-null height uses its a value through i_2.e. A null height falls back to
                // i_2.u with null and 3.
                val heightModifier = if (fieldHeight != null) androidx.compose.foundation.layout.i_2.e(widthModifier, fieldHeight.a)
                else androidx.compose.foundation.layout.i_2.u(widthModifier, null, 3)
                innerComposer.x(1435336708)
                // The focus handler is rebuilt only when the check on listener returns true or its
                // slot is empty, and it is then attached around heightModifier.
                val listenerChanged = innerComposer.M(listener)
                var cachedHandler = innerComposer.y()
                val innerEmpty = androidx.compose.runtime.Composer.a_2.a
                if (listenerChanged || cachedHandler === innerEmpty) {
                    cachedHandler = TextInputFocusHandler(isFocused, listener)
                    innerComposer.p(cachedHandler)
                }
                val focusHandler = cachedHandler as Function1<T0.x_2, Unit>
                innerComposer.L()
                val focusModifier = androidx.compose.ui.focus.a_2.a(heightModifier, focusHandler)
                innerComposer.x(1435343924)
                val valueChangeChanged = innerComposer.M(onValueChange)
                // The length-limited callback is rebuilt when the check on onValueChange or on
                // lengthLimit returns true. With a defaulted maxLength, lengthLimit is
                // Int.MAX_VALUE.
                val anyChanged = valueChangeChanged or innerComposer.d(lengthLimit)
                var cachedValueChange = innerComposer.y()
                if (anyChanged || cachedValueChange === innerEmpty) {
                    cachedValueChange = MaxLengthValueChange(lengthLimit, onValueChange)
                    innerComposer.p(cachedValueChange)
                }
                val limitedValueChange = cachedValueChange as Function1<String, Unit>
                innerComposer.L()
                // The decoration receives the raw onValueChange together with isFocused,
                // placeholder, hintMaxLines and the trailing content.
                val decoration = composableLambda(
                    innerComposer, -867058691,
                    TextInputDecoration(trailingContent, text, isEnabled, isSingleLine, showError, onValueChange, isFocused, placeholder, hintMaxLines)
                )
                // The field gets the text, the limited callback, the focus modifier and the
                // resolved options and actions. Both 0 arguments sit in the line-count positions
                // after isSingleLine.
                q0.k_2.a(
                    text, limitedValueChange, focusModifier, isEnabled, false, style, inputOptions, resolvedActions, isSingleLine, 0, 0,
                    inputTransformation, null, null, null, decoration, innerComposer, 0, 196608, 30224
                )
            }
        }), c, ((dirty2 shr 9) and 0x380) or 0xc00000 or ((dirty shr 9) and 0x70000), 88)
    }
    // The stored TextInputRecompose carries the resolved values plus the original changed masks
    // and defaultMask.
    val scope = c.d0()
    if (scope != null) {
        scope.d = TextInputRecompose(
            modifier, text, placeholder, placeholderMaxLines, enabled, singleLine, clearable, trailing, elevation,
            heightValue, options, actions, maxLength, transformation, isError, backgroundColor, onValueChange,
            focusListener, changed, changed1, defaultMask
        )
    }
}

/**
 * Shows text in the theme's placeholder color and body style, up to maxLines lines. Empty text
 * emits nothing, but the recompose scope is still stored.
 */
fun Placeholder(text: String, maxLines: Int, composer: androidx.compose.runtime.Composer, changed: Int) {
    val c = composer.h(-1490774550)
    var dirty: Int
    if ((changed and 6) == 0) {
        dirty = (if (c.M(text)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (c.d(maxLines)) 32 else 16)
    }
    // 0x13 == 18 means bit 0 is clear, the text slot reads 2 and the maxLines bit reads 16, so
    // both slots are unchanged.
    if ((dirty and 0x13) == 18 && c.i()) {
        c.H()
    } else if (text.length > 0) {
        val style = (c.s(ThemeLocals.typography) as AppTypography).body()
        // (dirty shl 6) and 0x1c00 moves the maxLines slot from bits 4-6 to the slot Text uses for
        // its maxLines position.
        Text(
            text, null, (c.s(ThemeLocals.colors) as AppColors).placeholder(), 0L, null, null, null, 0L, null, null, 0L, 0,
            false, maxLines, 0, null, style, c, dirty and 0xe, (dirty shl 6) and 0x1c00, 57338
        )
    }
    val scope = c.d0()
    if (scope != null) {
        scope.d = PlaceholderRecompose(text, maxLines, changed)
    }
}

/**
 * Emits the clear icon only when focused is true, text is not empty and clearable is true. Any
 * other combination emits nothing but still stores a ClearButtonRecompose.
 */
fun ClearButton(focused: Boolean, text: String, clearable: Boolean, onClick: Function0<Unit>, composer: androidx.compose.runtime.Composer, changed: Int) {
    val c = composer.h(347324110)
    var dirty: Int
    if ((changed and 6) == 0) {
        dirty = (if (c.a(focused)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (c.M(text)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (c.a(clearable)) 256 else 128)
    }
    // The onClick slot is filled inline. 1170 (0x492) with mask 0x493 requires bit 0 to be clear
    // and all four slots to read unchanged.
    if (((if ((changed and 0xc00) == 0) dirty or (if (c.A(onClick)) 2048 else 1024) else dirty) and 0x493) == 1170 && c.i()) {
        c.H()
    } else if (focused && text.length > 0 && clearable) {
        val sizedModifier = androidx.compose.foundation.layout.i_2.n(
            Modifier,
            (c.s(ThemeLocals.spacing) as Spacings).medium()
        )
        c.x(1939104236)
        val cachedSource = c.y()
        // The source is read from a keyed slot, and InteractionSources.create(c) runs only when
        // that slot holds the empty sentinel.
        val source = (if (cachedSource === androidx.compose.runtime.Composer.a_2.a) InteractionSources.create(c) else cachedSource) as androidx.compose.foundation.interaction.MutableInteractionSource
        c.Z(false)
        // The clickable modifier combines sizedModifier, source, a value from z0.p_2.a and
        // onClick. Its width comes from the theme's medium spacing.
        val clickableModifier = androidx.compose.foundation.e_2.b(
            sizedModifier, source, z0.p_2.a(false, 0.0f, 0L, c, 6, 6),
            false, null, null, onClick, 28
        )
        // The clear icon vector is built once and cached.
        var icon = x0.a_2.a
        if (icon == null) {
            val builder = Z0.d_2.a_2("Rounded.Clear", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
            val emptyPathData = Z0.Q_2.a
            val fill = V0.O1_2(V0.n0_2.b)
            val path = Z0.e_2()
            path.f(18.3f, 5.71f)
            path.b(-0.39f, -0.39f, -1.02f, -0.39f, -1.41f, 0.0f)
            path.d(12.0f, 10.59f)
            path.d(7.11f, 5.7f)
            path.b(-0.39f, -0.39f, -1.02f, -0.39f, -1.41f, 0.0f)
            path.b(-0.39f, 0.39f, -0.39f, 1.02f, 0.0f, 1.41f)
            path.d(10.59f, 12.0f)
            path.d(5.7f, 16.89f)
            path.b(-0.39f, 0.39f, -0.39f, 1.02f, 0.0f, 1.41f)
            path.b(0.39f, 0.39f, 1.02f, 0.39f, 1.41f, 0.0f)
            path.d(12.0f, 13.41f)
            path.e(4.89f, 4.89f)
            path.b(0.39f, 0.39f, 1.02f, 0.39f, 1.41f, 0.0f)
            path.b(0.39f, -0.39f, 0.39f, -1.02f, 0.0f, -1.41f)
            path.d(13.41f, 12.0f)
            path.e(4.89f, -4.89f)
            path.b(0.38f, -0.38f, 0.38f, -1.02f, 0.0f, -1.4f)
            path.a()
            Z0.d_2.a_2.a(builder, path.a, fill)
            icon = builder.b()
            x0.a_2.a = icon
        }
        // The cached icon is passed with a null second argument and the clickable modifier, so
        // taps on the icon go to onClick.
        A0.t2_2.b(icon, null, clickableModifier, 0L, c, 48, 8)
    }
    val scope = c.d0()
    if (scope != null) {
        scope.d = ClearButtonRecompose(focused, text, clearable, onClick, changed)
    }
}
