/*
 * Runs after consent information is refreshed: it logs the current status and then takes one of
 * three paths. Status 3 or 1 loads the player at once. Otherwise, if the view uses a consent form,
 * the form is either skipped straight to the dismissed listener or built and loaded, with
 * ConsentFormCallback showing it on success. With no form, stored preferences are applied and the
 * player waits for them to change.
 */
package app.ads.webview

import Ka.E_2
import Ka.G_2
import Ka.L_2
import Ka.a_2
import Ka.b0_2
import Ka.h_2
import Ka.q_2
import Ka.r0_2
import Ka.r_2
import Ka.s0_2
import Ka.t0_2
import Ka.w_2
import Ka.x0_2
import Ka.z_2
import android.content.SharedPreferences
import com.google.android.gms.internal.consent_sdk.zzg
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import logging.Logger
import player.ConsentFormDismissedListener
import player.ConsentInfoUpdateListener

/**
 * The constructor accepts only ConsentInfoUpdateListener but stores it under a wider type, which
 * run casts back.
 */
class ConsentUpdateRunnable(listener: ConsentInfoUpdateListener) : Runnable {
    val listener: Ub.b_2.b_3 = listener

    override fun run() {
        val safeData = listener as ConsentInfoUpdateListener
        val playerView = safeData.playerView
        val jsonUrl = safeData.jsonUrl
        val activity = safeData.activity

        Logger.log("BBNativePlayerView", "OnConsentInfoUpdateSuccessListener")

        val consentInformation = safeData.consentInformation as x0_2
        Logger.log(
            "BBNativePlayerView", "consentStatus " + consentInformation.b() +
                    ", privacyOptionsRequirementStatus: " + consentInformation.c() +
                    ", canRequestAds: " + consentInformation.a()
        )
        val options = safeData.options

        // Consent status 3 or 1: no form has to be shown
        if (consentInformation.b() == 3 ||
            consentInformation.b() == 1
        ) {
            // canRequestAds is set before load, so the load sees the current consent result.
            playerView.canRequestAds = consentInformation.a()
            playerView.load(jsonUrl, options)
        } else {
            if (playerView.useConsentForm) {
                val consentFormCallback = ConsentFormDismissedListener(
                    consentInformation,
                    playerView,
                    jsonUrl,
                    options
                )
                // When this check is true, the dismissed listener is called with null right away
                // and no form is built.
                if (a_2.a(activity).b().a()) {
                    consentFormCallback.a(null)
                } else {
                    val consentFormLoaderHelper = a_2.a(
                        activity
                    ).c()
                    b0_2.a()
                    // Activity as target and the dismissed listener as listener is the pairing
                    // that the b path of ConsentFormCallback expects.
                    val onConsentFormLoadSuccessListener = ConsentFormCallback(
                        activity,
                        consentFormCallback
                    )
                    val onConsentFormLoadFailureListener =
                        w_2(consentFormCallback)
                    b0_2.a()
                    // A missing form config ends here with a code 3 error to the failure listener,
                    // before any provider is built.
                    val formConfig = consentFormLoaderHelper.c.get() as z_2?
                    if (formConfig == null) {
                        onConsentFormLoadFailureListener.a(zzg(3, "No available form can be built.").a())
                    } else {
                        val componentBuilder = consentFormLoaderHelper.a.zza_3() as h_2
                        val formComponent = componentBuilder.a
                        // This web view provider is shared by the view, event and form providers,
                        // so all three use the same one.
                        val webViewProvider = s0_2.a(G_2(formComponent.c))
                        val formConfigProvider = t0_2(formConfig)
                        val delegateProvider = r0_2()
                        val contextProvider = formComponent.c
                        val executorProvider = formComponent.d
                        val viewProvider = L_2(
                            contextProvider,
                            webViewProvider,
                            formComponent.g,
                            formComponent.h,
                            delegateProvider,
                            executorProvider
                        )
                        val eventProvider = E_2(webViewProvider, viewProvider)
                        val formProvider = s0_2.a(
                            r_2(
                                contextProvider,
                                formComponent.e,
                                webViewProvider,
                                executorProvider,
                                formConfigProvider,
                                eventProvider
                            )
                        )
                        // The delegate may be filled only once; a second assignment throws.
                        if (delegateProvider.a != null) {
                            throw IllegalStateException()
                        }
                        // viewProvider already holds delegateProvider, and the form provider
                        // depends on the view through eventProvider. Filling the delegate
                        // afterwards closes that loop without a construction cycle.
                        delegateProvider.a = formProvider
                        (delegateProvider.zza_3() as q_2).a(
                            onConsentFormLoadSuccessListener,
                            onConsentFormLoadFailureListener
                        )
                    }
                }
            } else {
                val sharedPreferences: SharedPreferences =
                    h4.a_2.a(playerView.context.applicationContext)
                // Launched on the main dispatcher, so the preferences are applied later, after the
                // lines below have run.
                GlobalScope.launch(Dispatchers.Main) {
                    playerView.applyConsentPreferences(sharedPreferences)
                }
                // Nothing loads the player on this path. The url and options are kept on the view,
                // and the listener registered next watches for preference changes.
                playerView.pendingJsonUrl = jsonUrl
                playerView.pendingOptions = options
                sharedPreferences.registerOnSharedPreferenceChangeListener(playerView.consentPreferenceListener)
            }
        }
    }
}
