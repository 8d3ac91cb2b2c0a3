/*
 * Holds unrelated static helpers that the rest of the program calls directly. They cover flags and
 * strings in the "settings_prefs" preferences file, Compose UI functions that drive a ComposerImpl
 * through restart, replace and defaults groups, pure number and byte routines, and library-entry
 * filtering. The composable functions share one pattern: each folds every parameter's change state
 * into a dirty bit mask, skips its body when nothing relevant changed, and registers a restart
 * block that captures the arguments it actually used, so a later recomposition can call it again.
 * The lyric-translation getter and setter meet on one preference key. The two icon getters keep
 * their built vectors in static fields so later calls reuse them.
 */
package unnamed;

import kotlin.text.StringsKt;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewParent;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import app.revera.R;

import com.music.spotui.data.entity.LibraryEntry;

import java.io.FileInputStream;
import java.io.IOException;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.WeakHashMap;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParserException;

public abstract class AppHelpers {
    /**
     * Cache for getPlayCircleIcon; it stays null until the first call builds the vector.
     */
    public static ImageVector playCircleIcon;
    public static ImageVector extraIcon;
    /**
     * Cache for getSpeedIcon, filled on its first call in the same way.
     */
    public static ImageVector speedIcon;

    /**
     * Reads the word-synced lyrics flag from the "settings_prefs" file opened in private mode (0),
     * and returns true when the key was never written.
     */
    public static final boolean isLyricsWordSync(Context context) {
        // Calling getClass makes a null context fail at once with a NullPointerException instead
        // of inside the preferences lookup; the other helpers check their arguments the same way.
        context.getClass();
        return context.getSharedPreferences("settings_prefs", 0).getBoolean("lyrics_word_sync", true);
    }

    // Maps the whole file behind the URI read-only; returns null on I/O failure.
    public static MappedByteBuffer mapUriToBuffer(Context context, Uri uri) {
        // The existing comment covers the null and failure cases; the steps below show how the
        // buffer outlives the streams that produced it.
        ContentResolver contentResolver = context.getContentResolver();
        // The descriptor and the stream are both opened in try-with-resources, so both close
        // before the method returns. The returned buffer stays usable because a mapping does not
        // depend on the channel that created it.
        try (ParcelFileDescriptor descriptor = contentResolver.openFileDescriptor(uri, "r", null)) {
            // openFileDescriptor can return null when the provider yields nothing; that case
            // returns null just like the I/O failures.
            if (descriptor == null) {
                return null;
            }
            try (FileInputStream stream = new FileInputStream(descriptor.getFileDescriptor())) {
                FileChannel channel = stream.getChannel();
                // The whole file is mapped from offset 0 to the channel's current size, so a
                // zero-length file yields an empty buffer.
                long size = channel.size();
                return channel.map(FileChannel.MapMode.READ_ONLY, 0L, size);
            }
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Turns a drawable resource id into a Painter during composition. The resource's TypedValue is
     * looked up in the shared id cache, and its string path picks the branch. A path ending in
     * ".xml" is parsed as a vector drawable and cached weakly per theme and id. Any other path is
     * decoded as a bitmap and kept in the composer's remembered slot. Checked exceptions from
     * parsing escape through rethrow without being declared.
     */
    public static final Painter painterResource(int id, int changed, Composer composer) {
        try {
            ComposerImpl composerImpl = (ComposerImpl) composer;
            Context context = (Context) composerImpl.consume(AndroidCompositionLocals_androidKt.LocalContext);
            Resources resources = (Resources) composerImpl.consume(AndroidCompositionLocals_androidKt.LocalResources);
            CacheHolder cacheHolder = (CacheHolder) composerImpl.consume(AndroidCompositionLocals_androidKt.LocalResourceIdCache);
            TypedValue typedValue;
            // Every caller shares this id cache through the composition local. The lookup and the
            // insertion after it therefore run under the cache holder's monitor, so another caller
            // holding the same lock cannot interleave between them.
            synchronized (cacheHolder) {
                typedValue = (TypedValue) cacheHolder.cache.get(id);
                if (typedValue == null) {
                    typedValue = new TypedValue();
                    // The third argument true asks Resources to resolve references. A reference
                    // resource therefore ends with the TypedValue of its final target, whose
                    // string is the file path tested below.
                    resources.getValue(id, typedValue, true);
                    ValueCache valueCache = cacheHolder.cache;
                    // The entry is written straight into the cache's parallel keys and values
                    // arrays at the slot indexFor returns for id; whatever that slot held before
                    // is overwritten.
                    int index = valueCache.indexFor(id);
                    Object[] values = valueCache.values;
                    Object previous = values[index];
                    valueCache.keys[index] = id;
                    values[index] = typedValue;
                }
            }
            CharSequence path = typedValue.string;
            // The suffix test is case-sensitive, since ignoreCase is false. For example,
            // "res/drawable/icon.xml" takes the vector branch and "res/drawable/photo.png" takes
            // the bitmap branch.
            if (path != null && StringsKt.endsWith(path, ".xml", false)) {
                // Each branch opens its own replace group with a different key. A call site that
                // switches between a vector and a bitmap resource therefore drops the other
                // branch's remembered slots instead of misreading them.
                composerImpl.startReplaceGroup(-1771798434);
                Resources.Theme theme = context.getTheme();
                int changingConfigurations = typedValue.changingConfigurations;
                DrawableCache drawableCache = (DrawableCache) composerImpl.consume(AndroidCompositionLocals_androidKt.LocalImageVectorCache);
                // The key pairs the current theme with id, so one vector resource used under two
                // themes is parsed and cached once per theme.
                CacheKey cacheKey = new CacheKey(theme, id);
                // Entries are WeakReferences. Once nothing else holds a parsed vector, get returns
                // null and the resource is parsed again.
                Reference reference = (WeakReference) drawableCache.cache.get(cacheKey);
                CachedVector cachedVector;
                if (reference != null) {
                    cachedVector = (CachedVector) reference.get();
                } else {
                    cachedVector = null;
                }
                if (cachedVector == null) {
                    XmlResourceParser xml = resources.getXml(id);
                    int next;
                    // Advances the pull parser until it reaches START_TAG (2) or END_DOCUMENT (1);
                    // the condition does all the work, so the loop body is empty. A file with no
                    // element stops at END_DOCUMENT and raises the "No start tag found" exception.
                    for (next = xml.next(); next != 2 && next != 1; next = xml.next()) {}
                    if (next != 2) {
                        throw new XmlPullParserException("No start tag found");
                    }
                    // Only a root element named "vector" is parsed. Any other root is reported
                    // through Preconditions.unsupported and the method returns null.
                    if (!CoreFunctions.areEqual(xml.getName(), "vector")) {
                        Preconditions.unsupported("Only VectorDrawables and rasterized asset types are supported ex. PNG, JPG, WEBP");
                        return null;
                    }
                    // The resource's changingConfigurations value is passed to parseVector
                    // together with the theme and resources.
                    cachedVector = TaskBase.parseVector(theme, resources, xml, changingConfigurations);
                    drawableCache.cache.put(cacheKey, new WeakReference<>(cachedVector));
                }
                // rememberVectorPainter ties the painter to this composition slot and draws the
                // cached vector's image.
                VectorPainter vectorPainter = ComposeDimens.rememberVectorPainter(cachedVector.image, composerImpl);
                composerImpl.end(false);
                return vectorPainter;
            }
            composerImpl.startReplaceGroup(-1771643000);
            Resources.Theme theme = context.getTheme();
            // The bitmap is reloaded when the path or the theme changed since the last
            // composition, or when id is judged changed. For id, the caller's flags decide first:
            // a value of 4 under mask 6 forces a reload. Otherwise the composer compares id only
            // when (changed & 14) ^ 6 exceeds 4.
            boolean invalid = composerImpl.changed(path)
                    | (((changed & 14) ^ 6) > 4 && composerImpl.changed(id) || (changed & 6) == 4)
                    | composerImpl.changed(theme);
            Object value = composerImpl.rememberedValue();
            // ComposerCompanion.EMPTY marks a slot that was never written, so the first
            // composition always loads the bitmap.
            if (invalid || value == ComposerCompanion.EMPTY) {
                try {
                    // A null theme is passed, so the drawable is loaded without the context theme.
                    // The result is then cast to BitmapDrawable. Any other drawable type, like a
                    // missing resource, ends in a ResourceException that names the path.
                    Drawable drawable = resources.getDrawable(id, null);
                    drawable.getClass();
                    Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                    value = new ImageBitmap(bitmap);
                } catch (Exception e) {
                    throw new ResourceException("Error attempting to load resource: " + path, e);
                }
                composerImpl.updateRememberedValue(value);
            }
            ImageBitmap imageBitmap = (ImageBitmap) value;
            BitmapPainter bitmapPainter = new BitmapPainter(imageBitmap);
            composerImpl.end(false);
            return bitmapPainter;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Appends a ClickModifierHolder wrapping clickHandler after the existing elements of modifier.
     */
    public static Modifier withCallback(Modifier modifier, ClickHandler clickHandler) {
        return modifier.then(new ClickModifierHolder(clickHandler));
    }

    /**
     * Builds and remembers the expand-state curve and keeps it in step with expanded. A coroutine
     * scope is remembered once. The curve is rebuilt whenever density changes, with pixel values
     * computed from 120 and 1200 through that density. A LaunchedEffect keyed on the curve and
     * expanded reruns OpenAnimationRunner whenever either changes. The same curve instance is
     * returned to the caller.
     */
    public static final curve rememberExpandState(boolean expanded, Function0 onChange, Composer composer) {
        onChange.getClass();
        ComposerImpl composerImpl = (ComposerImpl) composer;
        Object scopeValue = composerImpl.rememberedValue();
        ComposerEmptyKey empty = ComposerCompanion.EMPTY;
        if (scopeValue == empty) {
            scopeValue = CoroutineUtils.rememberCoroutineScope(EmptyCoroutineContext.INSTANCE, composerImpl);
            composerImpl.updateRememberedValue(scopeValue);
        }
        CoroutineScope coroutineScope = (CoroutineScope) scopeValue;
        LayoutContext layoutContext = (LayoutContext) composerImpl.consume(LocalProviders.LocalDensity);
        // Wrapping onChange in updated state lets the ValueSetter read the latest callback, so a
        // new lambda from the caller does not force a new curve.
        MutableState currentOnChange = StateUtils.rememberUpdatedState(onChange, composerImpl);
        boolean densityChanged = composerImpl.changed(layoutContext);
        Object curveValue = composerImpl.rememberedValue();
        if (densityChanged || curveValue == empty) {
            // At density 2.0, toPx turns 120 and 1200 into 240 and 2400 pixels. A change to
            // density 3.0 gives a different layoutContext, and the curve is rebuilt with 360 and
            // 3600.
            curveValue = new curve(coroutineScope, layoutContext.toPx(120.0f), layoutContext.toPx(1200.0f), new ValueSetter(currentOnChange, (byte) 5));
            composerImpl.updateRememberedValue(curveValue);
        }
        curve curveVar = (curve) curveValue;
        Boolean expandedKey = expanded;
        boolean effectChanged = composerImpl.changed(expanded) | composerImpl.changedInstance(curveVar);
        Object effectValue = composerImpl.rememberedValue();
        // The runner is rebuilt only when expanded flips or a new curve instance appears; ordinary
        // recompositions reuse the remembered one.
        if (effectChanged || effectValue == empty) {
            effectValue = new OpenAnimationRunner(expanded, curveVar, null);
            composerImpl.updateRememberedValue(effectValue);
        }
        // When either key changes, LaunchedEffect cancels any run still in progress and launches
        // the current runner.
        CoroutineUtils.LaunchedEffect(curveVar, expandedKey, (Function2) effectValue, composerImpl);
        return curveVar;
    }

    /**
     * Stores the lyric translation language after trimming whitespace, so "  de " is saved as
     * "de"; getLyricTranslateLang reads the same key. apply writes to disk asynchronously, but
     * later reads from the preferences see the new value at once.
     */
    public static final void setLyricTranslateLang(Context context, String language) {
        context.getClass();
        language.getClass();
        context.getSharedPreferences("settings_prefs", 0).edit().putString("lyric_translate_lang", StringsKt.trim(language).toString()).apply();
    }

    /**
     * Chooses how a descriptor is decoded. Polymorphic kinds become POLY_OBJ, LIST becomes LIST,
     * and MAP becomes MAP once its key is validated. Every other kind falls through to OBJ.
     */
    public static final DecodeKind getSerialKind(ModuleDescriptor moduleDescriptor, ClassDescriptor classDescriptor) {
        classDescriptor.getClass();
        SerialKind kind = classDescriptor.getKind();
        if (kind instanceof PolymorphicKind) {
            return DecodeKind.POLY_OBJ;
        }
        if (CoreFunctions.areEqual(kind, SerialKinds.LIST)) {
            return DecodeKind.LIST;
        }
        if (CoreFunctions.areEqual(kind, SerialKinds.MAP)) {
            // Element 0 of a map descriptor is its key. Inline wrappers are stripped first, so an
            // inline class around an accepted key type passes the check below.
            ClassDescriptor keyDescriptor = resolveInlineType(classDescriptor.getElementDescriptor(0), moduleDescriptor.module);
            SerialKind keyKind = keyDescriptor.getKind();
            // A key whose resolved kind is neither an ObjectKind nor ENUM makes the method throw
            // the exception that invalidKeyType builds for that descriptor.
            if (!(keyKind instanceof ObjectKind) && !CoreFunctions.areEqual(keyKind, DescriptorKind.ENUM)) {
                throw ComposeMeasure.invalidKeyType(keyDescriptor);
            }
            return DecodeKind.MAP;
        }
        return DecodeKind.OBJ;
    }

    // Per 3-bit slot: bit 1 becomes (bit 1 | bit 2) and bit 2 becomes (bit 1 & bit 2).
    public static final int spreadBits(int flags) {
        // Within every slot, the first mask picks bit 1 and the second picks bit 2. 0xc9249249
        // keeps each slot's bit 0, plus bits 30 and 31, as they are.
        int middleBits = 0x12492492 & flags;
        int highBits = 0x24924924 & flags;
        // Traced on slot 0: flags 2 gives 2; flags 4 gives 2, because highBits >> 1 moves bit 2
        // down; flags 6 gives 6, because middleBits << 1 & highBits restores bit 2; flags 1 gives
        // 1, since bit 0 passes through the first mask.
        return flags & 0xc9249249 | (highBits >> 1 | middleBits) | middleBits << 1 & highBits;
    }

    // Walks MP4 boxes (descending into moov) and returns the pssh box whose system id matches.
    public static final byte[] findPsshBox(byte[] data, byte[] systemId, int start, int end) {
        // Reads data between start and end as a chain of boxes, each a 4-byte big-endian size
        // followed by a 4-byte type. moov boxes are searched recursively over their payload. A
        // pssh box matches when the 16 bytes after its 8-byte header and 4-byte version and flags
        // equal systemId. The match is returned as a copy of the whole box, header included. Any
        // box that does not fit the range stops the search with null.
        while (true) {
            int headerEnd = start + 8;
            // With fewer than 8 bytes left, no further box header fits, so the search at this
            // level ends with null.
            if (headerEnd > end) {
                return null;
            }
            // Each byte is widened as unsigned before shifting, so a leading byte such as 0x80
            // does not sign-extend. Sizes of 2^31 or more turn negative after the int cast and are
            // rejected below.
            int size = (int) ((data[start] & 0xffL) << 24 | (data[start + 1] & 0xffL) << 16 | (data[start + 2] & 0xffL) << 8
                    | 0xffL & data[start + 3]);
            // A size below 8 cannot cover its own header. This also rejects 0 and 1, which MP4
            // uses for "to end of file" and "64-bit size follows", so such boxes stop the scan.
            if (size < 8) {
                return null;
            }
            int boxEnd = start + size;
            // A box that claims more bytes than remain in the range ends the search instead of
            // reading past end.
            if (boxEnd > end) {
                return null;
            }
            // The four type bytes are decoded with CharsetHolder.charset, and "moov" and "pssh"
            // are compared against that text.
            String type = new String(data, start + 4, 4, CharsetHolder.charset);
            if (type.equals("moov")) {
                // If the nested search finds nothing, scanning continues with the box after moov,
                // so a pssh box placed after moov at top level is still found.
                byte[] found = findPsshBox(data, systemId, headerEnd, boxEnd);
                if (found != null) {
                    return found;
                }
            } else if (type.equals("pssh") && size >= 28 && Arrays.equals(ArrayUtils.copyRange(start + 12, start + 28, data), systemId)) {
                return ArrayUtils.copyRange(start, boxEnd, data);
            }
            // start moves to boxEnd. Since size is at least 8, every pass moves forward and the
            // loop always ends.
            start = boxEnd;
        }
    }

    /**
     * Composes modal content by resolving its defaulted parameters and handing everything to
     * ModalLayouts.layout. The changed and defaults masks decide which parameters need comparing,
     * and the body is skipped when nothing relevant changed. Otherwise a remembered ContentHolder
     * is built from modalState and nestedScrollState. The restart block then stores the values
     * actually used, so recomposition reuses them.
     */
    public static final void ModalContent(ModalState modalState, Modifier modifier, CompositionScope compositionScope, GroupState groupState, NestedScrollParticipant nestedScrollParticipant, NestedScrollState nestedScrollState, DragHandler dragHandler, boolean enabled, AnimationState animationState, Function1 content, Composer composer, int changed, int defaults) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-2072102870);
        int dirty;
        // Each parameter owns a bit field in changed. When the caller left that field zero, the
        // composer compares the argument and writes 4 if it changed or 2 if not, shifted to the
        // parameter's position.
        if ((changed & 6) == 0) {
            dirty = (composerImpl.changed(modalState) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composerImpl.changed(modifier) ? 32 : 16;
        }
        CompositionScope compositionScope2;
        if ((changed & 0x180) == 0) {
            int scopeFlags;
            if ((defaults & 4) == 0) {
                compositionScope2 = compositionScope;
                if (composerImpl.changed(compositionScope)) {
                    scopeFlags = 256;
                } else {
                    scopeFlags = 128;
                }
            } else {
                compositionScope2 = compositionScope;
                scopeFlags = 128;
            }
            dirty |= scopeFlags;
        } else {
            compositionScope2 = compositionScope;
        }
        int dirty2 = ((changed & 0xc00) == 0 ? dirty | (composerImpl.changed(groupState) ? 2048 : 1024) : dirty) | 0x6000;
        if ((changed & 0x30000) == 0) {
            dirty2 |= composerImpl.changed(nestedScrollParticipant) ? 131072 : 65536;
        }
        if ((0x180000 & changed) == 0) {
            dirty2 |= composerImpl.changed(nestedScrollState) ? 1048576 : 524288;
        }
        if ((0xc00000 & changed) == 0) {
            dirty2 |= 0x400000;
        }
        int dirty3 = 0x6000000 | dirty2;
        if ((0x30000000 & changed) == 0) {
            dirty3 = 0x16000000 | dirty2;
        }
        int contentFlags;
        if (composerImpl.changedInstance(content)) {
            contentFlags = 4;
        } else {
            contentFlags = 2;
        }
        AnimationState animationState2;
        DragHandler dragHandler2;
        if (composerImpl.S(dirty3 & 1, (0x12492493 & dirty3) != 306783378 || (contentFlags & 3) != 2)) {
            composerImpl.startDefaults();
            ComposerEmptyKey empty = ComposerCompanion.EMPTY;
            int dirty4;
            // When the caller's bit 0 is set and the composer does not report defaults invalid,
            // the defaults group is skipped. The caller's arguments are then used as given, and
            // the defaulted parameters' bits are cleared.
            if ((changed & 1) != 0 && !composerImpl.getDefaultsInvalid()) {
                composerImpl.skipToGroupEnd();
                animationState2 = animationState;
                dirty4 = ((defaults & 4) != 0 ? dirty3 & ~0x380 : dirty3) & 0x8e3fffff;
                dragHandler2 = dragHandler;
            } else {
                // Otherwise defaults are computed afresh. compositionScope is replaced only when
                // bit 4 of defaults is set. dragHandler, animationState and enabled are always
                // replaced here by a remembered FlingHandler, a remembered animation state and
                // true.
                if ((defaults & 4) != 0) {
                    compositionScope2 = ComposeDefaults.rememberDefault(composerImpl);
                    dirty3 &= ~0x380;
                }
                DecaySpec decaySpec = ComposeDefaults2.rememberDecaySpec(composerImpl);
                boolean decayChanged = composerImpl.changed(decaySpec);
                Object flingValue = composerImpl.rememberedValue();
                // The FlingHandler is rebuilt only when the remembered decay spec changes, so the
                // same handler survives ordinary recompositions.
                if (decayChanged || flingValue == empty) {
                    flingValue = new FlingHandler(decaySpec);
                    composerImpl.updateRememberedValue(flingValue);
                }
                dragHandler2 = (FlingHandler) flingValue;
                animationState2 = TransitionGroups.rememberAnimationState(composerImpl);
                dirty4 = dirty3 & 0x8e3fffff;
                enabled = true;
            }
            composerImpl.endDefaults();
            // keyFlags collects the change bits of modalState (low field) and nestedScrollState,
            // whose 0x180000 field lands on 0x30 after shifting down by 15, so the holder test
            // below can read both.
            int keyFlags = dirty4 & 0xe | dirty4 >> 15 & 0x70;
            int invalid = (((keyFlags & 0xe) ^ 6) > 4 && composerImpl.changed(modalState) || (keyFlags & 6) == 4 ? 1 : 0)
                    | ((((keyFlags & 0x70) ^ 0x30) <= 32 || !composerImpl.changed(nestedScrollState)) && (keyFlags & 0x30) != 32 ? 0 : 1);
            Object holderValue = composerImpl.rememberedValue();
            // The holder and its ContentFactory are recreated only on first composition or when
            // modalState or nestedScrollState is flagged as changed.
            if (invalid != 0 || holderValue == empty) {
                holderValue = new ContentHolder(new ContentFactory(modalState, nestedScrollState, (byte) 19));
                composerImpl.updateRememberedValue(holderValue);
            }
            ContentHolder contentHolder = (ContentHolder) holderValue;
            int shifted = dirty4 >> 3;
            // The dirty bits are shifted and masked so each argument's change flags line up with
            // its position in layout's parameter list. The last mask carries the two trailing
            // parameters, including content's flags taken from contentFlags.
            ModalLayouts.layout(modifier, compositionScope2, contentHolder, groupState, dragHandler2, enabled, animationState2, nestedScrollParticipant, nestedScrollState, content, composerImpl,
                    shifted & 0x1c00000 | (shifted & 0xe | 0x30000 | shifted & 0x70 | dirty4 & 0x1c00 | 0xe000 & dirty4)
                    | dirty4 << 12 & 0x70000000, dirty4 >> 18 & 0xe | contentFlags << 3 & 0x70);
        } else {
            composerImpl.skipToGroupEnd();
            dragHandler2 = dragHandler;
            animationState2 = animationState;
        }
        RecomposeScopeImpl restartScope = composerImpl.endRestartGroup();
        if (restartScope != null) {
            // The restart block captures the resolved compositionScope2, dragHandler2 and
            // animationState2 with the original changed and defaults masks, so a restart calls
            // this method again with the same inputs.
            restartScope.block = new ModalContentRestart(modalState, modifier, compositionScope2, groupState, nestedScrollParticipant, nestedScrollState, dragHandler2, enabled, animationState2, content, changed, defaults);
        }
    }

    /**
     * Lays out three slots in one parent node: the text slot, an optional action slot and an
     * optional dismissAction slot, each in its own child node named through namedModifier. The
     * action slot runs with actionContentColor and actionTextStyle provided as locals. The dismiss
     * slot runs with dismissActionContentColor.
     */
    public static final void ActionDialog(ComposableLambdaImpl text, Function2 action, Function2 dismissAction, TextStyle actionTextStyle, long actionContentColor, long dismissActionContentColor, Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-321841045);
        int dirty = changed | (composerImpl.changedInstance(text) ? 4 : 2) | (composerImpl.changedInstance(action) ? 32 : 16)
                | (composerImpl.changedInstance(dismissAction) ? 256 : 128) | (composerImpl.changed(actionTextStyle) ? 2048 : 1024)
                | (composerImpl.changed(actionContentColor) ? 16384 : 8192) | (composerImpl.changed(dismissActionContentColor) ? 131072 : 65536);
        // All six parameters are compared up front, so the body is skipped only when the masked
        // bits show every one unchanged.
        if (composerImpl.S(dirty & 1, (0x12493 & dirty) != 74898)) {
            // End padding is 8 when there is no dismissAction and 0 when there is one; the start
            // padding stays 16 either way.
            float endPadding = dismissAction == null ? 8.0F : 0.0F;
            Dimens dimens = Dimens.INSTANCE;
            Modifier rowModifier = PaddingModifiers.padding(dimens, 16.0F, 0.0F, endPadding, 0.0F, 10);
            Object policyValue = composerImpl.rememberedValue();
            if (policyValue == ComposerCompanion.EMPTY) {
                // The parent's measure policy is remembered once with no keys, so the same object
                // is used across recompositions.
                policyValue = new LazyValue((byte) 8);
                composerImpl.updateRememberedValue(policyValue);
            }
            BoxMeasure rowPolicy = (BoxMeasure) policyValue;
            int rowHash = Long.hashCode(composerImpl.T);
            ComposeLocals rowLocals = composerImpl.currentCompositionLocalMap();
            Modifier rowMaterialized = ComposeMeasure.composed(composerImpl, rowModifier);
            ComposeProfiler.INSTANCE.getClass();
            // Every node here follows one order: start a reusable node, create it while inserting
            // or reuse the existing one, then set measure policy, locals, key hash and modifier.
            // The setters act on the node just started, so they must come after createNode or
            // useNode.
            composerImpl.startReusableNode();
            boolean inserting = composerImpl.inserting;
            NodeFactory nodeFactory = ComposerLocals.NODE_FACTORY;
            if (inserting) {
                composerImpl.createNode(nodeFactory);
            } else {
                composerImpl.useNode();
            }
            NodeSetter setMeasurePolicy = DeviceRef.SET_MEASURE_POLICY;
            ComposeSetters.updateRememberedValue(composerImpl, setMeasurePolicy, rowPolicy);
            NodeSetter setLocals = DeviceRef.SET_LOCALS;
            ComposeSetters.updateRememberedValue(composerImpl, setLocals, rowLocals);
            Integer rowHashValue = rowHash;
            NodeSetter setKeyHash = DeviceRef.SET_KEY_HASH;
            ComposeSetters.updateRememberedValue(composerImpl, setKeyHash, rowHashValue);
            ComposeSetters.updateSemanticsKeys(composerImpl);
            NodeSetter setModifier = DeviceRef.SET_MODIFIER;
            ComposeSetters.updateRememberedValue(composerImpl, setModifier, rowMaterialized);
            // The text child is padded through paddingWithMask, with 6 as its second value, and is
            // placed by a top-start measure policy.
            Modifier textModifier = PaddingModifiers.paddingWithMask(0.0F, 6.0F, 1, ComposablesKt.namedModifier(dimens, "text"));
            AlignmentValue topStart = DeviceRef.TOP_START;
            BoxMeasure textPolicy = RowLayout.measurePolicy(topStart, false);
            int textHash = Long.hashCode(composerImpl.T);
            ComposeLocals textLocals = composerImpl.currentCompositionLocalMap();
            Modifier textMaterialized = ComposeMeasure.composed(composerImpl, textModifier);
            composerImpl.startReusableNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeFactory);
            } else {
                composerImpl.useNode();
            }
            ComposeSetters.updateRememberedValue(composerImpl, setMeasurePolicy, textPolicy);
            ComposeSetters.updateRememberedValue(composerImpl, setLocals, textLocals);
            ResultFailure.setKeyHash(textHash, composerImpl, setKeyHash, composerImpl);
            ComposeSetters.updateRememberedValue(composerImpl, setModifier, textMaterialized);
            // The text lambda is invoked with its own change flags, taken from dirty & 0xe.
            InlineHelpers.invokeContent(dirty & 0xe, text, composerImpl, true);
            // The present and absent cases use replace groups with different keys, and the absent
            // case opens and closes an empty group. This keeps the slot table aligned when action
            // switches between null and non-null; dismissAction below works the same way.
            if (action != null) {
                composerImpl.startReplaceGroup(989211000);
                Modifier actionModifier = ComposablesKt.namedModifier(dimens, "action");
                BoxMeasure actionPolicy = RowLayout.measurePolicy(topStart, false);
                int actionHash = Long.hashCode(composerImpl.T);
                ComposeLocals actionLocals = composerImpl.currentCompositionLocalMap();
                Modifier actionMaterialized = ComposeMeasure.composed(composerImpl, actionModifier);
                composerImpl.startReusableNode();
                if (composerImpl.inserting) {
                    composerImpl.createNode(nodeFactory);
                } else {
                    composerImpl.useNode();
                }
                ComposeSetters.updateRememberedValue(composerImpl, setMeasurePolicy, actionPolicy);
                ComposeSetters.updateRememberedValue(composerImpl, setLocals, actionLocals);
                ResultFailure.setKeyHash(actionHash, composerImpl, setKeyHash, composerImpl);
                ComposeSetters.updateRememberedValue(composerImpl, setModifier, actionMaterialized);
                CoreFunctions.provideLocals(new ProvidedValue[]{ContentColors.LOCAL_CONTENT_COLOR.provides(new ColorAlpha(actionContentColor)), TextComposable.LOCAL_TEXT_STYLE.provides(actionTextStyle)}, action, composerImpl, dirty & 0x70);
                // The first end(true) closes the action node; the second end closes its replace
                // group.
                composerImpl.end(true);
                composerImpl.end(false);
            } else {
                composerImpl.startReplaceGroup(989526208);
                composerImpl.end(false);
            }
            if (dismissAction != null) {
                composerImpl.startReplaceGroup(989574568);
                Modifier dismissModifier = ComposablesKt.namedModifier(dimens, "dismissAction");
                BoxMeasure dismissPolicy = RowLayout.measurePolicy(topStart, false);
                int dismissHash = Long.hashCode(composerImpl.T);
                ComposeLocals dismissLocals = composerImpl.currentCompositionLocalMap();
                Modifier dismissMaterialized = ComposeMeasure.composed(composerImpl, dismissModifier);
                composerImpl.startReusableNode();
                if (composerImpl.inserting) {
                    composerImpl.createNode(nodeFactory);
                } else {
                    composerImpl.useNode();
                }
                ComposeSetters.updateRememberedValue(composerImpl, setMeasurePolicy, dismissPolicy);
                ComposeSetters.updateRememberedValue(composerImpl, setLocals, dismissLocals);
                ResultFailure.setKeyHash(dismissHash, composerImpl, setKeyHash, composerImpl);
                ComposeSetters.updateRememberedValue(composerImpl, setModifier, dismissMaterialized);
                // Only the content color is provided to the dismiss slot, so it keeps whatever
                // text style is current around it.
                CoreFunctions.provideLocal(ContentColors.LOCAL_CONTENT_COLOR.provides(new ColorAlpha(dismissActionContentColor)), dismissAction, composerImpl, 8 | dirty >> 3 & 0x70);
                composerImpl.end(true);
                composerImpl.end(false);
            } else {
                composerImpl.startReplaceGroup(989843648);
                composerImpl.end(false);
            }
            // Closes the parent node started before the text child.
            composerImpl.end(true);
        } else {
            composerImpl.skipToGroupEnd();
        }
        RecomposeScopeImpl restartScope = composerImpl.endRestartGroup();
        if (restartScope != null) {
            restartScope.block = new ActionDialogRestart(text, action, dismissAction, actionTextStyle, actionContentColor, dismissActionContentColor, changed);
        }
    }

    /**
     * Shows a surface aligned by BANNER_ALIGNMENT, and the dialog from scaffoldContent while a
     * remembered flag is true. The flag starts false and lives in one MutableState that is handed
     * both to the surface content and to the dialog's dismiss action.
     */
    public static final void ExpandableBanner(Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-2098401222);
        if (composerImpl.S(changed & 1, changed != 0)) {
            Object stateValue = composerImpl.rememberedValue();
            ComposerEmptyKey empty = ComposerCompanion.EMPTY;
            if (stateValue == empty) {
                stateValue = StateUtils.mutableStateOf(Boolean.FALSE);
                composerImpl.updateRememberedValue(stateValue);
            }
            MutableState showDialog = (MutableState) stateValue;
            WeakHashMap viewMap = ShapeCache.cache;
            DensityHolder density = ListUtils4.current(composerImpl).density;
            ProvidableCompositionLocal localDensity = LocalProviders.LocalDensity;
            LayoutContext layoutContext = (LayoutContext) composerImpl.consume(localDensity);
            int top = density.getDensity().value;
            // 12 density units converted to pixels, e.g. 36 at density 3.0.
            int margin = ((LayoutContext) composerImpl.consume(localDensity)).roundToPx(12.0F);
            // The offset packs x into the high 32 bits and y into the low 32 bits. With margin 36
            // and top 60, x is -36 and y is 96. y is masked to 32 bits so it cannot spill into x.
            SurfaceHelper.surface(DeviceRef.BANNER_ALIGNMENT, (long) -margin << 32 | margin + top & 0xffffffffL, null,
                    Constants.composableLambda(-329747811, new StateLambda(showDialog, (byte) 27), composerImpl), composerImpl, 24582);
            // Reading showDialog here subscribes this scope, so a change to the flag recomposes it
            // and adds or removes the dialog.
            if ((Boolean) showDialog.getValue()) {
                composerImpl.startReplaceGroup(2071076037);
                Object toggleValue = composerImpl.rememberedValue();
                if (toggleValue == empty) {
                    // The ToggleAction is remembered once around the same state and passed to
                    // scaffoldContent as its dismiss callback.
                    toggleValue = new ToggleAction(showDialog, (byte) 19);
                    composerImpl.updateRememberedValue(toggleValue);
                }
                scaffoldContent((Function0) toggleValue, composerImpl, 6);
            } else {
                composerImpl.startReplaceGroup(-221110968);
            }
            composerImpl.end(false);
        } else {
            composerImpl.skipToGroupEnd();
        }
        RecomposeScopeImpl restartScope = composerImpl.endRestartGroup();
        if (restartScope != null) {
            restartScope.block = new UpdateBlock(changed, (byte) 7);
        }
    }

    /**
     * Shows an alert dialog whose dismiss callback is onDismiss. Its two composable slots come
     * from lambdas that capture the context and onDismiss. Enter and exit transitions and the ARGB
     * container color are fixed, and the other optional colors and arguments are left as 0 or
     * null.
     */
    public static final void scaffoldContent(Function0 onDismiss, Composer composer, int changed) {
        onDismiss.getClass();
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-638120364);
        // onDismiss is the only parameter, so its two-bit field alone decides whether the body is
        // skipped.
        if (composerImpl.S(changed & 1, (changed & 3) != 2)) {
            Context context = (Context) composerImpl.consume(AndroidCompositionLocals_androidKt.LocalContext);
            long containerColor = ColorValues.fromArgb(4280558628L);
            BaseRecord.alertDialog(onDismiss, Constants.composableLambda(2065355020, new ComposeCaptureLambda(context, onDismiss, (byte) 1), composerImpl), null,
                    Constants.composableLambda(1442073418, new ComposeCaptureLambda2(onDismiss, (byte) 29), composerImpl), null, FloatUtils.ENTER, FloatUtils.EXIT, null, containerColor, 0L, 0L, 0L, null, composerImpl,
                    102435894, 0, 16020);
        } else {
            composerImpl.skipToGroupEnd();
        }
        RecomposeScopeImpl restartScope = composerImpl.endRestartGroup();
        if (restartScope != null) {
            restartScope.block = new NoArgDispatchFunction((byte) 0, changed, onDismiss);
        }
    }

    /**
     * Shows the slow-login help string as tappable text, drawn at 14 sp in the base color at 60%
     * alpha. The text is clipped with CornerSizeFactory.fromInt(50) and padded by 14 and 10. A tap
     * runs a remembered ActionTask2 that captures the context.
     */
    public static final void slowLoginHint(Modifier modifier, Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(1114348310);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composerImpl.changed(modifier) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if (composerImpl.S(dirty & 1, (dirty & 3) != 2)) {
            Context context = (Context) composerImpl.consume(AndroidCompositionLocals_androidKt.LocalContext);
            String label = RangeUtils.stringResource(composerImpl, R.string.login_help_slow);
            long textColor = ColorAlpha.withAlpha(0.6F, ColorScheme.BASE);
            FontFamilyHolder fontFamily = TextDefaults.defaultTextStyle();
            long fontSize = ComposeDimens.sp(14);
            Modifier clipped = ClipModifier.clip(modifier, CornerSizeFactory.fromInt(50));
            boolean contextChanged = composerImpl.changedInstance(context);
            Object clickValue = composerImpl.rememberedValue();
            // The click action is rebuilt whenever the context instance changes, so it always uses
            // the current context.
            if (contextChanged || clickValue == ComposerCompanion.EMPTY) {
                clickValue = new ActionTask2((byte) 22, context, false);
                composerImpl.updateRememberedValue(clickValue);
            }
            // Padding is added after selectable, so the padded area is part of the tap target, and
            // the clip applies before both.
            TextComposable.text(label, PaddingModifiers.paddingHorizontalVertical(SelectionUtils.selectable(clipped, false, null, null, (Function0) clickValue, 15), 14.0F, 10.0F), textColor, null, fontSize, null, null, fontFamily, 0L,
                    null, 0L, 0, false, 0, 0, null, null, composerImpl, 24576, 0, 261992);
        } else {
            composerImpl.skipToGroupEnd();
        }
        RecomposeScopeImpl restartScope = composerImpl.endRestartGroup();
        if (restartScope != null) {
            restartScope.block = new SlowLoginHintBlock(modifier, changed, (byte) 1);
        }
    }

    /**
     * Hosts content in a separate ComposeView owned by a remembered ComposeHost, linked to this
     * composition as its parent. The host is built from the current view, density and layout
     * direction, and is recreated when the view or density changes. A DisposableEffect keyed on
     * the host runs DisposeAction when it leaves. A SideEffect passes onDismissRequest, spacing,
     * offset and layout direction to the host after compositions where they changed.
     */
    public static final void composeHostView(Function0 onDismissRequest, long offset, Spacing spacing, ComposableLambdaImpl content, Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-85756322);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composerImpl.changedInstance(onDismissRequest) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composerImpl.changed(offset) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composerImpl.changed(spacing) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composerImpl.changedInstance(content) ? 2048 : 1024;
        }
        if (composerImpl.S(dirty & 1, (dirty & 0x493) != 1170)) {
            composerImpl.startDefaults();
            // When the caller's bit 0 is set and defaults are still valid, the defaults group is
            // skipped; none of this function's parameters gets a value computed in that group.
            if ((changed & 1) != 0 && !composerImpl.getDefaultsInvalid()) {
                composerImpl.skipToGroupEnd();
            }
            composerImpl.endDefaults();
            View view = (View) composerImpl.consume(AndroidCompositionLocals_androidKt.LocalView);
            LayoutContext layoutContext = (LayoutContext) composerImpl.consume(LocalProviders.LocalDensity);
            FlowState flowState = (FlowState) composerImpl.consume(LocalProviders.LocalLayoutDirection);
            ParentCompositionContext parentContext = Iterators.rememberParentContext(composerImpl);
            // Content is read through updated state, so new content reaches the host's composition
            // without rebuilding the host.
            MutableState currentContent = StateUtils.rememberUpdatedState(content, composerImpl);
            Object[] inputs = new Object[0];
            Object idFactory = composerImpl.rememberedValue();
            ComposerEmptyKey empty = ComposerCompanion.EMPTY;
            if (idFactory == empty) {
                idFactory = new RememberedCallback((byte) 2);
                composerImpl.updateRememberedValue(idFactory);
            }
            // The UUID comes from rememberClickable with an empty inputs array and the remembered
            // RememberedCallback as factory, so no input can trigger a new id.
            UUID uuid = (UUID) ClickableModifier.rememberClickable(inputs, (Function0) idFactory, composerImpl, 48);
            boolean hostChanged = composerImpl.changed(view) | composerImpl.changed(layoutContext);
            Object hostValue = composerImpl.rememberedValue();
            // A view or density change creates a new host. The DisposableEffect keyed on the old
            // instance then leaves, handing the old host to its DisposeAction.
            if (hostChanged || hostValue == empty) {
                ComposeHost newHost = new ComposeHost(onDismissRequest, spacing, offset, view, flowState, layoutContext, uuid);
                hostValue = newHost;
                ComposeLambda2 hostLambda = new ComposeLambda2(currentContent, (byte) 2);
                ComposableLambdaImpl hostContent = new ComposableLambdaImpl(1379699857, true, hostLambda);
                ComposeView2 composeView = newHost.composeView;
                // The parent context is set before createComposition, so the created composition
                // uses it as parent. The content and hasComposed are set first as well.
                composeView.setParentCompositionContext(parentContext);
                composeView.content.setValue(hostContent);
                composeView.hasComposed = true;
                composeView.createComposition();
                composerImpl.updateRememberedValue(hostValue);
            }
            ComposeHost composeHost = (ComposeHost) hostValue;
            boolean hostInstanceChanged = composerImpl.changedInstance(composeHost);
            Object disposeValue = composerImpl.rememberedValue();
            if (hostInstanceChanged || disposeValue == empty) {
                disposeValue = new DisposeAction(composeHost, (byte) 3);
                composerImpl.updateRememberedValue(disposeValue);
            }
            CoroutineUtils.DisposableEffect(composeHost, (Function1) disposeValue, composerImpl);
            // The update is rebuilt when the host instance, onDismissRequest, spacing, offset or
            // layout direction changed. Layout direction is compared by ordinal, and
            // onDismissRequest and spacing are judged only by their dirty slots.
            boolean updateChanged = composerImpl.changedInstance(composeHost) | (dirty & 0xe) == 4 | (dirty & 0x380) == 256
                    | (((dirty & 0x70) ^ 0x30) > 32 && composerImpl.changed(offset) || (dirty & 0x30) == 32) | composerImpl.changed(flowState.ordinal());
            Object updateValue = composerImpl.rememberedValue();
            if (updateChanged || updateValue == empty) {
                ComposeSideEffect composeSideEffect = new ComposeSideEffect(composeHost, onDismissRequest, spacing, offset, flowState);
                composerImpl.updateRememberedValue(composeSideEffect);
                updateValue = composeSideEffect;
            }
            // SideEffect runs the update only after this composition has been applied, so the host
            // gets values from compositions that actually took effect.
            CoroutineUtils.SideEffect((Function0) updateValue, composerImpl);
        } else {
            composerImpl.skipToGroupEnd();
        }
        RecomposeScopeImpl restartScope = composerImpl.endRestartGroup();
        if (restartScope != null) {
            restartScope.block = new ComposeHostBlock(onDismissRequest, offset, spacing, content, changed);
        }
    }

    /**
     * Wraps action, dismissAction and content into one body lambda and draws it inside a surface
     * with the given modifier, shape, container color and content color. Every parameter gets a
     * change slot; the slot at 0xc00 always compares the constant false.
     */
    public static final void textWithStyle(Modifier modifier, Function2 action, Function2 dismissAction, Shape shape, long containerColor, long contentColor, long actionContentColor, long dismissActionContentColor, ComposableLambdaImpl content, Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-1218779924);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composerImpl.changed(modifier) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composerImpl.changedInstance(action) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composerImpl.changedInstance(dismissAction) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composerImpl.changed(false) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= composerImpl.changed(shape) ? 16384 : 8192;
        }
        if ((0x30000 & changed) == 0) {
            dirty |= composerImpl.changed(containerColor) ? 131072 : 65536;
        }
        if ((0x180000 & changed) == 0) {
            dirty |= composerImpl.changed(contentColor) ? 1048576 : 524288;
        }
        if ((changed & 0xc00000) == 0) {
            dirty |= composerImpl.changed(actionContentColor) ? 8388608 : 4194304;
        }
        if ((0x6000000 & changed) == 0) {
            dirty |= composerImpl.changed(dismissActionContentColor) ? 67108864 : 33554432;
        }
        if ((0x30000000 & changed) == 0) {
            dirty |= composerImpl.changedInstance(content) ? 536870912 : 268435456;
        }
        // The surface is composed when any masked slot is not marked unchanged; otherwise the
        // whole call is skipped.
        if (composerImpl.S(dirty & 1, (0x12492493 & dirty) != 306783378)) {
            composerImpl.startDefaults();
            if ((changed & 1) != 0 && !composerImpl.getDefaultsInvalid()) {
                composerImpl.skipToGroupEnd();
            }
            composerImpl.endDefaults();
            // The action and dismiss colors are captured by TextContentLambda rather than passed
            // to the surface.
            ComposableLambdaImpl body = Constants.composableLambda(-1343524879, new TextContentLambda(action, content, dismissAction, actionContentColor, dismissActionContentColor), composerImpl);
            int shifted = dirty >> 9;
            // dirty >> 9 moves the shape, containerColor and contentColor flags to the positions
            // surface expects. modifier keeps its flags from dirty & 0xe, and 0 and 6.0 go as the
            // two float arguments.
            ProgressBars.surface(modifier, shape, containerColor, contentColor, 0.0F, 6.0F, body, composerImpl, shifted & 0x1c00 | (dirty & 0xe | 0xc00000 | shifted & 0x70 | shifted & 0x380), 80);
        } else {
            composerImpl.skipToGroupEnd();
        }
        RecomposeScopeImpl restartScope = composerImpl.endRestartGroup();
        if (restartScope != null) {
            restartScope.block = new TextWithStyleBlock(modifier, action, dismissAction, shape, containerColor, contentColor, actionContentColor, dismissActionContentColor, content, changed);
        }
    }

    /**
     * Builds a styled item for typed by resolving the default shape and colors, then calls
     * textWithStyle with no dismiss action. An action slot exists only when typed's visuals carry
     * an action label. The text slot is a SnackbarTextLambda over typed. The modifier is padded by
     * 12 on every side before it is passed on.
     */
    public static final void titledItem(Typed typed, Modifier modifier, Shape shape, long containerColor, long contentColor, long actionColor, long actionContentColor, long dismissActionContentColor, Composer composer, int changed, int defaults) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(274621471);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composerImpl.changed(typed) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        int dirty2 = dirty | 0x1b0;
        if ((changed & 0xc00) == 0) {
            dirty2 = dirty | 0x5b0;
        }
        if ((changed & 0x6000) == 0) {
            dirty2 |= (defaults & 0x10) == 0 && composerImpl.changed(containerColor) ? 16384 : 8192;
        }
        if ((0x30000 & changed) == 0) {
            dirty2 |= (defaults & 0x20) == 0 && composerImpl.changed(contentColor) ? 131072 : 65536;
        }
        if ((0x180000 & changed) == 0) {
            dirty2 |= 0x80000;
        }
        if ((0xc00000 & changed) == 0) {
            dirty2 |= (defaults & 0x80) == 0 && composerImpl.changed(actionContentColor) ? 8388608 : 4194304;
        }
        if ((0x6000000 & changed) == 0) {
            dirty2 |= 0x2000000;
        }
        Modifier modifier2;
        Shape shape2;
        if (composerImpl.S(dirty2 & 1, (0x2492493 & dirty2) != 38347922)) {
            composerImpl.startDefaults();
            int dirty3;
            // With defaults still valid, the caller's values are kept and each defaulted color's
            // bits are cleared.
            if ((changed & 1) != 0 && !composerImpl.getDefaultsInvalid()) {
                composerImpl.skipToGroupEnd();
                int masked = dirty2 & ~0x1c00;
                if ((defaults & 0x10) != 0) {
                    masked = dirty2 & ~0xfc00;
                }
                if ((defaults & 0x20) != 0) {
                    masked &= ~0x70000;
                }
                modifier2 = modifier;
                shape2 = shape;
                dirty3 = ((defaults & 0x80) != 0 ? masked & 0xfe07ffff : masked & ~0x380000) & 0xf1ffffff;
            } else {
                // On fresh defaults, shape, actionColor and dismissActionContentColor always come
                // from Typography.shape and RememberUtils.color, and modifier always becomes
                // Dimens.INSTANCE. containerColor, contentColor and actionContentColor are
                // replaced only when defaults bits 0x10, 0x20 and 0x80 are set.
                shape2 = Typography.shape(composerImpl, 4);
                int masked = dirty2 & ~0x1c00;
                if ((defaults & 0x10) != 0) {
                    containerColor = RememberUtils.color(composerImpl, 5);
                    masked = dirty2 & ~0xfc00;
                }
                if ((defaults & 0x20) != 0) {
                    contentColor = RememberUtils.color(composerImpl, 3);
                    masked &= ~0x70000;
                }
                actionColor = RememberUtils.color(composerImpl, 4);
                int masked2 = masked & ~0x380000;
                if ((defaults & 0x80) != 0) {
                    actionContentColor = RememberUtils.color(composerImpl, 4);
                    masked2 = masked & 0xfe07ffff;
                }
                dismissActionContentColor = RememberUtils.color(composerImpl, 3);
                dirty3 = masked2 & 0xf1ffffff;
                modifier2 = Dimens.INSTANCE;
            }
            composerImpl.endDefaults();
            // typed is cast to TypedData to reach visuals, so a Typed of another class fails the
            // cast.
            String actionLabel = ((TypedData) typed).visuals.actionLabel;
            ComposableLambdaImpl actionSlot;
            // With a label such as "Undo", the action slot is a lambda capturing actionColor,
            // typed and the label. Without one, actionSlot stays null and textWithStyle gets no
            // action.
            if (actionLabel != null) {
                composerImpl.startReplaceGroup(-663827885);
                actionSlot = Constants.composableLambda(-1378313599, new ActionLambda((byte) 7, actionColor, typed, actionLabel), composerImpl);
                composerImpl.end(false);
            } else {
                composerImpl.startReplaceGroup(-663528921);
                composerImpl.end(false);
                actionSlot = null;
            }
            ((TypedData) typed).visuals.getClass();
            composerImpl.startReplaceGroup(-662527001);
            composerImpl.end(false);
            Modifier padded = PaddingModifiers.paddingAll(modifier2, 12.0F);
            ComposableLambdaImpl textSlot = Constants.composableLambda(-1266389126, new SnackbarTextLambda(typed, (byte) 24), composerImpl);
            int shifted = dirty3 << 3;
            textWithStyle(padded, actionSlot, null, shape2, containerColor, contentColor, actionContentColor, dismissActionContentColor, textSlot, composerImpl,
                    shifted & 0x380000 | (shifted & 0x1c00 | 0x30000000 | 0x70000 & shifted) | 0x1c00000 & dirty3);
        } else {
            composerImpl.skipToGroupEnd();
            modifier2 = modifier;
            shape2 = shape;
        }
        RecomposeScopeImpl restartScope = composerImpl.endRestartGroup();
        if (restartScope != null) {
            // The restart block receives the resolved modifier2 and shape2 and the possibly
            // replaced colors, along with the original masks.
            restartScope.block = new TitledItemBlock(typed, modifier2, shape2, containerColor, contentColor, actionColor, actionContentColor, dismissActionContentColor, changed, defaults);
        }
    }

    /**
     * Returns a new OptionalHolder wrapping null on each call.
     */
    public static OptionalHolder createEmpty() {
        return new OptionalHolder(null);
    }

    /**
     * Composes a text field over value and onValueChange. Defaults are resolved first, then an
     * interaction source is obtained, and the text color is chosen from colors when the style's
     * color is 16L. Selection colors from colors are provided as a local, and the rest of the work
     * happens in StyledLabelLambda.
     */
    public static final void styledLabel(String value, Function1 onValueChange, Modifier modifier, boolean enabled, TextStyle textStyle, Function2 label, Function2 placeholder, VisualTransform visualTransform, KeyboardSettings keyboardSettings, KeyboardHandlers keyboardHandlers,
            boolean singleLine, int maxLines, int minLines, Shape shape, FieldColors colors, Composer composer, int changed, int changed1, int defaults) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-154966360);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composerImpl.changed(value) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composerImpl.changedInstance(onValueChange) ? 32 : 16;
        }
        // Each defaults bit marks a parameter the caller omitted. Its dirty slot is then filled
        // with a fixed value and no comparison is made.
        int modifierDefault = defaults & 4;
        Modifier modifier2;
        if (modifierDefault != 0) {
            dirty |= 0x180;
            modifier2 = modifier;
        } else if ((changed & 0x180) == 0) {
            modifier2 = modifier;
            dirty |= composerImpl.changed(modifier) ? 256 : 128;
        } else {
            modifier2 = modifier;
        }
        int enabledDefault = defaults & 8;
        if (enabledDefault != 0) {
            dirty |= 0xc00;
        } else if ((changed & 0xc00) == 0) {
            dirty |= composerImpl.changed(enabled) ? 2048 : 1024;
        }
        int dirty2 = dirty | 0x6000;
        TextStyle textStyle2;
        if ((changed & 0x30000) == 0) {
            textStyle2 = textStyle;
            dirty2 |= (defaults & 0x20) == 0 && composerImpl.changed(textStyle) ? 131072 : 65536;
        } else {
            textStyle2 = textStyle;
        }
        int dirty3 = dirty2 | 0x180000;
        int labelDefault = defaults & 0x80;
        Function2 label2;
        if (labelDefault != 0) {
            dirty3 = dirty2 | 0xd80000;
            label2 = label;
        } else if ((0xc00000 & changed) == 0) {
            label2 = label;
            dirty3 |= composerImpl.changedInstance(label) ? 8388608 : 4194304;
        } else {
            label2 = label;
        }
        int dirty4 = dirty3 | 0x6000000;
        int placeholderDefault = defaults & 0x200;
        Function2 placeholder2;
        if (placeholderDefault != 0) {
            dirty4 = dirty3 | 0x36000000;
            placeholder2 = placeholder;
        } else {
            placeholder2 = placeholder;
            if ((changed & 0x30000000) == 0) {
                dirty4 |= composerImpl.changedInstance(placeholder) ? 536870912 : 268435456;
            }
        }
        int dirty5 = changed1 | 0x6db6;
        int settingsDefault = defaults & 0x8000;
        if (settingsDefault != 0) {
            // With keyboardSettings defaulted, the second mask is replaced by a fixed constant, so
            // changed1's other bits are not carried over.
            dirty5 = 12807606;
        } else if ((changed1 & 0x30000) == 0) {
            dirty5 |= composerImpl.changed(keyboardSettings) ? 131072 : 65536;
        }
        int handlersDefault = defaults & 0x10000;
        int dirty6 = (handlersDefault != 0 ? dirty5 | 0x180000 : dirty5 | (composerImpl.changed(keyboardHandlers) ? 1048576 : 524288)) | 0x32000000;
        int dirty7 = 6 | ((defaults & 0x200000) == 0 && composerImpl.changed(shape) ? 32 : 16) | (composerImpl.changed(colors) ? 256 : 128);
        KeyboardHandlers keyboardHandlers2;
        VisualTransform visualTransform2;
        boolean enabled2;
        KeyboardSettings keyboardSettings2;
        Function2 placeholder3;
        Shape shape2;
        if (composerImpl.S(dirty4 & 1, (dirty4 & 0x12492493) != 306783378 || (dirty6 & 0x12492493) != 306783378 || (dirty7 & 0x93) != 146)) {
            composerImpl.startDefaults();
            Function2 placeholderValue;
            // With defaults still valid, every argument is used exactly as passed.
            if ((changed & 1) != 0 && !composerImpl.getDefaultsInvalid()) {
                composerImpl.skipToGroupEnd();
                keyboardHandlers2 = keyboardHandlers;
                shape2 = shape;
                placeholderValue = placeholder2;
                visualTransform2 = visualTransform;
                keyboardSettings2 = keyboardSettings;
            } else {
                // On fresh defaults, modifier, enabled, textStyle, label, keyboardSettings,
                // keyboardHandlers and shape fall back only when their bits are set, and
                // placeholder becomes null when its bit is set. maxLines, minLines and
                // visualTransform are set in every case: singleLine gives maxLines 1 and otherwise
                // Integer.MAX_VALUE, minLines becomes 1, and the transform becomes
                // FitUtils.twelvePolicy.
                modifier2 = modifierDefault != 0 ? Dimens.INSTANCE : modifier2;
                if (enabledDefault != 0) {
                    enabled = true;
                }
                textStyle2 = (defaults & 0x20) != 0 ? (TextStyle) composerImpl.consume(TextComposable.LOCAL_TEXT_STYLE) : textStyle2;
                placeholderValue = null;
                if (labelDefault != 0) {
                    label2 = null;
                }
                if (placeholderDefault == 0) {
                    placeholderValue = placeholder2;
                }
                IdentityTransform noTransform = FitUtils.twelvePolicy;
                keyboardSettings2 = settingsDefault != 0 ? KeyboardSettings.DEFAULT : keyboardSettings;
                keyboardHandlers2 = handlersDefault != 0 ? KeyboardHandlers.DEFAULT : keyboardHandlers;
                if (singleLine) {
                    maxLines = 1;
                } else {
                    maxLines = Integer.MAX_VALUE;
                }
                shape2 = (defaults & 0x200000) != 0 ? Typography.shape(composerImpl, 5) : shape;
                visualTransform2 = noTransform;
                minLines = 1;
            }
            composerImpl.endDefaults();
            composerImpl.startReplaceGroup(488158419);
            Object sourceValue = composerImpl.rememberedValue();
            // The interaction source is the remembered value when one exists; otherwise a new one
            // comes from createInteractionSource.
            InteractionSource interactionSource = (InteractionSource) (sourceValue == ComposerCompanion.EMPTY ? ResultFailure.createInteractionSource(composerImpl) : sourceValue);
            composerImpl.end(false);
            composerImpl.startReplaceGroup(1401225826);
            long textColor = textStyle2.getColor();
            // Only a style color of 16L is replaced. Disabled wins over focus, so a disabled field
            // shows colors.disabledColor even while focused. Focus is read from the interaction
            // source, and that read subscribes this scope.
            if (textColor == 16L) {
                boolean focused = (Boolean) ModalButtons.rememberState(interactionSource, composerImpl, 0).getValue();
                if (!enabled) {
                    textColor = colors.disabledColor;
                } else if (focused) {
                    textColor = colors.focusedColor;
                } else {
                    textColor = colors.unfocusedColor;
                }
            }
            composerImpl.end(false);
            // Merging a style that sets only the color keeps every other attribute of textStyle2.
            TextStyle mergedStyle = textStyle2.merge(new TextStyle(textColor, 0L, null, null, 0L, null, 0, 0L, null, null, 0, 16777214));
            enabled2 = enabled;
            placeholder3 = placeholderValue;
            CoreFunctions.provideLocal(ContentColors2.LOCAL_SELECTION_COLORS.provides(colors.selectionColors),
                    Constants.composableLambda(1459735400,
                    new StyledLabelLambda(modifier2, colors, value, onValueChange, enabled2, mergedStyle, keyboardSettings2, keyboardHandlers2, singleLine, maxLines, minLines, visualTransform2, interactionSource, label2, placeholder3, shape2), composerImpl), composerImpl, 56);
        } else {
            composerImpl.skipToGroupEnd();
            visualTransform2 = visualTransform;
            keyboardSettings2 = keyboardSettings;
            keyboardHandlers2 = keyboardHandlers;
            placeholder3 = placeholder2;
            enabled2 = enabled;
            shape2 = shape;
        }
        RecomposeScopeImpl restartScope = composerImpl.endRestartGroup();
        if (restartScope != null) {
            // The restart block captures the resolved values, so a restart repeats the same
            // defaults without recomputing them.
            restartScope.block = new StyledLabelBlock(value, onValueChange, modifier2, enabled2, textStyle2, label2, placeholder3, visualTransform2, keyboardSettings2, keyboardHandlers2, singleLine, maxLines, minLines, shape2, colors, changed, changed1, defaults);
        }
    }

    /**
     * Packs four coordinates into a long through Metrics.pack, after checking that each lies in
     * 0..32767, the range of 15 unsigned bits. Any value outside that range, such as a start of
     * 40000 or -1, is reported through RangeChecks.fail with the message naming that coordinate.
     */
    public static final long packBounds(int start, int top, int end, int bottom) {
        if (start < 0 || start >= 32768) {
            RangeChecks.fail("Start must be in the range of 0 .. 32767");
        }
        if (top < 0 || top >= 32768) {
            RangeChecks.fail("Top must be in the range of 0 .. 32767");
        }
        if (end < 0 || end >= 32768) {
            RangeChecks.fail("End must be in the range of 0 .. 32767");
        }
        if (bottom < 0 || bottom >= 32768) {
            RangeChecks.fail("Bottom must be in the range of 0 .. 32767");
        }
        int initial = ComposeStateDefaults.INITIAL;
        return Metrics.pack(start, top, end, bottom);
    }

    /**
     * Splits library entries into a pair of lists for the chosen filter. ALL keeps the visible
     * entries and the artists, and ARTISTS keeps only the artists. Every other filter returns its
     * matching entries with an empty second list. Podcast entries are removed from the visible
     * list unless showPodcasts is true.
     */
    public static Pair2 filterLibraryEntries(LibraryFilter libraryFilter, List entries, List artists, Set songIds, String userId, List extraPodcasts, Set podcastIds, boolean showPodcasts) {
        libraryFilter.getClass();
        entries.getClass();
        artists.getClass();
        songIds.getClass();
        extraPodcasts.getClass();
        podcastIds.getClass();
        List visible;
        if (showPodcasts) {
            visible = entries;
        } else {
            // An entry counts as a podcast when its id is in podcastIds or starts with "show:"; an
            // id such as "show:abc" is dropped even when podcastIds is empty.
            ArrayList withoutPodcasts = new ArrayList<>();
            visible = withoutPodcasts;
            for (Object item : entries) {
                LibraryEntry libraryEntry = (LibraryEntry) item;
                if (!podcastIds.contains(libraryEntry.getSpotifyId()) && !StringNumbersKt.startsWith(libraryEntry.getSpotifyId(), "show:", false)) {
                    withoutPodcasts.add(item);
                }
            }
        }
        switch (libraryFilter) {
            case ALL:
                return new Pair2(visible, artists);
            case ARTISTS: {
                EmptyList emptyList = EmptyList.INSTANCE;
                return new Pair2(emptyList, artists);
            }
            case SONGS: {
                ArrayList songs = new ArrayList<>();
                for (Object item : visible) {
                    // SONGS keeps visible entries whose id is in songIds, regardless of whether
                    // they are playlists or folders.
                    if (songIds.contains(((LibraryEntry) item).getSpotifyId())) {
                        songs.add(item);
                    }
                }
                EmptyList emptyList = EmptyList.INSTANCE;
                return new Pair2(songs, emptyList);
            }
            case PLAYLISTS: {
                ArrayList playlists = new ArrayList<>();
                for (Object item : visible) {
                    LibraryEntry libraryEntry = (LibraryEntry) item;
                    // PLAYLISTS keeps non-song entries that are playlists or folders; ALBUMS below
                    // keeps non-song entries that are neither. Each non-song entry therefore lands
                    // in exactly one of the two.
                    if (!songIds.contains(libraryEntry.getSpotifyId()) && (libraryEntry.isPlaylist() || libraryEntry.isFolder())) {
                        playlists.add(item);
                    }
                }
                EmptyList emptyList = EmptyList.INSTANCE;
                return new Pair2(playlists, emptyList);
            }
            case BY_ME: {
                ArrayList owned = new ArrayList<>();
                for (Object item : visible) {
                    LibraryEntry libraryEntry = (LibraryEntry) item;
                    // With a null userId no entry matches and the list is empty. Otherwise the
                    // owner URI must equal the fixed user prefix followed by userId exactly.
                    if (userId != null && CoreFunctions.areEqual(libraryEntry.getOwnerUri(), "spotify:user:".concat(userId))) {
                        owned.add(item);
                    }
                }
                EmptyList emptyList = EmptyList.INSTANCE;
                return new Pair2(owned, emptyList);
            }
            case PODCASTS: {
                // With podcasts hidden, this filter returns two empty lists.
                if (!showPodcasts) {
                    EmptyList emptyList = EmptyList.INSTANCE;
                    return new Pair2(emptyList, emptyList);
                }
                ArrayList podcasts = new ArrayList<>();
                // Here only ids in podcastIds count; the "show:" prefix used when hiding podcasts
                // is not checked.
                for (Object item : entries) {
                    if (podcastIds.contains(((LibraryEntry) item).getSpotifyId())) {
                        podcasts.add(item);
                    }
                }
                // extraPodcasts come first in the combined list, followed by the matching entries
                // in their original order.
                ArrayList combined = CollectionsKt.plus(extraPodcasts, podcasts);
                EmptyList emptyList = EmptyList.INSTANCE;
                return new Pair2(combined, emptyList);
            }
            case ALBUMS: {
                ArrayList albums = new ArrayList<>();
                for (Object item : visible) {
                    LibraryEntry libraryEntry = (LibraryEntry) item;
                    if (!songIds.contains(libraryEntry.getSpotifyId()) && !libraryEntry.isPlaylist() && !libraryEntry.isFolder()) {
                        albums.add(item);
                    }
                }
                EmptyList emptyList = EmptyList.INSTANCE;
                return new Pair2(albums, emptyList);
            }
            default:
                // Reached only for a filter constant that has no case above.
                Preconditions.unreachable();
                return null;
        }
    }

    /**
     * Posts two player tasks to the main looper, and they run after this method returns even when
     * it is called on the main thread. If the API provider is ready, the controller's reloadCount
     * is set to mode clamped to 0..12, or to 3 while ValueHolder3 is active.
     */
    public static final void updateDisplayMode(int mode) {
        LayoutOwnerHolder layoutOwnerHolder = LocalPlayback.INSTANCE;
        new Handler(Looper.getMainLooper()).post(new PlayerActionTask((byte) 10));
        new Handler(Looper.getMainLooper()).post(new PlayerActionTask((byte) 9));
        ApiProvider apiProvider = ApiProvider.INSTANCE;
        if (ApiProvider.isReady()) {
            PlaybackController2 playbackController2 = ApiProvider.get().controller;
            ValueHolder3 valueHolder3 = ValueHolder3.INSTANCE;
            int requested = ValueHolder3.isActive() ? 3 : mode;
            playbackController2.getClass();
            // Mode 20 becomes 12 and -4 becomes 0.
            int clamped = RangeUtils.coerceIn(requested, 0, 12);
            // When the clamped value equals the stored one nothing more happens, so repeated calls
            // with the same mode only post the two tasks.
            if (playbackController2.reloadCount != clamped) {
                playbackController2.reloadCount = clamped;
                if (clamped == 0) {
                    // crossfading is read before cancelPending runs, so the launch depends on the
                    // state before cancelling; only a controller that was crossfading launches
                    // ArtistRefreshContinuation on its scope.
                    boolean wasCrossfading = playbackController2.crossfading;
                    playbackController2.cancelPending();
                    if (wasCrossfading) {
                        KotlinxSupport.launch(playbackController2.scope, null, null, new ArtistRefreshContinuation(playbackController2, null), 3);
                    }
                }
            }
        }
    }

    // Counts runs of five or more equal cells; each run scores its length minus two.
    public static int calcRunPenalty(PendingState pendingState, boolean horizontal) {
        int rows = pendingState.rows;
        int cols = pendingState.cols;
        int outerCount = horizontal ? cols : rows;
        int innerCount = horizontal ? rows : cols;
        byte[][] grid = (byte[][]) pendingState.grid;
        int penalty = 0;
        for (int outer = 0; outer < outerCount; outer++) {
            // previous starts at -1, so the first cell starts a run of length 1. A first cell
            // equal to -1 raises run from 0 to 1, which gives the same result.
            byte previous = -1;
            int run = 0;
            for (int inner = 0; inner < innerCount; inner++) {
                // When horizontal, grid's first index runs over cols and the second over rows;
                // otherwise the two indices swap.
                byte cell = horizontal ? grid[outer][inner] : grid[inner][outer];
                if (cell == previous) {
                    run++;
                } else {
                    if (run >= 5) {
                        penalty += run - 2;
                    }
                    previous = cell;
                    run = 1;
                }
            }
            // A run that reaches the end of the line is scored after the inner loop, because no
            // differing cell closed it.
            if (run >= 5) {
                penalty += run - 2;
            }
        }
        return penalty;
    }

    /**
     * Splits total into count integer parts separated by count - 1 gaps of size gap, giving the
     * leftover units to the first parts. For total 100, count 3 and gap 4, 92 units remain: 30
     * each with remainder 2, giving [31, 31, 30]. A count of 0 makes the division throw
     * ArithmeticException.
     */
    public static final ArrayList distributeCount(int total, int count, int gap) {
        int each = (total - ((count - 1) * gap)) / count;
        int remainder = (total - ((count - 1) * gap)) % count;
        ArrayList arrayList = new ArrayList(count);
        for (int index = 0; index < count; index++) {
            arrayList.add(Integer.valueOf((index < remainder ? 1 : 0) + each));
        }
        return arrayList;
    }

    /**
     * Unwraps inline descriptors recursively through element 0 until a non-inline one is reached;
     * an inline class wrapping another inline class around an int yields the int's descriptor. For
     * a SharedDefault descriptor whose captured class has an entry in headerData's contextual map,
     * LayoutOwner.fail is called and null is returned. Other descriptors come back unchanged.
     */
    public static final ClassDescriptor resolveInlineType(ClassDescriptor classDescriptor, HeaderData headerData) {
        classDescriptor.getClass();
        headerData.getClass();
        if (CoreFunctions.areEqual(classDescriptor.getKind(), SharedDefault.INSTANCE)) {
            ClassRef classRef = KotlinxSupport.capturedKClass(classDescriptor);
            if (classRef != null) {
                EmptyList.INSTANCE.getClass();
                if (((TypeMap) headerData.contextual).get(classRef) != null) {
                    LayoutOwner.fail();
                    return null;
                }
            }
        } else if (classDescriptor.isInline()) {
            classDescriptor = resolveInlineType(classDescriptor.getElementDescriptor(0), headerData);
        }
        return classDescriptor;
    }

    /**
     * Walks from view up through its parents and returns the first ViewModelStoreOwner stored
     * under the view_tree_view_model_store_owner tag. The walk ends with null at the first parent
     * that is not a View, such as the root of the hierarchy.
     */
    public static final ViewModelStoreOwner findViewTreeOwner(View view) {
        view.getClass();
        while (view != null) {
            Object tag = view.getTag(R.id.view_tree_view_model_store_owner);
            ViewModelStoreOwner viewModelStoreOwner = tag instanceof ViewModelStoreOwner ? (ViewModelStoreOwner) tag : null;
            if (viewModelStoreOwner != null) {
                return viewModelStoreOwner;
            }
            ViewParent parent = ViewCompatHelper.getParent(view);
            view = parent instanceof View ? (View) parent : null;
        }
        return null;
    }

    /**
     * Returns the resource name for id in the package:type/entry form. Ids at or below 0xFFFFFF
     * have no package byte and are returned as decimal text, so 42 becomes "42". Ids that
     * Resources cannot find fall back to the number in the same way.
     */
    public static String getResourceName2(ResourceRef resourceRef, int id) {
        resourceRef.getClass();
        if (id <= 16777215) {
            return String.valueOf(id);
        }
        try {
            Context context = resourceRef.context;
            context.getClass();
            String resourceName = context.getResources().getResourceName(id);
            resourceName.getClass();
            return resourceName;
        } catch (Resources.NotFoundException e) {
            return String.valueOf(id);
        }
    }

    /**
     * Returns a lazy sequence built by SequenceBuilders.generateSequence from descriptorSource and
     * a DescriptorSequence step.
     */
    public static Sequence wrapDescriptor(DescriptorSource descriptorSource) {
        descriptorSource.getClass();
        return SequenceBuilders.generateSequence(new DescriptorSequence((byte) 3), descriptorSource);
    }

    /**
     * Converts only the event's key code into a long key value through
     * ComposeStateUtils.fromKeyCode; the event's other fields are ignored.
     */
    public static final long keyEventToKey(KeyEvent keyEvent) {
        return ComposeStateUtils.fromKeyCode(keyEvent.getKeyCode());
    }

    /**
     * Reads the language stored by setLyricTranslateLang, returning an empty string when the key
     * is absent or holds null.
     */
    public static final String getLyricTranslateLang(Context context) {
        context.getClass();
        String string = context.getSharedPreferences("settings_prefs", 0).getString("lyric_translate_lang", "");
        return string == null ? "" : string;
    }

    /**
     * Returns the cached play-circle icon, building it on the first call. The first path is a
     * circle of radius 10 around (12, 12) in the 24 by 24 viewport, traced from (12, 2) through
     * (2, 12), (12, 22) and (22, 12). The second subpath is a rounded triangle starting at (9.5,
     * 14.67) that points toward positive x. Until the field is set, each call builds a new vector.
     */
    public static final ImageVector getPlayCircleIcon() {
        ImageVector output = playCircleIcon;
        if (output != null) {
            return output;
        }
        ImageVectorBuilder imageVectorBuilder = new ImageVectorBuilder("Rounded.PlayCircle", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
        EmptyList emptyPath = VectorColors.EMPTY_PATH;
        SolidColorPainter solidColorPainter = new SolidColorPainter(ColorAlpha.defaultColor);
        PathBuilder pathBuilder = ResultFailure.startPath(12.0f, 2.0f);
        pathBuilder.curveTo(6.48f, 2.0f, 2.0f, 6.48f, 2.0f, 12.0f);
        pathBuilder.reflectiveCurveToRelative(4.48f, 10.0f, 10.0f, 10.0f);
        pathBuilder.reflectiveCurveToRelative(10.0f, -4.48f, 10.0f, -10.0f);
        pathBuilder.reflectiveCurveTo(17.52f, 2.0f, 12.0f, 2.0f);
        pathBuilder.close();
        pathBuilder.moveTo(9.5f, 14.67f);
        pathBuilder.verticalLineTo(9.33f);
        pathBuilder.curveToRelative(0.0f, -0.79f, 0.88f, -1.27f, 1.54f, -0.84f);
        pathBuilder.lineToRelative(4.15f, 2.67f);
        pathBuilder.curveToRelative(0.61f, 0.39f, 0.61f, 1.29f, 0.0f, 1.68f);
        pathBuilder.lineToRelative(-4.15f, 2.67f);
        pathBuilder.curveTo(10.38f, 15.94f, 9.5f, 15.46f, 9.5f, 14.67f);
        pathBuilder.close();
        ImageVectorBuilder.addPath(imageVectorBuilder, pathBuilder.nodes, 0, solidColorPainter, null, 1.0f, 0, 2, 1.0f);
        ImageVector imageVector = imageVectorBuilder.build();
        // Storing the vector in the static field makes later calls return this same instance.
        playCircleIcon = imageVector;
        return imageVector;
    }

    /**
     * Returns the cached speed icon, building it on the first call from two filled paths in a 24
     * by 24 viewport: a gauge outline starting at (20.38, 8.57) and a needle starting at (10.59,
     * 15.41). The needle is an explicit node list: an arc, two relative lines of (5.66, -8.49) and
     * (-8.49, 5.66), a closing arc, then CLOSE.
     */
    public static final ImageVector getSpeedIcon() {
        ImageVector output = speedIcon;
        if (output != null) {
            return output;
        }
        ImageVectorBuilder imageVectorBuilder = new ImageVectorBuilder("Outlined.Speed", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
        EmptyList emptyPath = VectorColors.EMPTY_PATH;
        long fillColor = ColorAlpha.defaultColor;
        SolidColorPainter solidColorPainter = new SolidColorPainter(fillColor);
        PathBuilder pathBuilder = InlineHelpers.startPathRelative(20.38f, 8.57f, -1.23f, 1.85f);
        pathBuilder.b(8.0f, 8.0f, -0.22f, 7.58f, true);
        pathBuilder.horizontalLineTo(5.07f);
        pathBuilder.a(8.0f, 8.0f, 15.58f, 6.85f, true);
        pathBuilder.lineToRelative(1.85f, -1.23f);
        pathBuilder.a(10.0f, 10.0f, 3.35f, 19.0f, false);
        pathBuilder.b(2.0f, 2.0f, 1.72f, 1.0f, false);
        pathBuilder.horizontalLineToRelative(13.85f);
        pathBuilder.b(2.0f, 2.0f, 1.74f, -1.0f, false);
        pathBuilder.b(10.0f, 10.0f, -0.27f, -10.44f, false);
        pathBuilder.close();
        ImageVectorBuilder.addPath(imageVectorBuilder, pathBuilder.nodes, 0, solidColorPainter, null, 1.0f, 0, 2, 1.0f);
        SolidColorPainter solidColorPainter2 = new SolidColorPainter(fillColor);
        ArrayList arrayList = new ArrayList(32);
        arrayList.add(new MoveTo(10.59f, 15.41f));
        arrayList.add(new RelativeArcTo(2.0f, 2.0f, 0.0f, false, false, 2.83f, 0.0f));
        arrayList.add(new RelativeLineTo(5.66f, -8.49f));
        arrayList.add(new RelativeLineTo(-8.49f, 5.66f));
        arrayList.add(new RelativeArcTo(2.0f, 2.0f, 0.0f, false, false, 0.0f, 2.83f));
        arrayList.add(PathSegments.CLOSE);
        ImageVectorBuilder.addPath(imageVectorBuilder, arrayList, 0, solidColorPainter2, null, 1.0f, 0, 2, 1.0f);
        ImageVector imageVector = imageVectorBuilder.build();
        speedIcon = imageVector;
        return imageVector;
    }

    /**
     * Maps KeyEvent actions: ACTION_DOWN (0) gives 2, ACTION_UP (1) gives 1, and anything else,
     * such as ACTION_MULTIPLE, gives 0.
     */
    public static final int getKeyAction(KeyEvent keyEvent) {
        int action = keyEvent.getAction();
        if (action == 0) {
            return 2;
        }
        return action != 1 ? 0 : 1;
    }

    /**
     * Reads the extra lyrics sources flag from "settings_prefs", returning true when the key was
     * never written.
     */
    public static final boolean isLyricsExtraSources(Context context) {
        context.getClass();
        return context.getSharedPreferences("settings_prefs", 0).getBoolean("lyrics_extra_sources", true);
    }

    /**
     * Throws thrown unchanged; T is inferred as an unchecked type at the call site, so no throws
     * clause is needed and checked exceptions pass through painterResource. The method never
     * returns normally; its RuntimeException return type only lets callers write throw
     * rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
