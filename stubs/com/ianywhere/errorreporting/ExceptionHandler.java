/*
 * Stand-in for the outside error-reporting library, which no registry serves: it reports an
 * exception by printing its stack trace on standard error.
 */
package com.ianywhere.errorreporting;

public class ExceptionHandler
{
    public static void handleException(Throwable t)
    {
        t.printStackTrace();
    }
}
