/*
 * The four states ProgressStateView can show; HIDDEN hides it.
 */
package progress

enum class ProgressState { LOADING, EMPTY, ERROR, HIDDEN }
