package unnamed;

import java.util.List;

/** What a stream plays in (NowPlayingUtils.formatTrackInfo): the source that gave it, its formats, its bitrate in kbps (0 when unknown). */
public final class TrackInfo3 {
    public final String provider;
    public final List<String> formats;
    public final int bitrateKbps;

    public TrackInfo3(String provider, List<String> formats, int bitrateKbps) {
        this.provider = provider;
        this.formats = formats;
        this.bitrateKbps = bitrateKbps;
    }
}
