/*
 * Hosts at most one unit control panel at a time, inside a titled frame whose label comes from the
 * environment's language strings. doInit builds the frame and an empty container. setControlPanel
 * then swaps in a panel wrapped in a scroll pane. It uses the shared interface to flag the old
 * panel hidden and the new one visible. Any panel passed in must implement
 * UnitControlDisplayPanelInterface, because both flag calls cast to it.
 */
package weldelor.global.unit.unitControlDisplay.ui;

import weldelor.global.env.Environment;

import java.awt.BorderLayout;
import java.awt.Graphics;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class UnitControlDisplayPanel extends javax.swing.JPanel
{
    ///////////////////////// start standard section /////////////////////////
	
	private Environment systemObjects_Env;

	public void systemObjects_SetEnv(Environment systemObjects_Env) {this.systemObjects_Env = systemObjects_Env;}

    ///////////////////////// end standard section /////////////////////////

	private JScrollPane scrollPane;
	private JPanel mainContainer;	
	private JPanel currentControlPanel;


	public UnitControlDisplayPanel()
	{
		super();
	}

	public void doInit()
	{
		try
		{
			layoutMake();
		}
		catch(Exception e){
			e.printStackTrace();
			systemObjects_Env.getErrorLog().warning("Error: " + e.toString());
		}
	}

	/**
	 * Passing null clears the display: the old panel is flagged hidden, everything is removed and
	 * nothing is added back. removeAll discards the previous scroll pane and container, so a fresh
	 * pair is built for each new panel.
	 */
	public void setControlPanel(JPanel controlPanel)
	{
		if(currentControlPanel != null)
		{
			((UnitControlDisplayPanelInterface)currentControlPanel).setUIVisible(false);
		}
		
		this.currentControlPanel = controlPanel;

		removeAll();

		if(controlPanel != null)
		{
			this.mainContainer = new JPanel();
			mainContainer.setBorder(BorderFactory.createEmptyBorder());
			mainContainer.setLayout(new BorderLayout());

			this.scrollPane = new JScrollPane(mainContainer);
			scrollPane.setBorder(BorderFactory.createEmptyBorder());
			scrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
			scrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);

			add(scrollPane, java.awt.BorderLayout.CENTER);

			mainContainer.add(controlPanel, java.awt.BorderLayout.CENTER);
			controlPanel.repaint();
			controlPanel.validate();
			controlPanel.invalidate();

			((UnitControlDisplayPanelInterface)currentControlPanel).setUIVisible(true);
		}

		layoutUpdate();
	}

	/**
	 * Sets the BorderLayout that the CENTER placement in setControlPanel relies on. It also
	 * creates the scroll pane that uiUpdateEverySecond uses, so it must run before either.
	 */
	protected void layoutMake()
	{
		if(!systemObjects_Env.getUIEnv().getUseLookAndFeel())
		{
		    setBackground(systemObjects_Env.getUIEnv().globalColorBackground);
			setForeground(systemObjects_Env.getUIEnv().globalColorForeground);
		}

		setBorder
		(
			BorderFactory.createCompoundBorder
			(
				BorderFactory.createTitledBorder
				(
					" "+
					systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.global.unit.unitControlDisplay.ui.UnitControlDisplayPanel", "PanelLabel")+
					" "
				),
				BorderFactory.createEmptyBorder(0, 4, 0, 4)
			)
		);

		this.mainContainer = new JPanel();
		mainContainer.setBorder(BorderFactory.createEmptyBorder());
		mainContainer.setLayout(new BorderLayout());

		this.scrollPane = new JScrollPane(mainContainer);
		scrollPane.setBorder(BorderFactory.createEmptyBorder());
		scrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
		scrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);

		setLayout(new BorderLayout());
		add(mainContainer, java.awt.BorderLayout.CENTER);
	}

	public void layoutDelete()
	{
		setVisible(false);
	}

	public void paintComponent(Graphics g)
	{
		super.paintComponent(g);
		layoutUpdate();
	}

	private void layoutUpdate()
	{
		validate();
		invalidate();
	}

	/**
	 * Refreshes this panel and its scroll pane so that changed panel content is laid out again.
	 */
	public void uiUpdateEverySecond()
	{
		repaint();
		validate();
		invalidate();

		scrollPane.validate();
		scrollPane.invalidate();

		validate();
		invalidate();
	}

	protected void finalize(){
		disposeObject();
	}

	public void dispose(){
		disposeObject();
	}

	private void disposeObject(){

		layoutDelete();
	}
}
