/*
 * Runs the extraction end to end. install builds a jar holding the compiled main classes,
 * getJarName, an info file and two payload entries. It loads StartInstall from that jar through
 * its own URLClassLoader, presses Install and polls until the button is enabled again. Tests then
 * check the files under user.home/ExtractTest, and read the window's static fields by reflection,
 * since those classes come from that loader and not the test's. A fresh loader per call gives each
 * run its own static state, such as downloadran; finally blocks close it and delete the program
 * folder.
 */
package talnovo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.jar.JarOutputStream;
import java.util.zip.ZipEntry;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JProgressBar;
import javax.swing.JTextArea;

import org.apache.commons.io.FileUtils;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import raltavo.getJarName;

/**
 * getJarName only resolves inside a jar, so the extraction runs from a jar built here that holds the
 * classes, the info file and the payload, as the packaged installer does.
 */
public class ExtractTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * The folder name matches the programname tag that install writes into the info file.
     */
    private final File program = new File(System.getProperty("user.home"), "ExtractTest");

    private static void put(JarOutputStream jar, String name, byte[] bytes) throws Exception {
        jar.putNextEntry(new ZipEntry(name));
        jar.write(bytes);
        jar.closeEntry();
    }

    /**
     * Builds the jar with the given entries to install, opens StartInstall from it, presses Install
     * and waits for the run to end; the window's class loader stays open for the checks.
     */
    private JFrame install(String fromfolder) throws Exception {
        File jarFile = folder.newFile();
        // This is the main classes directory; each regular file under it goes into the jar under
        // its relative path, such as talnovo/Extract.class.
        Path classes = Paths.get(Extract.class.getProtectionDomain().getCodeSource().getLocation().toURI());
        try (JarOutputStream jar = new JarOutputStream(new FileOutputStream(jarFile))) {
            // getJarName lives outside that directory, so its class file is added by hand under
            // its package path.
            put(jar, "raltavo/getJarName.class", getJarName.class.getResourceAsStream("getJarName.class").readAllBytes());
            for (Path path : Files.walk(classes).filter(Files::isRegularFile).toList()) {
                put(jar, classes.relativize(path).toString(), Files.readAllBytes(path));
            }
            // Entries in fromfolder are separated by "::::"; the docs/guide.txt and top.txt
            // entries below are the payload they name.
            put(jar, "installerinfo.html", ("<programname>ExtractTest</programname><dist>Both</dist>"
                    + "<fromfolder>" + fromfolder + "</fromfolder>").getBytes(StandardCharsets.UTF_8));
            put(jar, "docs/guide.txt", "guide".getBytes(StandardCharsets.UTF_8));
            put(jar, "top.txt", "top".getBytes(StandardCharsets.UTF_8));
        }
        URL commonsIo = FileUtils.class.getProtectionDomain().getCodeSource().getLocation();
        // With the platform loader as parent, the test's own copies of talnovo classes stay
        // invisible, so every class loads from the jar; commons-io is added because the main code
        // uses it.
        URLClassLoader loader = new URLClassLoader(new URL[] {jarFile.toURI().toURL(), commonsIo}, ClassLoader.getPlatformClassLoader());
        Class<?> startInstall = loader.loadClass("talnovo.StartInstall");
        JFrame window = (JFrame) startInstall.getConstructor().newInstance();
        JButton button = (JButton) startInstall.getField("jButton1").get(null);
        button.doClick();
        // Up to 200 polls of 50 ms, about 10 seconds; after that the window is returned anyway and
        // the checks see whatever state was reached.
        for (int wait = 0; wait < 200 && !button.isEnabled(); wait++) {
            Thread.sleep(50);
        }
        return window;
    }

    private static Object field(JFrame window, String name) throws Exception {
        // get(null) reads a static field of the jar-loaded class.
        return window.getClass().getField(name).get(null);
    }

    @Test
    public void extractsEveryPayloadFileAndGoesOnToShortcuts() throws Exception {
        // The first name uses a backslash, yet the assertions expect docs/guide.txt, so both
        // separators are accepted.
        JFrame window = install("docs\\guide.txt::::top.txt");
        try {
            assertEquals("guide", FileUtils.readFileToString(new File(program, "docs/guide.txt"), StandardCharsets.UTF_8));
            assertEquals("top", FileUtils.readFileToString(new File(program, "top.txt"), StandardCharsets.UTF_8));
            // Exactly the two payload items appear at the top of the folder, with no info file or
            // tool copied alongside.
            assertEquals(List.of("docs", "top.txt"), List.of(program.list()).stream().sorted().toList());
            JProgressBar progress = (JProgressBar) field(window, "jProgressBar1");
            assertEquals(2, progress.getMaximum());
            assertEquals(2, progress.getValue());
            // One program-relative path per installed file, then a blank line and the completion
            // message.
            assertEquals("ExtractTest/docs/guide.txt\nExtractTest/top.txt\n\nAll Files Complete",
                    ((JTextArea) field(window, "jTextArea1")).getText());
            assertTrue((Boolean) field(window, "downloadran"));
            JButton button = (JButton) field(window, "jButton1");
            assertEquals("Next", button.getText());

            button.doClick();
            assertFalse(window.isDisplayable());
            // closeOpenWindow matches by class name, so it finds the Shortcuts frame loaded from
            // the jar.
            assertTrue(ShortcutsTest.closeOpenWindow("talnovo.Shortcuts"));
        } finally {
            ((URLClassLoader) window.getClass().getClassLoader()).close();
            FileUtils.deleteDirectory(program);
        }
    }

    @Test
    public void aFileThatCannotBeInstalledKeepsTheInstallStep() throws Exception {
        // missing.txt is not in the jar. The file after it is still installed, but downloadran
        // stays false, so the button keeps its install meaning.
        JFrame window = install("docs/guide.txt::::docs/missing.txt::::top.txt");
        try {
            assertTrue(new File(program, "top.txt").exists());
            assertTrue(((JTextArea) field(window, "jTextArea1")).getText().endsWith("\nSome Files Could Not Be Installed\n"));
            assertFalse((Boolean) field(window, "downloadran"));
            assertEquals("Install", ((JButton) field(window, "jButton1")).getText());
        } finally {
            // After a failed run the window stays open, unlike the first test where Next disposes
            // it.
            window.dispose();
            ((URLClassLoader) window.getClass().getClassLoader()).close();
            FileUtils.deleteDirectory(program);
        }
    }
}
