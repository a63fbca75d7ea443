/*
 * Gives the app typed entry points into Glide. Each with overload calls the matching Glide.with
 * and narrows the result to GlideRequests.
 */
package com.velnoza.libraryplus.glide;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.bumptech.glide.Glide;

/**
 * Entry point for the app's Glide requests. Glide builds every RequestManager through the app's
 * GeneratedRequestManagerFactory, so what Glide.with returns is already a GlideRequests and the
 * casts below only narrow the type.
 */
public final class GlideApp {

    /**
     * Private, so the class is used only through its static methods.
     */
    private GlideApp() {
    }

    /**
     * An Activity or Fragment context is tied to that screen's lifecycle; any other context uses
     * the application's.
     */
    @NonNull
    public static GlideRequests with(@NonNull Context context) {
        return (GlideRequests) Glide.with(context);
    }

    @NonNull
    public static GlideRequests with(@NonNull FragmentActivity activity) {
        // Requests made here follow the activity's lifecycle. Glide pauses them when the activity
        // stops and clears them when it is destroyed.
        return (GlideRequests) Glide.with(activity);
    }

    @NonNull
    public static GlideRequests with(@NonNull Fragment fragment) {
        // Requests made here follow the fragment's own lifecycle rather than that of its activity.
        return (GlideRequests) Glide.with(fragment);
    }
}
