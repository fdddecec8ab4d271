// Stand-in plumbing for the radio (StandInRadio): Robolectric's BluetoothSocket shadow whose connect, streams and
// close go to the stand-in radio the socket was opened for.
package com.lanletix.ridgid.standin;

import android.bluetooth.BluetoothSocket;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBluetoothSocket;

@Implements(BluetoothSocket.class)
public class ShadowStandInSocket extends ShadowBluetoothSocket {
    StandInRadio radio;
    private boolean open;

    @Implementation
    @Override
    protected void connect() throws IOException {
        // A closed socket can connect again here; Android's throws IOException once it is closed.
        if (radio == null || !radio.accept()) {
            throw new IOException("no radio answers");
        }
        open = true;
    }

    @Implementation
    @Override
    protected boolean isConnected() {
        return open;
    }

    @Implementation
    @Override
    protected InputStream getInputStream() {
        return radio.appInput();
    }

    @Implementation
    @Override
    protected OutputStream getOutputStream() {
        return radio.appOutput();
    }

    @Implementation
    @Override
    protected void close() {
        if (open && radio != null) {
            radio.drop();
        }
        open = false;
    }
}
