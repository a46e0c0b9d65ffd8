/*
 * A Dagger module built from an activity, with no provider methods of its own.
 */
package app.inject.network;

import com.music.gbwhatsapp.gblatestversion.AppContent.activities.TordaLia_BaseActivity;

import dagger.Module;

@Module
public class ActivityModule {
    public ActivityModule(TordaLia_BaseActivity activity) {
    }
}
