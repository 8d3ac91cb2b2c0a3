/*
 * Runs one CLI command picked by the kind byte and returns its JSON reply. Kind 0 applies at most
 * one automix setting, given as a key and a value, and always answers with a snapshot of every
 * setting and idea flag. Kind 1 applies a config value and answers null, and kind 2 sets the
 * playback speed and echoes it. Kind 3 optionally sets the enabled flag and any other kind the
 * segue flag, each then reporting the current value. Any throwable, including argument errors,
 * leaves invoke unchanged through sneakyThrow.
 */
package unnamed;

import com.music.spotui.cli.CliReceiver;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The payload must be the type its kind casts to (AutomixArgs, ConfigValue, PlaybackRequest,
 * EnabledRequest or FlagRequest), or invoke fails with ClassCastException.
 */
public final class AutomixSettingsTask implements NullaryFunction {
    public final byte kind;
    public final CliCommand payload;

    public AutomixSettingsTask(CliCommand payload, byte kind) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final Object invoke() {
        try {
            byte kind = this.kind;
            CliCommand payload = this.payload;
            switch (kind) {
                case 0: {
                    FetchScope this_ = CliReceiver.scope;
                    AutomixArgs args = (AutomixArgs) payload;
                    String key = args.key;
                    String value = args.value;
                    // A null key skips the update, so the command only reads the settings back.
                    if (key != null) {
                        switch (key) {
                            case "duration-max": {
                                // The new max is checked together with the current min;
                                // Integer.parseInt throws NumberFormatException for a value that
                                // is not a whole number, and that exception leaves invoke as it
                                // is.
                                int min = Automixer.getMinDuration();
                                if (!Automixer.setDurationRange(min, Integer.parseInt(value))) {
                                    throw new CliArgumentException("automix.settings: max duration must be 0..90 seconds and at least the configured min; 0 means unlimited");
                                }
                                break;
                            }
                            case "duration-min": {
                                // The new min is checked together with the current max.
                                if (!Automixer.setDurationRange(Integer.parseInt(value), Automixer.getMaxDuration())) {
                                    throw new CliArgumentException("automix.settings: min duration must be 0..90 seconds and not exceed a configured max");
                                }
                                break;
                            }
                            case "album-order":
                                // Boolean settings are on only for the exact string "on"; any
                                // other string turns them off.
                                Automixer.setAlbumOrder(SharedUtils.isEqual(value, "on"));
                                break;
                            case "performance-priority":
                                Automixer.setPerformancePriority(SharedUtils.isEqual(value, "on"));
                                break;
                            case "enabled": {
                                // The enabled flag is written to both Automixer and ConfigFlow, as
                                // kind 3 does.
                                boolean enabled = SharedUtils.isEqual(value, "on");
                                Automixer.setEnabled(enabled);
                                ConfigFlow.setEnabled(enabled);
                                break;
                            }
                            case "on-next": {
                                // Named choices are stored as their list index, so "quick" stores
                                // 1; an unknown name makes indexOf return -1, which is passed on
                                // as it is.
                                List names = ListUtils.asList(new String[]{"cut", "quick", "full"});
                                Automixer.setOnNext(names.indexOf(value));
                                break;
                            }
                            case "mobile-data":
                                Automixer.setMobileData(SharedUtils.isEqual(value, "on"));
                                break;
                            case "orpheon":
                                Automixer.setOrpheon(SharedUtils.isEqual(value, "on"));
                                break;
                            case "length": {
                                List names = ListUtils.asList(new String[]{"short", "balanced", "long"});
                                Automixer.setLength(names.indexOf(value));
                                break;
                            }
                            case "eq":
                                Automixer.setEq(SharedUtils.isEqual(value, "on"));
                                break;
                            case "show":
                                Automixer.setShow(SharedUtils.isEqual(value, "on"));
                                break;
                            case "ideas": {
                                // Applies the one on/off value to every idea.
                                for (AutomixIdea idea : AutomixIdea.values()) {
                                    Automixer.setIdea(idea, SharedUtils.isEqual(value, "on"));
                                }
                                break;
                            }
                            case "pulse": {
                                List names = ListUtils.asList(new String[]{"off", "subtle", "strong"});
                                Automixer.setPulse(names.indexOf(value));
                                break;
                            }
                            case "segue":
                                Automixer.setSegue(SharedUtils.isEqual(value, "on"));
                                break;
                            case "style": {
                                List names = ListUtils.asList(new String[]{"blend", "cut", "fade"});
                                Automixer.setStyle(names.indexOf(value));
                                break;
                            }
                            case "tempo": {
                                List names = ListUtils.asList(new String[]{"strict", "normal", "wide"});
                                Automixer.setTempo(names.indexOf(value));
                                break;
                            }
                            case "harmonic":
                                Automixer.setHarmonic(SharedUtils.isEqual(value, "on"));
                                break;
                            case "podcasts":
                                Automixer.setPodcasts(SharedUtils.isEqual(value, "on"));
                                break;
                            case "session-dj":
                                Automixer.setSessionDj(SharedUtils.isEqual(value, "on"));
                                break;
                            default: {
                                // Any other key may name a single idea by its wire name.
                                AutomixIdea match = null;
                                for (AutomixIdea idea : AutomixIdea.values()) {
                                    if (SharedUtils.isEqual(idea.getWire(), key)) {
                                        match = idea;
                                        break;
                                    }
                                }
                                // A key that matches no idea changes nothing, and the snapshot is
                                // still returned.
                                if (match != null) {
                                    Automixer.setIdea(match, SharedUtils.isEqual(value, "on"));
                                }
                                break;
                            }
                        }
                    }
                    boolean enabled = Automixer.isEnabled();
                    boolean segue = Automixer.isSegue();
                    // These three flags are read as boxed Booleans from state holders rather than
                    // through getters.
                    Boolean sessionDj = (Boolean) Automixer.sessionDjState.getValue();
                    boolean albumOrder = Automixer.isAlbumOrder();
                    Boolean podcasts = (Boolean) Automixer.podcastsState.getValue();
                    boolean harmonic = Automixer.isHarmonic();
                    boolean eq = Automixer.isEq();
                    boolean show = Automixer.isShow();
                    Boolean mobileData = (Boolean) Automixer.mobileDataState.getValue();
                    List onNextNames = ListUtils.asList(new String[]{"cut", "quick", "full"});
                    int onNextIndex = Automixer.getOnNext();
                    // A stored index outside its list falls back to a default name: on-next reads
                    // back as "cut", style as "blend", length as "balanced", tempo as "normal" and
                    // pulse as "off".
                    String onNext = (String) (onNextIndex >= 0 && onNextIndex < onNextNames.size() ? onNextNames.get(onNextIndex) : "cut");
                    List styleNames = ListUtils.asList(new String[]{"blend", "cut", "fade"});
                    int styleIndex = Automixer.getStyle();
                    String style = (String) (styleIndex >= 0 && styleIndex < styleNames.size() ? styleNames.get(styleIndex) : "blend");
                    List lengthNames = ListUtils.asList(new String[]{"short", "balanced", "long"});
                    int lengthIndex = Automixer.getLength();
                    String length = (String) (lengthIndex >= 0 && lengthIndex < lengthNames.size() ? lengthNames.get(lengthIndex) : "balanced");
                    List tempoNames = ListUtils.asList(new String[]{"strict", "normal", "wide"});
                    int tempoIndex = Automixer.getTempo();
                    String tempo = (String) (tempoIndex >= 0 && tempoIndex < tempoNames.size() ? tempoNames.get(tempoIndex) : "normal");
                    List pulseNames = ListUtils.asList(new String[]{"off", "subtle", "strong"});
                    int pulseIndex = Automixer.getPulse();
                    String pulse = (String) (pulseIndex >= 0 && pulseIndex < pulseNames.size() ? pulseNames.get(pulseIndex) : "off");
                    int minDuration = Automixer.getMinDuration();
                    int maxDuration = Automixer.getMaxDuration();
                    boolean performancePriority = Automixer.isPerformancePriority();
                    boolean orpheon = Automixer.isOrpheon();
                    AutomixIdea[] ideas = AutomixIdea.values();
                    int capacity = MapSizing.capacityFor(ideas.length);
                    // Sized from the idea count through MapSizing with a floor of 16; the linked
                    // map keeps the ideas in enum order.
                    LinkedHashMap map = new LinkedHashMap(capacity < 16 ? 16 : capacity);
                    for (AutomixIdea idea : ideas) {
                        String wire = idea.getWire();
                        // An idea is active when its bit is set in the packed bitmask; bits 0b101
                        // with an idea bit of 0b100 give true.
                        Boolean active = (Automixer.getIdeaBits() & idea.getBit()) != 0;
                        KeyValue pair = new KeyValue(wire, active);
                        // Ideas sharing a wire name would collapse into one entry that holds the
                        // last value.
                        map.put(pair.getFirst(), pair.getSecond());
                    }
                    JsonMapBuilder builder = new JsonMapBuilder();
                    // The fixed settings go in first, in this order, followed by one flag per idea
                    // under its wire name.
                    CommonUtils.putFlag(builder, "enabled", enabled);
                    CommonUtils.putFlag(builder, "segue", segue);
                    CommonUtils.putFlag(builder, "session-dj", sessionDj);
                    CommonUtils.putFlag(builder, "album-order", albumOrder);
                    CommonUtils.putFlag(builder, "podcasts", podcasts);
                    CommonUtils.putFlag(builder, "harmonic", harmonic);
                    CommonUtils.putFlag(builder, "eq", eq);
                    CommonUtils.putFlag(builder, "show", show);
                    CommonUtils.putFlag(builder, "mobile-data", mobileData);
                    CommonUtils.putText(builder, "on-next", onNext);
                    CommonUtils.putText(builder, "style", style);
                    CommonUtils.putText(builder, "length", length);
                    CommonUtils.putText(builder, "tempo", tempo);
                    CommonUtils.putText(builder, "pulse", pulse);
                    CommonUtils.putNumber(builder, "duration-min", minDuration);
                    CommonUtils.putNumber(builder, "duration-max", maxDuration);
                    CommonUtils.putFlag(builder, "performance-priority", performancePriority);
                    CommonUtils.putFlag(builder, "orpheon", orpheon);
                    for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                        String entryKey = (String) entry.getKey();
                        Boolean entryValue = (Boolean) entry.getValue();
                        CommonUtils.putFlag(builder, entryKey, entryValue);
                    }
                    return builder.build();
                }
                case 1: {
                    FetchScope this_ = CliReceiver.scope;
                    // The config value is applied as given, and the reply is JSON null.
                    ConfigFlow.apply(((ConfigValue) payload).value);
                    return NullJson.INSTANCE;
                }
                case 2: {
                    FetchScope this_ = CliReceiver.scope;
                    PlaybackRequest request = (PlaybackRequest) payload;
                    PlaybackController.setPlaybackSpeed(request.value);
                    // Echoes the requested speed rather than reading it back.
                    return JsonValues.fromNumber(request.value);
                }
                case 3: {
                    FetchScope this_ = CliReceiver.scope;
                    EnabledRequest req = (EnabledRequest) payload;
                    Boolean newState = req.value;
                    // A null value leaves the flag unchanged and only reports it; the reply is
                    // read from ConfigFlow, not Automixer.
                    if (newState != null) {
                        boolean value = newState;
                        Automixer.setEnabled(value);
                        ConfigFlow.setEnabled(value);
                    }
                    return JsonValues.fromState(ConfigFlow.isEnabled());
                }
                default: {
                    FetchScope this_ = CliReceiver.scope;
                    FlagRequest req = (FlagRequest) payload;
                    Boolean newState = req.value;
                    // Segue is read and written through Automixer only; a null value again means
                    // report only.
                    if (newState != null) {
                        boolean value = newState;
                        Automixer.setSegue(value);
                    }
                    return JsonValues.fromFlag(Automixer.isSegue());
                }
            }
        } catch (Throwable thrown) {
            // Catches every throwable, including CliArgumentException and NumberFormatException
            // from the settings branch, and rethrows it unwrapped.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without wrapping them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to the type parameter is unchecked and erased, so it never fails and the
        // original throwable is thrown; the declared return is never reached, which lets the
        // caller write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
