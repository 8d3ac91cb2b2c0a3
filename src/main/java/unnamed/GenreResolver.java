/*
 * Maps a track uri to a MusicGenre and caches the answer both in a static ConcurrentHashMap and in
 * the automix_genres shared preferences. A stored wire value is matched against MusicGenre values:
 * no match gives OTHER, and an empty stored value gives null. On a miss it runs a GenreLookup
 * while blocking and normalizes the returned tags. It then picks HIPHOP, DANCE, POP or OTHER by
 * keyword containment and stores the wire value, or an empty string, in both caches. A failed
 * lookup is logged and returns null without caching, so a later call tries again.
 */
package unnamed;

import kotlin.text.StringsKt;

import android.net.Uri;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;

public abstract class GenreResolver {
   /**
    * Keyed by the validated last path segment. Values are genre wire strings, and an empty string
    * records that no genre was found. The map is static and concurrent, so calls from any thread
    * share it.
    */
   public static final ConcurrentHashMap cache = new ConcurrentHashMap<>();

   public static MusicGenre resolveGenre(Uri trackUri) {
      // Throws if trackUri is null.
      trackUri.getClass();
      // Only the galnezo-ext scheme is handled. Any other uri returns null.
      boolean isExtension = Intrinsics.areEqual(trackUri.getScheme(), "galnezo-ext");
      MusicGenre found = null;
      String wireValue = null;
      if (isExtension) {
         String last = trackUri.getLastPathSegment();
         if (last != null) {
            // A segment the pattern [A-Za-z0-9]{22} rejects is treated like a missing segment, and
            // the method returns null.
            if (!new PatternHolder("[A-Za-z0-9]{22}").matches(last)) {
               last = null;
            }
            if (last != null) {
               ConcurrentHashMap cache = GenreResolver.cache;
               String stored = (String) cache.get(last);
               int index = 0;
               // The memory cache is checked first, then shared preferences. A preference hit is
               // copied into memory, so later calls skip the preferences read.
               if (stored == null) {
                  stored = ServiceLocator.appContext().getSharedPreferences("automix_genres", 0).getString(last, null);
                  if (stored != null) {
                     cache.put(last, stored);
                  } else {
                     stored = null;
                  }
               }
               if (stored != null) {
                  // an empty cached value means no genre was found earlier
                  if (stored.length() <= 0) {
                     // An empty stored value skips both the genre match and the lookup, so the
                     // method falls through and returns null.
                     stored = null;
                  }
                  if (stored != null) {
                     MusicGenre.Companion.getClass();
                     MusicGenre[] genres = MusicGenre.values();
                     int length = genres.length;
                     // Linear scan for the genre whose wire string equals the stored value. If
                     // none matches, the result is OTHER.
                     for (; index < length; index++) {
                        MusicGenre genre = genres[index];
                        if (Intrinsics.areEqual(genre.getWire(), stored)) {
                           found = genre;
                           break;
                        }
                     }
                     if (found == null) {
                        return MusicGenre.OTHER;
                     }
                     return found;
                  }
               } else {
                  Object outcome;
                  // The lookup runs through runBlockingOn and blocks the calling thread until it
                  // finishes. Any throwable, including a failed cast to List, becomes a failed
                  // Result instead of propagating.
                  try {
                     GenreLookup lookup = new GenreLookup(last, null);
                     outcome = Result.constructor_impl((List) MusicUtils.runBlockingOn(DefaultValue.INSTANCE, lookup));
                  } catch (Throwable e) {
                     outcome = ResultFailure.createFailure(e);
                  }
                  Throwable error = Result.exceptionOrNull_impl(outcome);
                  // Only the exception's simple class name is logged, together with the segment.
                  if (error != null) {
                     Automixer logger = Automixer.logger;
                     Automixer.log("genre of " + last + ": " + error.getClass().getSimpleName());
                  }
                  Iterable tags = (List) (Result.isFailure_impl(outcome) ? null : outcome);
                  if (tags != null) {
                     MusicGenre.Companion.getClass();
                     // Each tag is lower-cased with Locale.ROOT and trimmed, and blank results are
                     // dropped. For example, "  Synth POP " becomes "synth pop".
                     ArrayList normalized = new ArrayList<>(CollectionUtils.sizeOrDefault(tags, 10));
                     for (String tag : (Iterable<String>) tags) {
                        String lower = tag.toLowerCase(Locale.ROOT);
                        lower.getClass();
                        normalized.add(StringsKt.trim(lower).toString());
                     }
                     ArrayList lowercase = new ArrayList<>();
                     for (Object item : normalized) {
                        if (((String) item).length() > 0) {
                           lowercase.add(item);
                        }
                     }
                     MusicGenre dominant;
                     resolved: {
                        // Priority order: a tag containing any HIPHOP_WORDS entry wins, then
                        // DANCE_WORDS, then the substring "pop". A non-empty list that matches
                        // none gives OTHER, and an empty list gives null. Matching is
                        // case-sensitive, which is why the tags were lower-cased first.
                        if (lowercase.isEmpty()) {
                           dominant = null;
                        } else {
                           if (!lowercase.isEmpty()) {
                              hiphop: for (String token : (ArrayList<String>) lowercase) {
                                 List words = MusicGenre.HIPHOP_WORDS;
                                 if (words != null && words.isEmpty()) {
                                    continue;
                                 }
                                 Iterator iterator = words.iterator();
                                 do {
                                    if (!iterator.hasNext()) {
                                       continue hiphop;
                                    }
                                 } while (!StringsKt.contains(token, (String) iterator.next(), false));
                                 dominant = MusicGenre.HIPHOP;
                                 break resolved;
                              }
                           }
                           if (!lowercase.isEmpty()) {
                              dance: for (String token : (ArrayList<String>) lowercase) {
                                 List words = MusicGenre.DANCE_WORDS;
                                 if (words != null && words.isEmpty()) {
                                    continue;
                                 }
                                 Iterator iterator = words.iterator();
                                 do {
                                    if (!iterator.hasNext()) {
                                       continue dance;
                                    }
                                 } while (!StringsKt.contains(token, (String) iterator.next(), false));
                                 dominant = MusicGenre.DANCE;
                                 break resolved;
                              }
                           }
                           pop: {
                              if (!lowercase.isEmpty()) {
                                 Iterator iterator = lowercase.iterator();
                                 do {
                                    if (!iterator.hasNext()) {
                                       break pop;
                                    }
                                 } while (!StringsKt.contains((String) iterator.next(), "pop", false));
                                 dominant = MusicGenre.POP;
                                 break resolved;
                              }
                           }
                           dominant = MusicGenre.OTHER;
                        }
                     }
                     if (dominant != null) {
                        wireValue = dominant.getWire();
                     }
                     // A null genre is stored as an empty string. The next call then reads that
                     // empty value and returns null without running the lookup again.
                     if (wireValue == null) {
                        wireValue = "";
                     }
                     cache.put(last, wireValue);
                     ServiceLocator.appContext().getSharedPreferences("automix_genres", 0).edit().putString(last, wireValue)
                           .apply();
                     Automixer logger = Automixer.logger;
                     String label;
                     if (dominant == null || (label = dominant.getWire()) == null) {
                        label = "none";
                     }
                     // The log lists at most the first four raw tags, joined with joinToString's
                     // default separator.
                     String topTags = ListUtils3.joinToString(ListUtils3.take(tags, 4), null, null, null, null, 63);
                     Automixer.log(TextBuilders.concat("genre of ", last, ": ", label, " (").append(topTags).append(")")
                           .toString());
                     return dominant;
                  }
               }
            }
         }
      }
      return null;
   }
}
