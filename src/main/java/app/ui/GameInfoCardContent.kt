/*
 * Lays out a game's info card: a row with the team lines beside a text column, and an optional row
 * of action buttons beneath. Each side's team string comes from settings.formatTeam using the
 * league and that side's id. The column shows the title, the short name and a joined detail line.
 * The flags and callbacks are passed through unchanged to GameInfoActions, which builds the
 * buttons.
 */
package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.tortanix.spoileralert.domain.TeamCatalog
import app.shield.LeagueGameEntity
import widget.primary
import widget.secondary
import widget.tertiary
import java.time.Instant
import java.time.ZoneId
import java.util.Locale

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun ColumnScope.GameInfoCardContent(
    showActions: Boolean,
    game: LeagueGameEntity,
    settings: TeamCatalog,
    colors: SportPresentation,
    title: String,
    startPassed: Boolean,
    now: Long,
    onPrimary: () -> Unit,
    onSecondary: () -> Unit,
    isFinished: Boolean,
    onTertiary: () -> Unit,
) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        GameInfoLines(
            game.leagueId,
            settings.formatTeam(game.leagueId, game.homeEspnId),
            settings.formatTeam(game.leagueId, game.awayEspnId),
            colors.palette,
        )

        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(3.dp),
        ) {
            Text(
                text = title.uppercase(Locale.ROOT),
                color = primary,
                style = MaterialTheme.typography.labelMedium,
            )
            Text(
                text = game.shortName,
                color = secondary,
                style = MaterialTheme.typography.titleLarge,
            )
            Text(
                text = listOfNotNull(
                    gameTimeFormatter.format(Instant.ofEpochMilli(game.startMillis).atZone(ZoneId.systemDefault())),
                    if (startPassed) "Scheduled start has passed" else null,
                    game.label,
                ).joinToString(" · "),
                color = tertiary,
                style = MaterialTheme.typography.bodySmall,
            )
        }
    }

    if (showActions) {
        // FlowRow moves buttons onto a new line when they do not fit in one row.
        FlowRow(
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalArrangement = Arrangement.Center,
        ) {
            GameInfoActions(onPrimary, onSecondary, isFinished, onTertiary, startPassed, game, now)
        }
    }
}
