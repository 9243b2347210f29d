/*
 * Defers reading a ValueOwner value until invoke runs. Id 0 yields primaryValue.
 */
package com.tortanix.spoileralert.domain;

import kotlin.jvm.functions.Function0;

/** Supplies one of the owner's two values, chosen by id. */
public final class SwitchingProvider implements Function0<Object> {
  public final int id;

  public final ValueOwner owner;

  public SwitchingProvider(ValueOwner owner, int id) {
    this.id = id;
    this.owner = owner;
  }

  @Override
  public final Object invoke() {
    switch (id) {
      case 0: {
        return ValueOwner.primaryValue(owner);
      }

      // Every other id, such as 1 or -5, falls through to secondaryValue.
      default: {
        return ValueOwner.secondaryValue(owner);
      }
    }
  }
}
