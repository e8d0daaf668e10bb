package fme;

import java.util.LinkedHashMap;
import java.util.Set;

import javax.swing.JInternalFrame;

/** The registered pages by tag, in the order of the settings' page list, with their captions. */
class CPaginas {
  private final LinkedHashMap<String,JInternalFrame> pages = new LinkedHashMap<String,JInternalFrame>();
  private final LinkedHashMap<String,String> captions = new LinkedHashMap<String,String>();

  void add(String tag, String caption, JInternalFrame page) {
    pages.put(tag, page);
    captions.put(tag, caption);
  }

  /** The page registered under tag, or null when this build has no such page. */
  JInternalFrame getPage(String tag) {
    return pages.get(tag);
  }

  String getCaption(String tag) {
    return captions.getOrDefault(tag, tag);
  }

  Set<String> tags() {
    return pages.keySet();
  }
}
