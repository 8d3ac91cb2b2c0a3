/*
 * Turns library data into screens and routes, and turns an audio file into a downmixed analysis,
 * for a music app. The audio path runs analyseAudioTrack → decodeAudioTrack → processDecodedBuffer
 * → accumulatePcm → buildAnalysisResult: it decodes the first audio track, folds every decoded
 * buffer into a DownmixAccumulator of mid and side samples at 22050 frames per second, and tracks
 * timestamps in a TimestampTracker. drawLibraryScreen composes the library page from a
 * LibraryViewModel: a header row, drawLibraryChips, a sort row, a search bar and a pull-to-refresh
 * list. drawLibraryList and drawLibraryColumn keep a deduplicated order list that drag gestures
 * change through moveDraggedEntry and moveDraggedItem, and that saveVisibleOrder and
 * saveVisibleOffsets persist. Other helpers build percent-encoded route strings, write a small
 * sorted-key JSON subset, check kotlinx.serialization class discriminators and convert rectangles
 * and key states.
 */
package unnamed;

import androidx.compose.material3.pulltorefresh.PullToRefreshKt;
import androidx.compose.ui.graphics.Shadow;
import kotlinx.coroutines.flow.Flow;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.PolymorphicKind;
import kotlinx.serialization.descriptors.PrimitiveKind;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptorKt;
import kotlinx.serialization.descriptors.SerialKind;
import kotlinx.serialization.json.ClassDiscriminatorMode;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonClassDiscriminator;
import androidx.compose.foundation.gestures.Orientation;
import androidx.compose.foundation.lazy.LazyListItemInfo;
import androidx.compose.foundation.lazy.LazyListLayoutInfo;
import androidx.compose.foundation.lazy.grid.LazyGridItemInfo;
import androidx.compose.foundation.lazy.grid.LazyGridLayoutInfo;
import androidx.compose.foundation.text.TextDragObserver;
import androidx.compose.foundation.text.LongPressTextDragObserverKt;
import androidx.compose.foundation.text.selection.TextFieldSelectionManager;
import androidx.compose.foundation.text.selection.TextFieldSelectionManagerKt;
import androidx.compose.ui.layout.OnLayoutRectChangedModifierKt;
import androidx.compose.ui.node.DelegatableNode;
import androidx.compose.ui.text.style.ResolvedTextDirection;
import kotlinx.serialization.SerializationException;
import androidx.compose.runtime.LongState;
import androidx.compose.runtime.MonotonicFrameClock;
import androidx.compose.runtime.MonotonicFrameClockKt;
import androidx.compose.runtime.MutableLongState;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.SnapshotLongStateKt;
import androidx.compose.ui.input.pointer.PointerInputScope;
import androidx.compose.ui.text.PlatformParagraphStyle;
import androidx.compose.ui.text.PlatformTextStyle;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.compose.LocalLifecycleOwnerKt;
import java.util.Collection;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import androidx.compose.animation.AnimatedVisibilityKt;
import androidx.compose.foundation.ImageKt;
import androidx.compose.foundation.ScrollKt;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.WindowInsetsPadding_androidKt;
import androidx.compose.foundation.layout.WindowInsets_androidKt;
import androidx.compose.foundation.layout.WindowInsetsPaddingKt;
import androidx.compose.foundation.layout.WindowInsetsKt;
import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.foundation.lazy.LazyDslKt;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.foundation.lazy.LazyListStateKt;
import androidx.compose.foundation.lazy.grid.GridCells;
import androidx.compose.foundation.lazy.grid.LazyGridDslKt;
import androidx.compose.foundation.lazy.grid.LazyGridState;
import androidx.compose.foundation.lazy.grid.LazyGridStateKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.rounded.AccountCircleKt;
import androidx.compose.material.icons.rounded.SearchKt;
import androidx.compose.material3.ModalBottomSheetKt;
import androidx.compose.material3.SheetState;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.hapticfeedback.HapticFeedback;
import androidx.compose.ui.layout.ContentScale;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.text.font.FontWeight;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner;
import androidx.lifecycle.viewmodel.compose.ViewModelKt;
import kotlin.jvm.internal.Reflection;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.ui.graphics.SolidColor;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.graphics.vector.PathBuilder;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.util.MathHelpersKt;
import androidx.navigation.NavController;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.CoroutineScope;
import kotlin.text.StringsKt;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.net.Uri;
import android.os.Build;
import android.view.KeyEvent;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import app.galnezo.extensions.TrackInfo;
import app.revera.R;

import com.music.spotui.data.entity.AccountModel;
import com.music.spotui.data.entity.LibraryEntry;
import com.music.spotui.data.entity.SongsModel;

import java.io.IOException;
import java.io.Serializable;
import java.lang.annotation.Annotation;
import java.math.BigDecimal;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Holds only static members and is declared abstract, so it is never instantiated directly; every
 * method is called through the class name.
 */
public abstract class SpotifyUiUtils {

    public static ImageVector cachedIcon;

    /**
     * Cache for getSwapVertIcon. It stays null until the first call builds the vector, and after
     * that every call returns this same instance.
     */
    public static ImageVector swapVertIcon;

    public static ImageVector cachedIconAlt;

    /**
     * Builds the rounded swap-vertical icon lazily: the first call assembles two filled subpaths
     * and stores the result in swapVertIcon, and later calls return the stored object without
     * rebuilding. drawLibraryScreen draws it at 18 dp with a white tint in the sort row.
     */
    public static final ImageVector getSwapVertIcon() {
        ImageVector cached = SpotifyUiUtils.swapVertIcon;
        if (cached != null) {
            return cached;
        }
        // The default width and height and the viewport are all 24 units, so the path coordinates
        // below map one-to-one onto dp when the icon is drawn at its default size.
        ImageVectorBuilder builder = new ImageVectorBuilder("Rounded.SwapVert", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
        // One solid fill is shared by both arrows. drawLibraryScreen draws the icon with a white
        // tint, which replaces this fill color on screen.
        SolidColor fill = ComposeJava.solidColor(ColorKt.Color(4278190080L));
        PathBuilder path = new PathBuilder();
        // First subpath: a downward arrow on the right. Tracing the moves gives a shaft between x
        // 14 and 16 running from y 11 to 17.01, then a head whose tip ends near (15, 20.6).
        path.moveTo(16.0F, 17.01F);
        path.verticalLineTo(11.0F);
        path.curveToRelative(0.0F, -0.55F, -0.45F, -1.0F, -1.0F, -1.0F);
        path.reflectiveCurveToRelative(-1.0F, 0.45F, -1.0F, 1.0F);
        path.verticalLineToRelative(6.01F);
        path.horizontalLineToRelative(-1.79F);
        path.curveToRelative(-0.45F, 0.0F, -0.67F, 0.54F, -0.35F, 0.85F);
        path.lineToRelative(2.79F, 2.78F);
        path.curveToRelative(0.2F, 0.19F, 0.51F, 0.19F, 0.71F, 0.0F);
        path.lineToRelative(2.79F, -2.78F);
        path.curveToRelative(0.32F, -0.31F, 0.09F, -0.85F, -0.35F, -0.85F);
        path.horizontalLineTo(16.0F);
        path.close();
        // Second subpath: the mirrored upward arrow on the left. Its shaft lies between x 8 and 10
        // from y 13 up to 6.99, and the head closes at the top near (9, 3.35).
        path.moveTo(8.65F, 3.35F);
        path.lineTo(5.86F, 6.14F);
        path.curveToRelative(-0.32F, 0.31F, -0.1F, 0.85F, 0.35F, 0.85F);
        path.horizontalLineTo(8.0F);
        path.verticalLineTo(13.0F);
        path.curveToRelative(0.0F, 0.55F, 0.45F, 1.0F, 1.0F, 1.0F);
        path.reflectiveCurveToRelative(1.0F, -0.45F, 1.0F, -1.0F);
        path.verticalLineTo(6.99F);
        path.horizontalLineToRelative(1.79F);
        path.curveToRelative(0.45F, 0.0F, 0.67F, -0.54F, 0.35F, -0.85F);
        path.lineTo(9.35F, 3.35F);
        path.curveToRelative(-0.19F, -0.19F, -0.51F, -0.19F, -0.7F, 0.0F);
        path.close();
        // Both subpaths are added as one path with a fill, a null stroke and alpha 1, so they
        // render as a single filled shape.
        ImageVectorBuilder.addPath(builder, path.nodes, 0, fill, null, 1.0F, 0, 2, 1.0F);
        // Builds the ImageVector and caches it in the same expression, so the value returned is
        // the one stored.
        return SpotifyUiUtils.swapVertIcon = builder.build();
    }

    /**
     * Finds the first audio track behind the Uri, rejects songs that are too long for the heap
     * budget, decodes the track with decodeAudioTrack, and then adds I/O statistics and a
     * timing-accuracy flag to the result. durationUs is only the caller's fallback: a positive
     * container duration replaces it. IOException covers a missing track or codec and a song that
     * is too long, and cancellation surfaces as InterruptedException from the decoder. The
     * extractor and the data source are both released in the finally block, even when decoding
     * throws.
     */
    public static AudioAnalysis analyseAudioTrack(Uri uri, CancelSignal cancel, long durationUs)
            throws IOException, InterruptedException {
        Unit unit = Unit.INSTANCE;
        // The source wraps the Uri and also receives the cancel signal; its counters
        // (readTimeNanos, bytesRead, seekCount) are copied into the analysis after decoding.
        BufferedUriMediaDataSource source = new BufferedUriMediaDataSource(uri, cancel);
        MediaExtractor extractor = new MediaExtractor();
        try {
            extractor.setDataSource(source);
            // Scans the track indices in order and stops at the first format whose mime starts
            // with "audio/". A track with no mime is skipped. If the iterator runs out, track is
            // set to null, which becomes the "no audio track" error below.
            Iterator iterator = UiUtils.until(0, extractor.getTrackCount()).iterator();
            Object track;
            String mime;
            do {
                if (!iterator.hasNext()) {
                    track = null;
                    break;
                }
                track = iterator.next();
                mime = extractor.getTrackFormat(((Number) track).intValue()).getString("mime");
            } while (mime == null || !StringPrefixes.startsWith(mime, "audio/", false));
            Integer trackIndex = (Integer) track;
            if (trackIndex == null) {
                throw new IOException("no audio track");
            }
            int index = trackIndex;
            // MediaExtractor hands out samples only for selected tracks, so this selection must
            // happen before any readSampleData call made during decoding.
            extractor.selectTrack(index);
            MediaFormat trackFormat = extractor.getTrackFormat(index);
            trackFormat.getClass();
            String codecMime = trackFormat.getString("mime");
            if (codecMime == null) {
                throw new IOException("no audio codec");
            }
            // -1 marks a container without a duration. A positive value wins over the caller's
            // estimate; for example, 215,000,000 µs from the container replaces a caller value of
            // 214,000,000 µs.
            long trackDurationUs = trackFormat.containsKey("durationUs") ? trackFormat.getLong("durationUs") : -1L;
            if (trackDurationUs > 0L) {
                durationUs = trackDurationUs;
            }
            // The longest analysable song depends on the available heap.
            int maxSeconds = UiUtils.coerceIn((int) (Runtime.getRuntime().maxMemory() / 3L / 88200L), 60, 1080);
            // The heap budget is maxMemory / 3, and 88200 bytes is one second of a float array at
            // 22050 frames per second (22050 × 4 bytes). On a 256 MiB heap that is 268,435,456 / 3
            // = 89,478,485, and 89,478,485 / 88,200 = 1014 s, which is inside the 60..1080 clamp.
            // The check compares in microseconds, so any duration above 1,014,000,000 µs is
            // rejected before decoding starts.
            if (durationUs > maxSeconds * 1000000L) {
                throw new IOException("song too long to analyse");
            }
            // The second limit divides by 176400, which is twice 88200, so it budgets both the mid
            // and the side float arrays. On the same 256 MiB heap it gives 507 s. It is passed on
            // as maxSideSeconds, and accumulatePcm drops the side array once growth would pass the
            // accumulator's sideLimit.
            AudioAnalysis analysis = decodeAudioTrack(extractor, trackFormat, codecMime, durationUs, maxSeconds,
                    UiUtils.coerceIn((int) (Runtime.getRuntime().maxMemory() / 3L / 176400L), 60, 1080), cancel);
            // Converts the source's nanosecond read time to milliseconds with integer division;
            // for example, 2,500,000,000 ns becomes 2500 ms.
            analysis.ioMillis = source.readTimeNanos / 1000000L;
            analysis.bytesRead = source.bytesRead;
            analysis.seekCount = source.seekCount;
            // A non-zero encoder-delay or encoder-padding key means the decoded audio has extra
            // samples at the start or the end, so its length cannot match the container duration
            // exactly. Finding either key marks the timing as inexact below.
            List keys = CollectionUtils.listOf(new String[]{"encoder-delay", "encoder-padding"});
            boolean hasEncoderGap = false;
            if (keys == null || !keys.isEmpty()) {
                Iterator keyIterator = keys.iterator();
                while (keyIterator.hasNext()) {
                    String key = (String) keyIterator.next();
                    if (trackFormat.containsKey(key) && trackFormat.getInteger(key) != 0) {
                        hasEncoderGap = true;
                        break;
                    }
                }
            }
            // The flag stays true only when all of these hold: the decoder already reported
            // consistent timestamps, there is no encoder gap, the container gave a duration, and
            // that duration differs from frameCount / 22050 by at most 50 ms. Example: a
            // 10,000,000 µs container and 220,400 frames compare 10.0 s with 9.9955 s, a gap of
            // 0.0045 s, so the flag holds.
            analysis.timingExact = analysis.timingExact && !hasEncoderGap && trackDurationUs > 0L
                    && Math.abs(trackDurationUs / 1E06 - analysis.frameCount / 22050.0) <= 0.05;
            return analysis;
        } finally {
            // A failure in release is caught and not rethrown, so source.close() still runs. The
            // source is closed last because the extractor reads through it until it is released.
            try {
                extractor.release();
            } catch (Throwable e) {
                MiscUtils.createFailure(e);
            }
            source.close();
        }
    }

    /**
     * Suspends until the next frame of the MonotonicFrameClock in the coroutine's context, then
     * calls the callback with the frame time in milliseconds and returns what the callback
     * returns.
     */
    public static final Object awaitFrame(Function1 callback, SuspendLambda continuation) {
        return MonotonicFrameClockKt.withFrameMillis(callback, continuation);
    }

    /**
     * Runs the down-and-drag gesture detector with the given observer. COROUTINE_SUSPENDED is
     * passed back unchanged so that the caller's continuation suspends correctly; any other
     * completion value is replaced by Unit.
     */
    public static final Object collectInScope(PointerInputScope scope, TextDragObserver observer, Continuation continuation) {
        Object result = LongPressTextDragObserverKt.detectDownAndDragGesturesWithObserver(scope, observer, continuation);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    /**
     * Both arguments are null-checked and percent-encoded separately, so a slash or question mark
     * inside them cannot break the route. Example: ("e1", "My Show") gives
     * "episode/e1?name=My%20Show".
     */
    public static final String episodeUri(String id, String show) {
        id.getClass();
        show.getClass();
        return Strings.concat4("episode/", Uri.encode(id), "?name=", Uri.encode(show));
    }

    /**
     * Builds the folder route in the same way; navigateToLibraryEntry passes the entry's folder
     * URI and name, so ("f/1", "Mix") becomes "folder/f%2F1?name=Mix".
     */
    public static final String folderUri(String folderUri, String folderName) {
        folderUri.getClass();
        folderName.getClass();
        return Strings.concat4("folder/", Uri.encode(folderUri), "?name=", Uri.encode(folderName));
    }

    /**
     * Collects the navigator's current back-stack entry flow into Compose State. The initial value
     * is null, so callers see null until the flow emits its first entry.
     */
    public static final State entityStateFlow(NavController navigator, Composer composer) {
        Flow entryFlow = navigator.getCurrentBackStackEntryFlow();
        return SnapshotStateKt.collectAsState(entryFlow, null, null, composer, 48, 2);
    }

    /**
     * Looks up the attribute as a resource id first and resolves it through ContextCompat, so a
     * color-state-list resource is read with the context's theme. If the attribute is missing, its
     * id is 0, or the lookup gives null, it falls back to the TypedArray's own getColorStateList.
     */
    public static ColorStateList resolveColorStateList(Context context, TypedArray ta, int i) {
        if (ta.hasValue(i)) {
            int resourceId = ta.getResourceId(i, 0);
            if (resourceId != 0) {
                ColorStateList colorStateList = ContextCompat.getColorStateList(context, resourceId);
                if (colorStateList != null) {
                    return colorStateList;
                }
            }
        }
        return ta.getColorStateList(i);
    }

    /**
     * Returns false only when the text style carries a paragraph style whose emoji support match
     * value is 1. A style with no platform style or no paragraph style, and any other match value,
     * gives true.
     */
    public static final boolean isNotRestricted(TextStyle textStyle) {
        PlatformTextStyle platformStyle = textStyle.platformStyle;
        PlatformParagraphStyle paragraphStyle;
        Integer match;
        if (platformStyle != null && (paragraphStyle = platformStyle.paragraphStyle) != null) {
            int emojiSupportMatch = ClassicJava.emojiSupportMatch(paragraphStyle);
            match = emojiSupportMatch;
        } else {
            match = null;
        }
        return !(match != null && match == 1);
    }

    /**
     * Reads the frame clock from the context's MonotonicFrameClock key. If it is absent,
     * throwIllegalState is called with the message, and the trailing null return only satisfies
     * the method signature.
     */
    public static final MonotonicFrameClock getMonotonicFrameClock(CoroutineContext coroutineContext) {
        MonotonicFrameClock monotonicFrameClock = (MonotonicFrameClock) coroutineContext.get(MonotonicFrameClock.Key);
        if (monotonicFrameClock != null) {
            return monotonicFrameClock;
        }
        SharedHelpers.throwIllegalState("A MonotonicFrameClock is not available in this CoroutineContext. Callers should supply an appropriate MonotonicFrameClock using withContext.");
        return null;
    }

    /**
     * Packs the modifier keys into a bit mask: Alt 1, Ctrl 2, Meta 4, Shift 8. For example, Ctrl
     * and Shift held together give 2 | 8 = 10, and no modifiers give 0.
     */
    public static final int getMetaState(KeyEvent keyEvent) {
        return (keyEvent.isAltPressed() ? 1 : 0) | (keyEvent.isCtrlPressed() ? 2 : 0) | (keyEvent.isMetaPressed() ? 4 : 0)
                | (keyEvent.isShiftPressed() ? 8 : 0);
    }

    /**
     * Passes straight through to isSelectionHandleInVisibleBound for the given manager, with the
     * boolean selecting which handle is tested.
     */
    public static final boolean hasPlaybackMatch(TextFieldSelectionManager selectionState, boolean negated) {
        return TextFieldSelectionManagerKt.isSelectionHandleInVisibleBound(selectionState, negated);
    }

    /**
     * Interpolates two shadows field by field: the color through ComposeJava.lerp, the offset one
     * axis at a time, and the blur radius linearly. The offsets are packed longs that hold x as
     * float bits in the high 32 bits and y in the low 32 bits, so each half is unpacked,
     * interpolated and packed again. Example: fraction 0.25 from offset (0, 0) to (8, 4) gives (2,
     * 1).
     */
    public static final Shadow lerpPosition(Shadow start, Shadow stop, float fraction) {
        long color = ComposeJava.lerp(ClassicJava.shadowColor(start), ClassicJava.shadowColor(stop), fraction);
        long startOffset = ClassicJava.shadowOffset(start);
        long stopOffset = ClassicJava.shadowOffset(stop);
        float x = ComposeUtils.lerp(Float.intBitsToFloat((int) (startOffset >> 32)), Float.intBitsToFloat((int) (stopOffset >> 32)), fraction);
        float y = ComposeUtils.lerp(Float.intBitsToFloat((int) (startOffset & 0xffffffffL)),
                Float.intBitsToFloat((int) (stopOffset & 0xffffffffL)), fraction);
        // Repacks the interpolated x into the high word and y into the low word. The mask on y
        // stops sign extension of a negative float's bits from overwriting x.
        long offset = (long) Float.floatToRawIntBits(x) << 32 | Float.floatToRawIntBits(y) & 0xffffffffL;
        float blurRadius = MathHelpersKt.lerp(start.getBlurRadius(), stop.getBlurRadius(), fraction);
        return UiJava.shadow(color, offset, blurRadius);
    }

    /**
     * Joins id and name with "|" before a single encoding, so the separator itself is escaped.
     * Example: ("a1", "Doe") gives "liked_by_artist/a1%7CDoe". Only artistId is null-checked here.
     */
    public static final String likedByArtistUri(String artistId, String artistName) {
        artistId.getClass();
        return Strings.concat2("liked_by_artist/", Uri.encode(new StringBuilder(artistId).append("|").append(artistName).toString()));
    }

    /**
     * The whole tracks URI is encoded as one path segment, so its own colons and slashes become
     * %3A and %2F.
     */
    public static final String localPlaylistUri(String tracksUri) {
        return Strings.concat2("localplaylist/", Uri.encode(tracksUri));
    }

    /**
     * Returns the element at index length / 2 of a sorted copy, so the caller's array is never
     * reordered. For an even length this is the upper of the two middle values: [3, 1, 2, 4] sorts
     * to [1, 2, 3, 4] and gives index 2, which is 3. An empty array gives 0.
     */
    public static float medianOf(float[] arr) {
        if (arr.length == 0) {
            return 0.0F;
        }
        float[] fArrCopy;
        if (arr.length == 0) {
            fArrCopy = arr;
        } else {
            fArrCopy = Arrays.copyOf(arr, arr.length);
            if (fArrCopy.length > 1) {
                Arrays.sort(fArrCopy);
            }
        }
        return fArrCopy[arr.length / 2];
    }

    /**
     * Extracts one half of the item's packed offset: the low 32 bits (y) for a vertical
     * orientation and the high 32 bits (x) otherwise. The result is that offset component in
     * pixels along the given axis.
     */
    public static final int getSizeAlong(GridItemInfo item, Orientation orientation) {
        return (int) (orientation == Orientation.Vertical ? ClassicJava.itemOffset(item) & 0xffffffffL : ClassicJava.itemOffset(item) >> 32);
    }

    /**
     * Accepts either a bare id or one that starts with "ytmusic:<type>:" and returns the id
     * without that prefix. A value that contains a colon but lacks this exact prefix is rejected
     * through throwIllegalArgument. Example with type "playlist": "ytmusic:playlist:PL1" and "PL1"
     * both give "PL1", while "spotify:PL1" is an error.
     */
    public static String stripYtmusicPrefix(String str, String type) {
        str.getClass();
        String prefix = "ytmusic:" + type + ":";
        if (StringsKt.contains(str, ':', false) && !StringsKt.startsWith(str, prefix, false)) {
            SharedHelpers.throwIllegalArgument(Strings.concat4("not a YouTube Music ", type, ": ", str));
            return null;
        }
        return StringUtils.removePrefix(str, prefix);
    }

    /**
     * Records a library open only for real remote collections. Pending entries, folders, local
     * playlists, shows and the built-in ids (local files, downloads, both episode lists, live
     * radio) are not tracked at all. Liked songs are logged as "liked" with an empty id, playlists
     * as "playlist" with their id, and everything else as "album".
     */
    public static final void logLibraryEntryClick(LibraryEntry libraryEntry) {
        String spotifyId = libraryEntry.getSpotifyId();
        spotifyId.getClass();
        if (!StringPrefixes.startsWith(spotifyId, "pending:", false) && !libraryEntry.isFolder()
                && !StringPrefixes.startsWith(libraryEntry.getSpotifyId(), "local-playlist:", false)
                && !StringPrefixes.startsWith(libraryEntry.getSpotifyId(), "show:", false)
                && !CoreUtils.areEqual(libraryEntry.getSpotifyId(), "local-files")
                && !CoreUtils.areEqual(libraryEntry.getSpotifyId(), "downloads")
                && !CoreUtils.areEqual(libraryEntry.getSpotifyId(), "your-episodes")
                && !CoreUtils.areEqual(libraryEntry.getSpotifyId(), "new-episodes")
                && !CoreUtils.areEqual(libraryEntry.getSpotifyId(), "live radio")) {
            // Liked songs are a playlist-like collection, so this check has to come before the
            // isPlaylist test in order to be logged under the separate "liked" type.
            if (CoreUtils.areEqual(libraryEntry.getSpotifyId(), "liked-songs")) {
                ModifierHelpers.trackLibraryOpen("liked", "");
                return;
            }
            if (libraryEntry.isPlaylist()) {
                ModifierHelpers.trackLibraryOpen("playlist", libraryEntry.getSpotifyId());
                return;
            }
            ModifierHelpers.trackLibraryOpen("album", libraryEntry.getSpotifyId());
        }
    }

    /**
     * Maps an entry to its route in a fixed order of checks. A pending entry is ignored, folders
     * are tested before any id prefix, and "local-playlist:" and "show:" have their prefix removed
     * before the route is built. Each built-in id goes to its own named route. Playlists go to
     * playlistUri and everything else is treated as an album. Example: "local-playlist:abc"
     * navigates to "localplaylist/abc".
     */
    public static final void navigateToLibraryEntry(Navigator navigator, LibraryEntry libraryEntry) {
        String spotifyId = libraryEntry.getSpotifyId();
        spotifyId.getClass();
        if (StringPrefixes.startsWith(spotifyId, "pending:", false)) {
            return;
        }
        // The folder check comes first, so a folder is routed by its folder URI and name whatever
        // its spotify id holds.
        if (libraryEntry.isFolder()) {
            Navigator.navigate(navigator, folderUri(libraryEntry.getFolderUri(), libraryEntry.getName()));
            return;
        }
        if (StringPrefixes.startsWith(libraryEntry.getSpotifyId(), "local-playlist:", false)) {
            Navigator.navigate(navigator, localPlaylistUri(StringUtils.removePrefix(libraryEntry.getSpotifyId(), "local-playlist:")));
            return;
        }
        if (StringPrefixes.startsWith(libraryEntry.getSpotifyId(), "show:", false)) {
            Navigator.navigate(navigator, showUri(StringUtils.removePrefix(libraryEntry.getSpotifyId(), "show:"), libraryEntry.getName()));
            return;
        }
        if (CoreUtils.areEqual(libraryEntry.getSpotifyId(), "downloads")) {
            Navigator.navigate(navigator, "downloads");
            return;
        }
        if (CoreUtils.areEqual(libraryEntry.getSpotifyId(), "local-files")) {
            Navigator.navigate(navigator, "localfiles");
            return;
        }
        if (CoreUtils.areEqual(libraryEntry.getSpotifyId(), "live radio")) {
            Navigator.navigate(navigator, "liveradio");
            return;
        }
        if (CoreUtils.areEqual(libraryEntry.getSpotifyId(), "liked-songs")) {
            Navigator.navigate(navigator, "liked");
            return;
        }
        if (CoreUtils.areEqual(libraryEntry.getSpotifyId(), "your-episodes")) {
            Navigator.navigate(navigator, "episodes");
            return;
        }
        if (CoreUtils.areEqual(libraryEntry.getSpotifyId(), "new-episodes")) {
            Navigator.navigate(navigator, "newepisodes");
            return;
        }
        if (libraryEntry.isPlaylist()) {
            Navigator.navigate(navigator, playlistUri(libraryEntry.getSpotifyId(), libraryEntry.getName()));
            return;
        }
        Navigator.navigate(navigator, albumUri(libraryEntry.getName(), libraryEntry.getArtists(), libraryEntry.getSpotifyId()));
    }

    /**
     * Returns state that starts as initialValue and is written by a producer coroutine. The
     * MutableState is created only on the first composition. The launched block is rebuilt when
     * the producer instance changes, and the effect is keyed by Unit.
     */
    public static final MutableState produceState(Composer composer, Function2 producer, Object initialValue) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        // Remembered slots are read back by position: the first rememberedValue call returns the
        // state slot and the next one returns the block slot. Reordering or skipping these calls
        // would hand the wrong object to the casts below.
        Object remembered = composerImpl.rememberedValue();
        EmptyComposerKey empty = ComposerEmptyKey.EMPTY;
        if (remembered == empty) {
            remembered = ComposeUtils.mutableStateOf(initialValue);
            composerImpl.updateRememberedValue(remembered);
        }
        MutableState state = (MutableState) remembered;
        boolean producerChanged = composerImpl.changedInstance(producer);
        Object block = composerImpl.rememberedValue();
        // EMPTY marks a slot that was never written (the first composition). Rebuilding the block
        // on a new producer instance makes the effect capture the current lambda and not a stale
        // one.
        if (producerChanged || block == empty) {
            block = ComposeJava.produceStateBlock(producer, state);
            composerImpl.updateRememberedValue(block);
        }
        EffectUtils.launchedEffect(composerImpl, (Function2) block, Unit.INSTANCE);
        return state;
    }

    /**
     * Same remember sequence as produceState, but the effect is keyed by key, so the producer
     * coroutine is restarted whenever key changes while the state object itself is kept.
     */
    public static final MutableState produceStateKeyed(Serializable initialValue, Object key, Function2 producer,
            Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        Object remembered = composerImpl.rememberedValue();
        EmptyComposerKey empty = ComposerEmptyKey.EMPTY;
        if (remembered == empty) {
            remembered = ComposeUtils.mutableStateOf(initialValue);
            composerImpl.updateRememberedValue(remembered);
        }
        MutableState state = (MutableState) remembered;
        boolean producerChanged = composerImpl.changedInstance(producer);
        Object block = composerImpl.rememberedValue();
        if (producerChanged || block == empty) {
            block = ComposeJava.produceStateBlock(producer, state);
            composerImpl.updateRememberedValue(block);
        }
        EffectUtils.launchedEffect(composerImpl, (Function2) block, key);
        return state;
    }

    /**
     * Two-key variant: the producer restarts when either firstKey or secondKey changes. The state
     * is still created only once, from initialValue.
     */
    public static final MutableState produceStateTwoKeys(Object initialValue, Object firstKey, Object secondKey,
            Function2 producer, Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        Object remembered = composerImpl.rememberedValue();
        EmptyComposerKey empty = ComposerEmptyKey.EMPTY;
        if (remembered == empty) {
            remembered = ComposeUtils.mutableStateOf(initialValue);
            composerImpl.updateRememberedValue(remembered);
        }
        MutableState state = (MutableState) remembered;
        boolean producerChanged = composerImpl.changedInstance(producer);
        Object block = composerImpl.rememberedValue();
        if (producerChanged || block == empty) {
            block = ComposeJava.produceStateBlock(producer, state);
            composerImpl.updateRememberedValue(block);
        }
        EffectUtils.launchedEffectTwoKeys(firstKey, secondKey, (Function2) block, composerImpl);
        return state;
    }

    /**
     * Three-key variant of the same pattern; any of the three keys changing relaunches the
     * producer over the same remembered state.
     */
    public static final MutableState produceStateThreeKeys(Object initialValue, String firstKey, Object secondKey,
            Object thirdKey, Function2 producer, Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        Object remembered = composerImpl.rememberedValue();
        EmptyComposerKey empty = ComposerEmptyKey.EMPTY;
        if (remembered == empty) {
            remembered = ComposeUtils.mutableStateOf(initialValue);
            composerImpl.updateRememberedValue(remembered);
        }
        MutableState state = (MutableState) remembered;
        boolean producerChanged = composerImpl.changedInstance(producer);
        Object block = composerImpl.rememberedValue();
        if (producerChanged || block == empty) {
            block = ComposeJava.produceStateBlock(producer, state);
            composerImpl.updateRememberedValue(block);
        }
        EffectUtils.launchedEffectThreeKeys(firstKey, secondKey, thirdKey, (Function2) block, composerImpl);
        return state;
    }

    /**
     * Registers callback for layout-rectangle changes of node and returns the handle that the
     * caller uses to unregister. Both timing arguments are passed as 0.
     */
    public static final DelegatableNode.RegistrationHandle registerRectListener(Modifier.Node node, Function1 callback) {
        return OnLayoutRectChangedModifierKt.registerOnLayoutRectChanged(node, 0L, 0L, callback);
    }

    /**
     * Shows the account bottom sheet. function0 is its dismiss callback, and AccountContent
     * receives the same callback together with navigator and accountModel. The integer i carries
     * per-parameter change bits from the caller, and the restart lambda re-invokes this method
     * with the same arguments when the scope is invalidated.
     */
    public static final void drawAccountCard(AccountModel accountModel, Navigator navigator, Function0 function0, Composer composer, int i) {
        ComposerImpl composerImplF = (ComposerImpl) composer;
        composerImplF.startRestartGroup(-1737064612);
        int i2;
        // Each parameter owns a three-bit slot in the mask: here 4 marks the account as changed
        // and 2 as unchanged. When the caller passed no information (slot bits zero), the change
        // is computed here, by equality or, when bit 8 is set, by instance identity.
        if ((i & 6) == 0) {
            i2 = (((i & 8) == 0 ? composerImplF.changed(accountModel) : composerImplF.changedInstance(accountModel)) ? 4 : 2) | i;
        } else {
            i2 = i;
        }
        if ((i & 0x30) == 0) {
            i2 |= composerImplF.changedInstance(navigator) ? 32 : 16;
        }
        if ((i & 0x180) == 0) {
            i2 |= composerImplF.changedInstance(function0) ? 256 : 128;
        }
        // 0x93 keeps bit 0 and the "unchanged" bit of each of the three slots. The body is skipped
        // only when all three report unchanged (2 + 16 + 128 = 146) and bit 0 is clear.
        if (composerImplF.shouldExecute(i2 & 1, (i2 & 0x93) != 146)) {
            // The first argument set to true makes the sheet open fully, with no partially
            // expanded stop.
            SheetState sheetState = ModalBottomSheetKt.rememberModalBottomSheetState(true, null, composerImplF, 6, 2);
            Context context = (Context) composerImplF.consume(AndroidCompositionLocals_androidKt.b);
            int paletteVersion = AppColors.paletteVersion;
            ClassicJava.modalSheet(function0, sheetState, ColorKt.Color(4279900698L), ComposableLambdaKt.rememberComposableLambda(-1978351426, true, new AccountContent(function0, navigator, accountModel, (byte) 1), composerImplF, 54), composerImplF, 0);
        } else {
            composerImplF.skipToGroupEnd();
        }
        // endRestartGroup returns null when nothing in the body read observable state, and then no
        // restart lambda needs to be registered.
        ScopeUpdate scopeUpdateEndRestartGroup = composerImplF.endRestartGroup();
        if (scopeUpdateEndRestartGroup != null) {
            scopeUpdateEndRestartGroup.updateScope(new AccountCardLambda(accountModel, navigator, function0, i, (byte) 1));
        }
    }

    /**
     * Shows the share sheet with a background color taken from the cover. The color is first taken
     * from a preset table keyed by coverUri, with a fixed fallback, and ChipColorEffect may then
     * update it. Text color switches between a dark tone and white by luminance so that the label
     * stays readable on the current background.
     */
    public static final void drawColoredChip(ShareTarget shareTarget, Function0 function0, Composer composer, int i) {
        String colorKey = shareTarget.coverUri;
        function0.getClass();
        ComposerImpl composerImplF = (ComposerImpl) composer;
        composerImplF.startRestartGroup(1264926866);
        // Only shareTarget gets a change slot here; function0's slot bits are whatever the caller
        // passed in i.
        int i2 = (composerImplF.changed(shareTarget) ? 4 : 2) | i;
        boolean notChanged = false;
        if (composerImplF.shouldExecute(i2 & 1, (i2 & 0x13) != 18)) {
            Context context = (Context) composerImplF.consume(AndroidCompositionLocals_androidKt.b);
            Object objRememberedValue = composerImplF.rememberedValue();
            EmptyComposerKey emptyComposerKey = ComposerEmptyKey.EMPTY;
            // The coroutine scope is remembered once so that coroutines launched from the label
            // lambda survive recompositions and are cancelled only when this call leaves the
            // composition.
            if (objRememberedValue == emptyComposerKey) {
                objRememberedValue = EffectUtils.rememberCoroutineScope(EmptyCoroutineContext.INSTANCE, composerImplF);
                composerImplF.updateRememberedValue(objRememberedValue);
            }
            CoroutineScope coroutineScope = (CoroutineScope) objRememberedValue;
            SheetState sheetState = ModalBottomSheetKt.rememberModalBottomSheetState(true, null, composerImplF, 6, 2);
            // The color state is rebuilt whenever the cover URI changes, so a new target starts
            // from its own preset or from the fallback, never from the previous target's computed
            // color.
            boolean keyChanged = composerImplF.changed(colorKey);
            Object objRememberedValue2 = composerImplF.rememberedValue();
            if (keyChanged || objRememberedValue2 == emptyComposerKey) {
                Color preset = LibraryDialogs.chipColorFor(colorKey);
                long color = preset != null ? ComposeJava.colorValue(preset) : ColorKt.Color(4283650899L);
                objRememberedValue2 = SnapshotStateKt.mutableStateOf(ComposeJava.color(color), SnapshotStateKt.structuralEqualityPolicy());
                composerImplF.updateRememberedValue(objRememberedValue2);
            }
            MutableState mutableState = (MutableState) objRememberedValue2;
            // Reuses the slot bits computed above: a value of 4 in the first slot means
            // shareTarget changed, which forces ChipColorEffect to be rebuilt with the new target.
            boolean targetChanged = (i2 & 0xe) == 4 ? true : notChanged;
            boolean effectChanged = composerImplF.changedInstance(context) | targetChanged | composerImplF.changed(mutableState);
            Object objRememberedValue3 = composerImplF.rememberedValue();
            if (effectChanged || objRememberedValue3 == emptyComposerKey) {
                objRememberedValue3 = new ChipColorEffect(shareTarget, context, mutableState, null);
                composerImplF.updateRememberedValue(objRememberedValue3);
            }
            // The effect is keyed by the cover URI, so its coroutine restarts only when the cover
            // changes, not when other arguments change.
            EffectUtils.launchedEffect(composerImplF, (Function2) objRememberedValue3, colorKey);
            String textTone;
            // Luminance above 0.45 counts as a light background and selects the "black" tone. For
            // example, 0.6 gives black text and 0.3 gives white. The tone string is also passed to
            // ChipLabelLambda along with the resolved color.
            if (ClassicJava.luminance(ComposeJava.colorValue(mutableState.getValue())) > 0.45F) {
                textTone = "black";
            } else {
                textTone = "white";
            }
            long textColor = textTone.equals("black") ? ColorKt.Color(4278190080L) : AppColors.white;
            int paletteVersion = AppColors.paletteVersion;
            ClassicJava.modalSheet(function0, sheetState, ColorKt.Color(4279374354L), ComposableLambdaKt.rememberComposableLambda(1537258356, true, new ChipLabelLambda(shareTarget, context, mutableState, textColor, textTone, function0, coroutineScope), composerImplF, 54), composerImplF, 0);
        } else {
            composerImplF.skipToGroupEnd();
        }
        ScopeUpdate scopeUpdateEndRestartGroup = composerImplF.endRestartGroup();
        if (scopeUpdateEndRestartGroup != null) {
            scopeUpdateEndRestartGroup.updateScope(new ColoredChipLambda(shareTarget, function0, i, (byte) 5));
        }
    }

    /**
     * Draws the cover as a circle-clipped, center-cropped async image of sizeDp on each side. Only
     * coverUrl is change-tracked; sizeDp is excluded from the skip check (mask 0x13 covers slot 0
     * only).
     */
    public static final void drawCoverImage(String coverUrl, float sizeDp, Composer composer, int i) {
        ComposerImpl composerImplF = (ComposerImpl) composer;
        composerImplF.startRestartGroup(1575931056);
        int i2 = (composerImplF.changed(coverUrl) ? 4 : 2) | i;
        if (composerImplF.shouldExecute(i2 & 1, (i2 & 0x13) != 18)) {
            AsyncImageComposable.asyncImage(coverUrl, "", ClipKt.clip(ComposeJava.size(Modifier.Companion, sizeDp), RoundedCornerShapeKt.getCircleShape()), null,
                    ContentScale.Companion.getCrop(), 0.0F, null, null, null, null, composerImplF, i2 & 0xe | 0x6030, 1000);
        } else {
            composerImplF.skipToGroupEnd();
        }
        ScopeUpdate scopeUpdateEndRestartGroup = composerImplF.endRestartGroup();
        if (scopeUpdateEndRestartGroup != null) {
            scopeUpdateEndRestartGroup.updateScope(new CoverImageLambda(coverUrl, sizeDp, i, (byte) 3));
        }
    }

    /**
     * Shows a bottom sheet with no sheet state and a fixed background color, whose content is
     * EmptyStateLambda. drawLibraryScreen shows it while its sort-menu flag is true and passes a
     * callback that sets the flag back to false.
     */
    public static final void drawEmptyStateButton(Function0 function0, Composer composer, int i) {
        ComposerImpl composerImplF = (ComposerImpl) composer;
        composerImplF.startRestartGroup(1263987709);
        // There is a single parameter and it is never compared here, so the body is skipped only
        // when the caller reports it unchanged (slot value 2) and bit 0 is clear.
        if (composerImplF.shouldExecute(i & 1, (i & 3) != 2)) {
            int paletteVersion = AppColors.paletteVersion;
            ClassicJava.modalSheet(function0, null, ColorKt.Color(4280821800L), ComposableLambdaKt.rememberComposableLambda(-1983246117, true, new EmptyStateLambda(function0, (byte) 1), composerImplF, 54), composerImplF, 0);
        } else {
            composerImplF.skipToGroupEnd();
        }
        ScopeUpdate scopeUpdateEndRestartGroup = composerImplF.endRestartGroup();
        if (scopeUpdateEndRestartGroup != null) {
            scopeUpdateEndRestartGroup.updateScope(new EmptyStateButtonLambda((byte) 28, i, function0));
        }
    }

    /**
     * Picks a bundled drawable for the built-in library entries and otherwise loads the entry's
     * cover URI as a cropped async image. Downloads, local files and local playlists, live radio
     * and folders have fixed artwork; 0 means "no drawable".
     */
    public static final void drawEntryCover(LibraryEntry entry, Modifier modifier, Composer composer, int i) {
        modifier.getClass();
        ComposerImpl composerImplF = (ComposerImpl) composer;
        composerImplF.startRestartGroup(-1687332945);
        int i2;
        if ((i & 6) == 0) {
            i2 = (((i & 8) == 0 ? composerImplF.changed(entry) : composerImplF.changedInstance(entry)) ? 4 : 2) | i;
        } else {
            i2 = i;
        }
        if ((i & 0x30) == 0) {
            i2 |= composerImplF.changed(modifier) ? 32 : 16;
        }
        if (composerImplF.shouldExecute(i2 & 1, (i2 & 0x13) != 18)) {
            int i3;
            // Order matters: "local-files" and any "local-playlist:" id share the local files
            // cover, and the folder test comes only after every special id has been ruled out.
            if (CoreUtils.areEqual(entry.getSpotifyId(), "downloads")) {
                i3 = R.drawable.downloads_cover;
            } else if (!CoreUtils.areEqual(entry.getSpotifyId(), "local-files")
                    && !StringPrefixes.startsWith(entry.getSpotifyId(), "local-playlist:", false)) {
                if (CoreUtils.areEqual(entry.getSpotifyId(), "live radio")) {
                    i3 = R.drawable.live_radio_cover;
                } else if (entry.isFolder()) {
                    i3 = R.drawable.folder_cover;
                } else {
                    i3 = 0;
                }
            } else {
                i3 = R.drawable.local_files_cover;
            }
            if (i3 != 0) {
                // The two branches use different replace-group keys, so switching between a
                // bundled drawable and an async image discards the old subtree instead of trying
                // to reuse it.
                composerImplF.startReplaceGroup(1970697596);
                ImageKt.Image(PainterResources_androidKt.painterResource(i3, composerImplF, 0), null, modifier, null, null, 0.0F, null, composerImplF,
                        0x38 | i2 << 3 & 0x380, 120);
                composerImplF.end(false);
            } else {
                composerImplF.startReplaceGroup(962170785);
                AsyncImageComposable.asyncImage(entry.getCoverUri(), "", modifier, null, ContentScale.Companion.getCrop(), 0.0F, null, null, null, null, composerImplF,
                        i2 << 3 & 0x380 | 0x6030, 1000);
                composerImplF.end(false);
            }
        } else {
            composerImplF.skipToGroupEnd();
        }
        ScopeUpdate scopeUpdateEndRestartGroup = composerImplF.endRestartGroup();
        if (scopeUpdateEndRestartGroup != null) {
            scopeUpdateEndRestartGroup.updateScope(new EntryCoverLambda(entry, modifier, i, (byte) 20));
        }
    }

    /**
     * Decodes the selected track to PCM and feeds every buffer to accumulatePcm through
     * processDecodedBuffer. "audio/raw" tracks skip MediaCodec and are read straight from the
     * extractor. Otherwise a decoder runs the usual queue/dequeue loop until it flags end of
     * stream. cancel is polled once per loop round and causes InterruptedException. The codec is
     * stopped and released on both the success and the failure path.
     */
    public static AudioAnalysis decodeAudioTrack(MediaExtractor mediaExtractor, MediaFormat mediaFormat, String codecMime, long duration,
            int maxSeconds, int maxSideSeconds, CancelSignal cancel) throws IOException, InterruptedException {
        Unit unit = Unit.INSTANCE;
        // The accumulator starts from the track's declared sample rate. A later output-format
        // change can switch it to the decoder's real rate.
        DownmixAccumulator accumulator = new DownmixAccumulator(mediaFormat.getInteger("sample-rate"), maxSeconds, maxSideSeconds, duration);
        TimestampTracker timestamps = new TimestampTracker();
        // MIN_VALUE lets the first buffer's timestamp pass the "later than the previous one" test
        // in accumulatePcm.
        timestamps.lastTimeUs = Long.MIN_VALUE;
        timestamps.consistent = true;
        IntRef sampleRate = new IntRef();
        sampleRate.element = mediaFormat.getInteger("sample-rate");
        IntRef channels = new IntRef();
        channels.element = mediaFormat.getInteger("channel-count");
        IntRef encoding = new IntRef();
        // 2 is AudioFormat's 16-bit PCM encoding, the decoder default when the format does not
        // state one; 4 (float) is the only other value accumulatePcm accepts.
        encoding.element = mediaFormat.containsKey("pcm-encoding") ? mediaFormat.getInteger("pcm-encoding") : 2;
        // Sample arrays start empty and are reused across buffers; accumulatePcm replaces them
        // only when a buffer holds more samples than they can take.
        Ref.ObjectRef shortSamples = new Ref.ObjectRef();
        shortSamples.element = new short[0];
        Ref.ObjectRef floatSamples = new Ref.ObjectRef();
        floatSamples.element = new float[0];
        Ref.LongRef decodeNanos = new Ref.LongRef();
        if (codecMime.equals("audio/raw")) {
            // Raw samples are read through one 1 MiB direct buffer in little-endian order,
            // matching the byte order the short and float views in accumulatePcm expect.
            ByteBuffer buffer = ByteBuffer.allocateDirect(1048576).order(ByteOrder.LITTLE_ENDIAN);
            while (!(Boolean) cancel.invoke()) {
                ((Buffer) buffer).clear();
                // A negative size means the extractor has no more samples, which is normal
                // completion for the raw path.
                int sampleData = mediaExtractor.readSampleData(buffer, 0);
                if (sampleData < 0) {
                    return buildAnalysisResult(accumulator, decodeNanos, timestamps);
                }
                ((Buffer) buffer).position(0);
                ((Buffer) buffer).limit(sampleData);
                // The extractor's sample time serves as this buffer's timestamp for the timing
                // check in accumulatePcm.
                processDecodedBuffer(decodeNanos, encoding, channels, timestamps, sampleRate, floatSamples, shortSamples, accumulator, buffer,
                        mediaExtractor.getSampleTime());
                mediaExtractor.advance();
            }
            // Reached only when cancel returned true before the end of the data.
            throw new InterruptedException("cancelled");
        }
        MediaCodec codec = MediaCodec.createDecoderByType(codecMime);
        codec.getClass();
        // If configure or start throws, the codec is released here; the main try below never sees
        // a codec that failed to start.
        try {
            codec.configure(mediaFormat, null, null, 0);
            codec.start();
        } catch (Throwable e) {
            codec.release();
            throw e;
        }
        try {
            MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
            boolean inputDone = false;
            boolean outputDone = false;
            // Each round first pushes as much input as the decoder will take, then drains the
            // output until it would block. outputDone becomes true only on the end-of-stream flag.
            while (!outputDone) {
                if ((Boolean) cancel.invoke()) {
                    throw new InterruptedException("cancelled");
                }
                while (!inputDone) {
                    // A timeout of 0 makes this non-blocking. A negative index means no input
                    // buffer is free right now, so the loop moves on to draining output.
                    int inputIndex = codec.dequeueInputBuffer(0L);
                    if (inputIndex < 0) {
                        break;
                    }
                    ByteBuffer inputBuffer = codec.getInputBuffer(inputIndex);
                    if (inputBuffer == null) {
                        throw new IOException("no decoder input");
                    }
                    int sampleData = mediaExtractor.readSampleData(inputBuffer, 0);
                    if (sampleData >= 0) {
                        codec.queueInputBuffer(inputIndex, 0, sampleData, mediaExtractor.getSampleTime(), 0);
                        mediaExtractor.advance();
                        continue;
                    }
                    // An empty buffer with flag 4 (end of stream) tells the decoder that input is
                    // finished; inputDone then stops further input attempts.
                    codec.queueInputBuffer(inputIndex, 0, 0, 0L, 4);
                    inputDone = true;
                }
                // The first dequeue waits up to 2000 µs and later ones do not wait, so each round
                // blocks at most once. -2 (output format changed) and -3 (output buffers changed)
                // keep the loop going; any other negative value ends this drain.
                for (int outputIndex = codec.dequeueOutputBuffer(bufferInfo, 2000L); outputIndex >= 0 || outputIndex == -2
                        || outputIndex == -3; outputIndex = codec.dequeueOutputBuffer(bufferInfo, 0L)) {
                    // The decoder's real output format can differ from the container's, so channel
                    // count, encoding and rate are refreshed before any buffer in the new format
                    // is read.
                    if (outputIndex == -2) {
                        MediaFormat outputFormat = codec.getOutputFormat();
                        outputFormat.getClass();
                        channels.element = outputFormat.getInteger("channel-count");
                        encoding.element = outputFormat.containsKey("pcm-encoding") ? outputFormat.getInteger("pcm-encoding") : 2;
                        int outputRate = outputFormat.getInteger("sample-rate");
                        sampleRate.element = outputRate;
                        // The resampling step is changed only for rates from 8000 to 192000 Hz.
                        // Example: 44100 Hz gives step 22050 / 44100 = 0.5, meaning one output
                        // frame for every two input frames. A rate outside that range leaves the
                        // accumulator on its previous rate and step, although sampleRate.element
                        // is still updated.
                        if (8000 <= outputRate && outputRate < 192001) {
                            accumulator.sampleRate = outputRate;
                            accumulator.step = 22050.0 / outputRate;
                        }
                    } else if (outputIndex >= 0) {
                        ByteBuffer outputBuffer = codec.getOutputBuffer(outputIndex);
                        ByteBuffer buffer;
                        if (outputBuffer != null) {
                            buffer = outputBuffer.order(ByteOrder.LITTLE_ENDIAN);
                        } else {
                            buffer = null;
                        }
                        // Empty buffers and those flagged 2 (codec config data) hold no audio, so
                        // they are released without being accumulated.
                        if (buffer != null && (bufferInfo.size > 0 && (bufferInfo.flags & 2) == 0)) {
                            ((Buffer) buffer).position(bufferInfo.offset);
                            ((Buffer) buffer).limit(bufferInfo.offset + bufferInfo.size);
                            processDecodedBuffer(decodeNanos, encoding, channels, timestamps, sampleRate, floatSamples, shortSamples, accumulator,
                                    buffer, bufferInfo.presentationTimeUs);
                        }
                        // The buffer goes back to the codec before the end-of-stream check, so
                        // even the final buffer is returned to it.
                        codec.releaseOutputBuffer(outputIndex, false);
                        if ((bufferInfo.flags & 4) != 0) {
                            outputDone = true;
                            break;
                        }
                    }
                }
            }
        } catch (Throwable e) {
            // On failure, stop errors are swallowed so that release still runs and the original
            // exception is the one rethrown.
            try {
                codec.stop();
            } catch (Throwable stopError) {
                MiscUtils.createFailure(stopError);
            }
            codec.release();
            throw e;
        }
        // Normal completion stops the codec, ignoring any stop error, and releases it before the
        // result is built.
        try {
            codec.stop();
        } catch (Throwable e) {
            MiscUtils.createFailure(e);
        }
        codec.release();
        return buildAnalysisResult(accumulator, decodeNanos, timestamps);
    }

    /**
     * Packages the accumulated mid and side arrays with the frame count. Anything shorter than the
     * five-second minimum goes to AnalysisErrors.fail.
     */
    public static final AudioAnalysis buildAnalysisResult(DownmixAccumulator accumulator, Ref.LongRef decodeNanos, TimestampTracker timestamps) {
        int frames = accumulator.frames;
        // At least five seconds of audio at 22050 Hz.
        if (frames >= 110250) {
            // Arrays are passed as they are; they may be longer than frames because of 1.5×
            // growth, so frames is the count of valid samples. side may be null if growth passed
            // the side limit.
            AudioAnalysis analysis = new AudioAnalysis(accumulator.mid, accumulator.side, frames);
            analysis.decodeMillis = decodeNanos.element / 1000000L;
            // Timing counts as exact only if every buffer's timestamp matched the expected running
            // time and some time was actually accumulated. analyseAudioTrack narrows this further.
            analysis.timingExact = timestamps.consistent && timestamps.expectedUs > 0.0;
            return analysis;
        }
        AnalysisErrors.fail("decoded audio too short");
        return null;
    }

    /**
     * Wraps accumulatePcm with a nanosecond timer. The elapsed time is added in finally, so a
     * buffer that throws still counts toward decodeNanos.
     */
    public static final void processDecodedBuffer(Ref.LongRef decodeNanos, Ref.IntRef encoding, Ref.IntRef channels, TimestampTracker timestamps,
            Ref.IntRef sampleRate, Ref.ObjectRef floatSamples, Ref.ObjectRef shortSamples, DownmixAccumulator accumulator, ByteBuffer buffer, long timeUs) {
        long nanoTime = System.nanoTime();
        try {
            accumulatePcm(encoding, channels, timestamps, sampleRate, floatSamples, shortSamples, accumulator, buffer, timeUs);
        } finally {
            long element = decodeNanos.element;
            decodeNanos.element = System.nanoTime() - nanoTime + element;
        }
    }

    /**
     * Converts one PCM buffer to mono mid and side values and resamples them to 22050 frames per
     * second by averaging. encoding, channels and sampleRate are shared with the decoder loop;
     * floatSamples and shortSamples are scratch arrays reused between calls. Encodings other than
     * 16-bit (2) and float (4) are rejected.
     */
    public static final void accumulatePcm(Ref.IntRef encoding, Ref.IntRef channels, TimestampTracker timestamps, Ref.IntRef sampleRate,
            Ref.ObjectRef floatSamples, Ref.ObjectRef shortSamples, DownmixAccumulator accumulator, ByteBuffer buffer, long timeUs) {
        int pcmEncoding = encoding.element;
        int bytesPerFloat = 4;
        boolean isFloat = pcmEncoding == 4;
        if (!isFloat && pcmEncoding != 2) {
            AnalysisErrors.fail("unsupported decoded PCM");
            return;
        }
        // Bytes become samples, then frames. Example: 4096 bytes of 16-bit stereo give 2048
        // samples and 1024 frames.
        int sampleCount = buffer.remaining() / (!isFloat ? 2 : bytesPerFloat);
        int frameCount = sampleCount / channels.element;
        int rate = sampleRate.element;
        // Once consistency is lost it is never checked again. A buffer keeps it only if its time
        // is non-negative, later than the previous one and within 5000 µs of the expected time.
        // Each accepted buffer then advances expectedUs by frames × 1e6 / rate, so 1024 frames at
        // 44100 Hz add about 23,220 µs.
        if (timestamps.consistent && frameCount != 0) {
            if (rate > 0 && timeUs >= 0L && timeUs > timestamps.lastTimeUs && !(Math.abs(timeUs - timestamps.expectedUs) > 5000.0)) {
                timestamps.lastTimeUs = timeUs;
                timestamps.expectedUs = frameCount * 1E06 / rate + timestamps.expectedUs;
            } else {
                timestamps.consistent = false;
            }
        }
        if (isFloat) {
            // Grows a scratch array only when it is too small, so after the largest buffer there
            // are no further allocations.
            if (((float[]) floatSamples.element).length < sampleCount) {
                floatSamples.element = new float[sampleCount];
            }
            buffer.asFloatBuffer().get((float[]) floatSamples.element, 0, sampleCount);
        } else {
            if (((short[]) shortSamples.element).length < sampleCount) {
                shortSamples.element = new short[sampleCount];
            }
            buffer.asShortBuffer().get((short[]) shortSamples.element, 0, sampleCount);
        }
        for (int frame = 0; frame < frameCount; frame++) {
            int channelCount = channels.element;
            // Samples are interleaved. Only the first two channels of each frame are read, and a
            // mono frame copies left into right, which makes side zero.
            int sampleIndex = frame * channelCount;
            float left;
            if (isFloat) {
                left = ((float[]) floatSamples.element)[sampleIndex];
            } else {
                // Dividing a 16-bit sample by 32768 maps it into [-1, 1), the same range as float
                // PCM.
                left = ((short[]) shortSamples.element)[sampleIndex] / 32768.0F;
            }
            float right;
            if (channelCount == 1) {
                right = left;
            } else if (isFloat) {
                float[] samples = (float[]) floatSamples.element;
                sampleIndex++;
                right = samples[sampleIndex];
            } else {
                short[] samples = (short[]) shortSamples.element;
                sampleIndex++;
                right = samples[sampleIndex] / 32768.0F;
            }
            // Drop NaN and infinite samples.
            if (!(Math.abs(left) <= Float.MAX_VALUE)) {
                left = 0.0F;
            }
            if (!(Math.abs(right) <= Float.MAX_VALUE)) {
                right = 0.0F;
            }
            // Mid and side are (L + R) / 2 and (L − R) / 2, summed here until the next output
            // frame averages them.
            accumulator.midSum = (left + right) * 0.5 + accumulator.midSum;
            accumulator.sideSum = (left - right) * 0.5 + accumulator.sideSum;
            accumulator.sampleCount++;
            // phase grows by step per input frame, and each whole unit produces one output frame.
            // With step 0.5 (44100 Hz input) every second input frame emits the mean of two
            // frames. With step 2.75625 (8000 Hz) one input frame emits two outputs, and both use
            // the same average because the sums reset only once phase drops below 1.
            accumulator.phase += accumulator.step;
            while (true) {
                double phase = accumulator.phase;
                if (!(phase >= 1.0)) {
                    break;
                }
                accumulator.phase = phase - 1.0;
                int frames = accumulator.frames;
                float[] mid = accumulator.mid;
                // Arrays grow by 1.5× up to maxFrames; for example, 1000 becomes 1500. Reaching
                // maxFrames means the song is longer than the heap budget allows.
                if (frames >= mid.length) {
                    int maxFrames = accumulator.maxFrames;
                    if (frames >= maxFrames) {
                        AnalysisErrors.fail("song too long to analyse");
                        return;
                    }
                    int newLength = Math.min(mid.length * 3 / 2, maxFrames);
                    int sideLimit = accumulator.sideLimit;
                    float[] grownSide = null;
                    // Once the new length passes sideLimit the side array is dropped for good.
                    // Later growth copies only mid, and later frames write only mid.
                    if (newLength > sideLimit) {
                        accumulator.side = null;
                    }
                    accumulator.mid = Arrays.copyOf(accumulator.mid, newLength);
                    float[] side = accumulator.side;
                    if (side != null) {
                        grownSide = Arrays.copyOf(side, newLength);
                    }
                    accumulator.side = grownSide;
                }
                float[] midOut = accumulator.mid;
                int index = accumulator.frames;
                double midSum = accumulator.midSum;
                double count = accumulator.sampleCount;
                // The output frame is the average of the input frames summed since the last reset.
                midOut[index] = (float) (midSum / count);
                float[] sideOut = accumulator.side;
                if (sideOut != null) {
                    sideOut[index] = (float) (accumulator.sideSum / count);
                }
                index++;
                accumulator.frames = index;
                // Sums reset only when no further output is due from this input frame; otherwise
                // the next output in the loop reuses the same average.
                if (accumulator.phase < 1.0) {
                    accumulator.midSum = 0.0;
                    accumulator.sideSum = 0.0;
                    accumulator.sampleCount = 0;
                }
            }
        }
    }

    /**
     * Draws a 96 dp-wide clickable tile: a 52 dp circle holding a 24 dp white icon, a 6 dp gap,
     * then a centered 12 sp label. function0 runs on a click anywhere in the tile. Each of the
     * three parameters has a change slot, and the body is skipped only when all three report
     * unchanged.
     */
    public static final void drawIconLabelCard(ImageVector icon, String str, Function0 function0, Composer composer, int i) {
        ComposerImpl composerImplF = (ComposerImpl) composer;
        composerImplF.startRestartGroup(95875936);
        int i2 = i | (composerImplF.changed(icon) ? 4 : 2) | (composerImplF.changed(str) ? 32 : 16)
                | (composerImplF.changedInstance(function0) ? 256 : 128);
        if (composerImplF.shouldExecute(i2 & 1, (i2 & 0x93) != 146)) {
            HorizontalAlignment centerHorizontally = ComposeKeys.centerHorizontally;
            Modifier.Companion modifierCompanion = Modifier.Companion;
            Modifier modifierR = ComposeJava.padding(ComposeJava.clickable(
                    ClipKt.clip(ComposeJava.width(modifierCompanion, 96.0F), ComposeJava.roundedCorner(8.0F)), false, null, null, function0, 15), 0.0F, 6.0F);
            ColumnMeasurePolicy columnPolicy = ColumnPolicies.columnMeasurePolicy(Arrangements.top, centerHorizontally, composerImplF, 48);
            int compoundKeyHash = Long.hashCode(composerImplF.compoundKeyHash);
            CompositionLocalMap localMap = composerImplF.currentCompositionLocalMap();
            Modifier modifierE = ModifierMaterializer.materialize(composerImplF, modifierR);
            ComposeUiNode.Companion.getClass();
            // Emits the column's layout node. On first insertion a node is created, and on
            // recomposition the existing one is reused. The setters that follow then push the
            // measure policy, locals, key hash and modifier into it, in this order.
            composerImplF.startReusableNode();
            boolean inserting = composerImplF.inserting;
            Function0 nodeConstructor = ComposeUiNode.Companion.getConstructor();
            if (inserting) {
                composerImplF.createNode(nodeConstructor);
            } else {
                composerImplF.useNode();
            }
            NodeSetter setMeasurePolicy = ComposeKeys.setMeasurePolicy;
            ComposeSetters.set(composerImplF, setMeasurePolicy, columnPolicy);
            NodeSetter setLocalMap = ComposeKeys.setCompositionLocalMap;
            ComposeSetters.set(composerImplF, setLocalMap, localMap);
            Integer keyHash = compoundKeyHash;
            NodeSetter setKeyHash = ComposeKeys.setCompositeKeyHash;
            ComposeSetters.set(composerImplF, setKeyHash, keyHash);
            ComposeSetters.updateKeyHash(composerImplF);
            NodeSetter setModifier = ComposeKeys.setModifier;
            ComposeSetters.set(composerImplF, setModifier, modifierE);
            BoxAlignment boxCenter = ComposeKeys.boxCenter;
            Modifier iconClip = ClipModifiers.clip(SizeModifiers.size(modifierCompanion, 52.0F), Shapes.circle);
            int paletteVersion = AppColors.paletteVersion;
            Modifier iconBackground = BackgroundModifiers.background(iconClip, DrawUtils.colorOf(4280953386L), Arrangements.rectangleShape);
            MeasurePolicy boxPolicy = BoxLayouts.boxMeasurePolicy(boxCenter, false);
            int compoundKeyHash2 = Long.hashCode(composerImplF.compoundKeyHash);
            CompositionLocalMap localMap2 = composerImplF.currentCompositionLocalMap();
            Modifier modifierE2 = ModifierMaterializer.materialize(composerImplF, iconBackground);
            // The inner box emits its own node in the same way, and end(true) at the icon closes
            // it before the spacer and label are added to the outer column.
            composerImplF.startReusableNode();
            if (composerImplF.inserting) {
                composerImplF.createNode(nodeConstructor);
            } else {
                composerImplF.useNode();
            }
            ComposeSetters.set(composerImplF, setMeasurePolicy, boxPolicy);
            ComposeSetters.set(composerImplF, setLocalMap, localMap2);
            ComposeShortcuts.setCompoundKeyHash(compoundKeyHash2, composerImplF, setKeyHash, composerImplF);
            ComposeSetters.set(composerImplF, setModifier, modifierE2);
            long white = AppColors.white;
            ComposeJava.icon(icon, null, ComposeJava.size(modifierCompanion, 24.0F), white, 0, composerImplF, 0);
            composerImplF.end(true);
            Spacers.spacer(composerImplF, SizeModifiers.height(modifierCompanion, 6.0F));
            TextComposable.text(str, null, white, null, Units.sp(12), null, null, null, 0L, new TextAlign(3), 0L, 0, false, 2, 0, null, null,
                    composerImplF, i2 >> 3 & 0xe | 0x6000, 24576, 244714);
            composerImplF.end(true);
        } else {
            composerImplF.skipToGroupEnd();
        }
        ScopeUpdate scopeUpdateEndRestartGroup = composerImplF.endRestartGroup();
        if (scopeUpdateEndRestartGroup != null) {
            scopeUpdateEndRestartGroup.updateScope(new IconLabelLambda(icon, str, function0, i, (byte) 1));
        }
    }

    /**
     * Renders one chip per LibraryChip, in a fixed order. The podcasts chip is left out
     * while podcasts are hidden. The selected chip uses black text on the accent color; the others
     * use white on a fixed dark color.
     */
    public static final void drawLibraryChips(LibraryChip selectedMode, Function1 onModeSelected, Composer composer, int i) {
        ComposerImpl composerImplF = (ComposerImpl) composer;
        composerImplF.startRestartGroup(57772838);
        // The chip mode is compared by ordinal, so only a change of the selected enum constant
        // counts as a change; the callback is compared by instance.
        int i2 = (composerImplF.changedInt(selectedMode.ordinal()) ? 4 : 2) | i | (composerImplF.changedInstance(onModeSelected) ? 32 : 16);
        if (composerImplF.shouldExecute(i2 & 1, (i2 & 0x13) != 18)) {
            Pair[] chips = new Pair[6];
            LibraryChip playlists = LibraryChip.PLAYLISTS;
            Integer playlistsLabel = R.string.library_chip_playlists;
            chips[0] = new Pair(playlists, playlistsLabel);
            LibraryChip byMe = LibraryChip.BY_ME;
            Integer byMeLabel = R.string.library_chip_by_me;
            chips[1] = new Pair(byMe, byMeLabel);
            LibraryChip artists = LibraryChip.ARTISTS;
            Integer artistsLabel = R.string.library_chip_artists;
            chips[2] = new Pair(artists, artistsLabel);
            LibraryChip albums = LibraryChip.ALBUMS;
            Integer albumsLabel = R.string.library_chip_albums;
            chips[3] = new Pair(albums, albumsLabel);
            LibraryChip podcasts = LibraryChip.PODCASTS;
            Integer podcastsLabel = R.string.library_chip_podcasts;
            chips[4] = new Pair(podcasts, podcastsLabel);
            LibraryChip songs = LibraryChip.SONGS;
            Integer songsLabel = R.string.library_chip_songs;
            chips[5] = new Pair(songs, songsLabel);
            Iterable iterableN = CollectionUtils.listOf(chips);
            ArrayList arrayList = new ArrayList<>();
            for (Object next : iterableN) {
                // Filtering happens on every composition, so toggling the flag adds or removes the
                // podcasts chip on the next recomposition without any remembered state.
                if (((Pair) next).getFirst() == LibraryChip.PODCASTS && FeatureFlags.podcastsHidden()) {
                    continue;
                }
                arrayList.add(next);
            }
            Arrangement.HorizontalOrVertical spacing = ComposeJava.spacedBy(8.0F);
            Modifier.Companion modifierCompanion = Modifier.Companion;
            Modifier rowModifier = ComposeJava.padding(ScrollKt.horizontalScroll(SizeKt.fillMaxWidth(modifierCompanion, 1.0F),
                    ScrollKt.rememberScrollState(0, composerImplF, 0, 1), true, null, false), 16.0F, 0.0F, 16.0F, 6.0F);
            RowMeasurePolicy rowPolicy = RowPolicies.rowMeasurePolicy(spacing, ComposeKeys.top, composerImplF, 6);
            int compoundKeyHash = Long.hashCode(composerImplF.compoundKeyHash);
            CompositionLocalMap localMap = composerImplF.currentCompositionLocalMap();
            Modifier modifierE = ModifierMaterializer.materialize(composerImplF, rowModifier);
            ComposeUiNode.Companion.getClass();
            composerImplF.startReusableNode();
            if (composerImplF.inserting) {
                composerImplF.createNode(LayoutNode.Constructor);
            } else {
                composerImplF.useNode();
            }
            ComposeSetters.set(composerImplF, ComposeKeys.setMeasurePolicy, rowPolicy);
            ComposeSetters.set(composerImplF, ComposeKeys.setCompositionLocalMap, localMap);
            Integer keyHash = compoundKeyHash;
            ComposeSetters.set(composerImplF, ComposeKeys.setCompositeKeyHash, keyHash);
            ComposeSetters.updateKeyHash(composerImplF);
            ComposeSetters.set(composerImplF, ComposeKeys.setModifier, modifierE);
            composerImplF.startReplaceGroup(-653191346);
            for (Pair chip : (ArrayList<Pair>) arrayList) {
                LibraryChip chipMode = (LibraryChip) chip.component1();
                int labelRes = ((Number) chip.component2()).intValue();
                boolean isSelected = chipMode == selectedMode;
                String label = UiUtils.stringResource(composerImplF, labelRes);
                long textColor = isSelected ? ColorKt.Color(4278190080L) : AppColors.white;
                long textSize = Units.sp(13);
                FontWeight semiBold = FontWeight.Companion.getSemiBold();
                Modifier chipShape = ClipModifiers.clip(modifierCompanion, Shapes.percent(50));
                long chipColor;
                if (isSelected) {
                    chipColor = AppColors.accent();
                } else {
                    int paletteVersion = AppColors.paletteVersion;
                    chipColor = DrawUtils.colorOf(4280953386L);
                }
                Modifier chipBackground = BackgroundModifiers.background(chipShape, chipColor, Arrangements.rectangleShape);
                // The click lambda is rebuilt when the callback changed (slot value 32) or this
                // chip's mode differs from the one remembered in this slot, so each chip always
                // reports its own mode.
                boolean clickChanged = (i2 & 0x70) == 32 | composerImplF.changedInt(chipMode.ordinal());
                Object objRememberedValue = composerImplF.rememberedValue();
                if (clickChanged || objRememberedValue == ComposerEmptyKey.EMPTY) {
                    objRememberedValue = new ChipClickAction(onModeSelected, chipMode, (byte) 1);
                    composerImplF.updateRememberedValue(objRememberedValue);
                }
                TextComposable.text(label, ModifierHelpers.padding(ComposeModifiers.clickable(chipBackground, false, null, null, (Function0) objRememberedValue, 15),
                        14.0F, 7.0F), textColor, null, textSize, null, semiBold, null, 0L, null, 0L, 0, false, 0, 0, null, null, composerImplF, 1597440, 0,
                        262056);
            }
            composerImplF.end(false);
            composerImplF.end(true);
        } else {
            composerImplF.skipToGroupEnd();
        }
        ScopeUpdate scopeUpdateEndRestartGroup = composerImplF.endRestartGroup();
        if (scopeUpdateEndRestartGroup != null) {
            scopeUpdateEndRestartGroup.updateScope(new ChipsLambda(selectedMode, onModeSelected, i, (byte) 23));
        }
    }

    /**
     * Shows the library as an adaptive grid. The deduplicated order lives in remembered state and
     * is refreshed by LibraryOrderAction whenever entries changes. The dragged key and a packed
     * x/y drag offset drive LibraryScrollAction, which is relaunched each time the dragged key
     * changes. With no entries, no pending adds and a null str, a plain "library empty" message is
     * shown instead of the grid.
     */
    public static final void drawLibraryList(GridInsets contentPadding, List entries, List pendingAdds, Navigator navigator, String emptyMessage,
            int fixedCount, String str, Function0 function0, Composer composer, int i2) {
        entries.getClass();
        pendingAdds.getClass();
        navigator.getClass();
        ComposerImpl composerImplF = (ComposerImpl) composer;
        composerImplF.startRestartGroup(701540767);
        int i3 = i2 | (composerImplF.changed(entries) ? 32 : 16) | (composerImplF.changed(pendingAdds) ? 256 : 128)
                | (composerImplF.changedInstance(navigator) ? 2048 : 1024) | (composerImplF.changed(emptyMessage) ? 16384 : 8192)
                | (composerImplF.changedInt(fixedCount) ? 131072 : 65536) | (composerImplF.changed(str) ? 1048576 : 524288)
                | (composerImplF.changedInstance(function0) ? 8388608 : 4194304);
        ScopeUpdate scopeUpdate;
        // 0x492493 keeps the "unchanged" bit of slots 1 to 7 plus bit 0; the body is skipped only
        // when every one of those parameters reports unchanged. The content padding in slot 0 has
        // no slot bits set here.
        if (composerImplF.shouldExecute(i3 & 1, (0x492493 & i3) != 4793490)) {
            boolean empty = entries.isEmpty();
            Modifier.Companion modifierCompanion = Modifier.Companion;
            // The empty branch closes its own groups and the restart group, and registers its own
            // restart lambda before returning, so the shared tail at the end never runs twice.
            if (empty && pendingAdds.isEmpty() && str == null) {
                composerImplF.startReplaceGroup(290724051);
                Modifier boxModifier = ModifierHelpers.padding(modifierCompanion, 20.0F, 40.0F);
                MeasurePolicy boxPolicy = BoxLayouts.boxMeasurePolicy(ComposeKeys.boxStart, false);
                int compoundKeyHash = Long.hashCode(composerImplF.compoundKeyHash);
                CompositionLocalMap localMap = composerImplF.currentCompositionLocalMap();
                Modifier modifierE = ModifierMaterializer.materialize(composerImplF, boxModifier);
                ComposeUiNode.Companion.getClass();
                composerImplF.startReusableNode();
                if (composerImplF.inserting) {
                    composerImplF.createNode(LayoutNode.Constructor);
                } else {
                    composerImplF.useNode();
                }
                ComposeSetters.set(composerImplF, ComposeKeys.setMeasurePolicy, boxPolicy);
                ComposeSetters.set(composerImplF, ComposeKeys.setCompositionLocalMap, localMap);
                Integer keyHash = compoundKeyHash;
                ComposeSetters.set(composerImplF, ComposeKeys.setCompositeKeyHash, keyHash);
                ComposeSetters.updateKeyHash(composerImplF);
                ComposeSetters.set(composerImplF, ComposeKeys.setModifier, modifierE);
                ComposeModifiers.emptyMessage(UiUtils.stringResource(composerImplF, R.string.library_empty), composerImplF, 0);
                composerImplF.end(true);
                composerImplF.end(false);
                scopeUpdate = composerImplF.endRestartGroup();
                if (scopeUpdate != null) {
                    scopeUpdate.updateScope(new ComposeRouteLambda(contentPadding, entries, pendingAdds, navigator, emptyMessage, fixedCount, str, function0, i2,
                            (byte) 0));
                    return;
                }
                return;
            }
            // An empty replace group at this position keeps the slot layout the same across both
            // branches before the grid state is remembered.
            composerImplF.startReplaceGroup(290862435);
            composerImplF.end(false);
            LazyGridState gridState = LazyGridStateKt.rememberLazyGridState(0, 0, composerImplF, 0, 3);
            boolean gridChanged = composerImplF.changed(gridState);
            Object objRememberedValue = composerImplF.rememberedValue();
            EmptyComposerKey emptyComposerKey = ComposerEmptyKey.EMPTY;
            if (gridChanged || objRememberedValue == emptyComposerKey) {
                objRememberedValue = new ScrollEffect(gridState, null);
                composerImplF.updateRememberedValue(objRememberedValue);
            }
            EffectUtils.launchedEffect(composerImplF, (Function2) objRememberedValue, Unit.INSTANCE);
            HapticFeedback haptics = (HapticFeedback) composerImplF.consume(CompositionLocalsKt.getLocalHapticFeedback());
            Density density = (Density) composerImplF.consume(CompositionLocalsKt.getLocalDensity());
            Object objRememberedValue2 = composerImplF.rememberedValue();
            // Seeds the order only on first composition, keeping the first entry for each folder
            // key; for example, keys [a, b, a] keep entries 1 and 2. Later changes to entries
            // reach this state through LibraryOrderAction and never re-run this block.
            if (objRememberedValue2 == emptyComposerKey) {
                HashSet seenKeys = new HashSet<>();
                ArrayList uniqueEntries = new ArrayList<>();
                Iterator iterator = entries.iterator();
                while (iterator.hasNext()) {
                    Object entry = iterator.next();
                    if (seenKeys.add(LibrarySortOrder.getFolderKey((LibraryEntry) entry))) {
                        uniqueEntries.add(entry);
                    }
                }
                objRememberedValue2 = ComposeUtils.mutableStateOf(uniqueEntries);
                composerImplF.updateRememberedValue(objRememberedValue2);
            }
            MutableState orderState = (MutableState) objRememberedValue2;
            Object objRememberedValue3 = composerImplF.rememberedValue();
            if (objRememberedValue3 == emptyComposerKey) {
                objRememberedValue3 = ComposeUtils.mutableStateOf(null);
                composerImplF.updateRememberedValue(objRememberedValue3);
            }
            MutableState draggedKey = (MutableState) objRememberedValue3;
            Object objRememberedValue4 = composerImplF.rememberedValue();
            if (objRememberedValue4 == emptyComposerKey) {
                // The drag offset is a boxed packed (x, y) offset, starting at zero.
                // moveDraggedEntry and saveVisibleOrder read and reset it.
                objRememberedValue4 = SnapshotStateKt.mutableStateOf(ClassicJava.boxOffset(0L), SnapshotStateKt.structuralEqualityPolicy());
                composerImplF.updateRememberedValue(objRememberedValue4);
            }
            MutableState dragOffset = (MutableState) objRememberedValue4;
            // rememberUpdatedState lets long-running effects and lambdas read the latest message
            // and fixed count without being rebuilt when they change.
            State emptyMessageState = SnapshotStateKt.rememberUpdatedState(emptyMessage, composerImplF, 0);
            State fixedCountState = SnapshotStateKt.rememberUpdatedState(fixedCount, composerImplF, 0);
            boolean entriesChanged = (i3 & 0x70) == 32;
            Object objRememberedValue5 = composerImplF.rememberedValue();
            if (entriesChanged || objRememberedValue5 == emptyComposerKey) {
                objRememberedValue5 = new LibraryOrderAction(entries, draggedKey, orderState, null);
                composerImplF.updateRememberedValue(objRememberedValue5);
            }
            EffectUtils.launchedEffect(composerImplF, (Function2) objRememberedValue5, entries);
            String draggedValue = (String) draggedKey.getValue();
            // The scroll action is rebuilt when density, grid state or the fixed-count holder
            // changes, and its effect is keyed by the dragged key, so starting or ending a drag
            // restarts it.
            boolean scrollChanged = composerImplF.changed(density) | composerImplF.changed(gridState) | composerImplF.changed(fixedCountState);
            Object objRememberedValue6 = composerImplF.rememberedValue();
            MutableState contentOrder;
            if (!scrollChanged && objRememberedValue6 != emptyComposerKey) {
                contentOrder = orderState;
            } else {
                objRememberedValue6 = new LibraryScrollAction(density, gridState, draggedKey, dragOffset, contentOrder = orderState, fixedCountState, null);
                composerImplF.updateRememberedValue(objRememberedValue6);
            }
            EffectUtils.launchedEffect(composerImplF, (Function2) objRememberedValue6, draggedValue);
            GridCells cells = ClassicJava.adaptiveCells(WindowHelpers.currentWindowInfo(composerImplF).gridCellWidth(3, 170.0F));
            Modifier gridModifier = ComposeJava.background(PaddingKt.padding(SizeKt.fillMaxSize(modifierCompanion, 1.0F), contentPadding), AppColors.background(), RectangleShapeKt.getRectangleShape());
            float bottomInset = ClassicJava.navigationBarHeight(composerImplF, 0);
            PaddingValues gridPadding = ComposeJava.paddingValues(16.0F, 10.0F, 16.0F, bottomInset);
            Arrangement.HorizontalOrVertical spacing12 = ComposeJava.spacedBy(12.0F);
            Arrangement.HorizontalOrVertical spacing18 = ComposeJava.spacedBy(18.0F);
            // The grid content lambda is rebuilt if any value it captures changed, using the
            // caller's slot bits for plain parameters and changed/changedInstance checks for the
            // remembered objects.
            boolean contentChanged = (0xe000 & i3) == 16384 | (0x70000 & i3) == 131072 | composerImplF.changedInstance(navigator)
                    | composerImplF.changedInstance(haptics) | composerImplF.changed(emptyMessageState) | composerImplF.changed(fixedCountState)
                    | composerImplF.changed(gridState) | (i3 & 0x380) == 256 | (0x380000 & i3) == 1048576 | (i3 & 0x1c00000) == 8388608;
            Object objRememberedValue7 = composerImplF.rememberedValue();
            if (contentChanged || objRememberedValue7 == emptyComposerKey) {
                LibraryListContent content = new LibraryListContent(pendingAdds, str, contentOrder, emptyMessage, fixedCount, navigator, haptics,
                        emptyMessageState, fixedCountState, gridState, draggedKey, dragOffset, function0);
                composerImplF.updateRememberedValue(content);
                objRememberedValue7 = content;
            }
            LazyGridDslKt.LazyVerticalGrid(cells, gridModifier, gridState, gridPadding, false, spacing18, spacing12, null, false, null,
                    (Function1) objRememberedValue7, composerImplF, 1769472, 0, 912);
        } else {
            composerImplF.skipToGroupEnd();
        }
        scopeUpdate = composerImplF.endRestartGroup();
        if (scopeUpdate == null) {
            return;
        }
        scopeUpdate.updateScope(new ComposeRouteLambda(contentPadding, entries, pendingAdds, navigator, emptyMessage, fixedCount, str, function0, i2,
                (byte) 1));
    }

    /**
     * List-style counterpart of drawLibraryList, with a scrollbar and an options sheet. defaults
     * marks omitted optional parameters: 0x20 sets fixedCount to 0, 0x80 sets header to null, and
     * 0x100 sets onAdd to null. The drag offset here is a single float along the list axis, used
     * by moveDraggedItem and saveVisibleOffsets. optionsEntry holds the entry whose options sheet
     * is open; the dismiss action clears it.
     */
    public static final void drawLibraryColumn(GridInsets contentPadding, List entries, List pendingAdds, Navigator navigator, String emptyMessage,
            int fixedCount, Function0 onEntryOptions, String header, Function0 onAdd, Composer composer, int changed, int defaults) {
        NodeSetter setModifier = ComposeKeys.setModifier;
        NodeSetter setKeyHash = ComposeKeys.setCompositeKeyHash;
        NodeSetter setLocalMap = ComposeKeys.setCompositionLocalMap;
        NodeSetter setMeasurePolicy = ComposeKeys.setMeasurePolicy;
        BoxAlignment boxStart = ComposeKeys.boxStart;
        entries.getClass();
        pendingAdds.getClass();
        navigator.getClass();
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(113900131);
        int entriesDirty = (composerImpl.changed(entries) ? 32 : 16) | changed;
        int pendingDirty = ((changed & 0x180) == 0 ? entriesDirty | (composerImpl.changed(pendingAdds) ? 256 : 128) : entriesDirty)
                | (composerImpl.changedInstance(navigator) ? 2048 : 1024) | (composerImpl.changed(emptyMessage) ? 16384 : 8192);
        int fixedDefault = defaults & 0x20;
        int fixedDirty;
        // An omitted parameter's slot gets both bits (for example 0x30000). This still sets the
        // bit the skip test reads, so a defaulted value never forces execution by itself.
        if (fixedDefault != 0) {
            fixedDirty = pendingDirty | 0x30000;
        } else {
            fixedDirty = pendingDirty | (composerImpl.changedInt(fixedCount) ? 131072 : 65536);
        }
        if ((changed & 0x180000) == 0) {
            fixedDirty |= composerImpl.changedInstance(onEntryOptions) ? 1048576 : 524288;
        }
        int headerDefault = defaults & 0x80;
        int headerDirty;
        if (headerDefault != 0) {
            headerDirty = fixedDirty | 0xc00000;
        } else {
            headerDirty = fixedDirty | (composerImpl.changed(header) ? 8388608 : 4194304);
        }
        int addDefault = defaults & 0x100;
        int dirty;
        if (addDefault != 0) {
            dirty = headerDirty | 0x6000000;
        } else {
            dirty = headerDirty | (composerImpl.changedInstance(onAdd) ? 67108864 : 33554432);
        }
        Function0 addCallback;
        String headerValue;
        int fixedValue;
        // The mask covers bit 0 and the unchanged bit of slots 1 through 8; 38,347,922 is that
        // mask without bit 0, so the body is skipped only when every tracked parameter is
        // unchanged.
        if (composerImpl.shouldExecute(dirty & 1, (dirty & 0x2492493) != 38347922)) {
            if (fixedDefault != 0) {
                fixedCount = 0;
            }
            String headerArg = headerDefault != 0 ? null : header;
            if (addDefault != 0) {
                addCallback = null;
            } else {
                addCallback = onAdd;
            }
            Object optionsObj = composerImpl.rememberedValue();
            EmptyComposerKey empty = ComposerEmptyKey.EMPTY;
            if (optionsObj == empty) {
                optionsObj = ComposeUtils.mutableStateOf(null);
                composerImpl.updateRememberedValue(optionsObj);
            }
            MutableState optionsEntry = (MutableState) optionsObj;
            LibraryEntry selectedEntry = (LibraryEntry) optionsEntry.getValue();
            // Both branches open a replace group with different keys, so showing or hiding the
            // options sheet does not disturb the slots that follow.
            if (selectedEntry == null) {
                composerImpl.startReplaceGroup(175476650);
                composerImpl.end(false);
            } else {
                composerImpl.startReplaceGroup(175476651);
                Object dismissOptions = composerImpl.rememberedValue();
                if (dismissOptions == empty) {
                    dismissOptions = new SetFlagAction(optionsEntry, (byte) 13);
                    composerImpl.updateRememberedValue(dismissOptions);
                }
                // The entry's options sheet receives a dismiss action that clears optionsEntry,
                // plus the caller's onEntryOptions callback; the slot bits of that callback are
                // shifted into the position the sheet expects.
                LibraryDialogs.entryOptionsSheet(selectedEntry, (Function0) dismissOptions, onEntryOptions, composerImpl,
                        dirty >> 12 & 0x380 | (LibraryEntry.$stable | 0x30));
                composerImpl.end(false);
            }
            boolean entriesEmpty = entries.isEmpty();
            Function0 nodeConstructor = ComposeUiNode.Companion.getConstructor();
            Modifier.Companion modifierCompanion = Modifier.Companion;
            // headerArg, not header, is tested here, so an omitted header (defaults bit 0x80)
            // counts as absent even if the argument slot held a value.
            if (entriesEmpty && pendingAdds.isEmpty() && headerArg == null) {
                composerImpl.startReplaceGroup(175634255);
                Modifier emptyModifier = ModifierHelpers.padding(modifierCompanion, 20.0F, 40.0F);
                MeasurePolicy emptyPolicy = BoxLayouts.boxMeasurePolicy(boxStart, false);
                int keyHash = Long.hashCode(composerImpl.compoundKeyHash);
                CompositionLocalMap localMap = composerImpl.currentCompositionLocalMap();
                Modifier materialized = ModifierMaterializer.materialize(composerImpl, emptyModifier);
                ComposeUiNode.Companion.getClass();
                composerImpl.startReusableNode();
                if (composerImpl.inserting) {
                    composerImpl.createNode(nodeConstructor);
                } else {
                    composerImpl.useNode();
                }
                ComposeSetters.set(composerImpl, setMeasurePolicy, emptyPolicy);
                ComposeSetters.set(composerImpl, setLocalMap, localMap);
                ComposeSetters.set(composerImpl, setKeyHash, keyHash);
                ComposeSetters.updateKeyHash(composerImpl);
                ComposeSetters.set(composerImpl, setModifier, materialized);
                ComposeModifiers.emptyMessage(UiUtils.stringResource(composerImpl, R.string.library_empty), composerImpl, 0);
                composerImpl.end(true);
                composerImpl.end(false);
                ScopeUpdate scopeUpdate = composerImpl.endRestartGroup();
                if (scopeUpdate != null) {
                    scopeUpdate.updateScope(new LibraryColumnLambda(contentPadding, entries, pendingAdds, navigator, emptyMessage, fixedCount, onEntryOptions,
                            headerArg, addCallback, changed, defaults, (byte) 0));
                    return;
                }
                return;
            }
            composerImpl.startReplaceGroup(175772639);
            composerImpl.end(false);
            LazyListState listState = LazyListStateKt.rememberLazyListState(0, 0, composerImpl, 0, 3);
            boolean listChanged = composerImpl.changed(listState);
            Object scrollEffect = composerImpl.rememberedValue();
            if (listChanged || scrollEffect == empty) {
                scrollEffect = new ListScrollEffect(listState, null);
                composerImpl.updateRememberedValue(scrollEffect);
            }
            EffectUtils.launchedEffect(composerImpl, (Function2) scrollEffect, Unit.INSTANCE);
            HapticFeedback haptics = (HapticFeedback) composerImpl.consume(CompositionLocalsKt.getLocalHapticFeedback());
            Density density = (Density) composerImpl.consume(CompositionLocalsKt.getLocalDensity());
            Object orderObj = composerImpl.rememberedValue();
            // Seeded once with the first entry for each folder key, exactly as in the grid
            // version. Later updates arrive through ListOrderAction, keyed by entries.
            if (orderObj == empty) {
                HashSet seenKeys = new HashSet<>();
                ArrayList uniqueEntries = new ArrayList<>();
                Iterator iterator = entries.iterator();
                while (iterator.hasNext()) {
                    Object entry = iterator.next();
                    if (seenKeys.add(LibrarySortOrder.getFolderKey((LibraryEntry) entry))) {
                        uniqueEntries.add(entry);
                    }
                }
                orderObj = ComposeUtils.mutableStateOf(uniqueEntries);
                composerImpl.updateRememberedValue(orderObj);
            }
            MutableState orderState = (MutableState) orderObj;
            Object draggedObj = composerImpl.rememberedValue();
            if (draggedObj == empty) {
                draggedObj = ComposeUtils.mutableStateOf(null);
                composerImpl.updateRememberedValue(draggedObj);
            }
            MutableState draggedKey = (MutableState) draggedObj;
            Object offsetObj = composerImpl.rememberedValue();
            if (offsetObj == empty) {
                // A plain float offset, because a list moves on one axis only; moveDraggedItem
                // adds it to the dragged item's offset.
                offsetObj = ComposeUtils.mutableStateOf(0.0F);
                composerImpl.updateRememberedValue(offsetObj);
            }
            MutableState dragOffset = (MutableState) offsetObj;
            State emptyMessageState = SnapshotStateKt.rememberUpdatedState(emptyMessage, composerImpl, 0);
            State fixedCountState = SnapshotStateKt.rememberUpdatedState(fixedCount, composerImpl, 0);
            boolean entriesChanged = (dirty & 0x70) == 32;
            Object orderAction = composerImpl.rememberedValue();
            if (entriesChanged || orderAction == empty) {
                orderAction = new ListOrderAction(entries, draggedKey, orderState, null);
                composerImpl.updateRememberedValue(orderAction);
            }
            EffectUtils.launchedEffect(composerImpl, (Function2) orderAction, entries);
            String draggedValue = (String) draggedKey.getValue();
            boolean scrollChanged = composerImpl.changed(density) | composerImpl.changed(listState) | composerImpl.changed(fixedCountState);
            Object scrollAction = composerImpl.rememberedValue();
            MutableState contentOrder;
            if (!scrollChanged && scrollAction != empty) {
                contentOrder = orderState;
            } else {
                scrollAction = new ListScrollAction(density, listState, draggedKey, dragOffset, contentOrder = orderState, fixedCountState, null);
                composerImpl.updateRememberedValue(scrollAction);
            }
            EffectUtils.launchedEffect(composerImpl, (Function2) scrollAction, draggedValue);
            Modifier boxModifier = ModifierHelpers.paddingBy(SizeModifiers.fillMaxSize(modifierCompanion, 1.0F), contentPadding);
            MeasurePolicy boxPolicy = BoxLayouts.boxMeasurePolicy(boxStart, false);
            int keyHash = Long.hashCode(composerImpl.compoundKeyHash);
            CompositionLocalMap localMap = composerImpl.currentCompositionLocalMap();
            Modifier materialized = ModifierMaterializer.materialize(composerImpl, boxModifier);
            ComposeUiNode.Companion.getClass();
            composerImpl.startReusableNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeConstructor);
            } else {
                composerImpl.useNode();
            }
            ComposeSetters.set(composerImpl, setMeasurePolicy, boxPolicy);
            ComposeSetters.set(composerImpl, setLocalMap, localMap);
            ComposeSetters.set(composerImpl, setKeyHash, keyHash);
            ComposeSetters.updateKeyHash(composerImpl);
            ComposeSetters.set(composerImpl, setModifier, materialized);
            // Bottom padding equals the navigation bar height, so the last rows can scroll clear
            // of the bar.
            PaddingValues listPadding = ComposeJava.paddingValues(0.0F, 10.0F, 0.0F, ClassicJava.navigationBarHeight(composerImpl, 0));
            Modifier listModifier = ComposeJava.background(WindowInsetsPadding_androidKt.statusBarsPadding(SizeKt.fillMaxSize(modifierCompanion, 1.0F)), AppColors.background(), RectangleShapeKt.getRectangleShape());
            boolean contentChanged = (dirty & 0x70000) == 131072 | (dirty & 0xe000) == 16384 | composerImpl.changedInstance(navigator)
                    | composerImpl.changedInstance(haptics) | composerImpl.changed(emptyMessageState) | composerImpl.changed(fixedCountState)
                    | composerImpl.changed(listState) | (dirty & 0x380) == 256 | (0x1c00000 & dirty) == 8388608 | (dirty & 0xe000000) == 67108864;
            Object content = composerImpl.rememberedValue();
            // When nothing changed, the remembered content is reused, and the restart lambda below
            // still needs the resolved header and fixed-count values; this branch records them.
            if (!contentChanged && content != empty) {
                headerValue = headerArg;
                fixedValue = fixedCount;
            } else {
                content = new LibraryColumnContent(pendingAdds, headerValue = headerArg, contentOrder, emptyMessage, fixedValue = fixedCount, navigator,
                        haptics, emptyMessageState, fixedCountState, listState, draggedKey, dragOffset, optionsEntry, addCallback);
                composerImpl.updateRememberedValue(content);
            }
            LazyDslKt.LazyColumn(listModifier, listState, listPadding, false, null, null, null, true, null, (Function1) content, composerImpl, 0, 504);
            Alignment boxEnd = Alignment.Companion.getCenterEnd();
            // The scrollbar shares the list state and is aligned to the center end of the
            // surrounding box, overlaying the list's right edge.
            DrawUtils.scrollbar(listState, BoxScopeInstance.INSTANCE.align(modifierCompanion, boxEnd), 0, composerImpl, 0);
            composerImpl.end(true);
        } else {
            // On a skip, no defaults were resolved in this pass, so the restart lambda receives
            // the raw arguments again.
            composerImpl.skipToGroupEnd();
            headerValue = header;
            addCallback = onAdd;
            fixedValue = fixedCount;
        }
        ScopeUpdate scopeUpdate = composerImpl.endRestartGroup();
        if (scopeUpdate != null) {
            scopeUpdate.updateScope(new LibraryColumnLambda(contentPadding, entries, pendingAdds, navigator, emptyMessage, fixedValue, onEntryOptions,
                    headerValue, addCallback, changed, defaults, (byte) 1));
        }
    }

    /**
     * Composes the whole library page. It reads the LibraryViewModel from the current
     * ViewModelStoreOwner, collects its entries, account, selection, filtered and refreshing
     * flows, and lays out a column: header row, filter chips, sort and view-mode row, animated
     * search bar, and then either a skeleton while loading or a pull-to-refresh list. Several
     * boolean states open sheets: the account, create-playlist and sort menus. The grid-view flag
     * starts from shared preferences.
     */
    public static final void drawLibraryScreen(Navigator navigator, Composer composer, int i) {
        navigator.getClass();
        ComposerImpl composerImplF = (ComposerImpl) composer;
        composerImplF.startRestartGroup(1422146441);
        int i2 = i | (composerImplF.changedInstance(navigator) ? 4 : 2);
        if (composerImplF.shouldExecute(i2 & 1, (i2 & 3) != 2)) {
            ViewModelStoreOwner viewModelStoreOwner = LocalViewModelStoreOwner.INSTANCE.getCurrent(composerImplF, 0);
            // Without a store owner there is nowhere to keep the view model, so composition stops
            // with throwIllegalState instead of creating an unscoped one.
            if (viewModelStoreOwner == null) {
                SharedHelpers.throwIllegalState("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                return;
            }
            CreationExtras defaultViewModelCreationExtras = viewModelStoreOwner instanceof HasDefaultViewModelProviderFactory
                    ? ((HasDefaultViewModelProviderFactory) viewModelStoreOwner).getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
            LibraryViewModel libraryViewModel = (LibraryViewModel) ViewModelKt.viewModel(Reflection.getOrCreateKotlinClass(LibraryViewModel.class), viewModelStoreOwner,
                    null, null, defaultViewModelCreationExtras, composerImplF, 0, 0);
            State entriesState = SnapshotStateKt.collectAsState(libraryViewModel.entriesFlow, EmptyCoroutineContext.INSTANCE, composerImplF, 0, 0);
            PageState entriesValue = (PageState) entriesState.getValue();
            PageLoaded loadedEntries;
            if (entriesValue instanceof PageLoaded) {
                loadedEntries = (PageLoaded) entriesValue;
            } else {
                loadedEntries = null;
            }
            List loaded;
            Iterable firstEntries;
            ArrayList firstIds;
            // The ids of the first 8 loaded entries key LibraryIdsEffect, so the effect restarts
            // when those leading ids change, or when the data becomes loaded or unloaded (the key
            // is null then).
            if (loadedEntries != null && (loaded = (List) loadedEntries.data) != null && (firstEntries = ListOps.take(loaded, 8)) != null) {
                firstIds = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(firstEntries, 10));
                for (LibraryEntry entry : (Iterable<LibraryEntry>) firstEntries) {
                    firstIds.add(entry.getSpotifyId());
                }
            } else {
                firstIds = null;
            }
            boolean entriesChanged = composerImplF.changed(entriesState);
            Object objRememberedValue = composerImplF.rememberedValue();
            EmptyComposerKey emptyComposerKey = ComposerEmptyKey.EMPTY;
            if (entriesChanged || objRememberedValue == emptyComposerKey) {
                objRememberedValue = new LibraryIdsEffect(entriesState, null);
                composerImplF.updateRememberedValue(objRememberedValue);
            }
            EffectUtils.launchedEffect(composerImplF, (Function2) objRememberedValue, firstIds);
            State accountState = SnapshotStateKt.collectAsState(libraryViewModel.accountFlow, EmptyCoroutineContext.INSTANCE, composerImplF, 0, 0);
            Object objRememberedValue2 = composerImplF.rememberedValue();
            if (objRememberedValue2 == emptyComposerKey) {
                objRememberedValue2 = ComposeUtils.mutableStateOf(Boolean.FALSE);
                composerImplF.updateRememberedValue(objRememberedValue2);
            }
            MutableState showAccount = (MutableState) objRememberedValue2;
            Context context = (Context) composerImplF.consume(AndroidCompositionLocals_androidKt.b);
            boolean contextChanged = composerImplF.changedInstance(context);
            Object objRememberedValue3 = composerImplF.rememberedValue();
            if (contextChanged || objRememberedValue3 == emptyComposerKey) {
                objRememberedValue3 = new LibraryPrefsEffect(context, null);
                composerImplF.updateRememberedValue(objRememberedValue3);
            }
            EffectUtils.launchedEffect(composerImplF, (Function2) objRememberedValue3, Unit.INSTANCE);
            Object objRememberedValue4 = composerImplF.rememberedValue();
            if (objRememberedValue4 == emptyComposerKey) {
                context.getClass();
                // Reads "library_grid_view" from "settings_prefs" only on first composition,
                // defaulting to false. Later changes go through the state, which ViewModeAction
                // receives together with the context.
                objRememberedValue4 = ComposeUtils.mutableStateOf(context.getSharedPreferences("settings_prefs", 0).getBoolean("library_grid_view", false));
                composerImplF.updateRememberedValue(objRememberedValue4);
            }
            MutableState gridView = (MutableState) objRememberedValue4;
            Object[] objArr = new Object[0];
            Object objRememberedValue5 = composerImplF.rememberedValue();
            if (objRememberedValue5 == emptyComposerKey) {
                objRememberedValue5 = new SimpleLambda((byte) 25);
                composerImplF.updateRememberedValue(objRememberedValue5);
            }
            // Search active, search query and the chip filter are each created by an initializer
            // lambda through rememberSaveable with an empty input array, so the initializer runs
            // only when no value exists yet.
            MutableState searchActive = (MutableState) GestureModifiers.rememberSaveable(objArr, (Function0) objRememberedValue5, composerImplF, 48);
            Object[] objArr2 = new Object[0];
            Object objRememberedValue6 = composerImplF.rememberedValue();
            if (objRememberedValue6 == emptyComposerKey) {
                objRememberedValue6 = new SimpleLambda((byte) 28);
                composerImplF.updateRememberedValue(objRememberedValue6);
            }
            MutableState searchQuery = (MutableState) GestureModifiers.rememberSaveable(objArr2, (Function0) objRememberedValue6, composerImplF, 48);
            Object[] objArr3 = new Object[0];
            Object objRememberedValue7 = composerImplF.rememberedValue();
            if (objRememberedValue7 == emptyComposerKey) {
                objRememberedValue7 = new SimpleLambda((byte) 26);
                composerImplF.updateRememberedValue(objRememberedValue7);
            }
            MutableState filterState = (MutableState) GestureModifiers.rememberSaveable(objArr3, (Function0) objRememberedValue7, composerImplF, 48);
            if ((Boolean) showAccount.getValue()) {
                composerImplF.startReplaceGroup(1609081576);
                PageState accountValue = (PageState) accountState.getValue();
                PageLoaded loadedAccount;
                if (accountValue instanceof PageLoaded) {
                    loadedAccount = (PageLoaded) accountValue;
                } else {
                    loadedAccount = null;
                }
                AccountModel accountModel;
                if (loadedAccount == null || (accountModel = (AccountModel) loadedAccount.data) == null) {
                    // When the account is not loaded yet, an empty AccountModel is shown so the
                    // sheet can still open.
                    accountModel = new AccountModel();
                }
                Object objRememberedValue8 = composerImplF.rememberedValue();
                if (objRememberedValue8 == emptyComposerKey) {
                    objRememberedValue8 = new SetFlagAction(showAccount, (byte) 8);
                    composerImplF.updateRememberedValue(objRememberedValue8);
                }
                drawAccountCard(accountModel, navigator, (Function0) objRememberedValue8, composerImplF, AccountModel.$stable | 0x180 | i2 << 3 & 0x70);
                composerImplF.end(false);
            } else {
                composerImplF.startReplaceGroup(1609282425);
                composerImplF.end(false);
            }
            Modifier.Companion onlyModifier = Modifier.Companion;
            // Status bar padding is added only in list mode; grid mode draws under the status bar.
            // One insets modifier in both modes (none in grid mode), so a toggle updates it in place.
            WindowInsets statusBars = WindowInsets_androidKt.getStatusBars(WindowInsets.Companion, composerImplF, 6);
            Modifier rootModifier = SizeModifiers.fillMaxSize(onlyModifier, 1.0F)
                    .then(WindowInsetsPaddingKt.windowInsetsPadding(onlyModifier, ((Boolean) gridView.getValue()).booleanValue() ? WindowInsetsKt.WindowInsets(0, 0, 0, 0) : statusBars));
            // The background color is resolved from the adjusted app background, and
            // systemBarsPadding is then applied on top of the status-bar handling above.
            long backgroundColor = DrawUtils.resolveColor(DrawUtils.adjustedColor(AppColors.background()));
            ShapeSpec rectangleShape = Arrangements.rectangleShape;
            Modifier columnModifier = InsetModifiers.systemBarsPadding(BackgroundModifiers.background(rootModifier, backgroundColor, rectangleShape));
            ColumnMeasurePolicy columnPolicy = ColumnPolicies.columnMeasurePolicy(Arrangements.top, ComposeKeys.start, composerImplF, 0);
            int compoundKeyHash = Long.hashCode(composerImplF.compoundKeyHash);
            CompositionLocalMap localMap = composerImplF.currentCompositionLocalMap();
            Modifier modifierE = ModifierMaterializer.materialize(composerImplF, columnModifier);
            ComposeUiNode.Companion.getClass();
            composerImplF.startReusableNode();
            boolean inserting = composerImplF.inserting;
            Function0 nodeConstructor = ComposeUiNode.Companion.getConstructor();
            if (inserting) {
                composerImplF.createNode(nodeConstructor);
            } else {
                composerImplF.useNode();
            }
            NodeSetter setMeasurePolicy = ComposeKeys.setMeasurePolicy;
            ComposeSetters.set(composerImplF, setMeasurePolicy, columnPolicy);
            NodeSetter setLocalMap = ComposeKeys.setCompositionLocalMap;
            ComposeSetters.set(composerImplF, setLocalMap, localMap);
            Integer keyHash = compoundKeyHash;
            NodeSetter setKeyHash = ComposeKeys.setCompositeKeyHash;
            ComposeSetters.set(composerImplF, setKeyHash, keyHash);
            ComposeSetters.updateKeyHash(composerImplF);
            NodeSetter setModifier = ComposeKeys.setModifier;
            ComposeSetters.set(composerImplF, setModifier, modifierE);
            VerticalAlignment centerVertically = ComposeKeys.centerVertically;
            Modifier headerModifier = ModifierHelpers.paddingEach(SizeModifiers.fillMaxWidth(onlyModifier, 1.0F), 16.0F, 12.0F, 16.0F, 8.0F);
            HorizontalArrangement arrangementStart = Arrangements.start;
            RowMeasurePolicy headerPolicy = RowPolicies.rowMeasurePolicy(arrangementStart, centerVertically, composerImplF, 48);
            int headerHash = Long.hashCode(composerImplF.compoundKeyHash);
            CompositionLocalMap headerLocals = composerImplF.currentCompositionLocalMap();
            Modifier headerMaterialized = ModifierMaterializer.materialize(composerImplF, headerModifier);
            composerImplF.startReusableNode();
            if (composerImplF.inserting) {
                composerImplF.createNode(nodeConstructor);
            } else {
                composerImplF.useNode();
            }
            ComposeSetters.set(composerImplF, setMeasurePolicy, headerPolicy);
            ComposeSetters.set(composerImplF, setLocalMap, headerLocals);
            ComposeShortcuts.setCompoundKeyHash(headerHash, composerImplF, setKeyHash, composerImplF);
            ComposeSetters.set(composerImplF, setModifier, headerMaterialized);
            String title = UiUtils.stringResource(composerImplF, R.string.navigationbar_musicappitems_yourlibrary_title);
            FontWeight bold = FontWeight.Companion.getBold();
            long white = AppColors.white;
            long titleSize = Units.sp(22);
            if (!(1.0F > 0.0)) {
                Preconditions.illegalArgument("invalid weight; must be greater than zero");
            }
            LayoutWeight titleWeight = new LayoutWeight(1.0F > Float.MAX_VALUE ? Float.MAX_VALUE : 1.0F, true);
            Object sourceObj = composerImplF.rememberedValue();
            MutableInteractionSource interactionSource = (MutableInteractionSource) (sourceObj == emptyComposerKey
                    ? ClassicJava.rememberInteractionSource(composerImplF) : sourceObj);
            Object titleClick = composerImplF.rememberedValue();
            if (titleClick == emptyComposerKey) {
                titleClick = new SimpleLambda((byte) 27);
                composerImplF.updateRememberedValue(titleClick);
            }
            // The title takes all remaining row width (weight 1, filling), which pushes the add,
            // search and avatar controls to the end of the row.
            ComposeJava.text(title, ComposeJava.clickable(titleWeight, interactionSource, null, false, null, null, (Function0) titleClick, 28), white, null, titleSize, null, bold, null, 0L, null, 0L, 0, false, 0, 0, null, null, 262056, composerImplF, 0, 0);
            Object createObj = composerImplF.rememberedValue();
            if (createObj == emptyComposerKey) {
                createObj = ComposeUtils.mutableStateOf(Boolean.FALSE);
                composerImplF.updateRememberedValue(createObj);
            }
            MutableState showCreate = (MutableState) createObj;
            // The create-playlist sheet appears only while showCreate is true. Its dismiss action
            // sets the flag back to false, and the create action is rebuilt when the view model
            // instance changes.
            if ((Boolean) showCreate.getValue()) {
                composerImplF.startReplaceGroup(-979808586);
                Object dismissCreate = composerImplF.rememberedValue();
                if (dismissCreate == emptyComposerKey) {
                    dismissCreate = new SetFlagAction(showCreate, (byte) 8);
                    composerImplF.updateRememberedValue(dismissCreate);
                }
                Function0 onDismissCreate = (Function0) dismissCreate;
                boolean viewModelChanged = composerImplF.changedInstance(libraryViewModel);
                Object createAction = composerImplF.rememberedValue();
                if (viewModelChanged || createAction == emptyComposerKey) {
                    createAction = new LibraryActionNode(libraryViewModel, (byte) 3);
                    composerImplF.updateRememberedValue(createAction);
                }
                LibraryDialogs.createPlaylistSheet(navigator, onDismissCreate, (Function0) createAction, composerImplF, i2 & 0xe | 0x30);
            } else {
                composerImplF.startReplaceGroup(-309184577);
            }
            composerImplF.end(false);
            Painter addPainter = PainterResources_androidKt.painterResource(R.drawable.ic_add, composerImplF, 0);
            String addDescription = UiUtils.stringResource(composerImplF, R.string.create_playlist_content_description);
            Object openCreate = composerImplF.rememberedValue();
            if (openCreate == emptyComposerKey) {
                openCreate = new SetFlagAction(showCreate, (byte) 9);
                composerImplF.updateRememberedValue(openCreate);
            }
            // The add button only sets showCreate to true; the sheet above then appears on the
            // next recomposition.
            ClassicJava.painterIcon(addPainter, addDescription, ComposeJava.size(ComposeJava.padding(GestureModifiers.pressScaleClickable(onlyModifier, 0.96F, null, (Function0) openCreate, 6), 0.0F, 0.0F, 14.0F, 0.0F), 22.0F), white, 0, composerImplF, 0);
            ImageVector searchIcon = SearchKt.getSearch(Icons.Rounded.INSTANCE);
            String searchHint = UiUtils.stringResource(composerImplF, R.string.library_search_text_hint);
            // The search icon uses the adjusted accent color while search is active and white
            // otherwise.
            long searchTint = ((Boolean) searchActive.getValue()).booleanValue() ? DrawUtils.resolveColor(DrawUtils.adjustedColor(AppColors.accent())) : white;
            boolean searchChanged = composerImplF.changed(searchActive) | composerImplF.changed(searchQuery);
            Object toggleSearch = composerImplF.rememberedValue();
            if (searchChanged || toggleSearch == emptyComposerKey) {
                // SearchAction gets both the active flag and the query state and is rebuilt when
                // either holder changes.
                toggleSearch = new SearchAction(searchActive, searchQuery, (byte) 15);
                composerImplF.updateRememberedValue(toggleSearch);
            }
            Function0 onToggleSearch = (Function0) toggleSearch;
            State searchVisible = searchActive;
            ComposeJava.icon(searchIcon, searchHint, ComposeJava.size(ComposeJava.padding(GestureModifiers.pressScaleClickable(onlyModifier, 0.96F, null, onToggleSearch, 6), 0.0F, 0.0F, 14.0F, 0.0F), 22.0F), searchTint, 0, composerImplF, 0);
            Modifier avatarBackground = ComposeJava.background(ClipKt.clip(ComposeJava.size(onlyModifier, 34.0F), RoundedCornerShapeKt.getCircleShape()), ColorKt.Color(4282006074L), rectangleShape);
            Object openAccount = composerImplF.rememberedValue();
            if (openAccount == emptyComposerKey) {
                openAccount = new SetFlagAction(showAccount, (byte) 9);
                composerImplF.updateRememberedValue(openAccount);
            }
            Modifier avatarModifier = ComposeModifiers.clickable(avatarBackground, false, null, null, (Function0) openAccount, 15);
            MeasurePolicy avatarPolicy = BoxLayouts.boxMeasurePolicy(ComposeKeys.boxCenter, false);
            int avatarHash = Long.hashCode(composerImplF.compoundKeyHash);
            CompositionLocalMap avatarLocals = composerImplF.currentCompositionLocalMap();
            Modifier avatarMaterialized = ModifierMaterializer.materialize(composerImplF, avatarModifier);
            composerImplF.startReusableNode();
            if (composerImplF.inserting) {
                composerImplF.createNode(nodeConstructor);
            } else {
                composerImplF.useNode();
            }
            ComposeSetters.set(composerImplF, setMeasurePolicy, avatarPolicy);
            ComposeSetters.set(composerImplF, setLocalMap, avatarLocals);
            ComposeShortcuts.setCompoundKeyHash(avatarHash, composerImplF, setKeyHash, composerImplF);
            ComposeSetters.set(composerImplF, setModifier, avatarMaterialized);
            PageState accountValue = (PageState) accountState.getValue();
            PageLoaded loadedAccount;
            if (accountValue instanceof PageLoaded) {
                loadedAccount = (PageLoaded) accountValue;
            } else {
                loadedAccount = null;
            }
            AccountModel accountModel;
            String imageUrl;
            if (loadedAccount != null && (accountModel = (AccountModel) loadedAccount.data) != null) {
                imageUrl = accountModel.getImageUrl();
            } else {
                imageUrl = null;
            }
            if (imageUrl == null) {
                imageUrl = "";
            }
            // A blank or missing account image URL falls back to the account-circle icon;
            // otherwise the image fills the 34 dp avatar circle.
            if (!StringUtils.isBlank(imageUrl)) {
                composerImplF.startReplaceGroup(-1143353195);
                drawCoverImage(imageUrl, 34.0F, composerImplF, 48);
                composerImplF.end(false);
            } else {
                composerImplF.startReplaceGroup(-1143255855);
                ComposeJava.icon(AccountCircleKt.getAccountCircle(Icons.Rounded.INSTANCE), StringResources_androidKt.stringResource(R.string.account_title, composerImplF, 0), ComposeJava.size(onlyModifier, 20.0F), white, 0, composerImplF, 0);
                composerImplF.end(false);
            }
            composerImplF.end(true);
            composerImplF.end(true);
            LibraryChip libraryFolderFlow = (LibraryChip) filterState.getValue();
            boolean filterChanged = composerImplF.changed(filterState);
            Object onFilter = composerImplF.rememberedValue();
            if (filterChanged || onFilter == emptyComposerKey) {
                onFilter = new FolderFlowAction(filterState, (byte) 9);
                composerImplF.updateRememberedValue(onFilter);
            }
            // The chips show the filter held in filterState; FolderFlowAction receives that state
            // for selection updates.
            drawLibraryChips(libraryFolderFlow, (Function1) onFilter, composerImplF, 0);
            Modifier sortRowModifier = ModifierHelpers.paddingEach(SizeModifiers.fillMaxWidth(onlyModifier, 1.0F), 16.0F, 0.0F, 16.0F, 4.0F);
            RowMeasurePolicy sortRowPolicy = RowPolicies.rowMeasurePolicy(arrangementStart, centerVertically, composerImplF, 48);
            int sortRowHash = Long.hashCode(composerImplF.compoundKeyHash);
            CompositionLocalMap sortRowLocals = composerImplF.currentCompositionLocalMap();
            Modifier sortRowMaterialized = ModifierMaterializer.materialize(composerImplF, sortRowModifier);
            composerImplF.startReusableNode();
            if (composerImplF.inserting) {
                composerImplF.createNode(nodeConstructor);
            } else {
                composerImplF.useNode();
            }
            ComposeSetters.set(composerImplF, setMeasurePolicy, sortRowPolicy);
            ComposeSetters.set(composerImplF, setLocalMap, sortRowLocals);
            ComposeShortcuts.setCompoundKeyHash(sortRowHash, composerImplF, setKeyHash, composerImplF);
            ComposeSetters.set(composerImplF, setModifier, sortRowMaterialized);
            Object sortMenuObj = composerImplF.rememberedValue();
            if (sortMenuObj == emptyComposerKey) {
                sortMenuObj = ComposeUtils.mutableStateOf(Boolean.FALSE);
                composerImplF.updateRememberedValue(sortMenuObj);
            }
            MutableState showSortMenu = (MutableState) sortMenuObj;
            // The sort menu sheet is drawn by drawEmptyStateButton; its callback sets showSortMenu
            // back to false.
            if ((Boolean) showSortMenu.getValue()) {
                composerImplF.startReplaceGroup(776890923);
                Object dismissSort = composerImplF.rememberedValue();
                if (dismissSort == emptyComposerKey) {
                    dismissSort = new SetFlagAction(showSortMenu, (byte) 8);
                    composerImplF.updateRememberedValue(dismissSort);
                }
                drawEmptyStateButton((Function0) dismissSort, composerImplF, 6);
            } else {
                composerImplF.startReplaceGroup(-1686138072);
            }
            composerImplF.end(false);
            Object openSort = composerImplF.rememberedValue();
            if (openSort == emptyComposerKey) {
                openSort = new SetFlagAction(showSortMenu, (byte) 9);
                composerImplF.updateRememberedValue(openSort);
            }
            Modifier sortButtonModifier = ModifierHelpers.paddingSymmetricDefault(0.0F, 4.0F, 1,
                    GestureModifiers.pressScaleClickable(onlyModifier, 0.96F, null, (Function0) openSort, 6));
            RowMeasurePolicy sortButtonPolicy = RowPolicies.rowMeasurePolicy(arrangementStart, centerVertically, composerImplF, 48);
            int sortButtonHash = Long.hashCode(composerImplF.compoundKeyHash);
            CompositionLocalMap sortButtonLocals = composerImplF.currentCompositionLocalMap();
            Modifier sortButtonMaterialized = ModifierMaterializer.materialize(composerImplF, sortButtonModifier);
            composerImplF.startReusableNode();
            if (composerImplF.inserting) {
                composerImplF.createNode(nodeConstructor);
            } else {
                composerImplF.useNode();
            }
            ComposeSetters.set(composerImplF, setMeasurePolicy, sortButtonPolicy);
            ComposeSetters.set(composerImplF, setLocalMap, sortButtonLocals);
            ComposeShortcuts.setCompoundKeyHash(sortButtonHash, composerImplF, setKeyHash, composerImplF);
            ComposeSetters.set(composerImplF, setModifier, sortButtonMaterialized);
            ComposeJava.icon(getSwapVertIcon(), null, ComposeJava.size(onlyModifier, 18.0F), white, 0, composerImplF, 0);
            // The label follows LibrarySortOrder.getSortMode() through sortOrderLabelFor; for
            // example, RECENTS shows the library_sort_recents string.
            String sortLabel = StringResources_androidKt.stringResource(sortOrderLabelFor(LibrarySortOrder.getSortMode()), composerImplF, 0);
            long labelSize = Units.sp(13);
            FontWeight semiBold = FontWeight.Companion.getSemiBold();
            ComposeJava.text(sortLabel, ComposeJava.padding(onlyModifier, 6.0F, 0.0F, 0.0F, 0.0F), white, null, labelSize, null, semiBold, null, 0L, null, 0L, 0, false, 0, 0, null, null, 262056, composerImplF, 0, 0);
            composerImplF.end(true);
            if (!(1.0F > 0.0)) {
                Preconditions.illegalArgument("invalid weight; must be greater than zero");
            }
            Spacers.spacer(composerImplF, new LayoutWeight(1.0F > Float.MAX_VALUE ? Float.MAX_VALUE : 1.0F, true));
            // The icon and label show the mode a tap switches to: in grid view the list icon and
            // "list view" label, and in list view the grid ones.
            Painter viewModePainter = PainterResources_androidKt.painterResource(((Boolean) gridView.getValue()).booleanValue() ? R.drawable.ic_view_list
                    : R.drawable.ic_view_grid, composerImplF, 0);
            int groupKey;
            int labelRes;
            if ((Boolean) gridView.getValue()) {
                groupKey = 776916828;
                labelRes = R.string.list_view;
            } else {
                groupKey = 776918108;
                labelRes = R.string.grid_view;
            }
            // Separate group keys for the two labels keep their string-resource slots apart when
            // the mode flips.
            composerImplF.startReplaceGroup(groupKey);
            String viewModeLabel = StringResources_androidKt.stringResource(labelRes, composerImplF, 0);
            composerImplF.endReplaceGroup();
            boolean contextChanged2 = composerImplF.changedInstance(context);
            Object toggleViewMode = composerImplF.rememberedValue();
            MutableState gridViewState;
            if (!contextChanged2 && toggleViewMode != emptyComposerKey) {
                gridViewState = gridView;
            } else {
                toggleViewMode = new ViewModeAction(context, gridViewState = gridView, (byte) 8);
                composerImplF.updateRememberedValue(toggleViewMode);
            }
            ClassicJava.painterIcon(viewModePainter, viewModeLabel, ComposeJava.size(GestureModifiers.pressScaleClickable(onlyModifier, 0.96F, null,
                    (Function0) toggleViewMode, 6), 18.0F), white, 0, composerImplF, 0);
            composerImplF.end(true);
            boolean searchShown = (Boolean) searchVisible.getValue();
            // The search bar slides in and out with the active flag; ColorLambda receives the
            // query state.
            ComposableLambda searchBar = ComposableLambdaKt.rememberComposableLambda(-263910825, true, new ColorLambda(searchQuery, (byte) 27), composerImplF, 54);
            AnimatedVisibilityKt.AnimatedVisibility(ColumnScopeInstance.INSTANCE, searchShown, null, null, null, null, (Function3) searchBar, composerImplF, 1572870, 30);
            State selectionState = SnapshotStateKt.collectAsState(libraryViewModel.selectionFlow, EmptyCoroutineContext.INSTANCE, composerImplF, 0, 0);
            State filteredState = SnapshotStateKt.collectAsState(libraryViewModel.filteredFlow, EmptyCoroutineContext.INSTANCE, composerImplF, 0, 0);
            PageState filteredValue = (PageState) filteredState.getValue();
            PageLoaded loadedFiltered;
            if (filteredValue instanceof PageLoaded) {
                loadedFiltered = (PageLoaded) filteredValue;
            } else {
                loadedFiltered = null;
            }
            List filtered;
            if (loadedFiltered != null) {
                filtered = (List) loadedFiltered.data;
            } else {
                filtered = null;
            }
            // When the filtered data is not loaded, an empty list is used, so the content lambda
            // never sees null.
            if (filtered == null) {
                filtered = EmptyList.INSTANCE;
            }
            boolean podcastsShown = !FeatureFlags.podcastsHidden();
            Boolean podcastsShownKey = podcastsShown;
            LibraryChip currentFilter = (LibraryChip) filterState.getValue();
            boolean flagsChanged = composerImplF.changedBoolean(podcastsShown) | composerImplF.changed(filterState) | composerImplF.changedInstance(libraryViewModel);
            Object flagsEffect = composerImplF.rememberedValue();
            if (flagsChanged || flagsEffect == emptyComposerKey) {
                flagsEffect = new LibraryFlagsEffect(podcastsShown, libraryViewModel, filterState, null);
                composerImplF.updateRememberedValue(flagsEffect);
            }
            // Keyed by the podcast visibility and the current filter, so the effect restarts when
            // either changes; LibraryFlagsEffect also receives the filter state and the view
            // model.
            EffectUtils.launchedEffectTwoKeys(podcastsShownKey, currentFilter, (Function2) flagsEffect, composerImplF);
            State refreshingState = SnapshotStateKt.collectAsState(libraryViewModel.refreshingFlow, EmptyCoroutineContext.INSTANCE, composerImplF, 0, 0);
            // A LoadingState shows 8 skeleton rows; every other state goes to the pull-to-refresh
            // content.
            if ((PageState) entriesState.getValue() instanceof LoadingState) {
                composerImplF.startReplaceGroup(-836324509);
                drawSkeletonList(ComposeJava.paddingValues(0.0F, 0.0F, 0.0F, 0.0F), composerImplF, 6);
                composerImplF.end(false);
            } else {
                composerImplF.startReplaceGroup(-836311392);
                boolean refreshing = (Boolean) refreshingState.getValue();
                boolean viewModelChanged = composerImplF.changedInstance(libraryViewModel);
                Object onRefresh = composerImplF.rememberedValue();
                if (viewModelChanged || onRefresh == emptyComposerKey) {
                    onRefresh = new LibraryActionNode(libraryViewModel, (byte) 6);
                    composerImplF.updateRememberedValue(onRefresh);
                }
                // The refresh indicator reflects refreshingFlow. Pulling runs the remembered
                // LibraryActionNode, which is rebuilt when the view model instance changes.
                PullToRefreshKt.PullToRefreshBox(refreshing, (Function0) onRefresh, SizeKt.fillMaxSize(onlyModifier, 1.0F), null, null, null,
                        (Function3) ComposableLambdaKt.rememberComposableLambda(-1085156580, true, new LibraryContentLambda(filtered, podcastsShown, libraryViewModel, navigator, entriesState,
                                filterState, selectionState, searchQuery, filteredState, gridViewState), composerImplF, 54), composerImplF, 0, 56);
                composerImplF.end(false);
            }
            composerImplF.end(true);
        } else {
            composerImplF.skipToGroupEnd();
        }
        ScopeUpdate scopeUpdateEndRestartGroup = composerImplF.endRestartGroup();
        if (scopeUpdateEndRestartGroup != null) {
            scopeUpdateEndRestartGroup.updateScope(new LibraryScreenLambda(navigator, i, (byte) 6));
        }
    }

    /**
     * Passes straight through to TextFieldSelectionHandle with the same arguments, including the
     * change bits.
     */
    public static final void drawRowSwitch(boolean z, ResolvedTextDirection dl, TextFieldSelectionManager mf, Composer composer, int i) {
        TextFieldSelectionManagerKt.TextFieldSelectionHandle(z, dl, mf, composer, i);
    }

    /**
     * Draws a centered 15 sp line of text with 20/24 dp padding and, when function0 is non-null,
     * an icon button under it that calls function0. Separate replace groups for the two button
     * cases keep slot positions stable when the callback appears or disappears.
     */
    public static final void drawSubtitleRow(String str, Function0 function0, Composer composer, int i) {
        ComposerImpl composerImplF = (ComposerImpl) composer;
        composerImplF.startRestartGroup(-792182529);
        int i2 = i | (composerImplF.changed(str) ? 4 : 2) | (composerImplF.changedInstance(function0) ? 32 : 16);
        if (composerImplF.shouldExecute(i2 & 1, (i2 & 0x13) != 18)) {
            HorizontalAlignment centerHorizontally = ComposeKeys.centerHorizontally;
            Modifier rowModifier = ModifierHelpers.padding(SizeModifiers.fillMaxWidth(ModifierCompanion.INSTANCE, 1.0F), 20.0F, 24.0F);
            ColumnMeasurePolicy columnPolicy = ColumnPolicies.columnMeasurePolicy(Arrangements.top, centerHorizontally, composerImplF, 48);
            int compoundKeyHash = Long.hashCode(composerImplF.compoundKeyHash);
            CompositionLocalMap localMap = composerImplF.currentCompositionLocalMap();
            Modifier modifierE = ModifierMaterializer.materialize(composerImplF, rowModifier);
            ComposeUiNode.Companion.getClass();
            composerImplF.startReusableNode();
            if (composerImplF.inserting) {
                composerImplF.createNode(LayoutNode.Constructor);
            } else {
                composerImplF.useNode();
            }
            ComposeSetters.set(composerImplF, ComposeKeys.setMeasurePolicy, columnPolicy);
            ComposeSetters.set(composerImplF, ComposeKeys.setCompositionLocalMap, localMap);
            Integer keyHash = compoundKeyHash;
            ComposeSetters.set(composerImplF, ComposeKeys.setCompositeKeyHash, keyHash);
            ComposeSetters.updateKeyHash(composerImplF);
            ComposeSetters.set(composerImplF, ComposeKeys.setModifier, modifierE);
            TextComposable.text(str, null, AppColors.white, null, Units.sp(15), null, null, null, 0L, new TextAlign(3), 0L, 0, false, 0, 0, null, null,
                    composerImplF, i2 & 0xe | 0x6000, 0, 261098);
            if (function0 != null) {
                composerImplF.startReplaceGroup(1446510773);
                ComposeModifiers.iconButton(function0, null, false, null, null, null, EffectUtils.trailingIconContent, composerImplF,
                        i2 >> 3 & 0xe | 0x30000000, 510);
                composerImplF.end(false);
            } else {
                composerImplF.startReplaceGroup(1892295545);
                composerImplF.end(false);
            }
            composerImplF.end(true);
        } else {
            composerImplF.skipToGroupEnd();
        }
        ScopeUpdate scopeUpdateEndRestartGroup = composerImplF.endRestartGroup();
        if (scopeUpdateEndRestartGroup != null) {
            scopeUpdateEndRestartGroup.updateScope(new SubtitleRowLambda(str, function0, i, (byte) 6));
        }
    }

    /**
     * Draws one clickable, full-width text row of 15 sp. j's slot is always marked unchanged
     * (0x10), so only str and function0 can force re-execution. When the caller's bit 0 is clear,
     * or the defaults are invalid, the color is set to AppColors.white in the defaults block.
     */
    public static final void drawTitledText(String str, long j, Function0 function0, Composer composer, int i) {
        ComposerImpl composerImplF = (ComposerImpl) composer;
        composerImplF.startRestartGroup(-1808495718);
        int i2 = i | (composerImplF.changed(str) ? 4 : 2) | 0x10 | (composerImplF.changedInstance(function0) ? 256 : 128);
        int notChanged = 0;
        if (composerImplF.shouldExecute(i2 & 1, (i2 & 0x93) != 146)) {
            composerImplF.startDefaults();
            int i3;
            if ((i & 1) != 0 && !composerImplF.getDefaultsInvalid()) {
                composerImplF.skipToGroupEnd();
                i3 = i2 & ~0x70;
            } else {
                j = AppColors.white;
                i3 = i2 & ~0x70;
            }
            composerImplF.endDefaults();
            long textSize = Units.sp(15);
            Modifier rowModifier = SizeModifiers.fillMaxWidth(ModifierCompanion.INSTANCE, 1.0F);
            // Slot bits 0x380 equal to 256 mean function0 changed, which rebuilds the ClickAction
            // wrapper around it.
            int clickChanged = (i3 & 0x380) == 256 ? 1 : notChanged;
            Object objRememberedValue = composerImplF.rememberedValue();
            if (clickChanged != 0 || objRememberedValue == ComposerEmptyKey.EMPTY) {
                objRememberedValue = new ClickAction(function0, (byte) 29);
                composerImplF.updateRememberedValue(objRememberedValue);
            }
            TextComposable.text(str, ModifierHelpers.padding(ComposeModifiers.clickable(rowModifier, false, null, null, (Function0) objRememberedValue, 15),
                    20.0F, 16.0F), j, null, textSize, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composerImplF, i3 & 0xe | 0x6000, 0, 262120);
        } else {
            composerImplF.skipToGroupEnd();
        }
        ScopeUpdate scopeUpdateEndRestartGroup = composerImplF.endRestartGroup();
        if (scopeUpdateEndRestartGroup != null) {
            scopeUpdateEndRestartGroup.updateScope(new TitledTextLambda(str, j, function0, i, (byte) 3));
        }
    }

    /**
     * The artist id becomes the path. The second value is appended as an id query only when it is
     * not blank: ("a1", "") gives "artist/a1", and ("a1", "x 2") gives "artist/a1?id=x%202".
     */
    public static final String artistUri(String str, String str2) {
        str.getClass();
        str2.getClass();
        String artistPath = Strings.concat2("artist/", Uri.encode(str));
        if (StringUtils.isBlank(str2)) {
            return artistPath;
        }
        return Strings.concat3(artistPath, "?id=", Uri.encode(str2));
    }

    /**
     * Example: ("p1", "My Mix") gives "playlist/p1?name=My%20Mix". Both values are null-checked
     * before encoding.
     */
    public static final String playlistUri(String str, String str2) {
        str.getClass();
        str2.getClass();
        return Strings.concat4("playlist/", Uri.encode(str), "?name=", Uri.encode(str2));
    }

    /**
     * Builds "profile/<id>?name=<name>" with both parts encoded, in the same pattern as the
     * playlist route.
     */
    public static final String profileUri(String str, String str2) {
        str.getClass();
        str2.getClass();
        return Strings.concat4("profile/", Uri.encode(str), "?name=", Uri.encode(str2));
    }

    /**
     * navigateToLibraryEntry calls this with the id after removing its "show:" prefix and with the
     * entry name.
     */
    public static final String showUri(String str, String str2) {
        str.getClass();
        str2.getClass();
        return Strings.concat4("show/", Uri.encode(str), "?name=", Uri.encode(str2));
    }

    /**
     * Maps each sort mode to its label resource; a value outside the five handled cases goes to
     * throwNoWhenBranch.
     */
    public static final int sortOrderLabelFor(SortOrder mode) {
        switch (mode) {
            case CUSTOM:
                return R.string.your_library_sort_order_custom;
            case RECENTS:
                return R.string.library_sort_recents;
            case RECENTLY_ADDED:
                return R.string.library_sort_recently_added;
            case ALPHABETICAL:
                return R.string.your_library_sort_order_alphabetical;
            case CREATOR:
                return R.string.your_library_sort_order_creator;
            default:
                SharedHelpers.throwNoWhenBranch();
                return 0;
        }
    }

    public static void appendJsonString(String str, StringBuilder sb) {
        sb.append('"');
        int length = str.length();
        for (int i = 0; i < length; i++) {
            char charAt = str.charAt(i);
            if (charAt == '"') {
                sb.append("\\\"");
            } else if (charAt == '\\') {
                sb.append("\\\\");
            } else if (charAt == '\n') {
                sb.append("\\n");
            } else if (charAt == '\r') {
                sb.append("\\r");
            } else if (charAt == '\t') {
                sb.append("\\t");
            } else if (charAt < ' ') {
                sb.append(String.format("\\u%04x", Arrays.copyOf(new Object[]{Integer.valueOf(charAt)}, 1)));
            } else {
                sb.append(charAt);
            }
        }
        sb.append('"');
    }

    /**
     * Writes a small JSON subset: null, Boolean, Integer, Long, BigDecimal, String, List and Map
     * with String keys, recursively. Any other type, including Double and Float, goes to
     * JsonErrors.unsupportedType. Example: a map with one key "k" holding [1, "a\"b"] gives
     * {"k":[1,"a\"b"]}.
     */
    public static void appendJsonValue(Object obj, StringBuilder sb) {
        if (obj == null) {
            sb.append("null");
            return;
        }
        if (obj instanceof Boolean) {
            sb.append(((Boolean) obj).booleanValue());
            return;
        }
        if (!(obj instanceof Integer) && !(obj instanceof Long)) {
            if (obj instanceof BigDecimal) {
                BigDecimal bigDecimal = (BigDecimal) obj;
                String text;
                // Zero is written as "0" directly. Other values drop trailing zeros and use plain
                // notation, so 1.500 becomes "1.5" and 1E+3 becomes "1000", never in exponent
                // form.
                if (bigDecimal.signum() == 0) {
                    text = "0";
                } else {
                    text = bigDecimal.stripTrailingZeros().toPlainString();
                    text.getClass();
                }
                sb.append(text);
                return;
            }
            if (obj instanceof String) {
                appendJsonString((String) obj, sb);
                return;
            }
            boolean isList = obj instanceof List;
            int index = 0;
            if (isList) {
                sb.append('[');
                for (Object item : (Iterable) obj) {
                    int nextIndex = index + 1;
                    // The index could go negative only after an int overflow, which this guard
                    // reports instead of miscounting commas.
                    if (index < 0) {
                        CollectionUtils.throwIndexOverflow();
                        throw null;
                    }
                    if (index > 0) {
                        sb.append(',');
                    }
                    appendJsonValue(item, sb);
                    index = nextIndex;
                }
                sb.append(']');
                return;
            }
            if (obj instanceof Map) {
                sb.append('{');
                Iterable entries = (Iterable) ((Map) obj).entrySet();
                ArrayList pairs = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(entries, 10));
                for (Map.Entry entry : (Iterable<Map.Entry>) entries) {
                    Object key = entry.getKey();
                    // Keys are cast to String: a null key fails the getClass check, and a
                    // non-String key fails the cast.
                    key.getClass();
                    Strings.addPair((String) key, entry.getValue(), pairs);
                }
                // Keys are written in sorted order.
                for (Object item : ListOps.sortedWith(pairs, new EntryKeyComparator((byte) 1))) {
                    int nextIndex = index + 1;
                    if (index < 0) {
                        CollectionUtils.throwIndexOverflow();
                        throw null;
                    }
                    Pair pair = (Pair) item;
                    String name = (String) pair.component1();
                    Object value = pair.component2();
                    if (index > 0) {
                        sb.append(',');
                    }
                    appendJsonString(name, sb);
                    sb.append(':');
                    appendJsonValue(value, sb);
                    index = nextIndex;
                }
                sb.append('}');
                return;
            }
            JsonErrors.unsupportedType(obj.getClass(), "not JSON: ");
            return;
        }
        sb.append(obj);
    }

    /**
     * Rejects a subclass serializer that cannot work under polymorphic JSON. Its kind is checked
     * first, then it fails if one of its element names equals the discriminator key. The message
     * names the class and either the base class or ALL_JSON_OBJECTS mode; the latter is used when
     * that mode is on and the class is its own base.
     */
    public static final void checkDiscriminatorConflict(Json json, KSerializer baseSerializer, KSerializer serializer, String discriminator) {
        SerialDescriptor descriptor = serializer.getDescriptor();
        descriptor.getClass();
        json.getClass();
        checkPolymorphicSerializer(descriptor.getKind());
        if (CollectionsKt.contains(SerialDescriptorKt.getElementNames(descriptor), discriminator)) {
            String baseName = baseSerializer.getDescriptor().getSerialName();
            String name = serializer.getDescriptor().getSerialName();
            String message = Strings.finishBuilder(MiscUtils.concatBuilder("Class '", name, "' cannot be serialized ",
                    json.getConfiguration().getClassDiscriminatorMode() == ClassDiscriminatorMode.ALL_JSON_OBJECTS && Intrinsics.areEqual(baseName, name)
                            ? "in ALL_JSON_OBJECTS class discriminator mode"
                            : "as base class '" + baseName + "'",
                    " because it has property name that conflicts with JSON class discriminator '"), discriminator, "'.");
            throw new SerializationException(message + " " +
                    "You can either change class discriminator in JsonConfiguration, or rename property with @SerialName annotation.");
        }
    }

    /**
     * Enum, primitive and polymorphic kinds each stop with their own illegal-state message; every
     * other kind passes.
     */
    public static final void checkPolymorphicSerializer(SerialKind kind) {
        kind.getClass();
        if (!(kind instanceof SerialKind.ENUM)) {
            if (!(kind instanceof PrimitiveKind)) {
                if (!(kind instanceof PolymorphicKind)) {
                    return;
                }
                SharedHelpers.throwIllegalState("Actual serializer for polymorphic cannot be polymorphic itself");
                return;
            }
            SharedHelpers.throwIllegalState("Primitives cannot be serialized polymorphically with 'type' parameter. You can use 'JsonBuilder.useArrayPolymorphism' instead");
            return;
        }
        SharedHelpers.throwIllegalState("Enums cannot be serialized polymorphically with 'type' parameter. You can use 'JsonBuilder.useArrayPolymorphism' instead");
    }

    /**
     * A JsonClassDiscriminator annotation on the descriptor wins, and the first one found is used.
     * Without one, the configured discriminator applies.
     */
    public static final String getClassDiscriminator(Json json, SerialDescriptor descriptor) {
        descriptor.getClass();
        json.getClass();
        for (Annotation annotation : (List<Annotation>) descriptor.getAnnotations()) {
            if (annotation instanceof JsonClassDiscriminator) {
                return ((JsonClassDiscriminator) annotation).discriminator();
            }
        }
        return json.getConfiguration().getClassDiscriminator();
    }

    /**
     * Puts str on the primary clip with the label "Spotify". The link_copied toast is shown only
     * below API level 33; on newer levels no toast is shown here.
     */
    public static final void copyToClipboard(Context context, String str) {
        Object systemService = context.getSystemService("clipboard");
        systemService.getClass();
        ((ClipboardManager) systemService).setPrimaryClip(ClipData.newPlainText("Spotify", str));
        if (Build.VERSION.SDK_INT < 33) {
            MiscUtils.showToast(context, R.string.link_copied, context, 0);
        }
    }

    /**
     * Copies the four edges into an android.graphics.Rect, field by field.
     */
    public static final Rect toAndroidRect(RectBounds bounds) {
        return new Rect(bounds.getLeft(), bounds.getTop(), bounds.getRight(), bounds.getBottom());
    }

    /**
     * Builds an android.graphics.RectF from the four edges of the Compose rect.
     */
    public static final RectF toAndroidRectF(androidx.compose.ui.geometry.Rect rect) {
        return new RectF(rect.getLeft(), rect.getTop(), rect.getRight(), rect.getBottom());
    }

    /**
     * Builds the Compose Rect back from a RectF's four edges.
     */
    public static final androidx.compose.ui.geometry.Rect fromAndroidRectF(RectF r) {
        return new androidx.compose.ui.geometry.Rect(r.left, r.top, r.right, r.bottom);
    }

    /**
     * Gathers everything the mini player needs into one ViewModelState: values read from
     * PlayerViewModel, PlayerSettings and connect-device state, plus a remembered set of
     * callbacks. An active remote session overrides the title, subtitle and position. The saved
     * position is remembered once and updated by a lifecycle-driven effect. Callbacks are rebuilt
     * only when the view model or the navigator changes.
     */
    public static final ViewModelState createLibraryViewModelState(Navigator navigator, Composer composer) {
        navigator.getClass();
        ViewModelStoreOwner viewModelStoreOwner = LocalViewModelStoreOwner.INSTANCE.getCurrent(composer, 0);
        if (viewModelStoreOwner != null) {
            CreationExtras defaultViewModelCreationExtras = viewModelStoreOwner instanceof HasDefaultViewModelProviderFactory
                    ? ((HasDefaultViewModelProviderFactory) viewModelStoreOwner).getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
            PlayerViewModel baseViewModel = (PlayerViewModel) ViewModelKt.viewModel(Reflection.getOrCreateKotlinClass(PlayerViewModel.class), viewModelStoreOwner, null, null,
                    defaultViewModelCreationExtras, composer, 0, 0);
            ProvidableCompositionLocal localContext = AndroidCompositionLocals_androidKt.b;
            ComposerImpl composerImpl = (ComposerImpl) composer;
            Context context = (Context) composerImpl.consume(localContext);
            PlayerSettings settings = PlayerSettings.INSTANCE;
            SnapshotMutableState activeDevice = PlayerSettings.activeDevice;
            NowPlayingState nowPlaying = baseViewModel.nowPlaying;
            String str = (String) nowPlaying.title.getValue();
            String str2 = (String) nowPlaying.subtitle.getValue();
            String str3 = (String) nowPlaying.imageUrl.getValue();
            String str4 = (String) nowPlaying.artistName.getValue();
            boolean zBooleanValue = (Boolean) nowPlaying.isActive.getValue();
            int libraryRefreshCount = ((Number) nowPlaying.queueVersion.getValue()).intValue();
            boolean zBooleanValue2 = (Boolean) baseViewModel.isLiked.getValue();
            boolean zBooleanValue3 = (Boolean) baseViewModel.isPlaying.getValue();
            SnapshotMutableState selectedDevice = ConnectStore.selectedDeviceId;
            // True only when a device is selected and it has the same id as the active device.
            boolean zB = selectedDevice.getValue() != null && Intrinsics.areEqual(selectedDevice.getValue(), ((ConnectDeviceInfo) activeDevice.getValue()).id);
            Object obj = composerImpl.rememberedValue();
            EmptyComposerKey emptyComposerKey = ComposerEmptyKey.EMPTY;
            if (obj == emptyComposerKey) {
                obj = EffectUtils.rememberCoroutineScope(EmptyCoroutineContext.INSTANCE, composerImpl);
                composerImpl.updateRememberedValue(obj);
            }
            CoroutineScope coroutineScope = (CoroutineScope) obj;
            int intValue = ((Number) PlayerSettings.repeatMode.getValue()).intValue();
            boolean zJ = PlayerSettings.isShuffleOn();
            boolean zZ = PlayerSettings.isAutoplayOn();
            boolean zK = PlayerSettings.isSmartShuffleOn();
            ConnectDeviceInfo connectedDevice = (ConnectDeviceInfo) PlaybackController.connectedDeviceFlow.getValue();
            String str5 = connectedDevice != null ? connectedDevice.name : null;
            Object obj2 = composerImpl.rememberedValue();
            if (obj2 == emptyComposerKey) {
                long savedPosition = PlayerSettings.savedPositionMs();
                // The saved position is read only on the first composition; after that the
                // remembered long state is what the lifecycle block updates.
                MutableLongState positionHolder = SnapshotLongStateKt.mutableLongStateOf(savedPosition);
                composerImpl.updateRememberedValue(positionHolder);
                obj2 = positionHolder;
            }
            LongState position = (LongState) obj2;
            Lifecycle lifecycle = ((LifecycleOwner) composerImpl.consume(LocalLifecycleOwnerKt.getLocalLifecycleOwner())).getLifecycle();
            Integer refreshKey = libraryRefreshCount;
            String deviceKind = ((ConnectDeviceInfo) activeDevice.getValue()).type;
            boolean zChangedInstance = composerImpl.changedInstance(lifecycle);
            Object objRememberedValue = composerImpl.rememberedValue();
            if (zChangedInstance || objRememberedValue == emptyComposerKey) {
                objRememberedValue = LifecycleDurationObserverKt.lifecycleDurationBlock(lifecycle, position);
                composerImpl.updateRememberedValue(objRememberedValue);
            }
            // The lifecycle block restarts when the queue version, the active device type or the
            // lifecycle changes.
            EffectUtils.launchedEffectThreeKeys(refreshKey, deviceKind, lifecycle, (Function2) objRememberedValue, composerImpl);
            RemoteSession remoteSession = SessionHelpers.rememberRemoteSession(composerImpl, 0);
            RemoteSession playbackSnapshot;
            // A remote session counts only while it reports active; otherwise local values are
            // used everywhere below.
            if (remoteSession != null && remoteSession.isActive()) {
                playbackSnapshot = remoteSession;
            } else {
                playbackSnapshot = null;
            }
            TrackInfo trackInfo = TrackHelpers.currentTrackInfo();
            RichPlayerState richPlayerState = TrackHelpers.rememberRichState(composerImpl, 0);
            String strA;
            // The remote title or subtitle replaces the local one only when it is non-null.
            if (playbackSnapshot == null || (strA = playbackSnapshot.info.title) == null) {
                strA = str;
            }
            if (playbackSnapshot != null) {
                String description = playbackSnapshot.info.subtitle;
                if (description != null) {
                    str2 = description;
                }
            }
            String strO = ((ConnectDeviceInfo) activeDevice.getValue()).type;
            String strA2 = ArtUrls.normalize(str3);
            boolean snapshotChanged = composerImpl.changed(playbackSnapshot);
            Object obj3 = composerImpl.rememberedValue();
            if (snapshotChanged || obj3 == emptyComposerKey) {
                // The action is rebuilt when the session object changes; without a session a fixed
                // PlayerAction variant is used.
                obj3 = playbackSnapshot != null ? new PlayerAction(playbackSnapshot) : new PlayerAction((byte) 13);
                composerImpl.updateRememberedValue(obj3);
            }
            Function0 function0 = (Function0) obj3;
            long j;
            // The position comes from the remote session when there is one, otherwise from the
            // remembered local position.
            if (playbackSnapshot != null) {
                j = playbackSnapshot.info.positionMs;
            } else {
                j = ((MutableLongState) position).getLongValue();
            }
            Object obj5 = composerImpl.rememberedValue();
            if (obj5 == emptyComposerKey) {
                obj5 = new ReadyAction(settings);
                composerImpl.updateRememberedValue(obj5);
            }
            Function0 function02 = (Function0) obj5;
            boolean zE = ((ConnectDeviceInfo) activeDevice.getValue()).isSelf;
            String deviceName = ((ConnectDeviceInfo) activeDevice.getValue()).name;
            // The device name falls back in steps: the active device's name, then deviceNameFor
            // its id, then the now-playing artistName value if the result is still blank.
            if (StringUtils.isBlank(deviceName)) {
                deviceName = PlayerSettings.deviceNameFor(((ConnectDeviceInfo) activeDevice.getValue()).id);
            }
            String shownDeviceName = StringUtils.isBlank(deviceName) ? str4 : deviceName;
            // A SongsModel is built only when the now-playing title is not blank; otherwise the
            // player state holds null.
            SongsModel songsModel = StringUtils.isBlank(str) ? null : SongMappers.toSongsModel(baseViewModel);
            LibraryPlayerState playerState = new LibraryPlayerState(strA, str2, strO, str4, strA2, zBooleanValue, zJ, function0, j, function02, zBooleanValue3, zB,
                    intValue, zBooleanValue2, zK, zE, zZ, shownDeviceName, str5, songsModel, remoteSession, trackInfo, richPlayerState);
            boolean zH = composerImpl.changed(baseViewModel) | composerImpl.changed(navigator);
            Object obj7 = composerImpl.rememberedValue();
            if (zH || obj7 == emptyComposerKey) {
                LibraryCallbacks callbacks = new LibraryCallbacks(new ActionNode(baseViewModel, (byte) 1), new PlayerAction((byte) 14),
                        new PlayerAction((byte) 8), new PlayerAction((byte) 9), new ActionMarker((byte) 18),
                        new MiniPlayerTask(baseViewModel, context, coroutineScope, (byte) 11), new PlayerAction((byte) 10),
                        new PlayerViewModelAction(baseViewModel, context, (byte) 14), new MiniPlayerTask(baseViewModel, coroutineScope, navigator, (byte) 12),
                        new PlayerViewModelAction(baseViewModel, navigator, (byte) 15), new NavigateAction(navigator, (byte) 9), new PlayerAction((byte) 12));
                composerImpl.updateRememberedValue(callbacks);
                obj7 = callbacks;
            }
            LibraryCallbacks libraryCallbacks = (LibraryCallbacks) obj7;
            return new ViewModelState(playerState, libraryCallbacks);
        }
        SharedHelpers.throwIllegalState("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
        return null;
    }

    /**
     * Shows a loading placeholder: a 10 dp gap, then 8 rows, each with a 55 dp rounded square and
     * two bars (160×14 dp and 90×11 dp) of one fixed color. It has no parameters to compare except
     * padding, which is not tracked, so it skips only when the caller's bits allow it.
     */
    public static final void drawSkeletonList(GridInsets contentPadding, Composer composer, int i) {
        NodeSetter setModifier = ComposeKeys.setModifier;
        NodeSetter setKeyHash = ComposeKeys.setCompositeKeyHash;
        NodeSetter setLocalMap = ComposeKeys.setCompositionLocalMap;
        NodeSetter setMeasurePolicy = ComposeKeys.setMeasurePolicy;
        ShapeSpec rectangleShape = Arrangements.rectangleShape;
        HorizontalAlignment start = ComposeKeys.start;
        VerticalArrangement top = Arrangements.top;
        ComposerImpl composerImplF = (ComposerImpl) composer;
        composerImplF.startRestartGroup(-1057835938);
        if (composerImplF.shouldExecute(i & 1, (i & 3) != 2)) {
            Modifier.Companion modifierCompanion = Modifier.Companion;
            Modifier listModifier = ComposeJava.background(PaddingKt.padding(SizeKt.fillMaxSize(modifierCompanion, 1.0F), contentPadding), AppColors.background(), rectangleShape);
            ColumnMeasurePolicy columnPolicy = ColumnPolicies.columnMeasurePolicy(top, start, composerImplF, 0);
            int compoundKeyHash = Long.hashCode(composerImplF.compoundKeyHash);
            CompositionLocalMap localMap = composerImplF.currentCompositionLocalMap();
            Modifier modifierE = ModifierMaterializer.materialize(composerImplF, listModifier);
            ComposeUiNode.Companion.getClass();
            composerImplF.startReusableNode();
            boolean inserting = composerImplF.inserting;
            Function0 nodeConstructor = ComposeUiNode.Companion.getConstructor();
            if (inserting) {
                composerImplF.createNode(nodeConstructor);
            } else {
                composerImplF.useNode();
            }
            ComposeSetters.set(composerImplF, setMeasurePolicy, columnPolicy);
            ComposeSetters.set(composerImplF, setLocalMap, localMap);
            ComposeShortcuts.setCompoundKeyHash(compoundKeyHash, composerImplF, setKeyHash, composerImplF);
            ComposeSetters.set(composerImplF, setModifier, modifierE);
            Spacers.spacer(composerImplF, SizeModifiers.height(modifierCompanion, 10.0F));
            composerImplF.startReplaceGroup(-2011613096);
            for (int row = 0; row < 8; row++) {
                VerticalAlignment centerVertically = ComposeKeys.centerVertically;
                Modifier rowModifier = ModifierHelpers.padding(SizeModifiers.fillMaxWidth(modifierCompanion, 1.0F), 20.0F, 6.0F);
                RowMeasurePolicy rowPolicy = RowPolicies.rowMeasurePolicy(Arrangements.start, centerVertically, composerImplF, 48);
                int rowHash = Long.hashCode(composerImplF.compoundKeyHash);
                CompositionLocalMap rowLocals = composerImplF.currentCompositionLocalMap();
                Modifier rowMaterialized = ModifierMaterializer.materialize(composerImplF, rowModifier);
                ComposeUiNode.Companion.getClass();
                composerImplF.startReusableNode();
                if (composerImplF.inserting) {
                    composerImplF.createNode(nodeConstructor);
                } else {
                    composerImplF.useNode();
                }
                ComposeSetters.set(composerImplF, setMeasurePolicy, rowPolicy);
                ComposeSetters.set(composerImplF, setLocalMap, rowLocals);
                ComposeShortcuts.setCompoundKeyHash(rowHash, composerImplF, setKeyHash, composerImplF);
                ComposeSetters.set(composerImplF, setModifier, rowMaterialized);
                BoxKt.Box(ComposeJava.background(ClipKt.clip(ComposeJava.size(modifierCompanion, 55.0F), ComposeJava.roundedCorner(4.0F)), ColorKt.Color(4280163870L), rectangleShape), composerImplF, 0);
                Modifier textModifier = ModifierHelpers.paddingDefault(modifierCompanion, 12.0F, 0.0F, 0.0F, 0.0F, 14);
                ColumnMeasurePolicy textPolicy = ColumnPolicies.columnMeasurePolicy(top, start, composerImplF, 0);
                int textHash = Long.hashCode(composerImplF.compoundKeyHash);
                CompositionLocalMap textLocals = composerImplF.currentCompositionLocalMap();
                Modifier textMaterialized = ModifierMaterializer.materialize(composerImplF, textModifier);
                composerImplF.startReusableNode();
                if (composerImplF.inserting) {
                    composerImplF.createNode(nodeConstructor);
                } else {
                    composerImplF.useNode();
                }
                ComposeSetters.set(composerImplF, setMeasurePolicy, textPolicy);
                ComposeSetters.set(composerImplF, setLocalMap, textLocals);
                ComposeShortcuts.setCompoundKeyHash(textHash, composerImplF, setKeyHash, composerImplF);
                ComposeSetters.set(composerImplF, setModifier, textMaterialized);
                BoxKt.Box(ComposeJava.background(ClipKt.clip(ComposeJava.width(ComposeJava.height(modifierCompanion, 14.0F), 160.0F), ComposeJava.roundedCorner(3.0F)), ColorKt.Color(4280163870L), rectangleShape), composerImplF, 0);
                Spacers.spacer(composerImplF, SizeModifiers.height(modifierCompanion, 6.0F));
                BoxKt.Box(ComposeJava.background(ClipKt.clip(ComposeJava.width(ComposeJava.height(modifierCompanion, 11.0F), 90.0F), ComposeJava.roundedCorner(3.0F)), ColorKt.Color(4280163870L), rectangleShape), composerImplF, 0);
                composerImplF.end(true);
                composerImplF.end(true);
            }
            composerImplF.end(false);
            composerImplF.end(true);
        } else {
            composerImplF.skipToGroupEnd();
        }
        ScopeUpdate scopeUpdateEndRestartGroup = composerImplF.endRestartGroup();
        if (scopeUpdateEndRestartGroup != null) {
            scopeUpdateEndRestartGroup.updateScope(new SkeletonLambda(contentPadding, i, (byte) 3));
        }
    }

    /**
     * A blank album name is replaced by "album" so the path segment is never empty. Example: ("",
     * "A B", "id1") gives "album/album?artist=A%20B&id=id1".
     */
    public static final String albumUri(String albumName, String artistNames, String albumId) {
        albumName.getClass();
        artistNames.getClass();
        albumId.getClass();
        String encodedName = Uri.encode(StringUtils.isBlank(albumName) ? "album" : albumName);
        String encodedArtists = Uri.encode(artistNames);
        String encodedId = Uri.encode(albumId);
        return MiscUtils.concatBuilder("album/", encodedName, "?artist=", encodedArtists, "&id=").append(encodedId).toString();
    }

    /**
     * Builds "category/<id>?title=<title>" with both parts encoded and null-checked.
     */
    public static final String categoryUri(String str, String title) {
        str.getClass();
        title.getClass();
        return Strings.concat4("category/", Uri.encode(str), "?title=", Uri.encode(title));
    }

    /**
     * Ends a list drag. The state arguments are, in order, the order key, the dragged key, the
     * entry order, the fixed count and the float offset. If both keys are present, the folder keys
     * of the entries after the fixed prefix are saved as the custom order. The dragged key is
     * always cleared and the offset reset to 0, even when nothing is saved. Example: a fixed count
     * of 2 and entries [x, y, a, b] save [a, b].
     */
    public static final void saveVisibleOffsets(MutableState mutableState, MutableState mutableState2, MutableState mutableState3,
            MutableState mutableState4, MutableState mutableState5) {
        String value = (String) mutableState.getValue();
        if ((String) mutableState2.getValue() != null && value != null) {
            Iterable iterable = ListOps.drop((List) mutableState3.getValue(), ((Number) mutableState4.getValue()).intValue());
            ArrayList keys = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(iterable, 10));
            for (LibraryEntry entry : (Iterable<LibraryEntry>) iterable) {
                keys.add(LibrarySortOrder.getFolderKey(entry));
            }
            LibrarySortOrder.saveCustomOrder(value, keys);
        }
        mutableState2.setValue(null);
        mutableState5.setValue(0.0F);
    }

    /**
     * Grid counterpart of saveVisibleOffsets, with the same save rule. Here the offset is reset to
     * a boxed zero packed offset, matching the (x, y) offset state of drawLibraryList.
     */
    public static final void saveVisibleOrder(MutableState mutableState, MutableState mutableState2, MutableState mutableState3,
            MutableState mutableState4, MutableState mutableState5) {
        String value = (String) mutableState.getValue();
        if ((String) mutableState2.getValue() != null && value != null) {
            Iterable iterable = ListOps.drop((List) mutableState3.getValue(), ((Number) mutableState4.getValue()).intValue());
            ArrayList keys = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(iterable, 10));
            for (LibraryEntry entry : (Iterable<LibraryEntry>) iterable) {
                keys.add(LibrarySortOrder.getFolderKey(entry));
            }
            LibrarySortOrder.saveCustomOrder(value, keys);
        }
        mutableState2.setValue(null);
        mutableState5.setValue(ClassicJava.boxOffset(0L));
    }

    /**
     * Unpacks a boxed offset state into its packed long: x as float bits in the high word and y in
     * the low word.
     */
    public static final long offsetValue(MutableState state) {
        return ClassicJava.packedOffset(state.getValue());
    }

    /**
     * Swaps the dragged grid item with the item under its center. The center is the dragged item's
     * offset plus the drag offset plus half its size, and the target is the first other visible
     * item with a String key whose rectangle contains it. The move happens only when both order
     * indices are at or after the fixed count. The scroll position is pinned when the first
     * visible item takes part, and the drag offset is shifted so the item stays under the finger.
     * Nothing happens while no key is dragged or the dragged item is off screen.
     */
    public static final void moveDraggedEntry(LazyGridState gridState, MutableState draggedKey, MutableState dragOffset, MutableState orderState,
            State fixedCount) {
        String key = (String) draggedKey.getValue();
        if (key != null) {
            LazyGridLayoutInfo layoutInfo = gridState.getLayoutInfo();
            Iterable visibleItems = layoutInfo.getVisibleItemsInfo();
            Iterator iterator = visibleItems.iterator();
            Object found;
            do {
                if (!iterator.hasNext()) {
                    found = null;
                    break;
                }
                found = iterator.next();
            } while (!((LazyGridItemInfo) found).getKey().equals(key));
            GridItemInfo dragged = (GridItemInfo) found;
            if (dragged == null) {
                return;
            }
            long draggedSize = ComposeJava.itemSize(dragged);
            float left = (int) (ClassicJava.itemOffset(dragged) >> 32);
            // Example: left 100, width 80 and drag x 50 give centerX 100 + 50 + 40 = 190.
            float centerX = (int) (draggedSize >> 32) / 2.0F + (Float.intBitsToFloat((int) (offsetValue(dragOffset) >> 32)) + left);
            float top = (int) (ClassicJava.itemOffset(dragged) & 0xffffffffL);
            float centerY = (int) (draggedSize & 0xffffffffL) / 2.0F
                    + (Float.intBitsToFloat((int) (ClassicJava.packedOffset(dragOffset.getValue()) & 0xffffffffL)) + top);
            Iterator candidates = visibleItems.iterator();
            Object targetObj;
            while (true) {
                if (!candidates.hasNext()) {
                    targetObj = null;
                    break;
                }
                Object candidate;
                targetObj = candidate = candidates.next();
                GridItemInfo item = (GridItemInfo) candidate;
                if (!item.getKey().equals(key) && item.getKey() instanceof String) {
                    long itemOffset = ClassicJava.itemOffset(item);
                    int x = (int) (itemOffset >> 32);
                    if (centerX >= x) {
                        long itemSize = ComposeJava.itemSize(item);
                        if (centerX < x + (int) (itemSize >> 32)) {
                            int y = (int) (itemOffset & 0xffffffffL);
                            if (centerY >= y && centerY < y + (int) (itemSize & 0xffffffffL)) {
                                break;
                            }
                        }
                    }
                }
            }
            GridItemInfo target = (GridItemInfo) targetObj;
            if (target == null) {
                return;
            }
            // Finds the dragged key's index by folder key, with -1 when it is missing; the loop
            // below finds the target's index the same way.
            Iterator orderIterator = ((List) orderState.getValue()).iterator();
            int targetSearch = 0;
            int fromIndex = 0;
            int toIndex;
            while (true) {
                boolean hasNext = orderIterator.hasNext();
                toIndex = -1;
                if (!hasNext) {
                    fromIndex = -1;
                    break;
                }
                if (Intrinsics.areEqual(LibrarySortOrder.getFolderKey((LibraryEntry) orderIterator.next()), key)) {
                    break;
                }
                fromIndex++;
            }
            for (LibraryEntry entry : (List<LibraryEntry>) orderState.getValue()) {
                if (Intrinsics.areEqual(LibrarySortOrder.getFolderKey(entry), target.getKey())) {
                    toIndex = targetSearch;
                    break;
                }
                targetSearch++;
            }
            if (fromIndex >= ((Number) fixedCount.getValue()).intValue() && toIndex >= ((Number) fixedCount.getValue()).intValue() && fromIndex >= 0
                    && toIndex >= 0) {
                int firstIndex = gridState.getFirstVisibleItemIndex();
                // Moving the first visible item would let the grid scroll to follow it, so the
                // current first index and offset are requested again to keep the view still.
                if (firstIndex == fromIndex || firstIndex == toIndex) {
                    gridState.requestScrollToItem(firstIndex, gridState.getFirstVisibleItemScrollOffset());
                }
                ArrayList reordered = (ArrayList) CollectionsKt.toMutableList((Collection) orderState.getValue());
                // remove then add at toIndex works in both directions: moving index 5 to 2 gives
                // [.., 5, 2, 3, 4, ..].
                reordered.add(toIndex, reordered.remove(fromIndex));
                orderState.setValue(reordered);
                long current = ClassicJava.packedOffset(dragOffset.getValue());
                long draggedOffset = ClassicJava.itemOffset(dragged);
                long targetOffset = ClassicJava.itemOffset(target);
                // The dragged item now sits in the target's slot, so the offset gains (old
                // position − target position) on each axis. Example on y: dragged at 200, target
                // at 320 and offset 130 give 130 + (200 − 320) = 10.
                long shifted = ClassicJava.plus(current,
                        (long) Float.floatToRawIntBits((int) (draggedOffset >> 32) - (int) (targetOffset >> 32)) << 32
                        | Float.floatToRawIntBits((int) (draggedOffset & 0xffffffffL) - (int) (targetOffset & 0xffffffffL)) & 0xffffffffL);
                dragOffset.setValue(ClassicJava.boxOffset(shifted));
            }
            return;
        }
    }

    /**
     * One-axis version of moveDraggedEntry for LazyColumn. The dragged item's center is its offset
     * plus the float drag offset plus half its size, and it is truncated to whole pixels. The
     * target is the first other visible item with a String key whose span contains that center.
     * Example: offset 100, size 60 and drag 80 give center 210, which lands in an item spanning
     * 200 to 260. The fixed-prefix, scroll-pinning and reorder rules are the same as in the grid
     * version.
     */
    public static final void moveDraggedItem(LazyListState lazyListState, MutableState draggedKey, MutableState dragOffset, MutableState orderState,
            State fixedCount) {
        String key = (String) draggedKey.getValue();
        if (key != null) {
            LazyListLayoutInfo layoutInfo = lazyListState.getLayoutInfo();
            Iterable visibleItems = layoutInfo.getVisibleItemsInfo();
            Iterator iterator = visibleItems.iterator();
            Object targetObj = null;
            Object found;
            do {
                if (!iterator.hasNext()) {
                    found = null;
                    break;
                }
                found = iterator.next();
            } while (!((LazyListItemInfo) found).getKey().equals(key));
            LazyListItemInfo draggedInfo = (LazyListItemInfo) found;
            if (draggedInfo == null) {
                return;
            }
            LazyListItemInfo dragged = draggedInfo;
            float start = dragged.getOffset();
            float shiftedStart = ((Number) dragOffset.getValue()).floatValue() + start;
            float center = dragged.getSize() / 2.0F + shiftedStart;
            for (Object candidate : visibleItems) {
                LazyListItemInfo item = (LazyListItemInfo) candidate;
                if (item.getKey().equals(key)) {
                    continue;
                }
                if (!(item.getKey() instanceof String)) {
                    continue;
                }
                int itemStart = item.getOffset();
                int itemEnd = item.getSize() + itemStart;
                int centerPx = (int) center;
                if (itemStart <= centerPx && centerPx < itemEnd) {
                    targetObj = candidate;
                    break;
                }
            }
            LazyListItemInfo target = (LazyListItemInfo) targetObj;
            if (target == null) {
                return;
            }
            Iterator orderIterator = ((List) orderState.getValue()).iterator();
            int targetSearch = 0;
            int fromIndex = 0;
            int toIndex;
            while (true) {
                boolean hasNext = orderIterator.hasNext();
                toIndex = -1;
                if (!hasNext) {
                    fromIndex = -1;
                    break;
                }
                if (Intrinsics.areEqual(LibrarySortOrder.getFolderKey((LibraryEntry) orderIterator.next()), key)) {
                    break;
                }
                fromIndex++;
            }
            for (LibraryEntry entry : (List<LibraryEntry>) orderState.getValue()) {
                if (Intrinsics.areEqual(LibrarySortOrder.getFolderKey(entry), target.getKey())) {
                    toIndex = targetSearch;
                    break;
                }
                targetSearch++;
            }
            if (fromIndex >= ((Number) fixedCount.getValue()).intValue() && toIndex >= ((Number) fixedCount.getValue()).intValue() && fromIndex >= 0
                    && toIndex >= 0) {
                int firstIndex = lazyListState.getFirstVisibleItemIndex();
                if (firstIndex == fromIndex || firstIndex == toIndex) {
                    lazyListState.requestScrollToItem(firstIndex, lazyListState.getFirstVisibleItemScrollOffset());
                }
                ArrayList reordered = (ArrayList) CollectionsKt.toMutableList((Collection) orderState.getValue());
                reordered.add(toIndex, reordered.remove(fromIndex));
                orderState.setValue(reordered);
                // After the swap the item's layout slot moves to the target's offset, so adding
                // (old offset − target offset) keeps it drawn where the finger is. For example, 80
                // + (100 − 200) gives −20.
                dragOffset.setValue(((Number) dragOffset.getValue()).floatValue() + (dragged.getOffset() - target.getOffset()));
            }
            return;
        }
    }
}
