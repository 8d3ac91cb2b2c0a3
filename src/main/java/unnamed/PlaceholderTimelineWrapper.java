/*
 * Forwards a media timeline but marks every period and window it returns as a placeholder, after
 * the wrapped timeline has filled them in.
 */
package unnamed;

import androidx.media3.common.Timeline;

public final class PlaceholderTimelineWrapper extends ForwardingTimeline2 {
	public PlaceholderTimelineWrapper(Timeline timeline) {
		super(timeline);
	}

	@Override
	public final Timeline.Period getPeriod(int i, Timeline.Period period, boolean flag) {
		super.getPeriod(i, period, flag);
		// The flag is set after the super call so the wrapped timeline's fill cannot overwrite it.
		period.isPlaceholder = true;
		return period;
	}

	@Override
	public final Timeline.Window getWindow(int i, Timeline.Window window, long projectionUs) {
		super.getWindow(i, window, projectionUs);
		window.isPlaceholder = true;
		return window;
	}
}
