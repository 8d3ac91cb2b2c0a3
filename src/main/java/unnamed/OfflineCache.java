/*
 * Keeps the app's downloaded tracks in an observable map of stored tracks and a map of download
 * progress, and mirrors the stored tracks to a JSON index under a root folder. setRootAndLoad must
 * run first, because the root-based directory helpers throw while root is unset; isStorageReady
 * runs it once under lock. addSong and delete change the map under lock and then rewrite the whole
 * index through saveIndex, which first keeps the prior index as a backup if it was read in full.
 * Loading drops entries whose files are gone, then deletes or quarantines files the index does not
 * list, depending on whether the primary index parsed in full. Tracks are also converted to player
 * media items and song models whose ids are hashed from the track id.
 */
package unnamed;

import kotlin.Pair;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.io.FilesKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

import androidx.compose.runtime.snapshots.SnapshotStateMap;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.music.spotui.data.entity.SongsModel;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// Disk state under root:
//   audio/          privately stored audio files
//   covers/         cover images
//   lyrics/<id>.json
//   index.json      library as JSON array; index.json.bak holds the previous fully read copy
//
// When the index is read in full, files it does not list are deleted on load;
// otherwise they are moved to recovered/.
public final class OfflineCache {

    /**
     * setRootAndLoad assigns this field. While it is null, the directory helpers throw and
     * lyricsFile returns null.
     */
    public static File root;

    // Whether the user allowed managing public storage; see canManageStorage().
    public static volatile boolean manageStorage;
    public static volatile int movedCount;
    public static final OfflineCache INSTANCE = new OfflineCache();
    /**
     * Guards addSong, delete and the first load in isStorageReady. saveIndex and the readers of
     * songs do not take it themselves.
     */
    public static final Object lock = new Object();

    // Downloaded tracks by id.
    public static final SnapshotStateMap<String, LibraryFile> songs = new SnapshotStateMap<>();

    // Download state of tracks not yet stored, by id.
    public static final SnapshotStateMap<String, DownloadState> progress = new SnapshotStateMap<>();
    public static final ObservableMap pending = new ObservableMap();
    public static final Object stateLock = new Object();
    /**
     * lyricsFile checks ids against this pattern of 1 to 64 ASCII letters or digits before
     * building a path from them.
     */
    public static final TextPattern SAFE_ID = new TextPattern("[A-Za-z0-9]{1,64}");

    /**
     * Serializes every entry of songs into a fresh JSON array and replaces index.json with it;
     * nothing is merged from the file on disk. Before writing, the current file is reread and
     * renamed to index.json.bak only if every entry parses, so a damaged index never replaces a
     * good backup. A failed write is logged and swallowed, while a JSON error while building the
     * array is rethrown unchecked.
     */
    public static void saveIndex() {
        try {
            JSONArray arr = new JSONArray();
            Iterator iterator = songs.values().iterator();
            while (iterator.hasNext()) {
                LibraryFile t = (LibraryFile) iterator.next();
                JSONObject jSONObject = new JSONObject();
                jSONObject.put("id", t.id);
                jSONObject.put("title", t.title);
                jSONObject.put("artist", t.artist);
                jSONObject.put("album", t.album);
                jSONObject.put("albumId", t.albumId);
                jSONObject.put("duration", t.duration);
                jSONObject.put("coverUrl", t.coverUrl);
                jSONObject.put("file", t.file);
                jSONObject.put("cover", t.cover);
                jSONObject.put("source", t.source);
                jSONObject.put("verified", t.verified);
                jSONObject.put("bytes", t.bytes);
                jSONObject.put("added", t.added);
                jSONObject.put("kind", t.kind);
                jSONObject.put("public", t.isPublic);
                // Optional fields are written only when set
                if (t.providerId != null) {
                    jSONObject.put("providerId", t.providerId);
                }
                if (t.extQuality != null) {
                    jSONObject.put("extQuality", t.extQuality);
                }
                arr.put(jSONObject);
            }
            // Back up the current index only when it was read in full.
            if (indexFile().exists()) {
                IndexResult kept = readIndex(indexFile());
                if (kept != null && kept.complete) {
                    indexFile().renameTo(backupIndexFile());
                }
            }
            Object result;
            try {
                File indexFile = indexFile();
                String json = arr.toString();
                // Any Throwable from the write is captured as a failure value and only logged.
                // Callers such as addSong and delete therefore carry on with the in-memory map
                // already changed.
                AtomicFiles.writeText(indexFile, json, true);
                result = Unit.INSTANCE;
            } catch (Throwable th) {
                result = ResultHelpers.createFailure(th);
            }
            Throwable error = result instanceof Result.Failure ? ((Result.Failure) result).exception : null;
            if (error != null) {
                Log2 logger = Log2.INSTANCE;
                Log2.e("offline: index not saved: " + error.getMessage());
            }
        } catch (Throwable thrown) {
            // sneakyThrow throws the original exception itself, so this throw statement never
            // completes.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Stores or replaces the entry for t.id, clears its download progress and rewrites the index.
     * All of this runs under lock, so another addSong or delete cannot interleave with it.
     */
    public static void addSong(LibraryFile t) {
        synchronized (lock) {
            songs.put(t.id, t);
            progress.remove(t.id);
            saveIndex();
        }
    }

    /**
     * Private tracks resolve under audio/ whether or not the file exists. Public tracks are tried
     * in order: publicDir, then the Downloads alternate, then the Music alternate. The last path
     * is returned even when no file is there, so the result is never null but may not exist.
     */
    public static File fileFor(LibraryFile t) {
        String name = t.file;
        if (!t.isPublic) {
            return new File(audioDir(), name);
        }
        File pub = new File(publicDir(), name);
        boolean isFile = pub.isFile();
        File neighbor = null;
        if (!isFile) {
            pub = null;
        }
        if (pub == null) {
            // Public copies may also sit in Download/Orpheon or Music/Orpheon.
            File downloadsNeighbor = new File(new File(Environment
                            .getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                    "Orpheon"), name);
            if (downloadsNeighbor.isFile()) {
                neighbor = downloadsNeighbor;
            }
            if (neighbor == null) {
                return new File(new File(Environment
                                .getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC),
                        "Orpheon"), name);
            }
            return neighbor;
        }
        return pub;
    }

    /**
     * Linear scan that compares hashId of each stored id. It returns the first match in map
     * iteration order, or null when none matches.
     */
    public static LibraryFile findByHash(long hash) {
        Iterator iterator = songs.values().iterator();
        while (iterator.hasNext()) {
            LibraryFile t = (LibraryFile) iterator.next();
            if (hashId(t.id) == hash) return t;
        }
        return null;
    }

    /**
     * Returns the local cover only when the track names one that is not blank and that file exists
     * under covers/. Otherwise it returns null, and the converters below fall back to coverUrl.
     */
    public static File coverFile(LibraryFile t) {
        String cover = t.cover;
        if (StringUtils.isBlank(cover)) {
            cover = null;
        }
        if (cover != null) {
            File f = new File(coversDir(), cover);
            if (f.isFile()) {
                return f;
            }
        }
        return null;
    }

    /**
     * Builds an insertion-ordered map from each track's file URI string to its song model and
     * posts it to the main looper inside QueueSyncRunnable. An empty list posts nothing, and two
     * tracks with the same file URI leave only the later model.
     */
    public static void notifyMediaItems(List t) {
        if (t.isEmpty()) return;
        int capacity = MapSizing.mapCapacity(CollectionsKt2.collectionSizeOrDefault(t, 10));
        // Initial capacity is sized for the list but never below 16.
        LinkedHashMap path = new LinkedHashMap<>(capacity < 16 ? 16 : capacity);
        for (LibraryFile project : (List<LibraryFile>) t) {
            String uri = Uri.fromFile(fileFor(project)).toString();
            SongsModel model = toSongsModel(project);
            Pair pair2 = new Pair(uri, model);
            path.put(pair2.getFirst(), pair2.getSecond());
        }
        new Handler(Looper.getMainLooper()).post(new QueueSyncRunnable(path, (byte) 1));
    }

    /**
     * Returns the path only; setRootAndLoad creates this folder.
     */
    public static File audioDir() {
        File dir = root;
        if (dir == null) {
            Checks.throwUninitializedProperty("root");
            throw null;
        }
        return new File(dir, "audio");
    }

    // The last copy of the index that was read in full.
    public static File backupIndexFile() {
        File dir = root;
        if (dir == null) {
            Checks.throwUninitializedProperty("root");
            throw null;
        }
        return new File(dir, "index.json.bak");
    }

    public static File coversDir() {
        File dir = root;
        if (dir == null) {
            Checks.throwUninitializedProperty("root");
            throw null;
        }
        return new File(dir, "covers");
    }

    public static File indexFile() {
        File dir = root;
        if (dir == null) {
            Checks.throwUninitializedProperty("root");
            throw null;
        }
        return new File(dir, "index.json");
    }

    /**
     * Neither this helper nor setRootAndLoad creates the folder. listFiles on it then returns
     * null, which the cleanup skips.
     */
    public static File lyricsDir() {
        File dir = root;
        if (dir == null) {
            Checks.throwUninitializedProperty("root");
            throw null;
        }
        return new File(dir, "lyrics");
    }

    // Public folder for audio kept outside app storage.
    public static File publicDir() {
        return new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOWNLOADS), "Revera");
    }

    // Files an incompletely read index does not list are moved here instead of deleted.
    public static File recoveredDir() {
        File dir = root;
        if (dir == null) {
            Checks.throwUninitializedProperty("root");
            throw null;
        }
        return new File(dir, "recovered");
    }

    /**
     * Unlike the other root-based helpers, this one creates its folder on every call.
     */
    public static File tmpDir() {
        File dir = root;
        if (dir == null) {
            Checks.throwUninitializedProperty("root");
            throw null;
        }
        File tmp = new File(dir, "tmp");
        tmp.mkdirs();
        return tmp;
    }

    /**
     * A blank id answers false without a map lookup.
     */
    public static boolean contains(String id) {
        return !StringUtils.isBlank(id) && songs.containsKey(id);
    }

    // True when an active network offers internet, or no ConnectivityManager is available.
    public static boolean hasInternet(Context context) {
        // In the app's offline mode the answer is false without asking the system. It is also
        // false when there is no active network or it has no capabilities.
        if (!DeviceCheck.isOfflineMode()) {
            ConnectivityManager manager = context.getSystemService(ConnectivityManager.class);
            if (manager == null) {
                return true;
            }
            Network network = manager.getActiveNetwork();
            if (network != null) {
                NetworkCapabilities capabilities = manager.getNetworkCapabilities(network);
                if (capabilities != null) {
                    return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
                }
            }
        }
        return false;
    }

    /**
     * Needs all three: the user's switch, API level 30 or higher, and all-files access granted.
     * isExternalStorageManager is called only after the API check passes, because the && stops
     * early.
     */
    public static boolean canManageStorage() {
        return manageStorage && Build.VERSION.SDK_INT >= 30 && Environment.isExternalStorageManager();
    }

    /**
     * Moves each entry of dir whose name is not in keep into quarantine and returns how many
     * renames succeeded. A null listing returns 0, and quarantine is created only when something
     * is moved.
     */
    public static int moveUnlisted(File dir, Set keep, File quarantine) {
        File[] entries = dir.listFiles();
        int n = 0;
        if (entries != null) {
            ArrayList unlisted = new ArrayList<>();
            for (File f : entries) {
                if (!keep.contains(f.getName())) {
                    unlisted.add(f);
                }
            }
            if (!unlisted.isEmpty()) {
                for (File f : (ArrayList<File>) unlisted) {
                    quarantine.mkdirs();
                    File dest = new File(quarantine, f.getName());
                    // A name already taken in quarantine gets a millisecond prefix, so a.mp3
                    // becomes <millis>-a.mp3 and no quarantined file is replaced.
                    if (dest.exists()) dest = null;
                    if (dest == null) {
                        dest = new File(quarantine, System.currentTimeMillis() + "-" + f.getName());
                    }
                    // A failed rename leaves the file where it is and is not counted; the count is
                    // checked for int overflow.
                    if (f.renameTo(dest) && ++n < 0) {
                        CollectionsKt2.throwCountOverflow();
                        throw null;
                    }
                }
            }
        }
        return n;
    }

    // Loads the index under the given root, keeps the entries whose files are still
    // there and returns those files.
    public static ArrayList setRootAndLoad(File root) {
        // root is set before anything else because every helper below reads it. songs is cleared
        // so a second call does not keep entries from a previous root.
        OfflineCache.root = root;
        songs.clear();
        audioDir().mkdirs();
        coversDir().mkdirs();
        // readIndex returns null for an unparseable file and for a missing index when a backup
        // exists. Both cases fall back to the backup.
        IndexResult source = readIndex(indexFile());
        List stored = null;
        if (source == null) {
            if (indexFile().exists()) {
                // Set the unreadable index aside and fall back to the backup
                File file = indexFile();
                File currentRoot = OfflineCache.root;
                if (currentRoot == null) {
                    Checks.throwUninitializedProperty("root");
                    throw null;
                }
                // The unreadable index gets its own name with a millisecond suffix,
                // index.corrupt-<millis>.json, and index.json is then free for the next save.
                String corruptName = RuntimeHelpers.concat("index.corrupt-", System.currentTimeMillis(), ".json");
                file.renameTo(new File(currentRoot, corruptName));
                try {
                    Log.w("Offline",
                            "download index unreadable; using the backup, no file deleted");
                } catch (Throwable th) {
                    RuntimeHelpers.failureOf(th);
                }
            }
            source = readIndex(backupIndexFile());
        }
        if (source != null) {
            stored = source.tracks;
        }
        // If neither the index nor the backup can be read, the library loads empty. The else
        // branch below then moves every audio and cover file into recovered/ instead of deleting
        // it.
        if (stored == null) {
            stored = EmptyList.INSTANCE;
        }
        List survivors = new ArrayList();
        for (Object o : stored) {
            LibraryFile t = (LibraryFile) o;
            // Private tracks, and public ones when canManageStorage holds, are dropped when their
            // file is missing. Public tracks without that access are kept without a check.
            if ((!t.isPublic || canManageStorage()) && !fileFor(t).isFile()) {
                continue;
            }
            survivors.add(o);
        }
        // songs ends up holding only the survivors, keyed by id; a later duplicate id replaces an
        // earlier one.
        for (Object o : survivors) {
            LibraryFile track = (LibraryFile) o;
            songs.put(track.id, track);
        }
        // Three name sets follow from the survivors: private audio file names, public audio file
        // names and cover names. They decide which folder entries stay.
        ArrayList destination = new ArrayList();
        for (Object element : survivors) {
            LibraryFile privateLibraryFile = (LibraryFile) element;
            if (!privateLibraryFile.isPublic) {
                destination.add(element);
            }
        }
        ArrayList destination2 = new ArrayList(CollectionsKt2.collectionSizeOrDefault(destination, 10));
        for (Object item : destination) {
            destination2.add(((LibraryFile) item).file);
        }
        Set keptAudio = CollectionsKt.toSet(destination2);
        ArrayList publicFiles = new ArrayList();
        for (Object element2 : survivors) {
            LibraryFile libraryFile = (LibraryFile) element2;
            if (libraryFile.isPublic) {
                publicFiles.add(element2);
            }
        }
        ArrayList destination4 = new ArrayList(CollectionsKt2.collectionSizeOrDefault(publicFiles, 10));
        for (Object item : publicFiles) {
            destination4.add(((LibraryFile) item).file);
        }
        Set keptPublic = CollectionsKt.toSet(destination4);
        ArrayList coverNames = new ArrayList(CollectionsKt2.collectionSizeOrDefault(survivors, 10));
        for (Object item : survivors) {
            coverNames.add(((LibraryFile) item).cover);
        }
        Set keptCovers = CollectionsKt.toSet(coverNames);
        // Deleting is allowed only when the primary index itself parsed in full. A complete backup
        // read still takes the moving branch.
        if (source != null && source.complete && source.file.equals(indexFile())) {
            // Index read in full: whatever it does not list is debris
            if (survivors.size() != stored.size()) saveIndex();
            File[] audioFiles = audioDir().listFiles();
            if (audioFiles != null) {
                for (File file : audioFiles) {
                    if (!keptAudio.contains(file.getName())) file.delete();
                }
            }
            // The public folder is only cleaned with storage access.
            if (canManageStorage()) {
                File[] publicEntries = publicDir().listFiles();
                if (publicEntries != null) {
                    for (File file : publicEntries) {
                        if (!keptPublic.contains(file.getName())) {
                            file.delete();
                        }
                    }
                }
            }
            File[] coverFiles = coversDir().listFiles();
            if (coverFiles != null) {
                for (File file : coverFiles) {
                    if (!keptCovers.contains(file.getName())) file.delete();
                }
            }
            // Lyrics are kept per surviving id as <id>.json. They are cleaned only on this branch
            // and are never moved.
            ArrayList lyricsNames = new ArrayList(CollectionsKt2.collectionSizeOrDefault(survivors, 10));
            for (Object object : survivors) {
                lyricsNames.add(((LibraryFile) object).id + ".json");
            }
            Set keptLyrics = CollectionsKt.toSet(lyricsNames);
            File[] lyricsFiles = lyricsDir().listFiles();
            if (lyricsFiles != null) {
                for (File file : lyricsFiles) {
                    if (!keptLyrics.contains(file.getName())) file.delete();
                }
            }
        } else {
            // The index was not read in full: unlisted files may still be real data,
            // so they are moved to the recovered directory instead of deleted.
            int movedAudio = moveUnlisted(audioDir(), keptAudio, new File(recoveredDir(), "audio"));
            int publicMoved = 0;
            if (canManageStorage()) {
                publicMoved = moveUnlisted(publicDir(), keptPublic, new File(recoveredDir(), "public-audio"));
            }
            int leftOver = movedAudio + publicMoved;
            // Covers are moved too. The total counts audio, public audio and cover moves for the
            // log line.
            int moved = moveUnlisted(coversDir(), keptCovers, new File(recoveredDir(), "covers")) + leftOver;
            if (moved > 0) {
                try {
                    Log2 logger = Log2.INSTANCE;
                    Log2.e("offline: download index not read in full; " + moved + " files the index does not list kept in " + recoveredDir().getName() + "/");
                } catch (Throwable th) {
                    RuntimeHelpers.failureOf(th);
                }
            }
            // On this branch a complete read can only come from the backup, so saveIndex writes it
            // back as index.json. After a partial read or no read at all, nothing is written.
            if (source != null && source.complete) {
                saveIndex();
            }
        }
        // The result holds the resolved path of every survivor, public and private, in index
        // order.
        ArrayList files = new ArrayList(CollectionsKt2.collectionSizeOrDefault(survivors, 10));
        for (Object item : survivors) {
            File file = fileFor((LibraryFile) item);
            files.add(file);
        }
        return files;
    }

    // Negative media id derived from the track id.
    public static long hashId(String id) {
        // Masks the hash to 0..2147483647 and subtracts it from -1, so the id is always in
        // -2147483648..-1. For example, a hash of 5 gives -6.
        return -1L - (id.hashCode() & 0x7FFFFFFFL);
    }

    /**
     * Returns null instead of throwing when root is unset or the id fails SAFE_ID.
     */
    public static File lyricsFile(String songId) {
        // The id names a file; only plain alphanumeric ids are accepted.
        if (root != null && SAFE_ID.matches(songId)) {
            return new File(lyricsDir(), songId.concat(".json"));
        }
        return null;
    }

    /**
     * Parses a JSON array file into tracks and reports whether every element parsed. A missing
     * file returns null unless it is the primary index with no backup, which counts as an empty
     * complete index. An unreadable file, or content that is not a JSON array, also returns null.
     */
    public static IndexResult readIndex(File file) {
        boolean complete = true;
        if (!file.exists()) {
            // A missing index with no backup counts as complete: nothing was written yet.
            if (file.equals(indexFile()) && !backupIndexFile().exists()) {
                return new IndexResult(file, EmptyList.INSTANCE, true);
            }
            return null;
        }
        Object result;
        try {
            JSONArray arr = new JSONArray(FilesKt.readText(file, Charsets.UTF_8));
            IndexRange range = Ranges.until(0, arr.length());
            ArrayList out = new ArrayList<>(CollectionsKt2.collectionSizeOrDefault(range, 10));
            Iterator iterator = range.iterator();
            while (iterator.hasNext()) {
                int index = ((IntCursor) iterator).nextInt();
                Object parsedTrack;
                try {
                    JSONObject json = arr.getJSONObject(index);
                    parsedTrack = parseTrackFromJson(json);
                } catch (Throwable th) {
                    // A bad element, such as a non-object or one missing id or file, becomes null
                    // instead of failing the whole read.
                    parsedTrack = ResultKt.createFailure(th);
                }
                if (parsedTrack instanceof Result.Failure) {
                    parsedTrack = null;
                }
                out.add((LibraryFile) parsedTrack);
            }
            // Good entries are kept even when others fail, and complete only records whether any
            // failed. For example, 10 elements with 1 bad one give 9 tracks and complete false; an
            // empty array counts as complete.
            List tracks = CollectionsKt.filterNotNull(out);
            // complete means every entry of the index parsed
            if (!out.isEmpty()) {
                for (Object track : out) {
                    if (track == null) {
                        complete = false;
                        break;
                    }
                }
            }
            result = new IndexResult(file, tracks, complete);
        } catch (Throwable th) {
            result = ResultHelpers.createFailure(th);
        }
        return (IndexResult) (!(result instanceof Result.Failure) ? result : null);
    }

    /**
     * For an id that is not stored, nothing happens, not even an index write. Otherwise the entry
     * is removed, then its audio file, its cover if one is named and its lyrics when the id passes
     * SAFE_ID, and the index is rewritten. The results of the file deletions are not checked.
     */
    public static void delete(String id) {
        synchronized (lock) {
            LibraryFile t = (LibraryFile) songs.remove(id);
            if (t != null) {
                // Told before the file goes: a public file's path is found only while it is there.
                notifyMediaItems(CollectionsKt2.listOf(t));
                fileFor(t).delete();
                if (!StringUtils.isBlank(t.cover)) {
                    new File(coversDir(), t.cover).delete();
                }
                File path = lyricsFile(id);
                if (path != null) {
                    path.delete();
                }
                saveIndex();
                return;
            }
        }
    }

    /**
     * A stored track reports Downloaded even if a progress entry remains. Otherwise the method
     * returns the progress entry, or null when there is none.
     */
    public static DownloadState getStatus(String id) {
        if (contains(id)) {
            return Downloaded.INSTANCE;
        }
        return progress.get(id);
    }

    /**
     * The media id is the negative hashId. The artwork is the local cover file when it exists,
     * else the normalized remote coverUrl, and a kind of PODCAST sets the podcast flag.
     */
    public static AudioTrack2 toMediaItem(LibraryFile t) {
        long mediaId = hashId(t.id);
        Uri uri = Uri.fromFile(fileFor(t));
        File cover = coverFile(t);
        Uri contentUri;
        if (cover != null) {
            contentUri = Uri.fromFile(cover);
        } else {
            contentUri = Uri.parse(ArtUrls.normalize(t.coverUrl));
        }
        boolean podcast = Checks.areEqual(t.kind, "PODCAST");
        return new AudioTrack2(mediaId, uri, t.title, t.artist, t.album, t.duration, contentUri, "", 0, podcast);
    }

    // Int id from the track id; podcasts keep their own id as uri and no song id.
    public static SongsModel toSongsModel(LibraryFile t) {
        String kind = t.kind;
        String id = t.id;
        // Hashes the prefixed id and masks the sign bit, so this id is 0 or positive, unlike
        // hashId, which hashes the bare id and is negative.
        int hash = ("track:" + id).hashCode() & 0x7fffffff;
        File cover = coverFile(t);
        String prolog;
        // Uses the local cover URI when the file exists, else the remote coverUrl.
        if (cover == null || (prolog = Uri.fromFile(cover).toString()) == null) {
            prolog = t.coverUrl;
        }
        // Non-podcast tracks get a track URI built by prefixing the id.
        String spotify = Intrinsics.areEqual(kind, "PODCAST") ? id : "spotify:track:".concat(id);
        String song = Checks.areEqual(kind, "PODCAST") ? "" : id;
        return new SongsModel(hash, t.title, t.album, t.artist, prolog, spotify, song, false, (int) t.duration, t.albumId);
    }

    /**
     * Sums the bytes field of each stored entry as written in the index; file sizes on disk are
     * not read.
     */
    public static long totalBytes() {
        Iterator iterator = songs.values().iterator();
        long sum = 0L;
        while (iterator.hasNext()) {
            sum += ((LibraryFile) iterator.next()).bytes;
        }
        return sum;
    }

    /**
     * id and file are required, and getString throws JSONException when they are absent, which
     * readIndex turns into a skipped entry. A blank kind becomes MUSIC, and a blank providerId or
     * extQuality becomes null, matching saveIndex, which leaves them out when null.
     */
    public static LibraryFile parseTrackFromJson(JSONObject jSONObject) throws JSONException {
        String id = jSONObject.getString("id");
        String title = InlineHelpers.optStringAfter(id, "title", jSONObject);
        String artist = jSONObject.optString("artist");
        String album = InlineHelpers.optStringAfter(artist, "album", jSONObject);
        String albumId = jSONObject.optString("albumId");
        albumId.getClass();
        long duration = jSONObject.optLong("duration");
        String coverUrl = jSONObject.optString("coverUrl");
        coverUrl.getClass();
        String file = jSONObject.getString("file");
        file.getClass();
        String cover = jSONObject.optString("cover");
        String source = InlineHelpers.optStringAfter(cover, "source", jSONObject);
        boolean verified = jSONObject.optBoolean("verified");
        long bytes = jSONObject.optLong("bytes");
        long added = jSONObject.optLong("added");
        String rawKind = jSONObject.optString("kind");
        String kind = StringsKt.isBlank(rawKind) ? "MUSIC" : rawKind;
        String providerId = jSONObject.optString("providerId");
        if (StringsKt.isBlank(providerId)) {
            providerId = null;
        }
        String extQuality = jSONObject.optString("extQuality");
        return new LibraryFile(id, title, artist, album, albumId, duration, coverUrl, file, cover, source, verified, bytes, added, kind, providerId, StringsKt.isBlank(extQuality) ? null : extQuality, jSONObject.optBoolean("public"));
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /** Whether a stored song has this id (the downloads' name for contains). */
    public static boolean isDownloaded(String id) {
        return contains(id);
    }

    /** Removes every stored song: its file, cover and lyrics, and its index entry. */
    public static void deleteAll() {
        // Iterates a copy of the keys because delete removes from songs. Each delete takes lock
        // and rewrites the index separately.
        for (Object id : new ArrayList<>(songs.keySet())) {
            delete((String) id);
        }
    }

    /**
     * Whether downloads can be stored: the offline folder under the app's files is set up (and
     * loaded), and the public folder switch read.
     */
    public static boolean isStorageReady(Context context) {
        // The user's "Downloads in Music folder" switch (OfflineStorageInitCoroutine reads it as publicMusicEnabled).
        manageStorage = MusicUtils.isPublicMusicEnabled(context);
        // Only a call made while root is unset loads the library. Later calls keep the loaded
        // library even if the switch value changed.
        synchronized (lock) {
            if (root == null) {
                setRootAndLoad(new File(context.getFilesDir(), "offline"));
            }
        }
        // True when the root folder exists or can be made now.
        return root != null && (root.isDirectory() || root.mkdirs());
    }
}
