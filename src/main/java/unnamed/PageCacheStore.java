/*
 * Shared setup for a JSON page cache: a lenient Json instance, an IO scope, a lazily resolved
 * cache directory, and PageDescriptors that pair a serializer with a cache key. The album and page
 * factories build keys from a prefix plus the id, and getPageLastModified looks for that page's
 * file in the cache directory.
 */
package unnamed;

import com.music.spotui.data.entity.ContextPageModel;
import com.music.spotui.data.entity.HomeFeedModel;
import com.music.spotui.data.entity.LibraryEntry;
import com.music.spotui.data.entity.SongsModel;

import java.io.File;

import kotlin.LazyKt;
import kotlin.Unit;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonKt;

public abstract class PageCacheStore {
   /**
    * ignoreUnknownKeys lets cached JSON with extra fields still decode, and encodeDefaults false
    * leaves default-valued properties out of written files.
    */
   public static final Json json = JsonKt.Json(Json.Default, builder -> { builder.setIgnoreUnknownKeys(true); builder.setEncodeDefaults(false); return Unit.INSTANCE; });
   public static final FetchScope ioScope;
   public static final LazyArray cacheDirLazy;
   public static final PageDescriptor home;
   public static final PageDescriptor libraryRoot;
   public static final PageDescriptor liked;

   static {
      CompletableJob supervisor = SupervisorKt.SupervisorJob(null);
      DispatcherRef dispatcher = DispatcherHolder.INSTANCE;
      // Single-threaded IO scope for cache reads and writes
      ioScope = CoroutineScopeKt.CoroutineScope(Dispatchers.getIO().limitedParallelism(1, null).plus(supervisor));
      // The cache directory is resolved on first use, so the context lookup does not run when the
      // class loads.
      cacheDirLazy = LazyKt.lazy(() -> ServiceLocator.context().getCacheDir());
      home = new PageDescriptor(HomeFeedModel.Companion.serializer(), "home");
      libraryRoot = new PageDescriptor(SerializerUtils.listSerializer(LibraryEntry.Companion.serializer()), "library_root");
      liked = new PageDescriptor(SerializerUtils.listSerializer(SongsModel.Companion.serializer()), "liked");
   }

   public static PageDescriptor albumPage(String id) {
      id.getClass();
      String key = "album_page_".concat(id);
      EntitySerializer serializer = ContextPageModel.Companion.serializer();
      return new PageDescriptor(serializer, key);
   }

   public static File getCacheDir() {
      return (File)cacheDirLazy.getValue();
   }

   public static PageDescriptor page(String id) {
      id.getClass();
      String key = "page_".concat(id);
      EntitySerializer serializer = ContextPageModel.Companion.serializer();
      return new PageDescriptor(serializer, key);
   }

   public static Long getPageLastModified(String id) {
      id.getClass();
      // For id "abc" the file checked is "page_abc.json", matching the key that page builds plus
      // the extension.
      File file = new File(getCacheDir(), HashUtils.concat3("page_", id, ".json"));
      if (!file.exists()) {
         file = null;
      }

      if (file != null) {
         // Returns milliseconds since the epoch; a missing file returns null rather than the 0
         // that File.lastModified would give.
         return file.lastModified();
      }

      return null;
   }
}
