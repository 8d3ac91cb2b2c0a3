/*
 * Packs many Predicate tests into one class, and the byte chosen at construction fixes which test
 * every call to test runs. Some cases check for null or for a runtime type. The rest hand the cast
 * element to static helpers of the extractor library's service classes. Any id outside 0 to 28
 * falls through to the default case.
 */
package unnamed;

import java.util.Map;
import java.util.Objects;
import java.util.function.Predicate;

import org.schabi.newpipe.extractor.services.bandcamp.extractors.BandcampChannelExtractor;
import org.schabi.newpipe.extractor.services.bandcamp.extractors.BandcampExtractorHelper;
import org.schabi.newpipe.extractor.services.media_ccc.extractors.MediaCCCLiveStreamExtractor;
import org.schabi.newpipe.extractor.services.media_ccc.extractors.MediaCCCRecentKiosk;
import org.schabi.newpipe.extractor.services.media_ccc.extractors.MediaCCCRecentKioskExtractor;
import org.schabi.newpipe.extractor.services.peertube.PeertubeParsingHelper;
import org.schabi.newpipe.extractor.services.youtube.YoutubeChannelHelper;
import org.schabi.newpipe.extractor.services.youtube.YoutubeMetaInfoHelper;
import org.schabi.newpipe.extractor.services.youtube.YoutubeParsingHelper;
import org.schabi.newpipe.extractor.services.youtube.extractors.YoutubeChannelExtractor;
import org.schabi.newpipe.extractor.services.youtube.extractors.YoutubeChannelTabExtractor;
import org.schabi.newpipe.extractor.services.youtube.extractors.YoutubeCommentsExtractor;
import org.schabi.newpipe.extractor.services.youtube.extractors.YoutubeMixOrPlaylistLockupInfoItemExtractor;
import org.schabi.newpipe.extractor.services.youtube.extractors.YoutubeMusicSearchExtractor;
import org.schabi.newpipe.extractor.services.youtube.protos.video.Xtags;
import org.schabi.newpipe.extractor.utils.Parser;
import org.schabi.newpipe.extractor.utils.Utils;

// $id selects which of the predicates below this instance applies.
public final class ExtractorPredicate implements Predicate {
    public final byte $id;

    /**
     * Any byte is accepted, and no range check is made, so an unknown id selects the default test
     * without warning.
     */
    public ExtractorPredicate(byte b) {
        this.$id = b;
    }

    @Override
    public final boolean test(Object obj) {
        switch (this.$id) {
            case 0:
                // Cases 0, 8 and 18 are null checks preceded by a cast: a null element passes the
                // cast and yields false, while an element of another type throws
                // ClassCastException instead of returning false.
                return Objects.nonNull((Candidate) obj);
            case 1:
                // The helper cases cast first, so a wrong element type fails with
                // ClassCastException before the helper runs; case 20 alone passes the element
                // uncast.
                return BandcampChannelExtractor.d((String) obj);
            case 2:
                return BandcampExtractorHelper.d((String) obj);
            case 3:
                return MediaCCCLiveStreamExtractor.a((Map.Entry) obj);
            case 4:
                // Cases 4 and 11 use isInstance, which never throws and returns false for null or
                // any other type.
                return Item.class.isInstance(obj);
            case 5:
                return MediaCCCRecentKiosk.a((MediaCCCRecentKioskExtractor) obj);
            case 6:
                return Parser.b((String[]) obj);
            case 7:
                return PeertubeParsingHelper.b((Item) obj);
            case 8:
                return Objects.nonNull((String) obj);
            case 9:
                return Utils.c((String) obj);
            case 10:
                return YoutubeChannelExtractor.a((Item) obj);
            case 11:
                return String.class.isInstance(obj);
            case 12:
                return YoutubeChannelHelper.i((Item) obj);
            case 13:
                return YoutubeChannelHelper.g((Item) obj);
            case 14:
                return YoutubeChannelHelper.d((Item) obj);
            case 15:
                return YoutubeChannelTabExtractor.c((Item) obj);
            case 16:
                return YoutubeChannelTabExtractor.g((Item) obj);
            case 17:
                return YoutubeChannelTabExtractor.h((Item) obj);
            case 18:
                return Objects.nonNull((Item) obj);
            case 19:
                return YoutubeCommentsExtractor.d((Item) obj);
            case 20:
                return YoutubeMetaInfoHelper.b(obj);
            case 21:
                return YoutubeMixOrPlaylistLockupInfoItemExtractor.c((Item) obj);
            case 22:
                return YoutubeMixOrPlaylistLockupInfoItemExtractor.d((Item) obj);
            case 23:
                return YoutubeMusicSearchExtractor.e((Item) obj);
            case 24:
                return YoutubeMusicSearchExtractor.b((Item) obj);
            case 25:
                return YoutubeParsingHelper.i((Item) obj);
            case 26:
                return YoutubeParsingHelper.b((Item) obj);
            case 27:
                return YoutubeParsingHelper.j((Item) obj);
            case 28:
                return YoutubeParsingHelper.k((String) obj);
            default:
                // Reached for id 29 and above and for every negative id, and each of these casts
                // the element to a key-value pair.
                return YoutubeParsingHelper.e((Xtags.KeyValuePair) obj);
        }
    }
}
