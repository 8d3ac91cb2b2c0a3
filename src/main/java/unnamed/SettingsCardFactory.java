/*
 * Composes one settings row per instance, where the byte `kind` fixed at construction picks the
 * branch that `invoke` runs. Kinds 0 to 28 have their own branches, and every other byte value,
 * negative ones included, falls to the default row. Each branch follows the same order. It first
 * checks the changed flags to decide between composing and skipping to the group end. It then
 * reads its title and the current setting value. Next it remembers an action object keyed on
 * `context`, and finally it passes title, value, action and detail text to a row composable. The
 * `changed` and `rememberedValue` calls read composer slots in sequence, so each branch must make
 * them in the same order on every composition.
 */
package unnamed;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.text.TextStyle;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import android.content.Context;
import android.os.Build;
import android.os.Environment;

import app.revera.R;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;

// Composable content of the settings rows; `kind` picks which row is composed.
public final class SettingsCardFactory implements v13 {
    /**
     * Shared by every branch in two roles: it is the key checked with `impl.changed(context)`, and
     * it is handed to each action object built there. A different Context therefore makes every
     * branch build its action again on the next composition.
     */
    public final Context context;
    /**
     * Read only by `invoke` to choose a row. It is a byte, so values outside 0 to 28 (for example
     * -1 or 29) reach the default branch, which composes the background-playback row.
     */
    public final byte kind;

    /**
     * Stores the row kind and the context. Whatever the kind, the body below runs the same path
     * before storing the context.
     */
    public SettingsCardFactory(Context context, byte kind) {
        this.kind = kind;
        // The switch has only a default label, so every kind reads `AudioEffects.INSTANCE` and
        // then assigns `context`. Reading that static field makes the JVM initialize
        // `AudioEffects` if that has not yet happened.
        switch (kind) {
            default:
                AudioEffects effects = AudioEffects.INSTANCE;
                this.context = context;
        }
    }

    /**
     * Assigns both fields directly without touching `AudioEffects`. The `marker` argument plays no
     * part in the object's state and only gives this constructor a distinct signature.
     */
    public SettingsCardFactory(byte kind, Context context, boolean marker) {
        this.kind = kind;
        this.context = context;
    }

    /**
     * This is the same skip-or-compose pattern as the inline cases. Every private card method
     * returns Unit.INSTANCE on both paths, as invoke does.
     */
    private final Object hideDjCard(Object composerParam, Object changedParam) {
        UiComposer composer = (UiComposer) composerParam;
        int changedFlags = (Integer) changedParam;
        // `needsRun` is false only when the low two bits equal 2. For example, flags 6 (binary
        // 110) give 2, so the row may be skipped, while flags 7 give 3 and flags 0 give 0, which
        // both force a run.
        boolean needsRun = (changedFlags & 3) != 2;
        // The lowest bit is passed separately, and `shouldExecute` weighs it together with
        // `needsRun` to choose between composing and skipping.
        int skipBit = changedFlags & 1;
        UiComposerImpl impl = (UiComposerImpl) composer;
        if (impl.shouldExecute(skipBit, needsRun)) {
            String title = RangeUtils.getString(impl, R.string.settings_hide_dj_title);
            // The DJ preference is read at each composition, so the switch shows the state current
            // at that moment. The stored value is cast and unboxed to a primitive boolean.
            boolean enabled = (Boolean) DjSettings.state.getValue();
            Context context = this.context;
            // `changed` must come before `rememberedValue` because both consume composer slots in
            // order. Swapping them would compare the context against the remembered action
            // instead.
            boolean contextChanged = impl.changed(context);
            Object action = impl.rememberedValue();
            // On first composition the slot holds `ComposerEmptyKey.EMPTY`, so a handler is always
            // created. Later it is replaced only when the context differs from the one stored.
            if (contextChanged || action == ComposerEmptyKey.EMPTY) {
                // Handler code 3 is what separates the DJ toggle's behaviour from the other
                // `SettingsActionHandler` rows.
                action = new SettingsActionHandler(context, (byte) 3);
                impl.updateValue(action);
            }
            ep0.j(title, enabled, (ValueAction) action, RangeUtils.getString(impl, R.string.settings_hide_dj_detail), false, 0L, impl, 0, 48);
        } else {
            // Skipping jumps over the group's slots without reading them, so the remembered action
            // from the last run is kept unchanged.
            impl.skipToGroupEnd();
        }
        return cu9.a;
    }

    /**
     * The podcast toggle reads PodcastSettings.isPodcastHidden at every composition. The action
     * is rebuilt only when the context changes.
     */
    private final Object hidePodcastsCard(Object composerParam, Object changedParam) {
        UiComposer composer = (UiComposer) composerParam;
        int changedFlags = (Integer) changedParam;
        boolean needsRun = (changedFlags & 3) != 2;
        int skipBit = changedFlags & 1;
        UiComposerImpl impl = (UiComposerImpl) composer;
        if (impl.shouldExecute(skipBit, needsRun)) {
            String title = RangeUtils.getString(impl, R.string.settings_hide_podcasts_title);
            // Unlike the DJ row, the value comes from an accessor call instead of a state holder's
            // `getValue`.
            boolean hidden = PodcastSettings.isPodcastHidden();
            Context context = this.context;
            boolean contextChanged = impl.changed(context);
            Object action = impl.rememberedValue();
            if (contextChanged || action == ComposerEmptyKey.EMPTY) {
                // The podcast row uses handler code 15. Together with the context, this code is
                // all that distinguishes its action.
                action = new SettingsActionHandler(context, (byte) 15);
                impl.updateValue(action);
            }
            ep0.j(title, hidden, (ValueAction) action, RangeUtils.getString(impl, R.string.settings_hide_podcasts_detail), false, 0L, impl, 0, 48);
        } else {
            impl.skipToGroupEnd();
        }
        return cu9.a;
    }

    /**
     * Composes the lyrics-card switch on the player. Its value is read from
     * `LyricsCardSettings.lyricsCardPref`, and a `SettingsActionHandler` with code 22 handles it,
     * remembered against the context.
     */
    private final Object lyricsCard(Object composerParam, Object changedParam) {
        UiComposer composer = (UiComposer) composerParam;
        int changedFlags = (Integer) changedParam;
        boolean needsRun = (changedFlags & 3) != 2;
        int skipBit = changedFlags & 1;
        UiComposerImpl impl = (UiComposerImpl) composer;
        if (impl.shouldExecute(skipBit, needsRun)) {
            String title = RangeUtils.getString(impl, R.string.settings_player_lyrics_card_title);
            // The preference holder is read on each run and cast to Boolean, so the switch
            // reflects the stored preference at composition time.
            boolean enabled = (Boolean) LyricsCardSettings.lyricsCardPref.getValue();
            Context context = this.context;
            boolean contextChanged = impl.changed(context);
            Object action = impl.rememberedValue();
            if (contextChanged || action == ComposerEmptyKey.EMPTY) {
                action = new SettingsActionHandler(context, (byte) 22);
                impl.updateValue(action);
            }
            ep0.j(title, enabled, (ValueAction) action, RangeUtils.getString(impl, R.string.settings_player_lyrics_card_detail), false, 0L, impl, 0, 48);
        } else {
            impl.skipToGroupEnd();
        }
        return cu9.a;
    }

    /**
     * Composes the player-source switch. Its value comes from `PlayerSourceSettings.state`, and a
     * handler with code 6 is rebuilt only when the context changes.
     */
    private final Object playerSourceCard(Object composerParam, Object changedParam) {
        UiComposer composer = (UiComposer) composerParam;
        int changedFlags = (Integer) changedParam;
        boolean needsRun = (changedFlags & 3) != 2;
        int skipBit = changedFlags & 1;
        UiComposerImpl impl = (UiComposerImpl) composer;
        if (impl.shouldExecute(skipBit, needsRun)) {
            String title = RangeUtils.getString(impl, R.string.settings_player_source_title);
            boolean enabled = (Boolean) PlayerSourceSettings.state.getValue();
            Context context = this.context;
            boolean contextChanged = impl.changed(context);
            Object action = impl.rememberedValue();
            if (contextChanged || action == ComposerEmptyKey.EMPTY) {
                action = new SettingsActionHandler(context, (byte) 6);
                impl.updateValue(action);
            }
            ep0.j(title, enabled, (ValueAction) action, RangeUtils.getString(impl, R.string.settings_player_source_detail), false, 0L, impl, 0, 48);
        } else {
            impl.skipToGroupEnd();
        }
        return cu9.a;
    }

    /**
     * Entry point called with the composer and the changed flags, both passed as Object. Each
     * branch casts them to `UiComposer`/`UiComposerImpl` and Integer, and any other argument types
     * fail with ClassCastException.
     */
    @Override
    public final Object invoke(Object composerParam, Object changedParam) {
        // The kind is copied once. `hasAccess` is only lowered in branch 17, and `falseValue`
        // stands in for the literal false in the ternaries below, which behave exactly like the
        // plain comparison.
        byte kind = this.kind;
        boolean hasAccess = true;
        boolean falseValue = false;
        // Each kind composes one row; the low bits of the changed flags decide whether it may be skipped.
        switch (kind) {
            case 0: {
                AudioEffects effects = AudioEffects.INSTANCE;
                Context context = this.context;
                UiComposer composer = (UiComposer) composerParam;
                int changedFlags = (Integer) changedParam;
                boolean needsRun = (changedFlags & 3) != 2;
                int skipBit = changedFlags & 1;
                UiComposerImpl impl = (UiComposerImpl) composer;
                if (impl.shouldExecute(skipBit, needsRun)) {
                    // Builds one label per playback speed. `DecimalFormat("0.##")` drops trailing
                    // zeros, so 0.5 becomes "0.5×", 1.0 becomes "1×" and 1.25 becomes "1.25×".
                    Iterable speeds = AudioEffects.speeds;
                    // The list is presized from the speed collection's size, with 10 passed as the
                    // fallback capacity.
                    ArrayList list = new ArrayList<>(CollectionUtils.sizeOrDefault(speeds, 10));
                    Iterator iterator = speeds.iterator();
                    while (iterator.hasNext()) {
                        list.add(new DecimalFormat("0.##").format(((Number) iterator.next()).floatValue()) + "×");
                    }
                    // `indexOf` matches by equality, so a current speed that is not exactly one of
                    // the listed values gives -1. The next line then selects the first entry
                    // instead of passing a negative index.
                    int indexOf = AudioEffects.speeds.indexOf(AudioEffects.getSpeed());
                    int selectedIndex = indexOf < 0 ? 0 : indexOf;
                    boolean contextChanged = impl.changed(context);
                    Object action = impl.rememberedValue();
                    if (contextChanged || action == ComposerEmptyKey.EMPTY) {
                        // The speed selector's action is a `SettingsToggleAction` with code 20, a
                        // different class from the `SettingsActionHandler` used by the later
                        // toggle rows.
                        action = new SettingsToggleAction(context, (byte) 20);
                        impl.updateValue(action);
                    }
                    // The selector gets the labels, the chosen index, the action and a 12-unit
                    // padding modifier. Each branch computes its labels again on every run it is
                    // not skipped.
                    PaddingModifiers.OptionSelector(list, selectedIndex, (ValueAction) action, PaddingModifiers.padding(ModifierDefaults.INSTANCE, 12.0f), impl, 3072);
                } else {
                    impl.skipToGroupEnd();
                }
                return cu9.a;
            }
            case 1: {
                AudioEffects effects = AudioEffects.INSTANCE;
                Context context = this.context;
                UiComposer composer = (UiComposer) composerParam;
                int changedFlags = (Integer) changedParam;
                boolean needsRun = (changedFlags & 3) != 2 ? true : falseValue;
                int skipBit = changedFlags & 1;
                UiComposerImpl impl = (UiComposerImpl) composer;
                if (impl.shouldExecute(skipBit, needsRun)) {
                    String title = RangeUtils.getString(impl, R.string.equalizer_enable);
                    // The equalizer master switch shows `AudioEffects.isEnabled()`. That same flag
                    // is passed to the preamp and reset rows in branches 2 and 3.
                    boolean enabled = AudioEffects.isEnabled();
                    boolean contextChanged = impl.changed(context);
                    Object action = impl.rememberedValue();
                    if (contextChanged || action == ComposerEmptyKey.EMPTY) {
                        action = new SettingsToggleAction(context, (byte) 23);
                        impl.updateValue(action);
                    }
                    // Unlike most toggles, no detail string is passed here (null), and the last
                    // argument is 56 rather than 48.
                    ep0.j(title, enabled, (ValueAction) action, null, false, 0L, impl, 0, 56);
                } else {
                    impl.skipToGroupEnd();
                }
                return cu9.a;
            }
            case 2: {
                AudioEffects effects = AudioEffects.INSTANCE;
                Context context = this.context;
                UiComposer composer = (UiComposer) composerParam;
                int changedFlags = (Integer) changedParam;
                // The empty-slot marker is read into a local once because two remembered values
                // below compare against it.
                EmptyComposerKey emptyKey = ComposerEmptyKey.EMPTY;
                boolean needsRun = (changedFlags & 3) != 2 ? true : falseValue;
                int skipBit = changedFlags & 1;
                UiComposerImpl impl = (UiComposerImpl) composer;
                if (impl.shouldExecute(skipBit, needsRun)) {
                    String title = RangeUtils.getString(impl, R.string.equalizer_preamp);
                    // Preamp level and enabled flag are read together so the slider shows both the
                    // value and whether the equalizer is on.
                    float preamp = AudioEffects.getPreamp();
                    boolean enabled = AudioEffects.isEnabled();
                    boolean contextChanged = impl.changed(context);
                    Object action = impl.rememberedValue();
                    if (contextChanged || action == emptyKey) {
                        // The first remembered object, code 22, is the slider's value action.
                        action = new SettingsToggleAction(context, (byte) 22);
                        impl.updateValue(action);
                    }
                    ValueAction valueAction = (ValueAction) action;
                    // The second `changed(context)` call is not redundant: it consumes its own
                    // slot, keying the second remembered object. Both pairs must stay in this
                    // order, or each would read the other's slot.
                    boolean stateChanged = impl.changed(context);
                    Object onChange = impl.rememberedValue();
                    if (stateChanged || onChange == emptyKey) {
                        // `ActionTask2` with code 9 is remembered as the slider's second callback
                        // and passed as the `r13` argument.
                        onChange = new ActionTask2(context, (byte) 9);
                        impl.updateValue(onChange);
                    }
                    // Title, preamp, enabled flag and both callbacks go to the slider item
                    // together.
                    SettingsSliders.SliderItem(title, preamp, enabled, valueAction, (r13) onChange, impl, 3456);
                } else {
                    impl.skipToGroupEnd();
                }
                return cu9.a;
            }
            case 3: {
                AudioEffects effects = AudioEffects.INSTANCE;
                Context context = this.context;
                UiComposer composer = (UiComposer) composerParam;
                int changedFlags = (Integer) changedParam;
                boolean needsRun = (changedFlags & 3) != 2 ? true : falseValue;
                int skipBit = changedFlags & 1;
                UiComposerImpl impl = (UiComposerImpl) composer;
                if (impl.shouldExecute(skipBit, needsRun)) {
                    String title = RangeUtils.getString(impl, R.string.equalizer_reset);
                    boolean enabled = AudioEffects.isEnabled();
                    boolean contextChanged = impl.changed(context);
                    Object action = impl.rememberedValue();
                    if (contextChanged || action == ComposerEmptyKey.EMPTY) {
                        // The reset row's only action is an `ActionTask2` with code 12, rebuilt
                        // when the context changes.
                        action = new ActionTask2(context, (byte) 12);
                        impl.updateValue(action);
                    }
                    // The equalizer's enabled flag is passed as the eighth argument, so this row
                    // receives the same on/off state as branches 1 and 2.
                    ep0.h(title, null, null, null, null, false, false, enabled, 0L, (r13) action, null, impl, 0, 0, 1406);
                } else {
                    impl.skipToGroupEnd();
                }
                return cu9.a;
            }
            case 4: {
                AudioEffects effects = AudioEffects.INSTANCE;
                Context context = this.context;
                UiComposer composer = (UiComposer) composerParam;
                int changedFlags = (Integer) changedParam;
                boolean needsRun = (changedFlags & 3) != 2 ? true : falseValue;
                int skipBit = changedFlags & 1;
                UiComposerImpl impl = (UiComposerImpl) composer;
                if (impl.shouldExecute(skipBit, needsRun)) {
                    String title = RangeUtils.getString(impl, R.string.spatial_enable);
                    // Spatial audio has its own flag, separate from the equalizer's. Branch 5
                    // reads it again to colour its widgets.
                    boolean spatial = AudioEffects.isSpatialEnabled();
                    boolean contextChanged = impl.changed(context);
                    Object action = impl.rememberedValue();
                    if (contextChanged || action == ComposerEmptyKey.EMPTY) {
                        // The spatial toggle uses code 25 of `SettingsToggleAction`.
                        action = new SettingsToggleAction(context, (byte) 25);
                        impl.updateValue(action);
                    }
                    ep0.j(title, spatial, (ValueAction) action, null, false, 0L, impl, 0, 56);
                } else {
                    impl.skipToGroupEnd();
                }
                return cu9.a;
            }
            case 5: {
                AudioEffects effects = AudioEffects.INSTANCE;
                Context context = this.context;
                UiComposer composer = (UiComposer) composerParam;
                int changedFlags = (Integer) changedParam;
                EmptyComposerKey emptyKey = ComposerEmptyKey.EMPTY;
                boolean needsRun = (changedFlags & 3) != 2 ? true : falseValue;
                int skipBit = changedFlags & 1;
                UiComposerImpl impl = (UiComposerImpl) composer;
                if (impl.shouldExecute(skipBit, needsRun)) {
                    // Row with the width label, the slider and the percentage value.
                    Alignment.Vertical measurePolicy = Alignment.Companion.getCenterVertically();
                    ModifierDefaults defaults = ModifierDefaults.INSTANCE;
                    // The row modifier fills the width, has a minimum height of 48 and padding of
                    // 16 on the horizontal axis with 0 vertical. Inner calls run first, so
                    // fill-width is applied before min-height and padding wrap it.
                    kq5 paddingModifier = PaddingModifiers.symmetricPadding(16.0f, 0.0f, 2, SizeModifiers.minHeight(48.0f, 0.0f, 2, SizeModifiers.fillWidth(defaults, 1.0f)));
                    // The measure policy lays the children out from the start edge and centres
                    // them vertically.
                    MeasurePolicy measureResult = RememberedValueFactory.rememberValue(Arrangement.INSTANCE.getStart(), measurePolicy, impl, 48);
                    int hashCode = Long.hashCode(impl.compoundKeyHash);
                    ComposeLocals locals = impl.currentLocals();
                    kq5 measuredModifier = ComposeMeasure.materialize(impl, paddingModifier);
                    ComposeUiNode.Companion.getClass();
                    Function0 emptyLambda = ComposeUiNode.Companion.getConstructor();
                    // Opens a layout node by hand. While inserting it creates the node with the
                    // UI-node constructor, and otherwise it reuses the existing one. Every call up
                    // to `endNode` belongs to this node, so the two calls must stay paired.
                    impl.startReusableNode();
                    if (impl.inserting) {
                        impl.createNode(emptyLambda);
                    } else {
                        impl.useNode();
                    }
                    // Measure policy, locals, composite key hash, semantics keys and the modifier
                    // are written into the node in this order each time the branch runs.
                    AppHelpers2.updateRememberedValue(impl, DeviceRef.setMeasurePolicy, measureResult);
                    AppHelpers2.updateRememberedValue(impl, DeviceRef.setLocalMap, locals);
                    Integer integer = hashCode;
                    AppHelpers2.updateRememberedValue(impl, DeviceRef.setCompositeKeyHash, integer);
                    AppHelpers2.updateSemanticsKeys(impl);
                    AppHelpers2.updateRememberedValue(impl, DeviceRef.setModifier, measuredModifier);
                    String title = RangeUtils.getString(impl, R.string.spatial_width);
                    Object pageState = AppTheme.INSTANCE;
                    // The label is accent-coloured while spatial audio is on and
                    // secondary-coloured otherwise. The same check repeats for the slider colour
                    // below.
                    TextStyle textStyle = UiJava.copyStyle(AppTheme.typography().body, AudioEffects.isSpatialEnabled() ? AppColors.accent() : AppColors.textSecondary, 0L, null, 0L, 16777214);
                    // The width label is fixed at 64 units wide, so the slider takes the space
                    // left after the label, the spacer and the value text.
                    TextComposable.Text(title, SizeModifiers.width(defaults, 64.0f), 0L, null, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, textStyle, impl, 48, 0, 131068);
                    // Maps the stored width to a slider fraction. A width of 1.1 gives 0, 1.8
                    // gives 0.5 and 2.5 gives 1.0. Widths outside 1.1 to 2.5 give a fraction below
                    // 0 or above 1.
                    float fraction = (AudioEffects.getSpatialWidth() - 1.1f) / 1.4f;
                    SliderSpec range = new SliderSpec(1.0f, true);
                    long activeColor = AudioEffects.isSpatialEnabled() ? AppColors.accent() : AppColors.textSecondary;
                    boolean contextChanged = impl.changed(context);
                    Object action = impl.rememberedValue();
                    if (contextChanged || action == emptyKey) {
                        // The slider's value action is `SettingsToggleAction` code 24. As in
                        // branch 2, a second remembered callback (`ActionTask2` code 10) follows
                        // in its own slot pair.
                        action = new SettingsToggleAction(context, (byte) 24);
                        impl.updateValue(action);
                    }
                    ValueAction valueAction = (ValueAction) action;
                    boolean stateChanged = impl.changed(context);
                    Object onChange = impl.rememberedValue();
                    if (stateChanged || onChange == emptyKey) {
                        onChange = new ActionTask2(context, (byte) 10);
                        impl.updateValue(onChange);
                    }
                    SliderComposables.Slider(fraction, valueAction, range, (r13) onChange, 0.0f, 0.0f, activeColor, 0L, impl, 0, 368);
                    // A 10-unit spacer separates the slider from the percentage text.
                    NowPlayingUtils.addSpacer(impl, SizeModifiers.width(defaults, 10.0f));
                    float spatialWidth = AudioEffects.getSpatialWidth();
                    // The width is rounded to the nearest 0.05 before formatting as a percentage.
                    // For example, 1.37 × 20 = 27.4 rounds to 27, and 27 / 20 = 1.35 shows as 135%
                    // in an English locale. The digits and sign follow `Locale.getDefault()`.
                    String formatted = NumberFormat.getPercentInstance(Locale.getDefault()).format(Math.round(spatialWidth * 20.0f) / 20.0f);
                    formatted.getClass();
                    TextStyle labelStyle = AppTheme.typography().label;
                    // The percentage text is fixed at 56 units wide with the label style, so the
                    // row does not shift as the digits change.
                    ComposeJava.text(formatted, ComposeJava.width(defaults, 56.0f), 0L, null, 0L, null, null, null, 0L, ComposeJava.textAlign(6), 0L, 0, false, 0, 0, null, labelStyle, 130044, impl, 0, 0);
                    // Closes the node opened by `startReusableNode`. Returning before this line
                    // would leave the layout group unbalanced.
                    impl.endNode();
                } else {
                    impl.skipToGroupEnd();
                }
                return cu9.a;
            }
            case 6: {
                AudioEffects effects = AudioEffects.INSTANCE;
                Context context = this.context;
                UiComposer composer = (UiComposer) composerParam;
                int changedFlags = (Integer) changedParam;
                boolean needsRun = (changedFlags & 3) != 2 ? true : falseValue;
                int skipBit = changedFlags & 1;
                UiComposerImpl impl = (UiComposerImpl) composer;
                if (impl.shouldExecute(skipBit, needsRun)) {
                    String title = RangeUtils.getString(impl, R.string.equalizer_skip_silence);
                    // Skip-silence reads its own flag from `AudioEffects` and, unlike the other
                    // effect toggles, also shows a detail string.
                    boolean skipSilence = AudioEffects.isSkipSilenceEnabled();
                    boolean contextChanged = impl.changed(context);
                    Object action = impl.rememberedValue();
                    if (contextChanged || action == ComposerEmptyKey.EMPTY) {
                        action = new SettingsToggleAction(context, (byte) 21);
                        impl.updateValue(action);
                    }
                    ep0.j(title, skipSilence, (ValueAction) action, RangeUtils.getString(impl, R.string.equalizer_skip_silence_detail), false, 0L, impl, 0, 48);
                } else {
                    impl.skipToGroupEnd();
                }
                return cu9.a;
            }
            case 7: {
                Context context = this.context;
                UiComposer composer = (UiComposer) composerParam;
                int changedFlags = (Integer) changedParam;
                boolean needsRun = (changedFlags & 3) != 2 ? true : falseValue;
                int skipBit = changedFlags & 1;
                UiComposerImpl impl = (UiComposerImpl) composer;
                if (impl.shouldExecute(skipBit, needsRun)) {
                    String title = RangeUtils.getString(impl, R.string.settings_genius_title);
                    // Branches 7 to 24 share one shape: read a setting, remember a
                    // `SettingsActionHandler` with a distinct code, and pass title, value, action
                    // and detail. Here the Genius flag uses code 13.
                    boolean enabled = GeniusSettings.isGeniusEnabled();
                    boolean contextChanged = impl.changed(context);
                    Object action = impl.rememberedValue();
                    if (contextChanged || action == ComposerEmptyKey.EMPTY) {
                        action = new SettingsActionHandler(context, (byte) 13);
                        impl.updateValue(action);
                    }
                    ep0.j(title, enabled, (ValueAction) action, RangeUtils.getString(impl, R.string.settings_genius_detail), false, 0L, impl, 0, 48);
                } else {
                    impl.skipToGroupEnd();
                }
                return cu9.a;
            }
            case 8: {
                Context context = this.context;
                UiComposer composer = (UiComposer) composerParam;
                int changedFlags = (Integer) changedParam;
                boolean needsRun = (changedFlags & 3) != 2 ? true : falseValue;
                int skipBit = changedFlags & 1;
                UiComposerImpl impl = (UiComposerImpl) composer;
                if (impl.shouldExecute(skipBit, needsRun)) {
                    String title = RangeUtils.getString(impl, R.string.settings_lyrics_keep_awake_title);
                    // Keep-awake for lyrics is read from its state holder and handled by code 18.
                    boolean enabled = (Boolean) LyricsKeepAwakeSettings.state.getValue();
                    boolean contextChanged = impl.changed(context);
                    Object action = impl.rememberedValue();
                    if (contextChanged || action == ComposerEmptyKey.EMPTY) {
                        action = new SettingsActionHandler(context, (byte) 18);
                        impl.updateValue(action);
                    }
                    ep0.j(title, enabled, (ValueAction) action, RangeUtils.getString(impl, R.string.settings_lyrics_keep_awake_detail), false, 0L, impl, 0, 48);
                } else {
                    impl.skipToGroupEnd();
                }
                return cu9.a;
            }
            case 9: {
                Context context = this.context;
                UiComposer composer = (UiComposer) composerParam;
                int changedFlags = (Integer) changedParam;
                boolean needsRun = (changedFlags & 3) != 2 ? true : falseValue;
                int skipBit = changedFlags & 1;
                UiComposerImpl impl = (UiComposerImpl) composer;
                if (impl.shouldExecute(skipBit, needsRun)) {
                    String title = RangeUtils.getString(impl, R.string.lyrics_romanization);
                    // Romanization is read through an accessor and uses handler code 7.
                    boolean enabled = RomanizationSettings.isRomanizationEnabled();
                    boolean contextChanged = impl.changed(context);
                    Object action = impl.rememberedValue();
                    if (contextChanged || action == ComposerEmptyKey.EMPTY) {
                        action = new SettingsActionHandler(context, (byte) 7);
                        impl.updateValue(action);
                    }
                    ep0.j(title, enabled, (ValueAction) action, RangeUtils.getString(impl, R.string.settings_lyrics_romanization_detail), false, 0L, impl, 0, 48);
                } else {
                    impl.skipToGroupEnd();
                }
                return cu9.a;
            }
            case 10: {
                Context context = this.context;
                UiComposer composer = (UiComposer) composerParam;
                int changedFlags = (Integer) changedParam;
                boolean needsRun = (changedFlags & 3) != 2 ? true : falseValue;
                int skipBit = changedFlags & 1;
                UiComposerImpl impl = (UiComposerImpl) composer;
                if (impl.shouldExecute(skipBit, needsRun)) {
                    String title = RangeUtils.getString(impl, R.string.lyrics_show_translate_button);
                    // The translate-button visibility preference uses handler code 23, the same
                    // number `SettingsToggleAction` uses for the equalizer switch, but in a
                    // different class.
                    boolean enabled = (Boolean) LyricsSettings.lyricsTranslateButtonVisible.getValue();
                    boolean contextChanged = impl.changed(context);
                    Object action = impl.rememberedValue();
                    if (contextChanged || action == ComposerEmptyKey.EMPTY) {
                        action = new SettingsActionHandler(context, (byte) 23);
                        impl.updateValue(action);
                    }
                    ep0.j(title, enabled, (ValueAction) action, RangeUtils.getString(impl, R.string.lyrics_button_detail), false, 0L, impl, 0, 48);
                } else {
                    impl.skipToGroupEnd();
                }
                return cu9.a;
            }
            case 11: {
                Context context = this.context;
                UiComposer composer = (UiComposer) composerParam;
                int changedFlags = (Integer) changedParam;
                boolean needsRun = (changedFlags & 3) != 2;
                int skipBit = changedFlags & 1;
                UiComposerImpl impl = (UiComposerImpl) composer;
                if (impl.shouldExecute(skipBit, needsRun)) {
                    // The restart row has a title and a subtitle but no switch value. Its action
                    // is built with the three-argument `ActionTask2` constructor and code 17.
                    String title = RangeUtils.getString(impl, R.string.restart_player_title);
                    String subtitle = RangeUtils.getString(impl, R.string.restart_player_detail);
                    boolean contextChanged = impl.changed(context);
                    Object action = impl.rememberedValue();
                    if (contextChanged || action == ComposerEmptyKey.EMPTY) {
                        action = new ActionTask2((byte) 17, context, false);
                        impl.updateValue(action);
                    }
                    ep0.h(title, null, subtitle, null, null, false, false, false, 0L, (r13) action, null, impl, 0, 0, 1530);
                } else {
                    impl.skipToGroupEnd();
                }
                return cu9.a;
            }
            case 12: {
                Context context = this.context;
                UiComposer composer = (UiComposer) composerParam;
                int changedFlags = (Integer) changedParam;
                boolean needsRun = (changedFlags & 3) != 2;
                int skipBit = changedFlags & 1;
                UiComposerImpl impl = (UiComposerImpl) composer;
                if (impl.shouldExecute(skipBit, needsRun)) {
                    // The first remembered slot here holds a snapshot state rather than an action.
                    // It is created once, with no key, from the native engine's enabled flag at
                    // first composition, and later runs read the same state object.
                    Object action = impl.rememberedValue();
                    EmptyComposerKey emptyKey = ComposerEmptyKey.EMPTY;
                    if (action == emptyKey) {
                        NativeAudioEngine engine = NativeAudioEngine.INSTANCE;
                        // Structural equality means writing an equal Boolean to this state does
                        // not trigger recomposition.
                        action = SnapshotStateKt.mutableStateOf(NativeAudioEngine.INSTANCE.getEnabled(), SnapshotStateKt.structuralEqualityPolicy());
                        impl.updateValue(action);
                    }
                    MutableState2 state = (MutableState2) action;
                    String title = RangeUtils.getString(impl, R.string.settings_native_audio_title);
                    // The switch shows the remembered state's value, not a fresh read from the
                    // engine.
                    boolean enabled = (Boolean) state.getValue();
                    boolean contextChanged = impl.changed(context);
                    Object onChange = impl.rememberedValue();
                    if (contextChanged || onChange == emptyKey) {
                        // The handler, code 14, receives the state itself together with the
                        // context, so it can update the value the switch displays. It is rebuilt
                        // when the context changes, but the state is kept.
                        onChange = new PreferenceActionHandler((byte) 14, state, context, false);
                        impl.updateValue(onChange);
                    }
                    ep0.j(title, enabled, (ValueAction) onChange, RangeUtils.getString(impl, R.string.settings_native_audio_detail), false, 0L, impl, 0, 48);
                } else {
                    impl.skipToGroupEnd();
                }
                return cu9.a;
            }
            case 13: {
                Context context = this.context;
                UiComposer composer = (UiComposer) composerParam;
                int changedFlags = (Integer) changedParam;
                boolean needsRun = (changedFlags & 3) != 2 ? true : falseValue;
                int skipBit = changedFlags & 1;
                UiComposerImpl impl = (UiComposerImpl) composer;
                if (impl.shouldExecute(skipBit, needsRun)) {
                    String title = RangeUtils.getString(impl, R.string.settings_auto_update_title);
                    // Auto-update reads its state holder and uses handler code 19.
                    boolean enabled = (Boolean) AutoUpdateSettings.state.getValue();
                    boolean contextChanged = impl.changed(context);
                    Object action = impl.rememberedValue();
                    if (contextChanged || action == ComposerEmptyKey.EMPTY) {
                        action = new SettingsActionHandler(context, (byte) 19);
                        impl.updateValue(action);
                    }
                    ep0.j(title, enabled, (ValueAction) action, RangeUtils.getString(impl, R.string.settings_auto_update_detail), false, 0L, impl, 0, 48);
                } else {
                    impl.skipToGroupEnd();
                }
                return cu9.a;
            }
            case 14: {
                Context context = this.context;
                UiComposer composer = (UiComposer) composerParam;
                int changedFlags = (Integer) changedParam;
                boolean needsRun = (changedFlags & 3) != 2 ? true : falseValue;
                int skipBit = changedFlags & 1;
                UiComposerImpl impl = (UiComposerImpl) composer;
                if (impl.shouldExecute(skipBit, needsRun)) {
                    String title = RangeUtils.getString(impl, R.string.settings_autoplay_title);
                    // Autoplay reads through an accessor and uses handler code 5.
                    boolean enabled = AutoplaySettings.isAutoplayEnabled();
                    boolean contextChanged = impl.changed(context);
                    Object action = impl.rememberedValue();
                    if (contextChanged || action == ComposerEmptyKey.EMPTY) {
                        action = new SettingsActionHandler(context, (byte) 5);
                        impl.updateValue(action);
                    }
                    ep0.j(title, enabled, (ValueAction) action, RangeUtils.getString(impl, R.string.settings_autoplay_detail), false, 0L, impl, 0, 48);
                } else {
                    impl.skipToGroupEnd();
                }
                return cu9.a;
            }
            case 15: {
                Context context = this.context;
                UiComposer composer = (UiComposer) composerParam;
                int changedFlags = (Integer) changedParam;
                boolean needsRun = (changedFlags & 3) != 2 ? true : falseValue;
                int skipBit = changedFlags & 1;
                UiComposerImpl impl = (UiComposerImpl) composer;
                if (impl.shouldExecute(skipBit, needsRun)) {
                    String title = RangeUtils.getString(impl, R.string.music_during_calls_title);
                    // Music-during-calls reads `CallSettings.state` and uses handler code 8.
                    boolean enabled = (Boolean) CallSettings.state.getValue();
                    boolean contextChanged = impl.changed(context);
                    Object action = impl.rememberedValue();
                    if (contextChanged || action == ComposerEmptyKey.EMPTY) {
                        action = new SettingsActionHandler(context, (byte) 8);
                        impl.updateValue(action);
                    }
                    ep0.j(title, enabled, (ValueAction) action, RangeUtils.getString(impl, R.string.music_during_calls_detail), false, 0L, impl, 0, 48);
                } else {
                    impl.skipToGroupEnd();
                }
                return cu9.a;
            }
            case 16: {
                Context context = this.context;
                UiComposer composer = (UiComposer) composerParam;
                int changedFlags = (Integer) changedParam;
                boolean needsRun = (changedFlags & 3) != 2 ? true : falseValue;
                int skipBit = changedFlags & 1;
                UiComposerImpl impl = (UiComposerImpl) composer;
                if (impl.shouldExecute(skipBit, needsRun)) {
                    String title = RangeUtils.getString(impl, R.string.galnezo_shuffle_title);
                    // The shuffle setting reads through an accessor and uses handler code 2.
                    boolean enabled = ShuffleSettings.isShuffleEnabled();
                    boolean contextChanged = impl.changed(context);
                    Object action = impl.rememberedValue();
                    if (contextChanged || action == ComposerEmptyKey.EMPTY) {
                        action = new SettingsActionHandler(context, (byte) 2);
                        impl.updateValue(action);
                    }
                    ep0.j(title, enabled, (ValueAction) action, RangeUtils.getString(impl, R.string.galnezo_shuffle_detail), false, 0L, impl, 0, 48);
                } else {
                    impl.skipToGroupEnd();
                }
                return cu9.a;
            }
            case 17: {
                Context context = this.context;
                UiComposer composer = (UiComposer) composerParam;
                int changedFlags = (Integer) changedParam;
                boolean needsRun = (changedFlags & 3) != 2;
                int skipBit = changedFlags & 1;
                UiComposerImpl impl = (UiComposerImpl) composer;
                if (impl.shouldExecute(skipBit, needsRun)) {
                    // The switch value comes from `MusicUtils.isPublicMusicEnabled(context)`, read
                    // on each run rather than from a remembered state.
                    boolean publicMusicEnabled = MusicUtils.isPublicMusicEnabled(context);
                    // `hasAccess` stays true only on API 30 or later when the app is
                    // external-storage manager. The SDK check comes first so
                    // `isExternalStorageManager`, which exists from API 30, is never called on
                    // older versions.
                    if (Build.VERSION.SDK_INT < 30 || !Environment.isExternalStorageManager()) {
                        hasAccess = false;
                    }
                    String title = RangeUtils.getString(impl, R.string.settings_download_public_title);
                    // The non-short-circuit `|` makes sure both `changed` calls run and consume
                    // their slots each time. With `||`, a changed context would skip the second
                    // call and shift the slot order.
                    boolean changedAccess = impl.changed(context) | impl.changed(hasAccess);
                    Object action = impl.rememberedValue();
                    if (changedAccess || action == ComposerEmptyKey.EMPTY) {
                        // The action captures the context and the access flag, so it is rebuilt
                        // when either changes.
                        action = new PublicDownloadAction((byte) 0, context, hasAccess);
                        impl.updateValue(action);
                    }
                    // The detail string asks for access only when the setting is on without
                    // access. For example, enabled on API 29 gives hasAccess false and shows the
                    // needs-access text, while disabled always shows the normal detail.
                    ep0.j(title, publicMusicEnabled, (ValueAction) action, RangeUtils.getString(impl, publicMusicEnabled && !hasAccess ? R.string.settings_download_public_needs_access : R.string.settings_download_public_detail), false, 0L, impl, 0, 48);
                } else {
                    impl.skipToGroupEnd();
                }
                return cu9.a;
            }
            case 18: {
                Context context = this.context;
                UiComposer composer = (UiComposer) composerParam;
                int changedFlags = (Integer) changedParam;
                boolean needsRun = (changedFlags & 3) != 2 ? true : falseValue;
                int skipBit = changedFlags & 1;
                UiComposerImpl impl = (UiComposerImpl) composer;
                if (impl.shouldExecute(skipBit, needsRun)) {
                    String title = RangeUtils.getString(impl, R.string.settings_connect_mirror_title);
                    // Connect-mirror's displayed value comes from `isMirrorEnabled()`. The handler
                    // uses code 14.
                    PageStateHolder mirrorState = ConnectMirrorSettings.state;
                    boolean mirrorEnabled = ConnectMirrorSettings.isMirrorEnabled();
                    boolean contextChanged = impl.changed(context);
                    Object action = impl.rememberedValue();
                    if (contextChanged || action == ComposerEmptyKey.EMPTY) {
                        action = new SettingsActionHandler(context, (byte) 14);
                        impl.updateValue(action);
                    }
                    ep0.j(title, mirrorEnabled, (ValueAction) action, RangeUtils.getString(impl, R.string.settings_connect_mirror_detail), false, 0L, impl, 0, 48);
                } else {
                    impl.skipToGroupEnd();
                }
                return cu9.a;
            }
            case 19: {
                Context context = this.context;
                UiComposer composer = (UiComposer) composerParam;
                int changedFlags = (Integer) changedParam;
                boolean needsRun = (changedFlags & 3) != 2;
                int skipBit = changedFlags & 1;
                UiComposerImpl impl = (UiComposerImpl) composer;
                if (impl.shouldExecute(skipBit, needsRun)) {
                    // Blur availability is obtained through a remembered call on the composer and
                    // decides three things: whether the switch can be on, whether it is clickable,
                    // and which detail text is shown.
                    BlurAvailability level = BlurLocals.rememberAvailability(impl);
                    boolean unsupported;
                    if (level == BlurAvailability.UNSUPPORTED) {
                        unsupported = true;
                    } else {
                        unsupported = false;
                    }
                    String title = RangeUtils.getString(impl, R.string.settings_liquid_glass_title);
                    // When unsupported, the switch shows off even if the stored preference is
                    // true, and `clickable` is false. REDUCED and AVAILABLE both allow the stored
                    // value and clicks.
                    boolean enabled = (Boolean) BlurSettings.enabled.getValue() && !unsupported;
                    boolean clickable = !unsupported;
                    int detailRes;
                    // Each availability level maps to its own detail string. Any other value goes
                    // to `CoroutineErrors.unreachable()` and returns null instead of the usual
                    // result.
                    switch (level) {
                        case UNSUPPORTED: detailRes = R.string.settings_liquid_glass_unsupported; break;
                        case REDUCED: detailRes = R.string.settings_liquid_glass_reduced; break;
                        case AVAILABLE: detailRes = R.string.settings_liquid_glass_detail; break;
                        default: CoroutineErrors.unreachable(); return null;
                    }
                    String detail = RangeUtils.getString(impl, detailRes);
                    boolean stateChanged = impl.changed(context);
                    Object action = impl.rememberedValue();
                    if (stateChanged || action == ComposerEmptyKey.EMPTY) {
                        action = new SettingsActionHandler(context, (byte) 9);
                        impl.updateValue(action);
                    }
                    // This call passes the computed `clickable` flag and 32 as the last argument,
                    // where the other toggle rows pass false and 48.
                    ep0.j(title, enabled, (ValueAction) action, detail, clickable, 0L, impl, 0, 32);
                } else {
                    impl.skipToGroupEnd();
                }
                return cu9.a;
            }
            case 20: {
                Context context = this.context;
                UiComposer composer = (UiComposer) composerParam;
                int changedFlags = (Integer) changedParam;
                boolean needsRun = (changedFlags & 3) != 2 ? true : falseValue;
                int skipBit = changedFlags & 1;
                UiComposerImpl impl = (UiComposerImpl) composer;
                if (impl.shouldExecute(skipBit, needsRun)) {
                    String title = RangeUtils.getString(impl, R.string.settings_player_capsule_title);
                    // The capsule setting reads its state holder and uses handler code 4.
                    boolean enabled = (Boolean) CapsuleSettings.state.getValue();
                    boolean contextChanged = impl.changed(context);
                    Object action = impl.rememberedValue();
                    if (contextChanged || action == ComposerEmptyKey.EMPTY) {
                        action = new SettingsActionHandler(context, (byte) 4);
                        impl.updateValue(action);
                    }
                    ep0.j(title, enabled, (ValueAction) action, RangeUtils.getString(impl, R.string.settings_player_capsule_detail), false, 0L, impl, 0, 48);
                } else {
                    impl.skipToGroupEnd();
                }
                return cu9.a;
            }
            case 21: {
                Context context = this.context;
                UiComposer composer = (UiComposer) composerParam;
                int changedFlags = (Integer) changedParam;
                boolean needsRun = (changedFlags & 3) != 2 ? true : falseValue;
                int skipBit = changedFlags & 1;
                UiComposerImpl impl = (UiComposerImpl) composer;
                if (impl.shouldExecute(skipBit, needsRun)) {
                    String title = RangeUtils.getString(impl, R.string.settings_player_modes_title);
                    // Player modes reads its state holder and uses handler code 12.
                    boolean enabled = (Boolean) PlayerModesSettings.state.getValue();
                    boolean contextChanged = impl.changed(context);
                    Object action = impl.rememberedValue();
                    if (contextChanged || action == ComposerEmptyKey.EMPTY) {
                        action = new SettingsActionHandler(context, (byte) 12);
                        impl.updateValue(action);
                    }
                    ep0.j(title, enabled, (ValueAction) action, RangeUtils.getString(impl, R.string.settings_player_modes_detail), false, 0L, impl, 0, 48);
                } else {
                    impl.skipToGroupEnd();
                }
                return cu9.a;
            }
            case 22: {
                Context context = this.context;
                UiComposer composer = (UiComposer) composerParam;
                int changedFlags = (Integer) changedParam;
                boolean needsRun = (changedFlags & 3) != 2 ? true : falseValue;
                int skipBit = changedFlags & 1;
                UiComposerImpl impl = (UiComposerImpl) composer;
                if (impl.shouldExecute(skipBit, needsRun)) {
                    String title = RangeUtils.getString(impl, R.string.settings_player_volume_title);
                    // The volume setting reads its state holder and uses handler code 17.
                    boolean enabled = (Boolean) VolumeSettings.state.getValue();
                    boolean contextChanged = impl.changed(context);
                    Object action = impl.rememberedValue();
                    if (contextChanged || action == ComposerEmptyKey.EMPTY) {
                        action = new SettingsActionHandler(context, (byte) 17);
                        impl.updateValue(action);
                    }
                    ep0.j(title, enabled, (ValueAction) action, RangeUtils.getString(impl, R.string.settings_player_volume_detail), false, 0L, impl, 0, 48);
                } else {
                    impl.skipToGroupEnd();
                }
                return cu9.a;
            }
            case 23: {
                Context context = this.context;
                UiComposer composer = (UiComposer) composerParam;
                int changedFlags = (Integer) changedParam;
                boolean needsRun = (changedFlags & 3) != 2 ? true : falseValue;
                int skipBit = changedFlags & 1;
                UiComposerImpl impl = (UiComposerImpl) composer;
                if (impl.shouldExecute(skipBit, needsRun)) {
                    String title = RangeUtils.getString(impl, R.string.settings_music_video_title);
                    // Music-video reads through an accessor and uses handler code 10.
                    boolean enabled = MusicVideoSettings.isMusicVideoEnabled();
                    boolean contextChanged = impl.changed(context);
                    Object action = impl.rememberedValue();
                    if (contextChanged || action == ComposerEmptyKey.EMPTY) {
                        action = new SettingsActionHandler(context, (byte) 10);
                        impl.updateValue(action);
                    }
                    ep0.j(title, enabled, (ValueAction) action, RangeUtils.getString(impl, R.string.settings_music_video_detail), false, 0L, impl, 0, 48);
                } else {
                    impl.skipToGroupEnd();
                }
                return cu9.a;
            }
            case 24: {
                Context context = this.context;
                UiComposer composer = (UiComposer) composerParam;
                int changedFlags = (Integer) changedParam;
                boolean needsRun = (changedFlags & 3) != 2 ? true : falseValue;
                int skipBit = changedFlags & 1;
                UiComposerImpl impl = (UiComposerImpl) composer;
                if (impl.shouldExecute(skipBit, needsRun)) {
                    String title = RangeUtils.getString(impl, R.string.settings_song_pip_title);
                    // Song picture-in-picture reads its preference key and uses handler code 16.
                    boolean enabled = (Boolean) PipPreferences.songPipKey.getValue();
                    boolean contextChanged = impl.changed(context);
                    Object action = impl.rememberedValue();
                    if (contextChanged || action == ComposerEmptyKey.EMPTY) {
                        action = new SettingsActionHandler(context, (byte) 16);
                        impl.updateValue(action);
                    }
                    ep0.j(title, enabled, (ValueAction) action, RangeUtils.getString(impl, R.string.settings_song_pip_detail), false, 0L, impl, 0, 48);
                } else {
                    impl.skipToGroupEnd();
                }
                return cu9.a;
            }
            // Kinds 25 to 28 run the private card methods, which follow the same pattern and
            // return the same value as the inline branches.
            case 25:
                return hideDjCard(composerParam, changedParam);
            case 26:
                return hidePodcastsCard(composerParam, changedParam);
            case 27:
                return lyricsCard(composerParam, changedParam);
            case 28:
                return playerSourceCard(composerParam, changedParam);
            // Reached by every kind outside 0 to 28. It composes the background-playback row with
            // a title, a subtitle and an `ActionTask2` with code 15.
            default: {
                Context context = this.context;
                UiComposer composer = (UiComposer) composerParam;
                int changedFlags = (Integer) changedParam;
                boolean needsRun = (changedFlags & 3) != 2;
                int skipBit = changedFlags & 1;
                UiComposerImpl impl = (UiComposerImpl) composer;
                if (impl.shouldExecute(skipBit, needsRun)) {
                    String title = RangeUtils.getString(impl, R.string.background_playback_open);
                    String subtitle = RangeUtils.getString(impl, R.string.background_playback_samsung);
                    boolean contextChanged = impl.changed(context);
                    Object action = impl.rememberedValue();
                    if (contextChanged || action == ComposerEmptyKey.EMPTY) {
                        action = new ActionTask2((byte) 15, context, false);
                        impl.updateValue(action);
                    }
                    // Compared with the restart row, this call passes true as the sixth argument,
                    // along with a different flags value and last argument.
                    ep0.h(title, null, subtitle, null, null, true, false, false, 0L, (r13) action, null, impl, 196608, 0, 1498);
                } else {
                    impl.skipToGroupEnd();
                }
                return cu9.a;
            }
        }
    }
}
