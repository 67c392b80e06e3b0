/*
 * Shows a borderless, always-on-top black window the size of the screen at fixed intervals with an
 * eye-rest message. The constructor lays out a label, a red stop button and an off-screen button
 * on a panel. startExercise then loops forever, hiding and showing the frame with sleeps on the
 * calling thread. Only the stop button, which exits the process, or an interrupt ends it.
 */
package syrino;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

class SummonFrame extends JFrame implements ActionListener {
    
    JLabel messageLabel = new JLabel();
    JPanel panel = new JPanel();
    JButton stopButton = new JButton();
    // Off-screen button that takes the focus instead of the stop button
    JButton hiddenButton = new JButton();
    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    
    public SummonFrame() {
        setAlwaysOnTop(true);
        setUndecorated(true);
        setMinimumSize(screenSize);
        setVisible(false);
        // Positions scale with the screen; on 1920x1080 the label sits at (690, 270) and the stop
        // button at (740, 470).
        messageLabel.setBounds(screenSize.width / 3 + 50, screenSize.height / 4, 500, 300);
        messageLabel.setText("Please blink eyes");
        messageLabel.setFont(new Font("Arial", Font.BOLD, 42));
        stopButton.setText("Stop this madness!");
        stopButton.setBounds(screenSize.width / 3 + 100, screenSize.height / 4 + 200, 300, 20);
        hiddenButton.setBounds(-10, -10, 10, 10);
        stopButton.setForeground(Color.red);
        stopButton.setBackground(Color.white);
        stopButton.setActionCommand("close");
        stopButton.addActionListener(this);
        hiddenButton.setForeground(Color.black);
        hiddenButton.setBackground(Color.black);
        messageLabel.setForeground(Color.white);
        // With no layout manager, the setBounds calls above decide placement.
        panel.setLayout(null);
        panel.setBackground(Color.black);
        panel.setForeground(Color.black);
        panel.setMinimumSize(screenSize);
        panel.add(messageLabel);
        panel.add(stopButton);
        panel.add(hiddenButton);
        add(panel);
        pack();
    }
    
    public void actionPerformed(ActionEvent e) {
        // Only the stop button carries the "close" command.
        if ("close".equals(e.getActionCommand())) System.exit(0);
    }
    
    public void startExercise(){
    int counter = 0;
    try {
        messageLabel.setText("Application started...");
        setVisible(true);
        Thread.sleep(3000);
        setVisible(false);
        messageLabel.setText("Please blink eyes");
        
        while(true){
            // Keeps keyboard focus off the stop button, so it responds only to clicks.
            hiddenButton.setFocusable(true);
            stopButton.setFocusable(false);
            
            // The test uses the value before the increment, so 33 blink cycles of 129 seconds run
            // before each wash cycle, which then resets the count.
            if(counter++ == 33){
                messageLabel.setText("Please WASH eyes");
                counter = 0;
                setVisible(false);
                Thread.sleep(120000);
                setVisible(true);
                Thread.sleep(60000);
                messageLabel.setText("Please blink eyes");
            }else{
                setVisible(false);
                Thread.sleep(120000);
                setVisible(true);
                Thread.sleep(9000);
            }
        } 
    } catch (InterruptedException ex) {
        // Logs and returns, leaving the frame in whatever visibility state it had.
        Logger.getLogger(SummonFrame.class.getName()).log(Level.SEVERE, null, ex);
    }
    }
}
