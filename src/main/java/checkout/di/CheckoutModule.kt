package checkout.di

import app.draderex.QuateVelArgsHost

/**
 * Carries no members of its own; it exists only to act as a QuateVelArgsHost.
 */
internal class CheckoutModule : QuateVelArgsHost
