/*
 * Immutable value for the shown track with title, artist, cover url and playing flag. Equality and
 * hashing use all four fields, with the cover url allowed to be null.
 */
package unnamed;


public final class NowPlayingInfo {

    public final String artist;
    public final String coverUrl;
    public final boolean playing;
    public final String title;

    public NowPlayingInfo(String title, String artist, boolean playing, String coverUrl) {
        this.title = title;
        this.artist = artist;
        this.coverUrl = coverUrl;
        this.playing = playing;
    }

    @Override public final boolean equals(Object o) {
        if (this != o) {
            if (o instanceof NowPlayingInfo) {
                NowPlayingInfo other=(NowPlayingInfo)o;
                // Title and artist use equals and must be non-null; the cover goes through yb4.m.
                return this.title.equals(other.title) && this.artist.equals(other.artist) && yb4.m(this.coverUrl, other.coverUrl) && this.playing == other.playing;
            }
            return false;
        }
        return true;
    }

    @Override public final int hashCode() {
        int hash = HashUtils.combine(this.title.hashCode() * 31, 31, this.artist);
        String cover = this.coverUrl;
        // A null cover url adds 0 to the hash.
        return Boolean.hashCode(this.playing) + ((hash + (cover == null ? 0 : cover.hashCode())) * 31);
    }

    @Override public final String toString() {
        return CrashReporter.builder("Shown(title=", this.title, ", artist=", this.artist, ", coverUrl=")+this.coverUrl+", playing="+this.playing+")";
    }
}
