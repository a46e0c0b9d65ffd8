/*
 * Shows a short toast when the device reports no active network. It does nothing when a network
 * exists and does not check whether that network actually reaches the internet.
 */
package app.bookmarks;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

@SuppressLint("WrongConstant")
public class NetworkChecker{

    private Context context;

    public NetworkChecker(Context context) {
        this.context = context;
        HistoryPreferences preferences = new HistoryPreferences(context);
    }

    public void checkInternetConnection(){
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no default network is up.
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();

        if(activeNetwork == null){
            Toast.makeText(context, "No Internet!", Toast.LENGTH_SHORT).show();
        }
    }

}
