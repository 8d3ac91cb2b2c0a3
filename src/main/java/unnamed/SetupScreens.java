/*
 * Builds a multi-step first-run setup flow in Jetpack Compose and keeps unrelated static helpers
 * beside it. SetupFlow reads shared preferences once to choose the pending step ids, then shows
 * StepDots and animates between step screens. Each screen stacks titleText, bodyText, FeatureRow
 * or PermissionRow cards and ContinueButton, and gives every child a rising index through
 * stepPadding. readAnalysis, readPoint and readArrayLength decode a versioned binary record, and
 * writePoint mirrors the template part of that layout. The other helpers cover saturating, checked
 * and rounding long arithmetic, gcd, binary search, coroutine start and yield paths, input
 * adapters, theme colors, and vector icons cached in static fields on first use.
 */
package unnamed;

import androidx.navigation.compose.ComposeNavigator;
import androidx.navigation.compose.ComposeNavigatorDestinationBuilder;
import androidx.navigation.NavArgument;
import kotlin.jvm.functions.Function4;
import kotlinx.coroutines.JobSupportKt;
import kotlinx.coroutines.TimeoutCancellationException;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.internal.DispatchedContinuationKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.YieldContext;
import androidx.compose.ui.geometry.RoundRect;
import androidx.compose.ui.input.pointer.PointerEvent;
import androidx.compose.foundation.lazy.grid.LazyGridItemInfo;
import androidx.compose.foundation.gestures.Orientation;
import com.google.android.material.resources.MaterialAttributes;
import kotlin.collections.MapsKt;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.compose.foundation.layout.WindowInsetsPadding_androidKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.rounded.BuildKt;
import androidx.compose.material.icons.rounded.CheckCircleKt;
import androidx.compose.material.icons.rounded.KeyboardArrowDownKt;
import androidx.compose.material.icons.rounded.PlayArrowKt;
import androidx.compose.material3.SwitchKt;
import androidx.compose.ui.graphics.InlineClassHelperKt;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.animation.AnimatedContentKt;
import androidx.compose.animation.CrossfadeKt;
import androidx.compose.animation.core.AnimationSpecKt;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.LayoutWeightElement;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.material3.ButtonDefaults;
import androidx.compose.material3.SnackbarHostKt;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.TextUnitKt;
import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CompletedExceptionally;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.PowerManager;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.ExtractedText;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import app.galnezo.host.android.PlaybackService;
import app.revera.R;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.math.RoundingMode;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Everything here is static except isSupported and create, which any subclass inherits.
 */
public abstract class SetupScreens {
    public static final int STEP_COUNT = 9;
    public static final int STEP_BUDGET = 10;
    public static final int STEP_LIMIT = 12;
    /**
     * Filled by getRoundedLibraryMusic on its first call and returned as is afterwards; it stays
     * null until that call.
     */
    public static bi3 libraryMusicIcon;
    /**
     * Cache for getRoundedPalette, null until that method first runs.
     */
    public static bi3 paletteIcon;
    /**
     * Cache for the Rounded.Widgets icon that ExtensionsStep builds when it finds this field null.
     */
    public static bi3 cachedIcon3;
    /**
     * Cache for the Rounded.VerifiedUser icon that ExtensionsStep builds when it finds this field
     * null.
     */
    public static bi3 cachedIcon4;

    /**
     * Resolves a theme attribute against the view's own context and returns it as a color int. The
     * view's class name is kept only for the error message. If the theme has no value for attr, an
     * IllegalArgumentException names that class and the attribute's resource name, so a theme
     * missing the attribute fails at the first lookup rather than yielding some default color.
     */
    public static int getThemeColor(View view, int attr) {
        Context context = view.getContext();
        Context themeContext = view.getContext();
        String canonicalName = view.getClass().getCanonicalName();
        TypedValue resolvedValue = MaterialAttributes.resolve(themeContext, attr);
        if (resolvedValue == null) {
            throw new IllegalArgumentException(String.format("%1$s requires a value for the %2$s attribute to be set in your app theme. You can either set the attribute in your theme or update your theme to inherit from Theme.MaterialComponents (or a descendant).", canonicalName, themeContext.getResources().getResourceName(attr)));
        }
        int resourceId = resolvedValue.resourceId;
        // A value that points at a color resource has a nonzero resourceId, which is passed to
        // k61.getColor with the view's context. A literal color written straight into the theme
        // has resourceId 0, and its ARGB value sits in data.
        return resourceId != 0 ? k61.getColor(context, resourceId) : resolvedValue.data;
    }

    /**
     * Narrows the box that layoutResult gives for offset to thickness wide at its left edge,
     * mirrored across width in RTL. Example: width 100, left 30, thickness 4 give 30..34 in LTR
     * and 66..70 in RTL. A null layoutResult starts from Rect.Companion.getZero().
     */
    public static final ce7 computeThumbBounds(no6 density, int offset, kn9 textState, pg9 layoutResult, boolean rtl, int width) {
        ce7 rect;
        if (layoutResult != null) {
            // The cursor rectangle is asked for at the transformed offset because layoutResult
            // lays out the transformed text. Passing the raw offset would misplace the box
            // whenever the offset mapping inserts or removes characters.
            rect = layoutResult.getCursorRect(textState.getOffsetMapping().originalToTransformed(offset));
        } else {
            rect = ce7.e;
        }
        int thickness = ComposeJava.roundToPx(density, 2.0F);
        float left = rect.a;
        // Only the left edge of the source rectangle is used, and its top and bottom are kept. In
        // RTL both new edges are measured back from width.
        return rect.copy(rtl ? width - left - thickness : left, rect.getTop(), rtl ? width - left : thickness + left, rect.getBottom());
    }

    /**
     * Builds the 24 by 24 Rounded.LibraryMusic vector on the first call and stores it in
     * libraryMusicIcon, so every later call returns that same instance without building the path
     * again.
     */
    public static final bi3 getRoundedLibraryMusic() {
        bi3 cached = libraryMusicIcon;
        if (cached != null) {
            return cached;
        }
        // Name, default size and viewport are all 24 units, so the path coordinates below are in
        // that 24-unit space.
        ai3 builder = new ai3("Rounded.LibraryMusic", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
        h22 fillType = px9.a;
        pf8 fill = new pf8(rw0.b);
        am6 path = HashUtils.pathAt(20.0F, 2.0F, 8.0F, 2.0F);
        path.e(-1.1F, 0.0F, -2.0F, 0.9F, -2.0F, 2.0F);
        path.n(12.0F);
        path.e(0.0F, 1.1F, 0.9F, 2.0F, 2.0F, 2.0F);
        path.g(12.0F);
        path.e(1.1F, 0.0F, 2.0F, -0.9F, 2.0F, -2.0F);
        path.h(22.0F, 4.0F);
        path.e(0.0F, -1.1F, -0.9F, -2.0F, -2.0F, -2.0F);
        // Each c() closes the current subpath. All three closed subpaths go into one path and
        // share the single fill added below.
        path.c();
        path.j(17.0F, 7.0F);
        path.g(-2.0F);
        path.n(5.37F);
        path.e(0.0F, 1.27F, -0.9F, 2.44F, -2.16F, 2.6F);
        path.e(-1.69F, 0.23F, -3.11F, -1.25F, -2.8F, -2.95F);
        path.e(0.2F, -1.1F, 1.18F, -1.95F, 2.3F, -2.02F);
        path.e(0.63F, -0.04F, 1.2F, 0.16F, 1.66F, 0.51F);
        path.h(14.0F, 6.0F);
        path.e(0.0F, -0.55F, 0.45F, -1.0F, 1.0F, -1.0F);
        path.g(2.0F);
        path.e(0.55F, 0.0F, 1.0F, 0.45F, 1.0F, 1.0F);
        path.l(-0.45F, 1.0F, -1.0F, 1.0F);
        path.c();
        path.j(3.0F, 6.0F);
        path.e(-0.55F, 0.0F, -1.0F, 0.45F, -1.0F, 1.0F);
        path.n(13.0F);
        path.e(0.0F, 1.1F, 0.9F, 2.0F, 2.0F, 2.0F);
        path.g(13.0F);
        path.e(0.55F, 0.0F, 1.0F, -0.45F, 1.0F, -1.0F);
        path.l(-0.45F, -1.0F, -1.0F, -1.0F);
        path.h(5.0F, 20.0F);
        path.e(-0.55F, 0.0F, -1.0F, -0.45F, -1.0F, -1.0F);
        path.h(4.0F, 7.0F);
        path.e(0.0F, -0.55F, -0.45F, -1.0F, -1.0F, -1.0F);
        path.c();
        // The whole path is added once, with fill and an alpha argument of 1.0.
        ai3.a(builder, path.a, 0, fill, null, 1.0F, 0, 2, 1.0F);
        // Assignment and return share one expression, so the cached field and the returned value
        // are the same object.
        return libraryMusicIcon = builder.b();
    }

    /**
     * Follows the same cache-on-first-call pattern as getRoundedLibraryMusic, here for
     * Rounded.Palette stored in paletteIcon.
     */
    public static final bi3 getRoundedPalette() {
        bi3 cached = paletteIcon;
        if (cached != null) {
            return cached;
        }
        ai3 builder = new ai3("Rounded.Palette", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
        h22 fillType = px9.a;
        pf8 fill = new pf8(rw0.b);
        am6 path = ErrorMapper.pathAt(12.0F, 2.0F);
        path.d(6.49F, 2.0F, 2.0F, 6.49F, 2.0F, 12.0F);
        path.l(4.49F, 10.0F, 10.0F, 10.0F);
        path.e(1.38F, 0.0F, 2.5F, -1.12F, 2.5F, -2.5F);
        path.e(0.0F, -0.61F, -0.23F, -1.2F, -0.64F, -1.67F);
        path.e(-0.08F, -0.1F, -0.13F, -0.21F, -0.13F, -0.33F);
        path.e(0.0F, -0.28F, 0.22F, -0.5F, 0.5F, -0.5F);
        path.f(16.0F);
        path.e(3.31F, 0.0F, 6.0F, -2.69F, 6.0F, -6.0F);
        path.d(22.0F, 6.04F, 17.51F, 2.0F, 12.0F, 2.0F);
        // This subpath and the four closed after it are all appended to one path and drawn with
        // the one fill.
        path.c();
        path.j(17.5F, 13.0F);
        path.e(-0.83F, 0.0F, -1.5F, -0.67F, -1.5F, -1.5F);
        path.e(0.0F, -0.83F, 0.67F, -1.5F, 1.5F, -1.5F);
        path.l(1.5F, 0.67F, 1.5F, 1.5F);
        path.d(19.0F, 12.33F, 18.33F, 13.0F, 17.5F, 13.0F);
        path.c();
        path.j(14.5F, 9.0F);
        path.d(13.67F, 9.0F, 13.0F, 8.33F, 13.0F, 7.5F);
        path.d(13.0F, 6.67F, 13.67F, 6.0F, 14.5F, 6.0F);
        path.k(16.0F, 6.67F, 16.0F, 7.5F);
        path.d(16.0F, 8.33F, 15.33F, 9.0F, 14.5F, 9.0F);
        path.c();
        path.j(5.0F, 11.5F);
        path.d(5.0F, 10.67F, 5.67F, 10.0F, 6.5F, 10.0F);
        path.k(8.0F, 10.67F, 8.0F, 11.5F);
        path.d(8.0F, 12.33F, 7.33F, 13.0F, 6.5F, 13.0F);
        path.k(5.0F, 12.33F, 5.0F, 11.5F);
        path.c();
        path.j(11.0F, 7.5F);
        path.d(11.0F, 8.33F, 10.33F, 9.0F, 9.5F, 9.0F);
        path.k(8.0F, 8.33F, 8.0F, 7.5F);
        path.d(8.0F, 6.67F, 8.67F, 6.0F, 9.5F, 6.0F);
        path.k(11.0F, 6.67F, 11.0F, 7.5F);
        path.c();
        ai3.a(builder, path.a, 0, fill, null, 1.0F, 0, 2, 1.0F);
        return paletteIcon = builder.b();
    }

    /**
     * Builds the lookup key for an analysis from the template's start, beat length and beat count plus
     * the tempo. Doubles are rounded to fixed point so values differing only by floating-point noise
     * share a key: start 1.25 becomes 1250000 (×1e6) and beat length 0.5 becomes 500000000 (×1e9). A
     * NaN tempo is written as "-", so every unknown tempo maps to one key. Changing any factor,
     * separator or field order yields keys that no longer match ones computed before.
     */
    public static String hashAnalysisKey(double tempo, Template template) throws NoSuchAlgorithmException {
        byte[] bytes = (Math.round(template.start * 1E06) + "|" + Math.round(template.beatLength * 1E09) + "|" + template.beats + "|"
                + (Double.isNaN(tempo) ? "-" : String.valueOf(Math.round(tempo * 1E06)))).getBytes(Charsets.UTF_8);
        // SHA-256 always yields 32 bytes, so the key is always 64 lowercase hex characters.
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(bytes);
        // A limit of -1 means no truncation, so the "..." marker is never appended. %02x on a Byte
        // formats a negative byte as its unsigned value, giving two digits each; byte -1 becomes
        // "ff".
        return ArraysKt.joinToString(digest, "", "", "", -1, "...", (Function1) b -> String.format("%02x", b));
    }

    /**
     * Reports whether all four corners of rect share one radius with equal x and y parts. Each
     * corner comes packed in a long, and the check compares raw bit patterns rather than float
     * values.
     */
    public static final boolean isUniform(RoundRect rect) {
        long[] radii = ComposeJava.cornerRadii(rect);
        long topLeft = radii[0];
        // The top-left's upper and lower 32-bit halves must match, and then the other three packed
        // corners must equal top-left exactly. Radii 8/8 on every corner pass; 8/4 on the
        // top-left, or 8/8 with one corner at 6/6, fail.
        return topLeft >>> 32 == (0xffffffffL & topLeft) && topLeft == radii[1] && topLeft == radii[2] && topLeft == radii[3];
    }

    /**
     * Scales the foreground's own alpha by alpha before combining it with background. Alpha 0.5
     * and a foreground alpha of 200 give Math.round(100.0) = 100. That number and foreground go to
     * kx0.k, and the result goes with background to kx0.h.
     */
    public static int blendAlpha(float alpha, int background, int foreground) {
        return kx0.h(kx0.k(foreground, Math.round(Color.alpha(foreground) * alpha)), background);
    }

    /**
     * Reads one analysis record in a fixed field order and returns a Spectrum. It returns null
     * when the leading version int is not 410, or when the curve length is neither 0 nor the frame
     * count. Array lengths are bounded through readArrayLength, and any exception from the stream
     * is rethrown unchanged, so a truncated stream surfaces as the EOFException from the
     * underlying read.
     */
    public static Spectrum readAnalysis(DataInputStream input) {
        try {
            // The given stream is wrapped once more. All reads go through the new wrapper, which
            // consumes bytes from input.
            DataInputStream inputStream = new DataInputStream(input);
            // Version gate: only 410 is accepted. Any other version returns null after reading
            // just these four bytes.
            if (inputStream.readInt() == 410) {
                double firstDouble = inputStream.readDouble();
                double secondDouble = inputStream.readDouble();
                double thirdDouble = inputStream.readDouble();
                double fourthDouble = inputStream.readDouble();
                int countValue = inputStream.readInt();
                double fifthDouble = inputStream.readDouble();
                double sixthDouble = inputStream.readDouble();
                boolean flag = inputStream.readBoolean();
                // Two optional templates follow, each in the flag-then-fields layout that
                // writePoint produces.
                Template point = readPoint(inputStream);
                Template point2 = readPoint(inputStream);
                int valuesLength = readArrayLength(inputStream);
                double[] values = new double[valuesLength];
                for (int index = 0; index < valuesLength; index++) {
                    values[index] = inputStream.readDouble();
                }
                // frameCount fixes the length of the five band arrays, both label arrays and, when
                // nonempty, the curve. A record whose per-frame arrays differ in length cannot be
                // expressed in this layout.
                int frameCount = readArrayLength(inputStream);
                double[] frameValues = new double[frameCount];
                for (int index = 0; index < frameCount; index++) {
                    frameValues[index] = inputStream.readDouble();
                }
                ArrayList bands = new ArrayList<>(5);
                // Bands are stored one after another, not interleaved. With frameCount 3, the 15
                // floats are band 0 frames 0 to 2, then band 1 frames 0 to 2, and so on.
                for (int band = 0; band < 5; band++) {
                    float[] bandValues = new float[frameCount];
                    for (int index = 0; index < frameCount; index++) {
                        bandValues[index] = inputStream.readFloat();
                    }
                    bands.add(bandValues);
                }
                int intValue = inputStream.readInt();
                boolean flag2 = inputStream.readBoolean();
                double seventhDouble = inputStream.readDouble();
                double eighthDouble = inputStream.readDouble();
                // Each label is a modified UTF-8 string from readUTF followed by frameCount
                // floats, for label and label2 alike.
                String label = inputStream.readUTF();
                float[] labelValues = new float[frameCount];
                for (int index = 0; index < frameCount; index++) {
                    labelValues[index] = inputStream.readFloat();
                }
                String label2 = inputStream.readUTF();
                float[] label2Values = new float[frameCount];
                for (int index = 0; index < frameCount; index++) {
                    label2Values[index] = inputStream.readFloat();
                }
                TimeRange range;
                // An optional range is a boolean flag, then two longs only when the flag is true,
                // so a false flag consumes a single byte.
                if (!inputStream.readBoolean()) {
                    range = null;
                } else {
                    range = new TimeRange(inputStream.readLong(), inputStream.readLong());
                }
                TimeRange range2 = !inputStream.readBoolean() ? null : new TimeRange(inputStream.readLong(), inputStream.readLong());
                float firstFloat = inputStream.readFloat();
                float secondFloat = inputStream.readFloat();
                int extraLength = readArrayLength(inputStream);
                double[] extraValues = new double[extraLength];
                for (int index = 0; index < extraLength; index++) {
                    extraValues[index] = inputStream.readDouble();
                }
                int curveLength = readArrayLength(inputStream);
                // The curve may be absent (length 0) or cover every frame. Any other length makes
                // the method return null even though every earlier field was already consumed.
                if (curveLength == 0 || curveLength == frameCount) {
                    float[] curve = new float[curveLength];
                    for (int index = 0; index < curveLength; index++) {
                        curve[index] = inputStream.readFloat();
                    }
                    return new Spectrum(firstDouble, secondDouble, thirdDouble, fourthDouble, countValue, fifthDouble, sixthDouble,
                            flag, point, point2, values, frameValues, (float[]) bands.get(0), (float[]) bands.get(1),
                            (float[]) bands.get(2), (float[]) bands.get(3), (float[]) bands.get(4), intValue, flag2,
                            seventhDouble, eighthDouble, Objects.requireNonNull(label), labelValues, Objects.requireNonNull(label2), label2Values,
                            range, range2, firstFloat, secondFloat, extraValues, curve, false);
                }
            }
            return null;
        } catch (Throwable thrown) {
            // rethrow$ lets checked exceptions such as IOException escape without wrapping,
            // although the method declares none.
            throw rethrow$(thrown);
        }
    }

    /**
     * Reads an int length and accepts only 0 through 100000 inclusive, which caps every array the
     * reader allocates. A negative or larger value goes to LayoutOwner.fail with a message, and 0
     * is returned should that call come back.
     */
    public static int readArrayLength(DataInputStream stream) throws IOException {
        int length = stream.readInt();
        if (length >= 0 && length < 100001) {
            return length;
        }
        LayoutOwner.fail("invalid analysis array length");
        return 0;
    }

    /**
     * Mirror of writePoint. A presence flag is followed by start, beat length, beats, steadiness,
     * drift and confidence as double, double, int, double, double, double; a false flag yields null.
     */
    public static Template readPoint(DataInputStream stream) throws IOException {
        if (!stream.readBoolean()) {
            return null;
        }
        return new Template(stream.readDouble(), stream.readDouble(), stream.readInt(), stream.readDouble(),
                stream.readDouble(), stream.readDouble());
    }

    /**
     * Attaches a per-index animated layer to modifier. A value made on the first pass, when the
     * read equals h21.a, is the animatable. A StepObserver built from the reduce-motion setting,
     * that animatable and index is handed to xb4.l, and a StepReader over the same animatable
     * becomes the block that w43.B adds to modifier. Callers number the children of a step 0, 1, 2
     * and so on, so index decides each child's place in the sequence.
     */
    public static final kq5 stepPadding(int index, int changed, i21 composer, kq5 modifier) {
        q23 composerImpl = (q23) composer;
        Object offsetValue = composerImpl.P();
        og0 empty = h21.a;
        if (offsetValue == empty) {
            offsetValue = x43.a(0.0F);
            composerImpl.l0(offsetValue);
        }
        ik animatable = (ik) offsetValue;
        boolean reduceMotion = MotionSettings.isReducedMotion(composerImpl);
        boolean stateChanged = composerImpl.h(reduceMotion) | composerImpl.i(animatable);
        // The 0x30 bits of changed describe index. With changed 6 they are 0, so 0 ^ 0x30 = 48
        // exceeds 32 and composerImpl.e(index) decides. With changed 54 they are 0x30, which gives
        // 0 and is not 32, so index counts as unchanged and only stateChanged matters.
        boolean indexChanged = ((changed & 0x70 ^ 0x30) > 32 && composerImpl.e(index) || (changed & 0x30) == 32) | stateChanged;
        Object effect = composerImpl.P();
        // The observer is rebuilt when reduce motion flips, the animatable differs or index counts
        // as changed. Otherwise the value read back is kept.
        if (indexChanged || effect == empty) {
            effect = new StepObserver(reduceMotion, animatable, index, null);
            composerImpl.l0(effect);
        }
        xb4.l(composerImpl, (v13) effect, cu9.a);
        boolean animatableChanged = composerImpl.i(animatable);
        Object layerBlock = composerImpl.P();
        // The layer block depends only on the animatable, so a change of index alone does not
        // rebuild it.
        if (animatableChanged || layerBlock == empty) {
            layerBlock = new StepReader(animatable, (byte) 10);
            composerImpl.l0(layerBlock);
        }
        return w43.B(modifier, (s13) layerBlock);
    }

    /**
     * Multiplies a by b without wrapping on overflow. When the true product is too large it
     * returns Long.MAX_VALUE if the product is positive and Long.MIN_VALUE if it is negative.
     */
    public static long clampToLong(long a, long b) {
        // Leading zeros of x plus those of ~x count the redundant sign bits of x, and the sum over
        // a and b tells how much room the product has. For example, a = b = 3 gives 62 + 0 + 62 +
        // 0 = 124.
        int leadingZerosA = Long.numberOfLeadingZeros(a);
        int leadingZeros = Long.numberOfLeadingZeros(~a) + leadingZerosA;
        int leadingZerosB = Long.numberOfLeadingZeros(b) + leadingZeros;
        int totalLeadingZeros = Long.numberOfLeadingZeros(~b) + leadingZerosB;
        // Above 65 the product surely fits in 64 bits, so the plain multiply is exact; 3 * 3
        // returns 9 here.
        if (totalLeadingZeros > 65) {
            return a * b;
        }
        // Signs alike give Long.MAX_VALUE. Differing signs add 1, which wraps to Long.MIN_VALUE,
        // so a = -2^40 and b = 2^40 saturate to Long.MIN_VALUE.
        long limit = ((a ^ b) >>> 63) + Long.MAX_VALUE;
        // Below 64 the product surely overflows: a = b = 2^32 sum to 31 + 0 + 31 + 0 = 62 and
        // return Long.MAX_VALUE. At 64 or 65 the product is computed and checked by dividing back.
        // b = Long.MIN_VALUE with a negative a goes to limit first, because a = -1 gives product
        // Long.MIN_VALUE and Long.MIN_VALUE / -1 == Long.MIN_VALUE, which would pass the division
        // check for an overflowed result.
        if (!(totalLeadingZeros < 64 | (b == Long.MIN_VALUE & a < 0L))) {
            long product = a * b;
            if (a == 0L || product / a == b) {
                return product;
            }
        }
        return limit;
    }

    /**
     * Wraps modifier in the card background used by FeatureRow, PermissionRow and the account
     * cards, so a change here restyles all of them. The dark branch passes AppTheme.cardShape and
     * a color derived from AppTheme.surface(). The light branch passes a fixed color value and
     * ro7.b(12.0F).
     */
    public static final kq5 stepModifier(i21 composer, kq5 modifier) {
        if (LayoutDirections.isDark(composer)) {
            kq5 filled = ab8.f(modifier, 1.0F);
            ik6 themeLocal = AppTheme.local;
            return sw9.q(x43.o(filled, AppTheme.cardShape), rw0.c(0.92F, AppTheme.surface()), md1.V);
        }
        kq5 filled = ab8.f(modifier, 1.0F);
        int variant = AppColors.variant;
        return sw9.q(filled, nd1.f(4280163870L), ro7.b(12.0F));
    }

    /**
     * Flattens audioSide into a map keyed by fixed field names, so renaming a key changes what
     * readers of the map find. The nested "ramp" map with startPpm, endPpm and endT is added only
     * when audioSide.ramp is non-null, so a missing ramp means an absent key, not a null value.
     */
    public static Map toMap(AudioSide audioSide) {
        Map mapBuilder = MapsKt.createMapBuilder();
        mapBuilder.put("audioKey", audioSide.audioKey);
        mapBuilder.put("gridKey", audioSide.gridKey);
        mapBuilder.put("anchorUs", audioSide.anchorUs);
        mapBuilder.put("ratePpm", audioSide.ratePpm);
        mapBuilder.put("listenerRate", audioSide.listenerRate);
        Ramp ramp = audioSide.ramp;
        if (ramp != null) {
            kj6[] pairs = new kj6[3];
            Long startPpm = ramp.startPpm;
            pairs[0] = new kj6("startPpm", startPpm);
            Long endPpm = ramp.endPpm;
            pairs[1] = new kj6("endPpm", endPpm);
            // endT is cast to long before boxing, so the nested map always holds a Long under
            // "endT".
            Long endT = (long) ramp.endT;
            pairs[2] = new kj6("endT", endT);
            mapBuilder.put("ramp", MapsKt.mapOf(pairs));
        }
        return MapsKt.build(mapBuilder);
    }

    /**
     * Runs block at once on the current thread, with receiver and coroutine as its continuation,
     * and completes coroutine from the outcome instead of dispatching. It returns
     * COROUTINE_SUSPENDED when block suspends or the coroutine still waits for children. Otherwise
     * it returns the unboxed final state, or throws when that state is exceptional.
     */
    public static final Object runSuspend(js7 coroutine, boolean rethrowTimeout, Object receiver, v13 block) {
        try {
            Object result;
            try {
                if (false) {
                    throw (wr1) null;
                }
                // Blocks that are not l80 instances are started through
                // IntrinsicsKt.wrapWithContinuationImpl. l80 blocks go through is9.y(2, block) and
                // are invoked directly with receiver and coroutine.
                if (!(block instanceof l80)) {
                    result = IntrinsicsKt.wrapWithContinuationImpl(block, receiver, coroutine);
                } else {
                    is9.y(2, block);
                    result = block.invoke(receiver, coroutine);
                }
            } catch (wr1 failure) {
                coroutine.makeCompletingOnce$kotlinx_coroutines_core(new CompletedExceptionally(failure.getCause(), false));
                throw failure.getCause();
            } catch (Throwable e) {
                result = new rz0(false, e);
            }
            cc1 suspended = cc1.COROUTINE_SUSPENDED;
            // A suspended block completes coroutine later by itself, so nothing is recorded here.
            if (result != suspended) {
                Object state = coroutine.makeCompletingOnce$kotlinx_coroutines_core(result);
                // COMPLETING_WAITING_CHILDREN means children are still active, so the final value
                // is not ready and the caller also gets COROUTINE_SUSPENDED.
                if (state != JobSupportKt.COMPLETING_WAITING_CHILDREN) {
                    // The completion hook runs on this thread because no dispatch took place.
                    coroutine.afterCompletionUndispatched();
                    if (state instanceof rz0) {
                        // With rethrowTimeout false, a TimeoutCancellationException raised for
                        // this very coroutine is ignored: the block's own result is returned, or
                        // its own exception thrown if it failed. A timeout belonging to another
                        // coroutine, or any other cause, is thrown as is.
                        if (!rethrowTimeout) {
                            Throwable cause = ((CompletedExceptionally) state).cause;
                            if (cause instanceof TimeoutCancellationException && ((TimeoutCancellationException) cause).coroutine == coroutine) {
                                if (result instanceof rz0) {
                                    throw ((CompletedExceptionally) result).cause;
                                }
                                return result;
                            }
                        }
                        throw ((CompletedExceptionally) state).cause;
                    }
                    // Non-exceptional final states are unwrapped to the plain value the block
                    // produced.
                    result = JobSupportKt.unboxState(state);
                    return result;
                }
            }
            return suspended;
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * Builds a one-line diagnostic of the playback service: its mode, whether its CPU and Wi-Fi
     * locks are held, and the current playing and buffering flags. Any part whose source is absent
     * prints as null. With no service and no state the text reads "service none, cpu lock
     * held=null, wifi lock held=null, playing=null buffering=null".
     */
    public static String playbackStatusText() {
        PlaybackService playbackService = PlaybackService.instance;
        PlaybackState playbackState = PlaybackService.currentState;
        // Mode is "none" without a service instance, and otherwise "foreground" or "background"
        // from its inForeground flag.
        String mode = playbackService == null ? "none" : playbackService.inForeground ? "foreground" : "background";
        Boolean noValue = null;
        PowerManager.WakeLock wakeLock;
        Boolean cpuHeld;
        // The lock fields are read only after the service null check. An absent lock also yields
        // null rather than false.
        if (playbackService != null && (wakeLock = playbackService.wakeLock) != null) {
            cpuHeld = wakeLock.isHeld();
        } else {
            cpuHeld = null;
        }
        WifiManager.WifiLock wifiLock;
        Boolean wifiHeld;
        if (playbackService != null && (wifiLock = playbackService.wifiLock) != null) {
            wifiHeld = wifiLock.isHeld();
        } else {
            wifiHeld = null;
        }
        Boolean playing = playbackState != null ? Boolean.valueOf(playbackState.playing) : null;
        Boolean buffering = playbackState != null ? Boolean.valueOf(playbackState.buffering) : noValue;
        return "service " + mode + ", cpu lock held=" + cpuHeld + ", wifi lock held=" + wifiHeld + ", playing=" + playing + " buffering="
                + buffering;
    }

    /**
     * Packages the whole field text for an input method: the full text starting at offset 0, the
     * selection taken from textFieldValue, and a flag for text without line breaks.
     */
    public static final ExtractedText toExtractedText(yf9 textFieldValue) {
        ExtractedText extractedText = new ExtractedText();
        String text = textFieldValue.getAnnotatedString().getText();
        extractedText.text = text;
        extractedText.startOffset = 0;
        extractedText.partialEndOffset = text.length();
        // A partialStartOffset of -1 marks this snapshot as the full text rather than a changed
        // range.
        extractedText.partialStartOffset = -1;
        long selection = ComposeJava.selection(textFieldValue);
        extractedText.selectionStart = ah9.f(selection);
        extractedText.selectionEnd = ah9.e(selection);
        // Flag 1 (ExtractedText.FLAG_SINGLE_LINE) is set only when the text has no '\n', so "ab"
        // gives 1 and "a\nb" gives 0.
        extractedText.flags = !StringsKt.contains((CharSequence) textFieldValue.getAnnotatedString().getText(), '\n', false) ? 1 : 0;
        return extractedText;
    }

    /**
     * Hands the platform MotionEvent behind pointerEvent to handler in coordinates shifted by
     * -offset, optionally turned into a cancel, then undoes both changes. The event object is
     * shared, so its location and action must be restored before returning, or later consumers
     * would see moved coordinates.
     */
    public static final void dispatchOffsetEvent(z07 pointerEvent, long offset, s13 handler, boolean cancel) {
        MotionEvent event = pointerEvent.getMotionEvent();
        if (event != null) {
            int action = event.getAction();
            if (cancel) {
                // Action 3 is MotionEvent.ACTION_CANCEL. The original action was saved just above
                // and is set back after the handler runs.
                event.setAction(3);
            }
            // offset packs two float bit patterns, x in the upper 32 bits and y in the lower 32.
            // For an offset of (10f, 20f) the event moves by (-10, -20) before the handler and by
            // (+10, +20) after it.
            int xBits = (int) (offset >> 32);
            float negativeX = -Float.intBitsToFloat(xBits);
            int yBits = (int) (offset & 0xffffffffL);
            event.offsetLocation(negativeX, -Float.intBitsToFloat(yBits));
            handler.invoke(event);
            event.offsetLocation(Float.intBitsToFloat(xBits), Float.intBitsToFloat(yBits));
            event.setAction(action);
            return;
        }
        // A pointer event without a MotionEvent is rejected with an IllegalArgumentException.
        InlineClassHelperKt.throwIllegalArgumentException("The PointerEvent receiver cannot have a null MotionEvent.");
    }

    /**
     * Estimates the size of one lazy-grid line along its scroll axis from the visible items: rows
     * when vertical, columns when horizontal. A run of consecutive items on the same line forms
     * one line, sized by its largest item. The result is the average line size plus the main-axis
     * spacing.
     */
    public static final int averageLineSize(zm4 layoutInfo) {
        Orientation orientation = layoutInfo.getOrientation();
        List items = layoutInfo.getVisibleItemsInfo();
        boolean vertical = orientation == if6.Vertical;
        // With no visible items there is nothing to measure, and 0 is returned.
        if (items.isEmpty()) {
            return 0;
        }
        int index = 0;
        int totalSize = 0;
        int lineCount = 0;
        while (index < items.size()) {
            an4 item = (an4) items.get(index);
            int line;
            if (vertical) {
                line = item.getRow();
            } else {
                line = item.getColumn();
            }
            // Items reporting line -1 are skipped and belong to no line.
            if (line == -1) {
                index++;
                continue;
            }
            int lineSize = 0;
            // The inner loop starts at the same item and consumes the run of consecutive items on
            // that line, so index ends on the first item of the next line. A later run with the
            // same line number counts as another line.
            for (; index < items.size(); index++) {
                an4 current = (an4) items.get(index);
                if ((vertical ? current.getRow() : current.getColumn()) != line) {
                    break;
                }
                // Item sizes are packed with width in the upper 32 bits and height in the lower
                // 32. Vertical grids take the height and horizontal ones the width.
                lineSize = Math.max(lineSize, (int) (vertical ? ComposeJava.itemSize((LazyGridItemInfo) items.get(index)) & 0xffffffffL : ComposeJava.itemSize((LazyGridItemInfo) items.get(index)) >> 32));
            }
            totalSize += lineSize;
            lineCount++;
        }
        // Integer division truncates. Two rows of heights 100 and 121 with spacing 8 give 221 / 2
        // = 110, plus 8, which is 118.
        return totalSize / lineCount + layoutInfo.getMainAxisItemSpacing();
    }

    /**
     * Writes a template in exactly the order readPoint reads it. Reordering either side, or
     * changing a field's type, breaks records already stored.
     */
    public static void writePoint(DataOutputStream stream, Template template) throws IOException {
        // The presence flag comes first, so a null template costs one byte and readPoint returns
        // null for it.
        stream.writeBoolean(template != null);
        if (template != null) {
            stream.writeDouble(template.start);
            stream.writeDouble(template.beatLength);
            stream.writeInt(template.beats);
            stream.writeDouble(template.steadiness);
            stream.writeDouble(template.driftMs);
            stream.writeDouble(template.confidence);
        }
    }

    /**
     * Yields the current coroutine. If its intercepted continuation is an xr1, that continuation
     * is handed to the dispatcher's dispatchYield with Unit as the resume value, and
     * COROUTINE_SUSPENDED is returned. Without such a continuation the call returns Unit at once
     * without suspending.
     */
    public static final Object yieldNow(z91 continuation) {
        rb1 context = continuation.getContext();
        x43.s(context);
        y91 intercepted = je0.o0(continuation);
        xr1 dispatched;
        if (intercepted instanceof xr1) {
            dispatched = (xr1) intercepted;
        } else {
            dispatched = null;
        }
        cu9 unit = cu9.a;
        Object result;
        if (dispatched == null) {
            result = unit;
        } else {
            CoroutineDispatcher dispatcher = dispatched.dispatcher;
            if (DispatchedContinuationKt.safeIsDispatchNeeded(dispatcher, context)) {
                // The resume value and mode are set before dispatchYield, so the dispatched
                // continuation resumes with Unit in mode 1.
                dispatched._state = unit;
                dispatched.resumeMode = 1;
                dispatcher.dispatchYield(context, dispatched);
            } else {
                // When dispatch is not needed, a YieldContext marker is added to the context. If
                // the dispatcher reports back through dispatcherWasUnconfined, yieldUndispatched
                // decides between suspending and returning Unit.
                YieldContext yieldMarker = new YieldContext();
                CoroutineContext yieldContext = context.plus(yieldMarker);
                dispatched._state = unit;
                dispatched.resumeMode = 1;
                dispatcher.dispatchYield(yieldContext, dispatched);
                if (yieldMarker.dispatcherWasUnconfined) {
                    return DispatchedContinuationKt.yieldUndispatched(dispatched) ? cc1.COROUTINE_SUSPENDED : unit;
                }
            }
            result = cc1.COROUTINE_SUSPENDED;
        }
        // Only COROUTINE_SUSPENDED or Unit can reach here, and both are returned unchanged.
        if (result == cc1.COROUTINE_SUSPENDED) {
            return result;
        }
        return unit;
    }

    /**
     * Shows AccountStep full screen over a background. onBack goes to x43.b, and onContinue
     * reaches AccountStep with nextLabel true. When LayoutDirections.isDark is true, the backdrop
     * is the palette background of the first entry in PagesHolder.pages, with a further full-size
     * box drawn over it. Otherwise ProgressComposables.placeholder fills the backdrop. Content is
     * padded for the status and navigation bars.
     */
    public static final void AccountOverlay(r13 onBack, r13 onContinue, i21 composer, int changed) {
        q23 composerImpl = (q23) composer;
        composerImpl.d0(1069452692);
        // Each parameter has a pair of bits: onBack sets 4 or 2, and onContinue sets 32 or 16.
        // (dirty & 0x13) != 18 holds unless both report unchanged (0x12) and bit 0 is clear.
        int dirty = changed | (composerImpl.i(onBack) ? 4 : 2) | (composerImpl.i(onContinue) ? 32 : 16);
        if (composerImpl.S(dirty & 1, (dirty & 0x13) != 18)) {
            // dirty << 3 & 0x70 moves onBack's bits from 0x6 to 0x30 for x43.b.
            x43.b(dirty << 3 & 0x70, 1, composerImpl, onBack, false);
            boolean glass = LayoutDirections.isDark(composerImpl);
            hq5 companion = hq5.a;
            kq5 fillModifier = ab8.d(companion, 1.0F);
            long background;
            if (glass) {
                ik6 themeLocal = AppTheme.local;
                background = AppTheme.background();
            } else {
                background = AppColors.background();
            }
            vd3 rectangle = md1.V;
            kq5 backgroundModifier = sw9.q(fillModifier, background, rectangle);
            wa0 topStart = a02.q;
            bg5 boxPolicy = re0.c(topStart, false);
            int hash = Long.hashCode(composerImpl.T);
            mn6 locals = composerImpl.m();
            kq5 materialized = a53.E(composerImpl, backgroundModifier);
            composerImpl.f0();
            boolean inserting = composerImpl.S;
            c14 factory = kl4.f0;
            if (inserting) {
                composerImpl.l(factory);
            } else {
                composerImpl.o0();
            }
            i11 setMeasurePolicy = a02.R;
            z03.L(composerImpl, setMeasurePolicy, boxPolicy);
            i11 setLocals = a02.Q;
            z03.L(composerImpl, setLocals, locals);
            Integer hashValue = hash;
            i11 setHash = a02.S;
            z03.L(composerImpl, setHash, hashValue);
            z03.I(composerImpl);
            i11 setModifier = a02.P;
            z03.L(composerImpl, setModifier, materialized);
            if (glass) {
                composerImpl.b0(1465440618);
                kq5 backdropModifier = ab8.d(companion, 1.0F);
                bg5 backdropPolicy = re0.c(topStart, false);
                int backdropHash = Long.hashCode(composerImpl.T);
                mn6 backdropLocals = composerImpl.m();
                kq5 backdropMaterialized = a53.E(composerImpl, backdropModifier);
                composerImpl.f0();
                if (composerImpl.S) {
                    composerImpl.l(factory);
                } else {
                    composerImpl.o0();
                }
                z03.L(composerImpl, setMeasurePolicy, backdropPolicy);
                z03.L(composerImpl, setLocals, backdropLocals);
                ErrorMapper.setCompositeHash(backdropHash, composerImpl, setHash, composerImpl);
                z03.L(composerImpl, setModifier, backdropMaterialized);
                // The first page decides the palette, and null is passed when PagesHolder.pages is
                // empty.
                PageModels.paletteBackground((PageModel) CollectionsKt.firstOrNull(PagesHolder.pages), null, null, 0, 0.0F, false, 0, composerImpl, 1572864, 190);
                re0.a(sw9.q(ab8.d(companion, 1.0F), rw0.c(0.35F, rw0.b), rectangle), composerImpl, 6);
                composerImpl.q(true);
                composerImpl.q(false);
            } else {
                composerImpl.b0(1465448665);
                ProgressComposables.placeholder(ab8.d(companion, 1.0F), 0.16F, composerImpl, 54, 0);
                composerImpl.q(false);
            }
            Modifier contentModifier = WindowInsetsPadding_androidKt.navigationBarsPadding(WindowInsetsPadding_androidKt.statusBarsPadding(SizeKt.fillMaxSize(companion, 1.0F)));
            bg5 contentPolicy = re0.c(topStart, false);
            int contentHash = Long.hashCode(composerImpl.T);
            mn6 contentLocals = composerImpl.m();
            kq5 contentMaterialized = a53.E(composerImpl, contentModifier);
            composerImpl.f0();
            if (composerImpl.S) {
                composerImpl.l(factory);
            } else {
                composerImpl.o0();
            }
            z03.L(composerImpl, setMeasurePolicy, contentPolicy);
            z03.L(composerImpl, setLocals, contentLocals);
            ErrorMapper.setCompositeHash(contentHash, composerImpl, setHash, composerImpl);
            z03.L(composerImpl, setModifier, contentMaterialized);
            // dirty >> 3 & 0xe moves onContinue's bits into AccountStep's first slot, and 0x30
            // marks nextLabel as fixed, so AccountStep skips comparing it.
            AccountStep(dirty >> 3 & 0xe | 0x30, 0, composerImpl, onContinue, true);
            composerImpl.q(true);
            composerImpl.q(true);
        } else {
            composerImpl.V();
        }
        pd7 scope = composerImpl.u();
        if (scope != null) {
            scope.d = new SetupContentUpdate(onBack, onContinue, changed, (byte) 2);
        }
    }

    /**
     * Lists every provider from AccountProviders.all() as a selectable card, and the card matching
     * PlayerChannel.current() gets the accent border and check icon. A selected "ytmusic" card
     * without an available account also gets a sign-in button whose action holds showDialog. A
     * selected card other than "none" gets a ConnectMirrorSettings switch. The continue action m81
     * receives nextLabel, onContinue, pending and showDialog. While pending is true, a
     * LaunchedEffect keyed on YtMusicManager.isAvailable() and PlayerChannel.current() runs m68,
     * which holds onContinue and pending.
     */
    public static final void AccountStep(int changed, int defaults, i21 composer, r13 onContinue, boolean nextLabel) {
        i11 setModifier = a02.P;
        i11 setHash = a02.S;
        i11 setLocals = a02.Q;
        i11 setMeasurePolicy = a02.R;
        ua0 start = a02.C;
        q23 composerImpl = (q23) composer;
        composerImpl.d0(-1279640315);
        int dirty;
        // Bits 0x6 of changed describe onContinue. Only when the caller left them 0 does
        // composerImpl.i(onContinue) choose 4 or 2.
        if ((changed & 6) == 0) {
            dirty = changed | (composerImpl.i(onContinue) ? 4 : 2);
        } else {
            dirty = changed;
        }
        // Bit 2 of defaults marks nextLabel as omitted. It then counts as fixed (0x30) and is
        // forced to false before use.
        int nextLabelDefault = defaults & 2;
        if (nextLabelDefault != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x30) == 0) {
            dirty |= composerImpl.h(nextLabel) ? 32 : 16;
        }
        if (composerImpl.S(dirty & 1, (dirty & 0x13) != 18)) {
            if (nextLabelDefault != 0) {
                nextLabel = false;
            }
            Context context = (Context) composerImpl.k(AndroidCompositionLocals_androidKt.b);
            PlayerChannel channel = PlayerChannel.INSTANCE;
            YtMusicManager ytMusic = YtMusicManager.INSTANCE;
            Object dialogValue = composerImpl.P();
            og0 empty = h21.a;
            if (dialogValue == empty) {
                dialogValue = fi4.I(Boolean.FALSE);
                composerImpl.l0(dialogValue);
            }
            hx5 showDialog = (hx5) dialogValue;
            Object pendingValue = composerImpl.P();
            if (pendingValue == empty) {
                pendingValue = fi4.I(Boolean.FALSE);
                composerImpl.l0(pendingValue);
            }
            hx5 pending = (hx5) pendingValue;
            // While pending is true the effect is part of the composition, and it restarts
            // whenever either key changes. Once pending turns false the branch no longer calls
            // LaunchedEffect, so the effect leaves the composition.
            if ((Boolean) pending.getValue()) {
                composerImpl.b0(-1373680838);
                Boolean signedIn = YtMusicManager.isAvailable();
                String currentProvider = PlayerChannel.current();
                // (dirty & 0xe) == 4 means onContinue changed, so the watcher holding it must be
                // rebuilt.
                boolean callbackChanged = (dirty & 0xe) == 4;
                Object remembered = composerImpl.P();
                Object watcher;
                if (!callbackChanged && remembered != empty) {
                    watcher = remembered;
                } else {
                    watcher = new m68(channel, ytMusic, onContinue, pending, null);
                    composerImpl.l0(watcher);
                }
                EffectsKt.LaunchedEffect(signedIn, currentProvider, (Function2) watcher, composerImpl, 0);
                composerImpl.q(false);
            } else {
                composerImpl.b0(365771677);
                composerImpl.q(false);
            }
            // The continue action captures both onContinue and nextLabel, so it is rebuilt when
            // either changed.
            boolean continueChanged = (dirty & 0xe) == 4 | (dirty & 0x70) == 32;
            Object continueValue = composerImpl.P();
            if (continueChanged || continueValue == empty) {
                continueValue = new m81(nextLabel, onContinue, pending, showDialog);
                composerImpl.l0(continueValue);
            }
            r13 onContinueClick = (r13) continueValue;
            long accent;
            if (LayoutDirections.isDark(composerImpl)) {
                ik6 themeLocal = AppTheme.local;
                accent = AppTheme.accent();
            } else {
                accent = AppColors.accent();
            }
            hq5 companion = hq5.a;
            kq5 columnModifier = fe0.Q(hw9.Y(ab8.d(companion, 1.0F), hw9.X(composerImpl), true), 20.0F, 24.0F);
            px0 columnPolicy = nx0.a(new ow(12.0F, true, new c3((byte) 5)), start, composerImpl, 6);
            int hash = Long.hashCode(composerImpl.T);
            mn6 locals = composerImpl.m();
            kq5 materialized = a53.E(composerImpl, columnModifier);
            composerImpl.f0();
            boolean inserting = composerImpl.S;
            c14 factory = kl4.f0;
            if (inserting) {
                composerImpl.l(factory);
            } else {
                composerImpl.o0();
            }
            z03.L(composerImpl, setMeasurePolicy, columnPolicy);
            z03.L(composerImpl, setLocals, locals);
            ErrorMapper.setCompositeHash(hash, composerImpl, setHash, composerImpl);
            z03.L(composerImpl, setModifier, materialized);
            // Title and subtitle take stepPadding indices 0 and 1. Provider cards continue from 2,
            // and the continue button takes the index after the last card; with three providers
            // the cards get 2, 3 and 4 and the button gets 5.
            titleText(t7a.a0(composerImpl, R.string.setup_account_title), stepPadding(0, 6, composerImpl, companion), composerImpl, 0);
            bodyText(t7a.a0(composerImpl, R.string.setup_account_subtitle), stepPadding(1, 6, composerImpl, companion), 0L, composerImpl, 0, 4);
            qk4.d(composerImpl, ab8.h(companion, 8.0F));
            composerImpl.b0(-1567705713);
            int stepIndex = 2;
            for (String provider : (List<String>) AccountProviders.all()) {
                boolean selected = yb4.m(PlayerChannel.current(), provider);
                String detail;
                // Detail text differs per provider: the "spotify" text depends on nextLabel, the
                // "ytmusic" text on YtMusicManager.isAvailable(), and every other provider uses
                // the generic none text.
                if (yb4.m(provider, "spotify")) {
                    composerImpl.b0(-1567701217);
                    detail = t7a.a0(composerImpl, nextLabel ? R.string.setup_account_spotify_next : R.string.setup_account_spotify_detail);
                    composerImpl.q(false);
                } else if (yb4.m(provider, "ytmusic")) {
                    composerImpl.b0(-1567694777);
                    detail = YtMusicManager.isAvailable() ? ResultFailure.groupedString(composerImpl, -1567694274, R.string.settings_ytm_signed_in, composerImpl, false)
                            : ResultFailure.groupedString(composerImpl, -1567692576, R.string.setup_account_ytm_detail, composerImpl, false);
                    composerImpl.q(false);
                } else {
                    detail = ResultFailure.groupedString(composerImpl, -1567690207, R.string.setup_account_none_detail, composerImpl, false);
                }
                // This card uses stepIndex. nextIndex is stored back only at the end of the loop
                // body, so every call inside sees the same value.
                int nextIndex = stepIndex + 1;
                kq5 cardBase = stepModifier(composerImpl, stepPadding(stepIndex, 6, composerImpl, companion));
                kq5 borderModifier;
                if (selected) {
                    composerImpl.b0(-1567684251);
                    // Selected cards get md1.q with 2.0F, the accent and the same shape that
                    // stepModifier uses in the current mode.
                    borderModifier = md1.q(companion, 2.0F, accent, LayoutDirections.isDark(composerImpl) ? AppTheme.cardShape : ro7.b(12.0F));
                    composerImpl.q(false);
                } else {
                    composerImpl.b0(-1567681385);
                    composerImpl.q(false);
                    borderModifier = companion;
                }
                kq5 bordered = cardBase.c(borderModifier);
                // The selection action is keyed on context and provider, so each card keeps its
                // own dc0 action.
                boolean selectChanged = composerImpl.i(context) | composerImpl.g(provider);
                Object selectValue = composerImpl.P();
                if (selectChanged || selectValue == empty) {
                    selectValue = new dc0(context, provider, (byte) 13);
                    composerImpl.l0(selectValue);
                }
                kq5 cardModifier = fe0.P(kd1.a0(bordered, false, null, null, (r13) selectValue, 15), 16.0F);
                mw top = md1.d;
                px0 cardPolicy = nx0.a(top, start, composerImpl, 0);
                int cardHash = Long.hashCode(composerImpl.T);
                mn6 cardLocals = composerImpl.m();
                kq5 cardMaterialized = a53.E(composerImpl, cardModifier);
                composerImpl.f0();
                if (composerImpl.S) {
                    composerImpl.l(factory);
                } else {
                    composerImpl.o0();
                }
                z03.L(composerImpl, setMeasurePolicy, cardPolicy);
                z03.L(composerImpl, setLocals, cardLocals);
                ErrorMapper.setCompositeHash(cardHash, composerImpl, setHash, composerImpl);
                z03.L(composerImpl, setModifier, cardMaterialized);
                va0 centerVertically = a02.A;
                lw rowStart = md1.b;
                ep7 rowPolicy = dp7.a(rowStart, centerVertically, composerImpl, 48);
                int rowHash = Long.hashCode(composerImpl.T);
                mn6 rowLocals = composerImpl.m();
                kq5 rowMaterialized = a53.E(composerImpl, companion);
                composerImpl.f0();
                if (composerImpl.S) {
                    composerImpl.l(factory);
                } else {
                    composerImpl.o0();
                }
                z03.L(composerImpl, setMeasurePolicy, rowPolicy);
                z03.L(composerImpl, setLocals, rowLocals);
                ErrorMapper.setCompositeHash(rowHash, composerImpl, setHash, composerImpl);
                z03.L(composerImpl, setModifier, rowMaterialized);
                if (!(1.0F > 0.0)) {
                    g84.a("invalid weight; must be greater than zero");
                }
                dm4 weight = new dm4(1.0F > Float.MAX_VALUE ? Float.MAX_VALUE : 1.0F, true);
                px0 textPolicy = nx0.a(top, start, composerImpl, 0);
                int textHash = Long.hashCode(composerImpl.T);
                mn6 textLocals = composerImpl.m();
                kq5 textMaterialized = a53.E(composerImpl, weight);
                composerImpl.f0();
                if (composerImpl.S) {
                    composerImpl.l(factory);
                } else {
                    composerImpl.o0();
                }
                z03.L(composerImpl, setMeasurePolicy, textPolicy);
                z03.L(composerImpl, setLocals, textLocals);
                ErrorMapper.setCompositeHash(textHash, composerImpl, setHash, composerImpl);
                z03.L(composerImpl, setModifier, textMaterialized);
                HeaderText(AccountProviders.label(provider, composerImpl, 0), composerImpl, 0);
                SubtitleText(detail, 0L, composerImpl, 0, 2);
                composerImpl.q(true);
                if (selected) {
                    composerImpl.b0(-1274902930);
                    ComposeJava.icon(CheckCircleKt.getCheckCircle(Icons.Rounded.INSTANCE), null, ComposeJava.size(ComposeJava.padding(companion, 12.0F, 0.0F, 0.0F, 0.0F), 26.0F), accent, 0, composerImpl, 0);
                } else {
                    composerImpl.b0(-1274778961);
                }
                composerImpl.q(false);
                composerImpl.q(true);
                // The sign-in button appears only while the selected provider is "ytmusic" and
                // YtMusicManager.isAvailable() is false.
                if (selected && provider.equals("ytmusic") && !YtMusicManager.isAvailable()) {
                    composerImpl.b0(-353418911);
                    Object signInValue = composerImpl.P();
                    if (signInValue == empty) {
                        signInValue = new AccountHint(showDialog, (byte) 1);
                        composerImpl.l0(signInValue);
                    }
                    r13 onSignIn = (r13) signInValue;
                    o01 signInContent = v43.E(755817631, new ts6(accent, (byte) 4), composerImpl);
                    kd1.Q(onSignIn, null, false, null, null, null, signInContent, composerImpl, 805306374, 510);
                    composerImpl.q(false);
                } else {
                    composerImpl.b0(-353194037);
                    composerImpl.q(false);
                }
                // Every selected provider except "none" gets the mirror row. The row itself is
                // clickable through OpenSettingsAction, while the switch has its own toggle action
                // cj4.
                if (selected && !provider.equals("none")) {
                    composerImpl.b0(-352981532);
                    kq5 mirrorModifier = ab8.f(fe0.T(companion, 0.0F, 10.0F, 0.0F, 0.0F, 13), 1.0F);
                    boolean contextChanged = composerImpl.i(context);
                    Object openValue = composerImpl.P();
                    if (contextChanged || openValue == empty) {
                        openValue = new OpenSettingsAction(context);
                        composerImpl.l0(openValue);
                    }
                    kq5 mirrorClickable = kd1.a0(mirrorModifier, false, null, null, (r13) openValue, 15);
                    ep7 mirrorPolicy = dp7.a(rowStart, centerVertically, composerImpl, 48);
                    int mirrorHash = Long.hashCode(composerImpl.T);
                    mn6 mirrorLocals = composerImpl.m();
                    kq5 mirrorMaterialized = a53.E(composerImpl, mirrorClickable);
                    composerImpl.f0();
                    if (composerImpl.S) {
                        composerImpl.l(factory);
                    } else {
                        composerImpl.o0();
                    }
                    z03.L(composerImpl, setMeasurePolicy, mirrorPolicy);
                    z03.L(composerImpl, setLocals, mirrorLocals);
                    ErrorMapper.setCompositeHash(mirrorHash, composerImpl, setHash, composerImpl);
                    z03.L(composerImpl, setModifier, mirrorMaterialized);
                    boolean mirrorEnabled = ConnectMirrorSettings.isMirrorEnabled();
                    boolean toggleContextChanged = composerImpl.i(context);
                    Object toggleValue = composerImpl.P();
                    if (toggleContextChanged || toggleValue == empty) {
                        toggleValue = new cj4(context);
                        composerImpl.l0(toggleValue);
                    }
                    // The switch shows ConnectMirrorSettings.isMirrorEnabled() as read during this
                    // pass.
                    SwitchKt.Switch(mirrorEnabled, (Function1) toggleValue, Modifier.Companion, null, true, ComposeJava.switchColors(accent, composerImpl, 0), null, composerImpl, 0, 0);
                    if (!(1.0F > 0.0)) {
                        g84.a("invalid weight; must be greater than zero");
                    }
                    dm4 mirrorWeight = new dm4(1.0F > Float.MAX_VALUE ? Float.MAX_VALUE : 1.0F, true);
                    px0 mirrorTextPolicy = nx0.a(top, start, composerImpl, 0);
                    int mirrorTextHash = Long.hashCode(composerImpl.T);
                    mn6 mirrorTextLocals = composerImpl.m();
                    kq5 mirrorTextMaterialized = a53.E(composerImpl, mirrorWeight);
                    composerImpl.f0();
                    if (composerImpl.S) {
                        composerImpl.l(factory);
                    } else {
                        composerImpl.o0();
                    }
                    z03.L(composerImpl, setMeasurePolicy, mirrorTextPolicy);
                    z03.L(composerImpl, setLocals, mirrorTextLocals);
                    ErrorMapper.setCompositeHash(mirrorTextHash, composerImpl, setHash, composerImpl);
                    z03.L(composerImpl, setModifier, mirrorTextMaterialized);
                    HeaderText(t7a.a0(composerImpl, R.string.settings_connect_mirror_title), composerImpl, 0);
                    SubtitleText(t7a.a0(composerImpl, R.string.settings_connect_mirror_detail), 0L, composerImpl, 0, 2);
                    ResultFailure.endNodes(composerImpl, true, true, false);
                } else {
                    composerImpl.b0(-352052245);
                    composerImpl.q(false);
                }
                composerImpl.q(true);
                stepIndex = nextIndex;
            }
            composerImpl.q(false);
            qk4.d(composerImpl, ab8.h(companion, 12.0F));
            String continueText = t7a.a0(composerImpl, R.string.setup_continue);
            // At this point stepIndex is the index after the last provider card.
            ContinueButton(0, 0, composerImpl, onContinueClick, stepPadding(stepIndex, 6, composerImpl, ab8.h(ab8.f(companion, 1.0F), 50.0F)), continueText);
            composerImpl.q(true);
            // The dialog is composed only while showDialog is true, and its dismiss action holds
            // the same flag.
            if ((Boolean) showDialog.getValue()) {
                composerImpl.b0(-1373549385);
                Object dismissValue = composerImpl.P();
                if (dismissValue == empty) {
                    dismissValue = new AccountHint(showDialog, (byte) 2);
                    composerImpl.l0(dismissValue);
                }
                YtMusicSignInDialog.show((Function0) dismissValue, composerImpl, 6);
            } else {
                composerImpl.b0(369690077);
            }
            composerImpl.q(false);
        } else {
            composerImpl.V();
        }
        pd7 scope = composerImpl.u();
        if (scope != null) {
            scope.d = new km2(onContinue, nextLabel, changed, defaults, (byte) 1);
        }
    }

    /**
     * Bit 2 of defaults means lineHeight was omitted; it then becomes TextUnitKt.getSp(18). Font size is
     * TextUnitKt.getSp(13) in both modes.
     */
    public static final void SubtitleText(String text, long lineHeight, i21 composer, int changed, int defaults) {
        q23 composerImpl = (q23) composer;
        composerImpl.d0(-1820922807);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = changed | (composerImpl.g(text) ? 4 : 2);
        } else {
            dirty = changed;
        }
        int lineHeightDefault = defaults & 2;
        if (lineHeightDefault != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x30) == 0) {
            // lineHeight is compared only when the caller left its slot unmarked and supplied a
            // value. FeatureRow and AccountStep pass defaults 2 and get the default, while
            // PermissionRow passes 17 sp marked with 0x30.
            dirty |= composerImpl.f(lineHeight) ? 32 : 16;
        }
        if (composerImpl.S(dirty & 1, (dirty & 0x13) != 18)) {
            if (lineHeightDefault != 0) {
                lineHeight = vi4.B(18);
            }
            // The dark branch starts from AppTheme.typography().h and overrides size and line
            // height inside that style. The light branch sets AppColors.textSecondary and passes
            // size and lineHeight as separate arguments.
            if (LayoutDirections.isDark(composerImpl)) {
                composerImpl.b0(-1855124482);
                ik6 themeLocal = AppTheme.local;
                mg9.b(text, null, 0L, null, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                        jh9.a(AppTheme.typography().h, 0L, vi4.B(13), null, null, null, 0L, null, 0, 0, lineHeight, null, null, 0, 16646141),
                        composerImpl, dirty & 0xe, 0, 131070);
                composerImpl.q(false);
            } else {
                composerImpl.b0(-1855121456);
                mg9.b(text, null, AppColors.textSecondary, null, vi4.B(13), null, null, null, 0L, null, lineHeight, 0, false, 0, 0, null, null, composerImpl,
                        dirty & 0xe | 0x6000, dirty & 0x70, 260074);
                composerImpl.q(false);
            }
        } else {
            composerImpl.V();
        }
        pd7 scope = composerImpl.u();
        if (scope != null) {
            scope.d = new k68(changed, defaults, lineHeight, text);
        }
    }

    /**
     * Shows a card title: AppTheme.typography().f in dark mode, and 16 sp semibold in
     * AppColors.textPrimary in light mode. With a single parameter the mask 3 keeps bits 0 and 1,
     * and the value 2 means text unchanged.
     */
    public static final void HeaderText(String text, i21 composer, int changed) {
        q23 composerImpl = (q23) composer;
        composerImpl.d0(-827544579);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = changed | (composerImpl.g(text) ? 4 : 2);
        } else {
            dirty = changed;
        }
        if (composerImpl.S(dirty & 1, (dirty & 3) != 2)) {
            if (LayoutDirections.isDark(composerImpl)) {
                composerImpl.b0(-701388923);
                ik6 themeLocal = AppTheme.local;
                mg9.b(text, null, 0L, null, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, AppTheme.typography().f, composerImpl,
                        dirty & 0xe, 0, 131070);
                composerImpl.q(false);
            } else {
                composerImpl.b0(-701387284);
                ComposeJava.text(text, null, AppColors.textPrimary, null, TextUnitKt.getSp(16), null, FontWeight.Companion.getSemiBold(), null, 0L, null, 0L, 0, false, 0, 0, null, null, 262058, composerImpl, 0, 0);
                composerImpl.q(false);
            }
        } else {
            composerImpl.V();
        }
        pd7 scope = composerImpl.u();
        if (scope != null) {
            scope.d = new HeaderTextUpdate(text, changed, (byte) 1);
        }
    }

    /**
     * Explains extensions with four FeatureRow cards and offers two actions: onBrowse through
     * ContinueButton and onHome through SecondaryButton. Children take stepPadding indices 0 to 7
     * in order: title, subtitle, the four cards at 2 to 5, the location note at 6 and the button
     * column at 7.
     */
    public static final void ExtensionsStep(r13 onBrowse, r13 onHome, i21 composer, int changed) {
        q23 composerImpl = (q23) composer;
        composerImpl.d0(-1219882894);
        // onBrowse sets 4 or 2 and onHome sets 32 or 16, the same layout AccountOverlay uses.
        int dirty = (composerImpl.i(onBrowse) ? 4 : 2) | changed | (composerImpl.i(onHome) ? 32 : 16);
        if (composerImpl.S(dirty & 1, (dirty & 0x13) != 18)) {
            hq5 companion = hq5.a;
            kq5 columnModifier = fe0.Q(hw9.Y(ab8.d(companion, 1.0F), hw9.X(composerImpl), true), 20.0F, 24.0F);
            px0 columnPolicy = nx0.a(new ow(12.0F, true, new c3((byte) 5)), a02.C, composerImpl, 6);
            int hash = Long.hashCode(composerImpl.T);
            mn6 locals = composerImpl.m();
            kq5 materialized = a53.E(composerImpl, columnModifier);
            composerImpl.f0();
            boolean inserting = composerImpl.S;
            c14 factory = kl4.f0;
            if (inserting) {
                composerImpl.l(factory);
            } else {
                composerImpl.o0();
            }
            i11 setMeasurePolicy = a02.R;
            z03.L(composerImpl, setMeasurePolicy, columnPolicy);
            i11 setLocals = a02.Q;
            z03.L(composerImpl, setLocals, locals);
            Integer hashValue = hash;
            i11 setHash = a02.S;
            z03.L(composerImpl, setHash, hashValue);
            z03.I(composerImpl);
            i11 setModifier = a02.P;
            z03.L(composerImpl, setModifier, materialized);
            titleText(t7a.a0(composerImpl, R.string.setup_ext_title), stepPadding(0, 6, composerImpl, companion), composerImpl, 0);
            bodyText(t7a.a0(composerImpl, R.string.setup_ext_subtitle), stepPadding(1, 6, composerImpl, companion), 0L, composerImpl, 0, 4);
            qk4.d(composerImpl, ab8.h(companion, 8.0F));
            FeatureRow(KeyboardArrowDownKt.getKeyboardArrowDown(Icons.Rounded.INSTANCE), StringResources_androidKt.stringResource(R.string.setup_ext_download_title, composerImpl, 0), StringResources_androidKt.stringResource(R.string.setup_ext_download_detail, composerImpl, 0),
                    stepPadding(2, 6, composerImpl, companion), composerImpl, 0);
            FeatureRow(PlayArrowKt.getPlayArrow(Icons.Rounded.INSTANCE), StringResources_androidKt.stringResource(R.string.setup_ext_audio_title, composerImpl, 0), StringResources_androidKt.stringResource(R.string.setup_ext_audio_detail, composerImpl, 0),
                    stepPadding(3, 6, composerImpl, companion), composerImpl, 0);
            // Built on first use and kept in cachedIcon3, so later compositions reuse the same icon. The
            // same holds for cachedIcon4 below.
            ImageVector widgetsIcon = cachedIcon3;
            if (widgetsIcon == null) {
                ai3 builder = new ai3("Rounded.Widgets", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                h22 fillType = px9.a;
                pf8 fill = new pf8(rw0.b);
                am6 path = new am6();
                path.j(13.0F, 14.0F);
                path.n(6.0F);
                path.e(0.0F, 0.55F, 0.45F, 1.0F, 1.0F, 1.0F);
                path.g(6.0F);
                path.e(0.55F, 0.0F, 1.0F, -0.45F, 1.0F, -1.0F);
                path.n(-6.0F);
                path.e(0.0F, -0.55F, -0.45F, -1.0F, -1.0F, -1.0F);
                path.g(-6.0F);
                path.e(-0.55F, 0.0F, -1.0F, 0.45F, -1.0F, 1.0F);
                path.c();
                path.j(4.0F, 21.0F);
                path.g(6.0F);
                path.e(0.55F, 0.0F, 1.0F, -0.45F, 1.0F, -1.0F);
                path.n(-6.0F);
                path.e(0.0F, -0.55F, -0.45F, -1.0F, -1.0F, -1.0F);
                path.h(4.0F, 13.0F);
                path.e(-0.55F, 0.0F, -1.0F, 0.45F, -1.0F, 1.0F);
                path.n(6.0F);
                path.e(0.0F, 0.55F, 0.45F, 1.0F, 1.0F, 1.0F);
                HashUtils.relativeSegment(path, 3.0F, 4.0F, 6.0F);
                path.e(0.0F, 0.55F, 0.45F, 1.0F, 1.0F, 1.0F);
                path.g(6.0F);
                path.e(0.55F, 0.0F, 1.0F, -0.45F, 1.0F, -1.0F);
                path.h(11.0F, 4.0F);
                path.e(0.0F, -0.55F, -0.45F, -1.0F, -1.0F, -1.0F);
                path.h(4.0F, 3.0F);
                path.e(-0.55F, 0.0F, -1.0F, 0.45F, -1.0F, 1.0F);
                HashUtils.addArc2(path, 15.95F, 2.4F, 11.7F, 6.64F);
                path.e(-0.39F, 0.39F, -0.39F, 1.02F, 0.0F, 1.41F);
                path.i(4.25F, 4.25F);
                path.e(0.39F, 0.39F, 1.02F, 0.39F, 1.41F, 0.0F);
                path.i(4.25F, -4.25F);
                path.e(0.39F, -0.39F, 0.39F, -1.02F, 0.0F, -1.41F);
                path.h(17.37F, 2.4F);
                path.e(-0.39F, -0.39F, -1.03F, -0.39F, -1.42F, 0.0F);
                path.c();
                ai3.a(builder, path.a, 0, fill, null, 1.0F, 0, 2, 1.0F);
                widgetsIcon = builder.b();
                cachedIcon3 = widgetsIcon;
            }
            FeatureRow(widgetsIcon, t7a.a0(composerImpl, R.string.setup_ext_more_title), t7a.a0(composerImpl, R.string.setup_ext_more_detail),
                    stepPadding(4, 6, composerImpl, companion), composerImpl, 0);
            ImageVector verifiedUserIcon = cachedIcon4;
            if (verifiedUserIcon == null) {
                ai3 builder = new ai3("Rounded.VerifiedUser", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                h22 fillType = px9.a;
                pf8 fill = new pf8(rw0.b);
                am6 path = CrashReporter.pathAt(11.19F, 1.36F, -7.0F, 3.11F);
                path.d(3.47F, 4.79F, 3.0F, 5.51F, 3.0F, 6.3F);
                path.h(3.0F, 11.0F);
                path.e(0.0F, 5.55F, 3.84F, 10.74F, 9.0F, 12.0F);
                path.e(5.16F, -1.26F, 9.0F, -6.45F, 9.0F, -12.0F);
                path.h(21.0F, 6.3F);
                path.e(0.0F, -0.79F, -0.47F, -1.51F, -1.19F, -1.83F);
                path.i(-7.0F, -3.11F);
                path.e(-0.51F, -0.23F, -1.11F, -0.23F, -1.62F, 0.0F);
                HashUtils.addArc2(path, 9.29F, 16.29F, 6.7F, 13.7F);
                path.e(-0.39F, -0.39F, -0.39F, -1.02F, 0.0F, -1.41F);
                path.e(0.39F, -0.39F, 1.02F, -0.39F, 1.41F, 0.0F);
                path.h(10.0F, 14.17F);
                path.i(5.88F, -5.88F);
                path.e(0.39F, -0.39F, 1.02F, -0.39F, 1.41F, 0.0F);
                path.e(0.39F, 0.39F, 0.39F, 1.02F, 0.0F, 1.41F);
                path.i(-6.59F, 6.59F);
                path.e(-0.38F, 0.39F, -1.02F, 0.39F, -1.41F, 0.0F);
                path.c();
                ai3.a(builder, path.a, 0, fill, null, 1.0F, 0, 2, 1.0F);
                verifiedUserIcon = builder.b();
                cachedIcon4 = verifiedUserIcon;
            }
            FeatureRow(verifiedUserIcon, t7a.a0(composerImpl, R.string.setup_ext_safe_title), t7a.a0(composerImpl, R.string.setup_ext_safe_detail),
                    stepPadding(5, 6, composerImpl, companion), composerImpl, 0);
            // fontSize is given explicitly as 13 sp with defaults 0, and changed 384 (0x180) marks
            // it fixed, so bodyText skips comparing it.
            bodyText(t7a.a0(composerImpl, R.string.setup_ext_where), stepPadding(6, 6, composerImpl, fe0.R(4.0F, 0.0F, 2, companion)), vi4.B(13), composerImpl, 384, 0);
            qk4.d(composerImpl, ab8.h(companion, 4.0F));
            kq5 buttonsModifier = stepPadding(7, 6, composerImpl, companion);
            ua0 centerHorizontally = a02.D;
            px0 buttonsPolicy = nx0.a(md1.d, centerHorizontally, composerImpl, 48);
            int buttonsHash = Long.hashCode(composerImpl.T);
            mn6 buttonsLocals = composerImpl.m();
            kq5 buttonsMaterialized = a53.E(composerImpl, buttonsModifier);
            composerImpl.f0();
            if (composerImpl.S) {
                composerImpl.l(factory);
            } else {
                composerImpl.o0();
            }
            z03.L(composerImpl, setMeasurePolicy, buttonsPolicy);
            z03.L(composerImpl, setLocals, buttonsLocals);
            ErrorMapper.setCompositeHash(buttonsHash, composerImpl, setHash, composerImpl);
            z03.L(composerImpl, setModifier, buttonsMaterialized);
            String browseText = t7a.a0(composerImpl, R.string.setup_ext_browse);
            // dirty << 3 & 0x70 moves onBrowse's bits to ContinueButton's onClick slot at 0x30,
            // and 0x180 marks the modifier as fixed.
            ContinueButton(dirty << 3 & 0x70 | 0x180, 0, composerImpl, onBrowse, ab8.h(ab8.f(companion, 1.0F), 50.0F), browseText);
            // onHome's bits already sit at 0x30, which is SecondaryButton's onClick slot, so dirty
            // & 0x70 passes them straight through.
            SecondaryButton(t7a.a0(composerImpl, R.string.setup_ext_home), onHome, ab8.h(ab8.f(companion, 1.0F), 48.0F), composerImpl, dirty & 0x70 | 0x180);
            composerImpl.q(true);
            composerImpl.q(true);
        } else {
            composerImpl.V();
        }
        pd7 scope = composerImpl.u();
        if (scope != null) {
            scope.d = new SetupContentUpdate(onBrowse, onHome, changed, (byte) 3);
        }
    }

    /**
     * Draws one feature card through stepModifier. A badge made with ab8.n(companion, 40.0F) and a
     * background of rw0.c(0.15F, accent) holds the icon, and a weighted column beside it shows
     * title and detail. The mask 0x493 keeps bit 0 and the unchanged bits of all four parameters,
     * 2 + 16 + 128 + 1024 = 1170, so the test is false only when every parameter reported
     * unchanged and bit 0 is clear.
     */
    public static final void FeatureRow(bi3 icon, String title, String detail, kq5 modifier, i21 composer, int changed) {
        q23 composerImpl = (q23) composer;
        composerImpl.d0(-21498451);
        int dirty = changed | (composerImpl.g(icon) ? 4 : 2) | (composerImpl.g(title) ? 32 : 16) | (composerImpl.g(detail) ? 256 : 128) | (composerImpl.g(modifier) ? 2048 : 1024);
        if (composerImpl.S(dirty & 1, (dirty & 0x493) != 1170)) {
            long accent;
            if (LayoutDirections.isDark(composerImpl)) {
                ik6 themeLocal = AppTheme.local;
                accent = AppTheme.accent();
            } else {
                accent = AppColors.accent();
            }
            va0 centerVertically = a02.A;
            kq5 rowModifier = fe0.P(stepModifier(composerImpl, modifier), 16.0F);
            ep7 rowPolicy = dp7.a(md1.b, centerVertically, composerImpl, 48);
            int hash = Long.hashCode(composerImpl.T);
            mn6 locals = composerImpl.m();
            kq5 materialized = a53.E(composerImpl, rowModifier);
            composerImpl.f0();
            boolean inserting = composerImpl.S;
            c14 factory = kl4.f0;
            if (inserting) {
                composerImpl.l(factory);
            } else {
                composerImpl.o0();
            }
            i11 setMeasurePolicy = a02.R;
            z03.L(composerImpl, setMeasurePolicy, rowPolicy);
            i11 setLocals = a02.Q;
            z03.L(composerImpl, setLocals, locals);
            Integer hashValue = hash;
            i11 setHash = a02.S;
            z03.L(composerImpl, setHash, hashValue);
            z03.I(composerImpl);
            i11 setModifier = a02.P;
            z03.L(composerImpl, setModifier, materialized);
            wa0 center = a02.u;
            hq5 companion = hq5.a;
            kq5 badgeModifier = sw9.q(ab8.n(companion, 40.0F), rw0.c(0.15F, accent), ro7.b(10.0F));
            bg5 badgePolicy = re0.c(center, false);
            int badgeHash = Long.hashCode(composerImpl.T);
            mn6 badgeLocals = composerImpl.m();
            kq5 badgeMaterialized = a53.E(composerImpl, badgeModifier);
            composerImpl.f0();
            if (composerImpl.S) {
                composerImpl.l(factory);
            } else {
                composerImpl.o0();
            }
            z03.L(composerImpl, setMeasurePolicy, badgePolicy);
            z03.L(composerImpl, setLocals, badgeLocals);
            ErrorMapper.setCompositeHash(badgeHash, composerImpl, setHash, composerImpl);
            z03.L(composerImpl, setModifier, badgeMaterialized);
            // dirty & 0xe forwards icon's change bits to fh3.a, and 0x1b0 is added for the other
            // arguments.
            fh3.a(icon, null, ab8.n(companion, 22.0F), accent, composerImpl, dirty & 0xe | 0x1b0, 0);
            composerImpl.q(true);
            kq5 textModifier = fe0.T(new dm4(1.0F, true), 14.0F, 0.0F, 0.0F, 0.0F, 14);
            px0 textPolicy = nx0.a(md1.d, a02.C, composerImpl, 0);
            int textHash = Long.hashCode(composerImpl.T);
            mn6 textLocals = composerImpl.m();
            kq5 textMaterialized = a53.E(composerImpl, textModifier);
            composerImpl.f0();
            if (composerImpl.S) {
                composerImpl.l(factory);
            } else {
                composerImpl.o0();
            }
            z03.L(composerImpl, setMeasurePolicy, textPolicy);
            z03.L(composerImpl, setLocals, textLocals);
            ErrorMapper.setCompositeHash(textHash, composerImpl, setHash, composerImpl);
            z03.L(composerImpl, setModifier, textMaterialized);
            // dirty >> 3 & 0xe moves title's bits from 0x30 down to HeaderText's slot at 0x6. The
            // next line does the same for detail, moving it from 0x300 with a shift of 6.
            HeaderText(title, composerImpl, dirty >> 3 & 0xe);
            SubtitleText(detail, 0L, composerImpl, dirty >> 6 & 0xe, 2);
            composerImpl.q(true);
            composerImpl.q(true);
        } else {
            composerImpl.V();
        }
        pd7 scope = composerImpl.u();
        if (scope != null) {
            scope.d = new FeatureRowUpdate(icon, title, detail, modifier, changed, (byte) 23);
        }
    }

    /**
     * Builds the first setup screen: title, subtitle, three FeatureRow cards and a button column
     * at stepPadding indices 0 to 5. ContinueButton calls onContinue. The secondary button's
     * action and PassReceiveDialog's dismiss action both hold showReceive, and the dialog is
     * composed only while that flag is true.
     */
    public static final void IntroStep(r13 onContinue, i21 composer, int changed) {
        q23 composerImpl = (q23) composer;
        composerImpl.d0(61863746);
        int dirty = changed | (composerImpl.i(onContinue) ? 4 : 2);
        if (composerImpl.S(dirty & 1, (dirty & 3) != 2)) {
            hq5 companion = hq5.a;
            kq5 columnModifier = fe0.Q(hw9.Y(ab8.d(companion, 1.0F), hw9.X(composerImpl), true), 20.0F, 24.0F);
            px0 columnPolicy = nx0.a(new ow(12.0F, true, new c3((byte) 5)), a02.C, composerImpl, 6);
            int hash = Long.hashCode(composerImpl.T);
            mn6 locals = composerImpl.m();
            kq5 materialized = a53.E(composerImpl, columnModifier);
            composerImpl.f0();
            boolean inserting = composerImpl.S;
            c14 factory = kl4.f0;
            if (inserting) {
                composerImpl.l(factory);
            } else {
                composerImpl.o0();
            }
            i11 setMeasurePolicy = a02.R;
            z03.L(composerImpl, setMeasurePolicy, columnPolicy);
            i11 setLocals = a02.Q;
            z03.L(composerImpl, setLocals, locals);
            Integer hashValue = hash;
            i11 setHash = a02.S;
            z03.L(composerImpl, setHash, hashValue);
            z03.I(composerImpl);
            i11 setModifier = a02.P;
            z03.L(composerImpl, setModifier, materialized);
            titleText(t7a.a0(composerImpl, R.string.setup_intro_title), stepPadding(0, 6, composerImpl, companion), composerImpl, 0);
            bodyText(t7a.a0(composerImpl, R.string.setup_intro_subtitle), stepPadding(1, 6, composerImpl, companion), 0L, composerImpl, 0, 4);
            qk4.d(composerImpl, ab8.h(companion, 8.0F));
            // The first two icons come from this class's static caches, and the third is the
            // library's Rounded.Build icon.
            FeatureRow(getRoundedLibraryMusic(), StringResources_androidKt.stringResource(R.string.setup_intro_spotify_title, composerImpl, 0), StringResources_androidKt.stringResource(R.string.setup_intro_spotify_detail, composerImpl, 0),
                    stepPadding(2, 6, composerImpl, companion), composerImpl, 0);
            FeatureRow(getRoundedPalette(), StringResources_androidKt.stringResource(R.string.setup_intro_more_title, composerImpl, 0), StringResources_androidKt.stringResource(R.string.setup_intro_more_detail, composerImpl, 0),
                    stepPadding(3, 6, composerImpl, companion), composerImpl, 0);
            FeatureRow(BuildKt.getBuild(Icons.Rounded.INSTANCE), StringResources_androidKt.stringResource(R.string.setup_intro_ext_title, composerImpl, 0), StringResources_androidKt.stringResource(R.string.setup_intro_ext_detail, composerImpl, 0),
                    stepPadding(4, 6, composerImpl, companion), composerImpl, 0);
            qk4.d(composerImpl, ab8.h(companion, 12.0F));
            Object receiveValue = composerImpl.P();
            og0 empty = h21.a;
            if (receiveValue == empty) {
                receiveValue = fi4.I(Boolean.FALSE);
                composerImpl.l0(receiveValue);
            }
            hx5 showReceive = (hx5) receiveValue;
            kq5 buttonsModifier = stepPadding(5, 6, composerImpl, companion);
            ua0 centerHorizontally = a02.D;
            px0 buttonsPolicy = nx0.a(md1.d, centerHorizontally, composerImpl, 48);
            int buttonsHash = Long.hashCode(composerImpl.T);
            mn6 buttonsLocals = composerImpl.m();
            kq5 buttonsMaterialized = a53.E(composerImpl, buttonsModifier);
            composerImpl.f0();
            if (composerImpl.S) {
                composerImpl.l(factory);
            } else {
                composerImpl.o0();
            }
            z03.L(composerImpl, setMeasurePolicy, buttonsPolicy);
            z03.L(composerImpl, setLocals, buttonsLocals);
            ErrorMapper.setCompositeHash(buttonsHash, composerImpl, setHash, composerImpl);
            z03.L(composerImpl, setModifier, buttonsMaterialized);
            String continueText = t7a.a0(composerImpl, R.string.setup_continue);
            // dirty << 3 & 0x70 moves onContinue's bits into ContinueButton's onClick slot, and
            // 0x180 marks the modifier as fixed.
            ContinueButton(dirty << 3 & 0x70 | 0x180, 0, composerImpl, onContinue, ab8.h(ab8.f(companion, 1.0F), 50.0F), continueText);
            String receiveText = t7a.a0(composerImpl, R.string.pass_receive);
            Object openValue = composerImpl.P();
            if (openValue == empty) {
                openValue = new AccountHint(showReceive, (byte) 3);
                composerImpl.l0(openValue);
            }
            // 432 is 0x180 | 0x30, which marks both the modifier and the action created once above
            // as fixed.
            SecondaryButton(receiveText, (r13) openValue, ab8.h(ab8.f(companion, 1.0F), 48.0F), composerImpl, 432);
            composerImpl.q(true);
            if ((Boolean) showReceive.getValue()) {
                composerImpl.b0(-225808674);
                Object dismissValue = composerImpl.P();
                if (dismissValue == empty) {
                    dismissValue = new AccountHint(showReceive, (byte) 4);
                    composerImpl.l0(dismissValue);
                }
                PassReceiveDialog.show((Function0) dismissValue, composerImpl, 6);
            } else {
                composerImpl.b0(1589913750);
            }
            composerImpl.q(false);
            composerImpl.q(true);
        } else {
            composerImpl.V();
        }
        pd7 scope = composerImpl.u();
        if (scope != null) {
            scope.d = new IntroScreenUpdate((byte) 8, changed, onContinue);
        }
    }

    /**
     * Shows one PermissionRow per permission check and then a continue button. The notifications
     * row appears only from API 33 and Bluetooth connect only from API 31, so stepPadding indices
     * shift with the SDK. On 33 and up the rows take 2 to 5 and the button 6. On 31 or 32, local
     * audio takes 2, Bluetooth 3, battery 4 and the button 5. Below 31, local audio is 2, battery
     * 3 and the button 4.
     */
    public static final void PermissionsStep(r13 onContinue, i21 composer, int changed) {
        q23 composerImpl = (q23) composer;
        composerImpl.d0(-2138233942);
        int dirty = (composerImpl.i(onContinue) ? 4 : 2) | changed;
        if (composerImpl.S(dirty & 1, (dirty & 3) != 2)) {
            Context context = (Context) composerImpl.k(AndroidCompositionLocals_androidKt.b);
            Object refreshValue = composerImpl.P();
            og0 empty = h21.a;
            if (refreshValue == empty) {
                // refreshCounter starts at 0 and goes both to the effect n68 and to the result
                // callback vm3 below.
                refreshValue = new fk6(0);
                composerImpl.l0(refreshValue);
            }
            aw5 refreshCounter = (aw5) refreshValue;
            Object effectValue = composerImpl.P();
            if (effectValue == empty) {
                effectValue = new n68(refreshCounter, null);
                composerImpl.l0(effectValue);
            }
            xb4.l(composerImpl, (v13) effectValue, cu9.a);
            ActivityResultContracts.RequestPermission contract = new ActivityResultContracts.RequestPermission();
            Object resultValue = composerImpl.P();
            if (resultValue == empty) {
                resultValue = new vm3(refreshCounter, (byte) 5);
                composerImpl.l0(resultValue);
            }
            // One launcher for the RequestPermission contract serves every row, and each row wraps
            // it in a PermissionRequest with its own tag.
            mb5 launcher = xb4.M(contract, (s13) resultValue, composerImpl, 48);
            hq5 companion = hq5.a;
            kq5 columnModifier = fe0.Q(hw9.Y(ab8.d(companion, 1.0F), hw9.X(composerImpl), true), 20.0F, 24.0F);
            px0 columnPolicy = nx0.a(new ow(12.0F, true, new c3((byte) 5)), a02.C, composerImpl, 6);
            int hash = Long.hashCode(composerImpl.T);
            mn6 locals = composerImpl.m();
            kq5 materialized = a53.E(composerImpl, columnModifier);
            composerImpl.f0();
            boolean inserting = composerImpl.S;
            c14 factory = kl4.f0;
            if (inserting) {
                composerImpl.l(factory);
            } else {
                composerImpl.o0();
            }
            i11 setMeasurePolicy = a02.R;
            z03.L(composerImpl, setMeasurePolicy, columnPolicy);
            i11 setLocals = a02.Q;
            z03.L(composerImpl, setLocals, locals);
            Integer hashValue = hash;
            i11 setHash = a02.S;
            z03.L(composerImpl, setHash, hashValue);
            z03.I(composerImpl);
            i11 setModifier = a02.P;
            z03.L(composerImpl, setModifier, materialized);
            titleText(t7a.a0(composerImpl, R.string.setup_title), stepPadding(0, 6, composerImpl, companion), composerImpl, 0);
            bodyText(t7a.a0(composerImpl, R.string.setup_subtitle), stepPadding(1, 6, composerImpl, companion), 0L, composerImpl, 0, 4);
            qk4.d(composerImpl, ab8.h(companion, 8.0F));
            // Reading the counter makes the rows recompose after a permission result.
            ((MutableIntState) refreshCounter).getIntValue();
            int sdk = Build.VERSION.SDK_INT;
            int localIndex;
            if (sdk >= 33) {
                composerImpl.b0(-286033610);
                String notificationsTitle = t7a.a0(composerImpl, R.string.setup_notifications_title);
                String notificationsDetail = t7a.a0(composerImpl, R.string.setup_notifications_detail);
                // 0 is PackageManager.PERMISSION_GRANTED, so the row shows as granted only while
                // the permission is currently held.
                boolean notificationsGranted = context.checkSelfPermission("android.permission.POST_NOTIFICATIONS") == 0;
                kq5 notificationsModifier = stepPadding(2, 6, composerImpl, companion);
                boolean launcherChanged = composerImpl.i(launcher);
                Object requestValue = composerImpl.P();
                if (launcherChanged || requestValue == empty) {
                    requestValue = new PermissionRequest(launcher, (byte) 3);
                    composerImpl.l0(requestValue);
                }
                PermissionRow(notificationsTitle, notificationsDetail, notificationsGranted, notificationsModifier, (r13) requestValue, composerImpl, 0);
                composerImpl.q(false);
                localIndex = 3;
            } else {
                composerImpl.b0(-276828626);
                composerImpl.q(false);
                localIndex = 2;
            }
            String localTitle = t7a.a0(composerImpl, R.string.setup_local_title);
            String localDetail = t7a.a0(composerImpl, R.string.setup_local_detail);
            LocalFolderRepository repository = LocalFolderRepository.INSTANCE;
            // Local audio access is decided by LocalFolderRepository.hasAudioPermission with this
            // context. Its row index is localIndex, which is 3 or 2 depending on whether the
            // notifications row was added.
            boolean hasAudio = repository.hasAudioPermission(context);
            int bluetoothIndex = localIndex + 1;
            kq5 localModifier = stepPadding(localIndex, 6, composerImpl, companion);
            boolean localLauncherChanged = composerImpl.i(launcher);
            Object localRequest = composerImpl.P();
            if (localLauncherChanged || localRequest == empty) {
                localRequest = new PermissionRequest(launcher, (byte) 4);
                composerImpl.l0(localRequest);
            }
            PermissionRow(localTitle, localDetail, hasAudio, localModifier, (r13) localRequest, composerImpl, 0);
            int batteryIndex;
            if (sdk >= 31) {
                composerImpl.b0(-286015220);
                String bluetoothTitle = t7a.a0(composerImpl, R.string.setup_bluetooth_title);
                String bluetoothDetail = t7a.a0(composerImpl, R.string.setup_bluetooth_detail);
                boolean bluetoothGranted = context.checkSelfPermission("android.permission.BLUETOOTH_CONNECT") == 0;
                batteryIndex = localIndex + 2;
                kq5 bluetoothModifier = stepPadding(bluetoothIndex, 6, composerImpl, companion);
                boolean bluetoothLauncherChanged = composerImpl.i(launcher);
                Object bluetoothRequest = composerImpl.P();
                if (bluetoothLauncherChanged || bluetoothRequest == empty) {
                    bluetoothRequest = new PermissionRequest(launcher, (byte) 5);
                    composerImpl.l0(bluetoothRequest);
                }
                PermissionRow(bluetoothTitle, bluetoothDetail, bluetoothGranted, bluetoothModifier, (r13) bluetoothRequest, composerImpl, 0);
                composerImpl.q(false);
            } else {
                composerImpl.b0(-276268146);
                composerImpl.q(false);
                batteryIndex = bluetoothIndex;
            }
            String batteryTitle = t7a.a0(composerImpl, R.string.setup_battery_title);
            String batteryDetail = t7a.a0(composerImpl, R.string.setup_battery_detail);
            // The battery row counts as granted when the app is exempt from battery optimizations.
            // Its action is an OpenSettingsAction rather than a launcher request.
            boolean ignoringBatteryOptimizations = context.getSystemService(PowerManager.class)
                    .isIgnoringBatteryOptimizations(context.getPackageName());
            int buttonIndex = batteryIndex + 1;
            kq5 batteryModifier = stepPadding(batteryIndex, 6, composerImpl, companion);
            boolean contextChanged = composerImpl.i(context);
            Object settingsValue = composerImpl.P();
            if (contextChanged || settingsValue == empty) {
                settingsValue = new OpenSettingsAction(context, (byte) 6);
                composerImpl.l0(settingsValue);
            }
            PermissionRow(batteryTitle, batteryDetail, ignoringBatteryOptimizations, batteryModifier, (r13) settingsValue, composerImpl, 0);
            qk4.d(composerImpl, ab8.h(companion, 12.0F));
            kq5 buttonModifier = stepPadding(buttonIndex, 6, composerImpl, companion);
            bg5 buttonPolicy = re0.c(a02.q, false);
            int buttonHash = Long.hashCode(composerImpl.T);
            mn6 buttonLocals = composerImpl.m();
            kq5 buttonMaterialized = a53.E(composerImpl, buttonModifier);
            composerImpl.f0();
            if (composerImpl.S) {
                composerImpl.l(factory);
            } else {
                composerImpl.o0();
            }
            z03.L(composerImpl, setMeasurePolicy, buttonPolicy);
            z03.L(composerImpl, setLocals, buttonLocals);
            ErrorMapper.setCompositeHash(buttonHash, composerImpl, setHash, composerImpl);
            z03.L(composerImpl, setModifier, buttonMaterialized);
            // defaults 4 with a null modifier makes ContinueButton choose its own size, so the
            // stepPadding index sits on the surrounding Box instead.
            ContinueButton(dirty << 3 & 0x70, 4, composerImpl, onContinue, null, t7a.a0(composerImpl, R.string.setup_continue));
            composerImpl.q(true);
            composerImpl.q(true);
        } else {
            composerImpl.V();
        }
        pd7 scope = composerImpl.u();
        if (scope != null) {
            scope.d = new IntroScreenUpdate((byte) 9, changed, onContinue);
        }
    }

    /**
     * Shows QualityPickers.streaming and QualityPickers.download between a title and a continue
     * button, at stepPadding indices 0 to 4.
     */
    public static final void QualityStep(r13 onContinue, i21 composer, int changed) {
        q23 composerImpl = (q23) composer;
        composerImpl.d0(-740981297);
        int dirty = (composerImpl.i(onContinue) ? 4 : 2) | changed;
        if (composerImpl.S(dirty & 1, (dirty & 3) != 2)) {
            hq5 companion = hq5.a;
            kq5 columnModifier = fe0.R(0.0F, 24.0F, 1, hw9.Y(ab8.d(companion, 1.0F), hw9.X(composerImpl), true));
            px0 columnPolicy = nx0.a(new ow(12.0F, true, new c3((byte) 5)), a02.C, composerImpl, 6);
            int hash = Long.hashCode(composerImpl.T);
            mn6 locals = composerImpl.m();
            kq5 materialized = a53.E(composerImpl, columnModifier);
            composerImpl.f0();
            boolean inserting = composerImpl.S;
            c14 factory = kl4.f0;
            if (inserting) {
                composerImpl.l(factory);
            } else {
                composerImpl.o0();
            }
            i11 setMeasurePolicy = a02.R;
            z03.L(composerImpl, setMeasurePolicy, columnPolicy);
            i11 setLocals = a02.Q;
            z03.L(composerImpl, setLocals, locals);
            Integer hashValue = hash;
            i11 setHash = a02.S;
            z03.L(composerImpl, setHash, hashValue);
            z03.I(composerImpl);
            i11 setModifier = a02.P;
            z03.L(composerImpl, setModifier, materialized);
            // These children pass changed 54 to stepPadding. Its 0x30 bits make index count as
            // unchanged there, unlike the 6 passed by the other steps.
            titleText(t7a.a0(composerImpl, R.string.setup_quality_title), stepPadding(0, 54, composerImpl, fe0.R(20.0F, 0.0F, 2, companion)), composerImpl, 0);
            bodyText(t7a.a0(composerImpl, R.string.setup_quality_subtitle), stepPadding(1, 54, composerImpl, fe0.R(20.0F, 0.0F, 2, companion)), 0L, composerImpl, 0, 4);
            kq5 pickerModifier = stepPadding(2, 54, composerImpl, companion);
            wa0 topStart = a02.q;
            bg5 pickerPolicy = re0.c(topStart, false);
            int pickerHash = Long.hashCode(composerImpl.T);
            mn6 pickerLocals = composerImpl.m();
            kq5 pickerMaterialized = a53.E(composerImpl, pickerModifier);
            composerImpl.f0();
            if (composerImpl.S) {
                composerImpl.l(factory);
            } else {
                composerImpl.o0();
            }
            z03.L(composerImpl, setMeasurePolicy, pickerPolicy);
            z03.L(composerImpl, setLocals, pickerLocals);
            ErrorMapper.setCompositeHash(pickerHash, composerImpl, setHash, composerImpl);
            z03.L(composerImpl, setModifier, pickerMaterialized);
            QualityPickers.streaming(ComposeJava.padding(companion, 0.0F, 8.0F, 0.0F, 0.0F), composerImpl, 0, 0);
            composerImpl.q(true);
            kq5 optionsModifier = stepPadding(3, 54, composerImpl, companion);
            bg5 optionsPolicy = re0.c(topStart, false);
            int optionsHash = Long.hashCode(composerImpl.T);
            mn6 optionsLocals = composerImpl.m();
            kq5 optionsMaterialized = a53.E(composerImpl, optionsModifier);
            composerImpl.f0();
            if (composerImpl.S) {
                composerImpl.l(factory);
            } else {
                composerImpl.o0();
            }
            z03.L(composerImpl, setMeasurePolicy, optionsPolicy);
            z03.L(composerImpl, setLocals, optionsLocals);
            ErrorMapper.setCompositeHash(optionsHash, composerImpl, setHash, composerImpl);
            z03.L(composerImpl, setModifier, optionsMaterialized);
            QualityPickers.download(null, composerImpl, 0, 1);
            composerImpl.q(true);
            String continueText = t7a.a0(composerImpl, R.string.setup_continue);
            ContinueButton(dirty << 3 & 0x70, 0, composerImpl, onContinue, stepPadding(4, 54, composerImpl, ab8.h(fe0.R(20.0F, 0.0F, 2, ab8.f(companion, 1.0F)), 50.0F)), continueText);
            composerImpl.q(true);
        } else {
            composerImpl.V();
        }
        pd7 scope = composerImpl.u();
        if (scope != null) {
            scope.d = new IntroScreenUpdate((byte) 7, changed, onContinue);
        }
    }

    /**
     * Bit 4 of defaults means modifier was omitted; it then becomes full width and 50 high. Dark
     * mode takes AppTheme.buttonShape and ComposeJava.WHITE as the container color, otherwise t78's shape and
     * the accent.
     */
    public static final void ContinueButton(int changed, int defaults, i21 composer, r13 onClick, kq5 modifier, String text) {
        q23 composerImpl = (q23) composer;
        composerImpl.d0(-957604771);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composerImpl.g(text) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // onClick is compared only when the caller left its 0x30 bits clear. Otherwise the
        // caller's bits are kept as given.
        if ((changed & 0x30) == 0) {
            dirty |= composerImpl.i(onClick) ? 32 : 16;
        }
        int modifierDefault = defaults & 4;
        kq5 buttonModifier;
        if (modifierDefault != 0) {
            dirty |= 0x180;
            buttonModifier = modifier;
        } else if ((changed & 0x180) == 0) {
            buttonModifier = modifier;
            dirty |= composerImpl.g(modifier) ? 256 : 128;
        } else {
            buttonModifier = modifier;
        }
        if (composerImpl.S(dirty & 1, (dirty & 0x93) != 146)) {
            if (modifierDefault != 0) {
                buttonModifier = ab8.h(ab8.f(hq5.a, 1.0F), 50.0F);
            }
            boolean glass = LayoutDirections.isDark(composerImpl);
            b78 shape;
            if (glass) {
                composerImpl.b0(-1135176317);
                composerImpl.q(false);
                shape = AppTheme.buttonShape;
            } else {
                composerImpl.b0(-1135175454);
                gh6 buttonDefaults = qh0.a;
                shape = ButtonDefaults.INSTANCE.getShape(composerImpl, 6);
                composerImpl.q(false);
            }
            gh6 buttonDefaults = qh0.a;
            ph0 colors = qh0.a(glass ? rw0.e : AppColors.accent(), rw0.b, 0L, 0L, composerImpl, 12);
            o01 content = v43.E(715227757, new sw2(glass, text, (byte) 3), composerImpl);
            // After the shift, shifted & 0xe carries onClick's bits (0x30 before the shift) and
            // shifted & 0x70 carries the modifier's (0x180 before) into kd1.D.
            int shifted = dirty >> 3;
            kd1.D(onClick, buttonModifier, false, shape, colors, null, null, null, content, composerImpl, shifted & 0xe | 0x30000000 | shifted & 0x70, 484);
        } else {
            composerImpl.V();
        }
        pd7 scope = composerImpl.u();
        if (scope != null) {
            scope.d = new h92(text, onClick, buttonModifier, changed, defaults);
        }
    }

    /**
     * Draws a text button through kd1.Q with content built from text. text's bits are always set
     * from the composer's check, and onClick's only when the caller left 0x30 clear.
     */
    public static final void SecondaryButton(String text, r13 onClick, kq5 modifier, i21 composer, int changed) {
        q23 composerImpl = (q23) composer;
        composerImpl.d0(1982408963);
        int dirty = (composerImpl.g(text) ? 4 : 2) | changed;
        if ((changed & 0x30) == 0) {
            dirty |= composerImpl.i(onClick) ? 32 : 16;
        }
        if (composerImpl.S(dirty & 1, (dirty & 0x93) != 146)) {
            // dirty >> 3 & 0xe hands onClick's bits to the first slot of kd1.Q.
            kd1.Q(onClick, modifier, false, null, null, null, v43.E(1054858598, new we2(text, (byte) 12), composerImpl), composerImpl,
                    dirty >> 3 & 0xe | 0x30000030, 508);
        } else {
            composerImpl.V();
        }
        pd7 scope = composerImpl.u();
        if (scope != null) {
            scope.d = new xk3(text, onClick, modifier, changed);
        }
    }

    /**
     * Draws a card through stepModifier, with title and detail in a weighted column and trailing
     * content chosen by granted. The 0x2493 mask keeps bit 0 and the five unchanged bits 2 + 16 +
     * 128 + 1024 + 8192 = 9362. The trailing part goes through AnimatedContent labeled "allowed",
     * so a change of granted animates the l68 content, which receives accent and onRequest.
     */
    public static final void PermissionRow(String title, String detail, boolean granted, kq5 modifier, r13 onRequest, i21 composer, int changed) {
        q23 composerImpl = (q23) composer;
        composerImpl.d0(1862482488);
        int dirty = changed | (composerImpl.g(title) ? 4 : 2) | (composerImpl.g(detail) ? 32 : 16) | (composerImpl.h(granted) ? 256 : 128) | (composerImpl.g(modifier) ? 2048 : 1024)
                | (composerImpl.i(onRequest) ? 16384 : 8192);
        if (composerImpl.S(dirty & 1, (dirty & 0x2493) != 9362)) {
            long accent;
            if (LayoutDirections.isDark(composerImpl)) {
                ik6 themeLocal = AppTheme.local;
                accent = AppTheme.accent();
            } else {
                accent = AppColors.accent();
            }
            va0 centerVertically = a02.A;
            kq5 rowModifier = fe0.P(stepModifier(composerImpl, modifier), 16.0F);
            ep7 rowPolicy = dp7.a(md1.b, centerVertically, composerImpl, 48);
            int hash = Long.hashCode(composerImpl.T);
            mn6 locals = composerImpl.m();
            kq5 materialized = a53.E(composerImpl, rowModifier);
            composerImpl.f0();
            boolean inserting = composerImpl.S;
            c14 factory = kl4.f0;
            if (inserting) {
                composerImpl.l(factory);
            } else {
                composerImpl.o0();
            }
            i11 setMeasurePolicy = a02.R;
            z03.L(composerImpl, setMeasurePolicy, rowPolicy);
            i11 setLocals = a02.Q;
            z03.L(composerImpl, setLocals, locals);
            Integer hashValue = hash;
            i11 setHash = a02.S;
            z03.L(composerImpl, setHash, hashValue);
            z03.I(composerImpl);
            i11 setModifier = a02.P;
            ComposeJava.set(composerImpl, setModifier, materialized);
            LayoutWeightElement weight = new LayoutWeightElement(1.0F, true);
            px0 textPolicy = nx0.a(md1.d, a02.C, composerImpl, 0);
            int textHash = Long.hashCode(composerImpl.T);
            mn6 textLocals = composerImpl.m();
            kq5 textMaterialized = a53.E(composerImpl, weight);
            composerImpl.f0();
            if (composerImpl.S) {
                composerImpl.l(factory);
            } else {
                composerImpl.o0();
            }
            z03.L(composerImpl, setMeasurePolicy, textPolicy);
            z03.L(composerImpl, setLocals, textLocals);
            ErrorMapper.setCompositeHash(textHash, composerImpl, setHash, composerImpl);
            z03.L(composerImpl, setModifier, textMaterialized);
            HeaderText(title, composerImpl, dirty & 0xe);
            // Detail uses a fixed 17 sp line height with 0x30 marking it unchanged, while
            // FeatureRow takes SubtitleText's default.
            SubtitleText(detail, vi4.B(17), composerImpl, dirty >> 3 & 0xe | 0x30, 0);
            composerImpl.q(true);
            Boolean grantedValue = granted;
            Object transitionValue = composerImpl.P();
            if (transitionValue == h21.a) {
                transitionValue = new b9((byte) 28, false);
                composerImpl.l0(transitionValue);
            }
            // dirty >> 6 & 0xe moves granted's bits from 0x180 into AnimatedContent's first slot.
            AnimatedContentKt.AnimatedContent(grantedValue, null, (Function1) transitionValue, null, "allowed", null, (kotlin.jvm.functions.Function4) ComposableLambdaKt.rememberComposableLambda(789537841, true, new l68(accent, onRequest), composerImpl, 54), composerImpl, dirty >> 6 & 0xe | 0x186180, 42);
            composerImpl.q(true);
        } else {
            composerImpl.V();
        }
        pd7 scope = composerImpl.u();
        if (scope != null) {
            scope.d = new cm5(title, detail, granted, modifier, onRequest, changed);
        }
    }

    /**
     * Runs the setup sequence. On the first pass it builds the list of pending step ids from
     * preferences and keeps the current position in stepIndex, starting at 0. StepDots appears
     * when more than one step is pending. AnimatedContent keyed on the position renders the
     * current step through x9, which gets steps, onFinished, context and stepIndex.
     */
    public static final void SetupFlow(r13 onFinished, i21 composer, int changed) {
        q23 composerImpl = (q23) composer;
        composerImpl.d0(-2076987343);
        int dirty = changed | (composerImpl.i(onFinished) ? 4 : 2);
        if (composerImpl.S(dirty & 1, (dirty & 3) != 2)) {
            Context context = (Context) composerImpl.k(AndroidCompositionLocals_androidKt.b);
            Object stepsValue = composerImpl.P();
            og0 empty = h21.a;
            if (stepsValue == empty) {
                // The numbers here are step ids, while list order is display order: intro 0, look
                // 1, account 5, quality 2, setup 4, extensions 3. Each is present only while its
                // preference flag is false.
                Integer setupStep = 4;
                boolean setupDone = context.getSharedPreferences("galnezo_prefs", 0).getBoolean("SetupDone", false);
                Integer introStep = 0;
                // Intro and setup both follow "SetupDone" in galnezo_prefs, so they are pending
                // together. Look and quality follow flags in settings_prefs, and account and
                // extensions follow their own "seen" flags.
                Integer intro = !setupDone ? introStep : null;
                Integer lookStep = 1;
                Integer look = !context.getSharedPreferences("settings_prefs", 0).getBoolean("look_chosen", false)
                        ? lookStep : null;
                Integer accountStep = 5;
                Integer account = !context.getSharedPreferences("galnezo_prefs", 0)
                        .getBoolean("SetupAccountSeen", false) ? accountStep : null;
                Integer qualityStep = 2;
                Integer quality = !context.getSharedPreferences("settings_prefs", 0)
                        .getBoolean("quality_chosen", false) ? qualityStep : null;
                Integer setup = !setupDone ? setupStep : null;
                Integer extensionsStep = 3;
                // On a fresh install every flag is false and the candidate array is [0, 1, 5, 2,
                // 4, 3]. With only "look_chosen" set it becomes [0, null, 5, 2, 4, 3], where the
                // null marks a step already done.
                ArrayList pendingSteps = cx.h0(new Integer[]{intro, look, account, quality, setup,
                        !context.getSharedPreferences("galnezo_prefs", 0).getBoolean("SetupExtensionsSeen", false)
                        ? extensionsStep : null});
                // When nothing is pending the flow still shows one screen, built from step id 4
                // through mw0.M.
                if (pendingSteps.isEmpty()) {
                    stepsValue = mw0.M(setupStep);
                } else {
                    stepsValue = pendingSteps;
                }
                composerImpl.l0(stepsValue);
            }
            // The list is made once, so preference changes made while the flow is on screen
            // neither add nor remove steps.
            List steps = (List) stepsValue;
            Object indexValue = composerImpl.P();
            if (indexValue == empty) {
                indexValue = new fk6(0);
                composerImpl.l0(indexValue);
            }
            aw5 stepIndex = (aw5) indexValue;
            int size = steps.size();
            boolean reduceMotion = MotionSettings.isReducedMotion(composerImpl);
            fk6 index = (fk6) stepIndex;
            // Going back is possible only after the first step. The back action ym3 holds
            // stepIndex and goes to x43.b together with canGoBack.
            boolean canGoBack = index.getIntValue() > 0;
            Object backValue = composerImpl.P();
            if (backValue == empty) {
                backValue = new ym3(stepIndex, (byte) 8);
                composerImpl.l0(backValue);
            }
            x43.b(48, 0, composerImpl, (r13) backValue, canGoBack);
            boolean glass = LayoutDirections.isDark(composerImpl);
            hq5 companion = hq5.a;
            kq5 fillModifier = ab8.d(companion, 1.0F);
            long background;
            if (glass) {
                ik6 themeLocal = AppTheme.local;
                background = AppTheme.background();
            } else {
                background = AppColors.background();
            }
            kq5 backgroundModifier = sw9.q(fillModifier, background, md1.V);
            bg5 boxPolicy = re0.c(a02.q, false);
            int hash = Long.hashCode(composerImpl.T);
            mn6 locals = composerImpl.m();
            kq5 materialized = a53.E(composerImpl, backgroundModifier);
            composerImpl.f0();
            boolean inserting = composerImpl.S;
            c14 factory = kl4.f0;
            if (inserting) {
                composerImpl.l(factory);
            } else {
                composerImpl.o0();
            }
            i11 setMeasurePolicy = a02.R;
            z03.L(composerImpl, setMeasurePolicy, boxPolicy);
            i11 setLocals = a02.Q;
            z03.L(composerImpl, setLocals, locals);
            Integer hashValue = hash;
            i11 setHash = a02.S;
            z03.L(composerImpl, setHash, hashValue);
            z03.I(composerImpl);
            i11 setModifier = a02.P;
            z03.L(composerImpl, setModifier, materialized);
            // The backdrop crossfades over 350 ms when the dark setting flips, with
            // SetupBackdrop.content rendering both states.
            CrossfadeKt.Crossfade(glass, null, ComposeJava.tween(350, 0, null, 6), "setupBackdrop", SetupBackdrop.content, composerImpl, 28032, 2);
            Modifier contentModifier = WindowInsetsPadding_androidKt.navigationBarsPadding(WindowInsetsPadding_androidKt.statusBarsPadding(SizeKt.fillMaxSize(companion, 1.0F)));
            px0 contentPolicy = nx0.a(md1.d, a02.C, composerImpl, 0);
            int contentHash = Long.hashCode(composerImpl.T);
            mn6 contentLocals = composerImpl.m();
            kq5 contentMaterialized = a53.E(composerImpl, contentModifier);
            composerImpl.f0();
            if (composerImpl.S) {
                composerImpl.l(factory);
            } else {
                composerImpl.o0();
            }
            z03.L(composerImpl, setMeasurePolicy, contentPolicy);
            z03.L(composerImpl, setLocals, contentLocals);
            ErrorMapper.setCompositeHash(contentHash, composerImpl, setHash, composerImpl);
            z03.L(composerImpl, setModifier, contentMaterialized);
            // A single pending step shows no dots.
            if (size > 1) {
                composerImpl.b0(-1628668053);
                StepDots(size, index.getIntValue(), ComposeJava.padding(companion, 20.0F, 16.0F, 0.0F, 0.0F), composerImpl, 384);
            } else {
                composerImpl.b0(1050980557);
            }
            composerImpl.q(false);
            int current = index.getIntValue();
            dm4 weight = new dm4(1.0F, true);
            Integer currentValue = current;
            boolean motionChanged = composerImpl.h(reduceMotion);
            Object transitionValue = composerImpl.P();
            // The transition spec is rebuilt when reduce motion changes, so it follows the current
            // setting.
            if (motionChanged || transitionValue == empty) {
                transitionValue = new b9((byte) 11, reduceMotion);
                composerImpl.l0(transitionValue);
            }
            AnimatedContentKt.AnimatedContent(currentValue, weight, (Function1) transitionValue, null, "setupStep", null, (kotlin.jvm.functions.Function4) ComposableLambdaKt.rememberComposableLambda(2138381995, true, new x9(steps, onFinished, context, stepIndex, (byte) 7), composerImpl, 54), composerImpl, 1597440, 40);
            composerImpl.q(true);
            composerImpl.q(true);
        } else {
            composerImpl.V();
        }
        pd7 scope = composerImpl.u();
        if (scope != null) {
            scope.d = new IntroScreenUpdate((byte) 10, changed, onFinished);
        }
    }

    /**
     * Moves stepIndex to the next step, or calls onFinished when already on the last one and
     * leaves the index in place. With three steps, index 1 becomes 2, and a call at index 2
     * invokes onFinished.
     */
    public static final void advanceStep(List steps, r13 onFinished, aw5 stepIndex) {
        fk6 index = (fk6) stepIndex;
        if (index.getIntValue() + 1 < steps.size()) {
            index.setIntValue(index.getIntValue() + 1);
            return;
        }
        onFinished.invoke();
    }

    /**
     * Bit 4 of defaults means fontSize was omitted; it then becomes TextUnitKt.getSp(14).
     */
    public static final void bodyText(String text, kq5 modifier, long fontSize, i21 composer, int changed, int defaults) {
        q23 composerImpl = (q23) composer;
        composerImpl.d0(-340752272);
        // text's and modifier's bits are always set from the composer's checks, whatever the
        // caller passed. Only fontSize honours caller bits in 0x180.
        int dirty = (composerImpl.g(text) ? 4 : 2) | changed | (composerImpl.g(modifier) ? 32 : 16);
        int fontSizeDefault = defaults & 4;
        if (fontSizeDefault != 0) {
            dirty |= 0x180;
        } else if ((changed & 0x180) == 0) {
            dirty |= composerImpl.f(fontSize) ? 256 : 128;
        }
        if (composerImpl.S(dirty & 1, (dirty & 0x93) != 146)) {
            if (fontSizeDefault != 0) {
                fontSize = vi4.B(14);
            }
            if (LayoutDirections.isDark(composerImpl)) {
                composerImpl.b0(1951892249);
                ik6 themeLocal = AppTheme.local;
                // The dark branch starts from AppTheme.typography().g, passes rw0.c(0.72F, rw0.e)
                // as its color argument and merges fontSize into that style.
                mg9.b(text, modifier, 0L, null, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                        jh9.a(AppTheme.typography().g, rw0.c(0.72F, rw0.e), fontSize, null, null, null, 0L, null, 0, 0, 0L, null, null, 0,
                        16777212), composerImpl, dirty & 0x7e, 0, 131068);
                composerImpl.q(false);
            } else {
                composerImpl.b0(1952020496);
                // dirty << 6 & 0xe000 moves fontSize's bits from 0x180 to 0x6000, since the light
                // branch passes fontSize as a separate argument of mg9.b.
                mg9.b(text, modifier, AppColors.textSecondary, null, fontSize, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composerImpl,
                        dirty & 0x7e | dirty << 6 & 0xe000, 0, 262120);
                composerImpl.q(false);
            }
        } else {
            composerImpl.V();
        }
        pd7 scope = composerImpl.u();
        if (scope != null) {
            scope.d = new j68(text, modifier, fontSize, changed, defaults);
        }
    }

    /**
     * Shows a screen title at 26 sp. Dark mode uses a semibold copy of AppTheme.typography().c,
     * and light mode uses bold text in AppColors.textPrimary. Both branches take only text and
     * modifier from the caller.
     */
    public static final void titleText(String text, kq5 modifier, i21 composer, int changed) {
        q23 composerImpl = (q23) composer;
        composerImpl.d0(-410533015);
        int dirty = changed | (composerImpl.g(text) ? 4 : 2) | (composerImpl.g(modifier) ? 32 : 16);
        if (composerImpl.S(dirty & 1, (dirty & 0x13) != 18)) {
            if (LayoutDirections.isDark(composerImpl)) {
                composerImpl.b0(1877896968);
                ik6 themeLocal = AppTheme.local;
                ComposeJava.text(text, modifier, 0L, null, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, UiJava.copyStyle(AppTheme.typography().c, 0L, TextUnitKt.getSp(26), FontWeight.Companion.getSemiBold(), 0L, 16777209), 131068, composerImpl, 0, 0);
                composerImpl.q(false);
            } else {
                composerImpl.b0(1878018457);
                ComposeJava.text(text, modifier, AppColors.textPrimary, null, TextUnitKt.getSp(26), null, FontWeight.Companion.getBold(), null, 0L, null, 0L, 0, false, 0, 0, null, null, 262056, composerImpl, 0, 0);
                composerImpl.q(false);
            }
        } else {
            composerImpl.V();
        }
        pd7 scope = composerImpl.u();
        if (scope != null) {
            scope.d = new tl6(text, modifier, changed, (byte) 1);
        }
    }

    /**
     * Hosts a SnackbarHost whose state hostState also goes to SponsorSkipNoticeCoroutine, together
     * with the context and the current AccentIconSettings.noneState value. xb4.l is keyed on that
     * value, and a new coroutine object is made whenever it or the context changes. The box sits
     * along the navigation bar, padded with 8, 0, 8 and 140.
     */
    public static final void SponsorNoticeHost(i21 composer, int changed) {
        q23 composerImpl = (q23) composer;
        composerImpl.d0(1072470394);
        // With no parameters of its own, any nonzero changed value counts as a change.
        if (composerImpl.S(changed & 1, changed != 0)) {
            Context context = (Context) composerImpl.k(AndroidCompositionLocals_androidKt.b);
            Object hostValue = composerImpl.P();
            og0 empty = h21.a;
            if (hostValue == empty) {
                hostValue = new hd8();
                composerImpl.l0(hostValue);
            }
            hd8 hostState = (hd8) hostValue;
            AccentOption sponsorState = (AccentOption) AccentIconSettings.noneState.getValue();
            boolean stateChanged = composerImpl.i(sponsorState) | composerImpl.i(context);
            Object effectValue = composerImpl.P();
            if (stateChanged || effectValue == empty) {
                effectValue = new SponsorSkipNoticeCoroutine(sponsorState, context, hostState, null);
                composerImpl.l0(effectValue);
            }
            xb4.l(composerImpl, (v13) effectValue, sponsorState);
            Modifier boxModifier = ComposeJava.padding(WindowInsetsPadding_androidKt.navigationBarsPadding(SizeKt.fillMaxSize(Modifier.Companion, 1.0F)), 8.0F, 0.0F, 8.0F, 140.0F);
            bg5 boxPolicy = re0.c(a02.x, false);
            int hash = Long.hashCode(composerImpl.T);
            mn6 locals = composerImpl.m();
            kq5 materialized = a53.E(composerImpl, boxModifier);
            composerImpl.f0();
            if (composerImpl.S) {
                composerImpl.l(kl4.f0);
            } else {
                composerImpl.o0();
            }
            z03.L(composerImpl, a02.R, boxPolicy);
            z03.L(composerImpl, a02.Q, locals);
            Integer hashValue = hash;
            z03.L(composerImpl, a02.S, hashValue);
            z03.I(composerImpl);
            z03.L(composerImpl, a02.P, materialized);
            SnackbarHostKt.SnackbarHost(hostState, null, (kotlin.jvm.functions.Function3) SponsorNotice.snackbar, composerImpl, 390, 2);
            composerImpl.q(true);
        } else {
            composerImpl.V();
        }
        pd7 scope = composerImpl.u();
        if (scope != null) {
            // This composable passes its restart object to updateScope, while the others assign d
            // directly.
            scope.updateScope(new IntroScreenUpdate((byte) 22, changed, null));
        }
    }

    /**
     * One dot per step. The current dot animates to width 22 and the others to 8, all at height 6.
     * Inactive dots use textPrimary at 0.25 alpha in both modes, and reduced motion swaps the 350
     * spec for AnimationSpecKt.snap(0).
     */
    public static final void StepDots(int count, int current, kq5 modifier, i21 composer, int changed) {
        q23 composerImpl = (q23) composer;
        composerImpl.d0(2110406119);
        // count and current are compared on each pass, and modifier has no bits of its own in
        // dirty.
        int dirty = changed | (composerImpl.e(count) ? 4 : 2) | (composerImpl.e(current) ? 32 : 16);
        if (composerImpl.S(dirty & 1, (dirty & 0x93) != 146)) {
            ep7 rowPolicy = dp7.a(new ow(6.0F, true, new c3((byte) 5)), a02.z, composerImpl, 6);
            int hash = Long.hashCode(composerImpl.T);
            mn6 locals = composerImpl.m();
            kq5 materialized = a53.E(composerImpl, modifier);
            composerImpl.f0();
            if (composerImpl.S) {
                composerImpl.l(kl4.f0);
            } else {
                composerImpl.o0();
            }
            z03.L(composerImpl, a02.R, rowPolicy);
            z03.L(composerImpl, a02.Q, locals);
            Integer hashValue = hash;
            z03.L(composerImpl, a02.S, hashValue);
            z03.I(composerImpl);
            z03.L(composerImpl, a02.P, materialized);
            composerImpl.b0(251903650);
            // A count of 0 draws an empty row. A current outside 0 to count - 1 leaves every dot
            // inactive.
            for (int dot = 0; dot < count; dot++) {
                boolean reduceMotion = MotionSettings.isReducedMotion(composerImpl);
                // Each dot animates its own width and color, labeled "dot" and "dotColor". Moving
                // current therefore shrinks the old dot and widens the new one at the same time.
                u29 width = kk.a(dot == current ? 22.0F : 8.0F, reduceMotion ? hw9.a0() : hw9.f0(350, 0, null, 6), "dot", composerImpl, 384, 8);
                // The active dot gets rw0.e in dark mode and the accent in light mode; for every
                // other dot this value is replaced just below.
                long dotColor = LayoutDirections.isDark(composerImpl) ? rw0.e : AppColors.accent();
                if (dot != current) {
                    dotColor = rw0.c(0.25F, AppColors.textPrimary);
                }
                u29 animatedColor = ia8.a(dotColor, reduceMotion ? hw9.a0() : hw9.f0(350, 0, null, 6), "dotColor", composerImpl, 384, 8);
                BoxKt.Box(ComposeJava.background(ClipKt.clip(ComposeJava.width(ComposeJava.height(Modifier.Companion, 6.0F), ((Dp) width.getValue()).getValue()), RoundedCornerShapeKt.RoundedCornerShape(50)), ComposeJava.colorValue(animatedColor.getValue()), RectangleShapeKt.getRectangleShape()), composerImpl, 0);
            }
            composerImpl.q(false);
            composerImpl.q(true);
        } else {
            composerImpl.V();
        }
        pd7 scope = composerImpl.u();
        if (scope != null) {
            scope.d = new om2(count, current, modifier, changed, (byte) 2);
        }
    }

    /**
     * Searches an ascending array and returns the index of key, or -(insertion point + 1) when it
     * is absent, so a negative result always means not found. In [10, 20, 30], key 20 gives 1, key
     * 25 gives -3 (insertion at 2) and key 5 gives -1. With duplicate keys, any matching index may
     * be returned.
     */
    public static final int binarySearch(long[] values, long key) {
        int high = values.length - 1;
        int low = 0;
        while (low <= high) {
            // + binds tighter than >>>, so this is (low + high) >>> 1, and the unsigned shift
            // keeps the midpoint right even if the sum passes Integer.MAX_VALUE.
            int middle = low + high >>> 1;
            long middleValue = values[middle];
            if (key > middleValue) {
                low = middle + 1;
                continue;
            }
            if (key >= middleValue) {
                return middle;
            }
            high = middle - 1;
        }
        low++;
        return -low;
    }

    /**
     * Adds two longs and throws ArithmeticException on overflow instead of wrapping. Overflow can
     * occur only when a and b share a sign, and it shows as the sum's sign differing from theirs.
     * a = b = 2^62 give a sum of -2^63, so the call throws; a = 5 and b = -7 cannot overflow and
     * return -2.
     */
    public static long checkedAdd(long a, long b) {
        long sum = a + b;
        // The expression is 0 only when (a ^ b) >= 0, meaning the signs are the same, and (a ^
        // sum) < 0, meaning the sign flipped.
        if ((((a ^ b) < 0L ? 1 : 0) | ((a ^ sum) >= 0L ? 1 : 0)) == 0) {
            throw new ArithmeticException(HashUtils.finishBuilder(HashUtils.startBuilder("overflow: checkedAdd(", a, ", "), b, ")"));
        }
        return sum;
    }

    /**
     * Bit 2 of defaults means arguments was omitted, and EmptyList.INSTANCE is used in its place.
     */
    public static void composableDestination(k36 builder, String route, List arguments, o01 content, int defaults) {
        List argumentList = (defaults & 2) != 0 ? h22.INSTANCE : arguments;
        // deepLinks is fixed to h22.INSTANCE, the same value used for omitted arguments, so the
        // deep-link loop gets nothing from the caller.
        Iterable deepLinks = h22.INSTANCE;
        g46 navigators = builder.f;
        // The new destination is built for the ComposeNavigator registered in builder's
        // navigators.
        ComposeNavigator navigator = (ComposeNavigator) navigators.getNavigator(ComposeNavigator.class);
        ComposeNavigatorDestinationBuilder destination = new ComposeNavigatorDestinationBuilder(navigator, route, (Function4) content);
        for (kz5 argument : (List<kz5>) argumentList) {
            String name = argument.getName();
            NavArgument value = argument.getArgument();
            destination.argument(name, value);
        }
        for (d36 deepLink : (Iterable<d36>) deepLinks) {
            destination.deepLink(deepLink);
        }
        // The destination is handed to builder only after all arguments and deep links are
        // attached.
        builder.destination(destination);
    }

    /**
     * Divides dividend by divisor and rounds by mode. Java's / truncates toward zero, so the code
     * starts from that quotient and adds sign when mode rounds away from zero. 7 / 2 gives 3 under
     * DOWN and FLOOR and 4 under UP and CEILING. -7 / 2 gives -3 under DOWN and CEILING and -4
     * under FLOOR and UP. A zero divisor throws ArithmeticException at the first division.
     */
    public static long divide(long dividend, long divisor, RoundingMode mode) {
        long quotient = dividend / divisor;
        long remainder = dividend - divisor * quotient;
        // Exact division needs no rounding, so every mode, UNNECESSARY included, returns here.
        if (remainder == 0L) {
            return quotient;
        }
        // (dividend ^ divisor) >> 63 is -1 when the signs differ and 0 otherwise. OR-ing 1 turns
        // that into -1 or 1, the step away from zero.
        int sign = (int) ((dividend ^ divisor) >> 63) | 1;
        switch (mode) {
            case UNNECESSARY:
                // This case is reached only with a nonzero remainder, so UNNECESSARY always throws
                // here.
                if (remainder != 0L) throw new ArithmeticException("mode was UNNECESSARY, but rounding was necessary");
                return quotient;
            case DOWN:
                return quotient;
            case FLOOR:
                if (sign < 0) {
                    break;
                }
                return quotient;
            case UP:
                break;
            case CEILING:
                if (sign > 0) {
                    break;
                }
                return quotient;
            case HALF_DOWN:
            case HALF_UP:
            case HALF_EVEN:
                {
                    long absRemainder = Math.abs(remainder);
                    // difference is 2|remainder| - |divisor|: negative below half, zero at exactly
                    // half, positive above. 7 / 2 has remainder 1 and difference 0, a tie: HALF_UP
                    // gives 4, HALF_DOWN 3, and HALF_EVEN 4 because 3 is odd, while 5 / 2 under
                    // HALF_EVEN stays 2. 8 / 3 has remainder 2 and difference 1, so every HALF
                    // mode gives 3.
                    long difference = absRemainder - (Math.abs(divisor) - absRemainder);
                    if (difference == 0L) {
                        if (mode != RoundingMode.HALF_UP && (mode != RoundingMode.HALF_EVEN || (1L & quotient) == 0L)) {
                            return quotient;
                        }
                        break;
                    }
                    if (difference > 0L) {
                        break;
                    }
                    return quotient;
                }
            // All eight RoundingMode constants have a case above, so this branch is not reached
            // for any mode. A null mode throws NullPointerException at the switch.
            default:
                throw new AssertionError();
        }
        quotient += (long) sign;
        return quotient;
    }

    /**
     * Computes a binary gcd: it strips factors of two, repeatedly replaces the larger odd value by
     * the odd part of the difference, and shifts the common power of two back. gi4.z is called on
     * both arguments first, and a zero argument returns the other one. In gcd(12, 18) the odd
     * parts are 3 and 9, with 2 and 1 trailing zeros. Delta -6 makes oddB 3 and oddA the odd part
     * of 6, also 3, so the loop ends and 3 << 1 gives 6.
     */
    public static long gcd(long a, long b) {
        gi4.z(a, "a");
        gi4.z(b, "b");
        if (a == 0L) {
            return b;
        }
        if (b == 0L) {
            return a;
        }
        int trailingZerosA = Long.numberOfTrailingZeros(a);
        long oddA = a >> trailingZerosA;
        int trailingZerosB = Long.numberOfTrailingZeros(b);
        long minDelta;
        long absDelta;
        // minDelta is delta when negative and 0 otherwise, so oddB += minDelta keeps the smaller
        // value and absDelta is |delta|, whose trailing zeros are then removed. Both values stay
        // odd, and the loop stops when they meet.
        for (long oddB = b >> trailingZerosB; oddA != oddB; oddB += minDelta, oddA = absDelta >> Long.numberOfTrailingZeros(absDelta)) {
            long delta = oddA - oddB;
            minDelta = delta >> 63 & delta;
            absDelta = delta - minDelta - minDelta;
        }
        // Only the factors of two common to both inputs are restored: 12 has two and 18 has one,
        // so the shift is 1.
        return oddA << Math.min(trailingZerosA, trailingZerosB);
    }

    /**
     * Performs the same lookup as getThemeColor but takes a context and never throws. An attribute
     * the theme does not define yields 0, which callers cannot tell apart from a color whose value
     * is 0.
     */
    public static int resolveThemeColor(Context context, int attr) {
        TypedValue resolvedValue = MaterialAttributes.resolve(context, attr);
        Integer color;
        if (resolvedValue != null) {
            int resourceId = resolvedValue.resourceId;
            color = resourceId != 0 ? k61.getColor(context, resourceId) : resolvedValue.data;
        } else {
            color = null;
        }
        if (color != null) {
            return color;
        }
        return 0;
    }

    /**
     * Reports false for every value.
     */
    public boolean isSupported(d67 value) {
        return false;
    }

    /**
     * Always throws IllegalStateException, whatever value is given.
     */
    public Object create(d67 value) {
        throw new IllegalStateException("");
    }

    /**
     * At each call site T is inferred as an unchecked type, so checked exceptions pass out
     * unwrapped and undeclared. The RuntimeException result is never actually returned. It lets
     * callers write throw rethrow$(...), so Java treats that statement as ending the path.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
