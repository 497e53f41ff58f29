/*
 * Exercises the shortcut step for Linux, for Windows and for the manual OS choice, using the
 * packaged info file, whose program is HelloInstall and whose exec is hello.sh. Before each test
 * the program folder is created in the test home. Afterwards installerinfo is restored, the window
 * disposed, and the folders and desktop files the step may write are removed. button and
 * closeOpenWindow are shared helpers that InstallerTest and ExtractTest also call.
 */
package talnovo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.io.File;
import java.nio.charset.StandardCharsets;

import javax.swing.AbstractButton;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The shortcut step with the payload's info file, in the home that the build gives the tests, with
 * stubs/ first on PATH (see talnovo/pom.xml).
 */
public class ShortcutsTest {
    /**
     * Tests swap the static string with replace, so the original is kept here and restored in
     * cleanUp; otherwise the change would carry into later tests in the same JVM.
     */
    private final String info = Installer.installerinfo;
    private final File home = new File(System.getProperty("user.home"));
    private final File program = new File(home, "HelloInstall");
    private Shortcuts window;

    @Before
    public void makeProgramFolder() throws Exception {
        FileUtils.forceMkdir(program);
    }

    @After
    public void cleanUp() throws Exception {
        Installer.installerinfo = info;
        if (window != null) {
            window.dispose();
        }
        FileUtils.deleteDirectory(program);
        FileUtils.deleteDirectory(new File(home, "Start Menu"));
        // File.delete only returns false when the file is absent, so these run whether or not the
        // test wrote them.
        new File("/usr/share/applications/HelloInstall.desktop").delete();
        new File("/usr/share/applications/HelloInstall-uninstall.desktop").delete();
    }

    /**
     * Searches only the direct children of pane for the first button with exactly this text;
     * nested containers are not searched.
     */
    static AbstractButton button(Container pane, String text) {
        for (Component component : pane.getComponents()) {
            if (component instanceof AbstractButton && text.equals(((AbstractButton) component).getText())) {
                return (AbstractButton) component;
            }
        }
        throw new AssertionError("no button " + text);
    }

    /**
     * Disposes the open windows of the class named className, and tells whether there was one.
     */
    static boolean closeOpenWindow(String className) {
        boolean opened = false;
        for (Frame frame : Frame.getFrames()) {
            // Comparing by class name rather than by class lets frames loaded through another
            // class loader, as in ExtractTest, match too.
            if (frame.getClass().getName().equals(className) && frame.isVisible()) {
                opened = true;
                frame.dispose();
            }
        }
        return opened;
    }

    private String read(String name) throws Exception {
        return FileUtils.readFileToString(new File(program, name), StandardCharsets.UTF_8);
    }

    @Test
    public void linuxWritesTheEntriesAndScripts() throws Exception {
        window = new Shortcuts();
        // Set after construction, so the choice made by the constructor is overridden before
        // selectOS reads it.
        Shortcuts.ostitle = "Linux";
        assertEquals("/usr/share/applications", window.selectOS());
        assertTrue(read("HelloInstall.desktop").contains("\nExec=\"" + program + "/bin/hello.sh\"\n"));
        // The install script copies the desktop entry with gksudo and single-quoted paths.
        assertTrue(read("install.sh").contains("gksudo cp '" + program + "/HelloInstall-uninstall.desktop' '/usr/share/applications'"));
        assertTrue(read("uninstall.sh").contains("gksudo rm '/usr/share/applications/HelloInstall.desktop'"));
        assertTrue(new File(program, "install.sh").canExecute());

        // Switching exec to a .jar turns both Exec lines into the java -jar form, including the
        // uninstaller entry.
        Installer.installerinfo = info.replace("<exec>hello.sh</exec>", "<exec>hello.jar</exec>");
        window.selectOS();
        assertTrue(read("HelloInstall.desktop").contains("\nExec=java -jar \"" + program + "/bin/hello.jar\"\n"));
        assertTrue(read("HelloInstall-uninstall.desktop").contains("\nExec=java -jar \"" + program + "/bin/HelloInstall-uninstall.jar\"\n"));
    }

    @Test
    public void windowsMakesBothLinksWithTheCopiedTool() throws Exception {
        FileUtils.forceMkdir(new File(home, "Start Menu/Programs"));
        window = new Shortcuts();
        Shortcuts.ostitle = "Windows";
        File links = new File(home, "Start Menu/Programs/HelloInstall");
        assertEquals(links.getPath(), window.selectOS());
        // The batch file names the link through %USERPROFILE% rather than the absolute home path.
        assertTrue(read("install.bat").startsWith("Shortcut /F:\"%USERPROFILE%\\Start Menu\\Programs\\HelloInstall\\HelloInstall.lnk\""));
        assertArrayEquals(IOUtils.resourceToByteArray("/Shortcut.exe"), FileUtils.readFileToByteArray(new File(program, "Shortcut.exe")));
        // The stub Shortcut first on PATH writes the target, folder and description as plain text,
        // which lets the link be checked by reading it.
        assertEquals("Target=" + program + "/bin/hello.sh\nFolder=" + program + "/bin\nDescription=HelloInstall\n",
                FileUtils.readFileToString(new File(links, "HelloInstall.lnk"), StandardCharsets.UTF_8));
        assertTrue(FileUtils.readFileToString(new File(links, "Uninstall.lnk"), StandardCharsets.UTF_8)
                .startsWith("Target=" + program + "/bin/HelloInstall-uninstall.jar\n"));
    }

    @Test
    public void manualChoiceSetsTheTargetOS() {
        // With dist set to Linux, the Windows option starts hidden; pressing This is Correct
        // reveals and selects it and sets ostitle to Windows.
        Installer.installerinfo = info.replace("<dist>Both</dist>", "<dist>Linux</dist>");
        window = new Shortcuts();
        AbstractButton windows = button(window.getContentPane(), "I'm Using Windows");
        assertFalse(windows.isVisible());

        button(window.getContentPane(), "This is Correct").doClick();
        assertTrue(windows.isVisible() && windows.isSelected());
        assertEquals("Windows", Shortcuts.ostitle);

        // Choosing Linux sets ostitle and clears the Windows selection, so only one choice is
        // selected at a time.
        button(window.getContentPane(), "I'm Using Linux").doClick();
        assertEquals("Linux", Shortcuts.ostitle);
        assertFalse(windows.isSelected());
    }
}
