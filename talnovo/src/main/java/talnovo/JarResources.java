/*
 * Reads one named entry of a jar or zip file fully into memory. The archive is opened anew on each
 * call and closed before returning.
 */
package talnovo;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Reads single entries out of a jar file.
 */
public class JarResources {
    private final String jarFileName;

    public JarResources(String jarFileName) {
        this.jarFileName = jarFileName;
    }

    /**
     * The bytes of the entry named name.
     */
    public byte[] getResource(String name) throws IOException {
        try (ZipFile jar = new ZipFile(jarFileName)) {
            ZipEntry entry = jar.getEntry(name);
            if (entry == null) {
                // A missing entry is reported as FileNotFoundException naming both the entry and
                // the jar, not as a null result; try-with-resources still closes the archive.
                throw new FileNotFoundException(name + " is not in " + jarFileName);
            }
            try (InputStream in = jar.getInputStream(entry)) {
                return in.readAllBytes();
            }
        }
    }
}
