/*
 * Builds the small composable pieces of a music player screen: a tinted background, menu buttons,
 * pill segments, the current-lyric strip, the audio-quality badge, the progress section, the
 * volume row and the transport buttons. Two plain helpers also pick a tint colour from a palette
 * and format a millisecond duration. Every composable follows the same steps. It opens a restart
 * group and folds a changed/same bit pair per parameter into a dirty mask. It then runs its body
 * or skips, and on exit stores a lambda that re-invokes it with the original arguments and flags.
 * State survives recomposition only through remembered slots, which are read and written in a
 * fixed order, and every colour is derived from the shared tintLocal composition local. Several
 * pieces call one another: PlayerLyricStrip feeds CurrentLyricStrip, PlayerProgressSection builds
 * ProgressRow through ColumnPair, and QualityBadge draws through BadgeLabel, which may use
 * ShimmerLabel.
 */
package unnamed;

import android.net.Uri;

import app.galnezo.extensions.AudioStream;
import app.galnezo.extensions.UiPart;
import app.revera.R;

import com.music.spotui.data.entity.LyricLine;
import com.music.spotui.data.entity.Lyrics;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * Declares only static members and is never instantiated here, so it works as a namespace for the
 * player composables and helpers.
 */
public abstract class PlayerComposables {

    /**
     * Composition local that every composable below reads with consume(). The consumed ColorAlpha
     * value is the base tint, and each piece applies it at its own alpha, for example 0.2 for
     * PlayerBackground and 0.12 for PillRow. Providing a different value higher in the tree
     * recolours all of them together. The first constructor argument is the value used when
     * nothing is provided.
     */
    public static final TintLocal tintLocal = new TintLocal(TintDefaults.DEFAULT, (byte) 0);

    /**
     * PlayerPill uses this value as the width of every pill, next to pillHeight as its height.
     */
    public final static float menuItemHeight = 58.0f;
    /**
     * Shared height used three ways: the side of the square PlayerMenuItem, the height of each
     * PlayerPill, and the height of PillRow. The pills therefore fill their row exactly.
     */
    public final static float pillHeight = 44.0f;
    /**
     * Passed as buttonSize to both the previous and the next TransportButton, in compact and
     * regular layouts alike.
     */
    public final static float mainPlayButtonSize = 64.0f;
    /**
     * Icon size of the previous and next buttons in the regular layout. TransportControls swaps it
     * for 44 in the compact layout.
     */
    public final static float transportButtonSize = 53.0f;
    /**
     * Fixed height of CurrentLyricStrip, used both for the visible strip and for the spacer
     * emitted when the strip is hidden. Hiding the strip therefore never shifts the content below
     * it.
     */
    public final static float lyricPaddingDp = 28.0f;
    public final static float iconPaddingDp = 23.0f;
    /**
     * Height of the whole VolumeRow.
     */
    public final static float badgeSpacing = 32.0f;

    /**
     * Composable
     */
    public static final void PlayerBackground(Composer composer, int changedFlags) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        // The restart group lets this function be re-run on its own when something it read
        // changes. Every exit path must close it with endRestartGroup.
        composerImpl.startRestartGroup(-676258663);
        // With no parameters of its own, the incoming flags alone decide. Any non-zero value makes
        // the second argument true so the body runs. Zero lets the composer skip when it is
        // allowed to.
        if (composerImpl.shouldExecute(changedFlags & 1, changedFlags != 0)) {
            // Fills the full width and height with the tint at 20% alpha on a plain rectangle.
            // This is drawn behind the rest of the player.
            RowLayout.box(Backgrounds.background(SizeModifiers.fillMaxHeight(SizeModifiers.fillMaxWidth(ModifierDefaults.DEFAULT, 1.0f), 1.0f), ColorAlpha.withAlpha(0.2f, ((ColorAlpha) composerImpl.consume(tintLocal)).value), FloatUtils.RECTANGLE), composerImpl, 0);
        } else {
            composerImpl.skipToGroupEnd();
        }
        // endRestartGroup returns null when nothing read in this scope can invalidate it.
        // Otherwise the stored block re-invokes the function with the same flags.
        RestartGroup endRestartGroup = composerImpl.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new SwitchLambda(changedFlags, (byte) 23);
        }
    }

    /**
     * Composable
     */
    public static final void PlayerMenuItem(int changedFlags, Composer composer, Function0 onClick, ImageVector imageVector, String label, boolean selected) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(1063294067);
        // Packs three bits per parameter: imageVector in bits 1–3, label in 4–6, onClick in 7–9
        // and selected in 10–12. Within a slot, the higher value (4, 32, 256, 2048) means changed
        // and the lower (2, 16, 128, 1024) means the same. Unlike the later functions, this one
        // does not first check whether the caller already supplied a slot. It asks the composer
        // for every parameter on every pass.
        int dirty = changedFlags | (composerImpl.changed(imageVector) ? 4 : 2) | (composerImpl.changed(label) ? 32 : 16) | (composerImpl.changedInstance(onClick) ? 256 : 128) | (composerImpl.changed(selected) ? 2048 : 1024);
        // 0x493 keeps bit 0 and the "same" bit of each of the four slots, and 1170 is the pattern
        // where all four read unchanged. Example: if only label changed, the masked value is
        // 2|128|1024 = 1154, which differs from 1170, so the body runs.
        if (composerImpl.shouldExecute(dirty & 1, (dirty & 0x493) != 1170)) {
            float size = pillHeight;
            ModifierDefaults base = ModifierDefaults.DEFAULT;
            // A pillHeight square clipped to the default corner radius. The background and the
            // click indication below are applied inside this clip, so both follow the rounded
            // shape.
            Modifier clipped = ClipModifier.clip(SizeModifiers.size(base, size), CornerSizeFactory.DEFAULT_RADIUS);
            TintLocal tintLocal2 = tintLocal;
            long background;
            // Both branches open and close a replaceable group, even the one that does nothing.
            // The slot table then has the same shape whichever branch ran, and the remembered
            // values read after it stay aligned with their slots.
            if (selected) {
                composerImpl.startReplaceableGroup(-376608250);
                // A selected item gets the tint at 20% alpha behind its icon. An unselected item
                // gets ColorAlpha.NONE.
                background = ColorAlpha.withAlpha(0.2f, ((ColorAlpha) composerImpl.consume(tintLocal2)).value);
                composerImpl.end(false);
            } else {
                composerImpl.startReplaceableGroup(-376607266);
                composerImpl.end(false);
                background = ColorAlpha.NONE;
            }
            Modifier withBackground = Backgrounds.background(clipped, background, FloatUtils.RECTANGLE);
            Object rememberedValue = composerImpl.rememberedValue();
            EmptyComposerKey emptyComposerKey = ComposerEmptyKey.EMPTY;
            // The interaction source is created on first composition and read back on every later
            // pass. Press state therefore carries over between recompositions.
            MutableInteractionSource interactionSource = (MutableInteractionSource) (rememberedValue == emptyComposerKey ? ResultFailure.rememberInteractionSource(composerImpl) : rememberedValue);
            // Bits 7–9 equal 256 only when onClick was reported changed. That forces a new
            // ActionLambda wrapper; otherwise the remembered wrapper is reused and the clickable
            // modifier does not need to change.
            boolean clickChanged = (dirty & 0x380) == 256;
            Object rememberedValue2 = composerImpl.rememberedValue();
            if (clickChanged || rememberedValue2 == emptyComposerKey) {
                rememberedValue2 = new ActionLambda(onClick, (byte) 8);
                composerImpl.updateRememberedValue(rememberedValue2);
            }
            Modifier clickable = SelectionUtils.clickable(withBackground, interactionSource, null, false, null, null, (Function0) rememberedValue2, 28);
            // The semantics block captures label and is rebuilt only when label's slot (bits 4–6)
            // reads 32 or on first composition. The accessibility text therefore tracks the
            // current label.
            boolean labelChanged = (dirty & 0x70) == 32;
            Object rememberedValue3 = composerImpl.rememberedValue();
            if (labelChanged || rememberedValue3 == emptyComposerKey) {
                rememberedValue3 = new OperationInvoker(label, (byte) 4);
                composerImpl.updateRememberedValue(rememberedValue3);
            }
            Modifier semantics = FlowWrapper.semantics(clickable, false, (ValueAction) rememberedValue3);
            // Emits a box node that centres its single child. The following lines are the fixed
            // node-emission sequence used throughout this class: materialize the modifier, start a
            // reusable node, create or reuse it, then set the measure policy, the locals, the key
            // hash and the modifier in that order.
            MeasurePolicy measurePolicy = RowLayout.boxMeasurePolicy(DeviceRef.CENTER_VERTICALLY, false);
            int currentHash = Long.hashCode(composerImpl.compoundKeyHash);
            CompositionLocalScope localScope = composerImpl.currentCompositionLocalScope();
            Modifier materialized = ModifierMerger.materialize(composerImpl, semantics);
            ComposeProfiler composeProfiler = ComposeProfiler.profiler;
            composeProfiler.getClass();
            composerImpl.startReusableNode();
            // inserting is true on the first composition at this position, so a new node is
            // created. On later passes the existing node is reused and only the properties written
            // below are updated.
            if (composerImpl.inserting) {
                composerImpl.createNode(ComposerLocals.NODE_FACTORY);
            } else {
                composerImpl.useNode();
            }
            AppHelpers2.setProperty(composerImpl, DeviceRef.SET_MEASURE_POLICY, measurePolicy);
            AppHelpers2.setProperty(composerImpl, DeviceRef.SET_LOCAL_SCOPE, localScope);
            Integer value = Integer.valueOf(currentHash);
            AppHelpers2.setProperty(composerImpl, DeviceRef.SET_KEY_HASH, value);
            // Follows the same order as every other emission here: measure policy, local scope,
            // key hash, reconcile, then the modifier. Keep that order when adding properties.
            AppHelpers2.reconcile(composerImpl);
            AppHelpers2.setProperty(composerImpl, DeviceRef.SET_MODIFIER, materialized);
            // A selected item draws its icon at the full tint. An unselected item draws it at 84%
            // alpha, so the selected entry stands out even without its background.
            long iconColor = ColorAlpha.withAlpha(selected ? 1.0f : 0.84f, ((ColorAlpha) composerImpl.consume(tintLocal2)).value);
            // dirty & 14 forwards imageVector's own slot bits as the icon's first-parameter bits.
            // 432 fills the second and third slots for the constant null description and the size
            // modifier. The icon is 25 units inside the 44-unit button.
            IconBoxes.icon(imageVector, null, SizeModifiers.size(base, 25.0f), iconColor, composerImpl, (dirty & 14) | 432, 0);
            // end(true) closes the node opened by startReusableNode, so the icon stays its only
            // child.
            composerImpl.end(true);
        } else {
            composerImpl.skipToGroupEnd();
        }
        RestartGroup endRestartGroup = composerImpl.endRestartGroup();
        if (endRestartGroup != null) {
            // The restart block captures the caller's original changedFlags rather than dirty. A
            // re-run therefore recomputes the change bits from scratch.
            endRestartGroup.block = new PlayerMenuItemLambda(imageVector, label, onClick, selected, changedFlags);
        }
    }

    /**
     * Composable
     */
    public static final void PlayerMenuGlyph(int changedFlags, int defaultFlags, Composer composer, Function0 onClick, ImageVector imageVector, String label, boolean expanded) {
        // Calling getClass() on label and onClick throws NullPointerException for a null argument,
        // before any group is opened.
        label.getClass();
        onClick.getClass();
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(1401433902);
        int dirty;
        // When the caller already filled imageVector's slot, those bits are trusted as they are.
        // The composer is asked only when the slot arrives as zero. The same rule applies to each
        // parameter below.
        if ((changedFlags & 6) == 0) {
            dirty = (composerImpl.changed(imageVector) ? 4 : 2) | changedFlags;
        } else {
            dirty = changedFlags;
        }
        if ((changedFlags & 48) == 0) {
            dirty |= composerImpl.changed(label) ? 32 : 16;
        }
        if ((changedFlags & 384) == 0) {
            dirty |= composerImpl.changedInstance(onClick) ? 256 : 128;
        }
        // Bit 8 of defaultFlags means expanded was omitted. Its slot is then forced to 3072, which
        // the 0x493 mask reads the same as unchanged, and the body later sets expanded to false.
        int expandedDefault = defaultFlags & 8;
        if (expandedDefault != 0) {
            dirty |= 3072;
        } else if ((changedFlags & 3072) == 0) {
            dirty |= composerImpl.changed(expanded) ? 2048 : 1024;
        }
        if (composerImpl.shouldExecute(dirty & 1, (dirty & 0x493) != 1170)) {
            if (expandedDefault != 0) {
                expanded = false;
            }
            // The disc alpha animates toward 0.4 when expanded and 0.24 otherwise. Reading
            // getValue() during composition below ties each animation frame to a recomposition of
            // the background.
            FloatRangeState discAlpha = AnimationUtils.animateFloat(expanded ? 0.4f : 0.24f, null, "glyphDisc", composerImpl, 3072, 22);
            // The disc is a 34-unit square under the default corner clip, which is smaller than
            // the 44-unit PlayerMenuItem.
            Modifier clipped = ClipModifier.clip(SizeModifiers.size(ModifierDefaults.DEFAULT, 34.0f), CornerSizeFactory.DEFAULT_RADIUS);
            long tint = ((ColorAlpha) composerImpl.consume(tintLocal)).value;
            Modifier withBackground = Backgrounds.background(clipped, ColorAlpha.withAlpha(((Number) discAlpha.getValue()).floatValue(), tint), FloatUtils.RECTANGLE);
            Object rememberedValue = composerImpl.rememberedValue();
            EmptyComposerKey emptyComposerKey = ComposerEmptyKey.EMPTY;
            MutableInteractionSource interactionSource = (MutableInteractionSource) (rememberedValue == emptyComposerKey ? ResultFailure.rememberInteractionSource(composerImpl) : rememberedValue);
            boolean clickChanged = (dirty & 0x380) == 256;
            Object rememberedValue2 = composerImpl.rememberedValue();
            if (clickChanged || rememberedValue2 == emptyComposerKey) {
                // The click wrapper is rebuilt only when onClick's slot reads changed (256). The
                // same onClick otherwise keeps the same remembered wrapper.
                rememberedValue2 = new ActionLambda(onClick, (byte) 10);
                composerImpl.updateRememberedValue(rememberedValue2);
            }
            Modifier clickable = SelectionUtils.clickable(withBackground, interactionSource, null, false, null, null, (Function0) rememberedValue2, 28);
            MeasurePolicy measurePolicy = RowLayout.boxMeasurePolicy(DeviceRef.CENTER_VERTICALLY, false);
            int currentHash = Long.hashCode(composerImpl.compoundKeyHash);
            CompositionLocalScope localScope = composerImpl.currentCompositionLocalScope();
            Modifier materialized = ModifierMerger.materialize(composerImpl, clickable);
            ComposeProfiler composeProfiler = ComposeProfiler.profiler;
            composeProfiler.getClass();
            composerImpl.startReusableNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(ComposerLocals.NODE_FACTORY);
            } else {
                composerImpl.useNode();
            }
            AppHelpers2.setProperty(composerImpl, DeviceRef.SET_MEASURE_POLICY, measurePolicy);
            AppHelpers2.setProperty(composerImpl, DeviceRef.SET_LOCAL_SCOPE, localScope);
            Integer value = Integer.valueOf(currentHash);
            AppHelpers2.setProperty(composerImpl, DeviceRef.SET_KEY_HASH, value);
            AppHelpers2.reconcile(composerImpl);
            AppHelpers2.setProperty(composerImpl, DeviceRef.SET_MODIFIER, materialized);
            // When imageVector changes, the old and new glyphs swap through animated content with
            // a 180 ms tween, and each is drawn by GlyphContent, which captures label. dirty & 14
            // forwards imageVector's change bits as the target's slot.
            ContentTransitions.animatedContent(imageVector, null, TweenSpecs.tween(180, 0, null, 6), "playerMenuGlyph", ComposableLambdas.composableLambda(1165732233, new GlyphContent(label, (byte) 10), composerImpl), composerImpl, (dirty & 14) | 0x6d80, 2);
            composerImpl.end(true);
        } else {
            composerImpl.skipToGroupEnd();
        }
        RestartGroup endRestartGroup = composerImpl.endRestartGroup();
        if (endRestartGroup != null) {
            // The restart block also keeps defaultFlags, so an omitted expanded is treated as
            // omitted again on a re-run and reset to false.
            endRestartGroup.block = new PlayerMenuGlyphLambda(imageVector, label, onClick, expanded, changedFlags, defaultFlags);
        }
    }

    /**
     * Composable
     */
    public static final void CurrentLyricStrip(LyricsUiState state, boolean active, Function0 positionProvider, Function0 onClick, Modifier modifier, boolean visible, Composer composer, int changedFlags, int defaultFlags) {
        // state, positionProvider and onClick must be non-null. getClass() throws before the
        // restart group opens.
        state.getClass();
        positionProvider.getClass();
        onClick.getClass();
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(232508565);
        int dirty;
        if ((changedFlags & 6) == 0) {
            // For state, bit 8 of the incoming flags switches the test from changed() to
            // changedInstance(). PlayerLyricStrip always sets that bit, so there state is compared
            // by identity.
            dirty = (((changedFlags & 8) == 0 ? composerImpl.changed(state) : composerImpl.changedInstance(state)) ? 4 : 2) | changedFlags;
        } else {
            dirty = changedFlags;
        }
        if ((changedFlags & 0x30) == 0) {
            dirty |= composerImpl.changed(active) ? 32 : 16;
        }
        if ((changedFlags & 0x180) == 0) {
            dirty |= composerImpl.changedInstance(positionProvider) ? 256 : 128;
        }
        if ((changedFlags & 0xc00) == 0) {
            dirty |= composerImpl.changedInstance(onClick) ? 2048 : 1024;
        }
        if ((changedFlags & 0x6000) == 0) {
            dirty |= composerImpl.changed(modifier) ? 16384 : 8192;
        }
        // Bit 32 of defaultFlags marks visible as omitted. Its slot is forced to the value that
        // reads as unchanged, and the body then treats visible as true.
        int visibleDefault = defaultFlags & 0x20;
        if (visibleDefault != 0) {
            dirty |= 0x30000;
        } else if ((0x30000 & changedFlags) == 0) {
            dirty |= composerImpl.changed(visible) ? 131072 : 65536;
        }
        // 0x12493 keeps bit 0 and the "same" bit of all six slots, and 74898 (0x12492) is the
        // all-unchanged pattern. The body runs when any slot reads changed.
        if (composerImpl.shouldExecute(dirty & 1, (0x12493 & dirty) != 74898)) {
            if (visibleDefault != 0) {
                visible = true;
            }
            float stripHeight = lyricPaddingDp;
            // When the strip is hidden, a spacer of the strip height keeps the layout still. The
            // restart group is closed early with restart variant 0, and none of the remembered
            // slots below are touched. A later switch to visible therefore starts them from empty.
            if (!visible) {
                composerImpl.startReplaceableGroup(-1119362076);
                NowPlayingUtils.addSpacer(composerImpl, SizeModifiers.height(modifier, stripHeight));
                composerImpl.end(false);
                RestartGroup endRestartGroup = composerImpl.endRestartGroup();
                if (endRestartGroup != null) {
                    endRestartGroup.block = new LyricStripLambda(state, active, positionProvider, onClick, modifier, visible, changedFlags, defaultFlags, (byte) 0);
                }
                return;
            }
            // The empty replaceable group mirrors the hidden branch's group, so both paths leave
            // one group at this position.
            composerImpl.startReplaceableGroup(-1119291923);
            composerImpl.end(false);
            // The ticker's enabling argument is true only while active is set and the state is
            // LyricsLoaded. With any other state it receives false.
            TickState ticker = TickerStates.rememberTicker(active && state instanceof LyricsLoaded, 8, composerImpl, 48);
            // Wraps positionProvider in a remembered holder. position.getValue() yields the
            // provider to invoke, both here and inside the effect and derived state built below.
            UpdatedState position = LyricStateUtils.rememberUpdated(positionProvider, composerImpl);
            LyricsLoaded loaded;
            // Any state other than LyricsLoaded leaves lyrics null. That later yields no current
            // line and no click handler, and the animated content shows its null case.
            if (state instanceof LyricsLoaded) {
                loaded = (LyricsLoaded) state;
            } else {
                loaded = null;
            }
            Lyrics lyrics;
            if (loaded != null) {
                lyrics = loaded.lyrics;
            } else {
                lyrics = null;
            }
            // changed(lyrics) consumes a composer slot on every pass. It must run unconditionally,
            // before rememberedValue, to keep the slots that follow aligned.
            boolean lyricsChanged = composerImpl.changed(lyrics);
            Object rememberedValue = composerImpl.rememberedValue();
            EmptyComposerKey emptyComposerKey = ComposerEmptyKey.EMPTY;
            if (lyricsChanged || rememberedValue == emptyComposerKey) {
                // Word sync is used only when at least one line carries word timings.
                boolean hasWords = false;
                // Recomputed only when the lyrics object changes or on first composition. Null
                // lyrics, a null or empty line list, or lines whose word lists are all null or
                // empty leave it false. Example: with three lines where only the second carries
                // words, the loop stops at the second line with true.
                if (lyrics != null) {
                    List<LyricLine> lines = lyrics.getLines();
                    if (lines != null && !lines.isEmpty()) {
                        for (LyricLine line : lines) {
                            Collection words = line.getWords();
                            if (words != null && !words.isEmpty()) {
                                hasWords = true;
                                break;
                            }
                        }
                    }
                }
                rememberedValue = hasWords;
                composerImpl.updateRememberedValue(rememberedValue);
            }
            Boolean wordSynced = (Boolean) rememberedValue;
            boolean hasWordSync = wordSynced;
            Object rememberedValue2 = composerImpl.rememberedValue();
            // Seeded once, from the provider's position at first composition. A negative position
            // starts at 0, so -120 becomes 0. After that this remembered state is never replaced
            // here.
            if (rememberedValue2 == emptyComposerKey) {
                long startPosition = ((Number) ((Function0) position.getValue()).invoke()).longValue();
                long clamped = startPosition < 0L ? 0L : startPosition;
                rememberedValue2 = new LongTickState(clamped);
                composerImpl.updateRememberedValue(rememberedValue2);
            }
            TickState positionState = (TickState) rememberedValue2;
            Boolean activeKey = active;
            // Uses | rather than || so every changed() call runs on every pass and consumes its
            // slot. (dirty & 0x70) == 32 is active's changed bit.
            boolean effectChanged = (dirty & 0x70) == 32 | composerImpl.changed(position) | composerImpl.changed(hasWordSync);
            Object rememberedValue3 = composerImpl.rememberedValue();
            if (effectChanged || rememberedValue3 == emptyComposerKey) {
                // The effect block captures positionState, active, hasWordSync and the position
                // holder. It is rebuilt when active, the holder or the word-sync flag changes.
                rememberedValue3 = new LyricPositionEffect(positionState, active, hasWordSync, position, null);
                composerImpl.updateRememberedValue(rememberedValue3);
            }
            SuspendBlock effect = (SuspendBlock) rememberedValue3;
            Lyrics.Companion companion = Lyrics.Companion;
            // The launched effect is keyed on active, the word-sync flag and the lyrics object. A
            // change in any of the three restarts the remembered block.
            EffectHelpers.launchedEffect(activeKey, wordSynced, lyrics, effect, composerImpl);
            // A state slot of 4 means changed. When bit 8 is set the slot may not be conclusive,
            // so changed(state) is asked directly. A new ticker object also forces the derived
            // state to be rebuilt.
            boolean indexChanged = ((dirty & 0xe) == 4 || (dirty & 8) != 0 && composerImpl.changed(state)) | composerImpl.changed(ticker);
            Object rememberedValue4 = composerImpl.rememberedValue();
            if (indexChanged || rememberedValue4 == emptyComposerKey) {
                // The derived state computes the active line index from the ticker, active, word
                // sync, positionState, lyrics and the position holder. Readers recompose only when
                // the resulting index differs.
                rememberedValue4 = DerivedStates.derivedStateOf(new ActiveLineCalculation(ticker, active, hasWordSync, positionState, lyrics, position));
                composerImpl.updateRememberedValue(rememberedValue4);
            }
            FloatRangeState activeIndex = (FloatRangeState) rememberedValue4;
            // Reading the index during composition makes this function recompose when the active
            // line moves.
            int index = ((Number) activeIndex.getValue()).intValue();
            boolean lyricsKeyChanged = composerImpl.changed(lyrics);
            // Again | keeps all three changed() calls running on every pass. The current line is
            // rebuilt when the index, the lyrics or the word-sync flag changes.
            boolean lineChanged = composerImpl.changed(index) | lyricsKeyChanged | composerImpl.changed(hasWordSync);
            Object rememberedValue5 = composerImpl.rememberedValue();
            if (lineChanged || rememberedValue5 == emptyComposerKey) {
                if (lyrics != null) {
                    int size = lyrics.getLines().size();
                    int current = ((Number) activeIndex.getValue()).intValue();
                    // An index outside [0, size), including -1 before the first line, produces a
                    // null current line. Example: with 5 lines, index 5 gives null, while index 4
                    // gives the last line whose next line is missing, so nextTime is null.
                    if (current >= 0 && current < size) {
                        LyricLine line = (LyricLine) lyrics.getLines().get(((Number) activeIndex.getValue()).intValue());
                        List<LyricLine> lines = lyrics.getLines();
                        LyricLine nextLine = (LyricLine) CollectionHelpers.getOrNull(((Number) activeIndex.getValue()).intValue() + 1, lines);
                        Long nextTime = nextLine != null ? Long.valueOf(nextLine.getTimeMs()) : null;
                        Collection words;
                        WordTimeline timeline;
                        // A word timeline is kept only when word sync is on, this line has words,
                        // and wordTimeline returns at least one segment. Every other case stores a
                        // null timeline. nextTime bounds the line's last word when a following
                        // line exists.
                        if (!hasWordSync || (words = line.getWords()) == null || words.isEmpty()
                                || (timeline = LyricStateUtils.wordTimeline(line, nextTime)).segments.isEmpty()) {
                            timeline = null;
                        }
                        // The displayed text is the trimmed line text. The line index travels with
                        // it in the LyricLineUi, so two lines with equal text at different
                        // positions still produce different values.
                        rememberedValue5 = new LyricLineUi(((Number) activeIndex.getValue()).intValue(), StringHelpers.trim(line.getText()).toString(), timeline);
                    } else {
                        rememberedValue5 = null;
                    }
                } else {
                    rememberedValue5 = null;
                }
                composerImpl.updateRememberedValue(rememberedValue5);
            }
            LyricLineUi currentLine = (LyricLineUi) rememberedValue5;
            Modifier stripModifier = SizeModifiers.height(SizeModifiers.fillMaxWidth(modifier, 1.0f), stripHeight);
            Modifier clickModifier = ModifierDefaults.DEFAULT;
            // Only a strip that shows a line is clickable. With no line the click modifier stays
            // ModifierDefaults.DEFAULT, and the else branch opens an empty group to keep the slot
            // shape identical.
            if (currentLine != null) {
                composerImpl.startReplaceableGroup(-1117166315);
                Object rememberedValue6 = composerImpl.rememberedValue();
                MutableInteractionSource interactionSource = (MutableInteractionSource) (rememberedValue6 == emptyComposerKey ? ResultFailure.rememberInteractionSource(composerImpl) : rememberedValue6);
                // Bits 10–12 equal 2048 when onClick was reported changed. That rebuilds the
                // remembered click wrapper.
                boolean clickChanged = (dirty & 0x1c00) == 2048;
                Object rememberedValue7 = composerImpl.rememberedValue();
                if (clickChanged || rememberedValue7 == emptyComposerKey) {
                    rememberedValue7 = new ActionLambda(onClick, (byte) 7);
                    composerImpl.updateRememberedValue(rememberedValue7);
                }
                clickModifier = SelectionUtils.clickable(clickModifier, interactionSource, null, false, null, null, (Function0) rememberedValue7, 28);
                composerImpl.end(false);
            } else {
                composerImpl.startReplaceableGroup(-1116859043);
                composerImpl.end(false);
            }
            // The full-width, fixed-height part comes first, so the click area added after it
            // covers the whole strip and not just the text.
            Modifier boxModifier = stripModifier.then(clickModifier);
            // Children are aligned to the box's start rather than centred, unlike the other boxes
            // here.
            MeasurePolicy measurePolicy = RowLayout.boxMeasurePolicy(DeviceRef.BOX_START, false);
            int currentHash = Long.hashCode(composerImpl.compoundKeyHash);
            CompositionLocalScope localScope = composerImpl.currentCompositionLocalScope();
            Modifier materialized = ModifierMerger.materialize(composerImpl, boxModifier);
            ComposeProfiler composeProfiler = ComposeProfiler.profiler;
            composeProfiler.getClass();
            composerImpl.startReusableNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(ComposerLocals.NODE_FACTORY);
            } else {
                composerImpl.useNode();
            }
            AppHelpers2.setProperty(composerImpl, DeviceRef.SET_MEASURE_POLICY, measurePolicy);
            AppHelpers2.setProperty(composerImpl, DeviceRef.SET_LOCAL_SCOPE, localScope);
            Integer value = Integer.valueOf(currentHash);
            AppHelpers2.setProperty(composerImpl, DeviceRef.SET_KEY_HASH, value);
            AppHelpers2.reconcile(composerImpl);
            AppHelpers2.setProperty(composerImpl, DeviceRef.SET_MODIFIER, materialized);
            // Both transition functions capture only a constant, so each is created once on first
            // composition and never rebuilt.
            Object rememberedValue8 = composerImpl.rememberedValue();
            if (rememberedValue8 == emptyComposerKey) {
                rememberedValue8 = new SwitchFunction2((byte) 21);
                composerImpl.updateRememberedValue(rememberedValue8);
            }
            ValueAction transitionSpec = (ValueAction) rememberedValue8;
            Object rememberedValue9 = composerImpl.rememberedValue();
            if (rememberedValue9 == emptyComposerKey) {
                rememberedValue9 = new SwitchFunction2((byte) 22);
                composerImpl.updateRememberedValue(rememberedValue9);
            }
            // Animated content keyed on the current LyricLineUi, with null when there is no line.
            // LyricStripContent receives the shared positionState, so every displayed line reads
            // the same position the effect maintains.
            ContentAnimations.animatedContent(currentLine, null, transitionSpec, null, "currentLyricStrip", (ValueAction) rememberedValue9, ComposableLambdas.composableLambda(-1223517964, new LyricStripContent(positionState, (byte) 3), composerImpl), composerImpl,
                    1794432, 10);
            composerImpl.end(true);
        } else {
            composerImpl.skipToGroupEnd();
        }
        RestartGroup endRestartGroup = composerImpl.endRestartGroup();
        if (endRestartGroup != null) {
            // Normal exit uses restart variant 1, while the hidden path used variant 0. Both
            // re-invoke this function with the original arguments and flags.
            endRestartGroup.block = new LyricStripLambda(state, active, positionProvider, onClick, modifier, visible, changedFlags, defaultFlags, (byte) 1);
        }
    }

    /**
     * Composable
     */
    public static final void PlayerLyricStrip(PlayerState player, boolean visible, Function0 onClick, Modifier modifier, Composer composer, int changedFlags, int defaultFlags) {
        onClick.getClass();
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-1028371059);
        // Asks the composer for player, visible and onClick on every pass, regardless of the
        // caller's slot bits.
        int dirty = changedFlags | (composerImpl.changed(player) ? 4 : 2) | (composerImpl.changed(visible) ? 32 : 16) | (composerImpl.changedInstance(onClick) ? 256 : 128);
        // Bit 8 of defaultFlags marks modifier as omitted. Its slot is set to 0xc00 and the body
        // replaces it with ModifierDefaults.DEFAULT.
        int modifierDefault = defaultFlags & 8;
        Modifier stripModifier = modifier;
        if (modifierDefault != 0) {
            dirty |= 0xc00;
        } else {
            dirty |= composerImpl.changed(modifier) ? 2048 : 1024;
        }
        if (composerImpl.shouldExecute(dirty & 1, (dirty & 0x493) != 1170)) {
            if (modifierDefault != 0) {
                stripModifier = ModifierDefaults.DEFAULT;
            }
            // When hidden, nothing is emitted at all, unlike CurrentLyricStrip's spacer, so the
            // space collapses. The restart group is closed before returning.
            if (!visible) {
                RestartGroup endRestartGroup = composerImpl.endRestartGroup();
                if (endRestartGroup != null) {
                    endRestartGroup.block = new PlayerLyricStripLambda(player, visible, onClick, stripModifier, changedFlags, defaultFlags, (byte) 0);
                }
                return;
            }
            // The lyrics view model is resolved from the nearest ViewModelStoreOwner. Without an
            // owner, the missing owner is reported through Errors.illegalState.
            ViewModelStoreOwner owner = LocalOwners.current(composerImpl);
            if (owner == null) {
                Errors.illegalState("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                return;
            }
            // Owners that provide a default factory contribute their creation extras. Any other
            // owner gets EmptyExtras.INSTANCE.
            CreationExtras extras = owner instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) owner).getDefaultViewModelCreationExtras() : EmptyExtras.INSTANCE;
            LyricsViewModel viewModel = (LyricsViewModel) StringResources.viewModel(ClassRefs.of(LyricsViewModel.class), owner, null, null, extras, composerImpl);
            TransitionInfo mixTransition = player.mixTransition;
            boolean mixing;
            // Mixing counts only when a mix transition exists and reports itself active. A
            // transition that is present but inactive is treated as not mixing here.
            if (mixTransition != null && mixTransition.isActive()) {
                mixing = true;
            } else {
                mixing = false;
            }
            // The lyrics state is produced from the view model, the track id, the title and the
            // mixing flag.
            LyricsUiState lyricsState = ScrollInteractions.rememberLyricsState(viewModel, player.trackId, player.title, mixing, composerImpl, 8, 0);
            // The strip is marked active only while playing and not buffering, which also gates
            // its ticker inside CurrentLyricStrip.
            boolean stripActive = player.isPlaying && !player.isBuffering;
            // The position provider is rebuilt when mixing flips or when player's slot reads
            // changed (4). Otherwise the remembered LyricPositionLambda is reused.
            boolean positionChanged = composerImpl.changed(mixing) | (dirty & 0xe) == 4;
            Object rememberedValue = composerImpl.rememberedValue();
            if (positionChanged || rememberedValue == ComposerEmptyKey.EMPTY) {
                rememberedValue = new LyricPositionLambda(mixing, player, (byte) 3);
                composerImpl.updateRememberedValue(rememberedValue);
            }
            Function0 positionProvider = (Function0) rememberedValue;
            // Shifting dirty left by 3 aligns slots with CurrentLyricStrip's parameter order.
            // onClick's bits 7–9 move to 10–12, and modifier's bits 10–12 move to 13–15. The
            // constant 8 makes CurrentLyricStrip compare state by instance. defaultFlags 32 marks
            // visible as omitted, so the false passed here is replaced by true inside
            // CurrentLyricStrip.
            int shifted = dirty << 3;
            CurrentLyricStrip(lyricsState, stripActive, positionProvider, onClick, stripModifier, false, composerImpl, shifted & 0x1c00 | 8 | shifted & 0xe000, 32);
        } else {
            composerImpl.skipToGroupEnd();
        }
        RestartGroup endRestartGroup = composerImpl.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new PlayerLyricStripLambda(player, visible, onClick, stripModifier, changedFlags, defaultFlags, (byte) 1);
        }
    }

    /**
     * Composable
     */
    public static final void PillRow(ComposableLambda content, Composer composer, int changedFlags) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-1992953596);
        // With one parameter, the body runs unless content's slot reads unchanged (2) with bit 0
        // clear.
        if (composerImpl.shouldExecute(changedFlags & 1, (changedFlags & 3) != 2)) {
            // A pillHeight-tall capsule filled with the tint at 12% alpha. animateContentSize with
            // a spring animates the row's size as its content changes width.
            Modifier rowModifier = ModifierMerger.animateContentSize(Backgrounds.background(ClipModifier.clip(SizeModifiers.height(ModifierDefaults.DEFAULT, pillHeight), CornerSizeFactory.DEFAULT_RADIUS), ColorAlpha.withAlpha(0.12f, ((ColorAlpha) composerImpl.consume(tintLocal)).value), FloatUtils.RECTANGLE),
                    TweenSpecs.spring(0.82f, 400.0f, null, 4), 2);
            VerticalAlignment alignment = DeviceRef.TOP_START_LAYOUT;
            RowMeasurePolicy rowPolicy = LayoutFactory.createLayout(FloatUtils.START, alignment, composerImpl, 48);
            int currentHash = Long.hashCode(composerImpl.compoundKeyHash);
            CompositionLocalScope localScope = composerImpl.currentCompositionLocalScope();
            Modifier materialized = ModifierMerger.materialize(composerImpl, rowModifier);
            ComposeProfiler composeProfiler = ComposeProfiler.profiler;
            composeProfiler.getClass();
            composerImpl.startReusableNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(ComposerLocals.NODE_FACTORY);
            } else {
                composerImpl.useNode();
            }
            AppHelpers2.setProperty(composerImpl, DeviceRef.SET_MEASURE_POLICY, rowPolicy);
            AppHelpers2.setProperty(composerImpl, DeviceRef.SET_LOCAL_SCOPE, localScope);
            Integer value = Integer.valueOf(currentHash);
            AppHelpers2.setProperty(composerImpl, DeviceRef.SET_KEY_HASH, value);
            AppHelpers2.reconcile(composerImpl);
            AppHelpers2.setProperty(composerImpl, DeviceRef.SET_MODIFIER, materialized);
            // content runs inside the row with the row scope and the constant flags 54. Whatever
            // pills it emits become children of this row node.
            Integer contentFlags = 54;
            content.invoke(RowScopeHolder.INSTANCE, composerImpl, contentFlags);
            composerImpl.end(true);
        } else {
            composerImpl.skipToGroupEnd();
        }
        RestartGroup endRestartGroup = composerImpl.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new PillRowLambda(content, changedFlags, (byte) 7);
        }
    }

    /**
     * Composable
     */
    public static final void PlayerPill(String label, Function0 onClick, ImageVector imageVector, String text, boolean selected, float width, Composer composer, int changedFlags, int defaultFlags) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-1622773883);
        // Slots hold label (bits 1–3), onClick (4–6), imageVector (7–9), text (10–12) and selected
        // (13–15). Like PlayerLyricStrip, this function asks the composer without first checking
        // the caller's bits.
        int dirty = changedFlags | (composerImpl.changed(label) ? 4 : 2) | (composerImpl.changedInstance(onClick) ? 32 : 16) | (composerImpl.changed(imageVector) ? 256 : 128);
        int textDefault = defaultFlags & 8;
        String pillText = text;
        // Bit 8 of defaultFlags means text was omitted. Its slot is set to 3072 and the body turns
        // the text into null.
        if (textDefault != 0) {
            dirty |= 3072;
        } else {
            dirty |= composerImpl.changed(text) ? 2048 : 1024;
        }
        // 196608 fills the sixth slot unconditionally, so the 74899 mask never sees a change
        // there. The skip decision depends only on the first five slots.
        int dirty2 = dirty | (composerImpl.changed(selected) ? 16384 : 8192) | 196608;
        if (composerImpl.shouldExecute(dirty2 & 1, (dirty2 & 74899) != 74898)) {
            if (textDefault != 0) {
                pillText = null;
            }
            ModifierDefaults dflt = ModifierDefaults.DEFAULT;
            width = menuItemHeight;
            Modifier sized = SizeModifiers.height(SizeModifiers.width(dflt, width), pillHeight);
            TintLocal tintLocal2 = tintLocal;
            long background;
            // A selected pill gets the tint at 14% alpha across its whole rectangle. An unselected
            // pill is transparent, and both branches keep a replaceable group for slot alignment.
            if (selected) {
                composerImpl.startReplaceableGroup(-412561128);
                background = ColorAlpha.withAlpha(0.14f, ((ColorAlpha) composerImpl.consume(tintLocal2)).value);
                composerImpl.end(false);
            } else {
                composerImpl.startReplaceableGroup(-412560144);
                composerImpl.end(false);
                background = ColorAlpha.NONE;
            }
            Modifier withBackground = Backgrounds.background(sized, background, FloatUtils.RECTANGLE);
            Object rememberedValue = composerImpl.rememberedValue();
            EmptyComposerKey emptyComposerKey = ComposerEmptyKey.EMPTY;
            MutableInteractionSource interactionSource = (MutableInteractionSource) (rememberedValue == emptyComposerKey ? ResultFailure.rememberInteractionSource(composerImpl) : rememberedValue);
            // (dirty2 & 0x70) == 32 is onClick's changed bit. Only then is the remembered click
            // wrapper replaced.
            boolean clickChanged = (dirty2 & 0x70) == 32;
            Object rememberedValue2 = composerImpl.rememberedValue();
            if (clickChanged || rememberedValue2 == emptyComposerKey) {
                rememberedValue2 = new ActionLambda(onClick, (byte) 9);
                composerImpl.updateRememberedValue(rememberedValue2);
            }
            Modifier clickable = SelectionUtils.clickable(withBackground, interactionSource, null, false, null, null, (Function0) rememberedValue2, 28);
            // (dirty2 & 0xe) == 4 is label's changed bit. The semantics block that carries label
            // is rebuilt only then or on first composition.
            boolean labelChanged = (dirty2 & 0xe) == 4;
            Object rememberedValue3 = composerImpl.rememberedValue();
            if (labelChanged || rememberedValue3 == emptyComposerKey) {
                rememberedValue3 = new OperationInvoker(label, (byte) 5);
                composerImpl.updateRememberedValue(rememberedValue3);
            }
            Modifier semantics = FlowWrapper.semantics(clickable, false, (ValueAction) rememberedValue3);
            MeasurePolicy measurePolicy = RowLayout.boxMeasurePolicy(DeviceRef.CENTER_VERTICALLY, false);
            int currentHash = Long.hashCode(composerImpl.compoundKeyHash);
            CompositionLocalScope localScope = composerImpl.currentCompositionLocalScope();
            Modifier materialized = ModifierMerger.materialize(composerImpl, semantics);
            ComposeProfiler composeProfiler = ComposeProfiler.profiler;
            composeProfiler.getClass();
            composerImpl.startReusableNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(ComposerLocals.NODE_FACTORY);
            } else {
                composerImpl.useNode();
            }
            AppHelpers2.setProperty(composerImpl, DeviceRef.SET_MEASURE_POLICY, measurePolicy);
            AppHelpers2.setProperty(composerImpl, DeviceRef.SET_LOCAL_SCOPE, localScope);
            Integer value = Integer.valueOf(currentHash);
            AppHelpers2.setProperty(composerImpl, DeviceRef.SET_KEY_HASH, value);
            AppHelpers2.reconcile(composerImpl);
            AppHelpers2.setProperty(composerImpl, DeviceRef.SET_MODIFIER, materialized);
            // Content is drawn at the full tint when selected and at 72% alpha otherwise.
            long contentColor = ColorAlpha.withAlpha(selected ? 1.0f : 0.72f, ((ColorAlpha) composerImpl.consume(tintLocal2)).value);
            // An icon takes priority over text: when imageVector is set, the text is ignored. With
            // neither, an empty group keeps the slot shape and the pill shows only its background.
            if (imageVector != null) {
                composerImpl.startReplaceableGroup(755205602);
                // (dirty2 >> 6) & 14 moves imageVector's slot (bits 7–9) down to animated
                // content's first slot. A changed icon cross-fades over a 200 ms tween.
                ContentTransitions.animatedContent(imageVector, null, TweenSpecs.tween(200, 0, null, 6), "pillSegmentIcon", ComposableLambdas.composableLambda(910527419, new PillSegmentLambda(contentColor, (byte) 0), composerImpl), composerImpl, ((dirty2 >> 6) & 14) | 0x6d80, 2);
                composerImpl.end(false);
            } else if (pillText != null) {
                composerImpl.startReplaceableGroup(755563776);
                // (dirty2 >> 9) & 14 moves text's slot (bits 10–12) down to the text call's first
                // slot. The text is drawn at 17 sp with the pill weight.
                TextComposable.text(pillText, null, contentColor, null, FontSizes.sp(17), null, FontWeights.PILL_WEIGHT, null, 0L, null, 0L, 0, false, 0, 0, null, null, composerImpl, ((dirty2 >> 9) & 14) | 0x186000, 0, 262058);
                composerImpl.end(false);
            } else {
                composerImpl.startReplaceableGroup(755739639);
                composerImpl.end(false);
            }
            composerImpl.end(true);
        } else {
            composerImpl.skipToGroupEnd();
        }
        RestartGroup endRestartGroup = composerImpl.endRestartGroup();
        if (endRestartGroup != null) {
            // The restart block keeps the original defaultFlags, so on a re-run an omitted text is
            // treated as omitted again.
            endRestartGroup.block = new VoidPlaybackAction(label, onClick, imageVector, pillText, selected, width, changedFlags, defaultFlags);
        }
    }

    /**
     * Composable
     */
    public static final void QualityBadge(PlayerState player, Function0 onClick, Function0 onLongClick, Modifier modifier, Composer composer, int changedFlags, int defaultFlags) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-1611119756);
        int dirty;
        if ((changedFlags & 6) == 0) {
            dirty = (composerImpl.changed(player) ? 4 : 2) | changedFlags;
        } else {
            dirty = changedFlags;
        }
        if ((changedFlags & 0x30) == 0) {
            dirty |= composerImpl.changedInstance(onClick) ? 32 : 16;
        }
        if ((changedFlags & 0x180) == 0) {
            dirty |= composerImpl.changedInstance(onLongClick) ? 256 : 128;
        }
        int modifierDefault = defaultFlags & 8;
        Modifier badgeModifier = modifier;
        if (modifierDefault != 0) {
            dirty |= 0xc00;
        } else if ((changedFlags & 0xc00) == 0) {
            dirty |= composerImpl.changed(modifier) ? 2048 : 1024;
        }
        if (composerImpl.shouldExecute(dirty & 1, (dirty & 0x493) != 1170)) {
            if (modifierDefault != 0) {
                badgeModifier = ModifierDefaults.DEFAULT;
            }
            // No badge is drawn when the badge setting is off or the player hides it. The restart
            // group is still closed, with variant 0, before returning. Every early return below
            // does the same with its own variant byte.
            if (!QualityBadgeSettings.isEnabled() || player.badgeHidden) {
                RestartGroup endRestartGroup = composerImpl.endRestartGroup();
                if (endRestartGroup != null) {
                    endRestartGroup.block = new QualityBadgeLambda(player, onClick, onLongClick, badgeModifier, changedFlags, defaultFlags, (byte) 0);
                }
                return;
            }
            // Any non-null mix transition, active or not, shows the pulsing mixing label without
            // an icon. This check comes before the upgrade and quality checks. dirty & 0x1c00
            // passes modifier's slot straight through, because BadgeLabel also takes its modifier
            // in bits 10–12. This badge receives the plain modifier, not the clickable one.
            if (player.mixTransition != null) {
                composerImpl.startReplaceableGroup(-608809031);
                BadgeLabel(StringResources.stringResource(composerImpl, R.string.player_badge_mixing), null, false, badgeModifier, true, 0.0f, composerImpl, dirty & 0x1c00 | 0x61b0,
                        32);
                composerImpl.end(false);
                RestartGroup endRestartGroup = composerImpl.endRestartGroup();
                if (endRestartGroup != null) {
                    endRestartGroup.block = new QualityBadgeLambda(player, onClick, onLongClick, badgeModifier, changedFlags, defaultFlags, (byte) 1);
                }
                return;
            }
            composerImpl.startReplaceableGroup(-608573586);
            composerImpl.end(false);
            LosslessUpgrader upgrader = LosslessUpgrader.INSTANCE;
            // The upgrade flag, the quality label, the registry version and the session state are
            // read on every pass that reaches this point, before any branch chooses a badge.
            boolean upgrading = LosslessUpgrader.isUpgrading();
            String qualityLabel = IconCache.qualityLabel(composerImpl);
            ExtensionRegistry registry = ExtensionRegistry.INSTANCE;
            // The registry version acts as a change key for the stream lookup below. A registry
            // update re-runs the lookup even when the media entry is unchanged.
            int registryVersion = ExtensionRegistry.version.getIntValue();
            MutableValue sessionState = PlaybackSession.active;
            MediaEntry media;
            // Media is read only while a playback session is active. Otherwise it is null, and
            // every stream-derived check falls back to the quality label alone.
            if ((Boolean) PlaybackSession.active.getValue()) {
                media = PlaybackSession.currentMedia();
            } else {
                media = null;
            }
            boolean mediaChanged = composerImpl.changed(media);
            boolean streamChanged = composerImpl.changed(registryVersion) | mediaChanged;
            Object rememberedValue = composerImpl.rememberedValue();
            EmptyComposerKey emptyComposerKey = ComposerEmptyKey.EMPTY;
            if (streamChanged || rememberedValue == emptyComposerKey) {
                // Streams served by an extension are looked up by the last path segment of their URI.
                rememberedValue = null;
                // Only URIs whose scheme matches the extension scheme are looked up. A null URI,
                // any other scheme, a missing last segment or an unregistered key all leave the
                // stream null. Example: a URI ending in /abc looks up the key "abc".
                if (media != null) {
                    Uri uri = media.uri;
                    if (uri != null) {
                        if (!Intrinsics.areEqual(uri.getScheme(), "galnezo-ext")) {
                            uri = null;
                        }
                        if (uri != null) {
                            String lastPathSegment = uri.getLastPathSegment();
                            if (lastPathSegment != null) {
                                ExtensionEntry entry = (ExtensionEntry) ExtensionRegistry.extensions.get(lastPathSegment);
                                rememberedValue = entry != null ? entry.stream : null;
                            }
                        }
                    }
                }
                composerImpl.updateRememberedValue(rememberedValue);
            }
            AudioStream stream = (AudioStream) rememberedValue;
            Object rememberedValue2 = composerImpl.rememberedValue();
            MutableInteractionSource interactionSource = (MutableInteractionSource) (rememberedValue2 == emptyComposerKey ? ResultFailure.rememberInteractionSource(composerImpl) : rememberedValue2);
            // Bits 7–9 equal 256 when onLongClick was reported changed, and bits 4–6 equal 32 for
            // onClick. Each remembered wrapper is replaced only on its own change.
            boolean longClickChanged = (dirty & 0x380) == 256;
            Object rememberedValue3 = composerImpl.rememberedValue();
            if (longClickChanged || rememberedValue3 == emptyComposerKey) {
                rememberedValue3 = new ActionLambda(onLongClick, (byte) 5);
                composerImpl.updateRememberedValue(rememberedValue3);
            }
            Function0 longClick = (Function0) rememberedValue3;
            boolean clickChanged = (dirty & 0x70) == 32;
            Object rememberedValue4 = composerImpl.rememberedValue();
            if (clickChanged || rememberedValue4 == emptyComposerKey) {
                rememberedValue4 = new ActionLambda(onClick, (byte) 6);
                composerImpl.updateRememberedValue(rememberedValue4);
            }
            // Both handlers are attached to the caller's modifier. This clickable modifier is what
            // every badge below receives.
            Modifier clickable = SelectionUtils.combinedClickable(badgeModifier, interactionSource, false, null, longClick, (Function0) rememberedValue4, 444);
            // While an upgrade runs, the upgrading label pulses next to the lossless icon,
            // whatever the current stream reports.
            if (upgrading) {
                composerImpl.startReplaceableGroup(-607826393);
                BadgeLabel(StringResources.stringResource(composerImpl, R.string.player_badge_upgrading), Painters.painterResource(R.drawable.ic_bc_lossless, 0, composerImpl), false, clickable,
                        true, 0.0f, composerImpl, 25024, 32);
                composerImpl.end(false);
                RestartGroup endRestartGroup = composerImpl.endRestartGroup();
                if (endRestartGroup != null) {
                    endRestartGroup.block = new QualityBadgeLambda(player, onClick, onLongClick, badgeModifier, changedFlags, defaultFlags, (byte) 2);
                }
                return;
            }
            composerImpl.startReplaceableGroup(-607542898);
            composerImpl.end(false);
            Uri mediaUri;
            String scheme;
            // The scheme is null when there is no media or no URI, and then the local-file branch
            // is never taken.
            if (media != null && (mediaUri = media.uri) != null) {
                scheme = mediaUri.getScheme();
            } else {
                scheme = null;
            }
            // A local file with a non-blank quality label shows that label verbatim, with no icon,
            // highlight or pulse, before any lossless detection. A blank label falls through to
            // the checks below.
            if (Intrinsics.areEqual(scheme, "file") && !StringHelpers.isBlank(qualityLabel)) {
                composerImpl.startReplaceableGroup(-607369329);
                BadgeLabel(qualityLabel, null, false, clickable, false, 0.0f, composerImpl, 432, 48);
                composerImpl.end(false);
                RestartGroup endRestartGroup = composerImpl.endRestartGroup();
                if (endRestartGroup != null) {
                    endRestartGroup.block = new QualityBadgeLambda(player, onClick, onLongClick, badgeModifier, changedFlags, defaultFlags, (byte) 3);
                }
                return;
            }
            composerImpl.startReplaceableGroup(-607247282);
            composerImpl.end(false);
            String codec;
            // A missing stream, codec or MIME type becomes an empty string, so the containment
            // checks below need no null tests.
            if (stream != null) {
                codec = stream.getCodec();
            } else {
                codec = null;
            }
            String mimeType = "";
            if (codec == null) {
                codec = "";
            }
            String streamMimeType;
            if (stream != null) {
                streamMimeType = stream.getMimeType();
            } else {
                streamMimeType = null;
            }
            if (streamMimeType != null) {
                mimeType = streamMimeType;
            }
            // Lossless applies when the stream has a manifest, the codec contains flac, alac or
            // wav, the MIME type contains flac or alac, or the quality label contains flac, alac
            // or lossless. Example: codec "flac" with a blank label qualifies, while label "AAC
            // 256" with no stream does not.
            if ((stream != null ? stream.getManifest() : null) != null || StringHelpers.containsText(codec, "flac", true)
                    || StringHelpers.containsText(codec, "alac", true) || StringHelpers.containsText(codec, "wav", true) || StringHelpers.containsText(mimeType, "flac", true)
                    || StringHelpers.containsText(mimeType, "alac", true) || StringHelpers.containsText(qualityLabel, "flac", true) || StringHelpers.containsText(qualityLabel, "alac", true)
                    || StringHelpers.containsText(qualityLabel, "lossless", true)) {
                composerImpl.startReplaceableGroup(-606743563);
                Integer bitDepth;
                int depth;
                // An unknown bit depth or sample rate counts as 0, which on its own never selects
                // hi-res.
                if (stream != null && (bitDepth = stream.getBitDepth()) != null) {
                    depth = bitDepth;
                } else {
                    depth = 0;
                }
                int labelRes;
                // Hi-res applies when the depth exceeds 16, or the rate exceeds 48000, or the
                // label mentions 24-bit, 96 kHz, 192 kHz or 88.2 kHz. Examples: a 24-bit stream
                // gives hi-res; 16 bits at 44100 with the label "FLAC" gives plain lossless; an
                // unknown depth at 96000 gives hi-res.
                if (depth <= 16) {
                    Integer sampleRate;
                    int rate;
                    if (stream != null && (sampleRate = stream.getSampleRate()) != null) {
                        rate = sampleRate;
                    } else {
                        rate = 0;
                    }
                    if (rate <= 48000 && !StringHelpers.containsText(qualityLabel, "24-bit", true) && !StringHelpers.containsText(qualityLabel, "96 kHz", true)
                            && !StringHelpers.containsText(qualityLabel, "192 kHz", true) && !StringHelpers.containsText(qualityLabel, "88.2 kHz", true)) {
                        labelRes = R.string.player_badge_lossless;
                    } else {
                        labelRes = R.string.player_badge_hi_res_lossless;
                    }
                } else {
                    labelRes = R.string.player_badge_hi_res_lossless;
                }
                // Lossless badges are highlighted (true). That makes BadgeLabel draw them with
                // ShimmerLabel unless reduced motion is on.
                BadgeLabel(StringResources.stringResource(composerImpl, labelRes), Painters.painterResource(R.drawable.ic_bc_lossless, 0, composerImpl), true, clickable, false, 0.0f, composerImpl, 448, 48);
                composerImpl.end(false);
                RestartGroup endRestartGroup = composerImpl.endRestartGroup();
                if (endRestartGroup != null) {
                    endRestartGroup.block = new QualityBadgeLambda(player, onClick, onLongClick, badgeModifier, changedFlags, defaultFlags, (byte) 4);
                }
                return;
            }
            composerImpl.startReplaceableGroup(-606135250);
            composerImpl.end(false);
            // A blank label with no lossless evidence shows no badge at all.
            if (StringHelpers.isBlank(qualityLabel)) {
                RestartGroup endRestartGroup = composerImpl.endRestartGroup();
                if (endRestartGroup != null) {
                    endRestartGroup.block = new QualityBadgeLambda(player, onClick, onLongClick, badgeModifier, changedFlags, defaultFlags, (byte) 5);
                }
                return;
            }
            // Labels mentioning 320 or 256 are shown as the high-quality string with a 13-unit
            // vector icon. Any other label is shown verbatim. Example: "MP3 320 kbps" becomes high
            // quality, and "AAC 128" stays as it is.
            if (!StringHelpers.containsText(qualityLabel, "320", true) && !StringHelpers.containsText(qualityLabel, "256", true)) {
                composerImpl.startReplaceableGroup(-605680356);
                BadgeLabel(qualityLabel, null, false, clickable, false, 0.0f, composerImpl, 432, 48);
                composerImpl.end(false);
            } else {
                composerImpl.startReplaceableGroup(-605961092);
                BadgeLabel(StringResources.stringResource(composerImpl, R.string.player_badge_high_quality), FontSizes.vectorPainter(QualityIcons.highQuality(), composerImpl), false, clickable, false, 13.0f, composerImpl,
                        197056, 16);
                composerImpl.end(false);
            }
        } else {
            composerImpl.skipToGroupEnd();
        }
        RestartGroup endRestartGroup = composerImpl.endRestartGroup();
        if (endRestartGroup != null) {
            // Only the last two branches reach this normal exit, with variant 6.
            endRestartGroup.block = new QualityBadgeLambda(player, onClick, onLongClick, badgeModifier, changedFlags, defaultFlags, (byte) 6);
        }
    }

    /**
     * Composable
     */
    public static final void StatusBanner(boolean enabled, boolean expanded, boolean highlighted, boolean showDetails, int selectedIndex, boolean checked, Function0 onAction, Function0 onSecondaryAction, CaseTask caseTask,
            ResultSupplier resultSupplier, Function0 onDismiss, Composer composer, int changedFlags, int changedFlags1) {
        // The three callbacks must be non-null. getClass() throws before the group opens.
        onAction.getClass();
        onSecondaryAction.getClass();
        onDismiss.getClass();
        ComposerImpl start = (ComposerImpl) composer;
        start.startRestartGroup(-1280726165);
        int dirty;
        // Ten parameters fill all ten 3-bit slots of dirty (bits 1–30). The eleventh, onDismiss,
        // goes into the first slot of dirty1.
        if ((changedFlags & 6) == 0) {
            dirty = (start.changed(enabled) ? 4 : 2) | changedFlags;
        } else {
            dirty = changedFlags;
        }
        if ((changedFlags & 0x30) == 0) {
            dirty |= start.changed(expanded) ? 32 : 16;
        }
        if ((changedFlags & 0x180) == 0) {
            dirty |= start.changed(highlighted) ? 256 : 128;
        }
        if ((changedFlags & 0xc00) == 0) {
            dirty |= start.changed(showDetails) ? 2048 : 1024;
        }
        if ((changedFlags & 0x6000) == 0) {
            dirty |= start.changed(selectedIndex) ? 16384 : 8192;
        }
        if ((0x30000 & changedFlags) == 0) {
            dirty |= start.changed(checked) ? 131072 : 65536;
        }
        if ((0x180000 & changedFlags) == 0) {
            dirty |= start.changedInstance(onAction) ? 1048576 : 524288;
        }
        if ((0xc00000 & changedFlags) == 0) {
            dirty |= start.changedInstance(onSecondaryAction) ? 8388608 : 4194304;
        }
        if ((0x6000000 & changedFlags) == 0) {
            dirty |= start.changedInstance(caseTask) ? 67108864 : 33554432;
        }
        if ((0x30000000 & changedFlags) == 0) {
            dirty |= start.changedInstance(resultSupplier) ? 536870912 : 268435456;
        }
        int dirty1 = (changedFlags1 & 6) == 0 ? changedFlags1 | (start.changedInstance(onDismiss) ? 4 : 2) : changedFlags1;
        boolean showCapsule = false;
        // 306783378 (0x12492492) is the all-unchanged pattern for the ten slots. The body also
        // runs when onDismiss's slot in dirty1 reads anything other than unchanged.
        if (start.shouldExecute(dirty & 1, (dirty & 0x12492493) != 306783378 || (dirty1 & 3) != 2)) {
            // The compact flag is read from its store on every pass instead of being passed in, so
            // a store update recomposes this banner.
            boolean compact = (Boolean) CompactLayoutStore.state.getValue();
            // The capsule is shown only when the immersive flag is on and the PLAYER_CAPSULE part
            // is not disabled. In every other case showCapsule stays false.
            if ((Boolean) ImmersiveFlagStore.enabled.getValue()) {
                MutableValue parts = FeatureRegistry.parts;
                if (!FeatureRegistry.isDisabled(UiPart.PLAYER_CAPSULE)) {
                    showCapsule = true;
                }
            }
            // All layout happens inside a full-width box-with-constraints. Its content lambda
            // captures every parameter plus compact and showCapsule, so the actual banner is
            // composed there against the measured constraints.
            CollectionUtils.boxWithConstraints(SizeModifiers.fillMaxWidth(ModifierDefaults.DEFAULT, 1.0f), null,
                    ComposableLambdas.composableLambda(-1492184107, new StatusBannerLambda(expanded, showCapsule, compact, enabled, onAction, checked, onDismiss, showDetails, highlighted, caseTask, selectedIndex, resultSupplier, onSecondaryAction), start), start, 3078,
                    6);
        } else {
            start.skipToGroupEnd();
        }
        RestartGroup endRestartGroup = start.endRestartGroup();
        if (endRestartGroup != null) {
            // The restart block passes both flag words, so a re-run sees the same slot layout for
            // all eleven parameters.
            endRestartGroup.block = new ScreenContentLambda(enabled, expanded, highlighted, showDetails, selectedIndex, checked, onAction, onSecondaryAction, caseTask, resultSupplier, onDismiss, changedFlags, changedFlags1);
        }
    }

    /**
     * Composable
     */
    public static final void PlayerProgressSection(PlayerState player, SwitchFunction2 onSeek, Function0 leadingAction, Function0 trailingAction, Composer composer, int changedFlags, int defaultFlags) {
        // buffering is read before the group opens, so a null player throws here.
        boolean buffering = player.isBuffering;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(2001692508);
        // player and onSeek are asked every time. leading (bit 4 of defaultFlags) and trailing
        // (bit 8) may be omitted, and then they become null in the body.
        int dirty = (composerImpl.changed(player) ? 4 : 2) | changedFlags | (composerImpl.changedInstance(onSeek) ? 32 : 16);
        int leadingDefault = defaultFlags & 4;
        Function0 leading = leadingAction;
        if (leadingDefault != 0) {
            dirty |= 0x180;
        } else if ((changedFlags & 0x180) == 0) {
            dirty |= composerImpl.changedInstance(leadingAction) ? 256 : 128;
        }
        int trailingDefault = defaultFlags & 8;
        Function0 trailing = trailingAction;
        if (trailingDefault != 0) {
            dirty |= 0xc00;
        } else if ((changedFlags & 0xc00) == 0) {
            dirty |= composerImpl.changedInstance(trailingAction) ? 2048 : 1024;
        }
        if (composerImpl.shouldExecute(dirty & 1, (dirty & 0x493) != 1170)) {
            if (leadingDefault != 0) {
                leading = null;
            }
            if (trailingDefault != 0) {
                trailing = null;
            }
            String trackId = player.trackId;
            Function0 position = player.position;
            long duration = player.duration;
            // trackId and position must be non-null. getClass() throws otherwise.
            trackId.getClass();
            position.getClass();
            Object rememberedValue = composerImpl.rememberedValue();
            EmptyComposerKey emptyComposerKey = ComposerEmptyKey.EMPTY;
            // One ProgressState per call site, created on first composition and kept across
            // recompositions. Its drag fraction and dragging flag are read below.
            if (rememberedValue == emptyComposerKey) {
                rememberedValue = new ProgressState();
                composerImpl.updateRememberedValue(rememberedValue);
            }
            ProgressState progress = (ProgressState) rememberedValue;
            UpdatedState positionState = LyricStateUtils.rememberUpdated(position, composerImpl);
            Long durationKey = duration;
            // SeekSyncEffect restarts whenever the duration or the drag fraction changes. Its
            // block is rebuilt only when the duration or the position holder changes.
            Float dragFraction = progress.dragFraction();
            boolean syncChanged = composerImpl.changed(duration) | composerImpl.changed(positionState);
            Object rememberedValue2 = composerImpl.rememberedValue();
            if (syncChanged || rememberedValue2 == emptyComposerKey) {
                rememberedValue2 = new SeekSyncEffect(progress, duration, positionState, null);
                composerImpl.updateRememberedValue(rememberedValue2);
            }
            EffectHelpers.launchedEffect(durationKey, dragFraction, (SuspendBlock) rememberedValue2, composerImpl);
            // DragResetEffect is keyed on the drag fraction alone. Its block is created once and
            // captures only progress.
            Float dragKey = progress.dragFraction();
            Object rememberedValue3 = composerImpl.rememberedValue();
            if (rememberedValue3 == emptyComposerKey) {
                rememberedValue3 = new DragResetEffect(progress, null);
                composerImpl.updateRememberedValue(rememberedValue3);
            }
            EffectHelpers.launchedEffect(composerImpl, (SuspendBlock) rememberedValue3, dragKey);
            Object rememberedValue4 = composerImpl.rememberedValue();
            if (rememberedValue4 == emptyComposerKey) {
                // TrackChangeEffect is keyed on trackId, so it restarts each time a different
                // track id arrives.
                rememberedValue4 = new TrackChangeEffect(progress, null);
                composerImpl.updateRememberedValue(rememberedValue4);
            }
            EffectHelpers.launchedEffect(composerImpl, (SuspendBlock) rememberedValue4, trackId);
            // The ticker is enabled only while playing and not buffering, so a paused or stalled
            // player does not keep recomposing the slider.
            TickState ticker = TickerStates.rememberTicker(player.isPlaying && !buffering, 15, composerImpl, 48);
            TintLocal tintLocal2 = tintLocal;
            long tint = ((ColorAlpha) composerImpl.consume(tintLocal2)).value;
            Modifier fullWidth = SizeModifiers.fillMaxWidth(ModifierDefaults.DEFAULT, 1.0f);
            int playerBits = dirty & 0xe;
            // playerBits == 4 means player's slot reads changed. It is reused below as part of
            // several remembered keys.
            boolean playerChanged = playerBits == 4;
            Object rememberedValue5 = composerImpl.rememberedValue();
            if (playerChanged || rememberedValue5 == emptyComposerKey) {
                // The column's graphics layer block captures player and is rebuilt when player's
                // slot reads changed.
                rememberedValue5 = new ProgressLayerLambda(player, (byte) 13);
                composerImpl.updateRememberedValue(rememberedValue5);
            }
            Modifier columnModifier = LayerModifiers.graphicsLayer(fullWidth, (ValueAction) rememberedValue5);
            LayoutResult columnPolicy = ColumnLayoutFactory.createLayout(FloatUtils.TOP_START, DeviceRef.COLUMN_START, composerImpl, 0);
            int currentHash = Long.hashCode(composerImpl.compoundKeyHash);
            CompositionLocalScope localScope = composerImpl.currentCompositionLocalScope();
            Modifier materialized = ModifierMerger.materialize(composerImpl, columnModifier);
            ComposeProfiler composeProfiler = ComposeProfiler.profiler;
            composeProfiler.getClass();
            composerImpl.startReusableNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(ComposerLocals.NODE_FACTORY);
            } else {
                composerImpl.useNode();
            }
            AppHelpers2.setProperty(composerImpl, DeviceRef.SET_MEASURE_POLICY, columnPolicy);
            AppHelpers2.setProperty(composerImpl, DeviceRef.SET_LOCAL_SCOPE, localScope);
            Integer value = Integer.valueOf(currentHash);
            AppHelpers2.setProperty(composerImpl, DeviceRef.SET_KEY_HASH, value);
            AppHelpers2.reconcile(composerImpl);
            AppHelpers2.setProperty(composerImpl, DeviceRef.SET_MODIFIER, materialized);
            // The slider value supplier captures the ticker, progress and player, so the slider
            // reads fresh values as the ticker advances. It is rebuilt when any of them changes.
            boolean valueChanged = composerImpl.changed(ticker) | composerImpl.changed(progress) | playerBits == 4;
            Object rememberedValue6 = composerImpl.rememberedValue();
            if (valueChanged || rememberedValue6 == emptyComposerKey) {
                rememberedValue6 = new CaseTask(ticker, progress, player, (byte) 13);
                composerImpl.updateRememberedValue(rememberedValue6);
            }
            Function0 sliderValue = (Function0) rememberedValue6;
            boolean progressChanged = composerImpl.changed(progress);
            Object rememberedValue7 = composerImpl.rememberedValue();
            if (progressChanged || rememberedValue7 == emptyComposerKey) {
                // The value-change handler captures only progress, so slider drags update that
                // shared ProgressState.
                rememberedValue7 = new SeekChangeLambda(progress);
                composerImpl.updateRememberedValue(rememberedValue7);
            }
            ValueAction onValueChange = (ValueAction) (ValueSupplier) rememberedValue7;
            // The finish handler captures progress, onSeek and player. It is rebuilt when progress
            // changes, onSeek's slot reads 32 or player's reads 4.
            boolean finishChanged = composerImpl.changed(progress) | (dirty & 0x70) == 32 | playerBits == 4;
            Object rememberedValue8 = composerImpl.rememberedValue();
            if (finishChanged || rememberedValue8 == emptyComposerKey) {
                rememberedValue8 = new CaseTask(progress, onSeek, player, (byte) 14);
                composerImpl.updateRememberedValue(rememberedValue8);
            }
            // The slider shows its buffering state only while buffering and not dragging, so a
            // user drag suppresses it. The active colour is the mix 30% of the way from
            // FALLBACK_COLOR to the tint, at 95% alpha. The inactive track is the tint at 30%
            // alpha.
            ScrollInteractions.seekSlider(sliderValue, onValueChange, null, (Function0) rememberedValue8, buffering && !(Boolean) progress.dragging.getValue(), 0.0f, 0.0f,
                    ColorAlpha.withAlpha(0.95f, ColorValues.lerp(ColorAlpha.FALLBACK_COLOR, tint, 0.3f)), ColorAlpha.withAlpha(0.3f, tint), composerImpl, 0, 100);
            // ColumnPair stacks ProgressRow, which shares the ticker and progress, above the time
            // labels, which receive leading, player and trailing.
            ColumnPair(ComposableLambdas.composableLambda(1570743450, new ProgressRowLambda(ticker, progress, player), composerImpl), ComposableLambdas.composableLambda(-1505944229, new TimeLabelsLambda(leading, player, trailing), composerImpl), composerImpl, 54);
            long labelColor = ColorAlpha.withAlpha(0.8f, ((ColorAlpha) composerImpl.consume(tintLocal2)).value);
            MutableValue themeState = ThemeTokens.themeState;
            long accent = ThemeTokens.accent();
            ClickFlow alignment = DeviceRef.FLOW_KEY;
            // The indicator uses the tint at 80% alpha together with the theme accent.
            PlaybackIndicators.indicator(labelColor, accent, new AlignmentWrapper(alignment), composerImpl, 0);
            composerImpl.end(true);
        } else {
            composerImpl.skipToGroupEnd();
        }
        RestartGroup endRestartGroup = composerImpl.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new ProgressSectionLambda(player, onSeek, leading, trailing, changedFlags, defaultFlags);
        }
    }

    /**
     * Composable
     */
    public static final void ColumnPair(ComposableLambda top, ComposableLambda bottom, Composer composer, int changedFlags) {
        Integer contentFlags = 6;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(255259940);
        // Runs unless both content slots read unchanged (18 is 2|16) with bit 0 clear.
        if (composerImpl.shouldExecute(changedFlags & 1, (changedFlags & 19) != 18)) {
            Modifier f = SizeModifiers.fillMaxWidth(ModifierDefaults.DEFAULT, 1.0f);
            ClickFlow ua = DeviceRef.FLOW_KEY;
            // A full-width column whose children start at the top.
            LayoutResult createLayout = ColumnLayoutFactory.createLayout(FloatUtils.TOP_START, ua, composerImpl, 48);
            int currentHash = Long.hashCode(composerImpl.compoundKeyHash);
            CompositionLocalScope localScope = composerImpl.currentCompositionLocalScope();
            Modifier materialized = ModifierMerger.materialize(composerImpl, f);
            ComposeProfiler composeProfiler = ComposeProfiler.profiler;
            composeProfiler.getClass();
            composerImpl.startReusableNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(ComposerLocals.NODE_FACTORY);
            } else {
                composerImpl.useNode();
            }
            AppHelpers2.setProperty(composerImpl, DeviceRef.SET_MEASURE_POLICY, createLayout);
            AppHelpers2.setProperty(composerImpl, DeviceRef.SET_LOCAL_SCOPE, localScope);
            Integer value = Integer.valueOf(currentHash);
            AppHelpers2.setProperty(composerImpl, DeviceRef.SET_KEY_HASH, value);
            AppHelpers2.reconcile(composerImpl);
            AppHelpers2.setProperty(composerImpl, DeviceRef.SET_MODIFIER, materialized);
            // top is composed before bottom, so it sits above it in the column. Both receive the
            // constant flags 6.
            top.invoke(composerImpl, contentFlags);
            bottom.invoke(composerImpl, contentFlags);
            composerImpl.end(true);
        } else {
            composerImpl.skipToGroupEnd();
        }
        RestartGroup endRestartGroup = composerImpl.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new ColumnPairLambda(top, bottom, changedFlags, (byte) 28);
        }
    }

    /**
     * Composable
     */
    public static final void PlaybackSurface(Modifier modifier, ComposableLambda content, Composer composer, int changedFlags, int defaultFlags) {
        int dirty;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-511745012);
        // Bit 1 of defaultFlags means modifier was omitted. Its slot is set to 6 and the body
        // swaps in ModifierDefaults.DEFAULT.
        int modifierDefault = defaultFlags & 1;
        if (modifierDefault != 0) {
            dirty = changedFlags | 6;
        } else if ((changedFlags & 6) == 0) {
            dirty = (composerImpl.changed(modifier) ? 4 : 2) | changedFlags;
        } else {
            dirty = changedFlags;
        }
        if (composerImpl.shouldExecute(dirty & 1, (dirty & 19) != 18)) {
            if (modifierDefault != 0) {
                modifier = ModifierDefaults.DEFAULT;
            }
            // The caller's modifier is widened to full width, and content is placed centred inside
            // the container through PlaybackSurfaceContent.
            LoadingIndicators.container(SizeModifiers.fillMaxWidth(modifier, 1.0f), FloatUtils.CENTER, null, null, 0, 0, ComposableLambdas.composableLambda(-779007929, new PlaybackSurfaceContent(content, (byte) 13), composerImpl), composerImpl, 1572912, 60);
        } else {
            composerImpl.skipToGroupEnd();
        }
        RestartGroup endRestartGroup = composerImpl.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new PlaybackSurfaceLambda(modifier, content, changedFlags, defaultFlags);
        }
    }

    /**
     * Composable
     */
    public static final void BadgeLabel(String str, TextIcon textIcon, boolean highlighted, Modifier modifier, boolean pulse, float iconSize, Composer composer, int changedFlags, int defaultFlags) {
        // str must be non-null. getClass() throws otherwise.
        str.getClass();
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(583002538);
        int dirty;
        if ((changedFlags & 6) == 0) {
            dirty = (composerImpl.changed(str) ? 4 : 2) | changedFlags;
        } else {
            dirty = changedFlags;
        }
        if ((changedFlags & 48) == 0) {
            // Bit 64 of the incoming flags switches textIcon's comparison from changed() to
            // instance identity.
            dirty |= ((changedFlags & 64) == 0 ? composerImpl.changed(textIcon) : composerImpl.changedInstance(textIcon)) ? 32 : 16;
        }
        if ((changedFlags & 384) == 0) {
            dirty |= composerImpl.changed(highlighted) ? 256 : 128;
        }
        if ((changedFlags & 3072) == 0) {
            dirty |= composerImpl.changed(modifier) ? 2048 : 1024;
        }
        // Bit 16 of defaultFlags marks pulse as omitted (it becomes false), and bit 32 marks
        // iconSize as omitted (it becomes NaN).
        int pulseDefault = defaultFlags & 16;
        if (pulseDefault != 0) {
            dirty |= 24576;
        } else if ((changedFlags & 24576) == 0) {
            dirty |= composerImpl.changed(pulse) ? 16384 : 8192;
        }
        int sizeDefault = defaultFlags & 32;
        if (sizeDefault != 0) {
            dirty |= 196608;
        } else if ((changedFlags & 196608) == 0) {
            dirty |= composerImpl.changed(iconSize) ? 131072 : 65536;
        }
        if (composerImpl.shouldExecute(dirty & 1, (dirty & 74899) != 74898)) {
            if (pulseDefault != 0) {
                pulse = false;
            }
            if (sizeDefault != 0) {
                // NaN stands for "no explicit size": the icon then gets no size modifier. A real
                // value such as QualityBadge's 13 sizes it.
                iconSize = Float.NaN;
            }
            boolean reducedMotion = ReducedMotion.isEnabled(composerImpl);
            InfiniteFloat pulseAlpha;
            // The pulse runs only when requested and reduced motion is off. Alpha moves from 1.0
            // to 0.42 and back, 900 ms each way. In every other case pulseAlpha is null.
            if (pulse && !reducedMotion) {
                composerImpl.startReplaceableGroup(-618840654);
                pulseAlpha = EffectHelpers.animateFloat(EffectHelpers.rememberInfiniteTransition("badgePulse", composerImpl, 0), 1.0f, 0.42f, TweenSpecs.infiniteRepeatable(TweenSpecs.tween(900, 0, Easings.STANDARD, 2), RepeatMode.Reverse, 0L, 4),
                        "badgePulseAlpha", composerImpl, 29112, 0);
                composerImpl.end(false);
            } else {
                composerImpl.startReplaceableGroup(-618459292);
                composerImpl.end(false);
                pulseAlpha = null;
            }
            MutableValue themeState = ThemeTokens.themeState;
            TextStyle baseStyle = ThemeTokens.typography().labelMedium;
            FontWeights fontWeight = FontWeights.BADGE_WEIGHT;
            // The label style is labelMedium from the theme, copied at 12.5 sp with the badge
            // weight.
            TextStyle labelStyle = TextStyle.copy(baseStyle, 0L, FontSizes.sp(12.5), fontWeight, null, null, 0L, null, 0, 0, 0L, null, null, 0, 16777209);
            boolean alphaChanged = composerImpl.changed(pulseAlpha);
            Object rememberedValue = composerImpl.rememberedValue();
            if (alphaChanged || rememberedValue == ComposerEmptyKey.EMPTY) {
                // The graphics layer block captures pulseAlpha, which may be null, and is rebuilt
                // when that object changes. The pulse is applied to the whole row, icon and text
                // together.
                rememberedValue = new BadgePulseLambda(pulseAlpha, (byte) 16);
                composerImpl.updateRememberedValue(rememberedValue);
            }
            Modifier layered = LayerModifiers.graphicsLayer(modifier, (ValueAction) rememberedValue);
            // Children are laid out in a row and centred vertically.
            RowMeasurePolicy rowPolicy = LayoutFactory.createLayout(FloatUtils.CENTER_START, DeviceRef.TOP_START_LAYOUT, composerImpl, 54);
            int currentHash = Long.hashCode(composerImpl.compoundKeyHash);
            CompositionLocalScope localScope = composerImpl.currentCompositionLocalScope();
            Modifier materialized = ModifierMerger.materialize(composerImpl, layered);
            ComposeProfiler composeProfiler = ComposeProfiler.profiler;
            composeProfiler.getClass();
            composerImpl.startReusableNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(ComposerLocals.NODE_FACTORY);
            } else {
                composerImpl.useNode();
            }
            AppHelpers2.setProperty(composerImpl, DeviceRef.SET_MEASURE_POLICY, rowPolicy);
            AppHelpers2.setProperty(composerImpl, DeviceRef.SET_LOCAL_SCOPE, localScope);
            Integer value = Integer.valueOf(currentHash);
            AppHelpers2.setProperty(composerImpl, DeviceRef.SET_KEY_HASH, value);
            AppHelpers2.reconcile(composerImpl);
            AppHelpers2.setProperty(composerImpl, DeviceRef.SET_MODIFIER, materialized);
            float dimAlpha = 0.68f;
            TintLocal tintLocal2 = tintLocal;
            if (textIcon != null) {
                composerImpl.startReplaceableGroup(-1256211883);
                // The icon is drawn at 88% alpha when highlighted and 68% otherwise, followed by a
                // 5-unit gap before the text.
                long iconColor = ColorAlpha.withAlpha(highlighted ? 0.88f : 0.68f, ((ColorAlpha) composerImpl.consume(tintLocal2)).value);
                boolean noSize = Float.isNaN(iconSize);
                ModifierDefaults dflt = ModifierDefaults.DEFAULT;
                // (dirty >> 3) & 0xe moves textIcon's slot (bits 4–6) to painterIcon's first slot.
                // Without a size, only the default modifier is passed.
                IconBoxes.painterIcon(textIcon, null, !noSize ? SizeModifiers.size(dflt, iconSize) : dflt, iconColor, composerImpl, 0x38 | dirty >> 3 & 0xe, 0);
                ResultFailure.widthSpacer(dflt, 5.0f, composerImpl, false);
            } else {
                composerImpl.startReplaceableGroup(-1255874572);
                composerImpl.end(false);
            }
            // Highlighted labels shimmer through ShimmerLabel at 72% alpha unless reduced motion
            // is on. Otherwise plain text is drawn at 88% alpha when highlighted and 68% when not.
            if (highlighted && !reducedMotion) {
                composerImpl.startReplaceableGroup(-1255832195);
                ShimmerLabel(str, labelStyle, null, 0.72f, composerImpl, (dirty & 14) | 3072);
                composerImpl.end(false);
            } else {
                composerImpl.startReplaceableGroup(-1255720750);
                TextComposable.text(str, null, ColorAlpha.withAlpha(highlighted ? 0.88f : dimAlpha, ((ColorAlpha) composerImpl.consume(tintLocal2)).value), null, 0L, null, null, null, 0L, null, 0L, 2,
                        false, 1, 0, null, labelStyle, composerImpl, dirty & 14, 24960, 110586);
                composerImpl.end(false);
            }
            composerImpl.end(true);
        } else {
            composerImpl.skipToGroupEnd();
        }
        RestartGroup endRestartGroup = composerImpl.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new BadgeLabelLambda(str, textIcon, highlighted, modifier, pulse, iconSize, changedFlags, defaultFlags);
        }
    }

    /**
     * Composable
     */
    public static final void VolumeRow(VolumeState volumeState, Composer composer, int changedFlags) {
        volumeState.getClass();
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-1958656450);
        int dirty;
        // The only parameter's bits are taken from the caller when set, and otherwise the composer
        // is asked.
        if ((changedFlags & 6) == 0) {
            dirty = (composerImpl.changed(volumeState) ? 4 : 2) | changedFlags;
        } else {
            dirty = changedFlags;
        }
        if (composerImpl.shouldExecute(dirty & 1, (dirty & 3) != 2)) {
            ModifierDefaults dflt = ModifierDefaults.DEFAULT;
            // The row is full width and badgeSpacing tall, with its children starting at the left.
            Modifier h = SizeModifiers.height(SizeModifiers.fillMaxWidth(dflt, 1.0f), badgeSpacing);
            VerticalAlignment va = DeviceRef.TOP_START_LAYOUT;
            RowMeasurePolicy rowPolicy = LayoutFactory.createLayout(FloatUtils.START, va, composerImpl, 48);
            int currentHash = Long.hashCode(composerImpl.compoundKeyHash);
            CompositionLocalScope localScope = composerImpl.currentCompositionLocalScope();
            Modifier materialized = ModifierMerger.materialize(composerImpl, h);
            ComposeProfiler composeProfiler = ComposeProfiler.profiler;
            composeProfiler.getClass();
            composerImpl.startReusableNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(ComposerLocals.NODE_FACTORY);
            } else {
                composerImpl.useNode();
            }
            AppHelpers2.setProperty(composerImpl, DeviceRef.SET_MEASURE_POLICY, rowPolicy);
            AppHelpers2.setProperty(composerImpl, DeviceRef.SET_LOCAL_SCOPE, localScope);
            Integer value = Integer.valueOf(currentHash);
            AppHelpers2.setProperty(composerImpl, DeviceRef.SET_KEY_HASH, value);
            AppHelpers2.reconcile(composerImpl);
            AppHelpers2.setProperty(composerImpl, DeviceRef.SET_MODIFIER, materialized);
            ImageVector imageVector = IconCache.volumeDown;
            // The cached vector lives in IconCache.volumeDown, so every VolumeRow after the first
            // reuses it.
            if (imageVector == null) {
                // Built once and cached on first use.
                ImageVectorBuilder builder = new ImageVectorBuilder("AutoMirrored.Rounded.VolumeDown", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, true, 96);
                PathFill fillType = VectorDefaults.FILL_TYPE;
                SolidColorPainter solidColor = new SolidColorPainter(ColorAlpha.BLACK);
                PathBuilder am = ResultFailure.startPath(18.5f, 12.0f);
                am.curveToRelative(0.0f, -1.77f, -1.02f, -3.29f, -2.5f, -4.03f);
                am.verticalLineToRelative(8.05f);
                am.curveToRelative(1.48f, -0.73f, 2.5f, -2.25f, 2.5f, -4.02f);
                HashUtils.addArc(am, 5.0f, 10.0f, 4.0f);
                am.curveToRelative(0.0f, 0.55f, 0.45f, 1.0f, 1.0f, 1.0f);
                am.horizontalLineToRelative(3.0f);
                am.lineToRelative(3.29f, 3.29f);
                am.curveToRelative(0.63f, 0.63f, 1.71f, 0.18f, 1.71f, -0.71f);
                am.verticalLineTo(6.41f);
                am.curveToRelative(0.0f, -0.89f, -1.08f, -1.34f, -1.71f, -0.71f);
                am.lineTo(9.0f, 9.0f);
                am.horizontalLineTo(6.0f);
                am.curveToRelative(-0.55f, 0.0f, -1.0f, 0.45f, -1.0f, 1.0f);
                am.close();
                ImageVectorBuilder.addPath(builder, am.nodes, 0, solidColor, null, 1.0f, 0, 2, 1.0f);
                imageVector = builder.build();
                IconCache.volumeDown = imageVector;
            }
            String str = StringResources.stringResource(composerImpl, R.string.immersive_player_volume_down);
            TintLocal tintLocal2 = tintLocal;
            // Both end icons use the tint at 50% alpha and are 20 units, with 10-unit gaps on each
            // side of the slider.
            long j = ColorAlpha.withAlpha(0.5f, ((ColorAlpha) composerImpl.consume(tintLocal2)).value);
            IconBoxes.icon(imageVector, str, SizeModifiers.size(dflt, 20.0f), j, composerImpl, 384, 0);
            NowPlayingUtils.addSpacer(composerImpl, SizeModifiers.width(dflt, 10.0f));
            // The slider starts from the level's current value, read on each pass through this
            // body.
            float floatValue = ((Number) volumeState.level.current()).floatValue();
            int volumeBits = dirty & 14;
            // volumeBits == 4 means volumeState's slot reads changed. Both lambdas capture
            // volumeState and are replaced only then or on first composition.
            boolean changedInstance = volumeBits == 4;
            Object rememberedValue = composerImpl.rememberedValue();
            EmptyComposerKey emptyComposerKey = ComposerEmptyKey.EMPTY;
            if (changedInstance || rememberedValue == emptyComposerKey) {
                rememberedValue = new VolumeGetterLambda(volumeState);
                composerImpl.updateRememberedValue(rememberedValue);
            }
            ValueSupplier vg = (ValueSupplier) rememberedValue;
            boolean changedInstance2 = volumeBits == 4;
            Object rememberedValue2 = composerImpl.rememberedValue();
            if (changedInstance2 || rememberedValue2 == emptyComposerKey) {
                rememberedValue2 = new VolumeSetterLambda(volumeState);
                composerImpl.updateRememberedValue(rememberedValue2);
            }
            ValueSupplier vg2 = (ValueSupplier) rememberedValue2;
            SliderState dm = new SliderState(1.0f, true);
            // VolumeGetterLambda is passed where the slider takes a ValueAction, and
            // VolumeSetterLambda where it takes a Function0. Both work through the same
            // volumeState.
            ScrollInteractions.slider(floatValue, (ValueAction) vg, dm, (Function0) vg2, 6.0f, 10.0f, 0L, 0L, composerImpl, 1769472, 400);
            NowPlayingUtils.addSpacer(composerImpl, SizeModifiers.width(dflt, 10.0f));
            ImageVector volumeUp = VolumeUpIcons.volumeUp();
            String volumeUpDesc = StringResources.stringResource(composerImpl, R.string.immersive_player_volume_up);
            long j2 = ColorAlpha.withAlpha(0.5f, ((ColorAlpha) composerImpl.consume(tintLocal2)).value);
            IconBoxes.icon(volumeUp, volumeUpDesc, SizeModifiers.size(dflt, 20.0f), j2, composerImpl, 384, 0);
            composerImpl.end(true);
        } else {
            composerImpl.skipToGroupEnd();
        }
        RestartGroup endRestartGroup = composerImpl.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new VolumeRowLambda(volumeState, changedFlags, (byte) 9);
        }
    }

    /**
     * Composable
     */
    public static final void TransportButton(int iconRes, String str, float iconSize, float buttonSize, Function0 onClick, float scale, int direction, Composer composer, int changedFlags, int defaultFlags) {
        ComposerImpl composerImpl3 = (ComposerImpl) composer;
        composerImpl3.startRestartGroup(264300299);
        int dirty;
        if ((changedFlags & 6) == 0) {
            dirty = (composerImpl3.changed(iconRes) ? 4 : 2) | changedFlags;
        } else {
            dirty = changedFlags;
        }
        if ((changedFlags & 48) == 0) {
            dirty |= composerImpl3.changed(str) ? 32 : 16;
        }
        if ((changedFlags & 384) == 0) {
            dirty |= composerImpl3.changed(iconSize) ? 256 : 128;
        }
        if ((changedFlags & 3072) == 0) {
            dirty |= composerImpl3.changed(buttonSize) ? 2048 : 1024;
        }
        if ((changedFlags & 24576) == 0) {
            dirty |= composerImpl3.changedInstance(onClick) ? 16384 : 8192;
        }
        // Bit 32 of defaultFlags marks scale as omitted, and bit 64 marks direction as omitted.
        int scaleDefault = defaultFlags & 32;
        if (scaleDefault != 0) {
            dirty |= 196608;
        } else if ((changedFlags & 196608) == 0) {
            dirty |= composerImpl3.changed(scale) ? 131072 : 65536;
        }
        int directionDefault = defaultFlags & 64;
        if (directionDefault != 0) {
            dirty |= 1572864;
        } else if ((changedFlags & 1572864) == 0) {
            dirty |= composerImpl3.changed(direction) ? 1048576 : 524288;
        }
        // 599186 (0x92492) is the all-unchanged pattern for the seven slots.
        if (composerImpl3.shouldExecute(dirty & 1, (0x92493 & dirty) != 599186)) {
            // When the caller marks bit 0 and the defaults are still valid, the previously
            // resolved defaults are kept and that group is skipped. Otherwise an omitted scale
            // becomes 1 and an omitted direction becomes 0.
            composerImpl3.startDefaults();
            if ((changedFlags & 1) != 0 && !composerImpl3.getDefaultsInvalid()) {
                composerImpl3.skipToGroupEnd();
            } else {
                scale = scaleDefault != 0 ? 1.0f : scale;
                if (directionDefault != 0) {
                    direction = 0;
                }
            }
            composerImpl3.endDefaults();
            Object rememberedValue = composerImpl3.rememberedValue();
            EmptyComposerKey emptyComposerKey = ComposerEmptyKey.EMPTY;
            MutableInteractionSource interactionSource = (MutableInteractionSource) (rememberedValue == emptyComposerKey ? ResultFailure.rememberInteractionSource(composerImpl3) : rememberedValue);
            // The press scale springs to 0.86 while the interaction source reports a press and
            // back to 1.0 on release.
            FloatRangeState pressScale = AnimationUtils.animateFloat(((Boolean) ButtonStates.collectIsPressed(interactionSource, composerImpl3, 6).getValue()).booleanValue() ? 0.86f : 1.0f,
                    TweenSpecs.spring(0.62f, 700.0f, null, 4), "transportPressScale", composerImpl3, 3120, 20);
            Object rememberedValue2 = composerImpl3.rememberedValue();
            if (rememberedValue2 == emptyComposerKey) {
                // One coroutine scope per button, created on first composition, so the click
                // handler can launch work that outlives a single click.
                rememberedValue2 = EffectHelpers.createScope(DefaultValue.INSTANCE, composerImpl3);
                composerImpl3.updateRememberedValue(rememberedValue2);
            }
            CoroutineScope coroutineScope = (CoroutineScope) rememberedValue2;
            Object rememberedValue3 = composerImpl3.rememberedValue();
            if (rememberedValue3 == emptyComposerKey) {
                // Two animatables are created once: offset starting at 0 and iconScale starting at
                // 1. TransportPressContent reads both.
                rememberedValue3 = ClipModifier.animatable(0.0f);
                composerImpl3.updateRememberedValue(rememberedValue3);
            }
            Emitter offset = (Emitter) rememberedValue3;
            Object rememberedValue4 = composerImpl3.rememberedValue();
            if (rememberedValue4 == emptyComposerKey) {
                rememberedValue4 = ClipModifier.animatable(1.0f);
                composerImpl3.updateRememberedValue(rememberedValue4);
            }
            Emitter iconScale = (Emitter) rememberedValue4;
            Modifier q = SizeModifiers.size(ModifierDefaults.DEFAULT, buttonSize);
            // The click lambda is rebuilt when direction's slot (bits 19–21) or onClick's slot
            // (bits 13–15) reads changed, or when the scope or either animatable changes identity.
            boolean changed = (dirty & 0x380000) == 1048576 | composerImpl3.changedInstance(coroutineScope) | composerImpl3.changedInstance(iconScale) | composerImpl3.changedInstance(offset) | (0xe000 & dirty) == 16384;
            Object rememberedValue5 = composerImpl3.rememberedValue();
            if (changed || rememberedValue5 == emptyComposerKey) {
                // PressScaleLambda captures the scope, onClick, direction and both animatables.
                PressScaleLambda pressScaleLambda = new PressScaleLambda(coroutineScope, onClick, direction, offset, iconScale);
                composerImpl3.updateRememberedValue(pressScaleLambda);
                rememberedValue5 = pressScaleLambda;
            }
            Modifier modifier = SelectionUtils.clickable(q, interactionSource, null, false, null, null, (Function0) rememberedValue5, 28);
            MeasurePolicy measurePolicy = RowLayout.boxMeasurePolicy(DeviceRef.CENTER_VERTICALLY, false);
            int currentHash = Long.hashCode(composerImpl3.compoundKeyHash);
            CompositionLocalScope localScope = composerImpl3.currentCompositionLocalScope();
            Modifier materialized = ModifierMerger.materialize(composerImpl3, modifier);
            ComposeProfiler composeProfiler = ComposeProfiler.profiler;
            composeProfiler.getClass();
            composerImpl3.startReusableNode();
            if (composerImpl3.inserting) {
                composerImpl3.createNode(ComposerLocals.NODE_FACTORY);
            } else {
                composerImpl3.useNode();
            }
            AppHelpers2.setProperty(composerImpl3, DeviceRef.SET_MEASURE_POLICY, measurePolicy);
            AppHelpers2.setProperty(composerImpl3, DeviceRef.SET_LOCAL_SCOPE, localScope);
            Integer value = Integer.valueOf(currentHash);
            AppHelpers2.setProperty(composerImpl3, DeviceRef.SET_KEY_HASH, value);
            AppHelpers2.reconcile(composerImpl3);
            AppHelpers2.setProperty(composerImpl3, DeviceRef.SET_MODIFIER, materialized);
            // dirty & 14 forwards iconRes's slot. TransportPressContent receives the icon size,
            // the press scale, both animatables, the base scale and the description.
            IconButtons.iconContent(iconRes, null, ComposableLambdas.composableLambda(62109562, new TransportPressContent(iconSize, pressScale, iconScale, offset, scale, str), composerImpl3), composerImpl3, (dirty & 14) | 384);
            composerImpl3.end(true);
        } else {
            composerImpl3.skipToGroupEnd();
        }
        RestartGroup endRestartGroup = composerImpl3.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new TransportButtonLambda(iconRes, str, iconSize, buttonSize, onClick, scale, direction, changedFlags, defaultFlags);
        }
    }

    /**
     * Composable
     */
    public static final void TransportControls(boolean z, boolean z2, Function0 onPrevious, PlayerControls jt, Function0 onNext, boolean z3, Composer composer, int changedFlags) {
        onPrevious.getClass();
        onNext.getClass();
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(1150292052);
        int dirty;
        if ((changedFlags & 6) == 0) {
            dirty = (composerImpl.changed(z) ? 4 : 2) | changedFlags;
        } else {
            dirty = changedFlags;
        }
        if ((changedFlags & 48) == 0) {
            dirty |= composerImpl.changed(z2) ? 32 : 16;
        }
        if ((changedFlags & 384) == 0) {
            dirty |= composerImpl.changedInstance(onPrevious) ? 256 : 128;
        }
        if ((changedFlags & 3072) == 0) {
            dirty |= composerImpl.changedInstance(jt) ? 2048 : 1024;
        }
        if ((changedFlags & 24576) == 0) {
            dirty |= composerImpl.changedInstance(onNext) ? 16384 : 8192;
        }
        // z3's slot sits in bits 16–18 and is asked only when the caller left it empty.
        int dirty2 = (0x30000 & changedFlags) == 0 ? dirty | (composerImpl.changed(z3) ? 131072 : 65536) : dirty;
        if (composerImpl.shouldExecute(dirty2 & 1, (dirty2 & 74899) != 74898)) {
            // z3 selects the compact sizes. 58 instead of 74 and 76 instead of 92 go into the
            // centre toggle's lambda, and 44 instead of transportButtonSize is used for the side
            // icons.
            float f = z3 ? 58.0f : 74.0f;
            float f2 = z3 ? 76.0f : 92.0f;
            float f4 = z3 ? 44.0f : transportButtonSize;
            Modifier f6 = SizeModifiers.fillMaxWidth(ModifierDefaults.DEFAULT, 1.0f);
            // The row spreads its three children evenly across the full width.
            RowMeasurePolicy ep = LayoutFactory.createLayout(FloatUtils.SPACE_EVENLY, DeviceRef.TOP_START_LAYOUT, composerImpl, 54);
            int currentHash = Long.hashCode(composerImpl.compoundKeyHash);
            CompositionLocalScope localScope = composerImpl.currentCompositionLocalScope();
            Modifier materialized = ModifierMerger.materialize(composerImpl, f6);
            ComposeProfiler composeProfiler = ComposeProfiler.profiler;
            composeProfiler.getClass();
            composerImpl.startReusableNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(ComposerLocals.NODE_FACTORY);
            } else {
                composerImpl.useNode();
            }
            AppHelpers2.setProperty(composerImpl, DeviceRef.SET_MEASURE_POLICY, ep);
            AppHelpers2.setProperty(composerImpl, DeviceRef.SET_LOCAL_SCOPE, localScope);
            Integer value = Integer.valueOf(currentHash);
            AppHelpers2.setProperty(composerImpl, DeviceRef.SET_KEY_HASH, value);
            AppHelpers2.reconcile(composerImpl);
            AppHelpers2.setProperty(composerImpl, DeviceRef.SET_MODIFIER, materialized);
            String str = StringResources.stringResource(composerImpl, R.string.immersive_player_previous);
            float buttonSize = mainPlayButtonSize;
            // (dirty2 << 6) & 57344 moves onPrevious's slot (bits 7–9) to TransportButton's
            // onClick slot (bits 13–15). The previous button uses direction -1 and scale 0.85.
            TransportButton(R.drawable.ic_bc_previous, str, f4, buttonSize, onPrevious, 0.85f, -1, composerImpl, ((dirty2 << 6) & 57344) | 0x1b0c00, 0);
            // (dirty2 >> 3) & 14 moves z2's slot (bits 4–6) into toggleContent's first slot.
            // TransportLambda captures f2, z, f, jt and z3.
            IconButtons.toggleContent(z2, null, ComposableLambdas.composableLambda(-1571378890, new TransportLambda(f2, z, f, jt, z3), composerImpl), composerImpl, ((dirty2 >> 3) & 14) | 384, 2);
            // onNext already sits in bits 13–15, the same slot TransportButton uses for onClick,
            // so it is only masked. The next button uses direction +1.
            TransportButton(R.drawable.ic_bc_next, StringResources.stringResource(composerImpl, R.string.immersive_player_next), f4, buttonSize, onNext, 0.85f, 1, composerImpl,
                    (dirty2 & 57344) | 0x1b0c00, 0);
            composerImpl.end(true);
        } else {
            composerImpl.skipToGroupEnd();
        }
        RestartGroup endRestartGroup = composerImpl.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new TransportControlsLambda(z, z2, onPrevious, jt, onNext, z3, changedFlags);
        }
    }

    /**
     * Composable
     */
    public static final void ProgressRow(FloatRangeState tick, ProgressState progress, PlayerState qw, Composer composer, int changedFlags) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-1976807682);
        int dirty = (composerImpl.changed(tick) ? 4 : 2) | changedFlags | (composerImpl.changed(progress) ? 32 : 16) | (composerImpl.changed(qw) ? 256 : 128);
        if (composerImpl.shouldExecute(dirty & 1, (dirty & 147) != 146)) {
            // Reading tick during composition ties this row to the ticker, so it recomposes as the
            // ticker advances even though the value itself is unused.
            tick.getValue();
            Function0 position = qw.position;
            long j = qw.duration;
            // The fraction comes from progress, using the current position and the raw duration. A
            // negative duration is clamped to 0 only afterwards, so the displayed elapsed time is
            // then 0.
            float value = progress.fraction(((Number) position.invoke()).longValue(), j);
            if (j < 0L) {
                j = 0L;
            }
            // Elapsed is the fraction times the duration, truncated to a long. Example: 0.25 of
            // 200000 gives 50000.
            PlaybackSurface(null, ComposableLambdas.composableLambda(816347747, new ProgressLambda((long) (value * j), j), composerImpl), composerImpl, 48, 1);
        } else {
            composerImpl.skipToGroupEnd();
        }
        RestartGroup endRestartGroup = composerImpl.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new ProgressRowLambda(tick, progress, qw, changedFlags);
        }
    }

    /**
     * Composable
     */
    public static final void ShimmerLabel(String str, TextStyle jh, Modifier modifier, float f, Composer composer, int changedFlags) {
        ComposerImpl composerImpl2 = (ComposerImpl) composer;
        composerImpl2.startRestartGroup(825154157);
        int dirty;
        if ((changedFlags & 6) == 0) {
            dirty = (composerImpl2.changed(str) ? 4 : 2) | changedFlags;
        } else {
            dirty = changedFlags;
        }
        // 384 fills modifier's slot unconditionally, so a changed modifier never by itself makes
        // this label recompose.
        int dirty2 = ((changedFlags & 48) == 0 ? dirty | (composerImpl2.changed(jh) ? 32 : 16) : dirty) | 384;
        if ((changedFlags & 3072) == 0) {
            dirty2 |= composerImpl2.changed(f) ? 2048 : 1024;
        }
        Modifier modifier2;
        if (composerImpl2.shouldExecute(dirty2 & 1, (dirty2 & 1171) != 1170)) {
            // The shimmer progress runs from 0 to 1 over 3000 ms with linear easing, then restarts
            // from 0.
            InfiniteFloat progress = EffectHelpers.animateFloat(EffectHelpers.rememberInfiniteTransition("losslessShimmer", composerImpl2, 0), 0.0f, 1.0f,
                    TweenSpecs.infiniteRepeatable(TweenSpecs.tween(3000, 0, Easings.LINEAR, 2), RepeatMode.Restart, 0L, 4), "losslessShimmerProgress", composerImpl2, 29112, 0);
            long j = ((ColorAlpha) composerImpl2.consume(tintLocal)).value;
            // c is the tint at the caller's alpha f, and j is the full tint. GlowAnimationHandler
            // receives both together with the progress.
            long c = ColorAlpha.withAlpha(f, j);
            Object rememberedValue = composerImpl2.rememberedValue();
            EmptyComposerKey emptyComposerKey = ComposerEmptyKey.EMPTY;
            if (rememberedValue == emptyComposerKey) {
                rememberedValue = new SwitchFunction2((byte) 23);
                composerImpl2.updateRememberedValue(rememberedValue);
            }
            ValueAction layerBlock = (ValueAction) rememberedValue;
            ModifierDefaults dflt = ModifierDefaults.DEFAULT;
            Modifier r8 = LayerModifiers.graphicsLayer(dflt, layerBlock);
            // The draw block is rebuilt when the progress object or either colour changes.
            boolean drawChanged = composerImpl2.changed(progress) | composerImpl2.changed(c) | composerImpl2.changed(j);
            Object value = composerImpl2.rememberedValue();
            if (drawChanged || value == emptyComposerKey) {
                value = new GlowAnimationHandler(progress, c, j, (byte) 1);
                composerImpl2.updateRememberedValue(value);
            }
            // The text is drawn at the full tint j, and the draw-with-content block captures
            // progress, c and j for the shimmer.
            TextComposable.text(str, ContentAnimations.drawWithContent(r8, (ValueAction) value), j, null, 0L, null, null, null, 0L, null, 0L, 2, false, 1, 0, null, jh, composerImpl2,
                    dirty2 & 14, ((dirty2 << 18) & 29360128) | 0x6180, 110584);
            modifier2 = dflt;
        } else {
            composerImpl2.skipToGroupEnd();
            modifier2 = modifier;
        }
        RestartGroup endRestartGroup = composerImpl2.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new ShimmerLabelLambda(str, jh, modifier2, f, changedFlags, (byte) 2);
        }
    }

    /**
     * Picks the colour in in.colors with the largest channel spread (highest channel minus lowest)
     * and turns it into a light tint. in must be non-null.
     */
    public static final long dominantColor(PageModel in) {
        in.getClass();
        Iterable eB = in.colors;
        ArrayList aF = new ArrayList<>();
        for (Object next : eB) {
            long j = ((ColorAlpha) next).value;
            // Keeps only colors whose channel spread is large enough to count as tinted.
            if (Math.max(ColorAlpha.red(j), Math.max(ColorAlpha.green(j), ColorAlpha.blue(j))) - Math.min(ColorAlpha.red(j), Math.min(ColorAlpha.green(j), ColorAlpha.blue(j))) >= 0.06f) {
                aF.add(next);
            }
        }
        Iterator it2 = aF.iterator();
        Object next2;
        // An empty filtered list leaves next2 null, which leads to the fallback below. A single
        // survivor is returned without its spread being compared.
        if (!it2.hasNext()) {
            next2 = null;
        } else {
            next2 = it2.next();
            if (it2.hasNext()) {
                long j2 = ((ColorAlpha) next2).value;
                float spread = Math.max(ColorAlpha.red(j2), Math.max(ColorAlpha.green(j2), ColorAlpha.blue(j2)))
                        - Math.min(ColorAlpha.red(j2), Math.min(ColorAlpha.green(j2), ColorAlpha.blue(j2)));
                do {
                    Object next3 = it2.next();
                    long j3 = ((ColorAlpha) next3).value;
                    float spread2 = Math.max(ColorAlpha.red(j3), Math.max(ColorAlpha.green(j3), ColorAlpha.blue(j3)))
                            - Math.min(ColorAlpha.red(j3), Math.min(ColorAlpha.green(j3), ColorAlpha.blue(j3)));
                    // The strict comparison keeps the earlier colour on ties. Example: spreads
                    // 0.3, 0.5 and 0.5 select the second colour.
                    if (Float.compare(spread, spread2) < 0) {
                        next2 = next3;
                        spread = spread2;
                    }
                } while (it2.hasNext());
            }
        }
        ColorAlpha rw2 = (ColorAlpha) next2;
        if (rw2 != null) {
            long j4 = rw2.value;
            float[] c = new float[3];
            // The chosen colour is converted to HSL in c: hue, saturation, lightness.
            ColorMath.colorToHsl(ColorValues.toArgb(j4), c);
            // Saturation is boosted by 25% and clamped to [0.36, 0.72]. Example: 0.2 gives 0.25
            // and is raised to 0.36, and 0.5 gives 0.625.
            c[1] = StringResources.coerceIn(c[1] * 1.25f, 0.36f, 0.72f);
            // Lightness is fixed at 0.82, so the result is a light colour whatever the source
            // lightness was.
            c[2] = 0.82f;
            return ColorValues.fromArgb(ColorMath.hslToColor(c));
        }
        int defaultSpace = ColorAlpha.DEFAULT_SPACE;
        // Reached when no colour passes the 0.06 spread filter, including an empty palette.
        return ColorAlpha.FALLBACK_COLOR;
    }

    /**
     * Formats milliseconds as minutes:seconds with two-digit seconds and no hour field. Examples:
     * 125500 gives "2:05", 3725000 gives "62:05", and a negative value gives "0:00".
     */
    public static final String formatDuration(long j) {
        long j2 = j < 0L ? 0L : j;
        int i2 = (int) (j2 / 1000L);
        return String.format("%d:%02d", Arrays.copyOf(new Object[]{Integer.valueOf(i2 / 60), Integer.valueOf(i2 % 60)}, (int) 2));
    }
}
