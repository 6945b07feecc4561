/*
 * Declares an internal interface that adds nothing beyond PluginConfigurer.
 */
package app.duck.metadata

import app.flow2.PluginConfigurer

internal interface MetadataBinding : PluginConfigurer
