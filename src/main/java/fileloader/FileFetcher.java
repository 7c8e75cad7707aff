/*
 * Fetcher that wraps a File model by passing it to its base class.
 */
package fileloader;

import h6.n_2;

import java.io.File;

public class FileFetcher extends n_2<File> {
  public FileFetcher(File model) {
    super(model);
  }
}
