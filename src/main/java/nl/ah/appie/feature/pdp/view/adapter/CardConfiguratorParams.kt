package nl.ah.appie.feature.pdp.view.adapter

import nl.ah.appie.composed.productcard.CardAdapterDelegate

/** The settings the configurator hands its cards and its analytics ([CardAdapterDelegate.Configurator.extras]); writable. */
val CardAdapterDelegate.Configurator.analyticsParams: MutableMap<String, Any?>
    get() = extras()
