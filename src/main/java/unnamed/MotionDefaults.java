/*
 * Shared spring settings and factory helpers for enter and exit motions, plus a composable that
 * fires a callback when an animator settles on a new target. The static block builds the default
 * springs once at class load. The $default helpers read a bit mask to decide which arguments take
 * defaults. Each builder then wraps one spec in a single slot of MotionData inside an EnterMotion
 * or ExitMotion, with null for the other slots. onValueChanged keeps its memory between
 * recompositions in two remembered composer slots.
 */
package unnamed;

import java.util.Map;

public abstract class MotionDefaults {
    /**
     * Converter made from UnpackToVector in one direction and PairToLongMapper in the other.
     */
    public static final PairConverter pointConverter;
    public static final SpringConfig floatSpringSpec;
    public static final SpringConfig dpSpringSpec;
    public static final SpringConfig intOffsetSpringSpec;
    public static final SpringConfig intSizeSpringSpec;

    static {
        UnpackToVector toVector = UnpackToVector.INSTANCE;
        PairToLongMapper fromVector = PairToLongMapper.INSTANCE;
        pointConverter = new PairConverter(toVector, fromVector);
        // The float and dp springs are built with identical arguments. The int offset and int size
        // springs below add the same packed threshold value.
        floatSpringSpec = SpringFactory.spring$default(0.0f, 400.0f, null, 5);
        dpSpringSpec = SpringFactory.spring$default(0.0f, 400.0f, null, 5);
        Map thresholds = ThresholdRegistry.entries;
        intOffsetSpringSpec = SpringFactory.spring$default(0.0f, 400.0f, new PackedOffset(4294967297L), 1);
        intSizeSpringSpec = SpringFactory.spring$default(0.0f, 400.0f, new PackedSize(4294967297L), 1);
    }

    /**
     * Calls function0 when animator2's state equals its target with nothing pending, and again
     * when the target changes while nothing is or was pending. Bits 1 and 2 of i carry change info
     * for animator2, and bits 4 and 5 carry it for function0.
     */
    public static final void onValueChanged(Animator2 animator2, NoArgFunction function0, ComposeContext composer, int i) {
        int i2;
        ComposeContextImpl composerImpl = (ComposeContextImpl) composer;
        composerImpl.startRestartGroup(-1186853286);
        // If the caller gave no change info for animator2, the composer is asked: 4 means changed,
        // 2 means unchanged.
        if ((i & 6) == 0) {
            i2 = (composerImpl.changed(animator2) ? 4 : 2) | i;
        } else {
            i2 = i;
        }
        // Same for function0: 32 means changed, 16 means unchanged.
        if ((i & 48) == 0) {
            i2 |= composerImpl.changedAction(function0) ? 32 : 16;
        }
        // Mask 19 covers bit 0 and both 'unchanged' bits, and it equals 18 only when both
        // parameters are known unchanged. Example: i2 = 2|16 = 18 gives false, while i2 = 4|16 =
        // 20 gives true.
        if (composerImpl.shouldExecute(i2 & 1, (i2 & 19) != 18)) {
            PageStateHolder pageStateHolder = animator2.pending;
            PageStateHolder pageStateHolder2 = animator2.target;
            // A non-null pending value means the animator has not settled, so the callbacks are
            // held back.
            boolean z = pageStateHolder.getValue() != null;
            // This check runs on every composition pass where current equals target, not only when
            // something changes.
            if (ObjectChecks.areEqual(animator2.state.current(), pageStateHolder2.getValue()) && !z) {
                function0.invoke();
            }
            Object rememberedValue = composerImpl.rememberedValue();
            EmptyComposerKey emptyComposerKey = ComposerEmptyKey.EMPTY;
            if (rememberedValue == emptyComposerKey) {
                // Remembered flag that records whether something was pending on the previous pass;
                // it is created on the first pass only.
                rememberedValue = new boolean[]{z};
                composerImpl.updateRememberedValue(rememberedValue);
            }
            boolean[] zArr = (boolean[]) rememberedValue;
            Object rememberedValue2 = composerImpl.rememberedValue();
            if (rememberedValue2 == emptyComposerKey) {
                // Last target seen. It is null on the first pass, so any non-null target counts as
                // a change then.
                rememberedValue2 = new Object[1];
                composerImpl.updateRememberedValue(rememberedValue2);
            }
            Object[] objArr = (Object[]) rememberedValue2;
            // Fire the callback when the target changes while nothing is pending.
            if (!ObjectChecks.areEqual(objArr[0], pageStateHolder2.getValue())) {
                // Firing needs nothing pending now and nothing pending on the previous pass, so a
                // change seen right after pending clears is left to the earlier check.
                if (!z && !zArr[0]) {
                    function0.invoke();
                }
                objArr[0] = pageStateHolder2.getValue();
            }
            // The pending flag is stored after the comparison so that the next pass sees this
            // pass's value.
            zArr[0] = z;
        } else {
            composerImpl.skipToGroupEnd();
        }
        RestartScope endRestartGroup = composerImpl.endRestartGroup();
        if (endRestartGroup != null) {
            // Lets the composer re-run this function on its own with the same arguments.
            endRestartGroup.block = new UpdateBlock(animator2, function0, i);
        }
    }

    /**
     * Bit 1 picks the spring with the packed size threshold and bit 2 the default direction. START
     * maps to the start alignment, the default direction to the default alignment, and any other
     * direction to the end alignment.
     */
    public static EnterMotion fadeIn$default(SpringConfig springSpec, Direction direction, int i) {
        if ((i & 1) != 0) {
            Map thresholds = ThresholdRegistry.entries;
            springSpec = SpringFactory.spring$default(0.0f, 400.0f, new PackedSize(4294967297L), 1);
        }
        if ((i & 2) != 0) {
            direction = ComposeKeys.DEFAULT_DIRECTION;
        }
        return buildTransition(springSpec, ObjectChecks.areEqual(direction, ComposeKeys.START_DIRECTION) ? ComposeKeys.START_ALIGNMENT : ObjectChecks.areEqual(direction, ComposeKeys.DEFAULT_DIRECTION) ? ComposeKeys.DEFAULT_ALIGNMENT : ComposeKeys.END_ALIGNMENT, new FadeInTransform(FadeInMapper.INSTANCE));
    }

    /**
     * Wraps the spec as a ResizeSpec in MotionData's third slot; the last ResizeSpec flag is
     * always true here.
     */
    public static final EnterMotion buildTransition(MotionSpec animationSpec, EdgeAlignment edgeAlignment, ValueAction valueAction) {
        return new EnterMotion(new MotionData(null, null, new ResizeSpec(edgeAlignment, valueAction, animationSpec, true), null, null, 123));
    }

    /**
     * Centred enter resize that uses the spring with the packed size threshold.
     */
    public static EnterMotion defaultEnterTransition$default() {
        Map thresholds = ThresholdRegistry.entries;
        return buildTransition(SpringFactory.spring$default(0.0f, 400.0f, new PackedSize(4294967297L), 1), ComposeKeys.CENTER_ALIGNMENT, EnterDefaultMapper.INSTANCE);
    }

    /**
     * Puts FadeData(0, spec) in MotionData's first slot, and bit 1 supplies the default float
     * spring. The state variant below differs only in returning an ExitMotion.
     */
    public static EnterMotion fadeOutExit$default(MotionSpec animationSpec, int i) {
        if ((i & 1) != 0) {
            animationSpec = SpringFactory.spring$default(0.0f, 400.0f, null, 5);
        }
        return new EnterMotion(new MotionData(new FadeData(0.0f, animationSpec), null, null, null, null, 126));
    }

    public static ExitMotion fadeOutExitAsState$default(MotionSpec animationSpec, int i) {
        if ((i & 1) != 0) {
            animationSpec = SpringFactory.spring$default(0.0f, 400.0f, null, 5);
        }
        return new ExitMotion(new MotionData(new FadeData(0.0f, animationSpec), null, null, null, null, 126));
    }

    /**
     * Bit 1 selects the default float spring and bit 2 a zero offset.
     */
    public static EnterMotion slideInFromEdge$default(MotionSpec animationSpec, float f, int i) {
        if ((i & 1) != 0) {
            animationSpec = SpringFactory.spring$default(0.0f, 400.0f, null, 5);
        }
        if ((i & 2) != 0) {
            f = 0.0f;
        }
        // The slide is anchored at the shared centre origin.
        long center = OriginDefaults.center;
        return new EnterMotion(new MotionData(null, null, null, new SlideOffset(f, center, animationSpec), null, 119));
    }

    /**
     * There is no offset argument: bit 2 clear gives 0.6 and bit 2 set gives 0. Bit 1 picks the
     * default spring instead of springSpec.
     */
    public static ExitMotion slideInFromEdgeAsState$default(FiniteMotionSpec springSpec, int i) {
        MotionSpec spec = (i & 1) != 0 ? SpringFactory.spring$default(0.0f, 400.0f, null, 5) : springSpec;
        float f = (i & 2) == 0 ? 0.6f : 0.0f;
        long center = OriginDefaults.center;
        return new ExitMotion(new MotionData(null, null, null, new SlideOffset(f, center, spec), null, 119));
    }

    /**
     * Exit counterpart of fadeIn$default, with the same bit rules and direction mapping.
     */
    public static ExitMotion slideOut$default(SpringConfig springSpec, Direction direction, int i) {
        if ((i & 1) != 0) {
            Map thresholds = ThresholdRegistry.entries;
            springSpec = SpringFactory.spring$default(0.0f, 400.0f, new PackedSize(4294967297L), 1);
        }
        if ((i & 2) != 0) {
            direction = ComposeKeys.DEFAULT_DIRECTION;
        }
        return buildSlideTransition(springSpec, ObjectChecks.areEqual(direction, ComposeKeys.START_DIRECTION) ? ComposeKeys.START_ALIGNMENT : ObjectChecks.areEqual(direction, ComposeKeys.DEFAULT_DIRECTION) ? ComposeKeys.DEFAULT_ALIGNMENT : ComposeKeys.END_ALIGNMENT, new SlideOutTransform(SlideOutMapper.INSTANCE));
    }

    public static final ExitMotion buildSlideTransition(MotionSpec animationSpec, EdgeAlignment edgeAlignment, ValueAction valueAction) {
        return new ExitMotion(new MotionData(null, null, new ResizeSpec(edgeAlignment, valueAction, animationSpec, true), null, null, 123));
    }

    public static EnterMotion scaleIn$default(FiniteMotionSpec transitionSpec, int i) {
        MotionSpec spec = transitionSpec;
        if ((i & 1) != 0) {
            Map thresholds = ThresholdRegistry.entries;
            spec = SpringFactory.spring$default(0.0f, 400.0f, new PackedSize(4294967297L), 1);
        }
        // The alignment comes from the default measure rather than from an argument: TOP when it
        // equals the start measure, otherwise BOTTOM.
        return buildTransition(spec, ComposeKeys.DEFAULT_MEASURE.equals(ComposeKeys.START_MEASURE) ? ComposeKeys.TOP_ALIGNMENT : ComposeKeys.DEFAULT_MEASURE.equals(ComposeKeys.DEFAULT_MEASURE) ? ComposeKeys.BOTTOM_ALIGNMENT : ComposeKeys.END_ALIGNMENT, new ScaleInTransform(ScaleInMapper.INSTANCE));
    }

    public static ExitMotion defaultTransition$default() {
        Map thresholds = ThresholdRegistry.entries;
        return buildSlideTransition(SpringFactory.spring$default(0.0f, 400.0f, new PackedSize(4294967297L), 1), ComposeKeys.CENTER_ALIGNMENT, DefaultMapper.INSTANCE);
    }

    public static ExitMotion expandFromTop$default(FiniteMotionSpec transitionSpec, int i) {
        MotionSpec spec = transitionSpec;
        if ((i & 1) != 0) {
            Map thresholds = ThresholdRegistry.entries;
            spec = SpringFactory.spring$default(0.0f, 400.0f, new PackedSize(4294967297L), 1);
        }
        return buildSlideTransition(spec, ComposeKeys.DEFAULT_MEASURE.equals(ComposeKeys.START_MEASURE) ? ComposeKeys.TOP_ALIGNMENT : ComposeKeys.DEFAULT_MEASURE.equals(ComposeKeys.DEFAULT_MEASURE) ? ComposeKeys.BOTTOM_ALIGNMENT : ComposeKeys.END_ALIGNMENT, new ExpandTransform(ExpandFromTopMapper.INSTANCE));
    }

    /**
     * Fills MotionData's second slot with a ContentShift whose mapping wraps valueAction;
     * shrinkWithContent does the same for exits.
     */
    public static final EnterMotion expandWithContent(MotionSpec animationSpec, ValueAction valueAction) {
        return new EnterMotion(new MotionData(null, new ContentShift(animationSpec, new ExpandLambda(valueAction)), null, null, null, 125));
    }

    public static final ExitMotion shrinkWithContent(FiniteMotionSpec transitionSpec, ValueAction valueAction) {
        return new ExitMotion(new MotionData(null, new ContentShift(transitionSpec, new OffsetXMapper(valueAction)), null, null, null, 125));
    }
}
