package app.devicefilter

import experiments.VariationGroup
import app.experiment.variation.ExperimentRegistry
import app.experiment.variation.Experiment

/**
 * Whether this variation group is shown on the current device type. Uses the platform of the
 * experiment whose campaign id matches; false when no experiment matches or it has no platform.
 */
fun VariationGroup.isVisibleOn(isTablet: Boolean): Boolean {
  // Only the first experiment whose campaign id matches is used, so if several share an id, the
  // rest never affect visibility.
  val experiment = ExperimentRegistry.experiments.find { it.id == campaign.id }
  val platform = experiment?.platform

  // A missing experiment or a null platform both yield false, so the group stays hidden.
  return platform?.let { it.toBoolean2(isTablet) } ?: false
}

/**
 * Whether this platform setting allows the given device type.
 */
fun Experiment.Platform.toBoolean2(isTablet: Boolean): Boolean = when (this) {
  Experiment.Platform.ALL -> true
  // Any device that is not a tablet counts as a phone here.
  Experiment.Platform.PHONE_ONLY -> !isTablet
  Experiment.Platform.TABLET_ONLY -> isTablet
}
