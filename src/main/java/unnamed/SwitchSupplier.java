/*
 * Zero-argument supplier whose byte selects one of many unrelated factories. The branches build
 * preference holders with preset timeouts, service and API objects, random UUIDs and fixed values;
 * change shared state; build a UI dispatcher tied to the main thread's Choreographer; or parse a
 * bundled filter text into ad and tracker rules. Each invoke runs its branch again, so the
 * constructing cases return a new object on every call. Cases 8 to 12 call a composition-local
 * helper and then throw, so they never return a value.
 */
package unnamed;

import kotlin.text.StringsKt;

import android.os.Handler;
import android.os.Looper;
import android.view.Choreographer;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import app.galnezo.extensions.ActionRequest;

import com.music.spotui.ui.screens.AccountBrowser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

public final class SwitchSupplier implements Function0 {
  public final byte switching_field;

  public SwitchSupplier(byte b) {
    this.switching_field = b;
  }

  public SwitchSupplier(ActionHandler4 actionHandler4) {
    // This constructor ignores its argument and fixes the selector at 22, the branch that sets
    // PlaybackController active.
    this.switching_field = (byte) 22;
  }

  @Override
  public final Object invoke() {
    switch (this.switching_field) {
      case 0:
        // Reading the field forces class initialization.
        LazyArray lazyArray = AccountBrowser.entries;
        // The builder is disabled and given a 6 second timeout before it is wrapped.
        PreferenceBuilder preferenceBuilder = new PreferenceBuilder();
        preferenceBuilder.enabled = false;
        preferenceBuilder.setTimeout(6L, TimeUnit.SECONDS);
        return new PreferenceHolder(preferenceBuilder);
      case 1:
        return ServiceModules.create(ServiceLocator.current());
      case 2:
        ApiProvider apiProvider = ApiProvider.INSTANCE;
        return ApiProvider.provide();
      case 3:
        ApiProvider apiProvider2 = ApiProvider.INSTANCE;
        // Returns the result of copy() on the shared client, not the client itself.
        return ApiProvider.client().copy();
      case 4:
        return Unit.INSTANCE;
      case 5:
        return ActionRequest.create();
      case 6:
        return ActionRequest.createEmpty();
      case 7: {
        InputStream resourceAsStream = BlockRules.class.getResourceAsStream("/bridge/page-filter.txt");
        // getResourceAsStream returns null for a missing resource, so this getClass() call throws
        // NullPointerException before any reading starts.
        resourceAsStream.getClass();
        Charset charset = CharsetConstants.DEFAULT;
        BufferedReader reader = new BufferedReader(new InputStreamReader(resourceAsStream, charset), 8192);
        String readText;
        try {
          readText = LinkIconCache.readText(reader);
        } catch (Throwable e) {
          // On a read failure, closeFinally closes the reader with the original error, and that
          // error is rethrown.
          try {
            throw e;
          } finally {
            CloseableUtils.closeFinally(reader, e);
          }
        }
        try {
          // On success the reader is closed here. An IOException from close goes out unchecked
          // through rethrow.
          reader.close();
        } catch (IOException e) {
          throw rethrow(e);
        }
        ArrayList arrayList = new ArrayList();
        ArrayList arrayList2 = new ArrayList();
        // Text after '#' is dropped and the rest is trimmed, blank lines are skipped, and a
        // bracketed line switches the current section. For example, "[ads]" followed by
        // "Example.com/x" adds a rule with host "example.com" and path "/x" to the ads list.
        LineIterator lines = new LineIterator(readText);
        // Rules outside a known section are skipped.
        List section = null;
        while (lines.hasNext()) {
          String raw = (String) lines.next();
          // When a line has no '#', substringBefore returns the whole line.
          String line = StringsKt.trim(StringsKt.substringBefore(raw, '#', raw)).toString();
          if (line.length() == 0) {
            continue;
          }
          // A line that starts with '[' and ends with ']' is a section header. Any header other
          // than [ads] or [trackers] sets the section to null, which drops the rules that follow
          // until the next known header.
          if (MusicUtils.charEquals(line.charAt(0), '[', false) && StringsKt.endsWith(line, ']', false)) {
            if (line.equals("[ads]")) {
              section = arrayList;
            } else if (line.equals("[trackers]")) {
              section = arrayList2;
            } else {
              section = null;
            }
            continue;
          }
          // A line with no '/' becomes a host-only rule with a null path. Otherwise the host is
          // the lowercased text before the first slash, and the path starts at the slash and keeps
          // its case.
          int slash = StringsKt.indexOf(line, '/', 0, false);
          FilterRule rule;
          if (slash < 0) {
            String host = line.toLowerCase(Locale.ROOT);
            rule = new FilterRule(Objects.requireNonNull(host), null);
          } else {
            String host = line.substring(0, slash).toLowerCase(Locale.ROOT);
            String path = line.substring(slash);
            rule = new FilterRule(host, path);
          }
          if (section != null) {
            section.add(rule);
          }
        }
        // Ad rules are passed first and tracker rules second.
        return new RuleSet(arrayList, arrayList2);
      }
      case 8:
        // Each of cases 8 to 12 passes a composition-local name to the helper and then executes
        // throw null, so none of them returns.
        AndroidCompositionLocals_androidKt.a("LocalConfiguration");
        throw null;
      case 9:
        AndroidCompositionLocals_androidKt.a("LocalContext");
        throw null;
      case 10:
        AndroidCompositionLocals_androidKt.a("LocalImageVectorCache");
        throw null;
      case 11:
        AndroidCompositionLocals_androidKt.a("LocalResourceIdCache");
        throw null;
      case 12:
        AndroidCompositionLocals_androidKt.a("LocalView");
        throw null;
      case 13:
        // Cases 13 and 15 each return a new random UUID on every call.
        return UUID.randomUUID();
      case 14:
        return "DEFAULT_TEST_TAG";
      case 15:
        return UUID.randomUUID();
      case 16: {
        // Reading the field forces class initialization.
        Object companion = UiDispatcher.COMPANION;
        Choreographer choreographer;
        // Choreographer.getInstance() returns the calling thread's instance. Off the main thread,
        // the value comes instead from a MainChoreographerTask run blocking on the IO dispatcher.
        if (Looper.myLooper() == Looper.getMainLooper()) {
          choreographer = Choreographer.getInstance();
        } else {
          BaseDispatcher defaultDispatcher = DispatcherHolder.DEFAULT;
          choreographer = (Choreographer) MusicUtils.runBlocking(IoDispatcher.dispatcher, new MainChoreographerTask(null));
        }
        // An async Handler on the main looper posts messages that are not held back by
        // synchronization barriers.
        Handler createAsync = Handler.createAsync(Looper.getMainLooper());
        UiDispatcher uiDispatcher = new UiDispatcher(choreographer, createAsync);
        // The result combines the dispatcher's frame clock with the dispatcher itself.
        return ContextUtils.combine(uiDispatcher.frameClock, uiDispatcher);
      }
      case 17:
      case 18:
      case 19:
        return Unit.INSTANCE;
      case 20:
        return DefaultValues.createAlternate();
      case 21:
        return DefaultValues.create();
      case 22:
        // Cases 22, 24, 25 and 27 only change shared state and then return Unit.
        PlaybackController.setActive(true);
        return Unit.INSTANCE;
      case 23:
        return 3;
      case 24:
        DialogFlags.visible.setValue(Boolean.TRUE);
        return Unit.INSTANCE;
      case 25:
        Analytics.state.update(null);
        return Unit.INSTANCE;
      case 26:
        // Preset with a 20 second connect timeout and a 60 second read timeout.
        PreferenceBuilder preferenceBuilder2 = new PreferenceBuilder();
        preferenceBuilder2.setConnectTimeout(20L, TimeUnit.SECONDS);
        preferenceBuilder2.setReadTimeout(60L, TimeUnit.SECONDS);
        return new PreferenceHolder(preferenceBuilder2);
      case 27:
        SelectionStore selectionStore = SelectionStore.INSTANCE;
        SelectionStore.items.setValue(EmptyList.INSTANCE);
        return Unit.INSTANCE;
      case 28:
        return new SolidColorPainter(ColorUtils.fromArgb(1308617531));
      default:
        // Fallback for every selector not listed above: a 5 second connect timeout and an 8 second
        // overall timeout.
        PreferenceBuilder preferenceBuilder3 = new PreferenceBuilder();
        preferenceBuilder3.setConnectTimeout(5L, TimeUnit.SECONDS);
        preferenceBuilder3.setTimeout(8L, TimeUnit.SECONDS);
        return new PreferenceHolder(preferenceBuilder3);
    }
  }

  // Rethrows a checked exception without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
