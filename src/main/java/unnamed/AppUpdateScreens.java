/*
 * Builds the app's root composable. AppUpdateContent creates the navigation controller and
 * launches navigation and startup effects. It shows the update section, pending dialogs and the
 * share sheet, derives an accent color from the current artwork, picks a blur mode, and provides
 * theme, popup, blur and corner-radius locals to the root content. AppUpdateSection reads the
 * pending release held in accentState and maps AppUpdater's status to the text, progress and
 * button label that AppUpdateDialog shows. AppContentBox lays out a full-size box that hosts the
 * root host and the overlay layer. Remembered slots are read in call order, so adding, removing or
 * reordering rememberedValue calls shifts the slot that each later call reads.
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.window.AndroidDialog_androidKt;
import androidx.compose.ui.window.DialogProperties;
import androidx.navigation.NavHostController;
import androidx.navigation.Navigator;
import androidx.navigation.compose.NavHostControllerKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.ProvidedValue;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.unit.Density;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import app.galnezo.extensions.ProtectedSurface;
import app.revera.R;

import java.util.ArrayList;
import java.util.Iterator;

public abstract class AppUpdateScreens {
    /**
     * Holds the pending release that AppUpdateSection reads as ReleaseInfo, and no update dialog
     * is composed while it is null. With the structural equality policy, writing a value equal to
     * the current one does not count as a change.
     */
    public static final MutableState accentState = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());

    /**
     * Root composable. When shouldExecute refuses, it skips to the group end. On either path it
     * closes the restart group and registers a RecomposeLambda carrying the same changed flags, so
     * the function can be re-entered later.
     */
    public static final void AppUpdateContent(UiComposer composer, int changed) {
        UiComposerImpl q = (UiComposerImpl) composer;
        q.startRestartGroup(-1297826404);
        if (q.shouldExecute(changed & 1, changed != 0)) {
            // Each navigation effect below uses this instance as its key, so a new controller
            // rebuilds every navigation-bound block.
            NavHostController navController = NavHostControllerKt.rememberNavController(new Navigator[0], q, 0);
            boolean navChanged = q.changedInstance(navController);
            Object setupEffect = q.rememberedValue();
            EmptyMarker empty = ComposerEmptyKey.EMPTY;
            // Never assigned after this line. It is what RootHost.cornerRadius receives when
            // effects are disabled.
            CornerRadiusOverride noRadius = null;
            // Remember pattern used throughout: the stored object is rebuilt when a key changed or
            // the slot is still EMPTY on first composition, and is reused otherwise.
            if (navChanged || setupEffect == empty) {
                setupEffect = new NavSetupEffect(navController);
                q.updateRememberedValue(setupEffect);
            }
            SuspendBlock setupBlock = (SuspendBlock) setupEffect;
            UnitValue unit = UnitValue.INSTANCE;
            CoroutineUtils.launchedEffect(q, setupBlock, unit);
            boolean observerChanged = q.changedInstance(navController);
            Object observerEffect = q.rememberedValue();
            if (observerChanged || observerEffect == empty) {
                observerEffect = new NavObserverEffect(navController);
                q.updateRememberedValue(observerEffect);
            }
            CoroutineUtils.launchedEffect(q, (SuspendBlock) observerEffect, unit);
            boolean syncChanged = q.changedInstance(navController);
            Object syncEffect = q.rememberedValue();
            if (syncChanged || syncEffect == empty) {
                syncEffect = new NavSyncEffect(navController);
                q.updateRememberedValue(syncEffect);
            }
            CoroutineUtils.launchedEffect(q, (SuspendBlock) syncEffect, unit);
            AppUpdateSection(q, 0);
            AppOverlays.render(q, 0);
            // Has no key, so the startup block is created on first composition and reused on every
            // later pass.
            Object startupEffect = q.rememberedValue();
            if (startupEffect == empty) {
                startupEffect = new StartupEffect();
                q.updateRememberedValue(startupEffect);
            }
            CoroutineUtils.launchedEffect(q, (SuspendBlock) startupEffect, unit);
            ObservedState requestState = ComposeFunctions.collectAsState(AppEvents.pendingRequest, q);
            PendingRequest request = (PendingRequest) requestState.getValue();
            // Uses bitwise | rather than || so both change checks always run. Each check reads a
            // slot in call order, and short-circuiting one would misalign the slots read after it.
            boolean requestChanged = q.changed(requestState) | q.changedInstance(navController);
            Object requestEffect = q.rememberedValue();
            if (requestChanged || requestEffect == empty) {
                requestEffect = new PendingRequestEffect(navController, requestState);
                q.updateRememberedValue(requestEffect);
            }
            // The request value itself is the launch key, so a new pending request launches the
            // effect again.
            CoroutineUtils.launchedEffect(q, (SuspendBlock) requestEffect, request);
            PendingDialog dialog = (PendingDialog) ComposeFunctions.collectAsState(AppEvents.pendingDialog, q).getValue();
            // The two branches use distinct replace-group keys, so showing or dropping the dialog
            // swaps one whole group without disturbing the slots of what follows.
            if (dialog == null) {
                q.startReplaceGroup(-249113161);
                q.endGroup(false);
            } else {
                q.startReplaceGroup(-249113160);
                boolean dialogChanged = q.changedInstance(dialog);
                Object dismiss = q.rememberedValue();
                if (dialogChanged || dismiss == empty) {
                    dismiss = new DialogDismissCallback(dialog, (byte) 6);
                    q.updateRememberedValue(dismiss);
                }
                DialogHost.show(dialog, navController, (Function0) dismiss, q, 0);
                q.endGroup(false);
            }
            String language = LanguageState.current(q);
            String linkId = ((LinkState) LinkStore.state.getValue()).linkId;
            String artworkUrl = (String) ServiceLocator.c().artworkUrl.getValue();
            // A blank artwork URL is passed as null, so no palette is derived from an empty or
            // whitespace string.
            PageModel palette = PageModels.rememberPalette(!StringsKt.isBlank(artworkUrl) ? artworkUrl : null, q);
            // Recomputed when the palette or the URL changes. The result is null for blank artwork
            // or when no palette color passes the chroma filter.
            boolean paletteChanged = q.changed(palette) | q.changed(artworkUrl);
            Object accent = q.rememberedValue();
            if (paletteChanged || accent == empty) {
                if (StringUtils.isBlank(artworkUrl)) {
                    accent = null;
                } else {
                    Iterable colors = palette.colors;
                    // keep only colors whose chroma (max - min channel) is noticeable
                    ArrayList vivid = new ArrayList<>();
                    for (Object color : colors) {
                        long colorValue = ComposeJava.colorValue(color);
                        // Chroma is the spread between the largest and smallest channel. For
                        // example, (0.8, 0.5, 0.5) gives 0.3 and is kept, while a near-gray (0.50,
                        // 0.50, 0.52) gives 0.02 and is dropped.
                        if (Math.max(ColorAlpha.red(colorValue), Math.max(ColorAlpha.green(colorValue), ColorAlpha.blue(colorValue)))
                                - Math.min(ColorAlpha.red(colorValue), Math.min(ColorAlpha.green(colorValue), ColorAlpha.blue(colorValue))) >= 0.06F) {
                            vivid.add(color);
                        }
                    }
                    // pick the color with the highest chroma
                    Iterator iterator = vivid.iterator();
                    Object mostVivid;
                    if (!iterator.hasNext()) {
                        mostVivid = null;
                    } else {
                        mostVivid = iterator.next();
                        // A single vivid color is taken as it is. With more than one, the scan
                        // replaces the best only on a strictly larger chroma, so among equal
                        // values the earliest color wins.
                        if (iterator.hasNext()) {
                            long bestValue = ComposeJava.colorValue(mostVivid);
                            float bestChroma = Math.max(ColorAlpha.red(bestValue), Math.max(ColorAlpha.green(bestValue), ColorAlpha.blue(bestValue)))
                                    - Math.min(ColorAlpha.red(bestValue), Math.min(ColorAlpha.green(bestValue), ColorAlpha.blue(bestValue)));
                            do {
                                Object candidate = iterator.next();
                                long candidateValue = ComposeJava.colorValue(candidate);
                                float candidateChroma = Math.max(ColorAlpha.red(candidateValue), Math.max(ColorAlpha.green(candidateValue), ColorAlpha.blue(candidateValue)))
                                        - Math.min(ColorAlpha.red(candidateValue), Math.min(ColorAlpha.green(candidateValue), ColorAlpha.blue(candidateValue)));
                                if (Float.compare(bestChroma, candidateChroma) < 0) {
                                    mostVivid = candidate;
                                    bestChroma = candidateChroma;
                                }
                            } while (iterator.hasNext());
                        }
                    }
                    ColorAlpha mostVividColor = (ColorAlpha) mostVivid;
                    if (mostVividColor != null) {
                        long vividValue = ComposeJava.colorValue(mostVividColor);
                        // boost saturation and clamp lightness into a readable range
                        float[] hsl = new float[3];
                        ColorConversions.colorToHsl(ColorValues.toArgb(vividValue), hsl);
                        // Saturation is scaled by 1.4 and then clamped to 0.62..0.92. For example,
                        // 0.5 becomes 0.7, 0.2 becomes 0.28 and is raised to 0.62, and 0.8 becomes
                        // 1.12 and is capped at 0.92.
                        hsl[1] = RangeUtils.coerceIn(hsl[1] * 1.4F, 0.62F, 0.92F);
                        // Lightness is only clamped, to 0.58..0.7, and the hue is kept. A dark 0.3
                        // becomes 0.58 and a pale 0.9 becomes 0.7.
                        hsl[2] = RangeUtils.coerceIn(hsl[2], 0.58F, 0.7F);
                        long boosted = ColorValues.fromArgb(ColorConversions.hslToColor(hsl));
                        accent = new ColorAlpha(boosted);
                    } else {
                        accent = null;
                    }
                }
                q.updateRememberedValue(accent);
            }
            ColorAlpha accentColor = (ColorAlpha) accent;
            // The animation runs on every pass and targets a fixed fallback color when there is no
            // accent, so the animated state always exists and has a previous target when an accent
            // appears.
            State animatedAccent = ComposeJava.animateColorAsState(accentColor != null ? ComposeJava.colorValue(accentColor) : ColorKt.Color(4294922107L), ComposeJava.tween(750, 0, null, 6), "appTrackAccent", 8, q, 0);
            ColorAlpha currentAccent;
            // The theme receives null, not the animated fallback color, whenever no accent was
            // found.
            if (accentColor != null) {
                currentAccent = (ColorAlpha) animatedAccent.getValue();
            } else {
                currentAccent = null;
            }
            ThemeAccent.accent.setValue(currentAccent);
            // Both the link id and the language are keys, so a change in either rebuilds the link
            // sync block.
            boolean linkChanged = q.changed(linkId) | q.changed(language);
            Object linkEffect = q.rememberedValue();
            if (linkChanged || linkEffect == empty) {
                linkEffect = new LinkSyncEffect(linkId, language);
                q.updateRememberedValue(linkEffect);
            }
            CoroutineUtils.launchedEffect(q, (SuspendBlock) linkEffect, linkEffect);
            ObservedState routeState = ComposeFunctions.collectAsState(AppEvents.pendingRoute, q);
            String route = (String) routeState.getValue();
            boolean routeChanged = q.changed(routeState) | q.changedInstance(navController);
            Object routeEffect = q.rememberedValue();
            if (routeChanged || routeEffect == empty) {
                routeEffect = new PendingRouteEffect(routeState, navController);
                q.updateRememberedValue(routeEffect);
            }
            // The route value is the launch key, so each new pending route launches the effect
            // again.
            CoroutineUtils.launchedEffect(q, (SuspendBlock) routeEffect, route);
            // Analytics.state holds the share target to show. The dismiss lambda below sets it
            // back to null, and the sheet is then not composed on the next pass.
            ShareTarget share = (ShareTarget) SnapshotStateKt.collectAsState(Analytics.state, EmptyCoroutineContext.INSTANCE, q, 0, 0).getValue();
            // Both branches open a replace group, and the single endGroup after the if closes it.
            if (share == null) {
                q.startReplaceGroup(-246511486);
            } else {
                q.startReplaceGroup(-246511485);
                Object shareDismiss = q.rememberedValue();
                // Has no keys, because the lambda only writes to global state and captures nothing
                // from this pass.
                if (shareDismiss == empty) {
                    // SwitchSupplier kind 25 (out): closes the share sheet.
                    shareDismiss = (Function0) () -> {
                        Analytics.state.setValue(null);
                        return Unit.INSTANCE;
                    };
                    q.updateRememberedValue(shareDismiss);
                }
                ShareSheet.show(share, (Function0) shareDismiss, q, 48);
            }
            q.endGroup(false);
            boolean effectsEnabled = DeviceEffects.isEffectsEnabled(q);
            Object popupRemembered = q.rememberedValue();
            if (popupRemembered == empty) {
                popupRemembered = new PopupHostState();
                q.updateRememberedValue(popupRemembered);
            }
            PopupHostState popupHost = (PopupHostState) popupRemembered;
            BlurState blurState = BlurStates.remember(q);
            boolean blurActive;
            // Mode choice: LENS needs the blur setting on, blur reported AVAILABLE and SDK 33 or
            // above. LIVE_BLUR needs the same on older SDKs. Everything else gets FROST. For
            // example, setting on and available on SDK 32 gives LIVE_BLUR.
            if (effectsEnabled) {
                q.startReplaceGroup(-1670494057);
                BlurAvailability availability = BlurLocals.rememberAvailability(q);
                Boolean blurSetting = (Boolean) BlurSettings.enabled.getValue();
                boolean blurEnabled = blurSetting;
                int sdk = Build.VERSION.SDK_INT;
                BlurMode mode;
                if (blurEnabled && availability == BlurAvailability.AVAILABLE) {
                    if (sdk >= 33) {
                        mode = BlurMode.LENS;
                    } else {
                        mode = BlurMode.LIVE_BLUR;
                    }
                } else {
                    mode = BlurMode.FROST;
                }
                // All three values feed one check, so a change in the setting, the availability or
                // the chosen mode rebuilds the effect. The enums are compared through their
                // ordinals.
                boolean modeChanged = q.changedBoolean(blurEnabled) | q.changedInt(availability.ordinal()) | q.changedInt(mode.ordinal());
                Object modeEffect = q.rememberedValue();
                if (modeChanged || modeEffect == empty) {
                    modeEffect = new BlurModeEffect(blurEnabled, availability, mode);
                    q.updateRememberedValue(modeEffect);
                }
                CoroutineUtils.launchedEffectWithKeys(mode, availability, blurSetting, (SuspendBlock) modeEffect, q);
                // Only FROST counts as having no live blur.
                blurActive = mode != BlurMode.FROST;
                q.endGroup(false);
            } else {
                q.startReplaceGroup(-245706978);
                q.endGroup(false);
                blurActive = false;
            }
            // without live blur, newer devices fall back to a secondary blur host
            boolean fallbackBlur = effectsEnabled && !blurActive && Build.VERSION.SDK_INT >= 31;
            // The value 32 is converted to pixels through the current density, e.g. 84 px at
            // density 2.625. The override below stores it on first composition only, so later
            // passes reuse that first value.
            float radius = ComposeJava.toPx(((Density) q.consume(CompositionLocalsKt.getLocalDensity())), 32.0F);
            Object radiusRemembered = q.rememberedValue();
            if (radiusRemembered == empty) {
                radiusRemembered = new CornerRadiusOverride(radius);
                q.updateRememberedValue(radiusRemembered);
            }
            CornerRadiusOverride rootRadiusOverride = (CornerRadiusOverride) radiusRemembered;
            // The root content gets the popup host and corner radius only when effects are
            // enabled, and the blur state only while live blur is active. The same blur state is
            // provided as the fallback when effects are on, blur is inactive and the SDK is 31 or
            // above. So SDK 34 with blur off gets the fallback, and SDK 30 gets neither.
            CompositionLocalKt.CompositionLocalProvider(new ProvidedValue[]{ThemeLocals.colors.provides(ThemeLocals.rememberColors(q)),
                            PopupLocals.popupHost.provides(!effectsEnabled ? null : popupHost),
                            BlurLocals.blurState.provides(blurActive ? blurState : null),
                            PopupLocals.fallbackBlur.provides(!fallbackBlur ? null : blurState),
                            RootHost.cornerRadius.provides(effectsEnabled ? rootRadiusOverride : noRadius)}, (Function2) ComposableLambdaKt.rememberComposableLambda(-1204338468, true, new AppRootContent(effectsEnabled, navController, (byte) 0), q, 54), q, 48);
        } else {
            q.skipToGroupEnd();
        }
        RestartScope restartScope = q.endRestartGroup();
        if (restartScope != null) {
            // Registered on the scope that endRestartGroup returned, with the original changed
            // flags, so the same call can be replayed.
            restartScope.updateScope(new RecomposeLambda(changed, (byte) 9));
        }
    }

    /**
     * Emits one layout node that fills the available size with a top-start box policy. It then
     * places the root host, aligned bottom-center, and the overlay layer inside it.
     */
    public static final void AppContentBox(AppNavController navController, UiComposer composer, int changed) {
        UiComposerImpl q = (UiComposerImpl) composer;
        q.startRestartGroup(436173257);
        // The navController's change state sits in the first parameter bits: 4 when the instance
        // changed and 2 when it did not, merged with the caller's flags.
        int dirty = (q.changedInstance(navController) ? 4 : 2) | changed;
        // The condition is false only when the low two bits equal 2, the unchanged pattern for
        // navController.
        if (q.shouldExecute(dirty & 1, (dirty & 3) != 2)) {
            BaseModifier modifier = BaseModifier.INSTANCE;
            UiModifier fillModifier = SizeModifiers.fillMaxSize(modifier, 1.0F);
            MeasureRule measurePolicy = BoxLayouts.boxMeasurePolicy(UiConstants.topStart, false);
            int hashCode = Long.hashCode(q.compoundKeyHash);
            LocalMap localMap = q.currentCompositionLocalMap();
            UiModifier materialized = UiHelpers.materialize(q, fillModifier);
            // On recomposition the existing node is reused, and a new one is created only while
            // inserting. The setters then push the measure policy, the locals and the key hash,
            // and after finishInit the modifier.
            q.startReusableNode();
            if (q.inserting) {
                q.createNode(ComposeUiNode.Companion.getConstructor());
            } else {
                q.useNode();
            }
            NodeUpdater.set(q, UiConstants.setMeasurePolicy, measurePolicy);
            NodeUpdater.set(q, UiConstants.setLocalMap, localMap);
            Integer hash = hashCode;
            NodeUpdater.set(q, UiConstants.setCompositeKeyHash, hash);
            NodeUpdater.finishInit(q);
            NodeUpdater.set(q, UiConstants.setModifier, materialized);
            UiModifier alignedModifier = BoxScopeImpl.INSTANCE.align(modifier, UiConstants.bottomCenter);
            // Passes navController's own change bits through to both children. RootHost also gets
            // bits 4 and 5 set, in the slot of its second argument, the modifier.
            int navFlags = dirty & 0xe;
            RootHost.content(navController, alignedModifier, q, navFlags | 0x30);
            OverlayLayer.render(navController, q, navFlags);
            q.endGroup(true);
        } else {
            q.skipToGroupEnd();
        }
        RestartScope restartScope = q.endRestartGroup();
        if (restartScope != null) {
            restartScope.updateScope(new NavRestartAction(navController, changed, (byte) 0));
        }
    }

    /**
     * Shows a dialog whose content lambda renders the title, subtitle, message, optional progress
     * and confirm button. onDismiss is used as the dialog's dismiss request and is also handed to
     * the content.
     */
    public static final void AppUpdateDialog(String title, String subtitle, String message, Float progress, String confirmLabel,
                                             Function0 onConfirm, Function0 onDismiss, Composer composer, int changed) {
        UiComposerImpl q = (UiComposerImpl) composer;
        q.startRestartGroup(-1845433422);
        // Each parameter has a three-bit slot after bit 0. The larger value (4, 32, 256, ...)
        // marks the parameter changed and the smaller (2, 16, 128, ...) marks it unchanged.
        int dirty = changed | (q.changed(title) ? 4 : 2) | (q.changed(subtitle) ? 32 : 16) | (q.changed(message) ? 256 : 128)
                | (q.changed(progress) ? 2048 : 1024) | (q.changed(confirmLabel) ? 16384 : 8192)
                | (q.changedInstance(onConfirm) ? 131072 : 65536) | (q.changedInstance(onDismiss) ? 1048576 : 524288);
        // The seven unchanged values sum to 2+16+128+1024+8192+65536+524288 = 599186, and the mask
        // 0x92493 is that sum plus bit 0. The condition is therefore false only when every
        // argument is unchanged and bit 0 is clear.
        if (q.shouldExecute(dirty & 1, (0x92493 & dirty) != 599186)) {
            AndroidDialog_androidKt.Dialog(onDismiss, new DialogProperties(true, false, true),
                    (Function2) ComposableLambdaKt.rememberComposableLambda(-478881733, true, new UpdateDialogLambda(title, subtitle, message, progress, onConfirm, onDismiss, confirmLabel), q, 54),
                    q, dirty >> 18 & 0xe | 0x1b0, 0);
        } else {
            q.skipToGroupEnd();
        }
        RestartScope restartScope = q.endRestartGroup();
        if (restartScope != null) {
            // Rebuilds the same call with every argument and the original changed flags, so it can
            // be replayed on restart.
            restartScope.updateScope(new UpdateDialogLambda(title, subtitle, message, progress, confirmLabel, onConfirm, onDismiss, changed));
        }
    }

    /**
     * Drives the update dialog from the pending release and AppUpdater's status. When no release
     * is pending it composes only the check effect.
     */
    public static final void AppUpdateSection(UiComposer composer, int changed) {
        UiComposerImpl q = (UiComposerImpl) composer;
        q.startRestartGroup(-1491153900);
        boolean opensPage = true;
        RestartScope restartScope;
        RecomposeLambda restart;
        if (q.shouldExecute(changed & 1, changed != 0)) {
            Context context = (Context) q.consume(AndroidCompositionLocals_androidKt.LocalContext);
            CompositionLocalKey LocalLifecycleOwner = LifecycleLocals.lifecycleOwner;
            LifecycleHost lifecycleOwner = (LifecycleHost) q.consume(LocalLifecycleOwner);
            // The check effect is rebuilt when the lifecycle owner or the context changes, and it
            // is launched with the owner as its key.
            boolean ownerChanged = q.changedInstance(lifecycleOwner) | q.changedInstance(context);
            Object checkEffect = q.rememberedValue();
            EmptyMarker empty = ComposerEmptyKey.EMPTY;
            MutableStateHolder pendingUpdate = AppUpdateScreens.accentState;
            if (ownerChanged || checkEffect == empty) {
                checkEffect = new UpdateCheckEffect(lifecycleOwner, context, pendingUpdate);
                q.updateRememberedValue(checkEffect);
            }
            CoroutineUtils.launchedEffect(q, (SuspendBlock) checkEffect, lifecycleOwner);
            ReleaseInfo state = (ReleaseInfo) pendingUpdate.getValue();
            // With no pending release, the group ends here and a restart callback is still
            // registered before returning. Nothing after this point is composed on this pass.
            if (state == null) {
                restartScope = q.endRestartGroup();
                if (restartScope != null) {
                    restart = new RecomposeLambda(changed, (byte) 10);
                    restartScope.updateScope(restart);
                    return;
                }
                return;
            }
            // Reached only while a release is pending, before any dialog state is built.
            UrlOpener.protect(ProtectedSurface.UPDATE, q, 6);
            Object scopeRemembered = q.rememberedValue();
            if (scopeRemembered == empty) {
                // Remembered for the composition's lifetime and handed to the submit callback.
                scopeRemembered = CoroutineUtils.createCompositionScope(DefaultValue.INSTANCE, q);
                q.updateRememberedValue(scopeRemembered);
            }
            UiCoroutineScope scope = (UiCoroutineScope) scopeRemembered;
            State updatesStatus = SnapshotStateKt.collectAsState(AppUpdater.state, EmptyCoroutineContext.INSTANCE, q, 0, 0);
            boolean submitChanged = q.changedInstance(scope) | q.changedInstance(context) | q.changedInstance(state);
            Object submit = q.rememberedValue();
            if (submitChanged || submit == empty) {
                submit = new UpdateCallback(scope, context, state);
                q.updateRememberedValue(submit);
            }
            Function0 onSubmit = (Function0) submit;
            AppLifecycle lifecycle = ((LifecycleHost) q.consume(LocalLifecycleOwner)).getLifecycle();
            boolean lifecycleChanged = q.changedInstance(context) | q.changed(onSubmit) | q.changedInstance(lifecycle);
            Object lifecycleEffect = q.rememberedValue();
            if (lifecycleChanged || lifecycleEffect == empty) {
                lifecycleEffect = new LifecycleResumeEffect(lifecycle, context, onSubmit);
                q.updateRememberedValue(lifecycleEffect);
            }
            // DisposableEffect is keyed on the lifecycle, so a new lifecycle disposes the old
            // block and installs the remembered one, which captures the context and the submit
            // callback.
            EffectsKt.DisposableEffect(lifecycle, (Function1) lifecycleEffect, q, 0);
            boolean fixChanged = q.changedInstance(context) | q.changedInstance(state);
            Object fix = q.rememberedValue();
            if (fixChanged || fix == empty) {
                fix = new UpdateCallback(context, state, pendingUpdate);
                q.updateRememberedValue(fix);
            }
            Function0 onFixSec = (Function0) fix;
            Resources resources = context.getResources();
            UpdateStatus status = (UpdateStatus) updatesStatus.getValue();
            // Message by status: a download shows the percent, installing and needs-permission use
            // fixed strings, and idle shows none. A manual failure shows its own text, and any
            // other failure wraps it in update_failed.
            boolean downloading = status instanceof UpdateProgress;
            UpdateNeedsPermission needsPermission = UpdateNeedsPermission.INSTANCE;
            AppUpdateStatusInstalling installing = AppUpdateStatusInstalling.INSTANCE;
            String message;
            if (downloading) {
                float downloaded = ((UpdateProgress) status).progress;
                // Negative progress is floored at 0 before scaling, and the int cast truncates:
                // 0.426 gives 42 and -0.1 gives 0.
                message = resources.getString(R.string.update_downloading,
                        Integer.valueOf((int) ((downloaded < 0.0F ? 0.0F : downloaded) * 100.0F)));
            } else if (CompositionUtils.isEqual(status, installing)) {
                message = resources.getString(R.string.update_installing);
            } else if (CompositionUtils.isEqual(status, needsPermission)) {
                message = resources.getString(R.string.update_needs_permission);
            } else if (status instanceof UpdateFailure) {
                UpdateFailure failure = (UpdateFailure) status;
                boolean manual = failure.manual;
                message = failure.message;
                if (!manual) {
                    message = resources.getString(R.string.update_failed, message);
                }
            } else {
                if (!CompositionUtils.isEqual(status, UpdateIdle.INSTANCE)) {
                    Errors.noWhenBranch();
                    return;
                }
                message = null;
            }
            boolean busy;
            // Busy while downloading or installing. The flag is handed to both the confirm action
            // and the dismiss action.
            if (!((UpdateStatus) updatesStatus.getValue() instanceof UpdateProgress)
                    && !Intrinsics.areEqual((UpdateStatus) updatesStatus.getValue(), installing)) {
                busy = false;
            } else {
                busy = true;
            }
            UpdateStatus currentStatus = (UpdateStatus) updatesStatus.getValue();
            UpdateFailure currentFailure;
            if (currentStatus instanceof UpdateFailure) {
                currentFailure = (UpdateFailure) currentStatus;
            } else {
                currentFailure = null;
            }
            // opensPage stays true only for a manual failure. Any other status, including a
            // non-manual failure, clears it.
            if (currentFailure == null || !currentFailure.manual) {
                opensPage = false;
            }
            String title = state.version;
            String subtitle = state.notes;
            UpdateStatus progressStatus = (UpdateStatus) updatesStatus.getValue();
            UpdateProgress download;
            if (progressStatus instanceof UpdateProgress) {
                download = (UpdateProgress) progressStatus;
            } else {
                download = null;
            }
            // Non-null only while a download is in progress, so the dialog gets a progress value
            // only then.
            Float progress = download != null ? Float.valueOf(download.progress) : null;
            UpdateStatus labelStatus = (UpdateStatus) updatesStatus.getValue();
            // Button label: needs-permission asks to allow, a manual failure opens the page, any
            // other failure offers retry, and every remaining status uses the update call to
            // action.
            String confirmLabel = resources.getString(CompositionUtils.isEqual(labelStatus, needsPermission) ? R.string.update_allow
                    : labelStatus instanceof UpdateFailure ? opensPage ? R.string.sys_update_open_page : R.string.update_retry
                    : R.string.version_sunsetting_dialog_cta_update);
            // Every value the confirm action captures is also a key, so the action is rebuilt
            // whenever the status, the busy flag, the context or the submit callback changes.
            boolean confirmChanged = q.changedBoolean(busy) | q.changedInstance(state) | q.changedBoolean(opensPage)
                    | q.changedInstance(context) | q.changed(updatesStatus) | q.changed(onSubmit);
            Object confirm = q.rememberedValue();
            if (confirmChanged || confirm == empty) {
                ConfirmAction confirmAction = new ConfirmAction(busy, state, opensPage, context, onSubmit, pendingUpdate, updatesStatus);
                q.updateRememberedValue(confirmAction);
                confirm = confirmAction;
            }
            Function0 onConfirm = (Function0) confirm;
            boolean dismissChanged = q.changedBoolean(busy) | q.changed(onFixSec);
            Object dismiss = q.rememberedValue();
            if (dismissChanged || dismiss == empty) {
                // The dismiss action captures only the busy flag and onFixSec, so those two are
                // its only keys.
                dismiss = new DismissAction(busy, onFixSec, (byte) 0);
                q.updateRememberedValue(dismiss);
            }
            AppUpdateDialog(title, subtitle, message, progress, confirmLabel, onConfirm, (Function0) dismiss, q, 0);
        } else {
            q.skipToGroupEnd();
        }
        restartScope = q.endRestartGroup();
        if (restartScope == null) {
            return;
        }
        restart = new RecomposeLambda(changed, (byte) 8);
        restartScope.updateScope(restart);
    }
}
