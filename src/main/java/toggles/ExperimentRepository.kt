package toggles

import experiments.Assignment

/** Whether this device takes part in an experiment: it is assigned to a group of the campaign group [isEnabled] names. */
class ExperimentRepository(private val assignments: () -> Assignment) {

    fun isEnabled(key: String): Boolean = assignments().campaigns[key].orEmpty().isNotEmpty()
}
