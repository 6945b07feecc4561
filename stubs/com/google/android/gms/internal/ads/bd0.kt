// Stands in for an internal class of the Play services ads SDK (shrunk name bd0) that the self-scan payment
// screens are handed (app/core/MockServerDialog, its view model, the self-scan checkout): they call none of
// its members; no registry serves these internals.
package com.google.android.gms.internal.ads

class bd0
