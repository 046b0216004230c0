/*
 * GUI tests that start the real application once and drive it through the component names set by
 * initComponents. Every Swing access goes through edt, which runs a callable on the event thread
 * and returns its result. waitFor polls a condition there until it holds. find and showing locate
 * components across every window, including menu popups and dialogs. All tests share one running
 * window, so each test first sets the fields it relies on instead of trusting what an earlier test
 * left.
 */
package dornero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Checkbox;
import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JMenu;
import javax.swing.JOptionPane;
import javax.swing.JProgressBar;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Drives the real window, as DorneRoApp.main starts it, by the names that initComponents gives. */
public class DorneRoViewTest {

    /**
     * A single folder serves the whole class and is removed after the last test.
     */
    @ClassRule
    public static TemporaryFolder tmp = new TemporaryFolder();

    /**
     * The main frame is not showing yet when main returns, so the tests wait until it is.
     */
    @BeforeClass
    public static void launch() throws Exception {
        DorneRoApp.main(new String[0]);
        waitFor(() -> DorneRoApp.getApplication().getMainFrame().isShowing());
    }

    /**
     * Running the callable in a FutureTask makes get rethrow, wrapped, anything the callable threw
     * on the event thread, including failed assertions. It must not be called from the event
     * thread itself.
     */
    static <T> T edt(Callable<T> c) throws Exception {
        FutureTask<T> f = new FutureTask<T>(c);
        SwingUtilities.invokeAndWait(f);
        return f.get();
    }

    /**
     * The condition is checked on the event thread every 50 ms, for 600 retries or about 30
     * seconds, before it gives up.
     */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; !edt(condition); i++) {
            if (i == 600) {
                throw new AssertionError("Timed out");
            }
            Thread.sleep(50);
        }
    }

    /**
     * Depth-first search that returns the first match. A JMenu's items live in its popup rather
     * than among its child components, so they are fetched with getMenuComponents.
     */
    static Component search(Component c, Predicate<Component> p) {
        if (p.test(c)) {
            return c;
        }
        Component[] children = c instanceof JMenu ? ((JMenu) c).getMenuComponents()
                : c instanceof Container ? ((Container) c).getComponents() : new Component[0];
        for (Component child : children) {
            Component found = search(child, p);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Searches every window the application has created, whether showing or not, and returns the
     * first component with the name, in window order. The cast is unchecked, so a wrong type fails
     * only where the result is used.
     */
    @SuppressWarnings("unchecked")
    static <T extends Component> T find(String name) {
        for (Window w : Window.getWindows()) {
            Component c = search(w, x -> name.equals(x.getName()));
            if (c != null) {
                return (T) c;
            }
        }
        throw new AssertionError("No component named " + name);
    }

    // The first component of the type in a dialog that is showing.
    @SuppressWarnings("unchecked")
    static <T extends Component> T showing(Class<T> type) throws Exception {
        // A one-element array lets the lambda record its result. Once a match is found, later
        // windows are not searched.
        Component[] found = new Component[1];
        waitFor(() -> {
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing() && found[0] == null) {
                    found[0] = search(w, type::isInstance);
                }
            }
            return found[0] != null;
        });
        return (T) found[0];
    }

    static void click(String name) {
        // invokeLater rather than edt, because a click that opens a modal dialog would block the
        // event-thread call until the dialog closed. Callers then use showing to reach the dialog.
        SwingUtilities.invokeLater(() -> DorneRoViewTest.<AbstractButton>find(name).doClick());
    }

    static void choose(String button, File file) throws Exception {
        click(button);
        JFileChooser chooser = showing(JFileChooser.class);
        // Approving the selection closes the chooser and lets the button's handler read the chosen
        // file.
        edt(() -> {
            chooser.setSelectedFile(file);
            chooser.approveSelection();
            return null;
        });
    }

    // Presses Run and answers the error dialog that it shows; gives the dialog's message.
    static String runDialog() throws Exception {
        // Waiting for Run to be enabled again leaves the window idle for the next test.
        click("btnRun");
        JOptionPane pane = showing(JOptionPane.class);
        edt(() -> {
            // Setting the value on the pane closes the dialog that holds it, as a press of OK
            // would.
            pane.setValue(JOptionPane.OK_OPTION);
            return null;
        });
        waitFor(() -> find("btnRun").isEnabled());
        return (String) pane.getMessage();
    }

    static String text(String name) {
        return DorneRoViewTest.<JTextField>find(name).getText();
    }

    static void setText(String name, String text) {
        DorneRoViewTest.<JTextField>find(name).setText(text);
    }

    /**
     * Resets every input that a run reads, so settings loaded by another test cannot leak in. The
     * weight table is cleared, so every weight falls back to 1, and the flags and checkboxes are
     * set to the mean threshold and endpoint counts with no utility files.
     */
    static void fillForm(File ep, File cd, File op, int format) throws Exception {
        edt(() -> {
            setText("txtEPDir", ep.getPath());
            setText("txtCDFile", cd.getPath());
            setText("txtOPDir", op.getPath());
            DorneRoViewTest.<JComboBox>find("cbEPFormat").setSelectedIndex(format);
            DorneRoViewTest.<JComboBox>find("cbTimeZone").setSelectedIndex(0);
            setText("txtBackInterval", "6");
            DorneRoViewTest.<JComboBox>find("cbGridPreset").setSelectedIndex(5); // Northern, 10 by 10 deg.
            JTable weights = find("tblWeights");
            for (int i = 0; i < weights.getRowCount(); i++) {
                for (int j = 0; j < 3; j++) {
                    weights.setValueAt(null, i, j);
                }
            }
            DorneRoViewTest.<AbstractButton>find("rdAvg").setSelected(true);
            DorneRoViewTest.<AbstractButton>find("chkSource").setSelected(false);
            for (String utility : new String[] {"chkElev", "chkScatter", "chkHist"}) {
                DorneRoViewTest.<Checkbox>find(utility).setState(false);
            }
            return null;
        });
    }

    static File file(String name, String... lines) throws Exception {
        // Files are written through the engine test's helper, so both test classes build inputs
        // the same way.
        return torvilin.CMCRenderTest.write(new File(tmp.getRoot(), name), lines);
    }

    @Test
    public void mainFrameOpensWithFourTabsTitled() throws Exception {
        // find runs inside edt because the component tree may only be read on the event thread.
        JTabbedPane tabs = edt(() -> find("jTabbedPanel_ClassMaster"));
        assertEquals("MetCor", DorneRoApp.getApplication().getMainFrame().getTitle());
        assertEquals(4, tabs.getTabCount());
        assertEquals(Arrays.asList("File Info", "Grid", "PSCF", "Utilities"),
                Arrays.asList(tabs.getTitleAt(0), tabs.getTitleAt(1), tabs.getTitleAt(2), tabs.getTitleAt(3)));
        assertEquals("Run", DorneRoViewTest.<AbstractButton>find("btnRun").getText());
        assertEquals("Stop Calculation", DorneRoViewTest.<AbstractButton>find("menuKillTask").getText());
    }

    @Test
    public void aboutOpensTheAboutBox() throws Exception {
        // The About item sits in a menu popup, which search reaches through getMenuComponents.
        click("aboutMenuItem");
        JDialog about = showing(JDialog.class);
        assertEquals("aboutBox", about.getName());
        assertEquals("About: MetCor 1.0", about.getTitle());
        click("closeButton");
        waitFor(() -> !about.isShowing());
    }

    @Test
    public void browseFillsItsField() throws Exception {
        File data = file("browsed.txt", "2004 01 01 00 5");
        // jButton3 is the browse button that fills the data-file field.
        choose("jButton3", data);
        assertEquals(data.getPath(), edt(() -> text("txtCDFile")));
    }

    @Test
    public void fileOpenLoadsCfgIntoForm() throws Exception {
        // The file mixes a comment, key=value settings and a WEIGHT block of tab-separated low,
        // high and weight rows that ends at a blank line.
        File cfg = file("metcor.cfg", "# MetCor settings", "EP=/data/ep", "IP=/data/pm25.txt", "OP=/data/out",
                "Format=CMC", "Correct=-5", "Hours=6", "totalLat=90", "totalLon=360", "dX=2.5", "dY=0.5",
                "TagType=SourceID", "ThreshType=Percentile", "Percentile=90", "ELEV=ON", "HIST=ON", "HISTClasses=5", "SCAT=ON",
                "", "WEIGHT:", "0\t10\t0.5", "11\t20\t0.75", "");
        choose("menuCfgOpen", cfg);
        edt(() -> {
            assertEquals(Arrays.asList("/data/ep", "/data/pm25.txt", "/data/out", "6", "90", "360", "2.5", "0.5", "90", "5"),
                    Arrays.asList(text("txtEPDir"), text("txtCDFile"), text("txtOPDir"), text("txtBackInterval"), text("txtTotalLat"),
                    text("txtTotalLon"), text("txtDX"), text("txtDY"), text("txtPercentile"), text("txtClasses")));
            // The assertions show the loaded file's effects: Format=CMC selects index 1,
            // Correct=-5 selects "Subtract 5 hr", and explicit grid values switch the preset to
            // "Custom.". Only two weight rows are filled, so the third stays null.
            assertEquals(1, DorneRoViewTest.<JComboBox>find("cbEPFormat").getSelectedIndex());
            assertEquals("Subtract 5 hr", DorneRoViewTest.<JComboBox>find("cbTimeZone").getSelectedItem());
            assertEquals("Custom.", DorneRoViewTest.<JComboBox>find("cbGridPreset").getSelectedItem());
            JTable weights = find("tblWeights");
            assertEquals(Arrays.asList("0", "10", "0.5", "11", "20", "0.75", null), Arrays.asList(weights.getValueAt(0, 0),
                    weights.getValueAt(0, 1), weights.getValueAt(0, 2), weights.getValueAt(1, 0), weights.getValueAt(1, 1),
                    weights.getValueAt(1, 2), weights.getValueAt(2, 0)));
            assertTrue(DorneRoViewTest.<AbstractButton>find("chkSource").isSelected());
            assertTrue(DorneRoViewTest.<AbstractButton>find("rdPercentile").isSelected());
            for (String utility : new String[] {"chkElev", "chkScatter", "chkHist"}) {
                assertTrue(DorneRoViewTest.<Checkbox>find(utility).getState());
            }
            return null;
        });
    }

    @Test
    public void gridPresetFillsGridAndCustomMakesItEditable() throws Exception {
        edt(() -> {
            JComboBox preset = find("cbGridPreset");
            // Choosing a preset fills the grid fields and makes them read-only. Only "Custom."
            // makes them editable again.
            preset.setSelectedIndex(7);
            assertEquals(Arrays.asList("360", "180", "0.5", "0.5"),
                    Arrays.asList(text("txtTotalLon"), text("txtTotalLat"), text("txtDX"), text("txtDY")));
            assertFalse(DorneRoViewTest.<JTextField>find("txtDX").isEditable());
            preset.setSelectedIndex(3);
            assertEquals(Arrays.asList("360", "90", "1", "1"),
                    Arrays.asList(text("txtTotalLon"), text("txtTotalLat"), text("txtDX"), text("txtDY")));
            preset.setSelectedItem("Custom.");
            assertTrue(DorneRoViewTest.<JTextField>find("txtDX").isEditable());
            assertTrue(DorneRoViewTest.<JTextField>find("txtTotalLat").isEditable());
            return null;
        });
    }

    @Test
    public void runWithEmptyFormListsTheErrorsInOneDialog() throws Exception {
        edt(() -> {
            // Clearing the fields and choosing index 0 of each combo leaves every required input
            // blank, so the message must name all six errors.
            for (String field : new String[] {"txtEPDir", "txtCDFile", "txtOPDir", "txtBackInterval"}) {
                setText(field, "");
            }
            DorneRoViewTest.<JComboBox>find("cbEPFormat").setSelectedIndex(0);
            DorneRoViewTest.<JComboBox>find("cbGridPreset").setSelectedIndex(0);
            return null;
        });
        String message = runDialog();
        for (String error : new String[] {"Endpoint Files Directory has not been specified", "Correlated Data File has not been specified",
            "Output Directory has not been specified", "back trajectory format is not specified",
            "Back trajectory interval is not specified", "Grid Dimensions and Details are not specified"}) {
            assertTrue(message, message.contains(error));
        }
    }

    @Test
    public void runWritesPSCFAndUtilities() throws Exception {
        File ep = tmp.newFolder("runEP");
        // The first line holds three fields where the endpoint lines hold six, so it is read as a
        // header.
        torvilin.CMCRenderTest.write(new File(ep, "ottawa.txt"), "CMC BACK TRAJECTORIES",
                "2004010100 500 0 45 -75 500", "2004010100 500 -6 46 -85 900", "2004010106 500 0 45 -75 500");
        File out = new File(tmp.getRoot(), "runOut");
        fillForm(ep, file("run.txt", "2004 01 01 00 10", "2004 01 01 06 0"), out, 1);
        edt(() -> {
            DorneRoViewTest.<Checkbox>find("chkElev").setState(true);
            DorneRoViewTest.<Checkbox>find("chkScatter").setState(true);
            DorneRoViewTest.<Checkbox>find("chkHist").setState(true);
            setText("txtClasses", "2");
            DorneRoViewTest.<AbstractButton>find("btnRun").doClick();
            return null;
        });
        waitFor(() -> find("btnRun").isEnabled() && "Finished.".equals(DorneRoViewTest.<JProgressBar>find("progressBar").getString()));

        // Values 10 and 0 give mean 5, so only the trajectory starting at 00 is high. Its endpoint
        // at (46, -85) falls in the cell centred on (45, -85), giving 1 of 1 and PSCF 1.0. The
        // cell at -75 holds two endpoints, one of them high, giving 0.5. Both cells share a row,
        // so west comes first. subList skips the header.
        assertEquals(Arrays.asList("45.0\t-85.0\t1\t1\t1.0", "45.0\t-75.0\t2\t1\t0.5"),
                Files.readAllLines(new File(out, "PSCF.txt").toPath()).subList(1, 3));
        for (String name : new String[] {"Elevation.txt", "HistNIJ.txt", "HistSource.txt", "ScatterNIJ.txt", "ScatterSource.txt"}) {
            assertTrue(name, new File(out, name).length() > 0);
        }
    }

    @Test
    public void runTakesADecimalCustomGrid() throws Exception {
        File ep = tmp.newFolder("decimalEP");
        torvilin.CMCRenderTest.write(new File(ep, "ottawa.txt"), "2004010100 500 0 45 -75 500");
        File out = new File(tmp.getRoot(), "decimalOut");
        fillForm(ep, file("decimal.txt", "2004 01 01 00 10"), out, 1);
        edt(() -> {
            DorneRoViewTest.<JComboBox>find("cbGridPreset").setSelectedItem("Custom.");
            // totalLat 45.5 with 10-degree rows gives 5 rows starting at latitude 44.5. Latitude
            // 45 then lies in row 0, whose centre is 44.5 + 5 = 49.5.
            setText("txtTotalLat", "45.5");
            DorneRoViewTest.<AbstractButton>find("btnRun").doClick();
            return null;
        });
        waitFor(() -> find("btnRun").isEnabled() && "Finished.".equals(DorneRoViewTest.<JProgressBar>find("progressBar").getString()));

        assertEquals("49.5\t-75.0\t1\t0\t0.0", Files.readAllLines(new File(out, "PSCF.txt").toPath()).get(1));
    }

    @Test
    public void runReportsMalformedInputs() throws Exception {
        File ep = tmp.newFolder("badEP");
        torvilin.CMCRenderTest.write(new File(ep, "bad.txt"), "2004010100 500 0 north -75 500");
        // The value "ten" fails before any endpoint is read, so the data-file error is reported
        // first.
        fillForm(ep, file("bad.txt", "2004 01 01 00 ten"), tmp.getRoot(), 1);
        assertEquals("Input File is not formatted Correctly.", runDialog());

        // With valid data, the run gets as far as the endpoints, and the latitude "north" fails
        // there.
        fillForm(ep, file("good.txt", "2004 01 01 00 10"), tmp.getRoot(), 1);
        assertTrue(runDialog().startsWith("MetCor could not load endpoints from disk."));
    }

    @Test
    public void stopCalculationEndsTheRunAfterTheStepUnderWay() throws Exception {
        File ep = tmp.newFolder("stopEP");
        torvilin.CMCRenderTest.write(new File(ep, "ottawa.txt"), "2004010100 500 0 45 -75 500");
        File out = new File(tmp.getRoot(), "stopOut");
        fillForm(ep, file("stop.txt", "2004 01 01 00 10"), out, 1);

        // Chooses Stop as the worker starts reading endpoints, the way a user would from the menu.
        JProgressBar bar = find("progressBar");
        // Slot 0 records whether Run was enabled right after Stop, and slot 1 the bar text at that
        // moment. A null slot 0 also keeps the listener from firing twice.
        Object[] seen = new Object[2];
        PropertyChangeListener stopper = e -> {
            if ("Reading Endpoints From Disk".equals(e.getNewValue()) && seen[0] == null) {
                try {
                    SwingUtilities.invokeAndWait(() -> {
                        DorneRoViewTest.<AbstractButton>find("menuKillTask").doClick();
                        seen[0] = find("btnRun").isEnabled();
                        seen[1] = bar.getString();
                    });
                } catch (Exception ex) {
                    throw new AssertionError(ex);
                }
            }
        };
        bar.addPropertyChangeListener("string", stopper);
        try {
            edt(() -> {
                DorneRoViewTest.<AbstractButton>find("btnRun").doClick();
                return null;
            });
            // The wait ends only once Stop has been chosen and no thread is still running the
            // task's doInBackground, so the worker has really finished.
            waitFor(() -> seen[0] != null && Thread.getAllStackTraces().values().stream().flatMap(Arrays::stream)
                    .noneMatch(f -> f.getClassName().equals("dornero.DorneRoView$Task") && f.getMethodName().equals("doInBackground")));
        } finally {
            bar.removePropertyChangeListener("string", stopper);
        }
        // Run comes back at once, and "Finished." is shown both immediately and after the worker
        // ends. No PSCF.txt proves the stop took effect before any output was written.
        assertEquals(Arrays.asList(true, "Finished.", "Finished."), Arrays.asList(seen[0], seen[1], edt(() -> bar.getString())));
        assertFalse(new File(out, "PSCF.txt").exists());
    }
}
