/*
 * Holds the colours and text styles that MetadataSourceRows draws the metadata sources rows with.
 */
package unnamed;

import androidx.compose.ui.text.TextStyle;

/** The look of the metadata sources rows (NowPlayingUtils.drawMetadata): text colours and styles. */
public final class MetadataItem {
    /**
     * Each colour is a packed Compose Color, read back as Color(x.toULong()); mutedColor tints a
     * move arrow that cannot move, accentColor one that can, and the reset label.
     */
    public final long mutedColor;
    public final long activeColor;
    public final long accentColor;
    public final TextStyle titleStyle;
    public final TextStyle detailStyle;

    public MetadataItem(long mutedColor, long activeColor, long accentColor, TextStyle titleStyle, TextStyle detailStyle) {
        this.mutedColor = mutedColor;
        this.activeColor = activeColor;
        this.accentColor = accentColor;
        this.titleStyle = titleStyle;
        this.detailStyle = detailStyle;
    }
}
