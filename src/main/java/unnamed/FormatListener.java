/*
 * Single-method callback taking two long timestamps, a TrackFormat and a MediaFormat.
 */
package unnamed;


import android.media.MediaFormat;

public interface FormatListener {
    void onFormatChanged(long playbackPositionUs, long mediaTimeUs, TrackFormat format, MediaFormat codecFormat);
}
