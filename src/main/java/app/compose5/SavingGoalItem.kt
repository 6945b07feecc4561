/*
 * Turns a CelebrationState into the matching saving goal banner inside a surface-coloured Box.
 * Each banner's CTA callback is wrapped into a BannerClick and forwarded to
 * onSavingGoalInteraction, so the caller sees one event type for every banner. isCurrentMonth and
 * isGoalSheetShown are passed on as flags that change the banner's look.
 */
package app.compose5

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.goal.ui.BannerClick
import app.ui.state.CelebrationState
import app.ui.theme3.ThemeLocals

@Composable
fun SavingGoalItem(
    item: CelebrationState,
    isGoalSheetShown: Boolean,
    isCurrentMonth: Boolean,
    onSavingGoalInteraction: (BannerClick) -> Unit
) {
    // For Hidden, nothing is placed inside the Box.
    Box(modifier = Modifier.background(ThemeLocals.colors.current.surface())) {
        when (item) {
            is CelebrationState.Hidden -> { /* No-op */
            }

            is CelebrationState.NotSet -> {
                // Show banner with saving goal options
                SavingGoalOptions(isCurrentMonth, { cta -> onSavingGoalInteraction(BannerClick.OnPromotionBannerClick(cta)) })
            }

            is CelebrationState.Available -> {
                // isCurrentMonth becomes isSuccess and isGoalSheetShown becomes backgroundIsDark;
                // a click reports the goal's title and target with the CTA text.
                savingGoalAvailableBanner(
                    title = item.title,
                    savedAmountCents = item.saved,
                    totalGoalCents = item.target,
                    isSuccess = isCurrentMonth,
                    backgroundIsDark = isGoalSheetShown
                ) { ctaText ->
                    onSavingGoalInteraction(
                        BannerClick.OnGoalBannerClick(
                            title = item.title,
                            target = item.target,
                            ctaText = ctaText
                        )
                    )
                }
            }

            is CelebrationState.Completed -> {
                // The target is passed as count and enabled follows showCelebration; an edit click
                // reports the same OnGoalBannerClick shape as the Available case.
                SavingGoalCompletedBanner(
                    title = item.title,
                    count = item.target,
                    enabled = item.showCelebration,
                    onEditGoalClick = { cta ->
                        onSavingGoalInteraction(
                            BannerClick.OnGoalBannerClick(
                                title = item.title,
                                target = item.target,
                                ctaText = cta
                            )
                        )
                    }
                )
            }
        }
    }
}
