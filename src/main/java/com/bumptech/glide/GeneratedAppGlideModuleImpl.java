/*
 * Connects Glide's generated-module hook to HelloFreeMusicGlideModule: options, component
 * registration and the manifest-parsing switch all go to one instance of it. The request manager
 * factory builds every manager as a GlideRequests, so each manager Glide hands out is an instance
 * of the app's typed request class.
 */
package com.bumptech.glide;

import android.content.Context;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.manager.RequestManagerTreeNode;

import hello.free.music.offline.trending.music.iplay.application.GlideRequests;
import hello.free.music.offline.trending.music.iplay.application.HelloFreeMusicGlideModule;

import java.util.Collections;
import java.util.Set;

/**
 * What Glide's annotation processor generates for the app's module: Glide loads this class by name,
 * applies HelloFreeMusicGlideModule's options and hands out GlideRequests as request managers.
 */
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {

    /**
     * One module instance serves all three forwarded calls, so any state it keeps between
     * applyOptions and registerComponents is shared.
     */
    private final HelloFreeMusicGlideModule appGlideModule = new HelloFreeMusicGlideModule();

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return appGlideModule.isManifestParsingEnabled();
    }

    @Override
    Set<Class<?>> getExcludedModuleClasses() {
        // Empty set: no module class is skipped.
        return Collections.emptySet();
    }

    @Override
    RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
        return new RequestManagerRetriever.RequestManagerFactory() {
            @Override
            public RequestManager build(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
                // Each new request manager is a GlideRequests built from the same four arguments
                // Glide passes in.
                return new GlideRequests(glide, lifecycle, treeNode, context);
            }
        };
    }
}
