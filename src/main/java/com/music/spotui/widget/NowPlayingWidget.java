package com.music.spotui.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.RemoteViews;

import androidx.media3.common.Player;

import java.io.InputStream;

import app.galnezo.host.android.PlaybackService;
import app.revera.R;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import okhttp3.Request;
import okhttp3.Response;

import unnamed.Log2;
import unnamed.NowPlayingInfo;
import unnamed.PlaybackController;

/**
 * The home-screen "now playing" widget: title, artist, cover, previous / play-pause / next, and a
 * tap on the body opens the app.
 */
public final class NowPlayingWidget extends AppWidgetProvider {
   /** What the widget shows; blank until playback publishes something. */
   public static volatile NowPlayingInfo info = new NowPlayingInfo("", "", false, null);
   /** The cover bitmap, and the cover URL it was loaded for. */
   public static volatile Bitmap cover;
   public static volatile String coverKey;
   /** The cover address being loaded, so that a play/pause meanwhile does not load it again. */
   private static volatile String coverLoading;

   @Override
   public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
      updateNowPlayingWidget(context, appWidgetManager, appWidgetIds);
   }

   @Override
   public void onReceive(Context context, Intent intent) {
      super.onReceive(context, intent);
      String action = intent.getAction();
      if ("app.galnezo.widget.PREVIOUS".equals(action)) {
         PlaybackController.INSTANCE.previous("widget");
      } else if ("app.galnezo.widget.NEXT".equals(action)) {
         PlaybackController.INSTANCE.next("widget");
      } else if ("app.galnezo.widget.TOGGLE".equals(action)) {
         Player player = PlaybackService.player;
         if (player == null) {
            Log2.log("widget: play/pause dropped, the player is not attached yet");
         } else if (player.isPlaying()) {
            if (PlaybackController.pickLoad != null) PlaybackController.pickLoad.cancel(null);
            player.pause();
         } else {
            // After an error or a stop the player prepares again.
            androidx.media3.common.util.Util.handlePlayButtonAction(player);
         }
      }
   }

   /** Playback's publishing: shows what plays now on every placed widget (a change only). */
   public static void publish(Context context, NowPlayingInfo shown) {
      if (shown.equals(info)) {
         return;
      }
      info = shown;
      redraw(context);
      loadCover(context.getApplicationContext(), shown.coverUrl);
   }

   private static void redraw(Context context) {
      AppWidgetManager manager = AppWidgetManager.getInstance(context);
      updateNowPlayingWidget(context, manager, manager.getAppWidgetIds(new ComponentName(context, NowPlayingWidget.class)));
   }

   /**
    * Loads the cover of what is shown (an http(s) address through the playback service's client,
    * else a content or file uri) and, while that cover still belongs to what is shown, keeps it as
    * cover under its address and draws the widgets again. A cover that does not load leaves the app icon.
    */
   private static void loadCover(Context context, String url) {
      if (url == null || StringsKt.isBlank(url) || url.equals(coverKey) || url.equals(coverLoading)) {
         return;
      }
      coverLoading = url;
      new Thread(() -> {
         Bitmap bitmap = null;
         try {
            if (url.startsWith("http")) {
               try (Response response = PlaybackService.PREFERENCES.newCall(new Request.Builder().url(url).build()).execute()) {
                  if (response.isSuccessful() && response.body() != null) {
                     bitmap = BitmapFactory.decodeStream(response.body().byteStream());
                  }
               }
            } else {
               try (InputStream in = context.getContentResolver().openInputStream(Uri.parse(url))) {
                  bitmap = in == null ? null : BitmapFactory.decodeStream(in);
               }
            }
         } catch (Exception e) {
            Log2.log("widget: cover " + url + " not loaded: " + e);
         }
         Bitmap loaded = bitmap;
         new Handler(Looper.getMainLooper()).post(() -> {
            coverLoading = null;
            // A late cover of a song shown before does not take the shown one's place.
            if (loaded == null || !url.equals(info.coverUrl)) {
               return;
            }
            cover = loaded;
            coverKey = url;
            redraw(context);
         });
      }, "widget-cover").start();
   }

  /** Draws every given widget from info and the held cover. */
   public static void updateNowPlayingWidget(Context context, AppWidgetManager manager, int[] appWidgetIds) {
      NowPlayingInfo info = NowPlayingWidget.info;
      RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_now_playing);
      String title = info.title;
      // A blank title falls back to the app name so the widget never shows an empty heading.
      if (StringsKt.isBlank(title)) {
         title = context.getString(R.string.app_name);
         title.getClass();
      }

      views.setTextViewText(R.id.widget_title, title);
      views.setTextViewText(R.id.widget_artist, info.artist);
      Bitmap cover = NowPlayingWidget.cover;
      // the cached bitmap only belongs to the current track if the keys match
      if (!Intrinsics.areEqual(NowPlayingWidget.coverKey, info.coverUrl)) {
         cover = null;
      }

      if (cover != null) {
         views.setImageViewBitmap(R.id.widget_cover, cover);
      } else {
         views.setImageViewResource(R.id.widget_cover, R.mipmap.ic_launcher);
      }

      views.setImageViewResource(R.id.widget_play, info.playing ? R.drawable.msp_ic_pause : R.drawable.msp_ic_play);
      NowPlayingInfo current = NowPlayingWidget.info;
      // 67108864 is PendingIntent.FLAG_IMMUTABLE and 134217728 is FLAG_UPDATE_CURRENT. Apps
      // targeting API 31 or higher must declare mutability. The distinct request codes 1 to 4 keep
      // each button's PendingIntent separate.
      views.setOnClickPendingIntent(R.id.widget_previous, PendingIntent.getBroadcast(context, 1, (new Intent(context, NowPlayingWidget.class)).setAction("app.galnezo.widget.PREVIOUS"), 67108864 | 134217728));
      views.setOnClickPendingIntent(R.id.widget_play, PendingIntent.getBroadcast(context, 2, (new Intent(context, NowPlayingWidget.class)).setAction("app.galnezo.widget.TOGGLE"), 67108864 | 134217728));
      views.setOnClickPendingIntent(R.id.widget_next, PendingIntent.getBroadcast(context, 3, (new Intent(context, NowPlayingWidget.class)).setAction("app.galnezo.widget.NEXT"), 67108864 | 134217728));
      Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
      // Without a launch intent, tapping the widget body does nothing.
      if (launch != null) {
         views.setOnClickPendingIntent(R.id.widget_root, PendingIntent.getActivity(context, 4, launch, 67108864 | 134217728));
      }

      // All given widget ids receive the same views.
      manager.updateAppWidget(appWidgetIds, views);
   }

}
