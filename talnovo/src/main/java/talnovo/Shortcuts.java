/*
 * Shows the installer's last window, which detects the running operating system from the os.name
 * property, displays it, and lets the user override it with check boxes before finishing. The
 * shared static ostitle carries the chosen OS from the constructor and check box handlers to
 * selectOS, which the Finish button calls to create shortcuts. On Windows it writes a batch file
 * and runs two Shortcut commands through cmd; on Linux it writes .desktop entries and install and
 * uninstall scripts into the program folder under the user's home and runs install.sh; on a Mac it
 * tells the user and exits. Cancel asks for confirmation, deletes the program folder and exits.
 * The program name, folder and executable are read from Installer.installerinfo through
 * Installer.delimitFromHtml each time they are needed.
 */
package talnovo;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JFrame;

import org.apache.commons.io.FileUtils;

public class Shortcuts extends JFrame {
    public static boolean downloadran=false;
    /**
     * ostitle is the selected OS shared by every handler and read by selectOS, pathtoshortcuts
     * holds selectOS's last result, and shortcutfile and shortcutfile2 hold the text of the last
     * Linux program and uninstaller entries built.
     */
    public static String pathtoshortcuts="",ostitle="",shortcutfile="", shortcutfile2="";
    public Shortcuts() {
        initComponents(); //Sets Up All Components and GUI
        // The comparison ignores case, so a dist value of "windows" also hides the Linux box; the
        // hiding lasts only until jCheckBox1 is unchecked, which makes both boxes visible again.
        if(Installer.delimitFromHtml("dist", Installer.installerinfo).equalsIgnoreCase("Windows")){ //If targeting Windows
            jLabel6.setText("This Software Will Only Run in Windows");
            jCheckBox3.setVisible(false);
        }
        if(Installer.delimitFromHtml("dist", Installer.installerinfo).equalsIgnoreCase("Linux")){ //If targeting Linux
            jLabel6.setText("This Software Will Only Run in Linux");
            jCheckBox2.setVisible(false);
        }
        //Detect Operating System
        ostitle = System.getProperty("os.name").toLowerCase();
        // Order matters: "win" is tested first, then "mac", then the Unix-like names, so "sunos"
        // matches "sun", "aix" matches "ix" and "linux" matches "ux". When nothing matches, for
        // example "freebsd", ostitle keeps the lowercased property, and selectOS then skips all
        // work and returns the Desktop path.
        if (ostitle.indexOf("win") >= 0) {
            ostitle="Windows";
        } else if (ostitle.indexOf("mac") >= 0) {
            // Shown as "Mac No Support"; selectOS treats it, like the "Mac OS" that rechecking the
            // box sets, as a Mac.
            ostitle="Mac No Support";
        } else if (ostitle.indexOf("ix") >= 0 || ostitle.indexOf("ux") >= 0 || ostitle.indexOf("sun") >= 0) {
            ostitle="Linux";
        }
        // Both labels start with placeholder text from initComponents and are overwritten here
        // with the detected title.
        jLabel2.setText(ostitle); //Set OS Label
        jLabel5.setText(ostitle); //Set Checkbox OS Label
    }
    private javax.swing.JButton jButton2;
    private javax.swing.JCheckBox jCheckBox2;
    private javax.swing.JCheckBox jCheckBox3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    public static javax.swing.JButton jButton1;
    private javax.swing.JCheckBox jCheckBox1;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    // End of variables declaration//GEN-END:variables
    private void initComponents() {
        // Creates every widget, wires each listener to its handler method, lays everything out in
        // one column and centres the window; the constructor must call it before touching any
        // label or check box.
        jButton1 = new javax.swing.JButton();
        jButton2 = new javax.swing.JButton();
        jLabel1 = new javax.swing.JLabel();
        jLabel2 = new javax.swing.JLabel();
        jCheckBox1 = new javax.swing.JCheckBox();
        jLabel3 = new javax.swing.JLabel();
        jCheckBox2 = new javax.swing.JCheckBox();
        jCheckBox3 = new javax.swing.JCheckBox();
        jLabel4 = new javax.swing.JLabel();
        jLabel5 = new javax.swing.JLabel();
        jLabel6 = new javax.swing.JLabel();
        // Closing the window ends the whole program without the folder deletion that the Cancel
        // button performs.
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        setTitle("WMD Installer");
        setResizable(false);
        jButton1.setText("Finish");
        jButton1.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });
        jButton2.setText("Cancel");
        jButton2.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton2ActionPerformed(evt);
            }
        });
        jLabel1.setFont(new java.awt.Font("DejaVu Sans", 1, 24));
        jLabel1.setText("Your Operating System is:");
        jLabel2.setFont(new java.awt.Font("DejaVu Sans", 1, 48));
        jLabel2.setText("OS Not Detected.");
        jCheckBox1.setFont(new java.awt.Font("DejaVu Sans", 1, 24));
        // Starting checked means the detected OS is used unless the user unchecks this box.
        jCheckBox1.setSelected(true);
        jCheckBox1.setText("This is Correct");
        jCheckBox1.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jCheckBox1ActionPerformed(evt);
            }
        });
        jLabel3.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel3.setText("(Uncheck if not Correct.)");
        jCheckBox2.setText("I'm Using Windows");
        // Both override boxes start disabled and only become usable when jCheckBox1 is unchecked.
        jCheckBox2.setEnabled(false);
        jCheckBox2.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jCheckBox2ActionPerformed(evt);
            }
        });
        jCheckBox3.setText("I'm Using Linux");
        jCheckBox3.setEnabled(false);
        jCheckBox3.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jCheckBox3ActionPerformed(evt);
            }
        });
        jLabel4.setText("Currently Selected O.S.");
        jLabel5.setText("OS Not Detected");
        jLabel6.setText("This Software Will Run in Both Windows and Linux.");
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // Horizontally every component fills one column with a preferred width of 578 that can
        // stretch, while the two buttons keep a fixed width of 119 and sit side by side at the
        // right edge.
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                        .addComponent(jButton2, javax.swing.GroupLayout.PREFERRED_SIZE, 119, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jButton1, javax.swing.GroupLayout.PREFERRED_SIZE, 119, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addComponent(jCheckBox2, javax.swing.GroupLayout.DEFAULT_SIZE, 578, Short.MAX_VALUE)
                    .addComponent(jLabel3, javax.swing.GroupLayout.DEFAULT_SIZE, 578, Short.MAX_VALUE)
                    .addComponent(jCheckBox1, javax.swing.GroupLayout.DEFAULT_SIZE, 578, Short.MAX_VALUE)
                    .addComponent(jLabel2, javax.swing.GroupLayout.DEFAULT_SIZE, 578, Short.MAX_VALUE)
                    .addComponent(jLabel1, javax.swing.GroupLayout.DEFAULT_SIZE, 578, Short.MAX_VALUE)
                    .addComponent(jCheckBox3, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, 578, Short.MAX_VALUE)
                    .addComponent(jLabel4, javax.swing.GroupLayout.DEFAULT_SIZE, 578, Short.MAX_VALUE)
                    .addComponent(jLabel5, javax.swing.GroupLayout.DEFAULT_SIZE, 578, Short.MAX_VALUE)
                    .addComponent(jLabel6, javax.swing.GroupLayout.DEFAULT_SIZE, 578, Short.MAX_VALUE))
                .addContainerGap())
        );
        // Vertically the widgets stack in order from the heading down, and a gap of at least 65
        // that can grow pushes the two buttons, aligned on their baseline, to the bottom.
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel1)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jLabel2)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jCheckBox1)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jLabel3)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jCheckBox2)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jCheckBox3)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jLabel4)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jLabel5)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jLabel6)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 65, Short.MAX_VALUE)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jButton1)
                    .addComponent(jButton2))
                .addContainerGap())
        );
        //Center the window on the screen
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        // Centering example: on a 1920 by 1080 screen the window goes to x = (1920 - 604) / 2 =
        // 658 and y = (1080 - 416) / 2 = 332 with a size of 604 by 416.
        setBounds((screenSize.width  - 604) / 2, (screenSize.height - 416) / 2, 604, 416);
    }//GEN-END:initComponents
    private void jButton1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton1ActionPerformed
        // For a Mac title, selectOS ends the program itself, so this handler never gets past this
        // call in that case.
        pathtoshortcuts=selectOS();
        // Runs the shortcut step for the current ostitle before reporting; when the Linux files
        // could not be written the window stays open, so Finish can be tried again or cancelled.
        if(pathtoshortcuts==null){
            javax.swing.JOptionPane.showMessageDialog(rootPane,"The Shortcuts could not be written.\nSee the log for details.");
            return;
        }
        // The folder shown is always the program folder under the user's home, whatever path
        // selectOS returned.
        javax.swing.JOptionPane.showMessageDialog(rootPane,"The Installation process is now complete.\nYour Files are in The Following Folder:\n"+System.getProperty("user.home")+"/"+Installer.delimitFromHtml("programname", Installer.installerinfo)+"\nInstaller Will Now EXIT.");
        System.exit(0);
    }//GEN-LAST:event_jButton1ActionPerformed

    private void jButton2ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton2ActionPerformed
        // The dialog can return yes, no, cancel or closed; only yes acts, and any other answer
        // leaves the window open.
        int i = javax.swing.JOptionPane.showConfirmDialog(rootPane, "Are You Certain You Wish To EXIT?");
        switch(i){
            case javax.swing.JOptionPane.YES_OPTION:
                javax.swing.JOptionPane.showMessageDialog(rootPane, "Setup Will Now Remove The Files And EXIT.");
                try {
                    //Force Delete all directories
                    FileUtils.deleteDirectory(new File(System.getProperty("user.home")+"/"+Installer.delimitFromHtml("programname", Installer.installerinfo)));
                } catch (IOException ex) {
                    Logger.getLogger(Shortcuts.class.getName()).log(Level.SEVERE, null, ex);
                 }
                System.exit(0);
            break;
        }
    }//GEN-LAST:event_jButton2ActionPerformed

    /**
     * Only this box controls whether the two override boxes can be used; checking it again
     * re-detects the OS and clears both overrides.
     */
    private void jCheckBox1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jCheckBox1ActionPerformed
        //Sets the correct OS name if checked and disables radio buttons for the other two OSs,
        //otherwise resets back to default selected OS, Windows
        if (jCheckBox1.isSelected()){
            //Gets OS Name
            ostitle = System.getProperty("os.name").toLowerCase();
            // The tests follow the same order as in the constructor, so a name that matches none
            // of them keeps the lowercased property.
            if (ostitle.indexOf("win") >= 0) {
                ostitle="Windows";
            } else if (ostitle.indexOf("mac") >= 0) {
                ostitle="Mac OS";
            } else if (ostitle.indexOf("ix") >= 0 || ostitle.indexOf("ux") >= 0 || ostitle.indexOf("sun") >= 0) {
                ostitle="Linux";
            }
            jLabel5.setText(ostitle);
            // Disabling and clearing both override boxes keeps their state from disagreeing with
            // the detected ostitle.
            jCheckBox2.setEnabled(false);
            jCheckBox3.setEnabled(false);
            jCheckBox2.setSelected(false);
            jCheckBox3.setSelected(false);
        }else{
            // Unchecking makes both boxes visible, even one the constructor hid for a single-OS
            // dist, and preselects Windows so that ostitle and the boxes agree.
            jCheckBox2.setVisible(true);
            jCheckBox3.setVisible(true);
            jCheckBox2.setEnabled(true);
            jCheckBox2.setSelected(true);
            ostitle="Windows";
            jLabel5.setText(ostitle);
            jCheckBox3.setEnabled(true);
        }
    }//GEN-LAST:event_jCheckBox1ActionPerformed

    /**
     * Only selecting the box changes ostitle; unchecking it leaves ostitle as "Windows", so with
     * both boxes cleared the last choice still stands.
     */
    private void jCheckBox2ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jCheckBox2ActionPerformed
        //Allows Selected Check Box to set name and disable un selected check boxes
        if(jCheckBox2.isSelected()){
            ostitle="Windows";
            jLabel5.setText(ostitle);
            // The two override boxes behave like a radio pair: selecting one clears the other.
            jCheckBox3.setSelected(false);
        }
    }//GEN-LAST:event_jCheckBox2ActionPerformed

    private void jCheckBox3ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jCheckBox3ActionPerformed
        //Allows Selected Check Box to set name and disable un selected check boxes
        if(jCheckBox3.isSelected()){
            // As with the Windows box, clearing this box leaves ostitle as "Linux".
            ostitle="Linux";
            jLabel5.setText(ostitle);
            jCheckBox2.setSelected(false);
        }
    }//GEN-LAST:event_jCheckBox3ActionPerformed
    /**
    * @param args the command line arguments
    */
    public static void main(String args[]) {
        // The window is built on the Swing event thread, where the constructor and all handlers
        // run.
        java.awt.EventQueue.invokeLater(new Runnable() {
            @Override
            public void run() {
                new Shortcuts().setVisible(true);
            }
        });
    }
    /**
     * Creates the shortcuts for the OS named in ostitle and returns the folder they go to, or null
     * when the Linux entries or scripts could not be written. "Windows" and "Linux" are matched
     * exactly and any title starting with "Mac" as a Mac; anything else skips all work and returns
     * the Desktop path.
     */
    public String selectOS(){
        // This Desktop path is the result for any title other than "Windows", "Linux" or one
        // starting with "Mac".
        String shortcutforos=System.getProperty("user.home")+"/Desktop";
        //Start Command Prompt with given command, then close
        if(ostitle.equals("Windows")){
            // The reported folder is "Start Menu/Programs/<programname>" under the user's home.
            shortcutforos=System.getProperty("user.home")+"/Start Menu/Programs/"+Installer.delimitFromHtml("programname", Installer.installerinfo);
            if(!(new File(shortcutforos).exists())){//If folder does not exist
                //Creates directory Start Menu/Programs/Given Folder Name
                new File(shortcutforos).mkdir();
            }
            Installer install = new Installer();
            install.copyBINResource();
            //Builds the Shortcut commands for the program and its uninstaller
            String tobash = "Shortcut /F:\"%USERPROFILE%\\Start Menu\\Programs\\"+Installer.delimitFromHtml("programname", Installer.installerinfo)+"\\"+Installer.delimitFromHtml("programname", Installer.installerinfo)+".lnk\" "+
                    "/A:c /T:\"%USERPROFILE%\\"+Installer.delimitFromHtml("programname", Installer.installerinfo)+"\\"+Installer.delimitFromHtml("folder",Installer.installerinfo)+
                    "\\"+Installer.delimitFromHtml("exec", Installer.installerinfo)+"\" /W:\"%USERPROFILE%\\"+Installer.delimitFromHtml("programname", Installer.installerinfo)+"\\"+Installer.delimitFromHtml("folder", Installer.installerinfo)+
                    "\" /D:\""+Installer.delimitFromHtml("programname", Installer.installerinfo)+"\"";
            // The uninstall link points to <programname>-uninstall.jar in the same folder, and its
            // description is "Uninstall <programname>".
            final String tobash2 = "Shortcut /F:\"%USERPROFILE%\\Start Menu\\Programs\\"+Installer.delimitFromHtml("programname", Installer.installerinfo)+"\\Uninstall.lnk\" "+
                    "/A:c /T:\"%USERPROFILE%\\"+Installer.delimitFromHtml("programname", Installer.installerinfo)+"\\"+Installer.delimitFromHtml("folder",Installer.installerinfo)+
                    "\\"+Installer.delimitFromHtml("programname", Installer.installerinfo)+"-uninstall.jar\" /W:\"%USERPROFILE%\\"+Installer.delimitFromHtml("programname", Installer.installerinfo)
                    +"\\"+Installer.delimitFromHtml("folder", Installer.installerinfo)+
                    "\" /D:\"Uninstall "+Installer.delimitFromHtml("programname", Installer.installerinfo)+"\"";
            try {
                try {
                    // The program link command is saved as install.bat in the program folder; if
                    // writing fails it is only logged and both commands still run.
                    java.io.FileWriter fw0 = new java.io.FileWriter(new File(System.getProperty("user.home")+"/"+Installer.delimitFromHtml("programname", Installer.installerinfo)+"/"+"install.bat"));
                    fw0.write(tobash);
                    new File(System.getProperty("user.home")+"/"+Installer.delimitFromHtml("programname", Installer.installerinfo)+"/"+"install.sh").setExecutable(true);
                    fw0.flush();
                    fw0.close();
                } catch (IOException ex) {
                    Logger.getLogger(Shortcuts.class.getName()).log(Level.SEVERE, null, ex);
                 }
                //Build ProcessBuilder with given command and path and run install script
                ProcessBuilder pb =
                new ProcessBuilder("cmd", "/c", tobash);
                // Both commands run with the program folder as their working directory.
                pb.directory(new File(System.getProperty("user.home")+"/"+Installer.delimitFromHtml("programname", Installer.installerinfo)+"/"));
                ProcessBuilder pb2 =
                new ProcessBuilder("cmd","/c", tobash2);
                pb2.directory(new File(System.getProperty("user.home")+"/"+Installer.delimitFromHtml("programname", Installer.installerinfo)+"/"));
                // The two processes are started one after the other without waiting, so they may
                // run at the same time.
                Process shell = pb.start();
                Process shell2 = pb2.start();
                //Direct the output from the ProcessBuilder object to the screen
                InputStream shellIn = shell.getInputStream();
                InputStream shellIn2 = shell2.getInputStream();
                int c;
                // The first process's output is read to its end before the second's; only standard
                // output is copied to System.out, and the error streams are not read.
                while ((c = shellIn.read()) != -1)
                {
                    System.out.write(c);
                }
                try {
                    shellIn.close();
                } catch (IOException ignoreMe) {
                }
                while ((c = shellIn2.read()) != -1)
                {
                    System.out.write(c);
                }
                try {
                    shellIn2.close();
                } catch (IOException ignoreMe) {
                }
            } catch (IOException ex) {
                // A failure to start either command is only logged, and the method still returns
                // the Start Menu path, so Finish reports completion.
                Logger.getLogger(Shortcuts.class.getName()).log(Level.SEVERE, null, ex);
             }
        //Mac OS is not supported: inform the user and close
        }else if(ostitle.startsWith("Mac")){
            javax.swing.JOptionPane.showMessageDialog(rootPane, "Mac OS Support is in development.\nDevelopers Needed.\ndeveloper@installer.example\nInstaller will now Close.");
            // System.exit does not return, so the Finish handler never shows its completion
            // message for a Mac.
            System.exit(0);
            shortcutforos="";
        //Write desktop entries and scripts, then run the install script
        }else if(ostitle.equals("Linux")){
            // This system applications folder is what the method reports for Linux, although the
            // entries are first written into the program folder.
            shortcutforos="/usr/share/applications";
            try {
                //jar file method
                if(Installer.delimitFromHtml("exec", Installer.installerinfo).toLowerCase().endsWith(".jar"))
                {
                    shortcutfile = "[Desktop Entry]"+"\n"+"Name="+Installer.delimitFromHtml("programname", Installer.installerinfo)+"\n"+"Type=Application"+"\n"+
                            "Exec="+"java -jar \""+System.getProperty("user.home")+"/"+Installer.delimitFromHtml("programname", Installer.installerinfo)+"/"+Installer.delimitFromHtml("folder",Installer.installerinfo)
                            +"/"+Installer.delimitFromHtml("exec", Installer.installerinfo)+"\""+"\n"+"Type=Application"+"\n"+"Categories=GNOME;GTK;Utility;";
                    //Not jar file method
                }else{
                    shortcutfile = "[Desktop Entry]"+"\n"+"Name="+Installer.delimitFromHtml("programname", Installer.installerinfo)+"\n"+"Type=Application"+"\n"+
                            "Exec="+"\""+System.getProperty("user.home")+"/"+Installer.delimitFromHtml("programname", Installer.installerinfo)+"/"+Installer.delimitFromHtml("folder",Installer.installerinfo)
                            +"/"+Installer.delimitFromHtml("exec", Installer.installerinfo)+"\""+"\n"+"Type=Application"+"\n"+"Categories=GNOME;GTK;Utility;";
                }
                System.out.println(shortcutfile);
                // The program entry is saved as <programname>.desktop in the program folder and
                // then marked executable.
                java.io.FileWriter fw0 = new java.io.FileWriter(System.getProperty("user.home")+"/"+Installer.delimitFromHtml("programname", Installer.installerinfo)+"/"+Installer.delimitFromHtml("programname", Installer.installerinfo)+".desktop");
                fw0.write(shortcutfile);
                new File(System.getProperty("user.home")+"/"+Installer.delimitFromHtml("programname", Installer.installerinfo)+"/"+Installer.delimitFromHtml("programname", Installer.installerinfo)+".desktop").setExecutable(true);
                fw0.flush();
                fw0.close();
                // The uninstaller is a jar whatever the exec is, so its entry is always built.
                shortcutfile2= "[Desktop Entry]"+"\n"+"Name="+Installer.delimitFromHtml("programname", Installer.installerinfo)+"-uninstall"+"\n"+"Type=Application"+"\n"+
                        "Exec="+"java -jar \""+System.getProperty("user.home")+"/"+Installer.delimitFromHtml("programname", Installer.installerinfo)+"/"+Installer.delimitFromHtml("folder",Installer.installerinfo)
                        +"/"+Installer.delimitFromHtml("programname", Installer.installerinfo)+"-uninstall.jar"+"\""+"\n"+"Type=Application"+"\n"+"Categories=GNOME;GTK;Utility;";
                System.out.println(shortcutfile2);
                // The uninstaller entry is saved beside the program entry as
                // <programname>-uninstall.desktop.
                fw0 = new java.io.FileWriter(System.getProperty("user.home")+"/"+Installer.delimitFromHtml("programname", Installer.installerinfo)+"/"+Installer.delimitFromHtml("programname", Installer.installerinfo)+"-uninstall.desktop");
                fw0.write(shortcutfile2);
                new File(System.getProperty("user.home")+"/"+Installer.delimitFromHtml("programname", Installer.installerinfo)+"/"+Installer.delimitFromHtml("programname", Installer.installerinfo)+"-uninstall.desktop").setExecutable(true);
                fw0.flush();
                fw0.close();
                // Each line of install.sh copies one of the two entries into
                // /usr/share/applications with gksudo; the single quotes keep a home path or
                // program name with spaces inside one argument.
                final String tobash = "#!/bin/bash"+"\n"+"gksudo cp '"+System.getProperty("user.home")+"/"+Installer.delimitFromHtml("programname", Installer.installerinfo)+"/"+Installer.delimitFromHtml("programname", Installer.installerinfo)+".desktop' "+
                        "'/usr/share/applications'"+"\n"+"gksudo cp '"+System.getProperty("user.home")+"/"+Installer.delimitFromHtml("programname", Installer.installerinfo)+"/"+Installer.delimitFromHtml("programname", Installer.installerinfo)+
                        "-uninstall.desktop' '/usr/share/applications'"; //Desktop File. Not Executable, need to transfer to Applications via Terminal
                fw0 = new java.io.FileWriter(new File(System.getProperty("user.home")+"/"+Installer.delimitFromHtml("programname", Installer.installerinfo)+"/"+"install.sh"));
                fw0.write(tobash);
                fw0.flush();
                fw0.close();
                // uninstall.sh removes both entries from the applications folder; it is only
                // written and made executable here, never run.
                final String tobash2 = "#!/bin/bash"+"\n"+"gksudo rm '/usr/share/applications/"+Installer.delimitFromHtml("programname", Installer.installerinfo)+".desktop'"+"\n"+
                        "gksudo rm '"+"/usr/share/applications/"+Installer.delimitFromHtml("programname", Installer.installerinfo)+"-uninstall.desktop'";
                fw0 = new java.io.FileWriter(new File(System.getProperty("user.home")+"/"+Installer.delimitFromHtml("programname", Installer.installerinfo)+"/"+"uninstall.sh"));
                fw0.write(tobash2);
                fw0.flush();
                fw0.close();
            } catch (IOException ex) {
                Logger.getLogger(Shortcuts.class.getName()).log(Level.SEVERE, null, ex);
                // Any write failure returns null, which makes Finish show an error and keep the
                // window open; files written before the failure stay in place.
                return null;
            }
            // The results of setExecutable are not checked; install.sh is run through sh, so it
            // runs even without the executable bit.
            new File(System.getProperty("user.home")+"/"+Installer.delimitFromHtml("programname", Installer.installerinfo)+"/"+"install.sh").setExecutable(true);
            new File(System.getProperty("user.home")+"/"+Installer.delimitFromHtml("programname", Installer.installerinfo)+"/"+"uninstall.sh").setExecutable(true);
            // Example: with home /home/u and programname App the command is sh
            // "/home/u/App/install.sh", passed to bash -c.
            final String cmd = "sh \""+System.getProperty("user.home")+"/"+Installer.delimitFromHtml("programname", Installer.installerinfo)+"/"+"install.sh\"";
            int c;
            ProcessBuilder pb =
                        new ProcessBuilder("bash", "-c", cmd);
            Process shell;
            try {
                shell = pb.start();
                final InputStream shellIn = shell.getInputStream();
                // The script is waited for before its standard output is copied to System.out.
                shell.waitFor();
                while ((c = shellIn.read()) != -1)
                {
                    System.out.write(c);
                }
                try {
                   shellIn.close();
                } catch (IOException ignoreMe) {
                }
            } catch (IOException ex) {
                // Failures to start the script or interruptions are only logged, and the
                // applications path is still returned, so Finish reports completion.
                Logger.getLogger(Shortcuts.class.getName()).log(Level.SEVERE, null, ex);
               } catch (InterruptedException ex) {
                Logger.getLogger(Shortcuts.class.getName()).log(Level.SEVERE, null, ex);
             }
        }
    return shortcutforos;
  }
}
