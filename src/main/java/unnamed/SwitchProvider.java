/*
 * Supplies one of many zero-argument values chosen by the kind byte fixed at construction. Kinds 0
 * and 1 return null, kinds 2 to 5 build 24x24 vector icons from path nodes, and kinds 6 to 18
 * return defaults from other classes or Unit. Kinds 19 to 25 wire up script-catalog services: a
 * key-based verifier, a file-backed store, a cached source and a cache that itself takes instances
 * of kinds 24 and 25 as suppliers. The remaining kinds answer command-line requests for status,
 * AutoMix skipping and pausing, and any Throwable leaves invoke unwrapped through sneakyThrow.
 */
package unnamed;

import app.galnezo.extensions.BlockList;
import app.galnezo.extensions.Catalog;
import app.galnezo.extensions.Change;
import app.galnezo.spotify.bridge.BridgeScript;

import com.music.spotui.cli.CliReceiver;

import java.io.File;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;

public final class SwitchProvider implements Function0 {
    /**
     * Selects the branch of invoke; every value outside 0 to 28, negative bytes included, falls to
     * the pause branch.
     */
    public final byte kind;

    public SwitchProvider(byte b) {
        this.kind = b;
    }

    @Override
    public final Object invoke() {
        // Checked exceptions from KeyFactory and key decoding in kind 19 pass through this catch
        // and are rethrown as they are.
        try {
            switch (this.kind) {
                case 0:
                    return null;
                case 1:
                    return null;
                case 2:
                    // Size and viewport are both 24, so path coordinates map one to one onto the
                    // icon.
                    ImageVectorBuilder imageVectorBuilder = new ImageVectorBuilder("bc_queue", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 224);
                    SolidColorPainter contentColor$material3_release = DefaultBrushes.solid;
                    EmptyList emptyList = VectorColors.empty;
                    ArrayList arrayList = new ArrayList(32);
                    // Each of the three rows at y 6, 12 and 18 gets a line from x 8 to x 21.
                    Iterator it = CollectionUtils.listOf(new Float[]{Float.valueOf(6.0f), Float.valueOf(12.0f), Float.valueOf(18.0f)}).iterator();
                    while (it.hasNext()) {
                        float floatValue = ((Number) it.next()).floatValue();
                        arrayList.add(new MoveToNode(8.0f, floatValue));
                        arrayList.add(new LineToNode(21.0f, floatValue));
                    }
                    // The rows pass the brush in the later brush slot with width 2.0, while the
                    // dots below pass it in the earlier slot with width 0, so one set is outlined
                    // and the other filled.
                    ImageVectorBuilder.addPath(imageVectorBuilder, arrayList, 0, null, contentColor$material3_release, 2.0f, 1, 0, 4.0f);
                    SolidColorPainter contentColor$material3_release2 = DefaultBrushes.solid;
                    EmptyList emptyList2 = VectorColors.empty;
                    ArrayList arrayList2 = new ArrayList(32);
                    Iterator it2 = CollectionUtils.listOf(new Float[]{Float.valueOf(6.0f), Float.valueOf(12.0f), Float.valueOf(18.0f)}).iterator();
                    while (it2.hasNext()) {
                        float floatValue2 = ((Number) it2.next()).floatValue();
                        // Each dot starts at x 4.35 and uses two arcs of radius 1.25 spanning 2.5
                        // before closing, giving one small circle left of each row.
                        arrayList2.add(new MoveToNode(4.35f, floatValue2));
                        arrayList2.add(new ArcToNode(1.25f, 1.25f, 0.0f, true, true, -2.5f, 0.0f));
                        arrayList2.add(new ArcToNode(1.25f, 1.25f, 0.0f, true, true, 2.5f, 0.0f));
                        arrayList2.add(PathNodes.close);
                    }
                    ImageVectorBuilder.addPath(imageVectorBuilder, arrayList2, 0, contentColor$material3_release2, null, 0.0f, 0, 0, 4.0f);
                    return imageVectorBuilder.build();
                case 3:
                    ImageVectorBuilder imageVectorBuilder2 = new ImageVectorBuilder("bc_lyrics_quote", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 224);
                    SolidColorPainter contentColor$material3_release3 = DefaultBrushes.solid;
                    EmptyList emptyList3 = VectorColors.empty;
                    ArrayList arrayList3 = new ArrayList(32);
                    // Bubble outline: a rectangle from (3, 3.5) to (21, 18) whose corners are
                    // rounded by quadratic curves 3 units deep, with a tail down to (6, 21).
                    arrayList3.add(new MoveToNode(6.0f, 3.5f));
                    arrayList3.add(new LineToNode(18.0f, 3.5f));
                    arrayList3.add(new QuadToNode(21.0f, 3.5f, 21.0f, 6.5f));
                    arrayList3.add(new LineToNode(21.0f, 15.0f));
                    arrayList3.add(new QuadToNode(21.0f, 18.0f, 18.0f, 18.0f));
                    arrayList3.add(new LineToNode(10.0f, 18.0f));
                    arrayList3.add(new LineToNode(6.0f, 21.0f));
                    arrayList3.add(new LineToNode(6.0f, 18.0f));
                    arrayList3.add(new QuadToNode(3.0f, 18.0f, 3.0f, 15.0f));
                    arrayList3.add(new LineToNode(3.0f, 6.5f));
                    arrayList3.add(new QuadToNode(3.0f, 3.5f, 6.0f, 3.5f));
                    arrayList3.add(PathNodes.close);
                    ImageVectorBuilder.addPath(imageVectorBuilder2, arrayList3, 0, null, contentColor$material3_release3, 2.0f, 1, 1, 4.0f);
                    ArrayList arrayList4 = new ArrayList(32);
                    // Two quote marks start at x 7.6 and 12.8; each is 3 wide, so the second spans
                    // 12.8 to 15.8, and each ends in a curved tail down to y 13.7.
                    Iterator it3 = CollectionUtils.listOf(new Float[]{Float.valueOf(7.6f), Float.valueOf(12.8f)}).iterator();
                    while (it3.hasNext()) {
                        float floatValue3 = ((Number) it3.next()).floatValue();
                        arrayList4.add(new MoveToNode(floatValue3, 8.0f));
                        arrayList4.add(new LineToNode(floatValue3 + 3.0f, 8.0f));
                        arrayList4.add(new LineToNode(floatValue3 + 3.0f, 11.1f));
                        arrayList4.add(new QuadToNode(floatValue3 + 3.0f, 13.2f, floatValue3 + 0.5f, 13.7f));
                        arrayList4.add(new LineToNode(floatValue3 + 0.5f, 12.3f));
                        arrayList4.add(new QuadToNode(floatValue3 + 1.7f, 12.0f, floatValue3 + 1.7f, 11.0f));
                        arrayList4.add(new LineToNode(floatValue3, 11.0f));
                        arrayList4.add(PathNodes.close);
                    }
                    ImageVectorBuilder.addPath(imageVectorBuilder2, arrayList4, 0, contentColor$material3_release3, null, 0.0f, 0, 0, 4.0f);
                    return imageVectorBuilder2.build();
                case 4:
                    ImageVectorBuilder imageVectorBuilder3 = new ImageVectorBuilder("bc_shuffle", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 224);
                    SolidColorPainter contentColor$material3_release4 = DefaultBrushes.solid;
                    EmptyList emptyList4 = VectorColors.empty;
                    // Two crossing routes end in arrowheads at (20.6, 16.6) and (20.6, 7.4); the
                    // second diagonal stops at (9.8, 13.9) and resumes at (13.9, 10.1), leaving a
                    // gap where it crosses the first.
                    PathBuilder pathBuilder = HashUtils.startPath(3.4f, 7.4f, 7.0f, 7.4f);
                    pathBuilder.lineTo(16.6f, 16.6f);
                    pathBuilder.lineTo(20.6f, 16.6f);
                    pathBuilder.moveTo(18.1f, 14.1f);
                    pathBuilder.lineTo(20.6f, 16.6f);
                    pathBuilder.lineTo(18.1f, 19.1f);
                    pathBuilder.moveTo(3.4f, 16.6f);
                    pathBuilder.lineTo(7.0f, 16.6f);
                    pathBuilder.lineTo(9.8f, 13.9f);
                    pathBuilder.moveTo(13.9f, 10.1f);
                    pathBuilder.lineTo(16.6f, 7.4f);
                    pathBuilder.lineTo(20.6f, 7.4f);
                    pathBuilder.moveTo(18.1f, 4.9f);
                    pathBuilder.lineTo(20.6f, 7.4f);
                    pathBuilder.lineTo(18.1f, 9.9f);
                    ImageVectorBuilder.addPath(imageVectorBuilder3, pathBuilder.nodes, 0, null, contentColor$material3_release4, 2.2f, 1, 1, 4.0f);
                    return imageVectorBuilder3.build();
                case 5:
                    ImageVectorBuilder imageVectorBuilder4 = new ImageVectorBuilder("bc_repeat", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 224);
                    SolidColorPainter contentColor$material3_release5 = DefaultBrushes.solid;
                    EmptyList emptyList5 = VectorColors.empty;
                    // Loop between x 8.6 and 15.4; each arc of radius 4.4 covers the 8.8 vertical
                    // span from y 7.6 to 16.4, since 16.4 - 7.6 = 8.8.
                    PathBuilder pathBuilder2 = HashUtils.startPath(8.6f, 7.6f, 15.4f, 7.6f);
                    pathBuilder2.arcTo(4.4f, 4.4f, 0.0f, 8.8f, true);
                    pathBuilder2.lineTo(8.6f, 16.4f);
                    pathBuilder2.arcTo(4.4f, 4.4f, 0.0f, -8.8f, true);
                    // Arrowheads meet the loop at (15.4, 7.6) and (8.6, 16.4), each arm reaching
                    // 1.9 along both axes, e.g. 15.4 - 13.5 = 1.9.
                    HashUtils.addLine(pathBuilder2, 13.5f, 5.7f, 15.4f, 7.6f);
                    pathBuilder2.lineTo(13.5f, 9.5f);
                    pathBuilder2.moveTo(10.5f, 14.5f);
                    pathBuilder2.lineTo(8.6f, 16.4f);
                    pathBuilder2.lineTo(10.5f, 18.3f);
                    ImageVectorBuilder.addPath(imageVectorBuilder4, pathBuilder2.nodes, 0, null, contentColor$material3_release5, 2.2f, 1, 1, 4.0f);
                    return imageVectorBuilder4.build();
                case 6:
                    return BlockList.childValues();
                case 7:
                    return BlockList.rootValue();
                case 8:
                    return BridgeScript.defaultScript();
                case 9:
                    return Unit.INSTANCE;
                case 10:
                    return Catalog.entriesValue();
                case 11:
                    return Catalog.blocksValue();
                case 12:
                    return Catalog.Block.itemsValue();
                case 13:
                    return Catalog.Entry.defaultFields();
                case 14:
                    return Catalog.Entry.defaultTags();
                case 15:
                    return Catalog.Entry.defaultLinks();
                case 16:
                    return Catalog.Entry.defaultScripts();
                case 17:
                    return Catalog.Entry.defaultSources();
                case 18:
                    return Catalog.Entry.defaultValues();
                case 19:
                    PatternHolder patternHolder = UrlValidator.pattern;
                    KeyFactory keyFactory = KeyFactory.getInstance("EC");
                    // The decoded bytes are read as an X.509-encoded EC public key; a malformed
                    // encoding throws here and reaches the outer catch.
                    byte[] bytes = Base64.getDecoder().decode("MFkwEwYHKoZIzj0CAQYIKoZIzj0DAQcDQgAE7K1uWFA/4IEU1oT31UJQ6HHEj0IlD4xgyVmzojN4Z1xp8VfCo5M+W4wKXl1hpR0pGGFOMI0WskxnVkNjobqLbA==");
                    PublicKey publicKeyGeneratePublic = keyFactory.generatePublic(new X509EncodedKeySpec(bytes));
                    // requireNonNull turns a null key into a NullPointerException rather than a
                    // verifier holding null.
                    return new ManifestVerifier(Objects.requireNonNull(publicKeyGeneratePublic));
                case 20:
                    // Scripts live under catalog/scripts in the app's files directory and are
                    // checked with the verifier held by ScriptCatalog.fetchConfig.
                    return new SnapshotStore(new File(ServiceLocator.appContext().getFilesDir(), "catalog/scripts"), (ManifestVerifier) ScriptCatalog.fetchConfig.getValue());
                case 21:
                    ApiProvider apiProvider = ApiProvider.INSTANCE;
                    SourceClient client = ApiProvider.current().client;
                    SourceStore store = ApiProvider.current().store;
                    // The source is keyed by a fixed id and takes client and store from the
                    // ApiProvider current at call time.
                    return new CachedMusicSource("spotify", client, store);
                case 22:
                    // Kind 24 supplies the catalog on demand and kind 25 starts a CatalogTask,
                    // each as a separate instance of this class.
                    return new TrackChainCache(new SwitchProvider((byte) 24), ScriptCatalog.scope, new SwitchProvider((byte) 25));
                case 23:
                    ScriptCatalog scriptCatalog = ScriptCatalog.instance;
                    CachedMusicSource cachedMusicSource = (CachedMusicSource) ScriptCatalog.spotifyFallback.getValue();
                    // Identity, not equality: the fallback is returned only when the catalog maps
                    // its id to this very instance, otherwise null.
                    return scriptCatalog.getCatalog().find(cachedMusicSource.id) == cachedMusicSource ? cachedMusicSource : null;
                case 24:
                    return ScriptCatalog.instance.getCatalog();
                case 25:
                    // Returns right after launching; the CatalogTask runs in ApiProvider.scope and
                    // its outcome is not awaited.
                    BuildersKt.launch(ApiProvider.scope, null, null, new CatalogTask(null), 3);
                    return Unit.INSTANCE;
                case 26:
                    return Change.create();
                case 27:
                    CliContext cliContext = CliReceiver.context;
                    LinkedHashMap linkedHashMap = new LinkedHashMap();
                    PageStateHolder pageStateHolder = ConfigFlow.localPlayerActive;
                    linkedHashMap.put("state", JsonDefaults.primitive(ConfigFlow.currentState()));
                    ChunkList chunkList = ValueHolder3.journal;
                    List list;
                    // Copying under the journal's own lock gives a snapshot, so takeLast and the
                    // JSON steps below run without holding it.
                    synchronized (chunkList) {
                        list = ListUtils3.toList(chunkList);
                    }
                    // At most the 30 newest entries are reported; a journal of 12 entries yields
                    // all 12.
                    Iterable recent = ListUtils3.takeLast(30, list);
                    ArrayList arrayList5 = new ArrayList(CollectionUtils.sizeOrDefault(recent, 10));
                    Iterator it4 = recent.iterator();
                    while (it4.hasNext()) {
                        arrayList5.add(JsonDefaults.primitive((String) it4.next()));
                    }
                    linkedHashMap.put("journal", new JsonArray(arrayList5));
                    // Result shape: an object with a state primitive and a journal array of
                    // strings.
                    return new JsonElement(linkedHashMap);
                case 28:
                    CliContext cliContext2 = CliReceiver.context;
                    PlaybackController playbackController = PlaybackController.INSTANCE;
                    // Checks run in order and the first failure aborts with its CommandException;
                    // the skip happens only when playback is not account-routed, the local player
                    // is active, AutoMix is on and the next mode is not 0.
                    if (PlaybackController.isAccountRouting()) {
                        throw new CommandException("automix.next: account playback is routing");
                    }
                    PageStateHolder pageStateHolder2 = ConfigFlow.localPlayerActive;
                    if (!((Boolean) ConfigFlow.localPlayerActive.getValue()).booleanValue()) {
                        throw new CommandException("automix.next: the local player is not active");
                    }
                    ValueHolder3 valueHolder3 = ValueHolder3.INSTANCE;
                    if (!ValueHolder3.isAutoMixEnabled()) {
                        throw new CommandException("automix.next: AutoMix is off");
                    }
                    if (ValueHolder3.nextMode() == 0) {
                        throw new CommandException("automix.next: on-next is set to cut");
                    }
                    playbackController.skipToNext("CLI AutoMix");
                    // Reports the state read after the skip request.
                    return JsonDefaults.primitive(ConfigFlow.currentState());
                default:
                    // Every other kind pauses playback tagged cli and answers JSON null.
                    CliContext cliContext3 = CliReceiver.context;
                    PlaybackController playbackController2 = PlaybackController.INSTANCE;
                    PlaybackController.pausePlayback("cli");
                    return JsonNull.INSTANCE;
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // rethrows checked exceptions unchanged without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
