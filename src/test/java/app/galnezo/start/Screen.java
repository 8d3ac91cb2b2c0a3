package app.galnezo.start;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsConfiguration;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the app shows, read the way a test reads it: the Compose semantics trees of every window
 * (RootForTest views) and the plain TextViews, and the taps and typing a person would do.
 */
public final class Screen {
    private final Activity activity;

    public Screen(Activity activity) {
        this.activity = activity;
    }

    /**
     * Robolectric empties the main looper between tests (no device does): a dispatch that Compose's main
     * dispatcher had posted goes with it while its scheduled flags stay set, so nothing recomposes in a
     * later test of the class; a test class that composes in several tests runs it before each.
     */
    public static void restartComposeMain() throws ReflectiveOperationException {
        // The choreographer the same way: a frame that a player's or network's thread asked for while the
        // test before was reset can leave it marked scheduled with no frame to come (no layout, no composition).
        android.view.Choreographer choreographer = android.view.Choreographer.getInstance();
        Field scheduled = android.view.Choreographer.class.getDeclaredField("mFrameScheduled");
        scheduled.setAccessible(true);
        scheduled.setBoolean(choreographer, false);
        choreographer.postFrameCallback(frameTimeNanos -> { });
        Object main = androidx.compose.ui.platform.AndroidUiDispatcher.Companion.getMain().get(kotlin.coroutines.ContinuationInterceptor.Key);
        Field callback = main.getClass().getDeclaredField("dispatchCallback");
        callback.setAccessible(true);
        // Its frame too: a frame dispatch it had asked of the choreographer went the same way.
        ((android.view.Choreographer.FrameCallback) callback.get(main)).doFrame(System.nanoTime());
    }

    /** Runs the main looper for the given time, in frame-sized steps so Compose can recompose. */
    public static void idle(long millis) {
        long step = 16;
        for (long done = 0; done < millis; done += step) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(step, millis - done)));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Every window's root view: the activity's and those of dialogs and popups above it. */
    @SuppressWarnings("unchecked")
    public List<View> roots() {
        List<View> roots = new ArrayList<>();
        try {
            Class<?> global = Class.forName("android.view.WindowManagerGlobal");
            Object instance = global.getMethod("getInstance").invoke(null);
            Field views = global.getDeclaredField("mViews");
            views.setAccessible(true);
            for (View v : (List<View>) views.get(instance)) {
                if (v.isAttachedToWindow() && v.getVisibility() == View.VISIBLE) roots.add(v);
            }
        } catch (ReflectiveOperationException e) {
            // fall back to the activity's window alone
        }
        View decor = activity.getWindow().getDecorView();
        if (!roots.contains(decor)) roots.add(0, decor);
        return roots;
    }

    /** The lines the screen shows; clickable ones start with "[tap] ", editable ones with "[edit] ". */
    public List<String> lines() {
        List<String> out = new ArrayList<>();
        for (View root : roots()) collectViews(root, out);
        return out;
    }

    /** Only the texts, without the markers. */
    public List<String> texts() {
        List<String> out = new ArrayList<>();
        for (String l : lines()) out.add(l.replaceFirst("^\\[(tap|edit)\\] ", ""));
        return out;
    }

    /** Runs the main looper until [text] shows (30 s at most: a page's loads on a loaded machine), then asserts that it does. */
    public void awaitText(String text) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 30_000L;
        while (!texts().contains(text) && System.currentTimeMillis() < deadline) {
            idle(32);
            Thread.sleep(20);
        }
        org.junit.Assert.assertTrue(texts().toString(), texts().contains(text));
    }

    private void collectViews(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof ViewRootForTest) {
            SemanticsNode root = ((ViewRootForTest) v).getSemanticsOwner().getUnmergedRootSemanticsNode();
            collectNode(root, false, out);
        } else if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.length() > 0) {
                String mark = v instanceof EditText ? "[edit] " : clickable(v) ? "[tap] " : "";
                out.add(mark + t);
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collectViews(g.getChildAt(i), out);
        }
    }

    private static boolean clickable(View v) {
        for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
            if (p.isClickable()) return true;
        }
        return false;
    }

    private void collectNode(SemanticsNode node, boolean inClickable, List<String> out) {
        SemanticsConfiguration c = node.getConfig();
        if (c.contains(SemanticsProperties.INSTANCE.getInvisibleToUser())) return;
        boolean click = inClickable || c.contains(SemanticsActions.INSTANCE.getOnClick());
        boolean edit = c.contains(SemanticsActions.INSTANCE.getSetText());
        for (String t : nodeTexts(node)) out.add((edit ? "[edit] " : click ? "[tap] " : "") + t);
        for (SemanticsNode child : node.getChildren()) collectNode(child, click, out);
    }

    private static List<String> nodeTexts(SemanticsNode node) {
        SemanticsConfiguration c = node.getConfig();
        List<String> texts = new ArrayList<>();
        if (c.contains(SemanticsProperties.INSTANCE.getEditableText())) {
            texts.add(c.get(SemanticsProperties.INSTANCE.getEditableText()).getText());
        }
        if (c.contains(SemanticsProperties.INSTANCE.getText())) {
            for (AnnotatedString s : c.get(SemanticsProperties.INSTANCE.getText())) texts.add(s.getText());
        }
        if (c.contains(SemanticsProperties.INSTANCE.getContentDescription())) {
            texts.addAll(c.get(SemanticsProperties.INSTANCE.getContentDescription()));
        }
        return texts;
    }

    private List<SemanticsNode> allNodes() {
        return nodesOf(roots());
    }

    private static List<SemanticsNode> nodesOf(List<View> roots) {
        List<SemanticsNode> nodes = new ArrayList<>();
        List<View> views = new ArrayList<>();
        for (View root : roots) allViews(root, views);
        // the top window first, so a dialog's controls win over those under it
        Collections.reverse(views);
        for (View v : views) {
            if (v instanceof ViewRootForTest) {
                addNodes(((ViewRootForTest) v).getSemanticsOwner().getUnmergedRootSemanticsNode(), nodes);
            }
        }
        return nodes;
    }

    private static void allViews(View v, List<View> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        out.add(v);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) allViews(g.getChildAt(i), out);
        }
    }

    private static void addNodes(SemanticsNode node, List<SemanticsNode> out) {
        if (node.getConfig().contains(SemanticsProperties.INSTANCE.getInvisibleToUser())) return;
        out.add(node);
        for (SemanticsNode child : node.getChildren()) addNodes(child, out);
    }

    /** Clicks the control that shows this text (exactly, else ignoring case, else containing it). */
    @SuppressWarnings("unchecked")
    public boolean tap(String text) {
        List<SemanticsNode> nodes = allNodes();
        View top = modalTop();
        // allNodes lists the top window's nodes first
        int onTop = top == null ? nodes.size() : nodesOf(Collections.singletonList(top)).size();
        for (int pass = 0; pass < 3; pass++) {
            for (int i = 0; i < nodes.size(); i++) {
                SemanticsNode n = nodes.get(i);
                if (!matches(nodeTexts(n), text, pass)) continue;
                if (i >= onTop) {
                    // A dialog or sheet covers it: the touch lands on that window (outside its sheet).
                    androidx.compose.ui.geometry.Rect b = n.getBoundsInWindow();
                    touch(top, (b.getLeft() + b.getRight()) / 2, (b.getTop() + b.getBottom()) / 2);
                    return true;
                }
                for (SemanticsNode p = n; p != null; p = p.getParent()) {
                    SemanticsConfiguration c = p.getConfig();
                    if (c.contains(SemanticsActions.INSTANCE.getOnClick())) {
                        // A disabled control keeps its click action, but a touch on it does nothing.
                        if (c.contains(SemanticsProperties.INSTANCE.getDisabled())) return true;
                        AccessibilityAction<Function0<Boolean>> a = c.get(SemanticsActions.INSTANCE.getOnClick());
                        if (a.getAction() != null) {
                            a.getAction().invoke();
                            return true;
                        }
                    }
                }
            }
            List<View> views = new ArrayList<>();
            for (View root : roots()) allViews(root, views);
            for (View v : views) {
                if (!(v instanceof TextView)) continue;
                if (!matches(Collections.singletonList(String.valueOf(((TextView) v).getText())), text, pass)) continue;
                if (top != null && v.getRootView() != top) {
                    int[] at = new int[2];
                    v.getLocationOnScreen(at);
                    touch(top, at[0] + v.getWidth() / 2f, at[1] + v.getHeight() / 2f);
                    return true;
                }
                for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
                    if (p.isClickable()) return p.performClick();
                }
            }
        }
        return false;
    }

    /** A long press on the control that shows this text (exactly): its long-click action, or its parent's. */
    @SuppressWarnings("unchecked")
    public boolean hold(String text) {
        for (SemanticsNode n : allNodes()) {
            if (!nodeTexts(n).contains(text)) continue;
            for (SemanticsNode p = n; p != null; p = p.getParent()) {
                if (p.getConfig().contains(SemanticsActions.INSTANCE.getOnLongClick())) {
                    AccessibilityAction<Function0<Boolean>> a = p.getConfig().get(SemanticsActions.INSTANCE.getOnLongClick());
                    if (a.getAction() != null) return a.getAction().invoke();
                }
            }
        }
        return false;
    }

    /** The topmost window when it is a dialog or sheet that takes every touch, else null. */
    private View modalTop() {
        List<View> roots = roots();
        View top = roots.get(roots.size() - 1);
        if (top == activity.getWindow().getDecorView()) return null;
        ViewGroup.LayoutParams lp = top.getLayoutParams();
        boolean notModal = lp instanceof WindowManager.LayoutParams
            && (((WindowManager.LayoutParams) lp).flags & WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL) != 0;
        return notModal ? null : top;
    }

    /** A finger's tap at this point of the screen, on the given window. */
    private void touch(View root, float x, float y) {
        int[] at = placement(root);
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x - at[0], y - at[1], 0);
        root.dispatchTouchEvent(down);
        idle(50);
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x - at[0], y - at[1], 0);
        root.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
    }

    /**
     * A finger dragging the activity's page up by half the window (the page scrolls on): down in the
     * window's middle, moves in steps, up. Returns false when the window has no size yet.
     */
    public boolean scroll() {
        View root = activity.getWindow().getDecorView();
        float x = root.getWidth() / 2f;
        float from = root.getHeight() * 0.7f;
        float to = root.getHeight() * 0.2f;
        if (from <= to) return false;
        long start = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, x, from, 0);
        root.dispatchTouchEvent(down);
        down.recycle();
        for (int i = 1; i <= 10; i++) {
            idle(16);
            MotionEvent move = MotionEvent.obtain(start, start + 16L * i, MotionEvent.ACTION_MOVE, x, from + (to - from) * i / 10f, 0);
            root.dispatchTouchEvent(move);
            move.recycle();
        }
        MotionEvent up = MotionEvent.obtain(start, start + 176, MotionEvent.ACTION_UP, x, to, 0);
        root.dispatchTouchEvent(up);
        up.recycle();
        return true;
    }

    /** The back button: to the topmost dialog or sheet (its window handles back), else to the activity. */
    public void back() {
        List<View> roots = roots();
        View top = roots.get(roots.size() - 1);
        if (top == activity.getWindow().getDecorView()) {
            ((ComponentActivity) activity).getOnBackPressedDispatcher().onBackPressed();
            return;
        }
        top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    private static boolean matches(List<String> texts, String text, int pass) {
        for (String t : texts) {
            if (pass == 0 && t.equals(text)) return true;
            if (pass == 1 && t.equalsIgnoreCase(text)) return true;
            if (pass == 2 && t.toLowerCase().contains(text.toLowerCase())) return true;
        }
        return false;
    }

    /** Puts the text into the focused field, or else the first one. */
    @SuppressWarnings("unchecked")
    public boolean type(String text) {
        SemanticsNode target = null;
        for (SemanticsNode n : allNodes()) {
            SemanticsConfiguration c = n.getConfig();
            if (!c.contains(SemanticsActions.INSTANCE.getSetText())) continue;
            boolean focused = c.contains(SemanticsProperties.INSTANCE.getFocused())
                && c.get(SemanticsProperties.INSTANCE.getFocused());
            if (target == null || focused) target = n;
            if (focused) break;
        }
        if (target != null) {
            AccessibilityAction<Function1<AnnotatedString, Boolean>> a =
                target.getConfig().get(SemanticsActions.INSTANCE.getSetText());
            if (a.getAction() != null) {
                return a.getAction().invoke(new AnnotatedString(text, Collections.emptyList(), Collections.emptyList()));
            }
        }
        View focus = activity.getCurrentFocus();
        if (focus instanceof EditText) {
            ((EditText) focus).setText(text);
            return true;
        }
        return false;
    }

    /**
     * Where a window's root shows on the screen. Robolectric does not place windows: a dialog is
     * centred where its gravity says so.
     */
    private int[] placement(View root) {
        View decor = activity.getWindow().getDecorView();
        int[] at = new int[2];
        root.getLocationOnScreen(at);
        if (root != decor && root.getLayoutParams() instanceof WindowManager.LayoutParams) {
            WindowManager.LayoutParams lp = (WindowManager.LayoutParams) root.getLayoutParams();
            if (at[0] == 0 && at[1] == 0 && (lp.gravity & Gravity.CENTER) == Gravity.CENTER) {
                at[0] = (decor.getWidth() - root.getWidth()) / 2;
                at[1] = (decor.getHeight() - root.getHeight()) / 2;
            }
        }
        return at;
    }

    /** Draws every window into one PNG; returns false where nothing could be drawn. */
    public boolean savePng(File file) {
        View decor = activity.getWindow().getDecorView();
        if (decor.getWidth() <= 0 || decor.getHeight() <= 0) return false;
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        for (View root : roots()) {
            int[] at = placement(root);
            if (root != decor && root.getLayoutParams() instanceof WindowManager.LayoutParams) {
                WindowManager.LayoutParams lp = (WindowManager.LayoutParams) root.getLayoutParams();
                // a dialog shows over the dimmed window behind it
                if ((lp.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                    canvas.drawColor(Color.argb((int) (lp.dimAmount * 255), 0, 0, 0));
                }
            }
            canvas.save();
            canvas.translate(at[0], at[1]);
            root.draw(canvas);
            canvas.restore();
        }
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            return false;
        }
    }
}
