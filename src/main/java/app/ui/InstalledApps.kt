package app.ui

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.core.graphics.drawable.toBitmap
import kotlinx.coroutines.CoroutineScope

/** Lists the launchable apps other than this one, by label (run on the IO dispatcher). */
class LoadBlock(private val context: Context) : suspend (CoroutineScope) -> List<InstalledApp> {
    override suspend fun invoke(scope: CoroutineScope): List<InstalledApp> {
        val pm = context.packageManager
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        return pm.queryIntentActivities(launcher, 0)
            .map { it.activityInfo.packageName to it.loadLabel(pm).toString() }
            .filter { it.first != context.packageName }
            .distinctBy { it.first }
            .map { InstalledApp(it.first, it.second) }
            .sortedBy { it.label.lowercase() }
    }
}

/**
 * A row's checkbox in an app list: kind 0 is the fantasy apps ("fantasyPackages", hidden whole
 * while protection is on), any other kind the apps never hidden ("excludedPackages").
 */
class TeamListItemClick(
    private val item: InstalledApp,
    private val context: Context,
    private val selection: MutableState<Set<String>>,
    private val kind: Int,
) : (Boolean) -> Unit {
    override fun invoke(selected: Boolean) {
        val key = if (kind == 0) "fantasyPackages" else "excludedPackages"
        val prefs = context.getSharedPreferences("prefs", Context.MODE_PRIVATE)
        val current = prefs.getStringSet(key, emptySet()).orEmpty()
        val updated = if (selected) current + item.packageName else current - item.packageName
        prefs.edit().putStringSet(key, updated).apply()
        selection.value = updated
    }
}

/** The app's launcher icon, 32 dp; an empty slot when the app has none. */
@Composable
fun ItemIcon(packageName: String) {
    val context = LocalContext.current
    val icon = remember(packageName) {
        runCatching { context.packageManager.getApplicationIcon(packageName).toBitmap(96, 96).asImageBitmap() }.getOrNull()
    }
    if (icon != null) Image(icon, contentDescription = null, modifier = Modifier.size(32.dp)) else Spacer(Modifier.size(32.dp))
}
