/*
 * Chooses one screen to render from a chain of state flags and connects that screen's callbacks to
 * the activity and its view model. The `when` branches are checked in a fixed order: a pending
 * hidden item, reveal-on-open, hide-during-games, the delete flag, a selected shield, the custom
 * shield dialog, and then tab index 0 or 1. Only the first true branch renders, and any other tab
 * index renders nothing. The add-shield sheet is handled apart from this chain and is drawn
 * whenever its flag is set. The caller owns every piece of state passed in as a `MutableState`, so
 * the lambdas built here change the caller's state directly, and recomposition then picks the next
 * branch.
 */
package app.ui

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.saveable.SaveableStateHolder
import app.shield.VaultEntity
import com.tortanix.spoileralert.ui.MainActivity
import kotlinx.coroutines.CoroutineScope

@Composable
private fun ShieldScreenContent(
    activity: MainActivity,
    revealOnOpenState: MutableState<Boolean>,
    hideDuringGamesState: MutableState<Boolean>,
    shieldsById: Map<Long, Shield>,
    shieldList: List<Shield>,
    expandedShields: LinkedHashMap<Long, Shield>,
    coroutineScope: CoroutineScope,
    revealedItems: LinkedHashMap<Long, VaultEntity>,
    selectedShieldState: MutableState<ShieldDetail?>,
    saveableStateHolder: SaveableStateHolder,
    gameList: ArrayList<GameInfo>,
    selectedGameTimeState: MutableState<Long?>,
    deleteDialogState: MutableState<Boolean>,
    tabState: MutableState<Int>,
    editorState: MutableState<VaultEntity?>,
    customShieldDialogState: MutableState<Boolean>,
    itemsState: MutableState<List<VaultEntity>>,
    revealedHistoryState: MutableState<Map<Long, VaultEntity>>,
    snackbarHostState: SnackbarHostState,
    addShieldState: MutableState<Boolean>,
    shieldInfoState: MutableState<Map<Long, ScoreCheckState>>,
    gameInfoState: MutableState<Map<Long, CatchUpCheckState>>,
    itemCountState: MutableState<Map<Long, GameTimelineState>>,
    customShieldNameState: MutableState<List<GameInfo>>,
    customShieldTextState: MutableState<String>,
    summaryState: MutableState<EventsSummary>,
    revealItemsState: MutableState<List<VaultEntity>>,
    gameTimesState: MutableState<Map<Long, Long>>,
    gameListState: MutableState<List<GameInfo>>,
    selectedGameState: MutableState<GameInfo?>
) {
    val pendingItem = activity.pendingHiddenItem
    when {
        pendingItem != null -> {
            val hiddenItem = activity.pendingHiddenItem!!
            // Matches the pending item to a loaded row by id. If no row matches, `entity` is null,
            // and so is `sourceIntent`.
            val entity = itemsState.value.find { vaultEntity ->
                vaultEntity.id == hiddenItem.itemId
            }
            // `getLaunchIntentForPackage` returns null when the package has no launchable
            // activity, so this value can be null even when a row was found.
            val sourceIntent = entity?.let {
                activity.packageManager.getLaunchIntentForPackage(it.packageName)
            }
            val parcelableIntent = hiddenItem.contentIntent
            // If neither intent exists, `onLaunch` below is null, so the screen gets no launch
            // action at all instead of one that does nothing.
            val hasIntent = parcelableIntent != null || sourceIntent != null

            val viewModelActions = activity.viewModel
            val onReveal = viewModelActions::revealItem
            val onLaunch: (() -> Unit)? = if (hasIntent) {
                {
                    val contentIntent = hiddenItem.contentIntent
                    // The item's own content intent wins over the package launch intent. When both
                    // exist, only `send()` runs and the app is not started.
                    if (contentIntent != null) {
                        contentIntent.send()
                    } else if (sourceIntent != null) {
                        activity.startActivity(sourceIntent)
                    }
                }
            } else null

            // The last argument tells the screen whether the item carries its own content intent,
            // as opposed to relying only on the package launch intent.
            HiddenNotificationsScreenContent(
                entity,
                onReveal,
                onLaunch,
                parcelableIntent != null
            )
        }
        // Reveal-on-open is checked before hide-during-games, so the button must clear this flag.
        // Otherwise setting the other flag would have no visible effect.
        revealOnOpenState.value -> {
            RevealHistoryScreenContent(
                onButtonClick = {
                    revealOnOpenState.value = false
                    hideDuringGamesState.value = true
                },
                onBack = activity.viewModel::clearRevealedHistory
            )
        }
        hideDuringGamesState.value -> {
            val hiddenTimes = revealedHistoryState.value
            val catalog = activity.viewModel.catalog()
            val onHideDuringEveryGame = activity.viewModel::setHideDuringEveryGame
            val onDeleteShield = activity.viewModel::deleteShield
            val onShieldClick: (Shield) -> Unit = { shield ->
                activity.openShieldSettings(shield, coroutineScope, snackbarHostState)
            }
            val onAddShield = { addShieldState.value = true }
            ShieldContentForGames(
                shieldsById,
                shieldList,
                expandedShields,
                hiddenTimes,
                catalog,
                onShieldClick,
                onHideDuringEveryGame,
                onAddShield,
                onDeleteShield
            )
        }
        // The delete flag replaces the whole content with the pending screen, using the current
        // items and the selected game time.
        deleteDialogState.value -> {
            ShieldPendingScreenContent(
                itemsState.value,
                shieldList,
                revealedItems,
                selectedGameTimeState.value
            )
        }
        // The three maps are looked up by the selected shield's `shieldKey`. A key with no entry
        // gives null, and that null is passed on unchanged to the detail screen.
        selectedShieldState.value != null -> {
            val shield = selectedShieldState.value!!
            val scoreCheck = shieldInfoState.value[selectedShieldState.value!!.shieldKey]
            val catchUpCheck = gameInfoState.value[selectedShieldState.value!!.shieldKey]
            val timeline = itemCountState.value[selectedShieldState.value!!.shieldKey]
            ShieldDetailScreen(
                shield,
                scoreCheck,
                catchUpCheck,
                timeline,
                { value -> activity.onShieldDetailChanged(selectedShieldState, value) },
                { first, second -> activity.onShieldOptionChanged(selectedShieldState, first, second) },
                { value -> activity.onShieldDetailRemoved(selectedShieldState, value) },
                { first, second -> activity.onShieldOptionRemoved(selectedShieldState, first, second) },
                { first, second, third ->
                    activity.onShieldScheduleChanged(selectedShieldState, first, second, third)
                }
            )
        }
        customShieldDialogState.value -> {
            // The "games" key keeps the saved state of the games screen in the holder, so it can
            // be restored when this branch is left and later shown again.
            saveableStateHolder.SaveableStateProvider("games") {
                GamesScreenContent(
                    activity,
                    customShieldDialogState,
                    selectedShieldState,
                    customShieldNameState,
                    editorState,
                    customShieldTextState
                )
            }
        }
        tabState.value == 0 -> {
            // For the derivation below, take items with shieldId 1 hidden at 100 and at 250, and
            // one with shieldId 2 hidden at 40. The result is {1=250, 2=40}. Shields with no items
            // are absent from the map. `maxOf` cannot fail here, because `groupBy` only produces
            // groups that are not empty.
            val summary = summaryState.value
            // Most recent hide time for each shield
            val latestByShield = revealItemsState.value
                .groupBy { it.shieldId }
                .mapValues { (_, items) -> items.maxOf { it.hiddenAt } }
            val hiddenTimes = revealedHistoryState.value
            val gameTimes = gameTimesState.value
            val games = gameListState.value
            val selectedGame = selectedGameState.value
            val catalog = activity.viewModel.catalog()
            val onCancelGameTime = activity.viewModel::cancelGameTime
            val onNotificationAccess = { activity.openNotificationAccess() }
            val onBatterySettings = { activity.openBatterySettings() }
            val onToggleShield: (Shield, Boolean) -> Unit = { shield, enabled ->
                activity.toggleShield(shield, enabled, coroutineScope, snackbarHostState)
            }
            val onPauseShield: (Shield, GameInfo) -> Unit = { shield, game ->
                activity.pauseShield(shield, game)
            }
            // Scheduling is handed the selected game time and delete flag holders. These are the
            // same states that drive the pending screen branch above.
            val onScheduleShield: (Shield, Long) -> Unit = { shield, time ->
                activity.scheduleShield(
                    shield,
                    time,
                    coroutineScope,
                    selectedGameTimeState,
                    deleteDialogState,
                    snackbarHostState
                )
            }
            val onShareShield: (Shield) -> Unit = { shield -> activity.shareShield(shield) }
            // Setting the tab to 1 makes the next composition fall through to the hidden items
            // branch.
            val onShowHidden = { tabState.value = 1 }
            // The selected shield branch is checked before the tabs, so setting it replaces the
            // dashboard with the detail screen.
            val onShieldClick: (ShieldDetail) -> Unit = { shield -> selectedShieldState.value = shield }
            val onOpenGames = { activity.openGames(editorState, customShieldDialogState) }
            val onShieldInfo: (Shield) -> Unit = { shield -> activity.showShieldInfo(shield) }
            ShieldScreenDialogsContent(
                shieldsById,
                gameList,
                summary,
                expandedShields,
                latestByShield,
                hiddenTimes,
                gameTimes,
                games,
                selectedGame,
                catalog,
                onNotificationAccess,
                onBatterySettings,
                onToggleShield,
                onPauseShield,
                onCancelGameTime,
                onScheduleShield,
                onShareShield,
                onShowHidden,
                onShieldClick,
                onOpenGames,
                onShieldInfo
            )
        }
        // The last callback sets the delete flag. Because that flag is checked ahead of the tabs,
        // the pending screen then takes over.
        tabState.value == 1 -> {
            val items = itemsState.value
            val onReveal = activity.viewModel::revealItem
            val onDisarm = activity.viewModel::disarm
            ShieldScreenDefaultContent(
                items,
                shieldList,
                revealedItems,
                onReveal,
                shieldsById,
                onDisarm,
                { deleteDialogState.value = true }
            )
        }
        else -> {}
    }

    // This block runs after the `when`, so the add-shield sheet is composed together with
    // whichever branch rendered above.
    if (addShieldState.value) {
        val catalog = activity.viewModel.catalog()
        val sources = customShieldNameState.value
        val sourceMap = activity.viewModel.sourceMap.value
        val onAddFromSource: (GameInfo) -> Unit = { source ->
            activity.addShieldFromSource(source, addShieldState, tabState)
        }
        val onEnableSource: (GameInfo) -> Unit = { source -> activity.enableSource(source, addShieldState) }
        val onDisableSource: (GameInfo) -> Unit = { source -> activity.disableSource(source, addShieldState) }
        // The navigation argument is ignored. Every flag that outranks the tabs is cleared here,
        // except the delete flag and the pending item, so the view usually falls back to the
        // current tab. The tab index itself is left unchanged.
        val onNavigate: (Any?) -> Unit = { _ ->
            addShieldState.value = false
            hideDuringGamesState.value = false
            revealOnOpenState.value = false
            editorState.value = null
            customShieldDialogState.value = false
            selectedShieldState.value = null
        }
        val onPickApp = { activity.openAppPicker() }
        val query = customShieldTextState.value
        val onAddCustomShield = activity.viewModel::addCustomShield
        // The final lambda only closes the sheet and leaves the other flags as they were.
        ShieldSourceListScaffold(
            catalog,
            sources,
            sourceMap,
            onAddFromSource,
            onEnableSource,
            onDisableSource,
            onNavigate,
            onPickApp,
            query,
            onAddCustomShield,
            { addShieldState.value = false }
        )
    }
}
