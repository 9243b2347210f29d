/*
 * A serializable alternate text for a name. When the short flag is missing from serialized input,
 * it defaults to false.
 */
package com.tortanix.spoileralert.domain

import kotlinx.serialization.Serializable

@Serializable
data class Alias(
  val text: String,
  val short: Boolean = false,
)
