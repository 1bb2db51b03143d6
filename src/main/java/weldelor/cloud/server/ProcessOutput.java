/*
 * Implements ProcessInterface without any window: inserted text is broadcast as property change
 * events and can also go to the info log held by Env, while the panel, text area and window
 * methods return null or do nothing. Each insertText call fires a text event, plus a state event
 * only when its message type differs from the last recorded type, which starts as
 * MESSAGE_TYPE_NORMAL. doInit creates the PropertyChangeSupport that insertText and the listener
 * methods share; before it, insertText's events are lost and the listener methods throw. setEnv
 * must precede any insertText that writes to the info log.
 */
package weldelor.cloud.server;

import weldelor.tools.ui.process.ProcessInterface;

import java.awt.Font;
import java.awt.Insets;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import javax.swing.JPanel;
import javax.swing.JTextArea;

public class ProcessOutput implements ProcessInterface
{
	 /**
	  * Read only in insertText, for the info log.
	  */
	 private Env env;
	 
   public void setEnv(Env env)
   {
   	this.env = env;
   }   
   
   //************************************************************************************************************
   // insert Text with ProcessInterface
   //************************************************************************************************************
   public boolean isWritingToMainFootPanel = true;

   /**
    * Stored and returned only; nothing else in this class reads the flag.
    */
   @Override
   public void setIsWritingToMainFootPanel(boolean isWritingToMainFootPanel)
   {
       this.isWritingToMainFootPanel = isWritingToMainFootPanel;
   }
   //************************************************************************************************************
   @Override
   public boolean getIsWritingToMainFootPanel()
   {
       return isWritingToMainFootPanel;
   }
   //************************************************************************************************************
   public boolean isWritingToSystemOut = true;

   @Override
   public void setIsWritingToSystemOut(boolean isWritingToSystemOut)
   {
       this.isWritingToSystemOut = isWritingToSystemOut;
   }
   //************************************************************************************************************
   @Override
   public boolean getIsWritingToSystemOut()
   {
       return isWritingToSystemOut;
   }
   //************************************************************************************************************
   public boolean isWritingToInfoLog = true;

   /**
    * Combined with the per-call writeToInfoLog argument: text reaches the info log only when both
    * are true.
    */
   @Override
   public void setIsWritingToInfoLog(boolean isWritingToInfoLog)
   {
       this.isWritingToInfoLog = isWritingToInfoLog;
   }
   //************************************************************************************************************
   @Override
   public boolean getIsWritingToInfoLog()
   {
       return isWritingToInfoLog;
   }
   
   //************************************************************************************************************
   // ProcessInterface Coding
   //************************************************************************************************************
   // method to get the ProcessPanel to paint it
   //************************************************************************************************************
   @Override
   public JPanel getInnerProcessPanel()
   {
      // No panel exists behind this output, so callers always receive null; the same holds for
      // getInnerTextArea.
      return null;
   }

   //************************************************************************************************************
   @Override
   public JTextArea getInnerTextArea()
   {
      return null;
   }
   //************************************************************************************************************
   @Override
   public void updateLayout()
   {
   }
   //************************************************************************************************************
   @Override
   public void setVisible(boolean visible)
   {
   }

   //*********************************************************************************
   // Init
   //*********************************************************************************
   public void doInit()
   {
      // Must run before any add or remove listener method, which dereference propertyChangeSupport
      // without a check.
      createPropertyChangeSupport();
   }


   //*********************************************************************************
   // Close
   //*********************************************************************************
   public void close()
   {
   }

   //************************************************************************************************************
   // 
   //************************************************************************************************************
   private String creationText = "";

   public String getCreationText()
   {
      return creationText;
   }   
   //************************************************************************************************************
   @Override
   public void initUpdate()
   {
   }


   //************************************************************************************************************
   // methods Progress
   //************************************************************************************************************
   private int x = 0;
   //************************************************************************************************************
   private String wholeText;

   @Override
   public void insertText(String text, Integer messageType)
   {
       // The two-argument form always asks for info logging, so only isWritingToInfoLog decides.
       insertText(text, messageType, true);
   }

   //*********************************************************************************
   // state handling for message type
   //*********************************************************************************
   private Integer currentState = MESSAGE_TYPE_NORMAL;

   //************************************************************************************************************
   @Override
   public void insertText(String text, Integer messageType, boolean writeToInfoLog)
   {
       try
       {
           // Old value "" and new value text: PropertyChangeSupport skips events whose old and new
           // values are equal and non-null, so an empty text fires nothing. Before doInit the
           // support is null and the exception is swallowed, so the text event is lost.
           propertyChangeSupport.firePropertyChange(PC_PO_TEXT, "", text);
       }
       catch (Exception E)
       {
       }
       // Compares int values, not Integer identity, and a null messageType throws here outside any
       // try. E.g. with the last state normal, a call with another type fires one state event from
       // normal to it, and later calls with that same type fire none.
       if (messageType.intValue() != currentState.intValue())
       {
           try
           {
               propertyChangeSupport.firePropertyChange(PC_PO_STATE, currentState, messageType);
           }
           catch (Exception E)
           {
           }
           // The state advances even when firing failed, so a lost state event is not repeated on
           // the next call.
           currentState = messageType;
       }
       if (isWritingToSystemOut == true)
       {
       }

       if (writeToInfoLog == true && isWritingToInfoLog == true)
       {
           // env must be set when both flags are true, since only the info log, not env, is
           // checked for null.
           if (env.getInfoLog() != null)
           {
               env.getInfoLog().info(text);
           }
       }
   }


   //************************************************************************************************************
   // jFrame Methodes
   //************************************************************************************************************
   @Override
   public void toFront()
   {
   }

   //************************************************************************************************************
   @Override
   public void setExtendedState(int state)
   {
   }


   //************************************************************************************************************ 
   private JTextArea processListScrollPanelViewport = null;  

   //************************************************************************************************************ 
   public JTextArea getProcessListScrollPanelViewport()
   {
       // Null until createProcessListScrollPanelViewport has been called.
       return processListScrollPanelViewport;
   }

   //************************************************************************************************************ 
   public void createProcessListScrollPanelViewport()
   {
       try
       {
           // Exceptions are swallowed; the area gets a monospaced 12-point font and 5-pixel
           // margins on every side.
           processListScrollPanelViewport = new JTextArea();
           processListScrollPanelViewport.setFont(new Font("Courier New", Font.PLAIN, 12));
           processListScrollPanelViewport.setMargin(new Insets(5, 5, 5, 5));
       }
       catch (Exception E)
       {
       }
   }

   //*********************************************************************************
   // PropertyChangeSupport
   //*********************************************************************************
   // property handling
   protected transient PropertyChangeSupport propertyChangeSupport;   

   public boolean existPropertyChangeSupport()
   {
       // True once doInit or createPropertyChangeSupport has run.
       return !(propertyChangeSupport == null);
   }   
   public void createPropertyChangeSupport()
   {
       // Calling it again replaces the support object, dropping every listener registered on the
       // old one.
       propertyChangeSupport = new PropertyChangeSupport(this);
   }

   //*********************************************************************************************************************************
   public void addPropertyChangeListener(PropertyChangeListener listener)
   {
       propertyChangeSupport.addPropertyChangeListener(listener);
   }

   //*********************************************************************************************************************************
   public void addPropertyChangeListener(String propertyName, PropertyChangeListener listener)
   {
       propertyChangeSupport.addPropertyChangeListener(propertyName, listener);
   }

   //*********************************************************************************************************************************
   public void removePropertyChangeListener(PropertyChangeListener listener)
   {
       propertyChangeSupport.removePropertyChangeListener(listener);
   }

   //*********************************************************************************************************************************
   public void removePropertyChangeListener(String propertyName, PropertyChangeListener listener)
   {
       propertyChangeSupport.removePropertyChangeListener(propertyName, listener);
   }

   //********************************************************************************************************
   public void removeAllPropertyChangeListener()
   {
       // The array is a snapshot, so removing inside the loop does not disturb it; listeners
       // registered for a property name come back wrapped as PropertyChangeListenerProxy, which
       // removePropertyChangeListener also accepts, so they are removed too.
       PropertyChangeListener[] listeners = propertyChangeSupport.getPropertyChangeListeners();
       for (int i = 0; i < listeners.length; i++)
       {
           propertyChangeSupport.removePropertyChangeListener(listeners[i]);
       }   
   }   


}
