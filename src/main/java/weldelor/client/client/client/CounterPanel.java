/*
 * Shows a counter field and a Count button in a 500 by 100 panel with a flow layout; each press of
 * the button increments the counter and writes the new value into the field.
 */
package weldelor.client.client.client;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

public class CounterPanel extends JPanel implements ActionListener {
    public static final int PANEL_WIDTH = 500;
    public static final int PANEL_HEIGHT = 100;

    JTextField tfCount;
    int count = 0;

    public CounterPanel() { // Constructor
        setLayout(new FlowLayout());

        add(new JLabel("Counter: "));
        tfCount = new JTextField(count + "", 10);
        tfCount.setHorizontalAlignment(SwingConstants.RIGHT);
        add(tfCount);

        JButton btnCount = new JButton("Count");

        add(btnCount);
        btnCount.addActionListener(this);
        setPreferredSize(new Dimension(PANEL_WIDTH, PANEL_HEIGHT));
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Pre-increment shows the new value, so the first press displays 1. Text typed into the
        // field is never read back into count.
        tfCount.setText(++count + "");
    }
}
