package app.compose5

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.goal.ui.BannerClick
import app.goal.ui.BannerClick.GoalBannerClick
import app.ui.state.CelebrationState
import app.ui.theme3.ThemeLocals

/**
 * Chooses the saving goal banner from the celebration state. Hidden draws nothing but still emits
 * the surface-coloured Box.
 */
@Composable
fun SavingGoalItem(
    item: CelebrationState,
    isGoalSheetShown: Boolean,
    isCurrentMonth: Boolean,
    onSavingGoalInteraction: (BannerClick) -> Unit
) {
    Box(modifier = Modifier.background(ThemeLocals.colors.current.surface())) {
        // Covers every CelebrationState subtype, so adding a new subtype needs a new branch here.
        when (item) {
            is CelebrationState.Hidden -> { /* No-op */
            }

            is CelebrationState.NotSet -> {
                // Show banner with saving goal options
                SavingGoalOptions(isCurrentMonth, onSavingGoalInteraction, null)
            }

            is CelebrationState.Available -> {
                // Each CTA text is wrapped with the goal's title and target, so the handler can
                // tell which goal and which button were used.
                SavingGoalAvailableBanner(
                    title = item.title,
                    savedAmount = item.savedAmount,
                    target = item.target,
                    isCurrentMonth = isCurrentMonth,
                    isGoalSheetShown = isGoalSheetShown
                ) { ctaText ->
                    onSavingGoalInteraction(
                        GoalBannerClick(
                            title = item.title,
                            goalAmount = item.target,
                            cta = ctaText
                        )
                    )
                }
            }

            is CelebrationState.Completed -> {
                // Completed banners report clicks the same way as Available ones; only
                // showCelebration differs.
                SavingGoalCompletedBanner(
                    title = item.title,
                    target = item.target,
                    showCelebration = item.showCelebration,
                    onClick = { cta ->
                        onSavingGoalInteraction(
                            GoalBannerClick(
                                title = item.title,
                                goalAmount = item.target,
                                cta = cta
                            )
                        )
                    }
                )
            }
        }
    }
}
