package talnovo;

public class Main {
    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        // Startup only shows the installer window; the rest starts from it.
        new Installer().setVisible(true);
    }
}
