package fme;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Vector;

/**
 * Reads the settings file fme/fme.cfg from the classpath: "key=value" lines into hconfig and
 * "page=tag|caption|k=v,k=v" lines into the page list, in file order.
 */
class CParseConfig {
  static HashMap<String,String> hconfig = new HashMap<String,String>();
  static Vector<String[]> paginas = new Vector<String[]>();

  static {
    try (BufferedReader r = new BufferedReader(new InputStreamReader(
        CParseConfig.class.getResourceAsStream("/fme/fme.cfg"), StandardCharsets.UTF_8))) {
      String l;
      while ((l = r.readLine()) != null) {
        l = l.trim();
        int eq = l.indexOf('=');
        if (l.startsWith("#") || eq < 0) continue;
        String k = l.substring(0, eq).trim(), v = l.substring(eq + 1).trim();
        if (k.equals("page")) {
          String[] p = v.split("\\|", -1);
          paginas.add(new String[] {p[0], p.length > 1 ? p[1] : p[0], p.length > 2 ? p[2] : ""});
        }
        else hconfig.put(k, v);
      }
    } catch (Exception e) {
      throw new RuntimeException("fme.cfg: " + e);
    }
  }

  /** The page parameters "k=v,k=v" of a page line as a map. */
  static HashMap<String,String> params(String s) {
    HashMap<String,String> h = new HashMap<String,String>();
    for (String kv : s.split(",")) {
      int eq = kv.indexOf('=');
      if (eq > 0) h.put(kv.substring(0, eq).trim(), kv.substring(eq + 1).trim());
    }
    return h;
  }
}
