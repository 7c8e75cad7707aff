/*
 * Loader that accepts every File model: b always returns true, and a returns a new FileFetcher for
 * the file, ignoring the size and options.
 */
package fileloader;

import androidx.annotation.NonNull;

import b6.c_2;

import java.io.File;

import app.image.options.g_2;
import app.image.options.i_2;

public class FileModelLoader implements i_2<File, File> {
  @Override
  public c_2<File> a(@NonNull File model, int width, int height,
      @NonNull g_2 options) {
    return new FileFetcher(model);
  }

  @Override
  public boolean b(@NonNull File model, @NonNull g_2 options) {
    return true;
  }
}
