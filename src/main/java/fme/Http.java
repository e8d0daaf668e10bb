package fme;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.nio.charset.StandardCharsets;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;

/**
 * Posts a request to a service URL and reads the reply as an XML document. Any failure (no
 * service, an HTTP error, a reply that is no XML) gives null, so the caller goes on without it.
 */
class Http {
  String url;

  Http(String url) {
    this.url = url;
  }

  Document doPostRequestDoc(String body) {
    try {
      HttpURLConnection c = (HttpURLConnection) URI.create(url).toURL().openConnection();
      c.setConnectTimeout(3000);
      c.setReadTimeout(5000);
      c.setRequestMethod("POST");
      c.setDoOutput(true);
      c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
      try (OutputStream o = c.getOutputStream()) { o.write(body.getBytes(StandardCharsets.UTF_8)); }
      if (c.getResponseCode() != HttpURLConnection.HTTP_OK) return null;
      try (InputStream in = c.getInputStream()) { return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in); }
    } catch (Exception e) {
      System.out.println("Http " + url + ": " + e);
      return null;
    }
  }
}
