package com.tortanix.spoileralert.domain

/** Holds the two values that SwitchingProvider chooses between. */
class ValueOwner(val primary: Any?, val secondary: Any?) {
    companion object {
        @JvmStatic
        fun primaryValue(owner: ValueOwner): Any? = owner.primary

        @JvmStatic
        fun secondaryValue(owner: ValueOwner): Any? = owner.secondary
    }
}
