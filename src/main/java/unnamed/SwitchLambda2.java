/*
 * Implements a single-argument callback that does one of roughly thirty unrelated jobs, selected
 * by the byte `kind` fixed at construction. The two captured objects `first` and `second` and the
 * call argument are cast to whatever types the chosen case expects. The jobs include cleanup on
 * completion, font resolution with a typeface cache, graphics-layer and drawing setup, building
 * lazy-list and menu content, navigation options, grid measuring and layout placement, and
 * playback or lyrics bookkeeping. Most cases return `Unit.instance`; a few return a computed value
 * such as a font result, a dispose action, a list or a new task.
 */
package unnamed;

import kotlin.text.StringsKt;

import android.content.Context;
import android.graphics.Typeface;

import app.galnezo.extensions.Action;
import app.galnezo.extensions.Catalog;
import app.galnezo.extensions.Manifest;
import app.galnezo.extensions.Setting;

import com.music.spotui.data.entity.SongsModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A creator must pair each `kind` with captured objects of the types that case casts to. Otherwise
 * `invoke` throws ClassCastException when it runs, not when the object is built.
 */
public final class SwitchLambda2 implements ValueAction {

    /**
     * Selects the branch of `invoke`. Values 0 to 28 have their own cases, and every other value
     * falls to the lyrics-cleanup default.
     */
    public final byte kind;
    /**
     * First captured value. Its type depends entirely on `kind`, and in some cases it is the
     * receiver being configured.
     */
    public final Object first;
    /**
     * Second captured value, cast per case like `first`.
     */
    public final Object second;

    /**
     * The argument order (first, second, kind) differs from the field order. Callers must pass the
     * selector last.
     */
    public SwitchLambda2(Object first, Object second, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object arg0) {
        // Holds the homepage string only when it passes the https prefix check in case 6, and null
        // otherwise.
        String comparable;
        switch (this.kind) {
            case 0:
                // Completion cleanup: whatever throwable arrives is ignored, and the captured
                // handler is always sent through the marker viewed as a SessionSender.
                LifecycleMarker this_2 = (LifecycleMarker) this.first;
                ResultHandler executeThrowableFailure = (ResultHandler) this.second;
                Throwable th = (Throwable) arg0;
                ((SessionSender) this_2).send(executeThrowableFailure);
                return Unit.instance;
            // Resolves a font request. A family source goes through weight matching and the
            // typeface cache. Any other source falls through to a platform typeface built from a
            // family name, or a default typeface when there is no name.
            case 1: {
                FontLoader fontLoader = (FontLoader) this.first;
                FontRequest font = (FontRequest) this.second;
                ValueAction fallbackAsync = (ValueAction) arg0;
                FontRegistry fontRegistry = fontLoader.registry;
                Dispatcher callbackDispatcher = fontLoader.dispatcher;
                FontSource fontSource = fontLoader.fontSource;
                FontRequestSource source = font.source;
                Object fontResult;
                // A non-family source leaves `fontResult` null, so control skips to the
                // platform-typeface branch below.
                if (!(source instanceof FontFamilySource)) {
                    fontResult = null;
                } else {
                    List entries = ((FontFamilySource) source).fonts;
                    ParagraphStyle weight = font.weight;
                    int style = font.style;
                    // Entries that match both the requested weight and style
                    ArrayList matched = new ArrayList(entries.size());
                    for (int index = 0; index < entries.size(); index++) {
                        Object element = entries.get(index);
                        if (((FontEntry) element).weight.equals(weight) && ((FontEntry) element).style == style) {
                            matched.add(element);
                        }
                    }
                    // No exact weight match was found, so the next step searches for the nearest
                    // available weight. The preferred search direction depends on whether the
                    // request is below the lower bound, above the upper bound, or between them.
                    if (matched.isEmpty()) {
                        // Narrows the candidates the same way. If this filter keeps nothing, the
                        // full entry list is used instead, so the search always has the original
                        // entries to work with.
                        ArrayList sameStyle = new ArrayList(entries.size());
                        for (int index = 0; index < entries.size(); index++) {
                            Object element = entries.get(index);
                            if (((FontEntry) element).style == style) {
                                sameStyle.add(element);
                            }
                        }
                        if (!sameStyle.isEmpty()) {
                            entries = sameStyle;
                        }
                        int weightOfRequest = weight.compareTo(ParagraphStyle.LOWER_BOUND);
                        int weightValue = weight.value;
                        // Each search loop keeps the largest weight below the request and the
                        // smallest weight above it. A candidate equal to the request fills both
                        // slots and stops the loop. For example, with entries 300 and 500 and a
                        // request of 400, bestLower becomes 300 and bestHigher 500.
                        if (weightOfRequest < 0) {
                            // Light request: prefer the closest lighter weight, else the closest heavier one
                            ParagraphStyle bestLower = null;
                            ParagraphStyle bestHigher = null;
                            for (int index = 0; index < entries.size(); index++) {
                                ParagraphStyle candidate = ((FontEntry) entries.get(index)).weight;
                                int candidateValue = candidate.value;
                                // The else branch covers candidates at or above the request, so
                                // the `<= 0` test below fires only on an exact value match.
                                if (Intrinsics.compare(candidateValue, weightValue) < 0) {
                                    if (bestLower == null || Intrinsics.compare(candidateValue, bestLower.value) > 0) {
                                        bestLower = candidate;
                                    }
                                } else {
                                    if (Intrinsics.compare(candidateValue, weightValue) <= 0) {
                                        bestLower = candidate;
                                        bestHigher = candidate;
                                        break;
                                    }
                                    if (bestHigher == null || Intrinsics.compare(candidateValue, bestHigher.value) < 0) {
                                        bestHigher = candidate;
                                    }
                                }
                            }
                            // In the light branch the lighter neighbour wins, so entries 300 and
                            // 500 with a request of 400 pick 300. The heavier one is used only
                            // when nothing lighter exists.
                            ParagraphStyle bestMatch = bestLower == null ? bestHigher : bestLower;
                            // Collects every entry whose weight equals the chosen one. If
                            // `bestMatch` is null because there were no candidates, the list stays
                            // empty.
                            matched = new ArrayList(entries.size());
                            for (int index = 0; index < entries.size(); index++) {
                                Object element = entries.get(index);
                                if (((FontEntry) element).weight.equals(bestMatch)) {
                                    matched.add(element);
                                }
                            }
                        } else {
                            ParagraphStyle upperBound = ParagraphStyle.UPPER_BOUND;
                            if (weight.compareTo(upperBound) > 0) {
                                // Heavy request: prefer the closest heavier weight, else the closest lighter one
                                ParagraphStyle bestLower = null;
                                ParagraphStyle bestHigher = null;
                                for (int index = 0; index < entries.size(); index++) {
                                    ParagraphStyle candidate = ((FontEntry) entries.get(index)).weight;
                                    int candidateValue = candidate.value;
                                    if (Intrinsics.compare(candidateValue, weightValue) < 0) {
                                        if (bestLower == null || Intrinsics.compare(candidateValue, bestLower.value) > 0) {
                                            bestLower = candidate;
                                        }
                                    } else {
                                        if (Intrinsics.compare(candidateValue, weightValue) <= 0) {
                                            bestLower = candidate;
                                            bestHigher = candidate;
                                            break;
                                        }
                                        if (bestHigher == null || Intrinsics.compare(candidateValue, bestHigher.value) < 0) {
                                            bestHigher = candidate;
                                        }
                                    }
                                }
                                // In the heavy branch the preference is reversed, so entries 300
                                // and 500 with a request of 400 pick 500. The lighter one is used
                                // only when nothing heavier exists.
                                ParagraphStyle bestMatch = bestHigher != null ? bestHigher : bestLower;
                                matched = new ArrayList(entries.size());
                                for (int index = 0; index < entries.size(); index++) {
                                    Object element = entries.get(index);
                                    if (((FontEntry) element).weight.equals(bestMatch)) {
                                        matched.add(element);
                                    }
                                }
                            } else {
                                // Medium request: search weights up to the upper bound first
                                ParagraphStyle bestLower = null;
                                ParagraphStyle bestHigher = null;
                                for (int index = 0; index < entries.size(); index++) {
                                    ParagraphStyle candidate = ((FontEntry) entries.get(index)).weight;
                                    // Only weights no greater than the upper bound are considered
                                    // in this pass. A request between the bounds therefore first
                                    // looks among normal-range weights.
                                    if (Intrinsics.compare(candidate.value, upperBound.value) <= 0) {
                                        int candidateValue = candidate.value;
                                        if (Intrinsics.compare(candidateValue, weightValue) < 0) {
                                            if (bestLower == null || Intrinsics.compare(candidateValue, bestLower.value) > 0) {
                                                bestLower = candidate;
                                            }
                                        } else {
                                            if (Intrinsics.compare(candidateValue, weightValue) <= 0) {
                                                bestLower = candidate;
                                                bestHigher = candidate;
                                                break;
                                            }
                                            if (bestHigher == null || Intrinsics.compare(candidateValue, bestHigher.value) < 0) {
                                                bestHigher = candidate;
                                            }
                                        }
                                    }
                                }
                                // A heavier neighbour within the range is preferred, then a
                                // lighter one. An empty result triggers the second pass below.
                                ParagraphStyle bestMatch = bestHigher != null ? bestHigher : bestLower;
                                matched = new ArrayList(entries.size());
                                for (int index = 0; index < entries.size(); index++) {
                                    Object element = entries.get(index);
                                    if (((FontEntry) element).weight.equals(bestMatch)) {
                                        matched.add(element);
                                    }
                                }
                                if (matched.isEmpty()) {
                                    // Then fall back to weights from the upper bound on
                                    ParagraphStyle lowerLimit = ParagraphStyle.UPPER_BOUND;
                                    ParagraphStyle bestBelow = null;
                                    ParagraphStyle bestAbove = null;
                                    for (int index = 0; index < entries.size(); index++) {
                                        ParagraphStyle candidate = ((FontEntry) entries.get(index)).weight;
                                        // The second pass takes only weights at or above the upper
                                        // bound. An entry exactly at that bound was already seen
                                        // in the first pass.
                                        if (lowerLimit == null || Intrinsics.compare(candidate.value, lowerLimit.value) >= 0) {
                                            int candidateValue = candidate.value;
                                            if (Intrinsics.compare(candidateValue, weightValue) < 0) {
                                                if (bestBelow == null || Intrinsics.compare(candidateValue, bestBelow.value) > 0) {
                                                    bestBelow = candidate;
                                                }
                                            } else {
                                                if (Intrinsics.compare(candidateValue, weightValue) <= 0) {
                                                    bestBelow = candidate;
                                                    bestAbove = candidate;
                                                    break;
                                                }
                                                if (bestAbove == null || Intrinsics.compare(candidateValue, bestAbove.value) < 0) {
                                                    bestAbove = candidate;
                                                }
                                            }
                                        }
                                    }
                                    ParagraphStyle fallbackMatch = bestAbove != null ? bestAbove : bestBelow;
                                    matched = new ArrayList(entries.size());
                                    for (int index = 0; index < entries.size(); index++) {
                                        Object element = entries.get(index);
                                        if (((FontEntry) element).weight.equals(fallbackMatch)) {
                                            matched.add(element);
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // From here the first matched entry, if any, is turned into a typeface through
                    // the registry's cache.
                    TypefaceCache fontCache = fontRegistry.cache;
                    Pair2 pair;
                    if (matched.size() > 0) {
                        FontEntry entry = (FontEntry) matched.get(0);
                        // Throws NullPointerException if the matched entry is null, before any
                        // cache access.
                        entry.getClass();
                        Object maybeTypeface;
                        // The labelled block lets a cache hit jump past both the load and the
                        // cache write.
                        cached: {
                            // The memory cache is checked first, then the permanent cache, both
                            // under the shared lock. A hit can carry a null value, which records
                            // an earlier failed load, and that null still ends the lookup.
                            synchronized ((LockObject) fontCache.lock) {
                                CacheKey realKey = new CacheKey(entry);
                                CacheValue memoryCacheValue = (CacheValue) ((LruMap) fontCache.memoryCache).get(realKey);
                                if (memoryCacheValue == null) {
                                    memoryCacheValue = (CacheValue) ((PermanentMap) fontCache.permanentCache).lookup(realKey);
                                }
                                if (memoryCacheValue != null) {
                                    maybeTypeface = memoryCacheValue.value;
                                    break cached;
                                }
                            }
                            // The load runs outside the lock, so other callers are not blocked
                            // while it runs. If the dispatcher throws, the error is passed on to
                            // the caller and nothing is cached.
                            try {
                                maybeTypeface = callbackDispatcher.load(entry);
                            } catch (Exception e) {
                                throw new IllegalStateException("Unable to load font " + entry, e);
                            }
                            CacheKey realKey2 = new CacheKey(entry);
                            // A successful typeface goes into the LRU memory cache. A null result
                            // is stored permanently as a null entry, so later requests for this
                            // entry get a cache hit with null and skip the load.
                            synchronized ((LockObject) fontCache.lock) {
                                if (maybeTypeface == null) {
                                    ((PermanentMap) fontCache.permanentCache).store(realKey2, new CacheValue((Object) null));
                                } else {
                                    ((LruMap) fontCache.memoryCache).put(realKey2, new CacheValue(maybeTypeface));
                                }
                            }
                        }
                        // A null typeface, whether fresh or cached, is replaced by the source
                        // function's result before synthesis.
                        Object typeface2 = maybeTypeface == null ? fontSource.invoke(font) : maybeTypeface;
                        // Synthesis receives the requested weight and style together with the
                        // chosen entry, so it can adjust a typeface whose entry differs from the
                        // request.
                        Object typefaceForSynthesis = FontResolver.synthesize(font.synthesis, typeface2, entry, font.weight, font.style);
                        // The first component of the pair is always null here and in the no-match
                        // branch.
                        pair = new Pair2((Object) null, typefaceForSynthesis);
                    } else {
                        Object fallback = fontSource.invoke(font);
                        pair = new Pair2((Object) null, fallback);
                    }
                    List fontsToLoad = (List) pair.component1();
                    Object typefaceResult = pair.component2();
                    // A null load list wraps the typeface in a FailedResult with the flag set to
                    // true.
                    if (fontsToLoad == null) {
                        fontResult = new FailedResult(typefaceResult, true);
                    } else {
                        TypefaceCache jobCache = fontRegistry.cache;
                        FontLoadJob job = new FontLoadJob(fontsToLoad, typefaceResult, font, jobCache, fallbackAsync, callbackDispatcher);
                        BuildersKt.launch(fontRegistry.scope, null, StartMode.UNDISPATCHED, new FontCoroutine(job, null), 1);
                        fontResult = new PendingResult(job);
                    }
                }
                // Reached only when the source was not a font-family source.
                if (fontResult == null) {
                    // Not a family of font entries: resolve a platform typeface directly
                    FontRequestSource family = font.source;
                    int fontStyle = font.style;
                    ParagraphStyle fontWeight = font.weight;
                    FailedResult resolved;
                    // A null or default family builds a typeface with no family name. A named
                    // family passes its name. Any other source type leaves `resolved` null.
                    if (family == null || family instanceof DefaultFontFamily) {
                        Typeface typeface = TypefaceFactory.create(null, fontWeight, fontStyle);
                        resolved = new FailedResult(typeface, true);
                    } else if (family instanceof NamedFontFamily) {
                        Typeface typeface = TypefaceFactory.create(((NamedFontFamily) family).familyName, fontWeight, fontStyle);
                        resolved = new FailedResult(typeface, true);
                    } else {
                        resolved = null;
                    }
                    if (resolved != null) {
                        fontResult = resolved;
                    } else {
                        // Reached when the source is neither a default nor a named family.
                        // `fontResult` is still null at this point.
                        Failures.error("Could not load font");
                    }
                }
                return fontResult;
            }
            case 2:
                // Sets up the graphics layer for a slider. Shadow elevation is 10 density units
                // times the normalized elevation state times the current alpha. For example, a
                // normalized elevation of 1 at alpha 0.5 on density 2 gives 10.
                SliderState sliderState3 = (SliderState) this.first;
                DrawSettings drawSpecification2 = (DrawSettings) this.second;
                GraphicsLayerScope graphicsLayerScope = (GraphicsLayerScope) arg0;
                graphicsLayerScope.getClass();
                float alpha3 = sliderState3.alphaState.getFloatValue();
                float drawSettings = MathUtils.normalize(sliderState3.elevationState.getFloatValue()) * alpha3;
                graphicsLayerScope.setShadowElevation(10.0f * graphicsLayerScope.getDensity() * drawSettings);
                graphicsLayerScope.setShape(drawSpecification2);
                // Clipping is turned off, so the shadow drawn for the shape is not cut off by the
                // layer bounds.
                graphicsLayerScope.setClip(false);
                return Unit.instance;
            case 3:
                // Removes the posted callback from the handler whenever this runs, whatever
                // throwable is passed.
                CallbackHost this_3 = (CallbackHost) this.first;
                CallbackTask runnable = (CallbackTask) this.second;
                Throwable th2 = (Throwable) arg0;
                this_3.handler.removeCallbacks(runnable);
                return Unit.instance;
            case 4:
                // Tracks the span covered by all regex matches. `start` is set only from the first
                // match, while `end` moves on every match to the exclusive end of the latest
                // range. For example, matches over 2..4 and 7..9 give start 2 and end 10.
                IntRef start2 = (IntRef) this.first;
                IntRef end3 = (IntRef) this.second;
                MatchResult it14 = (MatchResult) arg0;
                // `start2` must begin at -1 for the first match to be recorded; any other starting
                // value is kept.
                if (start2.element == -1) {
                    start2.element = ((MatchResultImpl) it14).getRange().first;
                }
                end3.element = ((MatchResultImpl) it14).getRange().last + 1;
                // An empty string is returned for every match.
                return "";
            case 5:
                ExplicitState state = (ExplicitState) this.first;
                Navigator navigator = (Navigator) this.second;
                Event $this$ComposeContent = (Event) arg0;
                $this$ComposeContent.getClass();
                // A null list shows a placeholder, an empty list shows a single item keyed
                // "empty", and otherwise one lazy item is emitted per list element.
                List items = (List) state.getValue();
                if (items == null) {
                    ComposeUtils.placeholder($this$ComposeContent, 7, null, 0.0f, 14);
                } else if (items.isEmpty()) {
                    Event.item($this$ComposeContent, "empty", CoroutineUtils.emptyContent, 2);
                } else {
                    JoinFormatter contentType2 = new JoinFormatter((byte) 14);
                    // Keys and content types are both derived from the same `items` list. The item
                    // count passed below must match that list's size.
                    KeySelector key = new KeySelector(contentType2, items, (byte) 27);
                    ContentTypeSelector contentType3 = new ContentTypeSelector(items, (byte) 27);
                    ComposableLambda itemContent = new ComposableLambda(802480018, true, new ItemContent(items, navigator, (byte) 8));
                    $this$ComposeContent.items(items.size(), key, contentType3, itemContent);
                }
                return Unit.instance;
            case 6:
                ContentBuilder contentBuilder5 = (ContentBuilder) arg0;
                Context ctx2 = (Context) this.second;
                contentBuilder5.getClass();
                Catalog.Entry entry2 = (Catalog.Entry) this.first;
                ArrayList arrayList2 = contentBuilder5.items;
                String str = entry2.getHomepage();
                if (str != null) {
                    // Any other homepage value, such as one without that prefix, gets no row.
                    if (StringsKt.startsWith(str, "https://", false)) {
                        comparable = str;
                    } else {
                        comparable = null;
                    }
                    if (comparable != null) {
                        String homepage = comparable;
                        HomepageContent homepageContent = new HomepageContent(ctx2, homepage, (byte) 0);
                        arrayList2.add(new ComposableLambda(-1656013659, true, homepageContent));
                    }
                }
                EntryContent entryContent = new EntryContent(ctx2, entry2, (byte) 26);
                arrayList2.add(new ComposableLambda(-381505183, true, entryContent));
                return Unit.instance;
            case 7:
                ContentBuilder view28 = (ContentBuilder) arg0;
                // Adds one row per manifest setting, in the order `getSettings` returns them. Each
                // row carries the extension package string.
                String extPackage = (String) this.second;
                view28.getClass();
                for (Setting setting : ((Manifest) this.first).getSettings()) {
                    SettingContent settingContent = new SettingContent(extPackage, setting);
                    ComposableLambda composableLambda = new ComposableLambda(497683931, true, settingContent);
                    view28.items.add(composableLambda);
                }
                return Unit.instance;
            case 8:
                // The layer alpha is the animated value times a swipe-scaled factor that runs from
                // 0.55 at progress 0 to 1.0 at progress 1. For example, progress 0.5 gives 0.775.
                Emitter animState = (Emitter) this.first;
                ExplicitState swipeProgress = (ExplicitState) this.second;
                GraphicsLayerScope graphicsLayerScope2 = (GraphicsLayerScope) arg0;
                graphicsLayerScope2.getClass();
                float alpha = (((Number) swipeProgress.getValue()).floatValue() * 0.45f) + 0.55f;
                graphicsLayerScope2.setAlpha(((Number) animState.current()).floatValue() * alpha);
                return Unit.instance;
            case 9:
                // Positions a card relative to its swipe offset. The raw offset and the computed
                // width drive translation, rotation, alpha and shadow together.
                ScaleState scaleState3 = (ScaleState) this.first;
                ExplicitState swipeProgress2 = (ExplicitState) this.second;
                GraphicsLayerScope graphicsLayerScope3 = (GraphicsLayerScope) arg0;
                graphicsLayerScope3.getClass();
                float translate = ((Number) scaleState3.offset.current()).floatValue();
                // The upper 32 bits of the packed size hold the float bits of the width.
                float containerWidth = Float.intBitsToFloat((int) (graphicsLayerScope3.getSize() >> 32));
                // The value is the container width plus the horizontal padding scaled by density.
                float halfWidth = containerWidth + (PlayerComposablesKt.horizontalPadding * graphicsLayerScope3.getDensity());
                // Only the divisor is kept at 1 or more; the translation uses the raw width
                float travelFraction = RangeUtils.coerceIn(Math.abs(translate) / (halfWidth < 1.0f ? 1.0f : halfWidth), 0.0f, 1.0f);
                float skewAngle = ((Number) swipeProgress2.getValue()).floatValue();
                // The same interpolated angle is applied to both X and Y rotation below.
                float skewDegrees = ErrorMapper.interpolate(travelFraction, 0.1f, 0.9f, skewAngle);
                // A negative offset is shifted right by the width value and a positive one left by
                // it. For example, offset -100 with a width value of 400 gives a travel fraction
                // of 0.25 and a translation of 300.
                graphicsLayerScope3.setTranslationX(translate < 0.0f ? translate + halfWidth : (-halfWidth) + translate);
                graphicsLayerScope3.setRotationX(skewDegrees);
                graphicsLayerScope3.setRotationY(skewDegrees);
                // Alpha runs from 0.35 at rest to 1.0 at full travel. A fraction of 0.25 gives
                // 0.5125, and the shadow becomes 2 density units.
                float alpha2 = (travelFraction * 0.65f) + 0.35f;
                graphicsLayerScope3.setAlpha(alpha2);
                graphicsLayerScope3.setShadowElevation(8.0f * graphicsLayerScope3.getDensity() * travelFraction);
                graphicsLayerScope3.setShape(PlayerComposablesKt.cornerRadius);
                graphicsLayerScope3.setClip(true);
                return Unit.instance;
            case 10:
                // Delegates to the player content builder and returns its result unchanged.
                PlayerSource source = (PlayerSource) this.first;
                ExplicitState isPlayingState = (ExplicitState) this.second;
                ListContentScope $this$ComposeContent2 = (ListContentScope) arg0;
                return PlayerDispatch.content(source, isPlayingState, $this$ComposeContent2);
            case 11:
                // The song is selected before playback starts, and the now-playing view is updated
                // only after the play call. The queue passed to playback holds just this one song.
                PlayerControls controls = (PlayerControls) this.first;
                Context context = (Context) this.second;
                SongsModel it16 = (SongsModel) arg0;
                // Throws NullPointerException for a null song before any state changes.
                it16.getClass();
                controls.select(it16);
                PlaybackController.play(PlaybackController.instance, it16.getUrl(), context, null, null, null, CollectionUtils.queueOf(it16), false, true, 348);
                controls.showNowPlaying(it16.getCoverUri(), it16.getTitle(), it16.getSinger(), true, it16.getId(), 0, it16.getAlbum());
                return Unit.instance;
            case 12:
                ContentBuilder contentBuilder = (ContentBuilder) arg0;
                Navigator navigator2 = (Navigator) this.second;
                contentBuilder.getClass();
                // Adds one row per (extension, lookups) pair in list order. The navigator is
                // shared by every row.
                for (Pair2 pair2 : (ArrayList<Pair2>) this.first) {
                    Extension extension = (Extension) pair2.component1();
                    List lookups2 = (List) pair2.component2();
                    ResetRegistry action4 = new ResetRegistry(extension, lookups2, navigator2, (byte) 19);
                    ComposableLambda $this$_anonymous_29 = new ComposableLambda(503174624, true, action4);
                    contentBuilder.items.add($this$_anonymous_29);
                }
                return Unit.instance;
            case 13:
                ContentBuilder contentBuilder6 = (ContentBuilder) arg0;
                // Adds a single menu item built from the action and the result callback.
                Action action5 = (Action) this.first;
                ValueAction setResult = (ValueAction) this.second;
                contentBuilder6.getClass();
                MenuItemContent menuItemContent = new MenuItemContent(action5, setResult, (byte) 17);
                ComposableLambda composableLambda2 = new ComposableLambda(-1412437287, true, menuItemContent);
                contentBuilder6.items.add(composableLambda2);
                return Unit.instance;
            case 14:
                DeviceRegistry2 recomputeDerived = (DeviceRegistry2) this.first;
                MutableState2 typesChanged = (MutableState2) this.second;
                Claim claim = (Claim) arg0;
                claim.getClass();
                // The changed flag is set to true before the claim is added, so an observer of the
                // flag may run before the registry holds the claim.
                typesChanged.setValue(Boolean.TRUE);
                recomputeDerived.add(claim);
                return Unit.instance;
            case 15:
                ContentBuilder contentBuilder7 = (ContentBuilder) arg0;
                // Adds one menu item like case 13, but built from a callable and a result
                // callback.
                ValueAction this_6 = (ValueAction) this.first;
                ResultCallback setResult2 = (ResultCallback) this.second;
                contentBuilder7.getClass();
                MenuItemContent menuItemContent2 = new MenuItemContent(this_6, setResult2, (byte) 13);
                ComposableLambda composableLambda3 = new ComposableLambda(-377726551, true, menuItemContent2);
                contentBuilder7.items.add(composableLambda3);
                return Unit.instance;
            case 16:
                // Configures a navigation request. It pops back to the graph's start destination,
                // including that destination, launches single-top, and restores saved state for
                // every route except "home".
                Navigator navigator3 = (Navigator) this.first;
                Destination ytm = (Destination) this.second;
                NavOptions $this$_anonymous_2 = (NavOptions) arg0;
                $this$_anonymous_2.getClass();
                int graphId = NavGraph.startId;
                // The pop target is looked up from the controller's current graph at call time,
                // not captured earlier.
                $this$_anonymous_2.popUpToId = ArtistLookup.findStartDestination(navigator3.controller.graph()).node.id;
                $this$_anonymous_2.inclusive = true;
                $this$_anonymous_2.singleTop = true;
                $this$_anonymous_2.restoreState = !Intrinsics.areEqual(ytm.route, "home");
                return Unit.instance;
            case 17:
                // Content is drawn first, so the tinted shape is painted on top of it. The tint
                // colour is read from the emitter's current value each time this runs.
                DelegatingDrawScope this_7 = (DelegatingDrawScope) arg0;
                Bounds rect = (Bounds) this.first;
                ThemedView view33 = (ThemedView) this.second;
                this_7.drawContent();
                Emitter emitter = view33.tint;
                emitter.getClass();
                long color = ((ColorAlpha) emitter.current()).value;
                DrawScope.drawShape(this_7, rect, new SolidColorPainter(color), 0.0f, null, 60);
                return Unit.instance;
            case 18:
                // Registers the value with the section and marks the section expanded. It returns
                // a dispose action that captures both, for the caller to run when the effect
                // leaves.
                ExpandableSection section2 = (ExpandableSection) this.first;
                FloatRangeState value3 = (FloatRangeState) this.second;
                EffectScope $this$DisposableEffect2 = (EffectScope) arg0;
                section2.registry.register(value3);
                section2.expanded.setValue(Boolean.TRUE);
                DisposeAction wu = new DisposeAction(section2, value3, (byte) 4);
                return wu;
            case 19:
                PlaylistRef this_8 = (PlaylistRef) this.first;
                ValueAction onDeleted = (ValueAction) this.second;
                Boolean confirmed2 = (Boolean) arg0;
                // The shared playlist source is cleared only when the user confirmed and it
                // currently holds this exact object, compared by reference.
                if (confirmed2.booleanValue()) {
                    StateFlow source2 = PlaylistSourceHolder.current;
                    if (source2.getValue() == this_8) {
                        source2.update(null);
                    }
                }
                // The callback always runs, including when confirmation was false, and receives
                // the same flag.
                onDeleted.invoke(confirmed2);
                return Unit.instance;
            case 20:
                PlacementContext $this$layout = (PlacementContext) arg0;
                LayoutItem $this$layout2 = (LayoutItem) this.first;
                Padding paddingValues = (Padding) this.second;
                $this$layout.getClass();
                PlacementContext placementContext = $this$layout;
                // Places the item at the origin with a layer block built from the padding values.
                PlacementContext.placeLayered(placementContext, $this$layout2, 0, 0, new FontSource(paddingValues, (byte) 16), 4);
                return Unit.instance;
            case 21:
                DrawScope $this$CanvasComposable = (DrawScope) arg0;
                // Throws NullPointerException if the receiver or the node's content is null. The
                // drawing block is then invoked on the captured draw scope, not on the receiver.
                CanvasNode canvasJred = (CanvasNode) this.first;
                DelegatingDrawScope draw = (DelegatingDrawScope) this.second;
                $this$CanvasComposable.getClass();
                canvasJred.content.getClass();
                CanvasDrawing.block.invoke(draw);
                return Unit.instance;
            case 22:
                DrawScope $this$drawCanvas = (DrawScope) arg0;
                LayoutContext canvasDrawScope = (LayoutContext) this.first;
                ValueAction block = (ValueAction) this.second;
                $this$drawCanvas.getClass();
                // Swaps the draw context's target to the captured scope for the duration of the
                // block.
                LayoutContext previousDrawScope = $this$drawCanvas.drawContext().getTarget();
                $this$drawCanvas.drawContext().setTarget(canvasDrawScope);
                try {
                    block.invoke($this$drawCanvas);
                    return Unit.instance;
                } finally {
                    // The previous target is restored in finally, so a throwing block does not
                    // leave the context pointing at the captured scope.
                    $this$drawCanvas.drawContext().setTarget(previousDrawScope);
                }
            case 23:
                IntervalList lambdaList = (IntervalList) this.first;
                GridMeasure $this$measure = (GridMeasure) this.second;
                // For the interval containing the given index, returns one (item index, lane
                // constraints) pair per span size. Item indices count up from the interval start,
                // and offsets add up the sizes. For example, start 5 with sizes [2, 1] gives (5,
                // constraints(0, 2)) and (6, constraints(2, 1)).
                IntervalInfo intervalInfo = lambdaList.intervalAt(((Number) arg0).intValue());
                int fromIndex = intervalInfo.startIndex;
                List sizes = intervalInfo.sizes;
                int ix = fromIndex;
                int xOffset = 0;
                ArrayList arrayList3 = new ArrayList(sizes.size());
                int max9 = sizes.size();
                for (int i2 = 0; i2 < max9; i2++) {
                    int size$iv = (int) ((SpanSize) sizes.get(i2)).value;
                    Pair2 v$iv = new Pair2(Integer.valueOf(ix), new LaneConstraints($this$measure.constraints(xOffset, size$iv)));
                    arrayList3.add(v$iv);
                    ix++;
                    xOffset += size$iv;
                }
                return arrayList3;
            case 24:
                GridMeasure $this$measure2 = (GridMeasure) this.first;
                ItemMeasurer lane = (ItemMeasurer) this.second;
                int itemIndex = ((Number) arg0).intValue();
                // Measures one item with a span taken from the provider. That span is also used as
                // the size passed to the constraints, starting at offset 0.
                IntervalList lambdaList2 = (IntervalList) $this$measure2.provider;
                int lane1 = lambdaList2.spanCount;
                int height = lambdaList2.spanOf(itemIndex);
                return lane.measure(itemIndex, 0, height, $this$measure2.constraints(0, height), lane.key);
            case 25:
                EffectScope $this$DisposableEffect3 = (EffectScope) arg0;
                // Attaches the session to the task now and returns a dispose action that captures
                // both, for the caller to run when the effect leaves.
                PlayerTask playerTask = (PlayerTask) this.first;
                Object mediaSession = this.second;
                playerTask.sessions.attach(mediaSession);
                DisposeAction wu2 = new DisposeAction(playerTask, mediaSession, (byte) 5);
                return wu2;
            case 26:
                // Builds a new player task from the captured source and config plus the map passed
                // as the argument.
                SessionSource source3 = (SessionSource) this.first;
                PlayerConfig config = (PlayerConfig) this.second;
                Map $this$transform = (Map) arg0;
                PlayerTask playerTask2 = new PlayerTask(source3, $this$transform, config);
                return playerTask2;
            case 27:
                // Emits a header item first, then the item's rows with the current selection. Each
                // row carries the captured string.
                TimedItem item = (TimedItem) this.first;
                String str2 = (String) this.second;
                Event $this$ComposeContent3 = (Event) arg0;
                $this$ComposeContent3.getClass();
                ItemHeader itemContent2 = new ItemHeader(item, (byte) 20);
                ComposableLambda itemContent3 = new ComposableLambda(1524012715, true, itemContent2);
                Event.item($this$ComposeContent3, null, itemContent3, 3);
                ArtistLookup.listItems($this$ComposeContent3, item.items, item.selection, new ItemRow(str2, (byte) 26));
                return Unit.instance;
            case 28:
                PlacementContext placeable2 = (PlacementContext) arg0;
                List placeables2 = (List) this.first;
                LayoutFlags resolvedFlags = (LayoutFlags) this.second;
                // Pairs each placeable with its offset provider. A null result places nothing.
                ArrayList list3 = CoroutineUtils.pairWith(placeables2, (Function0) resolvedFlags.offsetProvider);
                if (list3 != null) {
                    int size2 = list3.size();
                    for (int i3 = 0; i3 < size2; i3++) {
                        Pair2 pair3 = (Pair2) list3.get(i3);
                        LayoutItem placeable3 = (LayoutItem) pair3.component1();
                        Function0 offsetFlag = (Function0) pair3.component2();
                        // An entry without a provider is placed at packed offset 0.
                        PlacementContext.placeAt(placeable2, placeable3, offsetFlag != null ? ((OffsetValue) offsetFlag.invoke()).packed : 0L);
                    }
                }
                return Unit.instance;
            default:
                // Cleanup when a lyrics fetch ends. The two-argument Map.remove drops the pending
                // entry only if it still maps to this source, so a newer request for the same key
                // is kept.
                TrackInfo2 track = (TrackInfo2) this.first;
                PlayerSource2 source4 = (PlayerSource2) this.second;
                Throwable th3 = (Throwable) arg0;
                LyricsFetcher2.pending.remove(track.key(), source4);
                // Whatever active entry exists for the key is removed and cancelled, whether or
                // not a throwable was passed.
                TrackInfo2 trackInfo3 = (TrackInfo2) LyricsFetcher2.active.remove(track.key());
                if (trackInfo3 != null) {
                    LyricsFetcher2 fetcher = LyricsFetcher2.instance;
                    LyricsFetcher2.cancel(trackInfo3, null);
                }
                return Unit.instance;
        }
    }
}
