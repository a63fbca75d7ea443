// Stand-in for sdk3rd's OnCallback (ezy.sdk3rd.social.sdk): the stages of a share or sign-in request.
package ezy.sdk3rd.social.sdk;

import android.app.Activity;

public interface OnCallback<T> {

    void onStarted(Activity activity);

    void onCompleted(Activity activity);

    void onSucceed(Activity activity, T result);

    void onFailed(Activity activity, int code, String message);
}
