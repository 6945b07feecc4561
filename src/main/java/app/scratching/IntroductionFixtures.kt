/*
 * Builds one fixed introduction value from string resources: a title, a button label and three
 * bullets. The run block executes once, when the object is first initialized, so every read
 * returns the same instance.
 */
package app.scratching

import com.eldevex.albertheijn.R

import app.label.text.ResourceString
import app.label.text.UiText

object IntroductionFixtures {
    val introduction: BelvaTraIntroductionViewData =
        run {
            val introTitle = ResourceString(R.string.intro_card_bell_title_text)
            val introButton = ResourceString(R.string.action_card_bell_intro)

            val introBulletsData: List<UiText> = listOf(
                ResourceString(R.string.intro_card_bell_bullet_one_text),
                ResourceString(R.string.intro_card_bell_bullet_two_text),
                ResourceString(R.string.intro_card_bell_bullet_three_text)
            )

            val introData = BelvaTraIntroductionViewData(
            introTitle, introButton, introBulletsData)


            introData
        }
}
