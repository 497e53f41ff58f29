/*
 * Shows the first installer window. When the class loads, it reads installerinfo.html from the
 * classpath into a shared static string. The constructor puts the text of that file's programname
 * tag into the large label. delimitFromHtml is the parser for the info file: this class uses it
 * for the title label and for the Shortcut.exe destination folder, and other steps read the string
 * through the public field. Pressing Next builds a StartInstall window before disposing this one,
 * so each frame hands on to the next step.
 */
package talnovo;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JFrame;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;

public class Installer extends JFrame {
    /**
     * The info file packaged at the jar's root, read once when the class loads.
     */
    public static String installerinfo;
    static {
        try {
            // An IOException here is only logged, so installerinfo keeps its default null.
            installerinfo = IOUtils.resourceToString("/installerinfo.html", StandardCharsets.UTF_8);
        } catch (IOException ex) {
            Logger.getLogger(Installer.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
    public Installer() {
        initComponents(); //Sets Up All Components and GUI
        // jLabel2 only exists after initComponents, so this line must follow it; it replaces the
        // "Program Not Named." placeholder text.
        jLabel2.setText(delimitFromHtml("programname", installerinfo)); //Set Program Name Label
    }
    /**
     * The text between &lt;tag&gt; and &lt;/tag&gt; in text.
     */
    public static String delimitFromHtml(String tag, String text) {
        // For tag "exec" in "<exec>run.jar</exec>", the start is the index of "<exec>" plus 4 for
        // the name plus 2 for the angle brackets, which is the first character after ">". The end
        // is the index of "</exec>". Only the first occurrence counts, and whitespace inside is
        // kept. If the closing tag is absent, indexOf gives -1 and substring throws
        // StringIndexOutOfBoundsException.
        return text.substring(text.indexOf("<" + tag + ">") + tag.length() + 2, text.indexOf("</" + tag + ">"));
    }
    /**
     * Copies the Shortcut tool out of the jar into the program folder, where selectOS runs its commands.
     */
    public void copyBINResource() {
        try {
            // The destination is user.home/<programname>/Shortcut.exe, and copyURLToFile creates
            // missing parent folders. As in the static block, a failure is only logged.
            FileUtils.copyURLToFile(IOUtils.resourceToURL("/Shortcut.exe"), new File(System.getProperty("user.home")+"/"+delimitFromHtml("programname", installerinfo)+"/Shortcut.exe"));
        } catch (IOException ex) {
            Logger.getLogger(Installer.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
    private javax.swing.JButton jButton1;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    // End of variables declaration//GEN-END:variables
    private void initComponents() {
        jButton1 = new javax.swing.JButton();
        jLabel1 = new javax.swing.JLabel();
        jLabel2 = new javax.swing.JLabel();
        // Closing this window with the title-bar button ends the JVM; dispose on Next does not go
        // through this close operation.
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        setTitle("WMD Installer");
        setResizable(false);
        jButton1.setText("Next");
        jButton1.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });
        jLabel1.setFont(new java.awt.Font("DejaVu Sans", 1, 24));
        jLabel1.setText("Welcome to the Installer of:");
        jLabel2.setFont(new java.awt.Font("DejaVu Sans", 1, 48));
        jLabel2.setText("Program Not Named.");
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jButton1, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.PREFERRED_SIZE, 119, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel1, javax.swing.GroupLayout.DEFAULT_SIZE, 578, Short.MAX_VALUE)
                    .addComponent(jLabel2, javax.swing.GroupLayout.DEFAULT_SIZE, 578, Short.MAX_VALUE))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel1)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jLabel2)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 65, Short.MAX_VALUE)
                .addComponent(jButton1)
                .addContainerGap())
        );
        //Center the window on the screen
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        // The size is fixed at 604 by 416 and centred. On a 1920 by 1080 screen, x is (1920-604)/2
        // = 658 and y is (1080-416)/2 = 332.
        setBounds((screenSize.width  - 604) / 2, (screenSize.height - 416) / 2, 604, 416);
    }//GEN-END:initComponents
    private void jButton1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton1ActionPerformed
        // The next window is made visible before this one is disposed, so a frame is always on
        // screen.
        new StartInstall().setVisible(true);
        dispose();
    }//GEN-LAST:event_jButton1ActionPerformed
}
