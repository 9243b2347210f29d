package com.tortanix.spoileralert.data

import app.shield.VaultEntity

/** How much one entry keeps hidden: a conversation row counts each of its messages. */
data class HiddenEventsSummary(val hiddenCount: Int, val latestPostedAtMillis: Long?)

fun summarizeHiddenEvents(events: List<VaultEntity>): HiddenEventsSummary =
    HiddenEventsSummary(events.sumOf { it.messageCount.coerceAtLeast(1) }, events.maxOfOrNull { it.postedAtMillis })
