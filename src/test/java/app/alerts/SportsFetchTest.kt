package app.alerts

import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test

/** The app's fetchers and parsers against the stand-in server of stubs/. */
class SportsFetchTest {
    companion object {
        private lateinit var server: HttpServer

        @BeforeClass @JvmStatic fun start() {
            server = SportsServer.start(0)
            System.setProperty(SportsApi.BASE_PROPERTY, "http://127.0.0.1:${server.address.port}")
        }

        @AfterClass @JvmStatic fun stop() {
            server.stop(0)
            System.clearProperty(SportsApi.BASE_PROPERTY)
        }
    }

    @Test fun teamScheduleIsFetchedAndParsed() = runBlocking {
        val games = fetchSchedule("football/nfl/12", HttpClient())
        assertEquals(listOf("401" to true, "403" to false), games.map { it.eventId to it.completed })
    }

    @Test fun eventSummaryGivesTheSnapshotOrNothing() = runBlocking {
        val snapshot = fetchEventSnapshot("402", "soccer/eng.1", HttpClient(), "epl")!!
        assertEquals(listOf("in", 1, 0, 2), listOf(snapshot.statusState, snapshot.homeScore, snapshot.awayScore, snapshot.period))
        assertNull(fetchEventSnapshot("999", "football/nfl", HttpClient(), "nfl"))
        assertNull(fetchEventSnapshot("404404", "football/nfl", HttpClient(), "nfl"))
    }
}
