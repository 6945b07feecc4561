/*
 * Stores a flow argument or deeplink destination under fixed Bundle keys.
 */
package app.flow2

import android.os.Bundle

fun Bundle.putFlowArgument(argument: FlowArgument) = putSerializable(
    "flow_arg", argument
)

fun Bundle.putDeeplinkDestination(destination: DeeplinkType) = putSerializable(
    "deeplink_arg", destination
)
