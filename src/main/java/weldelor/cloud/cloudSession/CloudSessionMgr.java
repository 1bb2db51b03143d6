/*
 * Registers itself with the shared MessageMgr as the parser for receiver slot 18, after which
 * incoming messages arrive at parseMessage. setEnv and setMgrs must both precede doInit, which
 * reads the message manager through mgrs; env is used when parsing fails.
 */
package weldelor.cloud.cloudSession;

import weldelor.cloud.server.Env;
import weldelor.cloud.server.Mgrs;
import weldelor.global.clientData.ClientData;
import weldelor.global.net.message.MessageInfo;
import weldelor.global.net.message.MessageMgr;
import weldelor.global.net.message.MessageParserInterface;
import weldelor.tools.net.message.Message;

public class CloudSessionMgr implements MessageParserInterface
{
   private Env env;
   public void setEnv(Env env)
   {
      this.env = env;
   }   

   private Mgrs mgrs;
   public void setMgrs(Mgrs mgrs)
   {
      this.mgrs = mgrs;
   }   

   public CloudSessionMgr()
   {
   }
  
   public void doInit()
   {
      // The same index 18 selects the slot and the receiver module name from MessageMgr's array,
      // keeping the two paired.
      mgrs.getMessageMgr().addMessageParser(18, MessageMgr.receiverModuleNameArray[18], this);
   }
   
   public void doClose()
   {
   }

   //*************************************************************************************************************************************************************************************************************************************
   // Parse Message
   //*************************************************************************************************************************************************************************************************************************************
   @Override
   public void parseMessage(ClientData clientData, Message message)
   {
      try
      {
         switch(message.messageTypeIDNr)
         {
            case 1001:
            case 1002:
               break;
         }
      }
      catch (Exception E)
      {
         // Exceptions are printed and logged with the message type's name looked up from its
         // numeric ID, and the method then returns normally.
         E.printStackTrace();
         env.getErrorLog().finer("Error  : " + MessageInfo.getMessageTypeNameWithValue(message.messageTypeIDNr) + " : " + E.toString());
      }
   }

   public boolean parseError = false;
   public String	parseErrorSt = "";

}
