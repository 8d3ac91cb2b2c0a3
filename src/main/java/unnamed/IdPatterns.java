package unnamed;

import kotlin.text.Regex;

/** Spotify track and episode ids: 22 base-62 characters. */
public final class IdPatterns {
    public static final Regex PATTERN = new Regex("[0-9A-Za-z]{22}");
}
