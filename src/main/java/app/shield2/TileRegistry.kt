package app.shield2

import android.content.Context

/**
 * The tile's view of the stored shields, as the tile coroutines read it: the [state] to show, and
 * the team shields' next games that a fresh check looks at.
 */
class TileSnapshot(val state: TileState) {
    /** Nothing to show or check: no shield protects and no team shield has a game. */
    val idle: Boolean get() = !state.armed && state.idleCandidates.isEmpty()

    /** The idle candidate cards (shield and next game), in the scanner's order. */
    val upcoming: List<ShieldCandidate> get() = state.idleCandidates
}

/** Scans the database (and teams.json) for the tile. */
suspend fun loadRegistry(context: Context): TileSnapshot = TileSnapshot(ShieldScanner.load(context))
