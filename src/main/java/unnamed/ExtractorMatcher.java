/*
 * A Predicate that keeps a fixed string and a variant byte and sends each test to one of twelve
 * static matching helpers in the NewPipe extractor library. The helper gets the string and the
 * tested object, and its boolean result is returned unchanged.
 */
package unnamed;

import java.util.Map;
import java.util.function.Predicate;

import org.schabi.newpipe.extractor.MediaFormat;
import org.schabi.newpipe.extractor.NewPipe;
import org.schabi.newpipe.extractor.StreamingService;
import org.schabi.newpipe.extractor.services.media_ccc.extractors.MediaCCCLiveStreamExtractor;
import org.schabi.newpipe.extractor.services.peertube.linkHandler.PeertubeTrendingLinkHandlerFactory;
import org.schabi.newpipe.extractor.services.youtube.YoutubeParsingHelper;
import org.schabi.newpipe.extractor.services.youtube.extractors.YoutubeChannelTabExtractor;
import org.schabi.newpipe.extractor.services.youtube.extractors.YoutubeCommentsExtractor;
import org.schabi.newpipe.extractor.services.youtube.extractors.YoutubeStreamExtractor;

/**
 * Stateless apart from its two fields, so one instance can be reused for many tests.
 */
public final class ExtractorMatcher implements Predicate {
    /**
     * Chooses which helper test calls; values above 10 all use the default branch.
     */
    public final byte variant;
    /**
     * Passed as the first argument to every helper.
     */
    public final String value;

    public ExtractorMatcher(String str, byte b) {
        this.variant = b;
        this.value = str;
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        byte b = this.variant;
        String str = this.value;
        // The cast in each branch must match the helper's expected type, or test throws
        // ClassCastException.
        switch (b) {
            case 0:
                return MediaCCCLiveStreamExtractor.g(str, (JsonItem) obj);
            case 1:
                return MediaCCCLiveStreamExtractor.j(str, (JsonItem) obj);
            case 2:
                return MediaFormat.b(str, (MediaFormat) obj);
            case 3:
                return MediaFormat.a(str, (MediaFormat) obj);
            case 4:
                return MediaFormat.d(str, (MediaFormat) obj);
            case 5:
                return NewPipe.d(str, (StreamingService) obj);
            case 6:
                return PeertubeTrendingLinkHandlerFactory.a(str, (Map.Entry) obj);
            case 7:
                return YoutubeChannelTabExtractor.f(str, (JsonItem) obj);
            case 8:
                return YoutubeCommentsExtractor.b(str, (JsonItem) obj);
            case 9:
                return YoutubeParsingHelper.g(str, (JsonItem) obj);
            case 10:
                return YoutubeParsingHelper.c(str, (JsonItem) obj);
            // Handles variant 11 and every unlisted value.
            default:
                return YoutubeStreamExtractor.h(str, (JsonItem) obj);
        }
    }
}
