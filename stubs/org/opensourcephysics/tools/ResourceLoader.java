/*
 * Stand-in for the physics library's ResourceLoader: finds a resource by name through its search paths,
 * each tried as a folder, a URL and a class-path location.
 */
package org.opensourcephysics.tools;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class ResourceLoader {
  private static final List<String> searchPaths = new ArrayList<String>();

  public static void addSearchPath(String _path) {
    if (!searchPaths.contains(_path)) searchPaths.add(_path);
  }

  public static void addAppletSearchPath(String _path) { addSearchPath(_path); }

  /** The resource of that name, looked up under each search path and then by itself, or null. */
  public static URL getResource(String _name) {
    String name = _name.startsWith("./") ? _name.substring(2) : _name;
    for (String path : searchPaths) {
      URL url = find(path.endsWith("/") ? path + name : path + "/" + name);
      if (url != null) return url;
    }
    return find(name);
  }

  private static URL find(String _path) {
    try {
      File file = new File(_path);
      if (file.isFile()) return file.toURI().toURL();
      if (!_path.matches("[a-z]{2,}:.*")) return ResourceLoader.class.getResource(_path.startsWith("/") ? _path : "/" + _path);
      URL url = new URL(_path);
      url.openStream().close();
      return url;
    } catch (Exception exc) {
      return null;
    }
  }
}
