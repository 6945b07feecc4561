package app.label.api

import app.label.text.UiText

/**
 * One part of a promotion label: a piece of text shown at one of the label's sizes, or the break
 * between two alternatives of the same offer.
 */
sealed interface LabelParts {

    data class PromoDetail(
        val text: UiText,
        val kind: PromoKind,
    ) : LabelParts {

        enum class PromoKind { XS, S, M, L, XL, XXL, XXXL }
    }

    data object Alternative : LabelParts
}
