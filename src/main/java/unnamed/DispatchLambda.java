/*
 * Packs many unrelated single-argument callbacks into one s13 implementation. A constructor stores
 * an opcode and up to three captured objects, and invoke casts those objects and its argument to
 * the types that opcode's branch expects. The branches show result messages, draw text and views,
 * set graphics-layer values, build list, grid and menu content, handle text and focus changes,
 * fill a device description, run extension scripts and dismiss queue entries. Most branches return
 * the shared unit value cu9.a, and a few return a built object or a Boolean. Each opcode must be
 * paired with objects of matching types, because a mismatch only shows up as a ClassCastException
 * when invoke runs.
 */
package unnamed;

import android.app.RemoteAction;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.textclassifier.TextClassification;

import app.galnezo.extensions.ExtensionRuntime;
import app.galnezo.extensions.Hook;
import app.revera.R;

import com.music.spotui.data.entity.HomeSection;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Several single-argument lambda bodies in one class; {@link #opcode} selects the body
 * and {@link #first}, {@link #second} and {@link #third} hold its captured values.
 */
public final class DispatchLambda implements s13 {
    /**
     * Read once per call. Values 0 to 28 pick a matching case, and every other value, including
     * negative bytes, falls into the default swipe-dismiss body.
     */
    public final byte opcode;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Fixes opcode 9. It stores the context in first and the menu data in second, swapped relative
     * to the parameter order, because case 9 reads the Context from first and the uc9 from second.
     * The context may be null; case 9 then skips classification items.
     */
    public DispatchLambda(uc9 menuData, Context context, jd9 session) {
        this.opcode = (byte) 9;
        this.second = menuData;
        this.first = context;
        this.third = session;
    }

    /**
     * General constructor for every other opcode. Nothing checks that the three objects match the
     * casts the chosen case performs, so a wrong pairing fails only when invoke runs.
     */
    public DispatchLambda(Object first, Object second, Object third, byte opcode) {
        this.opcode = opcode;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Fixes opcode 3. Like the menu constructor, it stores the context in first and the host in
     * second so that case 3's casts line up.
     */
    public DispatchLambda(Host host, Context context, r13 block) {
        this.opcode = (byte) 3;
        AppUpdater instance = AppUpdater.instance;
        this.second = host;
        this.first = context;
        this.third = block;
    }

    /**
     * Casts the captured objects and arg for the opcode, runs that body and returns its result.
     * Side-effect-only bodies return unit, cases 1, 3, 10, 14, 16, 17 and 23 return a built or
     * delegated object, and case 18 and the default return a Boolean, or null in one path of case
     * 18.
     */
    @Override
    public final Object invoke(Object arg) {
        // Wrapping the whole switch lets any throwable from a body leave through sneakyThrow
        // unchanged, so checked exceptions need no declaration on invoke.
        try {
            final byte opcode = this.opcode;
            final float zero = 0.0f;
            final float one = 1.0f;
            boolean handled = false;
            // Shared result returned by every body that has nothing else to give back.
            final cu9 unit = cu9.a;
            final Object third = this.third;
            final Object second = this.second;
            final Object first = this.first;
            switch (opcode) {
                case 0: {
                    final Context context = (Context) first;
                    final List committedIds = (List) second;
                    final ItemRef fromRef = (ItemRef) third;
                    String message;
                    // arg must be a non-null Boolean, since unboxing null throws. On true the
                    // message formats the committed id count and the source name, for example 3
                    // ids from a list named Mix; on false a fixed refusal string is used.
                    if ((Boolean) arg) {
                        message = context.getString(R.string.add_collection_done, Integer.valueOf(committedIds.size()), fromRef.name);
                    }
                    else {
                        message = context.getString(R.string.playlist_change_refused);
                    }
                    md1.b(context, message);
                    return unit;
                }
                case 1: {
                    // Delegates straight to AddToPlaylistCoroutine.showAddResult and returns
                    // whatever it returns.
                    return AddToPlaylistCoroutine.showAddResult((Context) first, (PlaylistItem) second, (String) third, (Boolean) arg);
                }
                case 2: {
                    final wj holder = (l0a) first;
                    final kl4 layoutNode = (kl4) second;
                    final View view = (l0a) third;
                    final wk0 canvas = ((dx1) arg).y0().w();
                    // 8 is View.GONE, so a gone view is not drawn at all and K is left untouched.
                    if (holder.n.getVisibility() != 8) {
                        holder.K = true;
                        final xg6 owner = layoutNode.A;
                        fe composeView;
                        // Drawing happens only when the layout node's owner is an fe. Any other
                        // owner, or null, skips the draw but still resets K to false.
                        if (owner instanceof fe) {
                            composeView = (fe) owner;
                        }
                        else {
                            composeView = null;
                        }
                        if (composeView != null) {
                            // od.a turns the wk0 canvas into a platform Canvas, which View.draw
                            // requires.
                            final Canvas nativeCanvas = od.a(canvas);
                            composeView.getAndroidViewsHandler$ui();
                            view.draw(nativeCanvas);
                        }
                        holder.K = false;
                    }
                    return unit;
                }
                case 3: {
                    final Host host = (Host) second;
                    final AppUpdater instance = AppUpdater.instance;
                    final Context context = (Context) first;
                    final r13 block = (r13) third;
                    // Registration happens before the handle is built, so the returned HostHandle
                    // holds a receiver that has already been passed to host.register.
                    final HostReceiver receiver = new HostReceiver(context, block);
                    host.register(receiver);
                    return new HostHandle(host, receiver, (byte) 0);
                }
                case 4: {
                    final s13 onValueChange = (s13) first;
                    final hx5 valueState = (hx5) second;
                    final hx5 cachedText = (hx5) third;
                    final yf9 newValue = (yf9) arg;
                    // The new value is stored unconditionally, even when its text equals the
                    // cached text.
                    valueState.setValue(newValue);
                    // The comparison must run before cachedText is overwritten. Doing it
                    // afterwards would always see equal strings, and the callback would never
                    // fire.
                    final boolean unchanged = yb4.m((String) cachedText.getValue(), newValue.a.n);
                    final fn text = newValue.a;
                    cachedText.setValue(text.n);
                    if (!unchanged) {
                        // onValueChange receives only the text string. For example, going from a
                        // to ab calls it with ab, while a new value whose text is still ab does
                        // not call it.
                        onValueChange.invoke(text.n);
                    }
                    return unit;
                }
                case 5: {
                    final bc1 coroutineScope = (bc1) first;
                    final hx5 semanticZIndex = (hx5) second;
                    final vk9 focusRequester = (vk9) third;
                    final uv2 focusState = (uv2) arg;
                    // The focus event is not handled inline. The work goes to a
                    // FocusInputLockCoroutine launched through hw9.Q on the captured scope, and
                    // this call returns unit at once.
                    hw9.Q(coroutineScope, null, null, new FocusInputLockCoroutine(focusState, semanticZIndex, focusRequester, null), 3);
                    return unit;
                }
                case 6: {
                    final String label = (String) first;
                    final bc1 coroutineScope = (bc1) second;
                    final vk9 focusRequester = (vk9) third;
                    final v28 semantics = (v28) arg;
                    // The action captures the scope and focus requester. It is wrapped with the
                    // label into a j3 that is stored under key h28.c on the semantics receiver.
                    final d9 action = new d9(coroutineScope, focusRequester, (byte) 10);
                    final ih4[] properties = t28.a;
                    semantics.a(h28.c, new j3(label, action));
                    return unit;
                }
                case 7: {
                    final String deviceId = (String) first;
                    final Playback client = (Playback) second;
                    final String correlationId = (String) third;
                    final xf4 builder = (xf4) arg;
                    // Fields are written into builder in a fixed order. brand, model, device_type
                    // and the two false flags are constants, while device_id, correlation_id,
                    // name, platform_identifier and client_version come from captured values.
                    y43.V(builder, "brand", "spotify");
                    y43.W(builder, "capabilities", new DataMapper((byte) 29));
                    y43.V(builder, "device_id", deviceId);
                    y43.V(builder, "device_type", "computer");
                    // metadata is written as an empty LinkedHashMap wrapped in vf4.
                    final LinkedHashMap metadata = new LinkedHashMap<>();
                    builder.b("metadata", new vf4(metadata));
                    y43.V(builder, "model", "web_player");
                    // The name wraps the client's display name in parentheses; for example,
                    // displayName Desk gives Web Player (Desk).
                    y43.V(builder, "name", "Web Player (" + client.displayName + ")");
                    y43.V(builder, "platform_identifier", client.platformIdentifier());
                    final Boolean no = Boolean.FALSE;
                    y43.T(builder, "is_group", no);
                    y43.T(builder, "is_public", no);
                    y43.V(builder, "correlation_id", correlationId);
                    y43.V(builder, "client_version", client.clientVersion());
                    return unit;
                }
                case 8: {
                    // Selection and composition are read from the state's A and B values at draw
                    // time, so every redraw uses their current ranges.
                    final hr4 selectionState = (hr4) first;
                    // Only the packed long b of the yf9 is kept. It is the last range tried when
                    // neither selection nor composition is used.
                    final long highlight = ((yf9) second).b;
                    final hb6 offsetMapping = (hb6) third;
                    final dx1 drawScope = (dx1) arg;
                    final qg9 layout = selectionState.d();
                    // With no layout, nothing is drawn and the method falls through to return
                    // unit.
                    if (layout != null) {
                        final wk0 canvas = drawScope.y0().w();
                        final long selection = ((ah9) selectionState.A.getValue()).a;
                        final long composition = ((ah9) selectionState.B.getValue()).a;
                        final pg9 result = layout.a;
                        final ks5 paragraph = result.b;
                        final og9 input = result.a;
                        final zg paint = selectionState.y;
                        final long selectionColor = selectionState.z;
                        // Exactly one range is painted, tried in the order selection, composition,
                        // highlight. A range is used only when ah9.c is false for it.
                        if (!ah9.c(selection)) {
                            paint.e(selectionColor);
                            // Both ends go through offsetMapping.r before use, and a mapped range
                            // whose start equals its end paints nothing.
                            final int start = offsetMapping.r(ah9.f(selection));
                            final int end = offsetMapping.r(ah9.e(selection));
                            if (start != end) {
                                canvas.f(result.k(start, end), paint);
                            }
                        }
                        else if (!ah9.c(composition)) {
                            final long textColor = input.b.b();
                            rw0 color = new rw0(textColor);
                            // A raw color of 16 is treated as absent, and the base then falls back
                            // to rw0.b.
                            if (textColor == 16L) {
                                color = null;
                            }
                            long baseColor;
                            if (color != null) {
                                baseColor = color.a;
                            }
                            else {
                                baseColor = rw0.b;
                            }
                            // The composition paint reuses the base color with the value rw0.d
                            // reads from it scaled by 0.2, so a reading of 1.0 becomes 0.2.
                            paint.e(rw0.c(rw0.d(baseColor) * 0.2f, baseColor));
                            final int start = offsetMapping.r(ah9.f(composition));
                            final int end = offsetMapping.r(ah9.e(composition));
                            if (start != end) {
                                canvas.f(result.k(start, end), paint);
                            }
                        }
                        else if (!ah9.c(highlight)) {
                            paint.e(selectionColor);
                            final int start = offsetMapping.r(ah9.f(highlight));
                            final int end = offsetMapping.r(ah9.e(highlight));
                            if (start != end) {
                                canvas.f(result.k(start, end), paint);
                            }
                        }
                        int clip;
                        // Clipping applies only when result.e() is true and input.f is not 3. The
                        // canvas.h save made below is matched by canvas.p on both the normal and
                        // the failure path.
                        if (result.e() && input.f != 3) {
                            clip = 1;
                        }
                        else {
                            clip = 0;
                        }
                        if (clip != 0) {
                            final long size = result.c;
                            // The bounds start at 0 and end at the layout size. Each 32-bit half
                            // of result.c is cast to int, and that value's float bit pattern fills
                            // the matching half of a new long.
                            final ce7 bounds = ci4.i(0L,
                                    (long) Float.floatToRawIntBits((int) (size >> 32)) << 32
                                    | Float.floatToRawIntBits((int) (size & 0xffffffffL)) & 0xffffffffL);
                            canvas.h();
                            wk0.q(canvas, bounds);
                        }
                        final lm8 style = input.b.a;
                        final od9 decorationValue = style.m;
                        final ag9 brushStyle = style.a;
                        // Null decoration, shadow and draw style fall back to od9.b, t68.d and
                        // qp2.a.
                        final od9 decoration = decorationValue == null ? od9.b : decorationValue;
                        final t68 shadowValue = style.n;
                        final t68 shadow = shadowValue == null ? t68.d : shadowValue;
                        final ex1 drawStyleValue = style.p;
                        final ex1 drawStyle = drawStyleValue == null ? qp2.a : drawStyleValue;
                        Throwable failure;
                        // Each paint step runs in its own try. A failure is stored and the labeled
                        // block exits to the restore-then-rethrow code below, so the canvas is not
                        // left clipped.
                        drawText: {
                            pg0 brush;
                            try {
                                brush = brushStyle.b();
                            }
                            catch (Throwable thrown) {
                                failure = thrown;
                                break drawText;
                            }
                            final zf9 unspecified = zf9.a;
                            if (brush != null) {
                                try {
                                    // A brush paints the paragraph with brushStyle.c() as the
                                    // float argument, or 1.0 when the style is the unspecified
                                    // zf9.a.
                                    md1.u(paragraph, canvas, brush, brushStyle != unspecified ? brushStyle.c() : 1.0f, shadow, decoration, drawStyle, 3);
                                }
                                catch (Throwable thrown) {
                                    failure = thrown;
                                    break drawText;
                                }
                            }
                            else {
                                long textColor;
                                // Without a brush, the paragraph is drawn with a single color: the
                                // style's a() value, or rw0.b for the unspecified style.
                                if (brushStyle != unspecified) {
                                    try {
                                        textColor = brushStyle.a();
                                    }
                                    catch (Throwable thrown) {
                                        failure = thrown;
                                        break drawText;
                                    }
                                }
                                else {
                                    try {
                                        textColor = rw0.b;
                                    }
                                    catch (Throwable thrown) {
                                        failure = thrown;
                                        break drawText;
                                    }
                                }
                                try {
                                    paragraph.i(canvas, textColor, shadow, decoration, drawStyle, 3);
                                }
                                catch (Throwable thrown) {
                                    failure = thrown;
                                    break drawText;
                                }
                            }
                            // On success the clip is popped before returning.
                            if (clip != 0) {
                                canvas.p();
                            }
                            return unit;
                        }
                        // Restore the clipped canvas before passing the failure on.
                        if (clip != 0) {
                            canvas.p();
                        }
                        // The stored failure is rethrown only after the restore, and it leaves
                        // invoke through the outer catch unchanged.
                        throw failure;
                    }
                    // Reached only when there is no layout.
                    return unit;
                }
                case 9: {
                    final uc9 menuData = (uc9) second;
                    final Context context = (Context) first;
                    final jd9 session = (jd9) third;
                    final o61 menuScope = (o61) arg;
                    // Components are visited in list order, so menu entries keep that order. Types
                    // other than dd9, kd9 and id9 add nothing.
                    final List components = menuData.a;
                    final int size = components.size();
                    for (int i = 0; i < size; i++) {
                        final tc9 component = (tc9) components.get(i);
                        if (component instanceof dd9) {
                            final dd9 item = (dd9) component;
                            final k0 label = new k0(item, (byte) 12);
                            o01 icon;
                            // An item whose c is 0 gets no icon. Any other value gets an icon
                            // built from the item itself.
                            if (item.c == 0) {
                                icon = null;
                            }
                            else {
                                final cd9 iconContent = new cd9(item, (byte) 2);
                                icon = new o01(-1930700965, true, iconContent);
                            }
                            // Each dd9 entry's action captures both the item and the session.
                            o61.b(menuScope, label, icon, new d9(item, session, (byte) 19), 6);
                        }
                        else if (component instanceof kd9) {
                            final kd9 classificationItem = (kd9) component;
                            // With a null context, classification entries are dropped entirely.
                            if (context != null) {
                                final int actionIndex = classificationItem.c;
                                final TextClassification classification = classificationItem.b;
                                final Drawable drawable = classificationItem.d;
                                // A negative index uses the whole classification for the label and
                                // action. An index of 0 or more picks that RemoteAction from
                                // getActions(), and List.get throws if the index is past the end.
                                if (actionIndex < 0) {
                                    final sc4 label = new sc4(classification, (byte) 27);
                                    o01 icon;
                                    if (drawable != null) {
                                        final cd9 iconContent = new cd9(drawable, (byte) 0);
                                        icon = new o01(-1123224187, true, iconContent);
                                    }
                                    else {
                                        icon = null;
                                    }
                                    o61.b(menuScope, label, icon, new d58(context, classification, (byte) 5), 6);
                                }
                                else {
                                    final RemoteAction action = (RemoteAction) classification.getActions().get(actionIndex);
                                    final sc4 label = new sc4(action, (byte) 28);
                                    o01 icon;
                                    if (drawable != null) {
                                        final cd9 iconContent = new cd9(drawable, (byte) 1);
                                        icon = new o01(1106162332, true, iconContent);
                                    }
                                    else {
                                        icon = null;
                                    }
                                    o61.b(menuScope, label, icon, new x17(action, (byte) 22), 6);
                                }
                            }
                        }
                        else if (component instanceof id9) {
                            // An id9 component adds no callback, only the fixed ld5.d element
                            // appended to menuScope.a.
                            menuScope.a.add(ld5.d);
                        }
                    }
                    return unit;
                }
                case 10: {
                    final ze8 entries = (ze8) first;
                    final o26 entry = (o26) second;
                    final hq1 owner = (hq1) third;
                    // The entry is added before the xk is built, so the returned object is created
                    // with the entry already in entries.
                    entries.add(entry);
                    return new xk(owner, entry, entries);
                }
                case 11: {
                    final u29 followed = (u29) first;
                    final t26 navigator = (t26) second;
                    final u29 latest = (u29) third;
                    final qm4 gridScope = (qm4) arg;
                    // Two sections are emitted in fixed order, followed then latest, and each
                    // reads its state's current list at call time.
                    ld5.l(gridScope, navigator, R.string.new_releases_followed, (List) followed.getValue());
                    ld5.l(gridScope, navigator, R.string.new_releases_latest, (List) latest.getValue());
                    return unit;
                }
                case 12: {
                    final RecapData data = (RecapData) first;
                    final List images = (List) second;
                    final hx5 selectedIndex = (hx5) third;
                    final zp4 listScope = (zp4) arg;
                    // Items are added in display order: header, summary, divider, an empty notice
                    // only when totalCount is 0, the three top lists, then the footer.
                    final RecapHeaderLambda header = new RecapHeaderLambda(images, selectedIndex, (byte) 1);
                    zp4.S(listScope, null, new o01(2055856004, true, header), 3);
                    final RecapSummaryLambda summary = new RecapSummaryLambda(data, (byte) 0);
                    zp4.S(listScope, null, new o01(608493869, true, summary), 3);
                    zp4.S(listScope, null, BackgroundModifier.recapDivider, 3);
                    if (data.totalCount == 0) {
                        zp4.S(listScope, null, BackgroundModifier.recapEmptyNotice, 3);
                    }
                    ld5.n(listScope, R.string.recap_top_tracks, data.topTracks);
                    ld5.n(listScope, R.string.recap_top_artists, data.topArtists);
                    ld5.n(listScope, R.string.recap_top_albums, data.topAlbums);
                    zp4.S(listScope, null, BackgroundModifier.recapFooter, 3);
                    return unit;
                }
                case 13: {
                    final qb4 measureScope = (dg5) first;
                    final gw1 node = (gw1) second;
                    final oo6 placeable = (oo6) third;
                    final no6 placementScope = (no6) arg;
                    // When m0() is true, the offset is the anchor position of the current target
                    // value. Otherwise it is read from anchoredState.j.
                    final boolean lookahead = measureScope.m0();
                    final cd anchoredState = node.A;
                    float offset;
                    if (lookahead) {
                        final dw1 anchors = anchoredState.c();
                        final Object target = node.A.i.getValue();
                        offset = ((gj1) anchors).f(target);
                    }
                    else {
                        offset = anchoredState.j.h();
                    }
                    final boolean lookaheadPass = measureScope.m0();
                    // A NaN offset stops placement with a dd exception that carries the pass flag,
                    // node.D, the anchors and the target value.
                    if (Float.isNaN(offset)) {
                        throw new dd(lookaheadPass, node.D, node.A.c(), node.A.i.getValue());
                    }
                    // Under right-to-left layout a horizontal offset is mirrored, so an offset of
                    // 40 places the child at x = -40. A vertical node always uses y = offset and x
                    // = 0.
                    final float direction = fh1.Y(node).M == tk4.Rtl && node.C == if6.Horizontal ? -1.0f : 1.0f;
                    final if6 orientation = node.C;
                    final float x = orientation == if6.Horizontal ? direction * offset : 0.0f;
                    final float y = orientation == if6.Vertical ? offset : zero;
                    // c is true only around the single placement call and is reset right after it.
                    placementScope.c = true;
                    no6.i(placementScope, placeable, md1.P(x), md1.P(y));
                    placementScope.c = false;
                    return unit;
                }
                case 14: {
                    // Delegates to ow1.d with the three captured values and arg, returning its
                    // result.
                    return ow1.d((cw1) first, (rw1) second, (if6) third, (uu1) arg);
                }
                case 15: {
                    final String title = (String) first;
                    final List playlistUris = (List) second;
                    final hx5 selection = (hx5) third;
                    final Map result = (Map) arg;
                    // The selection is cleared before the update is launched, so it is cleared
                    // however the update ends.
                    selection.setValue(null);
                    final AppState instance = AppState.INSTANCE;
                    final MapResultLambda onResult = new MapResultLambda(result, (byte) 1);
                    // The update runs on AppState.scope rather than a captured scope. It is passed
                    // true as its flag, and its result reaches MapResultLambda together with the
                    // map from arg.
                    hw9.Q(AppState.scope, null, null, new PlaylistUpdateCoroutine(title, true, playlistUris, onResult, null), 3);
                    return unit;
                }
                case 16: {
                    // Runs the captured script strings in the ExtensionRuntime using the script
                    // context supplied as arg.
                    return ExtensionRuntime.runScript((ExtensionRuntime) first, (String) second, (String) third,
                            (org.mozilla.javascript.Context) arg);
                }
                case 17: {
                    // Runs the captured hook with its string argument in the ExtensionRuntime,
                    // using the script context supplied as arg.
                    return ExtensionRuntime.runHook((ExtensionRuntime) first, (Hook) second, (String) third,
                            (org.mozilla.javascript.Context) arg);
                }
                case 18: {
                    final dw2 origin = (dw2) first;
                    final hv2 focusOwner = (hv2) second;
                    final s13 onFound = (s13) third;
                    final dw2 destination = (dw2) arg;
                    // Landing back on the origin returns false without calling onFound.
                    if (!yb4.m(destination, origin)) {
                        // Landing on focusOwner.c reports through c3.l and returns null instead of
                        // a Boolean.
                        if (yb4.m(destination, focusOwner.c)) {
                            c3.l("Focus search landed at the root.");
                            return null;
                        }
                        // Any other destination is passed to onFound, whose Boolean becomes the
                        // result.
                        handled = (Boolean) onFound.invoke(destination);
                    }
                    return handled;
                }
                case 19: {
                    final dj4 outline = (dj4) first;
                    final ih path = (ih) second;
                    final ja3 node = (ja3) third;
                    final dx1 drawScope = (dx1) arg;
                    ((q3a) drawScope.y0().n).F(1.0f, 1.0f);
                    // F(1, 1) is applied before the try and F(-1, -1) in finally, so the second
                    // call runs even when outline drawing throws.
                    try {
                        final wk0 canvas = drawScope.y0().w();
                        // The save made by h is restored by p right after the outline is drawn
                        // with node.D.
                        canvas.h();
                        wj4.l(canvas, outline, path);
                        yj4.I(canvas, outline, node.D);
                        canvas.p();
                    }
                    finally {
                        ((q3a) drawScope.y0().n).F(-1.0f, -1.0f);
                    }
                    return unit;
                }
                case 20: {
                    final HomeSection section = (HomeSection) first;
                    final List bitmaps = (List) second;
                    final t26 navigator = (t26) third;
                    final zp4 listScope = (zp4) arg;
                    // The item count comes from section.getItems(), while the key function is
                    // built over the bitmaps list.
                    final int size = section.getItems().size();
                    final ItemListMapper key = new ItemListMapper(bitmaps, (byte) 3);
                    final SectionLambda content = new SectionLambda(section, navigator, false, (byte) 1);
                    zp4.U(listScope, size, key, new o01(151501565, true, content), 4);
                    return unit;
                }
                case 21: {
                    final String title = (String) first;
                    final u29 data = (u29) second;
                    final t26 navigator = (t26) third;
                    final qm4 gridScope = (qm4) arg;
                    final JoinFormatter titleSpan = new JoinFormatter((byte) 4);
                    final LabelLambda titleContent = new LabelLambda(title, (byte) 2);
                    // The title item is always emitted first, with key category:title, before the
                    // page state is inspected.
                    qm4.R(gridScope, "category:title", titleSpan, new o01(184683181, true, titleContent), 4);
                    // The page state is read once. A LoadingState adds 6 placeholder items, a
                    // ContextState shows its items or an empty item, and anything else, including
                    // null, shows the error item.
                    final PageState pageState = (PageState) data.getValue();
                    if (pageState instanceof LoadingState) {
                        final JoinFormatter loadingSpan = new JoinFormatter((byte) 5);
                        final o01 loading = TextStyles.loadingItem;
                        gridScope.S(6, loadingSpan, ContentTypes.placeholder, loading);
                    }
                    else if (pageState instanceof ContextState) {
                        final List items = (List) ((ContextState) pageState).data;
                        if (items.isEmpty()) {
                            qm4.R(gridScope, "category:empty", new JoinFormatter((byte) 6), TextStyles.emptyItem, 4);
                        }
                        else {
                            final int size = items.size();
                            final KeyLambda key = new KeyLambda(items, (byte) 22);
                            final PageLambda content = new PageLambda(items, navigator, (byte) 7);
                            gridScope.S(size, null, key, new o01(-1117249557, true, content));
                        }
                    }
                    else {
                        final JoinFormatter errorSpan = new JoinFormatter((byte) 7);
                        final LabelLambda errorContent = new LabelLambda(title, (byte) 3);
                        qm4.R(gridScope, "category:error", errorSpan, new o01(-1124203218, true, errorContent), 4);
                    }
                    return unit;
                }
                case 22: {
                    final String title = (String) first;
                    final List items = (List) second;
                    final t26 navigator = (t26) third;
                    final zp4 listScope = (zp4) arg;
                    ComposeUtils.sectionTitle(listScope, title, null, 6);
                    // A null list shows 8 skeleton rows keyed skeleton:follow, an empty list shows
                    // one empty item, and otherwise there is one row per item.
                    if (items == null) {
                        SkeletonUtils.skeletonItems(listScope, 8, "skeleton:follow", 0.0f, 8);
                    }
                    else if (items.isEmpty()) {
                        zp4.S(listScope, "empty", BackgroundModifier.emptyFollowContent, 2);
                    }
                    else {
                        final JoinFormatter keyFormatter = new JoinFormatter((byte) 18);
                        final int size = items.size();
                        final JoinLambda key = new JoinLambda(keyFormatter, items, (byte) 3);
                        final PairLambda contentType = new PairLambda(items, (byte) 2);
                        // Keys join keyFormatter with each item through JoinLambda, and content
                        // types come from PairLambda over the same list.
                        final PageLambda content = new PageLambda(items, navigator, (byte) 10);
                        listScope.T(size, key, contentType, new o01(802480018, true, content));
                    }
                    return unit;
                }
                case 23: {
                    final vg9 measurer = (vg9) first;
                    final AnnotatedList line = (AnnotatedList) second;
                    final jh9 style = (jh9) third;
                    final gj0 cacheScope = (gj0) arg;
                    final String text = line.text;
                    // The width is the float in the high 32 bits of the size, truncated to int for
                    // measuring; for example, 320.7 measures at 320.
                    final int width = (int) Float.intBitsToFloat((int) (cacheScope.c.a() >> 32));
                    final float[] matrix = z89.a;
                    final pg9 layout = HighlightMetrics.measure(measurer, text, style, width, cacheScope.J0(10.0f));
                    // Every dimension is scaled by cacheScope.b(); for example, with b() = 2 the
                    // inset is 20.
                    final float inset = cacheScope.b() * 10.0f;
                    final float horizontalPadding = HighlightMetrics.horizontalPadding;
                    final float padX = cacheScope.b() * horizontalPadding;
                    final float verticalPadding = HighlightMetrics.verticalPadding;
                    final float padY = cacheScope.b() * verticalPadding;
                    final float cornerRadius = HighlightMetrics.cornerRadius;
                    final float radius = cacheScope.b() * cornerRadius;
                    // Both halves of the packed corner size hold the same radius.
                    final long cornerSize = (long) Float.floatToRawIntBits(radius) << 32 | Float.floatToRawIntBits(radius) & 0xffffffffL;
                    final ks5 paragraph = layout.b;
                    // Builds one rectangle for each index in t7a.d0(0, paragraph.f). Each is
                    // shifted by inset, widened by padX on both sides, and moved inward by padY at
                    // top and bottom.
                    final ta4 lines = t7a.d0(0, paragraph.f);
                    final ArrayList rects = new ArrayList<>();
                    final Iterator iterator = lines.iterator();
                    while (((ua4) iterator).o) {
                        final int lineIndex = ((ma4) iterator).nextInt();
                        final float left = layout.g(lineIndex);
                        final float right = layout.h(lineIndex);
                        ce7 rect;
                        // Lines less than 1.0 wide get no rectangle, so the path covers only lines
                        // with some width.
                        if (right - left < 1.0f) {
                            rect = null;
                        }
                        else {
                            rect = new ce7(left + inset - padX, paragraph.f(lineIndex) + inset + padY, right + inset + padX,
                                    paragraph.b(lineIndex) + inset - padY);
                        }
                        if (rect != null) {
                            rects.add(rect);
                        }
                    }
                    // The rectangles and packed corner size go to RoundRectPath, and the result of
                    // cacheScope.c is returned.
                    return cacheScope.c(new RoundRectPath(rects, cornerSize, (byte) 0));
                }
                case 24: {
                    final ik scale = (ik) first;
                    final ik offset = (ik) second;
                    final u29 visibility = (u29) third;
                    final u63 layer = (u63) arg;
                    final float visible = ((Number) visibility.getValue()).floatValue();
                    // The scale is multiplied by the visibility value, so a scale of 0.8 at
                    // visibility 0.5 gives 0.4. The offset is scaled only by layer.b().
                    final float scaleValue = ((Number) scale.d()).floatValue() * visible;
                    final float offsetValue = ((Number) offset.d()).floatValue();
                    layer.M0(layer.b() * offsetValue);
                    // A0 and G always receive the same value.
                    layer.A0(scaleValue);
                    layer.G(scaleValue);
                    return unit;
                }
                case 25: {
                    final s13 content = (s13) first;
                    final String title = (String) second;
                    final String subtitle = (String) third;
                    final zp4 listScope = (zp4) arg;
                    final PageTitleLambda header = new PageTitleLambda(title, subtitle, (byte) 1);
                    // The title header uses page:title as both key and content type. It is added
                    // before the caller's content, so it stays first.
                    listScope.R("page:title", "page:title", new o01(317197962, true, header));
                    content.invoke(listScope);
                    return unit;
                }
                case 26: {
                    final r13 progress = (r13) first;
                    final PlayerInfoValue transition = (PlayerInfoValue) second;
                    final PressState pressState = (PressState) third;
                    final u63 layer = (u63) arg;
                    // Progress 0 gives 1.0 and progress 1 gives 0.8; for example, 0.5 gives 0.9.
                    final float scaleValue = 1.0f - ((Number) progress.invoke()).floatValue() * 0.2f;
                    layer.M0(((Number) transition.translation.d()).floatValue());
                    layer.A0(scaleValue);
                    layer.G(scaleValue);
                    // K0 gets the value gi4.r builds from 0.0 and 0.5.
                    layer.K0(gi4.r(0.0f, 0.5f));
                    final ListCallback alphaSource = pressState.alphaSource;
                    // Without an alpha source the factor is 1.0, so i0 gets the transition's
                    // contentAlpha unchanged.
                    final float alphaFactor = alphaSource != null ? alphaSource.fraction() : one;
                    layer.i0(((Number) transition.contentAlpha.d()).floatValue() * alphaFactor);
                    return unit;
                }
                case 27: {
                    final PressState pressState = (PressState) first;
                    final PlayerInfoValue transition = (PlayerInfoValue) second;
                    final u29 scaleState = (u29) third;
                    final u63 layer = (u63) arg;
                    final ScrollMomentumTracker momentum = pressState.momentum;
                    float boost;
                    // momentum.state.h() is read before amount. With no tracker the boost is 0 and
                    // boostScale is 1.0, while a boost of 2 gives 1.05.
                    if (momentum != null) {
                        momentum.state.h();
                        boost = momentum.amount;
                    }
                    else {
                        boost = 0.0f;
                    }
                    final float boostScale = boost * 0.025f + 1.0f;
                    final float offset = ((Number) transition.offset.d()).floatValue();
                    final float width = Float.intBitsToFloat((int) (layer.a() >> 32));
                    final float edgePadding = PlayerComposablesKt.edgePadding;
                    // range is clamped to at least 1.0, so the divisions below never divide by
                    // zero.
                    float range = layer.b() * edgePadding + width;
                    if (range < 1.0f) {
                        range = 1.0f;
                    }
                    // Example: range 400 and offset -100 give fraction 0.25, a scale factor of
                    // 0.985, -1.125 passed to w, and an i0 multiplier of 0.95. Offsets at or
                    // beyond range clamp fraction to 1.
                    final float fraction = t7a.w(Math.abs(offset) / range, 0.0f, 1.0f);
                    final float scaleValue = (1.0f - 0.06f * fraction) * (((Number) scaleState.getValue()).floatValue() * boostScale);
                    layer.M0(offset);
                    layer.w(offset / range * 4.5f);
                    layer.A0(scaleValue);
                    layer.G(scaleValue);
                    layer.i0(((Number) transition.alpha.d()).floatValue() * (1.0f - fraction * 0.2f));
                    layer.p(layer.b() * 10.0f);
                    layer.q0(PlayerComposablesKt.cardShape);
                    layer.F0(true);
                    return unit;
                }
                case 28: {
                    final ik marquee = (ik) first;
                    final vv5 state = (vv5) second;
                    final u29 ready = (hx5) third;
                    final u63 layer = (u63) arg;
                    final ek6 floatState = (ek6) state;
                    float progress;
                    // The float state is used unless it is NaN, in which case the marquee value is
                    // used.
                    if (Float.isNaN(floatState.h())) {
                        progress = ((Number) marquee.d()).floatValue();
                    }
                    else {
                        progress = floatState.h();
                    }
                    layer.x(progress);
                    // Above 0.5, F0(true) and the clip shape are set. At or below 0.5 this code
                    // leaves them alone.
                    if (progress > 0.5f) {
                        layer.F0(true);
                        layer.q0(PlayerShapes.clipShape);
                    }
                    // i0 receives 1.0 when ready is true and 0 otherwise.
                    layer.i0(((Boolean) ready.getValue()).booleanValue() ? 1.0f : zero);
                    return unit;
                }
                default: {
                    final ze8 dismissed = (ze8) first;
                    final KeyItem entry = (KeyItem) second;
                    final TrackItem track = (TrackItem) third;
                    final e99 value = (e99) arg;
                    // Only EndToStart dismisses: the key is added to dismissed, the track is
                    // removed through QueueController, and true is returned. Every other value
                    // returns false.
                    if (value == e99.EndToStart) {
                        dismissed.add(entry.key);
                        final QueueController instance = QueueController.INSTANCE;
                        QueueController.remove(track);
                        handled = true;
                    }
                    return handled;
                }
            }
        }
        catch (final Throwable undeclared) {
            // sneakyThrow always throws, so its return value is never used; the throw keyword only
            // marks that this path ends.
            throw sneakyThrow(undeclared);
        }
    }

    /** Rethrows any throwable without declaring it. */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generic erasure makes the cast to T a no-op, so the original throwable is thrown as is,
        // checked or not.
        throw (T) thrown;
    }
}
