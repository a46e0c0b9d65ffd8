// Stand-in for the android-util library (de.mrapp.android.util), not served by the registry: only the members the app calls.
// The stand-in runs no background work: it keeps the context and the listeners.
package de.mrapp.android.util.multithreading;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractDataBinder<DataType, KeyType, ViewType extends View, ParamType> {
    private final Context context;
    private final List<Listener<DataType, KeyType, ViewType, ParamType>> listeners = new ArrayList<>();

    public interface Listener<DataType, KeyType, ViewType extends View, ParamType> {
        boolean onLoadData(AbstractDataBinder<DataType, KeyType, ViewType, ParamType> dataBinder, KeyType key, ParamType... params);

        void onFinished(AbstractDataBinder<DataType, KeyType, ViewType, ParamType> dataBinder, KeyType key, DataType data, ViewType view, ParamType... params);
    }

    public AbstractDataBinder(Context context) {
        this.context = context;
    }

    public final Context getContext() {
        return context;
    }

    public final void removeListener(Listener<DataType, KeyType, ViewType, ParamType> listener) {
        listeners.remove(listener);
    }

    protected abstract DataType doInBackground(KeyType key, ParamType... params);

    protected abstract void onPostExecute(ViewType view, DataType data, long duration, ParamType... params);
}
