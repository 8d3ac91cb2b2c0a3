/*
 * Groups unrelated static helpers that share only the seven icon fields. Each icon getter builds
 * its vector icon from path commands on first call and caches it in its field. The header helpers
 * keep names and values in one alternating list, and the validators check characters one by one.
 * Several methods drive the Compose composer directly: they read locals, compare arguments,
 * remember values and build layout nodes. The rest cover text selection snapping, playback stall
 * checks, track name lookup, Glide decoder and loader setup, waveform analysis from beat data, and
 * parent activity intents.
 */
package unnamed;

import kotlin.text.StringsKt;

import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.util.DisplayMetrics;
import android.util.Log;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import app.revera.R;

import com.music.spotui.data.entity.SongsModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class ComposeSetters {
    public static ImageVector placeholderIcon;
    /**
     * Icon cache fields start null. Only their own getter writes them, once on the first call, so
     * later calls hand back the same ImageVector.
     */
    public static ImageVector lightbulbIcon;
    public static ImageVector moreVertIcon;
    public static ImageVector openInNewIcon;
    public static ImageVector pauseIcon;
    public static ImageVector shareIcon;
    public static ImageVector volumeOffIcon;

    /**
     * Returns the cached rounded volume-off icon, building it only when the field is still null.
     */
    public static final ImageVector volumeOffIcon() {
        ImageVector imageVector = volumeOffIcon;
        if (imageVector != null) {
            return imageVector;
        }
        // The name, 24 by 24 size and 24 by 24 viewport set the coordinate space, so every
        // coordinate in the path commands below lies between 0 and 24.
        ImageVectorBuilder imageVectorBuilder = new ImageVectorBuilder("Rounded.VolumeOff", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
        IconSet iconSet = IconSets.instance;
        SolidColor solidColor = new SolidColor(Color2.BLACK);
        // All commands go into one PathBuilder. Each moveTo after a close starts a new closed
        // subpath, and all of them share the single fill added below.
        PathBuilder pathBuilder = Helpers.pathFrom(3.63f, 3.63f);
        pathBuilder.curveToRelative(-0.39f, 0.39f, -0.39f, 1.02f, 0.0f, 1.41f);
        pathBuilder.lineTo(7.29f, 8.7f);
        pathBuilder.lineTo(7.0f, 9.0f);
        pathBuilder.lineTo(4.0f, 9.0f);
        pathBuilder.curveToRelative(-0.55f, 0.0f, -1.0f, 0.45f, -1.0f, 1.0f);
        pathBuilder.verticalLineToRelative(4.0f);
        pathBuilder.curveToRelative(0.0f, 0.55f, 0.45f, 1.0f, 1.0f, 1.0f);
        pathBuilder.horizontalLineToRelative(3.0f);
        pathBuilder.lineToRelative(3.29f, 3.29f);
        pathBuilder.curveToRelative(0.63f, 0.63f, 1.71f, 0.18f, 1.71f, -0.71f);
        pathBuilder.verticalLineToRelative(-4.17f);
        pathBuilder.lineToRelative(4.18f, 4.18f);
        pathBuilder.curveToRelative(-0.49f, 0.37f, -1.02f, 0.68f, -1.6f, 0.91f);
        pathBuilder.curveToRelative(-0.36f, 0.15f, -0.58f, 0.53f, -0.58f, 0.92f);
        pathBuilder.curveToRelative(0.0f, 0.72f, 0.73f, 1.18f, 1.39f, 0.91f);
        pathBuilder.curveToRelative(0.8f, -0.33f, 1.55f, -0.77f, 2.22f, -1.31f);
        pathBuilder.lineToRelative(1.34f, 1.34f);
        pathBuilder.curveToRelative(0.39f, 0.39f, 1.02f, 0.39f, 1.41f, 0.0f);
        pathBuilder.curveToRelative(0.39f, -0.39f, 0.39f, -1.02f, 0.0f, -1.41f);
        pathBuilder.lineTo(5.05f, 3.63f);
        pathBuilder.curveToRelative(-0.39f, -0.39f, -1.02f, -0.39f, -1.42f, 0.0f);
        pathBuilder.close();
        // Three more subpaths follow, each begun by moveTo and ended by close, so they are filled
        // independently of the first outline.
        pathBuilder.moveTo(19.0f, 12.0f);
        pathBuilder.curveToRelative(0.0f, 0.82f, -0.15f, 1.61f, -0.41f, 2.34f);
        pathBuilder.lineToRelative(1.53f, 1.53f);
        pathBuilder.curveToRelative(0.56f, -1.17f, 0.88f, -2.48f, 0.88f, -3.87f);
        pathBuilder.curveToRelative(0.0f, -3.83f, -2.4f, -7.11f, -5.78f, -8.4f);
        pathBuilder.curveToRelative(-0.59f, -0.23f, -1.22f, 0.23f, -1.22f, 0.86f);
        pathBuilder.verticalLineToRelative(0.19f);
        pathBuilder.curveToRelative(0.0f, 0.38f, 0.25f, 0.71f, 0.61f, 0.85f);
        pathBuilder.curveTo(17.18f, 6.54f, 19.0f, 9.06f, 19.0f, 12.0f);
        pathBuilder.close();
        pathBuilder.moveTo(10.29f, 5.71f);
        pathBuilder.lineToRelative(-0.17f, 0.17f);
        pathBuilder.lineTo(12.0f, 7.76f);
        pathBuilder.lineTo(12.0f, 6.41f);
        pathBuilder.curveToRelative(0.0f, -0.89f, -1.08f, -1.33f, -1.71f, -0.7f);
        pathBuilder.close();
        pathBuilder.moveTo(16.5f, 12.0f);
        pathBuilder.curveToRelative(0.0f, -1.77f, -1.02f, -3.29f, -2.5f, -4.03f);
        pathBuilder.verticalLineToRelative(1.79f);
        pathBuilder.lineToRelative(2.48f, 2.48f);
        pathBuilder.curveToRelative(0.01f, -0.08f, 0.02f, -0.16f, 0.02f, -0.24f);
        pathBuilder.close();
        // The collected nodes become one filled path with the solid black colour and no stroke
        // brush; the whole icon is this single path.
        ImageVectorBuilder.addPath(imageVectorBuilder, pathBuilder.nodes, 0, solidColor, null, 1.0f, 0, 2, 1.0f);
        ImageVector imageVectorB = imageVectorBuilder.build();
        // Storing the built icon before returning makes the null check at the top succeed on every
        // later call.
        volumeOffIcon = imageVectorB;
        return imageVectorB;
    }

    /**
     * Rejects an empty header name and any name with a character outside the visible ASCII range
     * from '!' (0x21) to '~' (0x7e), so spaces, tabs, control characters and non-ASCII are
     * refused.
     */
    public static final void validateHeaderName(String str) {
        str.getClass();
        // A non-empty name is scanned and the method returns if all characters pass; only an empty
        // name reaches the "name is empty" report at the end.
        if (str.length() > 0) {
            int length = str.length();
            for (int i = 0; i < length; i++) {
                char charAt = str.charAt(i);
                // The first bad character stops the scan. For "a b" the space at index 1 is below
                // '!', giving "Unexpected char 0x20 at 1 in header name: a b".
                if ('!' > charAt || charAt >= '\u007f') {
                    StringBuilder builder = new StringBuilder("Unexpected char 0x");
                    NumberChecks.checkRadix(16);
                    // Integer.toString with radix 16 gives lowercase hex with no padding, so a
                    // one-digit code such as 7 becomes "07" on the next line.
                    String hex = Integer.toString(charAt, 16);
                    hex.getClass();
                    String message = builder.append(hex.length() < 2 ? "0".concat(hex) : hex).append(" at ").append(i)
                            .append(" in header name: ").append(str).toString();
                    throw new IllegalArgumentException(message.toString());
                }
            }
            return;
        }
        // Reached only for an empty name, because every non-empty name either returns or throws
        // inside the loop.
        Preconditions.illegalArgument("name is empty");
    }

    /**
     * Checks a header value, with the header name passed second only for the message. An empty
     * value passes. Allowed are tab and the range from space (0x20) to '~' (0x7e).
     */
    public static final void validateHeaderValue(String str, String str2) {
        str.getClass();
        str2.getClass();
        int length = str.length();
        for (int i = 0; i < length; i++) {
            char charAt = str.charAt(i);
            // A tab is accepted explicitly because it sits below space. A newline in "x\ny" fails
            // at index 1 with code 0x0a.
            if (charAt != '\t' && (' ' > charAt || charAt >= '\u007f')) {
                StringBuilder builder = new StringBuilder("Unexpected char 0x");
                NumberChecks.checkRadix(16);
                String hex = Integer.toString(charAt, 16);
                hex.getClass();
                String message = builder.append(hex.length() < 2 ? "0".concat(hex) : hex).append(" at ").append(i)
                        .append(" in ").append(str2).append(" value").append(HeaderRules.isSensitive(str2) ? "" : ": ".concat(str)).toString();
                throw new IllegalArgumentException(message.toString());
            }
        }
    }

    /**
     * Returns true when the selector's int keys never decrease across the list. Equal neighbours
     * are allowed, and a list with fewer than two items has no pairs and returns true.
     */
    public static boolean isSortedBy(List list, Selector selector) {
        List pairs = CollectionUtils.zipWithNext(list);
        if (pairs == null || !pairs.isEmpty()) {
            // zipWithNext yields each adjacent pair once. For keys [3, 5, 5, 2] the pair (5, 2) is
            // the first where the left key is larger, so the result is false.
            for (Pair2 pair2 : (List<Pair2>) pairs) {
                // Keys are compared through Number.intValue, so the selector may return any
                // Number; long or fractional keys are cut to int before comparing.
                if (((Number) selector.invoke(pair2.component1())).intValue() > ((Number) selector.invoke(pair2.component2())).intValue()) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Pushes the given Integer to the current node under the setCompositeKeyHash key, but only
     * while the composer is inserting new nodes; during recomposition it does nothing.
     */
    public static final void recordComposerInt(Composer2 composer, Integer integer) {
        ModifierKey key = ComposeKeys.setCompositeKeyHash;
        if (((ComposerImpl) composer).inserting) {
            ((ComposerImpl) composer).apply(integer, key);
        }
    }

    /**
     * Exact test for the 4 by 4 identity matrix in a flat float array: ones at indices 0, 5, 10
     * and 15, zeros elsewhere.
     */
    public static final boolean isIdentityMatrix(float[] fArr) {
        // Arrays shorter than 16 cannot hold the matrix and return false. Longer arrays are judged
        // on their first 16 entries only.
        if (fArr.length < 16) {
            return false;
        }
        // Uses exact float equality with no tolerance, so a value such as 0.9999999 on the
        // diagonal makes the result false.
        return fArr[0] == 1.0f && fArr[1] == 0.0f && fArr[2] == 0.0f && fArr[3] == 0.0f && fArr[4] == 0.0f && fArr[5] == 1.0f && fArr[6] == 0.0f && fArr[7] == 0.0f && fArr[8] == 0.0f && fArr[9] == 0.0f && fArr[10] == 1.0f && fArr[11] == 0.0f && fArr[12] == 0.0f && fArr[13] == 0.0f && fArr[14] == 0.0f && fArr[15] == 1.0f;
    }

    /**
     * Returns the items after the first "heading-next" marker. Later markers are kept as ordinary
     * items, and a list with no marker yields an empty list.
     */
    public static List itemsAfterHeading(List list) {
        ArrayList arrayList = new ArrayList();
        boolean found = false;
        // Until the marker is found each element is cast to String for the comparison, so a
        // non-String before the marker throws ClassCastException. After it, elements are copied
        // without the cast.
        for (Object obj : list) {
            if (found) {
                arrayList.add(obj);
            } else if (Equality.areEqual((String) obj, "heading-next")) {
                arrayList.add(obj);
                found = true;
            }
        }
        // drop(1) takes out the marker added on the match. On an empty list it returns an empty
        // list.
        return CollectionUtils.drop(arrayList, 1);
    }

    /**
     * Returns a new list of the items before the first "heading-next" marker, or a copy of the
     * whole list when there is no marker; the input is never changed.
     */
    public static ArrayList itemsBeforeHeading(List list) {
        ArrayList arrayList = new ArrayList();
        for (Object obj : list) {
            // Returning at the first match means later markers and everything after the first one
            // are ignored. ["a","heading-next","b"] gives ["a"].
            if (Equality.areEqual((String) obj, "heading-next")) {
                return arrayList;
            }
            arrayList.add(obj);
        }
        return arrayList;
    }

    /**
     * Sends Unit to the current node through a tagged update block. SongQueueItem calls it after
     * the hash and before the modifier whenever it sets up a node.
     */
    public static final void updateSemanticsKeys(Composer2 composer) {
        TaggedUpdate update = new TaggedUpdate((byte) 23);
        ((ComposerImpl) composer).apply(UnitValue.INSTANCE, update);
    }

    /**
     * Remembers an RtlOffsetEasing built from the callback, the enabled flag, the current layout
     * direction and the LocalConfig read from the composition. It is rebuilt whenever any of these
     * inputs reads as changed.
     */
    public static final RtlOffsetEasing rememberSwipeState(boolean enabled, ActionCallback actionCallback, Composer2 composer, int changed) {
        StaticLocal configLocal = LocalConfigs.current;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        // consume reads the nearest provided value and subscribes this composition to it, so a new
        // config or layout direction recomposes the caller and feeds the checks below.
        LocalConfig localConfig = (LocalConfig) composerImpl.consume(configLocal);
        LayoutDir layoutDir = (LayoutDir) composerImpl.consume(Locals.layoutDirection);
        // Each argument owns a three-bit slot in changed (masks 14, 112 and 896). A slot reading
        // "different" invalidates the value directly. Otherwise the composer compares the argument
        // itself unless the caller marked it same or static. The non-short-circuit | makes every
        // unconditional comparison run on each pass, which keeps the composer's slot positions
        // aligned across recompositions.
        boolean invalid = ((((changed & 896) ^ 384) > 256 && composerImpl.changedObject(actionCallback)) || (changed & 384) == 256)
                | ((((changed & 14) ^ 6) > 4 && composerImpl.changedBoolean(false)) || (changed & 6) == 4)
                | composerImpl.changedInt(layoutDir.ordinal()) | composerImpl.changedObject(localConfig)
                | ((((changed & 112) ^ 48) > 32 && composerImpl.changedBoolean(enabled)) || (changed & 48) == 32);
        // rememberedValue returns ComposerEmpty.EMPTY on the first composition. That case is
        // treated like an invalidation, so the object is always created once.
        Object remembered = composerImpl.rememberedValue();
        // updateValue overwrites the stored slot, so the next recomposition returns this instance
        // until an input changes.
        if (invalid || remembered == ComposerEmpty.EMPTY) {
            remembered = new RtlOffsetEasing(actionCallback, layoutDir, enabled, localConfig);
            composerImpl.updateValue(remembered);
        }
        return (RtlOffsetEasing) remembered;
    }

    /**
     * Remembers a TextMeasureCache keyed on the font resolver, density, layout direction and cache
     * size, in the same remember-or-rebuild pattern as rememberSwipeState.
     */
    public static final TextMeasureCache rememberLayoutState(int changed, int defaults, Composer2 composer) {
        boolean z = true;
        int cacheSize;
        // Bit 0 of defaults selects the cache size: set gives 8 entries, clear gives 16. No caller
        // argument supplies the size.
        if ((defaults & 1) != 0) {
            cacheSize = 8;
        } else {
            cacheSize = 16;
        }
        DynamicLocal fontLocal = Locals.fontResolver;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        FontResolver fontResolver = (FontResolver) composerImpl.consume(fontLocal);
        LayoutContext layoutContext = (LayoutContext) composerImpl.consume(Locals.density);
        LayoutDir layoutDir = (LayoutDir) composerImpl.consume(Locals.layoutDirection);
        // The trailing ternary is true when the first slot of changed reads "different" ((changed
        // & 6) == 4), or when the caller did not certify that slot and changedInt reports a new
        // cache size. Otherwise it contributes false.
        boolean invalid = composerImpl.changedObject(fontResolver) | composerImpl.changedObject(layoutContext) | composerImpl.changedInt(layoutDir.ordinal())
                | (((changed & 14 ^ 6) <= 4 || !composerImpl.changedInt(cacheSize)) && (changed & 6) != 4 ? false : z);
        Object remembered = composerImpl.rememberedValue();
        // A change in any key, or an empty slot on first use, builds a new cache with the current
        // values; otherwise the earlier cache and its contents are kept.
        if (invalid || remembered == ComposerEmpty.EMPTY) {
            remembered = new TextMeasureCache(fontResolver, layoutContext, layoutDir, cacheSize);
            composerImpl.updateValue(remembered);
        }
        return (TextMeasureCache) remembered;
    }

    /**
     * Pushes a value to the current node through block only when it is new. While inserting it
     * always runs. During recomposition it runs only if the stored value differs, so equal values
     * cause no node update.
     */
    public static final void updateRememberedValue(Composer2 composer, UpdateBlock block, Object obj) {
        // Equality is checked with areEqual against the remembered slot, so an equal but distinct
        // object counts as unchanged and is not applied again.
        if (((ComposerImpl) composer).inserting || !Equality.areEqual(((ComposerImpl) composer).rememberedValue(), obj)) {
            ((ComposerImpl) composer).updateValue(obj);
            ((ComposerImpl) composer).apply(obj, block);
        }
    }

    /**
     * True only when z is set, str2 is non-null and str is exactly str2 followed by "|silent". For
     * example str "abc|silent" with str2 "abc".
     */
    public static boolean isSilentTrack(String str, String str2, boolean z) {
        return z && str2 != null && Equality.areEqual(str, str2.concat("|silent"));
    }

    /**
     * Accepts a positive count i and a value j from 0 to 120000 inclusive; the exclusive bound
     * 120001 puts 120000 inside the range and 120001 outside.
     */
    public static boolean isValidDuration(int i, long j) {
        return i > 0 && 0L <= j && j < 120001L;
    }

    /**
     * Returns a short reason when the playback state looks stuck, or null when it looks fine or
     * cannot be judged. Position, duration, now and updatedAt are compared in the same unit.
     */
    public static String playbackStallReason(PlaybackItem playbackItem, long now, boolean z) {
        MediaItem mediaItem = playbackItem.media();
        // No media, ad content and a duration of zero or less are never judged, and all go
        // straight to the null return.
        if (mediaItem != null && mediaItem.contentType() != ContentType.AD && mediaItem.duration() > 0L) {
            if (playbackItem.isPaused()) {
                // A pause counts only within 2000 of the end, with a pause source recorded and z
                // false. Duration 180000 and position 178500 qualify, since 178500 >= 178000.
                if (playbackItem.position() >= mediaItem.duration() - 2000L && playbackItem.pauseSource() != null && !z) {
                    return "paused at the end";
                }
            } else if (playbackItem.isBuffering()) {
                // Buffering is reported only after more than 17000 have passed since the item's
                // last update; shorter buffering returns null.
                if (now - playbackItem.updatedAt() > 17000L) {
                    return "buffering";
                }
            } else {
                // While playing, the position is extrapolated from the last update using the
                // playback speed, since position itself is only refreshed at updatedAt.
                long position = playbackItem.position();
                double elapsed = now - playbackItem.updatedAt();
                // A margin of 1500 past the duration is tolerated. Position 179000, speed 1.0 and
                // 3000 elapsed give 182000, which is above 181500, so the result is "past the
                // end".
                if (position + (long) (playbackItem.speed() * elapsed) > mediaItem.duration() + 1500L) {
                    return "past the end";
                }
            }
        }
        // Also reached when a branch's condition fails, so a paused, buffering or playing item
        // inside its limits returns null.
        return null;
    }

    /**
     * Estimates a tempo from the times in dArr that fall in [d, d2), returning 60 divided by the
     * median gap. The array must be sorted ascending for the two binary searches to be valid.
     */
    public static double estimateTempo(double[] dArr, double d, double d2, double d3) {
        dArr.getClass();
        int i = 0;
        int length = dArr.length;
        int low = 0;
        // Lower-bound binary search: low ends at the first index whose time is at least d, or at
        // the array length if none is. length serves as the moving upper bound.
        while (low < length) {
            int mid = (low + length) >>> 1;
            if (dArr[mid] < d) {
                low = mid + 1;
            } else {
                length = mid;
            }
        }
        int length2 = dArr.length;
        int high = 0;
        // Same lower-bound search for d2, so high is the first index at or after d2 and the window
        // is indices low up to high - 1.
        while (high < length2) {
            int mid = (high + length2) >>> 1;
            if (dArr[mid] < d2) {
                high = mid + 1;
            } else {
                length2 = mid;
            }
        }
        // When d2 is below d, high is below low and count is negative, which also takes the
        // fallback below.
        int count = high - low;
        // At least three times, so two gaps, are needed; otherwise the caller's fallback d3 is
        // returned unchanged.
        if (count < 3) {
            return d3;
        }
        int intervalCount = count - 1;
        double[] intervals = new double[intervalCount];
        while (i < intervalCount) {
            int index = low + i;
            intervals[i] = dArr[index + 1] - dArr[index];
            i++;
        }
        // A single gap needs no sort. With an even number of gaps, index intervalCount / 2 picks
        // the upper of the two middle values.
        if (intervalCount > 1) {
            Arrays.sort(intervals);
        }
        // Times 0, 0.5, 1.0 and 1.6 give gaps 0.5, 0.5 and 0.6. Index 1 of the sorted gaps is 0.5,
        // so the result is 60 / 0.5 = 120.
        double median = intervals[intervalCount / 2];
        // A zero median, from repeated times, would divide by zero, so it returns the fallback d3
        // instead.
        return median > 0.0d ? 60.0d / median : d3;
    }

    /**
     * Picks the anchor for the handle being dragged. It chooses among the raw offset, the previous
     * range and a lazily built adjusted anchor, based on the slot, selectable, line and direction
     * of the move.
     */
    public static final TextRange resolveCursorPosition(TextSelection textSelection, TextLayout textLayout, TextRange textRange) {
        // rawOffset belongs to the handle being moved; otherOffset below is the opposite end and
        // is handed to the adjusted-anchor producer.
        int rawOffset = textSelection.isStartHandle() ? textLayout.rawStart : textLayout.rawEnd;
        int slot = textSelection.isStartHandle() ? textSelection.startSlot() : textSelection.endSlot();
        int layoutSlot = textLayout.slot;
        LineMap lineMap = textLayout.lineMap;
        int previousOffset = textLayout.rawPrevious;
        // When the layout's slot is not the handle's slot, the raw offset is used as is, with no
        // adjustment.
        if (slot != layoutSlot) {
            return textLayout.anchorAt(rawOffset);
        }
        LazyMode mode = LazyMode.NONE;
        // Both lazy values use LazyMode.NONE and are only computed on the paths that read them.
        // The line lookup is shared by the line check and the adjusted anchor.
        LazyValue lineOfOffset = LazyInit.lazy(mode, new TaggedProducer(textLayout, rawOffset, (byte) 2));
        int otherOffset = textSelection.isStartHandle() ? textLayout.rawEnd : textLayout.rawStart;
        LazyValue adjusted = LazyInit.lazy(mode, new AnchorProducer(textLayout, rawOffset, otherOffset, textSelection, lineOfOffset));
        // A move into a different selectable than the previous range always takes the adjusted
        // anchor.
        if (textLayout.selectableId != textRange.selectableId) {
            return (TextRange) adjusted.getValue();
        }
        // An unchanged raw offset keeps the previous range object exactly, so repeated drag events
        // at one spot produce no new range.
        if (rawOffset == previousOffset) {
            return textRange;
        }
        // Moving to a different line than the previous offset always takes the adjusted anchor;
        // only same-line moves reach the direction test.
        int previousLine = lineMap.paragraphs.lineForOffset(previousOffset);
        if (((Number) lineOfOffset.getValue()).intValue() != previousLine) {
            return (TextRange) adjusted.getValue();
        }
        int anchorOffset = textRange.offset;
        // wordBoundary packs the word around the previous anchor into one long: start in the high
        // 32 bits and end in the low 32 bits, as the shifts below read it.
        long boundary = lineMap.wordBoundary(anchorOffset);
        boolean isStart = textSelection.isStartHandle();
        // == binds tighter than ^, so the direction flips when the selection is crossed. An
        // uncrossed start handle passes when moving left (raw below previous), an end handle when
        // moving right. No previous offset (-1) also passes.
        if (previousOffset == -1 || rawOffset != previousOffset && (isStart ^ textLayout.rawCrossStatus() == VerticalCrossingState.CROSSED ? rawOffset < previousOffset : rawOffset > previousOffset)) {
            int zero = RangePacking.zero;
            // On an outward move, an anchor sitting inside a word, at neither edge, snaps to the
            // raw offset; an anchor already on a word edge takes the adjusted anchor.
            if (anchorOffset != (int) (boundary >> 32) && anchorOffset != (int) (boundary & 4294967295L)) {
                return textLayout.anchorAt(rawOffset);
            }
            return (TextRange) adjusted.getValue();
        }
        // Moves back toward the other handle always use the raw offset, so shrinking a selection
        // is never snapped.
        return textLayout.anchorAt(rawOffset);
    }

    /**
     * Composable that draws a badge. It tracks which of its four arguments changed, fills in a
     * remembered animation state when that argument is defaulted, and switches between a compact
     * and a full badge.
     */
    public static final void DrawBadge(ActionCallback actionCallback, AnimState animState, long color, ComposableLambda composableLambda, Composer2 composer, int changed, int defaults) {
        actionCallback.getClass();
        ComposerImpl composerImpl = (ComposerImpl) composer;
        // The restart group key must stay fixed. The composer matches this group across
        // recompositions by that key, and the restart scope ending the group reruns this method.
        composerImpl.startRestartGroup(-123953091);
        int dirty;
        // Slot 1 (bits 1 to 3) is filled only when the caller left it uncertain: 4 marks changed
        // and 2 marks same. Slots 2, 3 and 4 follow with values 32/16, 256/128 and 2048/1024.
        if ((changed & 6) == 0) {
            dirty = (composerImpl.changedInstance(actionCallback) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        AnimState state;
        // A defaulted state argument is recorded as same (16) without a comparison, because the
        // value actually used is remembered below.
        if ((changed & 48) == 0) {
            int stateFlag;
            if ((defaults & 2) == 0) {
                state = animState;
                if (composerImpl.changedObject(animState)) {
                    stateFlag = 32;
                } else {
                    stateFlag = 16;
                }
            } else {
                state = animState;
                stateFlag = 16;
            }
            dirty |= stateFlag;
        } else {
            state = animState;
        }
        if ((changed & 384) == 0) {
            dirty |= composerImpl.changedLong(color) ? 256 : 128;
        }
        if ((changed & 3072) == 0) {
            dirty |= composerImpl.changedInstance(composableLambda) ? 2048 : 1024;
        }
        // 1171 picks the force bit and the "same" bit of all four slots, and 1170 is all four same
        // with no force. Work is skipped only when every argument is unchanged and nothing forces
        // it.
        if (composerImpl.shouldExecute(dirty & 1, (dirty & 1171) != 1170)) {
            composerImpl.startDefaults();
            // With the force bit set and the stored defaults still valid, the defaults group is
            // skipped and the incoming state is kept. Clearing slot 2 with -113 (~112) drops its
            // earlier flags.
            if ((changed & 1) != 0 && !composerImpl.defaultsInvalid()) {
                composerImpl.skipToGroupEnd();
                if ((defaults & 2) != 0) {
                    dirty &= -113;
                }
            } else if ((defaults & 2) != 0) {
                // A defaulted state is remembered through BadgeKit.rememberAnimState, so the same
                // state object survives recompositions while this call stays in place.
                state = BadgeKit.rememberAnimState(0, 3, composerImpl);
                dirty &= -113;
            }
            composerImpl.endDefaults();
            // Each branch has its own replace group key, so switching between compact and full
            // layouts discards the other branch's slots instead of mixing them.
            if (LayoutChecks.isCompact(composerImpl)) {
                composerImpl.startReplaceGroup(1140170743);
                // The compact call takes no colour, so the lambda's slot (bits 10 to 12) shifts
                // right by 3 into slot 3 (mask 896), while dirty & 126 keeps slots 1 and 2 as they
                // are.
                Support.compactBadge(actionCallback, state, composableLambda, composerImpl, dirty & 126 | dirty >> 3 & 896, 0);
                composerImpl.endGroup(false);
            } else {
                composerImpl.startReplaceGroup(1140172991);
                // Flags are remapped to the badge's argument order: the callback stays in slot 1,
                // state moves from slot 2 to slot 3 (<< 3), and colour moves from slot 3 to the
                // slot masked by 3670016 (<< 12). The lambda's flags go in the second flag word.
                BadgeKit.badge(actionCallback, null, state, 0.0f, false, null, color, 0L, 0L, null, null, null, composableLambda, composerImpl,
                        dirty & 14 | dirty << 3 & 896 | dirty << 12 & 3670016, dirty & 7168, 8122);
                composerImpl.endGroup(false);
            }
        } else {
            composerImpl.skipToGroupEnd();
        }
        // endRestartGroup returns null when nothing in this group read observable state. Only a
        // non-null scope needs a block to rerun this call.
        RestartScope restartScope = composerImpl.endRestartGroup();
        if (restartScope != null) {
            // The restart block captures the resolved state rather than the incoming argument,
            // along with the original changed and defaults, so a rerun repeats the same default
            // logic.
            restartScope.block = new DrawBadgeRestart(actionCallback, state, color, composableLambda, changed, defaults);
        }
    }

    /**
     * Composable song row with a swipe action. A full-width box holds an optional action layer
     * behind the content, and the content box is moved by a remembered animated offset driven by a
     * pointer handler. Defaults fill in the modifier and the three colours.
     */
    public static final void SongQueueItem(SongsModel songsModel, UiModifier modifier, long actionColor, long iconColor, long backgroundColor, ComposableLambda composableLambda, Composer2 composer, int changed, int defaults) {
        // The same rounded shape clips both the action background and the content background, so
        // the two layers line up while the row is dragged.
        UiShape shape = Commons.roundedShape;
        songsModel.getClass();
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(1031450090);
        int dirty;
        if ((changed & 6) == 0) {
            // Bit 8 of changed selects the comparison: changedInstance when it is set, otherwise
            // changedObject. The result fills slot 1 with 4 for changed or 2 for same.
            dirty = (((changed & 8) == 0 ? composerImpl.changedObject(songsModel) : composerImpl.changedInstance(songsModel)) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        int modifierDefault = defaults & 2;
        // A defaulted modifier is marked static (48) with no comparison, since the value used is
        // always the empty modifier.
        if (modifierDefault != 0) {
            dirty |= 48;
        } else if ((changed & 48) == 0) {
            dirty |= composerImpl.changedObject(modifier) ? 32 : 16;
        }
        // A defaulted action colour is recorded as same (128) without comparing. The theme value
        // used in its place is read freshly on every run of the defaults block.
        if ((changed & 384) == 0) {
            int actionFlag;
            if ((defaults & 4) == 0 && composerImpl.changedLong(actionColor)) {
                actionFlag = 256;
            } else {
                actionFlag = 128;
            }
            dirty |= actionFlag;
        }
        // A defaulted icon colour gets the static mark (3072) because it always resolves to black.
        int iconColorDefault = defaults & 8;
        if (iconColorDefault != 0) {
            dirty |= 3072;
        } else if ((changed & 3072) == 0) {
            dirty |= composerImpl.changedLong(iconColor) ? 2048 : 1024;
        }
        if ((changed & 24576) == 0) {
            int backgroundFlag;
            if ((defaults & 16) == 0 && composerImpl.changedLong(backgroundColor)) {
                backgroundFlag = 16384;
            } else {
                backgroundFlag = 8192;
            }
            dirty |= backgroundFlag;
        }
        // The content lambda fills slot 6 (bits 16 to 18) with 131072 for a new instance or 65536
        // for the same one.
        if ((changed & 196608) == 0) {
            dirty |= composerImpl.changedInstance(composableLambda) ? 131072 : 65536;
        }
        UiModifier usedModifier;
        long restartActionColor;
        // 74899 picks the force bit and the "same" bit of all six slots. Only when every slot
        // reads same and nothing forces it does the whole body skip to the group end.
        if (composerImpl.shouldExecute(dirty & 1, (dirty & 74899) != 74898)) {
            composerImpl.startDefaults();
            UiModifier emptyModifier = Modifiers.EMPTY;
            // On a forced rerun with valid defaults the incoming colours are kept. -897 (~896)
            // clears slot 3 and -57345 (~57344) clears slot 5, so those defaulted colours no
            // longer claim to be unchanged.
            if ((changed & 1) != 0 && !composerImpl.defaultsInvalid()) {
                composerImpl.skipToGroupEnd();
                if ((defaults & 4) != 0) {
                    dirty &= -897;
                }
                if ((defaults & 16) != 0) {
                    dirty &= -57345;
                }
                usedModifier = modifier;
            } else {
                // Defaults: an empty modifier, the theme's action and content backgrounds, and
                // black for the icon. Each is applied only when its bit in defaults is set.
                if (modifierDefault != 0) {
                    usedModifier = emptyModifier;
                } else {
                    usedModifier = modifier;
                }
                if ((defaults & 4) != 0) {
                    actionColor = ThemeColors.actionBackground();
                    dirty &= -897;
                }
                iconColor = iconColorDefault != 0 ? Color2.BLACK : iconColor;
                if ((defaults & 16) != 0) {
                    backgroundColor = ThemeColors.contentBackground();
                    dirty &= -57345;
                }
            }
            composerImpl.endDefaults();
            // The Android context, feedback and coroutine scope are gathered here for the swipe
            // handler. The scope is remembered once with no keys, so it lives as long as this call
            // site.
            Context context = (Context) composerImpl.consume(AndroidCompositionLocals_androidKt.LocalContext);
            UiFeedback feedback = (UiFeedback) composerImpl.consume(Locals.feedback);
            Object scopeValue = composerImpl.rememberedValue();
            TaggedObject emptyMarker = ComposerEmpty.EMPTY;
            if (scopeValue == emptyMarker) {
                scopeValue = Support.createScope(EmptyContext.INSTANCE, composerImpl);
                composerImpl.updateValue(scopeValue);
            }
            TaskScope scope = (TaskScope) scopeValue;
            // Swipe distance that triggers the action, and the furthest the row may be dragged.
            float thresholdPx = ((LayoutContext) composerImpl.consume(Locals.density)).toPx(96.0f);
            // The row may be dragged up to 1.4 times the trigger distance; a 200 px threshold
            // gives a 280 px limit.
            float maxOffsetPx = thresholdPx * 1.4f;
            Object offsetValue = composerImpl.rememberedValue();
            if (offsetValue == emptyMarker) {
                // The animated offset starts at 0 and is remembered without keys, so a drag in
                // progress survives recomposition with new arguments.
                offsetValue = Animatables.create(0.0f);
                composerImpl.updateValue(offsetValue);
            }
            AnimatedFloat offset = (AnimatedFloat) offsetValue;
            Object armedValue = composerImpl.rememberedValue();
            if (armedValue == emptyMarker) {
                // The armed flag starts false. The handler is the only code shown that receives
                // the holder, and it is read below to pick the background strength.
                armedValue = LazyInit.mutableStateOf(Boolean.FALSE);
                composerImpl.updateValue(armedValue);
            }
            StateHolder armed = (StateHolder) armedValue;
            SongsModel.Companion companion = SongsModel.Companion;
            // rememberUpdated keeps the latest song in a holder, so the remembered handler reads
            // the current model without being rebuilt for each new model object.
            StateHolder currentModel = LazyInit.rememberUpdated(songsModel, composerImpl);
            // A row accepts swipes unless its track id is blank and its URL lacks the "catalog:"
            // prefix. A blank id with URL "catalog:123" is still swipeable.
            int swipeable = StringsKt.isBlank(songsModel.getSpotifyTrackId()) && !StringNumbersKt.startsWith(songsModel.getUrl(), "catalog:", false) ? 0 : 1;
            boolean offsetChanged = composerImpl.changedObject(offset);
            Object visibleValue = composerImpl.rememberedValue();
            if (offsetChanged || visibleValue == emptyMarker) {
                // Visibility of the action layer is a derived state of the offset. It is
                // recomputed only when an offset it reads changes, and rebuilt only when the
                // offset object itself changes.
                visibleValue = DerivedStates.derived(new OffsetCheck(offset, (byte) 7));
                composerImpl.updateValue(visibleValue);
            }
            ReadableState actionVisible = (ReadableState) visibleValue;
            boolean offsetChanged2 = composerImpl.changedObject(offset);
            Object directionValue = composerImpl.rememberedValue();
            if (offsetChanged2 || directionValue == emptyMarker) {
                // A second derived state from the same offset picks the side the action icon sits
                // on; it is keyed the same way as the visibility state.
                directionValue = DerivedStates.derived(new OffsetCheck(offset, (byte) 8));
                composerImpl.updateValue(directionValue);
            }
            ReadableState swipedToStart = (ReadableState) directionValue;
            // Outer box: full width, children aligned top-start, holding the action layer and the
            // content box drawn in that order.
            UiModifier outerModifier = SizeModifiers.fillMaxWidth(usedModifier, 1.0f);
            BoxAlignment topStart = ComposeKeys.topStart;
            LayoutPolicy outerPolicy = BoxPolicies.forAlignment(topStart, false);
            // The key hash, current locals and materialized modifier are read before the node
            // starts, because they must describe this position in the composition.
            int outerHash = Long.hashCode(composerImpl.compoundKeyHash);
            ComposeLocals outerLocals = composerImpl.currentLocals();
            UiModifier outerMaterialized = ModifierMerger.materialize(composerImpl, outerModifier);
            UiNode.COMPANION.getClass();
            // startReusableNode, then createNode while inserting or useNode otherwise, is the
            // required order; the updates that follow target the node opened here.
            composerImpl.startReusableNode();
            boolean inserting = composerImpl.inserting;
            NodeFactory nodeFactory = NodeFactories.layoutNode;
            if (inserting) {
                composerImpl.createNode(nodeFactory);
            } else {
                composerImpl.useNode();
            }
            ModifierKey setPolicy = ComposeKeys.setMeasurePolicy;
            // Policy, locals, hash, semantics step and modifier are pushed in a fixed order. Each
            // goes through updateRememberedValue, so unchanged values are not applied again.
            updateRememberedValue(composerImpl, setPolicy, outerPolicy);
            ModifierKey setLocals = ComposeKeys.setLocals;
            updateRememberedValue(composerImpl, setLocals, outerLocals);
            Integer outerHashValue = outerHash;
            ModifierKey setHash = ComposeKeys.setCompositeKeyHash;
            updateRememberedValue(composerImpl, setHash, outerHashValue);
            updateSemanticsKeys(composerImpl);
            ModifierKey setModifier = ComposeKeys.setModifier;
            updateRememberedValue(composerImpl, setModifier, outerMaterialized);
            // The action layer exists only while the derived visibility is true. Otherwise an
            // empty replace group with a different key takes its place.
            if ((Boolean) actionVisible.getValue()) {
                composerImpl.startReplaceGroup(1422817006);
                // The icon sits at centre-start or centre-end depending on the derived swipe
                // direction, while the layer itself matches the parent's size.
                BoxAlignment iconAlignment = ((Boolean) swipedToStart.getValue()).booleanValue() ? ComposeKeys.centerStart : ComposeKeys.centerEnd;
                UiModifier matchParent = BoxScopeInstance.INSTANCE.matchParentSize();
                // Until armed, the background uses the action colour at 0.6 alpha. The unfaded
                // colour is saved in restartActionColor because actionColor is overwritten for
                // drawing.
                if ((Boolean) armed.getValue()) {
                    restartActionColor = actionColor;
                } else {
                    long fadedColor = Color2.withAlpha(0.6f, actionColor);
                    restartActionColor = actionColor;
                    actionColor = fadedColor;
                }
                // matchParentSize sizes the layer to the outer box, which takes its size from the
                // content box, so the layer never changes the row's measured size.
                UiModifier actionBackground = BackgroundModifier.background(matchParent, actionColor, shape);
                LayoutPolicy actionPolicy = BoxPolicies.forAlignment(iconAlignment, false);
                int actionHash = Long.hashCode(composerImpl.compoundKeyHash);
                ComposeLocals actionLocals = composerImpl.currentLocals();
                UiModifier actionMaterialized = ModifierMerger.materialize(composerImpl, actionBackground);
                composerImpl.startReusableNode();
                if (composerImpl.inserting) {
                    composerImpl.createNode(nodeFactory);
                } else {
                    composerImpl.useNode();
                }
                updateRememberedValue(composerImpl, setPolicy, actionPolicy);
                updateRememberedValue(composerImpl, setLocals, actionLocals);
                Helpers.setKeyHash(actionHash, composerImpl, setHash, composerImpl);
                updateRememberedValue(composerImpl, setModifier, actionMaterialized);
                // The icon's content description comes from a string resource. Its flags keep the
                // icon colour slot (7168, slot 4) from dirty and add 384 for the third argument,
                // the modifier built here.
                IconViews.icon(QueueIcons.addToQueue(), RangeUtils.stringResource(composerImpl, R.string.add_to_queue_action_content_description),
                        SizeModifiers.size(Paddings.padding(24.0f, 0.0f, 2, emptyModifier), 26.0f), iconColor, composerImpl, dirty & 7168 | 384, 0);
                // endGroup(true) closes the action node and endGroup(false) closes its replace
                // group, mirroring the two start calls above.
                composerImpl.endGroup(true);
                composerImpl.endGroup(false);
            } else {
                restartActionColor = actionColor;
                // The empty group keeps the group structure in step with the visible branch, so
                // later slots stay aligned when the layer appears or vanishes.
                composerImpl.startReplaceGroup(1423415058);
                composerImpl.endGroup(false);
            }
            boolean offsetInstanceChanged = composerImpl.changedInstance(offset);
            Object offsetBlockValue = composerImpl.rememberedValue();
            if (offsetInstanceChanged || offsetBlockValue == emptyMarker) {
                // The offset lambda is remembered per offset instance, so the offset modifier gets
                // the same lambda object unless a new Animatable is created.
                offsetBlockValue = new OffsetLambda(offset, (byte) 11);
                composerImpl.updateValue(offsetBlockValue);
            }
            // The offset is applied before the background, so the content's background moves with
            // the drag and exposes the action layer beneath.
            UiModifier contentBackground = BackgroundModifier.background(OffsetModifiers.offset(emptyModifier, (UnaryBlock) offsetBlockValue), backgroundColor, shape);
            // Rows that cannot swipe get no pointer input; emptyModifier stays the empty modifier
            // and adds nothing below.
            if (swipeable == 0) {
                composerImpl.startReplaceGroup(1431399256);
                composerImpl.endGroup(false);
            } else {
                composerImpl.startReplaceGroup(1431400985);
                Integer songId = songsModel.getId();
                // The handler is rebuilt when the context, model holder, scope, offset, drag
                // limit, threshold or feedback changes, so it always uses current values.
                boolean handlerInputsChanged = composerImpl.changedInstance(context) | composerImpl.changedObject(currentModel) | composerImpl.changedInstance(scope) | composerImpl.changedInstance(offset) | composerImpl.changedFloat(maxOffsetPx);
                boolean handlerChanged = composerImpl.changedFloat(thresholdPx) | handlerInputsChanged | composerImpl.changedInstance(feedback);
                Object handlerValue = composerImpl.rememberedValue();
                if (handlerChanged || handlerValue == emptyMarker) {
                    handlerValue = new SwipeToQueueHandler(context, scope, armed, currentModel, offset, maxOffsetPx, thresholdPx, feedback);
                    composerImpl.updateValue(handlerValue);
                }
                // pointerInput is keyed on the song id, so a recycled row showing another song
                // restarts its gesture handling rather than keeping the old gesture.
                emptyModifier = PointerInputs.pointerInput(emptyModifier, songId, (PointerInputEventHandler) handlerValue);
                composerImpl.endGroup(false);
            }
            // emptyModifier now holds either the pointer input or the plain empty modifier;
            // appending it after the moved background makes the gesture area follow the content.
            UiModifier contentModifier = contentBackground.then(emptyModifier);
            LayoutPolicy contentPolicy = BoxPolicies.forAlignment(topStart, false);
            int contentHash = Long.hashCode(composerImpl.compoundKeyHash);
            ComposeLocals contentLocals = composerImpl.currentLocals();
            UiModifier contentMaterialized = ModifierMerger.materialize(composerImpl, contentModifier);
            composerImpl.startReusableNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeFactory);
            } else {
                composerImpl.useNode();
            }
            updateRememberedValue(composerImpl, setPolicy, contentPolicy);
            updateRememberedValue(composerImpl, setLocals, contentLocals);
            Helpers.setKeyHash(contentHash, composerImpl, setHash, composerImpl);
            updateRememberedValue(composerImpl, setModifier, contentMaterialized);
            // The lambda's flags sit in slot 6 (bits 16 to 18). Shifting right by 15 and masking
            // with 14 moves them to slot 1 for the lambda's own call: 131072 >> 15 is 4.
            composableLambda.invoke(composerImpl, Integer.valueOf(dirty >> 15 & 14));
            // The two ends close the content node and then the outer box node, in reverse order of
            // opening.
            composerImpl.endGroup(true);
            composerImpl.endGroup(true);
        } else {
            // Skipping leaves both nodes untouched, and the restart data below uses the incoming
            // arguments as they arrived.
            composerImpl.skipToGroupEnd();
            usedModifier = modifier;
            restartActionColor = actionColor;
        }
        // The restart block takes the resolved modifier and the unfaded action colour, so a rerun
        // does not apply the 0.6 alpha fade twice.
        RestartScope restartScope = composerImpl.endRestartGroup();
        if (restartScope != null) {
            restartScope.block = new SongQueueItemRestart(songsModel, usedModifier, restartActionColor, iconColor, backgroundColor, composableLambda, changed, defaults);
        }
    }

    /**
     * Snaps both ends of a selection to boundaries. The crossed flag is computed once and passed
     * to both snapAnchor calls, so each end picks the correct edge.
     */
    public static final JoinedOffset adjustSelection(TextSelection textSelection, ScreenSize adjustment) {
        boolean crossed;
        if (textSelection.crossStatus() == VerticalCrossingState.CROSSED) {
            crossed = true;
        } else {
            crossed = false;
        }
        // The start end uses startInfo and startSlot, the end end uses endInfo and endSlot, and
        // the result carries the same crossed flag.
        return new JoinedOffset(snapAnchor(textSelection.startInfo(), crossed, true, textSelection.startSlot(), adjustment),
                snapAnchor(textSelection.endInfo(), crossed, false, textSelection.endSlot(), adjustment), crossed);
    }

    /**
     * Moves one selection end to the edge of the enclosing boundary chosen by the adjustment kind.
     * The crossed flag and which end this is decide which edge.
     */
    public static final TextRange snapAnchor(TextLayout textLayout, boolean crossed, boolean isStart, int slot, ScreenSize adjustment) {
        int rawOffset;
        if (isStart) {
            rawOffset = textLayout.rawStart;
        } else {
            rawOffset = textLayout.rawEnd;
        }
        // An end whose layout is in another slot keeps its raw offset, with no boundary search.
        if (slot != textLayout.slot) {
            return textLayout.anchorAt(rawOffset);
        }
        long boundary;
        switch (adjustment.kind) {
            // Kind 25 uses TextMath segment bounds on the raw text, packed with Packing.pack;
            // every other kind uses the line map's word boundary.
            case 25: {
                String text = textLayout.lineMap.input.text.raw;
                boundary = Packing.pack(TextMath.segmentStart(text, rawOffset), TextMath.segmentEnd(text, rawOffset));
                break;
            }
            default:
                boundary = textLayout.lineMap.wordBoundary(rawOffset);
                break;
        }
        long edge;
        // crossed ^ isStart picks the start edge (high 32 bits) for an uncrossed start or a
        // crossed end, and the end edge (low 32 bits) otherwise.
        if (crossed ^ isStart) {
            int zero = RangePacking.zero;
            edge = boundary >> 32;
        } else {
            int zero = RangePacking.zero;
            edge = 0xffffffffL & boundary;
        }
        // For a word spanning 10 to 15 and raw offset 12, an uncrossed start end snaps to 10 and
        // an uncrossed end end snaps to 15.
        return textLayout.anchorAt((int) edge);
    }

    // A sub-beat grid is plausible when it holds roughly four entries per beat.
    public static final boolean isPlausibleSampleCount(AudioAnalysis analysis, double[] dArr) {
        // Only the beat count and the array length are compared; the sub-beat times themselves are
        // not inspected.
        double[] beatTimes = analysis.beatTimes;
        // No beats means no plausible grid, so an empty beat array always returns false.
        if (beatTimes.length > 0) {
            // The accepted range is 3.4 to 4.6 entries per beat, both inclusive; 100 beats allow
            // 340 to 460 entries.
            double minLength = beatTimes.length * 3.4d;
            double maxLength = beatTimes.length * 4.6d;
            double length = dArr.length;
            if (minLength <= length && length <= maxLength) {
                return true;
            }
        }
        return false;
    }

    /**
     * Builds a range at offset i with the direction the line map reports there, keeping the
     * original selectable id so the range stays with the same selectable.
     */
    public static final TextRange relocateRange(TextRange textRange, TextLayout textLayout, int i) {
        TextDirection direction = textLayout.lineMap.directionAt(i);
        long selectableId = textRange.selectableId;
        return new TextRange(direction, i, selectableId);
    }

    /**
     * Returns quietly when the condition holds; otherwise passes the message to
     * Preconditions.illegalArgument.
     */
    public static void requireCondition(boolean z, String str) {
        if (z) {
            return;
        }
        Preconditions.illegalArgument(str);
    }

    /**
     * Delegates with the fixed message "Argument must not be null".
     */
    public static void requireNotNull(Object obj) {
        requireNotNullWithMessage(obj, "Argument must not be null");
    }

    /**
     * Returns for any non-null value; a null goes to Failures.nullArgument with the given message.
     */
    public static void requireNotNullWithMessage(Object obj, String str) {
        if (obj != null) {
            return;
        }
        Failures.nullArgument(str);
    }

    /**
     * Appends one header as two consecutive list entries, name then value. Only the value is
     * trimmed; the name is neither trimmed nor validated here.
     */
    public static final void addHeader(HeadersBuilder headersBuilder, String str, String str2) {
        str.getClass();
        str2.getClass();
        // items alternates names and values. Entry 2k is a name and entry 2k + 1 its value, the
        // layout the indexed getters rely on.
        ArrayList items = headersBuilder.items;
        items.add(str);
        // Kotlin's trim removes leading and trailing whitespace, so " gzip " is stored as "gzip".
        items.add(StringsKt.trim(str2).toString());
    }

    /**
     * Copies the alternating entries into a new String array for Headers; later changes to the
     * builder do not affect the built headers.
     */
    public static final Headers buildHeaders(HeadersBuilder headersBuilder) {
        headersBuilder.getClass();
        return new Headers((String[]) headersBuilder.items.toArray(new String[0]));
    }

    /**
     * Reads the i-th name from array index 2i. Any i outside the stored pairs, including
     * negatives, throws IndexOutOfBoundsException "name[i]".
     */
    public static final String getHeaderName(Headers headers, int i) {
        headers.getClass();
        // getOrNull returns null for a bad index instead of throwing, so a single null check
        // covers both bounds; i = 1 reads index 2.
        String str = (String) ArrayUtils.getOrNull(i * 2, headers.namesAndValues);
        if (str == null) {
            throw new IndexOutOfBoundsException("name[" + i + "]");
        }
        return str;
    }

    /**
     * Starts a fresh builder and copies every name and value in order, so build and
     * toHeadersBuilder round-trip the same entries.
     */
    public static final HeadersBuilder toHeadersBuilder(Headers headers) {
        headers.getClass();
        HeadersBuilder headersBuilder = new HeadersBuilder((byte) 1);
        String[] namesAndValues = headers.namesAndValues;
        namesAndValues.getClass();
        List listAsList = Arrays.asList(namesAndValues);
        listAsList.getClass();
        // addAll goes through a list view of the array, so the builder gets its own entries rather
        // than sharing the array's storage.
        headersBuilder.items.addAll(listAsList);
        return headersBuilder;
    }

    /**
     * Reads the i-th value from array index 2i + 1; i = 1 reads index 3, and a missing entry
     * throws "value[i]".
     */
    public static final String getHeaderValue(Headers headers, int i) {
        headers.getClass();
        String str = (String) ArrayUtils.getOrNull(i * 2 + 1, headers.namesAndValues);
        if (str == null) {
            throw new IndexOutOfBoundsException("value[" + i + "]");
        }
        return str;
    }

    /**
     * Looks up a display name or id for a track key, using i as a check against a hash of the key.
     * Any failed check returns the empty string.
     */
    public static String resolveTrackName(int i, String str) {
        str.getClass();
        // Keys with the "local:" prefix look up a local track; all other keys go to the track URI
        // branch.
        boolean isLocal = StringNumbersKt.startsWith(str, "local:", false);
        String result = null;
        if (isLocal) {
            // The text after "local:" must parse as a base-10 long; "local:abc" gives null and
            // ends with the empty string.
            Long localId = StringNumbersKt.toLongOrNull(10, StringsKt.removePrefix(str, "local:"));
            // The whole key's hashCode with the sign bit cleared must equal i. A hashCode of -5
            // masks to 2147483643.
            if (localId != null && (str.hashCode() & Integer.MAX_VALUE) == i) {
                long id = localId;
                LocalTracks tracks = LocalTracks.INSTANCE;
                // A missing local track, or one with a null name, falls through to the
                // empty-string return.
                LocalTrack track = LocalTracks.find(id);
                if (track != null) {
                    result = track.name;
                }
                if (result != null) {
                    return result;
                }
            }
        } else {
            String trackId;
            // Only keys starting with the track URI prefix give an id; anything else leaves
            // trackId empty and is rejected by the blank check below.
            if (StringNumbersKt.startsWith(str, "spotify:track:", false)) {
                trackId = StringsKt.removePrefix(str, "spotify:track:");
            } else {
                trackId = "";
            }
            // The hash is taken over "track:" plus the id, not over the whole key, and masked to a
            // non-negative int before comparing with i.
            int hash = "track:".concat(trackId).hashCode() & Integer.MAX_VALUE;
            if (!StringsKt.isBlank(trackId) && hash == i) {
                result = trackId;
            }
            if (result != null) {
                return result;
            }
        }
        // Shared return for every path where a check fails or nothing is found.
        return "";
    }

    /**
     * Builds a Glide ImageRegistry with header parsers, decoders, encoders, loaders, rewinders and
     * transcoders for this app. Experiment flags choose between two bitmap decoding paths.
     */
    public static ImageRegistry configureRegistry(com.bumptech.glide.Glide glide, ArrayList list) {
        BitmapPool bitmapPool = glide.bitmapPool;
        ArrayPool arrayPool = glide.arrayPool;
        Context applicationContext = glide.glideContext.getApplicationContext();
        Experiments experiments = glide.glideContext.experiments;
        ImageRegistry registry = new ImageRegistry();
        DefaultImageHeaderParser defaultHeaderParser = new DefaultImageHeaderParser();
        // The header parser list is changed only while holding its lock; the default parser is
        // added before the EXIF parser, which fixes their order.
        HeadersBuilder headerParsers = registry.headerParsers;
        synchronized (headerParsers) {
            headerParsers.items.add(defaultHeaderParser);
        }
        ExifHeaderParser exifHeaderParser = new ExifHeaderParser();
        HeadersBuilder headerParsers2 = registry.headerParsers;
        synchronized (headerParsers2) {
            headerParsers2.items.add(exifHeaderParser);
        }
        // Both the animation decoder and the downsampler read registry.imageHeaderParsers(), which
        // by now holds the two parsers just added.
        Resources resources = applicationContext.getResources();
        ArrayList parsers = registry.imageHeaderParsers();
        AnimationDecoder animationDecoder = new AnimationDecoder(applicationContext, parsers, bitmapPool, arrayPool);
        Object frameOption = VideoDecoder.frameOption;
        MediaInitializer parcelInitializer = new MediaInitializer((byte) 9);
        VideoDecoder parcelVideoDecoder = new VideoDecoder(bitmapPool, parcelInitializer);
        Object downsampleOption = Downsampler.option;
        ArrayList parsers2 = registry.imageHeaderParsers();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        Downsampler downsampler = new Downsampler(parsers2, displayMetrics, bitmapPool, arrayPool);
        ResourceDecoder bufferBitmapDecoder;
        ResourceDecoder streamBitmapDecoder;
        DecoderAdapter uriBitmapDecoder;
        // With the platform decoder flag present, stream bitmaps use PlatformBitmapDecoder, with
        // options from two more flags, and buffers use BufferDecoder.
        if (((Map) experiments.flags).containsKey(PlatformDecoderFlag.class)) {
            boolean decodeOption = ((Map) experiments.flags).containsKey(DecodeOptionFlag.class);
            boolean decodeExtra = ((Map) experiments.flags).containsKey(DecodeExtraFlag.class);
            streamBitmapDecoder = new PlatformBitmapDecoder(parsers, decodeOption, arrayPool, decodeExtra);
            bufferBitmapDecoder = new BufferDecoder((byte) 1);
            // The Uri bitmap decoder exists only when the platform flag and the Uri flag are both
            // present; otherwise it stays null and its registrations below are skipped.
            if (((Map) experiments.flags).containsKey(UriBitmapFlag.class)) {
                uriBitmapDecoder = new DecoderAdapter(applicationContext);
            } else {
                uriBitmapDecoder = null;
            }
        } else {
            // Without the platform flag, both buffer and stream bitmaps go through adapters around
            // the shared downsampler.
            bufferBitmapDecoder = new StreamDecoderAdapter(downsampler, (byte) 0);
            streamBitmapDecoder = new DecoderAdapter(downsampler, arrayPool, (byte) 2);
            uriBitmapDecoder = null;
        }
        // The animation decoders for InputStream and ByteBuffer to Drawable are appended first in
        // the "Animation" bucket.
        TaggedPair streamAnimationFactory = new TaggedPair(parsers, arrayPool, (byte) 4);
        registry.append("Animation", InputStream.class, Drawable.class, new AnimatedDrawableDecoder(streamAnimationFactory, (byte) 1));
        TaggedPair bufferAnimationFactory = new TaggedPair(parsers, arrayPool, (byte) 4);
        registry.append("Animation", ByteBuffer.class, Drawable.class, new AnimatedDrawableDecoder(bufferAnimationFactory, (byte) 0));
        ResourceDrawableDecoder resourceDrawableDecoder = new ResourceDrawableDecoder(applicationContext);
        BitmapEncoder bitmapEncoder = new BitmapEncoder(arrayPool);
        Object compressOption = BitmapBytesTranscoder.option;
        Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
        BitmapBytesTranscoder bitmapBytesTranscoder = new BitmapBytesTranscoder((byte) 28);
        TaggedHandler animationBytesTranscoder = new TaggedHandler((byte) 25);
        ContentResolver contentResolver = applicationContext.getContentResolver();
        // Source encoders let ByteBuffer and InputStream data be written back, for example to a
        // cache.
        registry.appendEncoder(ByteBuffer.class, new TaggedObject((byte) 3));
        registry.appendEncoder(InputStream.class, new StreamEncoder(arrayPool, (byte) 8));
        // The chosen buffer and stream decoders go in the "Bitmap" bucket, in the order appended.
        registry.append("Bitmap", ByteBuffer.class, Bitmap.class, bufferBitmapDecoder);
        registry.append("Bitmap", InputStream.class, Bitmap.class, streamBitmapDecoder);
        // The Uri decoder is registered by type, and a pass-through Uri loader is inserted at
        // index 0 of the multi-factory so it is tried before every other Uri entry.
        if (uriBitmapDecoder != null) {
            registry.registerForType(Bitmap.class, uriBitmapDecoder);
            LoaderFactories passThrough = LoaderFactories.UNIT;
            LoaderRegistry loaderRegistry = registry.loaderRegistry;
            synchronized (loaderRegistry) {
                // The nested lock guards the entry list while the outer lock covers clearing the
                // cache, so lookups cannot keep a stale list of loaders.
                CompositeFactory multiFactory = (CompositeFactory) loaderRegistry.multiFactory;
                synchronized (multiFactory) {
                    LoaderEntry entry = new LoaderEntry(Uri.class, Uri.class, passThrough);
                    ((ArrayList) multiFactory.entries).add(0, entry);
                }
                ((LoaderCache) loaderRegistry.cache).map.clear();
            }
        }
        String fingerprint = Build.FINGERPRINT;
        // When Build.FINGERPRINT equals "robolectric" this decoder is left out; the same check
        // guards one rewinder further down.
        if (!"robolectric".equals(fingerprint)) {
            registry.append("Bitmap", ParcelFileDescriptor.class, Bitmap.class, new StreamDecoderAdapter(downsampler, (byte) 1));
        }
        MediaInitializer assetInitializer = new MediaInitializer((byte) 6);
        // Asset file descriptors and parcel file descriptors to Bitmap use VideoDecoder instances,
        // each with its own MediaInitializer.
        registry.append("Bitmap", AssetFileDescriptor.class, Bitmap.class, new VideoDecoder(bitmapPool, assetInitializer));
        registry.append("Bitmap", ParcelFileDescriptor.class, Bitmap.class, parcelVideoDecoder);
        LoaderFactories unitFactory = LoaderFactories.UNIT;
        // Identity loader and decoder for Bitmap, so an already decoded Bitmap passes through the
        // pipeline unchanged.
        registry.appendLoader(Bitmap.class, Bitmap.class, unitFactory);
        registry.append("Bitmap", Bitmap.class, Bitmap.class, new UnitDecoder((byte) 1));
        registry.appendResourceEncoder(Bitmap.class, bitmapEncoder);
        // BitmapDrawable decoders wrap the matching Bitmap decoders with the app Resources,
        // reusing the same choice made above.
        registry.append("BitmapDrawable", ByteBuffer.class, BitmapDrawable.class, new DecoderAdapter(resources, bufferBitmapDecoder));
        registry.append("BitmapDrawable", InputStream.class, BitmapDrawable.class, new DecoderAdapter(resources, streamBitmapDecoder));
        registry.append("BitmapDrawable", ParcelFileDescriptor.class, BitmapDrawable.class, new DecoderAdapter(resources, parcelVideoDecoder));
        if (uriBitmapDecoder != null) {
            registry.registerForType(BitmapDrawable.class, new DecoderAdapter(resources, uriBitmapDecoder));
        }
        // The BitmapDrawable encoder wraps the same BitmapEncoder with the bitmap pool.
        registry.appendResourceEncoder(BitmapDrawable.class, new TaggedPair(bitmapPool, bitmapEncoder, (byte) 16));
        registry.append("Animation", InputStream.class, AnimatedImage.class, new StreamAnimationDecoder(parsers, animationDecoder, arrayPool));
        registry.append("Animation", ByteBuffer.class, AnimatedImage.class, animationDecoder);
        registry.appendResourceEncoder(AnimatedImage.class, new TaggedHandler((byte) 26));
        // FrameSource models pass through unchanged and are decoded to Bitmap by a BufferDecoder
        // holding the bitmap pool.
        registry.appendLoader(FrameSource.class, FrameSource.class, unitFactory);
        registry.append("Bitmap", FrameSource.class, Bitmap.class, new BufferDecoder(bitmapPool));
        registry.append("legacy_append", Uri.class, Drawable.class, resourceDrawableDecoder);
        registry.append("legacy_append", Uri.class, Bitmap.class, new DecoderAdapter(resourceDrawableDecoder, bitmapPool, (byte) 1));
        // Rewinders let data be read again after a header check. One is added here, a stream
        // rewinder further down, and a third outside Robolectric.
        registry.registerRewinder(new RewinderFactory((byte) 0));
        // File models load as ByteBuffer, InputStream and ParcelFileDescriptor, and also pass
        // through unchanged as File.
        registry.appendLoader(File.class, ByteBuffer.class, new LoaderFactories((byte) 3));
        registry.appendLoader(File.class, InputStream.class, new FileLoaderFactory(new TaggedHandler((byte) 18)));
        registry.append("legacy_append", File.class, File.class, new UnitDecoder((byte) 0));
        registry.appendLoader(File.class, ParcelFileDescriptor.class, new FileLoaderFactory(new TaggedHandler((byte) 17)));
        registry.appendLoader(File.class, File.class, unitFactory);
        registry.registerRewinder(new StreamRewinderFactory(arrayPool));
        if (!"robolectric".equals(fingerprint)) {
            registry.registerRewinder(new RewinderFactory((byte) 2));
        }
        // The three context loaders turn resource ids into a stream, an asset file descriptor and
        // a drawable.
        ContextLoaderFactory streamLoader = new ContextLoaderFactory(applicationContext, (byte) 2);
        ContextLoaderFactory assetLoader = new ContextLoaderFactory(applicationContext, (byte) 0);
        ContextLoaderFactory drawableLoader = new ContextLoaderFactory(applicationContext, (byte) 1);
        // Each resource-id loader is registered for both primitive int and boxed Integer, so loads
        // given either model class find it.
        Class<Integer> intClass = int.class;
        registry.appendLoader(intClass, InputStream.class, streamLoader);
        registry.appendLoader(Integer.class, InputStream.class, streamLoader);
        registry.appendLoader(intClass, AssetFileDescriptor.class, assetLoader);
        registry.appendLoader(Integer.class, AssetFileDescriptor.class, assetLoader);
        registry.appendLoader(intClass, Drawable.class, drawableLoader);
        registry.appendLoader(Integer.class, Drawable.class, drawableLoader);
        // Two Uri loaders built from the context cover InputStream and AssetFileDescriptor.
        registry.appendLoader(Uri.class, InputStream.class, new ContextLoaderFactory(applicationContext, (byte) 7));
        registry.appendLoader(Uri.class, AssetFileDescriptor.class, new ContextLoaderFactory(applicationContext, (byte) 6));
        // The resource loaders turn ids into a Uri, an asset file descriptor and a stream through
        // the Resources object, again for both int and Integer.
        ResourceLoaderFactory uriResourceLoader = new ResourceLoaderFactory(resources, (byte) 2);
        ResourceLoaderFactory assetResourceLoader = new ResourceLoaderFactory(resources, (byte) 0);
        ResourceLoaderFactory streamResourceLoader = new ResourceLoaderFactory(resources, (byte) 1);
        registry.appendLoader(Integer.class, Uri.class, uriResourceLoader);
        registry.appendLoader(intClass, Uri.class, uriResourceLoader);
        registry.appendLoader(Integer.class, AssetFileDescriptor.class, assetResourceLoader);
        registry.appendLoader(intClass, AssetFileDescriptor.class, assetResourceLoader);
        registry.appendLoader(Integer.class, InputStream.class, streamResourceLoader);
        registry.appendLoader(intClass, InputStream.class, streamResourceLoader);
        // String models get loaders for InputStream, ParcelFileDescriptor and AssetFileDescriptor;
        // for InputStream the URL loader factory comes first.
        registry.appendLoader(String.class, InputStream.class, new UrlLoaderFactory((byte) 0));
        registry.appendLoader(Uri.class, InputStream.class, new UrlLoaderFactory((byte) 0));
        registry.appendLoader(String.class, InputStream.class, new LoaderFactories((byte) 7));
        registry.appendLoader(String.class, ParcelFileDescriptor.class, new LoaderFactories((byte) 6));
        registry.appendLoader(String.class, AssetFileDescriptor.class, new LoaderFactories((byte) 5));
        // Asset Uri loaders take the AssetManager, for streams and for asset file descriptors.
        AssetManager assets = applicationContext.getAssets();
        registry.appendLoader(Uri.class, InputStream.class, new AssetLoaderFactory(assets, (byte) 1));
        AssetManager assets2 = applicationContext.getAssets();
        registry.appendLoader(Uri.class, AssetFileDescriptor.class, new AssetLoaderFactory(assets2, (byte) 0));
        registry.appendLoader(Uri.class, InputStream.class, new ContextLoaderFactory(applicationContext, (byte) 4));
        registry.appendLoader(Uri.class, InputStream.class, new ContextLoaderFactory(applicationContext, (byte) 5));
        // MediaStore loaders serve Uris as streams and as parcel descriptors, registered after the
        // context loaders.
        registry.appendLoader(Uri.class, InputStream.class, new MediaStoreLoaderFactory(applicationContext, InputStream.class));
        registry.appendLoader(Uri.class, ParcelFileDescriptor.class, new MediaStoreLoaderFactory(applicationContext, ParcelFileDescriptor.class));
        // The presence of this experiment key is passed to all three ContentResolver loaders as
        // the same boolean.
        boolean materializerEnabled = ((Map) experiments.flags).containsKey(ModifierMerger.class);
        registry.appendLoader(Uri.class, InputStream.class, new ContentLoaderFactory(contentResolver, materializerEnabled, (byte) 2));
        registry.appendLoader(Uri.class, ParcelFileDescriptor.class, new ContentLoaderFactory(contentResolver, materializerEnabled, (byte) 1));
        registry.appendLoader(Uri.class, AssetFileDescriptor.class, new ContentLoaderFactory(contentResolver, materializerEnabled, (byte) 0));
        // Further loaders cover other Uri forms and URL, plus a Uri to File loader and a RemoteUrl
        // stream loader.
        registry.appendLoader(Uri.class, InputStream.class, new LoaderFactories((byte) 9));
        registry.appendLoader(URL.class, InputStream.class, new LoaderFactories((byte) 8));
        registry.appendLoader(Uri.class, File.class, new ContextLoaderFactory(applicationContext, (byte) 3));
        registry.appendLoader(RemoteUrl.class, InputStream.class, new UrlLoaderFactory((byte) 1));
        Class bytesClass = byte[].class;
        registry.appendLoader(bytesClass, ByteBuffer.class, new LoaderFactories((byte) 1));
        registry.appendLoader(bytesClass, InputStream.class, new LoaderFactories((byte) 2));
        // byte[] data loads as ByteBuffer or InputStream, and Uri and Drawable models pass through
        // unchanged.
        registry.appendLoader(Uri.class, Uri.class, unitFactory);
        registry.appendLoader(Drawable.class, Drawable.class, unitFactory);
        registry.append("legacy_append", Drawable.class, Drawable.class, new UnitDecoder((byte) 2));
        // Transcoders convert Bitmap to BitmapDrawable or bytes. Drawable to bytes uses a
        // composite over the bitmap and animation transcoders, and animations go to bytes.
        registry.registerTranscoder(Bitmap.class, BitmapDrawable.class, new BitmapDrawableTranscoder(resources, (byte) 0));
        registry.registerTranscoder(Bitmap.class, bytesClass, bitmapBytesTranscoder);
        registry.registerTranscoder(Drawable.class, bytesClass, new CompositeFactory(bitmapPool, bitmapBytesTranscoder, animationBytesTranscoder, (byte) 24));
        registry.registerTranscoder(AnimatedImage.class, bytesClass, animationBytesTranscoder);
        // A VideoDecoder over ByteBuffer is appended last in "legacy_append" for Bitmap and
        // BitmapDrawable.
        MediaInitializer bufferInitializer = new MediaInitializer((byte) 7);
        VideoDecoder bufferVideoDecoder = new VideoDecoder(bitmapPool, bufferInitializer);
        registry.append("legacy_append", ByteBuffer.class, Bitmap.class, bufferVideoDecoder);
        registry.append("legacy_append", ByteBuffer.class, BitmapDrawable.class, new DecoderAdapter(resources, bufferVideoDecoder));
        // With an empty list the finished registry is returned.
        Iterator iterator = list.iterator();
        if (!iterator.hasNext()) {
            return registry;
        }
        // A non-empty list is not used for registration: the first element's class is read and
        // Failures.unsupported is called, and null is returned only if that call returns.
        iterator.next().getClass();
        Failures.unsupported();
        return null;
    }

    /**
     * Turns one audio analysis into a WavePlan. It picks a sub-beat grid, samples loudness every
     * 0.5 s, takes a reference level, groups strong beats into segments, and reads key and genre.
     * It also estimates tempo and loudness for intro, whole track and outro, looks for a fade-out
     * tail, and fills confidence scores.
     */
    public static WavePlan analyzeWaveform(AudioAnalysis analysis, AnalysisConfig config, Genre genre) {
        LazyValue lazyDownbeats = analysis.lazyDownbeats;
        float[] beatLoudness = analysis.beatLoudness;
        double endTime = analysis.endTime;
        double startTime = analysis.startTime;
        boolean steadyTempo = analysis.steadyTempo;
        double[] beats = analysis.beatTimes;
        double[] altSubBeats = analysis.altSubBeats;
        double[] subBeats = analysis.subBeats;
        // The primary sub-beats are kept when the tempo is steady and their count is plausible. If
        // not, the alternate set is used when plausible; if neither is, an even grid is built.
        if (!steadyTempo || !isPlausibleSampleCount(analysis, subBeats)) {
            // When the tempo is not steady but the primary count is plausible and the alternate is
            // not, the primary set is still kept.
            if (isPlausibleSampleCount(analysis, altSubBeats)) {
                subBeats = altSubBeats;
            } else if (!isPlausibleSampleCount(analysis, subBeats)) {
                // Fall back to splitting every beat into four even sub-beats.
                int subBeatCount = beats.length * 4;
                subBeats = new double[subBeatCount];
                for (int s = 0; s < subBeatCount; s++) {
                    // Sub-beat s belongs to beat s / 4 and sits (s % 4) quarters of the way
                    // through that beat.
                    int beat = s / 4;
                    double beatStart = beats[beat];
                    // A beat starting at 1.0 and ending at 1.5 puts sub-beat 9 (beat 2, quarter 1)
                    // at 1.0 + 0.5 * 0.25 = 1.125.
                    subBeats[s] = (analysis.beatEnd(beat) - beatStart) * (s % 4) / 4.0 + beatStart;
                }
            }
        }
        // One frame per half second, at least one; a duration of 10.2 gives ceil(20.4) = 21
        // frames.
        int frameCount = Math.max(1, (int) Math.ceil(analysis.duration / 0.5));
        float[] frames = new float[frameCount];
        for (int frame = 0; frame < frameCount; frame++) {
            // Frames are sampled at their centres: frame 0 at 0.25 s and frame 1 at 0.75 s.
            double time = (frame + 0.5) * 0.5;
            double loudness;
            double value;
            // Frames outside [startTime, endTime], or in a track with no beats, get -80. The
            // Math.abs <= MAX_VALUE test turns NaN and infinite loudness into -80 as well.
            // Negative beat indices read beat 0, and values below -80 are raised to -80.
            if (!(time < startTime) && !(time > endTime) && beats.length != 0 && Math.abs(loudness = beatLoudness[Math.max(0, analysis.beatIndexAt(time))]) <= Double.MAX_VALUE) {
                value = Math.max(-80.0, loudness);
            } else {
                value = -80.0;
            }
            frames[frame] = (float) value;
        }
        // This second pass keeps only frames whose centre lies inside [startTime, endTime], so the
        // percentile below ignores the -80 padding outside that span.
        ArrayList inRange = new ArrayList<>();
        int position = 0;
        int frameIndex = 0;
        while (position < frameCount) {
            float frameValue = frames[position];
            int nextIndex = frameIndex + 1;
            double time = (frameIndex + 0.5) * 0.5;
            if (startTime <= time && time <= endTime) {
                inRange.add(Float.valueOf(frameValue));
            }
            position++;
            frameIndex = nextIndex;
        }
        // The sorted copy leaves frames in time order for the later averages.
        List sortedFrames = CollectionUtils.sorted(inRange);
        double reference;
        if (sortedFrames.isEmpty()) {
            reference = -80.0;
        } else {
            // Reference level is the value at index floor((n - 1) * 0.7) of the sorted frames; 11
            // frames give index 7. With no frames it is -80.
            reference = ((Number) sortedFrames.get((int) ((sortedFrames.size() - 1) * 0.7))).floatValue();
        }
        ArrayList segments = new ArrayList<>();
        int beatCount = beats.length;
        double noKeyConfidence = 0.0;
        if (beatCount >= 0) {
            double strengthSum = 0.0;
            int beat = 0;
            int segmentStart = -1;
            // The loop runs beat from 0 to beatCount inclusive. The final pass has no beat and
            // counts as weak, which closes any segment still open.
            while (true) {
                double strength;
                if (beat < beats.length) {
                    float[] beatStrength = analysis.beatStrength;
                    // Beats past the end of beatStrength count as strength 0, so a shorter
                    // strength array ends segments early.
                    strength = beat >= 0 && beat < beatStrength.length ? beatStrength[beat] : 0.0F;
                } else {
                    strength = 0.0;
                }
                // Consecutive beats at or above the threshold form one segment. strengthSum
                // restarts at each segment start.
                if (beat < beats.length && strength >= config.strengthThreshold) {
                    if (segmentStart < 0) {
                        segmentStart = beat;
                        strengthSum = 0.0;
                    }
                    strengthSum += strength;
                } else if (segmentStart >= 0) {
                    // The segment runs from its first beat's time to the end of its last strong
                    // beat, beat - 1.
                    double segmentStartTime = beats[segmentStart];
                    double segmentEndTime = analysis.beatEnd(beat - 1);
                    // The score is the mean strength of the segment's beats, clamped to 0..1.
                    // Strengths 0.8 and 0.9 with threshold 0.5 give one two-beat segment scored
                    // 0.85.
                    double score = RangeUtils.clamp(strengthSum / (beat - segmentStart), 0.0, 1.0);
                    segments.add(new Segment(segmentStartTime, segmentEndTime, score));
                    segmentStart = -1;
                }
                // Stops after the extra pass at beatCount, so an open segment is always written
                // before the loop ends.
                if (beat == beatCount) {
                    break;
                }
                beat++;
            }
        }
        int keyIndex = analysis.keyIndex;
        Number keyNumber = keyIndex;
        // Only key indices 0 to 23 are accepted; anything else leaves the key null and its
        // confidence at 0 below.
        if (keyIndex < 0 || keyIndex >= 24) {
            keyNumber = null;
        }
        Key key;
        if (keyNumber != null) {
            int keyValue = keyNumber.intValue();
            // The key's pitch is keyIndex % 12, and its flag is true for 12 to 23. Index 14 gives
            // pitch 2 with the flag set.
            int pitch = keyValue % 12;
            key = new Key(pitch, keyValue >= 12);
        } else {
            key = null;
        }
        Genre resolvedGenre;
        // A genre passed in is used as given. Only a null genre is inferred from tempo, segment
        // coverage and loudness.
        if (genre == null) {
            double covered = 0.0;
            for (Segment segment : (ArrayList<Segment>) segments) {
                covered = segment.end - segment.start + covered;
            }
            // Coverage is total segment time over the analysed span, with the span floored at 1 s.
            // 40 s of segments over a 100 s span gives 0.4.
            double coverage = covered / Math.max(1.0, endTime - startTime);
            // Tempo is rounded to a whole bpm before the range tests.
            int bpm = Commons.roundToInt(analysis.tempo);
            float[] frameLoudness = analysis.frameLoudness;
            ArrayList finiteLoudness = new ArrayList<>();
            // Non-finite frame loudness values are skipped; with none left the average falls back
            // to -60.
            for (float sample : frameLoudness) {
                if (Math.abs(sample) <= Float.MAX_VALUE) {
                    finiteLoudness.add(Float.valueOf(sample));
                }
            }
            double averageLoudness;
            if (finiteLoudness.isEmpty()) {
                averageLoudness = -60.0;
            } else {
                double total = 0.0;
                int counted = 0;
                for (Number number : (ArrayList<Number>) finiteLoudness) {
                    total += (double) number.floatValue();
                    // The counter check reports an overflow of the element count instead of
                    // letting it wrap negative.
                    if (++counted < 0) {
                        CollectionChecks.indexOverflow();
                        throw null;
                    }
                }
                averageLoudness = counted == 0 ? Double.NaN : total / counted;
            }
            // Rules are tried in order. DANCE needs a steady tempo, 118 to 140 bpm, coverage under
            // 0.5 and average loudness within 9 of the reference. HIPHOP needs 70 to 105 or 140 to
            // 175 bpm and coverage of 0.5 or more. POP needs coverage of 0.3 or more, and anything
            // else is OTHER. 128 bpm, steady, coverage 0.4, average -10 and reference -8 give
            // DANCE.
            resolvedGenre = steadyTempo && 118 <= bpm && bpm < 141 && coverage < 0.5 && averageLoudness >= reference - 9.0 ? Genre.DANCE
                    : (70 <= bpm && bpm < 106 || 140 <= bpm && bpm < 176) && coverage >= 0.5 ? Genre.HIPHOP
                    : coverage >= 0.3 ? Genre.POP : Genre.OTHER;
        } else {
            resolvedGenre = genre;
        }
        double duration = analysis.duration;
        double[] beatTimes = analysis.beatTimes;
        double introStart = analysis.startTime;
        // Intro tempo uses sub-beats in the first 30 s after startTime. Each estimate falls back
        // to the analysis tempo when its window has fewer than three sub-beats.
        Double introTempo = estimateTempo(subBeats, introStart, introStart + 30.0, analysis.tempo);
        // The overall estimate covers 0 to duration, so it includes sub-beats outside the start
        // and end trim.
        Double overallTempo = estimateTempo(subBeats, 0.0, analysis.duration, analysis.tempo);
        double outroEnd = analysis.endTime;
        // Outro tempo uses the 30 s before endTime.
        Double outroTempo = estimateTempo(subBeats, outroEnd - 30.0, outroEnd, analysis.tempo);
        SectionValues tempos = new SectionValues(introTempo, overallTempo, outroTempo);
        int[] downbeats = ((IndexSet) lazyDownbeats.getValue()).values;
        ArrayList validDownbeats = new ArrayList<>();
        // Downbeat index 0 and indices past the last beat are dropped, so the first beat never
        // appears as a downbeat time.
        for (int downbeat : downbeats) {
            if (1 <= downbeat && downbeat < beats.length) {
                validDownbeats.add(Integer.valueOf(downbeat));
            }
        }
        // The list is presized from the filtered count; the 10 applies only when sizeOrDefault
        // cannot get a size.
        int capacity = CollectionChecks.sizeOrDefault(validDownbeats, 10);
        ArrayList downbeatTimes = new ArrayList<>(capacity);
        for (Number number : (ArrayList<Number>) validDownbeats) {
            downbeatTimes.add(Double.valueOf(beats[number.intValue()]));
        }
        // Downbeat times are taken from the beat array at each kept index, in the order the
        // indices were stored.
        double[] downbeatArray = CollectionUtils.toDoubleArray(downbeatTimes);
        double loudnessStart = analysis.startTime;
        // Intro loudness averages frames over the first 20 s after startTime, and outro loudness
        // the 20 s before endTime.
        Double introLoudness = averageAmplitude(frames, analysis, loudnessStart, loudnessStart + 20.0);
        // The middle loudness is the 70th-percentile reference, not an average over the track.
        Double referenceLoudness = reference;
        double loudnessEnd = analysis.endTime;
        Double outroLoudness = averageAmplitude(frames, analysis, loudnessEnd - 20.0, loudnessEnd);
        SectionValues loudness = new SectionValues(introLoudness, referenceLoudness, outroLoudness);
        // The same key, or null, fills all three sections.
        SectionValues keys = new SectionValues(key, key, key);
        // Finds the first beat that ends after startTime; with no such beat firstBeat is null and
        // the rise search is skipped.
        Iterator beatIterator = RangeUtils.until(0, beats.length).iterator();
        Object firstFound;
        do {
            if (!((StepIterator) beatIterator).hasMore) {
                firstFound = null;
                break;
            }
            firstFound = ((IntIteratorBase) beatIterator).next();
        } while (!(analysis.beatEnd(((Number) firstFound).intValue()) > startTime));
        Integer firstBeat = (Integer) firstFound;
        if (firstBeat != null) {
            int firstIndex = firstBeat;
            // Only when that beat is not louder than reference - 6 does the search run for the
            // first beat at or after it reaching reference - 3.
            if (!(beatLoudness[firstIndex] > reference - 6.0)) {
                Iterator riseIterator = RangeUtils.until(firstIndex, beats.length).iterator();
                Object riseFound;
                do {
                    if (!((StepIterator) riseIterator).hasMore) {
                        riseFound = null;
                        break;
                    }
                    riseFound = ((IntIteratorBase) riseIterator).next();
                } while (!(beatLoudness[((Number) riseFound).intValue()] >= reference - 3.0));
                Integer riseBeat = (Integer) riseFound;
                if (riseBeat != null) {
                    int riseIndex = riseBeat;
                    if (riseIndex > firstIndex) {
                        double riseTime = beats[riseIndex];
                    }
                }
            }
        }
        TailRange tail;
        // The fade-out tail needs at least two beats. The scan runs from the last beat down to
        // beat 0, looking for the last beat at or above reference - 3.
        if (beats.length >= 2) {
            int lastBeat = beats.length - 1;
            // progressionLast gives the last value of the count from lastBeat down to 0 in steps
            // of -1, which is 0, so the iterator visits every beat in reverse.
            int lastElement = TextMath.progressionLast(lastBeat, 0, -1);
            StepIterator backwards = new StepIterator(lastBeat, lastElement, -1);
            Object loudFound;
            do {
                if (!backwards.hasMore) {
                    loudFound = null;
                    break;
                }
                loudFound = backwards.next();
            } while (!(beatLoudness[((Number) loudFound).intValue()] >= reference - 3.0));
            Integer lastLoud = (Integer) loudFound;
            if (lastLoud != null) {
                int lastLoudIndex = lastLoud;
                // A tail exists only when that loud beat is not the final beat and the final beat
                // is at most reference - 12.
                if (lastLoudIndex < beats.length - 1 && !(beatLoudness[beats.length - 1] > reference - 12.0)) {
                    // The fade starts where the last loud beat ends and runs to endTime; reference
                    // -8 with that beat ending at 200 s and endTime 230 s gives a 30 s tail.
                    double fadeStart = analysis.beatEnd(lastLoudIndex);
                    double fadeLength = endTime - fadeStart;
                    // Fades shorter than 4 s or longer than 45 s are not reported.
                    if (4.0 <= fadeLength && fadeLength <= 45.0) {
                        tail = new TailRange(fadeStart, endTime);
                    } else {
                        tail = null;
                    }
                } else {
                    tail = null;
                }
            } else {
                tail = null;
            }
        } else {
            tail = null;
        }
        Estimate secondMeter = analysis.secondMeter;
        Estimate firstMeter = analysis.firstMeter;
        double meterConfidence;
        // Meter confidence needs at least eight beats and some meter evidence: a first or second
        // estimate, or a non-empty alternate sub-beat array. Otherwise it is 0.
        if (beats.length >= 8 && (firstMeter != null || secondMeter != null || altSubBeats.length != 0)) {
            float[] phraseScores = analysis.phraseScores;
            // Without phrase scores the midpoint of the analysis's min and max score stands in for
            // their average.
            double phraseScore = phraseScores.length == 0 ? (analysis.minScore + analysis.maxScore) / 2.0 : ArrayUtils.average(phraseScores);
            // Null estimates are dropped. The lowest confidence of those left is used, or 1.0 when
            // both are null.
            ArrayList estimates = ArrayUtils.filterNotNull(new Estimate[]{firstMeter, secondMeter});
            double lowest;
            if (estimates.isEmpty()) {
                lowest = 1.0;
            } else {
                Iterator estimateIterator = estimates.iterator();
                if (!estimateIterator.hasNext()) {
                    Failures.noElements();
                    return null;
                }
                lowest = ((Estimate) estimateIterator.next()).confidence;
                while (estimateIterator.hasNext()) {
                    lowest = Math.min(lowest, ((Estimate) estimateIterator.next()).confidence);
                }
            }
            // Result is min(lowest, 0.35 + 0.65 * phraseScore) clamped to 0..1; phrase score 0.6
            // gives 0.74, so a lowest of 0.8 yields 0.74.
            meterConfidence = RangeUtils.clamp(Math.min(lowest, phraseScore * 0.65 + 0.35), 0.0, 1.0);
        } else {
            meterConfidence = 0.0;
        }
        int[] downbeatIndices = ((IndexSet) lazyDownbeats.getValue()).values;
        double downbeatConfidence;
        // Averages the strength at every stored downbeat index, including index 0 and any dropped
        // from the times list, clamped to 0..1; with no downbeats it is 0.
        if (downbeatIndices.length == 0) {
            downbeatConfidence = 0.0;
        } else {
            int indexCount = downbeatIndices.length;
            ArrayList strengths = new ArrayList<>(indexCount);
            for (int downbeat : downbeatIndices) {
                strengths.add(Double.valueOf(analysis.downbeatStrength(downbeat)));
            }
            downbeatConfidence = RangeUtils.clamp(CollectionUtils.average(strengths), 0.0, 1.0);
        }
        // Tempo confidence is 0.9 when the analysis flags confidence and 0.5 otherwise.
        double tempoConfidence = analysis.confident ? 0.9 : 0.5;
        // Key confidence is the analysis value clamped to 0..1 when a key was found, otherwise 0.
        double keyConfidence = key != null ? RangeUtils.clamp(analysis.keyConfidence, 0.0, 1.0) : noKeyConfidence;
        // A caller-supplied genre scores 0.9 and an inferred one 0.35, whatever rule chose it.
        double genreConfidence = genre != null ? 0.9 : 0.35;
        // The fifth score is the fixed 0.7.
        ConfidenceScores confidence = new ConfidenceScores(meterConfidence, downbeatConfidence, tempoConfidence, keyConfidence, 0.7, genreConfidence);
        String label = analysis.label;
        // The lazy label is evaluated here, so building a plan always computes it.
        String lazyLabel = (String) analysis.lazyLabel.getValue();
        return new WavePlan(duration, subBeats, beatTimes, tempos, downbeatArray, frames, loudness, segments, keys, tail, resolvedGenre, confidence, label, lazyLabel);
    }

    /**
     * Averages the loudness frames between times d and d2 at 0.5 s per frame. At least one frame
     * is always included, and the end time is capped at the track duration.
     */
    public static final double averageAmplitude(float[] fArr, AudioAnalysis analysis, double d, double d2) {
        double sum = 0.0d;
        // The start index is floor(max(0, d) / 0.5), clamped to a valid frame.
        int from = RangeUtils.clampInt((int) (Math.max(0.0d, d) / 0.5d), 0, fArr.length - 1);
        // The end index is exclusive and clamped between from + 1 and the frame count, so a window
        // past the end still averages at least the last frame. With 21 frames and a 0 to 20 s
        // window, the end is 40, clamped to 21.
        int to = RangeUtils.clampInt((int) (Math.min(analysis.duration, d2) / 0.5d), from + 1, fArr.length);
        for (int i = from; i < to; i++) {
            sum += (double) fArr[i];
        }
        // The divisor is never zero because to is at least from + 1.
        return sum / (to - from);
    }

    /**
     * Returns the cached rounded lightbulb icon, building it only when the field is null. It adds
     * three separate filled paths instead of one combined path.
     */
    public static final ImageVector lightbulbIcon() {
        ImageVector imageVector = lightbulbIcon;
        if (imageVector != null) {
            return imageVector;
        }
        ImageVectorBuilder imageVectorBuilder = new ImageVectorBuilder("Rounded.Lightbulb", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
        IconSet iconSet = IconSets.instance;
        long black = Color2.BLACK;
        SolidColor solidColor = new SolidColor(black);
        // The first path is built directly from node objects in an ArrayList with initial capacity
        // 32, not through PathBuilder.
        ArrayList arrayList = new ArrayList(32);
        arrayList.add(new MoveToNode(12.0f, 22.0f));
        arrayList.add(new RelativeCurveNode(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f));
        arrayList.add(new RelativeVerticalLineNode(-4.0f));
        arrayList.add(new CurveNode(10.0f, 21.1f, 10.9f, 22.0f, 12.0f, 22.0f));
        // The CloseNode singleton is shared by both hand-built node lists.
        CloseNode close = CloseNode.INSTANCE;
        arrayList.add(close);
        // Each addPath adds its own path with a fresh black SolidColor, so the three shapes are
        // filled one after another.
        ImageVectorBuilder.addPath(imageVectorBuilder, arrayList, 0, solidColor, null, 1.0f, 0, 2, 1.0f);
        SolidColor solidColor2 = new SolidColor(black);
        // The middle path uses a plain PathBuilder and is added as the second path.
        PathBuilder pathBuilder = new PathBuilder();
        pathBuilder.moveTo(9.0f, 19.0f);
        pathBuilder.horizontalLineToRelative(6.0f);
        pathBuilder.curveToRelative(0.55f, 0.0f, 1.0f, -0.45f, 1.0f, -1.0f);
        pathBuilder.verticalLineToRelative(0.0f);
        pathBuilder.curveToRelative(0.0f, -0.55f, -0.45f, -1.0f, -1.0f, -1.0f);
        pathBuilder.horizontalLineTo(9.0f);
        pathBuilder.curveToRelative(-0.55f, 0.0f, -1.0f, 0.45f, -1.0f, 1.0f);
        pathBuilder.verticalLineToRelative(0.0f);
        pathBuilder.curveTo(8.0f, 18.55f, 8.45f, 19.0f, 9.0f, 19.0f);
        pathBuilder.close();
        // Adding the PathBuilder nodes as a separate path keeps the fill of this shape apart from
        // the first and third.
        ImageVectorBuilder.addPath(imageVectorBuilder, pathBuilder.nodes, 0, solidColor2, null, 1.0f, 0, 2, 1.0f);
        SolidColor solidColor3 = new SolidColor(black);
        ArrayList arrayList2 = new ArrayList(32);
        arrayList2.add(new MoveToNode(12.0f, 2.0f));
        arrayList2.add(new CurveNode(7.86f, 2.0f, 4.5f, 5.36f, 4.5f, 9.5f));
        arrayList2.add(new RelativeCurveNode(0.0f, 3.82f, 2.66f, 5.86f, 3.77f, 6.5f));
        arrayList2.add(new RelativeVerticalLineNode(7.46f));
        arrayList2.add(new RelativeCurveNode(1.11f, -0.64f, 3.77f, -2.68f, 3.77f, -6.5f));
        arrayList2.add(new CurveNode(19.5f, 5.36f, 16.14f, 2.0f, 12.0f, 2.0f));
        arrayList2.add(close);
        ImageVectorBuilder.addPath(imageVectorBuilder, arrayList2, 0, solidColor3, null, 1.0f, 0, 2, 1.0f);
        ImageVector imageVectorB = imageVectorBuilder.build();
        lightbulbIcon = imageVectorB;
        return imageVectorB;
    }

    /**
     * Returns the cached rounded vertical-dots icon, building it only when the field is null.
     */
    public static final ImageVector moreVertIcon() {
        ImageVector imageVector = moreVertIcon;
        if (imageVector != null) {
            return imageVector;
        }
        ImageVectorBuilder imageVectorBuilder = new ImageVectorBuilder("Rounded.MoreVert", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
        IconSet iconSet = IconSets.instance;
        SolidColor solidColor = new SolidColor(Color2.BLACK);
        // Three closed subpaths, each drawn with one curve and three reflective curves, form round
        // shapes of radius 2 centred at x 12 and y 6, 12 and 18.
        PathBuilder pathBuilder = Helpers.pathFrom(12.0f, 8.0f);
        pathBuilder.curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f);
        pathBuilder.reflectiveCurveToRelative(-0.9f, -2.0f, -2.0f, -2.0f);
        pathBuilder.reflectiveCurveToRelative(-2.0f, 0.9f, -2.0f, 2.0f);
        pathBuilder.reflectiveCurveToRelative(0.9f, 2.0f, 2.0f, 2.0f);
        pathBuilder.close();
        // Each later moveTo starts the next round shape 6 units lower than the previous one.
        pathBuilder.moveTo(12.0f, 10.0f);
        pathBuilder.curveToRelative(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f);
        pathBuilder.reflectiveCurveToRelative(0.9f, 2.0f, 2.0f, 2.0f);
        pathBuilder.reflectiveCurveToRelative(2.0f, -0.9f, 2.0f, -2.0f);
        pathBuilder.reflectiveCurveToRelative(-0.9f, -2.0f, -2.0f, -2.0f);
        pathBuilder.close();
        pathBuilder.moveTo(12.0f, 16.0f);
        pathBuilder.curveToRelative(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f);
        pathBuilder.reflectiveCurveToRelative(0.9f, 2.0f, 2.0f, 2.0f);
        pathBuilder.reflectiveCurveToRelative(2.0f, -0.9f, 2.0f, -2.0f);
        pathBuilder.reflectiveCurveToRelative(-0.9f, -2.0f, -2.0f, -2.0f);
        pathBuilder.close();
        ImageVectorBuilder.addPath(imageVectorBuilder, pathBuilder.nodes, 0, solidColor, null, 1.0f, 0, 2, 1.0f);
        ImageVector imageVectorB = imageVectorBuilder.build();
        moreVertIcon = imageVectorB;
        return imageVectorB;
    }

    /**
     * Returns the cached open-in-new icon, building it only when the field is null.
     */
    public static final ImageVector openInNewIcon() {
        ImageVector imageVector = openInNewIcon;
        if (imageVector != null) {
            return imageVector;
        }
        // Unlike the other icons, the boolean argument here is true, in line with the AutoMirrored
        // name.
        ImageVectorBuilder imageVectorBuilder = new ImageVectorBuilder("AutoMirrored.Rounded.OpenInNew", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, true, 96);
        IconSet iconSet = IconSets.instance;
        SolidColor solidColor = new SolidColor(Color2.BLACK);
        PathBuilder pathBuilder = new PathBuilder();
        pathBuilder.moveTo(18.0f, 19.0f);
        pathBuilder.horizontalLineTo(6.0f);
        pathBuilder.curveToRelative(-0.55f, 0.0f, -1.0f, -0.45f, -1.0f, -1.0f);
        pathBuilder.verticalLineTo(6.0f);
        pathBuilder.curveToRelative(0.0f, -0.55f, 0.45f, -1.0f, 1.0f, -1.0f);
        pathBuilder.horizontalLineToRelative(5.0f);
        pathBuilder.curveToRelative(0.55f, 0.0f, 1.0f, -0.45f, 1.0f, -1.0f);
        pathBuilder.reflectiveCurveToRelative(-0.45f, -1.0f, -1.0f, -1.0f);
        pathBuilder.horizontalLineTo(5.0f);
        pathBuilder.curveToRelative(-1.11f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f);
        pathBuilder.verticalLineToRelative(14.0f);
        pathBuilder.curveToRelative(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f);
        pathBuilder.horizontalLineToRelative(14.0f);
        pathBuilder.curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f);
        pathBuilder.verticalLineToRelative(-6.0f);
        pathBuilder.curveToRelative(0.0f, -0.55f, -0.45f, -1.0f, -1.0f, -1.0f);
        pathBuilder.reflectiveCurveToRelative(-1.0f, 0.45f, -1.0f, 1.0f);
        pathBuilder.verticalLineToRelative(5.0f);
        pathBuilder.curveToRelative(0.0f, 0.55f, -0.45f, 1.0f, -1.0f, 1.0f);
        pathBuilder.close();
        // The second subpath starts at (14, 4) and is closed separately, so its fill does not
        // merge with the first outline.
        pathBuilder.moveTo(14.0f, 4.0f);
        pathBuilder.curveToRelative(0.0f, 0.55f, 0.45f, 1.0f, 1.0f, 1.0f);
        pathBuilder.horizontalLineToRelative(2.59f);
        pathBuilder.lineToRelative(-9.13f, 9.13f);
        pathBuilder.curveToRelative(-0.39f, 0.39f, -0.39f, 1.02f, 0.0f, 1.41f);
        pathBuilder.curveToRelative(0.39f, 0.39f, 1.02f, 0.39f, 1.41f, 0.0f);
        pathBuilder.lineTo(19.0f, 6.41f);
        pathBuilder.verticalLineTo(9.0f);
        pathBuilder.curveToRelative(0.0f, 0.55f, 0.45f, 1.0f, 1.0f, 1.0f);
        pathBuilder.reflectiveCurveToRelative(1.0f, -0.45f, 1.0f, -1.0f);
        pathBuilder.verticalLineTo(4.0f);
        pathBuilder.curveToRelative(0.0f, -0.55f, -0.45f, -1.0f, -1.0f, -1.0f);
        pathBuilder.horizontalLineToRelative(-5.0f);
        pathBuilder.curveToRelative(-0.55f, 0.0f, -1.0f, 0.45f, -1.0f, 1.0f);
        pathBuilder.close();
        ImageVectorBuilder.addPath(imageVectorBuilder, pathBuilder.nodes, 0, solidColor, null, 1.0f, 0, 2, 1.0f);
        ImageVector imageVectorB = imageVectorBuilder.build();
        openInNewIcon = imageVectorB;
        return imageVectorB;
    }

    /**
     * Resolves the intent for navigating up from an activity. The activity's own answer wins, then
     * the manifest parent name is used, and an unresolvable parent gives null.
     */
    public static Intent getParentActivityIntent(BaseActivity activity) {
        // A non-null intent from the activity itself is returned before any package manager
        // lookup.
        Intent parentActivityIntent = activity.getParentActivityIntent();
        if (parentActivityIntent != null) {
            return parentActivityIntent;
        }
        String parentName;
        // Reading the activity's own entry should not fail, so NameNotFoundException here is
        // rethrown as IllegalArgumentException.
        try {
            parentName = getParentActivityName(activity, activity.getComponentName());
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalArgumentException(e);
        }
        // An activity with no declared parent gets null, meaning there is no parent to go to.
        if (parentName == null) {
            return null;
        }
        // The parent's component name uses this activity's package, so a relative or short parent
        // name resolves within the app.
        ComponentName name = new ComponentName(activity, parentName);
        try {
            // A parent that has no parent itself gets a main activity intent built by
            // Intent.makeMainActivity; otherwise a plain intent naming the component.
            if (getParentActivityName(activity, name) == null) {
                return Intent.makeMainActivity(name);
            }
            return new Intent().setComponent(name);
        } catch (PackageManager.NameNotFoundException e) {
            // A parent name that the package manager cannot find is logged and null is returned
            // instead of throwing.
            Log.e("NavUtils", "getParentActivityIntent: bad parentActivityName '" + parentName + "' in manifest");
            return null;
        }
    }

    /**
     * Same resolution for any component, but it builds the parent in the component's own package
     * and lets NameNotFoundException propagate to the caller.
     */
    public static Intent getParentActivityIntentFor(Context context, ComponentName name) throws PackageManager.NameNotFoundException {
        String parentName = getParentActivityName(context, name);
        if (parentName == null) {
            return null;
        }
        // The parent component uses the package of the given name, not the context's package.
        ComponentName parentComponent = new ComponentName(name.getPackageName(), parentName);
        // A parent without a parent of its own gets a main activity intent; others get a plain
        // intent naming the component.
        if (getParentActivityName(context, parentComponent) == null) {
            return Intent.makeMainActivity(parentComponent);
        }
        return new Intent().setComponent(parentComponent);
    }

    /**
     * Reads an activity's parent name from its package manager entry. The parentActivityName
     * attribute comes first, then the meta-data key.
     */
    public static String getParentActivityName(Context context, ComponentName name) throws PackageManager.NameNotFoundException {
        // The flag value passed with getActivityInfo is fixed; the result must include metaData
        // for the fallback below to work.
        ActivityInfo activityInfo = context.getPackageManager().getActivityInfo(name, 269222528);
        String parentActivityName = activityInfo.parentActivityName;
        // The attribute value is returned as stored, without the relative-name handling the
        // meta-data path does.
        if (parentActivityName != null) {
            return parentActivityName;
        }
        // Without meta-data, or without the "android.support.PARENT_ACTIVITY" entry, the result is
        // null.
        BaseBundle metaData = activityInfo.metaData;
        if (metaData == null) {
            return null;
        }
        String string = metaData.getString("android.support.PARENT_ACTIVITY");
        if (string == null) {
            return null;
        }
        // A leading dot means the name is relative to the application package.
        if (string.charAt(0) == '.') {
            return context.getPackageName() + string;
        }
        return string;
    }

    /**
     * Returns the cached rounded pause icon, building it only when the field is null.
     */
    public static final ImageVector pauseIcon() {
        ImageVector imageVector = pauseIcon;
        if (imageVector != null) {
            return imageVector;
        }
        ImageVectorBuilder imageVectorBuilder = new ImageVectorBuilder("Rounded.Pause", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
        IconSet iconSet = IconSets.instance;
        SolidColor solidColor = new SolidColor(Color2.BLACK);
        // The first subpath is a rounded bar from x 6 to 10 and y 5 to 19.
        // ErrorMapper.closeAndMoveVertical then closes it and starts the second bar, which runs
        // from x 14 to 18.
        PathBuilder pathBuilder = Helpers.pathFrom(8.0f, 19.0f);
        pathBuilder.curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f);
        pathBuilder.lineTo(10.0f, 7.0f);
        pathBuilder.curveToRelative(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f);
        pathBuilder.reflectiveCurveToRelative(-2.0f, 0.9f, -2.0f, 2.0f);
        pathBuilder.verticalLineToRelative(10.0f);
        pathBuilder.curveToRelative(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f);
        ErrorMapper.closeAndMoveVertical(pathBuilder, 14.0f, 7.0f, 10.0f);
        pathBuilder.curveToRelative(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f);
        pathBuilder.reflectiveCurveToRelative(2.0f, -0.9f, 2.0f, -2.0f);
        pathBuilder.lineTo(18.0f, 7.0f);
        pathBuilder.curveToRelative(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f);
        pathBuilder.reflectiveCurveToRelative(-2.0f, 0.9f, -2.0f, 2.0f);
        pathBuilder.close();
        ImageVectorBuilder.addPath(imageVectorBuilder, pathBuilder.nodes, 0, solidColor, null, 1.0f, 0, 2, 1.0f);
        ImageVector imageVectorB = imageVectorBuilder.build();
        pauseIcon = imageVectorB;
        return imageVectorB;
    }

    /**
     * Returns the cached rounded share icon, building it only when the field is null.
     */
    public static final ImageVector shareIcon() {
        ImageVector imageVector = shareIcon;
        if (imageVector != null) {
            return imageVector;
        }
        ImageVectorBuilder imageVectorBuilder = new ImageVectorBuilder("Rounded.Share", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
        IconSet iconSet = IconSets.instance;
        SolidColor solidColor = new SolidColor(Color2.BLACK);
        // One closed outline joins three round ends with two connecting strips, all in a single
        // subpath starting at (18, 16.08).
        PathBuilder pathBuilder = Helpers.pathFrom(18.0f, 16.08f);
        pathBuilder.curveToRelative(-0.76f, 0.0f, -1.44f, 0.3f, -1.96f, 0.77f);
        pathBuilder.lineTo(8.91f, 12.7f);
        pathBuilder.curveToRelative(0.05f, -0.23f, 0.09f, -0.46f, 0.09f, -0.7f);
        pathBuilder.reflectiveCurveToRelative(-0.04f, -0.47f, -0.09f, -0.7f);
        pathBuilder.lineToRelative(7.05f, -4.11f);
        pathBuilder.curveToRelative(0.54f, 0.5f, 1.25f, 0.81f, 2.04f, 0.81f);
        pathBuilder.curveToRelative(1.66f, 0.0f, 3.0f, -1.34f, 3.0f, -3.0f);
        pathBuilder.reflectiveCurveToRelative(-1.34f, -3.0f, -3.0f, -3.0f);
        pathBuilder.reflectiveCurveToRelative(-3.0f, 1.34f, -3.0f, 3.0f);
        pathBuilder.curveToRelative(0.0f, 0.24f, 0.04f, 0.47f, 0.09f, 0.7f);
        pathBuilder.lineTo(8.04f, 9.81f);
        pathBuilder.curveTo(7.5f, 9.31f, 6.79f, 9.0f, 6.0f, 9.0f);
        pathBuilder.curveToRelative(-1.66f, 0.0f, -3.0f, 1.34f, -3.0f, 3.0f);
        pathBuilder.reflectiveCurveToRelative(1.34f, 3.0f, 3.0f, 3.0f);
        pathBuilder.curveToRelative(0.79f, 0.0f, 1.5f, -0.31f, 2.04f, -0.81f);
        pathBuilder.lineToRelative(7.12f, 4.16f);
        pathBuilder.curveToRelative(-0.05f, 0.21f, -0.08f, 0.43f, -0.08f, 0.65f);
        pathBuilder.curveToRelative(0.0f, 1.61f, 1.31f, 2.92f, 2.92f, 2.92f);
        pathBuilder.reflectiveCurveToRelative(2.92f, -1.31f, 2.92f, -2.92f);
        pathBuilder.reflectiveCurveToRelative(-1.31f, -2.92f, -2.92f, -2.92f);
        pathBuilder.close();
        ImageVectorBuilder.addPath(imageVectorBuilder, pathBuilder.nodes, 0, solidColor, null, 1.0f, 0, 2, 1.0f);
        ImageVector imageVectorB = imageVectorBuilder.build();
        shareIcon = imageVectorB;
        return imageVectorB;
    }

    /**
     * The cast to the inferred type parameter T is unchecked, so any Throwable, checked ones
     * included, is rethrown without a throws clause for its real type. The method always throws
     * and never returns normally.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
