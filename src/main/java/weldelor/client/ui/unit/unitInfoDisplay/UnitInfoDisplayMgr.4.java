package weldelor.client.ui.unit.unitInfoDisplay;

import weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayDetailPanel;
import weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayOutlinePanel;
import weldelor.global.unit.UnitConstants;
import weldelor.global.unit.UnitDataStorage;
import weldelor.global.unit.unitInfoDisplay.UnitInfoDisplayDetailRow;
import weldelor.global.unit.unitInfoDisplay.UnitInfoDisplayOutlineCol;
import weldelor.global.unit.unitInfoDisplay.UnitInfoDisplayOutlineRow;
import java.awt.event.ActionListener;
import java.util.Vector;
import javax.swing.event.ListSelectionListener;

/**
 * Keeps the outline table of all units and one detail panel per unit in step. Row i of the outline
 * table and element i of unitInfoDisplayDetailPanelsVector are taken to belong to the same unit.
 */
public class UnitInfoDisplayMgr implements ListSelectionListener, ActionListener
{
	// ## Pushes a new integer value into the outline and detail tables of the unit with the given ID name
	private void setNewIntToInfoDisplayOutlineAndDetailPanel( String IDName, Integer newInt, int colPos, String eventPropertyName )
	{
		// Any exception below, such as a bad index or a null, is only printed. The update then
		// stops where it is, so the outline cell may already hold the new value while the detail
		// panel does not.
		try
		{
			// Rows are looked up by position. The index i found here is reused both as the table
			// row and as the index into the detail panel vector.
			Vector outlineRowVector = getUnitInfoDisplayOutlinePanel().getUnitInfoDisplayOutlineStorage().getUnitInfoDisplayOutlineRowVector();
		 	
			for ( int i = 0; i < outlineRowVector.size(); i++ )
			{
			 	UnitInfoDisplayOutlineRow outlineRow = ( (UnitInfoDisplayOutlineRow) outlineRowVector.elementAt( i ) );
			 	// Unit ID names are matched ignoring case. Only the first matching row is updated,
			 	// because line 383 ends the loop after it.
			 	if ( outlineRow.getUnitIDName().equalsIgnoreCase( IDName ) )
			 	{
			 		// ## check if the unit still exists
			 		if ( unitDataStorage.getUnitWithIDName( IDName ).toString() != null )
			 		{
						// This replaces the field with the panel of the unit being updated,
						// whichever panel was there before. Code that reads
						// unitInfoDisplayDetailPanelCurrentDisplayed after this call sees this
						// unit's panel.
						unitInfoDisplayDetailPanelCurrentDisplayed = (UnitInfoDisplayDetailPanel) unitInfoDisplayDetailPanelsVector.elementAt( i );
			
						// A cell is written only when a column for the property exists and the
						// event name matches it. If no column matches, the outline table is left
						// unchanged.
						Vector outlineColVector = unitInfoDisplayOutlinePanel.getUnitInfoDisplayOutlineStorage().getUnitInfoDisplayOutlineColVector();
						for ( int j = 0; j < outlineColVector.size(); j ++ )
						{
						 	UnitInfoDisplayOutlineCol outlineCol = (UnitInfoDisplayOutlineCol) outlineColVector.elementAt( j );
							// Column properties are compared in upper case, so their stored case
							// does not matter. Event names must match exactly.
							if ( outlineCol.getProperty().toUpperCase().equals( "WATERLEVEL" ) 
							&&   ( eventPropertyName.equals( UnitConstants.UNIT_PROPERTY_CHANGE_WATERLEVEL ) ) )
							{
								// The value goes to the colPos passed in, not to
								// outlineCol.getPos(). The caller must supply the column of the
								// same property, for example from
								// getColPosIntInUnitInfoOutlinePanel. If newInt is null, toString
								// throws here and the exception is caught at line 389.
								unitInfoDisplayOutlinePanel.getInfoTableModel().setValueAt( newInt.toString(), i, colPos );
								// Setting j to the size ends the loop, so at most one outline cell
								// is written per call. Every branch below does the same.
								j = outlineColVector.size();
							}
							else
							{
								if ( outlineCol.getProperty().toUpperCase().equals( "COMMANDQUEUE" ) 
								&&   ( eventPropertyName.equals( UnitConstants.UNIT_PROPERTY_CHANGE_COMMANDQUEUESIZE ) ) )
								{
									unitInfoDisplayOutlinePanel.getInfoTableModel().setValueAt( newInt.toString(), i, colPos );
									j = outlineColVector.size();
								}
								else
								{
									if ( outlineCol.getProperty().toUpperCase().equals( "FUELTANKSIZE" )
									&&   ( eventPropertyName.equals( UnitConstants.UNIT_PROPERTY_CHANGE_FUELTANKSIZE ) ) )
									{
										unitInfoDisplayOutlinePanel.getInfoTableModel().setValueAt( newInt.toString(), i, colPos );
										j = outlineColVector.size();
									}
									else
									{
										if ( outlineCol.getProperty().toUpperCase().equals( "POWERTANKSIZE" )
										&&   ( eventPropertyName.equals( UnitConstants.UNIT_PROPERTY_CHANGE_POWERTANKSIZE ) ) )
										{
											unitInfoDisplayOutlinePanel.getInfoTableModel().setValueAt( newInt.toString(), i, colPos );
											j = outlineColVector.size();
										}
										else
										{
											if ( outlineCol.getProperty().toUpperCase().equals( "AIDTANKSIZE" )
											&&   ( eventPropertyName.equals( UnitConstants.UNIT_PROPERTY_CHANGE_AIDTANKSIZE ) ) )
											{
												unitInfoDisplayOutlinePanel.getInfoTableModel().setValueAt( newInt.toString(), i, colPos );
												j = outlineColVector.size();
											}
											else
											{
												if ( outlineCol.getProperty().toUpperCase().equals( "AMMOAMOUNT" )
												&&   ( eventPropertyName.equals( UnitConstants.UNIT_PROPERTY_CHANGE_AMMOAMOUNT ) ) )
												{
													unitInfoDisplayOutlinePanel.getInfoTableModel().setValueAt( newInt.toString(), i, colPos );
													j = outlineColVector.size();
												}
												else
												{
													if ( outlineCol.getProperty().toUpperCase().equals( "AMMOBAGSIZE" )
													&&   ( eventPropertyName.equals( UnitConstants.UNIT_PROPERTY_CHANGE_AMMOBAGSIZE ) ) )
													{
														unitInfoDisplayOutlinePanel.getInfoTableModel().setValueAt( newInt.toString(), i, colPos );
														j = outlineColVector.size();
													}
													else
													{
														if ( outlineCol.getProperty().toUpperCase().equals( "PEOPLETRANSPORTNROFPEOPLE" )
														&&   ( eventPropertyName.equals( UnitConstants.UNIT_PROPERTY_CHANGE_PEOPLETRANSPORTNROFPEOPLE ) ) )
														{
															unitInfoDisplayOutlinePanel.getInfoTableModel().setValueAt( newInt.toString(), i, colPos );
															j = outlineColVector.size();
														}
														else
														{
															if ( outlineCol.getProperty().toUpperCase().equals( "PEOPLETRANSPORTNROFPLACES" )
															&&   ( eventPropertyName.equals( UnitConstants.UNIT_PROPERTY_CHANGE_PEOPLETRANSPORTNROFPLACES ) ) )
															{
																unitInfoDisplayOutlinePanel.getInfoTableModel().setValueAt( newInt.toString(), i, colPos );
																j = outlineColVector.size();
															}
															else
															{
																if ( outlineCol.getProperty().toUpperCase().equals( "SANDBAGTANKSIZE" )
																&&   ( eventPropertyName.equals( UnitConstants.UNIT_PROPERTY_CHANGE_SANDBAGTANKSIZE ) ) )
																{
																	unitInfoDisplayOutlinePanel.getInfoTableModel().setValueAt( newInt.toString(), i, colPos );
																	j = outlineColVector.size();
																}
																else
																{
																	if ( outlineCol.getProperty().toUpperCase().equals( "WATERLEVELCOUNTDOWNSPEED" )
																	&&   ( eventPropertyName.equals( UnitConstants.UNIT_PROPERTY_CHANGE_WATERLEVELCOUNTDOWNSPEED ) ) )
																	{
																		unitInfoDisplayOutlinePanel.getInfoTableModel().setValueAt( newInt.toString(), i, colPos );
																		j = outlineColVector.size();
																	}
																	else
																	{
																		if ( outlineCol.getProperty().toUpperCase().equals( "WATERTANKSIZE" )
																		&&   ( eventPropertyName.equals( UnitConstants.UNIT_PROPERTY_CHANGE_WATERTANKSIZE ) ) )
																		{
																			unitInfoDisplayOutlinePanel.getInfoTableModel().setValueAt( newInt.toString(), i, colPos );
																			j = outlineColVector.size();
																		}
																		else
																		{
																			if ( outlineCol.getProperty().toUpperCase().equals( "MOVINGSPEED" )
																			&&   ( eventPropertyName.equals( UnitConstants.UNIT_PROPERTY_CHANGE_SPEEDMOVING ) ) )
																			{
																				unitInfoDisplayOutlinePanel.getInfoTableModel().setValueAt( newInt.toString(), i, colPos );
																				j = outlineColVector.size();
																			}
																			else
																			{
																				if ( outlineCol.getProperty().toUpperCase().equals( "MOBILIZINGSPEED" )
																				&&   ( eventPropertyName.equals( UnitConstants.UNIT_PROPERTY_CHANGE_SPEEDMOBILIZE ) ) )
																				{
																					unitInfoDisplayOutlinePanel.getInfoTableModel().setValueAt( newInt.toString(), i, colPos );
																					j = outlineColVector.size();
																				}
																				else
																				{
																					if ( outlineCol.getProperty().toUpperCase().equals( "FIREFIGHTINGSPEED" )
																					&&   ( eventPropertyName.equals( UnitConstants.UNIT_PROPERTY_CHANGE_SPEEDFIGHTING ) ) )
																					{
																						unitInfoDisplayOutlinePanel.getInfoTableModel().setValueAt( newInt.toString(), i, colPos );
																						j = outlineColVector.size();
																					}
																					else
																					{
																						if ( outlineCol.getProperty().toUpperCase().equals( "DEMOBILIZINGSPEED" )
																						&&   ( eventPropertyName.equals( UnitConstants.UNIT_PROPERTY_CHANGE_SPEEDDEMOBILIZE ) ) )
																						{
																							unitInfoDisplayOutlinePanel.getInfoTableModel().setValueAt( newInt.toString(), i, colPos );
																							j = outlineColVector.size();
																						}
																						else
																						{
																							if ( outlineCol.getProperty().toUpperCase().equals( "FIREBREAKCREATESPEED" )
																							&&   ( eventPropertyName.equals( UnitConstants.UNIT_PROPERTY_CHANGE_SPEEDCREATEFIREBREAK ) ) )
																							{
																								unitInfoDisplayOutlinePanel.getInfoTableModel().setValueAt( newInt.toString(), i, colPos );
																								j = outlineColVector.size();
																							}
																							else
																							{
																								// This event name is a literal string rather than a
																								// UnitConstants entry. It has to match the name the
																								// event source sends, character for character.
																								if ( outlineCol.getProperty().toUpperCase().equals( "SABOTAGESTARTFIRECREATESPEED" )
																								&&   ( eventPropertyName.equals( "UPC_SabotageStartFireCreateSpeed" ) ) )
																								{
																									unitInfoDisplayOutlinePanel.getInfoTableModel().setValueAt( newInt.toString(), i, colPos );
																									j = outlineColVector.size();	
																								}
																							}				
																						}						
																					}		
																				}
																			} 
																		}
																	}
																}
															}
														}
													}
												}
											}
										}
									}
								}
							}
						} 
			 		 
						// The detail panel has its own row list, whose row order comes from
						// detailRow.getPos() rather than from j.
						Vector detailRowVector = unitInfoDisplayDetailPanelCurrentDisplayed.getUnitInfoDisplayDetailStorage().getUnitInfoDisplayDetailRowVector();
					 	for ( int j = 0; j < detailRowVector.size(); j++ )
					 	{
					 		UnitInfoDisplayDetailRow detailRow = ( (UnitInfoDisplayDetailRow) detailRowVector.elementAt( j ) );
						 	// This chain handles the same properties as the outline chain, plus
						 	// two work mode speeds that only the detail panel shows.
						 	if ( detailRow.getProperty().toUpperCase().equals( "WATERLEVEL" ) 
						 	&&   ( eventPropertyName.equals( UnitConstants.UNIT_PROPERTY_CHANGE_WATERLEVEL ) ) )
						 	{
						 		// Detail values always go in column 1 of the row given by the
						 		// detail row's position.
						 		unitInfoDisplayDetailPanelCurrentDisplayed.getDisplayTableModel().setValueAt( newInt.toString(), detailRow.getPos(), 1 );
						 		// Only the first matching detail row is written.
						 		j = detailRowVector.size();
						 	}
						 	else
						 	{
						 		if ( detailRow.getProperty().toUpperCase().equals( "COMMANDQUEUE" ) 
						 		&&   ( eventPropertyName.equals( UnitConstants.UNIT_PROPERTY_CHANGE_COMMANDQUEUESIZE ) ) )
						 		{
						 			unitInfoDisplayDetailPanelCurrentDisplayed.getDisplayTableModel().setValueAt( newInt.toString(), detailRow.getPos(), 1 );
						 			j = detailRowVector.size();
						 		}
						 		else
						 		{
						 			if ( detailRow.getProperty().toUpperCase().equals( "FUELTANKSIZE" )
						 			&&   ( eventPropertyName.equals( UnitConstants.UNIT_PROPERTY_CHANGE_FUELTANKSIZE ) ) )
						 			{
						 				unitInfoDisplayDetailPanelCurrentDisplayed.getDisplayTableModel().setValueAt( newInt.toString(), detailRow.getPos(), 1 );
						 				j = detailRowVector.size();
						 			}
						 			else
						 			{
						 				if ( detailRow.getProperty().toUpperCase().equals( "POWERTANKSIZE" )
						 				&&   ( eventPropertyName.equals( UnitConstants.UNIT_PROPERTY_CHANGE_POWERTANKSIZE ) ) )
						 				{
						 					unitInfoDisplayDetailPanelCurrentDisplayed.getDisplayTableModel().setValueAt( newInt.toString(), detailRow.getPos(), 1 );
						 					j = detailRowVector.size();
						 				}
						 				else
						 				{
						 					if ( detailRow.getProperty().toUpperCase().equals( "AIDTANKSIZE" )
						 					&&   ( eventPropertyName.equals( UnitConstants.UNIT_PROPERTY_CHANGE_AIDTANKSIZE ) ) )
						 					{
						 						unitInfoDisplayDetailPanelCurrentDisplayed.getDisplayTableModel().setValueAt( newInt.toString(), detailRow.getPos(), 1 );
						 						j = detailRowVector.size();
						 					}
						 					else
						 					{
						 						if ( detailRow.getProperty().toUpperCase().equals( "AMMOAMOUNT" )
						 						&&   ( eventPropertyName.equals( UnitConstants.UNIT_PROPERTY_CHANGE_AMMOAMOUNT ) ) )
						 						{
						 							unitInfoDisplayDetailPanelCurrentDisplayed.getDisplayTableModel().setValueAt( newInt.toString(), detailRow.getPos(), 1 );
						 							j = detailRowVector.size();
						 						}
						 						else
						 						{
						 							if ( detailRow.getProperty().toUpperCase().equals( "AMMOBAGSIZE" )
						 							&&   ( eventPropertyName.equals( UnitConstants.UNIT_PROPERTY_CHANGE_AMMOBAGSIZE ) ) )
						 							{
						 								unitInfoDisplayDetailPanelCurrentDisplayed.getDisplayTableModel().setValueAt( newInt.toString(), detailRow.getPos(), 1 );
						 								j = detailRowVector.size();
						 							}
						 							else
						 							{
						 								if ( detailRow.getProperty().toUpperCase().equals( "PEOPLETRANSPORTNROFPEOPLE" )
						 								&&   ( eventPropertyName.equals( UnitConstants.UNIT_PROPERTY_CHANGE_PEOPLETRANSPORTNROFPEOPLE ) ) )
						 								{
						 									unitInfoDisplayDetailPanelCurrentDisplayed.getDisplayTableModel().setValueAt( newInt.toString(), detailRow.getPos(), 1 );
						 									j = detailRowVector.size();
						 								}
						 								else
						 								{
						 									if ( detailRow.getProperty().toUpperCase().equals( "PEOPLETRANSPORTNROFPLACES" )
						 									&&   ( eventPropertyName.equals( UnitConstants.UNIT_PROPERTY_CHANGE_PEOPLETRANSPORTNROFPLACES ) ) )
						 									{
						 										unitInfoDisplayDetailPanelCurrentDisplayed.getDisplayTableModel().setValueAt( newInt.toString(), detailRow.getPos(), 1 );
						 										j = detailRowVector.size();
						 									}
						 									else
						 									{
						 										if ( detailRow.getProperty().toUpperCase().equals( "SANDBAGTANKSIZE" )
						 										&&   ( eventPropertyName.equals( UnitConstants.UNIT_PROPERTY_CHANGE_SANDBAGTANKSIZE ) ) )
						 										{
						 											unitInfoDisplayDetailPanelCurrentDisplayed.getDisplayTableModel().setValueAt( newInt.toString(), detailRow.getPos(), 1 );
						 											j = detailRowVector.size();
						 										}
						 										else
						 										{
						 											if ( detailRow.getProperty().toUpperCase().equals( "WATERLEVELCOUNTDOWNSPEED" )
						 											&&   ( eventPropertyName.equals( UnitConstants.UNIT_PROPERTY_CHANGE_WATERLEVELCOUNTDOWNSPEED ) ) )
						 											{
						 												unitInfoDisplayDetailPanelCurrentDisplayed.getDisplayTableModel().setValueAt( newInt.toString(), detailRow.getPos(), 1 );
						 												j = detailRowVector.size();
						 											}
						 											else
						 											{
						 												if ( detailRow.getProperty().toUpperCase().equals( "WATERTANKSIZE" )
						 												&&   ( eventPropertyName.equals( UnitConstants.UNIT_PROPERTY_CHANGE_WATERTANKSIZE ) ) )
						 												{
						 													unitInfoDisplayDetailPanelCurrentDisplayed.getDisplayTableModel().setValueAt( newInt.toString(), detailRow.getPos(), 1 );
						 													j = detailRowVector.size();
						 												}
						 												else
						 												{
						 													if ( detailRow.getProperty().toUpperCase().equals( "MOVINGSPEED" )
						 													&&   ( eventPropertyName.equals( UnitConstants.UNIT_PROPERTY_CHANGE_SPEEDMOVING ) ) )
						 													{
						 														unitInfoDisplayDetailPanelCurrentDisplayed.getDisplayTableModel().setValueAt( newInt.toString(), detailRow.getPos(), 1 );
						 														j = detailRowVector.size();
						 													}
						 													else
						 													{
						 														if ( detailRow.getProperty().toUpperCase().equals( "MOBILIZINGSPEED" )
						 														&&   ( eventPropertyName.equals( UnitConstants.UNIT_PROPERTY_CHANGE_SPEEDMOBILIZE ) ) )
						 														{
						 															unitInfoDisplayDetailPanelCurrentDisplayed.getDisplayTableModel().setValueAt( newInt.toString(), detailRow.getPos(), 1 );
						 															j = detailRowVector.size();
						 														}
						 														else
						 														{
						 															if ( detailRow.getProperty().toUpperCase().equals( "FIREFIGHTINGSPEED" )
						 															&&   ( eventPropertyName.equals( UnitConstants.UNIT_PROPERTY_CHANGE_SPEEDFIGHTING ) ) )
						 															{
						 																unitInfoDisplayDetailPanelCurrentDisplayed.getDisplayTableModel().setValueAt( newInt.toString(), detailRow.getPos(), 1 );
						 																j = detailRowVector.size();
						 															}
						 															else
						 															{
						 																if ( detailRow.getProperty().toUpperCase().equals( "DEMOBILIZINGSPEED" )
						 																&&   ( eventPropertyName.equals( UnitConstants.UNIT_PROPERTY_CHANGE_SPEEDDEMOBILIZE ) ) )
						 																{
						 																	unitInfoDisplayDetailPanelCurrentDisplayed.getDisplayTableModel().setValueAt( newInt.toString(), detailRow.getPos(), 1 );
						 																	j = detailRowVector.size();
						 																}
						 																else
						 																{
						 																	if ( detailRow.getProperty().toUpperCase().equals( "FIREBREAKCREATESPEED" )
						 																	&&   ( eventPropertyName.equals( UnitConstants.UNIT_PROPERTY_CHANGE_SPEEDCREATEFIREBREAK ) ) )
						 																	{
						 																		unitInfoDisplayDetailPanelCurrentDisplayed.getDisplayTableModel().setValueAt( newInt.toString(), detailRow.getPos(), 1 );
						 																		j = detailRowVector.size();
						 																	}
						 																	else
						 																	{
						 																		if ( detailRow.getProperty().toUpperCase().equals( "SABOTAGESTARTFIRECREATESPEED" )
						 																		&&   ( eventPropertyName.equals( "UPC_SabotageStartFireCreateSpeed" ) ) )
						 																		{
						 																			unitInfoDisplayDetailPanelCurrentDisplayed.getDisplayTableModel().setValueAt( newInt.toString(), detailRow.getPos(), 1 );
						 																			j = detailRowVector.size();	
						 																		}
						 																		else
						 																		{
						 																			// The work mode speed events have no outline
						 																			// counterpart. They update only the detail panel.
						 																			if ( detailRow.getProperty().toUpperCase().equals( "WORKMODEFIGHTFIREMOVINGSPEED" )
						 																			&&   ( eventPropertyName.equals( "UPC_WorkModeFightFireMovingSpeed" ) ) )
						 																			{
						 																				unitInfoDisplayDetailPanelCurrentDisplayed.getDisplayTableModel().setValueAt( newInt.toString(), detailRow.getPos(), 1 );
						 																				j = detailRowVector.size();	
						 																			}
						 																			else
						 																			{
						 																				if ( detailRow.getProperty().toUpperCase().equals( "WORKMODERECONNMOVINGSPEED" )
						 																				&&   ( eventPropertyName.equals( "UPC_WorkModeReconnMovingSpeed" ) ) )
						 																				{
						 																					unitInfoDisplayDetailPanelCurrentDisplayed.getDisplayTableModel().setValueAt( newInt.toString(), detailRow.getPos(), 1 );
						 																					j = detailRowVector.size();	
						 																				}
						 																			}
						 																		}
						 																	}
						 																}
						 															}
						 														}
						 													}
						 												}
						 											}
						 										}
						 									}
						 								}
						 							}
						 						}
						 					}
						 				}
						 			}
						 		}
						 	}
					 	}
			 		} // end if - check if unit still exist
			 		
			 		// Ends the row search after the first unit with this ID name. This runs
			 		// whether or not the detail update above ran.
			 		i = outlineRowVector.size();
			 	}
			}
		}
		catch ( Exception e )
		{
			e.printStackTrace();
		}
	}
	
	// ## Returns the column position of the given property in the outline info table
	private int getColPosIntInUnitInfoOutlinePanel( String property )
	{
		// Column names are compared in upper case on both sides, so the property argument may be
		// given in any case.
		Vector outlineColVector = getUnitInfoDisplayOutlinePanel().getUnitInfoDisplayOutlineStorage().getUnitInfoDisplayOutlineColVector();
		UnitInfoDisplayOutlineCol outlineCol = null;
	 	
		for ( int i = 0; i < outlineColVector.size(); i ++ )
		{
		 	outlineCol = (UnitInfoDisplayOutlineCol) outlineColVector.elementAt( i );
			// Setting i to the size stops the loop with outlineCol still on the matching column.
			if ( outlineCol.getProperty().toUpperCase().equals( property.toUpperCase() ) )
			 	i = outlineColVector.size();
		}
			
		// ## we send the col position
		return outlineCol.getPos();
	}
	
	
	/**
	 * The outline table listing every unit, one row each.
	 */
	private UnitInfoDisplayOutlinePanel unitInfoDisplayOutlinePanel = null; 
	/**
	 * One UnitInfoDisplayDetailPanel per unit, held in the same order as the outline rows, because
	 * setNewIntToInfoDisplayOutlineAndDetailPanel indexes it with the outline row number.
	 */
	private Vector unitInfoDisplayDetailPanelsVector;
	/**
	 * Set as a side effect of each value update, so it points at the panel that was updated last.
	 */
	private UnitInfoDisplayDetailPanel unitInfoDisplayDetailPanelCurrentDisplayed = null; // info for a unit

	/**
	 * Used to check that a unit with the given ID name still exists before its panels are written.
	 */
	private UnitDataStorage unitDataStorage;
}
