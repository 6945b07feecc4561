/*
 * Adds no members of its own beyond those of PluginConfigurer.
 */
package syvaVia

import app.flow2.PluginConfigurer

interface EvteTroHostApi : PluginConfigurer
