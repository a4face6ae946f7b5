/*
 * Stand-in for the outside library's Platform, which no registry serves: only the call the
 * profiler makes.
 */
package com.sybase.util;

import java.io.File;

public class Platform
{
    /**
     * The folder for per-user settings, ending in the file separator. Here that is the user's home
     * folder for every application name.
     */
    public static String getUserConfigurationDirectory(String appName)
    {
        return System.getProperty("user.home") + File.separator;
    }
}
