package weldelor.client.analysis.logFile.ui;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * A log tool tab that runs over the sessions of a directory: a heading, the directory with a
 * Browse button, and OK and Stop buttons. The start directory is the client config's
 * Analysis_LogFileCalculationDirectory.
 */
public abstract class LogFileDirectoryPanel extends LogFileBasePanel implements ActionListener
{
	private String directory;
	private String directoryLabelStart;
	private JLabel directoryLabel;
	private JButton browseButton, okButton, stopButton;

	/** OK: the manager is asked to run over directory. */
	protected abstract void requestRun(String directory);

	/** Stop: the manager's run ends before the next session. */
	protected abstract void requestStop();

	/** Texts of key prefix className-: HeadLabel1, DirectoryLabelStart, OKButton, StopButton. */
	protected void layoutMake(String className, String headText, String okText)
	{
		try
		{
			directory = (String) configHT.get("Analysis_LogFileCalculationDirectory");
		}
		catch (Exception e)
		{
		}
		JLabel headLabel = new JLabel(parseText(className + "-HeadLabel1", headText));
		headLabel.setAlignmentX(CENTER_ALIGNMENT);
		directoryLabelStart = parseText(className + "-DirectoryLabelStart", "Log File Directory");
		directoryLabel = new JLabel();
		updateDirectoryLabel();
		browseButton = new JButton(globalTextButtonBrowse);
		okButton = new JButton(parseText(className + "-OKButton", okText));
		stopButton = new JButton(parseText(className + "-StopButton", "Stop"));
		stopButton.setEnabled(false);

		JPanel directoryPanel = new JPanel();
		directoryPanel.setLayout(new BoxLayout(directoryPanel, BoxLayout.X_AXIS));
		directoryPanel.add(directoryLabel);
		directoryPanel.add(Box.createRigidArea(new Dimension(30, 0)));
		directoryPanel.add(browseButton);
		JPanel buttonPanel = new JPanel();
		buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.X_AXIS));
		buttonPanel.add(okButton);
		buttonPanel.add(Box.createRigidArea(new Dimension(20, 0)));
		buttonPanel.add(stopButton);
		// The look and feel is in use (UIEnv), so the global colours and font are not applied, as in the other tabs.
		JButton[] buttons = {browseButton, okButton, stopButton};
		for (int i = 0; i < buttons.length; i++) buttons[i].addActionListener(this);

		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		setBorder(BorderFactory.createEmptyBorder(20, 20, 20, 20));
		add(headLabel);
		add(Box.createRigidArea(new Dimension(0, 30)));
		add(directoryPanel);
		add(Box.createRigidArea(new Dimension(0, 30)));
		add(buttonPanel);
	}

	private void updateDirectoryLabel()
	{
		directoryLabel.setText(directoryLabelStart + "  =  " + (directory == null ? "" : directory));
	}

	/** Browse follows OK, so the directory can't change during a run. */
	public void setOkEnabeled(boolean enabeled)
	{
		okButton.setEnabled(enabeled);
		browseButton.setEnabled(enabeled);
	}

	public void setStopEnabeled(boolean enabeled)
	{
		stopButton.setEnabled(enabeled);
	}

	public void actionPerformed(ActionEvent event)
	{
		if (event.getSource() == browseButton)
		{
			JFileChooser fileChooser = new JFileChooser();
			if (directory != null && directory.length() > 0) fileChooser.setCurrentDirectory(new File(directory));
			fileChooser.setApproveButtonText(globalTextButtonSelect);
			fileChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
			if (fileChooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION && fileChooser.getSelectedFile() != null)
			{
				directory = fileChooser.getSelectedFile().toString();
				updateDirectoryLabel();
			}
		}
		else if (event.getSource() == okButton)
		{
			setOkEnabeled(false);
			setStopEnabeled(true);
			requestRun(directory);
		}
		else if (event.getSource() == stopButton)
		{
			requestStop();
		}
	}
}
