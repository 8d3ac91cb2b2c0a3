package unnamed;

/**
 * Delegates to the wrapped timeline, then marks every returned period and window as a placeholder.
 */
public final class PlaceholderTimelineWrapper extends ForwardingTimeline2 {
	public PlaceholderTimelineWrapper(Timeline timeline) {
		super(timeline);
	}

	@Override
	public final TimelinePeriod getPeriod(int i, TimelinePeriod period, boolean flag) {
		super.getPeriod(i, period, flag);
		period.isPlaceholder = true;
		return period;
	}

	@Override
	public final TimelineWindow getWindow(int i, TimelineWindow window, long projectionUs) {
		super.getWindow(i, window, projectionUs);
		window.isPlaceholder = true;
		return window;
	}
}
