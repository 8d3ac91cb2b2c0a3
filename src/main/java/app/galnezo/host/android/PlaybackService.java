/*
 * Runs the app's media session as a foreground media browser service. State pushed in through
 * syncPlaybackService flows into updateMetadata, updatePlaybackState, updateNotification and
 * updateLocks, which keep the session, the notification, and the wake and Wi-Fi locks in step with
 * playback. External browsers reach the catalog through onGetRoot, onLoadChildren and onSearch.
 * Those admit only callers whose uid owns the claimed package and which pass isBrowsable, and they
 * hand catalog work to coroutines on an IO scope. Media keys arrive through the session callback
 * or as MEDIA_BUTTON intents in onStartCommand, and handleMediaKey maps them onto
 * PlaybackController. Static fields such as instance, currentState, queue and activeQueueId are
 * shared with the rest of the app, and instance is set in onCreate and cleared in onDestroy.
 */
package app.galnezo.host.android;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.os.PowerManager;
import android.os.SystemClock;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.util.Log;
import android.view.KeyEvent;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.IntentCompat;
import androidx.media.MediaSessionManager;
import androidx.media.VolumeProviderCompat;
import androidx.media.session.MediaButtonReceiver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

import unnamed.ArtCache;
import unnamed.ArtUrls;
import unnamed.BrowseCatalog;
import unnamed.ChildrenLoader;
import unnamed.CrashReporter;
import unnamed.HashUtils;
import unnamed.LockDecision;
import unnamed.LockPolicy;
import unnamed.Log2;
import unnamed.MainThreadHolder;
import unnamed.MediaKeyAction;
import unnamed.MediaKeyDescriber;
import unnamed.PlaybackController;
import unnamed.PlaybackState;
import unnamed.QueueEntry;
import unnamed.ScreenStateReceiver;
import unnamed.ServiceTask;
import unnamed.SessionArtUpdater;
import unnamed.SessionCallback;
import unnamed.TransportControl;

public final class PlaybackService extends BrowserService {

  private static final String TAG = "Galnezo";
  private static final String CHANNEL_ID = "playback";
  private static final int NOTIF_ID = 1;

  /**
   * Set in onCreate and cleared first in onDestroy; static entry points such as setPlaybackRemote
   * and syncPlaybackService read it once into a local and act only when it is non-null.
   */
  public static volatile PlaybackService instance;
  /** Hears what the service reports; set at app start (GalnezoApplication). */
  public static volatile kotlin.jvm.functions.Function2 callback;
  /**
   * Latest state handed to syncPlaybackService; onCreate seeds the session from it, onStartCommand
   * builds its first notification from it, onLoadChildren builds the recent item from it and
   * onTaskRemoved checks it.
   */
  public static volatile PlaybackState currentState;
  public static volatile String queueTitle; // queue title
  /**
   * startState and startElapsed snapshot currentState and the elapsedRealtime clock each time
   * onCreate runs.
   */
  public static volatile PlaybackState startState; // state
  public static volatile long startElapsed;
  public static volatile FitUtils player; // player
  public static final unnamed.PreferenceHolder Companion = new unnamed.PreferenceHolder();
  public static volatile BrowseCatalog catalog;
  public static final PreferenceHolder PREFERENCES = new PreferenceHolder();
  public static final long[] BACKOFF_MS = {2000L, 6000L, 15000L};
  /**
   * updateQueue turns these QueueEntry items into session queue items; activeQueueId is -1 when no
   * entry is current, and a match also needs the entry's title and artist to agree with the
   * playing state.
   */
  public static volatile List queue = Collections.emptyList(); // queue of tracks
  public static volatile long activeQueueId = -1L;
  /** The last state pushed to the service by syncPlaybackService, and when (elapsedRealtime). */
  public static volatile PlaybackState lastState;
  public static volatile long lastStateTime;
  /**
   * Packages in this set pass isBrowsable with no further check; any other package needs
   * FLAG_SYSTEM or, for STORE_CHECKED_BROWSERS, an install by com.android.vending.
   */
  public static final Set TRUSTED_BROWSERS = new HashSet<>(Arrays.asList(new String[]{"com.google.android.projection.gearhead",
      "com.google.android.apps.automotive.templates.host", "com.google.android.googlequicksearchbox",
      "com.google.android.carassistant", "com.android.systemui", "com.android.bluetooth",
      "com.google.android.wearable.app", "com.android.car.media"}));
  // Browsers outside the system image that are only trusted when installed from the Play Store.
  public static final Set STORE_CHECKED_BROWSERS = SetUtils.setOf("com.waze");

  /**
   * The running art download; loadArt cancels it before starting another, and updateMetadata
   * checks it so a URL with a download in flight is not requested twice.
   */
  public StateHolder artJob;
  /**
   * When true, onTaskRemoved leaves playback alone, and the lock policy receives it as its third
   * argument.
   */
  public boolean keepRunning;
  /**
   * The state and art last written to the session metadata; updateMetadata compares against them
   * to skip rewriting identical metadata, comparing the art by reference.
   */
  public PlaybackState lastMetadataState;
  public Bitmap lastMetadataArt;
  public PowerManager.WakeLock wakeLock;
  public WifiManager.WifiLock wifiLock;
  /**
   * True while the 60 s idleTimeout is posted after playback went inactive in the foreground;
   * cleared when playback turns active again or a stop key tears the service down.
   */
  public boolean idleTimerArmed;
  /**
   * updateLocks clears this whenever the state is active; while it is set, an armed idle timer no
   * longer keeps the locks.
   */
  public volatile boolean idleTimeoutReached;
  /**
   * The state and art the last built notification showed; updateNotification rebuilds only when
   * one of its shown fields or the art reference differs.
   */
  public PlaybackState lastNotificationState;
  public Bitmap lastNotificationArt;
  public MediaSessionCompat session;
  /**
   * Set only after startForeground succeeds and cleared when a stop key tears the service down; it
   * decides between startForeground and a plain notify.
   */
  public boolean inForeground;
  /** Whether the session hands its volume to a remote device (setPlaybackRemote). */
  public boolean remote;
  /**
   * artUrl is the URL the current or pending art belongs to and is set before any download starts;
   * art is the bitmap for it, or null while loading, after a miss or once dropped as recycled.
   */
  public String artUrl;
  public Bitmap art;
  /**
   * IO-dispatched scope on a SupervisorJob, so one failed art or catalog coroutine does not cancel
   * its siblings; onDestroy cancels it as a whole.
   */
  public final CoroutineScope scope;
  public final ArtCache artCache;
  public final SessionCallback sessionCallback;
  /**
   * Main-thread handler for the idle timeout, the lock recheck and the delayed task from
   * onTaskRemoved.
   */
  public final Handler handler;
  /**
   * idleTimeout and lockRecheck are single instances kept in fields so handler.removeCallbacks can
   * cancel exactly what was posted.
   */
  public final ServiceTask idleTimeout;
  public final LockPolicy lockPolicy;
  public final ServiceTask lockRecheck;
  public final Lazy<Boolean> screenWatchEnabled;

  public PlaybackService() {
    CompletableJob job = SupervisorKt.SupervisorJob(null);
    scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getIO().plus(job));
    // 8388608 is 8 × 1024 × 1024, the only argument ArtCache takes here.
    artCache = new ArtCache(8388608);
    sessionCallback = new SessionCallback(this);
    handler = new Handler(Looper.getMainLooper());
    idleTimeout = new ServiceTask(this, (byte) 0);
    LockPolicy policy = new LockPolicy();
    policy.lastActiveAt = -2305843009213693952L;
    lockPolicy = policy;
    lockRecheck = new ServiceTask(this, (byte) 1);
    // The screen watch runs only in debuggable builds (ApplicationInfo.FLAG_DEBUGGABLE = 2).
    screenWatchEnabled = LazyKt.lazy(() -> (getApplicationInfo().flags & 2) != 0);
  }

  @Override
  public final BrowserRoot onGetRoot(String clientPackageName, int clientUid, Bundle rootHints) {
    // Resolves the packages that really belong to the calling uid; a lookup failure counts as
    // none, which rejects every caller except this app itself.
    List packages;
    try {
      String[] packagesForUid = getPackageManager().getPackagesForUid(clientUid);
      packages = packagesForUid != null ? Arrays.asList(packagesForUid) : null;
    } catch (Throwable th) {
      packages = null;
    }
    List callerNames = packages == null ? Collections.emptyList() : packages;
    // A null root refuses the connection: the claimed package must be this app or one the uid
    // owns, so a client cannot present another package's name.
    if (!clientPackageName.equals(getPackageName()) && !callerNames.contains(clientPackageName)) {
      return null;
    }
    if (!clientPackageName.equals(getPackageName())) {
      Log2.log("media browser connected: " + clientPackageName + " (browse: " + (isBrowsable(clientPackageName) ? "yes" : "no") + ")");
    }
    // A connected but not browsable caller gets the "empty" root, which onLoadChildren always
    // answers with an empty list, so it keeps the session but sees no catalog.
    if (!isBrowsable(clientPackageName)) {
      Log.w(TAG, "media browser: empty root for " + clientPackageName);
      return new BrowserRoot("empty", null);
    }
    // A RECENT hint asks for the item to resume; the returned root carries the same extra to mark
    // it as the recent root.
    if (rootHints != null && rootHints.getBoolean("android.service.media.extra.RECENT")) {
      Bundle extras = new Bundle();
      extras.putBoolean("android.service.media.extra.RECENT", true);
      return new BrowserRoot("recent", extras);
    }
    // The normal root advertises search, which onSearch serves, and sets the same content style
    // hint for browsable and playable items.
    Bundle extras2 = new Bundle();
    extras2.putBoolean("android.media.browse.SEARCH_SUPPORTED", true);
    extras2.putBoolean("android.media.browse.CONTENT_STYLE_SUPPORTED", true);
    extras2.putInt("android.media.browse.CONTENT_STYLE_BROWSABLE_HINT", 1);
    extras2.putInt("android.media.browse.CONTENT_STYLE_PLAYABLE_HINT", 1);
    return new BrowserRoot("root", extras2);
  }

  @Override
  public final void onLoadChildren(String parentId, Result<List<MediaBrowserCompat.MediaItem>> result) {
    // Checked again for each request because a connected browser may not be browsable; "empty" is
    // the root such callers were given.
    if (parentId.equals("empty") || !isCurrentBrowserAllowed()) {
      result.sendResult(new ArrayList<>());
      return;
    }

    // The recent root yields one playable item with media id "resume" built from currentState, or
    // nothing when there is no state or its title is blank.
    if (parentId.equals("recent")) {
      PlaybackState recentState = currentState;
      if (recentState != null) {
        if (StringUtils.isBlank(recentState.title)) {
          recentState = null;
        }
        if (recentState != null) {
          String recentArtUrl = recentState.artUrl;
          // Only art URLs starting with "http" become the icon URI; anything else leaves the item
          // without an icon.
          if (recentArtUrl == null || !StringUtils2.startsWith(recentArtUrl, "http", false)) {
            recentArtUrl = null;
          }
          String title = recentState.title;
          String artist = recentState.artist;
          Uri parse = recentArtUrl != null ? Uri.parse(recentArtUrl) : null;
          MediaBrowserCompat.MediaItem[] items = new MediaBrowserCompat.MediaItem[1];
          MediaDescriptionCompat description = new MediaDescriptionCompat.Builder().setMediaId("resume").setTitle(title)
              .setSubtitle(artist).setIconUri(parse).build();
          // 2 = playable item
          items[0] = new MediaBrowserCompat.MediaItem(description, 2);
          result.sendResult(Arrays.asList(items));
          return;
        }
      }
      result.sendResult(new ArrayList<>());
      return;
    }

    // Without a catalog there is nothing to browse, so an empty list is sent at once.
    BrowseCatalog browseCatalog = PlaybackService.catalog;
    if (browseCatalog == null) {
      result.sendResult(new ArrayList<>());
      return;
    }
    // detach lets this method return before the result is sent; ChildrenLoader then sends it from
    // the IO scope.
    result.detach();
    BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ChildrenLoader(parentId, result, browseCatalog, this));
  }

  @Override
  public final void onSearch(String query, Bundle extras, Result<List<MediaBrowserCompat.MediaItem>> result) {
    // The root offers search: the catalog answers, checked and sent as a page of children.
    BrowseCatalog browseCatalog = PlaybackService.catalog;
    // Same gating as onLoadChildren; ChildrenLoader gets the query where onLoadChildren passes a
    // parent id, plus a trailing true that onLoadChildren does not pass.
    if (browseCatalog == null || !isCurrentBrowserAllowed()) {
      result.sendResult(new ArrayList<>());
      return;
    }
    result.detach();
    BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ChildrenLoader(query, result, browseCatalog, this, true));
  }

  public final void updateMetadata(PlaybackState state) {
    PlaybackState current = state;
    // Art URLs are normalized into a copy of the state, so the metadata, the cache key and the
    // comparison with artUrl all use one form; every other field is copied unchanged.
    String rawArtUrl = state.artUrl;
    if (rawArtUrl != null) {
      String normalized = ArtUrls.normalize(rawArtUrl); // normalize
      current = new PlaybackState(state.id, state.title, state.artist, state.album, normalized, state.duration, state.position,
          state.playing, state.buffering, state.liked, state.shuffle, state.episode, state.explicit, state.speed);
    }
    String url = current.artUrl;
    Bitmap bitmap = this.art;
    // A recycled bitmap cannot be drawn, so it is dropped together with its URL; this makes the
    // comparison below fail and forces a reload.
    if (bitmap != null && bitmap.isRecycled()) {
      this.art = null;
      this.artUrl = null;
    }
    // Same URL: reload only when art is still missing and no download is active, e.g. art null and
    // artJob finished means loadArt retries, while an active artJob is left to finish. A different
    // URL, including a switch to null, always goes through loadArt.
    if (Objects.equals(url, this.artUrl)) {
      if (this.art == null && url != null && !StringUtils.isBlank(url)) {
        CancelableTask task = this.artJob;
        if (task == null || !task.isActive()) {
          loadArt(url);
        }
      }
    } else {
      loadArt(url);
    }
    PlaybackState shown = current;
    // Builds the session metadata, with the held art when asked and it belongs to this URL.
    Function1<Boolean, MediaMetadataCompat> metadata = withArt -> {
      Bitmap held = this.art;
      Bitmap bmp = withArt && Objects.equals(shown.artUrl, this.artUrl) && held != null && !held.isRecycled() ? held : null;
      return new MediaMetadataCompat.Builder()
          .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, shown.id)
          .putString(MediaMetadataCompat.METADATA_KEY_TITLE, shown.title)
          .putString(MediaMetadataCompat.METADATA_KEY_ARTIST, shown.artist)
          .putString(MediaMetadataCompat.METADATA_KEY_ALBUM, shown.album)
          .putString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI, shown.artUrl)
          .putLong(MediaMetadataCompat.METADATA_KEY_DURATION, shown.duration)
          .putBitmap(MediaMetadataCompat.METADATA_KEY_ALBUM_ART, bmp)
          .putBitmap(MediaMetadataCompat.METADATA_KEY_ART, bmp)
          .build();
    };

    Bitmap currentArt = this.art;
    PlaybackState lastState = this.lastMetadataState;
    // Metadata is rewritten only if the state differs by sameAs or the art reference changed, such
    // as when a download has finished; otherwise session listeners see no update.
    if (lastState == null || !lastState.sameAs(current) || this.lastMetadataArt != currentArt) {
      this.lastMetadataState = current;
      this.lastMetadataArt = currentArt;
      Throwable error = null;
      // If setting metadata with the bitmap throws, the same metadata is set again without it, so
      // title and artist still reach the session.
      try {
        this.session.setMetadata(metadata.invoke(Boolean.TRUE));
      } catch (Throwable th) {
        error = th;
      }
      if (error != null) {
        Log.w(TAG, "session art rejected, metadata without it: " + error);
        this.session.setMetadata(metadata.invoke(Boolean.FALSE));
      }
    }
    // The playback state is pushed on every call, even when the metadata write was skipped.
    updatePlaybackState(current);
  }

  public final void updatePlaybackState(PlaybackState state) {
    // 6 = buffering, 3 = playing, 2 = paused
    int playbackState = state.buffering && state.playing ? 6 : state.playing ? 3 : 2;
    int shuffleMode = state.shuffle ? 1 : 0;
    // Shuffle changes reach the controller callbacks only when the mode actually changes.
    this.session.setShuffleMode(shuffleMode);
    ArrayList<PlaybackStateCompat.CustomAction> customActions = new ArrayList<>();
    // Episodes get a different action mask from music.
    long actions = state.episode ? 2105214L : 2105142L;
    // Labels and icons show what a tap would do: a liked item offers unlike, and shuffle on offers
    // turning it off; "like" and "shuffle" are the custom action ids the session callback
    // receives.
    String likeLabel = getString(state.liked ? app.revera.R.string.msp_unlike : app.revera.R.string.msp_like);
    int likeIcon = state.liked ? app.revera.R.drawable.msp_ic_liked : app.revera.R.drawable.msp_ic_like;
    customActions.add(new PlaybackStateCompat.CustomAction.Builder("like", likeLabel, likeIcon).build());
    String shuffleLabel = getString(state.shuffle ? app.revera.R.string.msp_shuffle_off : app.revera.R.string.msp_shuffle_on);
    int shuffleIcon = state.shuffle ? app.revera.R.drawable.msp_ic_shuffle_on : app.revera.R.drawable.msp_ic_shuffle;
    customActions.add(new PlaybackStateCompat.CustomAction.Builder("shuffle", shuffleLabel, shuffleIcon).build());
    long position = state.position;
    // Speed is 0 unless actually playing, so controllers that extrapolate position from the
    // timestamp hold still while paused or buffering.
    float speed = state.playing && !state.buffering ? state.speed : 0.0F;
    long elapsedRealtime = SystemClock.elapsedRealtime();
    List entries = queue;
    long activeId = activeQueueId;
    String title = state.title;
    String artist = state.artist;
    long activeItemId = -1L;
    // The active queue item is reported only if the entry with activeQueueId also has the state's
    // title and artist; otherwise -1. E.g. entry 7 titled "A" while the state says "B" gives -1,
    // so a stale id never highlights the wrong row.
    if (activeId != -1L) {
      QueueEntry found = null;
      for (QueueEntry entry : (Iterable<QueueEntry>) entries) {
        if (entry.id == activeId) {
          found = entry;
          break;
        }
      }
      if (found != null && Objects.equals(found.title, title) && Objects.equals(found.artist, artist)) {
        activeItemId = activeId;
      }
    }
    PlaybackStateCompat.Builder builder = new PlaybackStateCompat.Builder()
        .setState(playbackState, position, speed, elapsedRealtime)
        .setActions(actions)
        .setActiveQueueItemId(activeItemId);
    for (PlaybackStateCompat.CustomAction customAction : customActions) {
      builder.addCustomAction(customAction);
    }
    this.session.setPlaybackState(builder.build());
  }

  public final void updateQueue() {
    // Reads the static queue and currentState, so it can be called whenever either changes.
    this.session.setQueueTitle(queueTitle);

    List entries = queue;
    ArrayList<MediaSessionCompat.QueueItem> items = new ArrayList<>(entries.size());
    for (QueueEntry entry : (Iterable<QueueEntry>) entries) {
      String entryArtUrl = entry.artUrl;
      Uri uri = entryArtUrl != null ? Uri.parse(entryArtUrl) : null;
      MediaDescriptionCompat description = new MediaDescriptionCompat.Builder().setTitle(entry.title)
          .setSubtitle(entry.artist).setIconUri(uri).build();
      items.add(new MediaSessionCompat.QueueItem(description, entry.id));
    }
    // An empty queue is sent as null, which clears the session queue instead of publishing an
    // empty list.
    if (items.isEmpty()) {
      items = null;
    }
    // The session checks the items (none null; a duplicate id is logged).
    this.session.setQueue(items);

    // Only a state already on the session is patched; if the controller returns none, nothing is
    // corrected.
    PlaybackStateCompat current = this.session.getController().getPlaybackState();

    if (current != null) {
      List currentEntries = queue;
      long activeId = activeQueueId; // current song
      PlaybackState titleState = currentState;
      String title = titleState != null ? titleState.title : null;
      PlaybackState artistState = currentState;
      String artist = artistState != null ? artistState.artist : null;

      // Matching here is looser than in updatePlaybackState: a null title skips the title and
      // artist check, and a null artist compares as empty. A missing entry or any mismatch yields
      // -1.
      if (activeId != -1L) {
        QueueEntry found = null;
        for (QueueEntry entry : (Iterable<QueueEntry>) currentEntries) {
          if (entry.id == activeId) {
            found = entry;
            break;
          }
        }
        if (found == null || title != null
            && (!Objects.equals(found.title, title) || !Objects.equals(found.artist, artist == null ? "" : artist))) {
          activeId = -1L;
        }
      } else {
        activeId = -1L;
      }
      // The session state is republished only when its active item id is wrong. Every other field
      // is kept.
      if (current.getActiveQueueItemId() != activeId) {
        this.session.setPlaybackState(new PlaybackStateCompat.Builder(current).setActiveQueueItemId(activeId).build());
      }
    }
  }

  public final Notification buildNotification(PlaybackState state) {
    // A null state is allowed and gives a paused, non-podcast notification with empty title and
    // text and no subtext.
    boolean playing = state != null && state.playing;
    boolean podcast = state != null && state.episode;
    NotificationCompat.Builder notificationCompatBuilder = new NotificationCompat.Builder(this, CHANNEL_ID);
    notificationCompatBuilder.setSmallIcon(app.revera.R.drawable.msp_ic_notification);
    notificationCompatBuilder.setContentTitle(state != null ? state.title : "");
    notificationCompatBuilder.setContentText(state != null ? state.artist : "");
    notificationCompatBuilder.setSubText(state != null ? state.album : null);
    Bitmap bitmap = this.art; // album art
    // A recycled bitmap cannot be drawn, so the notification is built without a large icon.
    if (bitmap == null || bitmap.isRecycled()) {
      bitmap = null;
    }
    notificationCompatBuilder.setLargeIcon(bitmap);

    Intent launchIntentForPackage = getPackageManager().getLaunchIntentForPackage(getPackageName());
    // FLAG_IMMUTABLE | FLAG_UPDATE_CURRENT
    notificationCompatBuilder.setContentIntent(launchIntentForPackage == null ? null
        : PendingIntent.getActivity(this, 0, launchIntentForPackage, 201326592));
    // Action bit 1 is stop, so dismissing the notification sends a stop media key, which
    // onStartCommand handles when nothing plays.
    notificationCompatBuilder.setDeleteIntent(MediaButtonReceiver.buildMediaButtonPendingIntent(this, 1L));
    // Ongoing, and only alerting once (flag 8); the ongoing flag (2) follows whether it plays.
    notificationCompatBuilder.setOnlyAlertOnce(true);
    notificationCompatBuilder.setOngoing(playing);

    // Podcasts get 15 s rewind / fast-forward instead of previous / next.
    // Actions are added in a fixed order: previous, play/pause, next. The action bits are 8 for
    // rewind, 16 for previous, 512 for play/pause, 64 for fast forward and 32 for next.
    notificationCompatBuilder.addAction(new NotificationCompat.Action(podcast ? app.revera.R.drawable.msp_ic_replay_15 : app.revera.R.drawable.msp_ic_previous,
        getString(podcast ? app.revera.R.string.msp_back_15 : app.revera.R.string.msp_previous),
        MediaButtonReceiver.buildMediaButtonPendingIntent(this, podcast ? 8L : 16L)));
    notificationCompatBuilder.addAction(new NotificationCompat.Action(playing ? app.revera.R.drawable.msp_ic_pause : app.revera.R.drawable.msp_ic_play,
        getString(playing ? app.revera.R.string.msp_pause : app.revera.R.string.msp_play),
        MediaButtonReceiver.buildMediaButtonPendingIntent(this, 512L)));
    notificationCompatBuilder.addAction(new NotificationCompat.Action(podcast ? app.revera.R.drawable.msp_ic_forward_15 : app.revera.R.drawable.msp_ic_next,
        getString(podcast ? app.revera.R.string.msp_forward_15 : app.revera.R.string.msp_next),
        MediaButtonReceiver.buildMediaButtonPendingIntent(this, podcast ? 64L : 32L)));
    androidx.media.app.NotificationCompat.MediaStyle style = new androidx.media.app.NotificationCompat.MediaStyle();
    style.setMediaSession(this.session.getSessionToken());
    // Indices 0, 1 and 2 are the three actions added above in that order, so all of them show in
    // the compact view.
    style.setShowActionsInCompactView(0, 1, 2);

    notificationCompatBuilder.setStyle(style);
    return notificationCompatBuilder.build();
  }

  /**
   * getCurrentBrowserInfo only answers inside a browse callback; any failure or a null caller
   * denies access.
   */
  public final boolean isCurrentBrowserAllowed() {
    MediaSessionManager.RemoteUserInfo user;
    try {
      user = getCurrentBrowserInfo();
    } catch (Throwable th) {
      user = null;
    }
    boolean allowed = false;
    if (user == null) {
      return false;
    }
    List packages;
    // Repeats onGetRoot's uid-to-package check for the caller of the current request before
    // applying isBrowsable.
    try {
      String[] packagesForUid = getPackageManager().getPackagesForUid(user.getUid());
      packages = packagesForUid != null ? Arrays.asList(packagesForUid) : null;
    } catch (Throwable th) {
      packages = null;
    }
    if ((packages == null ? Collections.emptyList() : packages).contains(user.getPackageName())) {
      if (isBrowsable(user.getPackageName())) {
        allowed = true;
      }
    }
    return allowed;
  }

  public final void ensureStarted() {
    // Starting is skipped once in the foreground; a refused start is logged with the exception
    // class and at most 80 characters of its message instead of propagating, so key handling
    // continues.
    if (!inForeground) {
      Throwable error = null;
      try {
        ContextHelper.startForegroundService(this, new Intent(this, PlaybackService.class));
      } catch (Throwable th) {
        error = th;
      }
      if (error != null) {
        String simpleName = error.getClass().getSimpleName();
        String message = error.getMessage();
        Log2.log("service not started from a car command: " + simpleName + " "
            + (message != null ? StringsKt.take(message, 80) : null));
      }
    }
  }

  public final void handleMediaKey(TransportControl control) {
    boolean episode;
    // Episode status is asked of PlaybackController only when a player is attached; otherwise
    // every key is handled as for music.
    if (player != null) {
      PlaybackController controller = PlaybackController.INSTANCE;
      episode = PlaybackController.isEpisodePlaying();
    } else {
      episode = false;
    }
    // Mode 0 is MODE_PRIVATE; the setting defaults to true when never written.
    boolean headsetSkips = getSharedPreferences("playback_service", 0).getBoolean("headset_skips_on_episodes", true);
    MediaKeyAction action;
    // NEXT and PREVIOUS on an episode with headset_skips_on_episodes on become 15 s seeks,
    // otherwise track skips; FAST_FORWARD and REWIND seek only for episodes and do nothing for
    // music. E.g. PREVIOUS during an episode with the setting off stays PREVIOUS.
    switch (control) {
      case NEXT:
        action = episode && headsetSkips ? MediaKeyAction.SEEK_FORWARD : MediaKeyAction.NEXT;
        break;
      case PREVIOUS:
        action = episode && headsetSkips ? MediaKeyAction.SEEK_BACK : MediaKeyAction.PREVIOUS;
        break;
      case FAST_FORWARD:
        action = episode ? MediaKeyAction.SEEK_FORWARD : MediaKeyAction.NONE;
        break;
      case REWIND:
        action = episode ? MediaKeyAction.SEEK_BACK : MediaKeyAction.NONE;
        break;
      default:
        throw new kotlin.NoWhenBranchMatchedException();
    }
    switch (action) {
      case NEXT: {
        Log2.log("media session: next");
        // Each acting branch first tries to bring the service to the foreground, then drops the
        // command with a warning if no player is attached yet.
        ensureStarted();
        if (player == null) {
          Log.w(TAG, "media session: next dropped, the player is not attached yet");
          return;
        }
        PlaybackController.INSTANCE.next("media session");
        return;
      }
      case PREVIOUS: {
        Log2.log("media session: previous");
        ensureStarted();
        if (player == null) {
          Log.w(TAG, "media session: previous dropped, the player is not attached yet");
          return;
        }
        PlaybackController.INSTANCE.previous("media session");
        return;
      }
      case SEEK_FORWARD:
      case SEEK_BACK: {
        long offset = action == MediaKeyAction.SEEK_FORWARD ? 15000L : -15000L;
        String description = MediaKeyDescriber.describe(control, episode, action);
        Log2.log("media session: " + description);
        ensureStarted();
        if (player == null) {
          Log.w(TAG, "media session: " + description + " dropped, the player is not attached yet");
          return;
        }
        PlaybackController controller = PlaybackController.INSTANCE;
        // E.g. position 50000, duration 60000, offset 15000: 65000 ≥ 60000, so next is called
        // instead. A duration of 0 or less disables this check and the seek goes ahead.
        long duration = PlaybackController.duration();
        // Seeking forward past the end skips to the next item instead.
        if (offset > 0L && duration > 0L && PlaybackController.position() + offset >= duration) {
          controller.next("media session");
          return;
        }
        PlaybackController.seekBy(offset);
        return;
      }
      case NONE: {
        // NONE only logs what the key was and changes nothing.
        Log2.log("media session: " + MediaKeyDescriber.describe(control, episode, action));
        return;
      }
      default:
        throw new kotlin.NoWhenBranchMatchedException();
    }
  }

  public final void setWakeLock(boolean held) {
    // Both branches run inside one try, so a failing system call goes to CrashReporter instead of
    // the caller.
    Lazy<Boolean> screenWatch = this.screenWatchEnabled;
    try {
      if (held) {
        PowerManager.WakeLock lock = this.wakeLock;
        if (lock == null) {
          // 1 = PARTIAL_WAKE_LOCK
          lock = getSystemService(PowerManager.class).newWakeLock(1, "Galnezo:playback");
          // Not reference counted: repeated acquire calls do not stack, and one release frees the
          // lock.
          lock.setReferenceCounted(false);
          this.wakeLock = lock;
        }
        // 21600000 ms is 6 hours; each call renews the timeout, so the lock lapses only if no
        // update arrives for that long.
        lock.acquire(21600000L);
        // The screen receiver is registered at most once per process on the application context,
        // guarded by MainThreadHolder.receiver, and only in debuggable builds.
        if ((Boolean) screenWatch.getValue() && MainThreadHolder.receiver == null) {
          ScreenStateReceiver broadcastReceiver = MainThreadHolder.receiver = new ScreenStateReceiver((byte) 1);
          Context applicationContext = getApplicationContext();
          IntentFilter intentFilter = new IntentFilter();
          intentFilter.addAction("android.intent.action.SCREEN_OFF");
          intentFilter.addAction("android.intent.action.SCREEN_ON");
          // 4 = RECEIVER_NOT_EXPORTED
          ContextCompat.registerReceiver(applicationContext, broadcastReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
        }
      } else {
        if ((Boolean) screenWatch.getValue()) {
          // Releasing also tears down the screen watch: the field is cleared first, the pending
          // screenOffTask removed and screenOffSince reset, and unregister errors are ignored.
          ScreenStateReceiver broadcastReceiver = MainThreadHolder.receiver;
          if (broadcastReceiver != null) {
            MainThreadHolder.receiver = null;
            MainThreadHolder.handler.removeCallbacks(MainThreadHolder.screenOffTask);
            MainThreadHolder.screenOffSince = 0L;
            try {
              getApplicationContext().unregisterReceiver(broadcastReceiver);
            } catch (Throwable ignored) {
            }
          }
        }
        PowerManager.WakeLock lock = this.wakeLock;
        if (lock != null) {
          // Only a held lock is released.
          if (!lock.isHeld()) {
            lock = null;
          }
          if (lock != null) {
            lock.release();
          }
        }
      }
    } catch (Throwable th) {
      CrashReporter.toFailure(th);
    }
  }

  public final void setWifiLock(boolean held) {
    // Same pattern as setWakeLock without a timeout: the lock is created once, not reference
    // counted, acquired only when not held and released only when held.
    WifiManager.WifiLock lock = this.wifiLock;
    try {
      if (held) {
        if (lock == null) {
          // 3 = WIFI_MODE_FULL_HIGH_PERF
          lock = getApplicationContext().getSystemService(WifiManager.class).createWifiLock(3, "Galnezo:playback");
          lock.setReferenceCounted(false);
          this.wifiLock = lock;
        }
        if (!lock.isHeld()) {
          lock.acquire();
        }
      } else if (lock != null) {
        if (!lock.isHeld()) {
          lock = null;
        }
        if (lock != null) {
          lock.release();
        }
      }
    } catch (Throwable th) {
      CrashReporter.toFailure(th);
    }
  }

  public final void loadArt(String artUrl) {
    // Any earlier download is cancelled first so its late result cannot replace the art for the
    // new URL.
    CancelableTask task = this.artJob;
    if (task != null) {
      task.cancel(null);
    }
    // artUrl is recorded before the download, so updateMetadata already sees this URL as current
    // and does not start it again.
    this.artUrl = artUrl;
    Bitmap bitmap;
    // A cached bitmap that is not recycled is used at once; a null URL, a miss or a recycled entry
    // leaves art null.
    if (artUrl == null || (bitmap = (Bitmap) this.artCache.get(artUrl)) == null || bitmap.isRecycled()) {
      bitmap = null;
    }
    this.art = bitmap;
    // Only a non-blank URL without cached art starts a SessionArtUpdater in the service scope, and
    // its job is kept for cancellation.
    if (artUrl != null && !StringUtils.isBlank(artUrl) && this.art == null) {
      SessionArtUpdater updater = new SessionArtUpdater(this, artUrl);
      this.artJob = updater.launchIn(this.scope);
    }
  }

  public final boolean isBrowsable(String packageName) {
    // This app and TRUSTED_BROWSERS are always browsable. STORE_CHECKED_BROWSERS pass only if
    // installed by com.android.vending, and any lookup error makes them false. Every other package
    // needs FLAG_SYSTEM. E.g. a com.waze installed another way gives false.
    boolean browsable = true;
    if (!packageName.equals(getPackageName()) && !TRUSTED_BROWSERS.contains(packageName)) {
      if (STORE_CHECKED_BROWSERS.contains(packageName)) {
        try {
          // API 30 and later read the installer from InstallSourceInfo; older releases use
          // getInstallerPackageName.
          return Objects.equals(Build.VERSION.SDK_INT >= 30
              ? getPackageManager().getInstallSourceInfo(packageName).getInstallingPackageName()
              : getPackageManager().getInstallerPackageName(packageName), "com.android.vending");
        } catch (Throwable th) {
          return false;
        }
      }
      int flags;
      try {
        flags = Outcome.constructor_impl(getPackageManager().getApplicationInfo(packageName, 0).flags);
      } catch (Throwable th) {
        // A package that cannot be looked up counts as flags 0 and so is not browsable.
        flags = 0;
      }
      // 1 = ApplicationInfo.FLAG_SYSTEM
      if ((flags & 1) == 0) {
        browsable = false;
      }
    }
    return browsable;
  }

  @Override
  public final void onCreate() {
    // The session is fully set up with its callback, launch activity, an initial paused state and
    // activation before its token is handed to browsers.
    super.onCreate();
    instance = this;
    MediaSessionCompat lk = new MediaSessionCompat(this, TAG);
    SessionCallback callback = this.sessionCallback;
    // media session callback
      // The callback runs on a Handler bound to the thread calling onCreate.
    lk.setCallback(callback, new Handler());
    PendingIntent sessionActivity = null;
    Intent launchIntentForPackage = getPackageManager().getLaunchIntentForPackage(getPackageName());
    // session activity
    if (launchIntentForPackage != null) {
      sessionActivity = PendingIntent.getActivity(this, 0, launchIntentForPackage, 201326592);
    }
    lk.setSessionActivity(sessionActivity);
    long elapsedRealtime = SystemClock.elapsedRealtime();
    // State 2 is paused, at position 0 and speed 0, with the music action mask that
    // updatePlaybackState also uses, and no active queue item.
    lk.setPlaybackState(new PlaybackStateCompat.Builder().setState(2, 0L, 0.0F, elapsedRealtime).setActions(2105142L)
        .setActiveQueueItemId(-1L).build());
    lk.setActive(true);
    this.session = lk;
    // The browser base class needs the session token before clients can connect.
    setSessionToken(lk.getSessionToken());
    NotificationManager notificationManager = getSystemService(NotificationManager.class);
    // The channel is created only if missing; importance 2 is IMPORTANCE_LOW, and badges are off.
    if (notificationManager.getNotificationChannel(CHANNEL_ID) == null) {
      NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID,
          getString(app.revera.R.string.msp_channel_playback), 2);
      notificationChannel.setShowBadge(false);
      notificationManager.createNotificationChannel(notificationChannel);
    }
    // State that arrived before the service existed is applied now; syncPlaybackService only
    // stores it when there is no instance.
    startState = currentState;
    startElapsed = SystemClock.elapsedRealtime();
    PlaybackState state = currentState;
    if (state != null) {
      updateMetadata(state);
    }
    updateQueue();
  }

  @Override
  public final void onDestroy() {
    // instance is cleared first so static entry points stop reaching this service; then timers and
    // locks are released, the session released, and the scope cancelled, which stops art and
    // catalog coroutines.
    instance = null;
    releasePlayback();
    this.session.release();
    StringUtils3.cancel(this.scope, null);
    super.onDestroy();
  }

  @Override
  public final int onStartCommand(Intent intent, int flags, int startId) {
    PlaybackState state = currentState;
    // Every start command goes to the foreground with force set, since a service started with
    // startForegroundService must call startForeground promptly; a null state gives a blank
    // notification.
    startForegroundNotification(buildNotification(state), true);
    MediaSessionCompat lk = this.session;
    Object keyEvent = null;
    // A MEDIA_BUTTON intent, such as from the notification actions, is dispatched to the session
    // controller, which routes it to sessionCallback.
    if (intent != null && "android.intent.action.MEDIA_BUTTON".equals(intent.getAction())
        && intent.hasExtra("android.intent.extra.KEY_EVENT")) {
      KeyEvent extraEvent = (KeyEvent) intent.getParcelableExtra("android.intent.extra.KEY_EVENT");
      if (extraEvent == null) {
        throw new IllegalArgumentException("KeyEvent may not be null");
      }
      lk.getController().dispatchMediaButtonEvent(extraEvent);
    }
    // With a known state the notification is refreshed right away, which also arms the idle timer
    // or updates the locks.
    if (state != null) {
      updateNotification(state);
    }
    // A stop key while nothing plays tears the service down: the idle timer is cancelled, locks
    // released, and stopForeground(1), STOP_FOREGROUND_REMOVE, removes the notification.
    if ((state == null || !state.playing)
        && Objects.equals(intent != null ? intent.getAction() : null, "android.intent.action.MEDIA_BUTTON")) {
      // API 34 and later use the typed extra lookup; older releases check the type by hand.
      if (Build.VERSION.SDK_INT >= 34) {
        keyEvent = IntentCompat.getParcelableExtra(intent, "android.intent.extra.KEY_EVENT", KeyEvent.class);
      } else {
        Parcelable parcelableExtra = intent.getParcelableExtra("android.intent.extra.KEY_EVENT");
        if (KeyEvent.class.isInstance(parcelableExtra)) {
          keyEvent = parcelableExtra;
        }
      }
      KeyEvent event = (KeyEvent) keyEvent;
      // 86 = KEYCODE_MEDIA_STOP
      if (event != null && event.getKeyCode() == 86) {
        handler.removeCallbacks(idleTimeout);
        idleTimerArmed = false;
        releasePlayback();
        stopForeground(1);
        inForeground = false;
      }
    }
    // 2 is START_NOT_STICKY: the system does not recreate the service after killing it.
    return 2;
  }

  @Override
  public final void onTaskRemoved(Intent rootIntent) {
    // Unless keepRunning or the keep_playing_on_close setting holds, removing the task pauses the
    // player. active is read before pausing, so a service that was playing posts a ServiceTask
    // after 800 ms, while an idle one stops right away.
    if (!this.keepRunning && !getSharedPreferences("playback_service", 0).getBoolean("keep_playing_on_close", false)) {
      PlaybackState state = currentState;
      boolean active = state != null && state.isActive();
      if (currentState != null) {
        FitUtils attached = PlaybackService.player;
        if (attached != null) {
          attached.pause();
        }
      }
      if (!active) {
        stopSelf();
        return;
      }
      this.handler.postDelayed(new ServiceTask(this, (byte) 2), 800L);
      return;
    }
    // When playback should outlive the task, the service stops only if nothing is active.
    PlaybackState state = currentState;
    if (state != null && state.isActive()) {
      return;
    }
    stopSelf();
  }

  /**
   * Switches the session between local playback and remote volume handling, the remote volume
   * provider starting at volume (0..100). Without a PlaybackService instance nothing happens and
   * nothing is remembered.
   */
  public static void setPlaybackRemote(int volume, boolean remote) {
    PlaybackService playbackService = instance;
    if (playbackService != null) {
      // The flag is stored before the session is touched. The locks are refreshed only when the
      // flag actually flips.
      boolean modeChanged = remote != playbackService.remote;
      playbackService.remote = remote;
      if (modeChanged) {
        playbackService.updateLocks(currentState);
      }
      if (!remote) {
        // 3 is AudioManager.STREAM_MUSIC.
        playbackService.session.setPlaybackToLocal(3);
        return;
      }
      // Remote playback uses absolute volume control with a maximum of 100 and the given volume as
      // the current value.
      playbackService.session.setPlaybackToRemote(new VolumeProviderCompat(VolumeProviderCompat.VOLUME_CONTROL_ABSOLUTE, 100, volume) {});
    }
  }

  /**
   * currentState is always updated, even with no service running, so onCreate can pick it up
   * later.
   */
  public static void syncPlaybackService(Application application, PlaybackState state) {
    currentState = state;
    PlaybackService playbackService = instance;
    if (playbackService == null) {
      // With no instance, only an active state starts the service; start failures are logged at
      // most once per 10 s under the key service-start.
      if (state.isActive()) {
        try {
          ContextCompat.startForegroundService(application, new Intent(application, PlaybackService.class));
        } catch (Throwable error) {
          String message = error.getMessage();
          Log2.logThrottled("service-start", 10000L,
              HashUtils.concat("service not started for playback: ", error.getClass().getSimpleName(), " ",
              message != null ? StringsKt.take(message, 80) : null));
        }
      }
    } else {
      long now = SystemClock.elapsedRealtime();
      PlaybackState last = lastState;
      // Same item and flags with speed within 0.01 means only the position may have moved, and its
      // expected value is extrapolated from the last push. E.g. last at 10000 ms with speed 1.0,
      // 3000 ms ago, gives 13000: 13500 is dropped, while 16000 pushes the playback state and
      // locks only.
      if (last != null && last.sameAs(state) && last.playing == state.playing
          && last.buffering == state.buffering && last.shuffle == state.shuffle
          && Math.abs(last.speed - state.speed) < 0.01F) {
        long elapsed = now - lastStateTime;
        boolean advancing = last.playing && !last.buffering;
        long expectedPosition = last.position + (advancing ? (long) (elapsed * last.speed) : 0L);
        // Only a position jump of more than two seconds is pushed to the service.
        if (Math.abs(state.position - expectedPosition) > 2000L) {
          lastState = state;
          lastStateTime = now;
          playbackService.updatePlaybackState(state);
          playbackService.updateLocks(state);
        }
      } else {
        // Anything else is a full update of metadata, which also pushes the playback state, and of
        // the notification; a service that is active but not yet in the foreground is promoted.
        lastState = state;
        lastStateTime = now;
        playbackService.updateMetadata(state);
        playbackService.updateNotification(state);
        if (state.isActive() && !playbackService.inForeground) {
          playbackService.startForegroundNotification(playbackService.buildNotification(state), true);
        }
      }
    }
  }

  public final void releasePlayback() {
    // Cancels the pending recheck and gives the lock policy a null state, then drops both locks
    // whatever the policy decides.
    this.handler.removeCallbacks(this.lockRecheck);
    long elapsedRealtime = SystemClock.elapsedRealtime();
    this.lockPolicy.evaluate(null, false, false, elapsedRealtime);
    setWakeLock(false);
    setWifiLock(false);
  }

  // updates notification
  public final void updateNotification(PlaybackState state) {
    // A recycled bitmap is dropped and the art reloaded from the state's normalized URL, so the
    // notification below is built without it.
    Bitmap bitmap = this.art;
    Notification notification = null;
    if (bitmap != null && bitmap.isRecycled()) {
      this.art = null;
      this.artUrl = null;
      String stateArtUrl = state.artUrl;
      loadArt(stateArtUrl != null ? ArtUrls.normalize(stateArtUrl) : null);
    }
    PlaybackState last = this.lastNotificationState;
    // A notification is built on the first call, when a shown field, playing, episode or the art
    // reference differs, or while not in the foreground; otherwise notification stays null and
    // nothing is posted.
    if (last != null) {
      if (!last.title.equals(state.title) || !last.artist.equals(state.artist) || !last.album.equals(state.album)
          || !Objects.equals(last.artUrl, state.artUrl) || last.playing != state.playing
          || last.episode != state.episode || this.lastNotificationArt != this.art || !this.inForeground) {
        notification = buildNotification(state);
      }
    } else {
      notification = buildNotification(state);
    }
    if (notification != null) {
      this.lastNotificationState = state;
      this.lastNotificationArt = this.art;
    }
    boolean active = state.isActive();
    ServiceTask timeout = this.idleTimeout;
    Handler handler = this.handler;
    // Active: the idle timer is cancelled and locks re-evaluated, and a rebuilt notification goes
    // through startForegroundNotification without force, which only reposts it if already in the
    // foreground.
    if (active) {
      this.idleTimerArmed = false;
      handler.removeCallbacks(timeout);
      updateLocks(state);
      if (notification != null) {
        startForegroundNotification(notification, false);
        return;
      }
    } else {
      // Inactive in the foreground: the notification is reposted and the 60 s idleTimeout armed
      // once; idleTimerArmed keeps later inactive updates from pushing the deadline back.
      boolean foreground = this.inForeground;
      if (foreground) {
        if (notification != null) {
          try {
            NotificationManagerCompat.from(this).notify(NOTIF_ID, notification);
          } catch (Throwable th) {
            CrashReporter.toFailure(th);
          }
        }
        if (!this.idleTimerArmed) {
          this.idleTimerArmed = true;
          handler.removeCallbacks(timeout);
          handler.postDelayed(timeout, 60000L);
        }
        updateLocks(state);
      } else {
        // Inactive in the background: locks are released and the notification is only posted.
        releasePlayback();
        if (notification != null) {
          try {
            NotificationManagerCompat.from(this).notify(NOTIF_ID, notification);
          } catch (Throwable th) {
            CrashReporter.toFailure(th);
          }
        }
      }
    }
  }

  public final void startForegroundNotification(Notification notification, boolean force) {
    // Without force, a service already in the foreground just reposts the notification under
    // NOTIF_ID; otherwise startForeground runs, and inForeground becomes true only if it returned.
    boolean foreground = this.inForeground;
    if (foreground && !force) {
      try {
        NotificationManagerCompat.from(this).notify(NOTIF_ID, notification);
      } catch (Throwable th) {
        CrashReporter.toFailure(th);
      }
      return;
    }
    Throwable error = null;
    try {
      // 2 = FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK
      if (Build.VERSION.SDK_INT >= 34) {
        startForeground(NOTIF_ID, notification, 2);
      } else {
        startForeground(NOTIF_ID, notification, 2);
      }
      this.inForeground = true;
    } catch (Throwable th) {
      error = th;
    }
    if (error != null) {
      String simpleName = error.getClass().getSimpleName();
      String message = error.getMessage();
      // Failures are logged at most once per 10 s under foreground-start, with the message cut to
      // 80 characters.
      Log2.logThrottled("foreground-start", 10000L,
          HashUtils.concat("foreground not started: ", simpleName, " ", message != null ? StringsKt.take(message, 80) : null));
    }
  }

  public final void updateLocks(PlaybackState state) {
    // Active playback clears idleTimeoutReached. keepAwake holds while active, or while the idle
    // timer is armed in the foreground and idleTimeoutReached is not set. E.g. paused 20 s ago in
    // the foreground gives true, and once idleTimeoutReached is set it gives false.
    if (state != null && state.isActive()) {
      this.idleTimeoutReached = false;
    }
    boolean keepAwake = state != null && state.isActive() || this.idleTimerArmed && this.inForeground && !this.idleTimeoutReached;
    LockDecision decision = this.lockPolicy.evaluate(state, keepAwake, this.keepRunning, SystemClock.elapsedRealtime());
    // Any pending recheck is removed before the locks are applied, so at most one is queued, and a
    // new one is posted only when the policy returns a delay.
    this.handler.removeCallbacks(this.lockRecheck);
    setWakeLock(decision.holdWakeLock);
    setWifiLock(decision.holdWifiLock);
    Number delay = decision.recheckDelay;
    if (delay != null) {
      this.handler.postDelayed(this.lockRecheck, delay.longValue());
    }
  }
}
