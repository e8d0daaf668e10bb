package fmestub;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

/**
 * A small stand-in for the partner NIF look-up service, for local runs and tests. It answers
 * acesso/formulario/atend-import-adc.php?NIF=<nif>&QDR=<tag> with <fme><TAG><nome>NAME</nome></TAG></fme>,
 * looking the NIF up in a data file of "NIF;name" lines (stubs/nifs.txt); an unknown NIF gives an
 * empty nome. Start: java stubs/src/fmestub/NifStub.java <port> [data file]
 */
public class NifStub {
  static final String PATH = "/acesso/formulario/atend-import-adc.php";

  public static void main(String[] args) throws IOException {
    HttpServer s = start(Integer.parseInt(args[0]), Paths.get(args.length > 1 ? args[1] : "stubs/nifs.txt"));
    System.out.println("NIF stand-in on http://127.0.0.1:" + s.getAddress().getPort() + "/");
  }

  /** Starts the service on 127.0.0.1:port (0 = any free port); stop it with stop(0). */
  public static HttpServer start(int port, Path data) throws IOException {
    Map<String,String> nomes = new HashMap<String,String>();
    for (String l : Files.readAllLines(data, StandardCharsets.UTF_8)) {
      int p = l.indexOf(';');
      if (l.startsWith("#") || p < 0) continue;
      nomes.put(l.substring(0, p).trim(), l.substring(p + 1).trim());
    }
    HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
    s.createContext(PATH, ex -> answer(ex, nomes));
    s.start();
    return s;
  }

  static void answer(HttpExchange ex, Map<String,String> nomes) throws IOException {
    ex.getRequestBody().readAllBytes();
    Map<String,String> q = new HashMap<String,String>();
    String query = ex.getRequestURI().getRawQuery();
    for (String kv : (query == null ? "" : query).split("&")) {
      int p = kv.indexOf('=');
      if (p > 0) q.put(kv.substring(0, p), URLDecoder.decode(kv.substring(p + 1), StandardCharsets.UTF_8));
    }
    String tag = q.getOrDefault("QDR", "");
    int code = 200;
    String body;
    if (!ex.getRequestURI().getPath().equals(PATH) || !tag.matches("[A-Za-z_][A-Za-z0-9_]*")) {
      code = 400;
      body = "<erro>pedido inválido</erro>";
    } else {
      String nome = nomes.getOrDefault(q.getOrDefault("NIF", ""), "");
      body = "<fme><" + tag + "><nome>" + escape(nome) + "</nome></" + tag + "></fme>";
    }
    byte[] b = ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n" + body).getBytes(StandardCharsets.UTF_8);
    ex.getResponseHeaders().set("Content-Type", "text/xml; charset=UTF-8");
    ex.sendResponseHeaders(code, b.length);
    try (OutputStream o = ex.getResponseBody()) { o.write(b); }
  }

  static String escape(String s) {
    return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
  }
}
