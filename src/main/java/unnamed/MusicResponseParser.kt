/*
 * Turns parsed JSON response trees into music items, page headers and cover-art lists. Callers
 * pass a subtree to parseTwoRowItems or parseHeader, or one list-item object to
 * parseResponsiveItem. These locate renderer objects by key with the recursive findRenderers
 * search, read title and subtitle runs, and route each item by its browse endpoint's page type or
 * its watch endpoint to a track, album, artist or playlist. The small getters return null or empty
 * on missing or mistyped keys, so absent fields drop an item or fall back to a default instead of
 * throwing. The object keeps no mutable state.
 */
package unnamed

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull

object MusicResponseParser {

	@JvmField
	val durationPattern = Regex("\\d{1,2}(:\\d{2}){1,2}")

	@JvmField
	val yearPattern = Regex("(19|20)\\d{2}")

	@JvmField
	val albumTypes = setOf("album", "single", "ep")

	@JvmField
	val trackCountPattern = Regex("([\\d,.\\s]+)\\s+(songs?|tracks?|titres?|chansons?)", RegexOption.IGNORE_CASE)

	@JvmField
	val shelfRendererNames = listOf(
		"musicPlaylistShelfRenderer",
		"musicShelfRenderer",
		"musicPlaylistShelfContinuation",
		"musicShelfContinuation",
		"appendContinuationItemsAction"
	)

	@JvmField
	val headerRendererNames = listOf(
		"musicResponsiveHeaderRenderer",
		"musicDetailHeaderRenderer",
		"musicImmersiveHeaderRenderer",
		"musicVisualHeaderRenderer",
		"musicEditablePlaylistDetailHeaderRenderer"
	)

	fun getArray(obj: JsonObject, key: String): JsonArray? {
		return obj[key] as? JsonArray
	}

	/**
	 * Only the first run whose page type is album is used, and the caller's art becomes the
	 * album's art. A missing run text becomes "".
	 */
	fun findAlbum(runs: List<JsonObject>, art: List<CoverArt>): AlbumRef? {
		for (run in runs) {
			val pair = getBrowseEndpoint(run) ?: continue
			val (browseId, pageType) = pair
			if (pageType == "MUSIC_PAGE_TYPE_ALBUM") {
				return AlbumRef(makeId("album", browseId), getString(run, "text") ?: "", art)
			}
		}
		return null
	}

	/**
	 * Keeps run order. Runs without a browse endpoint, such as separators, are skipped.
	 */
	fun parseArtists(runs: List<JsonObject>): ArrayList<ArtistCredit> {
		val artists = ArrayList<ArtistCredit>()
		for (run in runs) {
			val pair = getBrowseEndpoint(run) ?: continue
			val (browseId, pageType) = pair
			if (pageType == "MUSIC_PAGE_TYPE_ARTIST" || pageType == "MUSIC_PAGE_TYPE_USER_CHANNEL") {
				artists.add(ArtistCredit(makeId("artist", browseId), getString(run, "text") ?: ""))
			}
		}
		return artists
	}

	/** Returns the browse id and the page type of the item's browse endpoint. */
	fun getBrowseEndpoint(obj: JsonObject?): Pair<String, String?>? {
		// Returns null when either nested object or the browseId is missing, but a missing page
		// type still yields a pair with a null second value.
		val browseEndpoint = obj
			?.let { getObject(it, "navigationEndpoint") }
			?.let { getObject(it, "browseEndpoint") }
			?: return null
		val browseId = getString(browseEndpoint, "browseId") ?: return null
		val pageType = getObject(browseEndpoint, "browseEndpointContextSupportedConfigs")
			?.let { getObject(it, "browseEndpointContextMusicConfig") }
			?.let { getString(it, "pageType") }
		return Pair(browseId, pageType)
	}

	fun parseCollection(title: String, browseId: String, pageType: String?, subtitle: List<JsonObject>, art: List<CoverArt>): MusicItem? {
		// Drops empty parts and the "•" separator, so subtitle runs "Single", " • ", "2020" become
		// ["Single", "2020"].
		val texts = subtitle.mapNotNull { run ->
			getString(run, "text")?.trim()
		}
			.filter { str ->
				str.isNotEmpty() && str != "•"
			}
		if (pageType == "MUSIC_PAGE_TYPE_ALBUM") {
			// With ["Single", "2020"], the type is "single" and the year "2020". An unknown first
			// text such as "Album · 10 songs" falls back to "album". The track count is always 0
			// here.
			return AlbumMusicItem(
				Album(
					makeId("album", browseId),
					title,
					parseArtists(subtitle),
					art,
					texts.firstOrNull()
						?.lowercase()
						?.takeIf { it in albumTypes } ?: "album",
					texts.firstOrNull {
						yearPattern.matches(it)
					},
					0
				)
			)
		}

		// Artists and user channels become the same artist item, with no subtitle data used.
		if (pageType == "MUSIC_PAGE_TYPE_ARTIST" || pageType == "MUSIC_PAGE_TYPE_USER_CHANNEL") {
			return ArtistMusicItem(ArtistItem(makeId("artist", browseId), title, art, null, null, false))
		}
		// A "VL" prefix alone is enough to treat an untyped entry as a playlist, and the prefix is
		// stripped, so "VLabc" becomes "ytmusic:playlist:abc".
		if (pageType != "MUSIC_PAGE_TYPE_PLAYLIST" && !browseId.startsWith("VL")) return null
		// The description is the first text that neither ends with "Playlist" nor parses as a
		// track count. The count is the first text that does parse, or 0.
		return PlaylistMusicItem(
			PlaylistParams(
				makeId("playlist", browseId.removePrefix("VL")),
				title,
				null,
				texts.firstOrNull { !it.endsWith("Playlist", ignoreCase = true) && parseTrackCount(it) == null },
				art,
				texts.firstNotNullOfOrNull {
					parseTrackCount(
						it
					)
				} ?: 0
			)
		)
	}

	/**
	 * Renderers without a title are skipped. Entries that have neither a browse endpoint nor a
	 * watch endpoint with a videoId are dropped.
	 */
	fun parseTwoRowItems(element: JsonElement): ArrayList<MusicItem> {
		val renderers = findRenderers("musicTwoRowItemRenderer", element)
		val arrayList = ArrayList<MusicItem>()
		for (renderer in renderers) {
			val title = getText(getObject(renderer, "title")) ?: continue
			val subtitle = getRuns(getObject(renderer, "subtitle"))
			val art = parseThumbnails(getObject(renderer, "thumbnailRenderer"))
			val pair = getBrowseEndpoint(renderer)
			// Without a browse endpoint, the item can only be a track. Two-row items carry no
			// duration, so it is set to 0.
			val item: MusicItem? = if (pair == null) {
				val watchEndpoint = getObject(renderer, "navigationEndpoint")?.let {
					getObject(it, "watchEndpoint")
				}
				val videoId = watchEndpoint?.let { getString(it, "videoId") }
				if (watchEndpoint != null && videoId != null) {
					val videoType = getObject(watchEndpoint, "watchEndpointMusicSupportedConfigs")
						?.let { getObject(it, "watchEndpointMusicConfig") }
						?.let { getString(it, "musicVideoType") }
					// Podcast episodes yield no item.
					if (videoType != "MUSIC_VIDEO_TYPE_PODCAST_EPISODE") {
						TrackMusicItem(
							Track(
								makeId("track", videoId),
								title,
								0L,
								parseArtists(subtitle),
								findAlbum(subtitle, art),
								isExplicit(renderer)
							)
						)
					} else null
				} else null
			} else {
				parseCollection(title, pair.first, pair.second, subtitle, art)
			}
			if (item != null) {
				arrayList.add(item)
			}
		}
		return arrayList
	}

	/** Extracts the number from texts like "12 songs". */
	fun parseTrackCount(text: String): Int? {
		// Null when the pattern finds nothing or group 1 holds no digit at all.
		val digits = trackCountPattern.find(text)?.groupValues?.get(1) ?: return null
		return digits.filter { it.isDigit() }.toIntOrNull()
	}

	/**
	 * Results are in depth-first document order, so firstOrNull in callers picks the earliest
	 * match.
	 */
	fun findRenderers(key: String, element: JsonElement): ArrayList<JsonObject> {
		val found = ArrayList<JsonObject>()
		collectRenderers(key, found, element)
		return found
	}

	/** Recursively collects every object stored under the given key. */
	fun collectRenderers(key: String, found: ArrayList<JsonObject>, element: JsonElement) {
		if (element is JsonObject) {
			for ((name, value) in element) {
				// Recursion still descends into a matched value, so a same-key renderer nested
				// inside another is collected after its parent.
				if (name == key && value is JsonObject) {
					found.add(value)
				}
				collectRenderers(key, found, value)
			}
		} else if (element is JsonArray) {
			for (child in element) {
				collectRenderers(key, found, child)
			}
		}
	}

	fun isExplicit(obj: JsonObject): Boolean {
		// Searches the whole subtree, so an explicit badge anywhere inside the object counts.
		return findRenderers("musicInlineBadgeRenderer", obj).any { badge ->
			getObject(badge, "icon")?.let { getString(it, "iconType") } == "MUSIC_EXPLICIT_BADGE"
		}
	}

	fun parseHeader(element: JsonElement): PageHeader? {
		val header = headerRendererNames.firstNotNullOfOrNull { findRenderers(it, element).firstOrNull() } ?: return null
		val runs = getRuns(getObject(header, "subtitle"))
		// secondSubtitle runs are placed before subtitle runs, and this order carries into
		// subtitles and the artist fallback.
		val runs1 = getRuns(getObject(header, "secondSubtitle")) + runs
		val runs2 = getRuns(getObject(header, "straplineTextOne"))
		val descriptionObject = getObject(header, "description")
		// Reads text directly from the description object first. Only if that is empty does it
		// look for nested "description" objects.
		val text = descriptionObject?.let {
			getText(it)
				?: findRenderers("description", it).firstNotNullOfOrNull { getText(it) }
		}
		val text2 = getText(getObject(header, "title"))
		val subtitles = runs1.mapNotNull { run ->
			getString(run, "text")?.trim()
		}
			.filter { str ->
				str.isNotEmpty() && str != "•"
			}
		// Strapline artists take precedence, and subtitle artists are used only when the strapline
		// has none.
		val artists = parseArtists(runs2).ifEmpty {
			parseArtists(runs1)
		}
		val thumbnails = parseThumbnails(getObject(header, "thumbnail") ?: getObject(header, "foregroundThumbnail"))
		return PageHeader(text2, subtitles, artists, thumbnails, text)
	}

	fun parseThumbnails(obj: JsonObject?): List<CoverArt> {
		return obj?.let {
			// Prefers the first nested "thumbnail" object that holds a thumbnails array, then the
			// object's own array. Entries without a url are dropped. Width and height become null
			// unless their content parses as an integer.
			findRenderers("thumbnail", it).firstNotNullOfOrNull { thumbnail ->
				getArray(thumbnail, "thumbnails")
			} ?: getArray(it, "thumbnails")
		}
			?.mapNotNull { it as? JsonObject }
			?.mapNotNull { thumbnail ->
				getString(thumbnail, "url")
					?.let { url ->
						CoverArt(
							url,
							(thumbnail["width"] as? JsonPrimitive)?.contentOrNull?.toIntOrNull(),
							(thumbnail["height"] as? JsonPrimitive)?.contentOrNull?.toIntOrNull()
						)
					}
			}
			?: emptyList()
	}

	/** Converts "m:ss" or "h:mm:ss" into milliseconds. */
	fun parseDuration(text: String?): Long? {
		val trimmed = text?.trim()?.takeIf { durationPattern.matches(it) } ?: return null
		// Every part is digits because of the pattern check, so toLong cannot fail. "1:02:03"
		// folds to (1·60+2)·60+3 = 3723, which gives 3723000.
		return trimmed.split(':')
			.map { it.toLong() }
			.fold(0L) { total, part -> total * 60L + part } * 1000L
	}

	fun getObject(obj: JsonObject, key: String): JsonObject? {
		return obj[key] as? JsonObject
	}

	/**
	 * The first run of the first flex column is the title, and runs of the remaining flex columns
	 * form the subtitle. Returns null when there is no title run or it has no text.
	 */
	fun parseResponsiveItem(obj: JsonObject): MusicItem? {
		val runs = getArray(obj, "flexColumns")?.mapNotNull { column ->
			(column as? JsonObject)?.let {
				getObject(it, "musicResponsiveListItemFlexColumnRenderer")
			}?.let {
				getObject(it, "text")
			}
		}
			?: emptyList()
		val runs2 = getArray(obj, "fixedColumns")?.mapNotNull { column ->
			(column as? JsonObject)?.let {
				getObject(it, "musicResponsiveListItemFixedColumnRenderer")
			}?.let {
				getObject(it, "text")
			}
		}
			?: emptyList()
		val runs3 = getRuns(runs.getOrNull(0))
		val firstRun = runs3.firstOrNull() ?: return null
		val text = getString(firstRun, "text") ?: return null
		val flatMap = runs.drop(1).flatMap { getRuns(it) }
		val art = parseThumbnails(getObject(obj, "thumbnail"))
		// The title run's watch endpoint is preferred, and the overlay's play endpoint is the
		// fallback.
		val watchEndpoint = runs3.firstOrNull()
			?.let { getObject(it, "navigationEndpoint") }
			?.let { getObject(it, "watchEndpoint") }
			?: getObject(obj, "overlay")?.let { overlay ->
				findRenderers("playNavigationEndpoint", overlay).firstOrNull()
					?.let { getObject(it, "watchEndpoint") }
			}
		// A videoId in playlistItemData takes priority over the watch endpoint's.
		val videoId: String? = getObject(obj, "playlistItemData")?.let {
			getString(it, "videoId")
		} ?: watchEndpoint?.let {
			getString(it, "videoId")
		}
		val pair = getBrowseEndpoint(obj)
		// A videoId wins unless a browse endpoint with a known page type is present, so an untyped
		// browse endpoint still yields a track.
		if (videoId != null && (pair == null || pair.second == null)) {
			if (watchEndpoint?.let { getObject(it, "watchEndpointMusicSupportedConfigs") }
					?.let { getObject(it, "watchEndpointMusicConfig") }
					?.let { getString(it, "musicVideoType") } == "MUSIC_VIDEO_TYPE_PODCAST_EPISODE"
			) return null
			val fixedTexts = runs2.mapNotNull { getText(it) }
			val subtitleTexts = flatMap.mapNotNull { getString(it, "text") }
			// Subtitle texts are searched before fixed columns. A duration of 0 means none was
			// found.
			val duration = (subtitleTexts + fixedTexts).firstNotNullOfOrNull { parseDuration(it) } ?: 0L
			// If no run links to an artist, the first subtitle text becomes an artist with an
			// empty id, unless it is blank or looks like a duration.
			val artists: List<ArtistCredit> = parseArtists(flatMap).ifEmpty {
				flatMap.firstOrNull()
					?.let { getString(it, "text") }
					?.takeIf { !it.isBlank() && parseDuration(it) == null }
					?.let { listOf(ArtistCredit("", it)) }
					?: emptyList()
			}
			val greyedOut = getString(obj, "musicItemRendererDisplayPolicy") == "MUSIC_ITEM_RENDERER_DISPLAY_POLICY_GREY_OUT"
			return TrackMusicItem(
				Track(
					makeId("track", videoId), text, duration, artists, findAlbum(flatMap, art), isExplicit(obj), !greyedOut,
					getObject(obj, "playlistItemData")?.let { getString(it, "playlistSetVideoId") }
				)
			)
		} else if (pair != null) {
			return parseCollection(text, pair.first, pair.second, flatMap, art)
		}
		return null
	}

	fun getRuns(obj: JsonObject?): List<JsonObject> {
		return obj?.let { getArray(it, "runs") }
			?.mapNotNull { it as? JsonObject }
			?: emptyList()
	}

	fun getString(obj: JsonObject, key: String): String? {
		return (obj[key] as? JsonPrimitive)?.contentOrNull
	}

	/**
	 * simpleText wins over runs. Runs are joined without separators, and an empty join returns
	 * null.
	 */
	fun getText(obj: JsonObject?): String? {
		if (obj != null) {
			getString(obj, "simpleText")?.let { return it }
		}
		val text = getRuns(obj).joinToString("") { getString(it, "text") ?: "" }
		return if (text.isNotEmpty()) text else null
	}

	fun makeId(type: String, id: String): String {
		// For example, type "track" with id "abc" gives "ytmusic:track:abc".
		return "ytmusic:$type:$id"
	}

}
