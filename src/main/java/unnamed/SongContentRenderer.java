/*
 * Captures the values for a song list and, when invoked with a zp4 list scope, hands them on
 * through zp4.S. Every field except modifier goes into a SongListContent, which is passed wrapped
 * in an o01. A second o01 holding a lyrics card built from subtitle, artist, pagerState,
 * errorState and modifier is passed as well, but only when visibleState is false, route is a
 * SongRoute, showHeader and isCompact are both false and LyricsCardSettings reports the card
 * enabled. Fields are final and are only read, so each invoke sees the same values apart from what
 * the state holders return.
 */
package unnamed;

import android.content.Context;

import com.music.spotui.data.entity.SongsModel;

import java.util.List;

public final class SongContentRenderer implements s13 {
   public final ContentRoute route;
   public final boolean showHeader;
   public final boolean isCompact;
   public final float topPadding;
   public final float bottomPadding;
   public final int columns;
   /**
    * Read on every invoke and unboxed as a Boolean, so it must hold a non-null Boolean; while it
    * is true, the lyrics card is skipped.
    */
   public final hx5 visibleState;
   public final Navigator scrollState;
   public final hx5 expandedState;
   public final ActionHandler4 pagerState;
   public final boolean selectable;
   public final PageStateHolder colors;
   public final boolean enabled;
   public final boolean loading;
   public final hx5 errorState;
   public final boolean dismissible;
   public final int maxLines;
   public final ViewOwner shape;
   public final boolean checked;
   public final boolean focused;
   public final hx5 selectedState;
   public final String title;
   public final Emitter onClick;
   public final Emitter onLongClick;
   public final Emitter onSwipe;
   public final ScrollMomentumTracker theme;
   public final ListCallback snackbar;
   public final boolean animated;
   public final ResultArg insets;
   public final String subtitle;
   public final String artist;
   public final SongsModel song;
   public final hx5 progressState;
   public final String label;
   public final bc1 scope;
   public final ExplicitState focusRequester;
   public final Context context;
   public final boolean fullWidth;
   public final boolean dark;
   public final List items;
   public final s13 onResult;
   public final hx5 volumeState;
   public final hx5 speedState;
   /**
    * The only field left out of SongListContent; it reaches the lyrics card alone.
    */
   public final ExplicitState modifier;

   /**
    * Stores each argument as given; none is checked for null here, so a bad value only surfaces
    * when invoke or a later consumer uses it.
    */
   public SongContentRenderer(ContentRoute route, boolean showHeader, boolean isCompact, float topPadding, float bottomPadding, int columns, hx5 visibleState, Navigator scrollState, hx5 expandedState, ActionHandler4 pagerState, boolean selectable, PageStateHolder colors, boolean enabled, boolean loading, hx5 errorState, boolean dismissible, int maxLines, ViewOwner shape, boolean checked, boolean focused, hx5 selectedState, String title, Emitter onClick, Emitter onLongClick, Emitter onSwipe, ScrollMomentumTracker theme, ListCallback snackbar, boolean animated, ResultArg insets, String subtitle, String artist, SongsModel song, hx5 progressState, String label, bc1 scope, ExplicitState focusRequester, Context context, boolean fullWidth, boolean dark, List items, s13 onResult, hx5 volumeState, hx5 speedState, ExplicitState modifier) {
      Platform platform = Platform.INSTANCE;
      this.route = route;
      this.showHeader = showHeader;
      this.isCompact = isCompact;
      this.topPadding = topPadding;
      this.bottomPadding = bottomPadding;
      this.columns = columns;
      this.visibleState = visibleState;
      this.scrollState = scrollState;
      this.expandedState = expandedState;
      this.pagerState = pagerState;
      this.selectable = selectable;
      this.colors = colors;
      this.enabled = enabled;
      this.loading = loading;
      this.errorState = errorState;
      this.dismissible = dismissible;
      this.maxLines = maxLines;
      this.shape = shape;
      this.checked = checked;
      this.focused = focused;
      this.selectedState = selectedState;
      this.title = title;
      this.onClick = onClick;
      this.onLongClick = onLongClick;
      this.onSwipe = onSwipe;
      this.theme = theme;
      this.snackbar = snackbar;
      this.animated = animated;
      this.insets = insets;
      this.subtitle = subtitle;
      this.artist = artist;
      this.song = song;
      this.progressState = progressState;
      this.label = label;
      this.scope = scope;
      this.focusRequester = focusRequester;
      this.context = context;
      this.fullWidth = fullWidth;
      this.dark = dark;
      this.items = items;
      this.onResult = onResult;
      this.volumeState = volumeState;
      this.speedState = speedState;
      this.modifier = modifier;
   }

   @Override
   public final Object invoke(Object arg) {
      Platform platform = Platform.INSTANCE;
      // The argument must be a non-null zp4: a wrong type throws ClassCastException at the cast
      // and null throws NullPointerException at getClass.
      zp4 listScope = (zp4)arg;
      listScope.getClass();
      // SongListContent takes the fields in its own order, which differs from the constructor's.
      // isCompact, route, animated and showHeader sit between snackbar and insets, so reordering
      // either list needs care, because several neighbouring booleans would swap silently without
      // a compile error.
      SongListContent content = new SongListContent(
         this.topPadding,
         this.bottomPadding,
         this.columns,
         this.visibleState,
         this.scrollState,
         this.expandedState,
         this.pagerState,
         this.selectable,
         this.colors,
         this.enabled,
         this.loading,
         this.errorState,
         this.dismissible,
         this.maxLines,
         this.shape,
         this.checked,
         this.focused,
         this.selectedState,
         this.title,
         this.onClick,
         this.onLongClick,
         this.onSwipe,
         this.theme,
         this.snackbar,
         this.isCompact,
         this.route,
         this.animated,
         this.showHeader,
         this.insets,
         this.subtitle,
         this.artist,
         this.song,
         this.progressState,
         this.label,
         this.scope,
         this.focusRequester,
         this.context,
         this.fullWidth,
         this.dark,
         this.items,
         this.onResult,
         this.volumeState,
         this.speedState
      );
      // The list content always goes in first, wrapped in an o01 with a fixed integer and true;
      // the lyrics card below follows the same call shape with a different integer.
      zp4.S(listScope, null, new o01(837060643, true, content), 3);
      // The conditions short-circuit, so LyricsCardSettings is consulted only when all earlier
      // checks pass. Example: visibleState false, a SongRoute, showHeader false and isCompact
      // false, with the setting on, add the card; flipping any one of these leaves only the list.
      if (!(Boolean)this.visibleState.getValue()
         && this.route instanceof SongRoute
         && !this.showHeader
         && !this.isCompact
         && LyricsCardSettings.isLyricsCardEnabled()) {
         // ContentLambda receives kind byte 7 along with the five values the card needs.
         ContentLambda lyricsCard = new ContentLambda(this.subtitle, this.artist, this.pagerState, this.errorState, this.modifier, (byte) 7);
         zp4.S(listScope, null, new o01(1357045608, true, lyricsCard), 3);
      }

      // The same cu9.a comes back whether or not the card was added.
      return cu9.a;
   }
}
