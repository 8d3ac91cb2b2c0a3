/*
 * Runs one of many unrelated single-argument behaviours, chosen by caseId, using four values
 * captured when the object is built. Each constructor writes its parameters into arg0 to arg3 in
 * its own order. invoke then casts each slot back to the type its case expects, so building an
 * instance with the wrong overload or case fails with ClassCastException at call time. Some cases
 * forward to step functions elsewhere, some add ComposableBlock items to a list builder or lazy
 * scope, some edit state such as extension info, play attempts, a drag tracker or shared
 * preferences, and some start work and return a disposable. Any caseId without its own branch goes
 * to AccountSteps.handle.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import app.galnezo.extensions.AudioStream
import app.galnezo.extensions.ExtensionPackage
import app.galnezo.extensions.Manifest
import app.galnezo.extensions.PlayAttempt
import app.galnezo.extensions.Setting
import app.galnezo.extensions.UpdateGate
import com.music.spotui.data.entity.HomeSection
import com.music.spotui.data.entity.LyricLine
import com.music.spotui.data.entity.Lyrics
import com.music.spotui.data.entity.SongsModel
import java.net.URLEncoder
import java.util.Base64

/**
 * Shared callback whose behaviour is selected by [caseId]; the four captured values are
 * interpreted differently by each case.
 */
class ActionTask4 : ValueAction {
    /**
     * Picks the branch in invoke. Values 0 to 28 have their own branch and any other value falls
     * through to the account handler.
     */
    @JvmField val caseId: Byte
    /**
     * The slots are untyped. What each one holds depends only on the constructor used, and invoke
     * reads them by slot, not by declaration order.
     */
    @JvmField val arg1: Any?
    @JvmField val arg0: Any?
    @JvmField val arg2: Any?
    @JvmField val arg3: Any?

    constructor(action: Action, first: Any?, second: Any?, third: Any?, caseId: Byte) {
        // This overload puts the action in arg2 and the three values in arg0, arg1 and arg3. Case
        // 0, for example, reads its list, context and model from those slots.
        this.caseId = caseId
        arg0 = first
        arg1 = second
        arg3 = third
        arg2 = action
    }

    /**
     * Context always lands in arg1 and the writable state in arg3. This matches the cases that
     * read a Context from arg1, such as 13, 21 and 26.
     */
    constructor(context: Context, first: Any?, second: Any?, state: WritableState, caseId: Byte) {
        this.caseId = caseId
        arg1 = context
        arg0 = first
        arg2 = second
        arg3 = state
    }

    /**
     * Fixes caseId at 12 and stores the section in arg2, which is the slot case 12 reads it from.
     */
    constructor(section: HomeSection, list: List<*>, navigator: HomeNavigator, state: ExplicitState) {
        caseId = 12
        arg2 = section
        arg0 = list
        arg1 = navigator
        arg3 = state
    }

    /**
     * Stores the second and third parameters crosswise, into arg2 and arg1, so callers pass values
     * in the order the case reads them rather than the slot order.
     */
    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, caseId: Byte) {
        this.caseId = caseId
        arg0 = first
        arg2 = second
        arg1 = third
        arg3 = fourth
    }

    /**
     * Unlike the previous overload, this one stores the four values straight into arg0, arg1, arg2
     * and arg3.
     */
    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, caseId: Byte, swapped: Boolean) {
        this.caseId = caseId
        arg0 = first
        arg1 = second
        arg2 = third
        arg3 = fourth
    }

    /**
     * Fixes caseId at 18. The counter goes to arg2 and the rows to arg1, which is where case 18
     * reads them.
     */
    constructor(list: ArrayList<Int>?, counter: IntBox, rows: List<*>, index: Int, metrics: ColumnMetrics) {
        caseId = 18
        arg0 = list
        arg2 = counter
        arg1 = rows
        arg3 = metrics
    }

    /**
     * Fixes caseId at 16 with the four values in positional order, matching the reads in case 16.
     */
    constructor(state: ExplicitState, context: Context, scope: TaskScope, writable: WritableState) {
        caseId = 16
        val defaults = SharedDefaults.INSTANCE
        arg0 = state
        arg1 = context
        arg2 = scope
        arg3 = writable
    }

    /**
     * p0 is a different type in each case: a lazy scope, list builder, state snapshot, animation
     * progress, primitive or semantics target. The result is either UnitResult, a new state value,
     * or a disposable.
     */
    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(p0: Any?): Any? {
        val unit = UnitResult.INSTANCE
        // Branches that only cast and forward return whatever the target function returns. The
        // other branches return unit unless they build a new value or a disposable.
        return when (caseId) {
            0.toByte() -> {
                val list = arg0 as List<*>
                val action = arg2 as Action
                val context = arg1 as Context
                val model = arg3 as SongsModel
                val scope = p0 as LazyItemsScope
                // One lazy item is emitted per list entry, so an empty list emits nothing.
                val size = list.size
                val content = ContentLambda(list, action, context, model, 0.toByte())
                LazyItemsScope.itemsWithDefaults(scope, size, null, ComposableBlock(-842196890, true, content), 6)
                unit
            }
            1.toByte() -> AnimationSteps.step(
                arg0 as ValueHandle,
                arg2 as AnimationTarget,
                arg1 as ValueAction,
                arg3 as BooleanBox,
                p0 as AnimationProgress
            )
            2.toByte() -> ValueAnimation.Steps.update(
                arg0 as AnimationOwner,
                arg2 as ValueConverter,
                arg1 as AnimationBounds,
                arg3 as ScrollTarget,
                p0 as Float
            )
            // Opens an input session only while the controller is active. When it is inactive,
            // nothing is started, but a disposable is still returned.
            3.toByte() -> {
                val controller = arg0 as SessionController
                val registry = arg2 as SessionRegistry
                val value = arg1 as InputValue
                val options = arg3 as InputOptions
                if (controller.isActive()) {
                    val dispatcher = controller.dispatcher
                    val firstCallback = controller.firstCallback
                    val secondCallback = controller.secondCallback
                    // The holder is created before the handler and filled only after the session
                    // exists. This lets the handler reach the session through the holder once
                    // start has returned.
                    val holder = ValueHolder2()
                    val handler = ActionHandler(dispatcher, firstCallback, holder, 28.toByte())
                    val service = registry.service
                    service.start(value, options, handler, secondCallback)
                    val session = InputSession(registry, service)
                    // The same session is recorded in three places: the registry, the holder and
                    // the controller.
                    registry.current.set(session)
                    holder.element = session
                    controller.session = session
                }
                SimpleDisposable(2.toByte())
            }
            4.toByte() -> FlingSteps.step(
                arg0 as FloatBox,
                arg2 as DecayTarget,
                arg1 as FloatBox,
                arg3 as FlingState,
                p0 as AnimationProgress
            )
            // The new value is written to the UI state first and then persisted under the key for
            // the given setting.
            5.toByte() -> {
                val value = arg0 as String
                val key = arg2 as String
                val setting = arg1 as Setting
                val state = arg3 as WritableState
                state.value = value
                ExtensionSettings.write(key, setting, value)
                unit
            }
            // Attaches an update notice, built from the version, the decision's changes and the
            // manifest changelog, to the extension with the given id.
            6.toByte() -> {
                val id = arg0 as String
                val version = arg2 as VersionInfo
                val ask = arg1 as UpdateGate.Decision.Ask
                val manifest = arg3 as Manifest
                var state = p0 as ExtensionsState
                // When no extension has this id, the incoming state is returned unchanged.
                val info = state.find(id)
                if (info != null) {
                    // the mask marks every argument except the update notice and the one after it as "keep"
                    val updated = state.put(
                        ExtensionInfo.`copy$default`(
                            info,
                            null,
                            null,
                            null,
                            0,
                            null,
                            null,
                            null,
                            false,
                            null,
                            0L,
                            null,
                            null,
                            null,
                            null,
                            UpdateNotice(version, ask.changes, manifest.changelog),
                            0,
                            null,
                            null,
                            0L,
                            null,
                            0L,
                            false,
                            null,
                            8339455,
                            null
                        )
                    )
                    // If put yields null, the state from before the put is kept, so the branch
                    // never returns null.
                    if (updated != null) {
                        state = updated
                    }
                }
                state
            }
            // Returns a copy of the attempt with the list, source, stream quality label and label
            // replaced. The remaining fields are taken from the attempt according to the mask
            // passed last.
            7.toByte() -> {
                val list = arg0 as List<*>
                val source = arg2 as String
                val stream = arg1 as AudioStream
                val label = arg3 as String
                val attempt = p0 as PlayAttempt
                PlayAttempt.`copy$default`(
                    attempt,
                    0L,
                    0L,
                    null,
                    null,
                    null,
                    false,
                    list,
                    source,
                    stream.qualityLabel(),
                    label,
                    null,
                    null,
                    null,
                    null,
                    15423,
                    null
                )
            }
            // Same copy as case 7, except that the source comes from the first element of the pair
            // and the list is an ArrayList.
            8.toByte() -> {
                val list = arg0 as ArrayList<*>
                val pair = arg2 as ValuePair
                val stream = arg1 as AudioStream
                val label = arg3 as String
                val attempt = p0 as PlayAttempt
                PlayAttempt.`copy$default`(
                    attempt,
                    0L,
                    0L,
                    null,
                    null,
                    null,
                    false,
                    list,
                    pair.first as String,
                    stream.qualityLabel(),
                    label,
                    null,
                    null,
                    null,
                    null,
                    15423,
                    null
                )
            }
            // Forwards the old entry, new entry, name and package with the current state, and
            // returns the state that ExtensionUpdates builds.
            9.toByte() -> ExtensionUpdates.replaceEntry(
                arg0 as ExtensionInfo,
                arg2 as ExtensionInfo,
                arg1 as String,
                arg3 as ExtensionPackage,
                p0 as ExtensionsState
            )
            // Resets the drag bookkeeping at the start of a gesture. The offset is zeroed, and the
            // current count is captured so later movement can be measured from it.
            10.toByte() -> {
                val offset = arg0 as FloatBox
                val startCount = arg2 as IntBox
                val tracker = arg1 as DragTracker
                val count: ExplicitState = arg3 as WritableState
                offset.element = 0.0F
                val defaults = DragDefaults.INSTANCE
                startCount.element = (count.value as Number).toInt()
                tracker.tracking = true
                tracker.settled = false
                // The direction is derived from inverted, so a non-inverted tracker starts moving
                // forward.
                tracker.forward = !tracker.inverted
                tracker.velocity = 0.0
                // Both the last and start offsets take the tracker's current offset, so velocity
                // and distance, both reset to zero, are measured from here.
                tracker.lastOffset = tracker.offset
                tracker.startOffset = tracker.lastOffset
                tracker.distance = 0.0
                tracker.draggingState.value = false
                // update runs only after every field is reset and dragging is marked false.
                tracker.update()
                unit
            }
            // Builds the list in a fixed order: an optional header, then the action content, then
            // the footer.
            11.toByte() -> {
                val count: ExplicitState = arg0 as WritableState
                val headerState = arg1 as WritableState
                val action = arg2 as Action
                val footerState = arg3 as WritableState
                val builder = p0 as ItemListBuilder
                val items = builder.items
                // The header block is added only when the count is exactly 0. With a count of 3,
                // only the action and footer blocks are added.
                if ((count.value as Number).toInt() == 0) {
                    val header = StateContent(headerState, 12.toByte())
                    items.add(ComposableBlock(-1595299376, true, header))
                }
                val actionContent = ActionContent(action, 13.toByte())
                items.add(ComposableBlock(708280437, true, actionContent))
                val footer = StateContent(footerState, 13.toByte())
                items.add(ComposableBlock(-1547445332, true, footer))
                unit
            }
            // The item count comes from section.items, while keys for each index are looked up
            // through a provider over the captured list.
            12.toByte() -> {
                val section = arg2 as HomeSection
                val list = arg0 as List<*>
                val navigator = arg1 as HomeNavigator
                val state = arg3 as ExplicitState
                val scope = p0 as LazyItemsScope
                val size = section.items.size
                val keys = IndexKeyProvider(list, 5.toByte())
                val content = SectionItemContent(section, navigator, state, 2.toByte())
                LazyItemsScope.itemsWithDefaults(scope, size, keys, ComposableBlock(1459169228, true, content), 4)
                unit
            }
            // Builds the settings list. An IMMERSIVE look gets 13 blocks, with item 19 first and
            // items 20 to 22 last; any other look gets only the middle 9.
            13.toByte() -> {
                val look = arg0 as ThemeLook
                val context = arg1 as Context
                val state = arg2 as ExplicitState
                val writable = arg3 as WritableState
                val builder = p0 as ItemListBuilder
                val items = builder.items
                val immersive = ThemeLook.IMMERSIVE
                // Item 19 is compared against IMMERSIVE by equality and goes in front of every
                // other entry.
                if (look == immersive) {
                    val item = SettingsItem(19.toByte(), context, false)
                    items.add(ComposableBlock(890600668, true, item))
                }
                val firstContent = SettingsContent(state, 1.toByte())
                items.add(ComposableBlock(516081793, true, firstContent))
                val secondContent = SettingsContent(state, 2.toByte())
                items.add(ComposableBlock(389892792, true, secondContent))
                val stateContent = SettingsStateContent(context, writable, 4.toByte())
                items.add(ComposableBlock(-611163079, true, stateContent))
                val item23 = SettingsItem(23.toByte(), context, false)
                items.add(ComposableBlock(-1612218950, true, item23))
                val item24 = SettingsItem(24.toByte(), context, false)
                items.add(ComposableBlock(1681692475, true, item24))
                val item25 = SettingsItem(25.toByte(), context, false)
                items.add(ComposableBlock(680636604, true, item25))
                val item26 = SettingsItem(26.toByte(), context, false)
                items.add(ComposableBlock(-320419267, true, item26))
                val item27 = SettingsItem(27.toByte(), context, false)
                items.add(ComposableBlock(-1321475138, true, item27))
                val item28 = SettingsItem(28.toByte(), context, false)
                items.add(ComposableBlock(1972436287, true, item28))
                // Items 20 to 22 are checked against the same condition again so they land after
                // item 28 instead of near the top.
                if (look == immersive) {
                    val item20 = SettingsItem(20.toByte(), context, false)
                    items.add(ComposableBlock(-474721197, true, item20))
                    val item21 = SettingsItem(21.toByte(), context, false)
                    items.add(ComposableBlock(-1130218486, true, item21))
                    val item22 = SettingsItem(22.toByte(), context, false)
                    items.add(ComposableBlock(-1524622325, true, item22))
                }
                unit
            }
            // Adds two blocks in order: the title dispatch and then the state factory. Both share
            // the same callback.
            14.toByte() -> {
                val title = arg0 as String
                val callback = arg2 as ValueAction
                val first = arg1 as String
                val second = arg3 as String
                val builder = p0 as ItemListBuilder
                val dispatch = DispatchFunction2(title, callback, 4.toByte())
                val dispatchBlock = ComposableBlock(525852354, true, dispatch)
                val items = builder.items
                items.add(dispatchBlock)
                val factory = StateFactory(first, second, callback, 18.toByte())
                items.add(ComposableBlock(399663353, true, factory))
                unit
            }
            // Adds two quality dialogs that share both actions. They differ only in their entry
            // and in case 0 versus 1.
            15.toByte() -> {
                val first = arg0 as ValueAction
                val entry = arg2 as DialogEntry
                val second = arg1 as ValueAction
                val otherEntry = arg3 as DialogEntry
                val builder = p0 as ItemListBuilder
                val dialog = StreamingQualityDialog(first, entry, second, 0.toByte())
                val dialogBlock = ComposableBlock(87166598, true, dialog)
                val items = builder.items
                items.add(dialogBlock)
                val otherDialog = StreamingQualityDialog(first, otherEntry, second, 1.toByte())
                items.add(ComposableBlock(1809754159, true, otherDialog))
                unit
            }
            // Adds exactly one block, wrapping an ActionTask2 built from the same four captured
            // values.
            16.toByte() -> {
                val state = arg0 as ExplicitState
                val context = arg1 as Context
                val scope = arg2 as TaskScope
                val defaults = SharedDefaults.INSTANCE
                val writable = arg3 as WritableState
                val builder = p0 as ItemListBuilder
                val task = ActionTask2(state, context, scope, writable)
                val block = ComposableBlock(671285783, true, task)
                builder.items.add(block)
                unit
            }
            // Forwards the captured state, section, float box and scope together with the Long
            // argument.
            17.toByte() -> ExpandableSectionSteps.onTick(
                arg0 as WritableState,
                arg2 as ExpandableSection,
                arg1 as FloatBox,
                arg3 as TaskScope,
                p0 as Long
            )
            // Sums the packed sizes of every entry in the item state, records the total, and
            // advances the counter toward the row count.
            18.toByte() -> {
                val list = arg0 as MutableList<Int>?
                val counter = arg2 as IntBox
                val rows = arg1 as List<*>
                val metrics = arg3 as ColumnMetrics
                val state = p0 as ItemState
                val sizes = state.sizes
                // A missing sizes object gives a count of 0, so the loop is skipped and 0 is
                // recorded.
                val count = if (sizes != null) sizes.count() else 0
                var total = 0
                // sizes is read again on each pass, so if it becomes null mid-loop the remaining
                // entries add 0.
                for (index in 0 until count) {
                    val orientation = metrics.orientation
                    val vertical = ScrollOrientation.Vertical
                    val current = state.sizes
                    val size = if (current != null) current.sizeAt(index) else 0L
                    // sizes are packed: the low 32 bits count for vertical layouts, the high 32 bits otherwise
                    total += (if (orientation == vertical) size and 0xffffffffL else size shr 32).toInt()
                }
                // The total is recorded only when a list was supplied. A null list drops it.
                list?.add(total)
                // The counter stops at rows.size. With 4 rows and the counter at 4, it stays at 4.
                if (counter.element != rows.size) {
                    counter.element++
                }
                unit
            }
            // Stores fresh options built from the source, size and style in the holder, then
            // returns a disposable tied to that holder.
            19.toByte() -> {
                val holder = arg0 as OptionsHolder
                val source = arg2 as ImageSource
                val size = arg1 as ImageSize
                val style = arg3 as ImageStyle
                holder.options = ImageOptions(source, size, style)
                DisposableTask(holder, 10.toByte())
            }
            // The item count is the size of the list held in listState at the time of the call.
            20.toByte() -> {
                val listState = arg0 as WritableState
                val context = arg1 as Context
                val otherState = arg3 as WritableState
                val action = arg2 as Action
                val scope = p0 as LazyItemsScope
                val size = (listState.value as List<*>).size
                val content = ContentLambda(context, listState, otherState, action)
                LazyItemsScope.itemsWithDefaults(scope, size, null, ComposableBlock(1021163026, true, content), 6)
                unit
            }
            // Adds or removes one folder from the excluded set stored in the local_folders
            // preferences, then signals the change.
            21.toByte() -> {
                val context = arg1 as Context
                val folder = arg0 as String
                val action = arg2 as Action
                val revision = arg3 as WritableState
                val included = p0 as Boolean
                val folders = LocalFolders.INSTANCE
                // Mode 0 is Context.MODE_PRIVATE.
                val sharedPreferences: SharedPreferences = context.getSharedPreferences("local_folders", 0)
                val empty = EmptyEntries.INSTANCE as Set<String>
                val stringSet: Set<String>? = sharedPreferences.getStringSet("excluded", empty)
                // The stored set is copied into a mutable set before editing, so the instance
                // returned by getStringSet is never modified.
                val excluded = CollectionUtils.toMutableSet(stringSet ?: empty) as MutableSet<String>
                // included true removes the folder from the exclusions and false adds it. With
                // {"/a"}, folder "/b" and included false, the result is {"/a", "/b"}.
                if (included) {
                    excluded.remove(folder)
                } else {
                    excluded.add(folder)
                }
                // apply writes the set back without blocking the caller.
                sharedPreferences.edit().putStringSet("excluded", excluded).apply()
                // Bumping the revision, for example from 3 to 4, gives readers of this state a new
                // value after every toggle, even when the set itself did not change.
                revision.value = (revision.value as Number).toInt() + 1
                // The action runs only after the preferences edit and the revision bump.
                action.invoke()
                unit
            }
            // Emits one item per lyric line, with a key and a content type for each line taken
            // from the same line list.
            22.toByte() -> {
                val lyrics = arg0 as Lyrics
                val lyricsState = arg1 as LyricsState
                val action = arg2 as Action
                val state = arg3 as ExplicitState
                val scope = p0 as LazyItemsScope
                val lines: List<LyricLine> = lyrics.lines
                val keySelector = KeySelector(10.toByte())
                val size = lines.size
                val keys = KeyedItems(keySelector, lines, 27.toByte())
                val contentTypes = ContentTypeItems(lines, 27.toByte())
                val lineContent = LyricLineContent(lines, lyrics, lyricsState, action, state, 3.toByte())
                scope.items(size, keys, contentTypes, ComposableBlock(2039820996, true, lineContent))
                unit
            }
            // Loads artwork for an optional url and returns a disposable that receives the holder,
            // the target and the context.
            23.toByte() -> {
                val url = arg0 as String?
                val context = arg1 as Context
                val artwork = arg2 as WritableState
                val scope = arg3 as TaskScope
                // A null url marks the artwork as NONE, and no request is made.
                if (url == null) {
                    artwork.value = ArtworkState(ArtworkStatus.NONE)
                }
                val holder = ValueHolder2()
                var target: Any? = null
                // The holder is shared between the handler and the returned disposable.
                if (url != null) {
                    val handler = ActionHandler(holder, scope, artwork, 10.toByte())
                    val request: RequestSettings =
                        com.bumptech.glide.a.e(context.applicationContext).g().z(url).j(128, 128) as BitmapRequest
                    // The request is set up with DecodeOptions.FLAG_OPTION set to false and then
                    // loaded into a BitmapTarget that reports to the handler.
                    val configured = request.withOption(DecodeOptions.FLAG_OPTION, false) as BitmapRequest
                    val bitmapTarget = BitmapTarget(handler)
                    configured.loadInto(bitmapTarget, null, configured, CallbackExecutors.DEFAULT)
                    target = bitmapTarget
                }
                // target stays null when there was no url, so the disposable receives a null
                // target in that case.
                ContextDisposable(holder, target, context, 2.toByte())
            }
            // Feeds an animated scroll into the consumer in steps, cancelling the animation when
            // not all of a step is consumed or when the stop condition holds.
            24.toByte() -> {
                val consumed = arg0 as FloatBox
                val consumer = arg2 as ScrollConsumer
                val scrollTarget = arg1 as ScrollTarget
                val stop = arg3 as StopCondition
                val progress = p0 as AnimationProgress
                // delta is the movement since the last step. An animated value of 30 with 20
                // already consumed gives a delta of 10.
                val delta = (progress.currentValue.value as Number).toFloat() - consumed.element
                if (!FloatMath.isNegligible(delta)) {
                    // If the consumer takes 10 of 10, the leftover is negligible and consumed
                    // becomes 30. If it takes only 4, the leftover of 6 cancels the animation and
                    // consumed is not advanced.
                    if (!FloatMath.isNegligible(delta - consumer.consume(scrollTarget, delta))) {
                        progress.cancel()
                        return unit
                    }
                    consumed.element += delta
                }
                // The stop condition is checked even when delta was negligible, so a stop can
                // happen without movement.
                if (stop.invoke(consumed.element) as Boolean) {
                    progress.cancel()
                }
                unit
            }
            // Marks the navigation as done before calling navigate, with an empty entry list as
            // the final argument.
            25.toByte() -> {
                val navigated = arg0 as BooleanBox
                val navigator = arg2 as RouteNavigator
                val destination = arg1 as RouteDestination
                val bundle = arg3 as Bundle?
                val options = p0 as RouteOptions
                navigated.element = true
                navigator.navigate(destination, bundle, options, EmptyEntryList.INSTANCE)
                unit
            }
            // Starts the pass server and publishes a pairing link. On failure, failedState is set
            // to true instead.
            26.toByte() -> {
                val context = arg1 as Context
                val passState = arg0 as WritableState
                val failedState = arg2 as WritableState
                val linkState = arg3 as WritableState
                var model: String? = Build.MODEL
                if (model == null) {
                    model = ""
                }
                // A null or blank Build.MODEL is sent as "Android".
                val deviceName = if (model.isBlank()) "Android" else model
                // Any Throwable from creating or starting the server is caught and turned into a
                // failure outcome rather than thrown to the caller.
                val outcome: Any? = try {
                    val server = PassServer(
                        deviceName,
                        CrashReporter(context, 2.toByte()),
                        KeyHolder(15.toByte(), passState, context, false)
                    )
                    // A daemon thread does not keep the JVM alive by itself.
                    val thread = Thread(TaskRunnable(server, 3.toByte()), "pass-server")
                    thread.isDaemon = true
                    thread.start()
                    Outcome.wrap(server)
                } catch (e: Throwable) {
                    ErrorMapper.failure(e)
                }
                // A failure outcome becomes a null server, which selects the failedState branch.
                val server = (if (!Outcome.isFailure(outcome)) outcome else null) as PassServer?
                if (server == null) {
                    failedState.value = true
                } else {
                    val pairing = server.pairing
                    val host = pairing.host
                    val port = pairing.port
                    // URL-safe Base64 without padding avoids '+', '/' and '=' in the query. A
                    // 16-byte key, for example, encodes to 22 characters.
                    val key = Base64.getUrlEncoder().withoutPadding().encodeToString(pairing.key)
                    val token = Base64.getUrlEncoder().withoutPadding().encodeToString(pairing.token)
                    // The name is cut to 40 characters before being URL-encoded as UTF-8, so the
                    // encoded text can still be longer than 40.
                    val name = URLEncoder.encode(pairing.name.take(40), "UTF-8")
                    val builder = StringBuilder("exampleapp://pass?v=1&a=")
                        .append(host)
                        .append(":")
                        .append(port)
                        .append("&k=")
                    builder.append(key).append("&t=").append(token).append("&n=")
                    linkState.value = builder.append(name).toString()
                }
                // The disposable is returned even when server is null.
                DisposableTask(server, 12.toByte())
            }
            // Chooses between launching RestartTask and SkipTask, based on the index, the playback
            // position and the time since the last recorded press.
            27.toByte() -> {
                val scope = arg0 as TaskScope
                val lastPress = arg2 as PositionState
                val first = arg1 as ValueHandle
                val second = arg3 as ValueHandle
                val index = p0 as Int
                val elapsedRealtime = SystemClock.elapsedRealtime()
                val controller = PlaybackController.INSTANCE
                val position = PlaybackController.currentPositionMs()
                // A restart is considered only when index is above 0 and the position is past 3000
                // ms.
                if (index > 0 && position > 3000L) {
                    val press = lastPress as MutablePosition
                    // The gap since the last recorded press must also exceed 3000 ms. A press at
                    // 100000 after a record of 0 restarts and records 100000; another press at
                    // 101000 falls through to a skip.
                    if (elapsedRealtime - press.longValue() > 3000L) {
                        press.update(elapsedRealtime)
                        // Launches RestartTask and returns at once, so the skip path below is not
                        // reached.
                        CoroutineLaunch.launchDefault(scope, null, null, RestartTask(first, second, null), 3)
                        return unit
                    }
                }
                (lastPress as MutablePosition).update(0L)
                // Every other path clears the recorded press to 0 before launching SkipTask with
                // the index.
                CoroutineLaunch.launchDefault(scope, null, null, SkipTask(first, second, index, null), 3)
                unit
            }
            // Sets the accessibility description and a 0 to 1 range taken from the current
            // progress, and adds a progress action that calls back through onChange and action.
            28.toByte() -> {
                val description = arg0 as String
                val progressState = arg1 as ExplicitState
                val onChange = arg3 as ValueAction
                val action = arg2 as Action
                val semantics = p0 as SemanticsTarget
                Modifiers.setDescription(semantics, description)
                Modifiers.setRangeInfo(
                    semantics,
                    FloatAnimationSpec((progressState.value as Number).toFloat(), 0, ClosedFloatRange(0.0F, 1.0F))
                )
                val handler = ActionLambda(onChange, action, 20.toByte())
                semantics.put(SemanticsKeys.PROGRESS_ACTION, SemanticsAction(null, handler))
                unit
            }
            else -> AccountSteps.handle(
                arg0 as String,
                arg2 as String,
                arg1 as AccountResponse,
                arg3 as ValueHolder2,
                p0 as ResultHolder
            )
        }
    }
}
