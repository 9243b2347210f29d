/*
 * Three protection levels, in declaration order from AGGRESSIVE to OFF, with a cached Kotlin
 * entries list.
 */
package com.tortanix.spoileralert.domain;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

public enum ProtectionLevel {
  AGGRESSIVE,
  STRICT,
  OFF;

  private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

  public static EnumEntries getEntries() {
    return $ENTRIES;
  }
}
