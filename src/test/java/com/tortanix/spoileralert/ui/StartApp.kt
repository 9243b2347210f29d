/*
 * Launches the main activity against a local sports HTTP server on a free port, waits for either
 * the first-run or the home screen, and prints the semantics tree as indented text. The server
 * address reaches the app through a system property. The finally block clears that property and
 * stops the server, even when a wait times out. When the "Get started" button is present, it is
 * clicked and the screen is printed again once "History" appears.
 */
package com.tortanix.spoileralert.ui

import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import app.alerts.SportsApi
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The start command (not part of the test suite): opens MainActivity under Robolectric, with the
 * stand-in sports server running, and prints what the screen shows; past the first screen it
 * presses "Get started" and prints the main screen.
 *
 *     mvn -B -o -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class StartApp {
    /**
     * An empty rule launches no activity itself; it only finds and drives the one that
     * ActivityScenario launches in start().
     */
    @get:Rule val compose = createEmptyComposeRule()

    @Test fun start() {
        // Port 0 lets the system pick a free port, and the next line reads the actual port back
        // from server.address.
        val server = SportsServer.start(0)
        // Set before the launch, so that any request the app makes while starting already goes to
        // the local server.
        System.setProperty(SportsApi.BASE_PROPERTY, "http://127.0.0.1:${server.address.port}")
        try {
            ActivityScenario.launch(MainActivity::class.java)
            // Waits up to ten seconds for either screen; on timeout it throws, and the finally
            // block still runs.
            compose.waitUntilAtLeastOneExists(hasText("Get started") or hasText("Home"), 10_000)
            printScreen()
            // An empty node list means the home screen came up directly, so only one screen is
            // printed.
            if (compose.onAllNodes(hasText("Get started")).fetchSemanticsNodes().isNotEmpty()) {
                compose.onNodeWithText("Get started").performClick()
                compose.waitUntilAtLeastOneExists(hasText("History"), 10_000)
                // Lets pending recompositions settle so the second print does not catch a
                // half-drawn screen.
                compose.waitForIdle()
                printScreen()
            }
        } finally {
            server.stop(0)
            System.clearProperty(SportsApi.BASE_PROPERTY)
        }
    }

    private fun printScreen() {
        println("---- screen ----")
        fun walk(node: SemanticsNode, depth: Int) {
            // Texts come first and descriptions follow in brackets, so a node with text "Home" and
            // description "menu" prints "Home [menu]".
            val texts = node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
                node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().map { "[$it]" }
            if (texts.isNotEmpty()) println("  ".repeat(depth) + texts.joinToString(" "))
            // Nodes without text add no indent, so a text under two empty containers below a
            // depth-0 text prints at depth 1.
            node.children.forEach { walk(it, if (texts.isEmpty()) depth else depth + 1) }
        }
        // The unmerged tree keeps texts that are merged into a parent as separate nodes, so each
        // one prints on its own line.
        walk(compose.onRoot(useUnmergedTree = true).fetchSemanticsNode(), 0)
    }
}
