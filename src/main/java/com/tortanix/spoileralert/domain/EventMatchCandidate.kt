/*
 * Pairs an id and a name with aliases stored as plain strings, unlike the Alias objects the other
 * files use.
 */
package com.tortanix.spoileralert.domain

data class EventMatchCandidate(
  val id: Long,
  val name: String,
  val aliases: List<String>,
)
