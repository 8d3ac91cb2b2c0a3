/*
 * Tests that TagWriter.writeTags puts lyrics and a cover into a song's tags while the audio bytes
 * stay at the file's end. Each test writes a small file into a temporary folder and calls write,
 * which runs the suspend writeTags to completion. It then reads the bytes back and searches them
 * with contains. The MP3 test writes twice, checking that a shorter second lyric leaves the file
 * length unchanged. The FLAC test also checks for an .lrc sidecar beside the song.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.music.spotui.data.entity.LyricLine;
import com.music.spotui.data.entity.Lyrics;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** A downloaded song gets its lyrics and cover written into its tags, its audio left whole. */
public class TagWriterTest {
    /**
     * Cover bytes that start with the PNG signature, so contains can find them intact inside the
     * tag.
     */
    private static final byte[] PNG = {(byte) 0x89, 'P', 'N', 'G', 0x0D, 0x0A, 0x1A, 0x0A, 0, 0, 0, 13};
    /**
     * ISO-8859-1 maps each char to one byte, so the text begins with bytes 0xFF 0xFB, an MPEG
     * frame sync pattern.
     */
    private static final byte[] AUDIO = "\u00ff\u00fb audio frames 0123456789".getBytes(StandardCharsets.ISO_8859_1);

    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    private static boolean write(File file, String extension, String line, byte[] cover, boolean lrc) throws Exception {
        // 61_230 ms is 61 s and 230 ms, so the line should be written as [01:01.23].
        Lyrics lyrics = new Lyrics(List.of(new LyricLine(61_230L, line, null, null, null, null, null)), true, "test", null, true, null);
        // runBlocking drives the suspend call with its continuation and returns writeTags' result
        // boxed, hence the cast.
        return (Boolean) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> TagWriter.INSTANCE.writeTags(file, extension, lyrics, cover, lrc, continuation));
    }

    private static boolean contains(byte[] data, byte[] part) {
        // The bound stops before part would run past data; an empty part matches at i = 0.
        for (int i = 0; i + part.length <= data.length; i++) {
            if (Arrays.equals(Arrays.copyOfRange(data, i, i + part.length), part)) {
                return true;
            }
        }
        return false;
    }

    private static void assertAudioAtTheEnd(byte[] data) {
        // Compares only the last AUDIO.length bytes, so any tag placed in front is ignored.
        assertArrayEquals(AUDIO, Arrays.copyOfRange(data, data.length - AUDIO.length, data.length));
    }

    @Test
    public void anMp3GetsATagInFrontOfItsAudioAndARewriteKeepsItsLength() throws Exception {
        File song = dir.newFile("song.mp3");
        Files.write(song.toPath(), AUDIO);
        assertTrue(write(song, "mp3", "Hello", PNG, false));
        byte[] tagged = Files.readAllBytes(song.toPath());
        // An ID3v2 tag opens with "ID3" at offset 0, which shows the tag was put before the audio.
        assertEquals("ID3", new String(tagged, 0, 3, StandardCharsets.US_ASCII));
        assertTrue(contains(tagged, "[01:01.23]Hello".getBytes(StandardCharsets.UTF_8)));
        assertTrue(contains(tagged, PNG));
        assertAudioAtTheEnd(tagged);

        // New lyrics fit the tag's padding: patched in place, the audio stays where it was.
        assertTrue(write(song, "mp3", "Bye", null, false));
        byte[] again = Files.readAllBytes(song.toPath());
        // An equal length means the tag was patched in place rather than rebuilt.
        assertEquals(tagged.length, again.length);
        assertTrue(contains(again, "[01:01.23]Bye".getBytes(StandardCharsets.UTF_8)));
        assertFalse(contains(again, "Hello".getBytes(StandardCharsets.UTF_8)));
        assertAudioAtTheEnd(again);
    }

    @Test
    public void aFlacGetsALyricsCommentAndAnLrcSidecar() throws Exception {
        ByteArrayOutputStream flac = new ByteArrayOutputStream();
        flac.write("fLaC".getBytes(StandardCharsets.US_ASCII));
        flac.write(new byte[]{(byte) 0x80, 0, 0, 34}); // the last metadata block: STREAMINFO, 34 bytes
        // Zero bytes stand in for the 34-byte STREAMINFO body.
        flac.write(new byte[34]);
        flac.write(AUDIO);
        File song = dir.newFile("song.flac");
        Files.write(song.toPath(), flac.toByteArray());

        assertTrue(write(song, "flac", "Hello", null, true));
        byte[] tagged = Files.readAllBytes(song.toPath());
        // Vorbis comments are stored as KEY=value, so the lyrics appear under the LYRICS key.
        assertTrue(contains(tagged, "LYRICS=[01:01.23]Hello".getBytes(StandardCharsets.UTF_8)));
        assertAudioAtTheEnd(tagged);
        // The sidecar takes the song's name with .lrc and must hold exactly the LRC text, with no
        // trailing newline.
        assertEquals("[01:01.23]Hello", new String(Files.readAllBytes(new File(dir.getRoot(), "song.lrc").toPath()), StandardCharsets.UTF_8));
    }
}
