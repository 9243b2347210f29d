/*
 * Tests the sports-data layer end to end against a local HTTP server that is started once for the
 * whole class. The layer covers the schedule fetcher, GameRepository's checkpoint questions,
 * skip-range checks, timeline and catch-up text, and GameStatusHelper's pure answer rules. The
 * server's address is written into the SportsApi base property before any test runs and removed
 * after the last one. Each assertion pairs a game time, given in seconds, with the answer that the
 * served score data gives at that point.
 */
package app.alerts

import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test

/** The app's fetchers, parsers and answers against the stand-in server of stubs/. */
class SportsDataTest {
    companion object {
        private lateinit var server: HttpServer

        /**
         * Port 0 lets the system choose a free port, and the real port is read back from
         * server.address to build the base URL.
         */
        @BeforeClass @JvmStatic fun start() {
            server = SportsServer.start(0)
            System.setProperty(SportsApi.BASE_PROPERTY, "http://127.0.0.1:${server.address.port}")
        }

        /**
         * Clearing the property keeps later test classes in the same JVM from inheriting a URL
         * whose server is already stopped.
         */
        @AfterClass @JvmStatic fun stop() {
            server.stop(0)
            System.clearProperty(SportsApi.BASE_PROPERTY)
        }
    }

    private val repository = GameRepository()
    /**
     * Builds a checkpoint from a second count, with a label derived from it: at(900) carries
     * "t:900".
     */
    private fun at(seconds: Int) = ScoreCheckpoint(seconds, "t:$seconds", "t")

    @Test fun teamScheduleIsFetchedAndParsed() = runBlocking {
        val games = fetchSchedule("football/nfl/12", HttpClient())
        // Event 401 is finished and event 403 is not, and the pairs are compared in schedule
        // order.
        assertEquals(listOf("401" to true, "403" to false), games.map { it.eventId to it.completed })
    }

    @Test fun footballScoreAndSkipQuestions() = runBlocking {
        // 7-0 after the 1st quarter, 7-7 at halftime, 14-7 with 5:00 left.
        assertEquals(Answer.NO, repository.evaluateCheckpoint("nfl", "401", at(900), QuestionType.TIED))
        // With 15-minute quarters, 1800 s is halftime, where the score is 7-7.
        assertEquals(Answer.YES, repository.evaluateCheckpoint("nfl", "401", at(1800), QuestionType.TIED))
        // The span from 1800 s to 2700 s is the 3rd quarter, which stays 7-7, so it is safe to
        // skip; widening the span to 3600 s takes in the score that makes it 14-7.
        assertEquals(SkipResult.SAFE, repository.checkSkipRange("nfl", "401", at(1800), at(2700), false))
        assertEquals(SkipResult.DO_NOT_SKIP, repository.checkSkipRange("nfl", "401", at(1800), at(3600), false))
        assertEquals(Answer.YES, repository.evaluateCheckpoint("nfl", "401", at(3600), QuestionType.OVER))
    }

    @Test fun soccerScoreAndSkipQuestions() = runBlocking {
        // A goal in the 23rd minute, the match now in its 67th.
        assertEquals(Answer.YES, repository.evaluateCheckpoint("epl", "402", at(1200), QuestionType.TIED))
        // At 1400 s, just past 23 minutes and close to the goal's minute, no answer is given; by
        // 1800 s the goal has clearly happened, so the score is no longer tied.
        assertEquals(Answer.UNAVAILABLE, repository.evaluateCheckpoint("epl", "402", at(1400), QuestionType.TIED))
        assertEquals(Answer.NO, repository.evaluateCheckpoint("epl", "402", at(1800), QuestionType.TIED))
        // The first 1200 s, or 20 minutes, contain no goal; a span starting at 1200 s takes in the
        // 23rd-minute goal.
        assertEquals(SkipResult.SAFE, repository.checkSkipRange("epl", "402", at(0), at(1200), false))
        assertEquals(SkipResult.DO_NOT_SKIP, repository.checkSkipRange("epl", "402", at(1200), at(2700), false))
        val checkpoints = repository.buildTimeline("epl", "402", false)
        // The timeline's last checkpoint is the game's current minute, 67, taken from the served
        // live status.
        assertEquals("Latest checked point \u00b7 67\u2032", checkpoints.last().checkpointLabel)
        assertEquals("Second half, 67th minute.", GameStatusHelper.describeStatus(repository.fetchGameData("epl", "402", 0L, true)!!))
    }

    @Test fun soccerCatchUpListsGoalsWithTheirEasternTime() = runBlocking {
        // Asks for a summary up to minute 60 with times in Eastern time: kick-off at 15:00Z plus
        // 23 minutes is 15:23Z, and five hours back is 10:23 AM EST.
        val request = CatchUpRequest(ActionButtonLambda.SUMMARY, "60", 0, easternTime = true)
        // The goal at 23' of a 15:00Z kick-off, in New York time.
        assertEquals("Second half, 67th minute. Goals up to 60\u2032: 23\u2032 \u00b7 approx. 10:23 AM EST.",
            repository.getGameInfo("epl", "402", 0L, request))
    }

    @Test fun missingOrBrokenResponsesGiveNoAnswer() = runBlocking {
        // Event ids with no usable data come back as UNAVAILABLE, or as null from fetchGameData,
        // rather than throwing.
        assertEquals(Answer.UNAVAILABLE, repository.evaluateCheckpoint("nfl", "999", at(900), QuestionType.TIED))
        assertEquals(SkipResult.UNAVAILABLE, repository.checkSkipRange("nfl", "404404", at(0), at(900), true))
        assertNull(repository.fetchGameData("nfl", "999", 0L, true))
    }

    @Test fun answerRules() {
        // A live NBA game with the score 100-96, 4:12 left in the 3rd period; the 4-point margin
        // counts as competitive.
        val live = ScoreSnapshot("nba", "in", false, 100, 96, displayClock = "4:12", period = 3)
        assertEquals(Answer.YES, GameStatusHelper.answerQuestion(live, QuestionType.COMPETITIVE))
        // With the away score set to 0, only one side has scored.
        assertEquals(Answer.NO, GameStatusHelper.answerQuestion(live.copy(awayScore = 0), QuestionType.BOTH_SCORED))
        // Before the game starts, the tied question gets no answer.
        assertEquals(Answer.UNAVAILABLE, GameStatusHelper.answerQuestion(live.copy(statusState = "pre"), QuestionType.TIED))
        assertEquals("4:12 left in the 3rd quarter.", GameStatusHelper.describeStatus(live))
        // A timeline with no checkpoints fails validation and yields null.
        assertNull(validatedTimeline(ScoreTimeline("nba", false, emptyList())))
    }
}
