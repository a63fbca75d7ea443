/*
 * Configures Glide for the app at start-up. It turns off module discovery from the manifest,
 * leaves no module out, and gives Glide a GeneratedRequestManagerFactory, so every manager Glide
 * creates is a GlideRequests.
 */
package com.bumptech.glide;

import android.support.annotation.NonNull;

import java.util.Collections;
import java.util.Set;

/**
 * The app's Glide module. Glide loads this class by name when it starts, and takes its
 * RequestManagerFactory, so every RequestManager that Glide hands out is a GlideRequests. It has
 * to live in Glide's package because GeneratedAppGlideModule is package-private.
 */
@SuppressWarnings("unused")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {

    /**
     * Public and without arguments, so Glide can create it from the class name alone.
     */
    public GeneratedAppGlideModuleImpl() {
    }

    /**
     * No GlideModule is declared in the manifest, so the manifest is not read.
     */
    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }

    @NonNull
    @Override
    public Set<Class<?>> getExcludedModuleClasses() {
        // An empty set means no module is left out.
        return Collections.emptySet();
    }

    @NonNull
    @Override
    GeneratedRequestManagerFactory getRequestManagerFactory() {
        return new GeneratedRequestManagerFactory();
    }
}
