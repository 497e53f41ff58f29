/*
 * Checks the info-file parser on a string with several tags, and the start-up path from Main
 * through the first window into StartInstall, using the info file on the test classpath whose
 * program name is HelloInstall.
 */
package talnovo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Frame;

import javax.swing.JLabel;

import org.junit.Test;

public class InstallerTest {
    @Test
    public void delimitFromHtmlTakesTheTextBetweenTheTags() {
        String info = "<html><programname>App</programname><exec>run.jar</exec>\n<fromfolder> a/b.txt::::c.txt </fromfolder></html>";
        assertEquals("App", Installer.delimitFromHtml("programname", info));
        assertEquals("run.jar", Installer.delimitFromHtml("exec", info));
        // Leading and trailing spaces inside the tags are kept, not trimmed.
        assertEquals(" a/b.txt::::c.txt ", Installer.delimitFromHtml("fromfolder", info));
    }

    @Test
    public void startShowsTheProgramAndNextOpensStartInstall() {
        Main.main(null);
        Installer installer = null;
        // Of all visible Installer frames, the last one Frame.getFrames lists is taken.
        for (Frame frame : Frame.getFrames()) {
            if (frame instanceof Installer && frame.isVisible()) {
                installer = (Installer) frame;
            }
        }
        boolean named = false;
        for (Component component : installer.getContentPane().getComponents()) {
            named |= component instanceof JLabel && "HelloInstall".equals(((JLabel) component).getText());
        }
        assertTrue(named);
        ShortcutsTest.button(installer.getContentPane(), "Next").doClick();
        assertFalse(installer.isDisplayable());
        assertTrue(ShortcutsTest.closeOpenWindow("talnovo.StartInstall"));
    }
}
