/*
 * An immutable event identified by a string key, with a display name. The sportId is nullable, and
 * mergeAdjacentDates defaults to false.
 */
package com.tortanix.spoileralert.domain

data class CanonicalEvent(
  val key: String,
  val displayName: String,
  val sportId: String? = null,
  val mergeAdjacentDates: Boolean = false,
)
