package top.zibin.luban;

import java.io.File;

/**
 * Stand-in for Luban's compression listener: told the file that came out of a compression.
 */
public interface OnCompressListener {
    void onSuccess(File file);
}
