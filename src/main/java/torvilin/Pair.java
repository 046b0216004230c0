/*
 * Holds a named double value plus a threshold flag that starts false.
 */
package torvilin;

public class Pair{

    String name;
    public double value;
    public boolean threshold;

    public Pair(String auxName, double val)
    {
        value= val;
        name= auxName;
        threshold = false;
    }
}
