/*
 * Embeds lyrics and a front-cover picture into MP3 (ID3v2.3/2.4 frames), M4A (MP4 ilst items) and
 * FLAC (Vorbis comment and PICTURE blocks) files, with one mutex so that two calls to writeTags
 * never do their file work at the same time. writeTags checks the inputs and then picks a
 * per-format writer by extension. Each writer parses the existing metadata from raw bytes and
 * rebuilds it with the new lyrics and cover. The result either overwrites an old ID3 tag in place
 * when it has exactly the same length, or goes to a temp file beside the original, which is read
 * back, decoded with the matching reader, compared, and only then moved over the original. Parse
 * failures come back as null through noBytes or as exceptions, and runCatching turns both into a
 * false result.
 */
package unnamed

import com.music.spotui.data.entity.Lyrics
import kotlinx.coroutines.sync.Mutex
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.RandomAccessFile
import java.nio.file.Files
import java.nio.file.StandardCopyOption
import java.util.Locale
import kotlin.jvm.internal.Ref.IntRef
import kotlin.random.Random

object TagWriter {
    /**
     * One lock for the whole object, so calls to writeTags run their file work one at a time even
     * when they target different files; a suspending Mutex makes waiting callers suspend rather
     * than block a thread.
     */
    private val lock = Mutex()

    /**
     * Returns true only when the per-format writer reports success; the sidecar result never
     * changes it. A null lyrics yields an empty lyricsText, and a cover that is missing,
     * unrecognised or out of range is dropped, so the call returns false at once when neither is
     * left to write.
     */
    suspend fun writeTags(file: File, extension: String, lyrics: Lyrics?, cover: ByteArray?, writeLrcSidecar: Boolean): Boolean {
        val lyricsText = if (lyrics != null) {
            formatLyrics(lyrics)
        } else {
            ""
        }

        // Accepts 10 bytes up to 8 MiB and recognises the cover by its leading signature: FF D8 FF
        // for JPEG, the eight-byte PNG signature for PNG. Anything else, for example a GIF,
        // becomes null and is not embedded, though lyrics may still be written.
        val detectedCover = if (cover != null && cover.size >= 10 && cover.size <= 8 * 1024 * 1024) {
            when {
                cover[0] == 0xFF.toByte() && cover[1] == 0xD8.toByte() && cover[2] == 0xFF.toByte() -> CoverArt2("image/jpeg", cover)
                cover[0] == 0x89.toByte() && cover[1] == 'P'.code.toByte() && cover[2] == 'N'.code.toByte() && cover[3] == 'G'.code.toByte() && cover[4] == 0x0D.toByte() && cover[5] == 0x0A.toByte() && cover[6] == 0x1A.toByte() && cover[7] == 0x0A.toByte() -> CoverArt2("image/png", cover)
                else -> null
            }
        } else {
            null
        }

        // An unsynced Lyrics whose lines are all blank formats to whitespace only and counts as
        // nothing to write; a synced one with at least one line never does, because each line
        // carries its timestamp.
        if (lyricsText.isBlank() && detectedCover == null) {
            return false
        }

        lock.lock()
        try {
            val extensionLower = extension.lowercase(Locale.ROOT)
            // Any exception from a writer, such as an index error on a corrupt file, becomes false
            // here; writers also return false from their own checks. The MP3 writer gets the
            // Lyrics object itself because it builds a synced-lyrics frame from the timed lines.
            val isWritten = runCatching {
                when (extensionLower) {
                    "mp3" -> writeMp3File(file, lyrics, lyricsText, detectedCover)
                    "m4a" -> writeM4aFile(file, lyricsText, detectedCover)
                    "flac" -> writeFlacFile(file, lyricsText, detectedCover)
                    else -> false
                }
            }.getOrDefault(false)

            // The .lrc sidecar is written only for FLAC, only after the audio file was tagged, and
            // only with non-blank lyrics; it sits next to the audio with the same base name, e.g.
            // song.flac gives song.lrc, and any failure while writing it is swallowed.
            if (isWritten && writeLrcSidecar) {
                if (extensionLower.endsWith("flac") && !lyricsText.isBlank()) {
                    runCatching {
                        val baseName = file.name.substringBeforeLast('.')
                        val sidecar = File(file.parentFile, "$baseName.lrc")
                        AtomicFiles.writeText(sidecar, lyricsText, false)
                    }
                }
            }
            return isWritten
        } finally {
            lock.unlock()
        }
    }

    /**
     * Either overwrites the existing tag in place when writeId3Tags says the new tag fits exactly,
     * or streams a new file made of the new tag followed by everything after the old tag, verifies
     * it and moves it over the original. Returns false without touching the file when the head
     * cannot be read or parsed.
     */
    private fun writeMp3File(
        file: File,
        lyrics: Lyrics?,
        lyricsText: String,
        cover: CoverArt2?
    ): Boolean {
        // existingTag is null when the file is shorter than 10 bytes, the tag exceeds 64 MiB or is
        // truncated, which ends the call with false; an empty array means the file has no ID3v2
        // tag yet, and otherwise it holds the whole old tag with header and any footer.
        val existingTag = FileInputStream(file).use { stream ->
            val header = readExactly(stream, 10) ?: return@use null
            if (!startsWith(header, "ID3")) {
                return@use ByteArray(0)
            }

            // The header stores the tag size without its 10-byte header as a synchsafe integer at
            // bytes 6..9, so a 257-byte body gives total 267.
            val total = 10 + readSynchsafeInt(header, 6)
            if (total > 64 * 1024 * 1024) {
                return@use null
            }

            // An ID3v2.4 tag with flag bit 0x10 carries a 10-byte footer after the body, which is
            // read too so that the rewrite covers it.
            val size = if (header[3].toInt() and 0xFF >= 4 && header[5].toInt() and 0x10 != 0) {
                total + 10
            } else {
                total
            }

            if (file.length() < size) {
                return@use null
            }

            val rest = readExactly(stream, size - 10) ?: return@use null
            header.concat(rest)
        } ?: return false

        // Returns null, and so ends the call with false, for a parse failure, an unsupported ID3
        // major version or a tag that cannot be built.
        val rewrite = runCatching { writeId3Tags(existingTag, lyrics, cover) }.getOrNull() ?: return false

        // In-place means the new tag has exactly the old tag's length, so overwriting the first
        // bytes leaves the audio untouched; the bytes are then read back and compared, and any
        // exception reports false.
        if (rewrite.inPlace) {
            return try {
                RandomAccessFile(file, "rw").use { raf ->
                    raf.seek(0L)
                    raf.write(rewrite.bytes)
                }
                FileInputStream(file).use { stream ->
                    readExactly(stream, rewrite.bytes.size)
                }?.contentEquals(rewrite.bytes) == true
            } catch (_: Exception) {
                false
            }
        }

        // Number of leading bytes of the original skipped before copying, so the old tag is
        // dropped and only what follows it is kept behind the new tag.
        val skipLen = rewrite.tagSize
        val temp = tempFileFor(file)
        try {
            // Removes this file's leftover temp files older than ten minutes; the new temp file
            // itself is only created when its output stream opens below.
            deleteStaleTempFiles(file)

            FileInputStream(file).use { source ->
                var toSkip = skipLen.toLong()
                // skip may return fewer bytes than asked, so it loops; a return of 0 or less is
                // treated as the end and aborts with the temp file discarded.
                while (toSkip > 0L) {
                    val skipped = source.skip(toSkip)
                    if (skipped <= 0L) return discardTemp(temp)
                    toSkip -= skipped
                }

                FileOutputStream(temp).use { output ->
                    output.write(rewrite.bytes)
                    // Copies the remainder in 256 KiB chunks until end of stream, so the audio
                    // never has to fit in memory.
                    val buffer = ByteArray(256 * 1024)
                    while (true) {
                        val read = source.read(buffer)
                        if (read < 0) break
                        output.write(buffer, 0, read)
                    }
                    output.flush()
                }
            }

            // The temp file must equal the original minus the skipped bytes plus the new tag, e.g.
            // 5,000,000 bytes with 4,106 skipped and a 7,058-byte new tag gives 5,002,952.
            val expectedSize = file.length() - skipLen + rewrite.bytes.size
            if (temp.length() != expectedSize) return discardTemp(temp)

            // Reads the new tag back from disk and checks it byte for byte, then decodes the
            // lyrics and the picture from it, so the original is replaced only when both come back
            // as written.
            val finalTag = FileInputStream(temp).use { stream ->
                readExactly(stream, rewrite.bytes.size)
            } ?: return discardTemp(temp)

            if (!finalTag.contentEquals(rewrite.bytes)) return discardTemp(temp)
            if (!lyricsText.isBlank() && readId3Lyrics(finalTag) != lyricsText) return discardTemp(temp)
            if (cover != null && readId3Picture(finalTag)?.contentEquals(cover.data) != true) return discardTemp(temp)

            // Replaces the original only after every check passed; the temp file sits in the same
            // directory as the original.
            Files.move(temp.toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING)
            return true
        } finally {
            // Runs on every exit, including the early returns and exceptions, so no temp file is
            // left behind; after a successful move the temp path no longer exists.
            if (temp.exists()) temp.delete()
        }
    }

    /**
     * Parses the header and frames of an ID3v2 tag held in memory, or returns null when data is
     * not one. For major versions other than 3 and 4 it returns a tag with no frames and
     * isSupported false, which callers use to refuse it.
     */
    private fun parseId3Tag(data: ByteArray): Id3Tag? {
        if (data.size < 10 || !startsWith(data, "ID3")) {
            return null
        }

        val majorVersion = data[3].toInt() and 0xFF
        val revision = data[4].toInt() and 0xFF
        val flags = data[5].toInt()
        val tagSize = readSynchsafeInt(data, 6)
        // audioOffset is where the audio starts: header, body and the optional v2.4 footer, e.g. a
        // 4096-byte body with footer gives 4116.
        val hadFooter = majorVersion >= 4 && flags and 0x10 != 0
        val audioOffset = 10 + tagSize + if (hadFooter) 10 else 0

        if (majorVersion != 3 && majorVersion != 4) {
            return Id3Tag(majorVersion, revision, emptyList(), audioOffset, tagSize, hadFooter, false)
        }

        // Clipped to data.size, so a tag shorter than declared parses only the frames that are
        // present.
        val frameData = data.copyOfRange(10, minOf(10 + tagSize, data.size))
        val frames = if (flags and 0x80 != 0) {
            // Unsynchronised tag: try both the whole-tag and the per-frame reading and keep the one that finds more frames
            val unsynced = unsynchronize(frameData)
            val primary = parseId3Frames(unsynced, majorVersion, flags and 0x40 != 0, false)
            val fallback = parseId3Frames(frameData, majorVersion, flags and 0x40 != 0, true)
            val selected = if (fallback.size > primary.size) fallback else primary
            // The frame bodies are already restored here, so bit 0x02 of the second flags byte,
            // the v2.4 per-frame unsynchronisation flag, is cleared; buildId3Tag writes the header
            // flags as 0, so the rebuilt tag is plain.
            selected.map { frame ->
                Id3Frame(frame.id, frame.body, frame.flagsHi, frame.flagsLo and 0x02.inv())
            }
        } else {
            parseId3Frames(frameData, majorVersion, flags and 0x40 != 0, false)
        }

        return Id3Tag(majorVersion, revision, frames, audioOffset, tagSize, hadFooter, true)
    }

    /**
     * Walks frames from the start of the tag body, after any extended header, and stops at the
     * first ID that is not four uppercase letters or digits, which is where zero padding begins,
     * or at a frame that would run past the end.
     */
    private fun parseId3Frames(data: ByteArray, majorVersion: Int, extendedHeader: Boolean, unsynchronized: Boolean): List<Id3Frame> {
        // In v2.3 the extended header size excludes its own 4-byte size field, while in v2.4 it is
        // synchsafe and includes it; the result is clamped to the body length.
        var offset = if (extendedHeader && data.size >= 4) {
            val extSize = if (majorVersion == 3) {
                readBigEndianInt(data, 0) + 4
            } else {
                readSynchsafeInt(data, 0)
            }
            extSize.coerceIn(0, data.size)
        } else {
            0
        }

        val frames = ArrayList<Id3Frame>()
        while (offset + 10 <= data.size) {
            val id = data.copyOfRange(offset, offset + 4)
            if (id.size != 4 || !id.all { it.toInt() and 0xFF in 0x30..0x39 || it.toInt() and 0xFF in 0x41..0x5A }) {
                break
            }

            // v2.4 frame sizes are synchsafe, v2.3 sizes plain big-endian; a v2.3 size with the
            // top bit set reads as negative and stops the walk.
            val size = if (majorVersion == 4) {
                readSynchsafeInt(data, offset + 4)
            } else {
                readBigEndianInt(data, offset + 4)
            }
            if (size < 0 || offset + 10 + size > data.size) {
                break
            }

            val body = data.copyOfRange(offset + 10, offset + 10 + size)
            frames.add(
                Id3Frame(
                    String(id, Charsets.US_ASCII),
                    if (unsynchronized) unsynchronize(body) else body,
                    data[offset + 8].toInt() and 0xFF,
                    data[offset + 9].toInt() and 0xFF
                )
            )
            // Each frame is a 10-byte header (4-byte ID, 4-byte size, two flag bytes) followed by
            // size body bytes.
            offset += 10 + size
        }

        return frames
    }

    /**
     * Decodes the text of the first USLT frame of a tag held in memory, used to verify a written
     * MP3 tag. Returns null when the tag or frame is missing or cut short.
     */
    private fun readId3Lyrics(data: ByteArray): String? {
        val tag = parseId3Tag(data)
        if (tag == null || !tag.isSupported) return null
        val frame = tag.frames.firstOrNull { it.id == "USLT" } ?: return null
        val body = frame.body
        if (body.size < 4) return null
        val encoding = body[0].toInt() and 0xFF
        // Skip the encoding byte, the language code and the content descriptor with its terminator
        var start = 4
        // Encodings 1 and 2 use two bytes per unit, so the descriptor ends at a 00 00 pair found
        // on even steps; other encodings end it at a single zero byte. For a body 03 'e' 'n' 'g'
        // 00 'a' 'b' the scan stops at index 4 and the text starts at 5.
        if (encoding == 1 || encoding == 2) {
            while (start + 1 < body.size && !(body[start].toInt() == 0 && body[start + 1].toInt() == 0)) {
                start += 2
            }
            start += 2
        } else {
            while (start < body.size && body[start].toInt() != 0) {
                start++
            }
            start++
        }
        // A descriptor without a terminator pushes start past the body and gives null.
        if (start > body.size) return null
        val textBytes = body.copyOfRange(start, body.size)
        if (textBytes.isEmpty()) return ""
        // Encoding 1 text is UTF-16 with an optional byte order mark, little-endian when it has
        // none, and trailing NUL characters are trimmed. Every other encoding is decoded as UTF-8,
        // which matches encoding 3 that encodeText produces for v2.4.
        return if (encoding == 1) {
            val big = textBytes.size >= 2 && textBytes[0] == 0xFE.toByte() && textBytes[1] == 0xFF.toByte()
            val little = textBytes.size >= 2 && textBytes[0] == 0xFF.toByte() && textBytes[1] == 0xFE.toByte()
            val text = if (big || little) textBytes.copyOfRange(2, textBytes.size) else textBytes
            String(text, if (big) Charsets.UTF_16BE else Charsets.UTF_16LE).trimEnd('\u0000')
        } else {
            String(textBytes, Charsets.UTF_8)
        }
    }

    /**
     * Reads the FLAC signature and all metadata blocks from the stream, rebuilds them with
     * writeFlacTags, writes the new blocks followed by the rest of the stream (the audio frames)
     * to a temp file, verifies it and moves it over the original.
     */
    private fun writeFlacFile(file: File, lyricsText: String, cover: CoverArt2?): Boolean {
        val temp = tempFileFor(file)
        try {
            deleteStaleTempFiles(file)
            val (newMetadata, audioSize) = FileInputStream(file).use { input ->
                val prefix = readFlacHeaderBytes(input) ?: return discardTemp(temp)
                val metadataEnd = findFlacMetadataEnd(prefix)
                // The metadata must end exactly where readFlacHeaderBytes stopped reading, so the
                // stream is positioned at the first audio byte when the copy below starts.
                if (metadataEnd < 0 || metadataEnd != prefix.size) return discardTemp(temp)

                val metadata = writeFlacTags(prefix, lyricsText, cover) ?: return discardTemp(temp)
                val remaining = file.length() - metadataEnd

                FileOutputStream(temp).use { output ->
                    output.write(metadata)
                    val buffer = ByteArray(256 * 1024)
                    while (true) {
                        val read = input.read(buffer)
                        if (read < 0) break
                        output.write(buffer, 0, read)
                    }
                    output.flush()
                }
                metadata to remaining
            }

            // The temp file must hold exactly the new metadata plus the audio; the metadata is
            // then read back and its lyrics and picture decoded and compared.
            if (temp.length() != newMetadata.size + audioSize) return discardTemp(temp)
            val writtenMetadata = FileInputStream(temp).use { readExactly(it, newMetadata.size) } ?: return discardTemp(temp)
            if (!lyricsText.isBlank() && readFlacLyrics(writtenMetadata) != lyricsText) return discardTemp(temp)
            if (cover != null && readFlacCover(writtenMetadata)?.contentEquals(cover.data) != true) return discardTemp(temp)

            Files.move(temp.toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING)
            return true
        } finally {
            if (temp.exists()) temp.delete()
        }
    }

    /**
     * Reads the fLaC signature and every metadata block up to and including the one marked last,
     * returning their raw bytes, or null on end of stream or when the total would exceed 16 MiB.
     * The stream is left at the first byte after the metadata.
     */
    private fun readFlacHeaderBytes(input: FileInputStream): ByteArray? {
        val out = ByteArrayOutputStream()
        val magic = readExactly(input, 4) ?: return null
        if (!startsWith(magic, "fLaC")) return null
        out.write(magic)

        while (true) {
            val header = readExactly(input, 4) ?: return null
            out.write(header)
            // Each block header is one byte of last flag (bit 7) and type (bits 0..6), then a
            // 24-bit big-endian length, e.g. 84 00 00 22 is a last block of type 4 with 34 bytes.
            val last = header[0].toInt() and 0x80 != 0
            val length = (header[1].toInt() and 0xFF shl 16) or (header[2].toInt() and 0xFF shl 8) or (header[3].toInt() and 0xFF)
            if (out.size() + length > 16 * 1024 * 1024) return null
            val body = readExactly(input, length) ?: return null
            out.write(body)
            if (last) break
        }
        return out.toByteArray()
    }

    private fun writeFlacTags(data: ByteArray, lyricsText: String, cover: CoverArt2?): ByteArray? {
        val metadataEnd = findFlacMetadataEnd(data)
        if (metadataEnd < 4 || metadataEnd > data.size) return noBytes("not a FLAC head")
        // The first block must be STREAMINFO, type 0, and 42 bytes covers the signature, its
        // header and its 34-byte body.
        if (data.size < 42 || (data[4].toInt() and 0x7F) != 0) return noBytes("no STREAMINFO")

        // Splits the metadata into blocks, keeping type, payload and last flag; the last flags are
        // recomputed when the blocks are written out.
        val blocks = ArrayList<Block2>()
        var offset = 4
        while (offset < metadataEnd) {
            val type = data[offset].toInt() and 0x7F
            val last = data[offset].toInt() and 0x80 != 0
            val length = (data[offset + 1].toInt() and 0xFF shl 16) or (data[offset + 2].toInt() and 0xFF shl 8) or (data[offset + 3].toInt() and 0xFF)
            val payload = data.copyOfRange(offset + 4, offset + 4 + length)
            blocks.add(Block2(payload, type, last))
            offset += 4 + length
        }

        // Vendor bytes used only when a new comment block has to be created.
        var vendor = "Revera".toByteArray(Charsets.UTF_8)
        // Only the first Vorbis comment block (type 4) is read and replaced. Its lengths are
        // 32-bit little-endian: vendor length, vendor, entry count, then each entry as length and
        // KEY=value bytes.
        val tagIndex = blocks.indexOfFirst { it.type == 4 }
        val comments = ArrayList<Pair<String, String>>()
        if (tagIndex >= 0) {
            val payload = blocks[tagIndex].payload
            val cursor = IntRef()
            checkVorbisBounds(cursor, payload, 4)
            val vendorLength = readLittleEndianInt(payload, cursor.element)
            cursor.element += 4
            if (vendorLength < 0) return noBytes("corrupt Vorbis comment block")
            checkVorbisBounds(cursor, payload, vendorLength)
            vendor = payload.copyOfRange(cursor.element, cursor.element + vendorLength)
            cursor.element += vendorLength

            checkVorbisBounds(cursor, payload, 4)
            val commentCount = readLittleEndianInt(payload, cursor.element)
            cursor.element += 4
            if (commentCount < 0) return noBytes("corrupt Vorbis comment block")
            repeat(commentCount) {
                checkVorbisBounds(cursor, payload, 4)
                val fieldLength = readLittleEndianInt(payload, cursor.element)
                cursor.element += 4
                if (fieldLength < 0) return noBytes("corrupt Vorbis comment block")
                checkVorbisBounds(cursor, payload, fieldLength)
                val comment = String(payload.copyOfRange(cursor.element, cursor.element + fieldLength), Charsets.UTF_8)
                cursor.element += fieldLength
                val split = comment.indexOf('=')
                // Keeps every entry except LYRICS in any letter case and entries with no key
                // before '=', so the new lyrics replace rather than add to an old value.
                if (split > 0 && !comment.substring(0, split).equals("LYRICS", ignoreCase = true)) {
                    comments.add(comment.substring(0, split) to comment.substring(split + 1))
                }
            }
        }

        val outputBlocks = ArrayList(blocks)
        // The comment block is rebuilt only when there are lyrics to write; with blank lyrics it
        // is kept byte for byte, old LYRICS included.
        if (!lyricsText.isBlank()) {
            comments.add("LYRICS" to lyricsText)
            val content = ByteArrayOutputStream()
            content.write(vendor.size.toLittleEndianBytes())
            content.write(vendor)
            content.write(comments.size.toLittleEndianBytes())
            for ((key, value) in comments) {
                val bytes = "$key=$value".toByteArray(Charsets.UTF_8)
                content.write(bytes.size.toLittleEndianBytes())
                content.write(bytes)
            }
            val encodedContent = content.toByteArray()
            // A file with no comment block gets a new one right after STREAMINFO, which takes over
            // STREAMINFO's last flag.
            if (tagIndex >= 0) {
                outputBlocks[tagIndex] = Block2(encodedContent, 4, blocks[tagIndex].last)
            } else {
                val first = blocks[0].payload
                outputBlocks[0] = Block2(first, 0, false)
                outputBlocks.add(1, Block2(encodedContent, 4, blocks[0].last))
            }
        }

        // Removes every existing PICTURE block (type 6) and inserts one new block after the first
        // comment block, or right after STREAMINFO when there is none.
        if (cover != null) {
            val filtered = outputBlocks.filter { it.type != 6 }
            val pictureIndex = filtered.indexOfFirst { it.type == 4 }
            val insertAt = if (pictureIndex >= 0) pictureIndex + 1 else 1
            outputBlocks.clear()
            outputBlocks.addAll(filtered)
            val mimeBytes = cover.mimeType.toByteArray(Charsets.US_ASCII)
            val picture = ByteArrayOutputStream()
            // PICTURE layout with big-endian 32-bit fields: picture type 3 (front cover), MIME
            // length and MIME text, an empty description, then width, height, colour depth and
            // palette size left as 0, and the data length and image bytes.
            picture.write(3.toBigEndianBytes())
            picture.write(mimeBytes.size.toBigEndianBytes())
            picture.write(mimeBytes)
            picture.write(0.toBigEndianBytes())
            picture.write(0.toBigEndianBytes())
            picture.write(0.toBigEndianBytes())
            picture.write(0.toBigEndianBytes())
            picture.write(0.toBigEndianBytes())
            picture.write(cover.data.size.toBigEndianBytes())
            picture.write(cover.data)
            outputBlocks.add(insertAt, Block2(picture.toByteArray(), 6, false))
        }

        val out = ByteArrayOutputStream()
        out.write("fLaC".toByteArray(Charsets.US_ASCII))
        // Sets the last flag on the final block only, so inserting or moving blocks keeps exactly
        // one marked block.
        for ((index, block) in outputBlocks.withIndex()) {
            val last = index == outputBlocks.size - 1
            val flags = block.type or if (last) 0x80 else 0x00
            val payload = block.payload
            out.write(flags)
            // 24-bit big-endian length, e.g. a 70,000-byte payload gives 01 11 70.
            out.write(byteArrayOf(((payload.size ushr 16) and 0xFF).toByte(), ((payload.size ushr 8) and 0xFF).toByte(), (payload.size and 0xFF).toByte()))
            out.write(payload)
        }
        return out.toByteArray()
    }

    /**
     * Returns the image bytes of the first APIC frame in a tag held in memory, used to verify a
     * written MP3 tag. Layout: encoding byte, NUL-ended MIME text, picture type byte, description
     * ended by one or two zero bytes by encoding, then the image.
     */
    private fun readId3Picture(data: ByteArray): ByteArray? {
        val tag = parseId3Tag(data)
        if (tag == null || !tag.isSupported) return null
        val frame = tag.frames.firstOrNull { it.id == "APIC" } ?: return null
        val body = frame.body
        if (body.size < 4) return null
        val encoding = body[0].toInt() and 0xFF
        val wide = encoding == 1 || encoding == 2
        // The MIME text is single-byte, so it ends at the first zero byte after the encoding byte.
        val mimeEnd = run {
            var index = 1
            while (index < body.size && body[index].toInt() != 0) index++
            index
        }
        // Skip the mime terminator and the picture type byte
        var offset = mimeEnd + 2
        if (offset > body.size) return null
        if (wide) {
            // Skips the description; for the empty one written by writeId3Tags this is just its
            // one- or two-byte terminator.
            while (offset + 1 < body.size && !(body[offset].toInt() == 0 && body[offset + 1].toInt() == 0)) offset += 2
            offset += 2
        } else {
            while (offset < body.size && body[offset].toInt() != 0) offset++
            offset++
        }
        if (offset > body.size) return null
        return body.copyOfRange(offset, body.size)
    }

    /**
     * Serialises frames behind a 10-byte ID3v2 header with flags 0. Without originalSize the tag
     * gets 2048 zero bytes of padding; with it the body is padded to exactly that size, so the tag
     * keeps its old length, and null is returned when the frames do not fit.
     */
    private fun buildId3Tag(
        frames: List<Id3Frame>,
        majorVersion: Int,
        revision: Int,
        originalSize: Int? = null
    ): ByteArray? {
        val bodyOut = ByteArrayOutputStream()
        frames.forEach { frame ->
            val frameBytes = ByteArrayOutputStream()
            frameBytes.write(frame.id.toByteArray(Charsets.US_ASCII))
            val body = frame.body
            // Frame sizes follow the version being written, synchsafe for v2.4 and plain
            // big-endian for v2.3; the frame flags are copied as parsed.
            frameBytes.write(if (majorVersion == 4) body.size.toSynchsafeBytes() else body.size.toBigEndianBytes())
            frameBytes.write(frame.flagsHi)
            frameBytes.write(frame.flagsLo)
            frameBytes.write(body)
            bodyOut.write(frameBytes.toByteArray())
        }

        val body = bodyOut.toByteArray()
        val fixedSize = originalSize
        // E.g. 3000 bytes of frames give a declared size of 5048 and a 5058-byte tag; with
        // originalSize 4096 the same frames get 1096 padding bytes.
        val finalSize = fixedSize ?: (body.size + 2048)
        if (fixedSize != null && fixedSize < body.size) return noBytes("tag too small for frames")

        val out = ByteArrayOutputStream()
        out.write("ID3".toByteArray(Charsets.US_ASCII))
        out.write(majorVersion)
        out.write(revision)
        out.write(0)
        out.write(finalSize.toSynchsafeBytes())
        out.write(body)
        repeat(finalSize - body.size) { out.write(0) }
        return out.toByteArray()
    }

    private fun ByteArray.concat(other: ByteArray): ByteArray {
        val out = copyOf(size + other.size)
        other.copyInto(out, size)
        return out
    }

    /**
     * Synchsafe integers keep 7 bits per byte, so 00 00 02 01 decodes to 2*128+1 = 257 and the
     * largest value is 2^28-1.
     */
    private fun readSynchsafeInt(data: ByteArray, offset: Int): Int {
        return (data[offset].toInt() and 0x7F shl 21) or (data[offset + 1].toInt() and 0x7F shl 14) or (data[offset + 2].toInt() and 0x7F shl 7) or (data[offset + 3].toInt() and 0x7F)
    }

    private fun readBigEndianInt(data: ByteArray, offset: Int): Int {
        return (data[offset].toInt() and 0xFF shl 24) or (data[offset + 1].toInt() and 0xFF shl 16) or (data[offset + 2].toInt() and 0xFF shl 8) or (data[offset + 3].toInt() and 0xFF)
    }

    /**
     * Inverse of readSynchsafeInt for values below 2^28; higher bits are dropped.
     */
    private fun Int.toSynchsafeBytes(): ByteArray {
        return byteArrayOf(((this ushr 21) and 0x7F).toByte(), ((this ushr 14) and 0x7F).toByte(), ((this ushr 7) and 0x7F).toByte(), (this and 0x7F).toByte())
    }

    private fun Int.toBigEndianBytes(): ByteArray {
        return byteArrayOf(((this ushr 24) and 0xFF).toByte(), ((this ushr 16) and 0xFF).toByte(), ((this ushr 8) and 0xFF).toByte(), (this and 0xFF).toByte())
    }

    /**
     * Drops each zero byte that directly follows 0xFF, undoing ID3 unsynchronisation: FF 00 E0
     * becomes FF E0 and FF 00 00 becomes FF 00.
     */
    private fun unsynchronize(data: ByteArray): ByteArray {
        val out = ByteArrayOutputStream()
        var index = 0
        while (index < data.size) {
            out.write(data[index].toInt())
            if (data[index] == 0xFF.toByte() && index + 1 < data.size && data[index + 1] == 0.toByte()) {
                index++
            }
            index++
        }
        return out.toByteArray()
    }

    /**
     * Returns the offset just past the last metadata block of an in-memory FLAC head, or -1 when
     * the signature is wrong or a block runs past data or past 16 MiB.
     */
    private fun findFlacMetadataEnd(data: ByteArray): Int {
        if (data.size < 4 || !startsWith(data, "fLaC")) return -1
        var offset = 4
        while (true) {
            if (offset + 4 > data.size || offset + 4 > 16 * 1024 * 1024) return -1
            val last = data[offset].toInt() and 0x80 != 0
            val length = (data[offset + 1].toInt() and 0xFF shl 16) or (data[offset + 2].toInt() and 0xFF shl 8) or (data[offset + 3].toInt() and 0xFF)
            if (offset + 4 + length > data.size || offset + 4 + length > 16 * 1024 * 1024) return -1
            offset += 4 + length
            if (last) break
        }
        return offset
    }

    /**
     * Returns the value of the first LYRICS entry, matched without case, in the first Vorbis
     * comment block; null when there is no such entry or the block is truncated.
     */
    private fun readFlacLyrics(data: ByteArray): String? {
        val metadataEnd = findFlacMetadataEnd(data)
        if (metadataEnd < 0) return null
        var offset = 4
        while (offset < metadataEnd) {
            val type = data[offset].toInt() and 0x7F
            val last = data[offset].toInt() and 0x80 != 0
            val length = (data[offset + 1].toInt() and 0xFF shl 16) or (data[offset + 2].toInt() and 0xFF shl 8) or (data[offset + 3].toInt() and 0xFF)
            if (type == 4) {
                val payload = data.copyOfRange(offset + 4, offset + 4 + length)
                val cursor = IntRef()
                if (!hasBytesAt(cursor, payload, 4)) return null
                val vendorLength = readLittleEndianInt(payload, cursor.element)
                cursor.element += 4
                if (vendorLength < 0 || !hasBytesAt(cursor, payload, vendorLength)) return null
                cursor.element += vendorLength
                if (!hasBytesAt(cursor, payload, 4)) return null
                val comments = readLittleEndianInt(payload, cursor.element)
                cursor.element += 4
                if (comments < 0) return null
                repeat(comments) {
                    if (!hasBytesAt(cursor, payload, 4)) return null
                    val commentLength = readLittleEndianInt(payload, cursor.element)
                    cursor.element += 4
                    if (commentLength < 0 || !hasBytesAt(cursor, payload, commentLength)) return null
                    val comment = String(payload.copyOfRange(cursor.element, cursor.element + commentLength), Charsets.UTF_8)
                    cursor.element += commentLength
                    val split = comment.indexOf('=')
                    if (split > 0 && comment.substring(0, split).equals("LYRICS", ignoreCase = true)) {
                        return comment.substring(split + 1)
                    }
                }
                return null
            }
            offset += 4 + length
            if (last) break
        }
        return null
    }

    /**
     * Returns the image data of the first PICTURE block, walking its fields with bounds checks:
     * picture type, MIME, description, the 16 bytes of width, height, depth and palette size, then
     * the data length.
     */
    private fun readFlacCover(data: ByteArray): ByteArray? {
        val metadataEnd = findFlacMetadataEnd(data)
        if (metadataEnd < 0 || metadataEnd > data.size) return null
        var offset = 4
        while (offset < metadataEnd) {
            val type = data[offset].toInt() and 0x7F
            val length = (data[offset + 1].toInt() and 0xFF shl 16) or (data[offset + 2].toInt() and 0xFF shl 8) or (data[offset + 3].toInt() and 0xFF)
            if (type == 6) {
                val payload = data.copyOfRange(offset + 4, offset + 4 + length)
                val cursor = IntRef()
                if (!hasBytesAtOffset(cursor, payload, 4)) return null
                cursor.element += 4
                if (!hasBytesAtOffset(cursor, payload, 4)) return null
                val mimeLength = readBigEndianInt(payload, cursor.element)
                cursor.element += 4
                if (mimeLength < 0 || !hasBytesAtOffset(cursor, payload, mimeLength)) return null
                cursor.element += mimeLength
                if (!hasBytesAtOffset(cursor, payload, 4)) return null
                val descriptionLength = readBigEndianInt(payload, cursor.element)
                cursor.element += 4
                if (descriptionLength < 0 || !hasBytesAtOffset(cursor, payload, descriptionLength)) return null
                cursor.element += descriptionLength
                if (!hasBytesAtOffset(cursor, payload, 16)) return null
                cursor.element += 16
                if (!hasBytesAtOffset(cursor, payload, 4)) return null
                val pictureLength = readBigEndianInt(payload, cursor.element)
                cursor.element += 4
                if (pictureLength < 0 || !hasBytesAtOffset(cursor, payload, pictureLength)) return null
                return payload.copyOfRange(cursor.element, cursor.element + pictureLength)
            }
            offset += 4 + length
        }
        return null
    }

    /**
     * Builds the frames for the new ID3 tag from the existing one and decides whether it can
     * overwrite the old tag in place. Empty data means the file had no tag, and a new v2.4 tag is
     * made.
     */
    private fun writeId3Tags(data: ByteArray, lyrics: Lyrics?, cover: CoverArt2?): TagRewrite? {
        val parsed = if (data.isEmpty()) null else parseId3Tag(data)
        if (data.isNotEmpty() && parsed == null) return noBytes("not an ID3 tag")

        val majorVersion: Int
        val revision: Int
        val frames: List<Id3Frame>
        val audioOffset: Int
        val originalSize: Int
        val hadFooter: Boolean
        // With no old tag, audioOffset 0 and originalSize 0 rule out an in-place write below.
        if (parsed == null) {
            majorVersion = 4
            revision = 0
            frames = emptyList()
            audioOffset = 0
            originalSize = 0
            hadFooter = false
        } else {
            majorVersion = parsed.majorVersion
            // Versions other than 2.3 and 2.4 are passed to CoroutineErrors.warn and not
            // rewritten, so writeMp3File returns false.
            if (!parsed.isSupported) {
                CoroutineErrors.warn("ID3v2.$majorVersion not supported")
                return null
            }
            audioOffset = parsed.audioOffset
            if (audioOffset > data.size) {
                return noBytes("truncated ID3 tag")
            }
            revision = parsed.revision
            frames = parsed.frames
            originalSize = parsed.declaredSize
            hadFooter = parsed.hadFooter
        }

        // Existing APIC frames are kept unless a new cover replaces them; all other frames pass
        // through unchanged here.
        val kept = ArrayList<Id3Frame>()
        frames.forEach { frame ->
            if (frame.id != "APIC" || cover == null) {
                kept.add(frame)
            }
        }

        val rebuilt = ArrayList<Id3Frame>()
        if (lyrics != null) {
            val text = formatLyrics(lyrics)
            // With lyrics, every SYLT and USLT frame is replaced; without, lyric frames are left
            // alone, so a cover-only call keeps old lyrics.
            rebuilt.addAll(kept.filterNot { it.id == "SYLT" || it.id == "USLT" })
            if (lyrics.synced && lyrics.lines.isNotEmpty()) {
                val encoded = encodeText(majorVersion, "")
                val encoding = encoded.first
                val terminator = ByteArray(if (encoding == 1 || encoding == 2) 2 else 1)
                val shared = ByteArrayOutputStream()
                shared.write(encoding)
                shared.write("eng".toByteArray(Charsets.US_ASCII))
                // Timestamp format 2 means milliseconds and content type 1 means lyrics; the
                // descriptor is empty, so only its terminator is written.
                shared.write(2)
                shared.write(1)
                shared.write(terminator)
                lyrics.lines.forEach { line ->
                    shared.write(encodeText(majorVersion, "\n" + line.text).second)
                    shared.write(terminator)
                    // Times are clamped to 0..Int.MAX_VALUE so they fit the 4-byte field.
                    shared.write(line.timeMs.coerceIn(0L, Int.MAX_VALUE.toLong()).toInt().toBigEndianBytes())
                }
                rebuilt.add(Id3Frame("SYLT", shared.toByteArray(), 0, 0))
            }
            // USLT is encoding, language, empty descriptor terminator and the formatted text with
            // no trailing terminator, which is how readId3Lyrics reads it back.
            val encoded = encodeText(majorVersion, text)
            val encoding = encoded.first
            val encodedText = encoded.second
            val terminator = ByteArray(if (encoding == 1 || encoding == 2) 2 else 1)
            val body = ByteArrayOutputStream()
            body.write(encoding)
            body.write("eng".toByteArray(Charsets.US_ASCII))
            body.write(terminator)
            body.write(encodedText)
            rebuilt.add(Id3Frame("USLT", body.toByteArray(), 0, 0))
        } else {
            rebuilt.addAll(kept)
        }

        if (cover != null) {
            val encoded = encodeText(majorVersion, "")
            val encoding = encoded.first
            val terminator = ByteArray(if (encoding == 1 || encoding == 2) 2 else 1)
            val body = ByteArrayOutputStream()
            body.write(encoding)
            body.write(cover.mimeType.toByteArray(Charsets.US_ASCII))
            body.write(0)
            // Picture type 3 is front cover; the single 0 before it ends the MIME text.
            body.write(3)
            body.write(terminator)
            body.write(cover.data)
            rebuilt.add(Id3Frame("APIC", body.toByteArray(), 0, 0))
        }

        // Bytes the frames need: a 10-byte header per frame plus its body.
        val requiredSize = rebuilt.sumOf { 10 + it.body.size }
        // The old tag is overwritten in place only when one exists, it has no footer and the new
        // frames fit in its declared size; e.g. a 4096-byte old body fits 4000 bytes of frames but
        // not 5000, which then takes the temp-file path.
        val canPatchInPlace = audioOffset > 0 && !hadFooter && requiredSize <= originalSize
        val bytes = (if (canPatchInPlace) {
            buildId3Tag(rebuilt, majorVersion, revision, originalSize)
        } else {
            buildId3Tag(rebuilt, majorVersion, revision)
        }) ?: return null
        return TagRewrite(bytes, audioOffset, canPatchInPlace)
    }

    /**
     * Synced lines become [mm:ss.xx]text, e.g. 83456 ms gives [01:23.45]; unsynced lines are
     * joined as plain text. Minutes are not wrapped, so 6,000,000 ms gives [100:00.00].
     */
    private fun formatLyrics(lyrics: Lyrics): String {
        return if (lyrics.synced) {
            lyrics.lines.joinToString("\n") {
                val minutes = it.timeMs / 60000
                val seconds = it.timeMs / 1000 % 60
                val hundredths = it.timeMs % 1000 / 10
                String.format(Locale.ROOT, "[%02d:%02d.%02d]%s", minutes, seconds, hundredths, it.text)
            }
        } else {
            lyrics.lines.joinToString("\n") { it.text }
        }
    }

    /**
     * Returns the ID3 text encoding byte with the bytes: 3 and UTF-8 for v2.4, 1 and UTF-16LE
     * behind an FF FE byte order mark for v2.3.
     */
    private fun encodeText(majorVersion: Int, text: String): Pair<Int, ByteArray> {
        return if (majorVersion >= 4) {
            3 to text.toByteArray(Charsets.UTF_8)
        } else {
            1 to byteArrayOf(0xFF.toByte(), 0xFE.toByte()).plus(text.toByteArray(Charsets.UTF_16LE))
        }
    }

    /**
     * Vorbis comment lengths are little-endian: 300 becomes 2C 01 00 00.
     */
    private fun Int.toLittleEndianBytes(): ByteArray {
        return byteArrayOf((this and 0xFF).toByte(), ((this ushr 8) and 0xFF).toByte(), ((this ushr 16) and 0xFF).toByte(), ((this ushr 24) and 0xFF).toByte())
    }

    private fun readLittleEndianInt(data: ByteArray, offset: Int): Int {
        return (data[offset].toInt() and 0xFF) or (data[offset + 1].toInt() and 0xFF shl 8) or (data[offset + 2].toInt() and 0xFF shl 16) or (data[offset + 3].toInt() and 0xFF shl 24)
    }

    /**
     * Compares each prefix character's code as one byte, so prefix must be ASCII.
     */
    private fun startsWith(data: ByteArray, prefix: String): Boolean {
        if (data.size < prefix.length) return false
        for (index in prefix.indices) {
            if (data[index] != prefix[index].code.toByte()) return false
        }
        return true
    }

    /**
     * Loops because read may return fewer bytes than asked; null means the stream ended first, and
     * size 0 yields an empty array.
     */
    private fun readExactly(input: FileInputStream, size: Int): ByteArray? {
        val data = ByteArray(size)
        var offset = 0
        while (offset < size) {
            val read = input.read(data, offset, size - offset)
            if (read < 0) return null
            offset += read
        }
        return data
    }

    private fun hasBytesAt(cursor: IntRef, data: ByteArray, size: Int): Boolean {
        return cursor.element + size <= data.size
    }

    private fun checkVorbisBounds(cursor: IntRef, data: ByteArray, size: Int) {
        if (!hasBytesAt(cursor, data, size)) {
            noBytes("corrupt Vorbis comment block")
        }
    }

    private fun hasBytesAtOffset(cursor: IntRef, data: ByteArray, size: Int): Boolean {
        return cursor.element + size <= data.size
    }

    /**
     * Temp name is the file name plus time and random hex in the same directory, so Files.move
     * stays within one directory and deleteStaleTempFiles can find leftovers by prefix and suffix.
     */
    private fun tempFileFor(file: File): File {
        val timestamp = System.currentTimeMillis()
        val random = Random.nextInt().toString(16)
        return File(file.parentFile ?: File("."), "${file.name}.$timestamp-$random.orpheon.tmp")
    }

    private fun deleteStaleTempFiles(file: File) {
        try {
            val directory = file.parentFile ?: return
            val prefix = "${file.name}."
            // Only matching files last modified over ten minutes ago are removed, so recent temp
            // files are left alone.
            val expiredBefore = System.currentTimeMillis() - 10 * 60 * 1000L
            directory.listFiles()?.forEach { candidate ->
                if (candidate.name.startsWith(prefix) && candidate.name.endsWith(".orpheon.tmp") && candidate.lastModified() < expiredBefore) {
                    runCatching { candidate.delete() }
                }
            }
        } catch (_: Exception) {
            // Ignore cleanup failures.
        }
    }

    /**
     * Deletes the temp file and returns false, so callers can write return discardTemp(temp).
     */
    private fun discardTemp(file: File): Boolean {
        if (file.exists()) {
            file.delete()
        }
        return false
    }

    /**
     * Works on the whole file in memory: finds the top-level moov, rewrites the udta/meta/ilst
     * chain inside it with the new lyrics and cover items, shifts chunk offsets past it if moov
     * changed size, and returns the file with the new moov in place of the old.
     */
    private fun writeM4aTags(data: ByteArray, lyricsText: String, cover: CoverArt2?): ByteArray? {
        val top = listAtoms(0, data, data.size)
        val moov = findAtom(top, "moov".toAsciiBytes()) ?: return noBytes("no moov atom")
        // Skips moov's 8- or 16-byte header, so moovPayload holds only its children.
        val moovPayload = data.copyOfRange(moov.offset + moov.headerSize, (moov.offset + moov.size).toInt())

        // Rewrites the ilst items: the lyrics and cover items being written replace any existing ones
        val updateItems = { items: ByteArray ->
            val out = ByteArrayOutputStream()
            for (item in listAtoms(0, items, items.size)) {
                // Kept items are copied byte for byte in their original order, and the new items
                // are appended after them.
                val replaced = (!lyricsText.isBlank() && item.type.contentEquals(lyricsAtomType)) ||
                    (cover != null && item.type.contentEquals(coverAtomType))
                if (!replaced) {
                    out.write(items, item.offset, item.size.toInt())
                }
            }
            if (!lyricsText.isBlank()) {
                // The data atom payload is a 4-byte type (1 for UTF-8 text) and a 4-byte locale of
                // 0, then the value.
                val value = 1.toBigEndianBytes() + 0.toBigEndianBytes() + lyricsText.toByteArray(Charsets.UTF_8)
                out.write(buildAtom(lyricsAtomType, buildAtom("data".toAsciiBytes(), value)))
            }
            if (cover != null) {
                // Type 14 marks PNG and 13 JPEG, matching the two formats writeTags detects.
                val dataType = if (cover.mimeType == "image/png") 14 else 13
                val value = dataType.toBigEndianBytes() + 0.toBigEndianBytes() + cover.data
                out.write(buildAtom(coverAtomType, buildAtom("data".toAsciiBytes(), value)))
            }
            out.toByteArray()
        }

        // Descends udta, meta and ilst, creating whichever level is missing, and returns current
        // with udta rebuilt; each replaceAtom swaps the old child for the new one or appends it
        // when absent.
        fun updateIlst(current: ByteArray): ByteArray {
            val udta = findAtom(listAtoms(0, current, current.size), "udta".toAsciiBytes())
            // With no udta, a whole udta/meta(hdlr, ilst) chain is appended to moov's children.
            if (udta == null) {
                val ilstPayload = updateItems(ByteArray(0))
                if (ilstPayload.isEmpty()) return current
                return current.replaceAtom("udta".toAsciiBytes(), buildAtom("udta".toAsciiBytes(), buildAtom("meta".toAsciiBytes(), buildHdlrAtom(buildAtom("ilst".toAsciiBytes(), ilstPayload)))), 0)
            }
            val udtaPayload = current.copyOfRange(udta.offset + udta.headerSize, (udta.offset + udta.size).toInt())
            val meta = findAtom(listAtoms(0, udtaPayload, udtaPayload.size), "meta".toAsciiBytes())
            if (meta == null) {
                val ilstPayload = updateItems(ByteArray(0))
                if (ilstPayload.isEmpty()) return current
                val rebuiltMeta = buildAtom("ilst".toAsciiBytes(), ilstPayload).let { buildAtom("meta".toAsciiBytes(), buildHdlrAtom(it)) }
                return current.replaceAtom("udta".toAsciiBytes(), buildAtom("udta".toAsciiBytes(), udtaPayload.replaceAtom("meta".toAsciiBytes(), rebuiltMeta, 0)), 0)
            }
            val metaPayload = udtaPayload.copyOfRange(meta.offset + meta.headerSize, (meta.offset + meta.size).toInt())
            // Skips meta's 4-byte version and flags before listing its children; the same 4 is
            // passed to replaceAtom so those bytes are copied through.
            val ilst = findAtom(listAtoms(0, metaPayload, metaPayload.size, 4), "ilst".toAsciiBytes())
            if (ilst == null) {
                val ilstPayload = updateItems(ByteArray(0))
                if (ilstPayload.isEmpty()) return current
                return current.replaceAtom("udta".toAsciiBytes(), buildAtom("udta".toAsciiBytes(), udtaPayload.replaceAtom("meta".toAsciiBytes(), buildAtom("meta".toAsciiBytes(), metaPayload.replaceAtom("ilst".toAsciiBytes(), buildAtom("ilst".toAsciiBytes(), ilstPayload), 4)), 0)), 0)
            }
            val ilstPayload = metaPayload.copyOfRange(ilst.offset + ilst.headerSize, (ilst.offset + ilst.size).toInt())
            return current.replaceAtom("udta".toAsciiBytes(), buildAtom("udta".toAsciiBytes(), udtaPayload.replaceAtom("meta".toAsciiBytes(), buildAtom("meta".toAsciiBytes(), metaPayload.replaceAtom("ilst".toAsciiBytes(), buildAtom("ilst".toAsciiBytes(), updateItems(ilstPayload)), 4)), 0)), 0)
        }

        // Wrapping again sets moov's 32-bit size from the new payload; a moov that used a 64-bit
        // size comes back with an 8-byte header.
        var newMoov = buildAtom("moov".toAsciiBytes(), updateIlst(moovPayload))
        // delta is the growth in bytes, e.g. 1200 when a lyrics item is added, and is negative
        // when items shrink.
        val delta = newMoov.size.toLong() - moov.size
        if (delta != 0L) {
            // The moov size changed, so chunk offsets pointing past it must move by the same amount
            newMoov = newMoov.copyOf()
            val newMoovAtom = readAtomHeader(0, newMoov.size, newMoov)
            // Lists moov's direct children after its header and follows trak, mdia, minf, stbl
            // down to the stco or co64 tables; a track missing a level is skipped.
            val content = listAtoms(newMoovAtom?.headerSize ?: 8, newMoov, newMoov.size)
            content.filter { it.type.contentEquals("trak".toAsciiBytes()) }.forEach { trak ->
                val mdia = findChildAtom(newMoov, trak, "mdia") ?: return@forEach
                val minf = findChildAtom(newMoov, mdia, "minf") ?: return@forEach
                val stbl = findChildAtom(newMoov, minf, "stbl") ?: return@forEach
                // Only offsets at or past the old end of moov move; e.g. with moov at 32 of size
                // 5000, an offset of 5040 becomes 6240 after a delta of 1200, while offsets below
                // 5032 stay.
                findChildAtom(newMoov, stbl, "stco")?.let { shiftChunkOffsets(newMoov, it, delta, 4, moov.offset + moov.size) }
                findChildAtom(newMoov, stbl, "co64")?.let { shiftChunkOffsets(newMoov, it, delta, 8, moov.offset + moov.size) }
            }
        }

        // Bytes before moov, the new moov and everything after the old moov, in that order.
        val output = ByteArrayOutputStream()
        output.write(data, 0, moov.offset)
        output.write(newMoov)
        output.write(data, (moov.offset + moov.size).toInt(), data.size - (moov.offset + moov.size).toInt())
        return output.toByteArray()
    }

    /**
     * Files over 256 MiB are refused because the file is held in memory more than once; the
     * rewritten bytes go to a temp file that is read back, checked for the lyrics and cover, and
     * moved over the original.
     */
    private fun writeM4aFile(file: File, lyricsText: String, cover: CoverArt2?): Boolean {
        if (file.length() > 256L * 1024 * 1024) return false
        val original = runCatching { file.readBytes() }.getOrNull() ?: return false
        val rewritten = runCatching { writeM4aTags(original, lyricsText, cover) }.getOrNull() ?: return false
        val temp = tempFileFor(file)
        try {
            deleteStaleTempFiles(file)
            temp.writeBytes(rewritten)
            val final = runCatching { temp.readBytes() }.getOrNull() ?: return false
            // Early returns leave cleanup to the finally block, which deletes the temp file.
            if (!lyricsText.isBlank() && readM4aLyrics(final) != lyricsText) return false
            if (cover != null && readM4aCover(final)?.contentEquals(cover.data) != true) return false
            Files.move(temp.toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING)
            return true
        } finally {
            if (temp.exists()) temp.delete()
        }
    }

    /**
     * Reads the text of the lyrics item under moov/udta/meta/ilst for verification; returns null
     * when any level or the data atom is missing or its type is not 0, 1 or 2.
     */
    private fun readM4aLyrics(data: ByteArray): String? {
        val moov = findAtom(listAtoms(0, data, data.size), "moov".toAsciiBytes()) ?: return null
        val meta = data.readChildAtom(moov, listOf("udta", "meta", "ilst")) ?: return null
        val ilst = findAtom(listAtoms(0, meta, meta.size), lyricsAtomType)?.payload(meta) ?: return null
        val data1 = findAtom(listAtoms(0, ilst, ilst.size), "data".toAsciiBytes()) ?: return null
        val dataStart = data1.offset + data1.headerSize
        if (dataStart + 8 > (data1.offset + data1.size).toInt()) return null
        // The first 4 bytes of the data payload are the type and the next 4 the locale, which
        // content skips.
        val type = ilst.readBigEndianLong(dataStart)
        val content = ilst.copyOfRange(dataStart + 8, (data1.offset + data1.size).toInt())
        return when (type) {
            // Type 2 is UTF-16: a leading FE FF or FF FE picks the byte order and is skipped, and
            // an odd trailing byte is ignored.
            2L -> {
                if (content.size < 2) return ""
                val bigEndian = content[0] == 0xFE.toByte() && content[1] == 0xFF.toByte()
                val littleEndian = content[0] == 0xFF.toByte() && content[1] == 0xFE.toByte()
                val start = if (bigEndian || littleEndian) 2 else 0
                val chars = CharArray((content.size - start) / 2)
                // Without a byte order mark the text is read as big-endian
                for (index in chars.indices) {
                    val first = content[start + index * 2].toInt() and 0xFF
                    val second = content[start + index * 2 + 1].toInt() and 0xFF
                    chars[index] = (if (littleEndian) (second shl 8) or first else (first shl 8) or second).toChar()
                }
                String(chars)
            }
            // Types 0 and 1 are decoded as UTF-8, which covers the type 1 items written by
            // writeM4aTags.
            0L, 1L -> String(content, Charsets.UTF_8)
            else -> null
        }
    }

    /**
     * Returns the bytes of the first data atom in covr after its type and locale fields, for
     * comparing with the cover that was written.
     */
    private fun readM4aCover(data: ByteArray): ByteArray? {
        val moov = findAtom(listAtoms(0, data, data.size), "moov".toAsciiBytes()) ?: return null
        val meta = data.readChildAtom(moov, listOf("udta", "meta", "ilst")) ?: return null
        val covr = findAtom(listAtoms(0, meta, meta.size), coverAtomType)?.payload(meta) ?: return null
        val d = findAtom(listAtoms(0, covr, covr.size), "data".toAsciiBytes()) ?: return null
        val start = d.offset + d.headerSize
        if (start + 8 > (d.offset + d.size).toInt()) return null
        return covr.copyOfRange(start + 8, (d.offset + d.size).toInt())
    }

    /**
     * Walks nested atoms by name, each step searching the payload of the previous one, and returns
     * the payload of the last; null when a level is missing.
     */
    private fun ByteArray.readChildAtom(parent: AtomHeader, types: List<String>): ByteArray? {
        var current = parent.payload(this)
        var skip = 0
        for (name in types) {
            val header = findAtom(listAtoms(0, current, current.size, skip), name.toAsciiBytes()) ?: return null
            current = header.payload(current)
            // meta is a full box: its children follow a 4-byte version and flags field
            skip = if (name == "meta") 4 else 0
        }
        return current
    }

    private fun AtomHeader.payload(data: ByteArray): ByteArray {
        return data.copyOfRange(offset + headerSize, (offset + size).toInt())
    }

    /**
     * Lists sibling atoms between start and end, first skipping offset bytes, and stops at the
     * first header that cannot be read or overruns end. Atoms whose type is not printable ASCII
     * are stepped over but not returned.
     */
    private fun listAtoms(start: Int, data: ByteArray, end: Int, offset: Int = 0): ArrayList<AtomHeader> {
        val atoms = ArrayList<AtomHeader>()
        var position = start
        var step = offset
        while (true) {
            // step is the previous atom's size, or offset before the first atom, so position lands
            // on the next header.
            position += step
            if (position + 8 > end) return atoms
            val atom = readAtomHeader(position, end, data) ?: return atoms
            // iTunes item names may start with the copyright sign
            var index = if (atom.type[0] == 0xA9.toByte()) 1 else 0
            var printable = true
            while (index < 4) {
                val value = atom.type[index].toInt() and 0xFF
                if (value < 0x20 || value > 0x7E) {
                    printable = false
                    break
                }
                index++
            }
            if (printable) {
                atoms.add(atom)
            } else if (atom.size < 8 || position + atom.size > end) {
                return atoms
            }
            step = atom.size.toInt()
        }
    }

    private fun findAtom(atoms: List<AtomHeader>, type: ByteArray): AtomHeader? {
        return atoms.firstOrNull { it.type.contentEquals(type) }
    }

    /**
     * Searches only the children inside parent, with offsets relative to data.
     */
    private fun findChildAtom(data: ByteArray, parent: AtomHeader, type: String): AtomHeader? {
        return findAtom(listAtoms(parent.offset + parent.headerSize, data, (parent.offset + parent.size).toInt()), type.toAsciiBytes())
    }

    /**
     * Reads an atom header at start, or null when it does not fit before end. A 32-bit size of 0
     * means the atom runs to end; 1 means a 64-bit size follows in a 16-byte header.
     */
    private fun readAtomHeader(start: Int, end: Int, data: ByteArray): AtomHeader? {
        if (start + 8 > end) return null
        val rawSize = data.readBigEndianLong(start)
        val headerSize: Int
        val size = when (rawSize) {
            0L -> {
                headerSize = 8
                (end - start).toLong()
            }
            // The 64-bit size is rebuilt from two 4-byte reads, e.g. 00 00 00 01 00 00 00 10 gives
            // 2^32+16.
            1L -> {
                headerSize = 16
                if (start + 16 > end) return null
                (data.readBigEndianLong(start + 8) shl 32) or data.readBigEndianLong(start + 12)
            }
            else -> {
                headerSize = 8
                rawSize
            }
        }
        // Rejects sizes smaller than the header or reaching past end, which also ends any listing
        // that meets such an atom.
        if (size < headerSize || start + size > end) return null
        return AtomHeader(size, data.copyOfRange(start + 4, start + 8), start, headerSize)
    }

    /**
     * payload here is a complete atom. Keeps the first start bytes, then either swaps the first
     * atom of type for payload or, if none exists, appends payload at the end.
     */
    private fun ByteArray.replaceAtom(type: ByteArray, payload: ByteArray, start: Int): ByteArray {
        val atoms = listAtoms(0, this, size, start)
        val existing = findAtom(atoms, type)
        val output = ByteArrayOutputStream()
        output.write(this, 0, start)
        if (existing == null) {
            output.write(this, start, size - start)
            output.write(payload)
            return output.toByteArray()
        }
        output.write(this, start, existing.offset - start)
        output.write(payload)
        val existingEnd = existing.offset + existing.size.toInt()
        output.write(this, existingEnd, size - existingEnd)
        return output.toByteArray()
    }

    /**
     * Adds delta to every chunk offset in an stco (width 4) or co64 (width 8) table that is at
     * least threshold, editing data in place. The table has 4 bytes of version and flags, a 4-byte
     * entry count and the entries; the loop stops at the count or the atom end, whichever comes
     * first.
     */
    private fun shiftChunkOffsets(data: ByteArray, atom: AtomHeader, delta: Long, width: Int, threshold: Long) {
        val start = atom.offset + atom.headerSize
        val end = (atom.offset + atom.size).toInt()
        if (start + 8 > end) return
        val count = data.readBigEndianLong(start + 4)
        var offset = start + 8
        var index = 0L
        while (index < count && offset + width <= end) {
            val value = if (width == 4) data.readBigEndianLong(offset) else (data.readBigEndianLong(offset) shl 32) or data.readBigEndianLong(offset + 4)
            if (value >= threshold) {
                // Only the low 32 bits of the new value are written into a 4-byte entry.
                if (width == 4) {
                    (value + delta).toBigEndianBytes().copyInto(data, offset)
                } else {
                    val patched = value + delta
                    (patched ushr 32).toBigEndianBytes().concat((patched and 0xFFFFFFFFL).toBigEndianBytes()).copyInto(data, offset)
                }
            }
            index++
            offset += width
        }
    }

    /**
     * Item type for lyrics: the byte A9 followed by lyr.
     */
    private val lyricsAtomType = byteArrayOf(0xA9.toByte(), 'l'.code.toByte(), 'y'.code.toByte(), 'r'.code.toByte())
    private val coverAtomType = "covr".toAsciiBytes()

    /**
     * Passes message to CoroutineErrors.report and returns null; the Nothing? type lets callers
     * use it as the null result of any nullable return type.
     */
    private fun noBytes(message: String): Nothing? {
        CoroutineErrors.report(message)
        return null
    }

    private fun String.toAsciiBytes(): ByteArray {
        return toByteArray(Charsets.US_ASCII)
    }

    /**
     * Reads 4 bytes big-endian as an unsigned value: FF FF FF FF gives 4294967295, not -1.
     */
    private fun ByteArray.readBigEndianLong(offset: Int): Long {
        return ((this[offset].toLong() and 0xFF shl 24) or (this[offset + 1].toLong() and 0xFF shl 16) or (this[offset + 2].toLong() and 0xFF shl 8) or (this[offset + 3].toLong() and 0xFF))
    }

    private fun Long.toBigEndianBytes(): ByteArray {
        return byteArrayOf(((this ushr 24) and 0xFF).toByte(), ((this ushr 16) and 0xFF).toByte(), ((this ushr 8) and 0xFF).toByte(), (this and 0xFF).toByte())
    }

    /**
     * Atom with a 32-bit size counting its 8-byte header, e.g. a 100-byte payload gives size 108.
     */
    private fun buildAtom(type: ByteArray, payload: ByteArray): ByteArray {
        val out = ByteArrayOutputStream()
        out.write((payload.size + 8).toLong().toBigEndianBytes())
        out.write(type)
        out.write(payload)
        return out.toByteArray()
    }

    /**
     * Returns meta's payload rather than an atom: 4 zero bytes of version and flags, an hdlr atom
     * with handler type mdir, then content. The hdlr payload is version and flags, pre-defined,
     * mdir, 12 reserved bytes and an empty NUL-ended name, 25 bytes in all, so the hdlr atom is 33
     * bytes.
     */
    private fun buildHdlrAtom(content: ByteArray): ByteArray {
        val type = "hdlr".toAsciiBytes()
        val dataOut = ByteArrayOutputStream()
        dataOut.write(ByteArray(4))
        dataOut.write(ByteArray(4))
        dataOut.write("mdir".toAsciiBytes())
        dataOut.write(ByteArray(12))
        dataOut.write(0)
        val result = buildAtom(type, dataOut.toByteArray())
        val out = ByteArrayOutputStream()
        out.write(ByteArray(4))
        out.write(result)
        out.write(content)
        return out.toByteArray()
    }

    /** [writeTags] under the name the downloads call it. */
    suspend fun embed(file: File, extension: String, lyrics: Lyrics?, cover: ByteArray?, writeLrcSidecar: Boolean): Boolean =
        writeTags(file, extension, lyrics, cover, writeLrcSidecar)
}
