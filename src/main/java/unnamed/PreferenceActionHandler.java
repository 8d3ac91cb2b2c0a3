/*
 * One ValueAction whose kind byte selects among settings-screen callbacks that share a Context and
 * a MutableState2. Builder kinds add o01 entries to a ContentBuilder's items or sections to a
 * ComposeBuilder through ep0, sometimes nesting a new handler of another kind as a section's
 * content: kind 2 nests 1, 3 nests 4, and 7 nests 6. Most other kinds are toggle callbacks that
 * first write the new value into state, then persist it to SharedPreferences or a settings helper
 * and update static flags. Kind 0 registers an audio device callback.
 */
package unnamed;


import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;

import app.galnezo.host.android.PlaybackService;
import app.revera.R;

import java.util.ArrayList;
import java.util.List;

public final class PreferenceActionHandler implements ValueAction {
    public final byte kind;
    public final Context context;
    public final MutableState2 state;

    public PreferenceActionHandler(byte kind, MutableState2 state, Context context, boolean flag) {
        this.kind = kind;
        this.context = context;
        this.state = state;
    }

    public PreferenceActionHandler(Context context, MutableState2 state, byte kind) {
        this.kind = kind;
        switch (kind) {
            default:
                AudioEffects audioEffects = AudioEffects.INSTANCE;
                this.context = context;
                this.state = state;
                return;
        }
    }

    @Override
    public final Object invoke(Object obj) {
        Object systemService;
        byte kind = this.kind;
        Intent intent = null;
        // Every kind except 0 returns this shared cu9.a value.
        cu9 unit = cu9.a;
        Context context = this.context;
        MutableState2 state = this.state;
        switch (kind) {
            case 0:
                ((EffectScope) obj).getClass();
                // The audio service is looked up by name, and getClass throws if the lookup
                // returns null, before the cast.
                systemService = context.getSystemService("audio");
                systemService.getClass();
                AudioManager audioManager = (AudioManager) systemService;
                // The listener is built with the same context and state this handler holds.
                AudioDeviceListener deviceListener = new AudioDeviceListener(context, state);
                audioManager.registerAudioDeviceCallback(deviceListener, null);
                // Instead of the shared unit value, kind 0 returns a CallbackReleaser holding both
                // the manager and the registered listener.
                return new CallbackReleaser(audioManager, deviceListener, (byte) 1);
            case 1:
                AudioEffects effects = AudioEffects.INSTANCE;
                ContentBuilder contentBuilder = (ContentBuilder) obj;
                contentBuilder.getClass();
                Iterable<EqualizerPreset> iterable = (Iterable) EqualizerPreset.getEntries();
                ArrayList arrayList = new ArrayList();
                for (Object element : iterable) {
                    EqualizerPreset preset = (EqualizerPreset) element;
                    EqualizerPreset custom = EqualizerPreset.CUSTOM;
                    // The custom preset is only listed while it is the selected one
                    if (preset != custom || AudioEffects.selectedPreset() == custom) {
                        arrayList.add(element);
                    }
                }
                // Each preset kept by the filter becomes one entry in the builder's items, in
                // getEntries order, with a StateFactory bound to that preset, the state and the
                // context.
                for (EqualizerPreset preset : (ArrayList<EqualizerPreset>) arrayList) {
                    StateFactory stateFactory = new StateFactory(preset, state, context);
                    o01 presetEntry = new o01(293107856, true, stateFactory);
                    contentBuilder.items.add(presetEntry);
                }
                return unit;
            case 2:
                AudioEffects presetEffects = AudioEffects.INSTANCE;
                ComposeBuilder composeBuilder = (ComposeBuilder) obj;
                composeBuilder.getClass();
                // Kind 2 adds one "presets" section whose content is a kind-1 handler on the same
                // context and state.
                ep0.addSection(composeBuilder, "presets", null, null, null, new PreferenceActionHandler(context, state, (byte) 1), 30);
                return unit;
            case 3:
                AudioEffects equalizerEffects = AudioEffects.INSTANCE;
                ComposeBuilder equalizerBuilder = (ComposeBuilder) obj;
                equalizerBuilder.getClass();
                // Kind 3 lays out the screen in order: a scope row item, then the eq, bands,
                // spatial, speed and silences sections. Only eq nests a handler (kind 4); the
                // others take SettingsSectionContent variants built from the context alone.
                ep0.addItem(equalizerBuilder, "scope", EqualizerComposables.scopeRow);
                ep0.addSection(equalizerBuilder, "eq", null, null, R.string.equalizer_enable_detail, new PreferenceActionHandler(context, state, (byte) 4), 14);
                ep0.addSection(equalizerBuilder, "bands", null, R.string.equalizer_bands, R.string.equalizer_preamp_detail, new SettingsSectionContent(context, (byte) 26), 6);
                ep0.addSection(equalizerBuilder, "spatial", null, R.string.spatial_title, R.string.spatial_detail, new SettingsSectionContent(context, (byte) 17), 6);
                ep0.addSection(equalizerBuilder, "speed", null, R.string.equalizer_speed, R.string.equalizer_speed_detail, new SettingsSectionContent(context, (byte) 18), 6);
                ep0.addSection(equalizerBuilder, "silences", null, null, null, new SettingsSectionContent(context, (byte) 19), 30);
                return unit;
            case 4:
                AudioEffects toggleEffects = AudioEffects.INSTANCE;
                ContentBuilder toggleBuilder = (ContentBuilder) obj;
                toggleBuilder.getClass();
                SettingsCardFactory settingsCardFactory = new SettingsCardFactory(context, (byte) 1);
                o01 cardEntry = new o01(666469353, true, settingsCardFactory);
                // Kind 4 adds a settings card before a switch bound to state, so the card comes
                // first in the list.
                ArrayList items = toggleBuilder.items;
                items.add(cardEntry);
                items.add(new o01(-1539227424, true, new StateSwitchContent(state)));
                return unit;
            case 5:
                ContentLink contentLink = (ContentLink) obj;
                contentLink.getClass();
                // After the link is opened, state is reloaded from BaseRecord.read instead of
                // being set from the argument.
                ListUtils4.openLink(context, contentLink);
                state.setValue(BaseRecord.read(context));
                return unit;
            case 6:
                ContentBuilder optionsBuilder = (ContentBuilder) obj;
                optionsBuilder.getClass();
                // Kind 6 adds one option per downloadQualities entry, destructuring each into an
                // AudioQuality and two ints that become the option's primary and secondary values.
                for (MediaSession2 entry : (List<MediaSession2>) EmptyLists.downloadQualities) {
                    AudioQuality quality = (AudioQuality) entry.component1();
                    int primary = ((Number) entry.component2()).intValue();
                    int secondary = ((Number) entry.component3()).intValue();
                    QualityOptionContent optionContent = new QualityOptionContent(primary, quality, secondary, context, state);
                    o01 optionEntry = new o01(-1572292831, true, optionContent);
                    optionsBuilder.items.add(optionEntry);
                }
                return unit;
            case 7:
                ComposeBuilder choicesBuilder = (ComposeBuilder) obj;
                choicesBuilder.getClass();
                // Kind 7 wraps kind 6 in a "choices" section; the nested handler is built with the
                // four-argument constructor.
                ep0.addSection(choicesBuilder, "choices", null, null, R.string.quality_download_detail, new PreferenceActionHandler((byte) 6, state, context, false), 14);
                return unit;
            case 8:
                boolean canvasWifiOnly = ((Boolean) obj).booleanValue();
                // Toggle kinds set state before persisting, so the UI sees the new value at once
                // even though apply() writes preferences asynchronously.
                state.setValue(Boolean.valueOf(canvasWifiOnly));
                context.getClass();
                // Mode 0 is Context.MODE_PRIVATE. The value goes to the settings_prefs file under
                // canvas_wifi_only, the same key the default branch writes.
                context.getSharedPreferences("settings_prefs", 0).edit().putBoolean("canvas_wifi_only", canvasWifiOnly).apply();
                return unit;
            case 9:
                boolean wordSync = ((Boolean) obj).booleanValue();
                state.setValue(Boolean.valueOf(wordSync));
                LyricsSettings.setLyricsWordSync(context, wordSync);
                LyricsFetcher2 lyricsFetcher = LyricsFetcher2.INSTANCE;
                // The setting is persisted first, then the static fetcher flag is set and its
                // cache cleared, so fetches made afterwards see the new flag with an empty cache.
                LyricsFetcher2.initialized = wordSync;
                LyricsFetcher2.clearCache();
                return unit;
            case 10:
                boolean keepPlaying = ((Boolean) obj).booleanValue();
                state.setValue(Boolean.valueOf(keepPlaying));
                PreferenceHolder playbackCompanion = PlaybackService.Companion;
                // Kinds 10 and 18 store the value in the playback_service preferences file, a
                // different file from the settings_prefs used for canvas_wifi_only.
                context.getSharedPreferences("playback_service", 0).edit().putBoolean("keep_playing_on_close", keepPlaying).apply();
                return unit;
            case 11:
                boolean headsetSkips = ((Boolean) obj).booleanValue();
                state.setValue(Boolean.valueOf(headsetSkips));
                PreferenceHolder headsetCompanion = PlaybackService.Companion;
                context.getSharedPreferences("playback_service", 0).edit().putBoolean("headset_skips_on_episodes", headsetSkips).apply();
                return unit;
            case 12:
                ((Boolean) obj).getClass();
                // Kinds 12 and 20 ignore the toggle's new value and branch on the current state.
                // When it is true they open the system battery optimization settings screen;
                // otherwise they delegate to Illuminant.requestIgnoreBatteryOptimizations.
                if (((Boolean) state.getValue()).booleanValue()) {
                    context.startActivity(new Intent("android.settings.IGNORE_BATTERY_OPTIMIZATION_SETTINGS"));
                } else {
                    Illuminant.requestIgnoreBatteryOptimizations(context);
                }
                return unit;
            case 13:
                boolean extraSources = ((Boolean) obj).booleanValue();
                state.setValue(Boolean.valueOf(extraSources));
                LyricsSettings.setLyricsExtraSources(context, extraSources);
                LyricsFetcher2 extraSourcesFetcher = LyricsFetcher2.INSTANCE;
                LyricsFetcher2.enabled = extraSources;
                // active is always set to the opposite of enabled, so exactly one of the two is
                // true after this kind runs.
                LyricsFetcher2.active = true ^ extraSources;
                LyricsFetcher2.clearCache();
                return unit;
            case 14:
                boolean nativeEnabled = ((Boolean) obj).booleanValue();
                state.setValue(Boolean.valueOf(nativeEnabled));
                NativeAudioEngine nativeAudioEngine = NativeAudioEngine.INSTANCE;
                // Kinds 14 and 17 set state and then forward the new value, with the context, to
                // NativeAudioEngine.setNativePlaybackEnabled.
                NativeAudioEngine.setNativePlaybackEnabled(context, nativeEnabled);
                return unit;
            case 15:
                PassPayload passPayload = (PassPayload) obj;
                // A null payload changes nothing, and a blank sender name is stored as "?".
                if (passPayload != null) {
                    String from = passPayload.getFrom();
                    if (StringUtils.isBlank(from)) {
                        from = "?";
                    }
                    state.setValue(from);
                    AppStateExporter appStateExporter = AppStateExporter.INSTANCE;
                    // The delayed runnable captures the application context, not the context this
                    // handler holds.
                    Context ctx = context.getApplicationContext();
                    ctx.getClass();
                    Intent launchIntentForPackage = ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName());
                    if (launchIntentForPackage == null) {
                        // Falls back to the leanback launch intent when there is no standard one.
                        // If both are null, the DelayedLauncher receives a null intent.
                        launchIntentForPackage = ctx.getPackageManager().getLeanbackLaunchIntentForPackage(ctx.getPackageName());
                    }
                    if (launchIntentForPackage != null) {
                        intent = launchIntentForPackage.addFlags(268468224);
                    }
                    // The launch runs 600 ms later on the main looper, after the state update
                    // above.
                    new Handler(Looper.getMainLooper()).postDelayed(new DelayedLauncher(intent, ctx, (byte) 9), 600L);
                }
                return unit;
            case 16:
                AudioQuality selectedQuality = (AudioQuality) obj;
                selectedQuality.getClass();
                state.setValue(selectedQuality);
                // Kind 16 saves the chosen quality with MathOps.saveQuality after updating state;
                // a null quality throws at getClass before either step.
                MathOps.saveQuality(context, selectedQuality);
                return unit;
            case 17:
                boolean engineEnabled = ((Boolean) obj).booleanValue();
                state.setValue(Boolean.valueOf(engineEnabled));
                NativeAudioEngine audioEngine = NativeAudioEngine.INSTANCE;
                NativeAudioEngine.setNativePlaybackEnabled(context, engineEnabled);
                return unit;
            case 18:
                boolean keepPlayingOnClose = ((Boolean) obj).booleanValue();
                state.setValue(Boolean.valueOf(keepPlayingOnClose));
                PreferenceHolder keepPlayingCompanion = PlaybackService.Companion;
                context.getClass();
                context.getSharedPreferences("playback_service", 0).edit().putBoolean("keep_playing_on_close", keepPlayingOnClose).apply();
                return unit;
            case 19:
                boolean headsetSkipsEpisodes = ((Boolean) obj).booleanValue();
                state.setValue(Boolean.valueOf(headsetSkipsEpisodes));
                PreferenceHolder episodesCompanion = PlaybackService.Companion;
                context.getClass();
                context.getSharedPreferences("playback_service", 0).edit().putBoolean("headset_skips_on_episodes", headsetSkipsEpisodes).apply();
                return unit;
            case 20:
                ((Boolean) obj).getClass();
                if (((Boolean) state.getValue()).booleanValue()) {
                    context.startActivity(new Intent("android.settings.IGNORE_BATTERY_OPTIMIZATION_SETTINGS"));
                } else {
                    Illuminant.requestIgnoreBatteryOptimizations(context);
                }
                return unit;
            case 21:
                boolean wordSyncEnabled = ((Boolean) obj).booleanValue();
                state.setValue(Boolean.valueOf(wordSyncEnabled));
                LyricsSettings.setLyricsWordSync(context, wordSyncEnabled);
                LyricsFetcher2 wordSyncFetcher = LyricsFetcher2.INSTANCE;
                LyricsFetcher2.initialized = wordSyncEnabled;
                LyricsFetcher2.clearCache();
                return unit;
            case 22:
                boolean extraSourcesEnabled = ((Boolean) obj).booleanValue();
                state.setValue(Boolean.valueOf(extraSourcesEnabled));
                LyricsSettings.setLyricsExtraSources(context, extraSourcesEnabled);
                LyricsFetcher2 sourcesFetcher = LyricsFetcher2.INSTANCE;
                LyricsFetcher2.enabled = extraSourcesEnabled;
                LyricsFetcher2.active = true ^ extraSourcesEnabled;
                LyricsFetcher2.clearCache();
                return unit;
            default:
                // Kind 23 and any byte outside 0 to 22, including negative values, land here and
                // store canvas_wifi_only as kind 8 does.
                boolean wifiOnly = ((Boolean) obj).booleanValue();
                state.setValue(Boolean.valueOf(wifiOnly));
                context.getClass();
                context.getSharedPreferences("settings_prefs", 0).edit().putBoolean("canvas_wifi_only", wifiOnly).apply();
                return unit;
        }
    }
}
