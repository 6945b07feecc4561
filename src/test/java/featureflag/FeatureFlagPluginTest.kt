/*
 * Calls FeatureFlagPlugin.isFeatureFlagEnabled directly with a fake FeatureFlagApi. The fake
 * records each FeatureFlag it is asked about and returns a fixed Result. ask blocks on a
 * CompletableFuture until the reply callback completes it, and fails after 5 seconds.
 */
package featureflag

import app.featureflags.FeatureFlag
import io.flutter.embedding.engine.plugins.PluginRegistry
import org.junit.Assert.assertEquals
import org.junit.Test
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit

class FeatureFlagPluginTest {

    private class FakeApi(private val answer: Result<Boolean>) : FeatureFlagApi {
        /**
         * Lets the tests check which flag, if any, reached the API.
         */
        val asked = mutableListOf<FeatureFlag>()
        override suspend fun isEnabled(feature: FeatureFlag): Result<Boolean> {
            asked += feature
            return answer
        }
        override fun configure(registry: PluginRegistry) = Unit
    }

    private fun ask(api: FeatureFlagApi, flag: String): Any? {
        val reply = CompletableFuture<Any?>()
        FeatureFlagPlugin(api).isFeatureFlagEnabled(flag, ReplyCallback { reply.complete(it) })
        return reply.get(5, TimeUnit.SECONDS)
    }

    @Test
    fun aFlutterFlagLookupRepliesWithTheApisAnswerForTheNamedFlag() {
        val api = FakeApi(Result.success(true))

        // The string ah-leftovers resolves to FeatureFlag.AH_LEFTOVERS, and the API is asked
        // exactly once.
        assertEquals(listOf(true), ask(api, "ah-leftovers"))
        assertEquals(listOf(FeatureFlag.AH_LEFTOVERS), api.asked)
    }

    @Test
    fun anUnknownFlagIsOffWithoutAskingAndAFailureRepliesAsAGenericError() {
        val unknown = FakeApi(Result.success(true))
        // A name that matches no FeatureFlag replies false and never reaches the API.
        assertEquals(listOf(false), ask(unknown, "no-such-flag"))
        assertEquals(emptyList<FeatureFlag>(), unknown.asked)

        val failing = ask(FakeApi(Result.failure(FeatureFlagException())), "ah-leftovers") as List<*>
        // A failed lookup replies with an error list whose first entry is the generic text
        // Exception.
        assertEquals("Exception", failing[0])
    }
}
