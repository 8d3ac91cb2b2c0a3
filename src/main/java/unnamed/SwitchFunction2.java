/*
 * Maps a variant byte to one of about thirty single-argument functions and runs it in invoke. The
 * branches skip or close composer groups and nodes, negate a toggle, set JSON options, parse or
 * inspect library and playback data, and format bytes as hex. Others build enter and exit
 * transitions, seek playback, or draw vector path outlines. Some transition branches create more
 * SwitchFunction2 instances with other variants for their slide offsets.
 */
package unnamed;

import app.galnezo.extensions.PageNetwork;
import app.galnezo.extensions.PlayAttempt;
import app.galnezo.extensions.PlaybackEvent;

import com.music.spotui.data.entity.LibraryEntry;

import java.util.Arrays;

public final class SwitchFunction2 implements ValueAction {
    /**
     * Chooses the branch; values above 28 use the default path-drawing branch.
     */
    public final byte variant;

    public SwitchFunction2(byte b) {
        this.variant = b;
    }

    /**
     * The LabelSource argument is not stored; this constructor always selects variant 14.
     */
    public SwitchFunction2(LabelSource labelSource) {
        this.variant = 14;
    }

    @Override
    public final Object invoke(Object obj) {
        byte b = this.variant;
        Integer none = null;
        boolean z = true;
        Unit unit = Unit.INSTANCE;
        switch (b) {
            // Cases 0 to 4 act only when the composer reports it should skip, and always return
            // Unit.
            case 0: {
                ComposerLocals composer = (ComposerLocals) obj;
                if (composer.shouldSkip()) {
                    composer.skipGroup();
                }
                return unit;
            }
            case 1: {
                ComposerLocals composer = (ComposerLocals) obj;
                if (composer.shouldSkip()) {
                    composer.closeGroup(false);
                }
                return unit;
            }
            case 2: {
                ComposerLocals composer = (ComposerLocals) obj;
                if (composer.shouldSkip()) {
                    composer.closeGroup(false);
                }
                return unit;
            }
            case 3: {
                ComposerLocals composer = (ComposerLocals) obj;
                if (composer.shouldSkip()) {
                    composer.closeNode(false);
                }
                return unit;
            }
            case 4: {
                ComposerLocals composer = (ComposerLocals) obj;
                if (composer.shouldSkip()) {
                    composer.closeNode(false);
                }
                return unit;
            }
            case 5:
                // Throws NullPointerException on null, then returns the opposite of the toggle's
                // on state.
                obj.getClass();
                return Boolean.valueOf(!((ToggleState) obj).isOn());
            case 6: {
                JsonSettings settings = (JsonSettings) obj;
                settings.getClass();
                // Changes the passed settings in place so that parsing tolerates unknown keys.
                settings.ignoreUnknown = true;
                return unit;
            }
            case 7:
                return PageNetwork.parse((String) obj);
            case 8: {
                LibraryEntry libraryEntry = (LibraryEntry) obj;
                libraryEntry.getClass();
                // True only for a playlist entry whose URI starts with spotify:playlist:; anything
                // else gives false.
                return !libraryEntry.isPlaylist() || !StringChecks.startsWith(libraryEntry.getUri(), "spotify:playlist:", false) ? false : z;
            }
            case 9: {
                LibraryEntry libraryEntry = (LibraryEntry) obj;
                libraryEntry.getClass();
                String uri = libraryEntry.getUri();
                // Returns the URI segment after the last colon, with the whole URI passed as the
                // fallback value.
                return StringSlices.substringAfterLast(uri, ':', uri);
            }
            case 10: {
                NodeScope node = (NodeScope) obj;
                return unit;
            }
            case 11: {
                // Cases 11 and 19 are the same: two lowercase hex digits, so 10 gives 0a and -1
                // gives ff.
                Object[] args = new Object[1];
                Byte value = (Byte) obj;
                args[0] = value;
                value.byteValue();
                return String.format("%02x", Arrays.copyOf(args, 1));
            }
            case 12:
                return PassPayload.configureJson((JsonSettings) obj);
            case 13: {
                GraphicsLayerScope graphicsLayerScope = (GraphicsLayerScope) obj;
                return unit;
            }
            case 14: {
                NamedValue namedValue = (NamedValue) obj;
                // Quotes the name and appends the value, so name a with value 1 gives 'a' 1.
                return "'" + namedValue.getName() + "' " + namedValue.getValue();
            }
            case 15:
                return PlayAttempt.fromAsk((PlayAttempt.Ask) obj);
            case 16:
                return PlayAttempt.Companion.from((AttemptSource) obj);
            case 17:
                return PlaybackEvent.configureJson((JsonSettings) obj);
            case 18: {
                // Unboxing throws NullPointerException for a null position.
                long longValue = (Long) obj;
                PlaybackController playbackController = PlaybackController.INSTANCE;
                PlaybackController.seekTo(longValue);
                return unit;
            }
            case 19: {
                Object[] args = new Object[1];
                Byte value = (Byte) obj;
                args[0] = value;
                value.byteValue();
                return String.format("%02x", Arrays.copyOf(args, 1));
            }
            case 20: {
                ContentScope scope = (ContentScope) obj;
                scope.getClass();
                // Combines a delayed fade-in with a fade-out and a size rule built by another
                // lambda variant.
                ContentSwap swap = Transitions.combine(Fades.fadeIn(Tweens.tween(180, 80, null, 4), 2), Fades.fadeOut(Tweens.tween(120, 0, null, 6), 2));
                SwitchLambdas sizeLambda = new SwitchLambdas((byte) 22);
                return scope.using(swap, new SizeSpec(false, sizeLambda));
            }
            case 21: {
                ((ContentScope) obj).getClass();
                EnterAnimation enter = Fades.fadeIn(Tweens.tween(220, 0, null, 6), 2);
                Tween enterTween = Tweens.tween(220, 0, null, 6);
                // Variants 24 and 25 give the slide offsets: a third of the size inwards for
                // entering, a negative third for exiting.
                SwitchFunction2 enterOffset = new SwitchFunction2((byte) 24);
                SlideInOffset slideIn = new SlideInOffset(enterOffset);
                EnterAnimationImpl enterSlide = enter.plus(new EnterAnimationImpl(new AnimationData(null, new SlideSpec(enterTween, slideIn), null, null, null, 125)));
                ExitAnimation exit = Fades.fadeOut(Tweens.tween(150, 0, null, 6), 2);
                Tween exitTween = Tweens.tween(150, 0, null, 6);
                SwitchFunction2 exitOffset = new SwitchFunction2((byte) 25);
                SlideOutOffset slideOut = new SlideOutOffset(exitOffset);
                return Transitions.combine(enterSlide, exit.plus(new ExitAnimationImpl(new AnimationData(null, new SlideSpec(exitTween, slideOut), null, null, null, 125))));
            }
            case 22: {
                IndexedItem item = (IndexedItem) obj;
                // A null item gives null, not an index.
                return item != null ? Integer.valueOf(item.index) : none;
            }
            case 23: {
                GraphicsLayerScope graphicsLayerScope = (GraphicsLayerScope) obj;
                graphicsLayerScope.getClass();
                // Changes the passed layer scope in place and returns Unit.
                graphicsLayerScope.setLayerMode(1);
                return unit;
            }
            case 24:
                // Integer division truncates, so 10 gives 3 and 300 gives 100.
                return Integer.valueOf(((Integer) obj).intValue() / 3);
            case 25:
                // Negates before dividing, so 10 gives -3.
                return Integer.valueOf(-((Integer) obj).intValue() / 3);
            case 26: {
                PathBuilder pathBuilder = (PathBuilder) obj;
                pathBuilder.getClass();
                // Draws an open V with its point at the bottom centre of the 24-unit box.
                pathBuilder.moveTo(4.0f, 8.5f);
                pathBuilder.lineTo(12.0f, 16.5f);
                pathBuilder.lineTo(20.0f, 8.5f);
                return unit;
            }
            case 27: {
                PathBuilder pathBuilder = (PathBuilder) obj;
                pathBuilder.getClass();
                // Draws a check-mark stroke: a short drop to 10,17.5 and then a long rise to 19,7.
                pathBuilder.moveTo(5.0f, 12.5f);
                pathBuilder.lineTo(10.0f, 17.5f);
                pathBuilder.lineTo(19.0f, 7.0f);
                return unit;
            }
            case 28: {
                PathBuilder pathBuilder = (PathBuilder) obj;
                pathBuilder.getClass();
                // Adds the shared frame first, then a short stroke from 10.5,8.8 that ends in a
                // vertical line down to y 13.
                IconPaths.addFrame(pathBuilder);
                pathBuilder.moveTo(10.5f, 8.8f);
                pathBuilder.lineTo(12.5f, 7.8f);
                pathBuilder.verticalLineTo(13.0f);
                return unit;
            }
            // Handles variant 29 and every unlisted value.
            default: {
                PathBuilder pathBuilder = (PathBuilder) obj;
                pathBuilder.getClass();
                // Draws a rectangle from x 4.5 to 19.5 and y 5 to 15.5 with 1.5-unit rounded
                // corners, then a separate base line at y 19.5.
                pathBuilder.moveTo(6.0f, 5.0f);
                pathBuilder.horizontalLineTo(18.0f);
                pathBuilder.arcTo(1.5f, 1.5f, 19.5f, 6.5f, true);
                pathBuilder.verticalLineTo(14.0f);
                pathBuilder.arcTo(1.5f, 1.5f, 18.0f, 15.5f, true);
                pathBuilder.horizontalLineTo(6.0f);
                pathBuilder.arcTo(1.5f, 1.5f, 4.5f, 14.0f, true);
                pathBuilder.verticalLineTo(6.5f);
                pathBuilder.arcTo(1.5f, 1.5f, 6.0f, 5.0f, true);
                pathBuilder.moveTo(3.0f, 19.5f);
                pathBuilder.horizontalLineTo(21.0f);
                return unit;
            }
        }
    }
}
