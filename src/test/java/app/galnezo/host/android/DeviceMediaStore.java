package app.galnezo.host.android;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * Stand-in for the device's media store (the "media" provider), which Robolectric lacks: it holds
 * the audio files put on the device in a table of MediaStore's audio columns, answers queries
 * with the caller's own selection and order over that table, and opens a file by its content uri
 * (an album's cover too).
 */
public final class DeviceMediaStore extends ContentProvider {
    private SQLiteDatabase db;

    /** Registers the stand-in under the "media" authority. */
    public static DeviceMediaStore install() {
        return Robolectric.setupContentProvider(DeviceMediaStore.class, MediaStore.AUTHORITY);
    }

    /** Puts an audio file on the device: a row for it in Music/, returned as its content uri. */
    public Uri addAudio(File file, String title, String artist, String album, long durationMs) {
        return addAudio(file, title, artist, album, durationMs, "Music/");
    }

    /** Puts an audio file on the device in the folder relativePath ("Recordings/"). */
    public Uri addAudio(File file, String title, String artist, String album, long durationMs, String relativePath) {
        ContentValues row = new ContentValues();
        row.put(MediaStore.Audio.Media.TITLE, title);
        row.put(MediaStore.Audio.Media.ARTIST, artist);
        row.put(MediaStore.Audio.Media.ALBUM, album);
        row.put(MediaStore.Audio.Media.DURATION, durationMs);
        row.put(MediaStore.Audio.Media.ALBUM_ID, Math.abs((long) album.hashCode()));
        row.put(MediaStore.Audio.Media.RELATIVE_PATH, relativePath);
        row.put(MediaStore.Audio.Media.IS_MUSIC, 1);
        row.put(MediaStore.Audio.Media.DATA, file.getAbsolutePath());
        long id = db.insert("audio", null, row);
        return ContentUris.withAppendedId(MediaStore.Audio.Media.getContentUri("external"), id);
    }

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE audio (_id INTEGER PRIMARY KEY, title TEXT, artist TEXT, album TEXT, duration INTEGER,"
                + " album_id INTEGER, relative_path TEXT, track INTEGER, is_podcast INTEGER DEFAULT 0,"
                + " is_audiobook INTEGER DEFAULT 0, is_music INTEGER DEFAULT 0, _data TEXT)");
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        if (!uri.getPathSegments().contains("audio")) return null;
        String last = uri.getLastPathSegment();
        if (last != null && last.matches("\\d+")) {
            return db.query("audio", projection, "_id = ?", new String[]{last}, null, null, null);
        }
        return db.query("audio", projection, selection, args, null, null, order);
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        if (uri.getPathSegments().contains("albumart")) return albumArt(ContentUris.parseId(uri));
        try (Cursor row = db.query("audio", new String[]{"_data"}, "_id = ?", new String[]{String.valueOf(ContentUris.parseId(uri))}, null, null, null)) {
            if (!row.moveToFirst()) throw new FileNotFoundException(uri.toString());
            return ParcelFileDescriptor.open(new File(row.getString(0)), ParcelFileDescriptor.MODE_READ_ONLY);
        }
    }

    /** An album's cover (albumart/<album id>): a 64x64 PNG in a colour of the album's name, for an album the table holds. */
    private ParcelFileDescriptor albumArt(long albumId) throws FileNotFoundException {
        try (Cursor row = db.query("audio", new String[]{"album"}, "album_id = ?", new String[]{String.valueOf(albumId)}, null, null, null)) {
            if (!row.moveToFirst()) throw new FileNotFoundException("no album " + albumId);
            File png = new File(getContext().getCacheDir(), "albumart-" + albumId + ".png");
            java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(64, 64, java.awt.image.BufferedImage.TYPE_INT_RGB);
            java.awt.Graphics2D g = image.createGraphics();
            g.setColor(new java.awt.Color(row.getString(0).hashCode() & 0xFFFFFF));
            g.fillRect(0, 0, 64, 64);
            g.dispose();
            javax.imageio.ImageIO.write(image, "png", png);
            return ParcelFileDescriptor.open(png, ParcelFileDescriptor.MODE_READ_ONLY);
        } catch (java.io.IOException e) {
            throw new FileNotFoundException(e.toString());
        }
    }

    @Override
    public String getType(Uri uri) {
        return "audio/wav";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    /** A file deleted through the media store (as a file manager does): the file and its row go. */
    @Override
    public int delete(Uri uri, String selection, String[] args) {
        String id = String.valueOf(ContentUris.parseId(uri));
        try (Cursor row = db.query("audio", new String[]{"_data"}, "_id = ?", new String[]{id}, null, null, null)) {
            if (row.moveToFirst()) new File(row.getString(0)).delete();
        }
        return db.delete("audio", "_id = ?", new String[]{id});
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
