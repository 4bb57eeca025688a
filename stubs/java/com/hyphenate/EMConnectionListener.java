// Stand-in for Hyphenate IM SDK's EMConnectionListener: connection to the (stub) IM server.
package com.hyphenate;

public interface EMConnectionListener {
    void onConnected();

    void onDisconnected(int error);
}
