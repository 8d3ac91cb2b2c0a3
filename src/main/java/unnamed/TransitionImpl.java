/*
 * Wraps framework android.transition calls in methods that take plain Object, so callers can pass
 * transitions without naming the Transition type. Object arguments that reach a cast must be
 * Transition instances, or a ClassCastException follows. Subclasses supply target replacement,
 * removal scheduling, named and shared-element targets and merging. This class supplies cloning,
 * combining, epicenter setup and listeners, plus two static view helpers: one collects named views
 * and one finds a view's on-screen rectangle.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.transition.Transition;
import android.transition.TransitionManager;
import android.transition.TransitionSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

public abstract class TransitionImpl {
    public void addCompletionListener(Object targetElement, TransitionOwner gone, EndCallback visible) {
        ((Transition) targetElement).addListener(new TransitionEndListener(visible));
    }

    public static boolean isNullOrEmpty(List list) {
        return list == null || list.isEmpty();
    }

    public void addListenerForView(Object obj, View view, ArrayList arrayList) {
        ((Transition) obj).addListener(new ViewTargetsListener(view, arrayList));
    }

    public void addTarget2(Object transitionObj, View view) {
        ((Transition) transitionObj).addTarget(view);
    }

    public abstract void replaceTargets(Object enterTransition, View transaction, ArrayList newTargets);

    public abstract void scheduleRemoveTargets(Object overlayTransition, Object enterTransition, ArrayList enteringViews, Object exitTransition, ArrayList exitingViews);

    /**
     * The rect is used as given instead of being measured from a view.
     */
    public void setEpicenterRect(Object targetElement, Rect rect) {
        ((Transition) targetElement).setEpicenterCallback(new RectEpicenter(rect, (byte) 1));
    }

    /**
     * A null view leaves the current epicenter in place; otherwise the view's screen bounds are
     * measured now, so later movement of the view is not reflected.
     */
    public void setEpicenterFromView(Object enterTransition, View view) {
        if (view != null) {
            Transition transition = (Transition) enterTransition;
            Rect rect = new Rect();
            getBoundsOnScreen(view, rect);
            transition.setEpicenterCallback(new RectEpicenter(rect, (byte) 0));
        }
    }

    public abstract void setNamedTargets(Object obj, ArrayList arrayList, ArrayList arrayList2);

    public abstract void setSharedElementTargets(Object enterTransition, ArrayList arrayList);

    public abstract Object mergeTransitions(Object together, Object apart, Object overlay);

    public void beginDelayedTransition(ViewGroup sceneRoot, Object transitionObj) {
        TransitionManager.beginDelayedTransition(sceneRoot, (Transition) transitionObj);
    }

    public boolean isTransition(Object obj) {
        return obj instanceof Transition;
    }

    public Object cloneTransition(Object transitionObj) {
        // Null passes through as null instead of failing the cast.
        if (transitionObj != null) {
            return ((Transition) transitionObj).clone();
        }
        return null;
    }

    public Object combineTransitions(Object transition1, Object transition2) {
        // A new TransitionSet runs its children together; transition1 is optional, while
        // transition2 is always added.
        TransitionSet transitionSet = new TransitionSet();
        if (transition1 != null) {
            transitionSet.addTransition((Transition) transition1);
        }
        transitionSet.addTransition((Transition) transition2);
        return transitionSet;
    }

    public Object wrapInSet(Object transitionObj) {
        if (transitionObj == null) {
            return null;
        }
        TransitionSet transitionSet = new TransitionSet();
        transitionSet.addTransition((Transition) transitionObj);
        return transitionSet;
    }

    // Adds parent and its descendants that carry a transition name, skipping views already listed.
    public static void gatherDescendants(List targets, View parent) {
        boolean found;
        // The list size before this call; views at indexes below it count as already gathered, and
        // if parent is among them nothing is added.
        int befGatherIndex = targets.size();
        int i = 0;
        while (i < befGatherIndex) {
            if (targets.get(i) == parent) {
                return;
            } else {
                i++;
            }
        }
        WeakHashMap weakHashMap;
        weakHashMap = TransitionNameHolder.viewMap;
        String key = ViewNames.getTransitionName(parent);
        if (key != null) {
            targets.add(parent);
        }
        // The loop bound is re-read, so views appended during the walk are expanded too, which
        // makes the walk breadth-first. Only views that were added get their children visited:
        // with parent P named, child C named and child D unnamed holding a named E, the list gains
        // P then C, and E is never reached.
        for (int index = befGatherIndex; index < targets.size(); index++) {
            View parentView = (View) targets.get(index);
            if (parentView instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) parentView;
                int nextChildCount = viewGroup.getChildCount();
                for (int pos1 = 0; pos1 < nextChildCount; pos1++) {
                    View child = viewGroup.getChildAt(pos1);
                    int i3 = 0;
                    while (true) {
                        // Children are checked only against entries present before the call, not
                        // against ones added during it.
                        if (i3 < befGatherIndex) {
                            if (targets.get(i3) == child) {
                                found = true;
                                break;
                            } else {
                                i3++;
                            }
                        } else {
                            found = false;
                            break;
                        }
                    }
                    if (!found) {
                        String key1 = ViewNames.getTransitionName(child);
                        if (key1 != null) {
                            targets.add(child);
                        }
                    }
                }
            }
        }
    }

    public static void getBoundsOnScreen(View view, Rect epicenter) {
        WeakHashMap weakHashMap;
        weakHashMap = TransitionNameHolder.viewMap;
        // A detached view leaves the rect untouched.
        if (!view.isAttachedToWindow()) {
            return;
        }
        RectF bounds = new RectF();
        bounds.set(0.0f, 0.0f, (float) view.getWidth(), (float) view.getHeight());
        Matrix matrix = view.getMatrix();
        matrix.mapRect(bounds);
        bounds.offset((float) view.getLeft(), (float) view.getTop());
        // Each ancestor undoes its scroll, applies its own transform and adds its position, so the
        // rect climbs to root coordinates. Example with identity matrices: a 100 by 50 view at
        // left 10, top 20, inside a parent at 0,0 scrolled down 30, gives 10,-10,110,40; a root at
        // screen 0,24 then yields 10,14,110,64.
        for (ViewParent next = view.getParent(); next instanceof View; next = next.getParent()) {
            View parent = (View) next;
            bounds.offset((float) (-parent.getScrollX()), (float) (-parent.getScrollY()));
            parent.getMatrix().mapRect(bounds);
            bounds.offset((float) parent.getLeft(), (float) parent.getTop());
        }
        int[] loc = new int[2];
        view.getRootView().getLocationOnScreen(loc);
        bounds.offset((float) loc[0], (float) loc[1]);
        // Each edge is rounded to the nearest whole pixel on its own.
        epicenter.set(Math.round(bounds.left), Math.round(bounds.top), Math.round(bounds.right), Math.round(bounds.bottom));
    }
}
