/*
 * Tests CMCRender end to end through temporary files. Each test writes endpoint files into the ep
 * folder and a data file of samples. It then builds the renderer and calls a reader (readEP or
 * readHSEP) and readConc before calcPSCF and the writers, in that order. Finally it compares the
 * tab-separated files written to out. The helpers reduce PSCF.txt to cell lines or to a string of
 * PSCF values, so each expectation reads as a literal.
 */
package torvilin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import javax.swing.JProgressBar;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class CMCRenderTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    /**
     * Each reader gets this bar; one test checks that it ends at 100.
     */
    private final JProgressBar bar = new JProgressBar();
    private File ep, out;

    @Before
    public void setUp() throws IOException {
        ep = tmp.newFolder("ep");
        out = tmp.newFolder("out");
    }

    /**
     * The file is overwritten, with one println per line. It is returned so that a call can be
     * used as an argument.
     */
    public static File write(File file, String... lines) throws IOException {
        PrintWriter w = new PrintWriter(new FileWriter(file));
        for (String line : lines) {
            w.println(line);
        }
        w.close();
        return file;
    }

    // A 10 by 10 degree grid of the northern hemisphere over the data lines given.
    private CMCRender render(String... data) throws IOException {
        // The data file sits in the temporary root beside the ep folder rather than inside it.
        // Calling render again overwrites it.
        File cd = write(new File(tmp.getRoot(), "data.txt"), data);
        return new CMCRender(360, 90, 10, 10, ep.getPath(), cd.getPath(), out.getPath());
    }

    private List<String> lines(String name) throws IOException {
        return Files.readAllLines(new File(out, name).toPath());
    }

    // PSCF.txt without its header.
    private List<String> pscf(CMCRender r, int method, double percentile, boolean bySource, Triplet... weights) throws IOException {
        // calcPSCF must run before PSCF(), which writes the file. Note that weights come before
        // bySource here, unlike the helper's own parameter order.
        r.calcPSCF(method, percentile, weights, bySource);
        r.PSCF();
        List<String> l = lines("PSCF.txt");
        return l.subList(1, l.size());
    }

    // The PSCF column of each cell, west to east.
    private String highs(CMCRender r, int method, double percentile) throws IOException {
        String s = "";
        for (String line : pscf(r, method, percentile, false)) {
            // Field 4 is the fifth column, the ratio. For example, "45.0\t-75.0\t4\t3\t0.75" gives
            // 0.75.
            s += line.split("\t")[4] + " ";
        }
        return s.trim();
    }

    @Test
    public void thresholdChoicesMarkTheRightSamplesHigh() throws IOException {
        // Each of the four samples has one endpoint in its own cell at -75, -65, -55 and -45, so a
        // cell's PSCF is 1 exactly when its sample is high.
        write(new File(ep, "a.txt"), "2004010100 500 0 45 -75 500", "2004010106 500 0 45 -65 500",
                "2004010112 500 0 45 -55 500", "2004010118 500 0 45 -45 500");
        CMCRender r = render("2004 01 01 00 0 1", "2004 01 01 06 2 1", "2004 01 01 12 6 0", "2004 01 01 18 10 0");
        r.readEP(6, false, bar);
        r.readConc(6, 0, bar);

        // A value equal to the threshold is not high. A threshold of 2 leaves only 6 and 10 high,
        // and a threshold of 0 marks 2, 6 and 10. The SD is the population form, sqrt(59/4) =
        // 3.84.
        assertEquals("0.0 0.0 1.0 1.0", highs(r, 1, 0));   // mean 4.5
        assertEquals("0.0 0.0 0.0 1.0", highs(r, 2, 0));   // mean + SD 8.34
        assertEquals("0.0 0.0 1.0 1.0", highs(r, 3, 30));  // nearest rank 2: 2
        assertEquals("0.0 1.0 1.0 1.0", highs(r, 3, 0));   // the smallest value
        assertEquals("1.0 1.0 0.0 0.0", highs(r, 4, 0));   // the flags
        // A percentile above 100 is rejected before anything is computed.
        assertThrows(IllegalArgumentException.class, () -> r.calcPSCF(3, 100.5, new Triplet[0], false));
    }

    // Trajectory A (high) has 3 endpoints in the cell at -75 and 1 at -65; B (low) 1 at -75.
    private CMCRender twoTrajectories() throws IOException {
        write(new File(ep, "a.txt"), "2004010100 500 0 45 -75 500", "2004010100 500 -1 44 -74 600",
                "2004010100 500 -2 46 -76 700", "2004010100 500 -3 45 -65 800", "2004010106 500 0 45 -75 500");
        // These lines have no flag column, so the samples are high or low only by their values, 10
        // and 0.
        CMCRender r = render("2004 01 01 00 10", "2004 01 01 06 0");
        r.readEP(6, false, bar);
        r.readConc(6, 0, bar);
        return r;
    }

    @Test
    public void weightsAndSourceIdCounting() throws IOException {
        CMCRender r = twoTrajectories();
        Triplet[] weights = {new Triplet(3, 5, 0.5), new Triplet(2, 4, 0.2)};

        // By endpoints, cell -75 has 4 with 3 high (0.75). By source it has trajectories A and B
        // with one high (0.5).
        assertEquals(Arrays.asList("45.0\t-75.0\t4\t3\t0.75", "45.0\t-65.0\t1\t1\t1.0"), pscf(r, 1, 0, false));
        // Every expectation fits the ratio being scaled by the weight of the range its count falls
        // in. The count 4 gives 0.75 * 0.5 = 0.375, and by source the count 2 gives 0.5 * 0.2 =
        // 0.1. A count of 1 lies outside both ranges and keeps 1.0.
        assertEquals(Arrays.asList("45.0\t-75.0\t4\t3\t0.375", "45.0\t-65.0\t1\t1\t1.0"), pscf(r, 1, 0, false, weights));
        assertEquals(Arrays.asList("45.0\t-75.0\t2\t1\t0.5", "45.0\t-65.0\t1\t1\t1.0"), pscf(r, 1, 0, true));
        assertEquals(Arrays.asList("45.0\t-75.0\t2\t1\t0.1", "45.0\t-65.0\t1\t1\t1.0"), pscf(r, 1, 0, true, weights));
    }

    @Test
    public void histogramsAndScatterData() throws IOException {
        CMCRender r = twoTrajectories();
        r.calcPSCF(1, 0, new Triplet[0], false);
        r.histTaggedNIJ(3);
        r.histTaggedSource(2);
        r.histPSCF();
        r.histPSCFSource();

        // Endpoint counts 4 and 1 over 3 bins give a width of 1, and the largest count lands in
        // the last bin.
        assertEquals(Arrays.asList("1.0\t2.0\t1", "2.0\t3.0\t0", "3.0\t4.0\t1"), lines("HistNIJ.txt"));
        // Source counts 2 and 1 over 2 bins give a width of 0.5.
        assertEquals(Arrays.asList("1.0\t1.5\t1", "1.5\t2.0\t1"), lines("HistSource.txt"));
        assertEquals(Arrays.asList("4\t0.75", "1\t1.0"), lines("ScatterNIJ.txt"));
        // The ratios come from the endpoint-based calcPSCF above, so cell -75 pairs a source count
        // of 2 with 0.75.
        assertEquals(Arrays.asList("2\t0.75", "1\t1.0"), lines("ScatterSource.txt"));
    }

    @Test
    public void taggingWindowUsesIntervalAndTimeZoneOffset() throws IOException {
        write(new File(ep, "a.txt"), "2004010110 500 0 45 -75 500", "2004010113 500 0 45 -65 500");
        CMCRender r = render("2004 01 01 10 10", "2004 01 01 12 0");
        r.readEP(6, false, bar);

        // With 3-hour windows, the endpoint at hour 10 falls only in the high sample's window and
        // the endpoint at 13 only in the low one's.
        r.readConc(3, 0, bar); // [10, 13) and [12, 15) UTC
        assertEquals(Arrays.asList("45.0\t-75.0\t1\t1\t1.0", "45.0\t-65.0\t1\t0\t0.0"), pscf(r, 1, 0, false));
        // A second readConc on the same renderer replaces the earlier tagging. The endpoint at 10
        // is now in no window, so its cell drops out of PSCF.txt.
        r.readConc(3, -1, bar); // "Add 1 hr": [11, 14) and [13, 16) UTC, the first line tags
        assertEquals(Arrays.asList("45.0\t-65.0\t1\t1\t1.0"), pscf(r, 1, 0, false));
    }

    @Test
    public void cmcReaderSkipsHeadersAndWritesElevation() throws IOException {
        write(new File(ep, "a.txt"), "CMC BACK TRAJECTORIES", "STATION OTTAWA 45.0 -75.0",
                "2004010100 500 0 45 -75 500", "2004010100 500 -6 45 190 900", "2004010100 500 -12 -30 -75 900");
        new File(ep, "old").mkdir();
        CMCRender r = render("2004 01 01 00 5");
        r.readEP(6, true, bar);
        r.readConc(6, 0, bar);

        assertEquals(100, bar.getValue());
        // Longitude 190 lands in the cell at -165. The endpoint at latitude -30 is off the grid,
        // yet Elevation.txt still lists it.
        assertEquals(Arrays.asList("45.0\t-165.0\t1\t0\t0.0", "45.0\t-75.0\t1\t0\t0.0"), pscf(r, 1, 0, false));
        assertEquals(Arrays.asList("2004010100_500\t0.0\t500.0", "2004010100_500\t-6.0\t900.0", "2004010100_500\t-12.0\t900.0"),
                lines("Elevation.txt"));

        write(new File(ep, "b.txt"), "2004010100 500 0 45 west 500");
        // The second render reads both a.txt and b.txt, and the word where a longitude belongs
        // fails parsing.
        assertThrows(NumberFormatException.class, () -> render("2004 01 01 00 5").readEP(6, false, bar));
    }

    @Test
    public void hysplitReaderReadsStartRecordsYearsAndMaxHeight() throws IOException {
        write(new File(ep, "tdump"),
                "     1     1",
                "    GDAS    99    12    31     0     0",
                "     2 BACKWARD OMEGA",
                "    99    12    31    18    45.000   -75.000    500.0",
                "    04     1     1     0    45.000   -65.000   1000.0",
                "     1 PRESSURE",
                "     1     1    99    12    31    18     0     0     0.0   45.000  -75.000    500.0    950.0",
                "     1     1    99    12    31    17     0    99    -1.0   45.000  -55.000   2500.0    800.0",
                "     2     1    04     1     1     0     0     0     0.0   45.000  -65.000   1000.0    900.0");
        // Two-digit years 99 and 04 match samples in 1999 and 2004.
        CMCRender r = render("1999 12 31 18 10", "2004 01 01 00 0");
        r.readHSEP(2000, bar);
        r.readConc(1, 0, bar);

        // The endpoint at 2500 m is above the 2000 m limit passed to readHSEP, so no cell at -55
        // appears.
        assertEquals(Arrays.asList("45.0\t-75.0\t1\t1\t1.0", "45.0\t-65.0\t1\t0\t0.0"), pscf(r, 1, 0, false));

        write(new File(ep, "tdump2"), "     1     1", "    GDAS    99    12    31     0     0");
        // A file that ends after its header makes the reader throw.
        assertThrows(IOException.class, () -> render("2004 01 01 00 5").readHSEP(2000, bar));
    }

    @Test
    public void checkInputFileCountsDataLinesOrGivesZero() throws IOException {
        // Comment and blank lines are skipped, and the flag column is optional.
        assertEquals(2, render("# year month day hour value flag", "", "2004 01 01 00 5", "2004 01 01 06 7 1").checkInputFile());
        assertEquals(0, render("# nothing but a comment", "").checkInputFile());
        // A missing value, a flag of 2, month 13 or an absent file each give 0 rather than an
        // exception.
        assertEquals(0, render("2004 01 01 00").checkInputFile());
        assertEquals(0, render("2004 01 01 00 5 2").checkInputFile());
        assertEquals(0, render("2004 13 01 00 5").checkInputFile());
        assertEquals(0, new CMCRender(360, 90, 10, 10, ep.getPath(), new File(tmp.getRoot(), "none").getPath(), out.getPath()).checkInputFile());
    }
}
