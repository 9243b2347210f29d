package app.shield

import android.os.CancellationSignal
import androidx.room.RoomSQLiteQuery
import app.ui.sportIdOf
import app.util.BitmapUtils

// Reuses the shield linked to the game's event, creating one if missing, then stores the game under it.
suspend fun ShieldSaveLambda(repository: SpoilerAlertChecker, request: LeagueGameEntity, ids: List<String>, flag: Boolean): Long {
    val database = repository.database
    val vaultDao = database.vaultDao
    // LIMIT 1 means only one shield is reused even if several share the event.
    val query = RoomSQLiteQuery.acquire("SELECT * FROM shields WHERE gameEventId = ? LIMIT 1", 1)
    query.bindString(1, request.eventId)
    val signal = CancellationSignal()
    val existing = BitmapUtils.executeQuery(vaultDao.database, false, signal, ShieldQueryCallable(vaultDao, query, 7)) as ShieldEntity?
    val shieldId = existing?.id ?: run {
        val dao = database.vaultDao
        // The new shield takes its sport from the league and its highlights setting from flag.
        val shield = ShieldEntity(censored = request.shortName, aliases = ShieldUtils.encodeAliases(ids), source = "GAME",
            linkedGameEventId = request.eventId, sportId = sportIdOf(request.leagueId), includeInHighlights = flag)
        (BitmapUtils.executeWrite(dao.database, ShieldInsertCallable(dao, shield, 0)) as Number).toLong()
    }
    val gameDao = database.shieldDao
    // The game is copied with shieldId, so it is stored under the reused or new shield.
    val games = listOf(repository.copyWithId(request, shieldId))
    BitmapUtils.executeWrite(gameDao.database, GameDaoCallable(gameDao, 2, games))
    return shieldId
}
