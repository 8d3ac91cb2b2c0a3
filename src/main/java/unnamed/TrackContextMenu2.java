/*
 * Builds the body of a track context menu as a scrollable column: a header with the song's cover,
 * title and singer, a divider, then a run of entries each drawn by ActionDialogs.menuItem. The
 * constructor only captures the song, flags, callbacks and seven dialog state holders. invoke
 * reads them on every pass and picks which entries appear from fromPlayer, isLocal, enabled,
 * filePath, the OfflineCache state of downloadId and the song's url. Every menuItem action is kept
 * in a composer slot and rebuilt only when one of its captured inputs changes or the slot is still
 * empty. Three vector icons are built on first use and cached in static fields.
 */
package unnamed;

import android.content.Context;

import app.galnezo.extensions.Surface;
import app.revera.R;

import com.music.spotui.data.entity.SongsModel;

import java.util.ArrayList;

/**
 * One instance draws one menu for one song. Everything invoke needs lives in the final fields, and
 * invoke is the only method that reads them.
 */
public final class TrackContextMenu2 implements y13 {
    /**
     * Chooses the first entry's icon, label and trailing content, and is one of the inputs that
     * rebuild that entry's action.
     */
    public final boolean liked;
    /**
     * Passed directly to menuItem for the like, both playlist, remove, radio and credits entries.
     * It is also required for the hide, taste, copy-link and UrlOpener blocks, and is captured by
     * the taste and ban value producers.
     */
    public final boolean enabled;
    /**
     * Supplies the cover, title, singer, ids and url used below, and is captured by most of the
     * entry actions.
     */
    public final SongsModel song;
    public final Context context;
    /**
     * Handed to almost every entry action and included in each of their change checks. Replacing
     * it rebuilds those actions on the next pass.
     */
    public final r13 onDismiss;
    /**
     * Nullable; when null the remove-from-playlist entry is left out entirely.
     */
    public final r13 onRemoveFromPlaylist;
    /**
     * When false, the menu offers play next and add to queue. When true, it offers go to queue
     * instead and unlocks the player-only entries: playback speed for episodes, equalizer, sleep
     * timer, quality and nerd stats.
     */
    public final boolean fromPlayer;
    /**
     * Read only when fromPlayer is true; null leaves the go-to-queue entry out.
     */
    public final r13 onGoToQueue;
    /**
     * Disables go to queue, album and artist, hides copy link, and keeps share on even when
     * enabled is false.
     */
    public final boolean isLocal;
    /**
     * Key passed to OfflineCache.stateOf to pick the download entry. It is also tested with h59.y0
     * to decide whether the download entry is active.
     */
    public final String downloadId;
    /**
     * Must be null for the hide entry to appear. It is captured by all three download-related
     * actions.
     */
    public final String filePath;
    public final ActionHandler4 actionHandler;
    public final t26 navController;
    /**
     * Each of the seven holders is only handed to an ActionLambda with its own byte tag. Those
     * actions are created only when their slot is empty and appear in no change check, so
     * different holders on a later pass keep the first action.
     */
    public final hx5 addToPlaylistState;
    public final hx5 addToAnotherPlaylistState;
    public final hx5 creditsState;
    public final hx5 playbackSpeedState;
    public final hx5 sleepTimerState;
    public final hx5 qualityState;
    public final hx5 nerdStatsState;

    /**
     * Stores every argument as given with no checks. onRemoveFromPlaylist, onGoToQueue and
     * filePath are null-tested later, so null is a valid value for them.
     */
    public TrackContextMenu2(boolean liked, boolean enabled, SongsModel song, Context context, r13 onDismiss,
            r13 onRemoveFromPlaylist, boolean fromPlayer, r13 onGoToQueue, boolean isLocal, String downloadId,
            String filePath, ActionHandler4 actionHandler, t26 navController, hx5 addToPlaylistState,
            hx5 addToAnotherPlaylistState, hx5 creditsState, hx5 playbackSpeedState, hx5 sleepTimerState,
            hx5 qualityState, hx5 nerdStatsState) {
        this.liked = liked;
        this.enabled = enabled;
        this.song = song;
        this.context = context;
        this.onDismiss = onDismiss;
        this.onRemoveFromPlaylist = onRemoveFromPlaylist;
        this.fromPlayer = fromPlayer;
        this.onGoToQueue = onGoToQueue;
        this.isLocal = isLocal;
        this.downloadId = downloadId;
        this.filePath = filePath;
        this.actionHandler = actionHandler;
        this.navController = navController;
        this.addToPlaylistState = addToPlaylistState;
        this.addToAnotherPlaylistState = addToAnotherPlaylistState;
        this.creditsState = creditsState;
        this.playbackSpeedState = playbackSpeedState;
        this.sleepTimerState = sleepTimerState;
        this.qualityState = qualityState;
        this.nerdStatsState = nerdStatsState;
    }

    @Override
    public final Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
        // The three arguments are cast without checks. A caller passing other types gets a
        // ClassCastException here, before anything is emitted.
        qx0 columnScope = (qx0) scopeArg;
        i21 composerArgument = (i21) composerArg;
        int changedFlags = (Integer) changedArg;
        // getClass on a null scope throws NullPointerException, so a missing scope fails here
        // rather than deeper in the tree.
        columnScope.getClass();
        // Example: changedFlags 16 gives 16 & 0x11 = 16, so shouldCompose is false and S decides
        // from forceFlag 0. Values 0 and 17 both give a result other than 16, so shouldCompose is
        // true.
        boolean shouldCompose = (changedFlags & 0x11) != 16;
        int forceFlag = changedFlags & 1;
        q23 composer = (q23) composerArgument;
        // When S returns false, nothing below is emitted and the else branch at the end calls V.
        if (composer.S(forceFlag, shouldCompose)) {
            hq5 baseModifier = hq5.a;
            // Scrollable root column
            kq5 rootModifier = hw9.Y(dk6.E(baseModifier), hw9.X(composer), true);
            mw columnArrangement = md1.d;
            ua0 horizontalAlignment = a02.C;
            // The same arrangement and alignment pair is reused for the inner text column at 122.
            px0 rootPolicy = nx0.a(columnArrangement, horizontalAlignment, composer, 0);
            // The key hash comes from composer.T before any child is opened. The header and text
            // column take their own hash the same way at their own start.
            int rootKeyHash = Long.hashCode(composer.T);
            mn6 rootLocals = composer.m();
            kq5 rootMaterialized = a53.E(composer, rootModifier);
            b21.f.getClass();
            // This open sequence is repeated for the header row and the text column: f0, then
            // either l with nodeFactory when S is set or o0 otherwise, then the setters.
            composer.f0();
            boolean inserting = composer.S;
            c14 nodeFactory = kl4.f0;
            if (inserting) {
                composer.l(nodeFactory);
            } else {
                composer.o0();
            }
            // The setters run in a fixed order: measure policy, locals, key hash, I, then
            // modifier. Nested nodes replace the key-hash step with v7.s but keep the same order.
            i11 setMeasurePolicy = a02.R;
            z03.L(composer, setMeasurePolicy, rootPolicy);
            i11 setLocals = a02.Q;
            z03.L(composer, setLocals, rootLocals);
            Integer rootKeyHashValue = rootKeyHash;
            i11 setKeyHash = a02.S;
            z03.L(composer, setKeyHash, rootKeyHashValue);
            z03.I(composer);
            i11 setModifier = a02.P;
            z03.L(composer, setModifier, rootMaterialized);
            // Header row: cover art, title and artist
            va0 verticalAlignment = a02.A;
            // Full width (fraction 1.0), padded 16 on the left, right and bottom and 0 on top, so
            // the header sits flush with the top of the scroll column.
            kq5 headerModifier = fe0.S(ab8.f(baseModifier, 1.0F), 16.0F, 0.0F, 16.0F, 16.0F);
            ep7 headerPolicy = dp7.a(md1.b, verticalAlignment, composer, 48);
            int headerKeyHash = Long.hashCode(composer.T);
            mn6 headerLocals = composer.m();
            kq5 headerMaterialized = a53.E(composer, headerModifier);
            composer.f0();
            if (composer.S) {
                composer.l(nodeFactory);
            } else {
                composer.o0();
            }
            z03.L(composer, setMeasurePolicy, headerPolicy);
            z03.L(composer, setLocals, headerLocals);
            v7.s(headerKeyHash, composer, setKeyHash, composer);
            z03.L(composer, setModifier, headerMaterialized);
            // The 48-unit cover is clipped with a shape of radius 4.
            kq5 coverModifier = x43.o(ab8.n(baseModifier, 48.0F), ro7.b(4.0F));
            SongsModel song = this.song;
            // The empty string is passed as the cover's description text.
            q53.a(song.getCoverUri(), "", coverModifier, null, e61.a, 0.0F, null, null, null, null, composer, 24624,
                    1000);
            // A 12-unit horizontal gap separates the cover from the text column.
            qk4.d(composer, ab8.r(baseModifier, 12.0F));
            px0 textPolicy = nx0.a(columnArrangement, horizontalAlignment, composer, 0);
            int textKeyHash = Long.hashCode(composer.T);
            mn6 textLocals = composer.m();
            kq5 textMaterialized = a53.E(composer, baseModifier);
            composer.f0();
            if (composer.S) {
                composer.l(nodeFactory);
            } else {
                composer.o0();
            }
            z03.L(composer, setMeasurePolicy, textPolicy);
            z03.L(composer, setLocals, textLocals);
            v7.s(textKeyHash, composer, setKeyHash, composer);
            z03.L(composer, setModifier, textMaterialized);
            // The title uses color xw0.a, size 16 and weight cy2.t.
            mg9.b(song.getTitle(), null, xw0.a, null, vi4.B(16), null, cy2.t, null, 0L, null, 0L, 2, false, 1, 0,
                    null, null, composer, 1597440, 24960, 241578);
            String singer = song.getSinger();
            long secondaryColor = xw0.b;
            // The singer uses size 14 in secondaryColor, which is read again for the sleep-timer
            // tint.
            mg9.b(singer, null, secondaryColor, null, vi4.B(14), null, null, null, 0L, null, 0L, 2, false, 1, 0,
                    null, null, composer, 24576, 24960, 241642);
            // The two closes end the text column and then the header row, in the reverse order
            // they were opened.
            composer.q(true);
            composer.q(true);
            // A 0.5-thick line separates the header from the entries, followed by an 8-unit
            // vertical gap.
            is9.j(null, 0.5F, nd1.f(4282269246L), composer, 48, 1);
            qk4.d(composer, ab8.h(baseModifier, 8.0F));
            boolean liked = this.liked;
            // A liked song shows no icon, the liked-songs title as its label and a53.z as trailing
            // content. An unliked song shows the add icon and the add-to-liked label with no
            // trailing content.
            bi3 likeIcon = liked ? null : ld5.z();
            String likeText = t7a.a0(composer,
                    liked ? R.string.collection_liked_songs_title
                    : R.string.aligned_curation_context_menu_item_add_to_liked_songs);
            o01 likeTrailing = liked ? a53.z : null;
            // The four checks are OR-ed without short-circuiting, so each one runs on every pass
            // whatever the earlier ones return.
            boolean likeChanged = composer.i(song) | composer.h(liked);
            Context context = this.context;
            boolean likeContextChanged = likeChanged | composer.i(context);
            r13 onDismiss = this.onDismiss;
            boolean likeDismissChanged = likeContextChanged | composer.g(onDismiss);
            // P reads the action stored for this position. A new one is built and stored with l0
            // only if an input changed or the slot still holds the h21.a sentinel; otherwise the
            // stored action is reused.
            Object likeAction = composer.P();
            og0 empty = h21.a;
            if (likeDismissChanged || likeAction == empty) {
                likeAction = new ComposeNamedObject(song, liked, context, onDismiss, (byte) 3);
                composer.l0(likeAction);
            }
            boolean enabled = this.enabled;
            ActionDialogs.menuItem(likeIcon, likeText, enabled, 0L, likeTrailing, (r13) likeAction, composer, 0, 8);
            bi3 playlistIcon = ki4.n();
            String addToPlaylistText = t7a.a0(composer, R.string.context_menu_add_to_playlist);
            // The check is only against the empty sentinel, so this action is built once and
            // survives every later pass.
            Object addToPlaylistAction = composer.P();
            if (addToPlaylistAction == empty) {
                addToPlaylistAction = new ActionLambda(this.addToPlaylistState, (byte) 10);
                composer.l0(addToPlaylistAction);
            }
            ActionDialogs.menuItem(playlistIcon, addToPlaylistText, enabled, 0L, null, (r13) addToPlaylistAction,
                    composer, 196608, 24);
            bi3 anotherPlaylistIcon = ki4.n();
            String addToAnotherPlaylistText = t7a.a0(composer, R.string.context_menu_add_to_another_playlist);
            Object addToAnotherPlaylistAction = composer.P();
            if (addToAnotherPlaylistAction == empty) {
                addToAnotherPlaylistAction = new ActionLambda(this.addToAnotherPlaylistState, (byte) 15);
                composer.l0(addToAnotherPlaylistAction);
            }
            ActionDialogs.menuItem(anotherPlaylistIcon, addToAnotherPlaylistText, enabled, 0L, null,
                    (r13) addToAnotherPlaylistAction, composer, 196608, 24);
            r13 onRemoveFromPlaylist = this.onRemoveFromPlaylist;
            // Both branches open a group with their own b0 key and close it with q(false),
            // including the empty branch. Keep that pairing when editing any of the conditional
            // blocks below.
            if (onRemoveFromPlaylist != null) {
                composer.b0(177091802);
                bi3 removeIcon = u43.x();
                String removeText = t7a.a0(composer, R.string.context_menu_remove_from_playlist);
                boolean removeChanged = composer.g(onDismiss) | composer.g(onRemoveFromPlaylist);
                Object removeAction = composer.P();
                if (removeChanged || removeAction == empty) {
                    // ActionLambda2 receives both onDismiss and the remove callback, and is
                    // rebuilt when either one changes.
                    removeAction = new ActionLambda2(onDismiss, onRemoveFromPlaylist, (byte) 10);
                    composer.l0(removeAction);
                }
                ActionDialogs.menuItem(removeIcon, removeText, enabled, 0L, null, (r13) removeAction, composer, 0,
                        24);
                composer.q(false);
            } else {
                composer.b0(177316676);
                composer.q(false);
            }
            boolean fromPlayer = this.fromPlayer;
            boolean isLocal = this.isLocal;
            if (!fromPlayer) {
                composer.b0(177362835);
                // The icon is built only while wj4.e is null. The result is stored back, so later
                // passes and other menus reuse the same instance.
                bi3 playNextIcon = wj4.e;
                if (playNextIcon == null) {
                    // Each path below is a separate list added to the builder with its own fill
                    // made from rw0.b; builder.b then produces the finished icon.
                    ai3 builder = new ai3("AutoMirrored.Filled.PlaylistPlay", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, true,
                            96);
                    h22 defaultFill = px9.a;
                    long black = rw0.b;
                    pf8 fill = new pf8(black);
                    ArrayList firstLine = new ArrayList<>(32);
                    firstLine.add(new hm6(3.0F, 10.0F));
                    firstLine.add(new nm6(11.0F));
                    firstLine.add(new tm6(2.0F));
                    firstLine.add(new nm6(-11.0F));
                    dm6 close = dm6.c;
                    firstLine.add(close);
                    ai3.a(builder, firstLine, 0, fill, null, 1.0F, 0, 2, 1.0F);
                    pf8 secondFill = new pf8(black);
                    ArrayList secondLine = new ArrayList<>(32);
                    secondLine.add(new hm6(3.0F, 6.0F));
                    secondLine.add(new nm6(11.0F));
                    secondLine.add(new tm6(2.0F));
                    secondLine.add(new nm6(-11.0F));
                    secondLine.add(close);
                    ai3.a(builder, secondLine, 0, secondFill, null, 1.0F, 0, 2, 1.0F);
                    pf8 thirdFill = new pf8(black);
                    ArrayList thirdLine = new ArrayList<>(32);
                    thirdLine.add(new hm6(3.0F, 14.0F));
                    thirdLine.add(new nm6(7.0F));
                    thirdLine.add(new tm6(2.0F));
                    thirdLine.add(new nm6(-7.0F));
                    thirdLine.add(close);
                    ai3.a(builder, thirdLine, 0, thirdFill, null, 1.0F, 0, 2, 1.0F);
                    pf8 arrowFill = new pf8(black);
                    ArrayList arrow = new ArrayList<>(32);
                    arrow.add(new hm6(16.0F, 13.0F));
                    arrow.add(new om6(0.0F, 8.0F));
                    arrow.add(new om6(6.0F, -4.0F));
                    arrow.add(close);
                    ai3.a(builder, arrow, 0, arrowFill, null, 1.0F, 0, 2, 1.0F);
                    playNextIcon = builder.b();
                    wj4.e = playNextIcon;
                }
                String playNextText = t7a.a0(composer, R.string.context_menu_play_next);
                // Example: if h59.y0 rejects the track id, the entry stays active only when o59.h0
                // matches the url against "catalog:". The same test is repeated for add to queue.
                boolean playNextEnabled = !h59.y0(song.getSpotifyTrackId())
                        || o59.h0(song.getUrl(), "catalog:", false);
                boolean playNextChanged = composer.i(context) | composer.i(song) | composer.g(onDismiss);
                Object playNextAction = composer.P();
                if (playNextChanged || playNextAction == empty) {
                    // ActionLambda3 is shared by play next (tag 5), add to queue (tag 6) and copy
                    // link (tag 4); only the byte tag differs between them.
                    playNextAction = new ActionLambda3(context, song, onDismiss, (byte) 5);
                    composer.l0(playNextAction);
                }
                ActionDialogs.menuItem(playNextIcon, playNextText, playNextEnabled, 0L, null, (r13) playNextAction,
                        composer, 0, 24);
                bi3 queueIcon = li4.t();
                String addToQueueText = t7a.a0(composer, R.string.context_menu_add_to_queue);
                boolean addToQueueEnabled = !h59.y0(song.getSpotifyTrackId())
                        || o59.h0(song.getUrl(), "catalog:", false);
                boolean addToQueueChanged = composer.i(context) | composer.i(song) | composer.g(onDismiss);
                Object addToQueueAction = composer.P();
                if (addToQueueChanged || addToQueueAction == empty) {
                    addToQueueAction = new ActionLambda3(context, song, onDismiss, (byte) 6);
                    composer.l0(addToQueueAction);
                }
                ActionDialogs.menuItem(queueIcon, addToQueueText, addToQueueEnabled, 0L, null,
                        (r13) addToQueueAction, composer, 0, 24);
                composer.q(false);
            } else {
                r13 onGoToQueue = this.onGoToQueue;
                if (onGoToQueue != null) {
                    composer.b0(177909210);
                    bi3 queueIcon = li4.t();
                    String goToQueueText = t7a.a0(composer, R.string.context_menu_go_to_queue);
                    // Go to queue is turned off for local tracks, but its action is still built
                    // and stored.
                    boolean goToQueueEnabled = !isLocal;
                    boolean goToQueueChanged = composer.g(onDismiss) | composer.g(onGoToQueue);
                    Object goToQueueAction = composer.P();
                    if (goToQueueChanged || goToQueueAction == empty) {
                        goToQueueAction = new ActionLambda2(onDismiss, onGoToQueue, (byte) 11);
                        composer.l0(goToQueueAction);
                    }
                    ActionDialogs.menuItem(queueIcon, goToQueueText, goToQueueEnabled, 0L, null,
                            (r13) goToQueueAction, composer, 0, 24);
                    composer.q(false);
                } else {
                    composer.b0(178134084);
                    composer.q(false);
                }
            }
            // Download entry depends on the current download state
            OfflineCache offlineCache = OfflineCache.INSTANCE;
            // stateOf is read on every pass, so the download entry follows the current cache state
            // without extra inputs.
            String downloadId = this.downloadId;
            CatalogIds downloadState = OfflineCache.stateOf(downloadId);
            boolean downloaded = yb4.m(downloadState, Downloaded.INSTANCE);
            String filePath = this.filePath;
            // Three cases follow. Downloaded shows undownload; null or DownloadFailed shows
            // download; any other state shows cancel.
            if (downloaded) {
                composer.b0(1391226431);
                String undownloadText = t7a.a0(composer, R.string.context_menu_undownload);
                // The trailing content wraps the current state in a ComposeLambda with tag 5. The
                // download and cancel branches use tags 4 and 6.
                o01 undownloadTrailing = v43.E(1513474586, new ComposeLambda(downloadState, (byte) 5), composer);
                boolean undownloadChanged = composer.g(filePath) | composer.g(downloadId) | composer.i(context)
                        | composer.g(onDismiss);
                Object undownloadAction = composer.P();
                if (undownloadChanged || undownloadAction == empty) {
                    // ActionTask captures filePath, downloadId, context and onDismiss; a change to
                    // any of them rebuilds it.
                    undownloadAction = new ActionTask(filePath, downloadId, context, onDismiss, (byte) 1);
                    composer.l0(undownloadAction);
                }
                // This entry has no icon. Cancel uses the same layout at 346.
                ActionDialogs.menuItem(null, undownloadText, false, 0L, undownloadTrailing, (r13) undownloadAction,
                        composer, 24582, 12);
                composer.q(false);
            } else if (downloadState == null || downloadState instanceof DownloadFailed) {
                composer.b0(1391277085);
                bi3 downloadIcon = z43.B();
                String downloadText = t7a.a0(composer, R.string.context_menu_download);
                // The download entry is inactive when h59.y0 holds for downloadId.
                boolean downloadEnabled = !h59.y0(downloadId);
                o01 downloadTrailing;
                // The nested b0/q pair gives the failed and the no-state cases separate groups,
                // even though only one of them emits anything.
                if (downloadState != null) {
                    composer.b0(1391283142);
                    downloadTrailing = v43.E(1881760140, new ComposeLambda(downloadState, (byte) 4), composer);
                    composer.q(false);
                } else {
                    composer.b0(180149951);
                    composer.q(false);
                    downloadTrailing = null;
                }
                boolean downloadChanged = composer.g(filePath) | composer.i(song) | composer.i(context)
                        | composer.g(onDismiss);
                Object downloadAction = composer.P();
                if (downloadChanged || downloadAction == empty) {
                    // Unlike the other two cases, this action captures the song rather than
                    // downloadId.
                    downloadAction = new ActionTask2(filePath, song, context, onDismiss, (byte) 1);
                    composer.l0(downloadAction);
                }
                ActionDialogs.menuItem(downloadIcon, downloadText, downloadEnabled, 0L, downloadTrailing,
                        (r13) downloadAction, composer, 0, 8);
                composer.q(false);
            } else {
                // Reached for any state that is neither Downloaded, DownloadFailed nor null.
                composer.b0(1391256197);
                String cancelText = t7a.a0(composer, R.string.download_cancel);
                o01 cancelTrailing = v43.E(658697041, new ComposeLambda(downloadState, (byte) 6), composer);
                boolean cancelChanged = composer.g(filePath) | composer.g(downloadId) | composer.g(onDismiss);
                Object cancelAction = composer.P();
                if (cancelChanged || cancelAction == empty) {
                    cancelAction = new ActionTask3(filePath, downloadId, onDismiss, (byte) 1);
                    composer.l0(cancelAction);
                }
                ActionDialogs.menuItem(null, cancelText, false, 0L, cancelTrailing, (r13) cancelAction, composer,
                        24582, 12);
                composer.q(false);
            }
            // Built the same lazy way as the play-next icon, and cached in sk4.d.
            bi3 radioIcon = sk4.d;
            if (radioIcon == null) {
                ai3 builder = new ai3("Outlined.Radio", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                h22 defaultFill = px9.a;
                long black = rw0.b;
                pf8 fill = new pf8(black);
                am6 path = eb6.g(20.0F, 6.0F, 8.3F, 6.0F);
                path.i(8.26F, -3.34F);
                path.h(15.88F, 1.0F);
                path.h(3.24F, 6.15F);
                path.d(2.51F, 6.43F, 2.0F, 7.17F, 2.0F, 8.0F);
                path.n(12.0F);
                path.e(0.0F, 1.1F, 0.89F, 2.0F, 2.0F, 2.0F);
                path.g(16.0F);
                path.e(1.11F, 0.0F, 2.0F, -0.9F, 2.0F, -2.0F);
                path.h(22.0F, 8.0F);
                path.e(0.0F, -1.11F, -0.89F, -2.0F, -2.0F, -2.0F);
                path.c();
                path.j(20.0F, 8.0F);
                path.n(3.0F);
                path.g(-2.0F);
                path.h(18.0F, 9.0F);
                path.g(-2.0F);
                path.n(2.0F);
                path.h(4.0F, 11.0F);
                path.h(4.0F, 8.0F);
                path.g(16.0F);
                path.c();
                path.j(4.0F, 20.0F);
                path.n(-7.0F);
                path.g(16.0F);
                path.n(7.0F);
                path.h(4.0F, 20.0F);
                path.c();
                ai3.a(builder, path.a, 0, fill, null, 1.0F, 0, 2, 1.0F);
                pf8 dotFill = new pf8(black);
                ArrayList dot = new ArrayList<>(32);
                dot.add(new hm6(8.0F, 16.48F));
                dot.add(new pm6(-2.5F, 0.0F));
                dot.add(new lm6(2.5F, 2.5F, 0.0F, true, true, 5.0F, 0.0F));
                dot.add(new lm6(2.5F, 2.5F, 0.0F, true, true, -5.0F, 0.0F));
                ai3.a(builder, dot, 0, dotFill, null, 1.0F, 0, 2, 1.0F);
                radioIcon = builder.b();
                sk4.d = radioIcon;
            }
            String radioText = t7a.a0(composer, R.string.context_menu_go_to_song_radio);
            boolean radioDismissChanged = composer.g(onDismiss);
            ActionHandler4 actionHandler = this.actionHandler;
            // The radio action captures five inputs, and any one of them changing rebuilds it.
            boolean radioSongChanged = radioDismissChanged | composer.i(actionHandler) | composer.i(song);
            t26 navController = this.navController;
            boolean radioChanged = radioSongChanged | composer.i(navController) | composer.i(context);
            Object radioAction = composer.P();
            if (radioChanged || radioAction == empty) {
                radioAction = new ActionLambda4(onDismiss, actionHandler, song, navController, context, (byte) 1);
                composer.l0(radioAction);
            }
            ActionDialogs.menuItem(radioIcon, radioText, enabled, 0L, null, (r13) radioAction, composer, 0, 24);
            bi3 albumIcon = q10.r();
            String albumText = t7a.a0(composer, R.string.context_menu_browse_album);
            // Example: a local track is always off. Otherwise a blank album name with a non-blank
            // album id still leaves the entry active, because either value is enough.
            boolean albumEnabled = !isLocal && (!h59.y0(song.getAlbum()) || !h59.y0(song.getAlbumId()));
            boolean albumChanged = composer.g(onDismiss) | composer.i(navController) | composer.i(song);
            Object albumAction = composer.P();
            if (albumChanged || albumAction == empty) {
                albumAction = new ActionLambda5(onDismiss, navController, song, (byte) 1);
                composer.l0(albumAction);
            }
            ActionDialogs.menuItem(albumIcon, albumText, albumEnabled, 0L, null, (r13) albumAction, composer, 0, 24);
            bi3 artistIcon = vi4.y();
            String artistText = t7a.a0(composer, R.string.context_menu_browse_artist);
            // Needs a non-local track and a singer that passes h59.y0.
            boolean artistEnabled = !isLocal && !h59.y0(song.getSinger());
            boolean artistChanged = composer.g(onDismiss) | composer.i(actionHandler) | composer.i(song)
                    | composer.i(navController);
            Object artistAction = composer.P();
            if (artistChanged || artistAction == empty) {
                artistAction = new ActionLambda6(onDismiss, actionHandler, song, navController, (byte) 1);
                composer.l0(artistAction);
            }
            ActionDialogs.menuItem(artistIcon, artistText, artistEnabled, 0L, null, (r13) artistAction, composer, 0,
                    24);
            bi3 creditsIcon = ld5.D();
            String creditsText = t7a.a0(composer, R.string.track_credits);
            Object creditsAction = composer.P();
            if (creditsAction == empty) {
                creditsAction = new ActionLambda(this.creditsState, (byte) 9);
                composer.l0(creditsAction);
            }
            ActionDialogs.menuItem(creditsIcon, creditsText, enabled, 0L, null, (r13) creditsAction, composer,
                    196608, 24);
            // Shown only for enabled songs without a local file path. The hidden flag is read from
            // HiddenSongs on every pass.
            if (enabled && filePath == null) {
                composer.b0(182110082);
                HiddenSongsStore hiddenSongsStore = HiddenSongs.store;
                boolean hidden = HiddenSongs.isHidden(song.getSpotifyTrackId());
                bi3 hideIcon = el4.s();
                // Shows the show-again label when the song is already hidden, and the hide label
                // otherwise.
                String hideText = t7a.a0(composer, hidden ? R.string.show_song_again : R.string.hide_song);
                boolean hideChanged = composer.h(hidden) | composer.i(context) | composer.i(song)
                        | composer.g(onDismiss);
                Object hideAction = composer.P();
                if (hideChanged || hideAction == empty) {
                    hideAction = new ComposeNamedObject(hidden, context, song, onDismiss, (byte) 4);
                    composer.l0(hideAction);
                }
                ActionDialogs.menuItem(hideIcon, hideText, false, 0L, null, (r13) hideAction, composer, 0, 28);
                composer.q(false);
            } else {
                composer.b0(182542532);
                composer.q(false);
            }
            // The same track URI keys both the taste and the ban lookups below, which rebuild when
            // it changes.
            String trackUri = eb6.k("spotify:track:", song.getSpotifyTrackId());
            boolean tasteProducerChanged = composer.h(enabled) | composer.g(trackUri);
            Object tasteProducer = composer.P();
            if (tasteProducerChanged || tasteProducer == empty) {
                // The producer captures enabled and trackUri and is rebuilt when either changes.
                // bi4.V uses it, keyed by trackUri, to fill tasteState.
                tasteProducer = new ValueAction2(enabled, trackUri, null);
                composer.l0(tasteProducer);
            }
            hx5 tasteState = bi4.V(null, trackUri, (v13) tasteProducer, composer, 6);
            bi3 tasteIcon = t43.z();
            Boolean excludedFromTaste = (Boolean) tasteState.getValue();
            Boolean trueValue = Boolean.TRUE;
            // Shows the include label only when the value is exactly TRUE. Both FALSE and null
            // show the exclude label.
            String tasteText = t7a.a0(composer,
                    yb4.m(excludedFromTaste, trueValue) ? R.string.include_taste : R.string.exclude_taste);
            // Stays inactive while the value is null, which covers the time before the producer
            // supplies one.
            boolean tasteEnabled = enabled && (Boolean) tasteState.getValue() != null;
            boolean tasteChanged = composer.g(tasteState) | composer.g(trackUri) | composer.g(onDismiss);
            Object tasteAction = composer.P();
            if (tasteChanged || tasteAction == empty) {
                tasteAction = new ActionLambda8(onDismiss, tasteState, trackUri, (byte) 2);
                composer.l0(tasteAction);
            }
            ActionDialogs.menuItem(tasteIcon, tasteText, tasteEnabled, 0L, null, (r13) tasteAction, composer, 0, 24);
            boolean banProducerChanged = composer.h(enabled) | composer.g(trackUri);
            Object banProducer = composer.P();
            if (banProducerChanged || banProducer == empty) {
                banProducer = new ValueAction3(enabled, trackUri, null);
                composer.l0(banProducer);
            }
            hx5 banState = bi4.V(null, trackUri, (v13) banProducer, composer, 6);
            bi3 banIcon = t43.z();
            kj6 artistBan = (kj6) banState.getValue();
            boolean banEnabled;
            int banTextRes;
            // A non-null pair picks unban when its second item is true. A null value falls back to
            // the ban label.
            if (artistBan != null) {
                boolean banned = (Boolean) artistBan.getSecond();
                banEnabled = true;
                if (banned) {
                    banTextRes = R.string.artist_unban;
                } else {
                    banTextRes = R.string.artist_ban;
                }
            } else {
                banEnabled = true;
                banTextRes = R.string.artist_ban;
            }
            String banText = t7a.a0(composer, banTextRes);
            // Whatever was set above, a null ban value turns the entry off, so only a loaded value
            // makes it active.
            if ((kj6) banState.getValue() == null) {
                banEnabled = false;
            }
            boolean banChanged = composer.g(banState) | composer.i(context) | composer.i(song)
                    | composer.g(onDismiss);
            Object banAction = composer.P();
            if (banChanged || banAction == empty) {
                banAction = new ActionLambda9(context, song, onDismiss, banState, (byte) 1);
                composer.l0(banAction);
            }
            ActionDialogs.menuItem(banIcon, banText, banEnabled, 0L, null, (r13) banAction, composer, 0, 24);
            // Only urls matching "episode:" through o59.h0 get the save entry. The same test gates
            // playback speed below.
            if (o59.h0(song.getUrl(), "episode:", false)) {
                composer.b0(184912668);
                // The URI is "spotify:episode:" followed by whatever h59.G0 returns for the url
                // and "episode:".
                String episodeUri = "spotify:episode:".concat(h59.G0(song.getUrl(), "episode:"));
                boolean savedProducerChanged = composer.g(episodeUri);
                Object savedProducer = composer.P();
                if (savedProducerChanged || savedProducer == empty) {
                    savedProducer = new ValueAction4(episodeUri, null);
                    composer.l0(savedProducer);
                }
                hx5 savedState = bi4.V(null, episodeUri, (v13) savedProducer, composer, 6);
                bi3 bookmarkIcon = ld5.B;
                // The bookmark icon is built once and cached in ld5.B, like the other two lazily
                // built icons.
                if (bookmarkIcon == null) {
                    ai3 builder = new ai3("Outlined.Bookmark", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                    h22 defaultFill = px9.a;
                    pf8 fill = new pf8(rw0.b);
                    am6 path = new am6();
                    path.j(17.0F, 3.0F);
                    path.f(7.0F);
                    path.e(-1.1F, 0.0F, -2.0F, 0.9F, -2.0F, 2.0F);
                    path.n(16.0F);
                    path.i(7.0F, -3.0F);
                    path.i(7.0F, 3.0F);
                    path.m(5.0F);
                    path.e(0.0F, -1.1F, -0.9F, -2.0F, -2.0F, -2.0F);
                    path.c();
                    ai3.a(builder, path.a, 0, fill, null, 1.0F, 0, 2, 1.0F);
                    bookmarkIcon = builder.b();
                    ld5.B = bookmarkIcon;
                }
                String saveText = t7a.a0(composer,
                        yb4.m((Boolean) savedState.getValue(), trueValue) ? R.string.episode_unsave
                        : R.string.episode_save);
                // Stays inactive until savedState holds a value. TRUE shows the unsave label;
                // FALSE shows save.
                boolean saveEnabled = (Boolean) savedState.getValue() != null;
                boolean saveChanged = composer.g(savedState) | composer.g(episodeUri) | composer.g(onDismiss);
                Object saveAction = composer.P();
                if (saveChanged || saveAction == empty) {
                    saveAction = new ActionLambda8(onDismiss, savedState, episodeUri, (byte) 3);
                    composer.l0(saveAction);
                }
                ActionDialogs.menuItem(bookmarkIcon, saveText, saveEnabled, 0L, null, (r13) saveAction, composer, 0,
                        24);
                composer.q(false);
            } else {
                composer.b0(185781412);
                composer.q(false);
            }
            // Requires both being opened from the player and an episode url.
            if (fromPlayer && o59.h0(song.getUrl(), "episode:", false)) {
                composer.b0(185848713);
                bi3 speedIcon = uh4.x();
                String speedText = t7a.a0(composer, R.string.playback_speed);
                Object speedAction = composer.P();
                if (speedAction == empty) {
                    speedAction = new ActionLambda(this.playbackSpeedState, (byte) 11);
                    composer.l0(speedAction);
                }
                ActionDialogs.menuItem(speedIcon, speedText, false, 0L, null, (r13) speedAction, composer, 196608,
                        28);
                composer.q(false);
            } else {
                composer.b0(185966916);
                composer.q(false);
            }
            // The availability flag is read from PlaybackFlow on each pass.
            if (fromPlayer && (Boolean) PlaybackFlow.equalizerAvailable.getValue()) {
                composer.b0(186155427);
                bi3 equalizerIcon = ld5.C();
                String equalizerText = t7a.a0(composer, R.string.equalizer_title);
                boolean equalizerChanged = composer.g(onDismiss) | composer.i(navController);
                Object equalizerAction = composer.P();
                if (equalizerChanged || equalizerAction == empty) {
                    equalizerAction = new EqualizerLambda(onDismiss, navController, (byte) 3);
                    composer.l0(equalizerAction);
                }
                ActionDialogs.menuItem(equalizerIcon, equalizerText, false, 0L, null, (r13) equalizerAction,
                        composer, 0, 28);
                composer.q(false);
            } else {
                composer.b0(186402404);
                composer.t();
            }
            bi3 shareIcon = gi4.O();
            String shareText = t7a.a0(composer, R.string.context_menu_share);
            // Example: enabled false with isLocal true still leaves share active.
            boolean shareEnabled = enabled || isLocal;
            boolean shareChanged = composer.h(isLocal) | composer.i(context) | composer.i(song)
                    | composer.g(onDismiss);
            Object shareAction = composer.P();
            if (shareChanged || shareAction == empty) {
                shareAction = new ComposeNamedObject(isLocal, context, song, onDismiss, (byte) 5);
                composer.l0(shareAction);
            }
            ActionDialogs.menuItem(shareIcon, shareText, shareEnabled, 0L, null, (r13) shareAction, composer, 0, 24);
            // Copy link needs an enabled, non-local song.
            if (enabled && !isLocal) {
                composer.b0(1391502680);
                bi3 linkIcon = is9.G();
                String copyLinkText = t7a.a0(composer, R.string.copy_link);
                boolean copyLinkChanged = composer.i(context) | composer.i(song) | composer.g(onDismiss);
                Object copyLinkAction = composer.P();
                if (copyLinkChanged || copyLinkAction == empty) {
                    copyLinkAction = new ActionLambda3(context, song, onDismiss, (byte) 4);
                    composer.l0(copyLinkAction);
                }
                ActionDialogs.menuItem(linkIcon, copyLinkText, false, 0L, null, (r13) copyLinkAction, composer, 0,
                        28);
                composer.t();
            } else {
                composer.b0(187088868);
                composer.t();
            }
            // Entries shown only when opened from the player
            if (fromPlayer) {
                composer.b0(187140948);
                GlobalPlayback playback = GlobalPlayback.INSTANCE;
                // The timer counts as active when GlobalPlayback.sleepTimer holds any non-null
                // value.
                boolean sleepTimerActive = GlobalPlayback.sleepTimer.getValue() != null;
                bi3 sleepTimerIcon = mw0.y();
                String sleepTimerText = t7a.a0(composer, R.string.context_menu_sleep_timer);
                // An active timer tints the entry with xw0.a(); otherwise it uses the singer's
                // secondaryColor.
                long sleepTimerColor = sleepTimerActive ? xw0.a() : secondaryColor;
                Object sleepTimerAction = composer.P();
                if (sleepTimerAction == empty) {
                    sleepTimerAction = new ActionLambda(this.sleepTimerState, (byte) 12);
                    composer.l0(sleepTimerAction);
                }
                ActionDialogs.menuItem(sleepTimerIcon, sleepTimerText, false, sleepTimerColor, null,
                        (r13) sleepTimerAction, composer, 196608, 20);
                // The quality entry is left out whenever Flags.isSet() returns true.
                if (!Flags.isSet()) {
                    composer.b0(187607126);
                    bi3 qualityIcon = ld5.C();
                    String qualityText = t7a.a0(composer, R.string.quality_sheet_title);
                    Object qualityAction = composer.P();
                    if (qualityAction == empty) {
                        qualityAction = new ActionLambda(this.qualityState, (byte) 13);
                        composer.l0(qualityAction);
                    }
                    ActionDialogs.menuItem(qualityIcon, qualityText, false, 0L, null, (r13) qualityAction, composer,
                            196608, 28);
                    composer.t();
                } else {
                    composer.b0(187743588);
                    composer.t();
                }
                bi3 nerdIcon = kd1.n0();
                String nerdText = t7a.a0(composer, R.string.nerd_title);
                Object nerdAction = composer.P();
                if (nerdAction == empty) {
                    nerdAction = new ActionLambda(this.nerdStatsState, (byte) 14);
                    composer.l0(nerdAction);
                }
                ActionDialogs.menuItem(nerdIcon, nerdText, false, 0L, null, (r13) nerdAction, composer, 196608, 28);
                composer.t();
            } else {
                composer.b0(187863620);
                composer.t();
            }
            // UrlOpener.show is only called for enabled songs. It receives a track URI built the
            // same way as trackUri, plus the title, singer and onDismiss.
            if (enabled) {
                composer.b0(1391538481);
                UrlOpener.show(Surface.TRACK_MENU, eb6.k("spotify:track:", song.getSpotifyTrackId()),
                        song.getTitle(), song.getSinger(), onDismiss, composer, 6, 0);
                composer.t();
            } else {
                composer.b0(188191972);
                composer.t();
            }
            // A 12-unit gap ends the list, and s then closes the root column opened at the top.
            qk4.d(composer, ab8.h(baseModifier, 12.0F));
            composer.s();
        } else {
            // V is called in place of the whole tree when S decided no composition is needed.
            composer.V();
        }
        return cu9.a;
    }
}
