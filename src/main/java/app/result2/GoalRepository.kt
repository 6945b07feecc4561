package app.result2

/**
 * The saving-goal repository type: DorviRelGoalRepository implements it; callers reach its client and
 * preferences through the repository itself, none through this type.
 */
interface GoalRepository
