package app.domain

import com.tortanix.spoileralert.domain.TeamCatalog

/** What Home's items read besides the game: the team catalog and the clock they count from. */
data class SpoilerSettings(val catalog: TeamCatalog, val nowMillis: Long)
