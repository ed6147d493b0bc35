// Stand-in for the OpenVPN engine's config parser (a device: plain tunnel stand-in).
// parseConfig(reader) reads an OpenVPN client config text (first "remote host [port [proto]]", "port", "proto");
// convertProfile() gives the profile; a config without a usable remote throws ConfigParseError.
package de.blinkt.openvpn.core;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;

import de.blinkt.openvpn.VpnProfile;

public class ConfigParser {
    public static class ConfigParseError extends Exception {
        public ConfigParseError(String message) {
            super(message);
        }
    }

    private final VpnProfile profile = new VpnProfile();

    public void parseConfig(Reader reader) throws IOException, ConfigParseError {
        BufferedReader in = new BufferedReader(reader);
        boolean remote = false;
        String line;
        try {
            while ((line = in.readLine()) != null) {
                String[] w = line.trim().split("\\s+");
                if (w[0].equals("remote") && w.length > 1 && !remote) {
                    remote = true;
                    profile.host = w[1];
                    if (w.length > 2) profile.port = Integer.parseInt(w[2]);
                    if (w.length > 3) profile.proto = w[3];
                } else if (w[0].equals("port") && w.length > 1 && !remote) {
                    profile.port = Integer.parseInt(w[1]);
                } else if (w[0].equals("proto") && w.length > 1) {
                    profile.proto = w[1];
                }
            }
        } catch (NumberFormatException e) {
            throw new ConfigParseError("bad port: " + e.getMessage());
        }
        if (!remote) throw new ConfigParseError("no remote in config");
    }

    public VpnProfile convertProfile() {
        return profile;
    }
}
