/*
 * Packs many unrelated one-argument functions into one class. kind picks the case, arg is cast to
 * the type that case expects, and the case returns a value or Unit. The cases cover song keys and
 * fields, text formatting, masking of matched text, state restore, WebView cleanup and one drawn
 * scene. A wrong argument type throws ClassCastException, and any kind above 28 takes the default
 * case.
 */
package unnamed;

import kotlin.text.StringsKt;

import android.graphics.Path;
import android.webkit.WebView;

import com.music.spotui.data.entity.SongsModel;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class ModelMapper implements ValueAction {
    public final byte kind;

    public ModelMapper(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object arg) {
        byte kind = this.kind;
        Unit unit = Unit.INSTANCE;
        switch (kind) {
            case 0: {
                // Only true triggers a change notification, and false does nothing.
                if (((Boolean) arg).booleanValue()) {
                    ChangeNotifier.notifyChanged();
                }
                return unit;
            }
            case 1: {
                SongsModel song = (SongsModel) arg;
                return HashUtils.concat("rec-", song.getSpotifyTrackId());
            }
            case 2: {
                MemberInfo member = (MemberInfo) arg;
                return member.getLabel();
            }
            case 3: {
                byte b = ((Byte) arg).byteValue();
                // Formats the byte as two lowercase hex digits, taking a negative byte modulo 256.
                // For example, -1 gives ff and 10 gives 0a.
                String format = String.format("%02x", Arrays.copyOf(new Object[]{Byte.valueOf(b)}, 1));
                return format;
            }
            case 4: {
                Map.Entry entry = (Map.Entry) arg;
                // Joins key and count with a multiplication sign; for example, pop and 3 give
                // pop×3. Case 5 does the same.
                return (String) entry.getKey() + "\u00d7" + (Integer) entry.getValue();
            }
            case 5: {
                Map.Entry entry = (Map.Entry) arg;
                return (String) entry.getKey() + "\u00d7" + (Integer) entry.getValue();
            }
            case 6: {
                String text = (String) arg;
                // Locale.ROOT keeps the result independent of the device locale.
                String lowerCase = text.toLowerCase(Locale.ROOT);
                return lowerCase;
            }
            case 7: {
                return unit;
            }
            case 8: {
                ContextElement element = (ContextElement) arg;
                // Returns the element only when it is keyed, and any other element maps to null.
                if (element instanceof KeyedContextElement) {
                    return (KeyedContextElement) element;
                }
                return null;
            }
            case 9: {
                List snapshot = (List) arg;
                // Rebuilds a scroll position from a saved list with an Integer at index 0 and a
                // Float at index 1. The list itself goes to the callback, so it needs at least two
                // elements.
                Object first = snapshot.get(0);
                int intValue = ((Integer) first).intValue();
                Object second = snapshot.get(1);
                float floatValue = ((Float) second).floatValue();
                ListCallback callback = new ListCallback(snapshot, (byte) 1);
                return new ScrollPosition(intValue, floatValue, callback);
            }
            case 10: {
                Throwable e = (Throwable) arg;
                return e.getCause();
            }
            case 11: {
                MediaSession2 pair = (MediaSession2) arg;
                return (CharSequence) pair.getFirst();
            }
            case 12: {
                DrawScope drawScope = (DrawScope) arg;
                // The size packs the width as float bits in the high 32 bits and the height in the
                // low 32.
                float width = Float.intBitsToFloat((int) (drawScope.getSize() >> 32));
                float height = Float.intBitsToFloat((int) (drawScope.getSize() & 4294967295L));
                // The top gradient spans from the top edge to 70% of the height.
                DrawScope.drawRectWithBrush(drawScope, EmptyComposerKey.verticalGradient(CollectionUtils.listOf(new ColorAlpha[]{new ColorAlpha(ColorValues.fromArgb(4280945502L)), new ColorAlpha(ColorValues.fromArgb(4290910299L)), new ColorAlpha(ColorValues.fromArgb(4294937149L))}), 0.0f, 0.7f * height, 10), 0L, 0L, 0.0f, null, 0, 126);
                float centerX = width * 0.5f;
                // Packed points keep x in the high half, and masking y to 32 bits stops its sign
                // extension from overwriting x. The circle sits at half the width and 56% of the
                // height, with a radius of 24% of the width.
                long center = ((long) Float.floatToRawIntBits(centerX) << 32) | (Float.floatToRawIntBits(0.56f * height) & 4294967295L);
                float radius = width * 0.24f;
                List circleColors = CollectionUtils.listOf(new ColorAlpha[]{new ColorAlpha(ColorValues.fromArgb(4294959226L)), new ColorAlpha(ColorValues.fromArgb(4294922123L))});
                int centerYBits = (int) (center & 4294967295L);
                drawScope.drawCircleWithBrush(EmptyComposerKey.verticalGradient(circleColors, Float.intBitsToFloat(centerYBits) - radius, Float.intBitsToFloat(centerYBits) + radius, 8), radius, center);
                // Four stripes span the circle's full width at 0.15, 0.35, 0.55 and 0.75 radius
                // below its center.
                for (int i = 0; i < 4; i++) {
                    float centerY = Float.intBitsToFloat(centerYBits);
                    float index = i;
                    long color = ColorAlpha.withAlpha(0.85f, ColorValues.fromArgb(4290910299L));
                    long stripeTopLeft = ((long) Float.floatToRawIntBits(Float.intBitsToFloat((int) (center >> 32)) - radius) << 32) | (Float.floatToRawIntBits((0.2f * index + 0.15f) * radius + centerY) & 4294967295L);
                    float stripeHeight = ResultFailure.interpolate(index, 0.006f, 0.012f, height);
                    DrawScope.drawRectWithColor(drawScope, color, stripeTopLeft, ((long) Float.floatToRawIntBits(2.0f * radius) << 32) | (Float.floatToRawIntBits(stripeHeight) & 4294967295L), 0.0f, null, 0, 120);
                }
                // The lower band runs from 68% of the height to the bottom.
                float horizonY = 0.68f * height;
                float lowerHeight = height - horizonY;
                DrawScope.drawRectWithBrush(drawScope, EmptyComposerKey.verticalGradient(CollectionUtils.listOf(new ColorAlpha[]{new ColorAlpha(ColorValues.fromArgb(4281995632L)), new ColorAlpha(ColorValues.fromArgb(4279371051L))}), horizonY, 0.0f, 12), ((long) Float.floatToRawIntBits(0.0f) << 32) | (Float.floatToRawIntBits(horizonY) & 4294967295L), ((long) Float.floatToRawIntBits(width) << 32) | (Float.floatToRawIntBits(lowerHeight) & 4294967295L), 0.0f, null, 0, 120);
                PathWrapper shape = PathFactory.create();
                Path path = shape.path;
                // The trapezoid narrows from 0.18–0.82 of the width at the bottom edge to
                // 0.47–0.53 at the horizon.
                path.moveTo(0.47f * width, horizonY);
                shape.lineTo(0.53f * width, horizonY);
                shape.lineTo(0.82f * width, height);
                shape.lineTo(0.18f * width, height);
                path.close();
                DrawScope.drawPathWithColor(drawScope, shape, ColorValues.fromArgb(4280158784L), 0.0f, null, 60);
                float clipWidth = Float.intBitsToFloat((int) (drawScope.getSize() >> 32));
                float clipHeight = Float.intBitsToFloat((int) (drawScope.getSize() & 4294967295L));
                InputUtils drawContext = drawScope.getDrawContext();
                long previousSize = drawContext.getSize();
                // Saving first and restoring in finally keeps the clip below the horizon from
                // reaching later drawing, even if a draw throws.
                drawContext.getCanvas().save();
                try {
                    ((WebMessageListenerAdapter) drawContext.transform).clipRect(0.0f, horizonY, clipWidth, clipHeight, 1);
                    for (int i = 0; i < 4; i++) {
                        // fraction takes 0.12, 0.36, 0.60 and 0.84, which places each centered
                        // dash that far down the lower band. At 0.12 the half width is 0.00544 of
                        // the width.
                        float fraction = (i * 0.24f) + 0.12f;
                        float halfWidth = (fraction * 0.012f + 0.004f) * width;
                        DrawScope.drawRectWithColor(drawScope, ColorValues.fromArgb(4294956367L), ((long) Float.floatToRawIntBits(centerX - halfWidth) << 32) | (Float.floatToRawIntBits(lowerHeight * fraction + horizonY) & 4294967295L), ((long) Float.floatToRawIntBits(halfWidth * 2.0f) << 32) | (Float.floatToRawIntBits((0.1f * fraction + 0.05f) * lowerHeight) & 4294967295L), 0.0f, null, 0, 120);
                    }
                } finally {
                    ResultFailure.restoreCanvas(drawContext, previousSize);
                }
                long transparent = ColorAlpha.TRANSPARENT;
                List glowColors = CollectionUtils.listOf(new ColorAlpha[]{new ColorAlpha(transparent), new ColorAlpha(ColorAlpha.withAlpha(0.55f, ColorValues.fromArgb(4294937149L))), new ColorAlpha(transparent)});
                // The glow band is 8% of the height, centered on the horizon, and fades from clear
                // to color and back.
                float glowHalfHeight = 0.04f * height;
                float glowTop = horizonY - glowHalfHeight;
                DrawScope.drawRectWithBrush(drawScope, EmptyComposerKey.verticalGradient(glowColors, glowTop, glowHalfHeight + horizonY, 8), ((long) Float.floatToRawIntBits(0.0f) << 32) | (Float.floatToRawIntBits(glowTop) & 4294967295L), ((long) Float.floatToRawIntBits(width) << 32) | (Float.floatToRawIntBits(height * 0.08f) & 4294967295L), 0.0f, null, 0, 120);
                return unit;
            }
            case 13: {
                RenderFlags.setEnabled(true);
                return new ModeHolder((byte) 3);
            }
            case 14: {
                WebView webView = (WebView) arg;
                // Loading is stopped before the WebView is destroyed.
                webView.stopLoading();
                webView.destroy();
                return unit;
            }
            // Cases 15 to 19 mask the matched value.
            case 15: {
                MatchResult m = (MatchResult) arg;
                // Rebuilds a quoted name-value pair with the value hidden; for example, group 1 of
                // token gives "token":"***".
                return "\"" + ((MatchGroups) ((MatchResultImpl) m).getGroups()).get(1) + "\":\"***\"";
            }
            case 16: {
                MatchResult m2 = (MatchResult) arg;
                return ((MatchGroups) ((MatchResultImpl) m2).getGroups()).get(1) + "=***";
            }
            case 17: {
                MatchResult m3 = (MatchResult) arg;
                // Keeps the first four characters of the whole match plus an ellipsis, and a
                // shorter match is kept whole.
                return StringsKt.take(((MatchResultImpl) m3).getValue(), 4).concat("\u2026");
            }
            case 18: {
                MatchResult m4 = (MatchResult) arg;
                // For example, group 1 of 10 gives 10.x.x.x.
                return ((MatchGroups) ((MatchResultImpl) m4).getGroups()).get(1) + ".x.x.x";
            }
            case 19: {
                MatchResult m5 = (MatchResult) arg;
                return ((MatchGroups) ((MatchResultImpl) m5).getGroups()).get(1) + ":\u2026";
            }
            case 20: {
                SongsModel it = (SongsModel) arg;
                return it.getPlayed();
            }
            case 21: {
                SongsModel it2 = (SongsModel) arg;
                return it2.getUrl();
            }
            case 22: {
                SongsModel it3 = (SongsModel) arg;
                return it3.getUrl();
            }
            case 23: {
                return new PackedLong(ComposeStateUtils.pack(2));
            }
            case 24: {
                return new PackedLong(ComposeStateUtils.pack(2));
            }
            case 25: {
                return new PackedLong(ComposeStateUtils.pack(2));
            }
            case 26: {
                ArtistCredit artistCredit = (ArtistCredit) arg;
                return CreditFormatter.format(artistCredit);
            }
            case 27: {
                return TextNormalizer.normalize(arg);
            }
            case 28: {
                WordEntry it4 = (WordEntry) arg;
                // The prefixes keep word and line keys apart. For example, id 7 gives w:7 here and
                // l:7 in the default case.
                return HashUtils.concat("w:", it4.id);
            }
            default: {
                Pair2 it5 = (Pair2) arg;
                return HashUtils.concat("l:", ((LineEntry) it5.getFirst()).id);
            }
        }
    }
}
