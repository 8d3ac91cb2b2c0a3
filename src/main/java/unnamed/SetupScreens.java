package unnamed;

import androidx.navigation.NavGraphBuilder;
import androidx.navigation.NavigatorProvider;
import androidx.navigation.compose.ComposeNavigator;
import androidx.navigation.compose.ComposeNavigatorDestinationBuilder;
import androidx.navigation.NamedNavArgument;
import androidx.navigation.NavArgument;
import androidx.navigation.NavDeepLink;
import kotlin.jvm.functions.Function4;
import kotlinx.coroutines.internal.ScopeCoroutine;
import kotlinx.coroutines.DispatchException;
import kotlin.coroutines.jvm.internal.BaseContinuationImpl;
import kotlinx.coroutines.JobSupportKt;
import kotlinx.coroutines.TimeoutCancellationException;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.internal.DispatchedContinuation;
import kotlinx.coroutines.internal.DispatchedContinuationKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.YieldContext;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.text.input.TransformedText;
import androidx.compose.ui.text.TextLayoutResult;
import androidx.compose.ui.geometry.RoundRect;
import androidx.compose.ui.text.input.TextFieldValue;
import androidx.compose.ui.input.pointer.PointerEvent;
import androidx.compose.foundation.lazy.grid.LazyGridLayoutInfo;
import androidx.compose.foundation.lazy.grid.LazyGridItemInfo;
import androidx.compose.foundation.gestures.Orientation;
import androidx.compose.ui.modifier.ModifierLocal;
import com.google.android.material.resources.MaterialAttributes;
import kotlin.collections.MapsKt;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.compose.animation.core.Animatable;
import androidx.compose.foundation.layout.WindowInsetsPadding_androidKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.rounded.BuildKt;
import androidx.compose.material.icons.rounded.CheckCircleKt;
import androidx.compose.material.icons.rounded.KeyboardArrowDownKt;
import androidx.compose.material.icons.rounded.PlayArrowKt;
import androidx.compose.material3.SwitchKt;
import androidx.compose.ui.graphics.InlineClassHelperKt;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.text.font.FontWeight;
import androidx.activity.compose.ActivityResultRegistryKt;
import androidx.activity.compose.BackHandlerKt;
import androidx.activity.compose.ManagedActivityResultLauncher;
import androidx.compose.animation.AnimatedContentKt;
import androidx.compose.animation.CrossfadeKt;
import androidx.compose.animation.core.AnimatableKt;
import androidx.compose.animation.core.AnimationSpecKt;
import androidx.compose.foundation.ScrollKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.LayoutWeightElement;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.material3.ButtonColors;
import androidx.compose.material3.ButtonDefaults;
import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.SnackbarHostKt;
import androidx.compose.material3.SnackbarHostState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SnapshotIntStateKt;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.graphics.GraphicsLayerModifierKt;
import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.ui.graphics.SolidColor;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.graphics.vector.PathBuilder;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.TextUnitKt;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;
import com.google.common.base.Preconditions;
import kotlin.Pair;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.TypeIntrinsics;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CompletedExceptionally;
import kotlinx.coroutines.JobKt;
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

public abstract class SetupScreens {
    public static final int STEP_COUNT = 9;
    public static final int STEP_BUDGET = 10;
    public static final int STEP_LIMIT = 12;
    public static ImageVector libraryMusicIcon;
    public static ImageVector paletteIcon;
    public static ImageVector cachedIcon3;
    public static ImageVector cachedIcon4;

    /**
     * Resolves a color attribute from the view's theme. A resource reference is loaded through
     * k61.getColor, while an inline value is returned from data. An unset attribute throws
     * IllegalArgumentException naming the view class and attribute.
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
        return resourceId != 0 ? ContextCompat.getColor(context, resourceId) : resolvedValue.data;
    }

    /**
     * Narrows the box that layoutResult gives for offset to thickness wide at its left edge,
     * mirrored across width in RTL. Example: width 100, left 30, thickness 4 give 30..34 in LTR
     * and 66..70 in RTL. A null layoutResult starts from Rect.Companion.getZero().
     */
    public static final Rect computeThumbBounds(Density density, int offset, TransformedText textState, TextLayoutResult layoutResult, boolean rtl, int width) {
        Rect rect;
        if (layoutResult != null) {
            rect = layoutResult.getCursorRect(textState.getOffsetMapping().originalToTransformed(offset));
        } else {
            rect = Rect.Companion.getZero();
        }
        int thickness = ComposeJava.roundToPx(density, 2.0F);
        float left = rect.getLeft();
        return rect.copy(rtl ? width - left - thickness : left, rect.getTop(), rtl ? width - left : thickness + left, rect.getBottom());
    }

    /**
     * Built on first call and cached in libraryMusicIcon. The path numbers are coordinates in a 24
     * by 24 viewport and only make sense together.
     */
    public static final ImageVector getRoundedLibraryMusic() {
        ImageVector cached = libraryMusicIcon;
        if (cached != null) {
            return cached;
        }
        ImageVector.Builder builder = ComposeJava.vectorBuilder("Rounded.LibraryMusic", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
        int fillType = 0;
        SolidColor fill = ComposeJava.solidColor(ComposeJava.BLACK);
        PathBuilder path = ComposeJava.pathAt(20.0F, 2.0F, 8.0F, 2.0F);
        path.curveToRelative(-1.1F, 0.0F, -2.0F, 0.9F, -2.0F, 2.0F);
        path.verticalLineToRelative(12.0F);
        path.curveToRelative(0.0F, 1.1F, 0.9F, 2.0F, 2.0F, 2.0F);
        path.horizontalLineToRelative(12.0F);
        path.curveToRelative(1.1F, 0.0F, 2.0F, -0.9F, 2.0F, -2.0F);
        path.lineTo(22.0F, 4.0F);
        path.curveToRelative(0.0F, -1.1F, -0.9F, -2.0F, -2.0F, -2.0F);
        path.close();
        path.moveTo(17.0F, 7.0F);
        path.horizontalLineToRelative(-2.0F);
        path.verticalLineToRelative(5.37F);
        path.curveToRelative(0.0F, 1.27F, -0.9F, 2.44F, -2.16F, 2.6F);
        path.curveToRelative(-1.69F, 0.23F, -3.11F, -1.25F, -2.8F, -2.95F);
        path.curveToRelative(0.2F, -1.1F, 1.18F, -1.95F, 2.3F, -2.02F);
        path.curveToRelative(0.63F, -0.04F, 1.2F, 0.16F, 1.66F, 0.51F);
        path.lineTo(14.0F, 6.0F);
        path.curveToRelative(0.0F, -0.55F, 0.45F, -1.0F, 1.0F, -1.0F);
        path.horizontalLineToRelative(2.0F);
        path.curveToRelative(0.55F, 0.0F, 1.0F, 0.45F, 1.0F, 1.0F);
        path.reflectiveCurveToRelative(-0.45F, 1.0F, -1.0F, 1.0F);
        path.close();
        path.moveTo(3.0F, 6.0F);
        path.curveToRelative(-0.55F, 0.0F, -1.0F, 0.45F, -1.0F, 1.0F);
        path.verticalLineToRelative(13.0F);
        path.curveToRelative(0.0F, 1.1F, 0.9F, 2.0F, 2.0F, 2.0F);
        path.horizontalLineToRelative(13.0F);
        path.curveToRelative(0.55F, 0.0F, 1.0F, -0.45F, 1.0F, -1.0F);
        path.reflectiveCurveToRelative(-0.45F, -1.0F, -1.0F, -1.0F);
        path.lineTo(5.0F, 20.0F);
        path.curveToRelative(-0.55F, 0.0F, -1.0F, -0.45F, -1.0F, -1.0F);
        path.lineTo(4.0F, 7.0F);
        path.curveToRelative(0.0F, -0.55F, -0.45F, -1.0F, -1.0F, -1.0F);
        path.close();
        ComposeJava.addPath(builder, path.getNodes(), 0, fill, null, 1.0F, 0, 2, 1.0F);
        return libraryMusicIcon = builder.build();
    }

    /**
     * Built on first call and cached in paletteIcon, with the same 24 by 24 viewport as the other
     * icons.
     */
    public static final ImageVector getRoundedPalette() {
        ImageVector cached = paletteIcon;
        if (cached != null) {
            return cached;
        }
        ImageVector.Builder builder = ComposeJava.vectorBuilder("Rounded.Palette", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
        int fillType = 0;
        SolidColor fill = ComposeJava.solidColor(ComposeJava.BLACK);
        PathBuilder path = new PathBuilder().moveTo(12.0F, 2.0F);
        path.curveTo(6.49F, 2.0F, 2.0F, 6.49F, 2.0F, 12.0F);
        path.reflectiveCurveToRelative(4.49F, 10.0F, 10.0F, 10.0F);
        path.curveToRelative(1.38F, 0.0F, 2.5F, -1.12F, 2.5F, -2.5F);
        path.curveToRelative(0.0F, -0.61F, -0.23F, -1.2F, -0.64F, -1.67F);
        path.curveToRelative(-0.08F, -0.1F, -0.13F, -0.21F, -0.13F, -0.33F);
        path.curveToRelative(0.0F, -0.28F, 0.22F, -0.5F, 0.5F, -0.5F);
        path.horizontalLineTo(16.0F);
        path.curveToRelative(3.31F, 0.0F, 6.0F, -2.69F, 6.0F, -6.0F);
        path.curveTo(22.0F, 6.04F, 17.51F, 2.0F, 12.0F, 2.0F);
        path.close();
        path.moveTo(17.5F, 13.0F);
        path.curveToRelative(-0.83F, 0.0F, -1.5F, -0.67F, -1.5F, -1.5F);
        path.curveToRelative(0.0F, -0.83F, 0.67F, -1.5F, 1.5F, -1.5F);
        path.reflectiveCurveToRelative(1.5F, 0.67F, 1.5F, 1.5F);
        path.curveTo(19.0F, 12.33F, 18.33F, 13.0F, 17.5F, 13.0F);
        path.close();
        path.moveTo(14.5F, 9.0F);
        path.curveTo(13.67F, 9.0F, 13.0F, 8.33F, 13.0F, 7.5F);
        path.curveTo(13.0F, 6.67F, 13.67F, 6.0F, 14.5F, 6.0F);
        path.reflectiveCurveTo(16.0F, 6.67F, 16.0F, 7.5F);
        path.curveTo(16.0F, 8.33F, 15.33F, 9.0F, 14.5F, 9.0F);
        path.close();
        path.moveTo(5.0F, 11.5F);
        path.curveTo(5.0F, 10.67F, 5.67F, 10.0F, 6.5F, 10.0F);
        path.reflectiveCurveTo(8.0F, 10.67F, 8.0F, 11.5F);
        path.curveTo(8.0F, 12.33F, 7.33F, 13.0F, 6.5F, 13.0F);
        path.reflectiveCurveTo(5.0F, 12.33F, 5.0F, 11.5F);
        path.close();
        path.moveTo(11.0F, 7.5F);
        path.curveTo(11.0F, 8.33F, 10.33F, 9.0F, 9.5F, 9.0F);
        path.reflectiveCurveTo(8.0F, 8.33F, 8.0F, 7.5F);
        path.curveTo(8.0F, 6.67F, 8.67F, 6.0F, 9.5F, 6.0F);
        path.reflectiveCurveTo(11.0F, 6.67F, 11.0F, 7.5F);
        path.close();
        ComposeJava.addPath(builder, path.getNodes(), 0, fill, null, 1.0F, 0, 2, 1.0F);
        return paletteIcon = builder.build();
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
        // SHA-256 must be supported by every Java platform implementation, so
        // NoSuchAlgorithmException is not expected from this call.
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(bytes);
        return ArraysKt.joinToString(digest, "", "", "", -1, "...", (Function1) b -> String.format("%02x", b));
    }

    /**
     * True only when topLeft's two 32-bit halves are equal and f, g and h equal topLeft bit for
     * bit. Values equal as numbers but with different bits count as different.
     */
    public static final boolean isUniform(RoundRect rect) {
        long[] radii = ComposeJava.cornerRadii(rect);
        long topLeft = radii[0];
        return topLeft >>> 32 == (0xffffffffL & topLeft) && topLeft == radii[1] && topLeft == radii[2] && topLeft == radii[3];
    }

    /**
     * Scales foreground's own alpha by the alpha factor before combining it with background.
     * Example: alpha 200 with factor 0.5 becomes Math.round(100.0) = 100.
     */
    public static int blendAlpha(float alpha, int background, int foreground) {
        return ColorUtils.compositeColors(ColorUtils.setAlphaComponent(foreground, Math.round(Color.alpha(foreground) * alpha)), background);
    }

    /**
     * Reads one stored analysis record. The order and types of every field must stay exactly in
     * step with the writer; adding, dropping or reordering one field shifts everything after it.
     * Returns null when the leading tag is not 410 or the curve length is invalid. Read failures,
     * including a truncated stream, propagate unchanged through rethrow$.
     */
    public static Spectrum readAnalysis(DataInputStream input) {
        try {
            DataInputStream inputStream = new DataInputStream(input);
            // 410 identifies this record layout. Any other tag returns null, so a layout change
            // paired with a new tag turns older records into misses instead of misreads.
            if (inputStream.readInt() == 410) {
                double firstDouble = inputStream.readDouble();
                double secondDouble = inputStream.readDouble();
                double thirdDouble = inputStream.readDouble();
                double fourthDouble = inputStream.readDouble();
                int countValue = inputStream.readInt();
                double fifthDouble = inputStream.readDouble();
                double sixthDouble = inputStream.readDouble();
                boolean flag = inputStream.readBoolean();
                Template point = readPoint(inputStream);
                Template point2 = readPoint(inputStream);
                int valuesLength = readArrayLength(inputStream);
                double[] values = new double[valuesLength];
                for (int index = 0; index < valuesLength; index++) {
                    values[index] = inputStream.readDouble();
                }
                // frameCount also sizes the five band arrays and both label arrays below. Those
                // sections carry no length of their own.
                int frameCount = readArrayLength(inputStream);
                double[] frameValues = new double[frameCount];
                for (int index = 0; index < frameCount; index++) {
                    frameValues[index] = inputStream.readDouble();
                }
                // Always exactly five bands of frameCount floats each, in the order they are
                // passed to the Spectrum constructor.
                ArrayList bands = new ArrayList<>(5);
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
                // Each optional range is a presence flag followed, only when the flag is true, by
                // two longs.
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
                // The curve is either absent (length 0) or holds one value per frame. Any other
                // length makes the whole record read as null.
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
            throw rethrow$(thrown);
        }
    }

    /**
     * Every array length in a record comes through here, which caps allocations at 100000 elements
     * however corrupt the stored length is. Negative or larger values go to LayoutOwner.fail, and
     * 0 is returned after it.
     */
    public static int readArrayLength(DataInputStream stream) throws IOException {
        int length = stream.readInt();
        if (length >= 0 && length < 100001) {
            return length;
        }
        InlineClassHelperKt.throwIllegalArgumentException("invalid analysis array length");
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
     * Staggered entrance for element number index of a setup screen, applied through a layer block
     * that reads a remembered animatable starting at 0. The effect is rebuilt, and so restarted,
     * when reduced motion, the animatable or index changes. The layer block is rebuilt only when
     * the animatable changes.
     */
    public static final Modifier stepPadding(int index, int changed, Composer composer, Modifier modifier) {
        Composer composerImpl = (Composer) composer;
        Object offsetValue = composerImpl.rememberedValue();
        Object empty = Composer.Companion.getEmpty();
        if (offsetValue == empty) {
            offsetValue = AnimatableKt.Animatable(0.0F, 0.01F);
            composerImpl.updateRememberedValue(offsetValue);
        }
        Animatable animatable = (Animatable) offsetValue;
        boolean reduceMotion = MotionSettings.isReducedMotion(composerImpl);
        boolean stateChanged = composerImpl.changed(reduceMotion) | composerImpl.changedInstance(animatable);
        // Bits 0x30 of changed describe index as the caller sees it. A value of 32 forces a
        // rebuild; a field of 0, or flags at 0x40 and above, fall back to comparing index with the
        // remembered value. Callers here pass 6, which leaves index to be compared, or 54, whose
        // 0x30 bits mark it unchanged so no comparison runs.
        boolean indexChanged = ((changed & 0x70 ^ 0x30) > 32 && composerImpl.changed(index) || (changed & 0x30) == 32) | stateChanged;
        Object effect = composerImpl.rememberedValue();
        if (indexChanged || effect == empty) {
            effect = new StepObserver(reduceMotion, animatable, index, null);
            composerImpl.updateRememberedValue(effect);
        }
        EffectsKt.LaunchedEffect(Unit.INSTANCE, (Function2) effect, composerImpl, 0);
        boolean animatableChanged = composerImpl.changedInstance(animatable);
        Object layerBlock = composerImpl.rememberedValue();
        if (animatableChanged || layerBlock == empty) {
            layerBlock = new StepReader(animatable, (byte) 10);
            composerImpl.updateRememberedValue(layerBlock);
        }
        return GraphicsLayerModifierKt.graphicsLayer(modifier, (Function1) layerBlock);
    }

    /**
     * Returns a*b saturated to the long range: the exact product when it fits, otherwise
     * Long.MAX_VALUE when the true product is positive and Long.MIN_VALUE when it is negative.
     */
    public static long clampToLong(long a, long b) {
        int leadingZerosA = Long.numberOfLeadingZeros(a);
        int leadingZeros = Long.numberOfLeadingZeros(~a) + leadingZerosA;
        int leadingZerosB = Long.numberOfLeadingZeros(b) + leadingZeros;
        int totalLeadingZeros = Long.numberOfLeadingZeros(~b) + leadingZerosB;
        // nlz(x) + nlz(~x) counts x's redundant sign bits, so the four terms measure how much room
        // the two factors leave. Above 65 their significant bits total at most 62 and the product
        // cannot overflow. Example: a = 3, b = 4 give 62 + 61 = 123, so 12 is returned directly.
        if (totalLeadingZeros > 65) {
            return a * b;
        }
        // This is the saturation value. When a and b differ in sign, (a ^ b) >>> 63 is 1 and
        // Long.MAX_VALUE + 1 wraps to Long.MIN_VALUE. With equal signs it stays Long.MAX_VALUE.
        long limit = ((a ^ b) >>> 63) + Long.MAX_VALUE;
        // Below 64 overflow is certain. For b = Long.MIN_VALUE and a = -1 the count is exactly 65,
        // yet the product overflows. MIN_VALUE / -1 also wraps back to MIN_VALUE, so the division
        // check below would accept it; this test sends any negative a times MIN_VALUE straight to
        // the limit instead.
        if (!(totalLeadingZeros < 64 | (b == Long.MIN_VALUE & a < 0L))) {
            long product = a * b;
            // In the 64–65 band the product may or may not fit, so dividing back by a confirms it.
            // The a == 0 test keeps the division legal, although a zero factor already takes the
            // fast path.
            if (a == 0L || product / a == b) {
                return product;
            }
        }
        return limit;
    }

    /**
     * Dark mode fills full width, clips to AppTheme.cardShape and uses the surface color at 0.92
     * alpha. Otherwise a fixed color with rounded corners of 12 is used.
     */
    public static final Modifier stepModifier(Composer composer, Modifier modifier) {
        if ((ThemeLookStore.getLook() == ThemeLook.IMMERSIVE)) {
            Modifier filled = SizeKt.fillMaxWidth(modifier, 1.0F);
            ProvidableCompositionLocal themeLocal = AppTheme.local;
            return ComposeJava.background(ClipKt.clip(filled, AppTheme.cardShape), ComposeJava.withAlpha(AppTheme.surface(), 0.92F), RectangleShapeKt.getRectangleShape());
        }
        Modifier filled = SizeKt.fillMaxWidth(modifier, 1.0F);
        int variant = AppColors.variant;
        return ComposeJava.background(filled, ColorKt.Color(4280163870L), ComposeJava.roundedCorner(12.0F));
    }

    /**
     * These key names are what readers of the map look up. ramp is present only when set, with
     * endT widened to a long.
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
            Pair[] pairs = new Pair[3];
            Long startPpm = ramp.startPpm;
            pairs[0] = new Pair("startPpm", startPpm);
            Long endPpm = ramp.endPpm;
            pairs[1] = new Pair("endPpm", endPpm);
            Long endT = (long) ramp.endT;
            pairs[2] = new Pair("endT", endT);
            mapBuilder.put("ramp", MapsKt.mapOf(pairs));
        }
        return MapsKt.build(mapBuilder);
    }

    /**
     * Runs block for coroutine on the calling thread and turns its outcome into the coroutine's
     * completion. An ordinary exception from block is captured as a failed result rather than
     * thrown at once. Returns COROUTINE_SUSPENDED while the block, or the coroutine's completion,
     * is still pending.
     */
    public static final Object runSuspend(ScopeCoroutine coroutine, boolean rethrowTimeout, Object receiver, Function2 block) {
        try {
            Object result;
            try {
                if (false) {
                    throw (DispatchException) null;
                }
                if (!(block instanceof BaseContinuationImpl)) {
                    result = IntrinsicsKt.wrapWithContinuationImpl(block, receiver, coroutine);
                } else {
                    TypeIntrinsics.beforeCheckcastToFunctionOfArity(block, 2);
                    result = block.invoke(receiver, coroutine);
                }
            } catch (DispatchException failure) {
                coroutine.makeCompletingOnce$kotlinx_coroutines_core(new CompletedExceptionally(failure.getCause(), false));
                throw failure.getCause();
            } catch (Throwable e) {
                result = new CompletedExceptionally(e, false);
            }
            CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
            if (result != suspended) {
                Object state = coroutine.makeCompletingOnce$kotlinx_coroutines_core(result);
                // A state equal to sw9.l is reported as COROUTINE_SUSPENDED, the same as a block
                // that suspended.
                if (state != JobSupportKt.COMPLETING_WAITING_CHILDREN) {
                    coroutine.afterCompletionUndispatched();
                    if (state instanceof CompletedExceptionally) {
                        // With rethrowTimeout false, a failure that is an aj9 raised for this same
                        // coroutine is not rethrown. The block's own result is returned instead,
                        // or thrown if that result was itself a failure. Every other failure state
                        // is thrown.
                        if (!rethrowTimeout) {
                            Throwable cause = ((CompletedExceptionally) state).cause;
                            if (cause instanceof TimeoutCancellationException && ((TimeoutCancellationException) cause).coroutine == coroutine) {
                                if (result instanceof CompletedExceptionally) {
                                    throw ((CompletedExceptionally) result).cause;
                                }
                                return result;
                            }
                        }
                        throw ((CompletedExceptionally) state).cause;
                    }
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
     * One-line diagnostic of the service and its locks. Anything unknown prints as "null": lock
     * flags without a service or lock, and playing and buffering before any state is published.
     * The mode is "none" without a service.
     */
    public static String playbackStatusText() {
        PlaybackService playbackService = PlaybackService.instance;
        PlaybackState playbackState = PlaybackService.currentState;
        String mode = playbackService == null ? "none" : playbackService.inForeground ? "foreground" : "background";
        Boolean noValue = null;
        PowerManager.WakeLock wakeLock;
        Boolean cpuHeld;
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
     * Snapshot of the whole field. partialStartOffset -1 with partialEndOffset at the text length
     * reports the entire text rather than a changed range. Flag 1 is
     * ExtractedText.FLAG_SINGLE_LINE and is set only when h59.o0 finds no '\n'.
     */
    public static final ExtractedText toExtractedText(TextFieldValue textFieldValue) {
        ExtractedText extractedText = new ExtractedText();
        String text = textFieldValue.getAnnotatedString().getText();
        extractedText.text = text;
        extractedText.startOffset = 0;
        extractedText.partialEndOffset = text.length();
        extractedText.partialStartOffset = -1;
        long selection = ComposeJava.selection(textFieldValue);
        extractedText.selectionStart = ComposeJava.textRangeMin(selection);
        extractedText.selectionEnd = ComposeJava.textRangeMax(selection);
        extractedText.flags = !StringsKt.contains((CharSequence) textFieldValue.getAnnotatedString().getText(), '\n', false) ? 1 : 0;
        return extractedText;
    }

    /**
     * Passes the MotionEvent behind pointerEvent to handler, shifted so offset becomes the origin
     * and, if cancel is set, turned into a cancel. The event object is shared, so both changes are
     * undone after the handler returns. A null event is reported through c3.o.
     */
    public static final void dispatchOffsetEvent(PointerEvent pointerEvent, long offset, Function1 handler, boolean cancel) {
        MotionEvent event = pointerEvent.getMotionEvent();
        if (event != null) {
            int action = event.getAction();
            // Action 3 is MotionEvent.ACTION_CANCEL. The original action is saved above and
            // restored after the handler.
            if (cancel) {
                event.setAction(3);
            }
            // offset holds x as float bits in the high 32 bits and y in the low 32. Both are
            // negated to move into the local frame, then added back afterwards.
            int xBits = (int) (offset >> 32);
            float negativeX = -Float.intBitsToFloat(xBits);
            int yBits = (int) (offset & 0xffffffffL);
            event.offsetLocation(negativeX, -Float.intBitsToFloat(yBits));
            handler.invoke(event);
            event.offsetLocation(Float.intBitsToFloat(xBits), Float.intBitsToFloat(yBits));
            event.setAction(action);
            return;
        }
        InlineClassHelperKt.throwIllegalArgumentException("The PointerEvent receiver cannot have a null MotionEvent.");
    }

    /**
     * Average size of the lines in layoutInfo, plus layoutInfo.t. Items of one line must sit next
     * to each other in the list, since a line split into two runs is counted twice. Items whose
     * line index is -1 are skipped, and an empty list returns 0.
     */
    public static final int averageLineSize(LazyGridLayoutInfo layoutInfo) {
        Orientation orientation = layoutInfo.getOrientation();
        List items = layoutInfo.getVisibleItemsInfo();
        boolean vertical = orientation == Orientation.Vertical;
        if (items.isEmpty()) {
            return 0;
        }
        int index = 0;
        int totalSize = 0;
        int lineCount = 0;
        while (index < items.size()) {
            LazyGridItemInfo item = (LazyGridItemInfo) items.get(index);
            int line;
            if (vertical) {
                line = item.getRow();
            } else {
                line = item.getColumn();
            }
            if (line == -1) {
                index++;
                continue;
            }
            int lineSize = 0;
            for (; index < items.size(); index++) {
                LazyGridItemInfo current = (LazyGridItemInfo) items.get(index);
                if ((vertical ? current.getRow() : current.getColumn()) != line) {
                    break;
                }
                // A line's size is its largest item: taken from the low 32 bits of v when
                // vertical, otherwise from the high 32 bits.
                lineSize = Math.max(lineSize, (int) (vertical ? ComposeJava.itemSize((LazyGridItemInfo) items.get(index)) & 0xffffffffL : ComposeJava.itemSize((LazyGridItemInfo) items.get(index)) >> 32));
            }
            totalSize += lineSize;
            lineCount++;
        }
        // Integer division truncates. Example: lines of 40 and 61 average 50, and t = 8 gives 58.
        return totalSize / lineCount + layoutInfo.getMainAxisItemSpacing();
    }

    /**
     * Mirror of readPoint. A null template writes only the false flag; otherwise the six fields
     * follow in readPoint's order.
     */
    public static void writePoint(DataOutputStream stream, Template template) throws IOException {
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
     * Yields by handing the continuation back to its dispatcher. Without a dispatched continuation
     * there is nothing to yield to, so Unit is returned without suspending.
     */
    public static final Object yieldNow(Continuation continuation) {
        CoroutineContext context = continuation.getContext();
        JobKt.ensureActive(context);
        Continuation intercepted = IntrinsicsKt.intercepted(continuation);
        DispatchedContinuation dispatched;
        if (intercepted instanceof DispatchedContinuation) {
            dispatched = (DispatchedContinuation) intercepted;
        } else {
            dispatched = null;
        }
        Unit unit = Unit.INSTANCE;
        Object result;
        if (dispatched == null) {
            result = unit;
        } else {
            CoroutineDispatcher dispatcher = dispatched.dispatcher;
            // When t43.M holds, the continuation is dispatched in its own context; otherwise the
            // context first gains an m9a element.
            if (DispatchedContinuationKt.safeIsDispatchNeeded(dispatcher, context)) {
                dispatched._state = unit;
                dispatched.resumeMode = 1;
                dispatcher.dispatchYield(context, dispatched);
            } else {
                CoroutineContext yieldContext = context.plus(new YieldContext());
                dispatched._state = unit;
                dispatched.resumeMode = 1;
                dispatcher.dispatchYield(yieldContext, dispatched);
            }
            result = CoroutineSingletons.COROUTINE_SUSPENDED;
        }
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return unit;
    }

    /**
     * In dark mode the backdrop is a pager of the first page under a scrim at 0.35 alpha;
     * otherwise it is a placeholder. AccountStep is then shown with nextLabel true.
     */
    public static final void AccountOverlay(Function0 onBack, Function0 onContinue, Composer composer, int changed) {
        Composer composerImpl = (Composer) composer;
        composerImpl.startRestartGroup(1069452692);
        int dirty = changed | (composerImpl.changedInstance(onBack) ? 4 : 2) | (composerImpl.changedInstance(onContinue) ? 32 : 16);
        if (composerImpl.shouldExecute((dirty & 0x13) != 18, dirty & 1)) {
            BackHandlerKt.BackHandler(false, onBack, composerImpl, dirty << 3 & 0x70, 1);
            boolean glass = (ThemeLookStore.getLook() == ThemeLook.IMMERSIVE);
            Modifier companion = Modifier.Companion;
            Modifier fillModifier = SizeKt.fillMaxSize(companion, 1.0F);
            long background;
            if (glass) {
                ProvidableCompositionLocal themeLocal = AppTheme.local;
                background = AppTheme.background();
            } else {
                background = AppColors.background();
            }
            Shape rectangle = RectangleShapeKt.getRectangleShape();
            Modifier backgroundModifier = ComposeJava.background(fillModifier, background, rectangle);
            Alignment topStart = Alignment.Companion.getTopStart();
            MeasurePolicy boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(topStart, false);
            int hash = Long.hashCode(composerImpl.getCompositeKeyHashCode());
            CompositionLocalMap locals = composerImpl.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composerImpl, backgroundModifier);
            composerImpl.startReusableNode();
            boolean inserting = composerImpl.getInserting();
            Function0 factory = ComposeUiNode.Companion.getConstructor();
            if (inserting) {
                composerImpl.createNode(factory);
            } else {
                composerImpl.useNode();
            }
            Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
            ComposeJava.set(composerImpl, setMeasurePolicy, boxPolicy);
            Function2 setLocals = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
            ComposeJava.set(composerImpl, setLocals, locals);
            Integer hashValue = hash;
            Function2 setHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            ComposeJava.set(composerImpl, setHash, hashValue);
            ComposeJava.applyOnDeactivatedNodeAssertion(composerImpl);
            Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
            ComposeJava.set(composerImpl, setModifier, materialized);
            if (glass) {
                composerImpl.startReplaceGroup(1465440618);
                Modifier backdropModifier = SizeKt.fillMaxSize(companion, 1.0F);
                MeasurePolicy backdropPolicy = BoxKt.maybeCachedBoxMeasurePolicy(topStart, false);
                int backdropHash = Long.hashCode(composerImpl.getCompositeKeyHashCode());
                CompositionLocalMap backdropLocals = composerImpl.getCurrentCompositionLocalMap();
                Modifier backdropMaterialized = ComposedModifierKt.materializeModifier(composerImpl, backdropModifier);
                composerImpl.startReusableNode();
                if (composerImpl.getInserting()) {
                    composerImpl.createNode(factory);
                } else {
                    composerImpl.useNode();
                }
                ComposeJava.set(composerImpl, setMeasurePolicy, backdropPolicy);
                ComposeJava.set(composerImpl, setLocals, backdropLocals);
                ComposeJava.set(composerImpl, setHash, backdropHash);
                ComposeJava.set(composerImpl, setModifier, backdropMaterialized);
                PageModels.paletteBackground((PageModel) CollectionsKt.firstOrNull(PagesHolder.pages), null, null, 0, 0.0F, false, 0, composerImpl, 1572864, 190);
                BoxKt.Box(ComposeJava.background(SizeKt.fillMaxSize(companion, 1.0F), ComposeJava.withAlpha(ComposeJava.BLACK, 0.35F), rectangle), composerImpl, 6);
                composerImpl.endNode();
                composerImpl.endReplaceGroup();
            } else {
                composerImpl.startReplaceGroup(1465448665);
                ProgressComposables.placeholder(SizeKt.fillMaxSize(companion, 1.0F), 0.16F, composerImpl, 54, 0);
                composerImpl.endReplaceGroup();
            }
            Modifier contentModifier = WindowInsetsPadding_androidKt.navigationBarsPadding(WindowInsetsPadding_androidKt.statusBarsPadding(SizeKt.fillMaxSize(companion, 1.0F)));
            MeasurePolicy contentPolicy = BoxKt.maybeCachedBoxMeasurePolicy(topStart, false);
            int contentHash = Long.hashCode(composerImpl.getCompositeKeyHashCode());
            CompositionLocalMap contentLocals = composerImpl.getCurrentCompositionLocalMap();
            Modifier contentMaterialized = ComposedModifierKt.materializeModifier(composerImpl, contentModifier);
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(factory);
            } else {
                composerImpl.useNode();
            }
            ComposeJava.set(composerImpl, setMeasurePolicy, contentPolicy);
            ComposeJava.set(composerImpl, setLocals, contentLocals);
            ComposeJava.set(composerImpl, setHash, contentHash);
            ComposeJava.set(composerImpl, setModifier, contentMaterialized);
            AccountStep(dirty >> 3 & 0xe | 0x30, 0, composerImpl, onContinue, true);
            composerImpl.endNode();
            composerImpl.endNode();
        } else {
            composerImpl.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new SetupContentUpdate(onBack, onContinue, changed, (byte) 2));
        }
    }

    /**
     * Bit 2 of defaults means nextLabel was omitted, and it becomes false. nextLabel picks the
     * "spotify" card's detail string and is handed to the continue action.
     */
    public static final void AccountStep(int changed, int defaults, Composer composer, Function0 onContinue, boolean nextLabel) {
        Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
        Function2 setHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
        Function2 setLocals = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
        Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
        Alignment.Horizontal start = Alignment.Companion.getStart();
        Composer composerImpl = (Composer) composer;
        composerImpl.startRestartGroup(-1279640315);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = changed | (composerImpl.changedInstance(onContinue) ? 4 : 2);
        } else {
            dirty = changed;
        }
        int nextLabelDefault = defaults & 2;
        if (nextLabelDefault != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x30) == 0) {
            dirty |= composerImpl.changed(nextLabel) ? 32 : 16;
        }
        if (composerImpl.shouldExecute((dirty & 0x13) != 18, dirty & 1)) {
            if (nextLabelDefault != 0) {
                nextLabel = false;
            }
            Context context = (Context) composerImpl.consume(AndroidCompositionLocals_androidKt.getLocalContext());
            PlayerChannel channel = PlayerChannel.INSTANCE;
            YtMusicManager ytMusic = YtMusicManager.INSTANCE;
            Object dialogValue = composerImpl.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (dialogValue == empty) {
                dialogValue = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
                composerImpl.updateRememberedValue(dialogValue);
            }
            MutableState showDialog = (MutableState) dialogValue;
            Object pendingValue = composerImpl.rememberedValue();
            if (pendingValue == empty) {
                pendingValue = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
                composerImpl.updateRememberedValue(pendingValue);
            }
            MutableState pending = (MutableState) pendingValue;
            // While pending is set, an effect keyed on the sign-in state and the current provider
            // runs. It is rebuilt when onContinue changes.
            if ((Boolean) pending.getValue()) {
                composerImpl.startReplaceGroup(-1373680838);
                Boolean signedIn = YtMusicManager.isAvailable();
                String currentProvider = PlayerChannel.current();
                boolean callbackChanged = (dirty & 0xe) == 4;
                Object remembered = composerImpl.rememberedValue();
                Object watcher;
                if (!callbackChanged && remembered != empty) {
                    watcher = remembered;
                } else {
                    watcher = new m68(channel, ytMusic, onContinue, pending, null);
                    composerImpl.updateRememberedValue(watcher);
                }
                EffectsKt.LaunchedEffect(signedIn, currentProvider, (Function2) watcher, composerImpl, 0);
                composerImpl.endReplaceGroup();
            } else {
                composerImpl.startReplaceGroup(365771677);
                composerImpl.endReplaceGroup();
            }
            boolean continueChanged = (dirty & 0xe) == 4 | (dirty & 0x70) == 32;
            Object continueValue = composerImpl.rememberedValue();
            if (continueChanged || continueValue == empty) {
                continueValue = new m81(nextLabel, onContinue, pending, showDialog);
                composerImpl.updateRememberedValue(continueValue);
            }
            Function0 onContinueClick = (Function0) continueValue;
            long accent;
            if ((ThemeLookStore.getLook() == ThemeLook.IMMERSIVE)) {
                ProvidableCompositionLocal themeLocal = AppTheme.local;
                accent = AppTheme.accent();
            } else {
                accent = AppColors.accent();
            }
            Modifier companion = Modifier.Companion;
            Modifier columnModifier = ComposeJava.padding(ScrollKt.verticalScroll(SizeKt.fillMaxSize(companion, 1.0F), ScrollKt.rememberScrollState(0, composerImpl, 0, 1), true, null, false), 20.0F, 24.0F);
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(ComposeJava.spacedBy(12.0F), start, composerImpl, 6);
            int hash = Long.hashCode(composerImpl.getCompositeKeyHashCode());
            CompositionLocalMap locals = composerImpl.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composerImpl, columnModifier);
            composerImpl.startReusableNode();
            boolean inserting = composerImpl.getInserting();
            Function0 factory = ComposeUiNode.Companion.getConstructor();
            if (inserting) {
                composerImpl.createNode(factory);
            } else {
                composerImpl.useNode();
            }
            ComposeJava.set(composerImpl, setMeasurePolicy, columnPolicy);
            ComposeJava.set(composerImpl, setLocals, locals);
            ComposeJava.set(composerImpl, setHash, hash);
            ComposeJava.set(composerImpl, setModifier, materialized);
            titleText(StringResources_androidKt.stringResource(R.string.setup_account_title, composerImpl, 0), stepPadding(0, 6, composerImpl, companion), composerImpl, 0);
            bodyText(StringResources_androidKt.stringResource(R.string.setup_account_subtitle, composerImpl, 0), stepPadding(1, 6, composerImpl, companion), 0L, composerImpl, 0, 4);
            SpacerKt.Spacer(ComposeJava.height(companion, 8.0F), composerImpl, 0);
            composerImpl.startReplaceGroup(-1567705713);
            // Indices 0 and 1 belong to the title and subtitle, so cards count up from 2. The
            // continue button takes the index after the last card, keeping the stagger in reading
            // order.
            int stepIndex = 2;
            for (String provider : (List<String>) AccountProviders.all()) {
                boolean selected = Intrinsics.areEqual(PlayerChannel.current(), provider);
                String detail;
                if (Intrinsics.areEqual(provider, "spotify")) {
                    composerImpl.startReplaceGroup(-1567701217);
                    detail = StringResources_androidKt.stringResource(nextLabel ? R.string.setup_account_spotify_next : R.string.setup_account_spotify_detail, composerImpl, 0);
                    composerImpl.endReplaceGroup();
                } else if (Intrinsics.areEqual(provider, "ytmusic")) {
                    composerImpl.startReplaceGroup(-1567694777);
                    detail = YtMusicManager.isAvailable() ? ResultFailure.groupedString(composerImpl, -1567694274, R.string.settings_ytm_signed_in, composerImpl, false)
                            : ResultFailure.groupedString(composerImpl, -1567692576, R.string.setup_account_ytm_detail, composerImpl, false);
                    composerImpl.endReplaceGroup();
                } else {
                    detail = ResultFailure.groupedString(composerImpl, -1567690207, R.string.setup_account_none_detail, composerImpl, false);
                }
                int nextIndex = stepIndex + 1;
                Modifier cardBase = stepModifier(composerImpl, stepPadding(stepIndex, 6, composerImpl, companion));
                Modifier borderModifier;
                if (selected) {
                    composerImpl.startReplaceGroup(-1567684251);
                    borderModifier = ComposeJava.border(companion, 2.0F, accent, (ThemeLookStore.getLook() == ThemeLook.IMMERSIVE) ? AppTheme.cardShape : ComposeJava.roundedCorner(12.0F));
                    composerImpl.endReplaceGroup();
                } else {
                    composerImpl.startReplaceGroup(-1567681385);
                    composerImpl.endReplaceGroup();
                    borderModifier = companion;
                }
                Modifier bordered = cardBase.then(borderModifier);
                boolean selectChanged = composerImpl.changedInstance(context) | composerImpl.changed(provider);
                Object selectValue = composerImpl.rememberedValue();
                if (selectChanged || selectValue == empty) {
                    selectValue = new dc0(context, provider, (byte) 13);
                    composerImpl.updateRememberedValue(selectValue);
                }
                Modifier cardModifier = ComposeJava.padding(ComposeJava.clickable(bordered, false, null, null, (Function0) selectValue, 15), 16.0F);
                Arrangement.Vertical top = Arrangement.INSTANCE.getTop();
                MeasurePolicy cardPolicy = ColumnKt.columnMeasurePolicy(top, start, composerImpl, 0);
                int cardHash = Long.hashCode(composerImpl.getCompositeKeyHashCode());
                CompositionLocalMap cardLocals = composerImpl.getCurrentCompositionLocalMap();
                Modifier cardMaterialized = ComposedModifierKt.materializeModifier(composerImpl, cardModifier);
                composerImpl.startReusableNode();
                if (composerImpl.getInserting()) {
                    composerImpl.createNode(factory);
                } else {
                    composerImpl.useNode();
                }
                ComposeJava.set(composerImpl, setMeasurePolicy, cardPolicy);
                ComposeJava.set(composerImpl, setLocals, cardLocals);
                ComposeJava.set(composerImpl, setHash, cardHash);
                ComposeJava.set(composerImpl, setModifier, cardMaterialized);
                Alignment.Vertical centerVertically = Alignment.Companion.getCenterVertically();
                Arrangement.Horizontal rowStart = Arrangement.INSTANCE.getStart();
                MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(rowStart, centerVertically, composerImpl, 48);
                int rowHash = Long.hashCode(composerImpl.getCompositeKeyHashCode());
                CompositionLocalMap rowLocals = composerImpl.getCurrentCompositionLocalMap();
                Modifier rowMaterialized = ComposedModifierKt.materializeModifier(composerImpl, companion);
                composerImpl.startReusableNode();
                if (composerImpl.getInserting()) {
                    composerImpl.createNode(factory);
                } else {
                    composerImpl.useNode();
                }
                ComposeJava.set(composerImpl, setMeasurePolicy, rowPolicy);
                ComposeJava.set(composerImpl, setLocals, rowLocals);
                ComposeJava.set(composerImpl, setHash, rowHash);
                ComposeJava.set(composerImpl, setModifier, rowMaterialized);
                if (!(1.0F > 0.0)) {
                    InlineClassHelperKt.throwIllegalArgumentException("invalid weight; must be greater than zero");
                }
                LayoutWeightElement weight = new LayoutWeightElement(1.0F > Float.MAX_VALUE ? Float.MAX_VALUE : 1.0F, true);
                MeasurePolicy textPolicy = ColumnKt.columnMeasurePolicy(top, start, composerImpl, 0);
                int textHash = Long.hashCode(composerImpl.getCompositeKeyHashCode());
                CompositionLocalMap textLocals = composerImpl.getCurrentCompositionLocalMap();
                Modifier textMaterialized = ComposedModifierKt.materializeModifier(composerImpl, weight);
                composerImpl.startReusableNode();
                if (composerImpl.getInserting()) {
                    composerImpl.createNode(factory);
                } else {
                    composerImpl.useNode();
                }
                ComposeJava.set(composerImpl, setMeasurePolicy, textPolicy);
                ComposeJava.set(composerImpl, setLocals, textLocals);
                ComposeJava.set(composerImpl, setHash, textHash);
                ComposeJava.set(composerImpl, setModifier, textMaterialized);
                HeaderText(AccountProviders.label(provider, composerImpl, 0), composerImpl, 0);
                SubtitleText(detail, 0L, composerImpl, 0, 2);
                composerImpl.endNode();
                if (selected) {
                    composerImpl.startReplaceGroup(-1274902930);
                    ComposeJava.icon(CheckCircleKt.getCheckCircle(Icons.Rounded.INSTANCE), null, ComposeJava.size(ComposeJava.padding(companion, 12.0F, 0.0F, 0.0F, 0.0F), 26.0F), accent, 0, composerImpl, 0);
                } else {
                    composerImpl.startReplaceGroup(-1274778961);
                }
                composerImpl.endReplaceGroup();
                composerImpl.endNode();
                // The sign-in button appears only on the selected "ytmusic" card while not signed
                // in.
                if (selected && provider.equals("ytmusic") && !YtMusicManager.isAvailable()) {
                    composerImpl.startReplaceGroup(-353418911);
                    Object signInValue = composerImpl.rememberedValue();
                    if (signInValue == empty) {
                        signInValue = new AccountHint(showDialog, (byte) 1);
                        composerImpl.updateRememberedValue(signInValue);
                    }
                    Function0 onSignIn = (Function0) signInValue;
                    ComposableLambda signInContent = ComposableLambdaKt.rememberComposableLambda(755817631, true, new ts6(accent, (byte) 4), composerImpl, 54);
                    ButtonKt.TextButton(onSignIn, null, false, null, null, null, null, null, null, (kotlin.jvm.functions.Function3) signInContent, composerImpl, 805306374, 510);
                    composerImpl.endReplaceGroup();
                } else {
                    composerImpl.startReplaceGroup(-353194037);
                    composerImpl.endReplaceGroup();
                }
                // The mirror toggle row appears under any selected provider except "none".
                if (selected && !provider.equals("none")) {
                    composerImpl.startReplaceGroup(-352981532);
                    Modifier mirrorModifier = SizeKt.fillMaxWidth(ComposeJava.padding(companion, 0.0F, 10.0F, 0.0F, 0.0F), 1.0F);
                    boolean contextChanged = composerImpl.changedInstance(context);
                    Object openValue = composerImpl.rememberedValue();
                    if (contextChanged || openValue == empty) {
                        openValue = new OpenSettingsAction(context);
                        composerImpl.updateRememberedValue(openValue);
                    }
                    Modifier mirrorClickable = ComposeJava.clickable(mirrorModifier, false, null, null, (Function0) openValue, 15);
                    MeasurePolicy mirrorPolicy = RowKt.rowMeasurePolicy(rowStart, centerVertically, composerImpl, 48);
                    int mirrorHash = Long.hashCode(composerImpl.getCompositeKeyHashCode());
                    CompositionLocalMap mirrorLocals = composerImpl.getCurrentCompositionLocalMap();
                    Modifier mirrorMaterialized = ComposedModifierKt.materializeModifier(composerImpl, mirrorClickable);
                    composerImpl.startReusableNode();
                    if (composerImpl.getInserting()) {
                        composerImpl.createNode(factory);
                    } else {
                        composerImpl.useNode();
                    }
                    ComposeJava.set(composerImpl, setMeasurePolicy, mirrorPolicy);
                    ComposeJava.set(composerImpl, setLocals, mirrorLocals);
                    ComposeJava.set(composerImpl, setHash, mirrorHash);
                    ComposeJava.set(composerImpl, setModifier, mirrorMaterialized);
                    boolean mirrorEnabled = ConnectMirrorSettings.isMirrorEnabled();
                    boolean toggleContextChanged = composerImpl.changedInstance(context);
                    Object toggleValue = composerImpl.rememberedValue();
                    if (toggleContextChanged || toggleValue == empty) {
                        toggleValue = new cj4(context);
                        composerImpl.updateRememberedValue(toggleValue);
                    }
                    SwitchKt.Switch(mirrorEnabled, (Function1) toggleValue, Modifier.Companion, null, true, ComposeJava.switchColors(accent, composerImpl, 0), null, composerImpl, 0, 0);
                    if (!(1.0F > 0.0)) {
                        InlineClassHelperKt.throwIllegalArgumentException("invalid weight; must be greater than zero");
                    }
                    LayoutWeightElement mirrorWeight = new LayoutWeightElement(1.0F > Float.MAX_VALUE ? Float.MAX_VALUE : 1.0F, true);
                    MeasurePolicy mirrorTextPolicy = ColumnKt.columnMeasurePolicy(top, start, composerImpl, 0);
                    int mirrorTextHash = Long.hashCode(composerImpl.getCompositeKeyHashCode());
                    CompositionLocalMap mirrorTextLocals = composerImpl.getCurrentCompositionLocalMap();
                    Modifier mirrorTextMaterialized = ComposedModifierKt.materializeModifier(composerImpl, mirrorWeight);
                    composerImpl.startReusableNode();
                    if (composerImpl.getInserting()) {
                        composerImpl.createNode(factory);
                    } else {
                        composerImpl.useNode();
                    }
                    ComposeJava.set(composerImpl, setMeasurePolicy, mirrorTextPolicy);
                    ComposeJava.set(composerImpl, setLocals, mirrorTextLocals);
                    ComposeJava.set(composerImpl, setHash, mirrorTextHash);
                    ComposeJava.set(composerImpl, setModifier, mirrorTextMaterialized);
                    HeaderText(StringResources_androidKt.stringResource(R.string.settings_connect_mirror_title, composerImpl, 0), composerImpl, 0);
                    SubtitleText(StringResources_androidKt.stringResource(R.string.settings_connect_mirror_detail, composerImpl, 0), 0L, composerImpl, 0, 2);
                    ResultFailure.endNodes(composerImpl, true, true, false);
                } else {
                    composerImpl.startReplaceGroup(-352052245);
                    composerImpl.endReplaceGroup();
                }
                composerImpl.endNode();
                stepIndex = nextIndex;
            }
            composerImpl.endReplaceGroup();
            SpacerKt.Spacer(ComposeJava.height(companion, 12.0F), composerImpl, 0);
            String continueText = StringResources_androidKt.stringResource(R.string.setup_continue, composerImpl, 0);
            ContinueButton(0, 0, composerImpl, onContinueClick, stepPadding(stepIndex, 6, composerImpl, ComposeJava.height(SizeKt.fillMaxWidth(companion, 1.0F), 50.0F)), continueText);
            composerImpl.endNode();
            if ((Boolean) showDialog.getValue()) {
                composerImpl.startReplaceGroup(-1373549385);
                Object dismissValue = composerImpl.rememberedValue();
                if (dismissValue == empty) {
                    dismissValue = new AccountHint(showDialog, (byte) 2);
                    composerImpl.updateRememberedValue(dismissValue);
                }
                YtMusicSignInDialog.show((Function0) dismissValue, composerImpl, 6);
            } else {
                composerImpl.startReplaceGroup(369690077);
            }
            composerImpl.endReplaceGroup();
        } else {
            composerImpl.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new km2(onContinue, nextLabel, changed, defaults, (byte) 1));
        }
    }

    /**
     * Bit 2 of defaults means lineHeight was omitted; it then becomes TextUnitKt.getSp(18). Font size is
     * TextUnitKt.getSp(13) in both modes.
     */
    public static final void SubtitleText(String text, long lineHeight, Composer composer, int changed, int defaults) {
        Composer composerImpl = (Composer) composer;
        composerImpl.startRestartGroup(-1820922807);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = changed | (composerImpl.changed(text) ? 4 : 2);
        } else {
            dirty = changed;
        }
        int lineHeightDefault = defaults & 2;
        if (lineHeightDefault != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x30) == 0) {
            dirty |= composerImpl.changed(lineHeight) ? 32 : 16;
        }
        if (composerImpl.shouldExecute((dirty & 0x13) != 18, dirty & 1)) {
            if (lineHeightDefault != 0) {
                lineHeight = TextUnitKt.getSp(18);
            }
            if ((ThemeLookStore.getLook() == ThemeLook.IMMERSIVE)) {
                composerImpl.startReplaceGroup(-1855124482);
                ProvidableCompositionLocal themeLocal = AppTheme.local;
                ComposeJava.text(text, null, 0L, null, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, UiJava.copyStyle(AppTheme.typography().h, 0L, TextUnitKt.getSp(13), null, lineHeight, 16646141), 131070, composerImpl, 0, 0);
                composerImpl.endReplaceGroup();
            } else {
                composerImpl.startReplaceGroup(-1855121456);
                ComposeJava.text(text, null, AppColors.textSecondary, null, TextUnitKt.getSp(13), null, null, null, 0L, null, lineHeight, 0, false, 0, 0, null, null, 260074, composerImpl, 0, 0);
                composerImpl.endReplaceGroup();
            }
        } else {
            composerImpl.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new k68(changed, defaults, lineHeight, text));
        }
    }

    public static final void HeaderText(String text, Composer composer, int changed) {
        Composer composerImpl = (Composer) composer;
        composerImpl.startRestartGroup(-827544579);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = changed | (composerImpl.changed(text) ? 4 : 2);
        } else {
            dirty = changed;
        }
        if (composerImpl.shouldExecute((dirty & 3) != 2, dirty & 1)) {
            if ((ThemeLookStore.getLook() == ThemeLook.IMMERSIVE)) {
                composerImpl.startReplaceGroup(-701388923);
                ProvidableCompositionLocal themeLocal = AppTheme.local;
                ComposeJava.text(text, null, 0L, null, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, AppTheme.typography().f, 131070, composerImpl, 0, 0);
                composerImpl.endReplaceGroup();
            } else {
                composerImpl.startReplaceGroup(-701387284);
                ComposeJava.text(text, null, AppColors.textPrimary, null, TextUnitKt.getSp(16), null, FontWeight.Companion.getSemiBold(), null, 0L, null, 0L, 0, false, 0, 0, null, null, 262058, composerImpl, 0, 0);
                composerImpl.endReplaceGroup();
            }
        } else {
            composerImpl.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new HeaderTextUpdate(text, changed, (byte) 1));
        }
    }

    public static final void ExtensionsStep(Function0 onBrowse, Function0 onHome, Composer composer, int changed) {
        Composer composerImpl = (Composer) composer;
        composerImpl.startRestartGroup(-1219882894);
        int dirty = (composerImpl.changedInstance(onBrowse) ? 4 : 2) | changed | (composerImpl.changedInstance(onHome) ? 32 : 16);
        if (composerImpl.shouldExecute((dirty & 0x13) != 18, dirty & 1)) {
            Modifier companion = Modifier.Companion;
            Modifier columnModifier = ComposeJava.padding(ScrollKt.verticalScroll(SizeKt.fillMaxSize(companion, 1.0F), ScrollKt.rememberScrollState(0, composerImpl, 0, 1), true, null, false), 20.0F, 24.0F);
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(ComposeJava.spacedBy(12.0F), Alignment.Companion.getStart(), composerImpl, 6);
            int hash = Long.hashCode(composerImpl.getCompositeKeyHashCode());
            CompositionLocalMap locals = composerImpl.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composerImpl, columnModifier);
            composerImpl.startReusableNode();
            boolean inserting = composerImpl.getInserting();
            Function0 factory = ComposeUiNode.Companion.getConstructor();
            if (inserting) {
                composerImpl.createNode(factory);
            } else {
                composerImpl.useNode();
            }
            Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
            ComposeJava.set(composerImpl, setMeasurePolicy, columnPolicy);
            Function2 setLocals = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
            ComposeJava.set(composerImpl, setLocals, locals);
            Integer hashValue = hash;
            Function2 setHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            ComposeJava.set(composerImpl, setHash, hashValue);
            ComposeJava.applyOnDeactivatedNodeAssertion(composerImpl);
            Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
            ComposeJava.set(composerImpl, setModifier, materialized);
            titleText(StringResources_androidKt.stringResource(R.string.setup_ext_title, composerImpl, 0), stepPadding(0, 6, composerImpl, companion), composerImpl, 0);
            bodyText(StringResources_androidKt.stringResource(R.string.setup_ext_subtitle, composerImpl, 0), stepPadding(1, 6, composerImpl, companion), 0L, composerImpl, 0, 4);
            SpacerKt.Spacer(ComposeJava.height(companion, 8.0F), composerImpl, 0);
            FeatureRow(KeyboardArrowDownKt.getKeyboardArrowDown(Icons.Rounded.INSTANCE), StringResources_androidKt.stringResource(R.string.setup_ext_download_title, composerImpl, 0), StringResources_androidKt.stringResource(R.string.setup_ext_download_detail, composerImpl, 0),
                    stepPadding(2, 6, composerImpl, companion), composerImpl, 0);
            FeatureRow(PlayArrowKt.getPlayArrow(Icons.Rounded.INSTANCE), StringResources_androidKt.stringResource(R.string.setup_ext_audio_title, composerImpl, 0), StringResources_androidKt.stringResource(R.string.setup_ext_audio_detail, composerImpl, 0),
                    stepPadding(3, 6, composerImpl, companion), composerImpl, 0);
            // Built on first use and kept in cachedIcon3, so later compositions reuse the same icon. The
            // same holds for cachedIcon4 below.
            ImageVector widgetsIcon = cachedIcon3;
            if (widgetsIcon == null) {
                ImageVector.Builder builder = ComposeJava.vectorBuilder("Rounded.Widgets", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                int fillType = 0;
                SolidColor fill = ComposeJava.solidColor(ComposeJava.BLACK);
                PathBuilder path = new PathBuilder();
                path.moveTo(13.0F, 14.0F);
                path.verticalLineToRelative(6.0F);
                path.curveToRelative(0.0F, 0.55F, 0.45F, 1.0F, 1.0F, 1.0F);
                path.horizontalLineToRelative(6.0F);
                path.curveToRelative(0.55F, 0.0F, 1.0F, -0.45F, 1.0F, -1.0F);
                path.verticalLineToRelative(-6.0F);
                path.curveToRelative(0.0F, -0.55F, -0.45F, -1.0F, -1.0F, -1.0F);
                path.horizontalLineToRelative(-6.0F);
                path.curveToRelative(-0.55F, 0.0F, -1.0F, 0.45F, -1.0F, 1.0F);
                path.close();
                path.moveTo(4.0F, 21.0F);
                path.horizontalLineToRelative(6.0F);
                path.curveToRelative(0.55F, 0.0F, 1.0F, -0.45F, 1.0F, -1.0F);
                path.verticalLineToRelative(-6.0F);
                path.curveToRelative(0.0F, -0.55F, -0.45F, -1.0F, -1.0F, -1.0F);
                path.lineTo(4.0F, 13.0F);
                path.curveToRelative(-0.55F, 0.0F, -1.0F, 0.45F, -1.0F, 1.0F);
                path.verticalLineToRelative(6.0F);
                path.curveToRelative(0.0F, 0.55F, 0.45F, 1.0F, 1.0F, 1.0F);
                HashUtils.relativeSegment(path, 3.0F, 4.0F, 6.0F);
                path.curveToRelative(0.0F, 0.55F, 0.45F, 1.0F, 1.0F, 1.0F);
                path.horizontalLineToRelative(6.0F);
                path.curveToRelative(0.55F, 0.0F, 1.0F, -0.45F, 1.0F, -1.0F);
                path.lineTo(11.0F, 4.0F);
                path.curveToRelative(0.0F, -0.55F, -0.45F, -1.0F, -1.0F, -1.0F);
                path.lineTo(4.0F, 3.0F);
                path.curveToRelative(-0.55F, 0.0F, -1.0F, 0.45F, -1.0F, 1.0F);
                HashUtils.addArc2(path, 15.95F, 2.4F, 11.7F, 6.64F);
                path.curveToRelative(-0.39F, 0.39F, -0.39F, 1.02F, 0.0F, 1.41F);
                path.lineToRelative(4.25F, 4.25F);
                path.curveToRelative(0.39F, 0.39F, 1.02F, 0.39F, 1.41F, 0.0F);
                path.lineToRelative(4.25F, -4.25F);
                path.curveToRelative(0.39F, -0.39F, 0.39F, -1.02F, 0.0F, -1.41F);
                path.lineTo(17.37F, 2.4F);
                path.curveToRelative(-0.39F, -0.39F, -1.03F, -0.39F, -1.42F, 0.0F);
                path.close();
                ComposeJava.addPath(builder, path.getNodes(), 0, fill, null, 1.0F, 0, 2, 1.0F);
                widgetsIcon = builder.build();
                cachedIcon3 = widgetsIcon;
            }
            FeatureRow(widgetsIcon, StringResources_androidKt.stringResource(R.string.setup_ext_more_title, composerImpl, 0), StringResources_androidKt.stringResource(R.string.setup_ext_more_detail, composerImpl, 0),
                    stepPadding(4, 6, composerImpl, companion), composerImpl, 0);
            ImageVector verifiedUserIcon = cachedIcon4;
            if (verifiedUserIcon == null) {
                ImageVector.Builder builder = ComposeJava.vectorBuilder("Rounded.VerifiedUser", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                int fillType = 0;
                SolidColor fill = ComposeJava.solidColor(ComposeJava.BLACK);
                PathBuilder path = CrashReporter.pathAt(11.19F, 1.36F, -7.0F, 3.11F);
                path.curveTo(3.47F, 4.79F, 3.0F, 5.51F, 3.0F, 6.3F);
                path.lineTo(3.0F, 11.0F);
                path.curveToRelative(0.0F, 5.55F, 3.84F, 10.74F, 9.0F, 12.0F);
                path.curveToRelative(5.16F, -1.26F, 9.0F, -6.45F, 9.0F, -12.0F);
                path.lineTo(21.0F, 6.3F);
                path.curveToRelative(0.0F, -0.79F, -0.47F, -1.51F, -1.19F, -1.83F);
                path.lineToRelative(-7.0F, -3.11F);
                path.curveToRelative(-0.51F, -0.23F, -1.11F, -0.23F, -1.62F, 0.0F);
                HashUtils.addArc2(path, 9.29F, 16.29F, 6.7F, 13.7F);
                path.curveToRelative(-0.39F, -0.39F, -0.39F, -1.02F, 0.0F, -1.41F);
                path.curveToRelative(0.39F, -0.39F, 1.02F, -0.39F, 1.41F, 0.0F);
                path.lineTo(10.0F, 14.17F);
                path.lineToRelative(5.88F, -5.88F);
                path.curveToRelative(0.39F, -0.39F, 1.02F, -0.39F, 1.41F, 0.0F);
                path.curveToRelative(0.39F, 0.39F, 0.39F, 1.02F, 0.0F, 1.41F);
                path.lineToRelative(-6.59F, 6.59F);
                path.curveToRelative(-0.38F, 0.39F, -1.02F, 0.39F, -1.41F, 0.0F);
                path.close();
                ComposeJava.addPath(builder, path.getNodes(), 0, fill, null, 1.0F, 0, 2, 1.0F);
                verifiedUserIcon = builder.build();
                cachedIcon4 = verifiedUserIcon;
            }
            FeatureRow(verifiedUserIcon, StringResources_androidKt.stringResource(R.string.setup_ext_safe_title, composerImpl, 0), StringResources_androidKt.stringResource(R.string.setup_ext_safe_detail, composerImpl, 0),
                    stepPadding(5, 6, composerImpl, companion), composerImpl, 0);
            bodyText(StringResources_androidKt.stringResource(R.string.setup_ext_where, composerImpl, 0), stepPadding(6, 6, composerImpl, ComposeJava.padding(companion, 4.0F, 0.0F)), TextUnitKt.getSp(13), composerImpl, 384, 0);
            SpacerKt.Spacer(ComposeJava.height(companion, 4.0F), composerImpl, 0);
            Modifier buttonsModifier = stepPadding(7, 6, composerImpl, companion);
            Alignment.Horizontal centerHorizontally = Alignment.Companion.getCenterHorizontally();
            MeasurePolicy buttonsPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), centerHorizontally, composerImpl, 48);
            int buttonsHash = Long.hashCode(composerImpl.getCompositeKeyHashCode());
            CompositionLocalMap buttonsLocals = composerImpl.getCurrentCompositionLocalMap();
            Modifier buttonsMaterialized = ComposedModifierKt.materializeModifier(composerImpl, buttonsModifier);
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(factory);
            } else {
                composerImpl.useNode();
            }
            ComposeJava.set(composerImpl, setMeasurePolicy, buttonsPolicy);
            ComposeJava.set(composerImpl, setLocals, buttonsLocals);
            ComposeJava.set(composerImpl, setHash, buttonsHash);
            ComposeJava.set(composerImpl, setModifier, buttonsMaterialized);
            String browseText = StringResources_androidKt.stringResource(R.string.setup_ext_browse, composerImpl, 0);
            ContinueButton(dirty << 3 & 0x70 | 0x180, 0, composerImpl, onBrowse, ComposeJava.height(SizeKt.fillMaxWidth(companion, 1.0F), 50.0F), browseText);
            SecondaryButton(StringResources_androidKt.stringResource(R.string.setup_ext_home, composerImpl, 0), onHome, ComposeJava.height(SizeKt.fillMaxWidth(companion, 1.0F), 48.0F), composerImpl, dirty & 0x70 | 0x180);
            composerImpl.endNode();
            composerImpl.endNode();
        } else {
            composerImpl.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new SetupContentUpdate(onBrowse, onHome, changed, (byte) 3));
        }
    }

    public static final void FeatureRow(ImageVector icon, String title, String detail, Modifier modifier, Composer composer, int changed) {
        Composer composerImpl = (Composer) composer;
        composerImpl.startRestartGroup(-21498451);
        int dirty = changed | (composerImpl.changed(icon) ? 4 : 2) | (composerImpl.changed(title) ? 32 : 16) | (composerImpl.changed(detail) ? 256 : 128) | (composerImpl.changed(modifier) ? 2048 : 1024);
        if (composerImpl.shouldExecute((dirty & 0x493) != 1170, dirty & 1)) {
            long accent;
            if ((ThemeLookStore.getLook() == ThemeLook.IMMERSIVE)) {
                ProvidableCompositionLocal themeLocal = AppTheme.local;
                accent = AppTheme.accent();
            } else {
                accent = AppColors.accent();
            }
            Alignment.Vertical centerVertically = Alignment.Companion.getCenterVertically();
            Modifier rowModifier = ComposeJava.padding(stepModifier(composerImpl, modifier), 16.0F);
            MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), centerVertically, composerImpl, 48);
            int hash = Long.hashCode(composerImpl.getCompositeKeyHashCode());
            CompositionLocalMap locals = composerImpl.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composerImpl, rowModifier);
            composerImpl.startReusableNode();
            boolean inserting = composerImpl.getInserting();
            Function0 factory = ComposeUiNode.Companion.getConstructor();
            if (inserting) {
                composerImpl.createNode(factory);
            } else {
                composerImpl.useNode();
            }
            Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
            ComposeJava.set(composerImpl, setMeasurePolicy, rowPolicy);
            Function2 setLocals = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
            ComposeJava.set(composerImpl, setLocals, locals);
            Integer hashValue = hash;
            Function2 setHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            ComposeJava.set(composerImpl, setHash, hashValue);
            ComposeJava.applyOnDeactivatedNodeAssertion(composerImpl);
            Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
            ComposeJava.set(composerImpl, setModifier, materialized);
            Alignment center = Alignment.Companion.getCenter();
            Modifier companion = Modifier.Companion;
            Modifier badgeModifier = ComposeJava.background(ComposeJava.size(companion, 40.0F), ComposeJava.withAlpha(accent, 0.15F), ComposeJava.roundedCorner(10.0F));
            MeasurePolicy badgePolicy = BoxKt.maybeCachedBoxMeasurePolicy(center, false);
            int badgeHash = Long.hashCode(composerImpl.getCompositeKeyHashCode());
            CompositionLocalMap badgeLocals = composerImpl.getCurrentCompositionLocalMap();
            Modifier badgeMaterialized = ComposedModifierKt.materializeModifier(composerImpl, badgeModifier);
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(factory);
            } else {
                composerImpl.useNode();
            }
            ComposeJava.set(composerImpl, setMeasurePolicy, badgePolicy);
            ComposeJava.set(composerImpl, setLocals, badgeLocals);
            ComposeJava.set(composerImpl, setHash, badgeHash);
            ComposeJava.set(composerImpl, setModifier, badgeMaterialized);
            ComposeJava.icon(icon, null, ComposeJava.size(companion, 22.0F), accent, 0, composerImpl, 0);
            composerImpl.endNode();
            Modifier textModifier = ComposeJava.padding(new LayoutWeightElement(1.0F, true), 14.0F, 0.0F, 0.0F, 0.0F);
            MeasurePolicy textPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composerImpl, 0);
            int textHash = Long.hashCode(composerImpl.getCompositeKeyHashCode());
            CompositionLocalMap textLocals = composerImpl.getCurrentCompositionLocalMap();
            Modifier textMaterialized = ComposedModifierKt.materializeModifier(composerImpl, textModifier);
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(factory);
            } else {
                composerImpl.useNode();
            }
            ComposeJava.set(composerImpl, setMeasurePolicy, textPolicy);
            ComposeJava.set(composerImpl, setLocals, textLocals);
            ComposeJava.set(composerImpl, setHash, textHash);
            ComposeJava.set(composerImpl, setModifier, textMaterialized);
            HeaderText(title, composerImpl, dirty >> 3 & 0xe);
            SubtitleText(detail, 0L, composerImpl, dirty >> 6 & 0xe, 2);
            composerImpl.endNode();
            composerImpl.endNode();
        } else {
            composerImpl.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new FeatureRowUpdate(icon, title, detail, modifier, changed, (byte) 23));
        }
    }

    public static final void IntroStep(Function0 onContinue, Composer composer, int changed) {
        Composer composerImpl = (Composer) composer;
        composerImpl.startRestartGroup(61863746);
        int dirty = changed | (composerImpl.changedInstance(onContinue) ? 4 : 2);
        if (composerImpl.shouldExecute((dirty & 3) != 2, dirty & 1)) {
            Modifier companion = Modifier.Companion;
            Modifier columnModifier = ComposeJava.padding(ScrollKt.verticalScroll(SizeKt.fillMaxSize(companion, 1.0F), ScrollKt.rememberScrollState(0, composerImpl, 0, 1), true, null, false), 20.0F, 24.0F);
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(ComposeJava.spacedBy(12.0F), Alignment.Companion.getStart(), composerImpl, 6);
            int hash = Long.hashCode(composerImpl.getCompositeKeyHashCode());
            CompositionLocalMap locals = composerImpl.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composerImpl, columnModifier);
            composerImpl.startReusableNode();
            boolean inserting = composerImpl.getInserting();
            Function0 factory = ComposeUiNode.Companion.getConstructor();
            if (inserting) {
                composerImpl.createNode(factory);
            } else {
                composerImpl.useNode();
            }
            Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
            ComposeJava.set(composerImpl, setMeasurePolicy, columnPolicy);
            Function2 setLocals = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
            ComposeJava.set(composerImpl, setLocals, locals);
            Integer hashValue = hash;
            Function2 setHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            ComposeJava.set(composerImpl, setHash, hashValue);
            ComposeJava.applyOnDeactivatedNodeAssertion(composerImpl);
            Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
            ComposeJava.set(composerImpl, setModifier, materialized);
            titleText(StringResources_androidKt.stringResource(R.string.setup_intro_title, composerImpl, 0), stepPadding(0, 6, composerImpl, companion), composerImpl, 0);
            bodyText(StringResources_androidKt.stringResource(R.string.setup_intro_subtitle, composerImpl, 0), stepPadding(1, 6, composerImpl, companion), 0L, composerImpl, 0, 4);
            SpacerKt.Spacer(ComposeJava.height(companion, 8.0F), composerImpl, 0);
            FeatureRow(getRoundedLibraryMusic(), StringResources_androidKt.stringResource(R.string.setup_intro_spotify_title, composerImpl, 0), StringResources_androidKt.stringResource(R.string.setup_intro_spotify_detail, composerImpl, 0),
                    stepPadding(2, 6, composerImpl, companion), composerImpl, 0);
            FeatureRow(getRoundedPalette(), StringResources_androidKt.stringResource(R.string.setup_intro_more_title, composerImpl, 0), StringResources_androidKt.stringResource(R.string.setup_intro_more_detail, composerImpl, 0),
                    stepPadding(3, 6, composerImpl, companion), composerImpl, 0);
            FeatureRow(BuildKt.getBuild(Icons.Rounded.INSTANCE), StringResources_androidKt.stringResource(R.string.setup_intro_ext_title, composerImpl, 0), StringResources_androidKt.stringResource(R.string.setup_intro_ext_detail, composerImpl, 0),
                    stepPadding(4, 6, composerImpl, companion), composerImpl, 0);
            SpacerKt.Spacer(ComposeJava.height(companion, 12.0F), composerImpl, 0);
            Object receiveValue = composerImpl.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (receiveValue == empty) {
                receiveValue = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
                composerImpl.updateRememberedValue(receiveValue);
            }
            MutableState showReceive = (MutableState) receiveValue;
            Modifier buttonsModifier = stepPadding(5, 6, composerImpl, companion);
            Alignment.Horizontal centerHorizontally = Alignment.Companion.getCenterHorizontally();
            MeasurePolicy buttonsPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), centerHorizontally, composerImpl, 48);
            int buttonsHash = Long.hashCode(composerImpl.getCompositeKeyHashCode());
            CompositionLocalMap buttonsLocals = composerImpl.getCurrentCompositionLocalMap();
            Modifier buttonsMaterialized = ComposedModifierKt.materializeModifier(composerImpl, buttonsModifier);
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(factory);
            } else {
                composerImpl.useNode();
            }
            ComposeJava.set(composerImpl, setMeasurePolicy, buttonsPolicy);
            ComposeJava.set(composerImpl, setLocals, buttonsLocals);
            ComposeJava.set(composerImpl, setHash, buttonsHash);
            ComposeJava.set(composerImpl, setModifier, buttonsMaterialized);
            String continueText = StringResources_androidKt.stringResource(R.string.setup_continue, composerImpl, 0);
            ContinueButton(dirty << 3 & 0x70 | 0x180, 0, composerImpl, onContinue, ComposeJava.height(SizeKt.fillMaxWidth(companion, 1.0F), 50.0F), continueText);
            String receiveText = StringResources_androidKt.stringResource(R.string.pass_receive, composerImpl, 0);
            Object openValue = composerImpl.rememberedValue();
            if (openValue == empty) {
                openValue = new AccountHint(showReceive, (byte) 3);
                composerImpl.updateRememberedValue(openValue);
            }
            SecondaryButton(receiveText, (Function0) openValue, ComposeJava.height(SizeKt.fillMaxWidth(companion, 1.0F), 48.0F), composerImpl, 432);
            composerImpl.endNode();
            if ((Boolean) showReceive.getValue()) {
                composerImpl.startReplaceGroup(-225808674);
                Object dismissValue = composerImpl.rememberedValue();
                if (dismissValue == empty) {
                    dismissValue = new AccountHint(showReceive, (byte) 4);
                    composerImpl.updateRememberedValue(dismissValue);
                }
                PassReceiveDialog.show((Function0) dismissValue, composerImpl, 6);
            } else {
                composerImpl.startReplaceGroup(1589913750);
            }
            composerImpl.endReplaceGroup();
            composerImpl.endNode();
        } else {
            composerImpl.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new IntroScreenUpdate((byte) 8, changed, onContinue));
        }
    }

    public static final void PermissionsStep(Function0 onContinue, Composer composer, int changed) {
        Composer composerImpl = (Composer) composer;
        composerImpl.startRestartGroup(-2138233942);
        int dirty = (composerImpl.changedInstance(onContinue) ? 4 : 2) | changed;
        if (composerImpl.shouldExecute((dirty & 3) != 2, dirty & 1)) {
            Context context = (Context) composerImpl.consume(AndroidCompositionLocals_androidKt.getLocalContext());
            Object refreshValue = composerImpl.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (refreshValue == empty) {
                refreshValue = SnapshotIntStateKt.mutableIntStateOf(0);
                composerImpl.updateRememberedValue(refreshValue);
            }
            MutableIntState refreshCounter = (MutableIntState) refreshValue;
            Object effectValue = composerImpl.rememberedValue();
            if (effectValue == empty) {
                effectValue = new n68(refreshCounter, null);
                composerImpl.updateRememberedValue(effectValue);
            }
            EffectsKt.LaunchedEffect(Unit.INSTANCE, (Function2) effectValue, composerImpl, 0);
            ActivityResultContracts.RequestPermission contract = new ActivityResultContracts.RequestPermission();
            Object resultValue = composerImpl.rememberedValue();
            if (resultValue == empty) {
                resultValue = new vm3(refreshCounter, (byte) 5);
                composerImpl.updateRememberedValue(resultValue);
            }
            ManagedActivityResultLauncher launcher = ActivityResultRegistryKt.rememberLauncherForActivityResult(contract, (Function1) resultValue, composerImpl, 48);
            Modifier companion = Modifier.Companion;
            Modifier columnModifier = ComposeJava.padding(ScrollKt.verticalScroll(SizeKt.fillMaxSize(companion, 1.0F), ScrollKt.rememberScrollState(0, composerImpl, 0, 1), true, null, false), 20.0F, 24.0F);
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(ComposeJava.spacedBy(12.0F), Alignment.Companion.getStart(), composerImpl, 6);
            int hash = Long.hashCode(composerImpl.getCompositeKeyHashCode());
            CompositionLocalMap locals = composerImpl.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composerImpl, columnModifier);
            composerImpl.startReusableNode();
            boolean inserting = composerImpl.getInserting();
            Function0 factory = ComposeUiNode.Companion.getConstructor();
            if (inserting) {
                composerImpl.createNode(factory);
            } else {
                composerImpl.useNode();
            }
            Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
            ComposeJava.set(composerImpl, setMeasurePolicy, columnPolicy);
            Function2 setLocals = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
            ComposeJava.set(composerImpl, setLocals, locals);
            Integer hashValue = hash;
            Function2 setHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            ComposeJava.set(composerImpl, setHash, hashValue);
            ComposeJava.applyOnDeactivatedNodeAssertion(composerImpl);
            Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
            ComposeJava.set(composerImpl, setModifier, materialized);
            titleText(StringResources_androidKt.stringResource(R.string.setup_title, composerImpl, 0), stepPadding(0, 6, composerImpl, companion), composerImpl, 0);
            bodyText(StringResources_androidKt.stringResource(R.string.setup_subtitle, composerImpl, 0), stepPadding(1, 6, composerImpl, companion), 0L, composerImpl, 0, 4);
            SpacerKt.Spacer(ComposeJava.height(companion, 8.0F), composerImpl, 0);
            // Reading the counter makes the rows recompose after a permission result.
            ((MutableIntState) refreshCounter).getIntValue();
            // Rows for permissions this SDK level lacks are left out, and the stagger indices
            // shift to stay contiguous. Below 31: local 2, battery 3, button 4. On 31 and 32:
            // local 2, bluetooth 3, battery 4, button 5. From 33: notifications 2, local 3,
            // bluetooth 4, battery 5, button 6.
            int sdk = Build.VERSION.SDK_INT;
            int localIndex;
            if (sdk >= 33) {
                composerImpl.startReplaceGroup(-286033610);
                String notificationsTitle = StringResources_androidKt.stringResource(R.string.setup_notifications_title, composerImpl, 0);
                String notificationsDetail = StringResources_androidKt.stringResource(R.string.setup_notifications_detail, composerImpl, 0);
                // 0 is PackageManager.PERMISSION_GRANTED. POST_NOTIFICATIONS is a runtime
                // permission only from API 33, hence the guard above.
                boolean notificationsGranted = context.checkSelfPermission("android.permission.POST_NOTIFICATIONS") == 0;
                Modifier notificationsModifier = stepPadding(2, 6, composerImpl, companion);
                boolean launcherChanged = composerImpl.changedInstance(launcher);
                Object requestValue = composerImpl.rememberedValue();
                if (launcherChanged || requestValue == empty) {
                    requestValue = new PermissionRequest(launcher, (byte) 3);
                    composerImpl.updateRememberedValue(requestValue);
                }
                PermissionRow(notificationsTitle, notificationsDetail, notificationsGranted, notificationsModifier, (Function0) requestValue, composerImpl, 0);
                composerImpl.endReplaceGroup();
                localIndex = 3;
            } else {
                composerImpl.startReplaceGroup(-276828626);
                composerImpl.endReplaceGroup();
                localIndex = 2;
            }
            String localTitle = StringResources_androidKt.stringResource(R.string.setup_local_title, composerImpl, 0);
            String localDetail = StringResources_androidKt.stringResource(R.string.setup_local_detail, composerImpl, 0);
            LocalFolderRepository repository = LocalFolderRepository.INSTANCE;
            boolean hasAudio = repository.hasAudioPermission(context);
            int bluetoothIndex = localIndex + 1;
            Modifier localModifier = stepPadding(localIndex, 6, composerImpl, companion);
            boolean localLauncherChanged = composerImpl.changedInstance(launcher);
            Object localRequest = composerImpl.rememberedValue();
            if (localLauncherChanged || localRequest == empty) {
                localRequest = new PermissionRequest(launcher, (byte) 4);
                composerImpl.updateRememberedValue(localRequest);
            }
            PermissionRow(localTitle, localDetail, hasAudio, localModifier, (Function0) localRequest, composerImpl, 0);
            int batteryIndex;
            if (sdk >= 31) {
                composerImpl.startReplaceGroup(-286015220);
                String bluetoothTitle = StringResources_androidKt.stringResource(R.string.setup_bluetooth_title, composerImpl, 0);
                String bluetoothDetail = StringResources_androidKt.stringResource(R.string.setup_bluetooth_detail, composerImpl, 0);
                // BLUETOOTH_CONNECT is a runtime permission only from API 31, hence the guard
                // above.
                boolean bluetoothGranted = context.checkSelfPermission("android.permission.BLUETOOTH_CONNECT") == 0;
                batteryIndex = localIndex + 2;
                Modifier bluetoothModifier = stepPadding(bluetoothIndex, 6, composerImpl, companion);
                boolean bluetoothLauncherChanged = composerImpl.changedInstance(launcher);
                Object bluetoothRequest = composerImpl.rememberedValue();
                if (bluetoothLauncherChanged || bluetoothRequest == empty) {
                    bluetoothRequest = new PermissionRequest(launcher, (byte) 5);
                    composerImpl.updateRememberedValue(bluetoothRequest);
                }
                PermissionRow(bluetoothTitle, bluetoothDetail, bluetoothGranted, bluetoothModifier, (Function0) bluetoothRequest, composerImpl, 0);
                composerImpl.endReplaceGroup();
            } else {
                composerImpl.startReplaceGroup(-276268146);
                composerImpl.endReplaceGroup();
                batteryIndex = bluetoothIndex;
            }
            String batteryTitle = StringResources_androidKt.stringResource(R.string.setup_battery_title, composerImpl, 0);
            String batteryDetail = StringResources_androidKt.stringResource(R.string.setup_battery_detail, composerImpl, 0);
            // The battery row has no runtime permission behind it. Its state is whether the
            // package is exempt from battery optimizations, and its action opens settings rather
            // than the permission launcher.
            boolean ignoringBatteryOptimizations = context.getSystemService(PowerManager.class)
                    .isIgnoringBatteryOptimizations(context.getPackageName());
            int buttonIndex = batteryIndex + 1;
            Modifier batteryModifier = stepPadding(batteryIndex, 6, composerImpl, companion);
            boolean contextChanged = composerImpl.changedInstance(context);
            Object settingsValue = composerImpl.rememberedValue();
            if (contextChanged || settingsValue == empty) {
                settingsValue = new OpenSettingsAction(context, (byte) 6);
                composerImpl.updateRememberedValue(settingsValue);
            }
            PermissionRow(batteryTitle, batteryDetail, ignoringBatteryOptimizations, batteryModifier, (Function0) settingsValue, composerImpl, 0);
            SpacerKt.Spacer(ComposeJava.height(companion, 12.0F), composerImpl, 0);
            Modifier buttonModifier = stepPadding(buttonIndex, 6, composerImpl, companion);
            MeasurePolicy buttonPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getTopStart(), false);
            int buttonHash = Long.hashCode(composerImpl.getCompositeKeyHashCode());
            CompositionLocalMap buttonLocals = composerImpl.getCurrentCompositionLocalMap();
            Modifier buttonMaterialized = ComposedModifierKt.materializeModifier(composerImpl, buttonModifier);
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(factory);
            } else {
                composerImpl.useNode();
            }
            ComposeJava.set(composerImpl, setMeasurePolicy, buttonPolicy);
            ComposeJava.set(composerImpl, setLocals, buttonLocals);
            ComposeJava.set(composerImpl, setHash, buttonHash);
            ComposeJava.set(composerImpl, setModifier, buttonMaterialized);
            ContinueButton(dirty << 3 & 0x70, 4, composerImpl, onContinue, null, StringResources_androidKt.stringResource(R.string.setup_continue, composerImpl, 0));
            composerImpl.endNode();
            composerImpl.endNode();
        } else {
            composerImpl.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new IntroScreenUpdate((byte) 9, changed, onContinue));
        }
    }

    public static final void QualityStep(Function0 onContinue, Composer composer, int changed) {
        Composer composerImpl = (Composer) composer;
        composerImpl.startRestartGroup(-740981297);
        int dirty = (composerImpl.changedInstance(onContinue) ? 4 : 2) | changed;
        if (composerImpl.shouldExecute((dirty & 3) != 2, dirty & 1)) {
            Modifier companion = Modifier.Companion;
            Modifier columnModifier = ComposeJava.padding(ScrollKt.verticalScroll(SizeKt.fillMaxSize(companion, 1.0F), ScrollKt.rememberScrollState(0, composerImpl, 0, 1), true, null, false), 0.0F, 24.0F);
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(ComposeJava.spacedBy(12.0F), Alignment.Companion.getStart(), composerImpl, 6);
            int hash = Long.hashCode(composerImpl.getCompositeKeyHashCode());
            CompositionLocalMap locals = composerImpl.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composerImpl, columnModifier);
            composerImpl.startReusableNode();
            boolean inserting = composerImpl.getInserting();
            Function0 factory = ComposeUiNode.Companion.getConstructor();
            if (inserting) {
                composerImpl.createNode(factory);
            } else {
                composerImpl.useNode();
            }
            Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
            ComposeJava.set(composerImpl, setMeasurePolicy, columnPolicy);
            Function2 setLocals = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
            ComposeJava.set(composerImpl, setLocals, locals);
            Integer hashValue = hash;
            Function2 setHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            ComposeJava.set(composerImpl, setHash, hashValue);
            ComposeJava.applyOnDeactivatedNodeAssertion(composerImpl);
            Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
            ComposeJava.set(composerImpl, setModifier, materialized);
            titleText(StringResources_androidKt.stringResource(R.string.setup_quality_title, composerImpl, 0), stepPadding(0, 54, composerImpl, ComposeJava.padding(companion, 20.0F, 0.0F)), composerImpl, 0);
            bodyText(StringResources_androidKt.stringResource(R.string.setup_quality_subtitle, composerImpl, 0), stepPadding(1, 54, composerImpl, ComposeJava.padding(companion, 20.0F, 0.0F)), 0L, composerImpl, 0, 4);
            Modifier pickerModifier = stepPadding(2, 54, composerImpl, companion);
            Alignment topStart = Alignment.Companion.getTopStart();
            MeasurePolicy pickerPolicy = BoxKt.maybeCachedBoxMeasurePolicy(topStart, false);
            int pickerHash = Long.hashCode(composerImpl.getCompositeKeyHashCode());
            CompositionLocalMap pickerLocals = composerImpl.getCurrentCompositionLocalMap();
            Modifier pickerMaterialized = ComposedModifierKt.materializeModifier(composerImpl, pickerModifier);
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(factory);
            } else {
                composerImpl.useNode();
            }
            ComposeJava.set(composerImpl, setMeasurePolicy, pickerPolicy);
            ComposeJava.set(composerImpl, setLocals, pickerLocals);
            ComposeJava.set(composerImpl, setHash, pickerHash);
            ComposeJava.set(composerImpl, setModifier, pickerMaterialized);
            QualityPickers.streaming(ComposeJava.padding(companion, 0.0F, 8.0F, 0.0F, 0.0F), composerImpl, 0, 0);
            composerImpl.endNode();
            Modifier optionsModifier = stepPadding(3, 54, composerImpl, companion);
            MeasurePolicy optionsPolicy = BoxKt.maybeCachedBoxMeasurePolicy(topStart, false);
            int optionsHash = Long.hashCode(composerImpl.getCompositeKeyHashCode());
            CompositionLocalMap optionsLocals = composerImpl.getCurrentCompositionLocalMap();
            Modifier optionsMaterialized = ComposedModifierKt.materializeModifier(composerImpl, optionsModifier);
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(factory);
            } else {
                composerImpl.useNode();
            }
            ComposeJava.set(composerImpl, setMeasurePolicy, optionsPolicy);
            ComposeJava.set(composerImpl, setLocals, optionsLocals);
            ComposeJava.set(composerImpl, setHash, optionsHash);
            ComposeJava.set(composerImpl, setModifier, optionsMaterialized);
            QualityPickers.download(null, composerImpl, 0, 1);
            composerImpl.endNode();
            String continueText = StringResources_androidKt.stringResource(R.string.setup_continue, composerImpl, 0);
            ContinueButton(dirty << 3 & 0x70, 0, composerImpl, onContinue, stepPadding(4, 54, composerImpl, ComposeJava.height(ComposeJava.padding(SizeKt.fillMaxWidth(companion, 1.0F), 20.0F, 0.0F), 50.0F)), continueText);
            composerImpl.endNode();
        } else {
            composerImpl.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new IntroScreenUpdate((byte) 7, changed, onContinue));
        }
    }

    /**
     * Bit 4 of defaults means modifier was omitted; it then becomes full width and 50 high. Dark
     * mode takes AppTheme.buttonShape and ComposeJava.WHITE as the container color, otherwise t78's shape and
     * the accent.
     */
    public static final void ContinueButton(int changed, int defaults, Composer composer, Function0 onClick, Modifier modifier, String text) {
        Composer composerImpl = (Composer) composer;
        composerImpl.startRestartGroup(-957604771);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composerImpl.changed(text) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composerImpl.changedInstance(onClick) ? 32 : 16;
        }
        int modifierDefault = defaults & 4;
        Modifier buttonModifier;
        if (modifierDefault != 0) {
            dirty |= 0x180;
            buttonModifier = modifier;
        } else if ((changed & 0x180) == 0) {
            buttonModifier = modifier;
            dirty |= composerImpl.changed(modifier) ? 256 : 128;
        } else {
            buttonModifier = modifier;
        }
        if (composerImpl.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
            if (modifierDefault != 0) {
                buttonModifier = ComposeJava.height(SizeKt.fillMaxWidth(Modifier.Companion, 1.0F), 50.0F);
            }
            boolean glass = (ThemeLookStore.getLook() == ThemeLook.IMMERSIVE);
            Shape shape;
            if (glass) {
                composerImpl.startReplaceGroup(-1135176317);
                composerImpl.endReplaceGroup();
                shape = AppTheme.buttonShape;
            } else {
                composerImpl.startReplaceGroup(-1135175454);
                PaddingValues buttonDefaults = ButtonDefaults.INSTANCE.getContentPadding();
                shape = ButtonDefaults.INSTANCE.getShape(composerImpl, 6);
                composerImpl.endReplaceGroup();
            }
            PaddingValues buttonDefaults = ButtonDefaults.INSTANCE.getContentPadding();
            ButtonColors colors = ComposeJava.buttonColors(glass ? ComposeJava.WHITE : AppColors.accent(), ComposeJava.BLACK, 0L, 0L, 12, composerImpl, 0);
            ComposableLambda content = ComposableLambdaKt.rememberComposableLambda(715227757, true, new sw2(glass, text, (byte) 3), composerImpl, 54);
            int shifted = dirty >> 3;
            ButtonKt.Button(onClick, buttonModifier, false, shape, colors, null, null, null, null, (kotlin.jvm.functions.Function3) content, composerImpl, shifted & 0xe | 0x30000000 | shifted & 0x70, 484);
        } else {
            composerImpl.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new h92(text, onClick, buttonModifier, changed, defaults));
        }
    }

    public static final void SecondaryButton(String text, Function0 onClick, Modifier modifier, Composer composer, int changed) {
        Composer composerImpl = (Composer) composer;
        composerImpl.startRestartGroup(1982408963);
        int dirty = (composerImpl.changed(text) ? 4 : 2) | changed;
        if ((changed & 0x30) == 0) {
            dirty |= composerImpl.changedInstance(onClick) ? 32 : 16;
        }
        if (composerImpl.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
            ButtonKt.TextButton(onClick, modifier, false, null, null, null, null, null, null, (kotlin.jvm.functions.Function3) ComposableLambdaKt.rememberComposableLambda(1054858598, true, new we2(text, (byte) 12), composerImpl, 54), composerImpl, dirty >> 3 & 0xe | 0x30000030, 508);
        } else {
            composerImpl.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new xk3(text, onClick, modifier, changed));
        }
    }

    public static final void PermissionRow(String title, String detail, boolean granted, Modifier modifier, Function0 onRequest, Composer composer, int changed) {
        Composer composerImpl = (Composer) composer;
        composerImpl.startRestartGroup(1862482488);
        int dirty = changed | (composerImpl.changed(title) ? 4 : 2) | (composerImpl.changed(detail) ? 32 : 16) | (composerImpl.changed(granted) ? 256 : 128) | (composerImpl.changed(modifier) ? 2048 : 1024)
                | (composerImpl.changedInstance(onRequest) ? 16384 : 8192);
        if (composerImpl.shouldExecute((dirty & 0x2493) != 9362, dirty & 1)) {
            long accent;
            if ((ThemeLookStore.getLook() == ThemeLook.IMMERSIVE)) {
                ProvidableCompositionLocal themeLocal = AppTheme.local;
                accent = AppTheme.accent();
            } else {
                accent = AppColors.accent();
            }
            Alignment.Vertical centerVertically = Alignment.Companion.getCenterVertically();
            Modifier rowModifier = ComposeJava.padding(stepModifier(composerImpl, modifier), 16.0F);
            MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), centerVertically, composerImpl, 48);
            int hash = Long.hashCode(composerImpl.getCompositeKeyHashCode());
            CompositionLocalMap locals = composerImpl.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composerImpl, rowModifier);
            composerImpl.startReusableNode();
            boolean inserting = composerImpl.getInserting();
            Function0 factory = ComposeUiNode.Companion.getConstructor();
            if (inserting) {
                composerImpl.createNode(factory);
            } else {
                composerImpl.useNode();
            }
            Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
            ComposeJava.set(composerImpl, setMeasurePolicy, rowPolicy);
            Function2 setLocals = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
            ComposeJava.set(composerImpl, setLocals, locals);
            Integer hashValue = hash;
            Function2 setHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            ComposeJava.set(composerImpl, setHash, hashValue);
            ComposeJava.applyOnDeactivatedNodeAssertion(composerImpl);
            Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
            ComposeJava.set(composerImpl, setModifier, materialized);
            LayoutWeightElement weight = new LayoutWeightElement(1.0F, true);
            MeasurePolicy textPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composerImpl, 0);
            int textHash = Long.hashCode(composerImpl.getCompositeKeyHashCode());
            CompositionLocalMap textLocals = composerImpl.getCurrentCompositionLocalMap();
            Modifier textMaterialized = ComposedModifierKt.materializeModifier(composerImpl, weight);
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(factory);
            } else {
                composerImpl.useNode();
            }
            ComposeJava.set(composerImpl, setMeasurePolicy, textPolicy);
            ComposeJava.set(composerImpl, setLocals, textLocals);
            ComposeJava.set(composerImpl, setHash, textHash);
            ComposeJava.set(composerImpl, setModifier, textMaterialized);
            HeaderText(title, composerImpl, dirty & 0xe);
            SubtitleText(detail, TextUnitKt.getSp(17), composerImpl, dirty >> 3 & 0xe | 0x30, 0);
            composerImpl.endNode();
            Boolean grantedValue = granted;
            Object transitionValue = composerImpl.rememberedValue();
            if (transitionValue == Composer.Companion.getEmpty()) {
                transitionValue = new b9((byte) 28, false);
                composerImpl.updateRememberedValue(transitionValue);
            }
            AnimatedContentKt.AnimatedContent(grantedValue, null, (Function1) transitionValue, null, "allowed", null, (kotlin.jvm.functions.Function4) ComposableLambdaKt.rememberComposableLambda(789537841, true, new l68(accent, onRequest), composerImpl, 54), composerImpl, dirty >> 6 & 0xe | 0x186180, 42);
            composerImpl.endNode();
        } else {
            composerImpl.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new cm5(title, detail, granted, modifier, onRequest, changed));
        }
    }

    /**
     * Hosts the onboarding steps. The step list is built once from stored preference flags and
     * remembered, so a flag set while the flow is open does not remove that step from this run.
     */
    public static final void SetupFlow(Function0 onFinished, Composer composer, int changed) {
        Composer composerImpl = (Composer) composer;
        composerImpl.startRestartGroup(-2076987343);
        int dirty = changed | (composerImpl.changedInstance(onFinished) ? 4 : 2);
        if (composerImpl.shouldExecute((dirty & 3) != 2, dirty & 1)) {
            Context context = (Context) composerImpl.consume(AndroidCompositionLocals_androidKt.getLocalContext());
            Object stepsValue = composerImpl.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (stepsValue == empty) {
                // Step ids are 0 intro, 1 look, 2 quality, 3 extensions, 4 setup and 5 account.
                // The list order below, not the ids, sets what is shown: intro, look, account,
                // quality, setup, extensions.
                Integer setupStep = 4;
                // SetupDone gates both the intro step and step 4. Each entry is null when its step
                // was already completed. Mode 0 is Context.MODE_PRIVATE.
                boolean setupDone = context.getSharedPreferences("galnezo_prefs", 0).getBoolean("SetupDone", false);
                Integer introStep = 0;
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
                ArrayList pendingSteps = ((java.util.ArrayList) ArraysKt.filterNotNull(new Integer[]{intro, look, account, quality, setup,
                        !context.getSharedPreferences("galnezo_prefs", 0).getBoolean("SetupExtensionsSeen", false)
                        ? extensionsStep : null}));
                // When every step is done, step 4 alone is shown so the flow never has zero pages.
                if (pendingSteps.isEmpty()) {
                    stepsValue = CollectionsKt.listOf(setupStep);
                } else {
                    stepsValue = pendingSteps;
                }
                composerImpl.updateRememberedValue(stepsValue);
            }
            List steps = (List) stepsValue;
            Object indexValue = composerImpl.rememberedValue();
            if (indexValue == empty) {
                indexValue = SnapshotIntStateKt.mutableIntStateOf(0);
                composerImpl.updateRememberedValue(indexValue);
            }
            MutableIntState stepIndex = (MutableIntState) indexValue;
            int size = steps.size();
            boolean reduceMotion = MotionSettings.isReducedMotion(composerImpl);
            MutableIntState index = (MutableIntState) stepIndex;
            // Back handling is enabled only past the first step.
            boolean canGoBack = index.getIntValue() > 0;
            Object backValue = composerImpl.rememberedValue();
            if (backValue == empty) {
                backValue = new ym3(stepIndex, (byte) 8);
                composerImpl.updateRememberedValue(backValue);
            }
            BackHandlerKt.BackHandler(canGoBack, (Function0) backValue, composerImpl, 48, 0);
            boolean glass = (ThemeLookStore.getLook() == ThemeLook.IMMERSIVE);
            Modifier companion = Modifier.Companion;
            Modifier fillModifier = SizeKt.fillMaxSize(companion, 1.0F);
            long background;
            if (glass) {
                ProvidableCompositionLocal themeLocal = AppTheme.local;
                background = AppTheme.background();
            } else {
                background = AppColors.background();
            }
            Modifier backgroundModifier = ComposeJava.background(fillModifier, background, RectangleShapeKt.getRectangleShape());
            MeasurePolicy boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getTopStart(), false);
            int hash = Long.hashCode(composerImpl.getCompositeKeyHashCode());
            CompositionLocalMap locals = composerImpl.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composerImpl, backgroundModifier);
            composerImpl.startReusableNode();
            boolean inserting = composerImpl.getInserting();
            Function0 factory = ComposeUiNode.Companion.getConstructor();
            if (inserting) {
                composerImpl.createNode(factory);
            } else {
                composerImpl.useNode();
            }
            Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
            ComposeJava.set(composerImpl, setMeasurePolicy, boxPolicy);
            Function2 setLocals = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
            ComposeJava.set(composerImpl, setLocals, locals);
            Integer hashValue = hash;
            Function2 setHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            ComposeJava.set(composerImpl, setHash, hashValue);
            ComposeJava.applyOnDeactivatedNodeAssertion(composerImpl);
            Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
            ComposeJava.set(composerImpl, setModifier, materialized);
            CrossfadeKt.Crossfade(glass, null, ComposeJava.tween(350, 0, null, 6), "setupBackdrop", SetupBackdrop.content, composerImpl, 28032, 2);
            Modifier contentModifier = WindowInsetsPadding_androidKt.navigationBarsPadding(WindowInsetsPadding_androidKt.statusBarsPadding(SizeKt.fillMaxSize(companion, 1.0F)));
            MeasurePolicy contentPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composerImpl, 0);
            int contentHash = Long.hashCode(composerImpl.getCompositeKeyHashCode());
            CompositionLocalMap contentLocals = composerImpl.getCurrentCompositionLocalMap();
            Modifier contentMaterialized = ComposedModifierKt.materializeModifier(composerImpl, contentModifier);
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(factory);
            } else {
                composerImpl.useNode();
            }
            ComposeJava.set(composerImpl, setMeasurePolicy, contentPolicy);
            ComposeJava.set(composerImpl, setLocals, contentLocals);
            ComposeJava.set(composerImpl, setHash, contentHash);
            ComposeJava.set(composerImpl, setModifier, contentMaterialized);
            // Progress dots appear only when there is more than one step.
            if (size > 1) {
                composerImpl.startReplaceGroup(-1628668053);
                StepDots(size, index.getIntValue(), ComposeJava.padding(companion, 20.0F, 16.0F, 0.0F, 0.0F), composerImpl, 384);
            } else {
                composerImpl.startReplaceGroup(1050980557);
            }
            composerImpl.endReplaceGroup();
            int current = index.getIntValue();
            LayoutWeightElement weight = new LayoutWeightElement(1.0F, true);
            Integer currentValue = current;
            boolean motionChanged = composerImpl.changed(reduceMotion);
            Object transitionValue = composerImpl.rememberedValue();
            if (motionChanged || transitionValue == empty) {
                transitionValue = new b9((byte) 11, reduceMotion);
                composerImpl.updateRememberedValue(transitionValue);
            }
            AnimatedContentKt.AnimatedContent(currentValue, weight, (Function1) transitionValue, null, "setupStep", null, (kotlin.jvm.functions.Function4) ComposableLambdaKt.rememberComposableLambda(2138381995, true, new x9(steps, onFinished, context, stepIndex, (byte) 7), composerImpl, 54), composerImpl, 1597440, 40);
            composerImpl.endNode();
            composerImpl.endNode();
        } else {
            composerImpl.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new IntroScreenUpdate((byte) 10, changed, onFinished));
        }
    }

    /**
     * Moves to the next step, or calls onFinished from the last one. The index is never advanced
     * past steps.size() - 1.
     */
    public static final void advanceStep(List steps, Function0 onFinished, MutableIntState stepIndex) {
        MutableIntState index = (MutableIntState) stepIndex;
        if (index.getIntValue() + 1 < steps.size()) {
            index.setIntValue(index.getIntValue() + 1);
            return;
        }
        onFinished.invoke();
    }

    /**
     * Bit 4 of defaults means fontSize was omitted; it then becomes TextUnitKt.getSp(14).
     */
    public static final void bodyText(String text, Modifier modifier, long fontSize, Composer composer, int changed, int defaults) {
        Composer composerImpl = (Composer) composer;
        composerImpl.startRestartGroup(-340752272);
        int dirty = (composerImpl.changed(text) ? 4 : 2) | changed | (composerImpl.changed(modifier) ? 32 : 16);
        int fontSizeDefault = defaults & 4;
        if (fontSizeDefault != 0) {
            dirty |= 0x180;
        } else if ((changed & 0x180) == 0) {
            dirty |= composerImpl.changed(fontSize) ? 256 : 128;
        }
        if (composerImpl.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
            if (fontSizeDefault != 0) {
                fontSize = TextUnitKt.getSp(14);
            }
            if ((ThemeLookStore.getLook() == ThemeLook.IMMERSIVE)) {
                composerImpl.startReplaceGroup(1951892249);
                ProvidableCompositionLocal themeLocal = AppTheme.local;
                ComposeJava.text(text, modifier, 0L, null, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, UiJava.copyStyle(AppTheme.typography().g, ComposeJava.withAlpha(ComposeJava.WHITE, 0.72F), fontSize, null, 0L, 16777212), 131068, composerImpl, 0, 0);
                composerImpl.endReplaceGroup();
            } else {
                composerImpl.startReplaceGroup(1952020496);
                ComposeJava.text(text, modifier, AppColors.textSecondary, null, fontSize, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, 262120, composerImpl, 0, 0);
                composerImpl.endReplaceGroup();
            }
        } else {
            composerImpl.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new j68(text, modifier, fontSize, changed, defaults));
        }
    }

    public static final void titleText(String text, Modifier modifier, Composer composer, int changed) {
        Composer composerImpl = (Composer) composer;
        composerImpl.startRestartGroup(-410533015);
        int dirty = changed | (composerImpl.changed(text) ? 4 : 2) | (composerImpl.changed(modifier) ? 32 : 16);
        if (composerImpl.shouldExecute((dirty & 0x13) != 18, dirty & 1)) {
            if ((ThemeLookStore.getLook() == ThemeLook.IMMERSIVE)) {
                composerImpl.startReplaceGroup(1877896968);
                ProvidableCompositionLocal themeLocal = AppTheme.local;
                ComposeJava.text(text, modifier, 0L, null, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, UiJava.copyStyle(AppTheme.typography().c, 0L, TextUnitKt.getSp(26), FontWeight.Companion.getSemiBold(), 0L, 16777209), 131068, composerImpl, 0, 0);
                composerImpl.endReplaceGroup();
            } else {
                composerImpl.startReplaceGroup(1878018457);
                ComposeJava.text(text, modifier, AppColors.textPrimary, null, TextUnitKt.getSp(26), null, FontWeight.Companion.getBold(), null, 0L, null, 0L, 0, false, 0, 0, null, null, 262056, composerImpl, 0, 0);
                composerImpl.endReplaceGroup();
            }
        } else {
            composerImpl.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new tl6(text, modifier, changed, (byte) 1));
        }
    }

    /**
     * The notice effect restarts whenever the sponsor state or the context changes. hostState is
     * remembered, so it survives those restarts.
     */
    public static final void SponsorNoticeHost(Composer composer, int changed) {
        Composer composerImpl = (Composer) composer;
        composerImpl.startRestartGroup(1072470394);
        if (composerImpl.shouldExecute(changed != 0, changed & 1)) {
            Context context = (Context) composerImpl.consume(AndroidCompositionLocals_androidKt.getLocalContext());
            Object hostValue = composerImpl.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (hostValue == empty) {
                hostValue = new SnackbarHostState();
                composerImpl.updateRememberedValue(hostValue);
            }
            SnackbarHostState hostState = (SnackbarHostState) hostValue;
            AccentOption sponsorState = (AccentOption) AccentIconSettings.noneState.getValue();
            boolean stateChanged = composerImpl.changedInstance(sponsorState) | composerImpl.changedInstance(context);
            Object effectValue = composerImpl.rememberedValue();
            if (stateChanged || effectValue == empty) {
                effectValue = new SponsorSkipNoticeCoroutine(sponsorState, context, hostState, null);
                composerImpl.updateRememberedValue(effectValue);
            }
            EffectsKt.LaunchedEffect(sponsorState, (Function2) effectValue, composerImpl, 0);
            Modifier boxModifier = ComposeJava.padding(WindowInsetsPadding_androidKt.navigationBarsPadding(SizeKt.fillMaxSize(Modifier.Companion, 1.0F)), 8.0F, 0.0F, 8.0F, 140.0F);
            MeasurePolicy boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getBottomCenter(), false);
            int hash = Long.hashCode(composerImpl.getCompositeKeyHashCode());
            CompositionLocalMap locals = composerImpl.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composerImpl, boxModifier);
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(ComposeUiNode.Companion.getConstructor());
            } else {
                composerImpl.useNode();
            }
            ComposeJava.set(composerImpl, ComposeUiNode.Companion.getSetMeasurePolicy(), boxPolicy);
            ComposeJava.set(composerImpl, ComposeUiNode.Companion.getSetResolvedCompositionLocals(), locals);
            Integer hashValue = hash;
            ComposeJava.set(composerImpl, ComposeUiNode.Companion.getSetCompositeKeyHash(), hashValue);
            ComposeJava.applyOnDeactivatedNodeAssertion(composerImpl);
            ComposeJava.set(composerImpl, ComposeUiNode.Companion.getSetModifier(), materialized);
            SnackbarHostKt.SnackbarHost(hostState, null, (kotlin.jvm.functions.Function3) SponsorNotice.snackbar, composerImpl, 390, 2);
            composerImpl.endNode();
        } else {
            composerImpl.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new IntroScreenUpdate((byte) 22, changed, null));
        }
    }

    /**
     * One dot per step. The current dot animates to width 22 and the others to 8, all at height 6.
     * Inactive dots use textPrimary at 0.25 alpha in both modes, and reduced motion swaps the 350
     * spec for AnimationSpecKt.snap(0).
     */
    public static final void StepDots(int count, int current, Modifier modifier, Composer composer, int changed) {
        Composer composerImpl = (Composer) composer;
        composerImpl.startRestartGroup(2110406119);
        int dirty = changed | (composerImpl.changed(count) ? 4 : 2) | (composerImpl.changed(current) ? 32 : 16);
        if (composerImpl.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
            MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(ComposeJava.spacedBy(6.0F), Alignment.Companion.getTop(), composerImpl, 6);
            int hash = Long.hashCode(composerImpl.getCompositeKeyHashCode());
            CompositionLocalMap locals = composerImpl.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composerImpl, modifier);
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(ComposeUiNode.Companion.getConstructor());
            } else {
                composerImpl.useNode();
            }
            ComposeJava.set(composerImpl, ComposeUiNode.Companion.getSetMeasurePolicy(), rowPolicy);
            ComposeJava.set(composerImpl, ComposeUiNode.Companion.getSetResolvedCompositionLocals(), locals);
            Integer hashValue = hash;
            ComposeJava.set(composerImpl, ComposeUiNode.Companion.getSetCompositeKeyHash(), hashValue);
            ComposeJava.applyOnDeactivatedNodeAssertion(composerImpl);
            ComposeJava.set(composerImpl, ComposeUiNode.Companion.getSetModifier(), materialized);
            composerImpl.startReplaceGroup(251903650);
            for (int dot = 0; dot < count; dot++) {
                boolean reduceMotion = MotionSettings.isReducedMotion(composerImpl);
                State width = ComposeJava.animateDpAsState(dot == current ? 22.0F : 8.0F, reduceMotion ? AnimationSpecKt.snap(0) : ComposeJava.tween(350, 0, null, 6), "dot", 8, composerImpl, 0);
                long dotColor = (ThemeLookStore.getLook() == ThemeLook.IMMERSIVE) ? ComposeJava.WHITE : AppColors.accent();
                if (dot != current) {
                    dotColor = ComposeJava.withAlpha(AppColors.textPrimary, 0.25F);
                }
                State animatedColor = ComposeJava.animateColorAsState(dotColor, reduceMotion ? AnimationSpecKt.snap(0) : ComposeJava.tween(350, 0, null, 6), "dotColor", 8, composerImpl, 0);
                BoxKt.Box(ComposeJava.background(ClipKt.clip(ComposeJava.width(ComposeJava.height(Modifier.Companion, 6.0F), ((Dp) width.getValue()).getValue()), RoundedCornerShapeKt.RoundedCornerShape(50)), ComposeJava.colorValue(animatedColor.getValue()), RectangleShapeKt.getRectangleShape()), composerImpl, 0);
            }
            composerImpl.endReplaceGroup();
            composerImpl.endNode();
        } else {
            composerImpl.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new om2(count, current, modifier, changed, (byte) 2));
        }
    }

    /**
     * Searches an array that must be sorted ascending. Returns the key's index, or -(insertion
     * point + 1) when the key is absent, so a non-negative result always means found. With
     * duplicates, any matching index may come back. An empty array returns -1.
     */
    public static final int binarySearch(long[] values, long key) {
        int high = values.length - 1;
        int low = 0;
        while (low <= high) {
            // + binds before >>>, and the unsigned shift keeps middle correct even when low + high
            // exceeds Integer.MAX_VALUE.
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
        // Example: {10, 20, 30} with key 25 ends with low = 2 and returns -3, and -(-3) - 1
        // recovers insertion point 2.
        low++;
        return -low;
    }

    /**
     * Adds two longs and throws ArithmeticException instead of wrapping around.
     */
    public static long checkedAdd(long a, long b) {
        long sum = a + b;
        // Overflow is only possible when a and b share a sign and the sum's sign differs from a's.
        // The first term clears mixed-sign inputs; the second clears sums that kept a's sign.
        // Example: Long.MAX_VALUE + 1 wraps to Long.MIN_VALUE, both terms are 0, and the call
        // throws.
        if ((((a ^ b) < 0L ? 1 : 0) | ((a ^ sum) >= 0L ? 1 : 0)) == 0) {
            throw new ArithmeticException(HashUtils.finishBuilder(HashUtils.startBuilder("overflow: checkedAdd(", a, ", "), b, ")"));
        }
        return sum;
    }

    /**
     * Bit 2 of defaults means arguments was omitted, and EmptyList.INSTANCE is used in its place.
     */
    public static void composableDestination(NavGraphBuilder builder, String route, List arguments, ComposableLambda content, int defaults) {
        List argumentList = (defaults & 2) != 0 ? EmptyList.INSTANCE : arguments;
        Iterable deepLinks = EmptyList.INSTANCE;
        NavigatorProvider navigators = builder.getProvider();
        ComposeNavigator navigator = (ComposeNavigator) navigators.getNavigator(ComposeNavigator.class);
        ComposeNavigatorDestinationBuilder destination = new ComposeNavigatorDestinationBuilder(navigator, route, (Function4) content);
        for (NamedNavArgument argument : (List<NamedNavArgument>) argumentList) {
            String name = argument.getName();
            NavArgument value = argument.getArgument();
            destination.argument(name, value);
        }
        for (NavDeepLink deepLink : (Iterable<NavDeepLink>) deepLinks) {
            destination.deepLink(deepLink);
        }
        builder.destination(destination);
    }

    /**
     * Divides with the given rounding mode. Java's / truncates toward zero, so every mode starts
     * from the truncated quotient and moves at most one step away from zero. A zero divisor throws
     * ArithmeticException at the first division.
     */
    public static long divide(long dividend, long divisor, RoundingMode mode) {
        long quotient = dividend / divisor;
        // The remainder carries the dividend's sign. Zero means the division is exact and every
        // mode returns the same quotient.
        long remainder = dividend - divisor * quotient;
        if (remainder == 0L) {
            return quotient;
        }
        // sign is 1 when dividend and divisor share a sign and -1 otherwise. The XOR's sign bit
        // shifted arithmetically gives 0 or -1, and | 1 maps those to 1 or -1. It is the
        // away-from-zero direction added below.
        int sign = (int) ((dividend ^ divisor) >> 63) | 1;
        switch (mode) {
            case UNNECESSARY:
                if (remainder != 0L) throw new ArithmeticException("mode was UNNECESSARY, but rounding was necessary");
                return quotient;
            case DOWN:
                return quotient;
            // FLOOR moves only a negative quotient, e.g. -7 / 2 truncates to -3 and becomes -4. A
            // positive truncated quotient already is the floor.
            case FLOOR:
                if (sign < 0) {
                    break;
                }
                return quotient;
            case UP:
                break;
            // CEILING moves only a positive quotient: 7 / 2 becomes 4 while -7 / 2 stays -3.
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
                    // This compares 2·|remainder| with |divisor| without doubling, which could
                    // overflow. Negative means below half, zero an exact tie, positive above half.
                    long difference = absRemainder - (Math.abs(divisor) - absRemainder);
                    if (difference == 0L) {
                        // On a tie, HALF_DOWN keeps the quotient and HALF_UP rounds away from
                        // zero. HALF_EVEN rounds away only when the quotient is odd: 7 / 2 gives
                        // 4, but 5 / 2 stays 2.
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
            default:
                throw new AssertionError();
        }
        // Every break lands here and steps one unit away from zero.
        quotient += (long) sign;
        return quotient;
    }

    /**
     * Binary gcd using only shifts and subtractions. Zero acts as the identity, so gcd(0, b) is b
     * and gcd(0, 0) is 0.
     */
    public static long gcd(long a, long b) {
        Preconditions.checkArgument(a >= 0, "%s (%s) must be >= 0", "a", a);
        Preconditions.checkArgument(b >= 0, "%s (%s) must be >= 0", "b", b);
        if (a == 0L) {
            return b;
        }
        if (b == 0L) {
            return a;
        }
        // Factors of two are stripped from both values here. Their common part is restored at the
        // end as a shift by the smaller trailing-zero count.
        int trailingZerosA = Long.numberOfTrailingZeros(a);
        long oddA = a >> trailingZerosA;
        int trailingZerosB = Long.numberOfTrailingZeros(b);
        long minDelta;
        long absDelta;
        for (long oddB = b >> trailingZerosB; oddA != oddB; oddB += minDelta, oddA = absDelta >> Long.numberOfTrailingZeros(absDelta)) {
            long delta = oddA - oddB;
            // delta >> 63 is all ones for a negative delta, so minDelta is delta when oddA < oddB
            // and 0 otherwise. Adding it to oddB yields min(oddA, oddB), and delta - 2·minDelta is
            // |delta|. That even difference, with its twos shifted out, becomes the next oddA, all
            // without branches.
            minDelta = delta >> 63 & delta;
            absDelta = delta - minDelta - minDelta;
        }
        // Example gcd(12, 18): 12 becomes 3 (two zeros) and 18 becomes 9 (one zero). delta -6 sets
        // oddB to 3 and oddA to 6 >> 1 = 3. They meet at 3, and 3 << 1 gives 6.
        return oddA << Math.min(trailingZerosA, trailingZerosB);
    }

    /**
     * Same resolution as getThemeColor, but an unset attribute returns 0. Since 0 is also fully
     * transparent, callers cannot tell the two cases apart.
     */
    public static int resolveThemeColor(Context context, int attr) {
        TypedValue resolvedValue = MaterialAttributes.resolve(context, attr);
        Integer color;
        if (resolvedValue != null) {
            int resourceId = resolvedValue.resourceId;
            color = resourceId != 0 ? ContextCompat.getColor(context, resourceId) : resolvedValue.data;
        } else {
            color = null;
        }
        if (color != null) {
            return color;
        }
        return 0;
    }

    /**
     * By default nothing is supported and create throws. A subclass that answers true here must
     * also override create.
     */
    public boolean isSupported(ModifierLocal value) {
        return false;
    }

    public Object create(ModifierLocal value) {
        throw new IllegalStateException("");
    }

    /**
     * Throws any Throwable unchanged, checked ones included, without wrapping. The cast to T is
     * unchecked at run time, so nothing converts the exception. It never returns; the
     * RuntimeException return type only lets callers write throw rethrow$(e) so the path visibly
     * ends.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
