/*
 * Serializable client settings; decoding falls back to these defaults for absent fields.
 */
package dev.zalronia.deathcounter.client.dto

import kotlinx.serialization.Serializable

@Serializable
data class ClientConfig(
    val port: Int = 3000,
    val msDelay: Int = 5000
)
