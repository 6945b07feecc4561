/*
 * Picks a region at startup, but only when the repository holds none. It tries the network country
 * code from the telephony service, then the SIM country code, then the country of the locale kept
 * in the region context. A BE code maps to Belgium and an NL code to the Netherlands, and each
 * step logs what it found. The result is stored through setRegion, and complete() runs whether or
 * not detection happened.
 */
package nl.ah.appie.app.startup;

import android.telephony.TelephonyManager;

import app.startup.StartupTask;
import common.app.core.region.data.Region;
import common.app.core.region.data.RegionContext;
import common.app.core.region.data.RegionRepository;

import kotlin.jvm.internal.Intrinsics;

import java.util.Locale;

public final class InitRegionTask extends StartupTask {
    public final RegionRepository regionRepository;

    public InitRegionTask(RegionRepository regionRepository) {
        Intrinsics.checkNotNullParameter(regionRepository, "regionRepository");
        this.regionRepository = regionRepository;
    }

    @Override
    public void run() {
        // While hasRegion() is true, this block is skipped, so an already stored region is never
        // replaced here.
        if (!this.regionRepository.hasRegion()) {
            RegionRepository repository = this.regionRepository;
            RegionContext regionContext = repository.regionContext;
            // The region is taken from the network, then the SIM, then the resource locale
            Object systemService = regionContext.context.getSystemService("phone");
            boolean isTelephonyManager = systemService instanceof TelephonyManager;
            String country = null;
            // A null service or one of another type becomes a null manager; the network and SIM
            // steps then yield no region.
            TelephonyManager manager = (TelephonyManager) (!isTelephonyManager ? null : systemService);
            String networkMessage = h1.d.a.a.a.R("Region from network: ")
                    .append(manager != null ? manager.getNetworkCountryIso() : null).toString();
            Object[] args = new Object[0];
            h3.a.a.b tree = h3.a.a.d;
            tree.g(networkMessage, args);
            String networkCountryIso;
            if (manager != null) {
                networkCountryIso = manager.getNetworkCountryIso();
            } else {
                networkCountryIso = null;
            }
            Region region;
            if (networkCountryIso != null) {
                // Uppercasing with Locale.ROOT lets a lowercase code such as "nl" match "NL"
                // whatever the device locale is.
                networkCountryIso = networkCountryIso.toUpperCase(Locale.ROOT);
                // The hash only narrows the candidate; equals decides, so any string other than
                // the two codes leaves region null.
                int hashCode = networkCountryIso.hashCode();
                if (hashCode != 2115) {
                    if (hashCode == 2494 && networkCountryIso.equals("NL")) {
                        region = Region.NETHERLANDS;
                    } else {
                        region = null;
                    }
                } else if (networkCountryIso.equals("BE")) {
                    region = Region.BELGIUM;
                } else {
                    region = null;
                }
            } else {
                // With no code, or a code such as "DE", region stays null and the SIM is tried
                // next.
                region = null;
            }
            // Reached only when the network gave neither BE nor NL; the telephony service is
            // looked up again for the SIM.
            if (region == null) {
                Object simSystemService = regionContext.context.getSystemService("phone");
                TelephonyManager simManager = (TelephonyManager) (!(simSystemService instanceof TelephonyManager) ? null
                        : simSystemService);
                tree.g(h1.d.a.a.a.R("Region from sim: ").append(simManager != null ? simManager.getSimCountryIso() : null)
                        .toString());
                String simCountryIso;
                if (simManager != null) {
                    simCountryIso = simManager.getSimCountryIso();
                } else {
                    simCountryIso = null;
                }
                // Same mapping as the network step: BE or NL gives a region, and anything else or
                // null leaves region null.
                if (simCountryIso != null) {
                    simCountryIso = simCountryIso.toUpperCase(Locale.ROOT);
                    int hashCode = simCountryIso.hashCode();
                    if (hashCode != 2115) {
                        if (hashCode == 2494 && simCountryIso.equals("NL")) {
                            region = Region.NETHERLANDS;
                        } else {
                            region = null;
                        }
                    } else if (simCountryIso.equals("BE")) {
                        region = Region.BELGIUM;
                    } else {
                        region = null;
                    }
                } else {
                    region = null;
                }
            }
            // The last fallback always assigns a region: a locale country of BE gives Belgium, and
            // any other country, or a null locale, gives the Netherlands.
            if (region == null) {
                Locale locale = regionContext.locale;
                if (locale != null) {
                    country = locale.getCountry();
                }
                // country is still null here when the context has no locale, and the log shows
                // that.
                tree.g(h1.d.a.a.a.w("Region from resources: ", country));
                if (Intrinsics.areEqual(country, "BE")) {
                    region = Region.BELGIUM;
                } else {
                    region = Region.NETHERLANDS;
                }
            }
            // Example: network "de" and SIM "be" give BELGIUM from the SIM step; network "NL"
            // stops at the first step with NETHERLANDS.
            repository.setRegion(region == null ? Region.NETHERLANDS : region);
        }
        complete();
    }
}
