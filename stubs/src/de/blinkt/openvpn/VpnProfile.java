// Stand-in for the OpenVPN engine's VPN profile (a device: plain tunnel stand-in).
// host/port/proto: what the config parser read (used by OpenVPNService).
package de.blinkt.openvpn;

import java.util.UUID;

public class VpnProfile {
    public String mName;
    public UUID mUuid = UUID.randomUUID();
    public String host;
    public int port = 1194;
    public String proto = "udp";
}
