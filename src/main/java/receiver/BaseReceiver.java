package receiver;

import android.content.BroadcastReceiver;

/**
 * Base of the app's broadcast receivers; each subclass handles onReceive itself.
 */
public abstract class BaseReceiver extends BroadcastReceiver {
}
