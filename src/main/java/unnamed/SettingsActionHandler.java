/*
 * Runs one of many settings actions when invoked with a single argument, chosen by a byte id fixed
 * at construction. Ids 0 to 23 expect a Boolean: most hand it to a settings object, while a few
 * set an in-memory state holder and also persist the value to SharedPreferences. Ids 24 to 28 and
 * the default branch expect a ContentBuilder and append composable items to its list. Each branch
 * returns Unit. The one-argument constructor sets id 29, which falls through to the default branch
 * and adds the rotation options.
 */
package unnamed;

import androidx.compose.runtime.internal.ComposableLambdaKt;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;

import app.revera.R;

import java.util.List;

public final class SettingsActionHandler implements HeaderModel {

    /**
     * Selects the branch in invoke. Any value outside 0 to 28 takes the default branch.
     */
    public final byte actionId;
    public final Context context;

    public SettingsActionHandler(Context context, byte b) {
        this.actionId = b;
        this.context = context;
    }

    @Override
    public final Object invoke(Object obj) {
        byte b = this.actionId;
        Unit unit = Unit.INSTANCE;
        Context context = this.context;
        // Casts follow the id rather than the argument's type, so passing a Boolean to a builder
        // id, or a builder to a Boolean id, throws ClassCastException.
        switch (b) {
            case 0:
                Boolean enabled = (Boolean) obj;
                BehaviorSettings.setEnabled(context, enabled);
                return unit;
            case 1:
                Boolean enabled2 = (Boolean) obj;
                NotificationSettings.setEnabled(context, enabled2);
                return unit;
            case 2:
                Boolean enabled3 = (Boolean) obj;
                ShuffleSettings.setShuffleEnabled(context, enabled3);
                return unit;
            case 3:
                Boolean enabled4 = (Boolean) obj;
                DjSettings.setEnabled(context, enabled4);
                return unit;
            case 4:
                // Ids 4, 9, 12, 17 and 20 unbox the value, so null throws, then update the state
                // holder at once and persist with apply, which writes asynchronously.
                boolean booleanValue = ((Boolean) obj).booleanValue();
                // Throws NullPointerException on a null context before anything is written.
                context.getClass();
                CapsuleSettings.state.setValue(Boolean.valueOf(booleanValue));
                // Mode 0 is MODE_PRIVATE, and the flag is stored in the settings_prefs file.
                context.getSharedPreferences("settings_prefs", 0).edit().putBoolean("immersive_player_capsule", booleanValue).apply();
                return unit;
            case 5:
                Boolean enabled5 = (Boolean) obj;
                AutoplaySettings.setEnabled(context, enabled5);
                return unit;
            case 6:
                Boolean enabled6 = (Boolean) obj;
                PlayerSourceSettings.setEnabled(context, enabled6);
                return unit;
            case 7:
                Boolean enabled7 = (Boolean) obj;
                RomanizationSettings.setEnabled(context, enabled7);
                return unit;
            case 8:
                Boolean enabled8 = (Boolean) obj;
                CallSettings.setEnabled(context, enabled8);
                return unit;
            case 9:
                boolean booleanValue2 = ((Boolean) obj).booleanValue();
                context.getClass();
                BlurSettings.enabled.setValue(Boolean.valueOf(booleanValue2));
                context.getSharedPreferences("settings_prefs", 0).edit().putBoolean("immersive_liquid_glass", booleanValue2).apply();
                return unit;
            case 10:
                Boolean enabled9 = (Boolean) obj;
                MusicVideoSettings.setEnabled(context, enabled9);
                return unit;
            case 11:
                Boolean enabled10 = (Boolean) obj;
                HapticSettings.setEnabled(context, enabled10);
                return unit;
            case 12:
                boolean booleanValue3 = ((Boolean) obj).booleanValue();
                context.getClass();
                PlayerModesSettings.state.setValue(Boolean.valueOf(booleanValue3));
                context.getSharedPreferences("settings_prefs", 0).edit().putBoolean("immersive_player_modes", booleanValue3).apply();
                return unit;
            case 13:
                Boolean enabled11 = (Boolean) obj;
                GeniusSettings.setEnabled(context, enabled11);
                return unit;
            case 14:
                boolean booleanValue4 = ((Boolean) obj).booleanValue();
                // Unboxes before the call, so a null argument throws NullPointerException here.
                ConnectMirrorSettings.setEnabled(context, booleanValue4);
                return unit;
            case 15:
                PodcastSettings.setHidden(context, (Boolean) obj);
                return unit;
            case 16:
                PipPreferences.setSongPipEnabled(context, (Boolean) obj);
                return unit;
            case 17:
                boolean booleanValue5 = ((Boolean) obj).booleanValue();
                context.getClass();
                VolumeSettings.state.setValue(Boolean.valueOf(booleanValue5));
                context.getSharedPreferences("settings_prefs", 0).edit().putBoolean("immersive_player_volume", booleanValue5).apply();
                return unit;
            case 18:
                Boolean enabled12 = (Boolean) obj;
                LyricsKeepAwakeSettings.setEnabled(context, enabled12);
                return unit;
            case 19:
                Boolean enabled13 = (Boolean) obj;
                AutoUpdateSettings.setEnabled(context, enabled13);
                return unit;
            case 20:
                boolean booleanValue6 = ((Boolean) obj).booleanValue();
                context.getClass();
                LocalFiles.shown.setValue(Boolean.valueOf(booleanValue6));
                // Unlike the other direct writes, this one goes to the library_prefs file.
                context.getSharedPreferences("library_prefs", 0).edit().putBoolean("local_files_shown", booleanValue6).apply();
                return unit;
            case 21:
                boolean booleanValue7 = ((Boolean) obj).booleanValue();
                NewReleasesNotifier.setEnabled(context, booleanValue7);
                return unit;
            case 22:
                Boolean enabled14 = (Boolean) obj;
                LyricsCardSettings.setLyricsCardEnabled(context, enabled14);
                return unit;
            case 23:
                Boolean visible = (Boolean) obj;
                LyricsSettings.setLyricsTranslateButtonVisible(context, visible);
                return unit;
            case 24:
                // Throws NullPointerException on a null builder before any item is added.
                ContentBuilder contentBuilder = (ContentBuilder) obj;
                contentBuilder.getClass();
                // The int argument is the key for the composable lambda's group, and true marks
                // the lambda as tracked.
                contentBuilder.items.add(ComposableLambdaKt.composableLambdaInstance(-1882496516, true, new SettingsCardFactory((byte) 11, context, false)));
                contentBuilder.items.add(ComposableLambdaKt.composableLambdaInstance(-2008685517, true, new SettingsCardFactory(context, (byte) 12)));
                return unit;
            case 25:
                ContentBuilder contentBuilder2 = (ContentBuilder) obj;
                contentBuilder2.getClass();
                // Adds one ChannelCard per name from ProcessNameSource, in list order. An empty
                // list adds none.
                for (final String str : (List<String>) ProcessNameSource.getNames()) {
                    contentBuilder2.items.add(ComposableLambdaKt.composableLambdaInstance(-1616406613, true, new ChannelCard(context, str)));
                }
                // The constant item is added after the cards only when the current channel equals
                // "ytmusic". areEqual treats a null channel as not equal.
                if (Intrinsics.areEqual(PlayerChannel.current(), "ytmusic")) {
                    contentBuilder2.items.add(Constants.ytMusicItem);
                }
                return unit;
            case 26:
                ContentBuilder contentBuilder3 = (ContentBuilder) obj;
                contentBuilder3.getClass();
                contentBuilder3.items.add(ComposableLambdaKt.composableLambdaInstance(-1858217326, true, new SettingsCardFactory((byte) 18, context, false)));
                return unit;
            case 27:
                ContentBuilder contentBuilder4 = (ContentBuilder) obj;
                contentBuilder4.getClass();
                contentBuilder4.items.add(ComposableLambdaKt.composableLambdaInstance(11321614, true, new SettingsItemFactory(context, (byte) 5)));
                return unit;
            case 28:
                ContentBuilder contentBuilder5 = (ContentBuilder) obj;
                contentBuilder5.getClass();
                contentBuilder5.items.add(ComposableLambdaKt.composableLambdaInstance(1328348293, true, new SettingsCardFactory((byte) 17, context, false)));
                return unit;
            default:
                ContentBuilder contentBuilder6 = (ContentBuilder) obj;
                contentBuilder6.getClass();
                // Adds three options in the order portrait, auto, landscape, each pairing a mode
                // string with its label resource id.
                for (final Pair2 pair2 : (List<Pair2>) ListUtils.listOf(new Pair2[]{new Pair2("portrait", R.string.settings_rotation_portrait), new Pair2("auto", R.string.settings_rotation_auto), new Pair2("landscape", R.string.settings_rotation_landscape)})) {
                    final String mode = (String) pair2.component1();
                    final int intValue = ((Number) pair2.component2()).intValue();
                    contentBuilder6.items.add(ComposableLambdaKt.composableLambdaInstance(1596364182, true, new RotationOption(context, intValue, mode)));
                }
                return unit;
        }
    }

    /**
     * Id 29 has no case label, so invoke sends it to the default branch. Reading
     * ScreenOrientation.orientationState runs that class's static initialization if it hasn't
     * already run.
     */
    public SettingsActionHandler(Context context) {
        this.actionId = (byte) 29;
        MutableStateHolder mutableStateHolder = ScreenOrientation.orientationState;
        this.context = context;
    }
}
