package app.shield

import android.os.CancellationSignal
import androidx.room.RoomSQLiteQuery
import com.tortanix.spoileralert.domain.SpoilerAlias
import androidx.room.CoroutinesRoom

// Reuses the shield linked to the game's event, creating one if missing, then stores the game under it.
suspend fun ShieldSaveLambda(repository: SpoilerAlertChecker, request: LeagueGameEntity, ids: List<String>, flag: Boolean): Long {
    val database = repository.database
    val vaultDao = database.shieldDao() as ShieldDaoImpl
    // LIMIT 1 means only one shield is reused even if several share the event.
    val query = RoomSQLiteQuery.acquire("SELECT * FROM shields WHERE gameEventId = ? LIMIT 1", 1)
    query.bindString(1, request.eventId)
    val signal = CancellationSignal()
    val existing = CoroutinesRoom.execute(vaultDao.database, false, signal, AlertQueryTask(vaultDao, query, 7)) as ShieldEntity?
    val shieldId = existing?.id ?: run {
        val dao = database.shieldDao() as ShieldDaoImpl
        // The shields table has no sport or highlights column, so the league's sport and flag are not stored.
        val shield = ShieldEntity(name = request.shortName, aliasesJson = ShieldUtils.encodeAliases(ids.map { SpoilerAlias(it) }), kind = "GAME",
            gameEventId = request.eventId)
        (CoroutinesRoom.execute(dao.database, true, PlanEntityTask(dao, shield, 0)) as Number).toLong()
    }
    val gameDao = database.gamesDao() as ExpiryDao
    // The game is copied with shieldId, so it is stored under the reused or new shield.
    val games = listOf(repository.copyWithId(request, shieldId))
    CoroutinesRoom.execute(gameDao.database, true, DaoDispatchCallable(gameDao, 2, games))
    return shieldId
}
