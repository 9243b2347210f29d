package com.tortanix.spoileralert.domain

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder
import kotlinx.serialization.json.JsonElement

/** The players of assets/players.json, kept as the parsed JSON document. */
class PlayerCatalog(val root: JsonElement) {
    companion object {
        private val json = Json { configureJson(this) }

        /** The catalog's JSON settings: unknown keys are skipped and lenient input is accepted. */
        fun configureJson(builder: JsonBuilder) {
            builder.ignoreUnknownKeys = true
            builder.isLenient = true
        }

        fun parse(text: String): PlayerCatalog = PlayerCatalog(json.parseToJsonElement(text))
    }
}
