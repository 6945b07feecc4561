/*
 * Attaches ProfileFlutterPlugin to a loopback messenger and talks to it the way Dart would,
 * encoding a method call with Flutter's standard codec and decoding the reply envelope. Most
 * dependencies are reflective proxies that answer null, while the GraphQL client, feature flags
 * and other services come from the app's generated component. The subscriptions proxy answers with
 * the savings field, so changing that field between two calls switches the plugin from a success
 * reply to an error reply.
 */
package app.profile.flutter

import address.usecase.AddressUseCaseOne
import address.usecase.AddressUseCaseThree
import address.usecase.AddressUseCaseTwo
import analytics.interaction.UploadInteractionEventsUseCase
import analytics.upload.UploadAnalyticsEventsUseCase
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.campaign2.CountCampaignVisitUseCaseImpl
import app.campaign2.IsVariationGroupAssignedUseCase
import app.di2.AppComponent
import app.member.data.DefaultMemberRepository
import app.member.holder.AddMembershipUseCase
import app.member.holder.GetMemberUseCase
import app.member.holder.LogOutUseCase
import app.member.holder.MemberRepositoryWrapper
import app.member.holder.MemberSessionHolder
import app.member.holder.MemberStateHolder
import app.member.holder.RemoveMembershipUseCase
import app.member.repository.MembershipRepository
import app.member.update.GetUnsubscribeBlockersContinuation
import app.member.update.RemoteMemberDataSource
import app.member.update.UnsubscribeMemberUseCase
import app.messagecenter.usecase.MessageCenterRepositoryHolder
import app.profile.payment.FetchPaymentStatusUseCase
import app.profile.payment.GraphQlHolder
import app.profile.payment.SubscriptionHolder
import app.profile.premium.PremiumRepository
import app.region.DeviceRegionSelector
import app.region.RegionPreferences
import app.region.RegionRepository
import app.util.result.ApiError
import arrow.core.Either
import flutter.plugin.FlutterPlugin.FlutterPluginBinding
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.StandardMessageCodec
import java.io.ByteArrayOutputStream
import java.lang.reflect.Proxy
import java.nio.ByteBuffer
import messages.LoopbackMessenger
import nl.ah.appie.app.AppieApplication
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import subscriptions.domain.ApplySubscriptionBundlePromoCodeUseCase
import subscriptions.domain.GetCmsHeaderUseCase
import subscriptions.domain.SubscriptionsRepository
import subscriptions.domain.SubscriptionsRepositoryUser

/** Dart asks the attached profile plugin for the savings potential: the backend's amount, or its error as a host error. */
@RunWith(RobolectricTestRunner::class)
class ProfileFlutterPluginTest {
    private val app = ApplicationProvider.getApplicationContext<AppieApplication>()
    private val component = app.generatedComponent() as AppComponent
    /**
     * Read by the subscriptions proxy on every call, so reassigning it changes the next answer; it
     * starts as a success of 12.5.
     */
    private var savings: Either<ApiError, Double> = Either.Right(12.5)

    /**
     * A JDK dynamic proxy for interface T in which every method, whatever its name or arguments,
     * returns answer().
     */
    private inline fun <reified T> proxy(noinline answer: () -> Any?): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, _, _ -> answer() } as T

    /** Method calls in the channel's encoding (name, then arguments) and its replies (0 and the result, or 1 and code, message). */
    private object Codec : StandardMessageCodec() {
        /**
         * Writes the method name and then null as the arguments, matching how the standard method
         * codec lays out a call.
         */
        fun call(method: String): ByteBuffer = ByteArrayOutputStream().let {
            writeValue(it, method)
            writeValue(it, null)
            // Copies the bytes into a direct buffer sized to exactly what was written.
            ByteBuffer.allocateDirect(it.size()).put(it.toByteArray())
        }

        fun reply(reply: ByteBuffer): List<Any?> = reply.run {
            // Reads from the start of the reply. A leading 0 marks a success followed by one
            // value; any other byte marks an error, whose code and message are read while the
            // later details are left unread.
            rewind()
            if (get().toInt() == 0) listOf(readValue(this)) else listOf(readValue(this), readValue(this))
        }
    }

    private fun attachedPlugin(messenger: LoopbackMessenger) {
        // The membership and address repositories answer null to every call.
        val members = proxy<MembershipRepository> { null }
        val addresses = proxy<repository.AddressRepository> { null }
        // The only proxy with a real answer: every subscriptions call, whatever the method,
        // returns the current savings.
        val subscriptions = proxy<SubscriptionsRepository> { savings }
        val graphQl = component.graphQLClientProvider.get()
        val premium = PremiumRepository(graphQl)
        val memberSource = RemoteMemberDataSource(graphQl, component.oAuthServiceProvider.get(), proxy { null })
        val prilaNix = component.prilaNixRepositoryProvider.get()
        // The plugin is built with use cases wrapped around those proxies, and onAttachedToEngine
        // registers it on the given messenger, which ask() then sends to.
        ProfileFlutterPlugin(
            AddMembershipUseCase(members), MemberStateHolder(members), AddressUseCaseThree(addresses), AddressUseCaseTwo(addresses), premium,
            proxy { null }, component.featureFlagRepositoryProvider.get(), GraphQlHolder(graphQl), MemberSessionHolder(members),
            GetMemberUseCase(members), GetUnsubscribeBlockersContinuation(memberSource),
            LogOutUseCase(UploadAnalyticsEventsUseCase(component.analyticsEventsRepositoryProvider.get()),
                UploadInteractionEventsUseCase(component.interactionEventsRepositoryProvider.get(), component.appInfoProvider.get()),
                component.memberRepositoryProvider.get() as DefaultMemberRepository),
            component.orderRepositoryProvider.get(), RegionRepository(DeviceRegionSelector(app), RegionPreferences(app)),
            RemoveMembershipUseCase(members), component.timeTravelOverridesProvider.get(), UnsubscribeMemberUseCase(memberSource),
            MemberRepositoryWrapper(members), FetchPaymentStatusUseCase(premium), CountCampaignVisitUseCaseImpl(prilaNix),
            IsVariationGroupAssignedUseCase(prilaNix), SubscriptionHolder(premium), GetCmsHeaderUseCase(subscriptions),
            ApplySubscriptionBundlePromoCodeUseCase(subscriptions), AddressUseCaseOne(addresses), proxy { null },
            MessageCenterRepositoryHolder(proxy { null }), SubscriptionsRepositoryUser(subscriptions),
        ).onAttachedToEngine(FlutterPluginBinding(app, FlutterEngine(), messenger, proxy { null }, proxy { null }, proxy { null }))
    }

    private fun LoopbackMessenger.ask(method: String): List<Any?>? {
        var answer: List<Any?>? = null
        // The callback decodes the reply and requires the reply buffer to be non-null.
        send("nl.ah.profile", Codec.call(method)) { answer = Codec.reply(it!!) }
        // Running the main looper's queued work lets the plugin finish handling the call, so
        // answer is set before it is returned; if no reply came, it stays null.
        shadowOf(Looper.getMainLooper()).idle()
        return answer
    }

    @Test
    fun theSavingsPotentialIsAnsweredAndABackendErrorComesBackAsAHostError() {
        val messenger = LoopbackMessenger()
        attachedPlugin(messenger)

        val amount = messenger.ask("getSavingsPotential")
        savings = Either.Left(ApiError.NoConnection)
        val failure = messenger.ask("getSavingsPotential")

        // The amount comes back as the string "12.5", not as a number.
        assertEquals(listOf("12.5"), amount)
        // ApiError.NoConnection turns into the code "Host error", with the error's name as the
        // message.
        assertEquals(listOf("Host error", "NoConnection"), failure)
    }
}
