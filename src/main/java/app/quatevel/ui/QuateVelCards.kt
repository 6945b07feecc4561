package app.quatevel.ui

import androidx.compose.material3.Text
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.foundation.layout.LayoutWeightElement

object QuateVelCards {

    // Clickable card with a gradient row holding a title, an icon and a tracked close button.
    @JvmStatic
    fun quateVelCard(
        onClicked: Function0<Unit>,
        onCloseClicked: Function0<Unit>,
        composer: androidx.compose.runtime.Composer?,
        changed: Int
    ) {
        // The restart group lets this card recompose on its own using the block registered at the
        // end.
        val restartComposer = composer!!.h(-1105801501)
        // Each callback gets two change bits: 4 or 32 when it differs from the last pass, 2 or 16
        // when it is the same.
        var dirty = if ((changed and 6) == 0) {
            (if (restartComposer.A(onClicked)) 4 else 2) or changed
        } else {
            changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (restartComposer.A(onCloseClicked)) 32 else 16)
        }
        // 18 means both callbacks are unchanged and no recompose is forced, so the card can be
        // skipped.
        if ((dirty and 0x13) == 18 && restartComposer.i()) {
            restartComposer.H()
        } else {
            val shape = (restartComposer.s(Xq.ShapeLocals.shapes) as Uq.ShapeSet).cardShape
            val modifier = androidx.compose.ui.Modifier.Companion.a
            restartComposer.x(-2112689930)
            // Value 4 in the low field means onClicked changed, so the cached click wrapper must
            // be replaced.
            val onClickedChanged = (dirty and 0xe) == 4
            var clickHandler = restartComposer.y()
            // The wrapper is stored in the slot so the clickable modifier sees the same instance
            // while onClicked is unchanged.
            if (onClickedChanged || clickHandler === androidx.compose.runtime.Composer.a_2.a) {
                clickHandler = SupplierFunction0(onClicked, 0)
                restartComposer.p(clickHandler)
            }
            @Suppress("UNCHECKED_CAST")
            val onClick = clickHandler as Function0<Unit>
            // Closes the replaceable group opened just above; every start needs a matching end.
            restartComposer.Z(false)

            A0.s1_2.a(
                androidx.compose.foundation.e_2.c(modifier, false, null, onClick, 7),
                shape,
                null,
                null,
                null,
                composableLambda(restartComposer, -1197032655, object : kotlin.jvm.functions.Function3<Any?, Any?, Any?, Any?> {
                    override fun l(scopeArg: Any?, composerArg: Any?, changedArg: Any?): Any? {
                        val cardComposer = composerArg as androidx.compose.runtime.Composer
                        val cardChanged = (changedArg as Number).toInt()
                        if ((cardChanged and 0x11) == 16 && cardComposer.i()) {
                            cardComposer.H()
                        } else {
                            val companion = androidx.compose.ui.Modifier.Companion.a
                            val fillWidth = androidx.compose.foundation.layout.i_2.d(companion, 1.0f)
                            // Building the gradient inside its own group keeps slot positions
                            // consistent between passes.
                            cardComposer.x(-1811879711)
                            val startColor = p1.b_2.a(2131099733, cardComposer)
                            val startGradientColor = V0.n0_2(startColor)
                            val endColor = p1.b_2.a(2131099734, cardComposer)
                            val gradientColors = listOf(startGradientColor, V0.n0_2(endColor))
                            val gradientStart = U0.d_2.c
                            val gradientEnd = U0.d_2.b
                            // The gradient runs from the first color resource to the second,
                            // between the two fixed offsets.
                            val gradient = androidx.compose.ui.graphics.LinearGradient(gradientColors, null, gradientStart, gradientEnd, 0)
                            cardComposer.L()
                            val background = androidx.compose.foundation.c_2.b(fillWidth, gradient, null, 0.0f, 6)
                            val spacingLocal = app.ui.theme3.ThemeLocals.spacing
                            val rowModifier = androidx.compose.foundation.layout.g_2.i(
                                background, 0.0f,
                                (cardComposer.s(spacingLocal) as PO.Spacing).small(), 1
                            )
                            val verticalAlignment = P0.c_2.a_2.k
                            val horizontalArrangement = androidx.compose.foundation.layout.Arrangement.g

                            // Row layout node
                            cardComposer.x(693286680)
                            val measurePolicy = rowMeasurePolicy(horizontalArrangement, verticalAlignment, cardComposer)
                            cardComposer.x(-1323940314)
                            val compositeKeyHash = cardComposer.I()
                            val localMap = cardComposer.n()
                            val nodeFactory = k1.e_2.a_2.b_5
                            val rowContent = i1.y_2.c(rowModifier)
                            // Layout nodes require an applier of the expected type; any other
                            // applier fails here.
                            if (cardComposer.j() !is androidx.compose.runtime.Applier) {
                                invalidApplier()
                            }
                            cardComposer.E()
                            // A new node is created while inserting; on later passes the existing
                            // node is reused.
                            if (cardComposer.f()) {
                                cardComposer.G(nodeFactory)
                            } else {
                                cardComposer.o()
                            }
                            C0.F1_2.a(cardComposer, measurePolicy, k1.e_2.a_2.f_4)
                            C0.F1_2.a(cardComposer, localMap, k1.e_2.a_2.e_4)
                            val setCompositeKeyHash = k1.e_2.a_2.i
                            // The key hash is written on insert or whenever it differs from the
                            // stored value.
                            if (cardComposer.f() || cardComposer.y() != compositeKeyHash) {
                                unnamed.NodeKeyUpdates.update(compositeKeyHash, cardComposer, compositeKeyHash, setCompositeKeyHash)
                            }
                            unnamed.NodeContents.materialize(0, rowContent, androidx.compose.runtime.SkippableUpdater(cardComposer), cardComposer, 2058660585)

                            val title = stringResource(2131951857, cardComposer)
                            val titleStyle = (cardComposer.s(app.ui.theme3.ThemeLocals.typography) as VO.Typography).body()
                            val titleColor = (cardComposer.s(app.ui.theme3.ThemeLocals.colors) as RO.Colors).text()
                            val titleModifier = androidx.compose.foundation.layout.g_2.k(
                                companion,
                                (cardComposer.s(spacingLocal) as PO.Spacing).medium(), 0.0f, 0.0f, 0.0f, 14
                            )
                            val weight = 1.0f
                            // A non-positive weight fails here before it reaches the layout.
                            require(weight > 0.0) { "invalid weight $weight; must be greater than zero" }
                            Text(
                                title,
                                titleModifier.n(LayoutWeightElement(weight.coerceAtMost(Float.MAX_VALUE), true)),
                                titleColor,
                                0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                                titleStyle, cardComposer, 0, 0, 65528
                            )
                            Image(
                                painterResource(2131232252, cardComposer), stringResource(2131953821, cardComposer),
                                null, null, null, 0.0f, null, cardComposer, 0, 124
                            )
                            // Close clicks are tracked under the quateVel screen with the
                            // premiumAdClose label.
                            val closeEvent = Wq.TrackingEvent(Wq.EventTypes.Type.CLICK)
                            closeEvent.screen = "quateVel"
                            closeEvent.label = "premiumAdClose"
                            val closeModifier = Zq.TrackingModifiers.tracked(companion, closeEvent, false)
                            val closeLabel = stringResource(2131951665, cardComposer)
                            val closeColor = p1.b_2.a(2131099720, cardComposer)
                            Gq.CloseButtons.closeButton(closeModifier, closeLabel, 16, onCloseClicked, closeColor, cardComposer, 384, 0)
                            // Closes the row groups opened above, keeping start and end calls
                            // balanced.
                            unnamed.RowGroups.end(cardComposer)
                        }
                        return Unit
                    }
                }),
                restartComposer,
                196608,
                28
            )
        }

        // A null scope means nothing was read that could trigger a restart, so no block is
        // registered.
        val endRestartGroup = restartComposer.d0()
        if (endRestartGroup != null) {
            // The restart block recomposes with the same callbacks and the original change flags,
            // with bit 1 forcing the update.
            endRestartGroup.d = JH.RestartBlock(onClicked, changed, 1, onCloseClicked)
        }
    }
}
