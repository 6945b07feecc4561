/*
 * Reads the stored celebration flag from the goal preferences; false when never written.
 */
package dorvirel.repository

class CelebrationShownCoroutine(
  private val repository: DorviRelGoalRepository,
) {
  suspend operator fun invoke(): Boolean {
    val preferences = repository.dorviRelGoalPrefs.preferences
    return preferences.getBoolean("purchase_stamps_goal_did_show_celebration", false)
  }
}
