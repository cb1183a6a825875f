package spotter.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.helpers.DefaultHandler;

/**
 * The replacement for the company's .asmx server behind Spotter: a small SOAP 1.1 server on 127.0.0.1
 * for the tests and for the README's start command. POST /SpotterService/Name.asmx calls the handler method
 * named by the body's first element; seed data comes from stubs/server/seed/*.json and is kept in memory.
 */
public class SpotterServer {
    static final String XSI = "http://www.w3.org/2001/XMLSchema-instance";

    private final Map<String, List<Object>> handlers = new HashMap<>();
    private final Map<String, JSONArray> tables = new HashMap<>();
    private HttpServer http;
    private ExecutorService pool;

    /** Starts a server on 127.0.0.1 at this port (0 = a free port). */
    public static SpotterServer start(int port) throws IOException {
        SpotterServer s = new SpotterServer();
        s.handlers.put("SpotterService.asmx", List.of(new DeviceService(s), new NotificationService(s)));
        s.handlers.put("GriveanceService.asmx", List.of(new GrievanceService(s)));
        s.handlers.put("LeaveReport.asmx", List.of(new LeaveReportService(s)));
        s.handlers.put("EmpLeaveRequest.asmx", List.of(new PermissionService(s)));
        s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        s.http.createContext("/", s::handle);
        s.pool = Executors.newFixedThreadPool(4);
        s.http.setExecutor(s.pool);
        s.http.start();
        return s;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The live table loaded once from the seed dir (system property spotter.seed, default stubs/server/seed). */
    public synchronized JSONArray table(String name) {
        JSONArray t = tables.get(name);
        if (t == null) {
            try {
                String dir = System.getProperty("spotter.seed", "stubs/server/seed");
                t = new JSONArray(new String(Files.readAllBytes(Paths.get(dir, name + ".json")), StandardCharsets.UTF_8));
            } catch (Exception e) {
                throw new IllegalStateException("cannot load seed table " + name, e);
            }
            tables.put(name, t);
        }
        return t;
    }

    /** The employee whose key has this value (case-insensitive, as the company's SQL Server compares); none for null/"". */
    public JSONObject employee(String key, String value) throws JSONException {
        if (value == null || value.isEmpty()) return null;
        JSONArray emps = table("employees");
        for (int i = 0; i < emps.length(); i++) {
            if (value.equalsIgnoreCase(emps.getJSONObject(i).optString(key))) return emps.getJSONObject(i);
        }
        return null;
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            if (!"POST".equals(ex.getRequestMethod())) {
                send(ex, 200, "text/plain; charset=utf-8", "Spotter replacement server\n");
                return;
            }
            String path = ex.getRequestURI().getPath();
            String asmx = path.substring(path.lastIndexOf('/') + 1);
            String method;
            Map<String, String> params = new LinkedHashMap<>();
            try {
                DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
                f.setNamespaceAware(true);
                DocumentBuilder db = f.newDocumentBuilder();
                db.setErrorHandler(new DefaultHandler()); // throws on bad XML without printing "[Fatal Error]"
                Element body = firstChild(firstChild(db.parse(ex.getRequestBody()).getDocumentElement(), "Body"), null);
                method = body.getLocalName();
                for (Node n = body.getFirstChild(); n != null; n = n.getNextSibling()) {
                    if (n instanceof Element) {
                        Element p = (Element) n;
                        params.put(p.getLocalName(), "true".equals(p.getAttributeNS(XSI, "nil")) ? null : p.getTextContent());
                    }
                }
            } catch (Exception bad) {
                log(asmx + " bad request: " + bad);
                send(ex, 500, "text/xml; charset=utf-8", fault("soap:Client", "Bad SOAP request: " + bad.getMessage()));
                return;
            }
            StringBuilder call = new StringBuilder(asmx + " " + method);
            params.forEach((k, v) -> call.append(' ').append(k).append('=').append(v == null ? "nil" : shorten(v)));
            Object handler = null;
            Method m = null;
            for (Object h : handlers.getOrDefault(asmx, List.of())) {
                try {
                    m = h.getClass().getMethod(method, Map.class);
                    handler = h;
                    break;
                } catch (NoSuchMethodException next) {
                    // try the next handler
                }
            }
            if (m == null) {
                log(call + " -> fault: no such method");
                send(ex, 500, "text/xml; charset=utf-8", fault("soap:Client", "No method " + method + " in " + asmx));
                return;
            }
            String result;
            try {
                synchronized (this) {
                    result = (String) m.invoke(handler, params);
                }
            } catch (Exception e) {
                Throwable cause = e instanceof InvocationTargetException ? e.getCause() : e;
                log(call + " -> fault: " + cause);
                send(ex, 500, "text/xml; charset=utf-8", fault("soap:Server", String.valueOf(cause)));
                return;
            }
            log(call + " -> " + (result == null ? "null" : shorten(result)));
            String r = method + "Response";
            send(ex, 200, "text/xml; charset=utf-8", envelope("<" + r + " xmlns=\"http://tempuri.org/\">"
                    + (result == null ? "" : "<" + method + "Result>" + escape(result) + "</" + method + "Result>")
                    + "</" + r + ">"));
        } finally {
            ex.close();
        }
    }

    /** The first element child of e, with this local name (any name when null); throws when there is none. */
    private static Element firstChild(Element e, String localName) {
        for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element && (localName == null || localName.equals(n.getLocalName()))) return (Element) n;
        }
        throw new IllegalArgumentException("no " + (localName == null ? "element" : localName) + " in " + e.getLocalName());
    }

    private static String envelope(String body) {
        return "<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\""
                + " xmlns:xsi=\"" + XSI + "\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\"><soap:Body>"
                + body + "</soap:Body></soap:Envelope>";
    }

    private static String fault(String code, String message) {
        return envelope("<soap:Fault><faultcode>" + code + "</faultcode><faultstring>" + escape(message)
                + "</faultstring></soap:Fault>");
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /** Keeps log lines short: long values (base64 photos, big JSON) are cut. */
    private static String shorten(String s) {
        return s.length() > 80 ? s.substring(0, 60) + "...(" + s.length() + " chars)" : s;
    }

    private static void log(String line) {
        System.err.println("[server] " + line);
    }

    private static void send(HttpExchange ex, int status, String type, String text) throws IOException {
        byte[] b = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, b.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(b);
        }
    }

    /** README start: java ... spotter.server.SpotterServer [port]; runs until killed. */
    public static void main(String[] args) throws IOException {
        SpotterServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 18765);
        System.out.println("Spotter replacement server at http://127.0.0.1:" + s.port() + "/SpotterService/");
    }
}
