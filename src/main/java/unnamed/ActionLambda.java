/*
 * Packs many unrelated one-argument callbacks into one s13 implementation: invoke switches on the
 * kind byte fixed at construction and casts the two captured values and the argument to whatever
 * that branch needs. The branches cover writing lyrics and cover data atoms into MP4 bytes,
 * drawing faded fills, shadows and moving blobs, playlist selection changes, navigation options,
 * lifecycle observer rebinding, clipped drawing, media session metadata, touch routing and small
 * state updates. Most branches return cu9.a after their side effects, while some return a built
 * value or a boolean instead. The instance holds only its three final fields, so it keeps the same
 * kind and captured values for its whole life.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.media.MediaMetadataCompat;
import android.view.MotionEvent;

import app.galnezo.host.android.PlaybackService;

import com.music.spotui.data.entity.SongsModel;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.concurrent.CancellationException;

public final class ActionLambda implements s13 {
    public final byte kind;
    public final Object firstArg;
    public final Object secondArg;

    /**
     * Note the argument order: the String goes into firstArg and the Object into secondArg, which
     * is the layout that kind 22 reads back.
     */
    public ActionLambda(Object secondValue, String firstValue, byte kind) {
        this.kind = kind;
        this.secondArg = secondValue;
        this.firstArg = firstValue;
    }
    public ActionLambda(Object first, Object second, byte kind) {
        this.kind = kind;
        this.firstArg = first;
        this.secondArg = second;
    }
    @Override
    public final Object invoke(Object p1) {
        switch (this.kind) {
            case 0: {
                String lyrics = (String) this.firstArg;
                CoverArt2 cover = (CoverArt2) this.secondArg;
                byte[] bytes = (byte[]) p1;
                // Fails fast with a NullPointerException when the input array is null, before any
                // tagging starts.
                bytes.getClass();
                try {
                    // Each tag value is written as a "data" atom and inserted under its atom path
                    if (!h59.y0(lyrics)) {
                        byte[] lyricsPath = Mp4Tagger.lyricsPath;
                        byte[] text = lyrics.getBytes(mq0.a);
                        ByteArrayOutputStream stream = new ByteArrayOutputStream();
                        // Atom size is the payload plus 16 header bytes (size, the "data" name,
                        // the type word and a zero word), so 100 bytes of lyrics give a size of
                        // 116.
                        stream.write(Mp4Tagger.int32(text.length + 16));
                        stream.write(Mp4Tagger.fourCc("data"));
                        stream.write(Mp4Tagger.int32(1L));
                        stream.write(Mp4Tagger.int32(0L));
                        stream.write(text);
                        byte[] dataAtom = stream.toByteArray();
                        // Each insert returns a new array that replaces bytes, so the cover insert
                        // below works on the file that already holds the lyrics atom.
                        bytes = Mp4Tagger.insertAtom(bytes, lyricsPath, Mp4Tagger.wrapAtom(lyricsPath, dataAtom), 0);
                    }
                    if (cover != null) {
                        byte[] image = cover.data;
                        byte[] coverPath = Mp4Tagger.coverPath;
                        ByteArrayOutputStream stream = new ByteArrayOutputStream();
                        stream.write(Mp4Tagger.int32(image.length + 16));
                        stream.write(Mp4Tagger.fourCc("data"));
                        // A JPEG mime type writes type 13; any other mime type writes 14.
                        stream.write(Mp4Tagger.int32(cover.mimeType.equals("image/jpeg") ? 13L : 14L));
                        stream.write(Mp4Tagger.int32(0L));
                        stream.write(image);
                        byte[] dataAtom = stream.toByteArray();
                        bytes = Mp4Tagger.insertAtom(bytes, coverPath, Mp4Tagger.wrapAtom(coverPath, dataAtom), 0);
                    }
                } catch (IOException e) {
                    // ByteArrayOutputStream.write(byte[]) is declared to throw IOException, so it
                    // is rethrown unchecked; the throw keyword only satisfies flow analysis.
                    throw ActionLambda.<RuntimeException>sneakyThrow(e);
                }
                return bytes;
            }
            case 1: {
                r13 block = (r13) this.firstArg;
                u29 colorAlpha = (u29) this.secondArg;
                dx1 drawScope = (dx1) p1;
                drawScope.getClass();

                // Alpha is the block value divided by 0.08 and clamped to 0..1, so 0.04 gives 0.5
                // and anything from 0.08 up gives 1; a null block draws at full alpha.
                dx1.d0(drawScope, ((rw0) colorAlpha.getValue()).a, 0L, 0L, block != null ? t7a.w(((Number) block.invoke()).floatValue() / 0.08f, 0.0f, 1.0f) : 1.0f, null, 0, 118);
                return cu9.a;
            }
            case 2: {
                AppColors animationState = (AppColors) this.firstArg;
                u29 alphaA = (u29) this.secondArg;
                dx1 drawScope3 = (dx1) p1;
                drawScope3.getClass();
                // Nothing is drawn while alpha is zero or negative.
                if (((Number) alphaA.getValue()).floatValue() > 0.0f) {
                    long shadowCol = animationState.shadow;
                    // The shadow color takes alpha times 0.2, so alpha 1 gives 0.2.
                    long shadowColor = rw0.c(((Number) alphaA.getValue()).floatValue() * 0.2f, shadowCol);
                    // Offsets and sizes are packed as two float bit patterns in one long
                    long offset1 = (long) Float.floatToRawIntBits(-drawScope3.r0(10.0f)) << 32 | Float.floatToRawIntBits(-drawScope3.r0(5.0f)) & 0xFFFFFFFFL;
                    // Width grows by r0(20) and height by r0(10), and the offset above moves the
                    // rectangle by half of each, so the shadow sticks out evenly on all sides of
                    // the content.
                    long size1 = (long) Float.floatToRawIntBits(Float.intBitsToFloat((int) (drawScope3.a() >> 32)) + drawScope3.r0(20.0f)) << 32 | Float.floatToRawIntBits(Float.intBitsToFloat((int) (drawScope3.a() & 0xFFFFFFFFL)) + drawScope3.r0(10.0f)) & 0xFFFFFFFFL;
                    float rx1 = drawScope3.r0(12.0f);
                    // The same r0(12) radius is packed for both corner axes.
                    dx1.S0(drawScope3, shadowColor, offset1, size1, (long) Float.floatToRawIntBits(rx1) << 32 | Float.floatToRawIntBits(rx1) & 0xFFFFFFFFL, null, 240);
                }
                return cu9.a;
            }
            case 3: {
                ik time = (ik) this.firstArg;
                ArrayList parts = (ArrayList) this.secondArg;
                dx1 draw = (dx1) p1;
                draw.getClass();
                float t2 = ((Number) time.d()).floatValue();
                int k2 = 0;
                for (Object palette : parts) {
                    int i2 = k2 + 1;
                    if (k2 < 0) { mw0.Y(); throw null; }
                    long col2 = ((rw0) palette).a;
                    // Index k2 reads centers and speeds, so parts must not hold more entries than
                    // either list.
                    long s = ((db6) BlobBackground.centers.get(k2)).a;
                    List speeds = BlobBackground.speeds;
                    // Each blob swings up to 0.16 around its base fraction, with phases k*1.7 and
                    // k*2.3 so the blobs move out of step; y runs at 0.9 of the x speed.
                    float sx2 = Float.intBitsToFloat((int)(s >> 32)) + (float)Math.cos((float)k2*1.7f+((Number) speeds.get(k2)).floatValue()*t2)*0.16f;
                    float sy2 = Float.intBitsToFloat((int)(s & 0xFFFFFFFFL)) + (float)Math.sin((float)k2*2.3f+((Number) speeds.get(k2)).floatValue()*t2*0.9f)*0.16f;
                    // Fractions become pixels by multiplying with the draw size: base 0.5 on a
                    // 1000-wide area moves between 340 and 660.
                    long center = (long) Float.floatToRawIntBits(sx2*Float.intBitsToFloat((int)(draw.a() >> 32))) << 32 | Float.floatToRawIntBits(sy2*Float.intBitsToFloat((int)(draw.a() & 0xFFFFFFFFL))) & 0xFFFFFFFFL;

                    // Masking with 0x7fffffff drops the sign bit; the radius is 0.68 of the larger
                    // side, so 1080x1920 gives 1305.6.
                    long size3 = draw.a(); float r2 = Math.max(Float.intBitsToFloat((int)(size3>>32&0x7fffffffL)), Float.intBitsToFloat((int)(size3&0x7fffffffL))) * 0.68f;

                    // The brush runs from the color at 0.94 alpha at the center to the same color
                    // at 0 alpha at radius r2.
                    draw.E(new ab7(mw0.N(new rw0(rw0.c(0.94f, col2)), new rw0(rw0.c(0.0f, col2))), null, center, r2), r2, center);
                    k2 = i2;
                }
                // The overlay is drawn after the loop so it lies over every blob.
                dx1.V0(draw, BlobBackground.overlay, 0L, 0L, 0.0f, null, 0, 126);
                return cu9.a;
            }
            case 4: {
                String playlistSerial = (String) this.firstArg;
                Context ctx2 = (Context) this.secondArg;
                boolean nowSelected = (Boolean) p1;
                ctx2.getClass();

                LinkedHashSet next;
                // A deselection is only applied when SelectionRules.canRemove allows it; a
                // selection is always applied.
                if (!nowSelected) {
                    if (SelectionRules.canRemove(PlaylistSelection.available(), PlaylistSelection.selected(), playlistSerial)) {
                        next = nowSelected
                            ? v48.J(PlaylistSelection.selected(), playlistSerial)
                            : v48.M(PlaylistSelection.selected(), playlistSerial);
                        PlaylistSelection.selectedState.setValue(next);
                        // Persisting follows the state update, so what is stored is the new set.
                        PlaylistSelection.persist(ctx2);
                    }
                } else {
                    next = nowSelected
                        ? v48.J(PlaylistSelection.selected(), playlistSerial)
                        : v48.M(PlaylistSelection.selected(), playlistSerial);
                    PlaylistSelection.selectedState.setValue(next);
                    PlaylistSelection.persist(ctx2);
                }
                return cu9.a;
            }
            case 5: {
                vs5 collector = (vs5) this.firstArg;
                e38 bundle = (e38) this.secondArg;
                // Records the argument paired with the captured bundle in the collector's list.
                collector.d.add(new ss5(p1, bundle));
                return cu9.a;
            }
            case 6: {
                String id = (String) this.firstArg;
                Boolean flag = (Boolean) this.secondArg;
                r4 status = (r4) p1;
                return py5.d(id, flag, status);
            }
            case 7: {
                g36 navDest = (g36) this.firstArg;
                t26 navigator = (t26) this.secondArg;
                x36 desc = (x36) p1;
                desc.getClass();

                ti1 popUpTo = desc.a;
                // Both popUpTo counters are reset before any graph check.
                popUpTo.b = 0; popUpTo.c = 0;
                if (navDest instanceof j36) {
                    // Pop up to the graph start unless the destination already contains the current parent
                    boolean inHierarchy = false;
                    Iterator iterator = uh4.t(navDest).iterator();
                    while (iterator.hasNext()) {
                        g36 item = (g36) iterator.next();
                        // Each item is compared with the parent of the navigator's current
                        // destination.
                        g36 current = navigator.b.h(); g36 parent = current != null ? current.o : null;
                        if (yb4.m(item, parent)) {
                            inHierarchy = true;
                            break;
                        }
                    }
                    if (!inHierarchy) {
                        // With no match, desc.d takes the value read from the navigator's i()
                        // graph and desc.e is set to true; with a match only the reset above
                        // applies.
                        desc.d = zh4.F(navigator.b.i()).n.b; desc.e = true;
                    }
                }
                return cu9.a;
            }
            case 8: {
                n36 navOp = (n36) this.firstArg;
                yv4 ownerV2 = (yv4) this.secondArg;

                navOp.getClass(); ownerV2.getClass();
                w26 reg = navOp.b;
                u26 obs = reg.r;

                // Rebinding happens only for a new owner; the observer is removed from the
                // previous owner's lifecycle before being added to the new one, so this path
                // leaves it registered with one lifecycle.
                if (!ownerV2.equals(reg.n)) {
                    yv4 prevOwner = reg.n;
                    if (prevOwner != null) {
                        pv4 lc = prevOwner.getLifecycle();
                        if (lc != null) lc.b(obs);
                    }
                    reg.n = ownerV2;
                    pv4 lc2 = ownerV2.getLifecycle();

                    lc2.a(obs);
                }
                // The returned DisposeLambda of kind 6 is the effect's dispose handle.
                return new DisposeLambda((byte) 6);
            }
            case 9: {
                u29 destinations = (u29) this.firstArg;
                o11 provider = (o11) this.secondArg;

                return new EffectLambda(destinations, provider, (byte) 7);
            }
            case 10: {
                ib6 layoutNode = (ib6) this.firstArg;
                oo6 decorNode = (oo6) this.secondArg;
                no6 drawExt = (no6) p1;

                boolean flipped = layoutNode.C;
                float pxV = drawExt.J0(layoutNode.A);
                float pxH = drawExt.J0(layoutNode.B);

                // The C flag picks no6.k; otherwise g places the node at the same offsets with a
                // last argument of 0.
                if (flipped) { no6.k(drawExt, decorNode, pxV, pxH); }
                else { drawExt.g(decorNode, pxV, pxH, 0.0f); }
                return cu9.a;
            }
            case 11: {
                lb6 dustLayout = (lb6) this.firstArg;
                oo6 srcDecor = (oo6) this.secondArg;
                no6 scope = (no6) p1;

                // The result packs two ints, x in the high 32 bits and y in the low 32 bits.
                long scrollOffset = ((sa4)dustLayout.A.invoke(scope)).a;

                // Flag B chooses no6.n over no6.q; both get the same x, y and trailing arguments.
                if (dustLayout.B) {
                    no6.n(scope, srcDecor, (int) (scrollOffset >> 32), (int) (scrollOffset & 0xFFFFFFFFL), null, 12);
                } else {
                    no6.q(scope, srcDecor, (int) (scrollOffset >> 32), (int) (scrollOffset & 0xFFFFFFFFL), null, 12);
                }

                return cu9.a;
            }
            case 12: {
                ge9 puncturedSize = (ge9) this.firstArg;
                eh6 edgePadding = (eh6) this.secondArg;
                ml4 dds = (ml4) p1;

                long targetSize = ((pa8)puncturedSize.invoke()).a;
                float targetW = Float.intBitsToFloat((int) (targetSize >> 32));

                // With zero or negative target width the content is drawn without any clip.
                if (targetW > 0f) {
                    float gapW = dds.r0(4f);
                    yk0 drawScope = dds.c;
                    float startPad = dds.r0(edgePadding.b(dds.getLayoutDirection()));
                    float endPad = dds.r0(edgePadding.c(dds.getLayoutDirection()));

                    int viewportW = md1.P(targetW);
                    int drawWidth = md1.P(Float.intBitsToFloat((int)(drawScope.a() >> 32)) - startPad - endPad);
                    // The middle argument is 1.0 for a non-Ltr direction, since -1 * -1 is 1, and
                    // -1.0 for Ltr; half the leftover width is the last argument.
                    float anchorX = v7.b(1.0f,
                            dds.getLayoutDirection() != tk4.Ltr ? -1.0f * -1.0f : -1.0f, (drawWidth - viewportW) / 2f);
                    // Example: startPad 16, anchorX 100 and targetW 40 put the center at 136.
                    float centerX = startPad + anchorX + targetW/2f;

                    float leftEdge = centerX - targetW/2f - gapW;
                    // The cut spans the target plus a r0(4) gap on each side, clamped to 0 on the
                    // left and to the draw width on the right.
                    float left = leftEdge < 0f ? 0f : leftEdge;
                    float rightEdge = centerX + targetW/2f + gapW;
                    float width = Float.intBitsToFloat((int)(drawScope.a() >> 32));
                    float right = rightEdge > width ? width : rightEdge;
                    // The cut is centered on y = 0: a target 40 high spans -20 to 20.
                    float top = -Float.intBitsToFloat((int)(targetSize&0xFFFFFFFFL))/2f;
                    float bottom = Float.intBitsToFloat((int)(targetSize&0xFFFFFFFFL))/2f;

                    // Clip out the gap around the target before drawing the content
                    lk5 c = drawScope.n; long gg=c.G(); c.w().h();
                    // The finally block restores the canvas from the saved gg even if drawing
                    // throws, so the clip never leaks into later drawing.
                    try { ((q3a)c.n).o(left, top, right, bottom, 0); dds.c(); }
                    finally { v7.w(c, gg); }
                } else {
                    dds.c();
                }
                return cu9.a;
            }
            case 13: {
                dh6 layoutNode = (dh6) this.firstArg;
                oo6 renderableNode = (oo6) this.secondArg;
                no6 drawExt = (no6) p1;

                boolean isPlaceholder = layoutNode.E;
                float xPx = drawExt.J0(layoutNode.A);
                float yPx = drawExt.J0(layoutNode.B);

                // Same pattern as kind 10, with flag E choosing no6.k.
                if (isPlaceholder) { no6.k(drawExt, renderableNode, xPx, yPx); }
                else { drawExt.g(renderableNode, xPx, yPx, 0.0f); }
                return cu9.a;
            }
            case 14: {
                v13 callback = (v13) this.firstArg;
                tb3 button = (tb3) this.secondArg;
                t27 focusEvent = (t27) p1;
                // Forwards the event's a value together with the b value of the button's l()
                // result.
                callback.invoke(focusEvent.a, button.l().b); return cu9.a;
            }
            case 15: {
                hx5 progressState = (hx5) this.firstArg;
                ArrayList bones = (ArrayList) this.secondArg;
                no6 draw2 = (no6) p1;

                DispatchFunction dispatcher = new DispatchFunction((ArrayList) bones, (byte) 12);
                // Flag c stays true only while the dispatcher draws the bones, then goes back to
                // false.
                draw2.c = true; dispatcher.invoke(draw2); draw2.c = false;

                progressState.getValue(); return cu9.a;
            }
            case 16: {
                TrackMetadata metadata = (TrackMetadata) this.firstArg;
                PlaybackService service = (PlaybackService) this.secondArg;
                boolean hasImage = (Boolean) p1;

                ii5 builder = new ii5((byte) 3);
                Bundle extras = (Bundle) builder.n;
                builder.N("android.media.metadata.MEDIA_ID", metadata.mediaId);
                builder.N("android.media.metadata.TITLE", metadata.title);
                builder.N("android.media.metadata.ARTIST", metadata.artist);
                builder.N("android.media.metadata.ALBUM", metadata.album);
                String artUri = metadata.artUri;
                builder.N("android.media.metadata.ALBUM_ART_URI", artUri);
                long duration = metadata.durationMs;
                o98 keyTypes = MediaMetadataCompat.o;
                // In MediaMetadataCompat's key-type table, 0 is the long type; any other
                // registered type for DURATION calls c3.o and the method returns null with no
                // metadata.
                if (keyTypes.containsKey("android.media.metadata.DURATION")
                        && ((Integer) keyTypes.get("android.media.metadata.DURATION")).intValue() != 0) {
                    c3.o("The android.media.metadata.DURATION key cannot be used to put a long");
                    return null;
                }
                extras.putLong("android.media.metadata.DURATION", duration);
                Bitmap cached = service.artworkBitmap;
                // The cached bitmap is reused only when an image is wanted, artUri matches the
                // service's artworkUri under yb4.m, and the bitmap exists and is not recycled;
                // otherwise both art keys get null.
                Bitmap bmp = hasImage && yb4.m(artUri, service.artworkUri) && cached != null && !cached.isRecycled() ? cached : null;
                builder.M("android.media.metadata.ALBUM_ART", bmp);
                builder.M("android.media.metadata.ART", bmp);
                return new MediaMetadataCompat(extras);
            }
            case 17: {
                PositionHolder store = (PositionHolder) this.firstArg;
                u29 progressState = (u29) this.secondArg;
                Long frameTime = (Long) p1;

                return PositionUpdater.onFrame(store, progressState, frameTime);
            }
            case 18: {
                ik time = (ik) this.firstArg;
                r13 f2 = (r13) this.secondArg;
                u63 layer = (u63) p1;

                layer.getClass();
                float t = ((Number)time.d()).floatValue();
                float amount = ((Number)f2.invoke()).floatValue();
                // Example: t 0.5 and amount 0.8 give 0.4.
                layer.i0(t * amount);
                return cu9.a;
            }
            case 19: {
                ik shimProgress = (ik) this.firstArg;
                hx5 selectionState = (hx5) this.secondArg;
                u63 scope3 = (u63) p1;

                scope3.getClass();
                float t3 = ((Number)shimProgress.d()).floatValue();
                boolean selected = ((Boolean)selectionState.getValue()).booleanValue();
                // A selected item runs at 0.35 of the progress, so t3 1.0 gives 0.35.
                float scale3 = selected ? 0.35f : 1.0f;
                scope3.i0(t3 * scale3);
                return cu9.a;
            }
            case 20: {
                s13 cb = (s13) this.firstArg;
                r13 tick = (r13) this.secondArg;
                float rawValue = (Float) p1;

                // NaN and both infinities fail this test and return false without calling either
                // callback.
                if (Math.abs(rawValue) <= Float.MAX_VALUE) {
                    // Finite values are clamped, so 1.4 becomes 1.0 and -0.2 becomes 0.0.
                    float adjustedValue = t7a.w(rawValue, 0.0f, 1.0f);
                    cb.invoke(adjustedValue);
                    tick.invoke(); return true;
                }
                return false;
            }
            case 21: {
                ik progress = (ik) this.firstArg;
                aw5 hScale = (aw5) this.secondArg;
                u63 mi = (u63) p1;

                mi.getClass(); float v2 = ((Number)progress.d()).floatValue();
                float measured = PlayerLayout.height.h();
                // A positive measured PlayerLayout height wins; otherwise the hScale value is
                // used.
                float height = measured > 0.0f ? measured : ((fk6) hScale).h();

                // Offset goes from the full height at progress 0 down to 0 at progress 1.
                mi.x((1.0f - v2) * height);
                // The i0 value reaches 1 at progress 0.3, so 0.15 gives 0.5.
                mi.i0(t7a.w(v2 / 0.3f, 0.0f, 1.0f)); return cu9.a;
            }
            case 22: {
                LyricsState hdr = (LyricsState) this.secondArg;
                String nextKey = (String) this.firstArg;

                List songs = hdr.songs;
                hdr.displayedSongs.setValue(songs);

                // Row uids are rebuilt in the same order as the songs just shown.
                ArrayList uids = new ArrayList<>(mw0.q(hdr.songs, 10));
                for (SongsModel model : (Iterable<SongsModel>) hdr.songs) {
                    uids.add(model.getRowUid());
                }
                hdr.rowUids = uids;
                hdr.currentKey.setValue(nextKey);
                // After the new key is set, progress and scroll position both go back to the top.
                hdr.setProgress(0.0f);

                ((ScreenController)hdr.scroller).scrollTo(0); return cu9.a;
            }
            case 23: {
                pj0 touchDispatcher = (pj0) this.firstArg;
                n17 pendingEvent = (n17) this.secondArg;
                MotionEvent event = (MotionEvent) p1;

                pj callback = pendingEvent.a;
                // Masked action 0 is ACTION_DOWN: the callback's answer there decides whether the
                // gesture is marked Dispatching or NotDispatching.
                if (event.getActionMasked() == 0) {
                    if (callback != null) {
                        touchDispatcher.o = ((Boolean)callback.invoke(event)).booleanValue() ? m17.Dispatching : m17.NotDispatching;
                        return cu9.a;
                    } else { yb4.j0("onTouchEvent"); throw null; }
                }
                // Later events reach the callback with its result ignored; a null callback reports
                // through yb4.j0 and throws.
                if (callback != null) {
                    callback.invoke(event); return cu9.a;
                } else {
                    yb4.j0("onTouchEvent"); throw null; }
            }
            case 24: {
                ly9 target = (ly9) this.firstArg;
                d87 source = (d87) this.secondArg;
                g17 event = (g17) p1;
                return w77.d(target, source, event);
            }

            case 25: {
                ObjectConsumer consumer = (ObjectConsumer) this.firstArg;
                ObjectMapHolder tracker = (ObjectMapHolder) this.secondArg;
                consumer.accept(p1);
                // The consumer always runs first; the tracker records only when present.
                if (tracker != null) tracker.record(p1);
                return cu9.a;
            }

            case 26: {
                wd7 state = (wd7) this.firstArg;
                Throwable error = (Throwable) this.secondArg;
                Throwable throwable = (Throwable) p1;

                // Holding state.c keeps the error and the ShutDown update together.
                synchronized (state.c) {
                    Throwable cause = null;
                    if (error != null) {
                        // The incoming throwable is attached to error through w43.m unless it is
                        // null or a cancellation.
                        if (throwable != null && !(throwable instanceof CancellationException)) {
                            w43.m(error, throwable);
                        }
                        cause = error;
                    }
                    // With a null error the stored cause is null even if a throwable arrived.
                    state.e = cause; state.u.k(sd7.ShutDown);
                }
                return cu9.a;
            }

            case 27: {
                kq6 dvrCdn = (kq6) this.firstArg;
                fq6 event = (fq6) this.secondArg;
                qe4 builder = (qe4) p1;

                builder.getClass();
                ArrayList sessions = builder.a;
                int numSegs = dvrCdn.i;
                // A positive dvrCdn.i wins; otherwise the count is the size of event.d.f.
                int segCount = numSegs > 0 ? numSegs : event.d.f.size();

                xf4 throughput = new xf4(); y43.V(throughput, "url", (String) lw0.t0(event.d.c));
                y43.U(throughput, "segments", segCount); y43.U(throughput, "avg_bw", (double) dvrCdn.h);
                sessions.add(throughput.a());

                // The second entry repeats the segment count with an empty url and zero bandwidth.
                xf4 cd = new xf4(); y43.V(cd, "url", "");
                y43.U(cd, "segments", segCount); y43.U(cd, "avg_bw", 0);
                sessions.add(cd.a());
                return cu9.a;
            }

            case 28: {
                nx5 holder = (nx5) this.firstArg;
                ChunkSource prev = (ChunkSource) this.secondArg;
                ChunkSource next = (ChunkSource) p1;

                // Both sources are published together as one oa2 value.
                oa2 result = new oa2(prev, next);
                holder.a.setValue(result);
                return cu9.a;
            }
            // Any kind outside 0..28 lands here.
            default: {
                String tag = (String) this.firstArg;
                r13 drawFn = (r13) this.secondArg;
                v28 modifier = (v28) p1;

                modifier.a(r28.u, 1.0f);

                // The tag is only applied when non-null.
                if (tag != null) t28.d(modifier, tag);
                CallbackLambda draw = new CallbackLambda((r13) drawFn, (byte) 26);

                // The draw function is wrapped in CallbackLambda kind 26 before being stored under
                // h28.b.
                modifier.a(h28.b, new j3(null, draw));
                return cu9.a;
            }
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased, so the cast does no runtime check and the original exception keeps its own
        // type; the RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
