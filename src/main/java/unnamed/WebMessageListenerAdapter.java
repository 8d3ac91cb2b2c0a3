/*
 * Adapter whose type byte selects the role it plays and what the shared target field holds. The
 * byte-only constructor builds a target per type, and the other constructors store or build one
 * directly. Each interface method casts target to the type it needs, so a call works only on an
 * instance built for that role. Static helpers turn input and level pairs into scaled sample
 * points, group them by position and mark the last one to build lanes. Other methods relay web
 * messages, forward menu and hover events, draw on a canvas, post a gzip log batch, and evict idle
 * pooled connections.
 */
package unnamed;

import android.content.ClipData;
import android.content.Context;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.ContentInfo;
import android.view.MenuItem;
import android.webkit.WebView;

import androidx.appcompat.widget.ActionMenuView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.firebase.encoders.EncodingException;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.lang.reflect.InvocationHandler;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.Socket;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessageBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessageListenerBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessagePayloadBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessagePortBoundaryInterface;

public class WebMessageListenerAdapter implements WebMessageListenerBoundaryInterface, ResultFactory, MenuPresenterCallback, MenuCallback2, MenuItemPresenter, ActionProvider, ViewCallback, ToolbarCallback, ContentMeasurer {
   public final Object target;
   public final byte type;
   public static final TypeTag sentinel = new TypeTag((byte)13);

   /**
    * Deduplicates and sorts the inputs, maps each through mapper, and converts each result to
    * decibels before merging them into one LEVEL lane. For example, an output of 0.5 gives
    * 20·log10(0.5) ≈ -6.02, which createSample then scales by 1000 and rounds.
    */
   public Lane buildSeriesFromValues(Direction direction, ArrayList values, HeaderModel mapper) {
      // getClass() here acts as a null check: a null direction throws NullPointerException before
      // any work is done.
      direction.getClass();
      ParamKind kind = ParamKind.LEVEL;
      Iterable inputs = CollectionExtensions.sorted(CollectionExtensions.toList(CollectionExtensions.toSet(values)));
      ArrayList samples = new ArrayList(IterableExtensions.sizeOrDefault(inputs, 10));

      for (Number number : (Iterable<Number>)inputs) {
         double input = number.doubleValue();
         double output = ((Number)mapper.invoke(input)).doubleValue();
         // output is stored in decibels; levels at or below 0.0001 get no value
         samples.add(createSample(input, output <= 1.0E-4 ? null : Double.valueOf(Math.log10(output) * 20.0), Tier.DEFAULT));
      }

      return mergeSeries(direction, kind, samples);
   }

   /**
    * Returns steps + 1 evenly spaced values from start to end inclusive. For example, (0, 1, 4)
    * gives 0, 0.25, 0.5, 0.75 and 1.0. When steps is 0, the single value is computed as 0.0/0.0
    * and is NaN.
    */
   public static ArrayList linearSpace(double start, double end, int steps) {
      int count = steps + 1;
      ArrayList values = new ArrayList(count);

      for(int i = 0; i < count; ++i) {
         values.add((end - start) * (double)i / (double)steps + start);
      }

      return values;
   }

   /**
    * Groups the samples by position and keeps, for each position, the sample pickOne chooses. It
    * then drops the final merged point and appends a copy of the point pickEdge returns, tagged
    * Tier.LAST. The result is wrapped in a Lane with the unit of the given kind.
    */
   public static Lane mergeSeries(Direction direction, ParamKind kind, List samples) {
      direction.getClass();
      kind.getClass();
      LinkedHashMap groups = new LinkedHashMap();
      Iterator iterator = samples.iterator();

      while(iterator.hasNext()) {
         Object sample = iterator.next();
         Integer position = ((SamplePoint)sample).position;
         Object group;
         if ((group = groups.get(position)) == null) {
            group = new ArrayList();
            groups.put(position, group);
         }

         ((List)group).add(sample);
      }

      // Copying into a TreeMap reorders the groups by ascending Integer position, so the lane's
      // points run from the lowest position to the highest.
      TreeMap sortedGroups = new TreeMap(groups);
      Collection grouped = sortedGroups.values();
      grouped.getClass();
      Iterable groupList = grouped;
      ArrayList merged = new ArrayList(IterableExtensions.sizeOrDefault(groupList, 10));
      Iterator groupIterator = groupList.iterator();

      while(groupIterator.hasNext()) {
         Object group = groupIterator.next();
         ((List)group).getClass();
         merged.add((SamplePoint)CollectionExtensions.pickOne((List)group));
      }

      LaneUnit unit = kind.getUnit();
      SamplePoint edge = (SamplePoint)CollectionExtensions.pickEdge(merged);
      List tail = IterableExtensions.listOfSingle(new SamplePoint(edge.position, edge.value, Tier.LAST));
      // Only the last point carries Tier.LAST; every earlier point keeps the tier it was created
      // with.
      ArrayList points = CollectionExtensions.plus(CollectionExtensions.dropLast(merged, 1), tail);
      return new Lane(direction, kind, unit, points);
   }

   /**
    * Scales position to millionths, clamped to 0..1000000, and value to thousandths. For example,
    * position 0.25 gives 250000 and value -6.0 gives -6000. A position of 1.2 clamps to 1000000,
    * and a null value stays null.
    */
   public static SamplePoint createSample(double position, Double value, NotificationStyle style) {
      int scaledPosition = StringResources.clamp(FloatUtils.roundToInt(position * 1000000.0), 0, 1000000);
      Long scaledValue = value != null ? Long.valueOf(FloatUtils.roundToLong(value.doubleValue() * 1000.0)) : null;
      return new SamplePoint(scaledPosition, scaledValue, style);
   }

   /**
    * Returns false for every type.
    */
   public boolean onCommand(int id, int seq, Bundle value) {
      switch (type) {
         default:
            return false;
      }
   }

   public void onSessionEvent(int keyCode, PageFragment event, String action, Bundle extras) {
      switch (type) {
         default:
            return;
      }
   }

   /**
    * Builds a fresh target for types 10, 13, 14 and 23. Any other type gets a ListenerAdapter that
    * refers back to this instance.
    */
   public WebMessageListenerAdapter(byte type) {
      this.type = type;
      switch (type) {
         case 10 -> this.target = new AtomicReference(null);
         case 13 -> this.target = SizeFactory.create();
         case 14 -> this.target = new CopyOnWriteArrayList();
         case 23 -> {
            TimeUnit.MINUTES.getClass();
            ExecutorHolder executor = ExecutorHolder.INSTANCE;
            executor.getClass();
            this.target = new ConnectionPool(executor);
         }
         default -> this.target = new ListenerAdapter(this);
      }
   }

   public WebMessageListenerAdapter(Object target, byte type) {
      this.type = type;
      this.target = target;
   }

   /**
    * Builds audio attributes from the slot's content type with flags 0, usage 1 and capture policy
    * 1. On SDK 32 and above, the helper calls add spatialization settings before build().
    */
   public WebMessageListenerAdapter(SlotKey slot) {
      this.type = 11;
      AudioAttributes.Builder builder = new AudioAttributes.Builder().setContentType(slot.contentType).setFlags(0).setUsage(1);
      builder.setAllowedCapturePolicy(1);
      if (Build.VERSION.SDK_INT >= 32) {
         AudioHelper.setSpatializationBehavior(builder);
         AudioHelper.setContentSpatialized(builder);
      }

      this.target = builder.build();
   }

   /**
    * Null-checks all three arguments, then keeps the Flow2 built from them as the provider that
    * getViewModel reads.
    */
   public WebMessageListenerAdapter(StoreHolder store, ModelFactory factory, CreationExtras extras) {
      this.type = 2;
      Objects.requireNonNull(store);
      Objects.requireNonNull(factory);
      Objects.requireNonNull(extras);
      this.target = new Flow2(store, factory, extras);
   }

   public WebMessageListenerAdapter(ContentInfo info) {
      this.type = 25;
      Objects.requireNonNull(info);
      this.target = info;
   }

   /**
    * Stores the builder under type 24, the role that setFlags, setLinkUri, setExtras and build
    * cast target to.
    */
   public WebMessageListenerAdapter(ClipData clip, int source) {
      this(ContentInfoHelper.newBuilder(clip, source), (byte)24);
   }

   public WebMessageListenerAdapter(BottomSheetBehavior behavior) {
      this.type = 15;
      this.target = behavior;
      new ResultBridge(this, (byte)3);
   }

   /**
    * Builds one row of curves per interval between consecutive times. Row i spans
    * times[i]..times[i+1] and points[i]..points[i+1], with one curve per coordinate pair. For
    * example, three times and rows of four floats give two rows of two curves each. arcModes needs
    * at least times.length - 1 entries.
    */
   public WebMessageListenerAdapter(int[] arcModes, float[] times, float[][] points) {
      this.type = 9;
      int count = times.length - 1;
      ArcLengthCurve[][] curves = new ArcLengthCurve[count][];
      // lastMode remembers the most recent explicit direction so that case 3 can flip it; both
      // values start at 1.
      int lastMode = 1;
      int mode = 1;

      for(int i = 0; i < count; ++i) {
         // mode 3 alternates between the two directions on each use
         switch (arcModes[i]) {
            case 0:
               mode = 3;
               break;
            case 1:
               lastMode = 1;
               mode = lastMode;
               break;
            case 2:
               lastMode = 2;
               mode = lastMode;
               break;
            case 3:
               lastMode = lastMode != 1 ? 1 : 2;
               mode = lastMode;
               break;
            case 4:
               mode = 4;
               break;
            case 5:
               mode = 5;
               break;
            // An unrecognized arc mode keeps the mode used for the previous interval.
            default:
               break;
         }

         float[] start = points[i];
         int next = i + 1;
         float[] end = points[next];
         float startTime = times[i];
         float endTime = times[next];
         // This is half the row length rounded up, so a row of 4 floats gives 2 pairs.
         int pairs = start.length % 2 + start.length / 2;
         ArcLengthCurve[] segment = new ArcLengthCurve[pairs];

         for(int pair = 0; pair < pairs; ++pair) {
            int x = pair * 2;
            int y = x + 1;
            segment[pair] = new ArcLengthCurve(mode, startTime, endTime, start[x], start[y], end[x], end[y]);
         }

         curves[i] = segment;
      }

      this.target = curves;
   }

   public PageFragment createEmptyFragment(int position) {
      switch (type) {
         default:
            return null;
      }
   }

   /**
    * This and the other ContentInfo accessors are valid only on type-25 instances whose target is
    * a platform ContentInfo.
    */
   @Override
   public int getSource() {
      return ((ContentInfo)this.target).getSource();
   }

   @Override
   public ContentInfoWrapper build() {
      // Builds the platform ContentInfo from the stored builder and wraps it in a new type-25
      // adapter inside a ContentInfoWrapper.
      return new ContentInfoWrapper(new WebMessageListenerAdapter(((ContentInfo.Builder)this.target).build()));
   }

   @Override
   public ClipData getClip() {
      return ((ContentInfo)this.target).getClip();
   }

   /**
    * Cancels only the callbacks posted with this menu as their token, which includes the delayed
    * action that onItemHoverEnter schedules.
    */
   @Override
   public void onItemHoverExit(MenuModel menu, MenuItem item) {
      ((MenuHost)this.target).hoverHandler.removeCallbacksAndMessages(menu);
   }

   @Override
   public void setFlags(int flags) {
      ContentInfoHelper.setFlags((ContentInfo.Builder)this.target, flags);
   }

   @Override
   public int getFlags() {
      return ((ContentInfo)this.target).getFlags();
   }

   @Override
   public ContentInfo getWrapped() {
      return (ContentInfo)this.target;
   }

   @Override
   public void onMenuModeChange(MenuModel menu) {
      MenuPresenter callback = ((ActionMenuView)this.target).mMenuBuilderCallback;
      if (callback != null) {
         callback.onMenuModeChange(menu);
      }

   }

   /**
    * Converts a raw boundary message into a WebMessage and wraps each port in a type-26
    * WebViewCompatAdapter. When payloads are supported, type 0 is read as text and type 1 as an
    * array buffer. Otherwise the legacy string data is used.
    */
   @Override
   public void onPostMessage(WebView view, InvocationHandler jsObject, Uri sourceOrigin, boolean isMainFrame, InvocationHandler jsReplyProxyObject) {
      WebMessageBoundaryInterface message = (WebMessageBoundaryInterface)Delays.castToBoundary(WebMessageBoundaryInterface.class, jsObject);
      InvocationHandler[] ports = message.getPorts();
      WebViewCompatAdapter[] adapters = new WebViewCompatAdapter[ports.length];

      for(int i = 0; i < ports.length; ++i) {
         InvocationHandler port = ports[i];
         WebViewCompatAdapter adapter = new WebViewCompatAdapter((byte)26, false);
         adapter.delegate = (WebMessagePortBoundaryInterface)Delays.castToBoundary(WebMessagePortBoundaryInterface.class, port);
         adapters[i] = adapter;
      }

      WebMessage webMessage;
      if (FeatureFlags.MESSAGE_PAYLOAD.isSupported()) {
         WebMessagePayloadBoundaryInterface payload = (WebMessagePayloadBoundaryInterface)Delays.castToBoundary(WebMessagePayloadBoundaryInterface.class, message.getMessagePayload());
         int payloadType = payload.getType();
         // A payload type other than 0 or 1 leaves webMessage null, so the message is dropped
         // without reaching the target.
         if (payloadType != 0) {
            webMessage = null;
            if (payloadType == 1) {
               byte[] buffer = payload.getAsArrayBuffer();
               webMessage = new WebMessage();
               Objects.requireNonNull(buffer);
               webMessage.arrayBuffer = buffer;
               webMessage.text = null;
               webMessage.binary = true;
            }
         } else {
            String text = payload.getAsString();
            webMessage = new WebMessage(text);
         }
      } else {
         String data = message.getData();
         webMessage = new WebMessage(data);
      }

      if (webMessage != null) {
         webMessage.ports = adapters;
         JsReplyProxyBoundaryInterface replyProxy = (JsReplyProxyBoundaryInterface)Delays.castToBoundary(JsReplyProxyBoundaryInterface.class, jsReplyProxyObject);
         // Asks the proxy for its peer, supplying a factory that wraps the proxy in case one must
         // be created.
         JsReplyPeer peer = (JsReplyPeer)replyProxy.getOrCreatePeer(() -> new JsReplyPeer(replyProxy));
         ((WebViewCallback)this.target).onPostMessage(view, webMessage, sourceOrigin, isMainFrame, peer);
      }

   }

   /**
    * Clears every pending hover callback, since a null token matches all of them, then looks for
    * the hovered menu among the showing menus. If it is found, a DelayedAction is posted 200 ms
    * later with the menu as its token, together with the menu shown after it or null when it is
    * last. Hovering a menu that is not showing only clears the callbacks.
    */
   @Override
   public void onItemHoverEnter(MenuModel menu, MenuItemModel item) {
      MenuHost host = (MenuHost)this.target;
      Handler handler = host.hoverHandler;
      handler.removeCallbacksAndMessages((Object)null);
      ArrayList showing = host.showingMenus;
      int size = showing.size();
      int index = 0;

      while(true) {
         if (index >= size) {
            index = -1;
            break;
         }

         if (menu == ((ShownMenuInfo)showing.get(index)).menu) {
            break;
         }

         ++index;
      }

      if (index != -1) {
         int nextIndex = index + 1;
         ShownMenuInfo next;
         if (nextIndex < showing.size()) {
            next = (ShownMenuInfo)showing.get(nextIndex);
         } else {
            next = null;
         }

         handler.postAtTime(new DelayedAction(this, next, item, menu, (byte)0), menu, SystemClock.uptimeMillis() + 200L);
      }

   }

   /**
    * Reports the item as handled only when a click listener is set and the toolbar's menu host
    * helper consumes the item.
    */
   @Override
   public boolean onMenuItemSelected(MenuModel menu, MenuItem item) {
      ActionMenuView view = (ActionMenuView)this.target;
      MenuBuilder listener = view.mOnMenuItemClickListener;
      if (listener != null) {
         MenuPresenter presenter = (MenuPresenter) listener;
         if (presenter.toolbar.mMenuHostHelper.onMenuItemSelected(item)) {
            return true;
         }
      }

      return false;
   }

   /**
    * Animates the state holder in target through ClipModifier. A COROUTINE_SUSPENDED result is
    * returned as is so the caller can suspend; any other result is cast to CoroutineResult.
    */
   @Override
   public Object measure(Scope scope, Float start, Float end, HeaderModel block, Continuation continuation) {
      Object result = ClipModifier.animate(scope, start.floatValue(), MusicUtils.createFloatAnim(0.0F, end.floatValue(), 28), (StateHolder)this.target, block, continuation);
      return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : (CoroutineResult)result;
   }

   /**
    * pivotPoint packs x in its high 32 bits and y in its low 32 bits. Translating to the pivot,
    * rotating, then translating back rotates around the pivot instead of the origin. For example,
    * a pivot of (10, 20) gives translate(10, 20), rotate, then translate(-10, -20).
    */
   public void transformPointAbsolute(float angleDegrees, long pivotPoint) {
      CanvasHolder canvas = ((InputUtils)this.target).getCanvas();
      canvas.translate(Float.intBitsToFloat((int)(pivotPoint >> 32)), Float.intBitsToFloat((int)(pivotPoint & 4294967295L)));
      canvas.rotate(angleDegrees);
      canvas.translate(-Float.intBitsToFloat((int)(pivotPoint >> 32)), -Float.intBitsToFloat((int)(pivotPoint & 4294967295L)));
   }

   /**
    * Scales around the packed pivot in the same three steps. angleDegrees goes to canvas.scale as
    * the x factor and scale as the y factor.
    */
   public void transformPointRelative(float angleDegrees, float scale, long pivotPoint) {
      CanvasHolder canvas = ((InputUtils)this.target).getCanvas();
      canvas.translate(Float.intBitsToFloat((int)(pivotPoint >> 32)), Float.intBitsToFloat((int)(pivotPoint & 4294967295L)));
      canvas.scale(angleDegrees, scale);
      canvas.translate(-Float.intBitsToFloat((int)(pivotPoint >> 32)), -Float.intBitsToFloat((int)(pivotPoint & 4294967295L)));
   }

   public void translateTo(float dx, float dy) {
      ((InputUtils)this.target).getCanvas().translate(dx, dy);
   }

   /**
    * Closing a submenu also closes its root menu, passing false, before the holder's callback, if
    * any, is told.
    */
   @Override
   public void onCloseMenu(MenuModel menu, boolean allMenusAreClosing) {
      if (menu instanceof SubMenuModel) {
         ((SubMenuModel)menu).parentMenu.getRootMenu().close(false);
      }

      MenuPresenterCallback callback = ((MenuHolder)this.target).callback;
      if (callback != null) {
         callback.onCloseMenu(menu, allMenusAreClosing);
      }
   }

   /**
    * Forwards only menus other than the holder's own menu. Such a menu is cast to SubMenuModel
    * before the callback check, so it must be one. The result is false when the menu is the
    * holder's own or no callback is set.
    */
   @Override
   public boolean onOpenSubMenu(MenuModel menu) {
      MenuHolder holder = (MenuHolder)this.target;
      if (menu != holder.menu) {
         MenuItemModel item = ((SubMenuModel)menu).item;
         MenuPresenterCallback callback = holder.callback;
         if (callback != null) {
            return callback.onOpenSubMenu(menu);
         }
      }

      return false;
   }

   /**
    * Prefers the host's own registry when the host provides one; otherwise uses the registry of
    * the activity that requireActivity() returns.
    */
   @Override
   public ActivityResultRegistry apply() {
      FragmentHolder fragment = (FragmentHolder)this.target;
      HostActivity host = fragment.mHost;
      return host instanceof ActivityResultOwner ? ((ActivityResultOwner)host).getActivityResultRegistry() : fragment.requireActivity().getActivityResultRegistry();
   }

   /**
    * Keys the model by the default-key prefix followed by the class's qualified name, so each
    * class maps to a single key string. Local and anonymous classes have no qualified name and go
    * to the error call instead.
    */
   public ViewModel getViewModel(ViewModelKey key) {
      Flow2 provider = (Flow2)this.target;
      String name = key.getQualifiedName();
      if (name != null) {
         return provider.getOrCreate(key, "androidx.lifecycle.ViewModelProvider.DefaultKey:" + name);
      }

      ErrorUtils.throwIllegalArgument("Local and anonymous classes can not be ViewModels");
      return null;
   }

   @Override
   public String[] getSupportedFeatures() {
      return new String[]{"WEB_MESSAGE_LISTENER", "WEB_MESSAGE_ARRAY_BUFFER"};
   }

   public void drawRoundRect(float left, float top, float right, float bottom, int color) {
      ((InputUtils)this.target).getCanvas().clipRect(left, top, right, bottom, color);
   }

   /**
    * Shrinks the holder's packed size by the insets on each side and moves the origin to (dleft,
    * dtop). For example, a 100×50 size with insets 10, 5, 10, 5 becomes 80×40 and translates by
    * (10, 5). The check fails for negative sizes, and for NaN as well because it tests !(x >= 0).
    */
   public void setBoundsOffset(float dleft, float dtop, float dright, float dbottom) {
      InputUtils holder = (InputUtils)this.target;
      CanvasHolder canvas = holder.getCanvas();
      float width = Float.intBitsToFloat((int)(holder.getSize() >> 32)) - (dright + dleft);
      float height = Float.intBitsToFloat((int)(holder.getSize() & 4294967295L)) - (dbottom + dtop);
      // Repacks width into the high 32 bits and height into the low 32 bits. The mask stops the
      // sign extension of height's bits from overwriting the width half.
      long widthBits = (long)Float.floatToRawIntBits(width) << 32;
      long heightBits = (long)Float.floatToRawIntBits(height) & 4294967295L;
      long size = widthBits | heightBits;
      if (!(Float.intBitsToFloat((int)(size >> 32)) >= 0.0F) || !(Float.intBitsToFloat((int)(size & 4294967295L)) >= 0.0F)) {
         Checks.throwIllegalArgument("Width and height must be greater than or equal to zero");
      }

      holder.setSize(size);
      canvas.translate(dleft, dtop);
   }

   /**
    * POSTs the batch in request.second as gzip-compressed JSON to the URL in request.first, adding
    * the key header when request.third is non-null. Connect failures become a 500 response and
    * other write or encoding failures a 400. Codes 301, 302 and 307 return the Location URL, other
    * non-200 codes return only the code, and a 200 yields the wait time read from the body.
    * IOExceptions after the write propagate to the caller.
    */
   public HttpResponse requestTransport(InputUtils request) throws IOException {
      CctBackend backend = (CctBackend)this.target;
      URL url = (URL)request.first;
      TransportLog.debug("CctTransportBackend", "Making request to: %s", url);
      HttpURLConnection connection = (HttpURLConnection)url.openConnection();
      connection.setConnectTimeout(30000);
      connection.setReadTimeout(40000);
      connection.setDoOutput(true);
      // Redirects are not followed here so that the 3xx branch below can return the Location
      // target itself.
      connection.setInstanceFollowRedirects(false);
      connection.setRequestMethod("POST");
      connection.setRequestProperty("User-Agent", "datatransport/2.3.3 android/");
      connection.setRequestProperty("Content-Encoding", "gzip");
      connection.setRequestProperty("Content-Type", "application/json");
      connection.setRequestProperty("Accept-Encoding", "gzip");
      String apiKey = (String)request.third;
      if (apiKey != null) {
         connection.setRequestProperty("X-Goog-Api-Key", apiKey);
      }

      try {
         try (OutputStream outputStream = connection.getOutputStream();
              OutputStream stream = new GZIPOutputStream(outputStream)) {
            backend.dataEncoder.encode((LogBatch)request.second, new BufferedWriter(new OutputStreamWriter(stream)));
         }
      } catch (ConnectException | UnknownHostException e) {
         Log.e("TransportRuntime.CctTransportBackend", "Couldn't open connection, returning with 500", e);
         return new HttpResponse(500, null, 0L);
      } catch (EncodingException | IOException e) {
         Log.e("TransportRuntime.CctTransportBackend", "Couldn't encode request, returning with 400", e);
         return new HttpResponse(400, null, 0L);
      }

      int responseCode = connection.getResponseCode();
      Log.i("TransportRuntime.CctTransportBackend", "Status Code: " + responseCode);
      Log.i("TransportRuntime.CctTransportBackend", "Content-Type: " + connection.getHeaderField("Content-Type"));
      Log.i("TransportRuntime.CctTransportBackend", "Content-Encoding: " + connection.getHeaderField("Content-Encoding"));
      if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
         String location = connection.getHeaderField("Location");
         return new HttpResponse(responseCode, new URL(location), 0L);
      }

      if (responseCode != 200) {
         return new HttpResponse(responseCode, null, 0L);
      }

      try (InputStream inputStream = connection.getInputStream();
           InputStream stream = "gzip".equals(connection.getHeaderField("Content-Encoding")) ? new GZIPInputStream(inputStream) : inputStream) {
         long nextRequestWaitMillis = LogResponse.fromJson(new BufferedReader(new InputStreamReader(stream))).nextRequestWaitMillis;
         return new HttpResponse(responseCode, null, nextRequestWaitMillis);
      }
   }

   /**
    * Evicts each pooled connection that has no active calls. Under the connection's lock it is
    * removed, barred from new exchanges and its socket taken. Each socket is closed after the lock
    * is released, so the lock covers only the state change. Once the pool is empty, the cleanup
    * queue's tasks are cancelled.
    */
   public void releaseConnections() {
      ConnectionPool pool = (ConnectionPool)this.target;
      Iterator iterator = ((ConcurrentLinkedQueue)pool.connections).iterator();
      iterator.getClass();

      while(iterator.hasNext()) {
         Connection connection = (Connection)iterator.next();
         connection.getClass();
         Socket socket;
         synchronized(connection) {
            if (connection.calls.isEmpty()) {
               iterator.remove();
               connection.noNewExchanges = true;
               socket = connection.socket;
            } else {
               socket = null;
            }
         }

         if (socket != null) {
            SocketUtils.closeQuietly(socket);
         }
      }

      if (((ConcurrentLinkedQueue)pool.connections).isEmpty()) {
         ((Cleaner)pool.cleanupQueue).cancelAll();
      }

   }

   /**
    * linearSpace(0, 1, 16) yields 17 inputs, 0, 1/16, … 1, which feed both an outgoing and an
    * incoming lane built from two curve functions.
    */
   public List buildDefaultSeries() {
      ArrayList steps = linearSpace(0.0, 1.0, 16);
      return IterableExtensions.listOfAll(new Lane[]{this.buildSeriesFromValues(Direction.OUTGOING, steps, new CurveFunction((byte)21)), this.buildSeriesFromValues(Direction.INCOMING, steps, new CurveFunction((byte)22))});
   }

   @Override
   public void setLinkUri(Uri uri) {
      ContentInfoHelper.setLinkUri((ContentInfo.Builder)this.target, uri);
   }

   public PageFragment createFragment(int position) {
      switch (type) {
         default:
            return null;
      }
   }

   /**
    * Builds a new InputUtils from the context held in the value holder on every call.
    */
   @Override
   public Object get() {
      Context context = (Context)((ValueHolder)this.target).value;
      TypeTag primaryTag = new TypeTag((byte)14);
      return new InputUtils(context, primaryTag, new TypeTag((byte)4), (byte)15);
   }

   /**
    * Only casts and null-checks target; a null target or one that is not a ComponentOwner throws.
    */
   public void ensureOwnerClass() {
      ((ComponentOwner)this.target).getClass();
   }

   @Override
   public String toString() {
      // Only type 25 has a custom string, showing the wrapped ContentInfo.
      switch (type) {
         case 25:
            return "ContentInfoCompat{" + (ContentInfo)this.target + "}";
         default:
            return super.toString();
      }
   }

   /**
    * Builds two complementary three-point lanes. Outgoing has value 0 from position 0 to 1 -
    * weight and no value at 1, and incoming has no value at 0 and value 0 from weight to 1. For
    * example, weight 0.3 gives outgoing positions 0, 700000 and 1000000, and incoming positions 0,
    * 300000 and 1000000. With weight 0 or 1 two samples share a position, and mergeSeries keeps
    * one of them.
    */
   public List buildWeightedSeries(double weight) {
      return IterableExtensions.listOfAll(new Lane[]{mergeSeries(Direction.OUTGOING, ParamKind.LEVEL, IterableExtensions.listOfAll(new SamplePoint[]{createSample(0.0, 0.0, Tier.DEFAULT), createSample(1.0 - weight, 0.0, Tier.DEFAULT), createSample(1.0, null, Tier.DEFAULT)})), mergeSeries(Direction.INCOMING, ParamKind.LEVEL, IterableExtensions.listOfAll(new SamplePoint[]{createSample(0.0, null, Tier.DEFAULT), createSample(weight, 0.0, Tier.DEFAULT), createSample(1.0, 0.0, Tier.DEFAULT)}))});
   }

   @Override
   public void setExtras(Bundle extras) {
      ContentInfoHelper.setExtras((ContentInfo.Builder)this.target, extras);
   }
}
