/*
 * Dagger component built from AppModule; it declares no provision methods or injection targets.
 */
package com.music.gbwhatsapp.gblatestversion.AppContent.di.component;

import com.music.gbwhatsapp.gblatestversion.AppContent.di.module.AppModule;

import dagger.Component;

@Component(modules = AppModule.class)
public interface AppComponent {
}
