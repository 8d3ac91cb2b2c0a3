/*
 * Keeps versioned script sets on disk under one directory. Each set is a set- folder holding
 * manifest.json, manifest.sig and the listed files, and a file named current names the active set.
 * writeSet stages a set in a .tmp folder, moves it into place, atomically repoints current and
 * then deletes the other set- entries. readCurrent follows current, verifies the manifest and
 * files through manifestReader and returns null on any failure, and currentVersion turns that into
 * a number of at least 1.
 */
package unnamed;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.io.FilesKt;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

public final class SnapshotStore {
   public final File directory;
   public final ManifestVerifier manifestReader;

   public SnapshotStore(File directory, ManifestVerifier manifestReader) {
      manifestReader.getClass();

      this.directory = directory;
      this.manifestReader = manifestReader;
   }

   public final void writeSet(byte[] manifestBytes, String signature, Manifest2 manifest, HashMap<String, byte[]> files) {
      try {
         manifestBytes.getClass();
         signature.getClass();
         files.getClass();
         this.directory.mkdirs();
         String setName = HashUtils.withPrefix(manifest.version, "set-");
         File tempDir = new File(this.directory, setName + ".tmp");
         // Any staging folder left from an earlier attempt is deleted first, so its files cannot
         // end up in this set.
         FilesKt.deleteRecursively(tempDir);
         tempDir.mkdirs();
         FilesKt.writeBytes(new File(tempDir, "manifest.json"), manifestBytes);
         FilesKt.writeText(new File(tempDir, "manifest.sig"), signature, Charsets.UTF_8);
         Iterator<ScriptEntry> entries = (Iterator<ScriptEntry>) manifest.entries.iterator();

         while (entries.hasNext()) {
            ScriptEntry entry = entries.next();
            // MapsKt.getValue throws NoSuchElementException when files lacks a name listed in the
            // manifest, which aborts the write before anything is moved.
            FilesKt.writeBytes(new File(tempDir, entry.name), MapsKt.getValue(files, entry.name));
         }

         File setDir = new File(this.directory, setName);
         // Any existing folder with the same set name is removed so the move has a free target.
         FilesKt.deleteRecursively(setDir);
         Path tempPath = tempDir.toPath();
         Path setPath = setDir.toPath();
         StandardCopyOption atomicMove = StandardCopyOption.ATOMIC_MOVE;
         // The atomic move makes the set folder appear under its final name all at once, with
         // every file already written.
         Files.move(tempPath, setPath, atomicMove);
         File currentTemp = new File(this.directory, "current.tmp");
         // current changes only after the set is in place: current.tmp is written and then
         // atomically replaces current, so current always names a complete set.
         FilesKt.writeText(currentTemp, setName, Charsets.UTF_8);
         Files.move(currentTemp.toPath(), (new File(this.directory, "current")).toPath(), atomicMove, StandardCopyOption.REPLACE_EXISTING);
         File[] children = this.directory.listFiles();
         if (children != null) {
            ArrayList<File> staleSets = new ArrayList<>();

            // Matching entries are collected first and deleted recursively only after the scan
            // finishes.
            for (File child : children) {
               String name = child.getName();
               name.getClass();
               if (o59.h0(name, "set-", false) && !yb4.m(child.getName(), setName)) {
                  staleSets.add(child);
               }
            }

            Iterator<File> staleIterator = staleSets.iterator();

            while (staleIterator.hasNext()) {
               FilesKt.deleteRecursively(staleIterator.next());
            }
         }
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   public final VerifiedScripts readCurrent() {
      try {
         // Whitespace around the name in current is trimmed before the check; if current is
         // missing, the read throws and the result is null.
         String setName = StringsKt.trim((CharSequence) FilesKt.readText(new File(this.directory, "current"), Charsets.UTF_8)).toString();
         // The name must look like set- followed by one to nine digits, such as set-42; anything
         // else returns null.
         if (new cg7("set-\\d{1,9}").matches(setName)) {
            File setDir = new File(this.directory, setName);
            byte[] manifestBytes = FilesKt.readBytes(new File(setDir, "manifest.json"));
            // parseManifest receives the signature text together with the raw manifest bytes, and
            // any throw from it leads to null.
            Manifest2 manifest = this.manifestReader.parseManifest(FilesKt.readText(new File(setDir, "manifest.sig"), Charsets.UTF_8), manifestBytes);
            ArrayList entries = manifest.entries;
            int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(entries, 10));
            // The capacity comes from MapsKt.mapCapacity but never falls below 16, so a manifest
            // with 5 entries still gets 16.
            LinkedHashMap fileMap = new LinkedHashMap(capacity < 16 ? 16 : capacity);

            for (ScriptEntry entry : (ArrayList<ScriptEntry>) entries) {
               // A file listed in the manifest but missing on disk throws here, and the method
               // returns null.
               Pair pair = new Pair(entry.name, FilesKt.readBytes(new File(setDir, entry.name)));
               fileMap.put(pair.getFirst(), pair.getSecond());
            }

            VerifiedScripts verified = ManifestVerifier.buildVerifiedFiles(manifest, fileMap);
            int version = verified.version;
            // The set is returned only when its version is above 1 and yb4.m accepts setName
            // against set- plus that version; every other outcome falls through to null.
            if (version > 1 && yb4.m(setName, "set-" + version)) {
               return verified;
            }
         }
      } catch (Exception e) {
         // Any read or verification failure means there is no usable set.
      }

      return null;
   }

   public final int currentVersion() {
      VerifiedScripts current = this.readCurrent();
      int version;
      if (current != null) {
         version = current.version;
      } else {
         version = 0;
      }

      // With no usable set the result is 1; otherwise it is that set's version, which readCurrent
      // only returns when it is at least 2.
      return Math.max(1, version);
   }

   // Rethrows checked exceptions from the file moves without declaring them.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
