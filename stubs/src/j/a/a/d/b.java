// Stand-in for the OpenVPN engine's config parser (a device: plain tunnel stand-in).
// j(reader) reads an OpenVPN client config text (first "remote host [port [proto]]", "port", "proto");
// c() gives the profile; a config without a usable remote throws b.a.
package j.a.a.d;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;

public class b {
    public static class a extends Exception {
        public a(String message) {
            super(message);
        }
    }

    private final j.a.a.b profile = new j.a.a.b();

    public void j(Reader reader) throws IOException, a {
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
            throw new a("bad port: " + e.getMessage());
        }
        if (!remote) throw new a("no remote in config");
    }

    public j.a.a.b c() {
        return profile;
    }
}
