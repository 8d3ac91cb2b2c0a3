package app.galnezo.extensions

import kotlinx.serialization.Serializable

/**
 * One setting an extension's manifest declares: its [key], its [type] ("text", "secret",
 * "switch", "button") and the value it starts with.
 */
@Serializable
data class Setting(val key: String, val type: String = "text", val label: String = key, val default: String? = null)
