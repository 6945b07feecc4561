package spect.model

/**
 * The variant a variation group stands for (CONTROL, VARIATION1, ...): the variation type of the
 * experiments, under the name the campaign configs give it.
 */
typealias ExperimentVariant = syvaVia.VariationType
