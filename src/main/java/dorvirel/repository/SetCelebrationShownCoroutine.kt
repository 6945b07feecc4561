/*
 * Writes the given flag under the key CelebrationShownCoroutine reads; apply saves it
 * asynchronously.
 */
package dorvirel.repository

class SetCelebrationShownCoroutine(
  private val repository: DorviRelGoalRepository,
  private val shown: Boolean,
) {
  suspend operator fun invoke() {
    val edit = repository.dorviRelGoalPrefs.preferences.edit()
    edit.putBoolean("purchase_stamps_goal_did_show_celebration", shown)
    edit.apply()
  }
}
