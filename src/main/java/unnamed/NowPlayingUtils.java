/*
 * Builds the composable pieces of a now-playing screen, plus plain helpers for moving through
 * text, sharing lyrics, labelling tracks and parsing a binary block format. The composables share
 * one pattern. They fold their arguments into changed-bit masks and let composerImpl.S decide
 * whether to skip. They rebuild remembered lambdas only when those lambdas' inputs change. They
 * then register a restart object on the scope from composerImpl.u(), so the same call can be
 * replayed with the same masks. drawMetadata reads the engine order, the disabled set and the
 * login state from EngineStore and ScriptCatalog on every composition, so its rows always follow
 * those stores. The grapheme helpers use getTextSegmenter first and fall back to
 * java.text.BreakIterator.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.Layout;
import android.text.Spanned;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import app.revera.R;

import com.music.spotui.data.entity.LyricLine;
import com.music.spotui.data.entity.Lyrics;
import com.music.spotui.data.entity.SongsModel;

import java.text.BreakIterator;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.Inflater;

public abstract class NowPlayingUtils {
   /**
    * Static icon caches: getRadioIcon builds its vector once, stores it in SettingsSection and
    * returns the cached value on later calls.
    */
   public static bi3 MetadataSection;
   public static bi3 SettingsSection;
   public static bi3 LyricsSection;
   public static bi3 addSpacer;
   public static bi3 ExtensionsSection;
   public static bi3 cachedIconF;

   /**
    * Draws one row per engine, in the order EngineStore.getEngines() returns. Each row has a
    * 1-based position label, a display name, a status line, an on/off switch, and buttons to move
    * the engine up or down. A reset control follows the rows unless the list equals
    * EngineRegistry.EMPTY and nothing is disabled. Bit 2 of defaultsMask selects the default
    * modifier.
    */
   public static final void drawMetadata(MetadataItem metadata, kq5 modifier, i21 composer, int changed, int defaultsMask) {
      i11 setModifier = a02.P;
      i11 setHash = a02.S;
      i11 setLocals = a02.Q;
      i11 setLayoutNode = a02.R;
      ua0 contentAlignment = a02.C;
      mw alignment = md1.d;
      metadata.getClass();
      // Muted color used for the name and detail of any engine that cannot currently be turned on,
      // and for the position numbers.
      long textColor = metadata.mutedColor;
      q23 composerImpl = (q23) composer;
      composerImpl.d0(1972715190);
      // metadata gets bit 4 when g reports it changed and 2 otherwise, which is the layout the
      // skip test below reads.
      int flags = changed | (composerImpl.g(metadata) ? 4 : 2);
      int useDefaults = defaultsMask & 2;
      // A defaulted modifier gets the fixed 0x30 bits, so it never forces a recomposition by
      // itself; otherwise its bits come from comparing the passed modifier.
      if (useDefaults != 0) {
         flags |= 0x30;
      } else if ((changed & 0x30) == 0) {
         flags |= composerImpl.g(modifier) ? 32 : 16;
      }

      kq5 resolvedModifier;
      // The body runs unless both the metadata and modifier slots read as unchanged (flags & 0x13
      // equals 18) and the composer allows skipping; otherwise V() keeps the previous output.
      if (composerImpl.S(flags & 1, (flags & 0x13) != 18)) {
         hq5 dimens = hq5.a;
         if (useDefaults != 0) {
            // With defaults, the modifier becomes fe0.Q(hq5.a, 20, 8); that resolved value is
            // chained into every row and passed to the reset control.
            resolvedModifier = fe0.Q(dimens, 20.0F, 8.0F);
         } else {
            resolvedModifier = modifier;
         }

         Context context = (Context) composerImpl.k(AndroidCompositionLocals_androidKt.b);
         // Engine list, disabled set and login state are read fresh each time the body runs, so
         // toggles made elsewhere show up on the next recomposition.
         ik6 storeState = EngineStore.state;
         List engines = EngineStore.getEngines();
         Set disabled = EngineStore.getDisabled();
         ScriptCatalog catalog = ScriptCatalog.instance;
         boolean loggedIn = ScriptCatalog.isLoggedIn();
         kq5 sized = ab8.f(dimens, 1.0F);
         px0 layoutResult = nx0.a(alignment, contentAlignment, composerImpl, 0);
         int hash = Long.hashCode(composerImpl.T);
         mn6 locals = composerImpl.m();
         kq5 nodeModifier = a53.E(composerImpl, sized);
         b21.f.getClass();
         // Opens the outer column node: f0 starts it, l inserts a new node when composerImpl.S is
         // set, and o0 reuses the existing one otherwise. The four setters then apply the layout,
         // locals, hash and modifier.
         composerImpl.f0();
         boolean inserting = composerImpl.S;
         c14 nodeFactory = kl4.f0;
         if (inserting) {
            composerImpl.l(nodeFactory);
         } else {
            composerImpl.o0();
         }

         z03.L(composerImpl, setLayoutNode, layoutResult);
         z03.L(composerImpl, setLocals, locals);
         v7.s(hash, composerImpl, setHash, composerImpl);
         z03.L(composerImpl, setModifier, nodeModifier);
         // The loop sits in its own group, closed by q(false) after the loop, so a changing number
         // of engines does not shift the slots that follow.
         composerImpl.b0(1419016928);
         Iterator engineIterator = engines.iterator();
         int index = 0;
         og0 emptyKey;

         while (true) {
            boolean hasNextEngine = engineIterator.hasNext();
            // emptyKey is the marker a remembered slot holds before anything has been stored; each
            // cached handler below is rebuilt when its slot still holds it.
            emptyKey = h21.a;
            if (!hasNextEngine) {
               break;
            }

            Object it = engineIterator.next();
            // position is the 1-based number shown on the row and becomes the next index. For
            // example, the first engine shows "1" and leaves index at 1.
            int position = index + 1;
            if (index < 0) {
               mw0.Y();
               throw null;
            }

            String engine = (String) it;
            // Membership in the disabled set decides both the switch state and which detail string
            // is shown.
            boolean optedOut = disabled.contains(engine);
            boolean on = !optedOut;
            // the Spotify source only counts as active while a session exists
            boolean canTurnOn = !optedOut && (!yb4.m(engine, "spotify") || loggedIn);
            ArrayList defaultEngines = EngineRegistry.EMPTY;
            engine.getClass();
            String name;
            // Known keys get fixed display names; any other key is shown as-is, so an engine
            // without a mapping still renders with its raw key.
            switch (engine) {
               case "spotify":
                  name = "Spotify";
                  break;
               case "deezer":
                  name = "Deezer";
                  break;
               case "itunes":
                  name = "iTunes";
                  break;
               case "ytmusic":
                  name = "YouTube Music";
                  break;
               case "tidal":
                  name = "Tidal";
                  break;
               case "musicbrainz":
                  name = "MusicBrainz";
                  break;
               default:
                  name = engine;
                  break;
            }

            va0 measurePolicy = a02.A;
            // Each row fills the width, is chained with resolvedModifier, and is laid out by dp7.a
            // with md1.b and the a02.A policy.
            kq5 modifier2 = ab8.f(dimens, 1.0F).c(resolvedModifier);
            ep7 measureResult = dp7.a(md1.b, measurePolicy, composerImpl, 48);
            int hashRow = Long.hashCode(composerImpl.T);
            mn6 rowLocals = composerImpl.m();
            kq5 rowModifier = a53.E(composerImpl, modifier2);
            b21.f.getClass();
            composerImpl.f0();
            if (composerImpl.S) {
               composerImpl.l(nodeFactory);
            } else {
               composerImpl.o0();
            }

            z03.L(composerImpl, setLayoutNode, measureResult);
            z03.L(composerImpl, setLocals, rowLocals);
            v7.s(hashRow, composerImpl, setHash, composerImpl);
            z03.L(composerImpl, setModifier, rowModifier);
            String indexText = String.valueOf(position);
            long indexColor = metadata.mutedColor;
            long indexFontSize = vi4.B(13);
            cy2 textAlign = cy2.t;
            // Position number in the muted color at font size 13, placed in an area built by ab8.s
            // from 22.
            mg9.b(indexText, ab8.s(22.0F, 0.0F, 2, dimens), indexColor, null, indexFontSize, null, textAlign, null, 0L, null, 0L, 0, false, 0, 0, null, null, composerImpl, 1597488, 0, 262056);
            // The column holding the name and detail is measured with the dm4(1.0F, true)
            // modifier.
            dm4 weight = new dm4(1.0F, true);
            px0 headerLayout = nx0.a(alignment, contentAlignment, composerImpl, 0);
            int hashWeight = Long.hashCode(composerImpl.T);
            mn6 weightLocals = composerImpl.m();
            kq5 weightModifier = a53.E(composerImpl, weight);
            composerImpl.f0();
            if (composerImpl.S) {
               composerImpl.l(nodeFactory);
            } else {
               composerImpl.o0();
            }

            z03.L(composerImpl, setLayoutNode, headerLayout);
            z03.L(composerImpl, setLocals, weightLocals);
            v7.s(hashWeight, composerImpl, setHash, composerImpl);
            z03.L(composerImpl, setModifier, weightModifier);
            // The name takes activeColor only when canTurnOn holds; a disabled engine, or the
            // "spotify" key without a session, uses the muted color.
            mg9.b(name, null, 0L, null, 0L, null, null, null, 0L, null, 0L, 2, false, 1, 0, null, jh9.a(metadata.titleStyle, canTurnOn ? metadata.activeColor : textColor, 0L, null, null, null, 0L, null, 0, 0, 0L, null, null, 0, 16777214), composerImpl, 0, 24960, 110590);
            String detail;
            // Detail priority: disabled first, then signed-out for the "spotify" key, then that
            // key's own detail, then the generic string for every other engine. For example, a
            // disabled "spotify" engine with no session shows metadata_off, not
            // metadata_signed_out.
            if (optedOut) {
               detail = v7.l(composerImpl, 365492965, R.string.metadata_off, composerImpl, false);
            } else if (engine.equals("spotify") && !loggedIn) {
               detail = v7.l(composerImpl, 365496364, R.string.metadata_signed_out, composerImpl, false);
            } else if (engine.equals("spotify")) {
               detail = v7.l(composerImpl, 365499568, R.string.metadata_spotify_detail, composerImpl, false);
            } else {
               detail = v7.l(composerImpl, 365502151, R.string.metadata_asked, composerImpl, false);
            }

            mg9.b(detail, null, 0L, null, 0L, null, null, null, 0L, null, 0L, 2, false, 2, 0, null, jh9.a(metadata.detailStyle, canTurnOn ? metadata.accentColor : textColor, 0L, null, null, null, 0L, null, 0, 0, 0L, null, null, 0, 16777214), composerImpl, 0, 24960, 110590);
            // q(true) closes the name/detail column before the spacer and the controls are added
            // to the row.
            composerImpl.q(true);
            spacer(composerImpl, ab8.r(dimens, 8.0F));
            String switchLabel = t7a.Z(R.string.metadata_switch, new Object[]{name}, composerImpl);
            // switchEnabled comes from EngineRegistry.isEnabledEngine over the whole list and
            // disabled set, so it can block the switch independently of canTurnOn.
            boolean switchEnabled = EngineRegistry.isEnabledEngine(engines, disabled, engine);
            r99 switchColors = ii4.s(0L, metadata.accentColor, 0L, 0L, 0L, 0L, 0L, 0L, composerImpl, 65533);
            boolean labelChanged = composerImpl.g(switchLabel);
            Object semantics = composerImpl.P();
            // The semantics block carrying the formatted switch label is rebuilt only when the
            // label text changes.
            if (labelChanged || semantics == emptyKey) {
               semantics = new OperationInvoker(switchLabel, (byte) 3);
               composerImpl.l0(semantics);
            }

            kq5 modifier3 = k28.a(dimens, false, (s13) semantics);
            // The toggle handler captures the context and the engine key, so it is rebuilt when
            // either differs from the remembered one.
            boolean toggleChanged = composerImpl.i(context) | composerImpl.g(engine);
            Object onToggle = composerImpl.P();
            if (toggleChanged || onToggle == emptyKey) {
               onToggle = new LayoutHelper(context, engine, (byte) 4);
               composerImpl.l0(onToggle);
            }

            nd1.n(on, (s13) onToggle, modifier3, switchEnabled, switchColors, composerImpl, 0, 72);
            // Up is enabled only for index > 0 and down only for index < size - 1. With three
            // engines, the first row has up disabled, the last row has down disabled, and the
            // middle row has both enabled.
            boolean canMoveUp = index > 0;
            kq5 divModifier = ab8.n(dimens, 34.0F);
            boolean upChanged = composerImpl.i(context) | composerImpl.g(engine);
            Object onMoveUp = composerImpl.P();
            if (upChanged || onMoveUp == emptyKey) {
               // Both move buttons use ItemClickAction with the same context and engine key; only
               // the variant byte (9 or 10) differs between them.
               onMoveUp = new ItemClickAction(context, engine, (byte) 9, false);
               composerImpl.l0(onMoveUp);
            }

            xb4.h((r13) onMoveUp, divModifier, canMoveUp, null, null, v43.E(680418200, new DividerContent(index, metadata, (byte) 0), composerImpl), composerImpl, 1572912, 56);
            boolean canMoveDown = index < engines.size() - 1;
            kq5 shortDivModifier = ab8.n(dimens, 34.0F);
            boolean downChanged = composerImpl.i(context) | composerImpl.g(engine);
            Object onMoveDown = composerImpl.P();
            if (downChanged || onMoveDown == emptyKey) {
               onMoveDown = new ItemClickAction(context, engine, (byte) 10, false);
               composerImpl.l0(onMoveDown);
            }

            xb4.h((r13) onMoveDown, shortDivModifier, canMoveDown, null, null, v43.E(404580993, new ItemRow(index, engines, metadata), composerImpl), composerImpl, 1572912, 56);
            // Closes the row node; index then advances to position for the next engine.
            composerImpl.q(true);
            index = position;
         }

         composerImpl.q(false);
         // The two branches use different group keys, so showing or hiding the reset control does
         // not disturb the slots of the other branch.
         if (engines.equals(EngineRegistry.EMPTY) && ((Collection) disabled).isEmpty()) {
            composerImpl.b0(1042536162);
            composerImpl.q(false);
         } else {
            composerImpl.b0(1042228642);
            boolean contextChanged = composerImpl.i(context);
            Object onReset = composerImpl.P();
            if (contextChanged || onReset == emptyKey) {
               // The reset handler depends only on the context and is rebuilt when the context
               // changes.
               onReset = new ContextAction((byte) 26, context, false);
               composerImpl.l0(onReset);
            }

            // flags & 0x70 forwards the modifier's changed bits to kd1.Q; the label content comes
            // from ListContent with the same metadata.
            kd1.Q((r13) onReset, resolvedModifier, false, null, null, new gh6(0.0F, 0.0F, 0.0F, 0.0F), v43.E(1395687208, new ListContent(metadata, (byte) 0), composerImpl), composerImpl, flags & 0x70 | 0x30c00000, 380);
            composerImpl.q(false);
         }

         composerImpl.q(true);
      } else {
         // Skipped pass: the earlier output stays, and the passed modifier is what the restart
         // lambda captures.
         composerImpl.V();
         resolvedModifier = modifier;
      }

      pd7 scope = composerImpl.u();
      if (scope != null) {
         // The restart object gets the original changed and defaultsMask, so a replay resolves
         // defaults exactly as this call did.
         scope.d = new DrawWrapper((byte) 2, changed, defaultsMask, metadata, resolvedModifier);
      }

   }

   /**
    * Resolves defaults for many optional parameters, derives a fallback text color, and hands
    * everything to ErrorRetryContent inside yb4.b. Parameter change state is packed into three
    * masks (dirty0, dirty1Full and dirty2). Bits of $default choose which arguments are replaced:
    * 0x40 subtitleStyle, 0x80 selected, 0x100 trailing, 0x200 content, 0x2000 maxLines, 0x4000
    * minLines, 0x8000 leading, 0x20000 trailingAspectRatio, 0x40000 intrinsicSize, 0x80000
    * expandable, 0x200000 isError and 0x400000 maxSize.
    */
   public static final void drawSettings(String title, s13 onClick, kq5 subtitle, boolean titleStyle, jh9 value, v13 subtitleStyle, v13 selected, v13 trailing, v13 content, boolean maxLines, t1a minLines, mi4 leading, ei4 overflow, boolean trailingAspectRatio, int intrinsicSize, int expandable, b78 isError, ud9 maxSize, i21 $composer, int $changed, int $changed1, int $default) {
      q23 composerImpl = (q23) $composer;
      composerImpl.d0(1901501544);
      int dirty = (composerImpl.g(title) ? 4 : 2) | $changed;
      if (($changed & 0x30) == 0) {
         dirty |= composerImpl.i(onClick) ? 32 : 16;
      }

      if (($changed & 0x180) == 0) {
         dirty |= composerImpl.g(subtitle) ? 256 : 128;
      }

      // Parameters that are never compared by value receive fixed bits from the constants, so only
      // the compared ones can make the body rerun.
      int dirtyWithDefaults = 0x16c00 | dirty;
      int subtitleStyleDefault = $default & 0x40;
      if (subtitleStyleDefault != 0) {
         dirtyWithDefaults = 0x196c00 | dirty;
      } else if (($changed & 0x180000) == 0) {
         dirtyWithDefaults |= composerImpl.i(subtitleStyle) ? 1048576 : 524288;
      }

      int selectedDefault = $default & 0x80;
      v13 resolvedSelected = selected;
      if (selectedDefault != 0) {
         dirtyWithDefaults |= 0xc00000;
      } else if (($changed & 0xc00000) == 0) {
         dirtyWithDefaults |= composerImpl.i(selected) ? 8388608 : 4194304;
      }

      int trailingDefault = $default & 0x100;
      v13 resolvedTrailing = trailing;
      if (trailingDefault != 0) {
         dirtyWithDefaults |= 0x6000000;
      } else if (($changed & 0x6000000) == 0) {
         dirtyWithDefaults |= composerImpl.i(trailing) ? 67108864 : 33554432;
      }

      int contentDefault = $default & 0x200;
      int dirty0;
      v13 resolvedContent = content;
      if (contentDefault != 0) {
         dirty0 = dirtyWithDefaults | 0x30000000;
      } else {
         dirty0 = dirtyWithDefaults | (composerImpl.i(content) ? 536870912 : 268435456);
      }

      int dirty1Base = $changed1 | 0x1b6;
      int maxLinesDefault = $default & 0x2000;
      int dirty1;
      if (maxLinesDefault != 0) {
         dirty1 = $changed1 | 0xdb6;
      } else {
         dirty1 = dirty1Base | (composerImpl.h(maxLines) ? 2048 : 1024);
      }

      int minLinesDefault = $default & 0x4000;
      if (minLinesDefault != 0) {
         dirty1 |= 0x6000;
      } else {
         dirty1 |= composerImpl.g(minLines) ? 16384 : 8192;
      }

      int leadingDefault = $default & 0x8000;
      if (leadingDefault != 0) {
         dirty1 |= 0x30000;
      } else if (($changed1 & 0x30000) == 0) {
         dirty1 |= composerImpl.g(leading) ? 131072 : 65536;
      }

      int dirty1Full = dirty1 | 0x180000;
      int aspectRatioDefault = $default & 0x20000;
      if (aspectRatioDefault != 0) {
         dirty1Full = dirty1 | 0xd80000;
      } else if (($changed1 & 0xc00000) == 0) {
         dirty1Full |= !composerImpl.h(trailingAspectRatio) ? 4194304 : 8388608;
      }

      if (($changed1 & 0x6000000) == 0) {
         // intrinsicSize is compared only when it was supplied; a defaulted one always takes the
         // unchanged bit.
         dirty1Full |= ($default & 0x40000) == 0 && composerImpl.e(intrinsicSize) ? 67108864 : 33554432;
      }

      int expandableDefault = $default & 0x80000;
      if (expandableDefault != 0) {
         dirty1Full |= 0x30000000;
      } else if (($changed1 & 0x30000000) == 0) {
         dirty1Full |= composerImpl.e(expandable) ? 536870912 : 268435456;
      }

      int dirty2 = 6 | (($default & 0x200000) == 0 && composerImpl.g(isError) ? 32 : 16) | (($default & 0x400000) == 0 && composerImpl.g(maxSize) ? 256 : 128);
      jh9 resolvedValue;
      v13 resolvedSubtitleStyle;
      mi4 resolvedLeading;
      ei4 resolvedOverflow;
      int resolvedSize;
      t1a resolvedMinLines;
      b78 resolvedIsError;
      ud9 resolvedMaxSize;
      // The body runs unless every slot in all three masks reads as unchanged and the composer
      // allows skipping.
      if (composerImpl.S(dirty0 & 1, (dirty0 & 0x12492493) != 306783378 || (dirty1Full & 0x12492493) != 306783378 || (dirty2 & 0x93) != 146)) {
         composerImpl.X();
         // On a recomposition where bit 1 of $changed is set and B() is false, the arguments are
         // kept as given instead of defaults being applied again.
         if (($changed & 1) != 0 && !composerImpl.B()) {
            composerImpl.V();
            resolvedValue = value;
            resolvedSubtitleStyle = subtitleStyle;
            resolvedMinLines = minLines;
            resolvedLeading = leading;
            resolvedOverflow = overflow;
            resolvedIsError = isError;
            resolvedMaxSize = maxSize;
         } else {
            // In this branch value always comes from the mg9.a composition local, whatever was
            // passed.
            resolvedValue = (jh9) composerImpl.k(mg9.a);
            v13 defaultContent = null;
            if (subtitleStyleDefault != 0) {
               resolvedSubtitleStyle = null;
            } else {
               resolvedSubtitleStyle = subtitleStyle;
            }

            if (selectedDefault != 0) {
               resolvedSelected = null;
            }

            if (trailingDefault != 0) {
               resolvedTrailing = null;
            }

            // content is kept only when its default bit is clear; otherwise resolvedContent
            // becomes null through defaultContent.
            if (contentDefault == 0) {
               defaultContent = resolvedContent;
            }

            if (maxLinesDefault != 0) {
               maxLines = false;
            }

            if (minLinesDefault != 0) {
               resolvedMinLines = qg8.x;
            } else {
               resolvedMinLines = minLines;
            }

            if (leadingDefault != 0) {
               resolvedLeading = mi4.c;
            } else {
               resolvedLeading = leading;
            }

            // overflow is always replaced by ei4.c when defaults are resolved.
            resolvedOverflow = ei4.c;
            if (aspectRatioDefault != 0) {
               trailingAspectRatio = false;
            }

            // A defaulted intrinsicSize follows trailingAspectRatio: 1 when it is true,
            // Integer.MAX_VALUE when it is false.
            if (($default & 0x40000) != 0) {
               if (trailingAspectRatio) {
                  intrinsicSize = 1;
               } else {
                  intrinsicSize = Integer.MAX_VALUE;
               }
            }

            if (expandableDefault != 0) {
               expandable = 1;
            }

            if (($default & 0x200000) != 0) {
               resolvedIsError = t78.b(composerImpl, 4);
            } else {
               resolvedIsError = isError;
            }

            if (($default & 0x400000) != 0) {
               resolvedMaxSize = q94.g(composerImpl, 6);
            } else {
               resolvedMaxSize = maxSize;
            }

            titleStyle = true;
            resolvedContent = defaultContent;
         }

         composerImpl.r();
         composerImpl.b0(1310000147);
         Object remembered = composerImpl.P();
         // The interaction source is created by v7.f on the first composition and reused
         // afterwards, so focus state survives recomposition.
         bw5 interactionSource = (bw5) (remembered == h21.a ? v7.f(composerImpl) : remembered);
         composerImpl.q(false);
         composerImpl.b0(1981926178);
         long pressColor = resolvedValue.b();
         // A b() of 16L means no color was specified, so one is taken from resolvedMaxSize. The
         // choice is c when titleStyle is false, d when maxLines is true, a when focused, and b
         // otherwise. Example: titleStyle true, maxLines false and focused true picks a.
         if (pressColor == 16L) {
            boolean focused = (Boolean) dk6.p(interactionSource, composerImpl, 0).getValue();
            if (!titleStyle) {
               pressColor = resolvedMaxSize.c;
            } else if (maxLines) {
               pressColor = resolvedMaxSize.d;
            } else if (focused) {
               pressColor = resolvedMaxSize.a;
            } else {
               pressColor = resolvedMaxSize.b;
            }
         }

         composerImpl.q(false);
         // Only the chosen color is merged into resolvedValue through d; the other fields of the
         // new jh9 are left unset.
         jh9 mergedValueStyle = resolvedValue.d(new jh9(pressColor, 0L, null, null, 0L, null, 0, 0L, null, null, 0, 16777214));
         resolvedSize = intrinsicSize;
         // The content lambda receives the resolved values, so defaults applied above reach the
         // drawn content.
         yb4.b(eh9.a.a(resolvedMaxSize.k), v43.E(1874034984, new ErrorRetryContent(subtitle, resolvedSubtitleStyle, maxLines, resolvedMaxSize, title, onClick, titleStyle, mergedValueStyle, resolvedLeading, resolvedOverflow, trailingAspectRatio, intrinsicSize, expandable, resolvedMinLines, interactionSource, resolvedSelected, resolvedTrailing, resolvedContent, resolvedIsError), composerImpl), composerImpl, 56);
      } else {
         composerImpl.V();
         resolvedSubtitleStyle = subtitleStyle;
         resolvedMinLines = minLines;
         resolvedOverflow = overflow;
         resolvedSize = intrinsicSize;
         resolvedIsError = isError;
         resolvedMaxSize = maxSize;
         resolvedValue = value;
         resolvedLeading = leading;
      }

      pd7 scope = composerImpl.u();
      if (scope != null) {
         // The restart object carries the resolved values plus the original masks, so a replay
         // sees the same arguments.
         scope.d = new ErrorRetryWrapper(title, onClick, subtitle, titleStyle, resolvedValue, resolvedSubtitleStyle, resolvedSelected, resolvedTrailing, resolvedContent, maxLines, resolvedMinLines, resolvedLeading, resolvedOverflow, trailingAspectRatio, resolvedSize, expandable, resolvedIsError, resolvedMaxSize, $changed, $changed1, $default);
      }

   }

   /**
    * Draws, through y43.d, a block that fills the available width with the LongTapHandler draw
    * lambda, but only when subtitle is not 16L. Pointer and semantics modifiers are added only
    * when onLongClick is not null. The modifier slot is fixed as static, and on a non-skipping
    * pass the modifier resolves to hq5.a.
    */
   public static final void drawLyrics(String title, kq5 modifier, r13 onLongClick, r13 onClick, long subtitle, i21 $composer, int $changed) {
      q23 composerImpl = (q23) $composer;
      composerImpl.d0(-2078815310);
      // Each argument gets its changed bit from g, i, or f; the modifier slot is forced to 0x30,
      // so changing the modifier alone never reruns the body.
      int dirty = $changed | (composerImpl.g(title) ? 4 : 2) | 0x30 | (composerImpl.i(onLongClick) ? 256 : 128) | (composerImpl.i(onClick) ? 2048 : 1024) | (composerImpl.f(subtitle) ? 16384 : 8192);
      kq5 resolvedModifier;
      if (composerImpl.S(dirty & 1, (dirty & 0x2493) != 9362)) {
         composerImpl.X();
         kq5 pressModifier = hq5.a;
         if (($changed & 1) != 0 && !composerImpl.B()) {
            composerImpl.V();
            resolvedModifier = modifier;
         } else {
            resolvedModifier = pressModifier;
         }

         composerImpl.r();
         // 16L is the unspecified color: nothing is drawn then
         if (subtitle != 16L) {
            composerImpl.b0(-853219337);
            og0 emptyKey = h21.a;
            if (onLongClick != null) {
               composerImpl.b0(-853120974);
               // clickDirty equals 256 exactly when i reported onLongClick as changed, which is
               // when the tap handler must be rebuilt.
               int clickDirty = dirty & 0x380;
               boolean handlerChanged = clickDirty == 256;
               Object handler = composerImpl.P();
               if (handlerChanged || handler == emptyKey) {
                  handler = new TapGestureHandler(onLongClick, (byte) 5);
                  composerImpl.l0(handler);
               }

               kq5 pointerModifier = m89.a(pressModifier, onLongClick, (PointerInputEventHandler) handler);
               // The semantics block is rebuilt when the title changed (bits 0xe equal 4) or
               // onLongClick changed.
               boolean semanticsChanged = ((dirty & 0xe) == 4) | (clickDirty == 256);
               Object semantics = composerImpl.P();
               if (semanticsChanged || semantics == emptyKey) {
                  semantics = new LayoutHelper(title, onLongClick, (byte) 29);
                  composerImpl.l0(semantics);
               }

               pressModifier = k28.a(pointerModifier, true, (s13) semantics);
               composerImpl.q(false);
            } else {
               composerImpl.b0(-852623672);
               composerImpl.q(false);
            }

            // The pointer and semantics chain is appended after the full-width modifier; when
            // onLongClick is null, pressModifier stays the bare hq5.a.
            kq5 rowModifier = ab8.d(resolvedModifier, 1.0F).c(pressModifier);
            // drawChanged is true when subtitle is reported changed, either directly by its bits
            // or by f when those bits are uncertain, or when onClick changed (bits 0x1c00 equal
            // 2048).
            boolean drawChanged = ((0xe000 & dirty ^ 0x6000) > 16384 && composerImpl.f(subtitle) || (dirty & 0x6000) == 16384) | ((dirty & 0x1c00) == 2048);
            Object drawBlock = composerImpl.P();
            if (drawChanged || drawBlock == emptyKey) {
               drawBlock = new LongTapHandler(subtitle, onClick, (byte) 3);
               composerImpl.l0(drawBlock);
            }

            y43.d(rowModifier, (s13) drawBlock, composerImpl, 0);
            composerImpl.q(false);
         } else {
            composerImpl.b0(-852426512);
            composerImpl.q(false);
         }
      } else {
         composerImpl.V();
         resolvedModifier = modifier;
      }

      pd7 scope = composerImpl.u();
      if (scope != null) {
         // Restart object replays with the resolved modifier and the original changed mask.
         scope.d = new LyricsBlockWrapper(title, resolvedModifier, onLongClick, onClick, subtitle, $changed);
      }

   }

   /**
    * Emits a single leaf node with the sf.j measure policy. The parameter named modifier is the
    * composer, and the one named $composer is the modifier applied to the node.
    */
   public static final void spacer(i21 modifier, kq5 $composer) {
      sf measurePolicy = sf.j;
      q23 composerImpl = (q23) modifier;
      int hash = Long.hashCode(composerImpl.T);
      kq5 nodeModifier = a53.E(modifier, $composer);
      mn6 locals = composerImpl.m();
      b21.f.getClass();
      // Same node sequence as the rows in drawMetadata: open, insert or reuse, then set the
      // policy, locals and modifier, with the hash applied last here.
      composerImpl.f0();
      if (composerImpl.S) {
         composerImpl.l(kl4.f0);
      } else {
         composerImpl.o0();
      }

      z03.L(modifier, a02.R, measurePolicy);
      z03.L(modifier, a02.Q, locals);
      z03.I(modifier);
      z03.L(modifier, a02.P, nodeModifier);
      Integer hashValue = hash;
      z03.L(modifier, a02.S, hashValue);
      composerImpl.q(true);
   }

   /**
    * Shows the extensions list built by fi4.e under the key "extensions". composerImpl.S receives
    * bit 1 of searchQuery and whether searchQuery is nonzero; when S returns false the body is
    * skipped, so a searchQuery of 0 leaves skipping up to S.
    */
   public static final void extensionsList(i21 filtered, int searchQuery) {
      q23 composerImpl = (q23) filtered;
      composerImpl.d0(1008331038);
      if (composerImpl.S(searchQuery & 1, searchQuery != 0)) {
         // The list state is built from an empty f46 array.
         n36 listState = ci4.D(new f46[0], composerImpl);
         Object keySelector = composerImpl.P();
         og0 emptyKey = h21.a;
         if (keySelector == emptyKey) {
            // The key selector has no inputs, so it is created on the first composition and never
            // rebuilt.
            keySelector = new IdLambda((byte) 27);
            composerImpl.l0(keySelector);
         }

         // A sort-key list with a single entry, keyed "id", built with the remembered selector.
         List sortKeys = mw0.M(t7a.O("id", (s13) keySelector));
         boolean inputsChanged = composerImpl.i(listState) | composerImpl.i(sortKeys);
         Object content = composerImpl.P();
         // The content lambda is rebuilt when i reports that listState or sortKeys changed.
         if (inputsChanged || content == emptyKey) {
            content = new ActionDispatcher3(sortKeys, listState, (byte) 27);
            composerImpl.l0(content);
         }

         fi4.e(listState, "extensions", null, null, null, null, null, null, (s13) content, composerImpl, 0, 1020);
      } else {
         composerImpl.V();
      }

      pd7 scope = composerImpl.u();
      if (scope != null) {
         // The restart object keeps searchQuery, so a replay reruns this function with the same
         // value.
         scope.d = new ExtensionsBlock(searchQuery, (byte) 18);
      }

   }

   /**
    * Orders the list by the comparator t43.t builds from SortKeySelector variants 3 and 4, then
    * returns lw0.u0 of the ordered result.
    */
   public static RankedItem firstFromList(List $this$firstFromList) {
      $this$firstFromList.getClass();
      return (RankedItem) lw0.u0(lw0.L0($this$firstFromList, t43.t(new SortKeySelector((byte) 3), new SortKeySelector((byte) 4))));
   }

   public static final long currentThreadId() {
      return Thread.currentThread().getId();
   }

   /**
    * Returns the offset of the next grapheme boundary after currentOffset. It uses the segmenter
    * when one is ready and gives an answer, and otherwise falls back to BreakIterator.following.
    */
   public static final int nextGraphemeBoundary(int currentOffset, String text) {
      e12 segmenter = getTextSegmenter();
      Integer boundary = null;
      if (segmenter != null) {
         if (segmenter.c() != 1) {
            c3.l("Not initialized yet");
            return 0;
         }

         ii4.p(text, "charSequence cannot be null");
         lk5 processor = segmenter.e.b;
         processor.getClass();
         int spanEnd;
         found: {
            // Offsets outside the text skip the segmenter entirely and end up as -1, which
            // triggers the fallback.
            if (currentOffset >= 0 && currentOffset < text.length()) {
               if ((Object) text instanceof Spanned) {
                  Spanned spanned = (Spanned) (Object) text;
                  // An os9 span covering the character at the offset supplies the answer directly.
                  // For example, with a span over 5..9 and offset 6, the result is 9.
                  os9[] spans = spanned.getSpans(currentOffset, currentOffset + 1, os9.class);
                  if (spans.length > 0) {
                     spanEnd = spanned.getSpanEnd(spans[0]);
                     break found;
                  }
               }

               // search a small window around the offset for the end of the cluster
               spanEnd = ((p12) processor.Q(text, Math.max(0, currentOffset - 16), Math.min(text.length(), currentOffset + 16), Integer.MAX_VALUE, true, new p12(currentOffset))).o;
            } else {
               // -1 means the segmenter had no answer, which is handled exactly like having no
               // segmenter at all.
               spanEnd = -1;
            }
         }

         if (spanEnd != -1) {
            boundary = spanEnd;
         }
      }

      if (boundary != null) {
         return boundary;
      }

      // BreakIterator.following gives the first boundary after the offset, or BreakIterator.DONE
      // (-1) when the offset is already the last boundary.
      BreakIterator characterInstance = BreakIterator.getCharacterInstance();
      characterInstance.setText(text);
      return characterInstance.following(currentOffset);
   }

   /**
    * Returns the boundary before currentOffset. The segmenter is asked at currentOffset - 1,
    * clamped to 0, and a -1 answer falls back to BreakIterator.preceding.
    */
   public static final int previousGraphemeBoundary(int currentOffset, String text) {
      e12 segmenter = getTextSegmenter();
      Integer boundary = null;
      if (segmenter != null) {
         Integer candidate = segmenter.b(text, Math.max(0, currentOffset - 1));
         if (candidate.intValue() != -1) {
            boundary = candidate;
         }
      }

      if (boundary != null) {
         return boundary;
      }

      BreakIterator characterInstance = BreakIterator.getCharacterInstance();
      characterInstance.setText(text);
      return characterInstance.preceding(currentOffset);
   }

   /**
    * Returns the shared segmenter only when e12.d() is true and its c() equals 1; in every other
    * case it returns null, and callers then fall back to BreakIterator.
    */
   public static final e12 getTextSegmenter() {
      if (e12.d()) {
         e12 segmenter = e12.a();
         if (segmenter.c() == 1) {
            return segmenter;
         }
      }

      return null;
   }

   public static final int getLineForTextOffset(Layout layout, int textOffset, boolean preferPrecedingLine) {
      if (textOffset <= 0) {
         return 0;
      }

      if (textOffset >= layout.getText().length()) {
         return layout.getLineCount() - 1;
      }

      int line = layout.getLineForOffset(textOffset);
      int lineStart = layout.getLineStart(line);
      int lineEnd = layout.getLineEnd(line);
      if (lineStart == textOffset || lineEnd == textOffset) {
         if (lineStart == textOffset) {
            if (preferPrecedingLine) {
               return line - 1;
            }
         } else if (!preferPrecedingLine) {
            return line + 1;
         }
      }

      return line;
   }

   /**
    * Builds the 24x24 "Rounded.Radio" vector on first call and caches it in SettingsSection; the
    * path is filled with pf8(rw0.b) at alpha 1.
    */
   public static final bi3 getRadioIcon() {
      bi3 cached = NowPlayingUtils.SettingsSection;
      if (cached != null) {
         return cached;
      }

      ai3 builder = new ai3("Rounded.Radio", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
      h22 emptyPaths = px9.a;
      pf8 fill = new pf8(rw0.b);
      am6 path = v7.h(3.24F, 6.15F);
      path.d(2.51F, 6.43F, 2.0F, 7.17F, 2.0F, 8.0F);
      path.n(12.0F);
      path.e(0.0F, 1.1F, 0.9F, 2.0F, 2.0F, 2.0F);
      path.g(16.0F);
      path.e(1.11F, 0.0F, 2.0F, -0.9F, 2.0F, -2.0F);
      path.h(22.0F, 8.0F);
      path.e(0.0F, -1.1F, -0.9F, -2.0F, -2.0F, -2.0F);
      path.h(8.3F, 6.0F);
      path.i(7.43F, -3.0F);
      path.e(0.46F, -0.19F, 0.68F, -0.71F, 0.49F, -1.17F);
      path.e(-0.19F, -0.46F, -0.71F, -0.68F, -1.17F, -0.49F);
      path.h(3.24F, 6.15F);
      path.c();
      path.j(7.0F, 20.0F);
      path.e(-1.66F, 0.0F, -3.0F, -1.34F, -3.0F, -3.0F);
      path.l(1.34F, -3.0F, 3.0F, -3.0F);
      path.l(3.0F, 1.34F, 3.0F, 3.0F);
      path.l(-1.34F, 3.0F, -3.0F, 3.0F);
      path.c();
      path.j(20.0F, 12.0F);
      path.g(-2.0F);
      path.n(-1.0F);
      path.e(0.0F, -0.55F, -0.45F, -1.0F, -1.0F, -1.0F);
      path.l(-1.0F, 0.45F, -1.0F, 1.0F);
      path.n(1.0F);
      path.h(4.0F, 12.0F);
      path.h(4.0F, 9.0F);
      path.e(0.0F, -0.55F, 0.45F, -1.0F, 1.0F, -1.0F);
      path.g(14.0F);
      path.e(0.55F, 0.0F, 1.0F, 0.45F, 1.0F, 1.0F);
      path.n(3.0F);
      path.c();
      ai3.a(builder, path.a, 0, fill, null, 1.0F, 0, 2, 1.0F);
      // The assignment both caches and returns the icon, so later calls return before the builder
      // runs.
      return NowPlayingUtils.SettingsSection = builder.b();
   }

   /**
    * True when any span in c has an ax4 value and gn.b accepts it against the range from 0 to the
    * text length. A null span list or no match gives false.
    */
   public static final boolean hasMatchingSpan(fn $this$hasMatchingSpan) {
      int textLen = $this$hasMatchingSpan.n.length();
      List spans = $this$hasMatchingSpan.c;
      if (spans != null) {
         int count = spans.size();
         for (int index = 0; index < count; index++) {
            en span = (en) spans.get(index);
            if (span.a instanceof ax4 && gn.b(0, textLen, span.b, span.c)) {
               return true;
            }
         }
      }

      return false;
   }

   public static h38 createStateHolder(v13 state) {
      h38 holder = new h38();
      // The holder is passed twice to je0.Y, and the result is stored in its own field p before it
      // is returned.
      holder.p = je0.Y(state, holder, holder);
      return holder;
   }

   /**
    * Builds a row's modifier from dragged state. A row counts as dragged when its row uid matches
    * playbackPosition's dragged uid. Dragged rows use the padding color, get 1.0 instead of 0.0 in
    * fi4.S, and get no placement spec. Undragged rows get rw0.h and a placement spec unless reduce
    * motion is on.
    */
   public static final kq5 buildLyricLineBrush(sn4 lyricLine, LyricsState playbackPosition, SongsModel model, long padding, q23 lineIndex) {
      lyricLine.getClass();
      model.getClass();
      boolean dragged = yb4.m(playbackPosition.getDraggedRowUid(), model.getRowUid());
      boolean reduceMotion = ReduceMotion.isReduceMotion(lineIndex);
      float resting = 0.0F;
      q19 placementSpec;
      if (!dragged && !reduceMotion) {
         Map thresholds = s1a.a;
         // Placement animation comes from hw9.b0 with 0 and 400; when the row is dragged or reduce
         // motion is on, null is passed instead.
         placementSpec = hw9.b0(0.0F, 400.0F, new sa4(4294967297L), 1);
      } else {
         placementSpec = null;
      }

      kq5 animated = fi4.S(((tn4) lyricLine).b(null, placementSpec, null), dragged ? 1.0F : resting);
      boolean changed = lineIndex.h(dragged) | lineIndex.i(playbackPosition);
      Object layer = lineIndex.P();
      if (changed || layer == h21.a) {
         // The layer block is rebuilt when the dragged flag or the LyricsState instance changes.
         layer = new LyricsBrushAction(dragged, playbackPosition, (byte) 4);
         lineIndex.l0(layer);
      }

      return sw9.q(w43.B(animated, (s13) layer), !dragged ? rw0.h : padding, md1.V);
   }

   /**
    * Parses a sequence of length-prefixed blocks and returns the mesh-tagged ones as s57 objects,
    * or null when anything is malformed. After x() is checked and K(7) is called, a type value
    * chooses between a compressed payload, inflated first, and a plain payload read in place.
    * Blocks with other tags are skipped. A single bad mesh discards the whole result.
    */
   public static ArrayList parseLyricsBlocks(pk6 reader) {
      pk6 payload = reader;
      if (reader.x() == 0) {
         reader.K(7);
         int type = reader.j();
         // One fixed type means the rest is raw deflate data (Inflater with nowrap true) expanded
         // into a fresh pk6. A second fixed type means it is read in place, and any other type
         // gives null.
         if (type == 1684433976) {
            payload = new pk6();
            Inflater inf = new Inflater(true);

            boolean inflated;
            try {
               inflated = iw9.E(reader, payload, inf);
            } finally {
               // end() releases the Inflater's native buffers even when iw9.E throws.
               inf.end();
            }

            if (!inflated) {
               return null;
            }
         } else if (type != 1918990112) {
            return null;
         }

         ArrayList blocks = new ArrayList<>();
         int blockStart = payload.b;
         int limit = payload.c;
         int end;
         // Each block starts with a length counted from blockStart. The end must move forward and
         // stay within limit, or the whole parse fails. For example, blockStart 100 with length 40
         // gives end 140, while length 0 returns null.
         for (; blockStart < limit; blockStart = end) {
            end = payload.j() + blockStart;
            if (end <= blockStart || end > limit) {
               return null;
            }

            // Only blocks with the mesh tag are decoded; any other block is passed over by the
            // J(end) at the bottom of the loop.
            if (payload.j() == 1835365224) {
               int points = payload.j();
               s57 mesh;
               parsed: {
                  // Caps of 10000 peaks and 32000 entries bound the array sizes allocated from
                  // untrusted counts.
                  if (points >= 0 && points <= 10000) {
                     float[] peaks = new float[points];
                     for (int k = 0; k < points; k++) {
                        peaks[k] = Float.intBitsToFloat(payload.j());
                     }

                     int entryCount = payload.j();
                     if (entryCount >= 0 && entryCount <= 32000) {
                        double log2 = Math.log(2.0);
                        // Bit width for peak indexes: ceil(log2(points * 2)), so 100 points need
                        // ceil(7.64) = 8 bits.
                        int indexBits = (int) Math.ceil(Math.log(points * 2.0) / log2);
                        byte[] data = payload.a;
                        po0 bits = new po0(data, data.length);
                        // The bit reader covers the whole array and starts at payload.b * 8,
                        // directly after the entry count just read.
                        bits.q(payload.b * 8);
                        float[] entries = new float[entryCount * 5];
                        // Each entry has five components, and each component is delta-coded
                        // against the same component of the previous entry.
                        int[] previous = new int[5];
                        int entry = 0;
                        int outIndex = 0;
                        decode: while (true) {
                           if (entry < entryCount) {
                              int component = 0;
                              while (component < 5) {
                                 int prev = previous[component];
                                 int raw = bits.i(indexBits);
                                 // zig-zag encoded delta against the previous value
                                 int value = (raw >> 1 ^ -(raw & 1)) + prev;
                                 // Example: previous 7 and raw 5 give (2 ^ -1) + 7 = 4; raw 4
                                 // gives 2 + 7 = 9. Any index outside the peaks array stops
                                 // decoding, and null is returned.
                                 if (value >= points || value < 0) {
                                    break decode;
                                 }

                                 entries[outIndex] = peaks[value];
                                 previous[component] = value;
                                 component++;
                                 outIndex++;
                              }

                              entry++;
                              continue;
                           }

                           // Rounds the bit position up to the next byte boundary before the
                           // segment table; for example, position 13 becomes 16.
                           bits.q(bits.g() + 7 & ~7);
                           int segmentCount = bits.i(32);
                           // Each segment needs at least 48 bits, so the count cannot exceed what
                           // the remaining data can hold.
                           if (segmentCount < 0 || segmentCount > (data.length * 8L - bits.g()) / 48) {
                              break;
                           }
                           qs[] segments = new qs[segmentCount];
                           int segment = 0;
                           segmentLoop: while (true) {
                              if (segment < segmentCount) {
                                 // Segment header: 8-bit id, 8-bit mode and 32-bit count, which
                                 // are the 48 bits the bound above assumes.
                                 int id = bits.i(8);
                                 int mode = bits.i(8);
                                 int count = bits.i(32);
                                 if (count < 0 || count > 128000) {
                                    break;
                                 }

                                 // Entry indexes use ceil(log2(entryCount * 2)) bits and are
                                 // zig-zag deltas starting from 0 within each segment.
                                 int entryBits = (int) Math.ceil(Math.log(entryCount * 2.0) / log2);
                                 float[] positions = new float[count * 3];
                                 float[] coords = new float[count * 2];
                                 int index = 0;
                                 for (int k = 0; k < count; k++) {
                                    int raw = bits.i(entryBits);
                                    index = (raw >> 1 ^ -(raw & 1)) + index;
                                    if (index < 0 || index >= entryCount) {
                                       break segmentLoop;
                                    }

                                    // Components 0 to 2 of the entry go to positions and
                                    // components 3 to 4 go to coords, so each point fills three
                                    // position floats and two coord floats.
                                    int target = k * 3;
                                    int source = index * 5;
                                    positions[target] = entries[source];
                                    positions[target + 1] = entries[source + 1];
                                    positions[target + 2] = entries[source + 2];
                                    int coordTarget = k * 2;
                                    coords[coordTarget] = entries[source + 3];
                                    coords[coordTarget + 1] = entries[source + 4];
                                 }

                                 segments[segment] = new qs(id, mode, positions, coords);
                                 segment++;
                                 continue;
                              }

                              // Only reached when every segment decoded; any earlier break falls
                              // through to a null mesh.
                              mesh = new s57(segments);
                              break parsed;
                           }

                           break;
                        }

                        mesh = null;
                     } else {
                        mesh = null;
                     }
                  } else {
                     mesh = null;
                  }
               }

               if (mesh == null) {
                  return null;
               }

               blocks.add(mesh);
            }

            // The bit reader advanced separately from payload, so this call puts payload at the
            // block end; without it, the next length would be read from the wrong place.
            payload.J(end);
         }

         return blocks;
      }

      // A nonzero x() at the start rejects the input before any tag is read.
      return null;
   }

   /**
    * Creates or restores the search state through ii4.H with SearchStateHolder.DEFAULT_FILTERS and
    * a remembered c14 factory, then attaches two effects. One is keyed on the constant cu9.a. The
    * other is keyed on the query and filter, so it restarts whenever either changes.
    */
   public static final SearchStateHolder rememberSongsState(i21 context) {
      Object[] inputs = new Object[0];
      dq5 saver = SearchStateHolder.DEFAULT_FILTERS;
      q23 composerImpl = (q23) context;
      Object factory = composerImpl.P();
      og0 emptyKey = h21.a;
      if (factory == emptyKey) {
         // The factory takes no inputs, so it is built once and reused on every recomposition.
         factory = new c14((byte) 29);
         composerImpl.l0(factory);
      }

      SearchStateHolder state = (SearchStateHolder) ii4.H(inputs, saver, (r13) factory, composerImpl, 384);
      boolean stateChanged = composerImpl.g(state);
      Object effect = composerImpl.P();
      if (stateChanged || effect == emptyKey) {
         // The effect lambda is rebuilt when g reports that the state changed, but its key cu9.a
         // stays the same.
         effect = new SearchEffect(state, null);
         composerImpl.l0(effect);
      }

      xb4.l(composerImpl, (v13) effect, cu9.a);
      String query = state.getQuery();
      String filter = state.getFilter();
      boolean keyedChanged = composerImpl.g(state);
      Object keyedEffect = composerImpl.P();
      if (keyedChanged || keyedEffect == emptyKey) {
         keyedEffect = new SearchEffect2(state, null);
         composerImpl.l0(keyedEffect);
      }

      // The effect is keyed on the query and filter values read just above, so editing either
      // cancels the running effect and starts it again.
      xb4.m(query, filter, (v13) keyedEffect, composerImpl);
      return state;
   }

   /**
    * Keeps one LyricsState per coverArtUrl, recreating it when g reports a different source. It
    * then runs DragEdgeAction keyed on the state and its current dragged uid, so the effect
    * restarts when a drag begins, ends, or moves to another row.
    */
   public static final LyricsState rememberTitleState(oq4 coverArtUrl, i21 $composer) {
      coverArtUrl.getClass();
      mz1 ownerLocal = i31.l;
      q23 composerImpl = (q23) $composer;
      e83 owner = (e83) composerImpl.k(ownerLocal);
      boolean sourceChanged = composerImpl.g(coverArtUrl);
      Object remembered = composerImpl.P();
      og0 emptyKey = h21.a;
      if (sourceChanged || remembered == emptyKey) {
         remembered = new LyricsState(coverArtUrl, owner);
         composerImpl.l0(remembered);
      }

      LyricsState artistState = (LyricsState) remembered;
      // The threshold is 72 converted through r0 of the i31.h local; a change in that local
      // rebuilds the effect lambda.
      float threshold = ((uo1) composerImpl.k(i31.h)).r0(72.0F);
      String draggedUid = artistState.getDraggedRowUid();
      boolean effectChanged = composerImpl.i(artistState) | composerImpl.d(threshold);
      Object effect = composerImpl.P();
      if (effectChanged || effect == emptyKey) {
         effect = new DragEdgeAction(artistState, threshold, null);
         composerImpl.l0(effect);
      }

      xb4.m(artistState, draggedUid, (v13) effect, composerImpl);
      return artistState;
   }

   public static final td8 rememberSearchState(oq4 state, i21 $composer, int $changed) {
      // state counts as changed either when the caller's bits leave it uncertain and g reports a
      // change, or when the caller's bits equal 4.
      boolean stateChanged = ($changed & 0xe ^ 6) > 4 && ((q23) $composer).g(state) || ($changed & 6) == 4;
      q23 composerImpl = (q23) $composer;
      Object remembered = composerImpl.P();
      og0 emptyKey = h21.a;
      if (stateChanged || remembered == emptyKey) {
         remembered = new hq4(state);
         composerImpl.l0(remembered);
      }

      xd8 layoutInfo = (xd8) remembered;
      uo1 density = (uo1) composerImpl.k(i31.h);
      hh1 decay = ln8.a(composerImpl);
      boolean inputsChanged = composerImpl.g(layoutInfo) | composerImpl.g(decay);
      boolean anyChanged = composerImpl.g(density) | inputsChanged;
      Object behavior = composerImpl.P();
      if (anyChanged || behavior == emptyKey) {
         // The hw9.b0 spec is created only when the td8 is rebuilt, that is, when layoutInfo, the
         // decay or the i31.h local changes.
         q19 spring = hw9.b0(0.0F, 400.0F, null, 5);
         behavior = new td8(layoutInfo, decay, spring);
         composerImpl.l0(behavior);
      }

      return (td8) behavior;
   }

   /**
    * Shares the lines at the given indexes as plain text through the system chooser. Indexes with
    * no line or null text are skipped. Lines that are empty after trimming, or that are only the
    * note symbol, are dropped. If nothing remains, no chooser is opened.
    */
   public static final void shareLyrics(Context context, Lyrics lyrics, va4 textLines, String shareTitle, String shareArtist) {
      context.getClass();
      lyrics.getClass();
      shareTitle.getClass();
      shareArtist.getClass();
      ArrayList selected = new ArrayList<>();
      Iterator cursor = textLines.iterator();

      while (((ua4) cursor).o) {
         // lw0.v0 looks up the index in the lyric lines; a null result is treated like a missing
         // line and skipped.
         LyricLine line = (LyricLine) lw0.v0(((ma4) cursor).nextInt(), lyrics.getLines());
         String text;
         String trimmed;
         if (line != null && (text = line.getText()) != null) {
            trimmed = h59.Z0(text).toString();
         } else {
            trimmed = null;
         }

         if (trimmed != null) {
            selected.add(trimmed);
         }
      }

      ArrayList lines = new ArrayList<>();
      for (Object item : selected) {
         String candidate = (String) item;
         // Drops empty lines and lines that are only a note symbol, so instrumental markers never
         // reach the shared text.
         if (candidate.length() > 0 && !candidate.equals("\u266a")) {
            lines.add(item);
         }
      }

      if (lines.isEmpty()) {
         return;
      }

      PlaybackController controller = PlaybackController.INSTANCE;
      String trackId = PlaybackController.currentTrackId;
      StringBuilder builder = new StringBuilder(lw0.A0(lines, "\n", null, null, null, 62));
      // Example: lines "Hello" and "World" with title T and artist A give "Hello\nWorld\n\n— T ·
      // A".
      la1.A(builder, "\n\n\u2014 ", shareTitle, " \u00b7 ", shareArtist);
      // The track link is appended only when h59.y0 says the current track id is not blank.
      if (!h59.y0(trackId)) {
         builder.append("\nhttps://open.spotify.com/track/");
         builder.append(trackId);
      }

      String shareText = builder.toString();
      Intent send = (new Intent("android.intent.action.SEND")).setType("text/plain").putExtra("android.intent.extra.TEXT", shareText);
      send.getClass();
      // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK, which Android requires when startActivity is
      // called from a Context that is not an Activity.
      context.startActivity(Intent.createChooser(send, context.getString(R.string.lyrics_share)).addFlags(268435456));
   }

   /**
    * Builds a " · "-joined label from up to three parts: the provider, the first format from
    * lw0.u0, and the bitrate. Blank values become null, and a bitrate of zero or less also becomes
    * null. The three parts pass through cx.h0 before joining; for example, a bitrate of 320
    * contributes "320 kbps".
    */
   public static final String formatTrackInfo(TrackInfo3 playbackInfo) {
      playbackInfo.getClass();
      String provider = playbackInfo.provider;
      boolean blank = h59.y0(provider);
      String missing = null;
      if (blank) {
         provider = null;
      }

      String format = (String) lw0.u0(playbackInfo.formats);
      if (format == null || h59.y0(format)) {
         format = null;
      }

      int bitrateKbps = playbackInfo.bitrateKbps;
      Number bitrate = bitrateKbps;
      if (bitrateKbps <= 0) {
         bitrate = null;
      }

      return lw0.A0(cx.h0(new String[]{provider, format, bitrate != null ? bitrate.intValue() + " kbps" : missing}), " \u00b7 ", null, null, null, 62);
   }
}
