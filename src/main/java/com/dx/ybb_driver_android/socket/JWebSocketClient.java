package com.dx.ybb_driver_android.socket;

import android.util.Log;

import h.a.f.a_2;
import h.a.g.b_2;
import h.a.l.h_2;

import java.net.URI;

/**
 * Each override here only writes a log line; the service's subclass calls super.T, so the open log
 * also appears there.
 */
public class JWebSocketClient extends a_2 {
    public JWebSocketClient(URI serverUri) {
        super(serverUri, new b_2());
    }

    @Override
    public void N(int code, String reason, boolean remote) {
        Log.e("JWebSocketClient", "onClose()");
    }

    @Override
    public void Q(Exception ex) {
        Log.e("JWebSocketClient", "onError()");
    }

    @Override
    public void T(h_2 handshakedata) {
        Log.e("JWebSocketClient", "onOpen()");
    }
}
