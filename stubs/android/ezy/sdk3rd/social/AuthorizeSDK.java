// Stand-in for sdk3rd's AuthorizeSDK (ezy.sdk3rd.social): WeChat sign-in is not reached; with WeChat set
// up, authorize answers at once with a fresh random authorization code, which the project's WeChat-API
// stand-in accepts.
package ezy.sdk3rd.social;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

import ezy.sdk3rd.social.sdk.OnCallback;

public class AuthorizeSDK {

    /** Reports started, then succeed with the code (or failed), then completed, on the main thread. */
    public static void authorize(final Activity activity, final String platform, final OnCallback<String> callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onStarted(activity);
                String problem = PlatformConfig.checkWeixin(platform);
                if (problem != null) {
                    callback.onFailed(activity, -1, problem);
                } else {
                    // The hex code comes from a random UUID without the WeChat app, whereas the
                    // sdk opens WeChat to get it.
                    callback.onSucceed(activity, UUID.randomUUID().toString().replace("-", ""));
                }
                callback.onCompleted(activity);
            }
        });
    }

    /** No outside app is opened by this stand-in, so no sign-in result comes back through here. */
    public static void onHandleResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }
}
