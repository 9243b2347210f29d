/*
 * Reads a bundled JSON asset and returns it parsed, as the team catalog when which is 0 and the
 * player catalog otherwise.
 */
package app.shield

import com.tortanix.spoileralert.domain.PlayerCatalog
import com.tortanix.spoileralert.domain.TeamCatalog

class AssetLoader(
    private val host: MainActivity,
    private val which: Int,
) : () -> Any {
    override fun invoke(): Any {
        // Any which other than 0, such as 1 or -1, opens players.json.
        val stream = host.context.applicationContext.assets.open(if (which == 0) "teams.json" else "players.json")
        val text = stream.bufferedReader().readText()
        stream.close()
        return if (which == 0) TeamCatalog.parse(text) else PlayerCatalog.parse(text)
    }
}
