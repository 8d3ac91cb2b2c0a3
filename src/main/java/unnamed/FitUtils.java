/*
 * Collects many small strategy implementations in one class, with the byte field kind choosing the
 * behaviour of arrange, toString and transcode. The class also holds Compose UI functions (a
 * toggle, a filled box, a search field and an icon) that use the restart-group pattern: set dirty
 * bits, skip when nothing changed, and register a lambda that calls the function again. Static
 * helpers queue tracks and set the mix mode through the shared PlaybackController and
 * LocalPlayback state. buildStyle builds text-field colors on top of a cache kept on ThemeColors.
 * fitBeatGrid fits a beat line to onsets by least squares, using lowerBoundIndex to pick the onset
 * window.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Density;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.ResultKt;
import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.math.MathKt;
import kotlin.text.StringsKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.ui.unit.LayoutDirection;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bytes.BytesResource;
import com.bumptech.glide.manager.LifecycleListener;
import okhttp3.internal.platform.android.AndroidSocketAdapter;
import okhttp3.internal.platform.android.SocketAdapter;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.inputmethodservice.InputMethodService;
import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;
import android.os.Build;
import android.view.Display;
import android.view.WindowManager;
import android.widget.Toast;

import app.revera.R;

import com.music.spotui.data.entity.SongsModel;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.Base64;

import javax.net.ssl.SSLSocket;

/**
 * One instance serves every interface listed here, so most methods ignore kind and act the same
 * for all instances; only arrange, toString, transcode and getScale switch on it.
 */
public class FitUtils implements SizeStrategy,
        Reducer,
        FitPolicy,
        FloatScaler,
        DecaySpec,
        Measurer,
        BitmapStore,
        ItemListener,
        ScrollBehavior,
        NestedScrollParticipant,
        SslDelegate,
        ColorAnimator,
        ColorConvert {

    /**
     * Read only by the switch statements below: 22, 23 and 24 pick specific arrangements, 3 and 25
     * only change toString, and 10 makes transcode a pass-through.
     */
    public final byte kind;

    /**
     * Shared instances built once with fixed kinds; none of the shown switches test these values
     * except 3 in toString and 10 in transcode, so the rest take the default branches.
     */
    public static final FitUtils KIND_0 = new FitUtils((byte) 0);
    public static final FitUtils KIND_3 = new FitUtils((byte) 3);
    public static final FitUtils KIND_4 = new FitUtils((byte) 4);
    public static final FitUtils KIND_5 = new FitUtils((byte) 5);
    public static final FitUtils KIND_6 = new FitUtils((byte) 6);
    public static final KindedValue CG_KIND_0 = new KindedValue((byte) 0);
    public static final KindedValue CG_KIND_1 = new KindedValue((byte) 1);
    public static final FitUtils KIND_9 = new FitUtils((byte) 9);
    public static final FitUtils KIND_10 = new FitUtils((byte) 10);
    public static final FitUtils KIND_11 = new FitUtils((byte) 11);
    public static final KindedValue CG_KIND_12 = new KindedValue((byte) 12);
    public static final FitUtils KIND_13 = new FitUtils((byte) 13);
    public static final FitUtils KIND_14 = new FitUtils((byte) 14);
    public static final HolderHelper HELPER = new HolderHelper();

    public FitUtils(byte kind) {
        this.kind = kind;
    }

    /**
     * No pooling is done: every request creates a new bitmap of the given width, height and
     * config.
     */
    @Override
    public Bitmap allocateBitmap(int i, int i2, Bitmap.Config config) {
        return Bitmap.createBitmap(i, i2, config);
    }

    /**
     * Behaves exactly like allocateBitmap; the new bitmap is never reused from earlier
     * allocations.
     */
    @Override
    public Bitmap allocateDirtyBitmap(int i, int i2, Bitmap.Config config) {
        return Bitmap.createBitmap(i, i2, config);
    }

    /**
     * Recycles at once, so the caller must not touch the bitmap after handing it in.
     */
    @Override
    public void release(Bitmap bitmap) {
        bitmap.recycle();
    }

    /**
     * Kinds 22, 23 and 24 map to center, space-around and space-between, and every other kind
     * falls back to space-evenly. The last argument to each place call is true only for
     * right-to-left layouts, which mirrors the placement.
     */
    @Override
    public void arrange(Density layoutContext, int i, int[] iArr, LayoutDirection layoutDirection, int[] iArr2) {
        switch (kind) {
            case 22:
                if (layoutDirection == LayoutDirection.Ltr) {
                    Arrangement.INSTANCE.placeCenter$foundation_layout(i, iArr, iArr2, false);
                } else {
                    Arrangement.INSTANCE.placeCenter$foundation_layout(i, iArr, iArr2, true);
                }
                return;

            case 23:
                if (layoutDirection == LayoutDirection.Ltr) {
                    Arrangement.INSTANCE.placeSpaceAround$foundation_layout(i, iArr, iArr2, false);
                } else {
                    Arrangement.INSTANCE.placeSpaceAround$foundation_layout(i, iArr, iArr2, true);
                }
                return;

            case 24:
                if (layoutDirection == LayoutDirection.Ltr) {
                    Arrangement.INSTANCE.placeSpaceBetween$foundation_layout(i, iArr, iArr2, false);
                } else {
                    Arrangement.INSTANCE.placeSpaceBetween$foundation_layout(i, iArr, iArr2, true);
                }
                return;

            // This branch also covers kinds other than 25, so kind 25 and any unknown kind arrange
            // the same way.
            default:
                if (layoutDirection == LayoutDirection.Ltr) {
                    Arrangement.INSTANCE.placeSpaceEvenly$foundation_layout(i, iArr, iArr2, false);
                } else {
                    Arrangement.INSTANCE.placeSpaceEvenly$foundation_layout(i, iArr, iArr2, true);
                }
                return;
        }
    }

    /**
     * Same kind mapping as the direction-aware overload, but always placed as left-to-right
     * (reverse flag false).
     */
    @Override
    public void arrange(Density layoutContext, int i, int[] iArr, int[] iArr2) {
        switch (kind) {
            case 22:
                Arrangement.INSTANCE.placeCenter$foundation_layout(i, iArr, iArr2, false);
                return;

            case 23:
                Arrangement.INSTANCE.placeSpaceAround$foundation_layout(i, iArr, iArr2, false);
                return;

            case 24:
                Arrangement.INSTANCE.placeSpaceBetween$foundation_layout(i, iArr, iArr2, false);
                return;

            default:
                Arrangement.INSTANCE.placeSpaceEvenly$foundation_layout(i, iArr, iArr2, false);
                return;
        }
    }

    /**
     * Only kinds 3 and 22 to 25 get a readable name; all others use Object.toString.
     */
    @Override
    public String toString() {
        switch (kind) {
            case 3:
                return "StructuralEqualityPolicy";

            case 22:
                return "Arrangement#Center";

            case 23:
                return "Arrangement#SpaceAround";

            case 24:
                return "Arrangement#SpaceBetween";

            case 25:
                return "Arrangement#SpaceEvenly";

            default:
                return super.toString();
        }
    }

    /**
     * Draws a clickable box for a toggle. Bit pairs 0x4/0x2, 0x20/0x10, 0x100/0x80, 0x4000/0x2000
     * and 0x20000/0x10000 record changed or unchanged for each slot. Bit 0 is the force flag that
     * the restart lambda sets.
     */
    public void ToggleSwitch(boolean value, StateSource checked, FieldColors colors, ProgressState changed, Composer composer, int $changed) {
        Composer restartable = (Composer) composer;
        restartable.startRestartGroup(-818661242);

        int $dirty = (restartable.changed(value) ? 0x0004 : 0x0002) | $changed;

        // This slot compares the constant false, so it always gets the same changed answer and
        // never depends on a caller value.
        $dirty |= restartable.changed(false) ? 0x0020 : 0x0010;
        $dirty |= restartable.changed(checked) ? 0x0100 : 0x0080;

        $dirty |= restartable.changed(colors) ? 0x4000 : 0x2000;
        $dirty |= restartable.changed(changed) ? 0x20000 : 0x10000;

        // The masked result equals 38347922 only when every checked slot holds its unchanged bit
        // and bit 0 is clear; in that case the body is skipped and the previous output is reused.
        if (restartable.shouldExecute((0x2492493 & $dirty) != 38347922, $dirty & 1)) {
            restartable.startDefaults();
            if (($changed & 1) != 0 && !restartable.getSkipping()) {
                restartable.skipToGroupEnd();
            }

            restartable.endDefaults();

            // The slot of checked sits at bits 6 to 8 of $dirty, so shifting by 6 and masking 0xe
            // passes its change bits on to collectAsState.
            boolean isChecked = (Boolean) SizeFactory.collectAsState(checked, restartable, ($dirty >> 6) & 0x000e).getValue();

            // A false value selects disabledColor whatever isChecked is; otherwise isChecked picks
            // activeColor over inactiveColor. For example, value true with checked false gives
            // inactiveColor.
            AnimatedValue trackColor = ColorAnimations.rememberState(
                    !value ? colors.disabledColor : isChecked ? colors.activeColor : colors.inactiveColor,
                    RememberKeys.animationSpec(restartable, 4), null, restartable, 0, 12);

            // The remembered color state is wrapped twice and handed with changed to
            // ActionDispatcher3, which the clickable modifier receives as its action.
            StateBox stateBox = new StateBox(trackColor);
            StateReader thumbX = new StateReader(stateBox);
            ActionDispatcher3 actionDispatcher3 = new ActionDispatcher3(changed, thumbX, (byte) 10);

            // The click handler gets the same four inputs, so any change to them must be passed
            // here as well as into the dispatcher.
            RowLayout.Box(ModifierEffects.clickable(Dimens.DEFAULT, actionDispatcher3)
                    .onClick(new ClickHandler(value, checked, colors, changed)), restartable, 0);

        } else {
            restartable.skipToGroupEnd();
        }
        // endRestartGroup returns null when no recomposition scope was created, and then no
        // restart lambda is registered.
        ScopeUpdateScope endRestartGroup = restartable.endRestartGroup();

        if (endRestartGroup != null) {
            // The lambda replays the original arguments with bit 0 set in $changed, forcing the
            // body to run on the next recomposition.
            endRestartGroup.updateScope((c, ignored) -> {
                ToggleSwitch(value, checked, colors, changed, c, RecomposeScopeImplKt.updateChangedFlags($changed | 1));
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * Draws a box with a fill modifier, a height and a colored background. Bit 2 of $default means
     * the caller left j unset, so a theme color is resolved instead.
     */
    public void ContentBox(Modifier modifier, float i, long j, Composer composer, int $changed, int $default) {
        Composer core = (Composer) composer;
        core.startRestartGroup(-1498258020);
        int $dirty2 = $changed;
        $dirty2 |= core.changed(modifier) ? 0x0004 : 0x0002;
        // The height slot is always marked unchanged, so a new i alone never triggers the body.
        $dirty2 |= 0x0010;
        $dirty2 |= (($default & 4) == 0 && core.changed(j)) ? 0x0100 : 0x0080;
        // 0x93 covers the unchanged bits of the three slots plus bit 0; an exact match with 146
        // means skip.
        if (core.shouldExecute(($dirty2 & 0x0093) != 146, $dirty2 & 1)) {
            core.startDefaults();
            if (($changed & 1) != 0 && !core.getSkipping()) {
                core.skipToGroupEnd();
            } else {
                int dir = Defaults.NONE;
                // The passed height is replaced by 3 on this path, so callers cannot change it
                // unless the defaults block is skipped.
                i = 3.0F;
                if (($default & 4) != 0) {
                    j = ColorResolver.resolveDefault(core, 25);
                }
            }
            core.endDefaults();
            // The modifiers are applied in order: fill, then height i, then background j with the
            // shared default shape.
            RowLayout.Box(ComposeJava.background(ComposeJava.height(SizeModifiers.fill(modifier, 1.0f), i), j, FloatUtils.DEFAULT_SHAPE), core, 0);

        } else {
            core.skipToGroupEnd();
        }

        ScopeUpdateScope dirty3 = core.endRestartGroup();
        if (dirty3 != null) {
            // The resolved height and color are captured, so a restart reuses them rather than the
            // raw arguments.
            final float height = i;
            final long color = j;
            dirty3.updateScope((c, ignored) -> {
                ContentBox(modifier, height, color, c, RecomposeScopeImplKt.updateChangedFlags($changed | 1), $default);
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * Wraps Metrics.Text for a search field. Change bits are computed only for slots that the
     * caller left at zero in cursorBrush; when the caller already knows a slot's state, that state
     * is kept. Several slots compare constants (false or null) and therefore never depend on
     * caller input.
     */
    public void SearchField(String displayText, ComposableSlot onValueChange, boolean onQueryChange, boolean keyboardOptions, TextTransformer keyboardActions, StateSource singleLine, ComposableSlot maxLines, ComposableSlot enabled, ProgressState readOnly, FieldColors visualTransformation, ShapeSpec onTextLayout, ComposableSlot interactionSource, Composer composer, int cursorBrush) {

        Composer restartable = (Composer) composer;
        restartable.startRestartGroup(1806980801);

        int $dirty2;
        if ((cursorBrush & 6) == 0) {
            $dirty2 = (restartable.changed(displayText) ? 0x0004 : 0x0002) | cursorBrush;
        } else {
            $dirty2 = cursorBrush;
        }
        if ((cursorBrush & 0x30) == 0) {
            $dirty2 |= restartable.changedInstance(onValueChange) ? 0x0020 : 0x0010;
        }
        if ((cursorBrush & 0x180) == 0) {
            $dirty2 |= restartable.changed(onQueryChange) ? 0x0100 : 0x0080;
        }
        if ((cursorBrush & 0xc00) == 0) {
            $dirty2 |= restartable.changed(keyboardOptions) ? 0x0800 : 0x0400;
        }
        if ((cursorBrush & 0x6000) == 0) {
            $dirty2 |= restartable.changed(keyboardActions) ? 0x4000 : 0x2000;
        }
        if ((cursorBrush & 0x30000) == 0) {
            $dirty2 |= restartable.changed(singleLine) ? 0x20000 : 0x10000;
        }
        if ((cursorBrush & 0x180000) == 0) {
            $dirty2 |= restartable.changed(false) ? 0x100000 : 0x080000;
        }
        if ((cursorBrush & 0xc00000) == 0) {
            $dirty2 |= restartable.changedInstance(null) ? 0x800000 : 0x400000;
        }
        if ((cursorBrush & 0x6000000) == 0) {
            $dirty2 |= restartable.changedInstance(maxLines) ? 0x4000000 : 0x2000000;
        }
        if ((cursorBrush & 0x30000000) == 0) {
            $dirty2 |= restartable.changedInstance(null) ? 0x20000000 : 0x10000000;
        }

        // A second flag word for the later parameters. Some of its bits are fixed (0x6000000 and
        // 0xc80000), and visualTransformation uses the reverse test, which sets 0x10000 when it is
        // unchanged.
        int $dirty1 = 0x6000000
                | (restartable.changedInstance(enabled) ? 0x0004 : 0x0002)
                | (restartable.changedInstance(null) ? 0x0020 : 0x0010)
                | (restartable.changedInstance(null) ? 0x0100 : 0x0080)
                | (restartable.changedInstance(null) ? 0x0800 : 0x0400)
                | (restartable.changed(readOnly) ? 0x4000 : 0x2000)
                | (!restartable.changed(visualTransformation) ? 0x10000 : 0x20000)
                | 0xc80000;

        ShapeSpec contentPadding;
        ComposableSlot content;
        // The body runs if any slot in either flag word differs from its unchanged pattern or the
        // force bit is set.
        if (restartable.shouldExecute(($dirty2 & 0x12492493) != 306783378 || ($dirty1 & 0x2492493) != 38347922, $dirty2 & 1)) {
            restartable.startDefaults();
            int $dirty;
            // On this path the caller-supplied padding and content are kept; otherwise the
            // defaults below are built.
            if ((cursorBrush & 1) != 0 && !restartable.getSkipping()) {
                restartable.skipToGroupEnd();
                $dirty = $dirty1 & ~0x380000;
                contentPadding = onTextLayout;
                content = interactionSource;
            } else {
                // The default padding is 16 on all four sides. The default content lambda is built
                // from singleLine, visualTransformation, readOnly and onQueryChange.
                EdgeInsets default1 = new EdgeInsets(16.0F, 16.0F, 16.0F, 16.0F);
                content = Constants.composableLambda(417908150, new ContentBody((byte) 9, singleLine, visualTransformation, readOnly, onQueryChange), restartable);

                contentPadding = default1;
                $dirty = $dirty1 & ~0x380000;
            }
            restartable.endDefaults();
            // Slot values 4 and 16384 mean displayText and keyboardActions changed; either one
            // forces the remembered transformation to be recomputed.
            boolean recompose = ($dirty2 & 0xe) == 4 | ($dirty2 & 0xe000) == 16384;

            Object valueForModifier = restartable.rememberedValue();
            // The transformation also runs on first composition, when nothing has been remembered
            // yet (the Empty sentinel).
            if (recompose || valueForModifier == Composer.Companion.getEmpty()) {
                valueForModifier = keyboardActions.transform(new AnnotatedStringParser(displayText));
                restartable.updateRememberedValue(valueForModifier);
            }

            AnnotatedResult toModifyCurrent = (AnnotatedResult) valueForModifier;
            // Only the plain text of the transformed result reaches Metrics.Text; any annotations
            // on it are dropped here.
            String flatString = toModifyCurrent.value.text;
            FieldOptions options = new FieldOptions();
            // An empty modification group is opened and closed straight away, so the group
            // structure stays the same on every pass.
            restartable.startModification(-1353189719);
            restartable.endModification(false);

            // The two flag words are shifted and masked so that each slot lines up with the
            // position of the matching parameter in Metrics.Text.
            int $dirty3 = $dirty2 >> 12;
            int shifted = $dirty << 18;
            Metrics.Text(flatString, onValueChange, options, null,
                    maxLines, null,
                    enabled, keyboardOptions, onQueryChange, false, singleLine, contentPadding, visualTransformation, content, restartable,
                    $dirty2 & 0x70 | 0xe000 & $dirty3 | $dirty3 & 0x70000 | 0x380000 & shifted | 0x1c00000 & shifted
                            | 0xe000000 & shifted | shifted & 0x70000000,
                    $dirty2 >> 6 & 0x1c00 | ($dirty2 >> 9 & 0xe | $dirty2 >> 3 & 0x70 | $dirty3 & 0x380) | $dirty & 0x70000
                            | 0x180000);
        } else {
            restartable.skipToGroupEnd();
            contentPadding = onTextLayout;
            content = interactionSource;
        }

        ScopeUpdateScope endRestartGroup = restartable.endRestartGroup();

        if (endRestartGroup != null) {
            // Padding and content are captured after the defaults are resolved, so a restart
            // passes the chosen values back in.
            final ShapeSpec padding = contentPadding;
            final ComposableSlot slot = content;
            endRestartGroup.updateScope((c, ignored) -> {
                SearchField(displayText, onValueChange, onQueryChange, keyboardOptions, keyboardActions, singleLine, maxLines, enabled, readOnly, visualTransformation, padding, slot, c, RecomposeScopeImplKt.updateChangedFlags(cursorBrush | 1));
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * Draws a drawable inside a box with a sized modifier; bit pair 0x4/0x2 tracks whether the
     * drawable instance changed.
     */
    public void Icon(Drawable d, Composer composer, int $changed) {
        Composer icon = (Composer) composer;
        icon.startRestartGroup(257732500);
        int $dirty = $changed;
        $dirty |= icon.changedInstance(d) ? 0x0004 : 0x0002;
        if (icon.shouldExecute((3 & $dirty) != 2, $dirty & 1)) {

            Modifier focusable = SizeModifiers.sized(Dimens.DEFAULT, ThemePalette.surface);
            // Uses instance identity, so a different Drawable object with the same image still
            // rebuilds the source.
            boolean recompose = icon.changedInstance(d);
            Object o = icon.rememberedValue();

            if (recompose || o == Composer.Companion.getEmpty()) {
                o = new DrawableSource(d, (byte) 9);
                icon.updateRememberedValue(o);
            }
            // The remembered DrawableSource is passed as the draw function for the image modifier.
            Modifier imePadding = ModifierEffects.Image(focusable, (Function1) o);
            RowLayout.Box(imePadding, icon, 0);
        } else {
            icon.skipToGroupEnd();
        }

        ScopeUpdateScope dirty3 = icon.endRestartGroup();
        if (dirty3 != null) {
            dirty3.updateScope((c, ignored) -> {
                Icon(d, c, RecomposeScopeImplKt.updateChangedFlags($changed | 1));
                return Unit.INSTANCE;
            });
        }

    }

    /**
     * This and the following timing and value methods all return zero (convert returns its input),
     * whatever arguments they get.
     */
    @Override
    public float scaleAt(float f, float f2) {
        return 0.0f;
    }

    @Override
    public long convert(long r) {
        return r;
    }

    @Override
    public float timeAt(float f, float f2, long j) {
        return 0.0f;
    }

    @Override
    public float getMin() {
        return 0.0f;
    }

    /**
     * Each branch returns 0, so kind has no effect on the result here.
     */
    @Override
    public float getScale() {
        switch (kind) {
            case 22:
                return 0.0f;
            case 23:
                return 0.0f;
            case 24:
                return 0.0f;
            default:
                return 0.0f;
        }
    }

    @Override
    public long frameAt(float r) {
        return 0;
    }

    @Override
    public float valueAt(float f, long j) {
        return 0.0f;
    }

    /**
     * Calls onStart right away instead of storing the listener; removeListener does nothing, so no
     * listener is ever held.
     */
    @Override
    public void addListener(LifecycleListener item) {
        item.onStart();
    }

    @Override
    public void reset() {
    }

    @Override
    public boolean accepts(Entry entry) {
        return false;
    }

    @Override
    public void setDepth(int i) {
    }

    @Override
    public void removeListener(LifecycleListener item) {
    }

    /**
     * Kotlin's areEqual is null-safe equals: two nulls are equivalent, and null never matches a
     * non-null value. This matches the StructuralEqualityPolicy name that kind 3 reports.
     */
    @Override
    public boolean equivalent(Object a, Object b) {
        return Intrinsics.areEqual(a, b);
    }

    /**
     * Kind 10 returns the resource unchanged; every other kind expects a Bitmap resource and
     * converts it to JPEG bytes.
     */
    @Override
    public Resource transcode(Resource resource, Options options) {
        switch (kind) {
            case 10:
                break;
            default: {
                // Quality 100 is the highest JPEG setting, but the output is still lossy.
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                ((Bitmap) resource.get()).compress(Bitmap.CompressFormat.JPEG, 100, stream);
                // Recycling comes after compress, because the bitmap must still be valid while it
                // is being encoded.
                resource.recycle();
                resource = new BytesResource(stream.toByteArray());
                break;
            }
        }
        return resource;
    }

    /**
     * Returns window bounds together with the density factor that density reports for the same
     * context.
     */
    @Override
    public UiBounds getUiBounds(Context context, DensityProvider density) {
        // Unwrap to the nearest Activity or InputMethodService, falling back to the given context
        Context baseContext = context;
        while (true) {
            // If the chain ends at a context that is not a wrapper, the original context is
            // restored. For an Application this gives back the Application, which the check below
            // accepts.
            if (!(baseContext instanceof ContextWrapper)) {
                baseContext = context;
                break;
            }
            if (baseContext instanceof Activity || baseContext instanceof InputMethodService) {
                break;
            }
            ContextWrapper wrapper = (ContextWrapper) baseContext;
            // A wrapper with a null base stops the walk and keeps that wrapper as the result.
            if (wrapper.getBaseContext() == null) {
                break;
            }
            baseContext = wrapper.getBaseContext();
        }

        if (baseContext instanceof Activity) {
            Activity activity = (Activity) baseContext;
            // On API 30 and above the modern bounds helper is used; older versions use the legacy
            // one.
            Rect rect = (Build.VERSION.SDK_INT >= 30 ? ModernBounds.INSTANCE : LegacyBounds.INSTANCE).computeBounds(activity);
            Bounds bounds = new Bounds(rect);
            float scale = density.density(activity);
            return new UiBounds(bounds, scale);
        }
        // Any other context type is rejected; null is returned after Failures.error is called.
        if (!(baseContext instanceof InputMethodService) && !(baseContext instanceof Application)) {
            Failures.error("Must provide a UiContext or Application Context");
            return null;
        }
        // Uses the original context, not the unwrapped one, to get the WindowManager.
        Object systemService = context.getSystemService(Context.WINDOW_SERVICE);

        WindowManager i = (WindowManager) systemService;
        Display display = i.getDefaultDisplay();
        Point point = new Point();
        // getRealSize measures the whole display, including system decoration areas, so the
        // rectangle starts at the origin.
        display.getRealSize(point);
        Rect rect = new Rect(0, 0, point.x, point.y);
        return new UiBounds(rect, density.density(context));
    }

    /**
     * Matches only sockets whose runtime class lives in the conscrypt package shipped with Google
     * Play services; the prefix check is case-sensitive.
     */
    @Override
    public boolean matchesSocket(SSLSocket socket) {
        String name = socket.getClass().getName();
        return StringsKt.startsWith(name, "com.google.android.gms.org.conscrypt.", false);
    }

    /**
     * Walks up the class hierarchy from the socket's own class to the first class whose simple
     * name is OpenSSLSocketImpl, and builds the adapter on that class.
     */
    @Override
    public SocketAdapter create(SSLSocket socket) {
        Class<?> oapsClass = socket.getClass();
        while (!oapsClass.getSimpleName().equals("OpenSSLSocketImpl")) {
            oapsClass = oapsClass.getSuperclass();

            // Reaching the top of the hierarchy without a match throws AssertionError rather than
            // returning null.
            if (oapsClass == null) {
                throw new AssertionError("No OpenSSLSocketImpl superclass of socket of type " + socket.getClass());
            }
        }
        return new AndroidSocketAdapter((Class) oapsClass);
    }

    @Override
    public void onEntryChanged(Entry entry, boolean z) {
    }

    /**
     * Pauses playback, then refreshes the now-playing display with the player's playing flag, or
     * false if there is no player.
     */
    public void startMediaSession() {
        PlaybackController.pausePlayback("media session");
        PlayerHandle player = PlaybackController.player;
        PlaybackController.refreshNowPlaying(null, player != null ? ((Boolean) player.playing.getValue()).booleanValue() : false);
    }

    /**
     * Starts playback, then refreshes now-playing the same way as startMediaSession.
     */
    public void stopMediaSession() {
        PlaybackController.INSTANCE.play("media session");
        PlayerHandle player = PlaybackController.player;
        PlaybackController.refreshNowPlaying(null, player != null ? ((Boolean) player.playing.getValue()).booleanValue() : false);
    }


    /**
     * Queues a track either next or at the end. Empty ids are ignored, yet the toast is still
     * shown.
     */
    public static void addTrackToQueue(Context context, String trackId, boolean playNext) {
        PlaybackController playbackController = PlaybackController.INSTANCE;
        if (playNext) {
            if (!StringHelpers.isEmpty(trackId)) {
                QueueGuard.ensureReady();
                if ((Boolean) LocalPlayback.state.getValue()) {
                    // When the LocalPlayback state is true, a coroutine is launched in the app
                    // scope to add the track; otherwise refreshQueue receives a coroutine of the
                    // matching kind.
                    CoroutineLauncher.launch(AppServices.appScope, null, null, new LocalTrackCoroutine(trackId, true, null), 3);
                } else {
                    PlaybackController.refreshQueue(playbackController, new PlayNextCoroutine(trackId, null));
                }
            }
        } else {
            if (!StringHelpers.isEmpty(trackId)) {
                QueueGuard.ensureReady();
                if ((Boolean) LocalPlayback.state.getValue()) {
                    CoroutineLauncher.launch(AppServices.appScope, null, null, new LocalTrackCoroutine(trackId, false, null), 3);
                } else {
                    PlaybackController.refreshQueue(playbackController, new AddTrackCoroutine(trackId, null));
                }
            }
        }
        // The message depends only on playNext, not on whether anything was queued.
        Toast.makeText(context, playNext ? R.string.context_menu_play_next : R.string.snackbar_added_to_queue, Toast.LENGTH_SHORT).show();
    }

    /**
     * Resolves a song to a track id. The Spotify id is used first; after that comes a catalog: URL
     * whose id is looked up asynchronously. A song with neither is ignored.
     */
    public static void addSong(Context context, SongsModel listItem, boolean playNext) {
        Context appContext = context.getApplicationContext();
        String spotifyTrackId = listItem.getSpotifyTrackId();

        // The application context is passed on, so later work does not hold on to the caller's
        // context.
        if (!StringHelpers.isEmpty(spotifyTrackId)) {
            appContext.getClass();
            addTrackToQueue(appContext, spotifyTrackId, playNext);
        } else if (StringsKt.startsWith(listItem.getUrl(), "catalog:", false)) {
            String trackId = StringsKt.removePrefix(listItem.getUrl(), "catalog:");
            CoroutineLauncher.launch(AppServices.appScope, null, null, new CatalogLookupCoroutine(trackId, appContext, playNext, null), 3);
        }
    }

    /**
     * The automixer is on only for AUTOMIX, and LocalPlayback is set to the same flag. Both are
     * written only when the flag actually changes.
     */
    public static void applyMixMode(Context context, MixMode mode) {
        boolean useAi = mode == MixMode.AUTOMIX;
        if (useAi != Automixer.isEnabled()) {
            Automixer.setEnabled(useAi);
            LocalPlayback.setValue(useAi);
        }
        switch (mode) {
            case OFF:
                CrossfadeSettings.setCrossfadeSeconds(context, 0);
                break;
            case CROSSFADE:
                // A crossfade length already set is kept; only a zero length is raised to 6.
                if (CrossfadeSettings.getCrossfadeSeconds() == 0) {
                    CrossfadeSettings.setCrossfadeSeconds(context, 6);
                }
                break;
            case AUTOMIX:
                break;
            // Reached only for a mode value not listed above.
            default:
                Failures.noBranchMatched();
                return;
        }
    }

    /**
     * Builds text-field colors from the current theme and selection colors, replacing only the
     * given color roles. Bits 0x40 and 0x2000 of $default turn secondary and surface into the
     * unspecified color, and every other role not passed in stays unspecified.
     */
    public static FieldColors buildStyle(long primary, long onPrimary, long primaryContainer, long onPrimaryContainer,
                                         long secondary, long onSecondary, long secondaryContainer, long onSecondaryContainer,
                                         long surface, Composer composer, int $default) {
        long unspecified = Color2.NONE;
        long secondaryColor = ($default & 0x40) != 0 ? unspecified : secondary;
        long surfaceColor = ($default & 0x2000) != 0 ? unspecified : surface;
        Composer core = (Composer) composer;
        // The theme and selection colors come from composition locals, so this must be called
        // during composition.
        return getOrCreateStyle(((ColorsHolder) core.consume(ColorsLocal.KEY)).colors,
                (SelectionColors) core.consume(SelectionColorsLocal.KEY))
                .copy(primary, onPrimary, unspecified, unspecified, primaryContainer, onPrimaryContainer, secondaryColor,
                        unspecified, onSecondary, unspecified, null, secondaryContainer, onSecondaryContainer, surfaceColor,
                        unspecified, unspecified, unspecified, unspecified, unspecified, unspecified, unspecified,
                        unspecified, unspecified, unspecified, unspecified, unspecified, unspecified, unspecified,
                        unspecified, unspecified, unspecified, unspecified, unspecified, unspecified, unspecified,
                        unspecified, unspecified, unspecified, unspecified, unspecified, unspecified, unspecified,
                        unspecified);
    }

    /**
     * Caches one FieldColors per ThemeColors. A cached value with matching selection colors is
     * reused; a different selection rebuilds from the cached value and replaces it.
     */
    public static FieldColors getOrCreateStyle(ThemeColors colors, SelectionColors selectionColors) {
        FieldColors cached = colors.cachedFieldColors;
        if (cached != null) {
            if (Intrinsics.areEqual(cached.selectionColors, selectionColors)) {
                return cached;
            }
            return colors.cachedFieldColors = FieldColors.withSelectionColors(cached, selectionColors);
        }
        // A fresh set is built from resolved theme color roles, with some entries at 38 percent
        // alpha, and is stored before it is returned.
        FieldColors created = new FieldColors(ColorResolver.resolve(colors, 17), ColorResolver.resolve(colors, 17),
                Color2.withAlpha(0.38F, ColorResolver.resolve(colors, 17)), ColorResolver.resolve(colors, 17),
                ColorResolver.resolve(colors, 38), ColorResolver.resolve(colors, 38), ColorResolver.resolve(colors, 38),
                ColorResolver.resolve(colors, 38), ColorResolver.resolve(colors, 25), ColorResolver.resolve(colors, 1),
                selectionColors, ColorResolver.resolve(colors, 25), ColorResolver.resolve(colors, 18),
                Color2.withAlpha(0.38F, ColorResolver.resolve(colors, 17)), ColorResolver.resolve(colors, 1),
                ColorResolver.resolve(colors, 18), ColorResolver.resolve(colors, 18),
                Color2.withAlpha(0.38F, ColorResolver.resolve(colors, 17)), ColorResolver.resolve(colors, 18),
                ColorResolver.resolve(colors, 18), ColorResolver.resolve(colors, 18),
                Color2.withAlpha(0.38F, ColorResolver.resolve(colors, 17)), ColorResolver.resolve(colors, 1),
                ColorResolver.resolve(colors, 25), ColorResolver.resolve(colors, 18),
                Color2.withAlpha(0.38F, ColorResolver.resolve(colors, 17)), ColorResolver.resolve(colors, 1),
                ColorResolver.resolve(colors, 18), ColorResolver.resolve(colors, 18),
                Color2.withAlpha(0.38F, ColorResolver.resolve(colors, 17)), ColorResolver.resolve(colors, 18),
                ColorResolver.resolve(colors, 18), ColorResolver.resolve(colors, 18),
                Color2.withAlpha(0.38F, ColorResolver.resolve(colors, 17)), ColorResolver.resolve(colors, 1),
                ColorResolver.resolve(colors, 18), ColorResolver.resolve(colors, 18),
                Color2.withAlpha(0.38F, ColorResolver.resolve(colors, 18)), ColorResolver.resolve(colors, 18),
                ColorResolver.resolve(colors, 18), ColorResolver.resolve(colors, 18),
                Color2.withAlpha(0.38F, ColorResolver.resolve(colors, 18)), ColorResolver.resolve(colors, 18));
        colors.cachedFieldColors = created;
        return created;
    }

    // Index of the first element that is not less than value (arr must be sorted)
    public static int lowerBoundIndex(double value, double[] arr) {
        // Binary search over a half-open range. For [1, 2, 2, 5] and value 2: mid 2 gives hi 2,
        // mid 1 gives hi 1, mid 0 gives lo 1, so the result is 1. A value above every element
        // returns arr.length, and an empty array returns 0.
        int lo = 0;
        int hi = arr.length;
        while (lo < hi) {
            // The unsigned shift keeps the midpoint correct even if lo plus hi overflows int.
            int mid = (lo + hi) >>> 1;
            if (arr[mid] < value) lo = mid + 1;
            else hi = mid;
        }
        return lo;
    }

    // Fits a straight beat line through the onsets of the given bars by least squares
    public static FitResult fitBeatGrid(Spectrum f, int bar, int barLength, double rms, SegueTuning tuning, double[] onsets) {
        // Returns null whenever any check fails; a FitResult is built only when every check
        // passes.
        float[] energies = f.barEnergies;
        if (bar >= 0) {
            int barEnd = bar + barLength;
            double[] downbeats = f.downbeats;
            if (barEnd < downbeats.length) {
                double barStart = downbeats[bar];
                double barEndTime = downbeats[barEnd];
                // Each bar is split into four slots, and barDuration is the length of one slot.
                // For bars at 10.0 s and 18.0 s with barLength 4 there are 16 slots of 0.5 s,
                // which is 120 bpm.
                int slots = barLength * 4;
                double slotCount = slots;
                double barDuration = (barEndTime - barStart) / slotCount;
                double sum2 = 0.0;
                if (!(barDuration <= 0.0)) {
                    double bpm = 60.0 / barDuration;
                    if (55.0 <= bpm && bpm <= 210.0) {
                        double[] refined;
                        // Explicit onsets come first, then the refined onsets, and the raw onsets
                        // only if the refined array is empty.
                        if (onsets == null) {
                            refined = f.refinedOnsets;
                            if (refined.length == 0) {
                                refined = f.onsets;
                            }
                        } else {
                            refined = onsets;
                        }
                        // The window is shifted back by a quarter slot, so an onset slightly early
                        // for the first beat is kept. In the example the window is [9.875,
                        // 17.875).
                        double tolM = barDuration / 4.0;

                        int idx1 = lowerBoundIndex(barStart - tolM, refined);
                        int idx2 = lowerBoundIndex(barEndTime - tolM, refined);
                        int count = idx2 - idx1;
                        double countD = count;

                        // The onset count must reach minOnsetRatio times the slot count, may
                        // exceed the slot count by at most one, and must be at least two.
                        if (!(countD < tuning.minOnsetRatio * slotCount) && count <= slots + 1 && count >= 2) {
                            ArraysKt.copyOfRangeToIndexCheck(idx2, refined.length);
                            double[] onsetSubset = Arrays.copyOfRange(refined, idx1, idx2);
                            int[] k = new int[count];
                            for (int i = 0; i < count; i++) {
                                // Each onset is labeled with its nearest slot index, for example
                                // an onset at 11.02 s gives round(2.04), which is 2.
                                k[i] = MathKt.roundToInt((onsetSubset[i] - barStart) / barDuration);
                            }
                            double skk = 0.0;
                            double sk = 0.0;
                            double so = 0.0;
                            double sko = 0.0;
                            for (int i = 0; i < count; i++) {
                                double ki = k[i];
                                sk += ki;
                                double oi = onsetSubset[i];
                                so += oi;
                                skk = ki * ki + skk;
                                sko = ki * oi + sko;
                            }

                            // denom is n·Σk² − (Σk)², which is zero when every onset gets the same
                            // slot, so the fit is rejected in that case.
                            double denom = countD * skk - sk * sk;
                            if (!(denom <= 0.0)) {
                                double beat = (countD * sko - sk * so) / denom;
                                double bar1 = (so - sk * beat) / countD;
                                // beat is the least-squares slope and bar1 the intercept of onset
                                // ≈ k·beat + bar1. The slope must stay within 5 percent of the
                                // slot length, which is 0.475 to 0.525 s in the example.
                                if (!(beat <= 0.0) && !(Math.abs(beat / barDuration - 1.0) > 0.05)) {
                                    double[] residuals = new double[count];
                                    for (int i = 0; i < count; i++) {
                                        residuals[i] = Math.abs(onsetSubset[i] - (k[i] * beat + bar1));
                                    }
                                    if (count > 1) {
                                        Arrays.sort(residuals);
                                    }
                                    // The 95th-percentile residual, at index floor((count − 1) ×
                                    // 0.95), for example 14 when count is 16, is converted to
                                    // microseconds and compared with the limit.
                                    if (!(residuals[(int) ((count - 1) * 0.95)] * 1E06 > (long) tuning.maxResidualMicros)) {
                                        double maxGroupDrift = 0.0;
                                        int j;
                                        // Signed residuals are averaged over runs of four
                                        // consecutive onsets; the last run may be shorter, so 10
                                        // onsets give runs of 4, 4 and 2.
                                        for (int i = 0; i < count; i = j) {
                                            j = Math.min(count, i + 4);
                                            double sum = 0.0;
                                            for (int m = i; m < j; m++) {
                                                sum = onsetSubset[m] - (k[m] * beat + bar1) + sum;
                                            }
                                            maxGroupDrift = Math.max(maxGroupDrift, Math.abs(sum / (j - i)));
                                        }

                                        double maxMs = maxGroupDrift * 1000.0;
                                        if (!(maxMs > tuning.maxDriftMs)) {
                                            // When bar energies exist, rms is replaced by their
                                            // mean over the fitted bars, with indexes outside the
                                            // array counting as zero. Note that this loop advances
                                            // the bar parameter itself.
                                            if (energies.length != 0) {
                                                for (; bar < barEnd; bar++) {
                                                    sum2 += (double) (bar >= 0 && bar < energies.length ? energies[bar] : 0.0F);
                                                }
                                                rms = sum2 / barLength;
                                            }
                                            if (!(rms < tuning.minEnergy)) {
                                                // Coverage is capped at 1 because up to slots plus
                                                // one onsets are accepted; the result's confidence
                                                // is the smaller of coverage and energy.
                                                double rho = Math.min(1.0, countD / slotCount);
                                                TrackFit type = new TrackFit(bar1, beat, slots, rho, maxMs, 1.0);
                                                return new FitResult(barLength, type, onsetSubset, Math.min(rho, rms), false);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return null;
    }
}
