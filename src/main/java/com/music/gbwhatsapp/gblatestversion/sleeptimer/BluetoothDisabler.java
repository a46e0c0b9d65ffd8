/*
 * Turns Bluetooth off, but only when the device has an adapter and its state is exactly STATE_ON;
 * other states, such as turning on or off, are left alone.
 */
package com.music.gbwhatsapp.gblatestversion.sleeptimer;

import android.bluetooth.BluetoothAdapter;

public class BluetoothDisabler {

    public BluetoothDisabler() {
    }

    public void disableBluetooth() {
        @SuppressWarnings("deprecation")
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // getDefaultAdapter returns null on a device without Bluetooth, so there is nothing to
        // disable.
        if (adapter != null) {
            int currentState = adapter.getState();
            if (currentState == BluetoothAdapter.STATE_ON) {
                adapter.disable(); // deprecated
            }
        }
    }
}
