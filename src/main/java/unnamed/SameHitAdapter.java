package unnamed;

public final class SameHitAdapter extends h23 implements v13 {
    @Override
    public Object invoke(Object o, Object o1) {
        return invoke((Hit) o, (Hit) o1);
    }

    public SameHitAdapter(Object obj) {
        super(2, obj, TrackMatcher.class, "same", "same(Lapp/galnezo/catalog/Hit;Lapp/galnezo/catalog/Hit;)Z", 0);
    }

    public final Boolean invoke(Hit p0, Hit p1) {
        boolean f;
        p0.getClass();
        p1.getClass();
        ((TrackMatcher) this.receiver).getClass();
        Track track = p0.track;
        String key = TrackMatcher.matchKey(p0.info);
        String otherKey = TrackMatcher.matchKey(p1.info);
        // When both keys exist they decide alone, even if titles differ.
        if (key != null && otherKey != null) {
            f = key.equals(otherKey);
        } else {
            // Without keys on both sides, fall back to a fuzzy similarity score.
            String h = track.title();
            ArtistCredit artistCredit = (ArtistCredit) lw0.u0(track.artists());
            // A missing first artist becomes an empty string.
            String artistName = artistCredit != null ? artistCredit.name() : null;
            // Only p0's fields are scored against p1's track; a score of exactly 0.8 still
            // matches.
            f = TrackMatcher.similarity(h, artistName == null ? "" : artistName, track.detail(), p1.track) >= 0.8;
        }
        return f;
    }
}
