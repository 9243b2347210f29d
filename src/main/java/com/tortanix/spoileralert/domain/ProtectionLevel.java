package com.tortanix.spoileralert.domain;

import m2.x_2;
import s2.a_2;

/**
 * Constant order fixes each ordinal; $ENTRIES is built once from values().
 */
public enum ProtectionLevel {
  AGGRESSIVE,
  STRICT,
  OFF;

  private static final a_2 $ENTRIES = x_2.k(values());

  public static a_2 getEntries() {
    return $ENTRIES;
  }
}
