package com.tortanix.spoileralert.data

/** The follow lists' name for a shield (its id, name, armed state and grace end). */
typealias CloakEntity = app.shield.ShieldEntity

/** When the shield's protection ends: one hour after its auto-disarm time; null when not armed. */
fun CloakEntity.graceEndMillis(): Long? = app.shield.ShieldUtils.graceEndMillis(this)
