/*
 * Turns raw keyword text into a custom shield row and then refreshes widgets.
 */
package app.ui

import android.content.Context
import app.shield.PlanEntityTask
import app.shield.ShieldEntity
import app.shield.ShieldUtils
import app.shield2.WidgetScheduler
import com.tortanix.spoileralert.domain.SpoilerAlias

/** Saves a custom shield built from the given keywords. */
internal class SaveSpoilersJob(
    private val host: SpoilerViewModel,
    private val shieldName: String,
    private val keywords: List<String>,
) {
    suspend operator fun invoke() {
        val repository = host.repository
        val dao = repository.database.shieldDao()
        // For example, [" Finale ", "", "RED WEDDING"] becomes "finale" and "red wedding";
        // duplicates are kept, and an all-blank list saves a shield with no aliases.
        val aliases = keywords
            .map { it.trim().lowercase() }
            .filter { it.isNotEmpty() }
            .map { SpoilerAlias(it) }
        val shield = ShieldEntity(
            name = shieldName,
            aliasesJson = ShieldUtils.encodeAliases(aliases),
            kind = "CUSTOM",
            autoDisarmHours = host.appContext().getSharedPreferences("prefs", Context.MODE_PRIVATE)
                .getInt("autoDisarmHours", 4),
        )
        dao.insertShield(shield)
        // This call comes after the insert completes.
        WidgetScheduler.init(host.appContext())
    }
}
