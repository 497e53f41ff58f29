/*
 * Second installer step: a progress bar, a read-only log area and one button whose action depends
 * on the static downloadran flag. The first press disables the button and starts an Extract task
 * on a new thread, which reports through the public static components and sets the flag. A later
 * press, once the flag is true, opens Shortcuts and disposes this window. Because the components
 * are static, each newly built window replaces the ones an earlier window held.
 */
package talnovo;

import java.awt.Dimension;
import java.awt.Toolkit;

import javax.swing.JFrame;

public class StartInstall extends JFrame {
    /**
     * Set by Extract once every file is written; the button then goes on to the shortcut step.
     */
    public static boolean downloadran=false;
    public StartInstall() {
        initComponents(); //Sets Up All Components and GUI
    }
    /**
     * Public and static, so Extract can report into the most recently built window.
     */
    public static javax.swing.JButton jButton1;
    /**
     * ExtractTest expects its maximum and value to both equal the number of payload files after a
     * complete run.
     */
    public static javax.swing.JProgressBar jProgressBar1;
    public static javax.swing.JTextArea jTextArea1;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JScrollPane jScrollPane1;
    // End of variables declaration//GEN-END:variables
    private void initComponents() {
        // Assigning the static fields here makes the newest window the one Extract's updates
        // reach.
        jButton1 = new javax.swing.JButton();
        jProgressBar1 = new javax.swing.JProgressBar();
        jTextArea1 = new javax.swing.JTextArea();
        jLabel1 = new javax.swing.JLabel();
        jScrollPane1 = new javax.swing.JScrollPane();
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        setTitle("WMD Installer");
        setResizable(false);
        // ExtractTest expects this text to remain after a run where a file fails, so the button
        // still means install.
        jButton1.setText("Install");
        jButton1.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });
        jLabel1.setFont(new java.awt.Font("DejaVu Sans", 1, 24));
        jLabel1.setText("Installing Files:");
        jTextArea1.setEditable(false);
        jScrollPane1.setViewportView(jTextArea1);
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jButton1, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.PREFERRED_SIZE, 119, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel1, javax.swing.GroupLayout.DEFAULT_SIZE, 578, Short.MAX_VALUE)
                    .addComponent(jProgressBar1, javax.swing.GroupLayout.DEFAULT_SIZE, 578, Short.MAX_VALUE)
                    .addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 578, Short.MAX_VALUE))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel1)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jProgressBar1)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 260, Short.MAX_VALUE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jButton1)
                .addContainerGap())
        );
        //Center the window on the screen
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        setBounds((screenSize.width  - 604) / 2, (screenSize.height - 416) / 2, 604, 416);
    }//GEN-END:initComponents
    private void jButton1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton1ActionPerformed
        //First press starts the extraction; once it has run, the button goes on to the shortcuts
        if(downloadran){
            new Shortcuts().setVisible(true);
            dispose();
        }else{
            // Disabling stops a second Extract thread from starting while one runs; ExtractTest
            // polls isEnabled to tell when the run has ended.
            jButton1.setEnabled(false);
            // Extraction runs off the event thread so the window can keep repainting while files
            // are written.
            new Thread(new Extract()).start();
        }
    }//GEN-LAST:event_jButton1ActionPerformed
}
