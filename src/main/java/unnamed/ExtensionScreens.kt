/*
 * Compose screens for the extension routes and the install review dialog, all drawn from shared
 * observable state: AppState.extensionsState for what is installed, RepositoryLoader's catalogs
 * and errors for the store, and CatalogDownloader.offer for the package awaiting review. Screens
 * move to one another only through the open callback, with route strings such as "extension/" plus
 * an id or "extension-store/all". Work started by a click runs in one main-thread scope that
 * belongs to the object, so it keeps going after the screen leaves composition. ReviewSheet draws
 * only while an offer is held, and accepting, cancelling or dismissing it all set the offer back
 * to null.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import app.galnezo.extensions.Catalog
import app.galnezo.extensions.GitHubAuth
import app.galnezo.extensions.Level
import app.galnezo.extensions.Store
import app.galnezo.extensions.StoreAction
import app.revera.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The extension screens the app's graph names ("extensions", "extension-store/{id}",
 * "extension/{id}", "extension-page/{id}") and the review sheet of a package offered for install,
 * in their plainest form: the graph's own bodies (ExtensionScreenLambda) are absent.
 */
object ExtensionScreens {
    /**
     * A SupervisorJob keeps one failing launch from cancelling the others. The scope is never
     * cancelled, so downloads, sign-ins and installs started here outlive the screen that started
     * them.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /**
     * One line of screen text. When dim is true it uses the muted color for secondary details such
     * as authors, errors and log lines; otherwise the text is white.
     */
    @Composable
    private fun Line(text: String, modifier: Modifier = Modifier, dim: Boolean = false) {
        Text(text, modifier = modifier, color = if (dim) Color(0xFFB3B3B3) else Color.White)
    }

    /**
     * Install from file: asks the system's document picker for a package and hands the picked
     * file to the app's own reading (loadFile, as the picker's result callback does), which
     * offers it for review.
     */
    @Composable
    private fun InstallFromFile() {
        // The context is read here because the picker's result arrives in a callback outside
        // composition, where LocalContext cannot be read.
        val context = LocalContext.current
        // The picker gives back null when the user closes it without choosing, and then nothing is
        // loaded. A chosen file is read in the shared scope, not inside the callback.
        val pick = rememberLauncherForActivityResult(ActivityResultContracts.OpenDocument()) { uri ->
            if (uri != null) scope.launch { loadFile(context, uri) }
        }
        // These MIME types limit the picker to ZIP archives and generic binary files.
        TextButton(onClick = { pick.launch(arrayOf("application/zip", "application/octet-stream")) }) {
            Text(stringResource(R.string.ext_install_from_file))
        }
    }

    /** "extensions": the installed extensions (each opens its page) and the store. */
    @JvmStatic
    @Composable
    fun ExtensionList(open: (String) -> Unit) {
        // The registry is collected as state, so any change to it redraws the list.
        val registry by AppState.extensionsState.collectAsState()
        // The first commit's filter of this list: every word of the query in its name, author, description, id or tags.
        val query = remember { mutableStateOf("") }
        // The predicate is remembered once and is handed the query's MutableState rather than its
        // text.
        val matches = remember { SearchFilterPredicate(null, query, 0) }
        LazyColumn(Modifier.fillMaxSize(), contentPadding = PaddingValues(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            item { Line(stringResource(R.string.extensions_title)) }
            item {
                OutlinedTextField(query.value, { query.value = it }, Modifier.fillMaxWidth(), label = { Text(stringResource(R.string.ext_store_search)) })
            }
            // An installed extension is listed only when the predicate returns true. Tapping it
            // opens its "extension/" route.
            items(registry.extensions.filter { matches.invoke(it) as Boolean }) { ext ->
                TextButton(onClick = { open("extension/" + ext.id) }) {
                    // Falls back to the raw id when AppState has no manifest for the extension.
                    Text(AppState.getManifest(ext.id)?.name ?: ext.id)
                }
            }
            // "all" is the store route id that turns off the per-id filter.
            item { Button(onClick = { open("extension-store/all") }) { Text(stringResource(R.string.ext_store_open)) } }
            item { InstallFromFile() }
        }
    }

    /** "extension-store/{id}": the store's newest entry per id (only [id]'s unless "all"), searchable. */
    @JvmStatic
    @Composable
    fun StorePage(id: String, open: (String) -> Unit) {
        val context = LocalContext.current
        // The catalogs and errors together drive the loading line below. That line shows only
        // while neither has produced anything.
        val catalogs by RepositoryLoader.catalogs.collectAsState()
        val errors by RepositoryLoader.errors.collectAsState()
        val registry by AppState.extensionsState.collectAsState()
        var query by remember { mutableStateOf("") }
        // One variable holds three states. null means signed out and shows the button. "" means a
        // token is held. Any other text is the device-code message shown during sign-in. The first
        // value depends on whether GitHubAuth already holds a token.
        var signIn by remember { mutableStateOf<String?>(if (GitHubAuth.token() != null) "" else null) }
        // Keyed on Unit, so the catalog fetch starts once each time the page enters composition,
        // not on every redraw.
        LaunchedEffect(Unit) { ExtensionFetchCoroutine(false).run() }
        // Maps each installed id to its version code. It is used to pick each entry's action and
        // to decide whether the entry's name opens a page.
        val installed = registry.extensions.associate { it.id to it.versionCode }
        // Rebuilt only when the catalogs, the query or the route id change. Each pair holds the
        // source the entry came from and the entry itself, and the source is passed on to the
        // download.
        val entries = remember(catalogs, query, id) {
            Store.INSTANCE.newest(RepositoryLoader.sources()).values
                .map { it.first as String to it.second as Catalog.Entry }
                .filter { (_, e) -> (id == "all" || e.id == id) && Store.INSTANCE.matches(e, query, null) }
        }
        LazyColumn(Modifier.fillMaxSize(), contentPadding = PaddingValues(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            item { Line(stringResource(R.string.ext_store_title)) }
            item { InstallFromFile() }
            item { TextButton(onClick = { open("extensions") }) { Text(stringResource(R.string.ext_store_installed)) } }
            item {
                when (val state = signIn) {
                    // While sign-in waits, the show callback replaces the button with the code
                    // message. The final result, "" or null, then replaces that message, and null
                    // brings the button back so the user can try again.
                    null -> TextButton(onClick = { scope.launch { signIn = gitHubSignIn(context) { signIn = it } } }) {
                        Text(stringResource(R.string.ext_github_sign_in))
                    }
                    "" -> Line(stringResource(R.string.ext_github_signed_in), dim = true)
                    else -> Line(state, dim = true)
                }
            }
            item {
                OutlinedTextField(query, { query = it }, Modifier.fillMaxWidth(), label = { Text(stringResource(R.string.ext_store_search)) })
            }
            if (catalogs.isEmpty() && errors.isEmpty()) item { Line(stringResource(R.string.ext_store_loading), dim = true) }
            // Each repository error is listed as its own dim line.
            items(errors.values.toList()) { Line(it, dim = true) }
            items(entries) { (source, entry) ->
                val action = Store.INSTANCE.action(entry, installed[entry.id], "1.0.6")
                Column {
                    // An entry that is not installed has no page, so tapping its name does
                    // nothing.
                    TextButton(onClick = { if (entry.id in installed) open("extension/" + entry.id) }) { Text(entry.name) }
                    Line(entry.author + " · " + entry.version, dim = true)
                    entry.description?.let { Line(it, dim = true) }
                    // Only INSTALL and UPDATE can be pressed. An installed or incompatible entry
                    // still shows its label, on a disabled button.
                    Button(
                        enabled = action == StoreAction.INSTALL || action == StoreAction.UPDATE,
                        onClick = { scope.launch { CatalogDownloader.download(context, source, entry) } },
                    ) {
                        // Any action other than the three named ones is labelled incompatible.
                        Text(when (action) {
                            StoreAction.INSTALL -> stringResource(R.string.extensions_install)
                            StoreAction.UPDATE -> stringResource(R.string.extensions_update)
                            StoreAction.INSTALLED -> stringResource(R.string.extensions_up_to_date)
                            else -> stringResource(R.string.ext_store_incompatible)
                        })
                    }
                }
            }
        }
    }

    /**
     * GitHub's device login: shows the code ([show]), opens the device page (as SwitchLambda
     * kind 25 does), and waits for the token; "" once signed in, null after a failure.
     */
    private suspend fun gitHubSignIn(context: Context, show: (String) -> Unit): String? = runCatching {
        // A failure while requesting the code or awaiting the token ends the outer runCatching,
        // which reports the failure and yields null.
        val code = GitHubAuth.requestCode()
        // The message carries both the user code and the page address, so the user can enter them
        // by hand if the browser does not open.
        show(context.getString(R.string.ext_github_enter_code, code.userCode, code.verificationUri))
        // This call has its own runCatching, so a device with nothing to open the link still goes
        // on waiting for the token.
        runCatching { context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(code.verificationUri)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)) }
        // Suspends until the token arrives or the wait throws. Its value is not used here; only
        // the fact that it returned matters.
        GitHubAuth.awaitToken(code)
        ""
    }.onFailure { CatalogDownloader.reportFailure(context, it) }.getOrNull()

    /** "extension/{id}" and "extension-page/{id}": an installed extension, its switch, update and uninstall. */
    @JvmStatic
    @Composable
    fun ExtensionPage(id: String, back: () -> Unit) {
        val context = LocalContext.current
        val registry by AppState.extensionsState.collectAsState()
        // When the registry has no entry for this id, the page draws nothing.
        val ext = registry.find(id) ?: return
        // Keyed on the version code, so the manifest is read again once an update changes that
        // code.
        val manifest = remember(ext.versionCode) { AppState.getManifest(id) }
        // Holds the outcome text of the last update check; null hides the line.
        var checked by remember { mutableStateOf<String?>(null) }
        // Bumped once a button's press or an update's Accept is done: the storage and the log below are read again.
        var pressed by remember { mutableStateOf(0) }
        Column(Modifier.fillMaxSize().padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Line((manifest?.name ?: id) + " " + ext.version)
            manifest?.description?.takeIf { it.isNotEmpty() }?.let { Line(it, dim = true) }
            ext.origin?.let { Line(stringResource(R.string.ext_page_from, it), dim = true) }
            // Granted permission keys are sorted so the line reads the same on every draw.
            Line(stringResource(R.string.ext_page_granted, ext.granted.sorted().joinToString(", ")), dim = true)
            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                Line(stringResource(if (ext.enabled) R.string.ext_page_on else R.string.ext_page_off))
                // Flips the stored flag. The label and the button text follow once the registry
                // changes.
                Button(onClick = { AppState.setEnabled(id, !ext.enabled) }) {
                    Text(stringResource(if (ext.enabled) R.string.ext_page_turn_off else R.string.ext_page_turn_on))
                }
            }
            val pending = ext.pendingUpdate
            // A held update takes the place of the check button. The check button appears only for
            // extensions that have an origin.
            if (pending != null) {
                ext.updateBlocked?.let { Line(stringResource(R.string.ext_page_blocked, it), dim = true) }
                // pressed is bumped only after the update work finishes, so the storage and log
                // sections then read the updated state.
                Button(onClick = { scope.launch { IdLookupCoroutine(id, context).run(); pressed++ } }) {
                    Text(stringResource(R.string.ext_page_update_to, pending.kept.version))
                }
            } else if (ext.origin != null) {
                Button(onClick = {
                    // The line tells this check's outcome, not one before it.
                    checked = null
                    scope.launch {
                        // On success, the "up to date" message appears only when the registry
                        // still shows no pending update for this id. If an update is now pending,
                        // the update button is drawn instead on the next redraw.
                        runCatching { AppStorage.updateExtension(id, true) }.onFailure { CatalogDownloader.reportFailure(context, it) }
                            .onSuccess { if (AppState.extensionsState.value.find(id)?.pendingUpdate == null) checked = context.getString(R.string.extensions_up_to_date) }
                    }
                }) { Text(stringResource(R.string.ext_page_check_updates)) }
                checked?.let { Line(it, dim = true) }
            }
            // The changelog is shown only when it is not empty.
            manifest?.changelog?.takeIf { it.isNotEmpty() }?.let { Line(it, dim = true) }
            // Its settings: text and secret fields and switches save as they change (SettingSaver), buttons are pressed.
            for (setting in manifest?.settings.orEmpty()) {
                // Keyed by id and setting key, so each field keeps its own text across redraws. A
                // secret field starts empty and is never filled with its stored value. Every other
                // field starts from the extension's saved setting values.
                val state = remember(id, setting.key) {
                    mutableStateOf(if (setting.type == "secret") "" else ExtensionManager.settingValues(id)[setting.key].orEmpty())
                }
                // One saver per field, keyed the same way as the state it is given.
                val save = remember(id, setting.key) { SettingSaver(id, setting, state) }
                // A button press runs in the shared scope. A failure is reported, and pressed is
                // bumped either way so the storage and the log are read again.
                when (setting.type) {
                    "button" -> Button(onClick = { scope.launch { runCatching { ExtensionManager.pressButton(id, setting.key) }.onFailure { CatalogDownloader.reportFailure(context, it) }; pressed++ } }) {
                        Text(setting.label)
                    }
                    "switch" -> Row(Modifier.toggleable(state.value == "true") { save.invoke(it.toString()) },
                        verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        Line(setting.label)
                        // The switch has no change callback of its own, because the whole row is
                        // toggleable. The stored text "true" or "false" decides whether it shows
                        // as on.
                        Switch(state.value == "true", null)
                    }
                    else -> OutlinedTextField(state.value, { save.invoke(it) }, Modifier.fillMaxWidth(), label = { Text(setting.label) },
                        visualTransformation = if (setting.type == "secret") PasswordVisualTransformation() else VisualTransformation.None)
                }
            }
            // The storage view: what the extension keeps (its storage.json), each entry to remove.
            var storage by remember(ext, pressed) { mutableStateOf(AppState.storage(id)) }
            // The heading appears only when the extension stores something.
            if (storage.isNotEmpty()) Line(stringResource(R.string.ext_page_storage))
            for ((key, value) in storage) {
                Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    // After a removal the map is read again at once, without waiting for pressed
                    // to change.
                    Line("$key: $value", dim = true)
                    // Off the main thread: a running extension's script starts again (10 s at most).
                    TextButton(onClick = { scope.launch { withContext(Dispatchers.Default) { RemoveEntryAction(id, key)() }; storage = AppState.storage(id) } }) {
                        Text(stringResource(R.string.ext_page_storage_remove, key))
                    }
                }
            }
            // Its log: what the host noted about it (installs, updates, errors), newest last.
            val log = remember(ext, pressed) { ExtensionManager.logs(id).takeLast(5) }
            // The heading appears only when the last five log entries include at least one line.
            if (log.isNotEmpty()) Line(stringResource(R.string.ext_page_log))
            // The "ext: <id>: " prefix is cut, so "ext: foo: installed" shows as "installed". A
            // line without that prefix is shown whole.
            for (entry in log) Line(entry.substringAfter("ext: $id: "), dim = true)
            // Uninstall is called on the main thread before navigating back.
            TextButton(onClick = { AppState.uninstall(id); back() }) { Text(stringResource(R.string.ext_page_uninstall)) }
        }
    }

    /** The review of a package offered for install (CatalogDownloader.offer): its asks, then Install or Cancel. */
    @JvmStatic
    @Composable
    fun ReviewSheet() {
        // Nothing is drawn while no package is offered.
        val offer = CatalogDownloader.offer.collectAsState().value ?: return
        val manifest = offer.pkg.manifest
        AlertDialog(
            onDismissRequest = { CatalogDownloader.offer.value = null },
            title = { Text(stringResource(R.string.ext_review_title, manifest.name, manifest.version)) },
            text = {
                Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                    Text(stringResource(R.string.ext_review_asks))
                    for (ask in manifest.asks()) {
                        // Critical asks get their own wording. Each line names the ask's key and
                        // its reason.
                        Text(stringResource(if (ask.level == Level.CRITICAL) R.string.ext_review_critical else R.string.ext_review_ask, ask.key, ask.why))
                    }
                }
            },
            confirmButton = {
                TextButton(onClick = {
                    val keys = AppState.permissionsOf(manifest)
                    // Off the main thread: a running extension's script starts again (10 s at most).
                    scope.launch(Dispatchers.Default) {
                        // The permission keys were read on the main thread before the launch. The
                        // dialog clears the offer at once instead of waiting for the install. The
                        // boolean tells installPackage whether this id is already in the registry.
                        AppState.installPackage(offer.bytes, offer.pkg, keys.toSet(), offer.source, keys,
                            AppState.extensionsState.value.find(manifest.id) != null, offer.origin)
                        // In the same coroutine, so it runs only after installPackage has
                        // returned.
                        AppState.acceptManifest(manifest.id)
                    }
                    CatalogDownloader.offer.value = null
                }) { Text(stringResource(R.string.ext_review_accept)) }
            },
            dismissButton = { TextButton(onClick = { CatalogDownloader.offer.value = null }) { Text(stringResource(R.string.ext_review_cancel)) } },
        )
    }
}
