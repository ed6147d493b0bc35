// Stand-in for the OpenVPN engine's connection status levels (a device: plain tunnel stand-in).
package de.blinkt.openvpn.core;

public enum ConnectionStatus {
    LEVEL_CONNECTED, LEVEL_CONNECTING_NO_SERVER_REPLY_YET, LEVEL_WAITING_FOR_USER_INPUT, LEVEL_NOTCONNECTED
}
