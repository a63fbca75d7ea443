// Stand-in for QMUI 1.x (com.qmuiteam.qmui): activity that stacks QMUIFragments in its container on the support back stack.
package com.qmuiteam.qmui.arch;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;

public abstract class QMUIFragmentActivity extends AppCompatActivity {

    /**
     * Id of the view that holds the fragments; 0 when the activity has no fragment container.
     */
    protected abstract int getContextViewId();

    /**
     * Replaces the fragment in the container and puts the step on the back stack, at once.
     */
    public void startFragment(QMUIFragment fragment) {
        String tag = fragment.getClass().getSimpleName();
        FragmentManager manager = getSupportFragmentManager();
        manager.beginTransaction()
                .replace(getContextViewId(), fragment, tag)
                .addToBackStack(tag)
                .commit();
        manager.executePendingTransactions();
    }

    /**
     * Pops the top fragment at once; with one fragment or none left, the activity finishes.
     */
    public void popBackStack() {
        FragmentManager manager = getSupportFragmentManager();
        if (manager.getBackStackEntryCount() <= 1) {
            finish();
        } else {
            manager.popBackStackImmediate();
        }
    }

    public QMUIFragment getCurrentFragment() {
        if (getContextViewId() == 0) {
            return null;
        }
        Fragment fragment = getSupportFragmentManager().findFragmentById(getContextViewId());
        return fragment instanceof QMUIFragment ? (QMUIFragment) fragment : null;
    }

    @Override
    public void onBackPressed() {
        if (getCurrentFragment() == null) {
            super.onBackPressed();
        } else {
            popBackStack();
        }
    }
}
