/*
 * Provides one composable content callback per kind for the app's bottom menu sheets (album
 * context menu, add-to-playlist picker, extension install row, local playlist menu, blend menu,
 * queue buttons, extension detail row) and one plain callback that saves playlist edits. Each
 * constructor stores its arguments in the six shared Object slots and fixes kind, and invoke
 * switches on kind, casts the slots back to the types that constructor stored, and emits UI
 * through the composer passed as p2. Slot positions differ between kinds, so a constructor and its
 * invoke branch must be changed together. Click handlers are built lazily and cached in the
 * composer so recompositions reuse them.
 */
package unnamed;

import android.content.Context;
import android.text.format.DateUtils;

import app.galnezo.extensions.Action;
import app.galnezo.extensions.ActionRequest;
import app.galnezo.extensions.ActivityLog;
import app.galnezo.extensions.Catalog;
import app.galnezo.extensions.ExtensionPackage;
import app.galnezo.extensions.Manifest;
import app.galnezo.extensions.Store;
import app.galnezo.extensions.StoreAction;
import app.revera.R;

import com.music.spotui.data.entity.ContextPageModel;
import com.music.spotui.data.entity.SongsModel;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Content of the app's menu sheets and related callbacks; {@link #kind} selects which one is run.
 */
public final class MenuSheetContent implements y13 {
    /**
     * Selects the branch in invoke; fixed per constructor except the seven-argument one, which is
     * the only way to get kinds 0 and 5; any value without its own case runs the default branch
     * laid out for kind 7.
     */
    public final byte kind;
    /**
     * The six slots hold different things per kind (for kind 1 this is the list of playlists to
     * show, for kind 3 the playlist id), so read the matching constructor before reusing a slot.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final Object sixth;

    /**
     * Always returns cu9.a. For composable kinds p1 is the layout scope, p2 the composer and p3
     * the change bitmask; for kind 6, p1 and p2 are the edited name and description and p3 the
     * selection.
     */
    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        // Shared locals: l uses nodeFactory when a column node must be created, modifier is the
        // base every padding and size chain starts from, and empty is the marker P returns for a
        // slot that holds nothing yet.
        c14 nodeFactory = kl4.f0;
        hq5 modifier = hq5.a;
        og0 empty = h21.a;
        cu9 unit = cu9.a;
        switch (this.kind) {
            // Album context menu: title row, the shared section from addMenuSection, then three
            // items shown only for album URIs.
            case 0: {
                String title = (String) this.first;
                String uri = (String) this.second;
                ContextPageModel model = (ContextPageModel) this.sixth;
                r13 onDismiss = (r13) this.fourth;
                Context context = (Context) this.third;
                hx5 addToPlaylistVisible = (hx5) this.fifth;
                qx0 scope = (qx0) p1;
                i21 composer = (i21) p2;
                int changed = (Integer) p3;
                // getClass is called only for its side effect: it throws NullPointerException when
                // the scope is null, so a null argument fails here rather than later.
                scope.getClass();
                // Only the two bits in 0x11 matter: changed = 16 gives false, while 17 or 0 give
                // true; the flag and bit 0 go to S, which decides whether content is emitted or V
                // skips the group.
                boolean shouldCompose = (changed & 0x11) != 16;
                q23 composerImpl = (q23) composer;
                if (composerImpl.S(changed & 1, shouldCompose)) {
                    // fe0.T adds 12 of bottom padding; the 7 is passed as-is and, judging by the
                    // zeros it comes with, selects which of the four sides keep their default.
                    kq5 columnModifier = fe0.T(dk6.E(modifier), 0.0F, 0.0F, 0.0F, 12.0F, 7);
                    px0 measurePolicy = nx0.a(md1.d, a02.C, composerImpl, 0);
                    // Long.hashCode folds the 64-bit T to an int by XORing its high and low
                    // halves; the result is stored as the node's key below.
                    int compositeKey = Long.hashCode(composerImpl.T);
                    mn6 locals = composerImpl.m();
                    kq5 materialized = a53.E(composerImpl, columnModifier);
                    b21.f.getClass();
                    // f0 opens the column node; it must be matched by q(true) after the last
                    // child, and the l or o0 choice below picks creating a new node (S set) or
                    // reusing the existing one.
                    composerImpl.f0();
                    if (composerImpl.S) {
                        composerImpl.l(nodeFactory);
                    } else {
                        composerImpl.o0();
                    }
                    // The four L calls store the measure policy, locals, key and materialized
                    // modifier on the node just opened; they must run after the open and before
                    // any child is emitted.
                    z03.L(composerImpl, a02.R, measurePolicy);
                    z03.L(composerImpl, a02.Q, locals);
                    Integer key = compositeKey;
                    z03.L(composerImpl, a02.S, key);
                    z03.I(composerImpl);
                    z03.L(composerImpl, a02.P, materialized);
                    long titleColor = AppColors.primary;
                    long titleSize = vi4.B(18);
                    cy2 titleWeight = cy2.t;
                    kq5 titlePadding = fe0.S(modifier, 20.0F, 0.0F, 20.0F, 8.0F);
                    mg9.b(title, titlePadding, titleColor, null, titleSize, null, titleWeight, null, 0L, null, 0L, 2, false, 1, 0, null, null, composerImpl, 1597488, 24960, 241576);
                    // The section from ContextMenuItem sits between the title and the album-only
                    // items, so it appears for every URI while the three items below depend on the
                    // prefix check.
                    ContextMenuItem.addMenuSection(uri, model, onDismiss, composerImpl, ContextPageModel.$stable << 3);
                    // The same o59.h0 prefix test gates each of the three items; when it fails, an
                    // empty group with a different key is opened and closed so the group sequence
                    // stays balanced.
                    if (o59.h0(uri, "spotify:album:", false)) {
                        composerImpl.b0(-1399656717);
                        bi3 addIcon = ld5.z();
                        String addLabel = t7a.a0(composerImpl, R.string.context_menu_add_to_playlist);
                        Object onAdd = composerImpl.P();
                        // Only the empty marker is checked here, so this callback is built once
                        // per slot and keeps the addToPlaylistVisible it first captured.
                        if (onAdd == empty) {
                            onAdd = new StateResetAction(addToPlaylistVisible, (byte) 6);
                            composerImpl.l0(onAdd);
                        }
                        ContextMenuItem.addMenuItem(3072, 4, composerImpl, (r13) onAdd, addIcon, addLabel, false);
                    } else {
                        composerImpl.b0(-439574750);
                    }
                    // Closes whichever group was opened by one of the two b0 calls above; both
                    // branches open exactly one group.
                    composerImpl.q(false);
                    if (o59.h0(uri, "spotify:album:", false)) {
                        composerImpl.b0(-1399647586);
                        bi3 shareIcon = gi4.O();
                        String shareLabel = t7a.a0(composerImpl, R.string.context_menu_share);
                        // Uses | rather than || so g and i run on every input each pass; each call
                        // compares one input with the value kept in its slot, and one changed
                        // input is enough to rebuild the callback.
                        boolean invalid = composerImpl.g(uri) | composerImpl.g(title) | composerImpl.i(model) | composerImpl.g(onDismiss);
                        Object onShare = composerImpl.P();
                        if (invalid || onShare == empty) {
                            onShare = new ArgsAction(uri, title, model, onDismiss, (byte) 0);
                            composerImpl.l0(onShare);
                        }
                        ContextMenuItem.addMenuItem(0, 4, composerImpl, (r13) onShare, shareIcon, shareLabel, false);
                        composerImpl.q(false);
                    } else {
                        composerImpl.b0(-439158110);
                        composerImpl.q(false);
                    }
                    if (o59.h0(uri, "spotify:album:", false)) {
                        composerImpl.b0(-1399637758);
                        bi3 copyLinkIcon = is9.G();
                        String copyLinkLabel = t7a.a0(composerImpl, R.string.copy_link);
                        boolean invalid = composerImpl.i(context) | composerImpl.g(uri) | composerImpl.g(onDismiss);
                        Object onCopyLink = composerImpl.P();
                        if (invalid || onCopyLink == empty) {
                            onCopyLink = new LinkAction(context, uri, onDismiss, (byte) 0);
                            composerImpl.l0(onCopyLink);
                        }
                        ContextMenuItem.addMenuItem(0, 4, composerImpl, (r13) onCopyLink, copyLinkIcon, copyLinkLabel, false);
                        composerImpl.q(false);
                    } else {
                        composerImpl.b0(-438941854);
                        composerImpl.q(false);
                    }
                    // Closes the column node opened by f0; every group opened inside it has been
                    // closed by this point.
                    composerImpl.q(true);
                } else {
                    // Reached when S reports nothing to recompose; V skips the group so the
                    // previously emitted content stays as it was.
                    composerImpl.V();
                }
                break;
            }
            // Add-to-playlist picker: title, search bar bound to the query state, then a loading
            // text, an empty message or the playlist list.
            case 1: {
                List playlists = (List) this.first;
                r13 onDismiss = (r13) this.fourth;
                Context context = (Context) this.third;
                SongsModel song = (SongsModel) this.second;
                hx5 query = (hx5) this.fifth;
                // first holds the playlists to display and sixth holds the full loaded list; null
                // in the full list means loading has not finished.
                u29 allPlaylists = (hx5) this.sixth;
                qx0 scope = (qx0) p1;
                i21 composer = (i21) p2;
                int changed = (Integer) p3;
                scope.getClass();
                boolean shouldCompose = (changed & 0x11) != 16;
                q23 composerImpl = (q23) composer;
                if (composerImpl.S(changed & 1, shouldCompose)) {
                    kq5 columnModifier = dk6.A(dk6.E(modifier));
                    px0 measurePolicy = nx0.a(md1.d, a02.C, composerImpl, 0);
                    int compositeKey = Long.hashCode(composerImpl.T);
                    mn6 locals = composerImpl.m();
                    kq5 materialized = a53.E(composerImpl, columnModifier);
                    b21.f.getClass();
                    composerImpl.f0();
                    if (composerImpl.S) {
                        composerImpl.l(nodeFactory);
                    } else {
                        composerImpl.o0();
                    }
                    z03.L(composerImpl, a02.R, measurePolicy);
                    z03.L(composerImpl, a02.Q, locals);
                    Integer key = compositeKey;
                    z03.L(composerImpl, a02.S, key);
                    z03.I(composerImpl);
                    z03.L(composerImpl, a02.P, materialized);
                    String title = t7a.a0(composerImpl, R.string.context_menu_add_to_another_playlist);
                    long titleColor = AppColors.primary;
                    long titleSize = vi4.B(20);
                    cy2 titleWeight = cy2.t;
                    mg9.b(title, fe0.S(modifier, 20.0F, 4.0F, 20.0F, 12.0F), titleColor, null, titleSize, null, titleWeight, null, 0L, null, 0L, 2,
                            false, 1, 0, null, null, composerImpl, 1597488, 24960, 241576);
                    String queryText = (String) query.getValue();
                    // Built once: it only writes typed text into the query state, so it never
                    // needs rebuilding when other inputs change.
                    Object onQueryChange = composerImpl.P();
                    if (onQueryChange == empty) {
                        onQueryChange = new ValueSetterAction(query, (byte) 2);
                        composerImpl.l0(onQueryChange);
                    }
                    SearchBarComposables.SearchBar(queryText, (s13) onQueryChange, t7a.a0(composerImpl, R.string.add_to_playlist_search_hint),
                            fe0.R(20.0F, 0.0F, 2, modifier), null, composerImpl, 3120, 16);
                    List loaded = (List) allPlaylists.getValue();
                    // Three mutually exclusive states are checked in order: nothing loaded yet,
                    // nothing to show, or a list; the null check must come first because the empty
                    // check below reads the loaded list.
                    if (loaded == null) {
                        composerImpl.b0(-711792208);
                        String loadingText = t7a.a0(composerImpl, R.string.loading_playlists);
                        long textColor = rw0.d;
                        long textSize = vi4.B(14);
                        mg9.b(loadingText, fe0.Q(modifier, 20.0F, 12.0F), textColor, null, textSize, null, null, null, 0L, null, 0L, 0, false, 0,
                                0, null, null, composerImpl, 25008, 0, 262120);
                        composerImpl.q(false);
                    } else if (playlists.isEmpty()) {
                        composerImpl.b0(-711519005);
                        // Picks the message by the loaded list: with 0 loaded playlists the empty
                        // text is used; with, say, 5 loaded but 0 shown, the no-match text is
                        // formatted with the query after h59.Z0.
                        String emptyText = t7a.Z(loaded.isEmpty() ? R.string.add_to_playlist_empty
                                : R.string.add_to_playlist_no_match,
                                new Object[]{h59.Z0((String) query.getValue()).toString()}, composerImpl);
                        long textColor = rw0.d;
                        long textSize = vi4.B(14);
                        mg9.b(emptyText, fe0.Q(modifier, 20.0F, 12.0F), textColor, null, textSize, null, null, null, 0L, null, 0L, 0, false, 0,
                                0, null, null, composerImpl, 25008, 0, 262120);
                        composerImpl.q(false);
                    } else {
                        composerImpl.b0(1085437218);
                        // ab8.j bounds the list height between 0 and 420 so a long list scrolls
                        // inside the sheet instead of pushing it past the screen; 4 of top padding
                        // is added.
                        kq5 listModifier = fe0.T(ab8.j(0.0F, 420.0F, 1, modifier), 0.0F, 4.0F, 0.0F, 0.0F, 13);
                        // The row builder captures the shown list, dismiss callback, context and
                        // song, so any of them changing rebuilds it; identity-style i is used for
                        // the objects and g for the callback.
                        boolean invalid = composerImpl.i(playlists) | composerImpl.g(onDismiss) | composerImpl.i(context) | composerImpl.i(song);
                        Object listContent = composerImpl.P();
                        if (invalid || listContent == empty) {
                            listContent = new SongLoadAction(playlists, onDismiss, context, song, (byte) 0);
                            composerImpl.l0(listContent);
                        }
                        km4.h(listModifier, null, null, null, null, null, false, null, (s13) listContent, composerImpl, 6, 510);
                        composerImpl.q(false);
                    }
                    // Adds 16 of space after whichever state was shown, inside the column and
                    // before q(true) closes it.
                    qk4.d(composerImpl, ab8.h(modifier, 16.0F));
                    composerImpl.q(true);
                } else {
                    composerImpl.V();
                }
                break;
            }
            // Extension install row: takes the selected catalog key and entry from the pair, works
            // out the store action for them and hands everything to an ExtensionInstaller rendered
            // inside so3.f.
            case 2: {
                kj6 selection = (kj6) this.second;
                Extension extension = (Extension) this.sixth;
                String text = (String) this.first;
                bc1 coroutineScope = (bc1) this.fourth;
                Context context = (Context) this.third;
                u29 state = (u29) this.fifth;
                sn4 scope = (sn4) p1;
                i21 composer = (i21) p2;
                int changed = (Integer) p3;
                scope.getClass();
                boolean shouldCompose = (changed & 0x11) != 16;
                q23 composerImpl = (q23) composer;
                if (composerImpl.S(changed & 1, shouldCompose)) {
                    // The pair is destructured as key then entry; the key is later passed to the
                    // installer alongside the entry.
                    String entryKey = (String) selection.component1();
                    Catalog.Entry entry = (Catalog.Entry) selection.component2();
                    Store store = Store.INSTANCE;
                    Integer versionCode = extension.getVersionCode();
                    x29 downloadState = CatalogDownloader.downloadState;
                    // The store action depends on the catalog entry, the installed extension's
                    // version code (which may be null) and a fixed version string.
                    StoreAction action = store.action(entry, versionCode, "1.0.6");
                    ik6 local = ji3.e;
                    // The installer content is wrapped by v43.E with a fixed key and the composer,
                    // so its group identity stays stable across recompositions.
                    so3.f(ji3.a(), v43.E(-1306277722, new ExtensionInstaller(extension, entry, action, text, coroutineScope, context, entryKey, state), composerImpl), composerImpl,
                            48);
                } else {
                    composerImpl.V();
                }
                break;
            }
            // Local playlist menu with share, rename and delete items, each emitted through fe0.r.
            case 3: {
                TimedItem timedItem = (TimedItem) this.second;
                Context context = (Context) this.third;
                Navigator navigator = (Navigator) this.sixth;
                String playlistId = (String) this.first;
                hx5 menuVisible = (hx5) this.fifth;
                hx5 renameVisible = (hx5) this.fourth;
                qx0 scope = (qx0) p1;
                i21 composer = (i21) p2;
                int changed = (Integer) p3;
                scope.getClass();
                boolean shouldCompose = (changed & 0x11) != 16;
                q23 composerImpl = (q23) composer;
                if (composerImpl.S(changed & 1, shouldCompose)) {
                    bi3 shareIcon = z03.z();
                    String shareLabel = t7a.a0(composerImpl, R.string.context_menu_share);
                    // Share depends on the item and context; rename below captures only the two
                    // visibility states and is built once.
                    boolean invalidShare = composerImpl.i(timedItem) | composerImpl.i(context);
                    Object onShare = composerImpl.P();
                    if (invalidShare || onShare == empty) {
                        onShare = new SuspendActionRunner(context, menuVisible, timedItem);
                        composerImpl.l0(onShare);
                    }
                    fe0.r(0, 24, composerImpl, (r13) onShare, shareIcon, shareLabel, false);
                    bi3 renameIcon = ld5.B();
                    String renameLabel = t7a.a0(composerImpl, R.string.local_rename);
                    Object onRename = composerImpl.P();
                    if (onRename == empty) {
                        onRename = new ItemActionCallback(menuVisible, renameVisible, (byte) 8);
                        composerImpl.l0(onRename);
                    }
                    fe0.r(384, 24, composerImpl, (r13) onRename, renameIcon, renameLabel, false);
                    bi3 deleteIcon = w43.w();
                    String deleteLabel = t7a.a0(composerImpl, R.string.local_delete_playlist);
                    boolean invalidDelete = composerImpl.i(navigator) | composerImpl.g(playlistId);
                    Object onDelete = composerImpl.P();
                    // Delete is rebuilt when the navigator or playlist id changes, because the
                    // callback needs both to remove the playlist and navigate.
                    if (invalidDelete || onDelete == empty) {
                        onDelete = new DeletePlaylistAction(navigator, playlistId, menuVisible, (byte) 2);
                        composerImpl.l0(onDelete);
                    }
                    // Unlike share and rename, delete passes true as the last flag to fe0.r, with
                    // its own pair of integer arguments.
                    fe0.r(24576, 8, composerImpl, (r13) onDelete, deleteIcon, deleteLabel, true);
                } else {
                    composerImpl.V();
                }
                break;
            }
            // Blend menu: title, then either a working message or the invite and join items,
            // depending on the working state.
            case 4: {
                bc1 coroutineScope = (bc1) this.first;
                BlendSession blendSession = (BlendSession) this.second;
                Context context = (Context) this.third;
                r13 onDismiss = (r13) this.fourth;
                hx5 working = (hx5) this.fifth;
                hx5 joinVisible = (hx5) this.sixth;
                qx0 scope = (qx0) p1;
                i21 composer = (i21) p2;
                int changed = (Integer) p3;
                scope.getClass();
                boolean shouldCompose = (changed & 0x11) != 16;
                q23 composerImpl = (q23) composer;
                if (composerImpl.S(changed & 1, shouldCompose)) {
                    kq5 columnModifier = fe0.T(dk6.E(modifier), 0.0F, 0.0F, 0.0F, 12.0F, 7);
                    px0 measurePolicy = nx0.a(md1.d, a02.C, composerImpl, 0);
                    int compositeKey = Long.hashCode(composerImpl.T);
                    mn6 locals = composerImpl.m();
                    kq5 materialized = a53.E(composerImpl, columnModifier);
                    b21.f.getClass();
                    composerImpl.f0();
                    if (composerImpl.S) {
                        composerImpl.l(nodeFactory);
                    } else {
                        composerImpl.o0();
                    }
                    z03.L(composerImpl, a02.R, measurePolicy);
                    z03.L(composerImpl, a02.Q, locals);
                    Integer key = compositeKey;
                    z03.L(composerImpl, a02.S, key);
                    z03.I(composerImpl);
                    z03.L(composerImpl, a02.P, materialized);
                    String title = t7a.a0(composerImpl, R.string.blend_title);
                    long titleColor = AppColors.primary;
                    long titleSize = vi4.B(18);
                    cy2 titleWeight = cy2.t;
                    kq5 titlePadding = fe0.S(modifier, 20.0F, 0.0F, 20.0F, 8.0F);
                    mg9.b(title, titlePadding, titleColor, null, titleSize, null, titleWeight, null, 0L, null, 0L, 0, false, 0, 0, null, null, composerImpl,
                            1597488, 0, 262056);
                    // While working is true the two items are replaced by a status text, so invite
                    // cannot be started again until the state is reset.
                    if ((Boolean) working.getValue()) {
                        composerImpl.b0(-552011917);
                        String workingText = t7a.a0(composerImpl, R.string.blend_working);
                        long textColor = AppColors.secondary;
                        long textSize = vi4.B(14);
                        mg9.b(workingText, fe0.Q(modifier, 20.0F, 12.0F), textColor, null, textSize, null, null, null, 0L, null, 0L, 0, false, 0,
                                0, null, null, composerImpl, 24624, 0, 262120);
                        composerImpl.q(false);
                    } else {
                        composerImpl.b0(-551846439);
                        bi3 inviteIcon = gi4.O();
                        String inviteLabel = t7a.a0(composerImpl, R.string.blend_invite);
                        // The invite action also receives the working state, which it can set, and
                        // is rebuilt whenever the scope, session, context or dismiss callback
                        // changes.
                        boolean invalid = composerImpl.i(coroutineScope) | composerImpl.i(blendSession) | composerImpl.i(context) | composerImpl.g(onDismiss);
                        Object onInvite = composerImpl.P();
                        if (invalid || onInvite == empty) {
                            BlendInviteAction inviteAction = new BlendInviteAction(coroutineScope, working, context, onDismiss, blendSession, (byte) 8);
                            composerImpl.l0(inviteAction);
                            onInvite = inviteAction;
                        }
                        ArtistLookup.menuItem(inviteIcon, inviteLabel, null, (r13) onInvite, composerImpl, 0, 4);
                        // Link icon, built once and cached.
                        bi3 linkIcon = ki4.b;
                        // ki4.b is a static field, so the icon is built on the first pass through
                        // this branch in the process and shared by every later instance and pass.
                        if (linkIcon == null) {
                            ai3 builder = new ai3("Outlined.Link", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                            h22 defaultPath = px9.a;
                            pf8 fill = new pf8(rw0.b);
                            am6 path = new am6();
                            path.j(17.0F, 7.0F);
                            path.g(-4.0F);
                            path.n(2.0F);
                            path.g(4.0F);
                            path.e(1.65F, 0.0F, 3.0F, 1.35F, 3.0F, 3.0F);
                            path.l(-1.35F, 3.0F, -3.0F, 3.0F);
                            path.g(-4.0F);
                            path.n(2.0F);
                            path.g(4.0F);
                            path.e(2.76F, 0.0F, 5.0F, -2.24F, 5.0F, -5.0F);
                            path.l(-2.24F, -5.0F, -5.0F, -5.0F);
                            eb6.y(path, 11.0F, 15.0F, 7.0F, 15.0F);
                            path.e(-1.65F, 0.0F, -3.0F, -1.35F, -3.0F, -3.0F);
                            path.l(1.35F, -3.0F, 3.0F, -3.0F);
                            path.g(4.0F);
                            path.h(11.0F, 7.0F);
                            path.h(7.0F, 7.0F);
                            path.e(-2.76F, 0.0F, -5.0F, 2.24F, -5.0F, 5.0F);
                            path.l(2.24F, 5.0F, 5.0F, 5.0F);
                            path.g(4.0F);
                            path.n(-2.0F);
                            path.c();
                            path.j(8.0F, 11.0F);
                            path.g(8.0F);
                            path.n(2.0F);
                            path.h(8.0F, 13.0F);
                            path.c();
                            ai3.a(builder, path.a, 0, fill, null, 1.0F, 0, 2, 1.0F);
                            linkIcon = builder.b();
                            ki4.b = linkIcon;
                        }
                        // Join is built once and only changes the joinVisible state it captured.
                        String joinLabel = t7a.a0(composerImpl, R.string.blend_join);
                        Object onJoin = composerImpl.P();
                        if (onJoin == empty) {
                            onJoin = new BlendJoinAction(joinVisible, (byte) 5);
                            composerImpl.l0(onJoin);
                        }
                        ArtistLookup.menuItem(linkIcon, joinLabel, null, (r13) onJoin, composerImpl, 3072, 4);
                        composerImpl.q(false);
                    }
                    composerImpl.q(true);
                } else {
                    composerImpl.V();
                }
                break;
            }
            // Queue actions: two icon buttons with no column wrapper, both driven by the queue
            // title, text and key strings.
            case 5: {
                String queueTitle = (String) this.first;
                String queueText = (String) this.second;
                String queueKey = (String) this.sixth;
                bc1 coroutineScope = (bc1) this.fourth;
                Context context = (Context) this.third;
                hx5 state = (hx5) this.fifth;
                qx0 scope = (qx0) p1;
                i21 composer = (i21) p2;
                int changed = (Integer) p3;
                scope.getClass();
                boolean shouldCompose = (changed & 0x11) != 16;
                q23 composerImpl = (q23) composer;
                if (composerImpl.S(changed & 1, shouldCompose)) {
                    o01 firstIcon = ep0.z;
                    // The first button's callback depends only on the three strings and is rebuilt
                    // when any of them changes; the state it also captures is not part of the
                    // check.
                    boolean invalidFirst = composerImpl.g(queueTitle) | composerImpl.g(queueText) | composerImpl.g(queueKey);
                    Object onFirst = composerImpl.P();
                    if (invalidFirst || onFirst == empty) {
                        onFirst = new ArgsAction(queueTitle, queueText, queueKey, state, (byte) 17);
                        composerImpl.l0(onFirst);
                    }
                    ld5.c(firstIcon, (r13) onFirst, null, null, null, false, null, null, composerImpl, 6, 508);
                    o01 secondIcon = ep0.A;
                    // The second button also loads through the coroutine scope and context, so
                    // those are added to the check alongside the three strings.
                    boolean invalidSecond = composerImpl.i(coroutineScope) | composerImpl.i(context) | composerImpl.g(queueTitle) | composerImpl.g(queueText) | composerImpl.g(queueKey);
                    Object onSecond = composerImpl.P();
                    if (invalidSecond || onSecond == empty) {
                        onSecond = new SongQueueLoad(coroutineScope, state, context, queueTitle, queueText, queueKey);
                        composerImpl.l0(onSecond);
                    }
                    ld5.c(secondIcon, (r13) onSecond, null, null, null, false, null, null, composerImpl, 6, 508);
                } else {
                    composerImpl.V();
                }
                break;
            }
            // Not composable: this callback receives the edited name, description and selection
            // and saves them.
            case 6: {
                ContextPageModel model = (ContextPageModel) this.sixth;
                v13 onEdited = (v13) this.first;
                r13 onDismiss = (r13) this.fourth;
                Context context = (Context) this.third;
                hx5 editing = (hx5) this.fifth;
                r13 onDone = (r13) this.second;
                String newName = (String) p1;
                String newDescription = (String) p2;
                pc1 selection = (pc1) p3;
                // The three getClass calls throw NullPointerException on a null argument before
                // any state is touched.
                newName.getClass();
                newDescription.getClass();
                selection.getClass();
                // The editing state is cleared first, so the editor closes even when nothing
                // changed.
                editing.setValue(Boolean.FALSE);
                // onEdited fires when either field differs; for name "Mix" unchanged and
                // description "a" to "b" it fires with ("Mix", "b").
                if (!newName.equals(model.getName()) || !newDescription.equals(model.getDescription())) {
                    onEdited.invoke(newName, newDescription);
                }
                // A rename request exists only when the name changed; in the example above it
                // stays null and only the save request carries the new description.
                RenameRequest renameRequest = !newName.equals(model.getName()) ? new RenameRequest(model.getUri(), newName) : null;
                // The sheet is dismissed before the repository update starts, so the update runs
                // after the UI has closed.
                onDismiss.invoke();
                CopyOnWriteArrayList listeners = PlaylistRepository.listeners;
                // The update receives the optional rename, a save request with the new name, the
                // model, description and selection, and an ActionHandler that calls onDone with
                // the context and selection.
                PlaylistRepository.update(context, renameRequest, new PlaylistSaveRequest(newName, model, newDescription, selection, null), new ActionHandler(context, selection, onDone, (byte) 18));
                break;
            }
            // Extension detail row for kind 7: version and author line, an optional reason the
            // action is shown, an optional last-used line, then a button bound to onDismiss.
            default: {
                Extension extension = (Extension) this.first;
                MetadataItem metadataItem = (MetadataItem) this.second;
                ExtensionPackage extensionPackage = (ExtensionPackage) this.sixth;
                ActivityLog.Entry entry = (ActivityLog.Entry) this.third;
                r13 onDismiss = (r13) this.fourth;
                Action action = (Action) this.fifth;
                jm scope = (jm) p1;
                i21 composer = (i21) p2;
                int changed = (Integer) p3;
                scope.getClass();
                boolean shouldCompose = (changed & 0x11) != 16;
                q23 composerImpl = (q23) composer;
                if (composerImpl.S(changed & 1, shouldCompose)) {
                    // Full width (fraction 1.0) with 86 of start padding, 20 of end padding and 6
                    // of bottom padding; the 2 keeps the top at its default.
                    kq5 columnModifier = fe0.T(ab8.f(modifier, 1.0F), 86.0F, 0.0F, 20.0F, 6.0F, 2);
                    px0 measurePolicy = nx0.a(md1.d, a02.C, composerImpl, 0);
                    int compositeKey = Long.hashCode(composerImpl.T);
                    mn6 locals = composerImpl.m();
                    kq5 materialized = a53.E(composerImpl, columnModifier);
                    b21.f.getClass();
                    composerImpl.f0();
                    if (composerImpl.S) {
                        composerImpl.l(nodeFactory);
                    } else {
                        composerImpl.o0();
                    }
                    z03.L(composerImpl, a02.R, measurePolicy);
                    z03.L(composerImpl, a02.Q, locals);
                    Integer key = compositeKey;
                    z03.L(composerImpl, a02.S, key);
                    z03.I(composerImpl);
                    z03.L(composerImpl, a02.P, materialized);
                    String version = extension.getVersion();
                    String author = extension.getAuthor();
                    // When h59.y0 is true for the author, an em dash is shown in its place, so the
                    // format always gets two arguments.
                    String versionText = t7a.Z(R.string.sources_detail_version,
                            new Object[]{version, h59.y0(author) ? "\u2014" : author}, composerImpl);
                    jh9 versionStyle = metadataItem.style;
                    jh9 detailStyle = metadataItem.style;
                    mg9.b(versionText, null, 0L, null, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, versionStyle, composerImpl, 0, 0,
                            131070);
                    String reason;
                    if (extensionPackage != null) {
                        Manifest manifest = extensionPackage.getManifest();
                        if (manifest != null) {
                            // Linear search over the manifest's declared requests for the first
                            // whose name matches the action key under yb4.m; it stops at the first
                            // hit.
                            Iterator<ActionRequest> iterator = manifest.declared().iterator();
                            Object match;
                            do {
                                if (!iterator.hasNext()) {
                                    match = null;
                                    break;
                                }
                                match = iterator.next();
                            } while (!yb4.m(((ActionRequest) match).getName(), action.getKey()));
                            ActionRequest request = (ActionRequest) match;
                            String whyShown;
                            if (request != null) {
                                whyShown = manifest.whyShown(request);
                            } else {
                                whyShown = null;
                            }
                            // A reason is kept only when whyShown gave a value for which h59.y0 is
                            // false; a missing package, manifest, request or text each leads to
                            // null.
                            if (whyShown != null && !h59.y0(whyShown)) {
                                reason = whyShown;
                            } else {
                                reason = null;
                            }
                        } else {
                            reason = null;
                        }
                    } else {
                        reason = null;
                    }
                    // The reason and last-used blocks each open and close a keyed group in both
                    // branches, with different keys, so showing or hiding a line does not shift
                    // later groups.
                    if (reason == null) {
                        composerImpl.b0(-218343715);
                        composerImpl.q(false);
                    } else {
                        composerImpl.b0(-218343714);
                        mg9.b(reason, null, 0L, null, 0L, null, null, null, 0L, null, 0L, 2, false, 3, 0, null, detailStyle, composerImpl,
                                0, 24960, 110590);
                        composerImpl.q(false);
                    }
                    if (entry == null) {
                        composerImpl.b0(-218195597);
                        composerImpl.q(false);
                    } else {
                        composerImpl.b0(-218195596);
                        Object[] lastUsedArgs = new Object[2];
                        // The third argument is one minute, so the span is given at minute
                        // granularity: an entry 30 seconds old is not reported in seconds.
                        String relativeTime = DateUtils.getRelativeTimeSpanString(entry.getAt(), System.currentTimeMillis(),
                                60000L).toString();
                        lastUsedArgs[0] = entry.getText();
                        lastUsedArgs[1] = relativeTime;
                        mg9.b(t7a.Z(R.string.sources_last_used, lastUsedArgs, composerImpl), null, 0L, null, 0L, null, null, null, 0L,
                                null, 0L, 2, false, 2, 0, null, detailStyle, composerImpl, 0, 24960, 110590);
                        composerImpl.q(false);
                    }
                    // The button content comes from an ExtensionIconAction over the metadata item,
                    // keyed by v43.E; onDismiss is the click callback passed to kd1.Q.
                    kd1.Q(onDismiss, null, false, null, null, new gh6(0.0F, 0.0F, 0.0F, 0.0F),
                            v43.E(1636965802, new ExtensionIconAction(metadataItem, (byte) 1), composerImpl), composerImpl, 817889280, 382);
                    composerImpl.q(true);
                } else {
                    composerImpl.V();
                }
                break;
            }
        }
        // Every branch, including the edit-save branch, returns the same unit value.
        return unit;
    }

    /**
     * Kind 7; slots: first extension, second metadata, third last-used entry (may be null), fourth
     * dismiss, fifth action, sixth package (may be null).
     */
    public MenuSheetContent(Extension extension, MetadataItem metadataItem, ExtensionPackage extensionPackage, ActivityLog.Entry entry, r13 onDismiss, Action action) {
        this.kind = 7;
        this.first = extension;
        this.second = metadataItem;
        this.sixth = extensionPackage;
        this.third = entry;
        this.fourth = onDismiss;
        this.fifth = action;
    }

    /**
     * Kind 3; the playlist id goes in first and the context item in second, so the slot order
     * differs from the parameter order.
     */
    public MenuSheetContent(TimedItem timedItem, Context context, Navigator navigator, String playlistId, hx5 menuVisible, hx5 renameVisible) {
        this.kind = 3;
        this.second = timedItem;
        this.third = context;
        this.sixth = navigator;
        this.first = playlistId;
        this.fifth = menuVisible;
        this.fourth = renameVisible;
    }

    /**
     * Kind 2; the selection pair goes in second and the extension in sixth.
     */
    public MenuSheetContent(kj6 selection, Extension extension, String text, bc1 coroutineScope, Context context, u29 state) {
        this.kind = 2;
        this.second = selection;
        this.sixth = extension;
        this.first = text;
        this.fourth = coroutineScope;
        this.third = context;
        this.fifth = state;
    }

    /**
     * Kind 6; slots: first onEdited, second onDone, third context, fourth onDismiss, fifth editing
     * state, sixth the model being edited.
     */
    public MenuSheetContent(ContextPageModel contextPageModel, v13 onEdited, r13 onDismiss, Context context, hx5 editing, r13 onDone) {
        this.kind = 6;
        this.sixth = contextPageModel;
        this.first = onEdited;
        this.fourth = onDismiss;
        this.third = context;
        this.fifth = editing;
        this.second = onDone;
    }

    /**
     * Serves kinds 0 and 5, which share this slot layout: first and second strings, third context,
     * fourth dismiss callback or coroutine scope, fifth state, sixth model or queue key; the
     * caller supplies the kind.
     */
    public MenuSheetContent(String str, String str2, Object obj, Object obj2, Context context, hx5 state, byte kind) {
        this.kind = kind;
        this.first = str;
        this.second = str2;
        this.sixth = obj;
        this.fourth = obj2;
        this.third = context;
        this.fifth = state;
    }

    /**
     * Kind 1; the shown list goes in first and the loaded-list state in sixth, matching the null
     * and empty checks in invoke.
     */
    public MenuSheetContent(List list, r13 onDismiss, Context context, SongsModel songsModel, hx5 query, hx5 playlists) {
        this.kind = 1;
        this.first = list;
        this.fourth = onDismiss;
        this.third = context;
        this.second = songsModel;
        this.fifth = query;
        this.sixth = playlists;
    }

    /**
     * Kind 4; slots follow parameter order, with the working state in fifth and the join
     * visibility in sixth.
     */
    public MenuSheetContent(bc1 coroutineScope, BlendSession blendSession, Context context, r13 onDismiss, hx5 working, hx5 joinVisible) {
        this.kind = 4;
        this.first = coroutineScope;
        this.second = blendSession;
        this.third = context;
        this.fourth = onDismiss;
        this.fifth = working;
        this.sixth = joinVisible;
    }
}
