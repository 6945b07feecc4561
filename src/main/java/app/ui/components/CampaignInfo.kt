/*
 * Models the states of a campaign button as a closed set of value classes, each carrying the
 * ButtonVariant the button is drawn with. Disabled, Idle and Retry also carry a UiText and expose
 * it through getContext from ContextProvider, while Loading carries no text. Equality and hashing
 * are written by hand over the text and the variant. Two instances of the same state with equal
 * fields therefore compare equal and can serve as keys.
 */
package app.ui.components

import app.label.text.ResourceString
import app.label.text.UiText

/**
 * Sealed, so a when over it, as in RetryButton, has to cover Disabled, Loading, Idle and Retry.
 */
public sealed interface CampaignInfo {
    val buttonType: ButtonVariant

    public class Disabled(
        public val text: UiText,
        override val buttonType: ButtonVariant,
    )
        : CampaignInfo, ContextProvider {

        /**
         * Falls back to the PRIMARY variant when only the text is given.
         */
        public constructor(text: UiText) : this(text, ButtonVariant.PRIMARY)

        override fun getContext(): UiText = text

        public override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // The type check keeps a Disabled from ever equalling an Idle or Retry, even with the
            // same text and variant.
            if (other !is CampaignInfo.Disabled) return false
            if (this.text != other.text) return false
            return this.buttonType == other.buttonType
        }

        public override fun hashCode(): Int {
            // Combines as text hash times 31 plus variant hash, so a text hash of 2 and a variant
            // hash of 5 give 67.
            var result = this.text.hashCode() * 31
            result = result + this.buttonType.hashCode()
            return result
        }

        public override fun toString() = "Disabled(text=${this.text}, buttonType=${this.buttonType})"
    }

    public class Loading(override val buttonType: ButtonVariant = ButtonVariant.PRIMARY)
        : CampaignInfo {

        public override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is CampaignInfo.Loading) return false
            return this.buttonType == other.buttonType
        }

        public override fun hashCode(): Int {
            return this.buttonType.hashCode()
        }

        public override fun toString() = "Loading(buttonType=${this.buttonType})"
    }

    public class Idle(
        public val text: UiText,
        override val buttonType: ButtonVariant,
    )
        : CampaignInfo, ContextProvider {

        public constructor(text: UiText) : this(text, ButtonVariant.PRIMARY)

        override fun getContext(): UiText = text

        public override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is CampaignInfo.Idle) return false
            if (this.text != other.text) return false
            return this.buttonType == other.buttonType
        }

        public override fun hashCode(): Int {
            var result = this.text.hashCode() * 31
            result = result + this.buttonType.hashCode()
            return result
        }

        public override fun toString() = "Idle(text=${this.text}, buttonType=${this.buttonType})"
    }

    /**
     * Accepts only a ResourceString and stores it as a plain UiText.
     */
    public class Retry(text: ResourceString) : CampaignInfo, ContextProvider {
        public val text: UiText = text

        /**
         * Fixed to PRIMARY, so a Retry cannot pick its variant.
         */
        override val buttonType: ButtonVariant = ButtonVariant.PRIMARY

        public override fun getContext(): UiText = text

        public override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is CampaignInfo.Retry) {
                return false
            }
            if (this.text != other.text) {
                return false
            }
            return this.buttonType == other.buttonType
        }

        public override fun hashCode(): Int {
            var result = this.text.hashCode() * 31
            result += this.buttonType.hashCode()
            return result
        }

        public override fun toString(): String {
            return "Retry(text=${this.text}, buttonType=${this.buttonType})"
        }
    }
}
