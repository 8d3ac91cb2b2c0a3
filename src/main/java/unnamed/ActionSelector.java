/*
 * Maps a one-byte variant code to one of fourteen small single-argument actions and runs it in
 * invoke. Each ActionSelector wraps a fixed code, and the shared constants cover codes 0 to 13.
 * Most branches only cast or unbox their argument and return Unit or null. The other branches test
 * for an Activity, seek playback to a position, build a ColorAlpha, or read an artist credit's
 * name.
 */
package unnamed;

import android.app.Activity;

/**
 * Holds no state except the variant, so the shared constants can be reused freely.
 */
public final class ActionSelector implements ValueAction {
    public static final ActionSelector ACTION_SELECTOR_0 = new ActionSelector((byte) 0);
    public static final ActionSelector ACTION_SELECTOR_1 = new ActionSelector((byte) 1);
    public static final ActionSelector ACTION_SELECTOR_10 = new ActionSelector((byte) 10);
    public static final ActionSelector ACTION_SELECTOR_11 = new ActionSelector((byte) 11);
    public static final ActionSelector ACTION_SELECTOR_12 = new ActionSelector((byte) 12);
    public static final ActionSelector ACTION_SELECTOR_13 = new ActionSelector((byte) 13);
    public static final ActionSelector ACTION_SELECTOR_2 = new ActionSelector((byte) 2);
    public static final ActionSelector ACTION_SELECTOR_3 = new ActionSelector((byte) 3);
    public static final ActionSelector ACTION_SELECTOR_4 = new ActionSelector((byte) 4);
    public static final ActionSelector ACTION_SELECTOR_5 = new ActionSelector((byte) 5);
    public static final ActionSelector ACTION_SELECTOR_6 = new ActionSelector((byte) 6);
    public static final ActionSelector ACTION_SELECTOR_7 = new ActionSelector((byte) 7);
    public static final ActionSelector ACTION_SELECTOR_8 = new ActionSelector((byte) 8);
    public static final ActionSelector ACTION_SELECTOR_9 = new ActionSelector((byte) 9);
    /**
     * Chooses the branch in invoke; values above 12 all fall into the default branch.
     */
    public final byte variant;

    public ActionSelector(byte b) {
        this.variant = b;
    }

    @Override
    public final Object invoke(Object obj) {
        byte b = this.variant;
        Unit unit = Unit.INSTANCE;
        // A wrong argument type fails with ClassCastException inside the chosen branch, not here.
        switch (b) {
            // Cases 0 to 5 only cast the argument and read a field, so they return Unit and have
            // no other effect.
            case 0: {
                NodeScope node = (NodeScope) obj;
                return unit;
            }
            case 1: {
                long value = ((ColorAlpha) obj).value;
                return unit;
            }
            case 2: {
                long value = ((ColorAlpha) obj).value;
                return unit;
            }
            case 3: {
                long value = ((ColorAlpha) obj).value;
                return unit;
            }
            case 4: {
                float[] values = ((FloatMatrix) obj).values;
                return unit;
            }
            case 5: {
                float[] values = ((FloatMatrix) obj).values;
                return unit;
            }
            // Cases 6 and 12 behave the same: a null argument gives false, because instanceof is
            // false for null.
            case 6:
                return Boolean.valueOf(obj instanceof Activity);
            // Cases 7 to 9 unbox the number and return null; a null argument throws
            // NullPointerException.
            case 7:
                ((Number) obj).intValue();
                return null;
            case 8:
                ((Number) obj).intValue();
                return null;
            case 9:
                ((Number) obj).intValue();
                return null;
            case 10: {
                long longValue = ((Number) obj).longValue();
                // Posts a window refresh, logs the tap, seeks to the given position and then stops
                // playback unless it is already stopped.
                MusicUtils.postWindowRefreshDefault();
                PlaybackController playbackController = PlaybackController.INSTANCE;
                PlaybackController.logLyricsTap(longValue);
                PlaybackController.seekTo(longValue);
                // Checking isStopped first means stopByUserRequest is only called when playback is
                // not stopped.
                if (!PlaybackController.isStopped()) {
                    PlaybackController.stopByUserRequest();
                }
                return unit;
            }
            case 11: {
                ColorAlpha color;
                // Only Boolean.FALSE gives the UNSET colour; any other value must be an Integer
                // ARGB colour.
                if (StringUtils3.areEqual(obj, Boolean.FALSE)) {
                    long j = ColorAlpha.UNSET;
                    color = new ColorAlpha(j);
                } else {
                    // Throws NullPointerException for a null argument before the Integer cast.
                    obj.getClass();
                    long argb = ColorInts.fromArgb((Integer) obj);
                    color = new ColorAlpha(argb);
                }
                return color;
            }
            case 12:
                return Boolean.valueOf(obj instanceof Activity);
            // Covers code 13 and every code not listed above; the argument must be a non-null
            // ArtistCredit.
            default: {
                ArtistCredit artistCredit = (ArtistCredit) obj;
                artistCredit.getClass();
                return artistCredit.getName();
            }
        }
    }
}
