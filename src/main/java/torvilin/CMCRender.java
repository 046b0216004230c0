/*
 * Computes a gridded potential source contribution function from back-trajectory endpoint files
 * and a file of dated measurements. The calls have to come in order. First readEP or readHSEP
 * turns endpoints into grid-cell indexes on trajectories keyed by start time and height. Then
 * readConc tags each trajectory with a measured value, and calcPSCF fills the per-cell count
 * arrays and ratios. The writers PSCF, hist* and scatter only read what calcPSCF left. Cells are
 * numbered row * lonCells + column: row 0 starts at latitude 90 - totalLat and column 0 at
 * longitude -180.
 */
package torvilin;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.JProgressBar;

/**
 * The PSCF engine: reads back trajectory endpoints (CMC or NOAA HYSPLIT),
 * tags the trajectories with the values of the correlated data file and
 * writes the PSCF matrix and its utility files.
 */
public class CMCRender {

    /**
     * Grid extents and cell sizes are in degrees. The grid always ends at latitude 90 and starts
     * at longitude -180.
     */
    private double totalLon, totalLat;
    private int lonCells, latCells;
    private double dX, dY;
    private String epDir, cdFile, opDir;

    // Trajectories by id (start time and start height), in the order read.
    private LinkedHashMap<String, Trajectory> trajectories = new LinkedHashMap<String, Trajectory>();
    // Data lines: local start time (hours since 1970), value, flag (-1 when none).
    private ArrayList<double[]> data = new ArrayList<double[]>();
    // Per cell: tagged endpoints, high endpoints, tagged trajectories, high trajectories, PSCF.
    private int[] nij, mij, nSource, mSource;
    /**
     * Every array is reallocated, one slot per cell, on each calcPSCF call, so counts never carry
     * over between calls.
     */
    private double[] pscf;
    /**
     * Set by calcPSCF. It picks whether PSCF.txt uses trajectory counts or endpoint counts.
     */
    private boolean bySource;

    /**
     * cells holds one entry per endpoint that fell inside the grid, so a cell repeats when a
     * trajectory lingers in it. tag stays null until readConc finds a matching data line, and line
     * is that line's index in data.
     */
    private static class Trajectory {

        double start; // UTC, hours since 1970
        ArrayList<Integer> cells = new ArrayList<Integer>();
        Pair tag;
        int line;
    }

    public CMCRender(double auxTotalLon, double auxTotalLat, double auxDX, double auxDY, String auxEPDir, String auxCDFile, String auxOPDir)
    {
        totalLon = auxTotalLon;
        totalLat = auxTotalLat;
        dX = auxDX;
        dY = auxDY;
        // ceil rounds a partial cell up to a whole one. For example, totalLat 45.5 with dY 10
        // gives 5 rows, which cover latitudes 44.5 to 94.5.
        lonCells = (int) Math.ceil(totalLon / dX);
        latCells = (int) Math.ceil(totalLat / dY);
        epDir = auxEPDir;
        cdFile = auxCDFile;
        opDir = auxOPDir;
    }

    /**
     * Returns the number of data lines, or 0 when the file is missing, malformed or holds no data
     * lines, so callers cannot tell these cases apart. On success it also replaces data.
     */
    public int checkInputFile() {
        try {
            readData();
            return data.size();
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Lines whose field count differs from columns are skipped as headers. Each remaining line
     * holds start time yyyymmddhh, a height key, age, latitude, longitude and height. The
     * trajectory id joins the start time with the second field, so runs from the same hour at
     * different heights stay separate. A number that fails to parse escapes as
     * NumberFormatException. The progress bar shows the share of files done, for example 33, 66
     * and 100 for three files.
     */
    public void readEP(int columns, boolean elev, JProgressBar bar) throws IOException {
        File[] files = listEPFiles();
        PrintWriter elevOut = elev ? new PrintWriter(new FileWriter(new File(opDir, "Elevation.txt"))) : null;
        try {
            for (int i = 0; i < files.length; i++) {
                BufferedReader bR = new BufferedReader(new FileReader(files[i]));
                try {
                    String line;
                    while ((line = bR.readLine()) != null) {
                        String[] f = line.trim().split("\\s+");
                        if (f.length != columns) {
                            continue; // a header line
                        }
                        // Only the first field's length is checked here. Its four substrings are
                        // parsed as year, month, day and hour just below.
                        if (f[0].length() != 10) {
                            throw new IOException("Malformed endpoint line in " + files[i] + ": " + line);
                        }
                        String id = f[0] + "_" + f[1];
                        Trajectory t = trajectory(id, hours(Integer.parseInt(f[0].substring(0, 4)), Integer.parseInt(f[0].substring(4, 6)),
                                Integer.parseInt(f[0].substring(6, 8)), Integer.parseInt(f[0].substring(8, 10))));
                        double age = Double.parseDouble(f[2]);
                        double height = Double.parseDouble(f[5]);
                        addEndpoint(t, Double.parseDouble(f[3]), Double.parseDouble(f[4]));
                        // Every parsed endpoint is written, including endpoints outside the grid
                        // that addEndpoint drops.
                        if (elev) {
                            elevOut.println(id + "\t" + age + "\t" + height);
                        }
                    }
                } finally {
                    bR.close();
                }
                bar.setValue((i + 1) * 100 / files.length);
            }
        } finally {
            if (elev) {
                elevOut.close();
            }
        }
    }

    /**
     * Reads endpoint files with a header that runs: a count of meteorological grid lines, which
     * are skipped; a count of trajectories, then one line per trajectory with its start date and
     * height; then one line of diagnostic variable names. After that, each line is an endpoint.
     * Endpoints higher than maxHeight are dropped, but their trajectory stays known.
     */
    public void readHSEP(int maxHeight, JProgressBar bar) throws IOException {
        File[] files = listEPFiles();
        for (int i = 0; i < files.length; i++) {
            BufferedReader bR = new BufferedReader(new FileReader(files[i]));
            try {
                int grids = Integer.parseInt(fields(bR)[0]);
                for (int g = 0; g < grids; g++) {
                    fields(bR);
                }
                Trajectory[] started = new Trajectory[Integer.parseInt(fields(bR)[0])];
                for (int n = 0; n < started.length; n++) {
                    String[] f = fields(bR);
                    int year = Integer.parseInt(f[0]);
                    // Two-digit years are windowed: 4 becomes 2004 and 98 becomes 1998.
                    if (year < 100) {
                        year += year < 50 ? 2000 : 1900;
                    }
                    int month = Integer.parseInt(f[1]), day = Integer.parseInt(f[2]), hour = Integer.parseInt(f[3]);
                    String id = String.format("%04d%02d%02d%02d_%s", year, month, day, hour, f[6]);
                    started[n] = trajectory(id, hours(year, month, day, hour));
                }
                fields(bR); // diagnostic output variables

                String line;
                while ((line = bR.readLine()) != null) {
                    if (line.trim().length() == 0) {
                        continue;
                    }
                    String[] f = line.trim().split("\\s+");
                    // The first field is the 1-based trajectory number from the header. Fields 9
                    // to 11 are latitude, longitude and height.
                    Trajectory t = started[Integer.parseInt(f[0]) - 1];
                    double lat = Double.parseDouble(f[9]), lon = Double.parseDouble(f[10]);
                    if (Double.parseDouble(f[11]) <= maxHeight) {
                        addEndpoint(t, lat, lon);
                    }
                }
            } finally {
                bR.close();
            }
            bar.setValue((i + 1) * 100 / files.length);
        }
    }

    /**
     * Rereads the data file, then gives each trajectory the first data line, in file order, whose
     * window [data time - tzOffset, + hours) contains the trajectory's start. For example, with
     * hours 6 and tzOffset 0, a line at 00 covers starts from 00 up to but not including 06. A
     * start at 06 falls to the next line.
     */
    public void readConc(double hours, int tzOffset, JProgressBar bar) throws IOException {
        readData();
        int done = 0;
        for (Map.Entry<String, Trajectory> e : trajectories.entrySet()) {
            Trajectory t = e.getValue();
            // Clearing the tag first means a trajectory that no longer matches after a change of
            // data or hours ends up untagged rather than keeping an old value.
            t.tag = null;
            for (int i = 0; i < data.size() && t.tag == null; i++) {
                double start = data.get(i)[0] - tzOffset;
                if (t.start >= start && t.start < start + hours) {
                    t.tag = new Pair(e.getKey(), data.get(i)[1]);
                    t.line = i;
                }
            }
            bar.setValue(++done * 100 / trajectories.size());
        }
    }

    /**
     * Method 4 marks a trajectory high when its data line's flag is 1. Every other method compares
     * the value with threshold: 2 uses mean plus one standard deviation, 3 uses a percentile, and
     * any other number uses the mean. For each cell, n is the number of tagged endpoints or
     * trajectories and m the number of high ones. PSCF is weight * m / n. Cells with n of 0 keep
     * 0.
     */
    public void calcPSCF(int method, double percentile, Triplet[] weights, boolean auxBySource) {
        if (method == 3 && (percentile < 0 || percentile > 100)) {
            throw new IllegalArgumentException("The percentile must be from 0 to 100: " + percentile);
        }
        double threshold = threshold(method, percentile);
        int cells = lonCells * latCells;
        nij = new int[cells];
        mij = new int[cells];
        nSource = new int[cells];
        mSource = new int[cells];
        pscf = new double[cells];
        bySource = auxBySource;

        for (Trajectory t : trajectories.values()) {
            if (t.tag == null) {
                continue;
            }
            // Example: values 10 and 0 give mean 5, so only the trajectory tagged 10 is high. Data
            // lines without a flag carry -1, so method 4 never marks them high.
            t.tag.threshold = method == 4 ? data.get(t.line)[2] == 1 : t.tag.value > threshold;
            int high = t.tag.threshold ? 1 : 0;
            for (int cell : t.cells) {
                nij[cell]++;
                mij[cell] += high;
            }
            // The set counts each trajectory once per cell. A trajectory with three endpoints in
            // one cell adds 3 to nij but 1 to nSource.
            for (int cell : new HashSet<Integer>(t.cells)) {
                nSource[cell]++;
                mSource[cell] += high;
            }
        }

        int[] n = bySource ? nSource : nij;
        int[] m = bySource ? mSource : mij;
        for (int c = 0; c < cells; c++) {
            if (n[c] > 0) {
                double weight = 1;
                // The first triplet whose inclusive range [low, high] holds n wins, so where
                // ranges overlap the earlier one applies. When none matches, the weight is 1.
                for (Triplet w : weights) {
                    if (w.low <= n[c] && n[c] <= w.high) {
                        weight = w.weight;
                        break;
                    }
                }
                pscf[c] = weight * m[c] / n[c];
            }
        }
    }

    /**
     * Writes one tab-separated row per cell with a nonzero count, using the arrays calcPSCF chose,
     * so it must come after calcPSCF.
     */
    public void PSCF() throws IOException {
        int[] n = bySource ? nSource : nij;
        int[] m = bySource ? mSource : mij;
        PrintWriter out = new PrintWriter(new FileWriter(new File(opDir, "PSCF.txt")));
        out.println("Latitude\tLongitude\t" + (bySource ? "Trajectories" : "Endpoints") + "\tHigh\tPSCF");
        for (int c : filledCells(n)) {
            // The coordinates are cell centres. On a 36-column, 10-degree grid with totalLat 90,
            // cell 153 is row 4 and column 9, which gives latitude 45 and longitude -85.
            out.println(round(90 - totalLat + (c / lonCells + 0.5) * dY) + "\t" + round(-180 + (c % lonCells + 0.5) * dX)
                    + "\t" + n[c] + "\t" + m[c] + "\t" + pscf[c]);
        }
        close(out);
    }

    /**
     * Histograms always use endpoint counts here and trajectory counts in histTaggedSource,
     * whatever bySource is.
     */
    public void histTaggedNIJ(int classes) throws IOException {
        histogram(nij, classes, "HistNIJ.txt");
    }

    public void histTaggedSource(int classes) throws IOException {
        histogram(nSource, classes, "HistSource.txt");
    }

    /**
     * Writes count and PSCF pairs per filled cell. The PSCF values are the ones calcPSCF computed
     * from the counts that bySource chose.
     */
    public void histPSCF() throws IOException {
        scatter(nij, "ScatterNIJ.txt");
    }

    public void histPSCFSource() throws IOException {
        scatter(nSource, "ScatterSource.txt");
    }

    /**
     * Each line holds year, month, day, hour and value, with an optional sixth field that must be
     * 0 or 1. Blank lines and lines starting with # are skipped. data is replaced only after the
     * whole file parses, so a failed read leaves the earlier lines. For example, "2004 01 01 00
     * 10" becomes {hours(2004,1,1,0), 10, -1}.
     */
    private void readData() throws IOException {
        ArrayList<double[]> lines = new ArrayList<double[]>();
        BufferedReader bR = new BufferedReader(new FileReader(cdFile));
        try {
            String line;
            while ((line = bR.readLine()) != null) {
                line = line.trim();
                if (line.length() == 0 || line.charAt(0) == '#') {
                    continue;
                }
                String[] f = line.split("\\s+");
                int flag = f.length == 6 ? Integer.parseInt(f[5]) : -1;
                if ((f.length != 5 && f.length != 6) || (f.length == 6 && flag != 0 && flag != 1)) {
                    throw new IOException("Malformed data line: " + line);
                }
                lines.add(new double[] {hours(Integer.parseInt(f[0]), Integer.parseInt(f[1]), Integer.parseInt(f[2]), Integer.parseInt(f[3])),
                        Double.parseDouble(f[4]), flag});
            }
        } finally {
            bR.close();
        }
        data = lines;
    }

    /**
     * The mean is summed as v / n to build the average. Method 2 adds the population standard
     * deviation. Method 3 takes the nearest-rank value: with 10 values and 90 it takes ceil(9) =
     * 9, the 9th smallest, and 0 maps to the smallest.
     */
    private double threshold(int method, double percentile) {
        double[] values = new double[data.size()];
        double mean = 0, squares = 0;
        for (int i = 0; i < values.length; i++) {
            values[i] = data.get(i)[1];
            mean += values[i] / values.length;
        }
        if (method == 2) {
            for (double v : values) {
                squares += (v - mean) * (v - mean);
            }
            return mean + Math.sqrt(squares / values.length);
        }
        if (method == 3) {
            Arrays.sort(values);
            return values[Math.max(1, (int) Math.ceil(percentile / 100 * values.length)) - 1];
        }
        return mean;
    }

    /**
     * Files are sorted by path, so they are read in name order. Subfolders are left out. A null
     * listing means the folder is missing or unreadable.
     */
    private File[] listEPFiles() throws IOException {
        File[] all = new File(epDir).listFiles();
        if (all == null) {
            throw new IOException("Cannot read the endpoint folder " + epDir);
        }
        Arrays.sort(all);
        ArrayList<File> files = new ArrayList<File>();
        for (File f : all) {
            if (f.isFile()) {
                files.add(f);
            }
        }
        return files.toArray(new File[files.size()]);
    }

    /**
     * Reading past the end throws rather than returning null, so a truncated header fails with a
     * clear message.
     */
    private static String[] fields(BufferedReader bR) throws IOException {
        String line = bR.readLine();
        if (line == null) {
            throw new IOException("Unexpected end of endpoint file.");
        }
        return line.trim().split("\\s+");
    }

    /**
     * The date is read as UTC. For example, 1970-01-01 hour 1 gives 1.0. Data times go through the
     * same conversion, so readConc's tzOffset is the only zone shift.
     */
    private static double hours(int year, int month, int day, int hour) {
        return LocalDateTime.of(year, month, day, hour, 0).toEpochSecond(ZoneOffset.UTC) / 3600.0;
    }

    /**
     * Returns the existing trajectory for an id seen in an earlier line or file. start is set only
     * when the trajectory is created.
     */
    private Trajectory trajectory(String id, double start) {
        Trajectory t = trajectories.get(id);
        if (t == null) {
            t = new Trajectory();
            t.start = start;
            trajectories.put(id, t);
        }
        return t;
    }

    private void addEndpoint(Trajectory t, double lat, double lon) {
        // The double modulo maps any longitude to [0, 360) measured east from -180. For example,
        // -75 gives 105 and -200 gives 340.
        double x = ((lon + 180) % 360 + 360) % 360;
        double y = lat - (90 - totalLat);
        if (x < totalLon && y >= 0 && y < totalLat) {
            // Endpoints outside the grid are dropped silently. The min clamps keep the row and
            // column inside the grid if a division lands exactly on the far edge.
            t.cells.add(Math.min((int) (y / dY), latCells - 1) * lonCells + Math.min((int) (x / dX), lonCells - 1));
        }
    }

    // Cells with a count, north to south, then west to east.
    private ArrayList<Integer> filledCells(int[] counts) {
        // Rows run from the top index down because row 0 is the southernmost.
        ArrayList<Integer> cells = new ArrayList<Integer>();
        for (int row = latCells - 1; row >= 0; row--) {
            for (int c = row * lonCells; c < (row + 1) * lonCells; c++) {
                if (counts[c] > 0) {
                    cells.add(c);
                }
            }
        }
        return cells;
    }

    /**
     * Splits the range between the smallest and the largest count into equal-width classes. For
     * example, counts 1, 2 and 2 with 2 classes give width 0.5, and the top value is clamped into
     * the last class, so the rows are 1 to 1.5 with 1 cell and 1.5 to 2 with 2 cells. Equal counts
     * all go to class 0. With no filled cells, an empty file is written.
     */
    private void histogram(int[] counts, int classes, String fileName) throws IOException {
        ArrayList<Integer> cells = filledCells(counts);
        int min = Integer.MAX_VALUE, max = 0;
        for (int c : cells) {
            min = Math.min(min, counts[c]);
            max = Math.max(max, counts[c]);
        }
        double width = (double) (max - min) / classes;
        int[] population = new int[classes];
        for (int c : cells) {
            population[width == 0 ? 0 : Math.min((int) ((counts[c] - min) / width), classes - 1)]++;
        }
        PrintWriter out = new PrintWriter(new FileWriter(new File(opDir, fileName)));
        for (int i = 0; i < classes && !cells.isEmpty(); i++) {
            out.println(round(min + i * width) + "\t" + round(min + (i + 1) * width) + "\t" + population[i]);
        }
        close(out);
    }

    private void scatter(int[] counts, String fileName) throws IOException {
        PrintWriter out = new PrintWriter(new FileWriter(new File(opDir, fileName)));
        for (int c : filledCells(counts)) {
            out.println(counts[c] + "\t" + pscf[c]);
        }
        close(out);
    }

    /**
     * PrintWriter swallows write errors. checkError flushes and reports them, and the writer is
     * closed before the error is raised.
     */
    private static void close(PrintWriter out) throws IOException {
        boolean failed = out.checkError();
        out.close();
        if (failed) {
            throw new IOException("Output file could not be written.");
        }
    }

    /**
     * Rounds to six decimals so cell centres print as 45.0 rather than with floating-point noise.
     */
    private static double round(double v) {
        return Math.round(v * 1e6) / 1e6;
    }
}
