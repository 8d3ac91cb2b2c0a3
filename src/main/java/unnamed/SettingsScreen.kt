package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import app.revera.R

/**
 * The settings tabs, in the keys SettingsCatalog.settingsSubEntries gives its rows ("0".."7" and
 * "transitions"), each with its title.
 */
private val settingsTabs = listOf(
    "0" to R.string.settings_section_playback,
    "1" to R.string.settings_sources_tab,
    "2" to R.string.settings_section_lyrics,
    "3" to R.string.settings_section_downloads,
    "4" to R.string.settings_tab_appearance,
    "5" to R.string.settings_tab_about,
    "6" to R.string.accounts_title,
    "7" to R.string.settings_section_library,
    "transitions" to R.string.settings_transitions_title,
)

/** SettingsCardFactory's row kinds by tab (kind 29 is its default row, background playback). */
private val tabKinds = mapOf(
    "0" to listOf(0, 1, 2, 3, 4, 5, 6, 12, 14, 15, 16, 29),
    "2" to listOf(7, 8, 9, 10),
    "3" to listOf(17),
    "4" to listOf(19, 20, 21, 22, 23, 24, 25, 26, 27, 28),
    "5" to listOf(11, 13),
    "6" to listOf(18),
)

/**
 * The tab of a catalog row: its key in SettingsCatalog.settingsSubEntries, else the tab of its
 * section (the first row of that section that has a key there: "App" is About), else Playback.
 */
private fun tabOf(entry: ValueSource): String {
    fun tab(titleRes: Int) = SettingsCatalog.settingsSubEntries.map { it as ValueSource }.firstOrNull { it.titleRes == titleRes }?.key
    return tab(entry.titleRes)
        ?: SettingsCatalog.settingsEntries.map { it as ValueSource }.filter { it.key == entry.key }.firstNotNullOfOrNull { tab(it.titleRes) }
        ?: "0"
}

/**
 * Settings: the tabs of the catalog's keys (Playback, Sources, Lyrics, Downloads, Appearance,
 * About, Accounts, Library, Transitions), the selected one showing its rows as the plainest column:
 * SettingsCardFactory's kinds for that tab, and the rows the tree holds for it elsewhere. Above them
 * a search over SettingsCatalog. The app's own settings content (SettingsContentLambda) is not in
 * the build. Back pops the navigation stack.
 */
@Composable
fun SettingsScreen(navController: NavController) {
    val context = LocalContext.current
    Column(
        Modifier.fillMaxSize().background(Color(AppColors.background().toULong())).verticalScroll(rememberScrollState())
    ) {
        Row(Modifier.padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = { navController.popBackStack() }) {
                Icon(Icons.AutoMirrored.Rounded.ArrowBack, null, tint = Color(AppColors.textPrimary.toULong()))
            }
            Text(stringResource(R.string.settings_title), color = Color(AppColors.textPrimary.toULong()), fontSize = 22.sp)
        }
        var tab by rememberSaveable { mutableStateOf("0") }
        // The searchable catalog: while the field holds words, SettingsCatalog.searchSettings' rows
        // (title, detail, section) show in place of the settings; a result's tap clears the search
        // and opens the result's tab.
        var query by rememberSaveable { mutableStateOf("") }
        OutlinedTextField(
            query,
            { query = it },
            Modifier.fillMaxWidth().padding(horizontal = 16.dp),
            placeholder = { Text(stringResource(R.string.settings_search_hint)) },
            singleLine = true,
        )
        if (query.isNotBlank()) {
            val results = remember(query) { SettingsCatalog.searchSettings(query, SettingsCatalog.settingsEntries) { id: Any? -> context.getString(id as Int) } }
            for (entry in results.map { it as ValueSource }) {
                h(
                    stringResource(entry.titleRes),
                    subtitle = if (entry.detailRes == 0) null else stringResource(entry.detailRes),
                    value = entry.key,
                    onClick = {
                        query = ""
                        tab = tabOf(entry)
                    },
                )
            }
            return@Column
        }
        Row(Modifier.fillMaxWidth().horizontalScroll(rememberScrollState()).padding(horizontal = 8.dp, vertical = 4.dp)) {
            for ((key, title) in settingsTabs) {
                val selected = key == tab
                Text(
                    stringResource(title),
                    Modifier.clickable { tab = key }.padding(horizontal = 12.dp, vertical = 10.dp),
                    color = Color((if (selected) AppColors.textPrimary else AppColors.textSecondary).toULong()),
                    fontSize = 15.sp,
                    fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal,
                )
            }
        }
        if (tab == "4") {
            // Display (JOBS 8.5): the look chosen in setup (ThemeLookStore); a tap changes it to the other one.
            val look = ThemeLookStore.getLook()
            h(
                stringResource(R.string.settings_look_title),
                value = stringResource(if (look == ThemeLook.IMMERSIVE) R.string.setup_look_immersive else R.string.setup_look_classic),
                onClick = { ThemeLookStore.setLook(context, if (look == ThemeLook.IMMERSIVE) ThemeLook.CLASSIC else ThemeLook.IMMERSIVE) },
            )
        }
        for (kind in tabKinds[tab].orEmpty()) {
            key(kind) {
                // A row is a composable lambda over the factory, as the section builders add them.
                val row: ComposableLambda = remember(context) {
                    composableLambdaInstance(kind, true, SettingsCardFactory(context, kind.toByte()))
                }
                row.invoke(currentComposer, 0)
            }
        }
        if (tab == "4") {
            // Display: the app language row and the screen rotation choices, as the section
            // builders SettingsActionHandler 27 and 29 (which no section of the tree calls) add them.
            val rows = remember(context) {
                ContentBuilder().also {
                    SettingsActionHandler(context, 27.toByte()).invoke(it)
                    SettingsActionHandler(context).invoke(it)
                }.items.toList()
            }
            rows.forEachIndexed { index, row ->
                if (index == 1) h(stringResource(R.string.settings_rotation_title))
                (row as ComposableLambda).invoke(currentComposer, 0)
            }
        }
        if (tab == "5") {
            // About: the manual update check, the row of StartupActionsLambda's "updates" section (kind 17).
            val scope = rememberCoroutineScope()
            val check = remember(context) { composableLambdaInstance(17, true, UpdateContent(UpdateChecker2(context), context, scope, 17)) }
            check.invoke(currentComposer, 0)
        }
        when (tab) {
            // About (JOBS 8.7): rows for the actions ActionTask2 holds and no row of the tree builds:
            // export diagnostics (16), copy the login-error report (20, through the sign-in
            // controller), Discord (4) and the GitHub repository (1).
            "5" -> for ((title, detail, mode) in listOf(
                Triple(R.string.diagnostic_export_title, R.string.diagnostic_export_detail, 16),
                Triple(R.string.settings_login_error_title, R.string.settings_login_error_detail, 20),
                Triple(R.string.settings_community_discord, 0, 4),
                Triple(R.string.settings_community_github, 0, 1),
            )) {
                h(
                    stringResource(title),
                    subtitle = if (detail == 0) null else stringResource(detail),
                    onClick = { ActionTask2(mode.toByte(), context, false).invoke() },
                )
            }
            // Accounts (JOBS 8.8): move to a new device (the other phone's pass link, which its
            // camera would read from the new phone's code) and receive from another device.
            "0" -> PlaybackServiceRows()
            "2" -> LyricsFetcherRows()
            "3" -> DownloadQualityRows()
            "4" -> CanvasWifiOnlyRow()
            "6" -> {
                AccountRows()
                PassRows()
                // The playback account: a row per provider and, while YouTube Music plays, its
                // account, as the section builder SettingsActionHandler 25 adds them.
                h(stringResource(R.string.settings_account_provider_title), subtitle = stringResource(R.string.settings_account_provider_detail))
                val rows = remember(context, PlayerChannel.current()) { ContentBuilder().also { SettingsActionHandler(context, 25.toByte()).invoke(it) }.items.toList() }
                for (row in rows) (row as ComposableLambda).invoke(currentComposer, 0)
            }
            "7" -> {
                LibrarySwitches()
                LibraryReleaseAndHiddenRows()
            }
            "1" -> {
                // Sources: the catalog's Extensions row opens the installed extensions.
                h(stringResource(R.string.extensions_title), subtitle = stringResource(R.string.extensions_row_detail), onClick = { navController.navigate("extensions") })
                // Sources (JOBS 8.3): the catalog's sources in the order they are asked
                // (NowPlayingUtils.drawMetadata: each with its switch and move buttons, ProviderOrder).
                val look = remember {
                    MetadataItem(AppColors.muted, AppColors.textPrimary, AppColors.accent(), TextStyle(fontSize = 16.sp), TextStyle(fontSize = 13.sp))
                }
                NowPlayingUtils.drawMetadata(look, Modifier, currentComposer, 0, 2)
            }
            "transitions" -> TransitionRows()
        }
    }
}
