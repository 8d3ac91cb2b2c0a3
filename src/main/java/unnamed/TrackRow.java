/*
 * An r02 row that passes its arguments to the super constructor and leaves both drawing hooks
 * empty.
 */
package unnamed;

public final class TrackRow extends r02 {
    public TrackRow(ra9 outputDepth, String channelId, w00 properties) {
        super(outputDepth, channelId, properties);
    }

    @Override
    public final void drawBackground(TaskBase task, xs1 dc) {
    }

    @Override
    public final void drawForeground(TaskBase task, xs1 dc) {
    }
}
