package app.launch

/**
 * A measured launch action (a performance trace) named by [name]; the action trackers key their
 * running actions by it and report it under that name.
 */
abstract class LaunchActionBase(val name: String)
