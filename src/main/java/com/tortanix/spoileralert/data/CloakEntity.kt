package com.tortanix.spoileralert.data

/** The follow lists' name for a shield (its id, name, armed state and grace end). */
typealias CloakEntity = app.shield.ShieldEntity
