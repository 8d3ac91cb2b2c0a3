/*
 * Measures a row from three slot groups, using only the first measurable of each. The timeline is
 * limited by paddingStart on both sides, the play/pause element is a paddingEnd square, and the
 * menu gets one exact width blended from the full width and the leftover width by the sizeConfig
 * fraction. The layout takes the full max width and a height that covers both the timeline row and
 * the timeline stacked above the menu. TabBarPlacement receives every placeable and size for
 * placement.
 */
package unnamed;

import kotlin.ranges.RangesKt;
import java.util.ArrayList;
import java.util.List;

public final class RowMeasurePolicy implements MeasurePolicy {

    public final Emitter sizeConfig;
    public final int paddingStart;
    public final int paddingEnd;
    public final int spacing;

    public RowMeasurePolicy(Emitter sizeConfig, int paddingStart, int paddingEnd, int spacing) {
        this.sizeConfig = sizeConfig;
        this.paddingStart = paddingStart;
        this.paddingEnd = paddingEnd;
        this.spacing = spacing;
    }

    @Override
    public final MeasureResult measure(MeasureScope measureScope, List list, long constraints) {
        ArrayList measurables = (ArrayList) list;
        // The list must hold at least three groups; an empty group leaves its placeable null.
        List group = (List) measurables.get(0);
        List playPauseGroup = (List) measurables.get(1);
        List menuGroup = (List) measurables.get(2);

        float timelineFraction = ((Number) this.sizeConfig.getDefaultSize()).floatValue();
        int maxWidth = ConstraintUtils.getMaxWidth(constraints);

        Measurable timelineElement = (Measurable) ListUtils3.firstOrNull(group);
        int paddingStartVal = this.paddingStart;
        Placeable timelinePlaceable = null;
        if (timelineElement != null) {
            // For example, maxWidth 400 and paddingStart 16 cap the timeline at 368; a negative
            // result becomes 0.
            int badgeMaxWidth = maxWidth - (paddingStartVal * 2);
            if (badgeMaxWidth < 0) {
                badgeMaxWidth = 0;
            }
            timelinePlaceable = timelineElement.measure(Constraints.of(0, badgeMaxWidth, 0, 0, 13));
        }

        Measurable playPauseElement = (Measurable) ListUtils3.firstOrNull(playPauseGroup);
        int paddingEndVal = this.paddingEnd;
        Placeable playPausePlaceable = null;
        if (playPauseElement != null) {
            if (paddingEndVal < 0) {
                Preconditions.require("width and height must be >= 0");
            }
            // With paddingEnd 48, the play/pause element is measured at exactly 48 by 48.
            playPausePlaceable = playPauseElement.measure(Constraints.fixed(paddingEndVal, paddingEndVal, paddingEndVal, paddingEndVal));
        }

        int reservedWidth = paddingStartVal + paddingEndVal + this.spacing;
        // With maxWidth 400, paddingStart 16, paddingEnd 48 and spacing 8, reservedWidth is 72 and
        // availableForMenu is 400 - 72 - 16 = 312, because paddingStart counts twice.
        int availableForMenu = maxWidth - reservedWidth - paddingStartVal;
        // The lerp result is rounded and then kept within 0..maxWidth.
        int menuMaxWidth = RangesKt.coerceIn(FloatUtils.roundToInt(ImmersiveTabBarUi.lerp(maxWidth, availableForMenu, timelineFraction)), 0, maxWidth);

        Measurable menuElement = (Measurable) ListUtils3.firstOrNull(menuGroup);
        Placeable menuPlaceable = null;
        if (menuElement != null) {
            menuPlaceable = menuElement.measure(Constraints.of(menuMaxWidth, menuMaxWidth, 0, 0, 12));
        }

        // With no timeline, its height counts as paddingEnd.
        int timelineHeight = timelinePlaceable != null ? timelinePlaceable.height : paddingEndVal;
        int menuHeight = menuPlaceable != null ? menuPlaceable.height : 0;
        int innerHeight = Math.max(timelineHeight, paddingEndVal);
        // Timeline 40, paddingEnd 48, menu 100 and spacing 8 give max(48, 8 + 40 + 100) = 148;
        // with a zero-height menu the height is just 48.
        int layoutHeight = Math.max(innerHeight, menuHeight > 0 ? this.spacing + timelineHeight + menuHeight : 0);

        return MeasureScope.layout(measureScope, maxWidth, layoutHeight, new TabBarPlacement(
                timelinePlaceable, timelineFraction, this.paddingStart, layoutHeight, playPausePlaceable, menuPlaceable,
                reservedWidth, timelineHeight, this.spacing, menuHeight, this.sizeConfig, this.paddingEnd));
    }
}
