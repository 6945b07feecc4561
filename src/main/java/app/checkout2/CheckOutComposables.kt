/*
 * Holds the checkout's fixed labels: a header icon and plain texts for completing the order and
 * for the step counter. Each object is a function of the composer and a change int. It draws its
 * content unless the int's two low bits equal 2 and i() returns true, in which case it calls H().
 * Only the header object is kept in a field.
 */
package app.checkout2

import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.theme.LocalIcons
import app.theme.icons.AppIcons

object CheckOutComposables {
    /**
     * Exposes CheckOutHeaderText wrapped in a ComposableLambdaImpl, so callers can hand it on
     * wherever a composable slot is expected.
     */
    val headerComposable: androidx.compose.runtime.internal.ComposableLambdaImpl = androidx.compose.runtime.internal.ComposableLambdaImpl(-201828194, CheckOutHeaderText, false)

    init {
        androidx.compose.runtime.internal.ComposableLambdaImpl(-1387484278, CompleteOrderButtonLabel, false)
        androidx.compose.runtime.internal.ComposableLambdaImpl(1870472617, StepOneOfThreeLabel, false)
        androidx.compose.runtime.internal.ComposableLambdaImpl(-228298410, CompleteOrderLabel, false)
        androidx.compose.runtime.internal.ComposableLambdaImpl(1281723415, StepOneOfThreeTextLabel, false)
    }

    object CheckOutHeaderText : Function2<androidx.compose.runtime.Composer, Int, Unit> {
        override fun invoke(value1: androidx.compose.runtime.Composer, value2: Int) {
            if ((value2 and 3) != 2 || !value1.i()) {
                // The painter comes from the resId of headerIcon on the AppIcons that LocalIcons
                // provides, and the content description from a string resource, so both follow the
                // current theme and locale.
                Icon(
                    painterResource((value1.s(LocalIcons) as AppIcons).headerIcon.resId, value1),
                    stringResource(2131953361, value1),
                    null,
                    0L,
                    value1,
                    0,
                    12
                )
            } else {
                value1.H()
            }
        }
    }

    object CompleteOrderButtonLabel : Function2<androidx.compose.runtime.Composer, Int, Unit> {
        override fun invoke(value1: androidx.compose.runtime.Composer, value2: Int) {
            if ((value2 and 3) != 2 || !value1.i()) {
                // Same text as CompleteOrderLabel; the two objects render identically.
                Text(
                    "Maak Compleet", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                    value1, 6, 0, 131070
                )
            } else {
                value1.H()
            }
        }
    }

    object StepOneOfThreeLabel : Function2<androidx.compose.runtime.Composer, Int, Unit> {
        override fun invoke(value1: androidx.compose.runtime.Composer, value2: Int) {
            if ((value2 and 3) != 2 || !value1.i()) {
                // Shares its text with StepOneOfThreeTextLabel. Unlike the header's description,
                // these strings are fixed and do not follow the device locale.
                Text(
                    "Step 1 van 3", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                    value1, 6, 0, 131070
                )
            } else {
                value1.H()
            }
        }
    }

    object CompleteOrderLabel : Function2<androidx.compose.runtime.Composer, Int, Unit> {
        override fun invoke(value1: androidx.compose.runtime.Composer, value2: Int) {
            if ((value2 and 3) != 2 || !value1.i()) {
                Text(
                    "Maak Compleet", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                    value1, 6, 0, 131070
                )
            } else {
                value1.H()
            }
        }
    }

    object StepOneOfThreeTextLabel : Function2<androidx.compose.runtime.Composer, Int, Unit> {
        override fun invoke(value1: androidx.compose.runtime.Composer, value2: Int) {
            if ((value2 and 3) != 2 || !value1.i()) {
                Text(
                    "Step 1 van 3", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                    value1, 6, 0, 131070
                )
            } else {
                value1.H()
            }
        }
    }
}
