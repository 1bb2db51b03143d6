package weldelor.client.tool.ui;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.StringTokenizer;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
*	Text input one Frame.
*/
public class TextInputOneFrame	extends JFrame
	implements
		ActionListener,	// Button.
		KeyListener,	// Enter in text field.
		WindowListener	// Close window with red x
{
			/**
			 * Public so the listener can read them from the event source.
			 */
			public     	String title;
			public 		Integer windowIDNr;
			public 		JTextField textField;
			public String actionCommandReturnPressed;

	private              JButton button1, button2;
	private 	    ActionListener actionListener;

	/**
		Constructor.
		@param labelSt Label text, rows separated by '|'.
		@param actionListener Must have one actionListener.
	*/
	public TextInputOneFrame(	String title, 
	    								String labelSt, 
	    								String textFieldSt, 
	    								String button1Text, 
	    								String button2Text, 
	    								int    anchor, 
	    								ActionListener actionListener,
	    								Integer windowIDNr,
	    								String actionCommandReturnPressed,
	    								Color backgroundColor

	)
	{
		super(title);
		super.toFront();

		this.title = title;
		this.actionListener = actionListener;
		this.actionCommandReturnPressed = actionCommandReturnPressed;
		this.windowIDNr = windowIDNr;
		
		setBackground( backgroundColor );
		
		getContentPane().setLayout( new GridBagLayout() );
		GridBagConstraints constraints = null;
		
			// Make label(s)
			int row = 0;
			JLabel label;
			// Rows split on '|': "Name|Max 20" gives two labels on rows 0 and 1. Empty tokens are
			// skipped, and an empty labelSt leaves the text field on row 0.
			StringTokenizer labelRows = new StringTokenizer( labelSt, "|" );
			while ( labelRows.hasMoreTokens() )
			{
				label = new JLabel( labelRows.nextToken() );
				
				constraints = new GridBagConstraints();
				constraints.gridx = 0;
				constraints.gridy = row;
				// Only the first label row gets the 10 pixel top margin.
				if ( row == 0 )
					constraints.insets = new Insets( 10, 10, 0, 10 );
				else
					constraints.insets = new Insets( 0, 10, 0, 10 );					
				constraints.anchor = anchor;
				getContentPane().add( label, constraints );
				row++;
			}
			
		// Make textField
		textField = new JTextField( textFieldSt );
		// The initial text is fully selected so typing replaces it; textFieldSt must not be null.
		textField.select(0, textFieldSt.length()  );
		constraints = new GridBagConstraints();
		constraints.gridx = 0;
		constraints.gridy = row;
		constraints.fill = GridBagConstraints.HORIZONTAL;
		constraints.insets = new Insets( 10, 10, 10, 10 );
		getContentPane().add( textField, constraints );
		textField.addKeyListener( this );
		row++;
		
			// Make button(s).
			JPanel buttonPanel = new JPanel();
			// An empty text omits that button and leaves its field null, so actionPerformed never
			// matches it; both texts must be non-null.
			if ( button1Text.length() > 0 )
			{
				button1 = new JButton( button1Text );
					button1.addActionListener( this );
				buttonPanel.add( button1 );
			}
			if ( button2Text.length() > 0 )
			{
				button2 = new JButton( button2Text );
					button2.addActionListener( this );
				buttonPanel.add( button2 );
			}
			constraints = new GridBagConstraints();
			constraints.gridx = 0;
			constraints.gridy = row;
			constraints.insets = new Insets( 0, 0, 10, 0 );
			getContentPane().add( buttonPanel, constraints );
	
		// Make Window
		addWindowListener( this );

		setLocation(200, 200);
		setVisible( true );
		pack();

		toFront();
	}
	/**
	*	layoutDelete()
	*/
	public void layoutDelete()
	{
	    getContentPane().removeAll();
	    
		textField = null;
		title = null;
		windowIDNr = null;
		button1 = null;
		button2 = null;
	}
	/**
	*	finalize(). Remove object.
	*/
	protected void finalize()
	{
	    closeObject();
	}
	/**
	*	close(). Remove object.
	*/
	public void close()
	{
	    closeObject();
	}
	/**
	*	closeObject().
	*/
	private void closeObject()
	{
	    layoutDelete();
	    actionListener = null;
	    actionCommandReturnPressed = null;
	}
	/*
		Buttons. 
	*/
	/**
	 * Button pressed. Send info to the actionListener.
		@param ActionEvent e.
	*/
	public void actionPerformed( ActionEvent e )
	{
		if ( e.getSource().equals( button1 ) )
		{
			// The event id carries windowIDNr so one listener can tell several windows apart; the
			// command is the button's label.
			actionListener.actionPerformed( new ActionEvent( this, windowIDNr.intValue(), button1.getText() ) );
			// The frame is only hidden, not disposed.
			setVisible( false );
		}
		else if ( e.getSource().equals( button2 ) )
		{
			actionListener.actionPerformed( new ActionEvent( this, windowIDNr.intValue(), button2.getText() ) );
			setVisible( false );
		}
	}
	/**
	 * public void keyTyped(KeyEvent e).
	*/
    public void keyTyped( KeyEvent e )
    {
    }	
	/**
	*	public void keyReleased(KeyEvent e).
	*/
    public void keyReleased( KeyEvent e )
    {
			// Enter, OK pressed.
		if ( e.getKeyCode() == KeyEvent.VK_ENTER )
		{
			// Enter sends actionCommandReturnPressed instead of a button label; acting on release
			// fires once per key press.
			actionListener.actionPerformed( new ActionEvent( this, windowIDNr.intValue(), actionCommandReturnPressed ) );
			setVisible( false );
		}
    }
	/**
	*	keyPressed().
	*/
    public void keyPressed( KeyEvent e )
    {
    }
	/* 
		Window.
	*/
	/**
	 * public void windowOpened(WindowEvent we).
	 * @param WindowEvent we
	*/
	public void windowOpened( WindowEvent we )
	{
	}
	/**
	 * public void windowActivated(WindowEvent we).
	 * @param WindowEvent we
	*/
	public void windowActivated( WindowEvent we )
	{
	}
	/**
		public void windowDeactivated(WindowEvent we).
		@param WindowEvent we
	*/
	public void windowDeactivated( WindowEvent we )
	{
	}
	/**
		public void windowDeiconified(WindowEvent we).
		@param WindowEvent we
	*/
	public void windowDeiconified( WindowEvent we )
	{
	}
	/**
		public void windowIconified(WindowEvent we).
		@param WindowEvent we
	*/
	public void windowIconified( WindowEvent we )
	{
	}
	/**
		public void windowClosed(WindowEvent we).
		@param WindowEvent we
	*/
	public void windowClosed( WindowEvent we )
	{
	}
	/**
		public void windowClosing(WindowEvent we).
		@param WindowEvent we
	*/
	public void windowClosing( WindowEvent we )
	{
		// Closing with the window's close button only hides the frame; the listener gets no event.
		setVisible( false );
	}
}
