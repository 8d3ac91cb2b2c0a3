/*
 * Packs a kind code and up to three captured objects into one Action, and invoke dispatches on the
 * kind to run one bundled behaviour. The behaviours include deriving UI values (scale, colour,
 * seek progress), opening artist, album, playlist, show and profile pages, recording recent items,
 * sharing, playback and shuffle control, and detaching view listeners. The constructors differ in
 * argument order and in which field each value reaches, and two of them fix the kind (23 and 8).
 * Each case casts first, second and third to the types it expects, so a slot holding another type
 * makes invoke throw ClassCastException.
 */
package unnamed;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import app.revera.R;

import com.music.spotui.data.entity.AlbumsModel;
import com.music.spotui.data.entity.ArtistsModel;
import com.music.spotui.data.entity.ContextPageModel;
import com.music.spotui.data.entity.LibraryEntry;
import com.music.spotui.data.entity.PodcastModel;
import com.music.spotui.data.entity.SongsModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Shared no-argument callback; {@link #kind} selects which of the bundled actions runs.
 */
public final class CaseTask implements Action {
    /**
     * Values 0 to 28 each have their own branch in invoke; any other value, including a negative
     * byte, runs the default listener-removal branch.
     */
    public final byte kind;
    /**
     * The three slots have no fixed meaning; each case reads them as its own types, and the
     * constructors fill them in different positional orders.
     */
    public final Object third;
    public final Object first;
    public final Object second;

    /**
     * Parameters arrive in the order third, first, second; marker is not stored.
     */
    public CaseTask(byte kind, Object thirdValue, Object firstValue, Object secondValue, boolean marker) {
        this.kind = kind;
        third = thirdValue;
        first = firstValue;
        second = secondValue;
    }

    /**
     * Fixes kind 23: the item is saved to the recent list for context, and the filtered list is
     * published to recentState.
     */
    public CaseTask(Context context, ContentLink item, MutableValueHolder recentState) {
        kind = 23;
        this.second = context;
        this.third = item;
        this.first = recentState;
    }

    /**
     * General form: kind comes last, and the values go to first, second and third in order.
     */
    public CaseTask(Object firstValue, Object secondValue, Object thirdValue, byte kind) {
        this.kind = kind;
        first = firstValue;
        second = secondValue;
        third = thirdValue;
    }

    /**
     * Fixes kind 8, which yields either the drag fraction or the playback fraction.
     */
    public CaseTask(ValueHolder trigger, MutableValueHolder useDrag, FloatSource dragSource) {
        kind = 8;
        this.second = trigger;
        this.first = useDrag;
        this.third = dragSource;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                {
                    ValueHolder contentState = (MutableValueHolder) first;
                    ValueHolder actionState = (MutableValueHolder) second;
                    Action countProvider = (Action) third;
                    // The holders and countProvider are read at call time, so each invoke builds a
                    // new ViewValue from their latest values.
                    return new ViewValue((ContentLambda) contentState.getValue(), (Function1) actionState.getValue(),
                            ((Number) countProvider.invoke()).intValue());
                }
            case 1:
                {
                    ValueSource builderSource = (ValueSource) first;
                    ItemHost host = (ItemHost) second;
                    TransitionSpec spec = (TransitionSpec) third;
                    // The builder is read once, so the LazyValue and the holder share the same
                    // instance.
                    ComposeBuilder lvalue = (ComposeBuilder) builderSource.getValue();
                    LazyValue lazyValue = new LazyValue((ScopeState) host.owner.scope.getValue(), lvalue);
                    return new AnimatedItemHolder(host, lvalue, spec, lazyValue);
                }
            case 2:
                {
                    Context context = (Context) first;
                    LibraryEntry entry = (LibraryEntry) second;
                    Action onDone = (Action) third;
                    // The entry's uri is logged before onDone runs.
                    Analytics.log(context, entry.getUri());
                    onDone.invoke();
                    return VoidResult.INSTANCE;
                }
            case 3:
                {
                    Context context = (Context) first;
                    Object[] args = new Object[1];
                    TasteMatch match = (TasteMatch) second;
                    Action onDone = (Action) third;
                    // Builds a plain-text share intent whose text is the invite string formatted
                    // with a link made from the fixed taste-match base and the match id.
                    Intent intent = new Intent("android.intent.action.SEND").setType("text/plain");
                    args[0] = HashUtils.buildUrl("https://open.spotify.com/blend/taste-match/", match.id);
                    Intent shareIntent = intent.putExtra("android.intent.extra.TEXT",
                            context.getString(R.string.blend_invite_message, args));
                    // The chooser gets a null title; onDone runs only after startActivity returns.
                    context.startActivity(Intent.createChooser(shareIntent, null).addFlags(268435456));
                    onDone.invoke();
                    return VoidResult.INSTANCE;
                }
            case 4:
                {
                    ValueHolder scaleState = (ValueHolder) first;
                    ValueSource progress = (ValueSource) second;
                    ValueSource fade = (ValueSource) third;
                    // For scale 1.5, progress 0.4 and fade 0.25: delta 0.5, scaled 0.2, result
                    // 0.75 * 0.2 + 1 = 1.15. Progress 0 or fade 1 gives exactly 1.
                    float scaleDelta = ((Number) scaleState.getValue()).floatValue() - 1.0F;
                    float scaled = ((Number) progress.getValue()).floatValue() * scaleDelta;
                    return (1.0F - ((Number) fade.getValue()).floatValue()) * scaled + 1.0F;
                }
            case 5:
                // Blends the first and second colours by the current float in third.
                return ColorMath.lerp((ColorValue) first, (ColorValue) second,
                        ((Number) ((ValueSource) third).getValue()).floatValue());
            case 6:
                {
                    BiAction action = (BiAction) first;
                    ObjectBox nodeRef = (ObjectBox) second;
                    ObjectKey key = (ObjectKey) third;
                    // The element lives in an ObjectBox, so this reads whatever node the box holds
                    // when invoke runs.
                    ScanNode node = (ScanNode) nodeRef.element;
                    KeyedMap states = node.states;
                    // The per-node state map is created lazily on first use.
                    if (states == null) {
                        states = new KeyedMap();
                        node.states = states;
                    }
                    Object existing = states.get(key);
                    // One ElementState exists per key; later calls with the same key reuse it.
                    if (existing == null) {
                        existing = new ElementState(node);
                        states.put(key, existing);
                    }
                    ElementState state = (ElementState) existing;
                    // scanned is reset to false before the action sees the state.
                    state.scanned = false;
                    action.invoke(state, key);
                    return VoidResult.INSTANCE;
                }
            case 7:
                {
                    TrackViewModel viewModel = (TrackViewModel) first;
                    TrackSource source = (TrackSource) second;
                    String uri = ((TrackRef) third).uri;
                    FlowState pending = viewModel.pendingUri;
                    // Only start loading when no other track is pending.
                    if (pending.getValue() == null) {
                        // Claims the pending slot with this uri and clears any earlier error
                        // before the loader starts.
                        pending.compareAndSet(null, uri);
                        viewModel.error.setValue(null);
                        String trackId = source.getId();
                        Launcher.launch(Scopes.of(viewModel), null, null,
                                new TrackLoader(viewModel, trackId, uri, source, null), 3);
                    }
                    return VoidResult.INSTANCE;
                }
            case 8:
                {
                    ValueHolder trigger = (ValueHolder) second;
                    ValueHolder useDrag = (MutableValueHolder) first;
                    FloatSource dragSource = (FloatSource) third;
                    // Stays 0 when not dragging and the duration is 0 or less, which keeps the
                    // division from running on a zero duration.
                    float progress = 0.0F;
                    trigger.getValue();
                    if ((Boolean) useDrag.getValue()) {
                        progress = ((FloatCell) dragSource).getFloat();
                    } else {
                        long duration = Platform.getDuration();
                        if (duration > 0L) {
                            // Position 30000 with duration 120000 gives 0.25; a position past the
                            // duration clamps to 1.
                            progress = MathUtils.clamp((float) Platform.getPosition() / duration, 0.0F, 1.0F);
                        }
                    }
                    return progress;
                }
            case 9:
                {
                    Function1 action = (Function1) first;
                    PlaybackSession session = (PlaybackSession) second;
                    BooleanBox boundsChanged = (BooleanBox) third;
                    // The scope is a shared static, and the action fills in its resolver, mode and
                    // keys before the comparisons below.
                    SessionScope scope = PlaybackSession.sharedScope;
                    action.invoke(scope);
                    // Each comparison is against what the session stored after its last change,
                    // not against the previous call.
                    boolean sameResolver = Intrinsics.areEqual(session.lastResolver, scope.resolver);
                    boolean modeChanged = session.lastMode != scope.mode;
                    TaskBase result = scope.resolver.resolve(scope.keyA, scope.keyB, scope.keyC);
                    scope.result = result;
                    boolean sameBounds = Intrinsics.areEqual(session.lastBounds, result != null ? result.getBounds() : null);
                    // boundsChanged is written on every call, even when nothing else changed.
                    boundsChanged.element = !sameBounds;
                    if (!sameResolver || modeChanged || !sameBounds) {
                        session.lastResolver = scope.resolver;
                        session.lastMode = scope.mode;
                        TaskBase lastResult = scope.result;
                        BoundsRect bounds = BoundsRect.EMPTY;
                        BoundsRect lastBounds;
                        // With no result or no bounds, the stored bounds fall back to
                        // BoundsRect.EMPTY.
                        if (lastResult == null || (lastBounds = lastResult.getBounds()) == null) {
                            lastBounds = bounds;
                        }
                        session.lastBounds = lastBounds;
                        TaskBase currentResult = scope.result;
                        if (currentResult != null) {
                            BoundsRect currentBounds = currentResult.getBounds();
                            // cachedBounds holds the result's bounds converted through window
                            // coordinates, or EMPTY when there are none.
                            if (currentBounds != null) {
                                WindowRect windowBounds = RectUtils.toWindowBounds(currentBounds);
                                bounds = new BoundsRect(windowBounds.left, windowBounds.top, windowBounds.right,
                                        windowBounds.bottom);
                            }
                        }
                        session.cachedBounds = bounds;
                        // lastMode has already been overwritten with the new mode here. The
                        // listener fires only after the first call, and only for a mode change or
                        // for a resolver change while the new mode is true; a bounds-only change
                        // updates the cache silently.
                        if (session.initialized && (modeChanged || session.lastMode && !sameResolver)) {
                            session.listener.onChanged();
                        }
                    }
                    // Set after the check, so the first invoke never notifies the listener.
                    session.initialized = true;
                    return VoidResult.INSTANCE;
                }
            case 10:
                {
                    Anchor anchor = (Anchor) first;
                    ClipState clip = (ClipState) second;
                    ItemSource source = (ItemSource) third;
                    if (anchor != null) {
                        // Shifts the clip by the anchor's index minus the current offset, so the
                        // offset lands on the anchor.
                        clip.moveBy(clip.indexOf(anchor) - clip.offset);
                    }
                    List visible = ClipModifier.computeClip(clip, null, clip.offset, null);
                    ClipEntry firstEntry = (ClipEntry) CollectionOps.firstOrNull(visible);
                    Integer anchorIndex;
                    if (firstEntry != null) {
                        anchorIndex = firstEntry.anchor;
                    } else {
                        anchorIndex = null;
                    }
                    // The source is asked for items matching the first visible entry's anchor, or
                    // for null when nothing is visible.
                    List items = source.itemsFor(anchorIndex);
                    if (anchorIndex != null && !items.isEmpty()) {
                        ClipEntry lastItem = (ClipEntry) CollectionOps.last(items);
                        // For items [a, b, c] the result is [b, c, c'], where c' copies c's index
                        // and carries anchorIndex.
                        List rest = CollectionOps.drop(items, 1);
                        int index = lastItem.index;
                        items = CollectionOps.plus(rest, CollectionsKt.listOf(new ClipEntry(index, null, anchorIndex)));
                    }
                    // The source items come before the visible entries, and the source tail goes
                    // alongside.
                    return new ClipResult(CollectionOps.plus(items, visible), source.getTail());
                }
            case 11:
                {
                    ShuffleToggle toggle = (ShuffleToggle) first;
                    PageStateHolder pageStateHolder = toggle.enabledState;
                    Context context = (Context) second;
                    TaskScope scope = (TaskScope) third;
                    String uri = ((TrackInfo) PlaybackController.currentTrack.getValue()).uri;
                    PageStateHolder activeUri = SmartShuffle.activeUri;
                    // When smart shuffle is already active for the current track, it is turned off
                    // and the toggle disabled.
                    if (activeUri.getValue() != null && Intrinsics.areEqual(activeUri.getValue(), uri)) {
                        activeUri.setValue(null);
                        toggle.setEnabled(false);
                    } else if ((Boolean) pageStateHolder.getValue() && SmartShuffle.isSupported(uri)) {
                        activeUri.setValue(uri);
                        Toast.makeText(context, context.getString(R.string.smart_shuffle_on), 0).show();
                        Launcher.launch(scope, null, null, new ShuffleLoader(uri, context, null), 3);
                    } else {
                        // Otherwise the toggle's enabled state is simply flipped.
                        toggle.setEnabled(!(Boolean) pageStateHolder.getValue());
                    }
                    return VoidResult.INSTANCE;
                }
            case 12:
                {
                    ShuffleToggle toggle = (ShuffleToggle) first;
                    TaskScope scope = (TaskScope) second;
                    Navigator navigator = (Navigator) third;
                    // Passes the current config uri and a LikeAction wrapping the navigator.
                    MarkSync.apply(toggle, (String) toggle.config.uri.getValue(), scope,
                            new LikeAction(navigator, (byte) 7));
                    return VoidResult.INSTANCE;
                }
            case 13:
                {
                    ValueHolder trigger = (ValueHolder) first;
                    SeekBarState state = (SeekBarState) second;
                    SeekConfig config = (SeekConfig) third;
                    trigger.getValue();
                    // The duration provider is called on each invoke, and its result goes to
                    // valueFor along with the configured duration.
                    return state.valueFor(((Number) config.durationProvider.invoke()).longValue(), config.duration);
                }
            case 14:
                {
                    SeekBarState state = (SeekBarState) first;
                    LongAction onSeek = (LongAction) second;
                    SeekConfig config = (SeekConfig) third;
                    FloatCell sizeValue = state.sizeValue;
                    Float fraction = sizeValue.getFloat();
                    // Copies the drag fraction into the shown progress before seeking.
                    state.progressState.setValue(fraction);
                    float current = sizeValue.getFloat();
                    Action positionProvider = config.positionProvider;
                    // The seek target is the fraction of config.duration. For
                    // example, fraction 0.4 with 200000 seeks to 80000.
                    onSeek.invoke((long) (current * config.duration));
                    // dragging is cleared only after onSeek returns.
                    state.dragging.setValue(Boolean.FALSE);
                    return VoidResult.INSTANCE;
                }
            case 15:
                {
                    MutableValueHolder jobState = (MutableValueHolder) first;
                    MutableValueHolder targetState = (MutableValueHolder) second;
                    MutableValueHolder offsetState = (MutableValueHolder) third;
                    TaskHandle job = (TaskHandle) jobState.getValue();
                    if (job != null) {
                        // Any running job is cancelled before the slot is cleared, so it cannot
                        // keep writing the offset after the reset.
                        job.cancel(null);
                    }
                    jobState.setValue(null);
                    targetState.setValue(null);
                    // Target and offset go back to null and 0 together, so no stale target
                    // survives with a fresh offset.
                    offsetState.setValue(0.0F);
                    return VoidResult.INSTANCE;
                }
            case 16:
                {
                    Action onDismiss = (Action) third;
                    Function1 onOpenOwner = (Function1) first;
                    ContextPageModel model = (ContextPageModel) second;
                    // Dismisses first, then passes the part of ownerUri after its last colon, with
                    // ownerUri itself as the value to use when no colon is found.
                    onDismiss.invoke();
                    String ownerUri = model.getOwnerUri();
                    onOpenOwner.invoke(StringOps.substringAfterLast(ownerUri, ':', ownerUri));
                    return VoidResult.INSTANCE;
                }
            case 17:
                {
                    Context context = (Context) first;
                    ContextPageModel model = (ContextPageModel) second;
                    Action onDone = (Action) third;
                    // Same flow as kind 2, but logs the context page's uri.
                    Analytics.log(context, model.getUri());
                    onDone.invoke();
                    return VoidResult.INSTANCE;
                }
            case 18:
                {
                    Function1 onOpen = (Function1) first;
                    ArtistItem item = (ArtistItem) second;
                    Navigator navigator = (Navigator) third;
                    ArtistsModel artist = item.artist;
                    String id = artist.getId();
                    // An empty id falls back to the artist name, so artists without an id still
                    // get a recent-item key.
                    String key = StringOps.isEmpty(id) ? artist.getName() : id;
                    ContentLink link = new ContentLink("artist", key, artist.getName(), null, artist.getCoverUri(), 2024);
                    // The recent link is handed to onOpen before navigation, and the same order
                    // holds for albums, playlists and shows.
                    onOpen.invoke(link);
                    Navigator.navigate(navigator, SpotifyUiUtils.artistUri(artist.getName(), artist.getId()));
                    return VoidResult.INSTANCE;
                }
            case 19:
                {
                    Function1 onOpen = (Function1) first;
                    AlbumItem item = (AlbumItem) second;
                    Navigator navigator = (Navigator) third;
                    AlbumsModel album = item.album;
                    String spotifyId = album.getSpotifyId();
                    // As with artists, an empty id falls back to the album name; the album's
                    // artists become the link subtitle.
                    String key = StringOps.isEmpty(spotifyId) ? album.getName() : spotifyId;
                    ContentLink link = new ContentLink("album", key, album.getName(), album.getArtists(),
                            album.getCoverUri(), 2016);
                    onOpen.invoke(link);
                    Navigator.navigate(navigator,
                            SpotifyUiUtils.albumUri(album.getName(), album.getArtists(), album.getSpotifyId()));
                    return VoidResult.INSTANCE;
                }
            case 20:
                {
                    Function1 onOpen = (Function1) first;
                    PlaylistItem item = (PlaylistItem) second;
                    Navigator navigator = (Navigator) third;
                    LibraryEntry playlist = item.playlist;
                    // Playlists use their id as the key with no name fallback.
                    ContentLink link = new ContentLink("playlist", playlist.getSpotifyId(), playlist.getName(),
                            playlist.getSubtitle(), playlist.getCoverUri(), 2016);
                    onOpen.invoke(link);
                    Navigator.navigate(navigator, SpotifyUiUtils.playlistUri(playlist.getSpotifyId(), playlist.getName()));
                    return VoidResult.INSTANCE;
                }
            case 21:
                {
                    Action onDismiss = (Action) third;
                    Navigator navigator = (Navigator) first;
                    UserProfile profile = (UserProfile) second;
                    onDismiss.invoke();
                    String id = profile.getId();
                    Navigator.navigate(navigator,
                            SpotifyUiUtils.profileUri(StringOps.substringAfterLast(id, ':', id), profile.getName()));
                    return VoidResult.INSTANCE;
                }
            case 22:
                {
                    Function1 onOpen = (Function1) first;
                    PodcastModel podcast = (PodcastModel) second;
                    Navigator navigator = (Navigator) third;
                    ContentLink link = new ContentLink("show", podcast.getId(), podcast.getName(), podcast.getPublisher(),
                            podcast.getCoverUri(), 2016);
                    onOpen.invoke(link);
                    Navigator.navigate(navigator, SpotifyUiUtils.showUri(podcast.getId(), podcast.getName()));
                    return VoidResult.INSTANCE;
                }
            case 23:
                {
                    Context context = (Context) second;
                    ContentLink item = (ContentLink) third;
                    MutableValueHolder recentState = (MutableValueHolder) first;
                    // Saving before loading makes the reloaded list include the new item.
                    RecentItems.saveItem(context, item);
                    Iterable saved = RecentItems.loadItems(context);
                    ArrayList list = new ArrayList<>();
                    for (Object entry : saved) {
                        ContentLink link = (ContentLink) entry;
                        // Shows are left out while the podcast filter is active.
                        if (PodcastFilter.isActive() && Intrinsics.areEqual(link.type, "show")) {
                            continue;
                        }
                        list.add(entry);
                    }
                    // A new list is set, so observers of recentState see a new value even when its
                    // contents match.
                    recentState.setValue(list);
                    return VoidResult.INSTANCE;
                }
            case 24:
                {
                    SongsModel model = (SongsModel) first;
                    List queue = (List) second;
                    String queueId = (String) third;
                    // Marks this track id as tried before playback starts.
                    PlaybackController.extensionTried.add(model.getSpotifyTrackId());
                    // The queue stored locally is everything after its first element, kept with
                    // queueId.
                    PlaybackController.localQueue = new QueueState(model.getSpotifyTrackId(),
                            CollectionOps.drop(queue, 1), queueId);
                    PlaybackController.playTrack(PlaybackController.INSTANCE,
                            PlaybackController.buildSpotifyUri(model.getSpotifyTrackId(), model.getTitle(),
                                    model.getSinger()),
                            null, null, null, null, null, false, false, 430);
                    // Runs after playTrack, using the same track id and title.
                    PlaybackController.playFromTrack(model.getSpotifyTrackId(), model.getTitle());
                    return VoidResult.INSTANCE;
                }
            case 25:
                {
                    ValueHolder modeState = (ValueHolder) first;
                    LongSource position = (LongSource) second;
                    SeekBounds bounds = (SeekBounds) third;
                    int intValue = ((Number) modeState.getValue()).intValue();
                    // Mode 0 gives min - 1, mode 1 gives the live position, and any other mode
                    // gives max + 1; for bounds 0..100, modes 0 and 2 give -1 and 101.
                    return intValue != 0 ? intValue != 1 ? ((Number) bounds.max.getValue()).longValue() + 1L
                            : ((LongCell) position).getLong()
                            : ((Number) bounds.min.getValue()).longValue() - 1L;
                }
            case 26:
                {
                    SelectionSet selection = (SelectionSet) third;
                    MutableValueHolder modeState = (MutableValueHolder) first;
                    MutableValueHolder previousMode = (MutableValueHolder) second;
                    PlaybackMode nowPlaying = PlaybackMode.NowPlaying;
                    // The mode is remembered only when it is not already NowPlaying, so repeated
                    // calls keep the earlier mode to return to.
                    if ((PlaybackMode) modeState.getValue() != nowPlaying) {
                        previousMode.setValue((PlaybackMode) modeState.getValue());
                    }
                    // The selection is cleared before the switch to NowPlaying.
                    selection.clear();
                    modeState.setValue(nowPlaying);
                    return VoidResult.INSTANCE;
                }
            case 27:
                {
                    SeekCallbacks callbacks = (SeekCallbacks) first;
                    LongSource pendingPosition = (LongSource) second;
                    LongSource committedPosition = (LongSource) third;
                    LongAction onSeek = callbacks.onSeek;
                    LongCell pending = (LongCell) pendingPosition;
                    onSeek.invoke(pending.getLong());
                    // Pending is read again after onSeek, so any value onSeek wrote there is what
                    // gets committed.
                    long position = pending.getLong();
                    ((LongCell) committedPosition).setLong(position);
                    return VoidResult.INSTANCE;
                }
            case 28:
                {
                    TaskScope scope = (TaskScope) first;
                    SeekConfig config = (SeekConfig) second;
                    BiAction action = (BiAction) third;
                    // Only launches the SeekTask; the config and action are read when the task
                    // runs.
                    Launcher.launch(scope, null, null, new SeekTask(config, action, null), 3);
                    return VoidResult.INSTANCE;
                }
            default:
                {
                    View view = (HostView) first;
                    AttachListener listener = (AttachListener) second;
                    ViewCallback callback = (ViewCallback) third;
                    // Removes both registrations: the attach listener from the view and the
                    // callback from the view's LazyInit listener list.
                    view.removeOnAttachStateChangeListener(listener);
                    LazyInit.of(view).listeners.remove(callback);
                    return VoidResult.INSTANCE;
                }
        }
    }
}
