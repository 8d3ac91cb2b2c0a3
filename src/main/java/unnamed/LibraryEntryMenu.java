/*
 * Composes one of three screen pieces, picked by the variant byte each constructor sets: an artist
 * action menu, a library entry menu that can switch into a folder picker, and a page with cover
 * art, a header and a track list. Each constructor puts its arguments into the same eight Object
 * fields, and the meaning of each field depends on the variant. invoke casts the fields back to
 * their types for the chosen variant and emits the layout. Each menu item's callback is stored
 * with composer.l0 and is rebuilt only when a composer.i or composer.g check reports a change or
 * the stored slot equals the h21.a marker. Vector icons are built on first use into static fields
 * shared by every instance.
 */
package unnamed;

import androidx.compose.foundation.ScrollKt;
import androidx.compose.foundation.layout.LayoutWeightElement;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.WindowInsetsPadding_androidKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.rounded.AddKt;
import androidx.compose.material.icons.rounded.DeleteKt;
import androidx.compose.material.icons.rounded.KeyboardArrowRightKt;
import androidx.compose.material.icons.rounded.ListKt;
import androidx.compose.material.icons.rounded.PlayArrowKt;
import androidx.compose.material.icons.rounded.RefreshKt;
import androidx.compose.material.icons.rounded.ShareKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.focus.FocusRequesterModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.graphics.vector.PathBuilder;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import android.content.Context;

import app.galnezo.extensions.Surface;
import app.revera.R;

import com.music.spotui.data.entity.ContextPageModel;
import com.music.spotui.data.entity.LibraryEntry;

import java.util.List;

// Composable content chosen by variant: 0 = artist menu, 1 = library entry menu, 2 = context page header.
public final class LibraryEntryMenu implements y13 {
   /**
    * Set only by the constructors, to 0, 1 or 2. invoke hands 1 to composeMenu, runs the artist
    * menu for 0 and sends every other value to the default branch, which is the page layout.
    */
   public final byte variant;
   /**
    * Holds a different kind of object in each variant: the detail text in variant 0, the
    * movingToFolder holder in variant 1 and the ContextPageModel in variant 2. The casts in invoke
    * and composeMenu must stay in step with the constructors.
    */
   public final Object source;
   public final Object target;
   public final Object subject;
   public final Object detail;
   public final Object owner;
   /**
    * Passed into every menu callback in variants 0 and 1. In variant 2 it becomes the Play
    * button's click handler, while the shuffle handler is kept in state.
    */
   public final r13 onAction;
   public final Object state;
   // The icons each menu builds on first use.
   static ImageVector pinIconCache, moveIconCache, removeIconCache, homeIconCache, copyIconCache, blockIconCache;

   /**
    * Variant 1: the three MutableState holders stay in source, target and state, and api is stored in
    * detail.
    */
   public LibraryEntryMenu(LibraryEntry entry, Function0 onAction, Context context, ArtistRepository api, MutableState movingToFolder, MutableState addingToPlaylist, MutableState deletingFolder) {
      // The three holders passed in are read later. movingToFolder's value decides which mode
      // composeMenu draws, and the other two are wrapped by the add-to-playlist and delete-folder
      // callbacks.
      this.variant = 1;
      this.subject = entry;
      this.onAction = onAction;
      this.owner = context;
      this.detail = api;
      this.source = movingToFolder;
      this.target = addingToPlaylist;
      this.state = deletingFolder;
   }

   /**
    * Variant 0 layout of the fields: subject holds the artist name, detail the link, source the
    * detail text, owner the context, state the ban state and target the artist id.
    */
   public LibraryEntryMenu(String artistName, String link, String detailText, r13 onAction, Context context, hx5 bannedState, String artistId) {
      this.variant = 0;
      this.subject = artistName;
      this.detail = link;
      this.source = detailText;
      this.onAction = onAction;
      this.owner = context;
      this.state = bannedState;
      this.target = artistId;
   }

   /**
    * Variant 2 layout of the fields: source holds the model, target the row content, subject the
    * cover URL, detail the title and owner the entry. onAction holds the Play handler and state
    * holds the Shuffle handler.
    */
   public LibraryEntryMenu(ContextPageModel model, s13 content, String coverUrl, String title, LibraryEntry entry, r13 onPlay, r13 onShuffle) {
      this.variant = 2;
      this.source = model;
      this.target = content;
      this.subject = coverUrl;
      this.detail = title;
      this.owner = entry;
      this.onAction = onPlay;
      this.state = onShuffle;
   }

   /**
    * Draws the variant 1 menu. The bold title is drawn first. While movingToFolder's value is
    * false, it shows the action list: share, copy, play next, queue, pin, move, add, delete and
    * remove, each shown only if its condition holds. While the value is true, it shows a "top
    * level" row and then one row per folder loaded through FolderListLoader.
    */
   private final Object composeMenu(Object scope, Object composerObject, Object changedObject) {
      LibraryEntry entry = (LibraryEntry)this.subject;
      r13 onAction = this.onAction;
      Context context = (Context)this.owner;
      ArtistRepository api = (ArtistRepository)this.detail;
      hx5 movingToFolder = (hx5)this.source;
      hx5 addingToPlaylist = (hx5)this.target;
      hx5 deletingFolder = (hx5)this.state;
      int changed = (Integer)changedObject;
      // The slot marker. When composer.P() returns this object, no callback has been stored at
      // that position yet, so one is built even if no change check fires.
      og0 empty = h21.a;
      // Bits 0x11 of changed decide whether the body runs. For changed = 16, 16 & 17 = 16, so
      // shouldCompose is false and the body is skipped unless composer.S approves it through the
      // force bit. For changed = 17 the result is 17, so shouldCompose is true.
      boolean shouldCompose = (changed & 0x11) != 16;
      int forceFlag = changed & 1;
      q23 composer = (q23)composerObject;
      // When composer.S refuses, the else branch calls composer.V() and nothing is emitted.
      if(composer.S(forceFlag, shouldCompose)) {
         hq5 modifierBase = hq5.a;
         // Navigation bar insets are applied first, and a further 12 is added on the last padding
         // side, so the last row clears the system bar.
         Modifier columnModifier = ComposeJava.padding(WindowInsetsPadding_androidKt.navigationBarsPadding(modifierBase), 0.0F, 0.0F, 0.0F, 12.0F);
         px0 measurePolicy = nx0.a(md1.d, a02.C, composer, 0);
         int compositeKey = Long.hashCode(composer.T);
         mn6 locals = composer.m();
         kq5 materialized = a53.E(composer, columnModifier);
         c14 nodeFactory = kl4.f0;
         // Emits the column node. When composer.S is set, a node is created from nodeFactory;
         // otherwise o0 is called. The z03.L calls that follow then set the measure policy,
         // locals, composite key and modifier on that node, in the same order used by every layout
         // in this file.
         composer.f0();
         if(composer.S) {
            composer.l(nodeFactory);
         } else {
            composer.o0();
         }

         z03.L(composer, a02.R, measurePolicy);
         z03.L(composer, a02.Q, locals);
         z03.L(composer, a02.S, Integer.valueOf(compositeKey));
         z03.I(composer);
         z03.L(composer, a02.P, materialized);
         String name = entry.getName();
         long titleColor = ComposeJava.WHITE;
         long titleSize = vi4.B(18);
         FontWeight titleWeight = FontWeight.Companion.getBold();
         // Draws the entry name as the header in white, bold text at size 18, with padding of 20
         // on the sides and 8 below.
         mg9.b(name, fe0.S(modifierBase, 20.0F, 0.0F, 20.0F, 8.0F), titleColor, null, titleSize, null, titleWeight, null, 0L, null, 0L, 2, false, 1, 0, null, null, composer, 1597488, 24960, 241576);
         if(!(Boolean)movingToFolder.getValue()) {
            composer.b0(-960329890);
            // Share and copy link appear only for URIs that o59.h0 accepts with one of five
            // prefixes: playlist, album, artist, show or "ytmusic:". Every other URI gets an empty
            // group instead. Each branch opens a group with b0 and closes it with q(false), so the
            // groups stay balanced whichever branch runs.
            if(!o59.h0(entry.getUri(), "spotify:playlist:", false) && !o59.h0(entry.getUri(), "spotify:album:", false) && !o59.h0(entry.getUri(), "spotify:artist:", false) && !o59.h0(entry.getUri(), "spotify:show:", false) && !o59.h0(entry.getUri(), "ytmusic:", false)) {
               composer.b0(-959434145);
               composer.q(false);
            } else {
               composer.b0(-960058795);
               bi3 shareIcon = gi4.O();
               String shareText = t7a.a0(composer, R.string.context_menu_share);
               boolean shareChanged = composer.i(entry) | composer.g(onAction);
               Object shareAction = composer.P();
               if(shareChanged || shareAction == empty) {
                  // EntryAction's byte picks the action to match the row it belongs to: 0 for
                  // share, 1 for play next, 2 for add to queue and 3 for remove from library. The
                  // same entry and onAction are passed to each.
                  shareAction = new EntryAction(entry, onAction, (byte)0);
                  composer.l0(shareAction);
               }

               ArtistLookup.menuItem(shareIcon, shareText, null, (r13)shareAction, composer, 0, 4);
               // The copy link row reuses the rounded Share icon, while the share row takes its
               // icon from gi4.O().
               ImageVector copyIcon = ShareKt.getShare(Icons.Rounded.INSTANCE);
               String copyText = t7a.a0(composer, R.string.copy_link);
               // Unlike share, copy also depends on the context, so a new context rebuilds only
               // this callback.
               boolean copyChanged = composer.i(context) | composer.i(entry) | composer.g(onAction);
               Object copyAction = composer.P();
               if(copyChanged || copyAction == empty) {
                  copyAction = new EntryContextAction(context, entry, onAction, (byte)2);
                  composer.l0(copyAction);
               }

               ArtistLookup.menuItem(copyIcon, copyText, null, (r13)copyAction, composer, 0, 4);
               composer.q(false);
            }

            // Play next and add to queue are offered only for playlist and album URIs, a narrower
            // set than the one that gets share and copy.
            if(!o59.h0(entry.getUri(), "spotify:playlist:", false) && !o59.h0(entry.getUri(), "spotify:album:", false)) {
               composer.b0(-958818113);
               composer.q(false);
            } else {
               composer.b0(-959313028);
               ImageVector playNextIcon = PlayArrowKt.getPlayArrow(Icons.Rounded.INSTANCE);
               String playNextText = t7a.a0(composer, R.string.context_menu_play_next);
               boolean playNextChanged = composer.i(entry) | composer.g(onAction);
               Object playNextAction = composer.P();
               if(playNextChanged || playNextAction == empty) {
                  playNextAction = new EntryAction(entry, onAction, (byte)1);
                  composer.l0(playNextAction);
               }

               ArtistLookup.menuItem(playNextIcon, playNextText, null, (r13)playNextAction, composer, 0, 4);
               ImageVector queueIcon = ListKt.getList(Icons.Rounded.INSTANCE);
               String queueText = t7a.a0(composer, R.string.context_menu_add_to_queue);
               boolean queueChanged = composer.i(entry) | composer.g(onAction);
               Object queueAction = composer.P();
               if(queueChanged || queueAction == empty) {
                  queueAction = new EntryAction(entry, onAction, (byte)2);
                  composer.l0(queueAction);
               }

               ArtistLookup.menuItem(queueIcon, queueText, null, (r13)queueAction, composer, 0, 4);
               composer.q(false);
            }

            // Icons are built on first use and cached in static fields.
            ImageVector pinIcon = pinIconCache;
            // Built only when the static cache is null. After that, every menu and every instance
            // reuses the same ImageVector, so the path code runs at most once per process unless
            // two compositions race on the null check.
            if(pinIcon == null) {
               ai3 builder = new ai3("Outlined.PushPin", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
               h22 fillType = px9.a;
               pf8 fill = new pf8(rw0.b);
               am6 path = new am6();
               path.j(14.0F, 4.0F);
               path.n(5.0F);
               path.e(0.0F, 1.12F, 0.37F, 2.16F, 1.0F, 3.0F);
               path.f(9.0F);
               path.e(0.65F, -0.86F, 1.0F, -1.9F, 1.0F, -3.0F);
               path.m(4.0F);
               path.f(14.0F);
               path.j(17.0F, 2.0F);
               path.f(7.0F);
               path.d(6.45F, 2.0F, 6.0F, 2.45F, 6.0F, 3.0F);
               path.e(0.0F, 0.55F, 0.45F, 1.0F, 1.0F, 1.0F);
               path.e(0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F);
               path.i(1.0F, 0.0F);
               path.n(5.0F);
               path.e(0.0F, 1.66F, -1.34F, 3.0F, -3.0F, 3.0F);
               path.n(2.0F);
               path.g(5.97F);
               path.n(7.0F);
               path.i(1.0F, 1.0F);
               path.i(1.0F, -1.0F);
               path.n(-7.0F);
               path.f(19.0F);
               path.n(-2.0F);
               path.e(0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F);
               path.e(-1.66F, 0.0F, -3.0F, -1.34F, -3.0F, -3.0F);
               path.m(4.0F);
               path.i(1.0F, 0.0F);
               path.e(0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F);
               path.e(0.55F, 0.0F, 1.0F, -0.45F, 1.0F, -1.0F);
               path.d(18.0F, 2.45F, 17.55F, 2.0F, 17.0F, 2.0F);
               path.h(17.0F, 2.0F);
               path.c();
               ai3.a(builder, path.a, 0, fill, null, 1.0F, 0, 2, 1.0F);
               pinIcon = builder.b();
               pinIconCache = pinIcon;
            }

            // The label follows the entry's current pinned flag, so a pinned entry shows unpin and
            // any other entry shows pin.
            String pinText = t7a.a0(composer, entry.getPinned() ? R.string.library_unpin : R.string.library_pin);
            boolean pinChanged = composer.i(context) | composer.g(onAction) | composer.i(entry) | composer.i(api);
            Object pinAction = composer.P();
            if(pinChanged || pinAction == empty) {
               // Byte 0 selects the pin toggle. The same class with byte 1 is used in folder
               // picker mode for the move-to-top-level row. Both depend on context, onAction,
               // entry and api.
               PinToggleAction toggle = new PinToggleAction(entry, api, context, onAction, (byte)0);
               composer.l0(toggle);
               pinAction = toggle;
            }

            ArtistLookup.menuItem(pinIcon, pinText, null, (r13)pinAction, composer, 0, 4);
            // Move to folder is offered only for entries that report isPlaylist or isFolder.
            if(!entry.isPlaylist() && !entry.isFolder()) {
               composer.b0(-958355841);
               composer.q(false);
            } else {
               composer.b0(-446559956);
               ImageVector moveIcon = moveIconCache;
               if(moveIcon == null) {
                  ai3 builder = new ai3("Outlined.DriveFileMove", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                  h22 fillType = px9.a;
                  pf8 fill = new pf8(rw0.b);
                  am6 path = new am6();
                  path.j(20.0F, 6.0F);
                  path.g(-8.0F);
                  path.i(-2.0F, -2.0F);
                  path.f(4.0F);
                  path.d(2.9F, 4.0F, 2.0F, 4.9F, 2.0F, 6.0F);
                  path.n(12.0F);
                  path.e(0.0F, 1.1F, 0.9F, 2.0F, 2.0F, 2.0F);
                  path.g(16.0F);
                  path.e(1.1F, 0.0F, 2.0F, -0.9F, 2.0F, -2.0F);
                  path.m(8.0F);
                  path.d(22.0F, 6.9F, 21.1F, 6.0F, 20.0F, 6.0F);
                  path.c();
                  path.j(20.0F, 18.0F);
                  path.f(4.0F);
                  path.m(6.0F);
                  path.g(5.17F);
                  path.i(1.41F, 1.41F);
                  path.h(11.17F, 8.0F);
                  path.f(20.0F);
                  path.m(18.0F);
                  path.c();
                  path.j(12.16F, 12.0F);
                  path.f(8.0F);
                  path.n(2.0F);
                  path.g(4.16F);
                  path.i(-1.59F, 1.59F);
                  path.h(11.99F, 17.0F);
                  path.h(16.0F, 13.01F);
                  path.h(11.99F, 9.0F);
                  path.i(-1.41F, 1.41F);
                  path.h(12.16F, 12.0F);
                  path.c();
                  ai3.a(builder, path.a, 0, fill, null, 1.0F, 0, 2, 1.0F);
                  moveIcon = builder.b();
                  moveIconCache = moveIcon;
               }

               String moveText = t7a.a0(composer, R.string.library_move_to_folder);
               Object moveAction = composer.P();
               // Only the empty marker rebuilds this callback, because movingToFolder is not
               // passed to a change check. The first ValueCallback built around that holder stays
               // in place for as long as the slot holds it.
               if(moveAction == empty) {
                  moveAction = new ValueCallback(movingToFolder, (byte)25);
                  composer.l0(moveAction);
               }

               ArtistLookup.menuItem(moveIcon, moveText, null, (r13)moveAction, composer, 3072, 4);
               composer.q(false);
            }

            // Add to playlist uses the same playlist and album test as play next.
            if(!o59.h0(entry.getUri(), "spotify:playlist:", false) && !o59.h0(entry.getUri(), "spotify:album:", false)) {
               composer.b0(-958019553);
            } else {
               composer.b0(-446549604);
               ImageVector addIcon = AddKt.getAdd(Icons.Rounded.INSTANCE);
               String addText = t7a.a0(composer, R.string.context_menu_add_to_playlist);
               Object addAction = composer.P();
               if(addAction == empty) {
                  // Wraps addingToPlaylist with byte 26, and like the move callback it is built
                  // only once per slot.
                  addAction = new ValueCallback(addingToPlaylist, (byte)26);
                  composer.l0(addAction);
               }

               ArtistLookup.menuItem(addIcon, addText, null, (r13)addAction, composer, 3072, 4);
            }

            // Closes whichever group was opened by b0 in the branch above, so it must stay outside
            // both branches.
            composer.q(false);
            // Delete is offered only for folders. Its callback wraps deletingFolder with byte 27.
            if(entry.isFolder()) {
               composer.b0(-446544578);
               ImageVector deleteIcon = DeleteKt.getDelete(Icons.Rounded.INSTANCE);
               String deleteText = t7a.a0(composer, R.string.folder_delete);
               Object deleteAction = composer.P();
               if(deleteAction == empty) {
                  deleteAction = new ValueCallback(deletingFolder, (byte)27);
                  composer.l0(deleteAction);
               }

               ArtistLookup.menuItem(deleteIcon, deleteText, null, (r13)deleteAction, composer, 3072, 4);
            } else {
               composer.b0(-957892577);
            }

            // Closes the delete group or the empty group opened just above.
            composer.q(false);
            Object screen = PlayerConfigCache.currentValue;
            // userId feeds the ownership test below. If it is null, a playlist is treated as the
            // user's own, so its remove row is hidden.
            String userId = PlayerConfigCache.getCurrentValue();
            String uri = entry.getUri();
            // Removing is offered for other users' playlists and for saved albums, artists and shows.
            if(entry.isFolder() || (o59.h0(uri, "spotify:playlist:", false)
                  ? userId == null || h59.y0(entry.getOwnerUri()) || yb4.m(entry.getOwnerUri(), "spotify:user:".concat(userId))
                  : !o59.h0(uri, "spotify:album:", false) && !o59.h0(uri, "spotify:artist:", false) && !o59.h0(uri, "spotify:show:", false))) {
               composer.b0(-957390625);
               composer.q(false);
            } else {
               composer.b0(-446531951);
               ImageVector removeIcon = removeIconCache;
               if(removeIcon == null) {
                  ai3 builder = new ai3("Outlined.RemoveCircleOutline", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                  h22 fillType = px9.a;
                  pf8 fill = new pf8(rw0.b);
                  am6 path = new am6();
                  path.j(7.0F, 11.0F);
                  path.n(2.0F);
                  path.g(10.0F);
                  path.n(-2.0F);
                  path.h(7.0F, 11.0F);
                  path.c();
                  path.j(12.0F, 2.0F);
                  path.d(6.48F, 2.0F, 2.0F, 6.48F, 2.0F, 12.0F);
                  path.l(4.48F, 10.0F, 10.0F, 10.0F);
                  path.l(10.0F, -4.48F, 10.0F, -10.0F);
                  path.k(17.52F, 2.0F, 12.0F, 2.0F);
                  path.c();
                  path.j(12.0F, 20.0F);
                  path.e(-4.41F, 0.0F, -8.0F, -3.59F, -8.0F, -8.0F);
                  path.l(3.59F, -8.0F, 8.0F, -8.0F);
                  path.l(8.0F, 3.59F, 8.0F, 8.0F);
                  path.l(-3.59F, 8.0F, -8.0F, 8.0F);
                  path.c();
                  ai3.a(builder, path.a, 0, fill, null, 1.0F, 0, 2, 1.0F);
                  removeIcon = builder.b();
                  removeIconCache = removeIcon;
               }

               String removeText = t7a.a0(composer, R.string.whats_new_remove_library);
               boolean removeChanged = composer.i(entry) | composer.g(onAction);
               Object removeAction = composer.P();
               if(removeChanged || removeAction == empty) {
                  // Byte 3 selects the remove action. Like share, it is rebuilt when the entry or
                  // onAction changes.
                  removeAction = new EntryAction(entry, onAction, (byte)3);
                  composer.l0(removeAction);
               }

               ArtistLookup.menuItem(removeIcon, removeText, null, (r13)removeAction, composer, 0, 4);
               composer.q(false);
            }

            // Closes the group opened at the start of the action list branch.
            composer.q(false);
         } else {
            // Folder picker mode, drawn while movingToFolder's value is true.
            composer.b0(-957347349);
            boolean loaderChanged = composer.i(api) | composer.i(entry);
            Object loader = composer.P();
            if(loaderChanged || loader == empty) {
               // The loader is rebuilt when api or entry changes. produceState starts from null
               // and exposes whatever the loader later publishes.
               loader = new FolderListLoader(api, entry, null);
               composer.l0(loader);
            }

            // Until the loader publishes a list, folderState holds null, so only the top-level row
            // is shown.
            State folderState = SnapshotStateKt.produceState(null, (Function2)loader, composer, 6);
            ImageVector homeIcon = homeIconCache;
            if(homeIcon == null) {
               ai3 builder = new ai3("Outlined.Home", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
               h22 fillType = px9.a;
               pf8 fill = new pf8(rw0.b);
               am6 path = new am6();
               path.j(12.0F, 5.69F);
               path.i(5.0F, 4.5F);
               path.m(18.0F);
               path.g(-2.0F);
               path.n(-6.0F);
               path.f(9.0F);
               path.n(6.0F);
               path.f(7.0F);
               path.n(-7.81F);
               path.i(5.0F, -4.5F);
               path.j(12.0F, 3.0F);
               path.h(2.0F, 12.0F);
               path.g(3.0F);
               path.n(8.0F);
               path.g(6.0F);
               path.n(-6.0F);
               path.g(2.0F);
               path.n(6.0F);
               path.g(6.0F);
               path.n(-8.0F);
               path.g(3.0F);
               path.h(12.0F, 3.0F);
               path.c();
               ai3.a(builder, path.a, 0, fill, null, 1.0F, 0, 2, 1.0F);
               homeIcon = builder.b();
               homeIconCache = homeIcon;
            }

            String topLevelText = t7a.a0(composer, R.string.library_top_level);
            boolean topLevelChanged = composer.i(context) | composer.g(onAction) | composer.i(entry) | composer.i(api);
            Object topLevelAction = composer.P();
            if(topLevelChanged || topLevelAction == empty) {
               // Byte 1 on PinToggleAction is the move-to-top-level action, as opposed to byte 0
               // for pin and unpin.
               PinToggleAction toggle = new PinToggleAction(entry, api, context, onAction, (byte)1);
               composer.l0(toggle);
               topLevelAction = toggle;
            }

            ArtistLookup.menuItem(homeIcon, topLevelText, null, (r13)topLevelAction, composer, 0, 4);
            List folders = (List)folderState.getValue();
            // A null list draws no folder rows. An empty list opens the loop group but draws no
            // rows.
            if(folders == null) {
               composer.b0(-956807702);
               composer.q(false);
            } else {
               composer.b0(-956807701);
               // Each folder gets a row titled with its name. Its callback pairs the moving entry
               // with that folder item.
               for(LibraryEntry item : (Iterable<LibraryEntry>)folders) {
                  ImageVector folderIcon = KeyboardArrowRightKt.getKeyboardArrowRight(Icons.Rounded.INSTANCE);
                  String title = item.getName();
                  // The check includes the loop's item, so each row's callback is rebuilt when its
                  // folder changes, not just when the shared inputs change.
                  boolean itemChanged = composer.i(context) | composer.g(onAction) | composer.i(entry) | composer.i(item) | composer.i(api);
                  Object itemAction = composer.P();
                  if(itemChanged || itemAction == empty) {
                     // This constructor takes the entry, the folder, api, context and onAction.
                     // The artist menu calls a different ArtistActionCallback constructor for ban
                     // and unban.
                     ArtistActionCallback callback = new ArtistActionCallback(entry, item, api, context, onAction);
                     composer.l0(callback);
                     itemAction = callback;
                  }

                  ArtistLookup.menuItem(folderIcon, title, null, (r13)itemAction, composer, 0, 4);
               }

               composer.q(false);
            }

            composer.q(false);
         }

         // Closes the column node opened with f0 near the top of the method.
         composer.q(true);
      } else {
         composer.V();
      }

      // Returns the same cu9.a object that invoke returns for the other variants.
      return cu9.a;
   }

   /**
    * Dispatches on variant. Case 0 draws the artist menu inline, case 1 delegates to composeMenu,
    * and the default branch draws the page for variant 2, so any other byte would also take the
    * page path.
    */
   @Override
   public final Object invoke(Object scope, Object composerObject, Object changedObject) {
      byte variant = this.variant;
      cu9 unit = cu9.a;
      og0 empty = h21.a;
      c14 nodeFactory = kl4.f0;
      Object state = this.state;
      Object owner = this.owner;
      Object detail = this.detail;
      Object subject = this.subject;
      Object target = this.target;
      Object source = this.source;
      switch(variant) {
      case 0: {
         // These casts assume the field layout written by the constructor that sets variant 0. A
         // LibraryEntryMenu built by another constructor must never reach this case.
         String artistName = (String)subject;
         String link = (String)detail;
         String detailText = (String)source;
         Context context = (Context)owner;
         u29 bannedState = (u29)state;
         String artistId = (String)target;
         int changed = (Integer)changedObject;
         boolean shouldCompose = (changed & 0x11) != 16;
         q23 composer = (q23)composerObject;
         if(composer.S(changed & 1, shouldCompose)) {
            hq5 modifierBase = hq5.a;
            // Unlike the library menu, this column scrolls vertically, using a scroll state
            // created through rememberScrollState, and it also respects the navigation bar insets.
            Modifier columnModifier = ScrollKt.verticalScroll(WindowInsetsPadding_androidKt.navigationBarsPadding(modifierBase), ScrollKt.rememberScrollState(0, composer, 0, 1), true, null, false);
            px0 measurePolicy = nx0.a(md1.d, a02.C, composer, 0);
            int compositeKey = Long.hashCode(composer.T);
            mn6 locals = composer.m();
            kq5 materialized = a53.E(composer, columnModifier);
            composer.f0();
            if(composer.S) {
               composer.l(nodeFactory);
            } else {
               composer.o0();
            }

            z03.L(composer, a02.R, measurePolicy);
            z03.L(composer, a02.Q, locals);
            z03.L(composer, a02.S, Integer.valueOf(compositeKey));
            z03.I(composer);
            z03.L(composer, a02.P, materialized);
            long titleColor = ComposeJava.WHITE;
            long titleSize = vi4.B(18);
            FontWeight titleWeight = FontWeight.Companion.getBold();
            // The artist name is drawn as the header, padded 20 and 12 and filling the full width.
            // A divider and an 8-high spacer follow it.
            mg9.b(artistName, fe0.Q(ab8.f(modifierBase, 1.0F), 20.0F, 12.0F), titleColor, null, titleSize, null, titleWeight, null, 0L, null, 0L, 2, false, 1, 0, null, null, composer, 1597488, 24960, 241576);
            ComposeJava.divider(null, 0.5F, ColorKt.Color(4282269246L), 1, composer, 48);
            qk4.d(composer, ab8.h(modifierBase, 8.0F));
            ImageVector shareIcon = ShareKt.getShare(Icons.Rounded.INSTANCE);
            String shareText = t7a.a0(composer, R.string.share_link);
            // Share is enabled only when h59.y0 rejects the link. The copy row uses the same test,
            // so both rows are disabled together.
            boolean shareEnabled = !h59.y0(link);
            boolean shareChanged = composer.g(link) | composer.g(artistName) | composer.g(detailText);
            r13 onAction = this.onAction;
            // Folding onAction into the flag means a new handler rebuilds the share callback along
            // with the link, name and detail text.
            shareChanged = composer.g(onAction) | shareChanged;
            Object shareAction = composer.P();
            if(shareChanged || shareAction == empty) {
               // ShareCallback receives the link, the artist name and the detail text with byte 3.
               // The copy row builds CopyLinkCallback with byte 1 from the context, the link and
               // onAction.
               shareAction = new ShareCallback(link, artistName, detailText, onAction, (byte)3);
               composer.l0(shareAction);
            }

            ArtistLookup.menuItem(shareIcon, shareText, shareEnabled, (Function0)shareAction, composer, 0);
            ImageVector copyIcon = copyIconCache;
            if(copyIcon == null) {
               ai3 builder = new ai3("Filled.ContentCopy", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
               h22 fillType = px9.a;
               pf8 fill = new pf8(rw0.b);
               am6 path = new am6();
               path.j(16.0F, 1.0F);
               path.h(4.0F, 1.0F);
               path.e(-1.1F, 0.0F, -2.0F, 0.9F, -2.0F, 2.0F);
               path.n(14.0F);
               path.g(2.0F);
               path.h(4.0F, 3.0F);
               path.g(12.0F);
               path.h(16.0F, 1.0F);
               path.c();
               path.j(19.0F, 5.0F);
               path.h(8.0F, 5.0F);
               path.e(-1.1F, 0.0F, -2.0F, 0.9F, -2.0F, 2.0F);
               path.n(14.0F);
               path.e(0.0F, 1.1F, 0.9F, 2.0F, 2.0F, 2.0F);
               path.g(11.0F);
               path.e(1.1F, 0.0F, 2.0F, -0.9F, 2.0F, -2.0F);
               path.h(21.0F, 7.0F);
               path.e(0.0F, -1.1F, -0.9F, -2.0F, -2.0F, -2.0F);
               path.c();
               path.j(19.0F, 21.0F);
               path.h(8.0F, 21.0F);
               path.h(8.0F, 7.0F);
               path.g(11.0F);
               path.n(14.0F);
               path.c();
               ai3.a(builder, path.a, 0, fill, null, 1.0F, 0, 2, 1.0F);
               copyIcon = builder.b();
               copyIconCache = copyIcon;
            }

            String copyText = t7a.a0(composer, R.string.copy_link);
            boolean copyEnabled = !h59.y0(link);
            boolean copyChanged = composer.i(context) | composer.g(link) | composer.g(onAction);
            Object copyAction = composer.P();
            if(copyChanged || copyAction == empty) {
               copyAction = new CopyLinkCallback(context, link, onAction, (byte)1);
               composer.l0(copyAction);
            }

            ArtistLookup.menuItem(copyIcon, copyText, copyEnabled, (Function0)copyAction, composer, 0);
            ImageVector blockIcon = blockIconCache;
            if(blockIcon == null) {
               ai3 builder = new ai3("Filled.Block", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
               h22 fillType = px9.a;
               pf8 fill = new pf8(rw0.b);
               am6 path = new am6();
               path.j(12.0F, 2.0F);
               path.d(6.48F, 2.0F, 2.0F, 6.48F, 2.0F, 12.0F);
               path.l(4.48F, 10.0F, 10.0F, 10.0F);
               path.l(10.0F, -4.48F, 10.0F, -10.0F);
               path.k(17.52F, 2.0F, 12.0F, 2.0F);
               path.c();
               path.j(4.0F, 12.0F);
               path.e(0.0F, -4.42F, 3.58F, -8.0F, 8.0F, -8.0F);
               path.e(1.85F, 0.0F, 3.55F, 0.63F, 4.9F, 1.69F);
               path.h(5.69F, 16.9F);
               path.d(4.63F, 15.55F, 4.0F, 13.85F, 4.0F, 12.0F);
               path.c();
               path.j(12.0F, 20.0F);
               path.e(-1.85F, 0.0F, -3.55F, -0.63F, -4.9F, -1.69F);
               path.h(18.31F, 7.1F);
               path.d(19.37F, 8.45F, 20.0F, 10.15F, 20.0F, 12.0F);
               path.e(0.0F, 4.42F, -3.58F, 8.0F, -8.0F, 8.0F);
               path.c();
               ai3.a(builder, path.a, 0, fill, null, 1.0F, 0, 2, 1.0F);
               blockIcon = builder.b();
               blockIconCache = blockIcon;
            }

            // Only a value equal to TRUE shows unban. Both false and null show ban, and null also
            // disables the row, as shown below.
            String banText = t7a.a0(composer, yb4.m((Boolean)bannedState.getValue(), Boolean.TRUE) ? R.string.artist_unban : R.string.artist_ban);
            // The ban entry stays disabled until the ban state is known.
            boolean banEnabled = (Boolean)bannedState.getValue() != null;
            // The ban callback is rebuilt when the state holder, artist id, context, name or
            // handler changes. It receives the holder itself, not its current value.
            boolean banChanged = composer.g(bannedState) | composer.g(artistId) | composer.i(context) | composer.g(artistName) | composer.g(onAction);
            Object banAction = composer.P();
            if(banChanged || banAction == empty) {
               ArtistActionCallback callback = new ArtistActionCallback(context, artistName, onAction, bannedState, artistId);
               composer.l0(callback);
               banAction = callback;
            }

            ArtistLookup.menuItem(blockIcon, banText, banEnabled, (Function0)banAction, composer, 0);
            // Adds the extension rows for the artist menu surface. The artist id is passed only
            // when the link passes the h59.y0 test; otherwise an empty string is passed in its
            // place.
            UrlOpener.extensionItems(Surface.ARTIST_MENU, h59.y0(link) ? "" : artistId, artistName, null, onAction, composer, 6, 8);
            // Ends the menu with a 12-high spacer, and q(true) then closes the scrolling column.
            qk4.d(composer, ab8.h(modifierBase, 12.0F));
            composer.q(true);
         } else {
            composer.V();
         }

         return unit;
      }
      case 1:
         return this.composeMenu(scope, composerObject, changedObject);
      default: {
         // Variant 2 draws a row. On the left is a 232-wide column with the artwork, title,
         // subtitle, track count and buttons. On the right is a lazy list that takes the remaining
         // width.
         ContextPageModel model = (ContextPageModel)source;
         s13 content = (s13)target;
         String coverUrl = (String)subject;
         String title = (String)detail;
         LibraryEntry entry = (LibraryEntry)owner;
         r13 onShuffle = (r13)state;
         int changed = (Integer)changedObject;
         boolean shouldCompose = (changed & 0x11) != 16;
         int forceFlag = changed & 1;
         q23 composer = (q23)composerObject;
         if(composer.S(forceFlag, shouldCompose)) {
            hq5 modifierBase = hq5.a;
            kq5 rowModifier = fe0.T(ab8.d(modifierBase, 1.0F), 80.0F, 12.0F, 48.0F, 0.0F, 8);
            // The outer row puts a gap of 56 between the column and the list.
            ow rowArrangement = new ow(56.0F, true, new c3((byte)5));
            va0 verticalAlignment = a02.z;
            ep7 rowPolicy = dp7.a(rowArrangement, verticalAlignment, composer, 0);
            int compositeKey = Long.hashCode(composer.T);
            mn6 locals = composer.m();
            kq5 materialized = a53.E(composer, rowModifier);
            composer.f0();
            if(composer.S) {
               composer.l(nodeFactory);
            } else {
               composer.o0();
            }

            i11 setMeasurePolicy = a02.R;
            z03.L(composer, setMeasurePolicy, rowPolicy);
            i11 setLocals = a02.Q;
            z03.L(composer, setLocals, locals);
            i11 setCompositeKey = a02.S;
            z03.L(composer, setCompositeKey, Integer.valueOf(compositeKey));
            z03.I(composer);
            i11 setModifier = a02.P;
            z03.L(composer, setModifier, materialized);
            Object remembered = composer.P();
            // The FocusRequester is created once and stored. It is attached to the Play button and
            // also handed to LoadTracksCallback, so both refer to the same requester.
            FocusRequester listState = (FocusRequester)(remembered == empty ? ComposeJava.remembered(composer, new FocusRequester()) : remembered);
            // The column width of 232 matches the artwork size, so the text below wraps to the
            // width of the cover.
            kq5 columnModifier = ab8.r(modifierBase, 232.0F);
            px0 columnPolicy = nx0.a(md1.d, a02.C, composer, 0);
            int columnKey = Long.hashCode(composer.T);
            mn6 columnLocals = composer.m();
            kq5 columnMaterialized = a53.E(composer, columnModifier);
            composer.f0();
            if(composer.S) {
               composer.l(nodeFactory);
            } else {
               composer.o0();
            }

            z03.L(composer, setMeasurePolicy, columnPolicy);
            z03.L(composer, setLocals, columnLocals);
            v7.s(columnKey, composer, setCompositeKey, composer);
            z03.L(composer, setModifier, columnMaterialized);
            TvUiComponents.artwork(coverUrl, ComposeJava.shadow(ComposeJava.size(modifierBase, 232.0F), 24.0F, ComposeJava.roundedCorner(12.0F)), ComposeJava.roundedCorner(12.0F), title, composer, 0, 0);
            TextStyle titleStyle = Typography.titleLarge;
            FontWeight titleWeight = FontWeight.Companion.getBold();
            long titleColor = rw0.e;
            // The title uses titleLarge in bold with 16 above it, and at most two lines are set by
            // the numeric argument.
            mg9.b(title, fe0.T(modifierBase, 0.0F, 16.0F, 0.0F, 0.0F, 13), titleColor, null, 0L, null, titleWeight, null, 0L, null, 0L, 2, false, 2, 0, null, titleStyle, composer, 1573248, 24960, 110520);
            String ownerName = model.getOwnerName();
            // When h59.y0 accepts the model's owner name, the entry's subtitle is used instead.
            // The subtitle row is drawn only if the chosen text also fails that test.
            String subtitle = h59.y0(ownerName) ? entry.getSubtitle() : ownerName;
            if(!h59.y0(subtitle)) {
               composer.b0(394681540);
               TextStyle subtitleStyle = Typography.bodySmall;
               ComposeJava.text(subtitle, null, TvUiComponents.colorMuted, null, 0L, null, null, null, 0L, null, 0L, 2, false, 1, 0, null, subtitleStyle, 110586, composer, 0, 0);
            } else {
               composer.b0(394781484);
            }

            composer.q(false);
            if(!model.getTracks().isEmpty()) {
               composer.b0(394830929);
               // The track count chooses the plural form and is also the format argument. For 3
               // tracks, the resource is resolved with quantity 3 and formatted with 3. The row is
               // skipped when the list is empty.
               String metadata = StringResources_androidKt.pluralStringResource(R.plurals.liked_songs_header_metadata_text, model.getTracks().size(), new Object[]{model.getTracks().size()}, composer, 0);
               TextStyle metadataStyle = Typography.caption;
               mg9.b(metadata, fe0.T(modifierBase, 0.0F, 2.0F, 0.0F, 0.0F, 13), 0L, null, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, metadataStyle, composer, 48, 0, 131068);
               composer.q(false);
            } else {
               composer.b0(395010636);
               composer.q(false);
            }

            kq5 buttonRowModifier = fe0.T(modifierBase, 0.0F, 16.0F, 0.0F, 0.0F, 13);
            // The buttons are spaced 8 + 4 = 12 apart.
            ep7 buttonRowPolicy = dp7.a(new ow(8.0F + 4.0F, true, new c3((byte)5)), verticalAlignment, composer, 0);
            int buttonRowKey = Long.hashCode(composer.T);
            mn6 buttonRowLocals = composer.m();
            kq5 buttonRowMaterialized = a53.E(composer, buttonRowModifier);
            composer.f0();
            if(composer.S) {
               composer.l(nodeFactory);
            } else {
               composer.o0();
            }

            z03.L(composer, setMeasurePolicy, buttonRowPolicy);
            z03.L(composer, setLocals, buttonRowLocals);
            v7.s(buttonRowKey, composer, setCompositeKey, composer);
            z03.L(composer, setModifier, buttonRowMaterialized);
            // Play is the first button and carries the focus requester. Shuffle is passed false
            // for the third argument and no modifier.
            HomeScreenKt.ShellButton(PlayArrowKt.getPlayArrow(Icons.Rounded.INSTANCE), StringResources_androidKt.stringResource(R.string.immersive_player_play, composer, 0), true, FocusRequesterModifierKt.focusRequester(modifierBase, listState), this.onAction, composer, 384, 0);
            HomeScreenKt.ShellButton(RefreshKt.getRefresh(Icons.Rounded.INSTANCE), StringResources_androidKt.stringResource(R.string.immersive_shell_shuffle, composer, 0), false, null, onShuffle, composer, 384, 8);
            // The first q(true) closes the button row and the second closes the 232-wide column,
            // so the lazy list below becomes the outer row's second child.
            composer.q(true);
            composer.q(true);
            // A weight of 1 with fill lets the list take all the width left after the fixed column
            // and the 56 gap.
            Modifier listModifier = Modifier.Companion.then(new LayoutWeightElement(1.0F, true));
            PaddingValues listPadding = ComposeJava.paddingValues(0.0F, 4.0F, 0.0F, 40.0F);
            ow listArrangement = new ow(2.0F, true, new c3((byte)5));
            boolean contentChanged = composer.i(model) | composer.g(content);
            Object listContent = composer.P();
            if(contentChanged || listContent == empty) {
               // The row content is rebuilt when the model or the content lambda changes.
               // lazyColumn then calls it to add the rows.
               listContent = new TrackRowContent(model, content, (byte)25);
               composer.l0(listContent);
            }

            ComposeJava.lazyColumn(listModifier, listPadding, listArrangement, (Function1)listContent, composer, 0);
            // hasTracks is passed with the effect to xb4.l. The LoadTracksCallback is rebuilt only
            // when the model changes, while the focus requester stays the same object.
            Boolean hasTracks = !model.getTracks().isEmpty();
            boolean modelChanged = composer.i(model);
            Object effect = composer.P();
            if(modelChanged || effect == empty) {
               effect = new LoadTracksCallback(model, listState, null);
               composer.l0(effect);
            }

            xb4.l(composer, (v13)effect, hasTracks);
            // Closes the outer row.
            composer.q(true);
         } else {
            composer.V();
         }

         return unit;
      }
      }
   }
}
