package app.alerts

/** The leagues the app follows: app key ([League.sport]) and the API's path ([League.leagueId]). */
object LeagueRegistry {
    class League(
        /** The app's key, e.g. "nfl" or "epl"; also the leagueId of snapshots and timelines. */
        val sport: String,
        /** The API's sport/league path, e.g. "football/nfl". */
        val leagueId: String,
        val name: String,
        /** Appended to scoreboard queries. */
        val extraQuery: String = "",
        /** Golf scoreboards are read for their leaderboard. */
        val withLeaders: Boolean = false,
        val nowMillis: () -> Long = System::currentTimeMillis,
    ) {
        /** The league's id in the app's maps: its app key. */
        val id: String get() = sport
    }

    val entries: List<League> = listOf(
        League("nfl", "football/nfl", "NFL"),
        League("cfb", "football/college-football", "College Football", extraQuery = "&groups=80&limit=300"),
        League("nba", "basketball/nba", "NBA"),
        League("wnba", "basketball/wnba", "WNBA"),
        League("nhl", "hockey/nhl", "NHL"),
        League("mlb", "baseball/mlb", "MLB"),
        League("epl", "soccer/eng.1", "Premier League"),
        League("mls", "soccer/usa.1", "MLS"),
        League("soccer", "soccer/all", "Soccer"),
        League("golf", "golf/pga", "PGA Tour", withLeaders = true),
        League("tgl", "golf/tgl", "TGL"),
        League("f1", "racing/f1", "Formula 1"),
    )

    /** TaskAction's name for [entries]. */
    val defaults: List<League> get() = entries
}
