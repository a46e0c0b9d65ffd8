/*
 * Builds a DownloadModel for Dagger: the constructor gets the Context from contextProvider, then
 * the members injector fills the other injected fields. create only wraps both providers in a new
 * factory.
 */
package com.music.gbwhatsapp.gblatestversion.AppContent.model;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class DownloadModel_Factory implements Factory<DownloadModel> {
  private final MembersInjector<DownloadModel> downloadModelMembersInjector;

  private final Provider<Context> contextProvider;

  public DownloadModel_Factory(MembersInjector<DownloadModel> downloadModelMembersInjector,
      Provider<Context> contextProvider) {
    this.downloadModelMembersInjector = downloadModelMembersInjector;
    this.contextProvider = contextProvider;
  }

  @Override
  public DownloadModel get() {
    DownloadModel instance = new DownloadModel(contextProvider.get());
    // Injection has to come after construction because the injector writes into an existing
    // instance. Each get call returns a new model, injected separately.
    downloadModelMembersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<DownloadModel> create(
      MembersInjector<DownloadModel> downloadModelMembersInjector,
      Provider<Context> contextProvider) {
    return new DownloadModel_Factory(downloadModelMembersInjector, contextProvider);
  }
}
