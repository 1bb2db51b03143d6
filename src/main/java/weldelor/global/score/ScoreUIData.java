/*
 * Holds the score display for one entry: an id number and name, three Swing labels (name, points
 * caption, points value) and the UIObjectData records that keep their geometry. makeLayoutObjects
 * looks up or creates each record in a UIObjectPanel by a key built from the score type and
 * idName. It builds a label only when that record is visible, sizes it from the config widths and
 * adds it to the ScorePanel. setEnv, and for the "Team" type setSessionData, must come before
 * makeLayoutObjects builds a visible label. The width methods adjust labels afterwards and do
 * nothing for labels that were never built.
 */
package weldelor.global.score;

import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
import weldelor.global.sessionData.SessionData;
import weldelor.global.uiObject.UIObjectData;
import weldelor.global.uiObject.UIObjectPanel;

import java.awt.Dimension;

import javax.swing.JLabel;
import javax.swing.SwingConstants;

public class ScoreUIData
{
	private Environment   env  = null;
	private Managers mgrs = null;
	private SessionData             sessionData = null;

	/**
	 * Starts with id -1, the same value the idNr field holds by default.
	 */
	public ScoreUIData() { createPersonnelData(-1); }
	
	public ScoreUIData(int idNr) { createPersonnelData(idNr); }

	private void createPersonnelData(final int idNr) 
	{
		setIDNr(idNr);
	}

	
	
	/**
	 * Runs the same given-then-created cleanup steps as dispose when the object is collected.
	 */
	@Override
	protected void finalize() 
	{ 
		disposeAllGivenObjects();
		disposeAllCreatedObjects();
	}
	
	public void dispose()
	{
		disposeAllGivenObjects();
		disposeAllCreatedObjects();
	}
	
	private void disposeAllGivenObjects()
	{
	}
	private void disposeAllCreatedObjects()
	{
	}
	
	
	
	public void close()
	{
		closeAllGivenObjects();
		closeAllCreatedObjects();
	}
	private void closeAllGivenObjects()
	{
	}
	private void closeAllCreatedObjects()
	{
	}
	
	
	
	public void setEnv(final Environment env)                       { this.env            = env;           }
	public void setManagers(final Managers mgrs)                    { this.mgrs           = mgrs;          }
	public void setSessionData(final SessionData sessionData)       { this.sessionData    = sessionData;      }
	
	public SessionData   getSessionData() { return sessionData;    }
	
	
	/////////////////////////////////////////////////////////////////////////////////////////////////////////////
	// instance data
	/////////////////////////////////////////////////////////////////////////////////////////////////////////////
	private int    idNr   = -1;
	public void setIDNr(final int idNr) { this.idNr = idNr; }
	public int getIDNr() { return idNr; }
	
	private String idName = "";
	/**
	 * Set this before makeLayoutObjects, because idName forms the lookup keys and the name label
	 * text.
	 */
	public void setIDName(final String idName) { this.idName = idName; }
	public String getIDName() { return idName; }
	
	
	
	/////////////////////////////////////////////////////////////////////////////////////////////////////////////
	// ui data
	/////////////////////////////////////////////////////////////////////////////////////////////////////////////
	
	public UIObjectData nameInfoUIObjectData = null;
	private JLabel    nameInfo = null;          // team name
	public javax.swing.JLabel getNameInfo()                   { return nameInfo;           }
	/**
	 * Reports the label's preferred width, or 0 when the label was not built because its record
	 * was invisible or makeLayoutObjects has not run.
	 */
	public int getNameInfoWidth()
	{
		if (nameInfo!=null) return nameInfo.getPreferredSize().width;
		return 0;
	}
	/**
	 * Stores the width in the record and pins the preferred, maximum and minimum sizes to one
	 * Dimension, so layout managers cannot stretch or shrink the label. For example, width 120 on
	 * a label 20 high gives 120x20 for all three; the height is kept.
	 */
	public void setNameInfoWidth(final int width) 
	{
		if (nameInfo!=null)
		{
			nameInfoUIObjectData.setWidth(width);
			Dimension size = new Dimension(width, nameInfo.getPreferredSize().height);
			nameInfo.setPreferredSize(size);
			nameInfo.setMaximumSize(size);
			nameInfo.setMinimumSize(size);
		}
	}
	
	
	
	public UIObjectData pointsLabelUIObjectData = null;
	private JLabel    pointsLabel = null;       // Personnel Points
	public javax.swing.JLabel getPointsLabel()                { return pointsLabel;        }
	/**
	 * Works like getNameInfoWidth, for the points caption label.
	 */
	public int     getPointsLabelWidth()
	{
		if (pointsLabel!=null) return pointsLabel.getPreferredSize().width;
		return 0;
	}
	/**
	 * Works like setNameInfoWidth; pointsLabelUIObjectData is non-null here whenever the label
	 * exists, since both are set in makeLayoutObjects.
	 */
	public void    setPointsLabelWidth(final int width) 
	{
		if (pointsLabel!=null)
		{
			pointsLabelUIObjectData.setWidth(width);
			Dimension size = new Dimension(width, pointsLabel.getPreferredSize().height);
			pointsLabel.setPreferredSize(size);
			pointsLabel.setMaximumSize(size);
			pointsLabel.setMinimumSize(size);
		}
	}
	
	
	
	public UIObjectData pointsInfoUIObjectData = null;
	private JLabel    pointsInfo = null;        // team points
	public javax.swing.JLabel getPointsInfo()                 { return pointsInfo;         }
	/**
	 * Works like getNameInfoWidth, for the points value label.
	 */
	public int     getPointsInfoWidth()
	{
		if (pointsInfo!=null) return pointsInfo.getPreferredSize().width;
		return 0;
	}
	/**
	 * Works like setNameInfoWidth, for the points value label and its record.
	 */
	public void    setPointsInfoWidth(final int width) 
	{
		if (pointsInfo!=null)
		{
			pointsInfoUIObjectData.setWidth(width);
			Dimension size = new Dimension(width, pointsInfo.getPreferredSize().height);
			pointsInfo.setPreferredSize(size);
			pointsInfo.setMaximumSize(size);
			pointsInfo.setMinimumSize(size);
		}
	}
	
	
	
	public void makeLayoutObjects(final String scoreType, 
			                      final ScorePanel scorePanel,
						          final UIObjectPanel uiObjectPanel,
						          final String configUI_PointsLabelSt,
						          final int configUI_NameInfoWidth,
						          final int configUI_PointsLabelWidth,
						          final int configUI_PointsInfoWidth)
	{
		// The key is scoreType + "Name_" + idName, so type "Team" and name "Red" give
		// "TeamName_Red".
		nameInfoUIObjectData   = uiObjectPanel.getUIObjectDataWithIDNameCreateIfNotExist("", scoreType + "Name_"   + idName, 1);
		if (nameInfoUIObjectData.getVisible())
		{
			nameInfoUIObjectData.setObjectType(1);
			nameInfo = new JLabel();
			nameInfo.setText(idName + ":");
			nameInfo.setVerticalTextPosition(SwingConstants.CENTER);
			nameInfo.setBackground(scorePanel.getBackground());
			nameInfo.setLocation(nameInfoUIObjectData.getPos());
			nameInfoUIObjectData.setHeight(env.getUIEnv().globalLabelHight);
			// The width is derived from the config width, the stored record width and the text
			// measured with the main frame's Graphics and the label font.
			nameInfoUIObjectData.setWidthBasedOnConfigData(configUI_NameInfoWidth, nameInfoUIObjectData.getSize().width, nameInfo.getText(), nameInfo.getFont(), env.getUIEnv().getMainFrame().getGraphics());
			nameInfo.setSize(nameInfoUIObjectData.getSize());
			nameInfo.setPreferredSize(nameInfoUIObjectData.getSize());
			// Resizes the label again to its preferred size, which was just set from the record.
			nameInfo.setSize(nameInfo.getPreferredSize());
			scorePanel.addUIObject(nameInfo);
		}
		
		// Uses the same key as the points value below, "TeamPoints_Red" in the example, and is
		// told apart from it only by the third argument, 0 here and 1 there.
		pointsLabelUIObjectData = uiObjectPanel.getUIObjectDataWithIDNameCreateIfNotExist("", scoreType + "Points_" + idName, 0);
		if (pointsLabelUIObjectData.getVisible())
		{
			pointsLabelUIObjectData.setObjectType(1);
			pointsLabel = new JLabel();
			pointsLabel.setText(configUI_PointsLabelSt);
			// Opaque, so the panel-coloured background set below is actually painted; nameInfo is
			// not made opaque.
			pointsLabel.setOpaque(true);
			pointsLabel.setVerticalTextPosition(SwingConstants.CENTER);
			pointsLabel.setBackground(scorePanel.getBackground());
			pointsLabel.setLocation(pointsLabelUIObjectData.getPos());
			pointsLabelUIObjectData.setHeight(env.getUIEnv().globalLabelHight);
			pointsLabelUIObjectData.setWidthBasedOnConfigData(configUI_PointsLabelWidth, pointsLabelUIObjectData.getSize().width, configUI_PointsLabelSt, pointsLabel.getFont(), env.getUIEnv().getMainFrame().getGraphics());
			pointsLabel.setSize(pointsLabelUIObjectData.getSize());
			pointsLabel.setPreferredSize(pointsLabelUIObjectData.getSize());
			// Links the record to the label; this is done for both points labels but not for
			// nameInfo.
			pointsLabelUIObjectData.setJComponent(pointsLabel);
			scorePanel.addUIObject(pointsLabel);
		}
		
		pointsInfoUIObjectData   = uiObjectPanel.getUIObjectDataWithIDNameCreateIfNotExist("", scoreType + "Points_"  + idName, 1);
		if (pointsInfoUIObjectData.getVisible())
		{
			pointsInfoUIObjectData.setObjectType(1);
			pointsInfo = new JLabel();
			// Only the "Team" type (any letter case) reads points from sessionData, so sessionData
			// must be set for that type; any other type gets empty text.
			if (scoreType.equalsIgnoreCase("Team"))
			{
				pointsInfo.setText(sessionData.getTeamDataStorage().getTeamDataWithIDName(idName).getPoints().toString());
			}
			else // reset other kind of objects
			{
				pointsInfo.setText("");
			}
			pointsInfo.setOpaque(true);
			pointsInfo.setVerticalTextPosition(SwingConstants.CENTER);
			pointsInfo.setBackground(scorePanel.getBackground());
			pointsInfo.setLocation(pointsInfoUIObjectData.getPos());
			pointsInfoUIObjectData.setHeight(env.getUIEnv().globalLabelHight);
			// The width is measured from the sample text "000.0" rather than the current points
			// text.
			pointsInfoUIObjectData.setWidthBasedOnConfigData(configUI_PointsInfoWidth, pointsInfoUIObjectData.getSize().width, "000.0", pointsInfo.getFont(), env.getUIEnv().getMainFrame().getGraphics());
			pointsInfo.setSize(pointsInfoUIObjectData.getSize());
			pointsInfo.setPreferredSize(pointsInfoUIObjectData.getSize());
			pointsInfoUIObjectData.setJComponent(pointsInfo);
			scorePanel.addUIObject(pointsInfo);
		}
	}
}
