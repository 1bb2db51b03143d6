package weldelor.tools.osm2.gui;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JPanel;
import javax.swing.border.Border;

/**
 * Base of the path engine's panels: a border layout at a preferred size, on the configured
 * background colour.
 */
public abstract class AbstractDemoPanel2 extends JPanel
{
	private static final long serialVersionUID = 1L;

	protected AbstractDemoPanel2(Dimension dimension)
	{
		super(new BorderLayout());
		setPreferredSize(dimension);
		setBackground(ConfigData2.getInstance().backgroundColor);
	}

	protected AbstractDemoPanel2(Dimension dimension, Border border)
	{
		this(dimension);
		setBorder(border);
	}
}
