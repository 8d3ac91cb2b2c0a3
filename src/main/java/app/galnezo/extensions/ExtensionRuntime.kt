package app.galnezo.extensions

import app.galnezo.catalog.ScriptEngine
import java.util.concurrent.Callable
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import org.mozilla.javascript.Context
import org.mozilla.javascript.Function
import org.mozilla.javascript.LambdaFunction
import org.mozilla.javascript.NativeJSON
import org.mozilla.javascript.Scriptable
import org.mozilla.javascript.ScriptableObject
import org.mozilla.javascript.Undefined
import unnamed.ExtensionThreadFactory

/**
 * One running extension: its script, evaluated by Rhino on the runtime's own thread. The script
 * answers hooks through the global `hooks` object, keyed by [Hook.getKey]
 * (`hooks["lyrics"] = function (input) { ... }`), and player events through `hooks["player"]`
 * (called with the event name and its JSON). Its `storage` object (get, set, remove, keys) keeps
 * strings in the extension's storage.json, which the extension page shows; `settings.get(key)`
 * reads the value of one of its settings.
 */
class ExtensionRuntime(val id: String, val manifest: Manifest, script: String) {
    private val executor: ExecutorService = Executors.newSingleThreadExecutor(ExtensionThreadFactory(this, 0.toByte()))
    private lateinit var scope: ScriptableObject

    init {
        // A script that fails to start leaves no thread behind.
        runCatching { submit(10_000L) { cx -> runScript(this, manifest.main, script, cx) } }
            .onFailure { executor.shutdownNow(); throw it }
    }

    /** Calls [hook] with [input]; the answer as a string (objects as JSON), or null. */
    fun call(hook: Hook, input: String, timeoutMs: Long): String? =
        submit(timeoutMs) { cx -> runHook(this, hook, input, cx) } as String?

    /** Sends a player event to the script's player hook; blocks up to [timeoutMs]. */
    fun emit(event: String, json: String, timeoutMs: Long) {
        submit(timeoutMs) { cx ->
            val fn = handler(Hook.PLAYER.key) ?: return@submit null
            fn.call(cx, scope, scope, arrayOf<Any>(event, json))
        }
    }

    /** Whether the script hears the player's events ([event]: "track", "playback"): it declares the player hook and was granted "player". */
    fun listens(@Suppress("UNUSED_PARAMETER") event: String): Boolean =
        Hook.PLAYER.key in manifest.hooks && unnamed.AppState.running[id]?.granted?.contains(Hook.PLAYER.key) == true

    fun close() {
        executor.shutdownNow()
    }

    private fun handler(key: String): Function? {
        val hooks = ScriptableObject.getProperty(scope, "hooks") as? Scriptable ?: return null
        return ScriptableObject.getProperty(hooks, key) as? Function
    }

    private fun submit(timeoutMs: Long, block: (Context) -> Any?): Any? =
        executor.submit(Callable {
            val cx = ScriptEngine.contextFactory.enterContext()
            // The instruction observer does not see calls: without a depth a runaway recursion fills the heap.
            cx.maximumInterpreterStackDepth = 10_000
            ScriptEngine.deadline.set(System.currentTimeMillis() + timeoutMs)
            try {
                block(cx)
            } finally {
                ScriptEngine.deadline.remove()
                Context.exit()
            }
        }).get(timeoutMs, TimeUnit.MILLISECONDS)

    companion object {
        @JvmStatic
        fun createPrimaryThread(runtime: ExtensionRuntime, r: Runnable): Thread =
            Thread(r, "ext-" + runtime.id).apply { isDaemon = true }

        @JvmStatic
        fun createSecondaryThread(runtime: ExtensionRuntime, r: Runnable): Thread =
            Thread(r, "ext-" + runtime.id + "-2").apply { isDaemon = true }

        /** Evaluates the extension's script in a fresh safe scope with an empty `hooks` object. */
        @JvmStatic
        fun runScript(runtime: ExtensionRuntime, name: String, source: String, cx: Context): Any? {
            runtime.scope = cx.initSafeStandardObjects()
            ScriptableObject.putProperty(runtime.scope, "hooks", cx.newObject(runtime.scope))
            val storage = cx.newObject(runtime.scope)
            val key = { args: Array<Any?> -> Context.toString(args.getOrNull(0)) }
            ScriptableObject.putProperty(storage, "get", LambdaFunction(runtime.scope, "get", 1) { _, _, _, args ->
                unnamed.AppState.storage(runtime.id)[key(args)] })
            ScriptableObject.putProperty(storage, "set", LambdaFunction(runtime.scope, "set", 2) { _, _, _, args ->
                unnamed.AppState.putStorage(runtime.id, key(args), Context.toString(args.getOrNull(1))); Undefined.instance })
            ScriptableObject.putProperty(storage, "remove", LambdaFunction(runtime.scope, "remove", 1) { _, _, _, args ->
                unnamed.AppState.removeEntry(runtime.id, key(args), false, false); Undefined.instance })
            ScriptableObject.putProperty(storage, "keys", LambdaFunction(runtime.scope, "keys", 0) { cx2, _, _, _ ->
                cx2.newArray(runtime.scope, unnamed.AppState.storage(runtime.id).keys.toTypedArray<Any>()) })
            ScriptableObject.putProperty(runtime.scope, "storage", storage)
            // The values of the settings its manifest declares (secrets included), as the user set them.
            val settings = cx.newObject(runtime.scope)
            ScriptableObject.putProperty(settings, "get", LambdaFunction(runtime.scope, "get", 1) { _, _, _, args ->
                unnamed.ExtensionManager.secretsStore(runtime.id).snapshot()[key(args)] ?: unnamed.ExtensionManager.settingValues(runtime.id)[key(args)] })
            ScriptableObject.putProperty(runtime.scope, "settings", settings)
            return cx.evaluateString(runtime.scope, source, name, 1, null)
        }

        /** Calls the script's handler for [hook]; null when it has none or answers nothing. */
        @JvmStatic
        fun runHook(runtime: ExtensionRuntime, hook: Hook, input: String, cx: Context): Any? {
            val fn = runtime.handler(hook.key) ?: return null
            val result = fn.call(cx, runtime.scope, runtime.scope, arrayOf<Any>(input))
            return when (result) {
                null, is Undefined -> null
                is Scriptable -> NativeJSON.stringify(cx, runtime.scope, result, null, null) as String
                else -> Context.toString(result)
            }
        }
    }
}
