/*
 * Copies the listed entries out of the jar named by getJarName into user.home/programname,
 * reporting each file in the StartInstall window. The list is split once when the class loads.
 * Parent folders are worked out first, then each entry is read and matched by name against the
 * jar's entries, and then written. The static counter numberoffiles drives the loop. run()
 * relabels the button only when no file failed.
 */
package talnovo;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.apache.commons.io.FileUtils;

import raltavo.getJarName;

public class Extract implements Runnable {
    /**
     * Backslashes become forward slashes before the split, so "lib\\a.jar::::b.txt" gives
     * ["lib/a.jar", "b.txt"].
     */
    public static final String[] filenames = Installer.delimitFromHtml("fromfolder", Installer.installerinfo).replaceAll("\\\\", "/").trim().split("::::");
    public static String[] justthename = new String[filenames.length];
    public static String[] justthepath = new String[filenames.length];
    /**
     * One-based counter: entry numberoffiles-1 is the current one, and the value itself is the
     * progress bar position.
     */
    public static int numberoffiles=1;
    public void Extract()
    {
        int i;
        boolean failed=false;
        for(i=0;i<filenames.length;i++)//set the justthename[]
        {
        if(filenames[i].contains("/"))
            {
               justthename[i]=filenames[i].substring(filenames[i].lastIndexOf("/"), filenames[i].length()); 
            }
        if(filenames[i].contains("\\"))
            {
               justthename[i]=filenames[i].substring(filenames[i].lastIndexOf("\\"), filenames[i].length()); 
            }
        
        }
        for(i=0;i<filenames.length;i++)//set the justthepath[]
        {
        // A name with no slash keeps the empty path, so it goes to the program folder itself.
        justthepath[i]="";
        if(filenames[i].contains("/"))
            {
                // Everything before the last slash, so "lib/a/x.jar" gives "lib/a", the folder
                // created below.
                justthepath[i]=filenames[i].substring(0,filenames[i].lastIndexOf("/")); 
            }
        if(filenames[i].contains("\\"))
            {
               justthepath[i]=filenames[i].substring(0,filenames[i].lastIndexOf("\\")); 
            }
        
        }
        // With the maximum equal to the file count, the bar is full once the last file is reached.
        StartInstall.jProgressBar1.setMaximum(filenames.length);
            // With three entries the counter runs 1, 2, 3 and stops at 4; being static, it is
            // reset to 1 afterwards so a later call starts at the first entry.
            while(numberoffiles-1<filenames.length)//process all the files.
            {
                try
                {
                    String s = new getJarName().FileName();
                    System.out.println(s);
                    JarResources jr = new JarResources(s);
                    // The entry's bytes are loaded before the zip scan; if no entry name matches,
                    // nothing is written for this file.
                    ByteArrayInputStream bais = new ByteArrayInputStream(jr.getResource(filenames[numberoffiles-1]));
                    try (ZipFile zf = new ZipFile(s)) {
                    Enumeration<? extends ZipEntry> e = zf.entries();
                while (e.hasMoreElements()) {
                   ZipEntry ze = e.nextElement();
                              if(ze.getName().equals(filenames[numberoffiles-1])){
                                  System.out.println("Found 1 instance of this file.");
                                  
                                  StartInstall.jTextArea1.setText(StartInstall.jTextArea1.getText() +    Installer.delimitFromHtml("programname", Installer.installerinfo) + "/" + filenames[numberoffiles-1] + "\n");             
                                  StartInstall.jProgressBar1.setValue(numberoffiles);
                                        // The buffer is sized from the zip entry's recorded size
                                        // and filled from the in-memory copy in one read.
                                        byte[] filebytes = new byte[(int) ze.getSize()];
                                        
                                        bais.read(filebytes);
                                        // forceMkdir creates missing parents and accepts an
                                        // existing folder, so the write below has its directory.
                                        FileUtils.forceMkdir(new File(System.getProperty("user.home")+"/" + Installer.delimitFromHtml("programname", Installer.installerinfo) +"/"+justthepath[numberoffiles-1]));
                                        try (FileOutputStream fos = new FileOutputStream(new File(System.getProperty("user.home")+"/" + Installer.delimitFromHtml("programname", Installer.installerinfo) +"/"+filenames[numberoffiles-1]))) {
                                        fos.write(filebytes);
                                       
                                        fos.flush();
                                        }
                              }
                       else{
                           
                           System.out.println("Looking...");
                       }
                }
                }
            }
            catch (IOException ex) {
                // A failing file is logged and skipped; the counter still advances so the rest go
                // on, and the install step is not marked done.
                Logger.getLogger(Installer.class.getName()).log(Level.SEVERE, null, ex);
                failed=true;
            }
            //setting the numberoffiles to the next element after processing the current filename
            numberoffiles++;
            }
            //set numberoffiles back to 1
            numberoffiles=1;
        StartInstall.jTextArea1.setText(StartInstall.jTextArea1.getText() +    (failed ? "\nSome Files Could Not Be Installed\n" : "\nAll Files Complete"));
        // downloadran is true only when no file hit an IOException.
        StartInstall.downloadran=!failed;
        StartInstall.jButton1.setEnabled(true);
    }
    @Override
    public void run()
    {
       // Extraction runs on the calling thread; the button text changes only after it returns.
       Extract();
       if(StartInstall.downloadran){
       StartInstall.jButton1.setText("Next");
       }
    }
}
