/*
 * Builds the body of a track's context menu as a three-argument composable lambda. The constructor
 * captures the song, flags, callbacks and sheet handlers, and each composition pass of invoke
 * reads them to emit the items in a fixed order: a header and divider, then items such as like,
 * playlist actions, queue, download, radio, album and artist, credits, lyrics tools, hide, taste,
 * artist ban, episode save, share, player tools and extension entries, ending with a spacer. Each
 * item's click action sits in the composer's remembered slot and is rebuilt only when one of its
 * change-checked inputs differs or the slot is still empty. Every optional item is wrapped in its
 * own group, and its absent branch opens an empty group under a different key. This keeps the
 * composer's slot sequence consistent whichever branch runs.
 */
package unnamed;

import android.content.Context;

import app.galnezo.extensions.Surface;
import app.galnezo.extensions.UiPart;
import app.revera.R;

import com.music.spotui.data.entity.SongsModel;

import java.util.Locale;

/**
 * The instance is immutable: all inputs are final fields set once, so a changed input means a new
 * instance, and the composer's changed checks inside invoke decide which remembered actions get
 * rebuilt.
 */
public final class TrackContextMenu implements ContentLambda3 {
    /**
     * Dereferenced unconditionally for the header on every rendering pass, so it must not be null.
     */
    public final SongsModel song;
    public final boolean isLiked;
    /**
     * Gates like, both add-to-playlist items, remove, radio, credits, hide, taste, share, copy
     * link, the lyrics-meaning block and the extension entries.
     */
    public final boolean isInteractive;
    public final Context context;
    public final Callback0 toggleLike;
    /**
     * Nullable: when null, the remove-from-playlist item is left out and only an empty group is
     * emitted in its place.
     */
    public final Callback0 removeFromPlaylist;
    /**
     * Selects between the play-next/add-to-queue pair and the go-to-queue item, and is required
     * for the lyrics, speed, equalizer and player-tools sections.
     */
    public final boolean isInQueue;
    /**
     * Nullable and only consulted when isInQueue is true; null leaves the go-to-queue item out.
     */
    public final Callback0 goToQueue;
    /**
     * Disables go-to-queue, browse album, browse artist and copy link, yet turns share on even
     * when isInteractive is false.
     */
    public final boolean isDisabled;
    /**
     * Keys the offline cache lookup that picks the download, undownload or cancel item; a blank
     * value disables the download item.
     */
    public final String trackUri;
    /**
     * Nullable; a non-null value hides the hide-song item, and it is passed into every
     * download-related action.
     */
    public final String playlistUri;
    public final ActionHandler4 artistLinks;
    public final ClickAction albumLinks;
    public final boolean lyricsEnabled;
    /**
     * These handlers are wrapped once, the first time their slot is empty; the wrapper is never
     * rebuilt afterwards because no changed check covers them.
     */
    public final ValueState addToPlaylistHandler;
    public final ValueState addToAnotherPlaylistHandler;
    public final ValueState trackCreditsHandler;
    public final ValueState lyricsMeaningHandler;
    public final ValueState lyricsSourceHandler;
    public final ValueState playbackSpeedHandler;
    public final ValueState sleepTimerHandler;
    public final ValueState qualityHandler;
    public final ValueState listenOnHandler;
    public final ValueState nerdHandler;

    /**
     * Only stores references and performs no validation; removeFromPlaylist, goToQueue and
     * playlistUri may be null, while song is read unconditionally later.
     */
    public TrackContextMenu(
            SongsModel song,
            boolean isLiked,
            boolean isInteractive,
            Context context,
            Callback0 toggleLike,
            Callback0 removeFromPlaylist,
            boolean isInQueue,
            Callback0 goToQueue,
            boolean isDisabled,
            String trackUri,
            String playlistUri,
            ActionHandler4 artistLinks,
            ClickAction albumLinks,
            boolean lyricsEnabled,
            ValueState addToPlaylistHandler,
            ValueState addToAnotherPlaylistHandler,
            ValueState trackCreditsHandler,
            ValueState lyricsMeaningHandler,
            ValueState lyricsSourceHandler,
            ValueState playbackSpeedHandler,
            ValueState sleepTimerHandler,
            ValueState qualityHandler,
            ValueState listenOnHandler,
            ValueState nerdHandler) {
        this.song = song;
        this.isLiked = isLiked;
        this.isInteractive = isInteractive;
        this.context = context;
        this.toggleLike = toggleLike;
        this.removeFromPlaylist = removeFromPlaylist;
        this.isInQueue = isInQueue;
        this.goToQueue = goToQueue;
        this.isDisabled = isDisabled;
        this.trackUri = trackUri;
        this.playlistUri = playlistUri;
        this.artistLinks = artistLinks;
        this.albumLinks = albumLinks;
        this.lyricsEnabled = lyricsEnabled;
        this.addToPlaylistHandler = addToPlaylistHandler;
        this.addToAnotherPlaylistHandler = addToAnotherPlaylistHandler;
        this.trackCreditsHandler = trackCreditsHandler;
        this.lyricsMeaningHandler = lyricsMeaningHandler;
        this.lyricsSourceHandler = lyricsSourceHandler;
        this.playbackSpeedHandler = playbackSpeedHandler;
        this.sleepTimerHandler = sleepTimerHandler;
        this.qualityHandler = qualityHandler;
        this.listenOnHandler = listenOnHandler;
        this.nerdHandler = nerdHandler;
    }

    @Override
    public final Object invoke(Object receiver, Object composerArg, Object changedArg) {
        // The third argument carries the composer's change bit flags as an Integer; a non-Integer
        // value would fail this cast.
        int flags = (Integer) changedArg;
        // Masking with 0x11 keeps bits 0 and 4. The test is false only when bit 4 is set and bit 0
        // is clear, for example 0x10 & 0x11 = 16. Values such as 0x11 (17) or 0x01 (1) give true.
        boolean shouldRender = (flags & 0x11) != 16;
        // Bit 0 is passed separately so the composer can force execution even when shouldRender is
        // false.
        int forceFlag = flags & 1;
        UiComposer composer = (UiComposer) composerArg;
        // When the composer declines to execute, the else branch skips to the group end and the
        // previously emitted items stay as they are.
        if (composer.shouldExecute(forceFlag, shouldRender)) {
            SongsModel song = this.song;
            MenuComposables.TrackHeader(song.getTitle(), song.getSinger(), song.getCoverUri(), null, composer, 0);
            MenuComposables.Divider(0, 1, composer, null);
            boolean liked = this.isLiked;
            // A liked song gets no leading icon and instead shows the likedBadge trailing content;
            // an unliked song gets the like icon and the add-to-liked label.
            IconVector likeIcon = liked ? null : UiHelpers.likeIcon();
            String likeLabel = StringResources.stringResource(composer,
                    liked ? R.string.collection_liked_songs_title
                    : R.string.aligned_curation_context_menu_item_add_to_liked_songs);
            ComposableContent likeTrailing = liked ? ContextMenuIcons.likedBadge : null;
            // The checks are combined with the non-short-circuit operator, so every changed call
            // runs on every pass and the composer sees the same sequence of slot reads each time.
            boolean songChanged = composer.changedInstance(song) | composer.changedBoolean(liked);
            Context context = this.context;
            boolean contextChanged = songChanged | composer.changedInstance(context);
            Callback0 toggleLike = this.toggleLike;
            boolean likeChanged = contextChanged | composer.changed(toggleLike);
            // Each rememberedValue call reads the next slot in order. Adding, removing or
            // reordering these reads without matching groups would pair actions with the wrong
            // slots.
            Object likeAction = composer.rememberedValue();
            // The EMPTY sentinel marks a slot that has never been written, which is how first
            // composition is detected for every action below.
            EmptySlot empty = ComposerDefaults.EMPTY;
            // Remembered actions are rebuilt only when one of their inputs changed
            if (likeChanged || likeAction == empty) {
                // The like action captures the song, its liked flag, the context and toggleLike,
                // so flipping the liked state yields a fresh action on the next pass.
                TrackAction action = new TrackAction(song, liked, context, toggleLike, (byte) 0);
                composer.updateRememberedValue(action);
                likeAction = action;
            }
            boolean enabled = this.isInteractive;
            MenuComposables.MenuItem(likeIcon, likeLabel, null, null, 0L, enabled, likeTrailing, (Callback0) likeAction, composer, 0, 60);
            IconVector addIcon = QueueIcons.addIcon();
            String addLabel = StringResources.stringResource(composer, R.string.context_menu_add_to_playlist);
            Object addAction = composer.rememberedValue();
            // This slot is checked only for emptiness, so the wrapper keeps the handler captured
            // at first composition.
            if (addAction == empty) {
                addAction = new ChangeHandlerLambda(addToPlaylistHandler, (byte) 27);
                composer.updateRememberedValue(addAction);
            }
            MenuComposables.MenuItem(addIcon, addLabel, null, null, 0L, enabled, null, (Callback0) addAction, composer, 100663296, 188);
            IconVector anotherIcon = QueueIcons.addIcon();
            String anotherLabel = StringResources.stringResource(composer, R.string.context_menu_add_to_another_playlist);
            Object anotherAction = composer.rememberedValue();
            if (anotherAction == empty) {
                anotherAction = new ToggleHandler(addToAnotherPlaylistHandler, (byte) 0);
                composer.updateRememberedValue(anotherAction);
            }
            MenuComposables.MenuItem(anotherIcon, anotherLabel, null, null, 0L, enabled, null, (Callback0) anotherAction, composer, 100663296, 188);
            Callback0 removeFromPlaylist = this.removeFromPlaylist;
            // The non-null and null branches use different group keys, so the composer can tell
            // when the remove item appears or disappears between passes.
            if (removeFromPlaylist != null) {
                composer.startGroup(-793258792);
                IconVector removeIcon = DeleteIcons.removeIcon();
                String removeLabel = StringResources.stringResource(composer, R.string.context_menu_remove_from_playlist);
                // The remove action combines toggleLike and removeFromPlaylist, and is rebuilt
                // when either reference changes.
                boolean removeChanged = composer.changed(toggleLike) | composer.changed(removeFromPlaylist);
                Object removeAction = composer.rememberedValue();
                if (removeChanged || removeAction == empty) {
                    removeAction = new SequencedAction(toggleLike, removeFromPlaylist, (byte) 2);
                    composer.updateRememberedValue(removeAction);
                }
                MenuComposables.MenuItem(removeIcon, removeLabel, null, null, 0L, enabled, null, (Callback0) removeAction, composer, 0, 188);
                composer.endGroup(false);
            } else {
                composer.startGroup(-793037762);
                composer.endGroup(false);
            }
            boolean inQueue = this.isInQueue;
            boolean disabled = this.isDisabled;
            // When the track is not yet in the queue, two queue items are offered; otherwise only
            // go-to-queue may appear.
            if (!inQueue) {
                composer.startGroup(-792996005);
                IconVector playNextIcon = PlaybackIcons.playNextIcon();
                String playNextLabel = StringResources.stringResource(composer, R.string.context_menu_play_next);
                // Playable when the track id is non-blank or the URL has the "catalog:" prefix.
                // For example, a blank id with URL "catalog:x" enables the item, while a blank id
                // with URL "file:x" disables it.
                boolean playNextEnabled = !StringExtensions.isBlank(song.getSpotifyTrackId())
                        || StringNumbersKt.startsWith(song.getUrl(), "catalog:", false);
                boolean playNextChanged = composer.changedInstance(context) | composer.changedInstance(song) | composer.changed(toggleLike);
                Object playNextAction = composer.rememberedValue();
                if (playNextChanged || playNextAction == empty) {
                    // Built from the same class and inputs as the add-to-queue action further
                    // down; the only difference between the two is the trailing byte, 2 here and 3
                    // there.
                    playNextAction = new ContextSongAction(context, song, toggleLike, (byte) 2);
                    composer.updateRememberedValue(playNextAction);
                }
                MenuComposables.MenuItem(playNextIcon, playNextLabel, null, null, 0L, playNextEnabled, null, (Callback0) playNextAction, composer, 0, 188);
                IconVector queueIcon = QueueIcons.queueIcon();
                String queueLabel = StringResources.stringResource(composer, R.string.context_menu_add_to_queue);
                // Repeats the play-next availability rule, so both queue items are always enabled
                // or disabled together.
                boolean queueEnabled = !StringExtensions.isBlank(song.getSpotifyTrackId())
                        || StringNumbersKt.startsWith(song.getUrl(), "catalog:", false);
                boolean queueChanged = composer.changedInstance(context) | composer.changedInstance(song) | composer.changed(toggleLike);
                Object queueAction = composer.rememberedValue();
                if (queueChanged || queueAction == empty) {
                    queueAction = new ContextSongAction(context, song, toggleLike, (byte) 3);
                    composer.updateRememberedValue(queueAction);
                }
                MenuComposables.MenuItem(queueIcon, queueLabel, null, null, 0L, queueEnabled, null, (Callback0) queueAction, composer, 0, 188);
                composer.endGroup(false);
            } else {
                Callback0 goToQueue = this.goToQueue;
                if (goToQueue != null) {
                    composer.startGroup(-792463363);
                    IconVector queueIcon = QueueIcons.queueIcon();
                    String queueLabel = StringResources.stringResource(composer, R.string.context_menu_go_to_queue);
                    // Unlike most items, this one ignores isInteractive and depends only on
                    // isDisabled.
                    boolean queueEnabled = !disabled;
                    boolean queueChanged = composer.changed(toggleLike) | composer.changed(goToQueue);
                    Object queueAction = composer.rememberedValue();
                    if (queueChanged || queueAction == empty) {
                        queueAction = new SequencedAction(toggleLike, goToQueue, (byte) 3);
                        composer.updateRememberedValue(queueAction);
                    }
                    MenuComposables.MenuItem(queueIcon, queueLabel, null, null, 0L, queueEnabled, null, (Callback0) queueAction, composer, 0, 188);
                    composer.endGroup(false);
                } else {
                    composer.startGroup(-792247138);
                    composer.endGroup(false);
                }
            }
            OfflineCache offlineCache = OfflineCache.INSTANCE;
            String trackUri = this.trackUri;
            // The item shown depends on the download state. Downloaded shows the undownload item,
            // and DownloadFailed or null shows the download item. Any other state (NotDownloaded,
            // queued, or a download under way) shows the cancel item.
            DownloadState downloadState = OfflineCache.getStatus(trackUri);
            boolean downloaded = UiHelpers.areEqual(downloadState, Downloaded.INSTANCE);
            String playlistUri = this.playlistUri;
            if (downloaded) {
                composer.startGroup(-718286680);
                String undownloadLabel = StringResources.stringResource(composer, R.string.context_menu_undownload);
                // The state is wrapped in a remembered composable lambda under its own key, which
                // serves as the item's trailing content.
                ComposableContent stateContent = ComposableLambdas.rememberComposableLambda(-500018496, new DownloadStateLambda(downloadState, (byte) 2), composer);
                boolean undownloadChanged = composer.changed(playlistUri) | composer.changed(trackUri) | composer.changedInstance(context) | composer.changed(toggleLike);
                Object undownloadAction = composer.rememberedValue();
                if (undownloadChanged || undownloadAction == empty) {
                    undownloadAction = new UndownloadAction(playlistUri, trackUri, context, toggleLike, (byte) 0);
                    composer.updateRememberedValue(undownloadAction);
                }
                MenuComposables.MenuItem(null, undownloadLabel, null, null, 0L, false, stateContent, (Callback0) undownloadAction, composer, 12582918, 124);
                composer.endGroup(false);
            } else if (downloadState == null || downloadState instanceof DownloadFailed) {
                composer.startGroup(-718247064);
                IconVector downloadIcon = ContextMenuIcons.downloadIcon();
                String downloadLabel = StringResources.stringResource(composer, R.string.context_menu_download);
                // Enablement depends only on the track URI; for example, an empty or
                // whitespace-only trackUri disables the item.
                boolean downloadEnabled = !StringExtensions.isBlank(trackUri);
                ComposableContent stateContent;
                // Inner groups with distinct keys keep the remembered lambda's slot apart from the
                // null branch, which holds nothing.
                if (downloadState != null) {
                    composer.startGroup(-718240948);
                    stateContent = ComposableLambdas.rememberComposableLambda(-1841483954, new DownloadStateLambda(downloadState, (byte) 1), composer);
                    composer.endGroup(false);
                } else {
                    composer.startGroup(-790587399);
                    composer.endGroup(false);
                    stateContent = null;
                }
                // The download action is keyed on the song instance rather than trackUri, because
                // it is built from the song.
                boolean downloadChanged = composer.changed(playlistUri) | composer.changedInstance(song) | composer.changedInstance(context) | composer.changed(toggleLike);
                Object downloadAction = composer.rememberedValue();
                if (downloadChanged || downloadAction == empty) {
                    downloadAction = new DownloadAction(playlistUri, song, context, toggleLike, (byte) 0);
                    composer.updateRememberedValue(downloadAction);
                }
                MenuComposables.MenuItem(downloadIcon, downloadLabel, null, null, 0L, downloadEnabled, stateContent, (Callback0) downloadAction, composer, 0, 60);
                composer.endGroup(false);
            } else {
                composer.startGroup(-718261063);
                String cancelLabel = StringResources.stringResource(composer, R.string.download_cancel);
                ComposableContent stateContent = ComposableLambdas.rememberComposableLambda(-1236187799, new DownloadStateLambda(downloadState, (byte) 3), composer);
                // The cancel action needs no context, so context is left out of its change check.
                boolean cancelChanged = composer.changed(playlistUri) | composer.changed(trackUri) | composer.changed(toggleLike);
                Object cancelAction = composer.rememberedValue();
                if (cancelChanged || cancelAction == empty) {
                    cancelAction = new CancelDownloadAction(playlistUri, trackUri, toggleLike, (byte) 0);
                    composer.updateRememberedValue(cancelAction);
                }
                MenuComposables.MenuItem(null, cancelLabel, null, null, 0L, false, stateContent, (Callback0) cancelAction, composer, 12582918, 124);
                composer.endGroup(false);
            }
            IconVector radioIcon = MenuLayout.radioIcon();
            String radioLabel = StringResources.stringResource(composer, R.string.context_menu_go_to_song_radio);
            boolean dismissChanged = composer.changed(toggleLike);
            ActionHandler4 artistLinks = this.artistLinks;
            boolean artistChanged = dismissChanged | composer.changedInstance(artistLinks) | composer.changedInstance(song);
            ClickAction albumLinks = this.albumLinks;
            // The radio action is rebuilt if any of toggleLike, artistLinks, song, albumLinks or
            // context changes; the first three checks are folded into the earlier booleans.
            boolean radioChanged = artistChanged | composer.changedInstance(albumLinks) | composer.changedInstance(context);
            Object radioAction = composer.rememberedValue();
            if (radioChanged || radioAction == empty) {
                SongRadioAction action = new SongRadioAction(toggleLike, artistLinks, song, albumLinks, context, (byte) 0);
                composer.updateRememberedValue(action);
                radioAction = action;
            }
            MenuComposables.MenuItem(radioIcon, radioLabel, null, null, 0L, enabled, null, (Callback0) radioAction, composer, 0, 188);
            IconVector albumIcon = AlbumIcons.albumIcon();
            String albumLabel = StringResources.stringResource(composer, R.string.context_menu_browse_album);
            // Needs isDisabled false and either an album name or an album id. For example, a blank
            // name with id "a1" still enables the item, while both blank disables it.
            boolean albumEnabled = !disabled && (!StringExtensions.isBlank(song.getAlbum()) || !StringExtensions.isBlank(song.getAlbumId()));
            boolean albumChanged = composer.changed(toggleLike) | composer.changedInstance(albumLinks) | composer.changedInstance(song);
            Object albumAction = composer.rememberedValue();
            if (albumChanged || albumAction == empty) {
                albumAction = new BrowseAlbumAction(toggleLike, albumLinks, song, (byte) 0);
                composer.updateRememberedValue(albumAction);
            }
            MenuComposables.MenuItem(albumIcon, albumLabel, null, null, 0L, albumEnabled, null, (Callback0) albumAction, composer, 0, 188);
            IconVector artistIcon = PlaybackIcons.artistIcon();
            String artistLabel = StringResources.stringResource(composer, R.string.context_menu_browse_artist);
            // Needs isDisabled false and a non-blank singer; the artist action still captures
            // albumLinks and rebuilds when it changes.
            boolean artistEnabled = !disabled && !StringExtensions.isBlank(song.getSinger());
            boolean browseArtistChanged = composer.changed(toggleLike) | composer.changedInstance(artistLinks) | composer.changedInstance(song) | composer.changedInstance(albumLinks);
            Object artistAction = composer.rememberedValue();
            if (browseArtistChanged || artistAction == empty) {
                BrowseArtistAction action = new BrowseArtistAction(toggleLike, artistLinks, song, albumLinks, (byte) 0);
                composer.updateRememberedValue(action);
                artistAction = action;
            }
            MenuComposables.MenuItem(artistIcon, artistLabel, null, null, 0L, artistEnabled, null, (Callback0) artistAction, composer, 0, 188);
            IconVector creditsIcon = UiHelpers.creditsIcon();
            String creditsLabel = StringResources.stringResource(composer, R.string.track_credits);
            Object creditsAction = composer.rememberedValue();
            // Like the other handler-backed items, the credits wrapper is created once and never
            // rebuilt.
            if (creditsAction == empty) {
                creditsAction = new ChangeHandlerLambda(trackCreditsHandler, (byte) 25);
                composer.updateRememberedValue(creditsAction);
            }
            MenuComposables.MenuItem(creditsIcon, creditsLabel, null, null, 0L, enabled, null, (Callback0) creditsAction, composer, 100663296, 188);
            // The outer group covers in-queue, interactive, non-episode tracks. Inside it, the
            // Debugger check opens one of two inner groups. The shared endGroup calls below close
            // the inner group first and then the outer one.
            if (inQueue && enabled && !StringNumbersKt.startsWith(song.getUrl(), "episode:", false)) {
                composer.startGroup(-788890799);
                if (Debugger.isEnabled()) {
                    composer.startGroup(-718182188);
                    IconVector meaningIcon = InfoIcons.meaningIcon();
                    String meaningLabel = StringResources.stringResource(composer, R.string.lyrics_meaning_title);
                    Object meaningAction = composer.rememberedValue();
                    if (meaningAction == empty) {
                        meaningAction = new ChangeHandlerLambda(lyricsMeaningHandler, (byte) 26);
                        composer.updateRememberedValue(meaningAction);
                    }
                    MenuComposables.MenuItem(meaningIcon, meaningLabel, null, null, 0L, false, null, (Callback0) meaningAction, composer, 100663296, 252);
                } else {
                    composer.startGroup(-788703714);
                }
                composer.endGroup(false);
                composer.endGroup(false);
            } else {
                composer.startGroup(-788693794);
                composer.endGroup(false);
            }
            // The lyrics tools need both the in-queue flag and lyricsEnabled; the whole section
            // sits in one outer group closed at the end of this block.
            if (inQueue && this.lyricsEnabled) {
                composer.startGroup(-788576924);
                StoreOwner owner = ViewModelOwners.current(composer);
                // Without a view-model store owner no LyricsViewModel can be resolved, so none of
                // the items below this point are composed.
                if (owner == null) {
                    Errors.fail("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                    return null;
                }
                // Owners that provide default creation extras pass them through; any other owner
                // falls back to the empty extras holder.
                ExtrasBundle extras = owner instanceof ExtrasOwner ? ((ExtrasOwner) owner).getDefaultViewModelCreationExtras() : ExtrasHolder.EMPTY;
                LyricsViewModel lyricsViewModel = (LyricsViewModel) StringResources.resolveViewModel(ClassRefs.classRef(LyricsViewModel.class), owner, null, null, extras, composer);
                // The view model's state flow is collected as composition state, so a new emission
                // recomposes this lambda and re-evaluates every lyrics item below.
                LyricsState lyricsState = (LyricsState) ComposeStateUtils.collectAsState(lyricsViewModel.stateFlow, composer).getValue();
                LyricsData lyricsData;
                // Only a LyricsData state unlocks share, translate and romanization; any other
                // state leaves lyricsData null and those three items out.
                if (lyricsState instanceof LyricsData) {
                    lyricsData = (LyricsData) lyricsState;
                } else {
                    lyricsData = null;
                }
                // The target language falls back in order: the app's lyric translation setting,
                // then the device locale's language, then "en" when both are blank.
                String translateLanguage = AppHelpers.getLyricTranslateLang(context);
                if (StringExtensions.isBlank(translateLanguage)) {
                    translateLanguage = Locale.getDefault().getLanguage();
                    if (StringExtensions.isBlank(translateLanguage)) {
                        translateLanguage = "en";
                    }
                }
                String lyricsLanguage;
                boolean sameLanguage;
                // Compares only the part before the first '-', ignoring case. For example, lyrics
                // "pt-BR" against target "PT" count as the same language and hide the translate
                // item. A null lyrics language always counts as different.
                if (lyricsData != null && (lyricsLanguage = lyricsData.language) != null
                        && StringExtensions.substringBefore(lyricsLanguage, '-').equalsIgnoreCase(StringExtensions.substringBefore(translateLanguage, '-'))) {
                    sameLanguage = true;
                } else {
                    sameLanguage = false;
                }
                if (lyricsData != null) {
                    composer.startGroup(-787793585);
                    IconVector shareIcon = InfoIcons.shareIcon();
                    String shareLabel = StringResources.stringResource(composer, R.string.lyrics_share);
                    boolean shareChanged = composer.changedInstance(lyricsViewModel) | composer.changed(toggleLike);
                    Object shareAction = composer.rememberedValue();
                    if (shareChanged || shareAction == empty) {
                        shareAction = new ShareLyricsAction(lyricsViewModel, toggleLike, (byte) 28);
                        composer.updateRememberedValue(shareAction);
                    }
                    MenuComposables.MenuItem(shareIcon, shareLabel, null, null, 0L, false, null, (Callback0) shareAction, composer, 0, 252);
                    composer.endGroup(false);
                } else {
                    composer.startGroup(-787594658);
                    composer.endGroup(false);
                }
                if (lyricsData != null && !sameLanguage) {
                    composer.startGroup(-787531728);
                    IconVector translateIcon = TranslateIcons.translateIcon();
                    // The label reflects whether a translation is currently shown, so the item
                    // reads as on or off instead of switching between two items.
                    String translateLabel = StringResources.stringResource(composer,
                            lyricsData.translationShown ? R.string.lyrics_fullscreen_translate_button_enabled_readout_value
                            : R.string.lyrics_fullscreen_context_menu_main_page_translate_lyrics_action);
                    boolean translateChanged = composer.changedInstance(lyricsViewModel) | composer.changed(translateLanguage) | composer.changed(toggleLike);
                    Object translateAction = composer.rememberedValue();
                    if (translateChanged || translateAction == empty) {
                        translateAction = new TranslateAction(lyricsViewModel, translateLanguage, toggleLike);
                        composer.updateRememberedValue(translateAction);
                    }
                    MenuComposables.MenuItem(translateIcon, translateLabel, null, null, 0L, false, null, (Callback0) translateAction, composer, 0, 252);
                    composer.endGroup(false);
                } else {
                    composer.startGroup(-787118498);
                    composer.endGroup(false);
                }
                if (lyricsData != null && lyricsData.lyrics.getHasRomanization()) {
                    composer.startGroup(-786937024);
                    // The flag comes from RtlLayout.isActive() and drives both the tint and the
                    // action, and a change in it rebuilds the action.
                    boolean romanized = RtlLayout.isActive();
                    IconVector romanizationIcon = RomanizationIcons.romanizationIcon();
                    String romanizationLabel = StringResources.stringResource(composer, R.string.lyrics_romanization);
                    ColorAlpha romanizationTint;
                    if (romanized) {
                        composer.startGroup(-718113174);
                        // The local content color is read inside its own group; the absent branch
                        // below opens an empty group under another key and leaves the tint null.
                        long color = ((ContentColor) composer.consume(MenuComposables.localContentColor)).color;
                        composer.endGroup(false);
                        romanizationTint = new ColorAlpha(color);
                    } else {
                        composer.startGroup(-786660071);
                        composer.endGroup(false);
                        romanizationTint = null;
                    }
                    boolean romanizationChanged = composer.changedInstance(context) | composer.changedBoolean(romanized) | composer.changed(toggleLike);
                    Object romanizationAction = composer.rememberedValue();
                    if (romanizationChanged || romanizationAction == empty) {
                        romanizationAction = new RomanizationAction(context, romanized, toggleLike, (byte) 9);
                        composer.updateRememberedValue(romanizationAction);
                    }
                    MenuComposables.MenuItem(romanizationIcon, romanizationLabel, null, romanizationTint, 0L, false, null, (Callback0) romanizationAction, composer, 0, 236);
                    composer.endGroup(false);
                } else {
                    composer.startGroup(-786477666);
                    composer.endGroup(false);
                }
                // The source switcher depends only on the state not being Unsynced, so it also
                // appears while lyricsData is null.
                if (!(lyricsState instanceof Unsynced)) {
                    composer.startGroup(-786300625);
                    // The icon vector is cached in a static field, so after the first build every
                    // later pass reuses the stored instance.
                    IconVector swapIcon = LyricsIcons.swapHoriz;
                    // Built once and cached on first use
                    if (swapIcon == null) {
                        // The builder is set up for a 24 by 24 viewport, and the path below is
                        // drawn with a solid black flat brush.
                        IconVectorBuilder builder = new IconVectorBuilder("Rounded.SwapHoriz", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                        EmptyItems defaultItems = VectorColors.DEFAULT;
                        FlatBrush fill = new FlatBrush(ColorAlpha.BLACK);
                        VectorPath path = StringUtils2.startPath(6.14F, 11.86F, -2.78F, 2.79F);
                        path.curveToRelative(-0.19F, 0.2F, -0.19F, 0.51F, 0.0F, 0.71F);
                        path.lineToRelative(2.78F, 2.79F);
                        path.curveToRelative(0.31F, 0.32F, 0.85F, 0.09F, 0.85F, -0.35F);
                        path.lineTo(6.99F, 16.0F);
                        path.lineTo(13.0F, 16.0F);
                        path.curveToRelative(0.55F, 0.0F, 1.0F, -0.45F, 1.0F, -1.0F);
                        path.reflectiveCurveToRelative(-0.45F, -1.0F, -1.0F, -1.0F);
                        path.lineTo(6.99F, 14.0F);
                        path.verticalLineToRelative(-1.79F);
                        path.curveToRelative(0.0F, -0.45F, -0.54F, -0.67F, -0.85F, -0.35F);
                        // The first subpath closes here and the moveTo below starts a second
                        // independent closed subpath in the same vector.
                        path.close();
                        path.moveTo(20.65F, 8.65F);
                        path.lineToRelative(-2.78F, -2.79F);
                        path.curveToRelative(-0.31F, -0.32F, -0.85F, -0.09F, -0.85F, 0.35F);
                        path.lineTo(17.02F, 8.0F);
                        path.lineTo(11.0F, 8.0F);
                        path.curveToRelative(-0.55F, 0.0F, -1.0F, 0.45F, -1.0F, 1.0F);
                        path.reflectiveCurveToRelative(0.45F, 1.0F, 1.0F, 1.0F);
                        path.horizontalLineToRelative(6.01F);
                        path.verticalLineToRelative(1.79F);
                        path.curveToRelative(0.0F, 0.45F, 0.54F, 0.67F, 0.85F, 0.35F);
                        path.lineToRelative(2.78F, -2.79F);
                        path.curveToRelative(0.2F, -0.19F, 0.2F, -0.51F, 0.01F, -0.7F);
                        path.close();
                        // Both subpaths go in as one path with the same fill; build freezes them
                        // into the vector that is then stored in the cache field.
                        IconVectorBuilder.addPath(builder, path.nodes, 0, fill, null, 1.0F, 0, 2, 1.0F);
                        swapIcon = builder.build();
                        LyricsIcons.swapHoriz = swapIcon;
                    }
                    String sourceLabel = StringResources.stringResource(composer, R.string.lyrics_other_source);
                    Object sourceAction = composer.rememberedValue();
                    // The other-source wrapper is created once, the first time its slot is empty,
                    // and is never rebuilt.
                    if (sourceAction == empty) {
                        sourceAction = new ChangeHandlerLambda(lyricsSourceHandler, (byte) 28);
                        composer.updateRememberedValue(sourceAction);
                    }
                    MenuComposables.MenuItem(swapIcon, sourceLabel, null, null, 0L, false, null, (Callback0) sourceAction, composer, 100663296, 252);
                    composer.endGroup(false);
                } else {
                    composer.startGroup(-786163202);
                    composer.endGroup(false);
                }
                composer.endGroup(false);
            } else {
                composer.startGroup(-786153282);
                composer.endGroup(false);
            }
            // The hide item is offered only for interactive menus opened outside a playlist, that
            // is, when playlistUri is null.
            if (enabled && playlistUri == null) {
                composer.startGroup(-785998933);
                LazyValue hiddenSongsStore = HiddenSongs.cache;
                // The hidden flag is read fresh from the store on each pass; when it flips, both
                // the label and the action change because the flag is part of the change check.
                boolean hidden = HiddenSongs.isHidden(song.getSpotifyTrackId());
                IconVector hideIcon = DrawerIcons.hideIcon();
                String hideLabel = StringResources.stringResource(composer, hidden ? R.string.show_song_again : R.string.hide_song);
                boolean hideChanged = composer.changedBoolean(hidden) | composer.changedInstance(context) | composer.changedInstance(song) | composer.changed(toggleLike);
                Object hideAction = composer.rememberedValue();
                if (hideChanged || hideAction == empty) {
                    TrackAction action = new TrackAction(hidden, context, song, toggleLike, (byte) 1);
                    composer.updateRememberedValue(action);
                    hideAction = action;
                }
                MenuComposables.MenuItem(hideIcon, hideLabel, null, null, 0L, false, null, (Callback0) hideAction, composer, 0, 252);
                composer.endGroup(false);
            } else {
                composer.startGroup(-785580898);
                composer.endGroup(false);
            }
            // The URI is built by prefixing the track id. It keys both the taste and artist-ban
            // effects below, so a different id restarts them.
            String trackSpotifyUri = HashUtils.concat("spotify:track:", song.getSpotifyTrackId());
            boolean tasteCheckChanged = composer.changedBoolean(enabled) | composer.changed(trackSpotifyUri);
            Object tasteCheck = composer.rememberedValue();
            if (tasteCheckChanged || tasteCheck == empty) {
                // The check coroutine captures isInteractive and the URI. It is rebuilt when
                // either changes, and rememberKeyedEffect runs it keyed by the URI.
                tasteCheck = new TasteCheckCoroutine(enabled, trackSpotifyUri, null);
                composer.updateRememberedValue(tasteCheck);
            }
            ValueState tasteState = SpotifyUiUtils.rememberKeyedEffect(null, trackSpotifyUri, (SuspendBlock) tasteCheck, composer, 6);
            IconVector tasteIcon = TasteIcons.tasteIcon();
            Boolean tasteValue = (Boolean) tasteState.getValue();
            Boolean trueValue = Boolean.TRUE;
            // Only an exact TRUE selects the include label; FALSE and a not-yet-loaded null both
            // show the exclude label.
            String tasteLabel = StringResources.stringResource(composer, UiHelpers.areEqual(tasteValue, trueValue) ? R.string.include_taste : R.string.exclude_taste);
            // The item stays disabled while the check result is still null, and it is always
            // disabled in non-interactive menus.
            boolean tasteEnabled = enabled && (Boolean) tasteState.getValue() != null;
            boolean tasteChanged = composer.changed(tasteState) | composer.changed(trackSpotifyUri) | composer.changed(toggleLike);
            Object tasteAction = composer.rememberedValue();
            if (tasteChanged || tasteAction == empty) {
                // The toggle receives the state holder itself, not a snapshot of its value, and
                // rebuilds when that holder changes.
                tasteAction = new ToggleTasteAction(toggleLike, tasteState, trackSpotifyUri, (byte) 0);
                composer.updateRememberedValue(tasteAction);
            }
            MenuComposables.MenuItem(tasteIcon, tasteLabel, null, null, 0L, tasteEnabled, null, (Callback0) tasteAction, composer, 0, 188);
            // Mirrors the taste check, keyed the same way, but produces a pair whose second
            // element decides the ban label.
            boolean banCheckChanged = composer.changedBoolean(enabled) | composer.changed(trackSpotifyUri);
            Object banCheck = composer.rememberedValue();
            if (banCheckChanged || banCheck == empty) {
                banCheck = new ArtistCheckCoroutine(enabled, trackSpotifyUri, null);
                composer.updateRememberedValue(banCheck);
            }
            ValueState banState = SpotifyUiUtils.rememberKeyedEffect(null, trackSpotifyUri, (SuspendBlock) banCheck, composer, 6);
            IconVector banIcon = TasteIcons.tasteIcon();
            Pair2 banValue = (Pair2) banState.getValue();
            // The unban label needs a loaded pair whose second element is true; a null value or a
            // false flag shows the ban label.
            String banLabel = StringResources.stringResource(composer,
                    banValue != null && ((Boolean) banValue.getSecond()).booleanValue() ? R.string.artist_unban
                    : R.string.artist_ban);
            // Unlike taste, ban enablement ignores isInteractive and depends only on the check
            // having produced a value.
            boolean banEnabled = (Pair2) banState.getValue() != null;
            boolean banChanged = composer.changed(banState) | composer.changedInstance(context) | composer.changedInstance(song) | composer.changed(toggleLike);
            Object banAction = composer.rememberedValue();
            if (banChanged || banAction == empty) {
                banAction = new ArtistBanAction(context, song, toggleLike, banState, (byte) 0);
                composer.updateRememberedValue(banAction);
            }
            MenuComposables.MenuItem(banIcon, banLabel, null, null, 0L, banEnabled, null, (Callback0) banAction, composer, 0, 188);
            // For episode URLs the "episode:" prefix is stripped and a different URI prefix is
            // attached. For example, "episode:abc" keeps "abc" after the new prefix.
            if (StringNumbersKt.startsWith(song.getUrl(), "episode:", false)) {
                composer.startGroup(-783666834);
                String episodeUri = "spotify:episode:".concat(StringExtensions.removePrefix(song.getUrl(), "episode:"));
                boolean episodeChanged = composer.changed(episodeUri);
                Object episodeCheck = composer.rememberedValue();
                if (episodeChanged || episodeCheck == empty) {
                    episodeCheck = new EpisodeCheckCoroutine(episodeUri, null);
                    composer.updateRememberedValue(episodeCheck);
                }
                // The saved-state check runs keyed by the episode URI, so opening the menu for
                // another episode restarts it.
                ValueState savedState = SpotifyUiUtils.rememberKeyedEffect(null, episodeUri, (SuspendBlock) episodeCheck, composer, 6);
                IconVector saveIcon = UiHelpers.episodeSaveIcon();
                String saveLabel = StringResources.stringResource(composer,
                        UiHelpers.areEqual((Boolean) savedState.getValue(), trueValue) ? R.string.episode_unsave : R.string.episode_save);
                // Stays disabled until the saved check produces a value; only an exact TRUE shows
                // the unsave label.
                boolean saveEnabled = (Boolean) savedState.getValue() != null;
                boolean saveChanged = composer.changed(savedState) | composer.changed(episodeUri) | composer.changed(toggleLike);
                Object saveAction = composer.rememberedValue();
                if (saveChanged || saveAction == empty) {
                    // Reuses the taste toggle class with the episode URI and trailing byte 1,
                    // compared with byte 0 for the taste item.
                    saveAction = new ToggleTasteAction(toggleLike, savedState, episodeUri, (byte) 1);
                    composer.updateRememberedValue(saveAction);
                }
                MenuComposables.MenuItem(saveIcon, saveLabel, null, null, 0L, saveEnabled, null, (Callback0) saveAction, composer, 0, 188);
                composer.endGroup(false);
            } else {
                composer.startGroup(-782882658);
                composer.endGroup(false);
            }
            // Playback speed is offered only for episodes already in the queue.
            if (inQueue && StringNumbersKt.startsWith(song.getUrl(), "episode:", false)) {
                composer.startGroup(-782819294);
                IconVector speedIcon = Metrics.speedIcon();
                String speedLabel = StringResources.stringResource(composer, R.string.playback_speed);
                Object speedAction = composer.rememberedValue();
                if (speedAction == empty) {
                    speedAction = new ChangeHandlerLambda(playbackSpeedHandler, (byte) 29);
                    composer.updateRememberedValue(speedAction);
                }
                MenuComposables.MenuItem(speedIcon, speedLabel, null, null, 0L, false, null, (Callback0) speedAction, composer, 100663296, 252);
                composer.endGroup(false);
            } else {
                composer.startGroup(-782700130);
                composer.endGroup(false);
            }
            // Shown only when the track is in the queue and the equalizer session flag holds true
            // at this pass.
            if (inQueue && (Boolean) Dispatchers2.equalizerSessionOpen.getValue()) {
                composer.startGroup(-782519896);
                IconVector equalizerIcon = UiHelpers.tuneIcon();
                String equalizerLabel = StringResources.stringResource(composer, R.string.equalizer_title);
                boolean equalizerChanged = composer.changed(toggleLike) | composer.changedInstance(albumLinks);
                Object equalizerAction = composer.rememberedValue();
                if (equalizerChanged || equalizerAction == empty) {
                    equalizerAction = new EqualizerAction(toggleLike, albumLinks, (byte) 1);
                    composer.updateRememberedValue(equalizerAction);
                }
                MenuComposables.MenuItem(equalizerIcon, equalizerLabel, null, null, 0L, false, null, (Callback0) equalizerAction, composer, 0, 252);
                composer.endGroup(false);
            } else {
                composer.startGroup(-782283490);
                composer.endGroup(false);
            }
            IconVector shareIcon = InfoIcons.shareIcon();
            String shareLabel = StringResources.stringResource(composer, R.string.context_menu_share);
            // The item is disabled only when both flags are false. For example, isInteractive
            // false with isDisabled true still enables share.
            boolean shareEnabled = enabled || disabled;
            boolean shareChanged = composer.changedBoolean(disabled) | composer.changedInstance(context) | composer.changedInstance(song) | composer.changed(toggleLike);
            Object shareAction = composer.rememberedValue();
            if (shareChanged || shareAction == empty) {
                // The share action captures isDisabled rather than isInteractive, and rebuilds
                // when that flag flips.
                TrackAction action = new TrackAction(disabled, context, song, toggleLike, (byte) 2);
                composer.updateRememberedValue(action);
                shareAction = action;
            }
            MenuComposables.MenuItem(shareIcon, shareLabel, null, null, 0L, shareEnabled, null, (Callback0) shareAction, composer, 0, 188);
            // Copy link requires an interactive, non-disabled menu, matching none of the
            // conditions used for share.
            if (enabled && !disabled) {
                composer.startGroup(-717955841);
                IconVector linkIcon = SpotifyUiUtils2.linkIcon();
                String linkLabel = StringResources.stringResource(composer, R.string.copy_link);
                boolean linkChanged = composer.changedInstance(context) | composer.changedInstance(song) | composer.changed(toggleLike);
                Object linkAction = composer.rememberedValue();
                if (linkChanged || linkAction == empty) {
                    // Uses the same action class as the two queue items; only the trailing byte 1
                    // sets it apart.
                    linkAction = new ContextSongAction(context, song, toggleLike, (byte) 1);
                    composer.updateRememberedValue(linkAction);
                }
                MenuComposables.MenuItem(linkIcon, linkLabel, null, null, 0L, false, null, (Callback0) linkAction, composer, 0, 252);
                composer.endGroup(false);
            } else {
                composer.startGroup(-781614882);
                composer.endGroup(false);
            }
            // Sleep timer, quality, listen-on and tech-details items appear only for tracks in the
            // queue; this section's groups are closed with endReplaceGroup.
            if (inQueue) {
                composer.startGroup(-781560942);
                IconVector timerIcon = SpotifyUiUtils2.timerIcon();
                String timerLabel = StringResources.stringResource(composer, R.string.context_menu_sleep_timer);
                SleepTimer sleepTimer = SleepTimer.INSTANCE;
                ColorAlpha timerTint;
                // A running sleep timer tints its menu entry
                if (SleepTimer.remaining.getValue() != null) {
                    composer.startGroup(-717941686);
                    long color = ((ContentColor) composer.consume(MenuComposables.localContentColor)).color;
                    composer.endGroup(false);
                    timerTint = new ColorAlpha(color);
                } else {
                    composer.startGroup(-781343943);
                    composer.endGroup(false);
                    timerTint = null;
                }
                Object timerAction = composer.rememberedValue();
                if (timerAction == empty) {
                    timerAction = new ToggleHandler(sleepTimerHandler, (byte) 1);
                    composer.updateRememberedValue(timerAction);
                }
                MenuComposables.MenuItem(timerIcon, timerLabel, null, timerTint, 0L, false, null, (Callback0) timerAction, composer, 100663296, 236);
                // The quality item is left out on devices that DeviceCheck reports as restricted.
                if (!DeviceCheck.isRestricted()) {
                    composer.startGroup(-781122385);
                    IconVector qualityIcon = UiHelpers.tuneIcon();
                    String qualityLabel = StringResources.stringResource(composer, R.string.quality_sheet_title);
                    Object qualityAction = composer.rememberedValue();
                    if (qualityAction == empty) {
                        qualityAction = new ToggleHandler(qualityHandler, (byte) 2);
                        composer.updateRememberedValue(qualityAction);
                    }
                    MenuComposables.MenuItem(qualityIcon, qualityLabel, null, null, 0L, false, null, (Callback0) qualityAction, composer, 100663296, 252);
                    composer.endGroup(false);
                } else {
                    composer.startGroup(-780984962);
                    composer.endGroup(false);
                }
                // The listen-on item is skipped only when the feature gate is on and the player
                // capsule part is not visible. With the gate off, or the gate on and the capsule
                // visible, the item is shown.
                listenOn: {
                    if ((Boolean) FeatureGate.enabled.getValue()) {
                        LazyValue capsuleStore = PlayerCapsuleFlag.store;
                        if (!PlayerCapsuleFlag.isVisible(UiPart.PLAYER_CAPSULE)) {
                            composer.startGroup(-780778626);
                            // The skip path still opens and closes a group under its own key
                            // before leaving the labeled block, so the slot sequence stays
                            // consistent.
                            composer.endReplaceGroup();
                            break listenOn;
                        }
                    }
                    composer.startGroup(-780904517);
                    IconVector listenIcon = ModifierMerger.listenIcon();
                    String listenLabel = StringResources.stringResource(composer, R.string.listen_on);
                    Object listenAction = composer.rememberedValue();
                    if (listenAction == empty) {
                        listenAction = new ToggleHandler(listenOnHandler, (byte) 3);
                        composer.updateRememberedValue(listenAction);
                    }
                    MenuComposables.MenuItem(listenIcon, listenLabel, null, null, 0L, false, null, (Callback0) listenAction, composer, 100663296, 252);
                    composer.endReplaceGroup();
                }
                // Within the in-queue section this item has no further condition, and its wrapper
                // is created once, like the other sheet handlers.
                IconVector nerdIcon = Delays.nerdIcon();
                String nerdLabel = StringResources.stringResource(composer, R.string.nerd_title);
                Object nerdAction = composer.rememberedValue();
                if (nerdAction == empty) {
                    nerdAction = new ToggleHandler(nerdHandler, (byte) 4);
                    composer.updateRememberedValue(nerdAction);
                }
                MenuComposables.MenuItem(nerdIcon, nerdLabel, null, null, 0L, false, null, (Callback0) nerdAction, composer, 100663296, 252);
                composer.endReplaceGroup();
            } else {
                composer.startGroup(-780657602);
                composer.endReplaceGroup();
            }
            if (enabled) {
                composer.startGroup(-717914415);
                // Extension entries for the track-menu surface receive the track URI, title,
                // singer and toggleLike, and are composed only for interactive menus.
                UrlOpener.extensionEntries(Surface.TRACK_MENU, trackSpotifyUri, song.getTitle(), song.getSinger(), toggleLike, composer, 6, 0);
                composer.endReplaceGroup();
            } else {
                composer.startGroup(-780374882);
                composer.endReplaceGroup();
            }
            // A fixed 12-unit spacer closes the menu after all items, on every executed pass.
            MenuLayout.spacer(composer, SizeModifiers.height(Dimens.BASE, 12.0F));
        } else {
            // Tells the composer to reuse everything emitted in this group on the previous pass,
            // without re-running any item logic.
            composer.skipToGroupEnd();
        }
        // The normal exit returns the shared unit instance.
        return UnitValue.INSTANCE;
    }
}
