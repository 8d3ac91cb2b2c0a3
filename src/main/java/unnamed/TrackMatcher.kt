package unnamed

import java.text.Normalizer
import kotlin.math.abs

/**
 * Normalizes track titles and artist names and scores Deezer tracks against the Spotify tracks they are meant to be,
 * by artist, title and duration ([scoreMatch]).
 */
internal object TrackMatcher {
    private val STRIP_PATTERN = Regex("")
    private val SPACING_PATTERN = Regex("")
    val CODE_PATTERN = Regex("")
    private val FEAT_PATTERN = Regex(
        """\s*[(\[]\s*(feat\.?|ft\.?|featuring|with|from)\b([^)\]]*)[)\]]""",
        RegexOption.IGNORE_CASE,
    )
    private val FEAT_TAIL_PATTERN = Regex("""\s+(feat\.?|ft\.?|featuring)\s.*$""", RegexOption.IGNORE_CASE)
    private val REMASTER_PATTERN = Regex(
        """\s*[-(\[]\s*((\d{4}\s*)?(digital\s*)?(remaster(ed)?|original( mix| version)?|""" +
            """album version|single version|radio edit|explicit|clean|mono|stereo|deluxe|bonus track)(\s*\d{4})?""" +
            """(\s*version)?)\s*[)\]]?\s*$""",
        RegexOption.IGNORE_CASE,
    )

    /**
     * A track title with its credits and version tags stripped, cut before the first " (", " [" or " - ", and
     * normalized.
     */
    fun baseTitle(title: String): String =
        normalizeText(
            stripFeatures(title).substringBefore(" (").substringBefore(" [").substringBefore(" - "))

    private val ARTIST_SEPARATOR_PATTERN = Regex(
        """\s*(?:,|;|&|\+|/|\bfeat\.?|\bft\.?|\bfeaturing\b|\band\b|\bwith\b|\bet\b|\bx\b)\s*""",
        RegexOption.IGNORE_CASE,
    )

    /** A display string ("A feat. B & C") split into its normalized artist names. */
    fun splitArtists(display: String): List<String> =
        display.split(ARTIST_SEPARATOR_PATTERN).map(::normalizeText).filter(String::isNotEmpty)

    /** [value] upper-cased without hyphens and spaces, or null when it does not match [CODE_PATTERN]. */
    fun normalizeCode(value: String?): String? =
        value?.uppercase()?.replace("-", "")?.replace(" ", "")?.takeIf(CODE_PATTERN::matches)

    /** An ISRC as [normalizeCode] gives it (CachedMusicSource's name). */
    fun normalizeIsrc(value: String?): String? = normalizeCode(value)

    /** Version tokens that two titles must agree on */
    private val VERSION_KEYWORDS = setOf(
        "live", "remix", "mix", "extended", "acoustic", "instrumental",
        "karaoke", "cover", "tribute", "demo", "reprise", "edit",
        "rework", "bootleg", "mashup", "sped", "slowed", "nightcore", "unplugged", "orchestral",
    )

    /** The [VERSION_KEYWORDS] among the tokens of [title]. */
    private fun versionKeywordsOf(title: String): Set<String> =
        title.split(*charArrayOf()).filterTo(mutableSetOf(), VERSION_KEYWORDS::contains)

    /** Whether at least half of the letters in [text] are Latin (false when it has no letters). */
    private fun isMostlyLatin(text: String): Boolean {
        val letters = text.filter(Char::isLetter)
        return letters.isNotEmpty() && letters.count { Character.UnicodeScript.of(it.code) == Character.UnicodeScript.LATIN } * 2 >= letters.length
    }

    fun normalizeText(text: String): String =
        Normalizer.normalize(text, Normalizer.Form.NFKD).replace(STRIP_PATTERN, "").lowercase()
            .replace(SPACING_PATTERN, " ").trim()

    /**
     * Remove bracketed and trailing featuring credits, then up to three trailing version tags.
     */
    fun stripFeatures(title: String): String {
        var current = title.replace(FEAT_PATTERN) { match ->
            val keyword = match.groupValues[1]
            if (keyword.equals("from", ignoreCase = true)) match.value
            else ""
        }.replace(FEAT_TAIL_PATTERN, "")
        // catching chained or doubled remaster badges — "(Remastered 2013) (Radio Edit)" strips over a few passes
        repeat(3) { current = current.replace(REMASTER_PATTERN, "") }
        return current.trim()
    }

    /**
     * normalize the title for content matching
     */
    private fun normalizeTitle(title: String): String =
        normalizeText(stripFeatures(title))

    private fun String.tokens(): Set<String> =
        split(*charArrayOf()).filter(String::isNotEmpty).toSet()

    /** Dice overlap `2|a ∩ b| / (|a| + |b|)` of the token sets of two strings (0 when either side is empty). */
    private fun diceSimilarity(a: String, b: String): Double {
        if (a == b) return if (a.isEmpty()) 0.0 else 1.0
        val left = a.tokens()
        val right = b.tokens()
        if (left.isEmpty() || right.isEmpty()) return 0.0
        return 2.0 * (left intersect right).size / (left.size + right.size)
    }

    /** Number of occurrences of [c] in this string. */
    private fun String.count(c: Char) = count { it == c }

    /**
     * Similarity of one Spotify artist name to one Deezer artist name: 0.9 when the one with fewer words still has at
     * least two and one name contains the other, otherwise their Dice score.
     */
    private fun pairScore(a: String, b: String): Double {
        val shortened = Math.min(a.count(' ') + 1, b.count(' ') + 1)
        val isContain = shortened >= 2 && (a in b || b in a)
        return if (isContain) 0.9 else diceSimilarity(a, b)
    }

    /**
     * Score a deezer track against the spotify track it is claimed to be.
     *
     * The version keywords must agree, the artists must overlap and the durations must be within 10s of each other
     * when both are known.
     *
     * Primary: the title must match (dice similarity on feature-stripped tokens)
     */
    fun scoreMatch(
        spotifyTitle: String,
        spotifyArtist: String,
        spotifyDuration: Long,
        track: Track,
    ): Double {
        val spotifySeries = normalizeTitle(spotifyTitle)
        val deezerSeries = normalizeTitle(track.title)
        if (spotifySeries.isEmpty() || deezerSeries.isEmpty()) return 0.0
        // A version keyword conflict means two different recordings
        if (versionKeywordsOf(spotifySeries) != versionKeywordsOf(deezerSeries)) return 0.0

        if (spotifyDuration > 45_000 && track.durationMs in 1..35_000) return 0.0

        // artist overlap, using the plain names and their split parts
        val deezerNames = track.artists.map { it.name }
        val deezerArtists = deezerNames.flatMap(::splitArtists) + deezerNames.map(::normalizeText)
        val spotifyArtists = (listOf(normalizeText(spotifyArtist)) + splitArtists(spotifyArtist)).distinct()
        val simmilaritys = spotifyArtists.maxOfOrNull { a -> deezerArtists.maxOfOrNull { b -> pairScore(a, b) } ?: 0.0 } ?: 0.0

        if (simmilaritys < 0.5) return 0.0

        val diff = if (spotifyDuration > 0 && track.durationMs > 0) abs(spotifyDuration - track.durationMs) else 0L
        if (diff > 10_000) return 0.0


        // title score
        // titles with letters in different scripts (mostly Latin against mostly other) do not match
        if (spotifySeries.any(Char::isLetter) && deezerSeries.any(Char::isLetter) &&
            isMostlyLatin(spotifySeries) != isMostlyLatin(deezerSeries)
        ) {
            // unless both durations are known and within 2s and the artists overlap strongly
            return if (spotifyDuration > 0 && track.durationMs > 0 && simmilaritys >= 0.9 && diff <= 2_000) 0.8 else 0.0
        }


        // equal non-empty base titles count as at least 0.9
        val scoreTitle =
            if (baseTitle(spotifyTitle) == baseTitle(track.title) && baseTitle(spotifyTitle)
                    .isNotEmpty()
            )
                Math.max(0.9, diceSimilarity(spotifySeries, deezerSeries))
            else diceSimilarity(spotifySeries, deezerSeries)
        if (scoreTitle < 0.75) return 0.0

        // duration closeness from 0 to 1, or 0.5 when a duration is unknown
        val timeBonus = if (spotifyDuration > 0 && track.durationMs > 0) 1.0 - diff / 10_000.0 else 0.5
        return 0.3 * simmilaritys + 0.5 * scoreTitle + 0.2 * timeBonus
    }

    /**
     * Two hits are one track: when both carry an ISRC those alone decide; otherwise the first
     * hit's title, first artist and duration must score at least 0.8 against the second's track.
     */
    fun same(a: TrackResult, b: TrackResult): Boolean {
        val key = normalizeCode(a.isrc)
        val otherKey = normalizeCode(b.isrc)
        if (key != null && otherKey != null) return key == otherKey
        return scoreMatch(a.track.title, a.track.artists.firstOrNull()?.name ?: "", a.track.durationMs, b.track) >= 0.8
    }
}
