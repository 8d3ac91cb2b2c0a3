/*
 * Runs one of many small UI callbacks, chosen by a kind byte fixed at construction, using up to
 * four untyped arguments stored with it. The constructors differ only in which parameter goes into
 * which argument field, so each call site can pass values in its own order. When invoked, the
 * selected branch casts the arguments to the types it expects. It then tracks analytics, dismisses
 * menus, starts or routes playback, toggles downloads, applies sort choices, saves settings, or
 * copies an AutoMix diagnostics report to the clipboard. Every branch returns Unit except kind 27,
 * which returns a new DismissState.
 */
package unnamed;

import kotlin.text.StringsKt;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Parcel;
import android.text.Annotation;
import android.text.SpannableString;
import android.util.Base64;
import android.widget.Toast;

import app.galnezo.extensions.Block;
import app.galnezo.extensions.Setting;
import app.galnezo.extensions.Surface;
import app.galnezo.extensions.Target;
import app.revera.R;

import com.music.spotui.data.entity.ContextPageModel;
import com.music.spotui.data.entity.SongsModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class SwitchedAction implements Function0 {
    /**
     * Selects the branch run by invoke. Values 0 to 27 have their own case, and any other value,
     * including negative bytes, falls to the default menu branch.
     */
    public final byte $kind$0;
    /**
     * The meaning and type of the four argument fields change with the kind. invoke casts them
     * without checks, so a mismatched kind and argument set fails with ClassCastException only
     * when invoked, not when built.
     */
    public final Object arg$1;
    public final Object arg$2;
    public final Object arg$3;
    public final Object arg$4;

    /**
     * The Function0 in second position is stored in arg$4. Overloads are chosen by the static
     * types at the call site, so typing that parameter as Function0 is what sets this constructor
     * apart from the all-Object one.
     */
    public SwitchedAction(Object arg1, Function0 arg4, Object arg2, Object arg3, byte kind) {
        this.$kind$0 = kind;
        this.arg$1 = arg1;
        this.arg$4 = arg4;
        this.arg$2 = arg2;
        this.arg$3 = arg3;
    }

    /**
     * Each parameter goes into the field with the same number.
     */
    public SwitchedAction(Object arg1, Object arg2, Object arg3, Object arg4, byte kind) {
        this.$kind$0 = kind;
        this.arg$1 = arg1;
        this.arg$2 = arg2;
        this.arg$3 = arg3;
        this.arg$4 = arg4;
    }

    // The flag only selects this argument order.
    public SwitchedAction(Object arg1, Object arg3, Object arg2, Object arg4, byte kind, boolean reordered) {
        // Compared with the plain constructor, the second and third parameters are swapped: the
        // second lands in arg$3 and the third in arg$2.
        this.$kind$0 = kind;
        this.arg$1 = arg1;
        this.arg$3 = arg3;
        this.arg$2 = arg2;
        this.arg$4 = arg4;
    }

    /**
     * The String in second position becomes arg$1, and the first parameter becomes arg$2.
     */
    public SwitchedAction(Object arg2, String arg1, Object arg3, Object arg4, byte kind) {
        this.$kind$0 = kind;
        this.arg$2 = arg2;
        this.arg$1 = arg1;
        this.arg$3 = arg3;
        this.arg$4 = arg4;
    }

    /**
     * The fourth parameter becomes arg$2, while the second and third move to arg$3 and arg$4.
     */
    public SwitchedAction(String arg1, Object arg3, Object arg4, String arg2, byte kind) {
        this.$kind$0 = kind;
        this.arg$1 = arg1;
        this.arg$3 = arg3;
        this.arg$4 = arg4;
        this.arg$2 = arg2;
    }

    /**
     * The leading Function0 is stored as arg$4, and the remaining parameters fill arg$1 to arg$3
     * in order.
     */
    public SwitchedAction(Function0 arg4, Object arg1, Object arg2, Object arg3, byte kind) {
        this.$kind$0 = kind;
        this.arg$4 = arg4;
        this.arg$1 = arg1;
        this.arg$2 = arg2;
        this.arg$3 = arg3;
    }

    /**
     * Copies the fields into locals once, then dispatches on the kind byte. Where a branch also
     * dismisses a menu or resets state, the position of that call decides whether the UI still
     * closes if a later step throws.
     */
    @Override
    public final Object invoke() {
        String empty = "";
        Unit unit = Unit.INSTANCE;
        byte variant = this.$kind$0;
        Object arg4 = this.arg$4;
        Object arg3 = this.arg$3;
        Object arg2 = this.arg$2;
        Object arg1 = this.arg$1;
        switch (variant) {
            // A missing page model, or a null owner name or cover URI on it, is sent as an empty
            // string, so neither value reaches the tracked profile as null. Dismissal runs only
            // after tracking.
            case 0:
                String subject = (String) arg1;
                String subtitle = (String) arg2;
                ContextPageModel contextPageModel = (ContextPageModel) arg3;
                Function0 onDismiss = (Function0) arg4;
                String ownerName;
                String coverUri;
                Analytics.INSTANCE.track(new TrackOfProfile(subject, subtitle, (contextPageModel == null || (ownerName = contextPageModel.getOwnerName()) == null) ? "" : ownerName, (contextPageModel == null || (coverUri = contextPageModel.getCoverUri()) == null) ? empty : coverUri));
                onDismiss.invoke();
                return unit;
            // The menu is dismissed before playback is launched. The completion callback passed to
            // the launcher reuses the same context and item reference.
            case 1:
                ItemRef itemRef = (ItemRef) arg1;
                Function0 onDismiss2 = (Function0) arg4;
                Context context = (Context) arg2;
                SongsModel songsModel = (SongsModel) arg3;
                onDismiss2.invoke();
                PlaybackLauncher.launch(context, itemRef.id, songsModel.getSpotifyTrackId(), new SwitchedCallback(context, itemRef, (byte) 1));
                return unit;
            // Hands the stored callback, scope and state to the runner and does nothing else
            // itself.
            case 2:
                ((FlowRunner) arg1).run((Function0) arg4, (FlowScope) arg2, (FlowState) arg3);
                return unit;
            // The artist name is joined onto an artist URI prefix before tracking, and dismissal
            // follows the tracking call.
            case 3:
                String artistName = (String) arg1;
                String searchQuery = (String) arg2;
                String coverUri2 = (String) arg3;
                Function0 onDismiss3 = (Function0) arg4;
                Analytics.INSTANCE.track(new TrackOfProfile(4, HashUtils.concat("spotify:artist:", artistName), searchQuery, coverUri2));
                onDismiss3.invoke();
                return unit;
            case 4:
                AnimState animState = (AnimState) arg1;
                CoroutineScope scope = (CoroutineScope) arg2;
                Emitter result = (Emitter) arg3;
                Function0 onDismiss4 = (Function0) arg4;
                // If the panel is expanded and still transitioning, two coroutines start side by
                // side and the dismiss callback is not used. Otherwise the loader runs, and
                // dismissal waits for its completion handler, which fires once that job ends,
                // whether normally, by failure or by cancellation.
                if (animState.getState() == PanelState.Expanded && animState.isTransitioning()) {
                    BuildersKt.launch(scope, null, null, new ExpandedWatcher(animState, null), 3);
                    BuildersKt.launch(scope, null, null, new PredictiveBackReset(result, null), 3);
                } else {
                    BuildersKt.launch(scope, null, null, new ExpandedLoader(animState, null), 3).invokeOnCompletion(new ExpandedCallback(animState, onDismiss4, (byte) 1));
                }
                return unit;
            // The selection menu is closed first by writing false into its state.
            case 5:
                ValueAction sortSelected = (ValueAction) arg1;
                SongSortOrder option = (SongSortOrder) arg2;
                Selection sort = (Selection) arg3;
                ((MutableState2) arg4).setValue(false);
                // Picking the option already active flips only the direction. With that order
                // active and descending false, the result keeps the order with descending true,
                // and picking it again flips it back. Any other option starts a new Selection for
                // that option.
                if (option == sort.order) {
                    sort = Selection.copy(sort, !sort.descending);
                } else {
                    sort = new Selection(option, 2);
                }
                sortSelected.invoke(sort);
                return unit;
            // The play callback runs for every song. The region availability toast is launched
            // only when the song reports it is not playable, and it does not undo the callback.
            case 6:
                Function0 onPlay = (Function0) arg4;
                SongsModel song = (SongsModel) arg1;
                CoroutineScope scope2 = (CoroutineScope) arg2;
                Context context2 = (Context) arg3;
                onPlay.invoke();
                if (!song.getPlayable()) {
                    BuildersKt.launch(scope2, null, null, new RegionAvailabilityToast(song, context2, null), 3);
                }
                return unit;
            // Here arg$2 holds the song and arg$3 the page model, so callers must build this kind
            // in that order.
            case 7:
                PlaylistViewModel vm = (PlaylistViewModel) arg1;
                ContextPageModel track = (ContextPageModel) arg3;
                SongsModel song2 = (SongsModel) arg2;
                Selection sort2 = (Selection) arg4;
                vm.playContext(track, song2, sort2);
                return unit;
            // A downloaded item is removed and a short toast (duration 0 is Toast.LENGTH_SHORT)
            // confirms it. Not-downloaded or failed items start again by id. Every other state
            // goes through downloadTrack with the full song model.
            case 8:
                DownloadState state = (DownloadState) arg2;
                String itemId = (String) arg1;
                Context context3 = (Context) arg3;
                SongsModel song3 = (SongsModel) arg4;
                if (Intrinsics.areEqual(state, Downloaded.INSTANCE)) {
                    DownloadManager.removeDownload(itemId);
                    Toast.makeText(context3, context3.getString(R.string.toast_undownload), 0).show();
                } else if (Intrinsics.areEqual(state, NotDownloaded.INSTANCE) || state instanceof DownloadFailed) {
                    DownloadManager.startDownload(itemId);
                } else {
                    DownloadManager.INSTANCE.downloadTrack(song3);
                }
                return unit;
            // A card without a target does nothing. With a target, the open URL is handled first
            // and the action second, and both run when both are present.
            case 9:
                String parentId = (String) arg1;
                Block.Card block = (Block.Card) arg3;
                Surface src = (Surface) arg4;
                String categoryId = (String) arg2;
                Target target = block.getTarget();
                if (target != null) {
                    String url = target.getOpen();
                    if (url != null) {
                        UrlOpener.open(url);
                    }
                    String action = target.getAction();
                    if (action != null) {
                        AppState.handleAction(parentId, src, action, categoryId);
                    }
                }
                return unit;
            // Same flow as the card branch, applied to an image block's target.
            case 10:
                String parentId2 = (String) arg1;
                Block.Image block2 = (Block.Image) arg3;
                Surface src2 = (Surface) arg4;
                String categoryId2 = (String) arg2;
                Target target2 = block2.getTarget();
                if (target2 != null) {
                    String url2 = target2.getOpen();
                    if (url2 != null) {
                        UrlOpener.open(url2);
                    }
                    String action2 = target2.getAction();
                    if (action2 != null) {
                        AppState.handleAction(parentId2, src2, action2, categoryId2);
                    }
                }
                return unit;
            // Buttons skip the target step: their action goes straight to the handler, with the
            // surface taken from arg$3.
            case 11:
                String parentId3 = (String) arg1;
                Surface src3 = (Surface) arg3;
                Block.Button block3 = (Block.Button) arg4;
                String categoryId3 = (String) arg2;
                AppState appState = AppState.INSTANCE;
                AppState.handleAction(parentId3, src3, block3.getAction(), categoryId3);
                return unit;
            // Menu entries follow the button path, again with the surface from arg$3 and the
            // entry's own action.
            case 12:
                String parentId4 = (String) arg1;
                Surface src4 = (Surface) arg3;
                Block.MenuEntry entry = (Block.MenuEntry) arg4;
                String categoryId4 = (String) arg2;
                AppState appState2 = AppState.INSTANCE;
                AppState.handleAction(parentId4, src4, entry.getAction(), categoryId4);
                return unit;
            // The surface is fixed to the player instead of coming from the arguments. The
            // button's menu state is cleared to false before the action is handled.
            case 13:
                String parentId5 = (String) arg1;
                Block.Button block4 = (Block.Button) arg3;
                String categoryId5 = (String) arg2;
                ((MutableState2) arg4).setValue(false);
                AppState appState3 = AppState.INSTANCE;
                AppState.handleAction(parentId5, Surface.PLAYER, block4.getAction(), categoryId5);
                return unit;
            case 14:
                Function0 onDismiss5 = (Function0) arg4;
                ValueAction sortSelected2 = (ValueAction) arg1;
                SongSortOrder option2 = (SongSortOrder) arg2;
                Selection sort3 = (Selection) arg3;
                onDismiss5.invoke();
                if (option2 == sort3.order) {
                    sort3 = Selection.copy(sort3, !sort3.descending);
                } else {
                    sort3 = new Selection(option2, 2);
                }
                sortSelected2.invoke(sort3);
                return unit;
            // The shown value is updated in UI state before it is persisted for the given category
            // and setting.
            case 15:
                String desiredValue = (String) arg1;
                String categoryId6 = (String) arg2;
                Setting setting = (Setting) arg3;
                ((MutableState2) arg4).setValue(desiredValue);
                SettingsStore.saveSetting(categoryId6, setting, desiredValue);
                return unit;
            // Float.equals compares values, so asking again for a range of 0.2 to 0.8 leaves the
            // state untouched. Moving either end, say the minimum to 0.3, stores the new initial
            // and target values, replaces the animatable with a fresh range coroutine and raises
            // the scope flag. Float.equals also treats NaN as equal to itself and 0.0 as different
            // from -0.0.
            case 16:
                Float desiredMin = (Float) arg1;
                FloatRangeState state2 = (FloatRangeState) arg2;
                Float desiredMax = (Float) arg3;
                RangeChangeHandler onChange = (RangeChangeHandler) arg4;
                if (!desiredMin.equals(state2.initialValue) || !desiredMax.equals(state2.targetValue)) {
                    state2.initialValue = desiredMin;
                    state2.targetValue = desiredMax;
                    state2.animatable = new RangeCoroutine(onChange, TypeConverters.FLOAT, desiredMin, desiredMax, null);
                    state2.scope.state.setValue(true);
                    state2.isAnimating = false;
                    state2.isEnabled = true;
                }
                return unit;
            case 17:
                String itemId2 = (String) arg1;
                String itemTitle = (String) arg2;
                String itemArtist = (String) arg3;
                ((MutableState2) arg4).setValue(false);
                // The link is built from the current item's URI when it splits on colons into
                // exactly three parts and the first is the spotify scheme. For example,
                // spotify:album:abc gives a link whose path is album/abc. Any other shape falls
                // back to the current track id, and a blank id leaves no link, so nothing is
                // tracked.
                String url3 = null;
                List<String> parts = StringsKt.split(((LinkState) PlaybackController.currentItemFlow.getValue()).uri, new char[]{':'}, false, 0);
                if (parts.size() == 3 && Intrinsics.areEqual(parts.get(0), "spotify")) {
                    url3 = "https://open.spotify.com/" + parts.get(1) + "/" + parts.get(2);
                } else {
                    String trackId = PlaybackController.currentTrackId;
                    String blankAsNull = StringsKt.isBlank(trackId) ? null : trackId;
                    if (blankAsNull != null) {
                        url3 = "https://open.spotify.com/track/".concat(blankAsNull);
                    }
                }
                if (url3 != null) {
                    // The link path is turned back into a colon URI, so album/abc is tracked as
                    // spotify:album:abc, together with the id, title and artist arguments.
                    Analytics.INSTANCE.track(new TrackOfProfile("spotify:" + StringsKt.removePrefix(url3, "https://open.spotify.com/").replace('/', ':'), itemId2, itemTitle, itemArtist));
                }
                return unit;
            // Wraps the navigator in a LikeAction of kind 12 and passes it, with the handler, id
            // string and scope, to launchAction.
            case 18:
                SpacerDivider.launchAction((ActionHandler4) arg2, (String) arg1, (CoroutineScope) arg3, new LikeAction((Navigator) arg4, (byte) 12));
                return unit;
            // The share loader receives the dismiss callback, so dismissal is left to that
            // coroutine rather than done here.
            case 19:
                CoroutineScope scope3 = (CoroutineScope) arg1;
                Function0 onDismiss6 = (Function0) arg4;
                ShareRequest request = (ShareRequest) arg2;
                BuildersKt.launch(scope3, null, null, new ShareLoader(onDismiss6, request, (ShareOptions) arg3, null), 3);
                return unit;
            // The page model, context and dismiss callback go to a coroutine in the given scope,
            // and nothing else runs synchronously.
            case 20:
                Function0 onDismiss7 = (Function0) arg4;
                BuildersKt.launch((CoroutineScope) arg1, null, null, new BlendLinkFetcher((ContextPageModel) arg3, (Context) arg2, onDismiss7, null), 3);
                return unit;
            // Username and password are trimmed of surrounding whitespace before being passed on,
            // while the captcha value is passed unchanged.
            case 21:
                TriFunction onDone2 = (TriFunction) arg1;
                MutableState2 usernameState = (MutableState2) arg2;
                MutableState2 passwordState = (MutableState2) arg3;
                MutableState2 captchaState = (MutableState2) arg4;
                onDone2.invoke(StringsKt.trim((String) usernameState.getValue()).toString(), StringsKt.trim((String) passwordState.getValue()).toString(), (Snapshot3) captchaState.getValue());
                return unit;
            case 22:
                ContentLink link = (ContentLink) arg1;
                Navigator nav = (Navigator) arg2;
                PlayerControls player = (PlayerControls) arg3;
                Context ctx = (Context) arg4;
                String kind = link.type;
                String id = link.id;
                String parentId6 = link.parent;
                // A switch on a String compares with equals, so only these five exact kinds act,
                // and any other kind ends with no effect.
                switch (kind) {
                    // A parent equal to the artist id is dropped, and a missing parent becomes an
                    // empty string, so the artist URI always gets a non-null parent.
                    case "artist":
                        if (Intrinsics.areEqual(parentId6, id)) {
                            parentId6 = null;
                        }
                        if (parentId6 == null) {
                            parentId6 = "";
                        }
                        Navigator.navigate(nav, SpotifyUiUtils.artistUri(id, parentId6));
                        break;
                    case "show":
                        Navigator.navigate(nav, SpotifyUiUtils.showUri(parentId6, id));
                        break;
                    // A link that cannot become a song model is ignored. Otherwise the song is
                    // prepared, played as a one-item queue, and passed to startPlayback with its
                    // cover, title, singer, id and album.
                    case "song":
                        SongsModel songItem = ListUtils4.toSongsModel(link);
                        if (songItem != null) {
                            player.prepareTrack(songItem);
                            PlaybackController.playTrack$default(PlaybackController.INSTANCE, songItem.getUrl(), ctx, null, null, null, CollectionUtils.singletonList(songItem), false, true, 348);
                            player.startPlayback(songItem.getCoverUri(), songItem.getTitle(), songItem.getSinger(), true, songItem.getId(), 0, songItem.getAlbum());
                        }
                        break;
                    // The album id comes from the link's childId, the link id is the first
                    // argument, and the parent rule matches the artist case.
                    case "album":
                        String albumId = link.childId;
                        if (Intrinsics.areEqual(parentId6, id)) {
                            parentId6 = null;
                        }
                        if (parentId6 == null) {
                            parentId6 = "";
                        }
                        Navigator.navigate(nav, SpotifyUiUtils.albumUri(id, albumId, parentId6));
                        break;
                    case "playlist":
                        Navigator.navigate(nav, SpotifyUiUtils.playlistUri(parentId6, id));
                        break;
                    default:
                        break;
                }
                return unit;
            // The played callback runs first, followed by the same prepare, single-item play and
            // startPlayback sequence used for song links.
            case 23:
                Function0 onPlayed = (Function0) arg4;
                PlayerControls controls = (PlayerControls) arg1;
                SongsModel song4 = (SongsModel) arg2;
                Context ctx2 = (Context) arg3;
                onPlayed.invoke();
                controls.prepareTrack(song4);
                PlaybackController.playTrack$default(PlaybackController.INSTANCE, song4.getUrl(), ctx2, null, null, null, CollectionUtils.singletonList(song4), false, true, 348);
                controls.startPlayback(song4.getCoverUri(), song4.getTitle(), song4.getSinger(), true, song4.getId(), 0, song4.getAlbum());
                return unit;
            // Builds a plain-text AutoMix report and copies it to the clipboard, adding style
            // annotations when the parsed text has spans.
            case 24:
                Context ctx3 = (Context) arg1;
                List<String> analysisLines = (List) arg2;
                ThemeProvider theme = (ThemeProvider) arg3;
                PageStateHolder planHolder = (PageStateHolder) arg4;
                // A status string resource is looked up only when a resource id is available.
                // Without one the reason stays empty, and the Reason line is left out below.
                Number resId = BaseRecord.asResId(ValueHolder3.statusResId());
                String string = resId != null ? ctx3.getResources().getString(resId.intValue()) : null;
                String statusReason = string == null ? empty : string;
                TransitionPlan plan = (TransitionPlan) planHolder.getValue();
                String planText = "no transition planned";
                // With a plan, the line gives the status word, the curve, then the A and B windows
                // in milliseconds, with appendRange given the separator, the A end and the text
                // before B. Without a plan, the fixed no-plan message is used.
                if (plan != null) {
                    String status = plan.running ? "running" : "planned";
                    TransitionCurve curve = plan.curve;
                    long aStart = plan.aStart;
                    long aEnd = plan.aEnd;
                    long bStart = plan.bStart;
                    long bEnd = plan.bEnd;
                    StringBuilder planBuilder = new StringBuilder(status);
                    planBuilder.append(" ");
                    planBuilder.append(curve);
                    planBuilder.append(", A ");
                    planBuilder.append(aStart);
                    HashUtils.appendRange(planBuilder, "-", aEnd, " ms, B ");
                    planText = planBuilder.append(bStart).append("-").append(bEnd).append(" ms").toString();
                }
                // At most 20 log lines are considered, as chosen by take.
                Iterable<String> recent = ListUtils3.take(20, analysisLines);
                Regex pattern = AnalysisLogPatterns.analysisPattern;
                ArrayList recentSummaries = new ArrayList();
                Iterator<String> it = recent.iterator();
                while (it.hasNext()) {
                    String entry2 = it.next();
                    Regex regex = AnalysisLogPatterns.analysisPattern;
                    MatchResult match = regex.matchEntire(entry2);
                    // Each line maps to one summary. A full regex match yields a detailed analysis
                    // line built from groups one to five. Failing that, the exact texts and
                    // prefixes are tried in order and the first hit wins. Lines matching none give
                    // null and are dropped, so the report can list fewer events than were read.
                    String summary = match != null ? "Track analysis completed: " + ((MatchGroupList) ((MatchResultImpl) match).getGroups()).get(1) + " BPM, " + ((MatchGroupList) ((MatchResultImpl) match).getGroups()).get(2) + " bars, decode " + ((MatchGroupList) ((MatchResultImpl) match).getGroups()).get(3) + " ms, analysis " + ((MatchGroupList) ((MatchResultImpl) match).getGroups()).get(4) + " ms on " + ((MatchGroupList) ((MatchResultImpl) match).getGroups()).get(5) + " threads" : Intrinsics.areEqual(entry2, "AutoMix on") ? "AutoMix enabled" : Intrinsics.areEqual(entry2, "AutoMix off") ? "AutoMix disabled" : Intrinsics.areEqual(entry2, "no transition fits the current constraints") ? "No transition fits the current constraints" : StringsKt.startsWith(entry2, "analysed ", false) ? "Track analysis completed" : StringsKt.startsWith(entry2, "analysis deferred for ", false) ? "Track analysis unavailable" : StringsKt.startsWith(entry2, "analysis given up for ", false) ? "Track analysis unavailable" : StringsKt.startsWith(entry2, "plan ", false) ? "Transition plan updated" : StringsKt.startsWith(entry2, "provisional plan ", false) ? "Provisional transition plan updated" : (StringsKt.startsWith(entry2, "skip:", false) || StringsKt.startsWith(entry2, "skip moved:", false)) ? "Next transition updated" : StringsKt.startsWith(entry2, "deck preparing ", false) ? "Incoming deck preparing" : StringsKt.startsWith(entry2, "deck ready on ", false) ? "Incoming deck ready" : StringsKt.startsWith(entry2, "run-up started", false) ? "Transition run-up started" : StringsKt.startsWith(entry2, "mix started", false) ? "Transition started" : StringsKt.startsWith(entry2, "mix done", false) ? "Transition completed" : StringsKt.startsWith(entry2, "incoming deck buffering", false) ? "Incoming deck buffering" : StringsKt.startsWith(entry2, "incoming deck recovered", false) ? "Incoming deck recovered" : StringsKt.startsWith(entry2, "deck dropped:", false) ? "Incoming deck stopped" : StringsKt.startsWith(entry2, "mix ended early", false) ? "Transition ended early" : StringsKt.startsWith(entry2, "segue armed:", false) ? "Segue prepared" : StringsKt.startsWith(entry2, "analysis ready:", false) ? "Analysis improved the prepared transition" : StringsKt.startsWith(entry2, "back to the song's own speed", false) ? "Playback speed restored" : StringsKt.startsWith(entry2, "EQ unavailable", false) ? "Transition EQ unavailable" : null;
                    if (summary != null) {
                        recentSummaries.add(summary);
                    }
                }
                // The output order is fixed: heading, enabled flag, transition line, optional
                // reason, then each summary on its own line.
                StringBuilder diagnosticsBuilder = new StringBuilder("AutoMix diagnostics\n");
                diagnosticsBuilder.append("Enabled: " + ValueHolder3.isEnabled());
                diagnosticsBuilder.append('\n');
                diagnosticsBuilder.append("Transition: ".concat(planText));
                diagnosticsBuilder.append('\n');
                if (!StringsKt.isBlank(statusReason)) {
                    diagnosticsBuilder.append("Reason: ".concat(statusReason));
                    diagnosticsBuilder.append('\n');
                }
                diagnosticsBuilder.append("Recent events:\n");
                Iterator it2 = recentSummaries.iterator();
                while (it2.hasNext()) {
                    String line = (String) it2.next();
                    diagnosticsBuilder.append(line);
                    diagnosticsBuilder.append('\n');
                }
                String diagnostics = diagnosticsBuilder.toString();
                CharSequence clipText = diagnostics;
                // The parser's span list sets the clipboard format. A null or empty list keeps the
                // plain string; otherwise a SpannableString with encoded style annotations is
                // copied.
                AnnotatedStringParser annotatedStringParser = new AnnotatedStringParser(diagnostics);
                ClipboardProvider clipboardProvider = (ClipboardProvider) theme;
                List<Span> list = annotatedStringParser.spans;
                ClipboardManager clipboard = clipboardProvider.getClipboardManager();
                if (!(list == null ? EmptyList.INSTANCE : list).isEmpty()) {
                    SpannableString spannable = new SpannableString(clipText);
                    SpanEncoder encoder = new SpanEncoder((byte) 0);
                    encoder.parcel = Parcel.obtain();
                    List spans = list == null ? EmptyList.INSTANCE : list;
                    int size = spans.size();
                    // Each span style is written to a fresh parcel and attached as a Base64 annotation.
                    for (int i = 0; i < size; i++) {
                        Span span = (Span) spans.get(i);
                        StyleRecord style = (StyleRecord) span.item;
                        int start = span.start;
                        int end = span.end;
                        // The previous parcel is recycled and a new one obtained, so each span's
                        // bytes start empty instead of following the previous span's.
                        encoder.parcel.recycle();
                        encoder.parcel = Parcel.obtain();
                        ForegroundStyle foreground = style.foreground;
                        long background = style.background;
                        long letterSpacing = style.letterSpacing;
                        long fontSize = style.fontSize;
                        long foregroundColor = foreground.color();
                        long unspecifiedColor = ColorConstants.UNSPECIFIED;
                        // Each attribute is written only when set, preceded by a tag byte from 1
                        // to 12 in fixed order, so a reader must consume tags in sequence. An
                        // unspecified color or text unit, or a null field, adds nothing.
                        if (!UnsignedLongs.areEqual(foregroundColor, unspecifiedColor)) {
                            encoder.writeByte((byte) 1);
                            long colorBits = ColorUtils.toLongBits(style.foreground.color());
                            encoder.parcel.writeLong(colorBits);
                        }
                        long unspecifiedUnit = TextUnitValues.UNSPECIFIED;
                        if (!TextUnitValues.areEqual(fontSize, unspecifiedUnit)) {
                            encoder.writeByte((byte) 2);
                            encoder.writeTextUnit(fontSize);
                        }
                        FontWeightValue fontWeight = style.fontWeight;
                        if (fontWeight != null) {
                            encoder.writeByte((byte) 3);
                            int weight = fontWeight.weight;
                            encoder.parcel.writeInt(weight);
                        }
                        FontStyleValue fontStyle = style.fontStyle;
                        if (fontStyle != null) {
                            int styleValue = fontStyle.value;
                            encoder.writeByte((byte) 4);
                            // Style value 1 is written as 1, and every other value as 0.
                            encoder.writeByte(styleValue == 0 || styleValue != 1 ? (byte) 0 : (byte) 1);
                        }
                        FontSynthesisValue synthesis = style.fontSynthesis;
                        if (synthesis != null) {
                            int synthesisValue = synthesis.value;
                            encoder.writeByte((byte) 5);
                            int encodedSynthesis;
                            // Synthesis values map 0 to 0, 65535 to 1, 1 to 2 and 2 to 3; any
                            // other value also gives 0.
                            if (synthesisValue != 0) {
                                if (synthesisValue == 65535) {
                                    encodedSynthesis = 1;
                                } else if (synthesisValue == 1) {
                                    encodedSynthesis = 2;
                                } else if (synthesisValue == 2) {
                                    encodedSynthesis = 3;
                                } else {
                                    encodedSynthesis = 0;
                                }
                            } else {
                                encodedSynthesis = 0;
                            }
                            encoder.writeByte((byte) encodedSynthesis);
                        }
                        String fontFeatures = style.fontFeatures;
                        if (fontFeatures != null) {
                            encoder.writeByte((byte) 6);
                            encoder.parcel.writeString(fontFeatures);
                        }
                        if (!TextUnitValues.areEqual(letterSpacing, unspecifiedUnit)) {
                            encoder.writeByte((byte) 7);
                            encoder.writeTextUnit(letterSpacing);
                        }
                        BaselineShiftValue baselineShift = style.baselineShift;
                        if (baselineShift != null) {
                            float multiplier = baselineShift.multiplier;
                            encoder.writeByte((byte) 8);
                            encoder.writeFloat(multiplier);
                        }
                        GeometricTransform transform = style.geometricTransform;
                        if (transform != null) {
                            encoder.writeByte((byte) 9);
                            encoder.writeFloat(transform.scaleX);
                            encoder.writeFloat(transform.skewX);
                        }
                        if (!UnsignedLongs.areEqual(background, unspecifiedColor)) {
                            encoder.writeByte((byte) 10);
                            long backgroundBits = ColorUtils.toLongBits(background);
                            encoder.parcel.writeLong(backgroundBits);
                        }
                        DecorationValue decoration = style.decoration;
                        if (decoration != null) {
                            encoder.writeByte((byte) 11);
                            int mask = decoration.mask;
                            encoder.parcel.writeInt(mask);
                        }
                        ShadowValue shadow = style.shadow;
                        if (shadow != null) {
                            encoder.writeByte((byte) 12);
                            long shadowColorBits = ColorUtils.toLongBits(shadow.color);
                            encoder.parcel.writeLong(shadowColorBits);
                            long shadowOffset = shadow.offset;
                            // The offset long packs two floats: the high 32 bits give the first
                            // and the low 32 bits the second, each rebuilt from its raw bits.
                            encoder.writeFloat(Float.intBitsToFloat((int) (shadowOffset >> 32)));
                            encoder.writeFloat(Float.intBitsToFloat((int) (shadowOffset & 0xffffffffL)));
                            encoder.writeFloat(shadow.blurRadius);
                        }
                        // Base64 flag 0 is Base64.DEFAULT, and span flag 33 is
                        // Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so each annotation covers exactly the
                        // span's start to end.
                        String encodedStyle = Base64.encodeToString(encoder.parcel.marshall(), 0);
                        spannable.setSpan(new Annotation("androidx.compose.text.SpanStyle", encodedStyle), start, end, 33);
                    }
                    clipText = spannable;
                }
                // The clip carries the fixed label and either the plain report or the annotated
                // spannable.
                ClipData clipData = ClipData.newPlainText("plain text", clipText);
                clipboard.setPrimaryClip(clipData);
                return unit;
            // The tab selection is cleared first. The value "transitions" is stored as a marker;
            // any other value must be numeric, since Integer.parseInt throws NumberFormatException
            // for other text.
            case 25:
                ValueSource source = (ValueSource) arg1;
                MutableState2 tab = (MutableState2) arg2;
                MutableState2 transitionsMarker = (MutableState2) arg3;
                MutableState2 parsedValue = (MutableState2) arg4;
                tab.setValue(null);
                if (source.value.equals("transitions")) {
                    transitionsMarker.setValue("transitions");
                } else {
                    parsedValue.setValue(Integer.parseInt(source.value));
                }
                return unit;
            // For a track URI, the queue is rebuilt from the current snapshot's tracks and up-next
            // list, keeping only other track URIs; a missing snapshot gives an empty queue. The
            // picked item is appended last, so picking t2 from t1, t2, t3 plays with t1, t3, t2.
            case 26:
                PlaybackController4 session = (PlaybackController4) arg1;
                QueueItem item = (QueueItem) arg2;
                PlaybackState2 state3 = (PlaybackState2) arg3;
                ClockSource clock = (ClockSource) arg4;
                DeviceRef deviceRef = session.device;
                String spotifyTrackId = state3.getTitle();
                long lastPickEpochMs = ((SystemClockSource) clock).now();
                deviceRef.getClass();
                PlaybackController playbackController = PlaybackController.INSTANCE;
                if (StringsKt.startsWith(item.getUri(), "spotify:track:", false)) {
                    PlaylistSnapshot snapshot = PlaybackController.currentQueue;
                    Iterable trackQueue = snapshot != null ? ListUtils3.plus(snapshot.getTracks(), snapshot.getUpNext()) : null;
                    if (trackQueue == null) {
                        trackQueue = EmptyList.INSTANCE;
                    }
                    Iterable iterable = trackQueue;
                    Collection collection = new ArrayList();
                    for (Object element : iterable) {
                        QueueItem queueItem = (QueueItem) element;
                        if (StringsKt.startsWith(queueItem.getUri(), "spotify:track:", false) && !Intrinsics.areEqual(queueItem.getUri(), item.getUri())) {
                            collection.add(element);
                        }
                    }
                    String uri = item.getUri();
                    // The title is passed as the track id only when non-blank, and the clock
                    // reading only when positive; otherwise null is passed for each.
                    String blankAsNull2 = spotifyTrackId != null ? StringsKt.isBlank(spotifyTrackId) ? null : spotifyTrackId : null;
                    Long lastPick = lastPickEpochMs > 0 ? lastPickEpochMs : null;
                    List current = CollectionUtils.singletonList(PlaybackController.toSongsModel(item));
                    ArrayList queueSongs = new ArrayList(CollectionUtils.collectionSizeOrDefault(collection, 10));
                    Iterator it3 = collection.iterator();
                    while (it3.hasNext()) {
                        queueSongs.add(PlaybackController.toSongsModel((QueueItem) it3.next()));
                    }
                    PlaybackController.playTrack$default(playbackController, uri, null, blankAsNull2, null, lastPick, ListUtils3.plus(queueSongs, current), false, false, 202);
                } else {
                    // A pick that is not a track is only logged, and the config state is cleared.
                    PlaybackEngines.selectEngine().log(item.getUri() + " picked on another device", false);
                    PageStateHolder pageStateHolder = ConfigFlow.INSTANCE;
                    ConfigFlow.clear();
                }
                return unit;
            // The only branch that returns something other than Unit: a new DismissState built
            // from the four arguments.
            case 27:
                return new DismissState((MenuState) arg1, (LayoutContext) arg2, (ValueAction) arg3, (ValueAction) arg4);
            // Any kind without its own case closes the menu by writing false, then starts a loader
            // coroutine with the pins emitter and callback.
            default:
                CoroutineScope scope4 = (CoroutineScope) arg1;
                MutableState2 dismissState = (MutableState2) arg2;
                Emitter pins = (Emitter) arg3;
                MenuCallback callback = (MenuCallback) arg4;
                dismissState.setValue(false);
                BuildersKt.launch(scope4, null, null, new MenuLoader(pins, callback, null), 3);
                return unit;
        }
    }
}
