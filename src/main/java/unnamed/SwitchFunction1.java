/*
 * One-argument callback whose kind picks among many small, unrelated operations. They include
 * drawing content, node and flag updates, a TV feature check, a brightness update, byte-to-hex
 * formatting, masking of regex matches, easing curves on 0 to 1, alpha settings and field lookups.
 * Each case casts the argument to the type it needs, so a wrong argument type throws
 * ClassCastException. Cases with no result return Unit.
 */
package unnamed;

import android.content.Context;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import app.galnezo.extensions.Catalog;
import app.galnezo.extensions.Clash;
import app.galnezo.extensions.Hook;

import com.music.spotui.cli.CliReceiver;

import java.util.Arrays;

public final class SwitchFunction1 implements ValueAction {
    public final byte kind;

    public SwitchFunction1(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object o) {
        switch (kind) {
            case 0:
                ((DelegatingDrawScope) o).drawContent2();
                return Unit.INSTANCE;
            // Kinds 1, 2 and 10 only cast the argument and return Unit.
            case 1:
                PlacementScope scope = (PlacementScope) o;
                return Unit.INSTANCE;
            case 2:
                PlacementScope scope2 = (PlacementScope) o;
                return Unit.INSTANCE;
            case 3:
                Holder holder = (Holder) o;
                holder.getClass();
                // Only sets the flag; nothing is returned but Unit.
                holder.enabled = true;
                return Unit.INSTANCE;
            case 4:
                // Reads the context from the composition locals. It returns TvMode when the
                // package manager reports the leanback feature, NonTvMode otherwise.
                if (!((Context) MenuIcons.readLocal((ComposeLocals) o, AndroidCompositionLocals_androidKt.LocalContext)).getPackageManager().hasSystemFeature("android.software.leanback")) {
                    TvDevice.INSTANCE.getClass();
                    return NonTvMode.VALUE;
                }
                return TvMode.VALUE;
            case 5:
                Modifiers.getNodes((DrawScopeOwner) o, 0);
                return Unit.INSTANCE;
            case 6:
                float floatValue = ((Float) o).floatValue();
                PageStateHolder holder2 = BrightnessController.INSTANCE;
                // The stored state is clamped to 0 to 1, but the runnable gets the raw value: 1.3
                // is stored as 1.0 and passed on as 1.3.
                BrightnessController.state.set(RangeUtils.clamp(floatValue, 0.0f, 1.0f));
                BrightnessController.executor.execute(new CastVolumeRunnable(floatValue));
                return Unit.INSTANCE;
            // Formats the byte as two lowercase hex digits, with negative bytes shown unsigned: 10
            // gives "0a" and -1 gives "ff".
            case 7: {
                Object[] args = new Object[1];
                Byte byteValue = (Byte) o;
                args[0] = byteValue;
                byteValue.byteValue();
                return String.format("%02x", Arrays.copyOf(args, 1));
            }
            // Kinds 8 and 18 repeat kind 7's formatting.
            case 8: {
                Object[] args = new Object[1];
                Byte byteValue = (Byte) o;
                args[0] = byteValue;
                byteValue.byteValue();
                return String.format("%02x", Arrays.copyOf(args, 1));
            }
            case 9:
                return Catalog.describe((Holder) o);
            case 10:
                DrawScopeOwner owner = (DrawScopeOwner) o;
                return Unit.INSTANCE;
            case 11:
                ParentNode parent = (ParentNode) o;
                parent.getClass();
                LazyNode lazyNode = (LazyNode) parent;
                // Clears the dirty flag before invalidating the node, and always answers false.
                lazyNode.dirty = false;
                FontSizes.invalidate(lazyNode);
                return Boolean.FALSE;
            case 12:
                Modifiers.getNodes((DrawScopeOwner) o, 1);
                return Unit.INSTANCE;
            case 13:
                MatchResult result = (MatchResult) o;
                result.getClass();
                // Keeps group 1 and replaces the rest of the match with " ***"; kind 14 does the
                // same with ": ***".
                return ((MatchGroup) ((MatchResultImpl) result).groups()).get(1) + " ***";
            case 14:
                MatchResult result2 = (MatchResult) o;
                result2.getClass();
                return ((MatchGroup) ((MatchResultImpl) result2).groups()).get(1) + ": ***";
            case 15:
                MatchResult result3 = (MatchResult) o;
                result3.getClass();
                PatternHolder patternHolder = SecretPatterns.PATTERN;
                MatchResultImpl mr = (MatchResultImpl) result3;
                String group = (String) ((MatchGroup) mr.groups()).get(2);
                group.getClass();
                // Masks to group 1, group 2 and "=***" only when group 2 matches the secret
                // pattern and group 3 is non-empty; any other match falls back to toMaskedString.
                return SecretPatterns.PATTERN.containsMatchIn(group) && ((CharSequence) ((MatchGroup) mr.groups()).get(3)).length() > 0 ? "" + ((MatchGroup) mr.groups()).get(1) + ((MatchGroup) mr.groups()).get(2) + "=***" : mr.toMaskedString();
            case 16:
                Hook hook = (Hook) o;
                hook.getClass();
                return hook.getKey();
            case 17:
                Clash clash = (Clash) o;
                CoroutineScope2 scope3 = CliReceiver.scope;
                clash.getClass();
                return Boolean.TRUE;
            case 18: {
                Object[] args = new Object[1];
                Byte byteValue = (Byte) o;
                args[0] = byteValue;
                byteValue.byteValue();
                return String.format("%02x", Arrays.copyOf(args, 1));
            }
            case 19:
                double doubleValue = ((Double) o).doubleValue();
                // Holds 1 up to 0.5, then falls linearly to 0 at 1; for example, 0.75 gives 0.5.
                return doubleValue <= 0.5d ? 1.0d : (1.0d - doubleValue) / 0.5d;
            case 20:
                double doubleValue2 = ((Double) o).doubleValue();
                // Rises linearly from 0 to 1 over 0 to 0.5, then holds at 1; for example, 0.25
                // gives 0.5.
                return doubleValue2 >= 0.5d ? 1.0d : doubleValue2 / 0.5d;
            case 21:
                // Multiplying by pi/2 maps 0 to 1 onto a quarter turn, so the result goes from 1
                // at 0 to 0 at 1.
                return Math.cos(((Double) o).doubleValue() * 1.5707963267948966d);
            case 22:
                // The sine counterpart goes from 0 at 0 to 1 at 1.
                return Math.sin(((Double) o).doubleValue() * 1.5707963267948966d);
            case 23:
                // Wraps around for inputs beyond half of Integer.MAX_VALUE.
                return ((Integer) o).intValue() * 2;
            case 24:
                GraphicsLayerScope scope4 = (GraphicsLayerScope) o;
                scope4.getClass();
                scope4.setAlpha(0.4f);
                return Unit.INSTANCE;
            case 25:
                GraphicsLayerScope scope5 = (GraphicsLayerScope) o;
                scope5.getClass();
                scope5.setAlpha(0.4f);
                return Unit.INSTANCE;
            // Only unboxes the Long, so a null argument throws NullPointerException.
            case 26:
                ((Long) o).longValue();
                return Unit.INSTANCE;
            case 27:
                ComposeProfiler profiler = (ComposeProfiler) o;
                ComposerLocals locals = profiler instanceof ComposerLocals ? (ComposerLocals) profiler : null;
                // Only a ComposerLocals marked deactivated triggers the warning; any other
                // profiler passes silently.
                if (locals != null && locals.deactivated) {
                    Log.warn("Apply is called on deactivated node " + profiler);
                }
                return Unit.INSTANCE;
            case 28:
                // True for any node that is not a ScrollableNode.
                return Boolean.valueOf(!(((NodeHolder) o) instanceof ScrollableNode));
            // Every kind above 28, or a negative one, returns the credit's name.
            default:
                ArtistCredit credit = (ArtistCredit) o;
                credit.getClass();
                return credit.getName();
        }
    }
}
