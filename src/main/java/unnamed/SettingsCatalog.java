/*
 * Defines the searchable settings catalog. Two static lists hold entries of a title string
 * resource, an optional detail resource and a grouping tag. searchSettings filters such a list
 * against free text, using a caller-supplied resolver that turns resource ids into strings, so
 * matching runs on resolved text rather than ids. The query and each entry's text both pass
 * through stripAccents, so letter case and decomposable accents do not affect a match. Matches are
 * then ordered by a comparator and reduced to one entry per resolved title.
 */
package unnamed;

import kotlin.text.StringsKt;

import app.revera.R;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

public abstract class SettingsCatalog {
    /**
     * A detail resource of 0 means the entry has no detail text. In that case search matches
     * against the title alone. The third argument groups entries by a section name such as
     * "Playback" or "Crossfade".
     */
    public static final List settingsEntries = CollectionUtils.listOf(
            new ValueSource(R.string.settings_sources_tab, 0, "Sources"),
            new ValueSource(R.string.settings_transitions_title, R.string.settings_transitions_detail, "Crossfade"),
            new ValueSource(R.string.accounts_title, 0, "Accounts"),
            new ValueSource(R.string.settings_account_provider_title, R.string.settings_account_provider_detail, "Accounts"),
            new ValueSource(R.string.extensions_title, R.string.extensions_row_detail, "Sources"),
            new ValueSource(R.string.settings_autoplay_title, R.string.settings_autoplay_detail, "Playback"),
            new ValueSource(R.string.settings_release_notify, R.string.settings_release_notify_detail, "Library"),
            new ValueSource(R.string.galnezo_shuffle_title, R.string.galnezo_shuffle_detail, "Playback"),
            new ValueSource(R.string.equalizer_title, R.string.equalizer_settings_detail, "Playback"),
            new ValueSource(R.string.settings_keep_playing_title, R.string.settings_keep_playing_detail, "Playback"),
            new ValueSource(R.string.settings_native_audio_title, R.string.settings_native_audio_detail, "Playback"),
            new ValueSource(R.string.music_during_calls_title, R.string.music_during_calls_detail, "Playback"),
            new ValueSource(R.string.settings_headset_skip_title, R.string.settings_headset_skip_detail, "Playback"),
            new ValueSource(R.string.settings_connect_mirror_title, R.string.settings_connect_mirror_detail, "Accounts"),
            new ValueSource(R.string.pass_send, R.string.pass_send_detail, "Accounts"),
            new ValueSource(R.string.pass_receive, R.string.pass_receive_detail, "Accounts"),
            new ValueSource(R.string.live_radio_settings_title, R.string.live_radio_settings_detail, "Library"),
            new ValueSource(R.string.settings_local_files_shown, R.string.settings_local_files_shown_detail, "Library"),
            new ValueSource(R.string.settings_section_library, 0, "Library"),
            new ValueSource(R.string.hidden_songs_title, R.string.hidden_songs_detail, "Library"),
            new ValueSource(R.string.lyrics_word_sync_title, 0, "Lyrics"),
            new ValueSource(R.string.lyrics_extra_title, 0, "Lyrics"),
            new ValueSource(R.string.settings_genius_title, R.string.settings_genius_detail, "Lyrics"),
            new ValueSource(R.string.settings_lyrics_keep_awake_title, R.string.settings_lyrics_keep_awake_detail, "Lyrics"),
            new ValueSource(R.string.lyrics_romanization, R.string.settings_lyrics_romanization_detail, "Lyrics"),
            new ValueSource(R.string.lyrics_translation_title, R.string.lyrics_translation_detail, "Lyrics"),
            new ValueSource(R.string.settings_automix_segue, R.string.settings_automix_segue_detail, "Crossfade"),
            new ValueSource(R.string.settings_automix_session, R.string.settings_automix_session_detail, "Crossfade"),
            new ValueSource(R.string.settings_automix_album_order, R.string.settings_automix_album_order_detail, "Crossfade"),
            new ValueSource(R.string.settings_automix_podcasts, R.string.settings_automix_podcasts_detail, "Crossfade"),
            new ValueSource(R.string.settings_automix_harmonic, R.string.settings_automix_harmonic_detail, "Crossfade"),
            new ValueSource(R.string.settings_automix_eq, R.string.settings_automix_eq_detail, "Crossfade"),
            new ValueSource(R.string.settings_automix_show, R.string.settings_automix_show_detail, "Crossfade"),
            new ValueSource(R.string.settings_automix_mobile_data, R.string.settings_automix_mobile_data_detail, "Crossfade"),
            new ValueSource(R.string.settings_automix_cache, 0, "Crossfade"),
            new ValueSource(R.string.downloads_source_row_title, 0, "Downloads"),
            new ValueSource(R.string.settings_download_lyrics_title, R.string.settings_download_lyrics_detail, "Downloads"),
            new ValueSource(R.string.settings_storage_clear_cache, 0, "Storage"),
            new ValueSource(R.string.settings_item_remove_downloads_title, 0, "Storage"),
            new ValueSource(R.string.energy_saver_title, R.string.energy_saver_summary, "Data"),
            new ValueSource(R.string.data_saver_title, R.string.data_saver_summary, "Data"),
            new ValueSource(R.string.background_playback_title, 0, "Data"),
            new ValueSource(R.string.settings_look_title, 0, "Display"),
            new ValueSource(R.string.settings_dynamic_color_title, R.string.settings_dynamic_color_detail, "Display"),
            new ValueSource(R.string.settings_system_font_title, R.string.settings_system_font_detail, "Display"),
            new ValueSource(R.string.settings_liquid_glass_title, R.string.settings_liquid_glass_detail, "Display"),
            new ValueSource(R.string.settings_amoled_theme, R.string.settings_amoled_theme_subtitle, "Display"),
            new ValueSource(R.string.settings_item_canvas_title, 0, "Display"),
            new ValueSource(R.string.canvas_wifi_only, R.string.canvas_wifi_only_detail, "Display"),
            new ValueSource(R.string.settings_music_video_title, R.string.settings_music_video_detail, "Display"),
            new ValueSource(R.string.settings_song_pip_title, R.string.settings_song_pip_detail, "Display"),
            new ValueSource(R.string.settings_hide_dj_title, R.string.settings_hide_dj_detail, "Display"),
            new ValueSource(R.string.settings_hide_podcasts_title, R.string.settings_hide_podcasts_detail, "Display"),
            new ValueSource(R.string.settings_player_lyrics_card_title, R.string.settings_player_lyrics_card_detail, "Display"),
            new ValueSource(R.string.settings_player_source_title, R.string.settings_player_source_detail, "Display"),
            new ValueSource(R.string.settings_player_capsule_title, R.string.settings_player_capsule_detail, "Display"),
            new ValueSource(R.string.settings_player_modes_title, R.string.settings_player_modes_detail, "Display"),
            new ValueSource(R.string.settings_player_volume_title, R.string.settings_player_volume_detail, "Display"),
            new ValueSource(R.string.settings_rotation_title, 0, "Display"),
            new ValueSource(R.string.settings_item_app_language_title, 0, "Display"),
            new ValueSource(R.string.settings_auto_update_title, R.string.settings_auto_update_detail, "App"),
            new ValueSource(R.string.restart_player_title, R.string.restart_player_detail, "App"),
            new ValueSource(R.string.diagnostic_export_title, R.string.diagnostic_export_detail, "App"),
            new ValueSource(R.string.settings_section_playback, 0, "Playback"),
            new ValueSource(R.string.settings_section_downloads, 0, "Downloads"),
            new ValueSource(R.string.settings_section_lyrics, 0, "Lyrics"),
            new ValueSource(R.string.settings_section_display, 0, "Display"),
            new ValueSource(R.string.settings_section_data, 0, "Data"),
            new ValueSource(R.string.settings_section_storage, 0, "Storage"),
            new ValueSource(R.string.settings_section_app, 0, "App"),
            new ValueSource(R.string.supporter_accent, 0, "Display")
    );
    /**
     * Same shape as settingsEntries, but the third argument is a digit string or "transitions"
     * rather than a section name. Some titles here have detail 0 where the other list has a
     * detail. For example, the transitions and equalizer titles can then be found only by words in
     * their titles.
     */
    public static final List settingsSubEntries = CollectionUtils.listOf(
            new ValueSource(R.string.settings_autoplay_title, R.string.settings_autoplay_detail, "0"),
            new ValueSource(R.string.settings_release_notify, R.string.settings_release_notify_detail, "7"),
            new ValueSource(R.string.galnezo_shuffle_title, R.string.galnezo_shuffle_detail, "0"),
            new ValueSource(R.string.settings_keep_playing_title, R.string.settings_keep_playing_detail, "0"),
            new ValueSource(R.string.settings_native_audio_title, R.string.settings_native_audio_detail, "0"),
            new ValueSource(R.string.music_during_calls_title, R.string.music_during_calls_detail, "0"),
            new ValueSource(R.string.settings_headset_skip_title, R.string.settings_headset_skip_detail, "0"),
            new ValueSource(R.string.settings_connect_mirror_title, R.string.settings_connect_mirror_detail, "6"),
            new ValueSource(R.string.pass_send, R.string.pass_send_detail, "6"),
            new ValueSource(R.string.pass_receive, R.string.pass_receive_detail, "6"),
            new ValueSource(R.string.live_radio_settings_title, R.string.live_radio_settings_detail, "7"),
            new ValueSource(R.string.settings_local_files_shown, R.string.settings_local_files_shown_detail, "7"),
            new ValueSource(R.string.hidden_songs_title, R.string.hidden_songs_detail, "7"),
            new ValueSource(R.string.settings_section_library, 0, "7"),
            new ValueSource(R.string.energy_saver_title, R.string.energy_saver_summary, "0"),
            new ValueSource(R.string.data_saver_title, R.string.data_saver_summary, "0"),
            new ValueSource(R.string.background_playback_title, 0, "0"),
            new ValueSource(R.string.lyrics_word_sync_title, 0, "2"),
            new ValueSource(R.string.lyrics_extra_title, R.string.lyrics_extra_summary, "2"),
            new ValueSource(R.string.settings_genius_title, R.string.settings_genius_detail, "2"),
            new ValueSource(R.string.settings_lyrics_keep_awake_title, R.string.settings_lyrics_keep_awake_detail, "2"),
            new ValueSource(R.string.lyrics_romanization, R.string.settings_lyrics_romanization_detail, "2"),
            new ValueSource(R.string.settings_download_lyrics_title, R.string.settings_download_lyrics_detail, "3"),
            new ValueSource(R.string.settings_amoled_theme, R.string.settings_amoled_theme_subtitle, "4"),
            new ValueSource(R.string.settings_item_canvas_title, 0, "4"),
            new ValueSource(R.string.canvas_wifi_only, R.string.canvas_wifi_only_detail, "4"),
            new ValueSource(R.string.settings_music_video_title, R.string.settings_music_video_detail, "4"),
            new ValueSource(R.string.settings_player_lyrics_card_title, R.string.settings_player_lyrics_card_detail, "4"),
            new ValueSource(R.string.settings_player_source_title, R.string.settings_player_source_detail, "4"),
            new ValueSource(R.string.settings_solid_nav_title, R.string.settings_solid_nav_detail, "4"),
            new ValueSource(R.string.settings_song_pip_title, R.string.settings_song_pip_detail, "4"),
            new ValueSource(R.string.settings_hide_dj_title, R.string.settings_hide_dj_detail, "4"),
            new ValueSource(R.string.settings_hide_podcasts_title, R.string.settings_hide_podcasts_detail, "4"),
            new ValueSource(R.string.settings_dynamic_color_title, R.string.settings_dynamic_color_detail, "4"),
            new ValueSource(R.string.settings_system_font_title, R.string.settings_system_font_detail, "4"),
            new ValueSource(R.string.settings_auto_update_title, R.string.settings_auto_update_detail, "5"),
            new ValueSource(R.string.settings_section_playback, 0, "0"),
            new ValueSource(R.string.settings_sources_tab, 0, "1"),
            new ValueSource(R.string.extensions_title, 0, "1"),
            new ValueSource(R.string.settings_section_lyrics, 0, "2"),
            new ValueSource(R.string.settings_section_downloads, 0, "3"),
            new ValueSource(R.string.settings_section_storage, 0, "3"),
            new ValueSource(R.string.settings_tab_appearance, 0, "4"),
            new ValueSource(R.string.settings_section_display, 0, "4"),
            new ValueSource(R.string.supporter_accent, 0, "4"),
            new ValueSource(R.string.settings_look_title, 0, "4"),
            new ValueSource(R.string.settings_rotation_title, 0, "4"),
            new ValueSource(R.string.settings_item_app_language_title, 0, "4"),
            new ValueSource(R.string.settings_tab_about, 0, "5"),
            new ValueSource(R.string.settings_section_app, 0, "5"),
            new ValueSource(R.string.accounts_title, 0, "6"),
            new ValueSource(R.string.settings_account_provider_title, R.string.settings_account_provider_detail, "6"),
            new ValueSource(R.string.settings_transitions_title, 0, "transitions"),
            new ValueSource(R.string.equalizer_title, 0, "0"),
            new ValueSource(R.string.settings_section_data, 0, "0"),
            new ValueSource(R.string.settings_automix_segue, R.string.settings_automix_segue_detail, "transitions"),
            new ValueSource(R.string.settings_automix_session, R.string.settings_automix_session_detail, "transitions"),
            new ValueSource(R.string.settings_automix_album_order, R.string.settings_automix_album_order_detail, "transitions"),
            new ValueSource(R.string.settings_automix_podcasts, R.string.settings_automix_podcasts_detail, "transitions"),
            new ValueSource(R.string.settings_automix_harmonic, R.string.settings_automix_harmonic_detail, "transitions"),
            new ValueSource(R.string.settings_automix_eq, R.string.settings_automix_eq_detail, "transitions"),
            new ValueSource(R.string.settings_automix_show, R.string.settings_automix_show_detail, "transitions"),
            new ValueSource(R.string.settings_automix_mobile_data, R.string.settings_automix_mobile_data_detail, "transitions"),
            new ValueSource(R.string.settings_automix_cache, 0, "transitions")
    );

    // Keeps entries whose title and detail contain every word of the query, then sorts them and drops repeated titles.
    public static ArrayList searchSettings(String query, List data, ValueAction resolve) {
        // Both the list and the resolver must be non-null; the query is dereferenced later, inside
        // stripAccents.
        data.getClass();
        resolve.getClass();
        // Collects the entries that match, in their original list order, before sorting.
        List filtered = new ArrayList();
        for (Object item : data) {
            // Every element of data must be a ValueSource; anything else fails this cast with
            // ClassCastException.
            ValueSource entry = (ValueSource) item;
            String title = (String) resolve.invoke(entry.titleRes);
            // The resolver is called only for a nonzero detail id, so a missing detail becomes an
            // empty string rather than a lookup of id 0.
            String secondary = entry.detailRes != 0 ? (String) resolve.invoke(entry.detailRes) : "";
            // A resolver that returns null for either string makes these calls throw
            // NullPointerException.
            title.getClass();
            secondary.getClass();
            // The query is folded in the same way as the haystack below, so both sides are
            // compared in lowercase without accents.
            String folded = stripAccents(query);
            // Splits on runs of whitespace. A leading space still yields an empty first token, for
            // example " cross fade" gives "", "cross" and "fade", so the loop below removes empty
            // tokens.
            Iterable tokens = new PatternHolder("\\s+").split(folded, 0);
            List nonBlank = new ArrayList();
            for (Object token : tokens) {
                if (((String) token).length() > 0) {
                    nonBlank.add(token);
                }
            }
            // A query with no words skips every entry, so an empty or all-blank query returns an
            // empty list.
            if (nonBlank.isEmpty()) continue;
            // The space between title and detail stops a token from matching across the boundary.
            // A title ending in "cross" followed by a detail starting with "fade" cannot match
            // "crossfade". Tokens never contain whitespace, so none can span the space.
            String haystack = stripAccents(title + " " + secondary);
            boolean match;
            if (nonBlank.isEmpty()) {
                match = true;
            } else {
                match = true;
                // Each token must occur as a substring somewhere in the haystack, in any order.
                // The query "fade cross" matches the haystack "crossfade blend songs" because both
                // "fade" and "cross" occur in it.
                for (Object tokenObj : nonBlank) {
                    if (!StringUtils.contains(haystack, (String) tokenObj, false)) {
                        match = false;
                        // The first missing token settles the result, so the remaining tokens are
                        // not checked.
                        break;
                    }
                }
            }
            if (match) {
                filtered.add(item);
            }
        }
        // Folded once after filtering. Unlike the tokens, this keeps any inner whitespace of the
        // query, because only the ends are trimmed.
        String trimmed = stripAccents(StringsKt.trim(query).toString());
        // The comparator receives the resolver and the trimmed, folded query, and it alone decides
        // the order of the matches.
        Iterable sorted = ListUtils3.sortedWith(filtered, new MatchFirstComparator(resolve, trimmed, (byte) 1));
        // Tracks resolved title strings, not resource ids, so two different resources whose text
        // is identical count as one title.
        HashSet seen = new HashSet();
        ArrayList deduped = new ArrayList();
        for (Object item : sorted) {
            ValueSource entry = (ValueSource) item;
            // HashSet.add returns false for a title already seen. After sorting, the first entry
            // with each title is the one that stays.
            if (seen.add((String) resolve.invoke(entry.titleRes))) {
                deduped.add(item);
            }
        }
        // Returns a new list each call; it is empty when the query is blank or nothing matches.
        return deduped;
    }

    /**
     * Folds text for comparison by lowercasing, decomposing and then removing nonspacing marks.
     * "Été" becomes "été", then a plain e followed by a combining acute for each accented letter,
     * and finally "ete". Characters without a canonical decomposition, such as "ø", are left as
     * they are.
     */
    public static String stripAccents(String text) {
        text.getClass();
        // Locale.ROOT keeps lowercasing the same on every device, avoiding rules such as the
        // Turkish dotless i that the default locale could apply.
        String lowerCase = text.toLowerCase(Locale.ROOT);
        lowerCase.getClass();
        // NFD splits precomposed letters into a base letter plus combining marks, so that the next
        // step can remove the marks.
        String strF = Normalizer.normalize(lowerCase, Normalizer.Form.NFD);
        strF.getClass();
        // Removes every run of nonspacing combining marks, which leaves only the base letters.
        return new PatternHolder("\\p{Mn}+").replace(strF, "");
    }
}
