/*
 * Dagger module that serves the application object wherever a Context is requested in the graph it
 * belongs to.
 */
package com.music.gbwhatsapp.gblatestversion.AppContent.di.module;

import android.content.Context;

import com.music.gbwhatsapp.gblatestversion.WebApplication;

import dagger.Module;
import dagger.Provides;

@Module
public class AppModule {
    private final WebApplication application;

    public AppModule(WebApplication application) {
        this.application = application;
    }

    @Provides
    public Context provideContext() {
        return application;
    }
}
