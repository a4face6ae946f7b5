package sybase.mlprofiler;

class Dbg
{
    /**
     * A debug line on standard error.
     */
    static void println(String line)
    {
        // Goes to standard error, apart from the program's standard output.
        System.err.println(line);
    }
}
