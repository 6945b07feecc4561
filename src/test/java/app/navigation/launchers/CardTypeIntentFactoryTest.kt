package app.navigation.launchers

import android.content.Intent
import app.models.SelectionOption
import app.navigation8.IntentFactory
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CardTypeIntentFactoryTest {

    @Test
    fun passesTheCodesOfTheChosenCardTypesToTheListsScreen() {
        val calls = mutableListOf<Pair<String, List<Any?>>>()
        val built = Intent("lists")
        val factory = Proxy.newProxyInstance(
            IntentFactory::class.java.classLoader,
            arrayOf(IntentFactory::class.java),
        ) { _, method, args ->
            calls += method.name to args.orEmpty().toList()
            built
        } as IntentFactory

        val intent = CardTypeIntentFactory(factory).createIntent(listOf(SelectionOption.AhOption.instance))

        assertSame(built, intent)
        assertEquals(listOf("createListsIntent" to listOf<Any?>(listOf("ah"))), calls)
    }
}
