/*
 * Swing Application Framework entry point: main launches the app, and startup shows a DorneRoView
 * as its single frame; getApplication returns that same framework-held instance.
 */
package dornero;

import java.awt.Window;

import org.jdesktop.application.Application;
import org.jdesktop.application.SingleFrameApplication;

public class DorneRoApp extends SingleFrameApplication {

    @Override protected void startup() {
        show(new DorneRoView(this));
    }

    @Override protected void configureWindow(Window root) {
    }

    public static DorneRoApp getApplication() {
        return Application.getInstance(DorneRoApp.class);
    }

    public static void main(String[] args) {
        launch(DorneRoApp.class, args);
    }
}
