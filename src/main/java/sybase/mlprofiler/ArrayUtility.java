package sybase.mlprofiler;

class ArrayUtility
{
    /**
     * Widens each int to a double, then takes the percents as below; {1, 3} gives {25.0, 75.0}.
     */
    static double[] getPercents(int values[])
    {
        double doubles[] = new double[values.length];
        for (int i = 0; i < values.length; i++) {
            doubles[i] = values[i];
        }
        return getPercents(doubles);
    }

    /**
     * Each entry's share of the total, from 0 to 100. A total of 0 gives 0 for each entry.
     */
    static double[] getPercents(double values[])
    {
        double total = 0;
        for (double value : values) {
            total += value;
        }
        double percents[] = new double[values.length];
        // Skipping the division on a total of 0 leaves the new array's zeros instead of NaN.
        if (total != 0) {
            for (int i = 0; i < values.length; i++) {
                percents[i] = 100 * values[i] / total;
            }
        }
        return percents;
    }
}
