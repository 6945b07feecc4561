/*
 * Drives the Oblanor entry point on a Robolectric activity. showForm must open a FormSheet that
 * carries its ids, showWebFormView must load the stored form's web address, and
 * startDeploymentOnInterval must move the rules state from Loading to Success. Forms, rules and
 * state live in shared stores and companion fields, so the tests seed them first and clear the
 * deployment key afterwards. Work finishes off the main thread, so each test polls the main looper
 * instead of asserting straight away.
 */
package com.oblanor.oblanor_android_sdk.ui.oblanor

import androidx.appcompat.app.AppCompatActivity
import callbacks.FormCallback
import com.oblanor.oblanor_android_sdk.data.localdb.model.FormEntity
import com.oblanor.oblanor_android_sdk.data.localdb.model.FormRulesEntity
import com.oblanor.oblanor_android_sdk.domain.model.Theme
import com.oblanor.oblanor_android_sdk.ui.states.DeploymentRulesHttpResponseState
import database.LocalDatabaseService
import feedback.webview.WebViewFragment
import kotlinx.coroutines.runBlocking
import flows.FormSheet
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import random.ApplicationHolder

/** The survey SDK's entry point opens a form on its host once the window is drawn (screenshot taken). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class OblanorTest {
    class Host : AppCompatActivity() {
        override fun onCreate(savedInstanceState: android.os.Bundle?) {
            // A Material Components theme is set before super.onCreate, because that is where the
            // window is built.
            setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light)
            super.onCreate(savedInstanceState)
        }
    }

    /**
     * Polls up to 500 times about 20 ms apart, so it gives up after roughly ten seconds and
     * returns null; the assertion then fails instead of the test hanging.
     */
    private fun AppCompatActivity.awaitSheet(): FormSheet? {
        // The screenshot is taken on a worker thread; the sheet then opens on the main thread.
        repeat(500) {
            ShadowLooper.idleMainLooper()
            supportFragmentManager.fragments.filterIsInstance<FormSheet>().firstOrNull()?.let { return it }
            Thread.sleep(20)
        }
        return null
    }

    @Test
    fun showFormOpensTheFormOnTheHostActivity() {
        val activity = Robolectric.buildActivity(Host::class.java).setup().get()
        // The instance is given the host activity to open its sheet on. The call below runs with
        // the companion object as an implicit receiver.
        val oblanor = Oblanor().apply { this.activity = activity }
        val theme = Theme(0, 0, 0, 0, 0, 0, 0, 0, 0, 0)

        // An empty FormCallback object compiles only because every callback method has a default
        // body.
        with(Oblanor) { oblanor.showForm("project-1", "form-1", emptyList(), theme, object : FormCallback {}) }

        val sheet = activity.awaitSheet()
        assertNotNull(sheet)
        assertEquals("form-1", sheet!!.formId)
        assertEquals("project-1", sheet.projectId)
    }

    @Test
    fun showWebFormViewOpensTheWebForm() {
        // The application holder is filled before the store is built in the next lines.
        ApplicationHolder.application = RuntimeEnvironment.getApplication()
        runBlocking {
            val store = LocalDatabaseService()
            store.formDao.upsertFormEntity(FormEntity(localID = "form-2", surveyKey = "form-2", theme = "LeafyGreen"))
            // Seeds the rule whose domain the web form address is built from.
            store.formRulesDao.insertRule(FormRulesEntity("r2", "r2", "form-2", trigger = "proactive", session = 1, events = listOf("e"), domain = "forms.example"))
        }
        val activity = Robolectric.buildActivity(Host::class.java).setup().get()
        val oblanor = Oblanor().apply { this.activity = activity }

        with(Oblanor) { oblanor.showWebFormView("project-1", "form-2") }

        // The web form sheet loads the stored form's address once its view is made.
        var url: String? = null
        var waits = 0
        while (url == null && waits++ < 500) {
            ShadowLooper.idleMainLooper()
            // The binding and its web view are null until the fragment's view exists, so a null
            // result just means trying again.
            url = activity.supportFragmentManager.fragments.filterIsInstance<WebViewFragment>().firstOrNull()
                ?.binding?.webView?.let { shadowOf(it).lastLoadedUrl }
            Thread.sleep(20)
        }
        // The domain forms.example and the key form-2 give this address.
        assertEquals("https://forms.example/survey/public/webview?key=form-2", url)
    }

    @Test
    fun intervalOnAFragmentHostRefreshesTheRules() {
        ApplicationHolder.application = RuntimeEnvironment.getApplication()
        runBlocking {
            val rules = LocalDatabaseService().formRulesDao
            // The rule table is cleared first, so exactly one rule, r1 for form f1, is present.
            rules.deleteAllRules()
            rules.insertRule(FormRulesEntity("r1", "r1", "f1", trigger = "proactive", session = 1, events = listOf("e"), domain = "d"))
        }
        val activity = Robolectric.buildActivity(Host::class.java).setup().get()
        val oblanor = Oblanor().apply { fragment = activity; lifecycleOwner = activity }
        // The state is forced to Loading, so only this run can turn it into Success.
        Oblanor.deploymentRulesRepository.state.value = DeploymentRulesHttpResponseState.Loading
        // The deployment key is companion state, and the finally block clears it so later tests
        // start without one.
        Oblanor.deploymentKey.value = "deployment-key"
        try {
            with(Oblanor) { oblanor.startDeploymentOnInterval() }
            repeat(500) {
                ShadowLooper.idleMainLooper()
                // Because repeat is inline, this return leaves the whole test as soon as Success
                // is seen.
                if (Oblanor.deploymentRulesRepository.stateFlow.value == DeploymentRulesHttpResponseState.Success) return
                Thread.sleep(20)
            }
            // This is reached only after 500 polls without Success, so it fails with the last
            // state seen.
            assertEquals(DeploymentRulesHttpResponseState.Success, Oblanor.deploymentRulesRepository.stateFlow.value)
        } finally {
            Oblanor.deploymentKey.value = null
        }
    }

    @Test
    fun intervalOnAFragmentHostAloneRefreshesTheRules() {
        ApplicationHolder.application = RuntimeEnvironment.getApplication()
        runBlocking {
            val rules = LocalDatabaseService().formRulesDao
            rules.deleteAllRules()
            rules.insertRule(FormRulesEntity("r1", "r1", "f1", trigger = "proactive", session = 1, events = listOf("e"), domain = "d"))
        }
        // Only fragment is set here, with no lifecycleOwner, unlike the test above.
        val oblanor = Oblanor().apply { fragment = Robolectric.buildActivity(Host::class.java).setup().get() }
        Oblanor.deploymentRulesRepository.state.value = DeploymentRulesHttpResponseState.Loading
        Oblanor.deploymentKey.value = "deployment-key"
        try {
            with(Oblanor) { oblanor.startDeploymentOnInterval() }
            repeat(500) {
                ShadowLooper.idleMainLooper()
                if (Oblanor.deploymentRulesRepository.stateFlow.value == DeploymentRulesHttpResponseState.Success) return
                Thread.sleep(20)
            }
            assertEquals(DeploymentRulesHttpResponseState.Success, Oblanor.deploymentRulesRepository.stateFlow.value)
        } finally {
            Oblanor.deploymentKey.value = null
        }
    }
}
