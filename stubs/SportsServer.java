/*
 * SportsServer: a small stand-in for the public sports JSON API (site.api.espn.com), which can't be
 * reached here. It answers the paths the app's fetchers call, from its own few games:
 *   /apis/site/v2/sports/{sport}/{league}/teams/{team}/schedule[?fixture=true]  team schedule
 *   /apis/site/v2/sports/{sport}/{league}/summary?event={id}                     event summary
 *   /apis/site/v2/sports/{sport}/{league}/scoreboard?dates=...                   scoreboard
 * Scores, status and scoring plays are computed from each game's list of scores. Event "999"
 * answers a broken body; anything unknown answers 404.
 *
 * Run: java stubs/SportsServer.java [port]   (default 8089), then point the app at it with
 * -Dspoileralert.sportsApi=http://127.0.0.1:8089 (or SPOILERALERT_SPORTS_API).
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class SportsServer {
    /** A score: period, clock text, clock value (seconds left, or elapsed for soccer), side, points. */
    record Score(int period, String clock, double value, boolean home, int points) {}

    /** A game: API path, state "pre|in|post", current period and clock, and its scores. */
    record Game(String id, String path, String team, String date, String name, String shortName,
                String state, int period, String clock, double clockValue, String detail, List<Score> scores) {}

    static final List<Game> GAMES = List.of(
        new Game("401", "football/nfl", "12", "2025-01-05T18:00Z", "Home Hawks at Away Bears", "BEA @ HAW",
            "post", 4, "0:00", 0, "Final", List.of(
                new Score(1, "10:00", 600, true, 7), new Score(2, "2:00", 120, false, 7),
                new Score(4, "5:00", 300, true, 7))),
        new Game("403", "football/nfl", "12", "2099-01-12T18:00Z", "Away Bears at Home Hawks", "HAW @ BEA",
            "pre", 0, "0:00", 0, "Scheduled", List.of()),
        new Game("402", "soccer/eng.1", "359", "2025-03-01T15:00Z", "City v United", "CIT v UNI",
            "in", 2, "67'", 4020, "2nd Half", List.of(new Score(1, "23'", 1380, true, 1))));

    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/apis/site/v2/sports/", SportsServer::handle);
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("SportsServer on http://127.0.0.1:" + server.getAddress().getPort());
    }

    static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring("/apis/site/v2/sports/".length());
        String query = exchange.getRequestURI().getQuery() == null ? "" : exchange.getRequestURI().getQuery();
        String[] parts = path.split("/");
        String body = null;
        if (parts.length == 5 && parts[2].equals("teams") && parts[4].equals("schedule")) {
            body = schedule(parts[0] + "/" + parts[1], parts[3]);
        } else if (parts.length == 3 && parts[2].equals("summary")) {
            String event = param(query, "event");
            if ("999".equals(event)) body = "{\"header\": [broken";
            else for (Game g : GAMES) if (g.id.equals(event) && g.path.equals(parts[0] + "/" + parts[1])) body = summary(g);
        } else if (parts.length == 3 && parts[2].equals("scoreboard")) {
            body = scoreboard(parts[0] + "/" + parts[1]);
        }
        byte[] bytes = (body == null ? "{\"code\":404}" : body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(body == null ? 404 : 200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) { out.write(bytes); }
    }

    static String param(String query, String name) {
        for (String pair : query.split("&")) if (pair.startsWith(name + "=")) return pair.substring(name.length() + 1);
        return null;
    }

    static String schedule(String path, String team) {
        List<String> events = new ArrayList<>();
        for (Game g : GAMES) if (g.path.equals(path) && g.team.equals(team)) events.add(event(g));
        return "{\"team\":{\"id\":\"" + team + "\"},\"events\":[" + String.join(",", events) + "]}";
    }

    static String scoreboard(String path) {
        List<String> events = new ArrayList<>();
        for (Game g : GAMES) if (g.path.equals(path)) events.add(event(g));
        return "{\"events\":[" + String.join(",", events) + "]}";
    }

    static String event(Game g) {
        return "{\"id\":\"" + g.id + "\",\"date\":\"" + g.date + "\",\"name\":\"" + g.name + "\",\"shortName\":\""
            + g.shortName + "\",\"competitions\":[" + competition(g) + "]}";
    }

    /** Status and both sides with the score summed from the game's scores. */
    static String competition(Game g) {
        int home = 0, away = 0;
        for (Score s : g.scores) { if (s.home) home += s.points; else away += s.points; }
        boolean started = !g.state.equals("pre");
        return "{\"status\":{\"type\":{\"state\":\"" + g.state + "\",\"completed\":" + g.state.equals("post")
            + ",\"detail\":\"" + g.detail + "\"},\"period\":" + g.period + ",\"displayClock\":\"" + g.clock
            + "\",\"clock\":" + g.clockValue + "},\"competitors\":["
            + "{\"homeAway\":\"home\"" + (started ? ",\"score\":\"" + home + "\"" : "") + "},"
            + "{\"homeAway\":\"away\"" + (started ? ",\"score\":\"" + away + "\"" : "") + "}]}";
    }

    /** The summary: header with the competition, and the scoring plays with the running score. */
    static String summary(Game g) {
        List<String> plays = new ArrayList<>();
        int home = 0, away = 0;
        for (Score s : g.scores) {
            if (s.home) home += s.points; else away += s.points;
            // A soccer clock counts up from kick-off, so the play's wall clock is the start plus it.
            String wallclock = g.path.startsWith("soccer/")
                ? ",\"wallclock\":\"" + java.time.Instant.parse(g.date.replace("Z", ":00Z")).plusSeconds((long) s.value) + "\"" : "";
            plays.add(String.format(Locale.ROOT,
                "{\"period\":{\"number\":%d},\"clock\":{\"value\":%.1f,\"displayValue\":\"%s\"},\"homeScore\":%d,\"awayScore\":%d%s}",
                s.period, s.value, s.clock, home, away, wallclock));
        }
        return "{\"header\":{\"id\":\"" + g.id + "\",\"competitions\":[" + competition(g) + "]},\"scoringPlays\":["
            + String.join(",", plays) + "]}";
    }
}
