/*
 * An immutable record of an id, a name and Alias entries. Both flags default to false, and
 * equality compares all five fields.
 */
package com.tortanix.spoileralert.domain

data class ArmedShield(
  val id: Long,
  val name: String,
  val aliases: List<Alias>,
  val maskedAlerts: Boolean = false,
  val matchesPatterns: Boolean = false,
)
