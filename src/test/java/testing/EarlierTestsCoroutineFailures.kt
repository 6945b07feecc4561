package testing

import kotlinx.coroutines.test.runTest

/**
 * Robolectric tests share one sandbox, and the app's own background coroutines of an earlier test may still fail after
 * it has ended (its application is gone). Once any runTest has run, kotlinx-coroutines-test collects such failures and
 * reports them when the next runTest starts, as that test's failure. An empty runTest takes them: a Robolectric test
 * that uses runTest calls this before each test.
 */
fun dropEarlierTestsCoroutineFailures() {
    try {
        runTest { }
    } catch (_: IllegalStateException) {
        // the library's UncaughtExceptionsBeforeTest, holding the earlier tests' failures
    }
}
