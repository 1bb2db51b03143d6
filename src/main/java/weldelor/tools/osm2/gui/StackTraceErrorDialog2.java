package weldelor.tools.osm2.gui;

import java.awt.Dimension;
import java.io.PrintWriter;
import java.io.StringWriter;

import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

/**
 * Error dialog that shows a message with the stack trace below it. Callable from any thread; the
 * dialog is opened on the event thread.
 */
public class StackTraceErrorDialog2
{
	public static void showStackTraceDialog(final String title, final String message, final Throwable throwable)
	{
		StringWriter trace = new StringWriter();
		throwable.printStackTrace(new PrintWriter(trace));
		final String text = message + "\n\n" + trace;

		SwingUtilities.invokeLater(new Runnable()
		{
			public void run()
			{
				JTextArea textArea = new JTextArea(text);
				textArea.setEditable(false);
				JScrollPane scrollPane = new JScrollPane(textArea);
				scrollPane.setPreferredSize(new Dimension(600, 300));
				JOptionPane.showMessageDialog(null, scrollPane, title, JOptionPane.ERROR_MESSAGE);
			}
		});
	}
}
