package weldelor.client.ui2D.mapPanel2D;
import weldelor.client.ui2D.BasePanelsMgr;
import weldelor.client.ui2D.UI2DEnv;
import weldelor.client.ui2D.UI2DMgr;
import weldelor.client.ui2D.mapPanel2D.layer.MapLayerEditFrame;
import weldelor.client.ui2D.mapPanel2D.layers.OSMLayer;
import weldelor.client.ui2D.mapPanel2D.layers.OSMLayer2;
import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
import weldelor.global.sessionData.SessionData;
import weldelor.tools.osm.c3osm.OSMTool;
import weldelor.tools.tools.FileTools;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.event.MouseWheelListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public class MapPanel2DMgr implements MouseListener, MouseWheelListener, MouseMotionListener, KeyListener{

    private Environment systemObjects_Env;
    private Managers systemObjects_Mgrs;

    public UI2DMgr ui2DMgr;
    private int mapPosSize=0;   // the pixel size of the grid cell.
    private int mapSizeY=0;

    public OSMLayer osmLayer;
    private OSMLayer2 osmLayer2;

    private UI2DEnv ui2DEnv;
    private SessionData sessionData;
    private BasePanelsMgr basePanelsMgr;

    private Dimension mapSize = new Dimension(0,0);

    public OSMTool osmTool;

    /**
     * Converts a 1-based map grid coordinate into the pixel centre of that cell. Grid types other
     * than 1 and 2 fall through both branches and return (0,0).
     */
    public Point getPixelCoordinateFromMapDyrkCoordinate(int x,int y) {
        int newX=0;
        int newY=0;
        if (systemObjects_Mgrs.getMapMgr().getCurrentMap().getGridType()==1) {    // rektangulär karta
            // Each cell is mapPosSize pixels wide. Adding half a cell gives its centre, so x=3
            // with mapPosSize=20 gives 2*20+10 = 50.
            newX=(x-1)*mapPosSize+mapPosSize/2;
            newY=0;
            if (systemObjects_Mgrs.getMapMgr().getMainMap().getZeroCornerPos()==1) {   // kartan har origo i nedre hörnet
                // With the origin in the lower corner, rows are counted up from the bottom. For
                // mapSizeY=10, y=1 and mapPosSize=20 this gives 9*20+10 = 190.
                newY=(mapSizeY-y)*mapPosSize+mapPosSize/2;
            }
            else {  // kartan har origo i övre hörnet
                newY=(y-1)*mapPosSize+mapPosSize/2;
            }
        }
        if (systemObjects_Mgrs.getMapMgr().getCurrentMap().getGridType()==2) {    // hexagonala scenarios karta
            // Hex columns are spaced posSize/1.5 apart, and the division is done in double. With
            // posSize=30 the step is 20, so x=4 gives 80.
            newX=(int) (x*(systemObjects_Mgrs.getMapMgr().getMainMap().getPosSize()/1.5));
            newY=0;
            if (systemObjects_Mgrs.getMapMgr().getMainMap().getZeroCornerPos()==1) {   // kartan har origo i nedre hörnet
                // Hex rows are spaced sqrt(3) times the column step, and the cast truncates. With
                // posSize=30 and y=2 this is 2*1.732*20 = 69.28, stored as 69, and that value is
                // subtracted from mapSizeY.
                newY=mapSizeY-(int) (y*Math.sqrt(3)*(systemObjects_Mgrs.getMapMgr().getMainMap().getPosSize()/1.5));
            }
            else {  // kartan har origo i övre hörnet
                newY=(int) (y*Math.sqrt(3)*(systemObjects_Mgrs.getMapMgr().getMainMap().getPosSize()/1.5));
            }
        }
        System.out.println("x = "+x+", y = "+y+", mapPosSize = "+systemObjects_Mgrs.getMapMgr().getMainMap().getPosSize()/1.5);
        return new Point(newX,newY);
    }

    public void gameTimeSendNewTimeToServer(String timeSt){

        ui2DMgr.sendGameTimeToServer(timeSt);
    }

    public void setOSMTool(OSMTool osmTool){
        // set the OSM tool to the OSM layer
        this.osmTool = osmTool;
        // While no OSM layer exists, the tool is only stored. Tool and layer are linked in both
        // directions only when the layer is already present.
        if(osmLayer!=null){
            osmTool.setOSMLayer(osmLayer);
            osmLayer.setOSMTool(osmTool);
        }
    }

    /************************************************************************************************
     *
     * OSM2 - metods
     *
     * ********************************************************************************************* */

    double scale = 1;
    private double xOrigo = 0;
    private double yOrigo = 0;

    /**
     * Scale is read from the OSM2 data entry with ID 0 and pushed to both the OSM2 layer and the
     * base panels, so the two stay in step. When the OSM2 module is off, nothing changes.
     */
    public void setScale(){
        if(sessionData.getModuleData().useModuleOSM2){
            scale = systemObjects_Mgrs.getOSM2Mgr().getOSM2DataStorage().getOSM2DataWithIDNr(0).getScale();

            osmLayer2.setScale(scale);
            basePanelsMgr.setScale(scale);
        }
    }

    /**
     * Same pattern as setScale. The x origin comes from the OSM2 entry with ID 0 and goes to both
     * the layer and the base panels.
     */
    public void setXOrigo(){
        if(sessionData.getModuleData().useModuleOSM2){
            xOrigo = systemObjects_Mgrs.getOSM2Mgr().getOSM2DataStorage().getOSM2DataWithIDNr(0).getXOrigo();

            osmLayer2.setXOrigo(xOrigo);
            basePanelsMgr.setXOrigo(xOrigo);
        }
    }

    /**
     * Same pattern as setXOrigo, for the y origin.
     */
    public void setYOrigo(){
        if(sessionData.getModuleData().useModuleOSM2){
            yOrigo = systemObjects_Mgrs.getOSM2Mgr().getOSM2DataStorage().getOSM2DataWithIDNr(0).getYOrigo();

            osmLayer2.setYOrigo(yOrigo);
            basePanelsMgr.setYOrigo(yOrigo);
        }
    }

    /*******************************************************************************************************************
     *
     * MapLayerEditFrame
     *
     ****************************************************************************************************************** */

    private int pressX=0;
    private int pressY=0;
    private MapLayerEditFrame mapLayerEditFrame;

    private boolean mapLayerEditFrameVisible=false;
    /**
     * The menu item is disabled while the frame is open, so it cannot be opened a second time.
     * Closing the window re-enables it.
     */
    public void openLevelSelectorFrame(){
        this.mapLayerEditFrameVisible=true;
        this.ui2DMgr.getFrame2D().getMenuBaren().menuWindowMapLayerControl.setEnabled(false);

        mapLayerEditFrame = new MapLayerEditFrame("Map Layer Control","Map Layer Control");
        mapLayerEditFrame.systemObjects_SetEnv(systemObjects_Env);
        mapLayerEditFrame.setUI2DEnv(ui2DEnv);
        mapLayerEditFrame.setMapLayerStorageControlPanel(ui2DMgr.getBasePanelsMgr().getMapLayerStorageControlPanel());
        mapLayerEditFrame.addWindowListener(new WindowAdapter(){
            @Override
            public void windowClosing(WindowEvent e){
                // On close the frame is disposed, the visibility flag is reset and the menu item
                // is enabled again. After that the menu can open a fresh frame.
                mapLayerEditFrame.dispose();
                mapLayerEditFrameVisible=false;
                ui2DMgr.getFrame2D().getMenuBaren().menuWindowMapLayerControl.setEnabled(true);
            }
        });

        // doInit is called only after the environment, the UI environment and the storage control
        // panel have been set.
        mapLayerEditFrame.doInit();
        mapLayerEditFrame.setVisible(true);
    }

    /************************************************************************************************
     *
     * Map Data Metods
     *
     * ********************************************************************************************* */

    private void mapDataSave() {
        // Writes objects, fire states and unit positions as text lines into a file named with the
        // current minute. Two saves within the same minute produce the same file name.
        try {
            String st1="";
            String st2="";
            String unitPos="";
            String fireState="";

            // Map cells are 1-based, from 1 to width and from 1 to height.
            for (int x=1;x<=systemObjects_Mgrs.getMapMgr().getCurrentMap().getSize().width;x++) {
                for (int y=1;y<=systemObjects_Mgrs.getMapMgr().getCurrentMap().getSize().height;y++) {
                    // An object type ID of 0 marks an empty cell, and no line is written for it.
                    if(sessionData.getObjectDataStorage().objectTypeIDNrMatrix[x][y]!=0){
                        // Every non-empty cell is written twice, once as Object and once as
                        // DisplayObject, the group shown to players. Lines end with "\n\r".
                        st1=st1+"    <Object Type = \""+sessionData.getObjectTypeStorage().getObjectTypeWithIDNr(sessionData.getObjectDataStorage().objectTypeIDNrMatrix[x][y]).idName+"\" Pos = \""+x+","+y+"\" />\n\r";		// objektGrupp 1
                        st2=st2+"    <DisplayObject Type = \""+sessionData.getObjectTypeStorage().getObjectTypeWithIDNr(sessionData.getObjectDataStorage().objectTypeIDNrMatrix[x][y]).idName+"\" Pos = \""+x+","+y+"\" />\n\r";		// objektGrupp 2 som visas för spelarna
                    }
                    // Only fire states other than 1 are written.
                    if(sessionData.getFireMapMatrixClient()[x][y]!=1){
                        fireState=fireState+"    <FireState = \""+sessionData.getFireMapMatrixClient()[x][y]+"\" Pos = \""+x+","+y+"\" />\n\r";		// brandzoner
                    }
                }
            }
            for (int u=0;u<sessionData.getUnitDataStorage().size();u++) {
                unitPos = unitPos+"    <Unit Name = \""+sessionData.getUnitDataStorage().getAllUnitsInTheSession()[u].getIDName()+"\" Pos = \""+sessionData.getUnitDataStorage().getAllUnitsInTheSession()[u].getPos().x+","+sessionData.getUnitDataStorage().getAllUnitsInTheSession()[u].getPos().y+"\" />\n\r";		// objektGrupp
            }

            // Failures while writing the file are swallowed here without any output. Errors while
            // building the text reach the outer catch and are printed.
            try {
                FileTools fileTools = new FileTools();
                fileTools.saveTextFile(""+st1+st2+fireState+unitPos,"saved-map-"+systemObjects_Env.getTools().stringTool.getCurrentTimeStringYYYYMMDD_HHMM()+".txt",null);
            }
            catch (Exception e){}
        }
        catch (Exception e) { e.printStackTrace();}
    }

    private void mapDataRotateLeft(){
        try{
            // The transformed map is built in a fresh matrix first. Writing into the live matrix
            // while reading it would move some cells twice.
            int[][] newMapObjectMatrix = new int[systemObjects_Mgrs.getMapMgr().getCurrentMap().getSize().width+3][systemObjects_Mgrs.getMapMgr().getCurrentMap().getSize().height+3];

            for (int x=1;x<=systemObjects_Mgrs.getMapMgr().getCurrentMap().getSize().width;x++) {
                for (int y=1;y<=systemObjects_Mgrs.getMapMgr().getCurrentMap().getSize().height;y++) {
                    // Rotating left maps cell (x,y) to (y, height-x+1). With height 10, cell (1,1)
                    // goes to (1,10).
                    newMapObjectMatrix[y][systemObjects_Mgrs.getMapMgr().getCurrentMap().getSize().height-x+1]=sessionData.getObjectDataStorage().objectTypeIDNrMatrix[x][y];
                }
            }

            for (int x=1;x<=systemObjects_Mgrs.getMapMgr().getCurrentMap().getSize().width;x++) {
                for (int y=1;y<=systemObjects_Mgrs.getMapMgr().getCurrentMap().getSize().height;y++) {
                    // Every cell is passed back through the object manager, including cells whose
                    // value is 0.
                    systemObjects_Mgrs.getObjectMgrClient().setObjectCalledByServer(newMapObjectMatrix[x][y], new Point(x,y));
                }
            }

            // Units are repositioned with the same kind of mapping, keeping their activity and
            // visibility.
            for (int u=0;u<sessionData.getUnitDataStorage().size();u++) {
                int x = sessionData.getUnitDataStorage().getAllUnitsInTheSession()[u].getPos().y;
                int y = mapSize.height-sessionData.getUnitDataStorage().getAllUnitsInTheSession()[u].getPos().x+1;
                systemObjects_Mgrs.getUnitMgrClient().setUnitPositionOnMap(sessionData.getUnitDataStorage().getAllUnitsInTheSession()[u].getIDNr(),new Point(x,y),sessionData.getUnitDataStorage().getAllUnitsInTheSession()[u].getActivity(),sessionData.getUnitDataStorage().getAllUnitsInTheSession()[u].getIsPositionVisibleOnMap(),false,false);
            }
        }
        catch (Exception e) { e.printStackTrace();}
    }

    private void mapDataRotateRight(){
        try{
            int[][] newMapObjectMatrix = new int[systemObjects_Mgrs.getMapMgr().getCurrentMap().getSize().width+3][systemObjects_Mgrs.getMapMgr().getCurrentMap().getSize().height+3];

            for (int x=1;x<=systemObjects_Mgrs.getMapMgr().getCurrentMap().getSize().width;x++) {
                for (int y=1;y<=systemObjects_Mgrs.getMapMgr().getCurrentMap().getSize().height;y++) {
                    // Rotating right maps cell (x,y) to (width-y+1, x). With width 10, cell (1,1)
                    // goes to (10,1).
                    newMapObjectMatrix[systemObjects_Mgrs.getMapMgr().getCurrentMap().getSize().width-y+1][x]=sessionData.getObjectDataStorage().objectTypeIDNrMatrix[x][y];
                }
            }

            for (int x=1;x<=systemObjects_Mgrs.getMapMgr().getCurrentMap().getSize().width;x++) {
                for (int y=1;y<=systemObjects_Mgrs.getMapMgr().getCurrentMap().getSize().height;y++) {
                    systemObjects_Mgrs.getObjectMgrClient().setObjectCalledByServer(newMapObjectMatrix[x][y], new Point(x,y));
                }
            }

            for (int u=0;u<sessionData.getUnitDataStorage().size();u++) {
                int x = mapSize.height-sessionData.getUnitDataStorage().getAllUnitsInTheSession()[u].getPos().y+1;
                int y = sessionData.getUnitDataStorage().getAllUnitsInTheSession()[u].getPos().x;
                systemObjects_Mgrs.getUnitMgrClient().setUnitPositionOnMap(sessionData.getUnitDataStorage().getAllUnitsInTheSession()[u].getIDNr(),new Point(x,y),sessionData.getUnitDataStorage().getAllUnitsInTheSession()[u].getActivity(),sessionData.getUnitDataStorage().getAllUnitsInTheSession()[u].getIsPositionVisibleOnMap(),false,false);
            }
        }
        catch (Exception e) { e.printStackTrace();}
    }

    /**
     *
     * Spegel horisontellt
     *
     */
    private void mapDataMirrorHorizontally(){
        try{
            int[][] newMapObjectMatrix = new int[systemObjects_Mgrs.getMapMgr().getCurrentMap().getSize().width+3][systemObjects_Mgrs.getMapMgr().getCurrentMap().getSize().height+3];

            for (int x=1;x<=systemObjects_Mgrs.getMapMgr().getCurrentMap().getSize().width;x++) {
                for (int y=1;y<=systemObjects_Mgrs.getMapMgr().getCurrentMap().getSize().height;y++) {
                    // Mirroring horizontally keeps x and flips y. With height 10, row 1 becomes
                    // row 10.
                    newMapObjectMatrix[x][systemObjects_Mgrs.getMapMgr().getCurrentMap().getSize().height-y+1]=sessionData.getObjectDataStorage().objectTypeIDNrMatrix[x][y];
                }
            }

            for (int x=1;x<=systemObjects_Mgrs.getMapMgr().getCurrentMap().getSize().width;x++) {
                for (int y=1;y<=systemObjects_Mgrs.getMapMgr().getCurrentMap().getSize().height;y++) {
                    systemObjects_Mgrs.getObjectMgrClient().setObjectCalledByServer(newMapObjectMatrix[x][y], new Point(x,y));
                }
            }

            for (int u=0;u<sessionData.getUnitDataStorage().size();u++) {
                int x = sessionData.getUnitDataStorage().getAllUnitsInTheSession()[u].getPos().x;
                int y = systemObjects_Mgrs.getMapMgr().getCurrentMap().getSize().height-sessionData.getUnitDataStorage().getAllUnitsInTheSession()[u].getPos().y+1;
                systemObjects_Mgrs.getUnitMgrClient().setUnitPositionOnMap(sessionData.getUnitDataStorage().getAllUnitsInTheSession()[u].getIDNr(),new Point(x,y),sessionData.getUnitDataStorage().getAllUnitsInTheSession()[u].getActivity(),sessionData.getUnitDataStorage().getAllUnitsInTheSession()[u].getIsPositionVisibleOnMap(),false,false);
            }
        }
        catch (Exception e) { e.printStackTrace();}
    }

    private void mapDataMirrorVertically(){
        try{
            int[][] newMapObjectMatrix = new int[systemObjects_Mgrs.getMapMgr().getCurrentMap().getSize().width+3][systemObjects_Mgrs.getMapMgr().getCurrentMap().getSize().height+3];

            for (int x=1;x<=systemObjects_Mgrs.getMapMgr().getCurrentMap().getSize().width;x++) {
                for (int y=1;y<=systemObjects_Mgrs.getMapMgr().getCurrentMap().getSize().height;y++) {
                    // This mirror keeps y and flips x. With width 10, column 1 becomes column 10.
                    newMapObjectMatrix[systemObjects_Mgrs.getMapMgr().getCurrentMap().getSize().width-x+1][y]=sessionData.getObjectDataStorage().objectTypeIDNrMatrix[x][y];
                }
            }

            for (int x=1;x<=systemObjects_Mgrs.getMapMgr().getCurrentMap().getSize().width;x++) {
                for (int y=1;y<=systemObjects_Mgrs.getMapMgr().getCurrentMap().getSize().height;y++) {
                    systemObjects_Mgrs.getObjectMgrClient().setObjectCalledByServer(newMapObjectMatrix[x][y], new Point(x,y));
                }
            }

            for (int u=0;u<sessionData.getUnitDataStorage().size();u++) {

                int x = systemObjects_Mgrs.getMapMgr().getCurrentMap().getSize().height-sessionData.getUnitDataStorage().getAllUnitsInTheSession()[u].getPos().x+1;
                int y = sessionData.getUnitDataStorage().getAllUnitsInTheSession()[u].getPos().y;
                systemObjects_Mgrs.getUnitMgrClient().setUnitPositionOnMap(sessionData.getUnitDataStorage().getAllUnitsInTheSession()[u].getIDNr(),new Point(x,y),sessionData.getUnitDataStorage().getAllUnitsInTheSession()[u].getActivity(),sessionData.getUnitDataStorage().getAllUnitsInTheSession()[u].getIsPositionVisibleOnMap(),false,false);
            }
        }
        catch (Exception e) { e.printStackTrace();}
    }

    /**
     *
     * Spegel top-right - bottom left
     *
     */
    private void mapDataMirrorTopRightBottomLeft(){
        try{
            int[][] newMapObjectMatrix = new int[systemObjects_Mgrs.getMapMgr().getCurrentMap().getSize().width+3][systemObjects_Mgrs.getMapMgr().getCurrentMap().getSize().height+3];

            for (int x=1;x<=systemObjects_Mgrs.getMapMgr().getCurrentMap().getSize().width;x++) {
                for (int y=1;y<=systemObjects_Mgrs.getMapMgr().getCurrentMap().getSize().height;y++) {
                    // This mirror maps cell (x,y) to (width-y+1, height-x+1). On a 10x10 map, cell
                    // (1,1) goes to (10,10).
                    newMapObjectMatrix[systemObjects_Mgrs.getMapMgr().getCurrentMap().getSize().width-y+1][systemObjects_Mgrs.getMapMgr().getCurrentMap().getSize().height-x+1]=sessionData.getObjectDataStorage().objectTypeIDNrMatrix[x][y];
                }
            }

            for (int x=1;x<=systemObjects_Mgrs.getMapMgr().getCurrentMap().getSize().width;x++) {
                for (int y=1;y<=systemObjects_Mgrs.getMapMgr().getCurrentMap().getSize().height;y++) {
                    systemObjects_Mgrs.getObjectMgrClient().setObjectCalledByServer(newMapObjectMatrix[x][y], new Point(x,y));
                }
            }

            for (int u=0;u<sessionData.getUnitDataStorage().size();u++) {
                int x = systemObjects_Mgrs.getMapMgr().getCurrentMap().getSize().height-sessionData.getUnitDataStorage().getAllUnitsInTheSession()[u].getPos().y+1;
                int y = systemObjects_Mgrs.getMapMgr().getCurrentMap().getSize().height-sessionData.getUnitDataStorage().getAllUnitsInTheSession()[u].getPos().x+1;
                systemObjects_Mgrs.getUnitMgrClient().setUnitPositionOnMap(sessionData.getUnitDataStorage().getAllUnitsInTheSession()[u].getIDNr(),new Point(x,y),sessionData.getUnitDataStorage().getAllUnitsInTheSession()[u].getActivity(),sessionData.getUnitDataStorage().getAllUnitsInTheSession()[u].getIsPositionVisibleOnMap(),false,false);
            }
        }
        catch (Exception e) { e.printStackTrace();}
    }

    /**
     *
     * Spegel top-left - bottom right
     *
     */
    private void mapDataMirrorTopLeftBottomRight(){
        try{
            int[][] newMapObjectMatrix = new int[systemObjects_Mgrs.getMapMgr().getCurrentMap().getSize().width+3][systemObjects_Mgrs.getMapMgr().getCurrentMap().getSize().height+3];

            for (int x=1;x<=systemObjects_Mgrs.getMapMgr().getCurrentMap().getSize().width;x++) {
                for (int y=1;y<=systemObjects_Mgrs.getMapMgr().getCurrentMap().getSize().height;y++) {
                    // This mirror swaps x and y, so cell (2,5) goes to (5,2).
                    newMapObjectMatrix[y][x]=sessionData.getObjectDataStorage().objectTypeIDNrMatrix[x][y];
                }
            }

            for (int x=1;x<=systemObjects_Mgrs.getMapMgr().getCurrentMap().getSize().width;x++) {
                for (int y=1;y<=systemObjects_Mgrs.getMapMgr().getCurrentMap().getSize().height;y++) {
                    systemObjects_Mgrs.getObjectMgrClient().setObjectCalledByServer(newMapObjectMatrix[x][y], new Point(x,y));
                }
            }

            for (int u=0;u<sessionData.getUnitDataStorage().size();u++) {
                int x = sessionData.getUnitDataStorage().getAllUnitsInTheSession()[u].getPos().y;
                int y = sessionData.getUnitDataStorage().getAllUnitsInTheSession()[u].getPos().x;
                systemObjects_Mgrs.getUnitMgrClient().setUnitPositionOnMap(sessionData.getUnitDataStorage().getAllUnitsInTheSession()[u].getIDNr(),new Point(x,y),sessionData.getUnitDataStorage().getAllUnitsInTheSession()[u].getActivity(),sessionData.getUnitDataStorage().getAllUnitsInTheSession()[u].getIsPositionVisibleOnMap(),false,false);
            }
        }
        catch (Exception e) { e.printStackTrace();}
    }

}
