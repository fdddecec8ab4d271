// Stand-in plumbing for the radio (StandInRadio): Robolectric's BluetoothDevice shadow, plus the insecure RFCOMM
// socket the app opens, joined to the stand-in radio at that address.
package com.lanletix.ridgid.standin;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import java.util.UUID;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothDevice;

@Implements(BluetoothDevice.class)
public class ShadowStandInDevice extends ShadowBluetoothDevice {
    @RealObject
    private BluetoothDevice device;

    @Implementation
    protected BluetoothSocket createInsecureRfcommSocketToServiceRecord(UUID uuid) {
        // The uuid is ignored; Android looks up its service record when the socket connects.
        BluetoothSocket socket = Shadow.newInstanceOf(BluetoothSocket.class);
        ((ShadowStandInSocket) Shadow.extract(socket)).radio = StandInRadio.at(device.getAddress());
        return socket;
    }
}
