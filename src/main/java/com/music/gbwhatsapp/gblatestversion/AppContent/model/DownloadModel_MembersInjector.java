/*
 * Fills the sharedPreferences and retrofit fields of an existing DownloadModel from two providers.
 * It runs after construction, as DownloadModel_Factory.get does, and create only wraps the
 * providers.
 */
package com.music.gbwhatsapp.gblatestversion.AppContent.model;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DownloadModel_MembersInjector implements MembersInjector<DownloadModel> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;
  private final Provider<Retrofit> retrofitProvider;

  public DownloadModel_MembersInjector(
      Provider<SharedPreferences> sharedPreferencesProvider, Provider<Retrofit> retrofitProvider) {
    // Java assert statements run only when assertions are enabled. Otherwise a null provider gets
    // through here and fails later, when injectMembers calls get on it.
    assert sharedPreferencesProvider != null;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public void injectMembers(DownloadModel instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks both providers again, so whether models share one SharedPreferences or
    // Retrofit instance depends on how those providers are scoped.
    instance.sharedPreferences = sharedPreferencesProvider.get();
    instance.retrofit = retrofitProvider.get();
  }

  public static MembersInjector<DownloadModel> create(
      Provider<SharedPreferences> sharedPreferencesProvider, Provider<Retrofit> retrofitProvider) {
    return new DownloadModel_MembersInjector(sharedPreferencesProvider, retrofitProvider);
  }
}
