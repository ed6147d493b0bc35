// Stand-in for the OpenVPN engine's VPN profile (a device: plain tunnel stand-in).
// l: profile name, p0: UUID; host/port/proto: what the config parser read (used by OpenVPNService).
package j.a.a;

import java.util.UUID;

public class b {
    public String l;
    public UUID p0 = UUID.randomUUID();
    public String host;
    public int port = 1194;
    public String proto = "udp";
}
