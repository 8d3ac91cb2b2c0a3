/*
 * Looks up views inside the fragment's root view mView; hasView reports whether that view exists
 * yet.
 */
package unnamed;

import android.view.View;

public final class FragmentViewFinder extends ViewFinder {

    public final ResultCaller fragment;

    public FragmentViewFinder(ResultCaller fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean hasView() {
        return fragment.mView != null;
    }

    @Override
    public final View findViewById(int resId) {
        View view = fragment.mView;
        if (view != null) {
            return view.findViewById(resId);
        } else {
            // Without a view, the error goes through CoroutineErrors.fail with a message naming
            // the fragment; null is returned only if fail returns.
            CoroutineErrors.fail(CrashReporter.concat("Fragment ", fragment, " does not have a view"));
            return null;
        }
    }
}
