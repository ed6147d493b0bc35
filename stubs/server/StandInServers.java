// Stand-in servers (run on loopback) for the outside services the app calls and that cannot be had here:
//  GET  /api/iphone/     VPN server list CSV (header "*vpn_servers", "#HostName,...", rows, "*"); each row's
//                        OpenVPN config names a TCP echo endpoint this program runs on 127.0.0.1
//  GET  /appslist.php    ?account=A -> {"data":[{"app_name","app_package","app_icon"}]} from the --apps file
//  POST (any path)       speed-test upload: reads the whole body, answers 200
// Usage: java StandInServers.java [--port P] [--countries CC:Name:N,...] [--dead CC:Name:N,...]
//        [--noremote CC:Name:N,...] [--malformed] [--apps FILE]
// --dead rows name a closed port; --noremote rows carry a config without a "remote" line; --malformed adds one
// row with too few columns. Prints "READY http://127.0.0.1:PORT/" when serving.
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.*;
import java.util.concurrent.Executors;

public class StandInServers {
    static final StringBuilder csv = new StringBuilder("*vpn_servers\n#HostName,IP,Score,Ping,Speed,CountryLong,"
            + "CountryShort,NumVpnSessions,Uptime,TotalUsers,TotalTraffic,LogType,Operator,Message,OpenVPN_ConfigData_Base64\n");
    static final List<String[]> apps = new ArrayList<>();
    static int rows;
    static String base;

    public static void main(String[] args) throws Exception {
        Map<String, String> opt = new HashMap<>();
        for (int i = 0; i < args.length; i++)
            opt.put(args[i], args[i].equals("--malformed") ? "" : args[++i]);
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(),
                Integer.parseInt(opt.getOrDefault("--port", "0"))), 0);
        base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        addRows(opt.get("--countries"), "live");
        addRows(opt.get("--dead"), "dead");
        addRows(opt.get("--noremote"), "noremote");
        if (opt.containsKey("--malformed")) csv.append("malformed-row,127.0.0.1,not-a-number\n");
        csv.append("*\n");
        if (opt.containsKey("--apps"))
            for (String line : Files.readAllLines(Path.of(opt.get("--apps")), StandardCharsets.UTF_8))
                if (!line.isBlank() && !line.startsWith("#")) apps.add(line.replace("{BASE}", base).split("\t"));
        http.createContext("/", StandInServers::handle);
        http.setExecutor(Executors.newCachedThreadPool());
        http.start();
        System.out.println("READY " + base);
        System.out.flush();
    }

    // spec "CC:Name:N,CC:Name:N": N rows for each country, of the given kind
    static void addRows(String spec, String kind) throws IOException {
        if (spec == null || spec.isBlank()) return;
        for (String entry : spec.split(",")) {
            String[] p = entry.split(":");
            for (int n = Integer.parseInt(p[2]); n > 0; n--) {
                // Scores, pings, speeds and the other figures are fixed functions of the row count
                // rather than measured values; row 3, for example, gets score 997000, ping 3 and
                // speed 30000000.
                int port = kind.equals("live") ? echoEndpoint() : kind.equals("dead") ? closedPort() : 0;
                String config = "client\ndev tun\nproto tcp\n" + (kind.equals("noremote") ? "" : "remote 127.0.0.1 " + port + "\n")
                        + "cipher AES-128-CBC\nauth SHA1\nresolv-retry infinite\nnobind\npersist-key\npersist-tun\nverb 3\n";
                rows++;
                csv.append(String.join(",", "vpn" + rows + "-" + kind, "127.0.0.1", String.valueOf(1000000 - rows * 1000),
                        String.valueOf(rows), String.valueOf(rows * 10000000L), p[1], p[0].toUpperCase(), String.valueOf(rows),
                        String.valueOf(rows * 3600000L), String.valueOf(rows * 100), String.valueOf(rows * 1000000000L),
                        "2weeks", "stand-in " + kind + " endpoint port " + port, "",
                        Base64.getEncoder().encodeToString(config.getBytes(StandardCharsets.UTF_8)))).append('\n');
            }
        }
    }

    static int closedPort() throws IOException {
        try (ServerSocket s = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            return s.getLocalPort();
        }
    }

    // A TCP listener that echoes every byte it gets, one thread per connection.
    static int echoEndpoint() throws IOException {
        // This listener only copies back the bytes it receives and speaks no OpenVPN, so a
        // client's handshake gets its own bytes echoed back where a real VPN server would send a
        // reply.
        ServerSocket server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        daemon(() -> {
            while (true) {
                try {
                    Socket s = server.accept();
                    daemon(() -> {
                        try (s; InputStream in = s.getInputStream(); OutputStream out = s.getOutputStream()) {
                            in.transferTo(out);
                        } catch (IOException ignored) {
                        }
                    });
                } catch (IOException e) {
                    return;
                }
            }
        });
        return server.getLocalPort();
    }

    static void daemon(Runnable r) {
        Thread t = new Thread(r);
        t.setDaemon(true);
        t.start();
    }

    static void handle(HttpExchange ex) throws IOException {
        try (ex) {
            String path = ex.getRequestURI().getPath();
            if (ex.getRequestMethod().equals("POST")) {
                long n = ex.getRequestBody().transferTo(OutputStream.nullOutputStream());
                send(ex, 200, "text/plain", ("received " + n + " bytes\n").getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/api/iphone")) {
                send(ex, 200, "text/plain; charset=utf-8", csv.toString().getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/appslist.php")) {
                String account = query(ex.getRequestURI().getRawQuery()).getOrDefault("account", "");
                StringJoiner data = new StringJoiner(",", "{\"data\":[", "]}");
                for (String[] a : apps)
                    if (a.length >= 4 && a[0].equals(account))
                        data.add("{\"app_name\":" + json(a[1]) + ",\"app_package\":" + json(a[2]) + ",\"app_icon\":" + json(a[3]) + "}");
                send(ex, 200, "application/json; charset=utf-8", data.toString().getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 404, "text/plain", "not found\n".getBytes(StandardCharsets.UTF_8));
            }
        }
    }

    static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        ex.getResponseBody().write(body);
    }

    static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw != null)
            for (String kv : raw.split("&")) {
                String[] p = kv.split("=", 2);
                q.put(URLDecoder.decode(p[0], StandardCharsets.UTF_8), p.length > 1 ? URLDecoder.decode(p[1], StandardCharsets.UTF_8) : "");
            }
        return q;
    }

    static String json(String s) {
        StringBuilder b = new StringBuilder("\"");
        for (char c : s.toCharArray())
            b.append(c == '"' || c == '\\' ? "\\" + c : c < 0x20 ? String.format("\\u%04x", (int) c) : String.valueOf(c));
        return b.append('"').toString();
    }
}
