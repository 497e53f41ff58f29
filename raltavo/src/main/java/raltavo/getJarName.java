package raltavo;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Locates the jar file this class was loaded from, or a path under a dist folder when running from
 * unpacked classes.
 */
public class getJarName {
    
    public String FileName()
    {
        ClassLoader classLoader = getJarName.class.getClassLoader();
        String str = System.getProperty("os.name").toLowerCase();
        String fileName = null;
       
        try {
        if((str.indexOf("ix")>=0)||(str.indexOf("ux")>=0)||(str.indexOf("sun")>=0))
        {
            fileName = classLoader.getResource("raltavo/getJarName.class").toString();
            // not inside a jar: build the path to the jar in the project's dist folder
            if(fileName.indexOf("!") < 0)
            {
            fileName = getClass().getResource("getJarName.info").toString();
            int buildIndex = fileName.indexOf("/build");
            fileName = fileName.substring(fileName.lastIndexOf("s/", buildIndex) + 2, buildIndex);
            fileName = "/home/ubuntu/NetBeansProjects/Java Installer/dist/" + URLDecoder.decode(fileName, "UTF-8") + ".jar";
            }
            else
            {
            // A jar resource URL looks like
            // jar:file:/path/app.jar!/raltavo/getJarName.class; the text between the last
            // ':' before '!' and the '!' is the jar path, then percent-escapes are decoded.
            fileName = URLDecoder.decode(fileName.substring(fileName.lastIndexOf(":", fileName.indexOf("!")) + 1, fileName.indexOf("!")), "UTF-8");
            System.out.println(fileName); 
            }
        }
        // Checked separately from the Unix branch, so an OS name matching both tests is handled by
        // this block last.
        if(str.indexOf("win")>=0)
        {
            fileName = classLoader.getResource("raltavo/getJarName.class").toString();
            // not inside a jar: build the path to the jar in the project's dist folder
            if(fileName.indexOf("!") < 0)
            {
                int buildIndex, parentIndex, nameEnd, nameStart;
                // Drops the leading "file:/" (six characters), so the path starts at the drive
                // letter.
                fileName = URLDecoder.decode(fileName.substring(6), "UTF-8");
                buildIndex = fileName.indexOf("/build");
                parentIndex = fileName.lastIndexOf("/", buildIndex);
                nameStart = fileName.indexOf("/Ja");
                nameEnd = fileName.indexOf("ller/");
                fileName = fileName.substring(0, parentIndex) + "/dist" + fileName.substring(nameStart, nameEnd + 4) + ".jar";             
            }
            else
            {
            fileName = classLoader.getResource("raltavo/getJarName.class").toString();
            // jar:file:/C:/path/app.jar!/... : the path starts after "file:/", so it keeps the drive
            // letter.
            fileName = URLDecoder.decode(fileName.substring(fileName.indexOf("file:/") + 6, fileName.indexOf("!")), "UTF-8");
            System.out.println(fileName);
            }
        }
        } catch (UnsupportedEncodingException ex) {
            Logger.getLogger(getJarName.class.getName()).log(Level.SEVERE, null, ex);
        }
        // Null when the OS name matches neither branch or decoding fails.
        return fileName;
    }
    
}
