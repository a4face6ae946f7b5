/*
 * Stand-in for the outside library's FileUtil, which no registry serves: only the call the
 * profiler makes.
 */
package com.sybase.util;

import java.io.File;

public class FileUtil
{
    /**
     * Leaves the file readable and writable by its owner only.
     */
    public static void limitAccessToCurrentUser(File file)
    {
        file.setReadable(false, false);
        file.setWritable(false, false);
        file.setExecutable(false, false);
        file.setReadable(true, true);
        file.setWritable(true, true);
    }
}
