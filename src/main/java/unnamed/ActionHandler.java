/*
 * Bundles many small callbacks into one ValueAction whose behaviour is chosen by a kind byte fixed
 * at construction. Each constructor puts up to three captured objects into first, second and
 * third. invoke casts them to the types its kind expects and applies them to the single argument.
 * The kinds cover search-result navigation, building settings and history lists, tab navigation,
 * drawing with a swapped draw context, switching the audio output, slider input, and text-editing
 * keys with undo. Several kinds register a lifecycle observer or broadcast receiver and return a
 * disposer for it. Any throwable raised inside invoke leaves through rethrow unchanged.
 */
package unnamed;

import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.widget.Toast;

import app.galnezo.extensions.AudioStream;
import app.revera.R;

import com.music.spotui.data.entity.SongsModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;


/**
 * Instances are immutable: the kind and the three captured slots are final. One instance therefore
 * always runs the same branch of invoke with the same captured objects, and only the argument
 * changes between calls.
 */
public final class ActionHandler implements ValueAction {
    /**
     * Selects the branch in invoke. Values 0 through 28, except 21, each have their own case.
     * Every other value, 21 included, falls to the text-key branch, which casts first to
     * KeyCommand.
     */
    public final byte kind;
    /**
     * The captured values mean different things for each kind, and each branch casts them itself.
     * A kind paired with objects of the wrong types fails with ClassCastException when invoke
     * runs, not when the handler is constructed.
     */
    public final Object third;
    public final Object first;
    public final Object second;

    /**
     * The overloads differ only in which field each parameter lands in and in their declared
     * types, which steers overload resolution at call sites. Here the navigator goes to first, the
     * state holder to third, and the leading parameter to second.
     */
    public ActionHandler(Object second, Navigator navigator, PageStateHolder state, byte kind) {
        this.kind = kind;
        this.second = second;
        this.first = navigator;
        this.third = state;
    }

    /**
     * Stores the context in third, the slot that the Context-reading branches cast back, such as
     * kinds 0, 2, 3 and 4.
     */
    public ActionHandler(Object first, Context context, Object second, byte kind) {
        this.kind = kind;
        this.first = first;
        this.third = context;
        this.second = second;
    }

    /**
     * General form: each parameter lands in the field of the same name.
     */
    public ActionHandler(Object first, Object second, Object third, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * A leading Context still goes to third, so callers can pass it first without changing what
     * invoke reads.
     */
    public ActionHandler(Context context, Object first, Object second, byte kind) {
        this.kind = kind;
        this.third = context;
        this.first = first;
        this.second = second;
    }

    // Moves playback to the chosen output once; "spotify" hands the current track over to Spotify.
    private final Object selectTarget(Object argument) {
        // first holds the chosen target, and it must be empty for anything to happen. Repeated
        // picks therefore do nothing while it holds a value, and it is filled before any other
        // work starts.
        PageStateHolder selected = (PageStateHolder) this.first;
        Map targets = (Map) this.second;
        Context context = (Context) this.third;
        String target = (String) argument;
        // getClass acts as a null check. A null target throws here, before the holder or any
        // player state changes.
        target.getClass();
        if ((String) selected.getValue() == null) {
            selected.setValue(target);
            PlayerController player = PlayerController.INSTANCE;
            // Every path below hands this callback a SwitchOutcome. It gets one either directly or
            // through the transfer task it is passed to, and it is built with the same targets
            // map, context and holder.
            TargetSwitchCallback callback = new TargetSwitchCallback(targets, target, context, selected);
            PlayerController.ensureStarted();
            ConnectManager connect = ConnectManager.INSTANCE;
            // Clears any track id left by an earlier switch. Only the special-target path below
            // can set it again during this call.
            PlayerController.deferredTrackId = null;
            ObservableValue enabledState = LocalPlayback.enabled;
            // With local playback enabled, the current track id comes from the local media, or is
            // empty when there is none. Otherwise it comes from the shared playback info.
            boolean localEnabled = (Boolean) LocalPlayback.enabled.getValue();
            LocalMedia media;
            if (localEnabled) {
                media = LocalPlayback.current();
            } else {
                media = null;
            }
            String localTrackId;
            if (media != null) {
                localTrackId = PlayerController.localTrackIdOf(media);
            } else {
                localTrackId = null;
            }
            // Turning null into an empty string means every later isBlank test treats a missing
            // local id the same as a blank one.
            if (localTrackId == null) {
                localTrackId = "";
            }
            String currentTrackId;
            if (localEnabled) {
                currentTrackId = localTrackId;
            } else {
                currentTrackId = PlayerController.trackIdOf(((PlaybackInfo) PlayerController.playbackInfo.getValue()).current);
            }
            // busy is 1 when another output already holds playback: a cast session value, an
            // active cast, active remote outputs or a connected external output. Only busy 0 lets
            // the current track move with the switch. Example: with local playback on, no cast,
            // but an external output connected, busy is 1, so a local track not already bound to
            // the target is not carried over.
            int busy;
            if (PlayerController.castSession.getValue() == null && !PlayerController.isCasting()) {
                RemoteOutputs remoteOutputs = RemoteOutputs.INSTANCE;
                if (!RemoteOutputs.isActive()) {
                    ObservableValue externalState = ExternalOutputs.state;
                    if (!ExternalOutputs.connected) {
                        busy = 0;
                    } else {
                        busy = 1;
                    }
                } else {
                    busy = 1;
                }
            } else {
                busy = 1;
            }
            // The special target only needs a connection, and the outcome depends on whether the
            // current track carries over. Without local playback the outcome is PLAYING at once.
            // With a local track and nothing busy, a paused track is deferred and a playing one is
            // handed over at its current position; any other case gives NEXT_SONG.
            if (target.equals("spotify")) {
                ConnectManager.connectTo(target);
                SwitchOutcome outcome;
                if (!localEnabled) {
                    outcome = SwitchOutcome.PLAYING;
                } else if (media != null && !StringChecks.isBlank(localTrackId) && busy == 0) {
                    if (!LocalPlayback.isPlaying()) {
                        // Stores the id in shared player state instead of starting playback now,
                        // and still reports PLAYING.
                        PlayerController.deferredTrackId = localTrackId;
                        Log2 logger = Log2.INSTANCE;
                        CrashReporter.log("local: ", media.title, " paused, Spotify plays it at the next play");
                        outcome = SwitchOutcome.PLAYING;
                    } else {
                        // The boolean from playOnTarget picks the outcome: true keeps PLAYING, and
                        // false falls back to NEXT_SONG.
                        outcome = player.playOnTarget(media, LocalPlayback.position(), "picked in the player")
                                ? SwitchOutcome.PLAYING : SwitchOutcome.NEXT_SONG;
                    }
                } else {
                    outcome = SwitchOutcome.NEXT_SONG;
                }
                callback.invoke(outcome);
            } else {
                // If the local track is already bound to this very target, only the connection is
                // needed. The early return skips the song lookup and the transfer below.
                if (localEnabled && !StringChecks.isBlank(localTrackId)) {
                    TrackTargets trackTargets = TrackTargets.INSTANCE;
                    if (Checks.areEqual(TrackTargets.targetOf(localTrackId), target)) {
                        ConnectManager.connectTo(target);
                        callback.invoke(SwitchOutcome.PLAYING);
                        return UnitValue.INSTANCE;
                    }
                }
                SongsModel model;
                // A song to carry over is looked up only when there is a current id and nothing is
                // busy. Local media is converted directly. A queued song counts only if its track
                // id equals the current one, so a queue entry for another track is never
                // transferred.
                if (!StringChecks.isBlank(currentTrackId) && busy == 0) {
                    if (media != null) {
                        model = PlayerController.toSong(media, media.details);
                    } else {
                        model = ((QueueInfo) PlayerController.queueInfo.getValue()).song;
                        if (model == null || !Checks.areEqual(model.getSpotifyTrackId(), currentTrackId)) {
                            model = null;
                        }
                    }
                } else {
                    model = null;
                }
                // Without a song, the target is just connected and the caller is told to move on
                // to the next song.
                if (model == null) {
                    ConnectManager.connectTo(target);
                    callback.invoke(SwitchOutcome.NEXT_SONG);
                } else {
                    Log2 logger = Log2.INSTANCE;
                    Log2.log("audio: " + model.getTitle() + " asked to " + target + ", picked in the player");
                    // The transfer runs as a coroutine on the global application scope. The task
                    // receives the connect manager, target, track id, song and callback, so the
                    // outcome is reported from there rather than here.
                    Coroutines.launch(AppScopes.GLOBAL, null, null,
                            new TransferTask(connect, target, currentTrackId, model, callback, null), 3);
                }
            }
        }
        // Unit is returned on every path, including the one where a target was already selected
        // and nothing was done.
        return UnitValue.INSTANCE;
    }

    // After a range equal to the reference one, a styled range with the same bounds gets the given style.
    private final Object restoreStyle(Object argument) {
        // first is a flag shared across calls. It records whether the range seen on the previous
        // call equalled the reference range, so this method must be applied to the ranges in their
        // order.
        BoolHolder matchedPrevious = (BoolHolder) this.first;
        StyledRange previous = (StyledRange) this.second;
        SpanSpec style = (SpanSpec) this.third;
        StyledRange range = (StyledRange) argument;
        StyledRange result;
        if (matchedPrevious.element) {
            Object item = range.item;
            int end = range.end;
            int start = range.start;
            // Only span items whose bounds match the reference are replaced; other items and
            // ranges with other bounds pass through untouched. A null style is replaced with a
            // freshly built SpanSpec.
            if (item instanceof SpanSpec && start == previous.start && end == previous.end) {
                result = new StyledRange(style == null
                        ? new SpanSpec(0L, 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null, 65535)
                        : style,
                        start, end);
            } else {
                result = range;
            }
        } else {
            result = range;
        }
        // The flag is updated after the decision, for use on the next call. Example: with
        // reference range 2..5, a call whose range equals it sets the flag. On the next call a
        // span at 2..5 gets the style, while a span at 2..6 stays as it is and clears the flag.
        matchedPrevious.element = previous.equals(range);
        return result;
    }

    @Override
    public final Object invoke(Object argument) {
        // All branches run inside one try, so any throwable, checked or not, leaves through
        // rethrow unchanged.
        try {
            byte kind = this.kind;
            // name and result are scratch values shared by several branches. result starts null,
            // which is what kind 20 and the unmatched-command path return when they set nothing.
            String name = null;
            Object result = null;
            // changed is the value kind 23 returns, telling the caller whether the slider value
            // moved.
            boolean changed = false;
            UnitValue unit = UnitValue.INSTANCE;
            Object third = this.third;
            Object second = this.second;
            Object first = this.first;
            switch (kind) {
                case 0:
                    {
                        // Opens the page for a search result, or plays it when it is a song. A
                        // null argument throws at getClass, and unknown types do nothing.
                        Navigator navigator = (Navigator) first;
                        PlaybackHistory history = (PlaybackHistory) second;
                        Context context = (Context) third;
                        SearchResult item = (SearchResult) argument;
                        item.getClass();
                        String type = item.type;
                        String id = item.id;
                        String title = item.title;
                        String empty = "";
                        switch (type) {
                            case "artist":
                                // A title equal to the id is treated as no real name, so the route
                                // gets the empty string instead. result only marks that a name was
                                // found. Example: an artist whose id and title are both "x1" opens
                                // with an empty name.
                                if (!Checks.areEqual(title, id)) {
                                    name = title;
                                    result = name;
                                }
                                Navigator.open(navigator, Routes.artist(id, result != null ? name : empty));
                                break;
                            case "show":
                                Navigator.open(navigator, Routes.show(title, id));
                                break;
                            case "song":
                                {
                                    // Songs the mapper cannot convert are skipped silently.
                                    // Otherwise the song is added to history before playback
                                    // starts and announced afterwards. It is passed as a
                                    // one-element list, the only song handed to play.
                                    SongsModel model = SongMapper.fromResult(item);
                                    if (model != null) {
                                        history.add(model);
                                        PlayerController.play(PlayerController.INSTANCE, model.getUrl(), context, null,
                                                null, null, Lists.listOf(model), false, true, 348);
                                        history.announce(model.getCoverUri(), model.getTitle(), model.getSinger(), true,
                                                model.getId(), 0, model.getAlbum());
                                    }
                                    break;
                                }
                            case "album":
                                {
                                    // Albums also pass their subtitle along, and follow the same
                                    // empty-name rule as artists.
                                    String subtitle = item.subtitle;
                                    if (!Checks.areEqual(title, id)) {
                                        name = title;
                                        result = name;
                                    }
                                    Navigator.open(navigator, Routes.album(id, subtitle, result != null ? name : empty));
                                    break;
                                }
                            case "playlist":
                                Navigator.open(navigator, Routes.playlist(title, id));
                                break;
                            default:
                                break;
                        }
                        return unit;
                    }
                case 1:
                    {
                        // Adds one row per menu option, in list order. Every row shares the same
                        // state holder and selection callback.
                        ArrayList options = (ArrayList) first;
                        PageStateHolder state = (PageStateHolder) second;
                        ValueAction onSelect = (ValueAction) third;
                        SectionBuilder builder = (SectionBuilder) argument;
                        builder.getClass();
                        for (MenuOption option : (ArrayList<MenuOption>) options) {
                            OptionRow row = new OptionRow(option, state, onSelect, (byte) 20);
                            ComposableBlock block = new ComposableBlock(-806451812, true, row);
                            builder.entries.add(block);
                        }
                        return unit;
                    }
                case 2:
                    {
                        ThemeStyle style = (ThemeStyle) first;
                        ValueAction onChange = (ValueAction) second;
                        Context context = (Context) third;
                        SectionBuilder builder = (SectionBuilder) argument;
                        builder.getClass();
                        // The header and a divider always come first. The extra system-settings
                        // row is added only for the CLASSIC style on API level 31 or above, and
                        // the final row is added in every case.
                        StyleHeaderRow header = new StyleHeaderRow(style, onChange, (byte) 15);
                        ComposableBlock block = new ComposableBlock(1342619402, true, header);
                        ArrayList entries = builder.entries;
                        entries.add(block);
                        entries.add(SettingsRows.DIVIDER);
                        if (style == ThemeStyle.CLASSIC) {
                            ObservableValue deviceState = DeviceInfo.state;
                            if (Build.VERSION.SDK_INT >= 31) {
                                SystemSettingsRow row = new SystemSettingsRow(context, (byte) 3);
                                entries.add(new ComposableBlock(614518309, true, row));
                            }
                        }
                        SystemSettingsRow row = new SystemSettingsRow(context, (byte) 4);
                        entries.add(new ComposableBlock(2096752834, true, row));
                        return unit;
                    }
                case 3:
                    {
                        Context context = (Context) third;
                        PageStateHolder firstToggle = (PageStateHolder) first;
                        PageStateHolder secondToggle = (PageStateHolder) second;
                        SectionBuilder builder = (SectionBuilder) argument;
                        builder.getClass();
                        // Fixed order: a title row, then a toggle bound to the first holder, then
                        // one bound to the second.
                        SettingsTitleRow title = new SettingsTitleRow((byte) 12, context, false);
                        ComposableBlock block = new ComposableBlock(-737242175, true, title);
                        ArrayList entries = builder.entries;
                        entries.add(block);
                        SettingsToggleRow toggle = new SettingsToggleRow(context, firstToggle, (byte) 2);
                        entries.add(new ComposableBlock(559316138, true, toggle));
                        SettingsToggleRow toggle1 = new SettingsToggleRow(context, secondToggle, (byte) 3);
                        entries.add(new ComposableBlock(1905070345, true, toggle1));
                        return unit;
                    }
                case 4:
                    {
                        TransitionMode current = (TransitionMode) first;
                        Context context = (Context) third;
                        PageStateHolder state = (PageStateHolder) second;
                        SectionBuilder builder = (SectionBuilder) argument;
                        builder.getClass();
                        // Builds one row per transition mode from a fixed table of mode, title
                        // string and detail string, in the order off, crossfade, automix. Every
                        // row also receives the current mode, the context and the shared state
                        // holder.
                        for (Trio option : (List<Trio>) Lists.listOfArray(new Trio[]{new Trio(TransitionMode.OFF,
                                R.string.settings_crossfade_off, R.string.settings_transition_off_detail),
                                new Trio(TransitionMode.CROSSFADE, R.string.settings_crossfade_title,
                                R.string.settings_transition_crossfade_detail),
                                new Trio(TransitionMode.AUTOMIX, R.string.settings_automix_title,
                                R.string.settings_transition_automix_detail)})) {
                            TransitionMode mode = (TransitionMode) option.component1();
                            int titleRes = ((Number) option.component2()).intValue();
                            int detailRes = ((Number) option.component3()).intValue();
                            TransitionOptionRow row = new TransitionOptionRow(titleRes, current, mode, detailRes, context, state);
                            ComposableBlock block = new ComposableBlock(-1166288030, true, row);
                            builder.entries.add(block);
                        }
                        return unit;
                    }
                case 5:
                    {
                        String currentRoute = (String) second;
                        Navigator navigator = (Navigator) first;
                        PageStateHolder selectedRoute = (PageStateHolder) third;
                        NavTab tab = (NavTab) argument;
                        tab.getClass();
                        // Tapping the tab that is already selected reports a reselect when its
                        // route is the one on screen. Otherwise it tries to pop back to that
                        // route, and navigates only when popTo returns false. Tapping another tab
                        // stores its route first, then navigates with tab options.
                        String route = tab.route;
                        if (Checks.areEqual(route, (String) selectedRoute.getValue())) {
                            if (Checks.areEqual(currentRoute, route)) {
                                RouteEvents.reselect(route);
                            } else if (!Navigator.popTo(navigator, route, false)) {
                                navigator.navigate(route, new NavOptions((byte) 19));
                            }
                        } else {
                            selectedRoute.setValue(route);
                            navigator.navigate(route, new TabNavOptions(navigator, tab, (byte) 16));
                        }
                        return unit;
                    }
                case 6:
                    {
                        // Draws through the source's draw context, then restores the previous one.
                        NodeDrawScope scope = (NodeDrawScope) first;
                        CanvasScope canvasScope = scope.canvasScope;
                        DrawNode node = (DrawNode) second;
                        ValueAction block = (ValueAction) third;
                        DrawSource source = (DrawSource) argument;
                        // The node being drawn is set on the scope for the duration of the block.
                        // Every exit path below, normal or failing, restores the previous node
                        // last.
                        DrawNode previousNode = scope.currentNode;
                        scope.currentNode = node;
                        DrawCanvas canvas;
                        PixelDensity savedDensity;
                        LayoutDir savedDirection;
                        DrawCanvas savedCanvas;
                        long savedSize;
                        LayerHandle savedLayer;
                        Throwable failure;
                        try {
                            // Reads all five parts of the source's draw context and saves the
                            // scope's own five before overwriting any of them. The restore below
                            // therefore puts back exactly what was there.
                            PixelDensity density = source.getDrawContext().density();
                            LayoutDir direction = source.getDrawContext().layoutDirection();
                            canvas = source.getDrawContext().canvas();
                            long size = source.getDrawContext().size();
                            LayerHandle layer = (LayerHandle) source.getDrawContext().layer;
                            savedDensity = canvasScope.drawContext.density();
                            savedDirection = canvasScope.drawContext.layoutDirection();
                            savedCanvas = canvasScope.drawContext.canvas();
                            savedSize = canvasScope.drawContext.size();
                            DrawContextImpl drawContext = canvasScope.drawContext;
                            savedLayer = (LayerHandle) drawContext.layer;
                            drawContext.setDensity(density);
                            drawContext.setLayoutDirection(direction);
                            drawContext.setCanvas(canvas);
                            drawContext.setSize(size);
                            drawContext.layer = layer;
                            // This save is matched by a restore on both the normal path and the
                            // failing path.
                            canvas.save();
                        } catch (Throwable e) {
                            failure = e;
                            scope.currentNode = previousNode;
                            throw failure;
                        }
                        try {
                            block.invoke(scope);
                        } catch (Throwable e) {
                            // On failure, the canvas and draw context are restored and the block's
                            // throwable is rethrown. That throw lands in the inner catch, which
                            // restores the node and rethrows the same object, so the caller sees
                            // the original error.
                            try {
                                canvas.restore();
                                DrawContextImpl drawContext = canvasScope.drawContext;
                                drawContext.setDensity(savedDensity);
                                drawContext.setLayoutDirection(savedDirection);
                                drawContext.setCanvas(savedCanvas);
                                drawContext.setSize(savedSize);
                                drawContext.layer = savedLayer;
                                throw e;
                            } catch (Throwable restoreFailure) {
                                failure = restoreFailure;
                                scope.currentNode = previousNode;
                                throw failure;
                            }
                        }
                        try {
                            canvas.restore();
                            DrawContextImpl drawContext = canvasScope.drawContext;
                            drawContext.setDensity(savedDensity);
                            drawContext.setLayoutDirection(savedDirection);
                            drawContext.setCanvas(savedCanvas);
                            drawContext.setSize(savedSize);
                            drawContext.layer = savedLayer;
                        } catch (Throwable e) {
                            failure = e;
                            scope.currentNode = previousNode;
                            throw failure;
                        }
                        // The node is restored last, after the draw context, matching the order on
                        // the failing paths.
                        scope.currentNode = previousNode;
                        return unit;
                    }
                case 7:
                    {
                        LocalMedia media = (LocalMedia) first;
                        Context context = (Context) third;
                        NoArgAction onDone = (NoArgAction) second;
                        String link = (String) argument;
                        // A null link throws here, before any update. The link is parsed once: its
                        // key and the media go into a MediaLinks update, and its target is opened
                        // with onDone.
                        link.getClass();
                        ParsedLink parsed = MediaLinks.parse(link);
                        String key = parsed.key;
                        MediaLinks.update(new LinkUpdate(key, media, (byte) 0));
                        LinkOpener.open(onDone, context, parsed.target);
                        return unit;
                    }
                case 8:
                    {
                        LifecycleHost host = (LifecycleHost) first;
                        LifecycleHandler handler = (LifecycleHandler) second;
                        PageStateHolder state = (PageStateHolder) third;
                        DisposableScope scope = (DisposableScope) argument;
                        // The watcher is added to the host's lifecycle at once. The Disposer
                        // returned to the caller is built from that same host and watcher.
                        LifecycleWatcher watcher = new LifecycleWatcher(handler, state, (byte) 2);
                        host.getLifecycle().addObserver(watcher);
                        return new Disposer(host, watcher, (byte) 6);
                    }
                case 9:
                    // Delegates straight to FormatPicker with the three captured values and the
                    // Long argument, and returns its result as is.
                    return FormatPicker.pick((StreamFormat) first, (StreamFormat) second, (PickContext) third,
                            (Long) argument);
                case 10:
                    {
                        ObjectHolder job = (ObjectHolder) first;
                        TaskScope scope = (TaskScope) second;
                        PageStateHolder state = (PageStateHolder) third;
                        Bitmap bitmap = (Bitmap) argument;
                        bitmap.getClass();
                        // Scales to 112 by 112 pixels with filtering before launching, so the task
                        // always receives an image of that size. The job handle replaces whatever
                        // the holder held.
                        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, 112, 112, true);
                        scaled.getClass();
                        job.element = Coroutines.launch(scope, DispatcherHolder.DEFAULT, null,
                                new ArtworkTask(scaled, state, null), 2);
                        return unit;
                    }
                case 11:
                    {
                        Set changedKeys = (Set) first;
                        ObservationIndex index = (ObservationIndex) second;
                        ObjectHolder collected = (ObjectHolder) third;
                        // Collects every observed scope recorded for the key, but only when the
                        // key is in the changed set. An index entry is either a single scope or a
                        // slot set of scopes. The list in the holder is created on the first find,
                        // so it stays null when nothing matches.
                        if (changedKeys.contains(argument)) {
                            Object entry = index.scopes.get(argument);
                            if (entry != null) {
                                if (entry instanceof MutableSlotSet) {
                                    SlotSet slots = (MutableSlotSet) entry;
                                    Object[] elements = slots.elements;
                                    long[] metadata = slots.metadata;
                                    // lastGroup is the index of the final metadata word that is
                                    // scanned. A metadata array shorter than two words gives a
                                    // negative value, and then no group is scanned.
                                    int lastGroup = metadata.length - 2;
                                    if (lastGroup >= 0) {
                                        int group = 0;
                                        // Each metadata byte below 0x80 marks an occupied slot.
                                        while (true) {
                                            long word = metadata[group];
                                            // The right-hand constant is the mask itself read as a
                                            // signed long. A group is therefore skipped only when
                                            // every byte has its top bit set and its lowest bit
                                            // clear, which means no slot in that word is occupied.
                                            if ((~word << 7 & word & 0x8080808080808080L) != -9187201950435737472L) {
                                                // slotCount is 8 for every group before the last and
                                                // 7 for the last one. Before the end, group minus
                                                // lastGroup is negative, so its complement has a
                                                // clear sign bit and the shift gives 0; at zero the
                                                // complement is -1 and the shift gives 1. Example:
                                                // lastGroup 1 scans 8 slots in group 0 and 7 in
                                                // group 1.
                                                int slotCount = 8 - (~(group - lastGroup) >>> 31);
                                                for (int slot = 0; slot < slotCount; slot++) {
                                                    // Each slot's byte is read from the low end of the
                                                    // word, which then shifts right by 8. The matching
                                                    // element index is the group times 8 plus the slot.
                                                    if ((0xffL & word) < 128L) {
                                                        ObservedScope observed = (ObservedScope) elements[(group << 3) + slot];
                                                        Object list = collected.element;
                                                        if (list == null) {
                                                            list = new ArrayList<>();
                                                            collected.element = list;
                                                        }
                                                        ((List) list).add(observed);
                                                    }
                                                    word >>= 8;
                                                }
                                                // A short count only happens in the last group, so
                                                // the scan ends there.
                                                if (slotCount != 8) {
                                                    return unit;
                                                }
                                            }
                                            if (group == lastGroup) {
                                                return unit;
                                            }
                                            group++;
                                        }
                                    }
                                } else {
                                    // A single-scope entry is added as is, with the same lazy list
                                    // creation.
                                    ObservedScope observed = (ObservedScope) entry;
                                    Object list = collected.element;
                                    if (list == null) {
                                        list = new ArrayList<>();
                                        collected.element = list;
                                    }
                                    ((List) list).add(observed);
                                }
                            }
                        }
                        return unit;
                    }
                case 12:
                    {
                        IntValue counter = (IntValue) first;
                        PageStateHolder touched = (PageStateHolder) second;
                        FloatValue value = (FloatValue) third;
                        float newValue = (Float) argument;
                        IntState counterState = (IntState) counter;
                        // Every new value increments the counter and marks the holder as touched
                        // before the value is stored. The count therefore changes even when the
                        // same value arrives twice.
                        counterState.setIntValue(counterState.getIntValue() + 1);
                        touched.setValue(Boolean.TRUE);
                        ((FloatState) value).setFloatValue(newValue);
                        return unit;
                    }
                case 13:
                    {
                        ObjectHolder current = (ObjectHolder) first;
                        StreamLoader loader = (StreamLoader) second;
                        LoadParams params = (LoadParams) third;
                        AudioStream stream = (AudioStream) argument;
                        stream.getClass();
                        // The stream is stored in the holder before opening, so it is there even
                        // when opening fails.
                        current.element = stream;
                        long length;
                        try {
                            if (false) {
                                throw (IOException) null;
                            }
                            // Streams with a manifest go through openManifest, and the others open
                            // directly. Both calls return the length that this branch hands back.
                            length = stream.getManifest() != null ? loader.openManifest(params, stream)
                                    : loader.openDirect(params, stream);
                        } catch (IOException e) {
                            // On an I/O failure, the loader's source is closed and the original
                            // exception is rethrown. A failure while closing is turned into a
                            // failure value and dropped, so it never replaces the I/O error.
                            try {
                                loader.source.close();
                                ResultValue.constructor_impl(unit);
                            } catch (Throwable closeFailure) {
                                Helpers.toFailure(closeFailure);
                            }
                            throw e;
                        }
                        return length;
                    }
                case 14:
                    {
                        LayoutConstraints constraints = (LayoutConstraints) first;
                        MeasuredItem item = (MeasuredItem) second;
                        ReadableState progress = (ReadableState) third;
                        ItemPlacer placer = (ItemPlacer) argument;
                        placer.getClass();
                        // Places the item horizontally: offset is half the free width, scaled by
                        // one minus progress and rounded. Example: max width 300 and item width
                        // 100 give offset 100; progress 0.25 places the item at x 75, and progress
                        // 1 at x 0.
                        float offset = (LayoutConstraints.maxWidth(constraints.packed) - item.width) / 2.0F;
                        placer.place(item, MathUtils.roundToInt((1.0F - ((Number) progress.getValue()).floatValue()) * offset),
                                0, 0.0F);
                        return unit;
                    }
                case 15:
                    {
                        ValueAction onChange = (ValueAction) first;
                        NoArgAction onFinished = (NoArgAction) second;
                        ReadableState width = (PageStateHolder) third;
                        // The x coordinate is the float stored in the high 32 bits of the packed
                        // offset. It is divided by the current width and clamped to 0..1 before
                        // onChange runs, then onFinished runs. Example: x 150 over width 300 gives
                        // 0.5, and x -20 gives 0.
                        float x = Float.intBitsToFloat((int) (((PackedOffset) argument).packed >> 32));
                        ShapeValue shape = ShapeDefaults.DEFAULT;
                        onChange.invoke(Ranges.coerceIn(x / ((Number) width.getValue()).floatValue(), 0.0F, 1.0F));
                        onFinished.invoke();
                        return unit;
                    }
                case 16:
                    {
                        Context context = (Context) third;
                        VolumeController controller = (VolumeController) first;
                        FloatValue volume = (FloatValue) second;
                        ((DisposableScope) argument).getClass();
                        // Registers a receiver for the platform's volume-change broadcast, built
                        // from the controller and volume holder. The Disposer returned is built
                        // from the same context and receiver.
                        VolumeChangeReceiver receiver = new VolumeChangeReceiver(controller, volume);
                        ContextCompatUtils.registerReceiver(context, receiver,
                                new IntentFilter("android.media.VOLUME_CHANGED_ACTION"), 2);
                        return new Disposer(context, receiver, (byte) 8);
                    }
                case 17:
                    {
                        TaskScope scope = (TaskScope) first;
                        Context context = (Context) third;
                        PageStateHolder state = (PageStateHolder) second;
                        Uri uri = (Uri) argument;
                        // A null uri launches nothing. Otherwise an import task runs in the given
                        // scope with the context, the uri and the state holder.
                        if (uri != null) {
                            Coroutines.launch(scope, null, null, new UriImportTask(context, uri, state, null), 3);
                        }
                        return unit;
                    }
                case 18:
                    {
                        Context context = (Context) third;
                        SaveMode mode = (SaveMode) first;
                        NoArgAction dismiss = (NoArgAction) second;
                        boolean saved = (Boolean) argument;
                        // A successful save shows a short toast. The dismiss action runs after a
                        // failure, and after a success unless the mode is the keep-open one. Only
                        // a successful save in keep-open mode therefore skips dismiss.
                        if (saved) {
                            Toast.makeText(context, R.string.playlist_saved, 0).show();
                        }
                        if (!saved || !mode.equals(KeepOpenMode.INSTANCE)) {
                            dismiss.invoke();
                        }
                        return unit;
                    }
                case 19:
                    {
                        Iterable sections = (List) second;
                        Navigator navigator = (Navigator) first;
                        ReadableState expanded = (PageStateHolder) third;
                        LazyListBuilder builder = (LazyListBuilder) argument;
                        builder.getClass();
                        // Each day section adds a header keyed by "day:" plus its day key, and
                        // each row then adds a header keyed by "row:" plus its entry id. Rows
                        // whose id is in the expanded set also add one item per track, with keys
                        // built through ItemKeys from the row id.
                        for (DaySection section : (Iterable<DaySection>) sections) {
                            String dayKey = "day:" + section.getDayKey();
                            DayHeader header = new DayHeader(section, (byte) 24);
                            LazyListBuilder.item(builder, dayKey, new ComposableBlock(1383000463, true, header), 2);
                            for (HistoryRow row : (List<HistoryRow>) section.getRows()) {
                                String rowId = row.getEntry().getId();
                                String rowKey = StringConcat.of("row:", rowId);
                                RowHeader rowHeader = new RowHeader(rowId, row, navigator, expanded, (byte) 13);
                                LazyListBuilder.item(builder, rowKey, new ComposableBlock(-1764352158, true, rowHeader), 2);
                                if (((Set) expanded.getValue()).contains(rowId)) {
                                    List tracks = row.getTracks();
                                    ItemKeys keys = new ItemKeys(rowId, (byte) 2);
                                    int size = tracks.size();
                                    IndexedKey keyOf = new IndexedKey(keys, tracks, (byte) 2);
                                    ItemType typeOf = new ItemType(tracks, (byte) 2);
                                    ItemContent content = new ItemContent(tracks, row, (byte) 2);
                                    builder.items(size, keyOf, typeOf, new ComposableBlock(2039820996, true, content));
                                }
                            }
                        }
                        return unit;
                    }
                case 20:
                    {
                        KeyedRegistry registry = (KeyedRegistry) first;
                        RegistryEntry entry = (RegistryEntry) third;
                        DisposableScope scope = (DisposableScope) argument;
                        // Registers the entry under the captured key. The key is removed from
                        // pending first, then stored, and a disposer for that key and entry is
                        // returned. A key already present goes to Errors.fail instead, and nothing
                        // is stored.
                        KeyMap keys = registry.keys;
                        if (!keys.containsKey(second)) {
                            registry.pending.remove(second);
                            keys.put(second, entry);
                            result = new RegistryDisposer(registry, second, entry, (byte) 4);
                        } else {
                            Errors.fail("Key ", second, " was used multiple times ");
                        }
                        return result;
                    }
                case 22:
                    {
                        HitRegion region = (HitRegion) first;
                        Bounds bounds = (Bounds) second;
                        BoolHolder handled = (BoolHolder) third;
                        PointerChange change = (PointerChange) argument;
                        // A pointer change inside the region, judged against the given bounds, is
                        // consumed and flags the shared holder as handled. Changes outside leave
                        // both untouched.
                        if (region.contains(change.position, bounds)) {
                            change.consume();
                            handled.element = true;
                        }
                        return unit;
                    }
                case 23:
                    {
                        SliderState slider = (SliderState) first;
                        ValueAction onChange = (ValueAction) second;
                        NoArgAction onFinished = (NoArgAction) third;
                        float raw = (Float) argument;
                        FloatRange range = slider.range;
                        // The raw value is first clamped into the slider's range. When steps are
                        // set, it is then snapped to a tick.
                        float value = Ranges.coerceIn(raw, range.start, range.end);
                        byte steps = slider.steps;
                        if (steps > 0) {
                            int tickCount = steps + 1;
                            if (tickCount >= 0) {
                                // Snaps the value to the closest tick.
                                float minDistance = Float.MAX_VALUE;
                                float closest = value;
                                int tick = 0;
                                while (true) {
                                    // Ticks are evenly spaced: tick i sits at lerp(start, end, i /
                                    // tickCount), and both ends are included. Because the test
                                    // uses <=, a tie goes to the later tick. Example: range 0..10
                                    // with 1 step gives ticks 0, 5 and 10; 3.2 snaps to 5, and
                                    // 2.5, equally far from 0 and 5, also snaps to 5.
                                    float tickValue = Interp.lerp(range.start, range.end, (float) tick / tickCount);
                                    float distance = tickValue - value;
                                    if (Math.abs(distance) <= minDistance) {
                                        minDistance = Math.abs(distance);
                                        closest = tickValue;
                                    }
                                    if (tick == tickCount) {
                                        value = closest;
                                        break;
                                    }
                                    tick++;
                                }
                            }
                        }
                        // The callbacks fire only when the final value differs from the slider's
                        // current one, and onFinished may be null. The returned boolean says
                        // whether anything changed.
                        if (value != slider.value.getFloatValue()) {
                            onChange.invoke(value);
                            if (onFinished != null) {
                                onFinished.invoke();
                            }
                            changed = true;
                        }
                        return changed;
                    }
                case 24:
                    // Drag handling is delegated to SliderInput with the slider and two state
                    // readers, and its result is returned as is.
                    return SliderInput.onDrag((SliderState) first, (ReadableState) second, (ReadableState) third,
                            (PackedOffset) argument);
                case 25:
                    return selectTarget(argument);
                case 26:
                    {
                        PixelDensity density = (PixelDensity) first;
                        ValueAction firstCallback = (ValueAction) second;
                        ValueAction secondCallback = (ValueAction) third;
                        LayoutInput input = (LayoutInput) argument;
                        // Builds a fresh LayoutHolder on every call from the input, the density
                        // and both callbacks; nothing is kept between calls.
                        return new LayoutHolder(input, density, firstCallback, secondCallback);
                    }
                case 27:
                    return restoreStyle(argument);
                case 28:
                    {
                        EditBuffer buffer = (EditBuffer) first;
                        ValueAction onValueChange = (ValueAction) second;
                        ObjectHolder session = (ObjectHolder) third;
                        List commands = (List) argument;
                        // The commands are applied to the buffer first. The resulting value goes
                        // to the active input session when there is one, and then to
                        // onValueChange, so both see the same value.
                        InputSession activeSession = (InputSession) session.element;
                        TextValue value = buffer.applyCommands(commands);
                        if (activeSession != null) {
                            activeSession.update(null, value);
                        }
                        onValueChange.invoke(value);
                        return unit;
                    }
                default:
                    {
                        // Handles one editing key command against the selection tools passed as
                        // the argument. first holds the command, second the key handler, and third
                        // the handled flag, which only NEW_LINE and TAB write.
                        KeyCommand command = (KeyCommand) first;
                        TextKeyHandler handler = (TextKeyHandler) second;
                        BoolHolder handled = (BoolHolder) third;
                        SelectionOps ops = (SelectionOps) argument;
                        switch (command) {
                            case COPY:
                                {
                                    handler.clipboard.copy(false);
                                    break;
                                }
                            case PASTE:
                                handler.clipboard.paste();
                                break;
                            case CUT:
                                handler.clipboard.cut();
                                break;
                            case LEFT_CHAR:
                                // Horizontal moves clear the cached x position. The plain vertical
                                // and page moves below leave it untouched.
                                ops.cursorState.cachedX = null;
                                if (ops.text.string.length() > 0) {
                                    // A collapsed cursor moves one character. A range selection
                                    // instead collapses to its visual left edge: the lower offset
                                    // in left-to-right text and the higher one in right-to-left
                                    // text. Example: selection 3..7 in left-to-right text becomes
                                    // a cursor at 3.
                                    if (TextRanges.collapsed(ops.selection)) {
                                        ops.moveCharLeft();
                                        break;
                                    }
                                    boolean ltr = ops.isLtr();
                                    long selection = ops.selection;
                                    if (ltr) {
                                        int start = TextRanges.min(selection);
                                        ops.setSelection(start, start);
                                        break;
                                    }
                                    int end = TextRanges.max(selection);
                                    ops.setSelection(end, end);
                                }
                                break;
                            case RIGHT_CHAR:
                                ops.cursorState.cachedX = null;
                                // Mirror of the left move: a range collapses to the higher offset
                                // in left-to-right text and the lower one in right-to-left text.
                                if (ops.text.string.length() > 0) {
                                    if (TextRanges.collapsed(ops.selection)) {
                                        ops.moveCharRight();
                                        break;
                                    }
                                    boolean ltr = ops.isLtr();
                                    long selection = ops.selection;
                                    if (ltr) {
                                        int end = TextRanges.max(selection);
                                        ops.setSelection(end, end);
                                        break;
                                    }
                                    int start = TextRanges.min(selection);
                                    ops.setSelection(start, start);
                                }
                                break;
                            case LEFT_WORD:
                                {
                                    CursorState cursor = ops.cursorState;
                                    cursor.cachedX = null;
                                    StyledText text = ops.text;
                                    String string = text.string;
                                    String string1 = text.string;
                                    // Word moves follow the visual direction: left means the
                                    // previous word in left-to-right text and the next word in
                                    // right-to-left text. A null offset leaves the selection
                                    // unchanged, and otherwise any range is replaced by a cursor.
                                    if (string.length() > 0) {
                                        if (ops.isLtr()) {
                                            cursor.cachedX = null;
                                            if (string1.length() > 0) {
                                                Number offset = ops.previousWordOffset();
                                                if (offset != null) {
                                                    int position = offset.intValue();
                                                    ops.setSelection(position, position);
                                                }
                                            }
                                            break;
                                        }
                                        cursor.cachedX = null;
                                        if (string1.length() > 0) {
                                            Number offset = ops.nextWordOffset();
                                            if (offset != null) {
                                                int position = offset.intValue();
                                                ops.setSelection(position, position);
                                            }
                                        }
                                    }
                                    break;
                                }
                            case RIGHT_WORD:
                                {
                                    CursorState cursor = ops.cursorState;
                                    cursor.cachedX = null;
                                    StyledText text = ops.text;
                                    String string = text.string;
                                    String string1 = text.string;
                                    // Same as the left word move with the directions swapped.
                                    if (string.length() > 0) {
                                        if (ops.isLtr()) {
                                            cursor.cachedX = null;
                                            if (string1.length() > 0) {
                                                Number offset = ops.nextWordOffset();
                                                if (offset != null) {
                                                    int position = offset.intValue();
                                                    ops.setSelection(position, position);
                                                }
                                            }
                                            break;
                                        }
                                        cursor.cachedX = null;
                                        if (string1.length() > 0) {
                                            Number offset = ops.previousWordOffset();
                                            if (offset != null) {
                                                int position = offset.intValue();
                                                ops.setSelection(position, position);
                                            }
                                        }
                                    }
                                    break;
                                }
                            case PREV_PARAGRAPH:
                                ops.previousParagraph();
                                break;
                            case NEXT_PARAGRAPH:
                                ops.nextParagraph();
                                break;
                            case UP:
                                // Needs both text and a line layout. The offset one line away, -1
                                // for up or 1 for down, becomes a collapsed cursor.
                                if (ops.text.string.length() > 0) {
                                    LineLayout layout = ops.lineLayout;
                                    if (layout != null) {
                                        int position = ops.lineOffset(layout, -1);
                                        ops.setSelection(position, position);
                                    }
                                }
                                break;
                            case DOWN:
                                if (ops.text.string.length() > 0) {
                                    LineLayout layout = ops.lineLayout;
                                    if (layout != null) {
                                        int position = ops.lineOffset(layout, 1);
                                        ops.setSelection(position, position);
                                    }
                                }
                                break;
                            case PAGE_UP:
                                // Page moves work like line moves but use the page layout. With no
                                // layout, the key does nothing.
                                if (ops.text.string.length() > 0) {
                                    PageLayout layout = ops.pageLayout;
                                    if (layout != null) {
                                        int position = ops.pageOffset(layout, -1);
                                        ops.setSelection(position, position);
                                    }
                                }
                                break;
                            case PAGE_DOWN:
                                if (ops.text.string.length() > 0) {
                                    PageLayout layout = ops.pageLayout;
                                    if (layout != null) {
                                        int position = ops.pageOffset(layout, 1);
                                        ops.setSelection(position, position);
                                    }
                                }
                                break;
                            case LINE_START:
                                ops.lineStart();
                                break;
                            case LINE_END:
                                ops.lineEnd();
                                break;
                            case LINE_LEFT:
                                ops.cursorState.cachedX = null;
                                if (ops.text.string.length() > 0) {
                                    // The visual line edge maps to line start in left-to-right
                                    // text and to line end in right-to-left text.
                                    if (ops.isLtr()) {
                                        ops.lineStart();
                                        break;
                                    }
                                    ops.lineEnd();
                                }
                                break;
                            case LINE_RIGHT:
                                ops.cursorState.cachedX = null;
                                if (ops.text.string.length() > 0) {
                                    if (ops.isLtr()) {
                                        ops.lineEnd();
                                        break;
                                    }
                                    ops.lineStart();
                                }
                                break;
                            case HOME:
                                ops.cursorState.cachedX = null;
                                if (ops.text.string.length() > 0) {
                                    // Home and End ignore layout and jump to offset 0 or to the
                                    // text length. Example: with text of length 12, End puts the
                                    // cursor at 12.
                                    ops.setSelection(0, 0);
                                }
                                break;
                            case END:
                                {
                                    ops.cursorState.cachedX = null;
                                    StyledText text = ops.text;
                                    if (text.string.length() > 0) {
                                        int length = text.string.length();
                                        ops.setSelection(length, length);
                                    }
                                    break;
                                }
                            case DELETE_PREV_CHAR:
                                {
                                    // Each delete key passes its own rule to deletion. A null
                                    // result applies nothing; otherwise the edits go through the
                                    // handler's applyCommands.
                                    List edits = ops.deletion(new DeleteRule((byte) 7));
                                    if (edits != null) {
                                        handler.applyCommands(edits);
                                    }
                                    break;
                                }
                            case DELETE_NEXT_CHAR:
                                {
                                    List edits = ops.deletion(new DeleteRule((byte) 8));
                                    if (edits != null) {
                                        handler.applyCommands(edits);
                                    }
                                    break;
                                }
                            case DELETE_PREV_WORD:
                                {
                                    List edits = ops.deletion(new DeleteRule((byte) 9));
                                    if (edits != null) {
                                        handler.applyCommands(edits);
                                    }
                                    break;
                                }
                            case DELETE_NEXT_WORD:
                                {
                                    List edits = ops.deletion(new DeleteRule((byte) 10));
                                    if (edits != null) {
                                        handler.applyCommands(edits);
                                    }
                                    break;
                                }
                            case DELETE_FROM_LINE_START:
                                {
                                    List edits = ops.deletion(new DeleteRule((byte) 11));
                                    if (edits != null) {
                                        handler.applyCommands(edits);
                                    }
                                    break;
                                }
                            case DELETE_TO_LINE_END:
                                {
                                    List edits = ops.deletion(new DeleteRule((byte) 12));
                                    if (edits != null) {
                                        handler.applyCommands(edits);
                                    }
                                    break;
                                }
                            case NEW_LINE:
                                {
                                    // Multi-line fields commit a newline as text. Single-line
                                    // fields move focus in the handler's direction instead, and
                                    // handled records whether that move succeeded.
                                    if (!handler.singleLine) {
                                        handler.applyCommands(Lists.listOf(new CommitText("\n", 1)));
                                        break;
                                    }
                                    FocusHost host = handler.state.focusHost;
                                    int direction = handler.focusDirection;
                                    handled.element = host.owner.focusManager.moveFocus(direction);
                                    break;
                                }
                            case TAB:
                                // Multi-line fields commit a tab. Single-line fields report the
                                // key as not handled.
                                if (!handler.singleLine) {
                                    handler.applyCommands(Lists.listOf(new CommitText("\t", 1)));
                                    break;
                                }
                                handled.element = false;
                                break;
                            case SELECT_ALL:
                                {
                                    ops.cursorState.cachedX = null;
                                    StyledText text = ops.text;
                                    // Selects from offset 0 to the text length; empty text keeps
                                    // the current selection.
                                    if (text.string.length() > 0) {
                                        ops.setSelection(0, text.string.length());
                                    }
                                    break;
                                }
                            case SELECT_LEFT_CHAR:
                                // Selection variants run the same move as the plain key and then
                                // call selectMoved after it.
                                ops.moveCharLeft();
                                ops.selectMoved();
                                break;
                            case SELECT_RIGHT_CHAR:
                                ops.moveCharRight();
                                ops.selectMoved();
                                break;
                            case SELECT_LEFT_WORD:
                                {
                                    CursorState cursor = ops.cursorState;
                                    cursor.cachedX = null;
                                    StyledText text = ops.text;
                                    String string = text.string;
                                    String string1 = text.string;
                                    if (string.length() > 0) {
                                        if (ops.isLtr()) {
                                            cursor.cachedX = null;
                                            if (string1.length() > 0) {
                                                Number offset = ops.previousWordOffset();
                                                if (offset != null) {
                                                    int position = offset.intValue();
                                                    ops.setSelection(position, position);
                                                }
                                            }
                                        } else {
                                            cursor.cachedX = null;
                                            if (string1.length() > 0) {
                                                Number offset = ops.nextWordOffset();
                                                if (offset != null) {
                                                    int position = offset.intValue();
                                                    ops.setSelection(position, position);
                                                }
                                            }
                                        }
                                    }
                                    // Unlike the plain word moves, this case runs selectMoved even
                                    // when the text is empty.
                                    ops.selectMoved();
                                    break;
                                }
                            case SELECT_RIGHT_WORD:
                                {
                                    CursorState cursor = ops.cursorState;
                                    cursor.cachedX = null;
                                    StyledText text = ops.text;
                                    String string = text.string;
                                    String string1 = text.string;
                                    if (string.length() > 0) {
                                        if (ops.isLtr()) {
                                            cursor.cachedX = null;
                                            if (string1.length() > 0) {
                                                Number offset = ops.nextWordOffset();
                                                if (offset != null) {
                                                    int position = offset.intValue();
                                                    ops.setSelection(position, position);
                                                }
                                            }
                                        } else {
                                            cursor.cachedX = null;
                                            if (string1.length() > 0) {
                                                Number offset = ops.previousWordOffset();
                                                if (offset != null) {
                                                    int position = offset.intValue();
                                                    ops.setSelection(position, position);
                                                }
                                            }
                                        }
                                    }
                                    ops.selectMoved();
                                    break;
                                }
                            case SELECT_PREV_PARAGRAPH:
                                ops.previousParagraph();
                                ops.selectMoved();
                                break;
                            case SELECT_NEXT_PARAGRAPH:
                                ops.nextParagraph();
                                ops.selectMoved();
                                break;
                            case SELECT_LINE_START:
                                ops.lineStart();
                                ops.selectMoved();
                                break;
                            case SELECT_LINE_END:
                                ops.lineEnd();
                                ops.selectMoved();
                                break;
                            case SELECT_LINE_LEFT:
                                ops.cursorState.cachedX = null;
                                if (ops.text.string.length() > 0) {
                                    if (ops.isLtr()) {
                                        ops.lineStart();
                                    } else {
                                        ops.lineEnd();
                                    }
                                }
                                ops.selectMoved();
                                break;
                            case SELECT_LINE_RIGHT:
                                ops.cursorState.cachedX = null;
                                if (ops.text.string.length() > 0) {
                                    if (ops.isLtr()) {
                                        ops.lineEnd();
                                    } else {
                                        ops.lineStart();
                                    }
                                }
                                ops.selectMoved();
                                break;
                            case SELECT_UP:
                                // Unlike plain up, this case still runs selectMoved when there is
                                // no text or no line layout.
                                if (ops.text.string.length() > 0) {
                                    LineLayout layout = ops.lineLayout;
                                    if (layout != null) {
                                        int position = ops.lineOffset(layout, -1);
                                        ops.setSelection(position, position);
                                    }
                                }
                                ops.selectMoved();
                                break;
                            case SELECT_DOWN:
                                if (ops.text.string.length() > 0) {
                                    LineLayout layout = ops.lineLayout;
                                    if (layout != null) {
                                        int position = ops.lineOffset(layout, 1);
                                        ops.setSelection(position, position);
                                    }
                                }
                                ops.selectMoved();
                                break;
                            case SELECT_PAGE_UP:
                                if (ops.text.string.length() > 0) {
                                    PageLayout layout = ops.pageLayout;
                                    if (layout != null) {
                                        int position = ops.pageOffset(layout, -1);
                                        ops.setSelection(position, position);
                                    }
                                }
                                ops.selectMoved();
                                break;
                            case SELECT_PAGE_DOWN:
                                if (ops.text.string.length() > 0) {
                                    PageLayout layout = ops.pageLayout;
                                    if (layout != null) {
                                        int position = ops.pageOffset(layout, 1);
                                        ops.setSelection(position, position);
                                    }
                                }
                                ops.selectMoved();
                                break;
                            case SELECT_HOME:
                                ops.cursorState.cachedX = null;
                                if (ops.text.string.length() > 0) {
                                    ops.setSelection(0, 0);
                                }
                                ops.selectMoved();
                                break;
                            case SELECT_END:
                                {
                                    ops.cursorState.cachedX = null;
                                    StyledText text = ops.text;
                                    if (text.string.length() > 0) {
                                        int length = text.string.length();
                                        ops.setSelection(length, length);
                                    }
                                    ops.selectMoved();
                                    break;
                                }
                            case DESELECT:
                                ops.cursorState.cachedX = null;
                                if (ops.text.string.length() > 0) {
                                    // Collapses the selection onto its end, whichever direction it
                                    // runs. Example: a selection from 9 back to 2 becomes a cursor
                                    // at 2.
                                    long selection = ops.selection;
                                    int zero = TextRanges.ZERO;
                                    // The low 32 bits hold the selection end.
                                    int end = (int) (selection & 0xffffffffL);
                                    ops.setSelection(end, end);
                                }
                                break;
                            case UNDO:
                                {
                                    // A copy of the current value is recorded before anything is
                                    // popped, so the top of the undo stack holds the latest state.
                                    handler.undoStack.record(TextValue.copyOf(ops.current, ops.text, ops.selection, 4));
                                    UndoStack stack = handler.undoStack;
                                    UndoNode top = stack.undoTop;
                                    // Undo needs at least two nodes. The top moves onto the redo
                                    // stack, and the node below becomes both the new top and the
                                    // result. storedLength drops by the popped value's text
                                    // length. Example: with "a", "ab" and "abc" stacked and "abc"
                                    // on top, the result is "ab" and 3 is subtracted.
                                    if (top != null) {
                                        UndoNode next = (UndoNode) top.next;
                                        if (next != null) {
                                            stack.undoTop = next;
                                            stack.storedLength -= ((TextValue) top.value).styled.string.length();
                                            TextValue value = (TextValue) top.value;
                                            UndoNode redo = stack.redoTop;
                                            stack.redoTop = new UndoNode(redo, value, (byte) 2);
                                            result = (TextValue) next.value;
                                        }
                                    }
                                    // onValueChange is called only when a value was actually
                                    // restored.
                                    if (result != null) {
                                        handler.onValueChange.invoke(result);
                                    }
                                    break;
                                }
                            case REDO:
                                {
                                    // Pops the redo top, pushes its value back on the undo stack
                                    // and adds its text length to storedLength, reversing the
                                    // bookkeeping of undo. An empty redo stack changes nothing.
                                    UndoStack stack = handler.undoStack;
                                    UndoNode redo = stack.redoTop;
                                    if (redo != null) {
                                        stack.redoTop = (UndoNode) redo.next;
                                        TextValue value = (TextValue) redo.value;
                                        UndoNode top = stack.undoTop;
                                        stack.undoTop = new UndoNode(top, value, (byte) 2);
                                        int storedLength = stack.storedLength;
                                        stack.storedLength = value.styled.string.length() + storedLength;
                                        result = (TextValue) redo.value;
                                    }
                                    if (result != null) {
                                        handler.onValueChange.invoke(result);
                                    }
                                    break;
                                }
                            // These commands take no action and return unit like the other handled
                            // keys.
                            case CHARACTER_PALETTE:
                            case CENTER:
                                break;
                            default:
                                // An unmatched command goes through Branches.noMatch. If that
                                // returns, the branch returns null instead of unit.
                                Branches.noMatch();
                                return result;
                        }
                        // Every handled command, including the ones that take no action, returns
                        // unit.
                        result = unit;
                        return result;
                    }
            }
        } catch (Throwable thrown) {
            // Passes the throwable through unchanged instead of wrapping it.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable, checked ones included, without wrapping it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so this throws the original object as is. The
        // declared RuntimeException return type only lets callers write throw rethrow(...), so the
        // calling code reads as always throwing.
        throw (T) thrown;
    }
}
