package unnamed;

import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * A track as the playback engines describe it to one another: its ids by service ("spotify" to the
 * bare id), its name, its artists' names and its length. An engine on another service finds its own
 * copy of the track from these (LocalNowState's track and neighbours, the watch's now playing).
 */
public final class Track3 {
    private final Map map;
    private final String name;
    private final List artists;
    private final long durationMs;

    public Track3(Map map, String name, List artists, long durationMs) {
        this.map = map;
        this.name = name;
        this.artists = artists;
        this.durationMs = durationMs;
    }

    public Map getMap() {
        return map;
    }

    public String getName() {
        return name;
    }

    public List getArtists() {
        return artists;
    }

    public long getDurationMs() {
        return durationMs;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Track3)) return false;
        Track3 t = (Track3) o;
        return map.equals(t.map) && Objects.equals(name, t.name) && Objects.equals(artists, t.artists) && durationMs == t.durationMs;
    }

    @Override
    public int hashCode() {
        return Objects.hash(map, name, artists, durationMs);
    }

    @Override
    public String toString() {
        return "Track(" + map + ", " + name + ", " + artists + ", " + durationMs + " ms)";
    }
}
