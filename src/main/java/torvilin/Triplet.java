/*
 * Holds two integer bounds and a double weight in public, mutable fields, copied unchecked from
 * the constructor.
 */
package torvilin;

public class Triplet{

    public int low;
    public int high;
    public double weight;

    public Triplet(int auxLow, int auxHigh, double auxWeight)
    {
        low = auxLow;
        high = auxHigh;
        weight = auxWeight;
    }
}
