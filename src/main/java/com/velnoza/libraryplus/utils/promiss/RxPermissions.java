/*
 * Checks runtime permissions and, when some are missing, asks for them. request wraps the check in
 * an Observable. Subscribing either answers at once or hands the emitter to a PermissionsFragment
 * added under the host fragment's child manager. That fragment keeps the emitter until the
 * system's answer arrives, then emits one Boolean and completes. Only one request can wait at a
 * time, because the fragment holds a single emitter.
 */
package com.velnoza.libraryplus.utils.promiss;

import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Runtime permissions for a fragment. request(...) emits once, true only if every permission is
 * granted, then completes. Permissions already granted are answered at once; otherwise the
 * system is asked through a headless child fragment that receives the result.
 */
public class RxPermissions {

    private static final String TAG = "RxPermissions";
    private static final int REQUEST_CODE = 42;

    /**
     * The host fragment; its context is used for permission checks and its child manager holds the
     * headless fragment.
     */
    private Fragment mFragment;

    public RxPermissions(Fragment fragment) {
        mFragment = fragment;
    }

    /**
     * The system is asked when the Observable is subscribed, on the main thread.
     */
    public Observable<Boolean> request(final String... permissions) {
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) {
                // An empty permission list counts as all granted and emits true without asking.
                if (isAllGranted(permissions)) {
                    emitter.onNext(true);
                    emitter.onComplete();
                } else {
                    getPermissionsFragment().request(permissions, emitter);
                }
            }
        });
    }

    private boolean isAllGranted(String[] permissions) {
        for (String permission : permissions) {
            // requireContext throws if the host fragment is not attached, so subscribing before
            // attach fails.
            if (ContextCompat.checkSelfPermission(mFragment.requireContext(), permission)
                    != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private PermissionsFragment getPermissionsFragment() {
        FragmentManager fragmentManager = mFragment.getChildFragmentManager();
        // The headless fragment is found by tag, so repeated requests reuse one instance instead
        // of adding more.
        PermissionsFragment fragment = (PermissionsFragment) fragmentManager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new PermissionsFragment();
            // commitNow attaches the fragment synchronously, so requestPermissions can be called
            // on it right away; this must run on the main thread and outside another transaction.
            fragmentManager.beginTransaction().add(fragment, TAG).commitNow();
        }
        return fragment;
    }

    /**
     * Has no view. Fragment.requestPermissions goes through ActivityCompat.requestPermissions,
     * and the host activity routes the answer back to this fragment.
     */
    public static class PermissionsFragment extends Fragment {

        private ObservableEmitter<Boolean> mEmitter;

        void request(String[] permissions, ObservableEmitter<Boolean> emitter) {
            // The emitter is stored before asking, since the answer arrives later in
            // onRequestPermissionsResult.
            mEmitter = emitter;
            requestPermissions(permissions, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                               @NonNull int[] grantResults) {
            // Answers for other request codes, or ones arriving after a result was already
            // delivered, are ignored.
            if (requestCode != REQUEST_CODE || mEmitter == null) {
                return;
            }
            // An interrupted request comes back with no results and counts as denied.
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                }
            }
            // The emitter is cleared before emitting, so a repeated callback cannot emit or
            // complete twice.
            ObservableEmitter<Boolean> emitter = mEmitter;
            mEmitter = null;
            emitter.onNext(granted);
            emitter.onComplete();
        }
    }
}
