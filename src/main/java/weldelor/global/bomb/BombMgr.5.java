package weldelor.global.bomb;
import weldelor.global.itemBasic.ItemBasicMgr;
import weldelor.global.net.message.MessageMgr;
import weldelor.global.net.message.MessageParserInterface;
import weldelor.global.station.StationData;
import weldelor.global.vehicle.VehicleData;
import weldelor.tools.xml.xmlParse.XMLParseReturnValue;
import java.beans.PropertyChangeListener;

/**
 * Handles player button presses for bomb actions (buy/sell, give, load, make, plant) and builds or
 * parses the XML messages that carry those actions between client and server.
 */
public class BombMgr extends ItemBasicMgr implements PropertyChangeListener, MessageParserInterface {

    /**
     * Starts the trade of bombs from the vehicle that the given vehicle interacts with
     * to the given vehicle.
     */
      public void playerPressedButton_BuySellToStart(VehicleData vehicleDataTo){
        VehicleData vehicleDataFrom;

        //vehicle that the given vehicle interacts with
        vehicleDataFrom =   this.systemObjects_Mgrs.getPhysicalInteractionMgrClient().getInteractWith(vehicleDataTo);

        //if there is such a vehicle, then start the trade there.
        if (vehicleDataFrom != null){
            MessageMgr messageMgr;
            String xmlComSt;

            xmlComSt =   this.xmlComClient_CreateMessage_PlayerBuySellToStartFromVehicleToVehicle
             (
             vehicleDataFrom.getBombData().getIDNr(),
             vehicleDataTo.getBombData().getIDNr(),
             vehicleDataFrom,
             vehicleDataTo, 
             vehicleDataFrom.getBombData().getAmount(),
             1.0d
             );

            messageMgr =   this.systemObjects_Mgrs.getMessageMgr();
            messageMgr.sendToC3Server
              (
              xmlComSt,
              19,
              1201,
              this.systemObjects_SessionData.getRoleIDNr()
              );
            
        }
       }
    
    
      public void playerPressedButton_BuySellToStop(VehicleData vehicleDataTo){
       }
      
      public void playerPressedButton_BuySellToOfferStart(VehicleData vehicleDataTo){
       }
 
      public void playerPressedButton_BuySellToOfferStop(VehicleData vehicleDataTo){
       }

      public void playerPressedButton_DropStart(VehicleData vehicleDataTo){
       }
    
      public void playerPressedButton_DropStop(VehicleData vehicleDataTo){
       }
      
      public void playerPressedButton_DefuzeStart(VehicleData vehicleDataTo){
       }
    
      public void playerPressedButton_DefuzeStop(VehicleData vehicleDataTo){
       }
      
      public void playerPressedButton_FuzeStart(VehicleData vehicleDataTo){
       }
      
      public void playerPressedButton_FuzeStop(VehicleData vehicleDataTo){
       }
      
      public void playerPressedButton_GiveFromStart(VehicleData vehicle){
       int amount;
       
        //-1 unless a plant price is set.
        amount   =   -1;
        if (this.systemObjects_SessionData.getBombGlobalData().getPricePlantTask() > 0){
            int amountBasedOnMoney;
            int amountBasedOnBombCapacity;
            amountBasedOnMoney   =   ((int)(vehicle.getMoneyData().getAmount() / this.systemObjects_SessionData.getBombGlobalData().getPricePlantTask()));
            amountBasedOnBombCapacity   =   (int)(vehicle.getBombData().getAmount());
            amount   =   Math.min(amountBasedOnMoney, amountBasedOnBombCapacity);
        }

        //check if there is a vehicle to give to.
        VehicleData userInteract;
        userInteract   =   this.systemObjects_Mgrs.getPhysicalInteractionMgrClient().getInteractWith(vehicle);
        if (userInteract != null){
            MessageMgr messageMgr;
        String xmlComSt;
        xmlComSt   =   this.xmlComClient_CreateMessage_PlayerGiveFromStart
        (
        vehicle.getBombData().getIDNr(),
        userInteract.getBombData().getIDNr(),
        amount
        );
        messageMgr   =   this.systemObjects_Mgrs.getMessageMgr();
        messageMgr.sendToC3Server
        (
        xmlComSt,
        19,
        1209,
        this.systemObjects_SessionData.getRoleIDNr()
        );
        }else{
        //check if there is a station to give to.
            StationData stationData;
        stationData   =   this.systemObjects_SessionData.getStationDataStorage().getStationDataAtMapPos(vehicle.dynamicData.getPosReal());
        if (stationData != null){
            MessageMgr messageMgr;
        String xmlComSt;
        xmlComSt   =   this.xmlComClient_CreateMessage_PlayerGiveFromStart
        (
        vehicle.getBombData().getIDNr(),
        stationData.getBombData().getIDNr(),
        amount
        );
        messageMgr   =   this.systemObjects_Mgrs.getMessageMgr();
        messageMgr.sendToC3Server
        (
        xmlComSt,
        19,
        1209,
        this.systemObjects_SessionData.getRoleIDNr()
        );
        }
        }
        
       }
      
      
      public void playerPressedButton_GiveFromStop(VehicleData vehicle){
       }

      public void playerPressedButton_LoadToStart(VehicleData vehicle){
       StationData stationData;
       
        //check if there is a station to load from.
        stationData   =   this.systemObjects_SessionData.getStationDataStorage().getStationDataAtMapPos(vehicle.dynamicData.getPosReal());
        if (stationData != null){
            MessageMgr messageMgr;
        String xmlComSt;
        xmlComSt   =   this.xmlComClient_CreateMessage_PlayerLoadToStart
        (
        stationData.getBombData().getIDNr(),
        vehicle.getBombData().getIDNr(),
        -1.0d
        );
        messageMgr   =   this.systemObjects_Mgrs.getMessageMgr();
        messageMgr.sendToC3Server
        (
        xmlComSt,
        19,
        1217,
        this.systemObjects_SessionData.getRoleIDNr()
        );
        }
       }
      
      public void playerPressedButton_LoadToStart(StationData station){
       }

      public void playerPressedButton_LoadToStop(VehicleData vehicle){
       }
      
      public void playerPressedButton_LoadToStop(StationData station){
       }

      public void playerPressedButton_MakeStart(VehicleData vehicle){
       //only make if there is enough supply.
        if (vehicle.getSupplyData().getAmount() >= this.systemObjects_SessionData.getBombGlobalData().getAmountSupplyToMake()){
            //only make if there is enough capacity left.
            if (vehicle.getBombData().getStorageSize() > vehicle.getBombData().getAmount()){
                //start the make bombs task.
                MessageMgr messageMgr;
            String xmlComSt;
            xmlComSt   =   this.xmlComClient_CreateMessage_PlayerMakeStart(vehicle);
            messageMgr   =   this.systemObjects_Mgrs.getMessageMgr();
            messageMgr.sendToC3Server
            (
            xmlComSt,
            19,
            1221,
            this.systemObjects_SessionData.getRoleIDNr()
            );

            }
        }
       }
      
      public void playerPressedButton_MakeStop(VehicleData vehicle){
       }
      
      public void playerPressedButton_PlantStart(VehicleData vehicle){
       //check if there is something to plant.
       if (vehicle.getBombData().getAmount() > 0){
            MessageMgr messageMgr;
        String xmlComSt;
        xmlComSt   =   this.xmlComClient_CreateMessage_PlayerPlantStart(vehicle);
        messageMgr   =   this.systemObjects_Mgrs.getMessageMgr();
        messageMgr.sendToC3Server
        (
        xmlComSt,
        19,
        1225,
        this.systemObjects_SessionData.getRoleIDNr()
        );
        }
       }
      
      public void playerPressedButton_PlantStop(VehicleData vehicle){
       }      
      
      public void playerPressedButton_RequestLoadToStart(VehicleData vehicle){
       }
      
      public void playerPressedButton_RequestLoadToStart(StationData station){
           
      }
      
      public void playerPressedButton_GiveToStart(VehicleData vehicle){
       }
      
      public void playerPressedButton_GiveToStop(VehicleData vehicle){
       }
      
      public void playerPressedButton_BuySellFromStart(VehicleData vehicleDataTo){
       }
    
      public void playerPressedButton_BuySellFromStop(VehicleData vehicleDataTo){
       }      

      //create offer to sell/buy bombs
      public void playerPressedButton_BuySellFromOfferStart(VehicleData vehicleDataFrom){
       VehicleData vehicleDataTo;
       
           //vehicle that the given vehicle interacts with
       vehicleDataTo   =   this.systemObjects_Mgrs.getPhysicalInteractionMgrClient().getInteractWith(vehicleDataFrom);

       if (vehicleDataTo != null){
           MessageMgr messageMgr;
        String xmlComSt;
        
        xmlComSt   =   this.xmlComClient_CreateMessage_PlayerBuySellFromOfferStartFromVehicleToVehicle
         (
         vehicleDataFrom.getBombData().getIDNr(),
         vehicleDataTo.getBombData().getIDNr(),
         vehicleDataFrom,
         vehicleDataTo
         );
        
        messageMgr   =   this.systemObjects_Mgrs.getMessageMgr();
        messageMgr.sendToC3Server
          (
          xmlComSt,
          19,
          1233,
          this.systemObjects_SessionData.getRoleIDNr()
          );
            
        }
       }
    
      public void playerPressedButton_BuySellFromOfferStop(VehicleData vehicleDataTo){
       }      
      
      public void playerPressedButton_LoadFromStart(VehicleData vehicle){
       }
      
      public void playerPressedButton_LoadFromStart(StationData station){
       }
      
      public void playerPressedButton_LoadFromStop(VehicleData vehicle){
       }
      
      public void playerPressedButton_LoadFromStop(StationData station){
       }
      //###################################################################
      //communication data between client vehicle and server containing the
      //bomb functionality
      
      //--------------------------------------------------------------------
      //PlayerBombExploded
      public String xmlComClient_CreateMessage_PlayerBombExploded
      (
      VehicleData vehicle,
      BombInstance bombInstance
      )
       {
       StringBuilder xmlComSt;
       xmlComSt   =   new StringBuilder();
       
       xmlComSt.append("<Object>");{
       xmlComSt.append("<Type>PlayerBombBombExploded</Type>");
       xmlComSt.append("<Value>");{
       //bomb that exploded.
       xmlComSt.append("<Bomb>");xmlComSt.append(bombInstance.getIDNr());xmlComSt.append("</Bomb>");                
       //vehicle that triggered the bomb.
       xmlComSt.append("<Vehicle>");xmlComSt.append(vehicle.getIDNr());xmlComSt.append("</Vehicle>");                
       }xmlComSt.append("</Value>");
       }xmlComSt.append("</Object>");

       return(xmlComSt.toString());
       }      
      
      public void xmlComServer_ParseMessage_PlayerBombExploded(String xmlComSt)
       {
       try{
        XMLParseReturnValue xmlParseReturnValue;
        int vehicle;
        int bomb;
        
        xmlParseReturnValue   =   new XMLParseReturnValue();
        xmlParseReturnValue.elementEndPos   =   0;

        //bomb that exploded.
        xmlParseReturnValue   =   this.systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger
        (
        xmlComSt,
        xmlParseReturnValue.elementEndPos,
        "Bomb",
        4,
        true, 
        "BombMgr.xmlComServer_ParseMessage_PlayerBombExploded",
        null 
        );
          bomb   =   xmlParseReturnValue.valueInteger;

        //vehicle that triggered the bomb.
        xmlParseReturnValue   =   this.systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger
        (
        xmlComSt,
        xmlParseReturnValue.elementEndPos,
        "Vehicle", 
        7, 
        true, 
        "BombMgr.xmlComServer_ParseMessage_PlayerBombExploded",
        null
        );
          vehicle   =   xmlParseReturnValue.valueInteger;
          
           simEventServer_BombExploded(vehicle, bomb);
           
      } catch (Exception e) {
          e.printStackTrace();
      }
            
     }
      
     //####################################################################
     //messages for start moving bombs from vehicle to vehicle.
      
      //--------------------------------------PlayerBuySellStartVehicleToVehicle
      public String xmlComClient_CreateMessage_PlayerBuySellToStartFromVehicleToVehicle
      (
      int fromBombStorageIDNr,
      int toBombStorageIDNr,
      VehicleData vehicleDataFrom,
      VehicleData vehicleDataTo,
      double amount,
      double price
      )
        {
       StringBuilder xmlComSt;
       xmlComSt   =   new StringBuilder();
       
       xmlComSt.append("<Object>");{
       xmlComSt.append("<Type>PlayerBombBuySellToStartFromVehicleToVehicle</Type>");
       xmlComSt.append("<Value>");{
       //amount
       xmlComSt.append("<Amount>");
       xmlComSt.append(amount);
       xmlComSt.append("</Amount>");                
       //bomb from
       xmlComSt.append("<FromBombStorage>");
       xmlComSt.append(fromBombStorageIDNr);
       xmlComSt.append("</FromBombStorage>");                
       //vehicle from.
       xmlComSt.append("<FromVehicle>");
       xmlComSt.append(vehicleDataFrom.dynamicData.getIDNr());
       xmlComSt.append("</FromVehicle>");                
       //price
       xmlComSt.append("<Price>");
       xmlComSt.append(price);
       xmlComSt.append("</Price>");                
       //role of the player sending this.
       xmlComSt.append("<Role>");
       xmlComSt.append(this.systemObjects_SessionData.getRoleIDNr());
       xmlComSt.append("</Role>");                
       //bomb to.
       xmlComSt.append("<ToBombStorage>");
       xmlComSt.append(toBombStorageIDNr);
       xmlComSt.append("</ToBombStorage>");                
       //vehicle to.
       xmlComSt.append("<ToVehicle>");
       xmlComSt.append(vehicleDataTo.dynamicData.getIDNr());
       xmlComSt.append("</ToVehicle>");                
       }xmlComSt.append("</Value>");
       }xmlComSt.append("</Object>");

       return(xmlComSt.toString());
       }            
      
      //------------------------------------PlayerBuySellStartVehicleToVehicle
     public void xmlComServer_ParseMessage_PlayerBuySellToStartFromVehicleToVehicle(String xmlComSt){
         try{
        XMLParseReturnValue xmlParseReturnValue;
        double price;
        int fromBombStorageIDNr;
        int toBombStorageIDNr;
        double amount;
        int fromVehicle;
        int toVehicle;
        int role;
   
        xmlParseReturnValue   =   new  XMLParseReturnValue();
        xmlParseReturnValue.elementEndPos   =   0;

//amount
        xmlParseReturnValue    =   this.systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble
        (
        xmlComSt,
        xmlParseReturnValue.elementEndPos,
        "Amount",
        6,
        true,
        "BombMgr.xmlComServer_ParseMessage_PlayerBuySellToStartFromVehicleToVehicle",
        null
        );
        amount   =   xmlParseReturnValue.valueDouble;            
        
//fromBombStorage
      xmlParseReturnValue   =   this.systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger
           (
           xmlComSt,
           xmlParseReturnValue.elementEndPos,
           "FromBombStorage",
           17,
           true, 
           "BombMgr.xmlComParseMessagePlayerStartBombMoveFromVehicleToVehicle",
           null 
           );
      fromBombStorageIDNr    =   xmlParseReturnValue.valueInteger;
       
//FromVehicle
        xmlParseReturnValue    =   this.systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger
              (
              xmlComSt,
              xmlParseReturnValue.elementEndPos,
              "FromVehicle",
              11,
              true,
              "BombMgr.xmlComServer_ParseMessage_PlayerBuySellToStartFromVehicleToVehicle",
              null
              );
        fromVehicle    =   xmlParseReturnValue.valueInteger;
        
//price
            xmlParseReturnValue    =   this.systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble
              (
              xmlComSt,
              xmlParseReturnValue.elementEndPos,
              "Price",
              5,
              true,
              "BombMgr.xmlComServer_ParseMessage_PlayerBuySellToStartFromVehicleToVehicle",
              null
              );
            price   =   xmlParseReturnValue.valueDouble;
        
//role
            xmlParseReturnValue    =   this.systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger
              (
              xmlComSt,
              xmlParseReturnValue.elementEndPos,
              "Role",
              4,
              true,
              "BombMgr.xmlComServer_ParseMessage_PlayerBuySellToStartFromVehicleToVehicle",
              null
              );
            role   =   xmlParseReturnValue.valueInteger;
        
//toBombStorage
      xmlParseReturnValue   =   this.systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger
           (
           xmlComSt,
           xmlParseReturnValue.elementEndPos,
           "ToBombStorage",
           15,
           true, 
           "BombMgr.xmlComParseMessagePlayerStartBombMoveFromVehicleToVehicle",
           null 
           );
      toBombStorageIDNr    =   xmlParseReturnValue.valueInteger;
        
//ToVehicle
        xmlParseReturnValue    =   this.systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger
              (
              xmlComSt,
              xmlParseReturnValue.elementEndPos,
              "ToVehicle",
              9,
              true, 
              "BombMgr.xmlComServer_ParseMessage_PlayerBuySellToStartFromVehicleToVehicle",
              null
              );
        toVehicle    =   xmlParseReturnValue.valueInteger;
        

        this.simEventServer_BuySellToStartFromVehicleToVehicle(
        fromBombStorageIDNr,
        toBombStorageIDNr,
        fromVehicle,
        toVehicle,
        amount,
        price,
        role
        );
        
            
      } catch (Exception e) {
          e.printStackTrace();
      }
     }
     
    //--------------------------------------------------------------------
    //------------------------------------SimBombBuySellToStartFromVehicleToVehicle
    //buy sell action between vehicle and vehicle
    public String xmlComServer_CreateMessage_SimBuySellToStartFromVehicleToVehicle(BombSimData simData)
    {
     StringBuilder xmlComSt;
     xmlComSt   =   new StringBuilder();
       
       xmlComSt.append("<Object>");{
       xmlComSt.append("<Type>SimBombBuySellToStartFromVehicleToVehicle</Type>");
       xmlComSt.append("<Value>");{
       //activityType
       xmlComSt.append("<ActivityType>");xmlComSt.append(simData.getActivityType());xmlComSt.append("</ActivityType>");                
       //amountChangeEverySecond
       xmlComSt.append("<AmountChange>");xmlComSt.append(simData.getAmountChangeEverySecond());xmlComSt.append("</AmountChange>");                
       //amountStartFrom
       xmlComSt.append("<AmountStartFrom>");xmlComSt.append(simData.getAmountStartFrom());xmlComSt.append("</AmountStartFrom>");                
       //amountStartTo
       xmlComSt.append("<AmountStartTo>");xmlComSt.append(simData.getAmountStartTo());xmlComSt.append("</AmountStartTo>");                
       //FromIDNr
       xmlComSt.append("<FromIDNr>");xmlComSt.append(simData.getFromIDNr());xmlComSt.append("</FromIDNr>");
       //Price
       xmlComSt.append("<Price>");xmlComSt.append(simData.getPrice());xmlComSt.append("</Price>");
       //StartTime
       xmlComSt.append("<StartTime>");xmlComSt.append(simData.getStartTime());xmlComSt.append("</StartTime>");
       //StopTime
       xmlComSt.append("<StopTime>");xmlComSt.append(simData.getStopTime());xmlComSt.append("</StopTime>");
       //ToIDNr
       xmlComSt.append("<ToIDNr>");xmlComSt.append(simData.getToIDNr());xmlComSt.append("</ToIDNr>");
       }xmlComSt.append("</Value>");
       }xmlComSt.append("</Object>");

       return(xmlComSt.toString());
     }
     
        
     
    //---------------------------------------------------------
    //-----------------------------------SimBombBuySellToStartFromVehicleToVehicle
    
    public void xmlComClient_ParseMessage_SimBuySellToStartFromVehicleToVehicle(String xmlComSt)
    {
       try{
        XMLParseReturnValue xmlParseReturnValue; //used for return values during parsing.
        BombSimData simData;
        
        xmlParseReturnValue   =   new XMLParseReturnValue();
        xmlParseReturnValue.elementEndPos   =   0;
        simData   =   new BombSimData();
                    
//activityType
        xmlParseReturnValue   =   this.systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger
          (
          xmlComSt,
          xmlParseReturnValue.elementEndPos,
          "ActivityType", 
          12, 
          true, 
          "BombMgr.xmlComParseMessageStartBombMoveFromVehicleToVehicle",
          null 
          );
        simData.setActivityType(xmlParseReturnValue.valueInteger);
//amountChangeEverySecond
        xmlParseReturnValue   =   this.systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble
                  (
                  xmlComSt,
                  xmlParseReturnValue.elementEndPos,
                  "AmountChange", 
                  12,
                  true, 
                  "BombMgr.xmlComParseMessageStartBombMoveFromVehicleToVehicle",
                  null 
                  );
        simData.setAmountChangeEverySecond(xmlParseReturnValue.valueDouble);
//amountStartFrom
        xmlParseReturnValue   =   this.systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble
          (
          xmlComSt,
          xmlParseReturnValue.elementEndPos,
          "AmountStartFrom", 
          15,
          true, 
          "BombMgr.xmlComParseMessageStartBombMoveFromVehicleToVehicle",
          null 
          );
        simData.setAmountStartFrom(xmlParseReturnValue.valueDouble);
//amountStartTo
        xmlParseReturnValue   =   this.systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble
              (
              xmlComSt,
              xmlParseReturnValue.elementEndPos,
              "AmountStartTo", 
              13,
              true, 
              "BombMgr.xmlComParseMessageStartBombMoveFromVehicleToVehicle",
              null 
              );
        simData.setAmountStartTo(xmlParseReturnValue.valueDouble);
//fromIDNr
        xmlParseReturnValue   =   this.systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger
          (
          xmlComSt,
          xmlParseReturnValue.elementEndPos,
          "FromIDNr", 
          8,
          true, 
          "BombMgr.xmlComParseMessageStartBombMoveFromVehicleToVehicle",
          null 
          );
        simData.setFromIDNr(xmlParseReturnValue.valueInteger);
//price
        xmlParseReturnValue    =   this.systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble
              (
              xmlComSt,
              xmlParseReturnValue.elementEndPos,
              "Price",
              5,
              true,
              "BombMgr.xmlComServer_ParseMessage_PlayerBuySellToStartFromVehicleToVehicle",
              null
              );
            simData.setPrice(xmlParseReturnValue.valueDouble);
//startTime
        xmlParseReturnValue   =   this.systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseLong
             (
             xmlComSt,
             xmlParseReturnValue.elementEndPos,
             "StartTime", 
             9,
             true, 
             "BombMgr.xmlComParseMessageStartBombMoveFromVehicleToVehicle",
             null 
             );
        simData.setStartTime(xmlParseReturnValue.valueLong);
//stopTime
        xmlParseReturnValue   =   this.systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseLong
              (
              xmlComSt,
              xmlParseReturnValue.elementEndPos,
              "StopTime", 
              8, 
              true, 
              "BombMgr.xmlComParseMessageStartBombMoveFromvToVehicle",
              null
              );
        simData.setStopTime(xmlParseReturnValue.valueLong);
//toIDNR
        xmlParseReturnValue   =   this.systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger
          (
          xmlComSt,
          xmlParseReturnValue.elementEndPos,
          "ToIDNr", 
          6, 
          true, 
          "BombMgr.xmlComParseMessageStartBombMoveFromStationToVehicle",
          null 
          );
        simData.setToIDNr(xmlParseReturnValue.valueInteger);
        
        //find the vehicles and money that are sending and receiving bombs and money.
        
        BombData bombDataFrom;
        BombData bombDataTo;
        VehicleData vehicleDataFrom;
        VehicleData vehicleDataTo;
        
        bombDataFrom   =   this.systemObjects_SessionData.getBombDataStorage().getBombDataWithIDNr(simData.getFromIDNr());
        bombDataTo   =   this.systemObjects_SessionData.getBombDataStorage().getBombDataWithIDNr(simData.getToIDNr());
        vehicleDataFrom   =   this.systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(bombDataFrom.getLocationIDNr());
        vehicleDataTo   =   this.systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(bombDataTo.getLocationIDNr());
        
        simData.setMoneyFromIDNr(vehicleDataFrom.getMoneyData().getIDNr());
        simData.setMoneyToIDNr(vehicleDataTo.getMoneyData().getIDNr());
        simData.setMoneyAmountStartFrom(vehicleDataFrom.getMoneyData().getAmount());
        simData.setMoneyAmountStartTo(vehicleDataTo.getMoneyData().getAmount());
        
        this.simEventClient_BuySellToStartFromVehicleToVehicle(simData);
        
      } catch (Exception e) {
          e.printStackTrace();
    }        
    }
     

    //###########################################################
    //---------------------------------------GiveFromStart
    //make command to give bombs from this vehicle to the vehicle/station that is nearby
    public String xmlComClient_CreateMessage_PlayerGiveFromStart(
    int fromStorageIDNr,
    int toStorageIDNr,
    double amount)
    {
       StringBuilder xmlComSt;
       xmlComSt   =   new StringBuilder();
       
       xmlComSt.append("<Object>");{
       xmlComSt.append("<Type>BombPlayerGiveFromStart</Type>");
       xmlComSt.append("<Value>");{
       //amount of bombs.
       xmlComSt.append("<Amount>");
       xmlComSt.append(amount);
       xmlComSt.append("</Amount>");                
       //from storageID
       xmlComSt.append("<FromStorage>");
       xmlComSt.append(fromStorageIDNr);
       xmlComSt.append("</FromStorage>");                
       //role of the player sending this.
       xmlComSt.append("<Role>");
       xmlComSt.append(this.systemObjects_SessionData.getRoleIDNr());
       xmlComSt.append("</Role>");                
       //toStorageID
       xmlComSt.append("<ToStorage>");
       xmlComSt.append(toStorageIDNr);
       xmlComSt.append("</ToStorage>");                
       }xmlComSt.append("</Value>");
       }xmlComSt.append("</Object>");

       return(xmlComSt.toString());
    }
}
