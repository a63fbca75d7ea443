// Stand-in for QMUI 1.x (com.qmuiteam.qmui): support Fragment that starts and pops fragments through its QMUIFragmentActivity.
package com.qmuiteam.qmui.arch;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class QMUIFragment extends Fragment {

    /**
     * Kept across onDestroyView, so a fragment that comes back from the back stack shows the same
     * view and does not build it again.
     */
    private View mBaseView;

    /**
     * Builds this fragment's view; called once per fragment instance.
     */
    protected abstract View onCreateView();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mBaseView == null) {
            mBaseView = onCreateView();
        } else if (mBaseView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mBaseView.getParent()).removeView(mBaseView);
        }
        return mBaseView;
    }

    public QMUIFragmentActivity getBaseFragmentActivity() {
        return (QMUIFragmentActivity) getActivity();
    }

    public void startFragment(QMUIFragment fragment) {
        QMUIFragmentActivity activity = getBaseFragmentActivity();
        if (activity != null) {
            activity.startFragment(fragment);
        }
    }

    /**
     * Takes this fragment off the back stack and shows the given one in its place.
     */
    public void startFragmentAndDestroyCurrent(QMUIFragment fragment) {
        QMUIFragmentActivity activity = getBaseFragmentActivity();
        if (activity != null) {
            FragmentManager manager = activity.getSupportFragmentManager();
            if (manager.getBackStackEntryCount() > 0) {
                manager.popBackStack();
            }
            activity.startFragment(fragment);
        }
    }

    public void popBackStack() {
        QMUIFragmentActivity activity = getBaseFragmentActivity();
        if (activity != null) {
            activity.popBackStack();
        }
    }

    /**
     * Whether a swipe from the edge may close this fragment; this stand-in has no swipe-back.
     */
    protected boolean canDragBack() {
        return true;
    }
}
