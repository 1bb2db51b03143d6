/*
 * Holds the map's square-ID system, a square-to-square travel-time table, and per-square
 * preparedness, risk and resource tables, all indexed by square ID, and exchanges text files with
 * an external solver through one communication directory. doInit needs the session data, the dyrk
 * map size and the directory set beforehand. It creates the shared FileTools and builds the ID
 * lookup, whose count mapIDNrOf sizes every later table, then loads each table. The save methods
 * write resource texts produced by the create methods and set flags that decide where later loads
 * copy solver output. loadAnnasDataIfUpdated polls file timestamps and reparses whichever output
 * changed.
 */
package weldelor.global.dyrk;

import weldelor.client.ui2D.UI2DMgr;
import weldelor.global.env.Managers;
import weldelor.global.location.LocationData;
import weldelor.global.personnel.PersonnelData;
import weldelor.global.sessionData.SessionData;
import weldelor.global.vehicle.VehicleData;
import weldelor.tools.tools.FileTools;

import java.awt.Dimension;
import java.awt.Point;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.StringTokenizer;

import javax.swing.JFileChooser;
import javax.swing.JFrame;

/**
 * Exposes every loaded table as a public field. Each reload allocates new arrays or lists and
 * assigns them to the fields instead of changing the old ones in place. A reference taken before a
 * reload therefore keeps the old values, while the field points to the new ones.
 */
public class MapPreparedness {

    /**
     * Supplies the vehicle manager whose real and proposal positions the create methods read for
     * vehicles, so it must be set before any of them runs.
     */
    private Managers mgrs;
    /**
     * Session data read by doInit for the module flag and by outputMovesArrayAddBeredskapsPunkt
     * for the location storage. doInit dereferences it, so it must be set first. The create
     * methods take their own SessionData argument instead of this field.
     */
    private SessionData sessionData;
    public void setManagers(Managers mgrs){this.mgrs=mgrs;}
    public Managers getManagers(){return mgrs;}

    public void setSessionData(SessionData sessionData){this.sessionData=sessionData;}

    private UI2DMgr ui2DMgr;
    public UI2DMgr getUI2DMgr(){return ui2DMgr;}
    public void setUI2DMgr(UI2DMgr ui2DMgr){this.ui2DMgr=ui2DMgr;}

    /**
     * Base directory for every solver exchange file read or written here, joined with fixed file
     * names through FileTools. The default is a fixed Windows path. Call the setter before doInit,
     * because doInit already records the timestamp of the moves file in this directory.
     */
    public String annaCommunicationDirectory = "C:\\Solver\\C#\\Ny\\Kolding";
    public void setAnnaCommunicationDirectory(String annaCommunicationDirectory){this.annaCommunicationDirectory=annaCommunicationDirectory;}

    private Dimension mapSize = new Dimension(0,0);
    public void setMapSizeWidth(int width){mapSize.width=width;}
    public void setMapSizeHeight(int height){mapSize.height=height;}
    public void setMapSize(int width, int height){mapSize.width=width;mapSize.height=height;}
    public void setMapSize(Dimension mapSize){this.mapSize=mapSize;}
    public Dimension getMapSize(){return mapSize;}

    /**
     * Extents of the grid that the square-ID lookup covers. initMapCordinateIDSystemArray
     * allocates (width+1) by (height+1) cells, so both 0 and the width or height are valid
     * coordinates: width 10 and height 8 give an 11 by 9 lookup. It must hold its final size
     * before doInit, because the lookup is not rebuilt when this changes later.
     */
    private Dimension mapSizeDyrk = new Dimension(0,0);
    public void setMapSizeDyrkWidth(int width){mapSizeDyrk.width=width;}
    public void setMapSizeDyrkHeight(int height){mapSizeDyrk.height=height;}
    public void setMapSizeDyrk(int width, int height){mapSizeDyrk.width=width;mapSizeDyrk.height=height;}
    /**
     * Replaces the reference, so the caller's Dimension object itself becomes the grid extent and
     * any later change to it is seen here. The int setters above change the current object
     * instead.
     */
    public void setMapSizeDyrk(Dimension mapSizeDyrk){this.mapSizeDyrk =mapSizeDyrk;}
    public Dimension getMapSizeDyrk(){return mapSizeDyrk;}
    /**
     * Shared helper created by doInit and used by most load and save methods, which throw a
     * NullPointerException on this field if called before doInit. Several methods also declare a
     * local FileTools of the same name, which hides this field inside them.
     */
    FileTools fileTools;

    /**
     * Runs the start-up loads in a fixed order. The ID system comes first, because mapIDNrOf from
     * it sizes every later array. The optional travel-time table follows, then the state and
     * resource files from the communication directory. No save method has run yet, so all request
     * flags are still false here.
     */
    public void doInit()
    {
        fileTools = new FileTools();

        // Records the current timestamp of the moves output, so a file already present at start-up
        // is not treated as new by the first poll. File.lastModified returns 0 for a missing file,
        // so a moves file created later still differs from the stored value.
        String filePathAndName = fileTools.appendPathAndName(annaCommunicationDirectory, annaOutputOutputMovesFileName);
        File file = new File(filePathAndName);
        if(file!=null) { lastModifiedOutputMoves = file.lastModified(); }

        // Reading the text and building the lookup are separate steps. If the text cannot be read
        // it stays empty, the lookup ends with zero IDs, and every table sized from mapIDNrOf then
        // has a single slot.
        loadMapCordinateIDSystem();
        initMapCordinateIDSystemArray();

        // The binary travel-time table is read only when the session's module data has
        // useModuleSSP false. Otherwise mapTimeArray stays unset and getMoveTime cannot be used.
        if(!sessionData.getModuleData().useModuleSSP) { loadMapTime(); }

        // With every request flag still false, loadState and the fire, traffic and first-response
        // loads copy their files to the Suggestion variants. loadResourcesFireHiBuilding loads
        // nothing and leaves its tables unset.
        loadState();
        loadRisk();
        loadResourcesFire();
        loadResourcesFireHiBuilding();
        loadResourcesTraffic();
        loadResourcesFirstResponce();

    }


    //////////////////////
    // MapCordinateIDSystem
    private String mapCordinateIDSystemSt = "";
    /**
     * Count of lines parsed from the coordinate file. Every per-square table is sized mapIDNrOf+1
     * and indexed by square ID, so the IDs in the file are expected to run from 1 up to this
     * count.
     */
    public int mapIDNrOf;
    /**
     * Maps a grid cell x,y to its square ID, or -1 for a cell that no line of the coordinate file
     * names.
     */
    public int[][] mapCordinateSystemXYToIDArray;
    /**
     * Reverse lookups from square ID to grid x and y, filled from mapCordinateSystemXYToIDArray.
     * An ID whose cell was taken over by a later line keeps 0 in both.
     */
    public int[] mapCordinateSystemIDToXArray;
    public int[] mapCordinateSystemIDToYArray;

    /**
     * Indexes the reverse arrays without a check, so posSquare must be an ID between 0 and
     * mapIDNrOf. For example, ID 17 placed at cell (4,9) returns Point(4,9).
     */
    public Point getMapCordinateSystemXYFromCordinateSystemID(int posSquare)
    {
        return new Point(mapCordinateSystemIDToXArray[posSquare],mapCordinateSystemIDToYArray[posSquare]);
    }

    /**
     * Reads the coordinate mapping text from the Properties folder inside the dyrk folder into
     * mapCordinateIDSystemSt, without parsing it. On any failure a message is printed and the
     * string keeps its previous value, which is empty at start-up.
     */
    private void loadMapCordinateIDSystem()
    {
        try {
            String filePathAndName="";
            String dyrkPath = getPathToDyrkFolder();
            FileTools fileTools = new FileTools();

            filePathAndName = fileTools.appendPathAndName(fileTools.appendPathAndName(dyrkPath, "Properties"), "MapCordinatesToC3FireCordinates.txt");
            mapCordinateIDSystemSt = fileTools.loadTextFile(filePathAndName, null);
        }
        catch(Exception e){ System.out.println("Error MapPreparedness.loadMapCordinateIDSystem unable to load file"); }
    }

    private void initMapCordinateIDSystemArray()
    {
        try {
            // Every cell starts at -1 so that cells absent from the file can be told apart from a
            // real ID. The bounds use <= to cover the extra row and column that the +1 allocation
            // adds.
            mapCordinateSystemXYToIDArray = new int[mapSizeDyrk.width+1][mapSizeDyrk.height+1];
            for(int x=0;x<=mapSizeDyrk.width;x++) { for(int y=0;y<=mapSizeDyrk.height;y++) { mapCordinateSystemXYToIDArray[x][y]=-1; } }

            // Lines are split on newline only, and the per-line tokenizer also drops carriage
            // returns, so files with Windows line endings parse. Empty lines give no token and are
            // skipped. A line with fewer than three fields, a non-number, or a coordinate outside
            // the grid throws. The catch below turns that into a message and leaves mapIDNrOf and
            // the reverse arrays as they were.
            StringTokenizer stringTokenizer = new StringTokenizer(mapCordinateIDSystemSt, "\n");
            String line;
            StringTokenizer lineStringTokenizer;
            String idSt;
            String xSt;
            String ySt;
            int id;
            int x;
            int y;

            int nrOfLines = 0;
            while(stringTokenizer.hasMoreTokens()) {
                line=stringTokenizer.nextToken();
                lineStringTokenizer = new StringTokenizer(line,"\t\n\r");

                idSt = lineStringTokenizer.nextToken();
                xSt = lineStringTokenizer.nextToken();
                ySt = lineStringTokenizer.nextToken();

                id = Integer.parseInt(idSt);
                x = Integer.parseInt(xSt);
                y = Integer.parseInt(ySt);

                nrOfLines++;

                // When two lines name the same cell the later line wins, and the earlier ID gets
                // no coordinates in the reverse arrays.
                mapCordinateSystemXYToIDArray[x][y]=id;
            }
            // The line count, not the largest ID, sizes the reverse arrays and every later table.
            mapIDNrOf = nrOfLines;

            // The reverse arrays have count+1 slots. An ID larger than the line count indexes past
            // their end and ends the build through the catch.
            mapCordinateSystemIDToXArray = new int[nrOfLines+1];
            mapCordinateSystemIDToYArray = new int[nrOfLines+1];
            for(int x2=0;x2<=mapSizeDyrk.width;x2++) { for(int y2=0;y2<=mapSizeDyrk.height;y2++)
            {
                if(mapCordinateSystemXYToIDArray[x2][y2]!=-1) {
                    mapCordinateSystemIDToXArray[mapCordinateSystemXYToIDArray[x2][y2]] = x2;
                    mapCordinateSystemIDToYArray[mapCordinateSystemXYToIDArray[x2][y2]] = y2;
                }
            }}

        } catch(Exception e){ System.out.println("Error MapPreparedness.initMapCordinateIDSystemArray unable to parse file"); }
    }




    //////////////////////
    // MapTime
    private String mapTimeSt = "";
    /**
     * Travel time from one square ID to another, read as mapTimeArray[from][to]. Row and column 0
     * are never filled and stay 0.
     */
    public int[][] mapTimeArray;

    /**
     * Reads the text form of the travel-time table from the Properties folder of the dyrk folder
     * into mapTimeSt, leaving the parsing to initMapTimeArrayFix.
     */
    public void loadMapTimeOLD()
    {
        try {
            String filePathAndName="";
            String dyrkPath = getPathToDyrkFolder();
            FileTools fileTools = new FileTools();

            filePathAndName = fileTools.appendPathAndName(fileTools.appendPathAndName(dyrkPath, "Properties"), "InputTimes2.txt");
            mapTimeSt = fileTools.loadTextFile(filePathAndName, null);
        }
        catch(Exception e){ System.out.println("Error MapPreparedness.loadMapTime unable to load file"); }
    }

    /**
     * Reads the binary travel-time table from InputTime.data in the Properties folder.
     * DataInputStream.readInt takes four big-endian bytes per value. The loops read with the from
     * index outer, for indices 1 to 2584, so a complete file holds 2584 × 2584 = 6,677,056 values,
     * 26,708,224 bytes. A shorter file ends in a caught EOFException; rows read before it keep
     * their values and the rest stay 0.
     */
    public void loadMapTime()
    {
        String mapTimeFilePathAndName ="";
        try {
            System.out.println("=================================");
            System.out.println("MapPreparedness.loadMapTime Begin");

            // Sized from mapIDNrOf, so the ID system must be built first. The loops fill indices
            // up to 2584, so an ID count below that makes the read stop through the catch, with
            // the rows read so far kept.
            mapTimeArray = new int[mapIDNrOf + 1][mapIDNrOf + 1];

            String dyrkPath = getPathToDyrkFolder();
            FileTools fileTools = new FileTools();

            mapTimeFilePathAndName = fileTools.appendPathAndName(fileTools.appendPathAndName(dyrkPath, "Properties"), "InputTime.data");
            // The stream is opened inside the try, so a missing file is reported through the catch
            // with its path, and mapTimeArray stays allocated but all zero.
            DataInputStream dis = new DataInputStream (new FileInputStream(mapTimeFilePathAndName));
            int i;
            // The from index is outer and the to index inner, the same order saveMapTimeBinFileFix
            // writes. The two stay compatible only while both keep this nesting.
            for (int x = 1; x < 2585; x++) {
                for (int y = 1; y < 2585; y++) {
                    i = dis.readInt();
                    mapTimeArray[x][y] = i;
                }
            }
            dis.close();
        }
        catch(Exception e){ System.out.println("MapPreparedness.loadMapTime Error '" + mapTimeFilePathAndName +"'"); }

        System.out.println("MapPreparedness.loadMapTime End");
        System.out.println("=================================");
    }

    /**
     * Converts the text travel time table into the binary format and reloads it.
     */
    public void doFix()
    {

        // Reads the text table into mapTimeSt from a fixed dyrk folder, not the one
        // getPathToDyrkFolder returns.
        loadMapTimeTextFileFix();

        // Sets the ID count to match the fixed loop bounds of the save and load steps, so
        // mapTimeArray gets 2585 rows and columns. This replaces the count taken from the
        // coordinate file.
        mapIDNrOf = 2584;

        // Parses mapTimeSt into a newly allocated mapTimeArray; pairs the text leaves out stay 0.
        initMapTimeArrayFix();

        // Writes the table in the binary layout loadMapTime reads: ints for indices 1 to 2584,
        // with the from index outer.
        saveMapTimeBinFileFix();

        // Reads a binary table back into a new mapTimeArray, replacing the one just parsed from
        // text.
        loadMapTimeBinFileFix();
    }

    /**
     * Same read as loadMapTimeOLD, but from a fixed dyrk folder. A failure prints a message and
     * leaves mapTimeSt unchanged.
     */
    public void loadMapTimeTextFileFix()
    {
        try {
            String filePathAndName="";
            String dyrkPath = "R:\\Dev\\Java\\C3Fire\\Client\\Dyrk";
            FileTools fileTools = new FileTools();

            filePathAndName = fileTools.appendPathAndName(fileTools.appendPathAndName(dyrkPath, "Properties"), "InputTimes2.txt");
            mapTimeSt = fileTools.loadTextFile(filePathAndName, null);
        }
        catch(Exception e){ System.out.println("Error MapPreparedness.loadMapTime unable to load file"); }

    }

    /**
     * Writes mapTimeArray as big-endian ints through DataOutputStream, 2584 × 2584 values in row
     * order, to a fixed output file. Any exception, including one from a table with fewer than
     * 2585 rows or columns, is swallowed without a message.
     */
    public void saveMapTimeBinFileFix()
    {
        try
        {
            DataOutputStream dos = new DataOutputStream(new FileOutputStream("C:\\Data.bin"));
            for (int x = 1; x < 2585; x++) {
                for (int y = 1; y < 2585; y++) {
                    dos.writeInt(mapTimeArray[x][y]);
                }
            }
            dos.close();
        } catch (Exception e) { }
    }

    /**
     * Same read and layout as loadMapTime, but from the fixed dyrk folder and with errors
     * swallowed. A short file leaves the unread rows at 0.
     */
    public void loadMapTimeBinFileFix()
    {
        try {
            mapTimeArray = new int[mapIDNrOf + 1][mapIDNrOf + 1];

            String dyrkPath = "R:\\Dev\\Java\\C3Fire\\Client\\Dyrk";
            FileTools fileTools = new FileTools();

            String mapTimeFilePathAndName = fileTools.appendPathAndName(fileTools.appendPathAndName(dyrkPath, "Properties"), "InputTime.data");
            DataInputStream dis = new DataInputStream (new FileInputStream(mapTimeFilePathAndName));
            int i;
            for (int x = 1; x < 2585; x++) {
                for (int y = 1; y < 2585; y++) {
                    i = dis.readInt();
                    mapTimeArray[x][y] = i;
                }
            }
            dis.close();
        }
        catch(Exception e){ }
    }

    public void initMapTimeArrayFix()
    {
        try {
            mapTimeArray = new int[mapIDNrOf + 1][mapIDNrOf + 1];

            StringTokenizer stringTokenizer = new StringTokenizer(mapTimeSt, "\n");
            String line;
            StringTokenizer lineStringTokenizer;
            String fromSt;
            String toSt;
            String timeSt;
            int from;
            int to;
            int time;

            int nrOfLines = 0;
            while (stringTokenizer.hasMoreTokens()) {
                line = stringTokenizer.nextToken();
                // Space counts as a separator here as well as tab. The other row parsers in this
                // class split rows on tabs only.
                lineStringTokenizer = new StringTokenizer(line, " \t\n\r");

                fromSt = lineStringTokenizer.nextToken();
                toSt = lineStringTokenizer.nextToken();
                timeSt = lineStringTokenizer.nextToken();

                from = Integer.parseInt(fromSt);
                to = Integer.parseInt(toSt);
                time = Integer.parseInt(timeSt);

                nrOfLines++;

                // A repeated from-to pair keeps the time from its last line.
                mapTimeArray[from][to] = time;
            }

        }
        catch(Exception e){ System.out.println("Error MapPreparedness.initMapTimeArray unable to parse file"); }
    }


    //////////////////////
    // Anna communication
    private String annaOutputPreperdnessFileName="OutputKolding.txt";
    /**
     * Names of the per-request copies of the preparedness output. loadState picks one of them
     * according to the request flags, writing the same names as literals.
     */
    private String annaOutputPreperdnessRealFileName="OutputKoldingLastPosReal.txt";
    private String annaOutputPreperdnessProposalFileName="OutputKoldingLastPosProposal.txt";
    private String annaOutputPreperdnessSuggestionFileName="OutputKoldingLastPosSuggestion.txt";

    /**
     * OutputMoves and OutputFileChosenPoint are polled for changes. Before each is parsed it is
     * copied to the matching Last file, so that file holds the most recently processed version.
     */
    private String annaOutputOutputMovesFileName="OutputMoves.txt";
    private String annaOutputFileChosenPointFileName="OutputFileChosenPoint.txt";

    private String annaOutputOutputMovesLastFileName ="OutputMovesLast.txt";
    private String annaOutputFileChosenPointLastFileName ="OutputFileChosenPointLast.txt";

    /**
     * Raw text of the last preparedness output loaded, kept so initStateArray can parse it.
     */
    private String stateSt = "";
    /**
     * Per-square preparedness and time values parsed by initStateArray, each sized mapIDNrOf+1 and
     * indexed by square ID. Squares without a valid row stay 0.
     */
    public float[] statePreparednessFireArray;
    public float[] statePreparednessTrafficArray;
    public float[] statePreparednessFireHiBuildingArray;
    public float[] statePreparednessFirstResponceArray;
    public float[] stateTimeFireArray;
    public float[] stateTimeTrafficArray;
    public float[] stateTimeFireHiBuildingArray;

    /**
     * Timestamps last seen for the three polled outputs. A difference from File.lastModified marks
     * a file as changed, and 0 stands for a file that was missing.
     */
    long lastModified = 0;
    long lastModifiedOutputMoves = 0;
    long lastModifiedFileChosenPoint = 0;
    /**
     * Set by loadOutputMoves after any attempt to load the moves file, whether or not the parse
     * succeeded.
     */
    public boolean outputMovesExists = false;

    /**
     * Records which kind of request was written last. Each save method sets one of the first three
     * to true and the rest to false. The state and resource loads use them to pick the Last file
     * they copy output to.
     */
    public boolean lastRerquestPreperdnessWasPosReal = false;
    public boolean lastRerquestPreperdnessWasPosProposal = false;
    public boolean lastRerquestPreperdnessWasPosSuggestion = false;
    public boolean lastRerquestPreperdnessWasLogg = false;

    /**
     * Set when loadState has written a copy to the matching Last file. Nothing in this class
     * clears them, so they show which variants have been written at least once.
     */
    public boolean OutputKoldingLastPosRealExist = false;
    public boolean OutputKoldingLastPosProposalExist = false;
    public boolean OutputKoldingLastPosSuggestionExist = false;

    /**
     * Takes fresh timestamps of all three polled outputs, so loadAnnasDataIfUpdated reports only
     * changes made after this call. It uses the shared fileTools, so doInit must have run.
     */
    public void initAnnaCommunication()
    {
        String filePathAndName = fileTools.appendPathAndName(annaCommunicationDirectory, annaOutputPreperdnessFileName);
        File file = new File(filePathAndName);
        lastModified = file.lastModified();

        filePathAndName = fileTools.appendPathAndName(annaCommunicationDirectory, annaOutputOutputMovesFileName);
        file = new File(filePathAndName);
        lastModifiedOutputMoves = file.lastModified();

        filePathAndName = fileTools.appendPathAndName(annaCommunicationDirectory, annaOutputFileChosenPointFileName);
        file = new File(filePathAndName);
        lastModifiedFileChosenPoint = file.lastModified();
    }

    /**
     * Checks the three outputs in priority order. If the preparedness output changed, state and
     * all resource tables are reloaded and the method returns true at once, so moves or
     * chosen-point changes wait for a later call. Otherwise a changed moves file and then a
     * changed chosen-point file are each copied and parsed, and the method returns false even when
     * one was loaded.
     */
    public boolean loadAnnasDataIfUpdated()
    {
        // Prio 1= statePreparednessArray
        String filePathAndName = fileTools.appendPathAndName(annaCommunicationDirectory, annaOutputPreperdnessFileName);
        // Each poll builds new File objects, so the timestamp is read from disk on every call.
        File file = new File(filePathAndName);
        if(file.lastModified()!=lastModified)
        {
            // The timestamp is stored before the reload, so a file that fails to parse is not
            // retried until it changes again.
            lastModified=file.lastModified();
            loadState();
            loadResourcesFire();
            loadResourcesFireHiBuilding();
            loadResourcesTraffic();
            loadResourcesFirstResponce();
            return true;
        }

        // Prio 2= outputMoves
        filePathAndName = fileTools.appendPathAndName(annaCommunicationDirectory, annaOutputOutputMovesFileName);
        file = new File(filePathAndName);
        // A missing or empty moves file has length 0 and is ignored. No timestamp is stored in
        // that case, so a later non-empty write is still noticed. loadOutputMoves records the new
        // timestamp itself.
        if(file.lastModified()!=lastModifiedOutputMoves && file.length()>0) {
            try {
                String filePathAndNameLast = fileTools.appendPathAndName(annaCommunicationDirectory, annaOutputOutputMovesLastFileName);
                // The copy comes first. If it throws, the parse is skipped and the timestamp is
                // not updated, so the file is tried again on the next call.
                fileTools.copyFile(filePathAndName, filePathAndNameLast);
                loadOutputMoves();
            } catch (Exception e) {
                System.out.println("Error MapPreparedness.loadAnnasDataIfUpdated 1");
                e.printStackTrace();
            }
        }

        // Prio 3= FileChosenPoint
        filePathAndName = fileTools.appendPathAndName(annaCommunicationDirectory, annaOutputFileChosenPointFileName);
        file = new File(filePathAndName);
        // Unlike the moves check there is no length test here, so an empty chosen-point file is
        // parsed as well. loadFileChosenPoint stores the new timestamp.
        if(file.lastModified()!=lastModifiedFileChosenPoint) {
            try
            {
                String filePathAndNameLast = fileTools.appendPathAndName(annaCommunicationDirectory, annaOutputFileChosenPointLastFileName);
                fileTools.copyFile(filePathAndName, filePathAndNameLast);
                loadFileChosenPoint();
            }
            catch(Exception e){ System.out.println("Error MapPreparedness.loadAnnasDataIfUpdated 2");
                e.printStackTrace();
            }
        }

        return false;
    }

    /**
     * Copies the preparedness output to the Last file chosen by the request flags, then reads and
     * parses it. The final else also covers the case where no flag is set, as at start-up, which
     * writes the Suggestion copy. If the copy throws, nothing is parsed and the state arrays keep
     * their values.
     */
    public void loadState()
    {
        String filePathAndName = fileTools.appendPathAndName(annaCommunicationDirectory, annaOutputPreperdnessFileName);
        try {

            String filePathAndNameLast = "";
            if(lastRerquestPreperdnessWasPosReal)
            {
                filePathAndNameLast = fileTools.appendPathAndName(annaCommunicationDirectory, "OutputKoldingLastPosReal.txt");
                OutputKoldingLastPosRealExist = true;
            }
            else if(lastRerquestPreperdnessWasPosProposal)
            {
                filePathAndNameLast = fileTools.appendPathAndName(annaCommunicationDirectory, "OutputKoldingLastPosProposal.txt");
                OutputKoldingLastPosProposalExist = true;
            }
            else
            {
                filePathAndNameLast =  fileTools.appendPathAndName(annaCommunicationDirectory, "OutputKoldingLastPosSuggestion.txt");
                OutputKoldingLastPosSuggestionExist = true;
            }
            // copyFile runs before the read, so the Last file holds the same text that is about to
            // be parsed.
            fileTools.copyFile(filePathAndName,filePathAndNameLast);

            // Reads from the original file, not the copy, and replaces the stored text before
            // parsing.
            stateSt = fileTools.loadTextFile(filePathAndName, null);
            initStateArray();
        }
        catch(Exception e){ System.out.println("Error MapPreparedness.loadState unable to load file '" + filePathAndName+"'");
            e.printStackTrace();
        }
    }
    /**
     * Loads a state file from any path and parses it. No Last copy is made and the request flags
     * are not touched, so any file in the preparedness output format can be shown this way.
     */
    public void loadOldStateFromAnna(String filePathAndName) {
        try {
            File file = new File(filePathAndName);
            stateSt = fileTools.loadTextFile(filePathAndName, null);
            initStateArray();
        } catch (Exception e) {
            System.out.println("Error MapPreparedness.loadState unable to load file '" + filePathAndName + "'");
        }
    }

    /**
     * load returns null when the dialog is cancelled. The state text and arrays are then kept, so
     * cancelling leaves the state values as they were.
     */
    public void loadOldStateFromAnnaSelect() {
        try {
            String selectedStateSt = load(null);
            if (selectedStateSt == null) { return; }
            // initStateArray parses the stateSt field rather than an argument, so the text must be
            // stored before the call.
            stateSt = selectedStateSt;
            initStateArray();
        } catch (Exception e) {
            System.out.println("Error MapPreparedness.loadOldAnnaState unable to load file ");
        }
    }

    private void clearStateArray()
    {
        try{
            statePreparednessFireArray = new float[mapIDNrOf +1]; //Index 0 not in use
            statePreparednessTrafficArray = new float[mapIDNrOf +1]; //Index 0 not in use
            statePreparednessFireHiBuildingArray = new float[mapIDNrOf +1]; //Index 0 not in use
            statePreparednessFirstResponceArray = new float[mapIDNrOf +1]; //Index 0 not in use
            stateTimeFireArray = new float[mapIDNrOf +1]; //Index 0 not in use
            stateTimeTrafficArray = new float[mapIDNrOf +1]; //Index 0 not in use
            stateTimeFireHiBuildingArray = new float[mapIDNrOf +1]; //Index 0 not in use
        }
        catch(Exception e){ }
    }
    /**
     * Parses stateSt into fresh per-square arrays. The first line is a header and is skipped. Each
     * later row has commas turned into dots, and must carry at least thirteen tab-separated
     * fields: the ID first, then four preparedness values and three time values. A short or
     * malformed row throws inside its own try and is skipped, so only that ID stays 0 and later
     * rows still load.
     */
    private void initStateArray()
    {
        try{

            statePreparednessFireArray = new float[mapIDNrOf +1]; //Index 0 not in use
            statePreparednessTrafficArray = new float[mapIDNrOf +1]; //Index 0 not in use
            statePreparednessFireHiBuildingArray = new float[mapIDNrOf +1]; //Index 0 not in use
            statePreparednessFirstResponceArray = new float[mapIDNrOf +1]; //Index 0 not in use
            stateTimeFireArray = new float[mapIDNrOf +1]; //Index 0 not in use
            stateTimeTrafficArray = new float[mapIDNrOf +1]; //Index 0 not in use
            stateTimeFireHiBuildingArray = new float[mapIDNrOf +1]; //Index 0 not in use

            StringTokenizer stringTokenizer = new StringTokenizer(stateSt,"\n");
            String line;
            StringTokenizer lineStringTokenizer;
            String idSt;
            String statePreparednessFireSt;
            String statePreparednessTrafficSt;
            String statePreparednessFireHiBuSt;
            String statePreparednessFirstResponceSt;

            String stateTidFireSt;
            String stateTidTrafficSt;
            String stateTidFireHiBuSt;

            int id;
            float statePreparednessFire;
            float statePreparednessTraffic;
            float statePreparednessFireHiBu;
            float statePreparednessFirstResponce;

            float stateTidFire;
            float stateTidTraffic;
            float stateTidFireHiBu;

            // Discards the header line. For empty text this throws, and the outer catch leaves the
            // newly zeroed arrays in place.
            line = stringTokenizer.nextToken();

            while(stringTokenizer.hasMoreTokens()) {
                line=stringTokenizer.nextToken();
                // Converting commas first lets a value written with a decimal comma, such as 0,75,
                // parse as 0.75. Fields are separated by tabs, so no separator is lost.
                line = line.replace(',','.');

                lineStringTokenizer = new StringTokenizer(line,"\t\n\r");

                try {

                    idSt = lineStringTokenizer.nextToken();

                    statePreparednessFireSt = lineStringTokenizer.nextToken();
                    statePreparednessTrafficSt = lineStringTokenizer.nextToken();
                    statePreparednessFireHiBuSt = lineStringTokenizer.nextToken();
                    statePreparednessFirstResponceSt = lineStringTokenizer.nextToken();

                    stateTidFireSt = lineStringTokenizer.nextToken();
                    stateTidTrafficSt = lineStringTokenizer.nextToken();
                    stateTidFireHiBuSt = lineStringTokenizer.nextToken();
                    statePreparednessFirstResponceSt = lineStringTokenizer.nextToken();

                    // Four more fields are read and discarded. They must be present, or the row is
                    // dropped.
                    lineStringTokenizer.nextToken();
                    lineStringTokenizer.nextToken();
                    lineStringTokenizer.nextToken();
                    lineStringTokenizer.nextToken();

                    id = Integer.parseInt(idSt);

                    statePreparednessFire = Float.parseFloat(statePreparednessFireSt);
                    statePreparednessTraffic = Float.parseFloat(statePreparednessTrafficSt);
                    statePreparednessFireHiBu = Float.parseFloat(statePreparednessFireHiBuSt);
                    statePreparednessFirstResponce = Float.parseFloat(statePreparednessFirstResponceSt);

                    stateTidFire = Float.parseFloat(stateTidFireSt);
                    stateTidTraffic = Float.parseFloat(stateTidTrafficSt);
                    stateTidFireHiBu = Float.parseFloat(stateTidFireHiBuSt);

                    // A fire preparedness of 0 falls back to the high-building value. A row with
                    // fire 0 and high building 0.8 stores 0.8 in both arrays.
                    if(statePreparednessFire==0) { statePreparednessFire = statePreparednessFireHiBu; }

                    // The ID indexes arrays of length mapIDNrOf+1, so an ID outside 0 to mapIDNrOf
                    // throws and that row is skipped. A repeated ID keeps the values of its last
                    // row.
                    statePreparednessFireArray[id] = statePreparednessFire;
                    statePreparednessTrafficArray[id] = statePreparednessTraffic;
                    statePreparednessFireHiBuildingArray[id] = statePreparednessFireHiBu;
                    statePreparednessFirstResponceArray[id] = statePreparednessFirstResponce;

                    stateTimeFireArray[id] = stateTidFire;
                    stateTimeTrafficArray[id] = stateTidTraffic;
                    stateTimeFireHiBuildingArray[id] = stateTidFireHiBu;

                }
                catch(Exception e){ }

            }
        }
        catch(Exception e){ }
    }


    //////////////////////
    // Risker
    private String riskSt = "";
    /**
     * Per-square risk values from the risk input file, indexed by square ID.
     */
    public float[] riskFireArray;
    public float[] riskTrafficArray;
    public float[] riskFireHiBuildingArray;
    /**
     * Reads InputStat3.txt from the communication directory, with no Last copy, and parses it. The
     * path is built with the shared fileTools, so doInit must have created it.
     */
    public void loadRisk()
    {
        String filePathAndName = fileTools.appendPathAndName(annaCommunicationDirectory, "InputStat3.txt");
        try {
            FileTools fileTools = new FileTools();
            riskSt = fileTools.loadTextFile(filePathAndName, null);
            initRiskArray();
        }
        catch(Exception e){ System.out.println("Error MapPreparedness.loadRisk unable to load file '" + filePathAndName+"'"); }
    }
    /**
     * Parses riskSt after skipping two header lines. After the ID the columns are traffic, then
     * fire, then high building, with decimal commas turned into dots. The row 7, 0,5, 1,25, 0
     * gives square 7 traffic 0.5, fire 1.25 and high building 0. A bad row ends the parse there
     * and keeps the rows before it. Squares not listed stay 0.
     */
    private void initRiskArray()
    {
        try{

            riskFireArray = new float[mapIDNrOf +1]; //Index 0 not in use
            riskTrafficArray = new float[mapIDNrOf +1]; //Index 0 not in use
            riskFireHiBuildingArray = new float[mapIDNrOf +1]; //Index 0 not in use

            StringTokenizer stringTokenizer = new StringTokenizer(riskSt,"\n");
            String line;
            StringTokenizer lineStringTokenizer;
            String idSt;
            String riskPreparednessTrafficSt;
            String riskPreparednessFireSt;
            String riskPreparednessFireHiBuSt;
            int id;
            float riskPreparednessFire;
            float riskPreparednessTraffic;
            float riskPreparednessFireHiBu;

            line = stringTokenizer.nextToken();
            line = stringTokenizer.nextToken();

            while(stringTokenizer.hasMoreTokens()) {
                line=stringTokenizer.nextToken();
                line = line.replace(',','.');

                lineStringTokenizer = new StringTokenizer(line,"\t\n\r");

                // The second column is traffic and the third is fire, the reverse of the order in
                // which the arrays are declared.
                idSt = lineStringTokenizer.nextToken();
                riskPreparednessTrafficSt = lineStringTokenizer.nextToken();
                riskPreparednessFireSt = lineStringTokenizer.nextToken();
                riskPreparednessFireHiBuSt = lineStringTokenizer.nextToken();
                id = Integer.parseInt(idSt);

                riskPreparednessFire = Float.parseFloat(riskPreparednessFireSt);
                riskPreparednessTraffic = Float.parseFloat(riskPreparednessTrafficSt);
                riskPreparednessFireHiBu = Float.parseFloat(riskPreparednessFireHiBuSt);

                riskFireArray[id]=riskPreparednessFire;
                riskTrafficArray[id]=riskPreparednessTraffic;
                riskFireHiBuildingArray[id]=riskPreparednessFireHiBu;

            }
        }
        catch(Exception e){ System.out.println("Error MapPreparedness.initRiskArray unable to parse file " + e); }
    }


    //////////////////////
    // Brandkar OutputFireResources.txt
    private String resourcesFireSt = "";
    /**
     * Per-square fire resources, indexed by square ID. There are six columns each for a count and
     * a time, ordered team leader, smoke, basic 1, basic 2, basic 3 and base unit.
     */
    public String[][] resourcesFireIDSt;
    public int[][] resourcesFire;
    public float[][] resourcesFireTime;
    /**
     * Copies OutputFireResources.txt to the Last file picked by the request flags, or to
     * Suggestion when none is set, then reads the original and parses it. A failing copy skips the
     * parse and leaves the previous tables.
     */
    public void loadResourcesFire()
    {
        String filePathAndName = fileTools.appendPathAndName(annaCommunicationDirectory, "OutputFireResources.txt");
        try {
            String filePathAndNameLast = "";
            if(lastRerquestPreperdnessWasPosReal)
            {
                filePathAndNameLast = fileTools.appendPathAndName(annaCommunicationDirectory, "OutputFireResourcesLastPosReal.txt");
            }
            else if(lastRerquestPreperdnessWasPosProposal)
            {
                filePathAndNameLast = fileTools.appendPathAndName(annaCommunicationDirectory, "OutputFireResourcesLastPosProposal.txt");
            }
            else
            {
                filePathAndNameLast =  fileTools.appendPathAndName(annaCommunicationDirectory, "OutputFireResourcesLastPosSuggestion.txt");
            }
            fileTools.copyFile(filePathAndName,filePathAndNameLast);


            FileTools fileTools = new FileTools();
            resourcesFireSt = fileTools.loadTextFile(filePathAndName, null);
            initResourcesFireArray();
        }
        catch(Exception e){ System.out.println("Error MapPreparedness.loadResourcesFire unable to load file '" + filePathAndName+"'"); }
    }
    /**
     * Reloads a previously saved copy by file name, resolved inside the communication directory,
     * without copying anything or touching the flags.
     */
    public void loadResourcesFireLast(String fileName)
    {
        String filePathAndName = fileTools.appendPathAndName(annaCommunicationDirectory, fileName);
        try {
            resourcesFireSt = fileTools.loadTextFile(filePathAndName, null);
            initResourcesFireArray();
        }
        catch(Exception e){ System.out.println("Error MapPreparedness.loadResourcesFire unable to load file '" + filePathAndName+"'"); }
    }
    /**
     * Allocates and zeroes the three fire tables, then parses resourcesFireSt after two header
     * lines. After the ID each row holds six groups of four fields: two skipped fields, then a
     * count and a time, 25 fields in all. Counts must be plain integers; times may use a decimal
     * comma. The first bad row ends the parse and is printed, and the rows before it are kept.
     */
    private void initResourcesFireArray()
    {
        String line ="";
        try{

            resourcesFireIDSt = new String[mapIDNrOf +1][6]; //Index 0 not in use
            resourcesFire = new int[mapIDNrOf +1][6]; //Index 0 not in use

            resourcesFireTime = new float[mapIDNrOf +1][6]; //Index 0 not in use

            // New numeric arrays already start at 0 in Java. The string cells start as null and
            // are set to empty strings here.
            for(int i=0;i<=mapIDNrOf;i++)
            {
                resourcesFireIDSt[i][0]="";
                resourcesFireIDSt[i][1]="";
                resourcesFireIDSt[i][2]="";
                resourcesFireIDSt[i][3]="";
                resourcesFireIDSt[i][4]="";
                resourcesFireIDSt[i][5]="";

                resourcesFire[i][0]=0;
                resourcesFire[i][1]=0;
                resourcesFire[i][2]=0;
                resourcesFire[i][3]=0;
                resourcesFire[i][4]=0;
                resourcesFire[i][5]=0;

                resourcesFireTime[i][0]=0;
                resourcesFireTime[i][1]=0;
                resourcesFireTime[i][2]=0;
                resourcesFireTime[i][3]=0;
                resourcesFireTime[i][4]=0;
                resourcesFireTime[i][5]=0;
            }

            StringTokenizer stringTokenizer = new StringTokenizer(resourcesFireSt,"\n");
            StringTokenizer lineStringTokenizer;

            String idSt;
            String tempSt;

            String teamLeaderSt;
            String smokeSt;
            String basic1St;
            String basic2St;
            String basic3St;
            String baseUnitSt;
            String teamLeaderTimeSt;
            String smokeTimeSt;
            String basic1TimeSt;
            String basic2TimeSt;
            String basic3TimeSt;
            String baseUnitTimeSt;

            int id;
            int teamLeader;
            int smoke;
            int basic1;
            int basic2;
            int basic3;
            int baseUnit;
            float teamLeaderTime;
            float smokeTime;
            float basic1Time;
            float basic2Time;
            float basic3Time;
            float baseUnitTime;

            // Two header lines are skipped. Text with fewer than two lines throws and leaves the
            // zeroed tables.
            line = stringTokenizer.nextToken();
            line = stringTokenizer.nextToken();

            while(stringTokenizer.hasMoreTokens()) {
                line=stringTokenizer.nextToken();
                lineStringTokenizer = new StringTokenizer(line,"\t\n\r");

                idSt = lineStringTokenizer.nextToken();

                tempSt = lineStringTokenizer.nextToken();

                tempSt = lineStringTokenizer.nextToken();
                teamLeaderSt = lineStringTokenizer.nextToken();
                teamLeaderTimeSt = lineStringTokenizer.nextToken();

                tempSt = lineStringTokenizer.nextToken();
                tempSt = lineStringTokenizer.nextToken();
                smokeSt = lineStringTokenizer.nextToken();
                smokeTimeSt = lineStringTokenizer.nextToken();

                tempSt = lineStringTokenizer.nextToken();
                tempSt = lineStringTokenizer.nextToken();
                basic1St = lineStringTokenizer.nextToken();
                basic1TimeSt = lineStringTokenizer.nextToken();

                tempSt = lineStringTokenizer.nextToken();
                tempSt = lineStringTokenizer.nextToken();
                basic2St = lineStringTokenizer.nextToken();
                basic2TimeSt = lineStringTokenizer.nextToken();

                tempSt = lineStringTokenizer.nextToken();
                tempSt = lineStringTokenizer.nextToken();
                basic3St = lineStringTokenizer.nextToken();
                basic3TimeSt = lineStringTokenizer.nextToken();

                tempSt = lineStringTokenizer.nextToken();
                tempSt = lineStringTokenizer.nextToken();
                baseUnitSt = lineStringTokenizer.nextToken();
                baseUnitTimeSt = lineStringTokenizer.nextToken();

                id = Integer.parseInt(idSt);
                teamLeader = Integer.parseInt(teamLeaderSt);
                smoke = Integer.parseInt(smokeSt);
                basic1 = Integer.parseInt(basic1St);
                basic2 = Integer.parseInt(basic2St);
                basic3 = Integer.parseInt(basic3St);
                baseUnit = Integer.parseInt(baseUnitSt);
                // Only the time fields get the comma replacement. A count written with a decimal
                // comma fails Integer.parseInt and ends the parse.
                teamLeaderTime = Float.parseFloat(teamLeaderTimeSt.replace(',','.'));
                smokeTime = Float.parseFloat(smokeTimeSt.replace(',','.'));
                basic1Time = Float.parseFloat(basic1TimeSt.replace(',','.'));
                basic2Time = Float.parseFloat(basic2TimeSt.replace(',','.'));
                basic3Time = Float.parseFloat(basic3TimeSt.replace(',','.'));
                baseUnitTime = Float.parseFloat(baseUnitTimeSt.replace(',','.'));

                // Index order in both tables follows the column order of the file. A repeated ID
                // keeps its last row.
                resourcesFire[id][0]=teamLeader;
                resourcesFire[id][1]=smoke;
                resourcesFire[id][2]=basic1;
                resourcesFire[id][3]=basic2;
                resourcesFire[id][4]=basic3;
                resourcesFire[id][5]=baseUnit;

                resourcesFireTime[id][0]=teamLeaderTime;
                resourcesFireTime[id][1]=smokeTime;
                resourcesFireTime[id][2]=basic1Time;
                resourcesFireTime[id][3]=basic2Time;
                resourcesFireTime[id][4]=basic3Time;
                resourcesFireTime[id][5]=baseUnitTime;


            }
        }
        catch(Exception e){
            System.out.println("MapPreparedness.initResourcesFireArray Error unable to parse file"+e);
            System.out.println("MapPreparedness.initResourcesFireArray Error '"+line+"'");
        }
    }


    //////////////////////
    // Brandkar Högh hus OutputHighBuildingResources.txt
    private String resourcesFireHiBuildingSt = "";
    /**
     * Per-square high-building resources, with nine columns each for count and time. Indexes 0 to
     * 6 are team leader, smoke, basic 1 to 3 and the two allowToDriveLadderUnit columns; index 7
     * is base unit and index 8 is ladder unit.
     */
    public String[][] resourcesFireHiBuildingIDSt;
    public int[][] resourcesFireHiBuilding;
    public float[][] resourcesFireHiBuildingTime;
    /**
     * Loads only when one of the three request flags is set. At start-up, before any request has
     * been written, the high-building tables stay unset. Otherwise it copies the output to the
     * matching Last file and parses the original.
     */
    public void loadResourcesFireHiBuilding()
    {
        String filePathAndName = fileTools.appendPathAndName(annaCommunicationDirectory, "OutputHighBuildingResources.txt");
        try {
            boolean load = false;
            String filePathAndNameLast = "";
            if(lastRerquestPreperdnessWasPosReal)
            {
                filePathAndNameLast =  fileTools.appendPathAndName(annaCommunicationDirectory, "OutputHighBuildingResourcesLastPosReal.txt");
                load = true;
            }
            else if(lastRerquestPreperdnessWasPosProposal)
            {
                filePathAndNameLast =  fileTools.appendPathAndName(annaCommunicationDirectory, "OutputHighBuildingResourcesLastPosProposal.txt");
                load = true;
            }
            else if(lastRerquestPreperdnessWasPosSuggestion)
            {
                filePathAndNameLast =  fileTools.appendPathAndName(annaCommunicationDirectory, "OutputHighBuildingResourcesLastPosSuggestion.txt");
                load = true;
            }
            // A failing copy throws before the read, so the previous high-building tables stay.
            if(load){
                fileTools.copyFile(filePathAndName,filePathAndNameLast);

                FileTools fileTools = new FileTools();
                resourcesFireHiBuildingSt = fileTools.loadTextFile(filePathAndName, null);
                initResourcesFireHiBuildingArray();
            }
        }
        catch(Exception e){ System.out.println("Error MapPreparedness.loadResourcesFireHiBuilding unable to load file '" + filePathAndName+"'"); }
    }
    /**
     * Reloads a saved copy by file name inside the communication directory, with no copy and no
     * flag check, so it can fill the tables even before any request.
     */
    public void loadResourcesFireHiBuildingLast(String fileName)
    {
        String filePathAndName = fileTools.appendPathAndName(annaCommunicationDirectory, fileName);
        try {
            resourcesFireHiBuildingSt = fileTools.loadTextFile(filePathAndName, null);
            initResourcesFireHiBuildingArray();
        }
        catch(Exception e){ System.out.println("Error MapPreparedness.loadResourcesFireHiBuildingLast unable to load file '" + filePathAndName+"'"); }
    }
    /**
     * Follows the same layout rules as the fire parser, with nine groups of four fields after the
     * ID, 37 fields per row. In the file the ladder-unit group comes before the base-unit group,
     * but the tables store base unit at index 7 and ladder unit at index 8.
     */
    private void initResourcesFireHiBuildingArray()
    {
        String line ="";
        try{

            resourcesFireHiBuildingIDSt = new String[mapIDNrOf +1][9]; //Index 0 not in use
            resourcesFireHiBuilding = new int[mapIDNrOf +1][9]; //Index 0 not in use

            resourcesFireHiBuildingTime = new float[mapIDNrOf +1][9]; //Index 0 not in use

            for(int i=0;i<=mapIDNrOf;i++)
            {
                resourcesFireHiBuildingIDSt[i][0]="";
                resourcesFireHiBuildingIDSt[i][1]="";
                resourcesFireHiBuildingIDSt[i][2]="";
                resourcesFireHiBuildingIDSt[i][3]="";
                resourcesFireHiBuildingIDSt[i][4]="";
                resourcesFireHiBuildingIDSt[i][5]="";
                resourcesFireHiBuildingIDSt[i][6]="";
                resourcesFireHiBuildingIDSt[i][7]="";
                resourcesFireHiBuildingIDSt[i][8]="";

                resourcesFireHiBuilding[i][0]=0;
                resourcesFireHiBuilding[i][1]=0;
                resourcesFireHiBuilding[i][2]=0;
                resourcesFireHiBuilding[i][3]=0;
                resourcesFireHiBuilding[i][4]=0;
                resourcesFireHiBuilding[i][5]=0;
                resourcesFireHiBuilding[i][6]=0;
                resourcesFireHiBuilding[i][7]=0;
                resourcesFireHiBuilding[i][8]=0;

                resourcesFireHiBuildingTime[i][0]=0;
                resourcesFireHiBuildingTime[i][1]=0;
                resourcesFireHiBuildingTime[i][2]=0;
                resourcesFireHiBuildingTime[i][3]=0;
                resourcesFireHiBuildingTime[i][4]=0;
                resourcesFireHiBuildingTime[i][5]=0;
                resourcesFireHiBuildingTime[i][6]=0;
                resourcesFireHiBuildingTime[i][7]=0;
                resourcesFireHiBuildingTime[i][8]=0;
            }

            StringTokenizer stringTokenizer = new StringTokenizer(resourcesFireHiBuildingSt,"\n");
            StringTokenizer lineStringTokenizer;

            String idSt;
            String tempSt;

            String teamLeaderSt;
            String smokeSt;
            String basic1St;
            String basic2St;
            String basic3St;

            String allowToDriveLadderUnit1St;
            String allowToDriveLadderUnit2St;
            String baseUnitSt;
            String ladderUnitSt;

            String teamLeaderTimeSt;
            String smokeTimeSt;
            String basic1TimeSt;
            String basic2TimeSt;
            String basic3TimeSt;

            String allowToDriveLadderUnit1TimeSt;
            String allowToDriveLadderUnit2TimeSt;
            String baseUnitTimeSt;
            String ladderUnitTimeSt;

            int id;
            int teamLeader;
            int smoke1;
            int basic1;
            int basic2;
            int basic3;

            int allowToDriveLadderUnit1;
            int allowToDriveLadderUnit2;
            int baseUnit;
            int ladderUnit;

            float teamLeaderTime;
            float smoke1Time;
            float basic1Time;
            float basic2Time;
            float basic3Time;

            float allowToDriveLadderUnit1Time;
            float allowToDriveLadderUnit2Time;
            float baseUnitTime;
            float ladderUnitTime;

            line = stringTokenizer.nextToken();
            line = stringTokenizer.nextToken();

            while(stringTokenizer.hasMoreTokens()) {
                line=stringTokenizer.nextToken();
                lineStringTokenizer = new StringTokenizer(line,"\t\n\r");

                idSt = lineStringTokenizer.nextToken();
                tempSt = lineStringTokenizer.nextToken();
                tempSt = lineStringTokenizer.nextToken();
                teamLeaderSt = lineStringTokenizer.nextToken();
                teamLeaderTimeSt = lineStringTokenizer.nextToken();
                tempSt = lineStringTokenizer.nextToken();
                tempSt = lineStringTokenizer.nextToken();
                smokeSt = lineStringTokenizer.nextToken();
                smokeTimeSt = lineStringTokenizer.nextToken();
                tempSt = lineStringTokenizer.nextToken();
                tempSt = lineStringTokenizer.nextToken();
                basic1St = lineStringTokenizer.nextToken();
                basic1TimeSt = lineStringTokenizer.nextToken();
                tempSt = lineStringTokenizer.nextToken();
                tempSt = lineStringTokenizer.nextToken();
                basic2St = lineStringTokenizer.nextToken();
                basic2TimeSt = lineStringTokenizer.nextToken();
                tempSt = lineStringTokenizer.nextToken();
                tempSt = lineStringTokenizer.nextToken();
                basic3St = lineStringTokenizer.nextToken();
                basic3TimeSt = lineStringTokenizer.nextToken();
                tempSt = lineStringTokenizer.nextToken();
                tempSt = lineStringTokenizer.nextToken();

                allowToDriveLadderUnit1St = lineStringTokenizer.nextToken();
                allowToDriveLadderUnit1TimeSt = lineStringTokenizer.nextToken();
                tempSt = lineStringTokenizer.nextToken();
                tempSt = lineStringTokenizer.nextToken();
                allowToDriveLadderUnit2St = lineStringTokenizer.nextToken();
                allowToDriveLadderUnit2TimeSt = lineStringTokenizer.nextToken();
                tempSt = lineStringTokenizer.nextToken();
                tempSt = lineStringTokenizer.nextToken();
                ladderUnitSt = lineStringTokenizer.nextToken();
                ladderUnitTimeSt = lineStringTokenizer.nextToken();
                tempSt = lineStringTokenizer.nextToken();
                tempSt = lineStringTokenizer.nextToken();
                baseUnitSt = lineStringTokenizer.nextToken();
                baseUnitTimeSt = lineStringTokenizer.nextToken();

                id = Integer.parseInt(idSt);

                teamLeader = Integer.parseInt(teamLeaderSt);
                smoke1 = Integer.parseInt(smokeSt);
                basic1 = Integer.parseInt(basic1St);
                basic2 = Integer.parseInt(basic2St);
                basic3 = Integer.parseInt(basic3St);

                allowToDriveLadderUnit1 = Integer.parseInt(allowToDriveLadderUnit1St);
                allowToDriveLadderUnit2 = Integer.parseInt(allowToDriveLadderUnit2St);
                baseUnit = Integer.parseInt(baseUnitSt);
                ladderUnit = Integer.parseInt(ladderUnitSt);

                teamLeaderTime = Float.parseFloat(teamLeaderTimeSt.replace(',','.'));
                smoke1Time = Float.parseFloat(smokeTimeSt.replace(',','.'));
                basic1Time = Float.parseFloat(basic1TimeSt.replace(',','.'));
                basic2Time = Float.parseFloat(basic2TimeSt.replace(',','.'));
                basic3Time = Float.parseFloat(basic3TimeSt.replace(',','.'));

                allowToDriveLadderUnit1Time = Float.parseFloat(allowToDriveLadderUnit1TimeSt.replace(',','.'));
                allowToDriveLadderUnit2Time = Float.parseFloat(allowToDriveLadderUnit2TimeSt.replace(',','.'));
                baseUnitTime =  Float.parseFloat(baseUnitTimeSt.replace(',','.'));
                ladderUnitTime = Float.parseFloat(ladderUnitTimeSt.replace(',','.'));

                resourcesFireHiBuilding[id][0]=teamLeader;
                resourcesFireHiBuilding[id][1]=smoke1;
                resourcesFireHiBuilding[id][2]=basic1;
                resourcesFireHiBuilding[id][3]=basic2;
                resourcesFireHiBuilding[id][4]=basic3;

                resourcesFireHiBuilding[id][5]=allowToDriveLadderUnit1;
                resourcesFireHiBuilding[id][6]=allowToDriveLadderUnit2;
                resourcesFireHiBuilding[id][7]=baseUnit;
                resourcesFireHiBuilding[id][8]=ladderUnit;

                resourcesFireHiBuildingTime[id][0]=teamLeaderTime;
                resourcesFireHiBuildingTime[id][1]=smoke1Time;
                resourcesFireHiBuildingTime[id][2]=basic1Time;
                resourcesFireHiBuildingTime[id][3]=basic2Time;
                resourcesFireHiBuildingTime[id][4]=basic3Time;

                resourcesFireHiBuildingTime[id][5]=allowToDriveLadderUnit1Time;
                resourcesFireHiBuildingTime[id][6]=allowToDriveLadderUnit2Time;
                resourcesFireHiBuildingTime[id][7]=baseUnitTime;
                resourcesFireHiBuildingTime[id][8]=ladderUnitTime;
            }
        }
        catch(Exception e){
            System.out.println("Error MapPreparedness.initResourcesFireHiBuildingArray unable to parse file"+e);
            System.out.println("MapPreparedness.initResourcesFireHiBuildingArray Error '"+line+"'");
        }
    }


    //////////////////////
    // Trafik OutputTrafficResources.txt
    private String resourcesTrafficSt = "";
    /**
     * Per-square traffic resources, with six columns for count and time, ordered team leader,
     * basic 1 to basic 4 and base unit.
     */
    public String[][] resourcesTrafficIDSt;
    public int[][] resourcesTraffic;
    public float[][] resourcesTrafficTime;
    /**
     * Copies OutputTrafficResources.txt to the Last file chosen by the flags, or to Suggestion
     * when none is set, then parses the original. A failing copy skips the parse.
     */
    public void loadResourcesTraffic()
    {
        String filePathAndName = fileTools.appendPathAndName(annaCommunicationDirectory, "OutputTrafficResources.txt");
        try {
            String filePathAndNameLast = "";
            if(lastRerquestPreperdnessWasPosReal)
            {
                filePathAndNameLast = fileTools.appendPathAndName(annaCommunicationDirectory, "OutputTrafficResourcesLastPosReal.txt");
            }
            else if(lastRerquestPreperdnessWasPosProposal)
            {
                filePathAndNameLast = fileTools.appendPathAndName(annaCommunicationDirectory, "OutputTrafficResourcesLastPosProposal.txt");
            }
            else
            {
                filePathAndNameLast = fileTools.appendPathAndName(annaCommunicationDirectory, "OutputTrafficResourcesLastPosSuggestion.txt");
            }
            fileTools.copyFile(filePathAndName,filePathAndNameLast);

            FileTools fileTools = new FileTools();
            resourcesTrafficSt = fileTools.loadTextFile(filePathAndName, null);
            initResourcesTrafficArray();
        }
        catch(Exception e){ System.out.println("Error MapPreparedness.loadResourcesTraffic unable to load file '" + filePathAndName+"'"); }
    }
    /**
     * Reloads a saved traffic copy by file name, without copying or changing the flags.
     */
    public void loadResourcesTrafficLast(String fileName)
    {
        String filePathAndName = fileTools.appendPathAndName(annaCommunicationDirectory, fileName);
        try {
            resourcesTrafficSt = fileTools.loadTextFile(filePathAndName, null);
            initResourcesTrafficArray();
        }
        catch(Exception e){ System.out.println("Error MapPreparedness.loadResourcesTraffic unable to load file '" + filePathAndName+"'"); }
    }
    /**
     * Uses the same row layout as the fire parser: two header lines, then per row the ID and six
     * groups of skipped, skipped, count and time. Unlike the fire and high-building parsers, a bad
     * row prints only the exception, not the line.
     */
    private void initResourcesTrafficArray()
    {
        try{
            resourcesTrafficIDSt = new String[mapIDNrOf +1][6]; //Index 0 not in use
            resourcesTraffic = new int[mapIDNrOf +1][6]; //Index 0 not in use

            resourcesTrafficTime = new float[mapIDNrOf +1][6]; //Index 0 not in use

            for(int i=0;i<=mapIDNrOf;i++)
            {
                resourcesTrafficIDSt[i][0]="";
                resourcesTrafficIDSt[i][1]="";
                resourcesTrafficIDSt[i][2]="";
                resourcesTrafficIDSt[i][3]="";
                resourcesTrafficIDSt[i][4]="";
                resourcesTrafficIDSt[i][5]="";

                resourcesTraffic[i][0]=0;
                resourcesTraffic[i][1]=0;
                resourcesTraffic[i][2]=0;
                resourcesTraffic[i][3]=0;
                resourcesTraffic[i][4]=0;
                resourcesTraffic[i][5]=0;

                resourcesTrafficTime[i][0]=0;
                resourcesTrafficTime[i][1]=0;
                resourcesTrafficTime[i][2]=0;
                resourcesTrafficTime[i][3]=0;
                resourcesTrafficTime[i][4]=0;
                resourcesTrafficTime[i][5]=0;
            }

            StringTokenizer stringTokenizer = new StringTokenizer(resourcesTrafficSt,"\n");
            String line;
            StringTokenizer lineStringTokenizer;

            String idSt;
            String tempSt;

            String teamLeaderSt;
            String basic1St;
            String basic2St;
            String basic3St;
            String basic4St;
            String baseUnitSt;
            String teamLeaderTimeSt;
            String basic1TimeSt;
            String basic2TimeSt;
            String basic3TimeSt;
            String basic4TimeSt;
            String baseUnitTimeSt;

            int id;
            int teamLeader;
            int basic1;
            int basic2;
            int basic3;
            int basic4;
            int baseUnit;
            float teamLeaderTime;
            float basic1Time;
            float basic2Time;
            float basic3Time;
            float basic4Time;
            float baseUnitTime;

            line = stringTokenizer.nextToken();
            line = stringTokenizer.nextToken();

            while(stringTokenizer.hasMoreTokens()) {
                line=stringTokenizer.nextToken();

                lineStringTokenizer = new StringTokenizer(line,"\t\n\r");

                idSt = lineStringTokenizer.nextToken();
                tempSt = lineStringTokenizer.nextToken();
                tempSt = lineStringTokenizer.nextToken();
                teamLeaderSt = lineStringTokenizer.nextToken();
                teamLeaderTimeSt = lineStringTokenizer.nextToken();
                tempSt = lineStringTokenizer.nextToken();
                tempSt = lineStringTokenizer.nextToken();
                basic1St = lineStringTokenizer.nextToken();
                basic1TimeSt = lineStringTokenizer.nextToken();
                tempSt = lineStringTokenizer.nextToken();
                tempSt = lineStringTokenizer.nextToken();
                basic2St = lineStringTokenizer.nextToken();
                basic2TimeSt = lineStringTokenizer.nextToken();
                tempSt = lineStringTokenizer.nextToken();
                tempSt = lineStringTokenizer.nextToken();
                basic3St = lineStringTokenizer.nextToken();
                basic3TimeSt = lineStringTokenizer.nextToken();
                tempSt = lineStringTokenizer.nextToken();
                tempSt = lineStringTokenizer.nextToken();
                basic4St = lineStringTokenizer.nextToken();
                basic4TimeSt = lineStringTokenizer.nextToken();
                tempSt = lineStringTokenizer.nextToken();
                tempSt = lineStringTokenizer.nextToken();
                baseUnitSt = lineStringTokenizer.nextToken();
                baseUnitTimeSt = lineStringTokenizer.nextToken();

                id = Integer.parseInt(idSt);

                teamLeader = Integer.parseInt(teamLeaderSt);
                basic1 = Integer.parseInt(basic1St);
                basic2 = Integer.parseInt(basic2St);
                basic3 = Integer.parseInt(basic3St);
                basic4 = Integer.parseInt(basic4St);
                baseUnit = Integer.parseInt(baseUnitSt);

                teamLeaderTime = Float.parseFloat(teamLeaderTimeSt.replace(',','.'));
                basic1Time = Float.parseFloat(basic1TimeSt.replace(',','.'));
                basic2Time = Float.parseFloat(basic2TimeSt.replace(',','.'));
                basic3Time = Float.parseFloat(basic3TimeSt.replace(',','.'));
                basic4Time = Float.parseFloat(basic4TimeSt.replace(',','.'));
                baseUnitTime = Float.parseFloat(baseUnitTimeSt.replace(',','.'));

                resourcesTraffic[id][0]=teamLeader;
                resourcesTraffic[id][1]=basic1;
                resourcesTraffic[id][2]=basic2;
                resourcesTraffic[id][3]=basic3;
                resourcesTraffic[id][4]=basic4;
                resourcesTraffic[id][5]=baseUnit;

                resourcesTrafficTime[id][0]=teamLeaderTime;
                resourcesTrafficTime[id][1]=basic1Time;
                resourcesTrafficTime[id][2]=basic2Time;
                resourcesTrafficTime[id][3]=basic3Time;
                resourcesTrafficTime[id][4]=basic4Time;
                resourcesTrafficTime[id][5]=baseUnitTime;

            }
        }
        catch(Exception e){ System.out.println("Error MapPreparedness.initResourcesTrafficArray unable to parse file"+e); }
    }


    //////////////////////
    // First responce OutputFirstResources.txt
    private String resourcesFirstResponceSt = "";
    /**
     * Per-square first-response count and time, one column each, so the second dimension is 1.
     */
    public String[][] resourcesFirstResponceIDSt;
    public int[][] resourcesFirstResponce;
    public float[][] resourcesFirstResponceTime;
    /**
     * Copies OutputFirstResources.txt to its Last file according to the flags, or to Suggestion
     * when none is set, then parses the original.
     */
    public void loadResourcesFirstResponce()
    {
        String filePathAndName = fileTools.appendPathAndName(annaCommunicationDirectory, "OutputFirstResources.txt");
        try {
            String filePathAndNameLast = "";
            if(lastRerquestPreperdnessWasPosReal)
            {
                filePathAndNameLast = fileTools.appendPathAndName(annaCommunicationDirectory, "OutputFirstResourcesLastPosReal.txt");
            }
            else if(lastRerquestPreperdnessWasPosProposal)
            {
                filePathAndNameLast = fileTools.appendPathAndName(annaCommunicationDirectory, "OutputFirstResourcesLastPosProposal.txt");
            }
            else
            {
                filePathAndNameLast = fileTools.appendPathAndName(annaCommunicationDirectory, "OutputFirstResourcesLastPosSuggestion.txt");
            }
            fileTools.copyFile(filePathAndName,filePathAndNameLast);

            FileTools fileTools = new FileTools();
            resourcesFirstResponceSt = fileTools.loadTextFile(filePathAndName, null);
            initResourcesFirstResponceArray();
        }
        catch(Exception e){ System.out.println("Error MapPreparedness.loadResourcesFirstResponce unable to load file '" + filePathAndName+"'"); }
    }
    /**
     * Reloads a saved first-response copy by file name, without copying or changing the flags.
     */
    public void loadResourcesFirstResponceLast(String fileName)
    {
        String filePathAndName = fileTools.appendPathAndName(annaCommunicationDirectory, fileName);
        try {
            resourcesFirstResponceSt = fileTools.loadTextFile(filePathAndName, null);
            initResourcesFirstResponceArray();
        }
        catch(Exception e){ System.out.println("Error MapPreparedness.loadResourcesFirstResponce unable to load file '" + filePathAndName+"'"); }
    }
    /**
     * After two header lines, each row must hold five tab-separated fields: ID, two skipped
     * fields, count and time. The row 9, x, y, 2, 4,5 stores count 2 and time 4.5 for square 9.
     */
    private void initResourcesFirstResponceArray()
    {
        try{

            resourcesFirstResponceIDSt = new String[mapIDNrOf +1][1]; //Index 0 not in use
            resourcesFirstResponce = new int[mapIDNrOf +1][1]; //Index 0 not in use

            resourcesFirstResponceTime = new float[mapIDNrOf +1][1]; //Index 0 not in use

            for(int i=0;i<=mapIDNrOf;i++)
            {
                resourcesFirstResponceIDSt[i][0]="";

                resourcesFirstResponce[i][0]=0;

                resourcesFirstResponceTime[i][0]=0;
            }

            StringTokenizer stringTokenizer = new StringTokenizer(resourcesFirstResponceSt,"\n");
            String line;
            StringTokenizer lineStringTokenizer;

            String idSt;
            String tempSt;

            String firstResponseSt;
            String firstResponseTimeSt;

            int id;
            int firstResponse;
            float firstResponseTime;

            line = stringTokenizer.nextToken();
            line = stringTokenizer.nextToken();

            while(stringTokenizer.hasMoreTokens()) {
                line=stringTokenizer.nextToken();

                lineStringTokenizer = new StringTokenizer(line,"\t\n\r");

                idSt = lineStringTokenizer.nextToken();
                tempSt = lineStringTokenizer.nextToken();
                tempSt = lineStringTokenizer.nextToken();
                firstResponseSt = lineStringTokenizer.nextToken();
                firstResponseTimeSt = lineStringTokenizer.nextToken();

                id = Integer.parseInt(idSt);
                firstResponse = Integer.parseInt(firstResponseSt);
                firstResponseTime = Float.parseFloat(firstResponseTimeSt.replace(',','.'));

                resourcesFirstResponce[id][0]=firstResponse;
                resourcesFirstResponceTime[id][0]=firstResponseTime;

            }
        }
        catch(Exception e){ System.out.println("Error MapPreparedness.initResourcesFirstResponceArray unable to parse file"+e); }

    }


    //////////////////////
    // FileChosenPoint
    public String chosenPointSt = "";
    /**
     * Display text built by createChosenPointText from the parsed chosen-point lists;
     * chosenPointSt keeps the raw file.
     */
    public String chosenPointFixedSt = "";
    /**
     * Set true at the end of every chosen-point parse, even a failed one. Nothing in this class
     * clears it.
     */
    public boolean newChosenPoint = false;

    /**
     * Parallel lists for personnel entries: position i in each list belongs to the same row. The
     * to list repeats the header's destination square for every row.
     */
    public ArrayList<String> chosenPointPersonnelMovesIDStArray;
    public ArrayList<String> chosenPointPersonnelMovesTypeArray;
    public ArrayList<Integer> chosenPointPersonnelMovesFromArray;
    public ArrayList<Integer> chosenPointPersonnelMovesToArray;
    public ArrayList<Integer> chosenPointPersonnelMovesTimeMinutesArray;

    /**
     * Parallel lists for vehicle entries, filled in the same way from rows whose ID does not start
     * with P.
     */
    public ArrayList<String> chosenPointVehicleMovesIDStArray;
    public ArrayList<String> chosenPointVehicleMovesTypeArray;
    public ArrayList<Integer> chosenPointVehicleMovesFromArray;
    public ArrayList<Integer> chosenPointVehicleMovesToArray;
    public ArrayList<Integer> chosenPointVehicleMovesTimeMinutesArray;

    /**
     * Stores the chosen-point timestamp itself, so a direct call also keeps the next poll from
     * reloading the same file. It then parses the text and builds chosenPointFixedSt. The display
     * text reads the lists, so it must follow the parse.
     */
    public void loadFileChosenPoint()
    {
        String filePathAndName = fileTools.appendPathAndName(annaCommunicationDirectory, "OutputFileChosenPoint.txt");

        File file = new File(filePathAndName);
        lastModifiedFileChosenPoint = file.lastModified();

        try {
            FileTools fileTools = new FileTools();
            chosenPointSt = fileTools.loadTextFile(filePathAndName, null);
            initChosenPointArray();
            chosenPointFixedSt = createChosenPointText();
        }
        catch(Exception e){ System.out.println("Error MapPreparedness.loadFileChosenPoint unable to load file 2'" + filePathAndName+"'");
            e.printStackTrace();
        }
    }

    /**
     * Builds the display text in three blocks: vehicles whose ID is not "0", then personnel whose
     * ID is not "0", then, after a blank gap, the "0" entries of vehicles and then of personnel.
     * Each line shows ID, translated type, the cell of the from square and whole minutes. From
     * square 17 at cell (4,9) with 12 minutes prints (4,9) 12 minutes. Lines end with newline then
     * carriage return.
     */
    private String createChosenPointText()
    {
        StringBuilder builder = new StringBuilder();

        builder.append("Fordon\n\r\n\r");

        // Type, coordinates and time are taken by list position. initChosenPointArray adds to all
        // five lists of a kind together, so they stay the same length.
        for(int i=0;i<chosenPointVehicleMovesIDStArray.size();i++){
            if(!chosenPointVehicleMovesIDStArray.get(i).equalsIgnoreCase("0")) {
                // The from square is turned into grid coordinates through the reverse lookup. The
                // shared destination square is not shown in these lines.
                builder.append("" + chosenPointVehicleMovesIDStArray.get(i) + " " + chosenPointVehicleMovesTypeArray.get(i) + " (" + mapCordinateSystemIDToXArray[chosenPointVehicleMovesFromArray.get(i)] + "," + mapCordinateSystemIDToYArray[chosenPointVehicleMovesFromArray.get(i)] + ") " + chosenPointVehicleMovesTimeMinutesArray.get(i) + " minutes. \n\r");
            }
        }
        builder.append("\n\r\n\rPersonal\n\r\n\r");

        for(int i=0;i<chosenPointPersonnelMovesIDStArray.size();i++){
            if(!chosenPointPersonnelMovesIDStArray.get(i).equalsIgnoreCase("0")) {
                builder.append("" + chosenPointPersonnelMovesIDStArray.get(i) + " " + chosenPointPersonnelMovesTypeArray.get(i) + " (" + mapCordinateSystemIDToXArray[chosenPointPersonnelMovesFromArray.get(i)] + "," + mapCordinateSystemIDToYArray[chosenPointPersonnelMovesFromArray.get(i)] + ") " + chosenPointPersonnelMovesTimeMinutesArray.get(i) + " minutes. \n\r");
            }
        }
        builder.append("\n\r\n\r");

        for(int i=0;i<chosenPointVehicleMovesIDStArray.size();i++){
            if(chosenPointVehicleMovesIDStArray.get(i).equalsIgnoreCase("0")) {
                builder.append("" + chosenPointVehicleMovesIDStArray.get(i) + " " + chosenPointVehicleMovesTypeArray.get(i) + " (" + mapCordinateSystemIDToXArray[chosenPointVehicleMovesFromArray.get(i)] + "," + mapCordinateSystemIDToYArray[chosenPointVehicleMovesFromArray.get(i)] + ") " + chosenPointVehicleMovesTimeMinutesArray.get(i) + " minutes. \n\r");
            }
        }

        for(int i=0;i<chosenPointPersonnelMovesIDStArray.size();i++){
            if(chosenPointPersonnelMovesIDStArray.get(i).equalsIgnoreCase("0")) {
                builder.append("" + chosenPointPersonnelMovesIDStArray.get(i) + " " + chosenPointPersonnelMovesTypeArray.get(i) + " (" + mapCordinateSystemIDToXArray[chosenPointPersonnelMovesFromArray.get(i)] + "," + mapCordinateSystemIDToYArray[chosenPointPersonnelMovesFromArray.get(i)] + ") " + chosenPointPersonnelMovesTimeMinutesArray.get(i) + " minutes. \n\r");
            }
        }

        return builder.toString();
    }

    /**
     * Maps the type labels of the chosen-point file to fixed display strings, many padded with
     * trailing spaces so the type column lines up. Each type also has a "No ... found" form. A
     * label not in the list is returned unchanged, and a null argument throws.
     */
    public String replaceChosenPointTypeEnglishText(String st)
    {
        // equalsIgnoreCase compares the whole string, so a label with extra spaces falls through
        // every test and is returned unchanged.
        if(st.equalsIgnoreCase("No Basic found")) { return "Inga fler Brandm\u00c3\u00a4n funna"; }
        if(st.equalsIgnoreCase("Basic")) { return "Brandman      "; }

        if(st.equalsIgnoreCase("No FirstResponse found")) { return "Inga fler f\u00c3\u00b6rstarespons personer funna "; }
        if(st.equalsIgnoreCase("FirstResponse")) { return "F\u00c3\u00b6rstarespons "; }

        if(st.equalsIgnoreCase("No Styrkeledare found")) { return "Inga fler styrkeledare funna "; }
        if(st.equalsIgnoreCase("Styrkeledare")) { return "Styrkeledare  "; }

        if(st.equalsIgnoreCase("No Smoke found")) { return "Inga fler r\u00c3\u00b6kdykledare funna "; }
        if(st.equalsIgnoreCase("Smoke")) { return "R\u00c3\u00b6kdykledare  "; }

        if(st.equalsIgnoreCase("No AllowToDriveLadderUnit found")) { return "Inga fler stegbilschaf\u00c3\u00b6rer funna"; }
        if(st.equalsIgnoreCase("AllowToDriveLadderUnit")) { return "Stegbilschaf\u00c3\u00b6r"; }

        if(st.equalsIgnoreCase("No YttreBefal found")) { return "Inga fler yttrebef\u00c3\u00a4l funna   "; }
        if(st.equalsIgnoreCase("YttreBefal")) { return "Yttrebef\u00c3\u00a4l    "; }

        if(st.equalsIgnoreCase("No Insatschef found")) { return "Inga fler insatschefer funna   "; }
        if(st.equalsIgnoreCase("Insatschef")) { return "Insatschef    "; }


        if(st.equalsIgnoreCase("No BaseUnit found")) { return "Inga fler sl\u00c3\u00a4ckbilar funna      "; }
        if(st.equalsIgnoreCase("BaseUnit")) { return "Sl\u00c3\u00a4ckbil       "; }

        if(st.equalsIgnoreCase("No LadderUnit found")) { return "Inga fler stegbilar funna       "; }
        if(st.equalsIgnoreCase("LadderUnit")) { return "Stegbil        "; }

        if(st.equalsIgnoreCase("No HeadUnit found")) { return "Inga fler ledningsbilar funna   "; }
        if(st.equalsIgnoreCase("HeadUnit")) { return "Ledningsbil    "; }

        if(st.equalsIgnoreCase("No TankUnit found")) { return "Inga fler tankbilar funna       "; }
        if(st.equalsIgnoreCase("TankUnit")) { return "Tankbil        "; }

        if(st.equalsIgnoreCase("No SpecialUnit found")) { return "Inga fler losstagningsbilar funna"; }
        if(st.equalsIgnoreCase("SpecialUnit")) { return "Losstagningsbil"; }

        if(st.equalsIgnoreCase("No ChemUnit found")) { return "Inga fler kembilar funna         "; }
        if(st.equalsIgnoreCase("ChemUnit")) { return "Kembil         "; }

        if(st.equalsIgnoreCase("No Boat found")) { return "Inga fler r\u00c3\u00a4ddningsb\u00c3\u00a5tar funna   "; }
        if(st.equalsIgnoreCase("Boat")) { return "R\u00c3\u00a4ddningsb\u00c3\u00a5t   "; }

        return st;
    }

    /**
     * Rebuilds all ten lists, reads the header line to get the destination square shared by every
     * entry, then reads one row per resource. A row holds ID, type, from square and travel time,
     * separated by tabs. The time may use a decimal comma and is cut to whole minutes, so 12,7
     * becomes 12. A bad row ends the parse but keeps the rows before it.
     */
    private void initChosenPointArray()
    {
        String line ="";
        try{

            chosenPointPersonnelMovesIDStArray = new ArrayList<String>();
            chosenPointPersonnelMovesTypeArray = new ArrayList<String>();
            chosenPointPersonnelMovesFromArray = new ArrayList<Integer>();
            chosenPointPersonnelMovesToArray = new ArrayList<Integer>();
            chosenPointPersonnelMovesTimeMinutesArray = new ArrayList<Integer>();

            chosenPointVehicleMovesIDStArray = new ArrayList<String>();
            chosenPointVehicleMovesTypeArray = new ArrayList<String>();
            chosenPointVehicleMovesFromArray = new ArrayList<Integer>();
            chosenPointVehicleMovesToArray = new ArrayList<Integer>();
            chosenPointVehicleMovesTimeMinutesArray = new ArrayList<Integer>();


            StringTokenizer stringTokenizer = new StringTokenizer(chosenPointSt,"\n");
            StringTokenizer lineStringTokenizer;

            String idSt;
            String typeSt;
            String fromSquareSt;
            String toSquareSt;
            String travleTimeMinutesNoAnspanningTimeSt;

            Integer fromSquare;
            int toSquare = 0;
            int timeMinutes;
            float time;

            boolean stopLoop=false;

            // The destination square is the fifth token of the header line
            line = stringTokenizer.nextToken();
            // Spaces and colons count as separators in the header, so a header such as a b c: d 57
            // yields the tokens a, b, c, d and 57 and sets toSquare to 57.
            lineStringTokenizer = new StringTokenizer(line," :\t\n\r");
            toSquareSt = lineStringTokenizer.nextToken();
            toSquareSt = lineStringTokenizer.nextToken();
            toSquareSt = lineStringTokenizer.nextToken();
            toSquareSt = lineStringTokenizer.nextToken();
            toSquareSt = lineStringTokenizer.nextToken();
            toSquare = Integer.parseInt(toSquareSt);

            System.out.println("MapPreparedness.initChosenPointArray toSquare = "+toSquare);

            while(stopLoop==false && stringTokenizer.hasMoreTokens()) {

                line=stringTokenizer.nextToken();
                lineStringTokenizer = new StringTokenizer(line,"\t\n\r");
                idSt = lineStringTokenizer.nextToken();

                typeSt = lineStringTokenizer.nextToken();
                fromSquareSt = lineStringTokenizer.nextToken();
                travleTimeMinutesNoAnspanningTimeSt = lineStringTokenizer.nextToken();

                time = Float.parseFloat(travleTimeMinutesNoAnspanningTimeSt.replace(',','.'));
                timeMinutes = (int)time;

                // startsWith is case-sensitive, so an ID starting with a lower-case p counts as a
                // vehicle.
                if(idSt.startsWith("P")) {

                    fromSquare = Integer.parseInt(fromSquareSt);

                    chosenPointPersonnelMovesIDStArray.add(idSt);
                    // Types are translated as they are stored, so the lists hold display strings
                    // rather than the file's labels.
                    chosenPointPersonnelMovesTypeArray.add(replaceChosenPointTypeEnglishText(typeSt));
                    chosenPointPersonnelMovesFromArray.add(fromSquare);
                    chosenPointPersonnelMovesToArray.add(toSquare);
                    chosenPointPersonnelMovesTimeMinutesArray.add(timeMinutes);
                }
                else{

                    fromSquare = Integer.parseInt(fromSquareSt);

                    chosenPointVehicleMovesIDStArray.add(idSt);
                    chosenPointVehicleMovesTypeArray.add(replaceChosenPointTypeEnglishText(typeSt));
                    chosenPointVehicleMovesFromArray.add(fromSquare);
                    chosenPointVehicleMovesToArray.add(toSquare);
                    chosenPointVehicleMovesTimeMinutesArray.add(timeMinutes);
                }
            }
        }
        catch(Exception e){
            e.printStackTrace();
            System.out.println("MapPreparedness.initChosenPointArray Error unable to parse file"+e);
            System.out.println("MapPreparedness.initChosenPointArray Error '"+line+"'");
        }
        // Set outside the try, so a failed parse still signals new data.
        newChosenPoint = true;
    }

    //////////////////////
    // OutputMoves
    private String outputMovesSt = "";
    /**
     * Set true at the end of every moves parse, failed or not. Nothing in this class clears it.
     */
    public boolean newMoves = false;
    /**
     * Counter for generated preparedness-point names. It is never reset, so numbering continues
     * across loads: a later load that finds one new unnamed point after three earlier ones names
     * it Beredskap-4.
     */
    public int outputMovesBeredskapsPunktLastNr = 0;
    /**
     * Parallel lists for each section of the moves file. Position i in one section's ID, from and
     * to lists belongs to the same row, and from and to hold square IDs.
     */
    public ArrayList<String> outputMovesPersonnelPartimeToStationIDStArray;
    public ArrayList<Integer> outputMovesPersonnelPartimeToStationFromArray;
    public ArrayList<Integer> outputMovesPersonnelPartimeToStationToArray;
    public ArrayList<String> outputMovesPersonnelMovesIDStArray;
    public ArrayList<Integer> outputMovesPersonnelMovesFromArray;
    public ArrayList<Integer> outputMovesPersonnelMovesToArray;
    public ArrayList<String> outputMovesVehicleMovesIDStArray;
    public ArrayList<Integer> outputMovesVehicleMovesFromArray;
    public ArrayList<Integer> outputMovesVehicleMovesToArray;
    /**
     * Distinct destination squares of personnel and vehicle moves, with a name for each, in the
     * order first seen. They are filled by outputMovesArrayAddBeredskapsPunkt.
     */
    public ArrayList<String> outputMovesBeredskapsPunktIDStArray;
    public ArrayList<Integer> outputMovesBeredskapsPunktPosArray;

    /**
     * Marker texts searched for in the moves file to find its sections. The three start markers
     * must appear in the order partime, personnel, vehicles, and the end marker must follow the
     * vehicle section; otherwise the affected section bounds are out of order.
     */
    public String outputMovesBeredskapsNoMovesText = "Inga flytt rekommenderas";
    public String outputMovesBeredskapsPersonnelPartimeToStationIDStartText = "Dessa personer ska kallas in:";
    public String outputMovesBeredskapsPersonnelMovesIDStartText = "Dessa personer ska flyttas:";
    public String outputMovesBeredskapsVehicleMovesIDStartText = "Dessa fordon ska flyttas:";
    public String outputMovesSlutText = "FastKostnadFordon";

    /**
     * Texts built during the parse. Each section text starts with a heading and gets one line per
     * row, and outputMovesBeredskapInfoSt groups the moves per preparedness point.
     */
    public String outputMovesBeredskapsPersonnelPartimeToStationInfoSt = "";
    public String outputMovesBeredskapsPersonnelMovesInfoSt = "";
    public String outputMovesBeredskapsVehicleMovesInfoSt = "";
    public String outputMovesBeredskapInfoSt = "";

    /**
     * Stores the moves timestamp, reads the file and parses it. outputMovesExists becomes true
     * whether or not reading succeeded, so it shows that a load was attempted rather than that
     * data is present.
     */
    public void loadOutputMoves()
    {
        String filePathAndName = fileTools.appendPathAndName(annaCommunicationDirectory, "OutputMoves.txt");

        File file = new File(filePathAndName);
        lastModifiedOutputMoves = file.lastModified();

        try {
            FileTools fileTools = new FileTools();
            outputMovesSt = fileTools.loadTextFile(filePathAndName, null);
            initOutputMovesArray();
            outputMovesExists = true;
        }
        catch(Exception e){
            System.out.println("Error MapPreparedness.loadOutputMoves unable to load file 1 '" + filePathAndName+"'");
            e.printStackTrace();
            outputMovesExists = true;
        }
    }

    /**
     * Splits the moves text into three sections by their marker texts. Each section is parsed as
     * tab-separated rows of ID, from square and to square, and stops at a row whose ID is
     * Beredskapen in any case. Partime rows go only into their lists and heading text. Personnel
     * and vehicle moves also add their destination as a preparedness point and show both cells in
     * the text.
     */
    private void initOutputMovesArray()
    {
        String outputMovesBeredskapsPersonnelPartimeToStationSt = "";
        String outputMovesBeredskapsPersonnelMovesSt = "";
        String outputMovesBeredskapsVehicleMovesSt = "";

        String line ="";
        try{

            outputMovesPersonnelPartimeToStationIDStArray = new ArrayList<String>();
            outputMovesPersonnelPartimeToStationFromArray = new ArrayList<Integer>();
            outputMovesPersonnelPartimeToStationToArray = new ArrayList<Integer>();

            outputMovesPersonnelMovesIDStArray = new ArrayList<String>();
            outputMovesPersonnelMovesFromArray = new ArrayList<Integer>();
            outputMovesPersonnelMovesToArray = new ArrayList<Integer>();

            outputMovesVehicleMovesIDStArray = new ArrayList<String>();
            outputMovesVehicleMovesFromArray = new ArrayList<Integer>();
            outputMovesVehicleMovesToArray = new ArrayList<Integer>();

            outputMovesBeredskapsPunktIDStArray = new ArrayList<String>();
            outputMovesBeredskapsPunktPosArray = new ArrayList<Integer>();

            // The headings are reset on every parse, so rows from an earlier load do not remain in
            // the text.
            outputMovesBeredskapsPersonnelPartimeToStationInfoSt="Deltidspersonal som kallas in:";
            outputMovesBeredskapsPersonnelMovesInfoSt="Personar som flyttas f\u00c3\u00b6r att \u00c3\u00b6ka beredskapen:";
            outputMovesBeredskapsVehicleMovesInfoSt= "Fordon som flyttas f\u00c3\u00b6r att \u00c3\u00b6ka beredskapen:";

            int outputMovesBeredskapsPersonnelPartimeToStationStartPos=0;
            int outputMovesBeredskapsPersonnelMovesStartPos=0;
            int outputMovesBeredskapsVehicleMovesStartPos=0;

            int outputMovesBeredskapsPersonnelPartimeToStationSlutPos=0;
            int outputMovesBeredskapsPersonnelMovesSlutPos=0;
            int outputMovesBeredskapsVehicleMovesSlutPos=0;

            StringTokenizer stringTokenizer;
            StringTokenizer lineStringTokenizer;

            String idSt;
            String fromSt;
            String toSt;

            boolean stopLoop = false;

            Integer from;
            Integer to;

            // A section starts right after its marker: if the 29-character partime marker begins
            // at index 0, its section begins at 29. Each section ends where the next marker
            // begins, found by subtracting that marker's length again. A missing marker gives
            // indexOf -1, so its start becomes the marker length minus one.
            outputMovesBeredskapsPersonnelPartimeToStationStartPos = outputMovesSt.indexOf(outputMovesBeredskapsPersonnelPartimeToStationIDStartText) + outputMovesBeredskapsPersonnelPartimeToStationIDStartText.length();
            outputMovesBeredskapsPersonnelMovesStartPos = outputMovesSt.indexOf(outputMovesBeredskapsPersonnelMovesIDStartText) + outputMovesBeredskapsPersonnelMovesIDStartText.length();
            outputMovesBeredskapsVehicleMovesStartPos = outputMovesSt.indexOf(outputMovesBeredskapsVehicleMovesIDStartText) + outputMovesBeredskapsVehicleMovesIDStartText.length();

            outputMovesBeredskapsPersonnelPartimeToStationSlutPos = outputMovesBeredskapsPersonnelMovesStartPos-outputMovesBeredskapsPersonnelMovesIDStartText.length();
            outputMovesBeredskapsPersonnelMovesSlutPos = outputMovesBeredskapsVehicleMovesStartPos-outputMovesBeredskapsVehicleMovesIDStartText.length();


            // The vehicle section ends at the first end marker after the end of the personnel
            // section. A missing end marker gives -1, so the vehicle substring throws and that
            // section stays empty.
            outputMovesBeredskapsVehicleMovesSlutPos = outputMovesSt.indexOf(outputMovesSlutText,outputMovesBeredskapsPersonnelMovesSlutPos);

            // When the no-moves text appears anywhere in the file, it replaces the partime
            // heading, and the summary then starts with that text.
            if(outputMovesSt.indexOf(outputMovesBeredskapsNoMovesText)>-1){
                outputMovesBeredskapsPersonnelPartimeToStationInfoSt=outputMovesBeredskapsNoMovesText;
            }

            // Each substring has its own catch, so a section whose bounds are out of order or out
            // of range stays empty and the other sections still parse.
            try {
                outputMovesBeredskapsPersonnelPartimeToStationSt = outputMovesSt.substring(outputMovesBeredskapsPersonnelPartimeToStationStartPos, outputMovesBeredskapsPersonnelPartimeToStationSlutPos).trim();
            }catch(Exception e){}
            try {
                outputMovesBeredskapsPersonnelMovesSt = outputMovesSt.substring(outputMovesBeredskapsPersonnelMovesStartPos, outputMovesBeredskapsPersonnelMovesSlutPos).trim();
            }catch(Exception e){}
            try {
                outputMovesBeredskapsVehicleMovesSt = outputMovesSt.substring(outputMovesBeredskapsVehicleMovesStartPos, outputMovesBeredskapsVehicleMovesSlutPos).trim();
            }catch(Exception e){}

            stringTokenizer = new StringTokenizer(outputMovesBeredskapsPersonnelPartimeToStationSt,"\n");

            stopLoop = false;
            while(stopLoop==false && stringTokenizer.hasMoreTokens()) {

                line = stringTokenizer.nextToken();

                lineStringTokenizer = new StringTokenizer(line,"\t\n\r");

                // Every row, including the stop row, must have three fields. A shorter row throws
                // and ends the whole parse, leaving the later sections unparsed.
                idSt = lineStringTokenizer.nextToken();
                fromSt = lineStringTokenizer.nextToken();
                toSt = lineStringTokenizer.nextToken();

                // The stop row's from and to fields are read but not parsed, so they may hold any
                // text.
                if(idSt.equalsIgnoreCase("Beredskapen")){
                    stopLoop = true;
                }
                else {

                    from = Integer.parseInt(fromSt);
                    to = Integer.parseInt(toSt);
                    // Partime rows only add their ID to the heading text. Their squares are stored
                    // in the lists but are not shown or made into preparedness points.
                    outputMovesBeredskapsPersonnelPartimeToStationInfoSt = outputMovesBeredskapsPersonnelPartimeToStationInfoSt + "\r\n" + idSt;

                    outputMovesPersonnelPartimeToStationIDStArray.add(idSt);
                    outputMovesPersonnelPartimeToStationFromArray.add(from);
                    outputMovesPersonnelPartimeToStationToArray.add(to);
                }
            }

            stringTokenizer = new StringTokenizer(outputMovesBeredskapsPersonnelMovesSt,"\n");

            stopLoop = false;
            while(stopLoop==false && stringTokenizer.hasMoreTokens()) {

                line = stringTokenizer.nextToken();

                lineStringTokenizer = new StringTokenizer(line,"\t\n\r");

                idSt = lineStringTokenizer.nextToken();
                fromSt = lineStringTokenizer.nextToken();
                toSt = lineStringTokenizer.nextToken();

                if(idSt.equalsIgnoreCase("Beredskapen")){
                    stopLoop = true;
                }
                else
                {
                    from = Integer.parseInt(fromSt);
                    to = Integer.parseInt(toSt);
                    // Each line gives the ID and the cells of both squares: from square 17 at
                    // (4,9) to square 30 at (6,2) shows 4,9 after the from label and 6,2 after the
                    // to label.
                    outputMovesBeredskapsPersonnelMovesInfoSt = outputMovesBeredskapsPersonnelMovesInfoSt + "\r\n" + idSt + ", Fr\u00e5n: " + mapCordinateSystemIDToXArray[from] + "," + mapCordinateSystemIDToYArray[from] + ", Till: " + mapCordinateSystemIDToXArray[to] + "," + mapCordinateSystemIDToYArray[to];

                    outputMovesPersonnelMovesIDStArray.add(idSt);
                    outputMovesPersonnelMovesFromArray.add(from);
                    outputMovesPersonnelMovesToArray.add(to);

                    // Registers the destination as a preparedness point; a repeated destination is
                    // added only once.
                    outputMovesArrayAddBeredskapsPunkt(to);
                }

            }

            stringTokenizer = new StringTokenizer(outputMovesBeredskapsVehicleMovesSt,"\n");

            stopLoop = false;
            while(stopLoop==false && stringTokenizer.hasMoreTokens()) {

                line = stringTokenizer.nextToken();

                lineStringTokenizer = new StringTokenizer(line,"\t\n\r");

                idSt = lineStringTokenizer.nextToken();
                fromSt = lineStringTokenizer.nextToken();
                toSt = lineStringTokenizer.nextToken();

                if(idSt.equalsIgnoreCase("Beredskapen")){
                    stopLoop = true;
                }
                else
                {
                    from = Integer.parseInt(fromSt);
                    to = Integer.parseInt(toSt);
                    outputMovesBeredskapsVehicleMovesInfoSt = outputMovesBeredskapsVehicleMovesInfoSt + "\r\n" + idSt + ", Fr\u00e5n: " + mapCordinateSystemIDToXArray[from] + "," + mapCordinateSystemIDToYArray[from] + ", Till: " + mapCordinateSystemIDToXArray[to] + "," + mapCordinateSystemIDToYArray[to];
                    outputMovesVehicleMovesIDStArray.add(idSt);
                    outputMovesVehicleMovesFromArray.add(from);
                    outputMovesVehicleMovesToArray.add(to);
                    outputMovesArrayAddBeredskapsPunkt(to);
                }


            }


        }
        catch(Exception e){
            e.printStackTrace();
            System.out.println("MapPreparedness.initOutputMovesArray Error unable to parse file"+e);
            System.out.println("MapPreparedness.initOutputMovesArray Error '"+line+"'");
        }

        // Runs after the catch, so the summary is built from whatever rows were parsed before an
        // error.
        outputMovesArrayCreateInfoText();
        newMoves = true;
    }

    /**
     * Names a destination square once. The square's cell is looked up in the session's location
     * storage. A square with a location takes that location's ID name; one without gets a
     * generated name from the running counter, so with the counter at 2 a new unnamed square
     * becomes Beredskap-3. A square already listed is skipped, and the counter advances only when
     * a name is generated.
     */
    private void outputMovesArrayAddBeredskapsPunkt(Integer newPosSqure)
    {
        sessionData.getLocationMgr().getLocationDataStorage().printVector();
        LocationData locationData = sessionData.getLocationMgr().getLocationDataStorage().getLocationDataAtMapPos(getMapCordinateSystemXYFromCordinateSystemID(newPosSqure));

        if(locationData==null) {
            if(outputMovesBeredskapsPunktPosArray.contains(newPosSqure)==false) {
                outputMovesBeredskapsPunktPosArray.add(newPosSqure);
                outputMovesBeredskapsPunktLastNr++;
                outputMovesBeredskapsPunktIDStArray.add("Beredskap-" + outputMovesBeredskapsPunktLastNr);
            }
        }
        else {
            if(outputMovesBeredskapsPunktPosArray.contains(newPosSqure)==false) {
                outputMovesBeredskapsPunktIDStArray.add(locationData.staticData.getIDName());
                outputMovesBeredskapsPunktPosArray.add(newPosSqure);
            }
        }
    }

    private void outputMovesArrayMoveToStations() {

        int posSquare;
        Point posNew;
        int i = 0;
        for (Integer integer : outputMovesVehicleMovesToArray) {
            posSquare = integer;
            posNew = movePosToStationIfNear(new Point(mapCordinateSystemIDToXArray[posSquare], mapCordinateSystemIDToYArray[posSquare]));
            outputMovesVehicleMovesToArray.set(i, mapCordinateSystemXYToIDArray[posNew.x][posNew.y]);
            i++;
        }

        i = 0;
        for (Integer integer : outputMovesPersonnelMovesToArray) {
            posSquare = integer;
            posNew = movePosToStationIfNear(new Point(mapCordinateSystemIDToXArray[posSquare], mapCordinateSystemIDToYArray[posSquare]));
            outputMovesPersonnelMovesToArray.set(i, mapCordinateSystemXYToIDArray[posNew.x][posNew.y]);
            i++;
        }
    }

    private Point movePosToStationIfNear(Point pos)
    {
        for(int xd=-1;xd<2;xd++){
            for(int yd=-1;yd<2;yd++) {
                Point posTest = new Point(pos.x+xd,pos.y+yd);
                if (sessionData.getLocationDataStorage().existLocationtAtPos(posTest)) {
                    return posTest;
                }
            }
        }
        return pos;
    }

    /**
     * Builds the summary: the partime heading and names first, then for each preparedness point
     * its name, square ID and cell, followed by the vehicles and then the personnel whose
     * destination equals that square. Each list is joined with a comma and space, and the last two
     * characters are cut off. With no match, that cut removes the label's colon and space instead,
     * leaving Fordon or Personal alone.
     */
    private void outputMovesArrayCreateInfoText()
    {
        outputMovesBeredskapInfoSt = "";
        outputMovesBeredskapInfoSt = outputMovesBeredskapInfoSt + outputMovesBeredskapsPersonnelPartimeToStationInfoSt + "\n\r\n\r";

        int i=0;
        int pos;
        int v;
        int p;
        int vehicleFromPos;
        int vehicleToPos;
        int personnelFromPos;
        int personnelToPos;

        // i walks the position list in step with the name list, which
        // outputMovesArrayAddBeredskapsPunkt fills in pairs.
        for(String idSt:outputMovesBeredskapsPunktIDStArray)
        {
            pos = outputMovesBeredskapsPunktPosArray.get(i);
            i++;
            outputMovesBeredskapInfoSt = outputMovesBeredskapInfoSt + idSt + "\n\rPos: " +  pos + " ("  +  mapCordinateSystemIDToXArray[pos]+ "," + mapCordinateSystemIDToYArray[pos] +")\n\r";


            outputMovesBeredskapInfoSt = outputMovesBeredskapInfoSt + "Fordon: ";
            v=0;
            for(String vehicleIDSt:outputMovesVehicleMovesIDStArray) {
                vehicleFromPos = outputMovesVehicleMovesFromArray.get(v);
                vehicleToPos = outputMovesVehicleMovesToArray.get(v);
                v++;
                // Matching is by square ID, so a point collects every vehicle whose destination is
                // that square, whatever its origin.
                if(vehicleToPos==pos){
                    outputMovesBeredskapInfoSt = outputMovesBeredskapInfoSt + vehicleIDSt + ", ";
                }
            }
            outputMovesBeredskapInfoSt = outputMovesBeredskapInfoSt.substring(0,outputMovesBeredskapInfoSt.length()-2);
            outputMovesBeredskapInfoSt = outputMovesBeredskapInfoSt + "\n\r";

            outputMovesBeredskapInfoSt = outputMovesBeredskapInfoSt + "Personal: ";
            p=0;
            for(String personnelIDSt:outputMovesPersonnelMovesIDStArray) {
                personnelFromPos = outputMovesPersonnelMovesFromArray.get(p);
                personnelToPos = outputMovesPersonnelMovesToArray.get(p);
                p++;
                if(personnelToPos==pos){
                    outputMovesBeredskapInfoSt = outputMovesBeredskapInfoSt + personnelIDSt + ", ";
                }
            }
            outputMovesBeredskapInfoSt = outputMovesBeredskapInfoSt.substring(0,outputMovesBeredskapInfoSt.length()-2);

            outputMovesBeredskapInfoSt = outputMovesBeredskapInfoSt + "\n\r\n\r";
        }
    }


    /**
     * Builds per-square count blocks from real positions. For every square ID from 1 up it scans
     * all vehicles and all personnel, so the work grows with squares times resources. A resource
     * counts only if its free value is 1 and its real position equals the square's cell. A type's
     * block gets a line only when its count is above 0. Two free Slackbil on square 12 with
     * mobilising times 3 and 5 add 12, 2, 5 to the UB block.
     */
    public String createResourcesToAnnaRealType1String(SessionData sessionData)
    {
        StringBuilder resourcesStringBuilder = new StringBuilder();
        StringBuilder resources_PL_StringBuilder = new StringBuilder();
        StringBuilder resources_PS_StringBuilder = new StringBuilder();
        StringBuilder resources_PLS_StringBuilder = new StringBuilder();
        StringBuilder resources_PB_StringBuilder = new StringBuilder();

        StringBuilder resources_PP_StringBuilder = new StringBuilder();
        StringBuilder resources_PT_StringBuilder = new StringBuilder();
        StringBuilder resources_PE_StringBuilder = new StringBuilder();
        StringBuilder resources_PH_StringBuilder = new StringBuilder();

        StringBuilder resources_UB_StringBuilder = new StringBuilder();
        StringBuilder resources_UL_StringBuilder = new StringBuilder();
        StringBuilder resources_US_StringBuilder = new StringBuilder();
        StringBuilder resources_UH_StringBuilder = new StringBuilder();
        StringBuilder resources_UT_StringBuilder = new StringBuilder();

        resources_PL_StringBuilder.append("param PL :=");
        resources_PS_StringBuilder.append("param PS :=");
        resources_PLS_StringBuilder.append("param PLS :=");
        resources_PB_StringBuilder.append("param PB :=");

        resources_PP_StringBuilder.append("param PP :=");
        resources_PT_StringBuilder.append("param PT :=");
        resources_PE_StringBuilder.append("param PE :=");
        resources_PH_StringBuilder.append("param PH :=");

        resources_UB_StringBuilder.append("param UB :=");
        resources_UL_StringBuilder.append("param UL :=");
        resources_US_StringBuilder.append("param US :=");
        resources_UH_StringBuilder.append("param UH :=");
        resources_UT_StringBuilder.append("param UT :=");

        VehicleData vehicleData;
        PersonnelData personnelData;

        int x;
        int y;

        int nrOf_UB;
        int nrOf_UL;
        int nrOf_UH;
        int nrOf_UT;
        int nrOf_US;

        int nrOf_PL;
        int nrOf_PS;
        int nrOf_PLS;
        int nrOf_PB;

        int nrOf_PP;
        int nrOf_PT;
        int nrOf_PE;
        int nrOf_PH;

        int maxMobilisingTime_UB;
        int maxMobilisingTime_UL;
        int maxMobilisingTime_UH;
        int maxMobilisingTime_UT;
        int maxMobilisingTime_US;

        int maxMobilisingTime_PL;
        int maxMobilisingTime_PLS;
        int maxMobilisingTime_PS;
        int maxMobilisingTime_PB;

        int maxMobilisingTime_PP;
        int maxMobilisingTime_PT;
        int maxMobilisingTime_PE;
        int maxMobilisingTime_PH;

        boolean found;

        // The bound is the length of the ID-to-x array, mapIDNrOf+1, so every square ID from 1 to
        // mapIDNrOf is visited.
        for(int i=1;i<mapCordinateSystemIDToXArray.length;i++)
        {
            nrOf_UB=0;
            nrOf_UL=0;
            nrOf_UH=0;
            nrOf_UT=0;
            nrOf_US=0;
            maxMobilisingTime_UB=0;
            maxMobilisingTime_UL=0;
            maxMobilisingTime_UH=0;
            maxMobilisingTime_UT=0;
            maxMobilisingTime_US=0;

            for (int v = 0; v < sessionData.getVehicleDataStorage().size(); v++)
            {
                x=-1;
                y=-1;
                vehicleData=sessionData.getVehicleDataStorage().getAllVehicleDataInTheSession()[v];

                // getFree must equal 1 exactly; any other value leaves the vehicle out of the
                // counts.
                if(vehicleData.dynamicData.getFree()==1) {

                    x = mgrs.getVehicleMgr().getPosReal(vehicleData).x;
                    y = mgrs.getVehicleMgr().getPosReal(vehicleData).y;

                    if (x == mapCordinateSystemIDToXArray[i] && y == mapCordinateSystemIDToYArray[i]) {
                        // Vehicle types map to blocks as follows: Slackbil to UB, Stegbil to UL,
                        // Ledningsbil to UH, Tankbil to UT and Forstainsatsbil to US. Specialenhet
                        // and any other type are not counted.
                        if (vehicleData.staticData.getType().equalsIgnoreCase("Slackbil")) {
                            nrOf_UB++;
                            if(vehicleData.dynamicData.getMobilisingTime()>maxMobilisingTime_UB){
                                maxMobilisingTime_UB=vehicleData.dynamicData.getMobilisingTime();
                            }
                        }
                        else if (vehicleData.staticData.getType().equalsIgnoreCase("Stegbil")) {
                            nrOf_UL++;
                            if(vehicleData.dynamicData.getMobilisingTime()>maxMobilisingTime_UL){
                                maxMobilisingTime_UL=vehicleData.dynamicData.getMobilisingTime();
                            }
                        }
                        else if (vehicleData.staticData.getType().equalsIgnoreCase("Ledningsbil")) {
                            nrOf_UH++;
                            if(vehicleData.dynamicData.getMobilisingTime()>maxMobilisingTime_UH){
                                maxMobilisingTime_UH=vehicleData.dynamicData.getMobilisingTime();
                            }
                        }
                        else if (vehicleData.staticData.getType().equalsIgnoreCase("Tankbil")) {
                            nrOf_UT++;
                            if(vehicleData.dynamicData.getMobilisingTime()>maxMobilisingTime_UT){
                                maxMobilisingTime_UT=vehicleData.dynamicData.getMobilisingTime();
                            }
                        }
                        else if (vehicleData.staticData.getType().equalsIgnoreCase("Specialenhet")) { }
                        else if (vehicleData.staticData.getType().equalsIgnoreCase("Forstainsatsbil")) {
                            nrOf_US++;
                            if(vehicleData.dynamicData.getMobilisingTime()>maxMobilisingTime_US){
                                maxMobilisingTime_US=vehicleData.dynamicData.getMobilisingTime();
                            }
                        }
                    }
                }
            }
            // Lines are added square by square, so each block lists its squares in ascending ID
            // order, each line holding ID, count and largest mobilising time.
            if(nrOf_UB>0){resources_UB_StringBuilder.append("\r\n"+i+"\t"+nrOf_UB+"\t"+maxMobilisingTime_UB);}
            if(nrOf_UL>0){resources_UL_StringBuilder.append("\r\n"+i+"\t"+nrOf_UL+"\t"+maxMobilisingTime_UL);}
            if(nrOf_US>0){resources_US_StringBuilder.append("\r\n"+i+"\t"+nrOf_US+"\t"+maxMobilisingTime_US);}
            if(nrOf_UH>0){resources_UH_StringBuilder.append("\r\n"+i+"\t"+nrOf_UH+"\t"+maxMobilisingTime_UH);}
            if(nrOf_UT>0){resources_UT_StringBuilder.append("\r\n"+i+"\t"+nrOf_UT+"\t"+maxMobilisingTime_UT);}

            nrOf_PL=0;
            nrOf_PS=0;
            nrOf_PLS=0;
            nrOf_PB=0;

            nrOf_PP=0;
            nrOf_PT=0;
            nrOf_PE=0;
            nrOf_PH=0;

            maxMobilisingTime_PL=0;
            maxMobilisingTime_PS=0;
            maxMobilisingTime_PLS=0;
            maxMobilisingTime_PB=0;

            maxMobilisingTime_PP=0;
            maxMobilisingTime_PT=0;
            maxMobilisingTime_PE=0;
            maxMobilisingTime_PH=0;

            // Personnel are scanned separately for the same square, after the vehicle lines for
            // that square have been added.
            for (int p = 0; p < sessionData.getPersonnelDataStorage().size(); p++)
            {
                x=-1;
                y=-1;
                personnelData=sessionData.getPersonnelDataStorage().getAllPersonnelDataInTheSession()[p];

                if(personnelData.dynamicData.getFree()==1) {

                    x = sessionData.getPersonnelMgr().getPosReal(personnelData).x;
                    y = sessionData.getPersonnelMgr().getPosReal(personnelData).y;

                    if (x == mapCordinateSystemIDToXArray[i] && y == mapCordinateSystemIDToYArray[i]) {
                        found = false;

                        // Each person takes the first matching class, by substring of the
                        // competence string. Stegbilschaffor and Rokdykledare together give PLS;
                        // then Stegbilschaffor alone gives PL and Rokdykledare PS; then
                        // Dagtidspersonal gives PP, Styrkeledare PT, Yttrebefal PE, Insatschef PH
                        // and Brandman PB. A person holding several competences is counted once,
                        // in the earliest class. A person matching none is not counted.
                        if(personnelData.staticData.getCompetenceSt().indexOf("Stegbilschaffor")>=0 && personnelData.staticData.getCompetenceSt().indexOf("Rokdykledare")>=0)
                        {
                            nrOf_PLS++;
                            if(personnelData.dynamicData.getMobilisingTime()>maxMobilisingTime_PLS){
                                maxMobilisingTime_PLS=personnelData.dynamicData.getMobilisingTime();
                                found=true;
                            }
                        }
                        else if(personnelData.staticData.getCompetenceSt().indexOf("Stegbilschaffor")>=0)
                        {
                            nrOf_PL++;
                            if(personnelData.dynamicData.getMobilisingTime()>maxMobilisingTime_PL){
                                maxMobilisingTime_PL=personnelData.dynamicData.getMobilisingTime();
                                found=true;
                            }
                        }
                        else if(personnelData.staticData.getCompetenceSt().indexOf("Rokdykledare")>=0)
                        {
                            nrOf_PS++;
                            if(personnelData.dynamicData.getMobilisingTime()>maxMobilisingTime_PS){
                                maxMobilisingTime_PS=personnelData.dynamicData.getMobilisingTime();
                                found=true;
                            }
                        }
                        else if(personnelData.staticData.getCompetenceSt().indexOf("Dagtidspersonal")>=0)
                        {
                            nrOf_PP++;
                            if(personnelData.dynamicData.getMobilisingTime()>maxMobilisingTime_PP){
                                maxMobilisingTime_PP=personnelData.dynamicData.getMobilisingTime();
                                found=true;
                            }
                        }
                        else if(personnelData.staticData.getCompetenceSt().indexOf("Styrkeledare")>=0)
                        {
                            nrOf_PT++;
                            if(personnelData.dynamicData.getMobilisingTime()>maxMobilisingTime_PT){
                                maxMobilisingTime_PT=personnelData.dynamicData.getMobilisingTime();
                                found=true;
                            }
                        }
                        else if(personnelData.staticData.getCompetenceSt().indexOf("Yttrebefal")>=0)
                        {
                            nrOf_PE++;
                            if(personnelData.dynamicData.getMobilisingTime()>maxMobilisingTime_PE){
                                maxMobilisingTime_PE=personnelData.dynamicData.getMobilisingTime();
                                found=true;
                            }
                        }
                        else if(personnelData.staticData.getCompetenceSt().indexOf("Insatschef")>=0)
                        {
                            nrOf_PH++;
                            if(personnelData.dynamicData.getMobilisingTime()>maxMobilisingTime_PH){
                                maxMobilisingTime_PH=personnelData.dynamicData.getMobilisingTime();
                                found=true;
                            }
                        }
                        else if(personnelData.staticData.getCompetenceSt().indexOf("Brandman")>=0)
                        {
                            nrOf_PB++;
                            if(personnelData.dynamicData.getMobilisingTime()>maxMobilisingTime_PB){
                                maxMobilisingTime_PB=personnelData.dynamicData.getMobilisingTime();
                                found=true;
                            }
                        }
                    }
                }

            }

            if(nrOf_PL>0){resources_PL_StringBuilder.append("\r\n"+i+"\t"+nrOf_PL+"\t"+maxMobilisingTime_PL);}
            if(nrOf_PS>0){resources_PS_StringBuilder.append("\r\n"+i+"\t"+nrOf_PS+"\t"+maxMobilisingTime_PS);}
            if(nrOf_PLS>0){resources_PLS_StringBuilder.append("\r\n"+i+"\t"+nrOf_PLS+"\t"+maxMobilisingTime_PLS);}
            if(nrOf_PB>0){resources_PB_StringBuilder.append("\r\n"+i+"\t"+nrOf_PB+"\t"+maxMobilisingTime_PB);}

            if(nrOf_PP>0){resources_PP_StringBuilder.append("\r\n"+i+"\t"+nrOf_PP+"\t"+maxMobilisingTime_PP);}
            if(nrOf_PT>0){resources_PT_StringBuilder.append("\r\n"+i+"\t"+nrOf_PT+"\t"+maxMobilisingTime_PT);}
            if(nrOf_PE>0){resources_PE_StringBuilder.append("\r\n"+i+"\t"+nrOf_PE+"\t"+maxMobilisingTime_PE);}
            if(nrOf_PH>0){resources_PH_StringBuilder.append("\r\n"+i+"\t"+nrOf_PH+"\t"+maxMobilisingTime_PH);}
        }
        // Each block ends with a semicolon even when no square added a line, so an empty block is
        // its header followed directly by the semicolon.
        resources_UB_StringBuilder.append(";");
        resources_UL_StringBuilder.append(";");
        resources_US_StringBuilder.append(";");
        resources_UH_StringBuilder.append(";");
        resources_UT_StringBuilder.append(";");

        resources_PL_StringBuilder.append(";");
        resources_PS_StringBuilder.append(";");
        resources_PLS_StringBuilder.append(";");
        resources_PB_StringBuilder.append(";");

        resources_PP_StringBuilder.append(";");
        resources_PT_StringBuilder.append(";");
        resources_PE_StringBuilder.append(";");
        resources_PH_StringBuilder.append(";");

        // Blocks are joined in a fixed order: personnel PL, PS, PLS, PB, PP, PT, PE, PH, then
        // vehicles UB, UL, US, UH, UT. Each is followed by a line break and separated from the
        // next by three blank lines.
        resourcesStringBuilder.append("\r\n\r\n\r\n");
        resourcesStringBuilder.append(resources_PL_StringBuilder.toString()+"\r\n");
        resourcesStringBuilder.append("\r\n\r\n\r\n");
        resourcesStringBuilder.append(resources_PS_StringBuilder.toString()+"\r\n");
        resourcesStringBuilder.append("\r\n\r\n\r\n");
        resourcesStringBuilder.append(resources_PLS_StringBuilder.toString()+"\r\n");
        resourcesStringBuilder.append("\r\n\r\n\r\n");
        resourcesStringBuilder.append(resources_PB_StringBuilder.toString()+"\r\n");
        resourcesStringBuilder.append("\r\n\r\n\r\n");

        resourcesStringBuilder.append(resources_PP_StringBuilder.toString()+"\r\n");
        resourcesStringBuilder.append("\r\n\r\n\r\n");
        resourcesStringBuilder.append(resources_PT_StringBuilder.toString()+"\r\n");
        resourcesStringBuilder.append("\r\n\r\n\r\n");
        resourcesStringBuilder.append(resources_PE_StringBuilder.toString()+"\r\n");
        resourcesStringBuilder.append("\r\n\r\n\r\n");
        resourcesStringBuilder.append(resources_PH_StringBuilder.toString()+"\r\n");
        resourcesStringBuilder.append("\r\n\r\n\r\n");

        resourcesStringBuilder.append(resources_UB_StringBuilder.toString()+"\r\n");
        resourcesStringBuilder.append("\r\n\r\n\r\n");
        resourcesStringBuilder.append(resources_UL_StringBuilder.toString()+"\r\n");
        resourcesStringBuilder.append("\r\n\r\n\r\n");
        resourcesStringBuilder.append(resources_US_StringBuilder.toString()+"\r\n");
        resourcesStringBuilder.append("\r\n\r\n\r\n");
        resourcesStringBuilder.append(resources_UH_StringBuilder.toString()+"\r\n");
        resourcesStringBuilder.append("\r\n\r\n\r\n");
        resourcesStringBuilder.append(resources_UT_StringBuilder.toString()+"\r\n");
        resourcesStringBuilder.append("\r\n\r\n\r\n");

        return resourcesStringBuilder.toString();
    }

    /**
     * Builds the same blocks as createResourcesToAnnaRealType1String, but places each resource at
     * its proposal position. When the proposal position has x equal to -1, the real position is
     * used.
     */
    public String createResourcesToAnnaProposalType1String(SessionData sessionData)
    {
        StringBuilder resourcesStringBuilder = new StringBuilder();
        StringBuilder resources_PL_StringBuilder = new StringBuilder();
        StringBuilder resources_PS_StringBuilder = new StringBuilder();
        StringBuilder resources_PLS_StringBuilder = new StringBuilder();
        StringBuilder resources_PB_StringBuilder = new StringBuilder();

        StringBuilder resources_PP_StringBuilder = new StringBuilder();
        StringBuilder resources_PT_StringBuilder = new StringBuilder();
        StringBuilder resources_PE_StringBuilder = new StringBuilder();
        StringBuilder resources_PH_StringBuilder = new StringBuilder();

        StringBuilder resources_UB_StringBuilder = new StringBuilder();
        StringBuilder resources_UL_StringBuilder = new StringBuilder();
        StringBuilder resources_US_StringBuilder = new StringBuilder();
        StringBuilder resources_UH_StringBuilder = new StringBuilder();
        StringBuilder resources_UT_StringBuilder = new StringBuilder();

        resources_PL_StringBuilder.append("param PL :=");
        resources_PS_StringBuilder.append("param PS :=");
        resources_PLS_StringBuilder.append("param PLS :=");
        resources_PB_StringBuilder.append("param PB :=");

        resources_PP_StringBuilder.append("param PP :=");
        resources_PT_StringBuilder.append("param PT :=");
        resources_PE_StringBuilder.append("param PE :=");
        resources_PH_StringBuilder.append("param PH :=");

        resources_UB_StringBuilder.append("param UB :=");
        resources_UL_StringBuilder.append("param UL :=");
        resources_US_StringBuilder.append("param US :=");
        resources_UH_StringBuilder.append("param UH :=");
        resources_UT_StringBuilder.append("param UT :=");

        VehicleData vehicleData;
        PersonnelData personnelData;

        int x;
        int y;

        int nrOf_UB;
        int nrOf_UL;
        int nrOf_UH;
        int nrOf_UT;
        int nrOf_US;

        int nrOf_PL;
        int nrOf_PS;
        int nrOf_PLS;
        int nrOf_PB;

        int nrOf_PP;
        int nrOf_PT;
        int nrOf_PE;
        int nrOf_PH;

        int maxMobilisingTime_UB;
        int maxMobilisingTime_UL;
        int maxMobilisingTime_UH;
        int maxMobilisingTime_UT;
        int maxMobilisingTime_US;

        int maxMobilisingTime_PL;
        int maxMobilisingTime_PLS;
        int maxMobilisingTime_PS;
        int maxMobilisingTime_PB;

        int maxMobilisingTime_PP;
        int maxMobilisingTime_PT;
        int maxMobilisingTime_PE;
        int maxMobilisingTime_PH;

        boolean found;

        for(int i=1;i<mapCordinateSystemIDToXArray.length;i++)
        {
            nrOf_UB=0;
            nrOf_UL=0;
            nrOf_UH=0;
            nrOf_UT=0;
            nrOf_US=0;
            maxMobilisingTime_UB=0;
            maxMobilisingTime_UL=0;
            maxMobilisingTime_UH=0;
            maxMobilisingTime_UT=0;
            maxMobilisingTime_US=0;

            for (int v = 0; v < sessionData.getVehicleDataStorage().size(); v++)
            {
                x=-1;
                y=-1;
                vehicleData=sessionData.getVehicleDataStorage().getAllVehicleDataInTheSession()[v];

                if(vehicleData.dynamicData.getFree()==1) {

                    x = mgrs.getVehicleMgr().getPosProposal(vehicleData).x;
                    y = mgrs.getVehicleMgr().getPosProposal(vehicleData).y;

                    // Only x is checked. A proposal with x -1 falls back to the whole real
                    // position.
                    if(x==-1)
                    {
                        x = mgrs.getVehicleMgr().getPosReal(vehicleData).x;
                        y = mgrs.getVehicleMgr().getPosReal(vehicleData).y;
                    }

                    if (x == mapCordinateSystemIDToXArray[i] && y == mapCordinateSystemIDToYArray[i]) {
                        if (vehicleData.staticData.getType().equalsIgnoreCase("Slackbil")) {
                            nrOf_UB++;
                            if(vehicleData.dynamicData.getMobilisingTime()>maxMobilisingTime_UB){
                                maxMobilisingTime_UB=vehicleData.dynamicData.getMobilisingTime();
                            }
                        }
                        else if (vehicleData.staticData.getType().equalsIgnoreCase("Stegbil")) {
                            nrOf_UL++;
                            if(vehicleData.dynamicData.getMobilisingTime()>maxMobilisingTime_UL){
                                maxMobilisingTime_UL=vehicleData.dynamicData.getMobilisingTime();
                            }
                        }
                        else if (vehicleData.staticData.getType().equalsIgnoreCase("Ledningsbil")) {
                            nrOf_UH++;
                            if(vehicleData.dynamicData.getMobilisingTime()>maxMobilisingTime_UH){
                                maxMobilisingTime_UH=vehicleData.dynamicData.getMobilisingTime();
                            }
                        }
                        else if (vehicleData.staticData.getType().equalsIgnoreCase("Tankbil")) {
                            nrOf_UT++;
                            if(vehicleData.dynamicData.getMobilisingTime()>maxMobilisingTime_UT){
                                maxMobilisingTime_UT=vehicleData.dynamicData.getMobilisingTime();
                            }
                        }
                        else if (vehicleData.staticData.getType().equalsIgnoreCase("Specialenhet")) {}
                        else if (vehicleData.staticData.getType().equalsIgnoreCase("Forstainsatsbil")) {
                            nrOf_US++;
                            if(vehicleData.dynamicData.getMobilisingTime()>maxMobilisingTime_US){
                                maxMobilisingTime_US=vehicleData.dynamicData.getMobilisingTime();
                            }
                        }
                    }
                }
            }
            if(nrOf_UB>0){resources_UB_StringBuilder.append("\r\n"+i+"\t"+nrOf_UB+"\t"+maxMobilisingTime_UB);}
            if(nrOf_UL>0){resources_UL_StringBuilder.append("\r\n"+i+"\t"+nrOf_UL+"\t"+maxMobilisingTime_UL);}
            if(nrOf_US>0){resources_US_StringBuilder.append("\r\n"+i+"\t"+nrOf_US+"\t"+maxMobilisingTime_US);}
            if(nrOf_UH>0){resources_UH_StringBuilder.append("\r\n"+i+"\t"+nrOf_UH+"\t"+maxMobilisingTime_UH);}
            if(nrOf_UT>0){resources_UT_StringBuilder.append("\r\n"+i+"\t"+nrOf_UT+"\t"+maxMobilisingTime_UT);}

            nrOf_PL=0;
            nrOf_PS=0;
            nrOf_PLS=0;
            nrOf_PB=0;

            nrOf_PP=0;
            nrOf_PT=0;
            nrOf_PE=0;
            nrOf_PH=0;

            maxMobilisingTime_PL=0;
            maxMobilisingTime_PS=0;
            maxMobilisingTime_PLS=0;
            maxMobilisingTime_PB=0;

            maxMobilisingTime_PP=0;
            maxMobilisingTime_PT=0;
            maxMobilisingTime_PE=0;
            maxMobilisingTime_PH=0;

            for (int p = 0; p < sessionData.getPersonnelDataStorage().size(); p++)
            {
                x=-1;
                y=-1;
                personnelData=sessionData.getPersonnelDataStorage().getAllPersonnelDataInTheSession()[p];

                if(personnelData.dynamicData.getFree()==1) {

                    x = sessionData.getPersonnelMgr().getPosProposal(personnelData).x;
                    y = sessionData.getPersonnelMgr().getPosProposal(personnelData).y;

                    if(x==-1)
                    {
                        x = sessionData.getPersonnelMgr().getPosReal(personnelData).x;
                        y = sessionData.getPersonnelMgr().getPosReal(personnelData).y;
                    }

                    if (x == mapCordinateSystemIDToXArray[i] && y == mapCordinateSystemIDToYArray[i]) {
                        found = false;

                        if(personnelData.staticData.getCompetenceSt().indexOf("Stegbilschaffor")>=0 && personnelData.staticData.getCompetenceSt().indexOf("Rokdykledare")>=0)
                        {
                            nrOf_PLS++;
                            if(personnelData.dynamicData.getMobilisingTime()>maxMobilisingTime_PLS){
                                maxMobilisingTime_PLS=personnelData.dynamicData.getMobilisingTime();
                                found=true;
                            }
                        }
                        else if(personnelData.staticData.getCompetenceSt().indexOf("Stegbilschaffor")>=0)
                        {
                            nrOf_PL++;
                            if(personnelData.dynamicData.getMobilisingTime()>maxMobilisingTime_PL){
                                maxMobilisingTime_PL=personnelData.dynamicData.getMobilisingTime();
                                found=true;
                            }
                        }
                        else if(personnelData.staticData.getCompetenceSt().indexOf("Rokdykledare")>=0)
                        {
                            nrOf_PS++;
                            if(personnelData.dynamicData.getMobilisingTime()>maxMobilisingTime_PS){
                                maxMobilisingTime_PS=personnelData.dynamicData.getMobilisingTime();
                                found=true;
                            }
                        }
                        else if(personnelData.staticData.getCompetenceSt().indexOf("Dagtidspersonal")>=0)
                        {
                            nrOf_PP++;
                            if(personnelData.dynamicData.getMobilisingTime()>maxMobilisingTime_PP){
                                maxMobilisingTime_PP=personnelData.dynamicData.getMobilisingTime();
                                found=true;
                            }
                        }
                        else if(personnelData.staticData.getCompetenceSt().indexOf("Styrkeledare")>=0)
                        {
                            nrOf_PT++;
                            if(personnelData.dynamicData.getMobilisingTime()>maxMobilisingTime_PT){
                                maxMobilisingTime_PT=personnelData.dynamicData.getMobilisingTime();
                                found=true;
                            }
                        }
                        else if(personnelData.staticData.getCompetenceSt().indexOf("Yttrebefal")>=0)
                        {
                            nrOf_PE++;
                            if(personnelData.dynamicData.getMobilisingTime()>maxMobilisingTime_PE){
                                maxMobilisingTime_PE=personnelData.dynamicData.getMobilisingTime();
                                found=true;
                            }
                        }
                        else if(personnelData.staticData.getCompetenceSt().indexOf("Insatschef")>=0)
                        {
                            nrOf_PH++;
                            if(personnelData.dynamicData.getMobilisingTime()>maxMobilisingTime_PH){
                                maxMobilisingTime_PH=personnelData.dynamicData.getMobilisingTime();
                                found=true;
                            }
                        }
                        else if(personnelData.staticData.getCompetenceSt().indexOf("Brandman")>=0)
                        {
                            nrOf_PB++;
                            if(personnelData.dynamicData.getMobilisingTime()>maxMobilisingTime_PB){
                                maxMobilisingTime_PB=personnelData.dynamicData.getMobilisingTime();
                                found=true;
                            }
                        }
                    }
                }

            }

            if(nrOf_PL>0){resources_PL_StringBuilder.append("\r\n"+i+"\t"+nrOf_PL+"\t"+maxMobilisingTime_PL);}
            if(nrOf_PS>0){resources_PS_StringBuilder.append("\r\n"+i+"\t"+nrOf_PS+"\t"+maxMobilisingTime_PS);}
            if(nrOf_PLS>0){resources_PLS_StringBuilder.append("\r\n"+i+"\t"+nrOf_PLS+"\t"+maxMobilisingTime_PLS);}
            if(nrOf_PB>0){resources_PB_StringBuilder.append("\r\n"+i+"\t"+nrOf_PB+"\t"+maxMobilisingTime_PB);}

            if(nrOf_PP>0){resources_PP_StringBuilder.append("\r\n"+i+"\t"+nrOf_PP+"\t"+maxMobilisingTime_PP);}
            if(nrOf_PT>0){resources_PT_StringBuilder.append("\r\n"+i+"\t"+nrOf_PT+"\t"+maxMobilisingTime_PT);}
            if(nrOf_PE>0){resources_PE_StringBuilder.append("\r\n"+i+"\t"+nrOf_PE+"\t"+maxMobilisingTime_PE);}
            if(nrOf_PH>0){resources_PH_StringBuilder.append("\r\n"+i+"\t"+nrOf_PH+"\t"+maxMobilisingTime_PH);}
        }
        resources_UB_StringBuilder.append(";");
        resources_UL_StringBuilder.append(";");
        resources_US_StringBuilder.append(";");
        resources_UH_StringBuilder.append(";");
        resources_UT_StringBuilder.append(";");

        resources_PL_StringBuilder.append(";");
        resources_PS_StringBuilder.append(";");
        resources_PLS_StringBuilder.append(";");
        resources_PB_StringBuilder.append(";");

        resources_PP_StringBuilder.append(";");
        resources_PT_StringBuilder.append(";");
        resources_PE_StringBuilder.append(";");
        resources_PH_StringBuilder.append(";");

        resourcesStringBuilder.append("\r\n\r\n\r\n");
        resourcesStringBuilder.append(resources_PL_StringBuilder.toString()+"\r\n");
        resourcesStringBuilder.append("\r\n\r\n\r\n");
        resourcesStringBuilder.append(resources_PS_StringBuilder.toString()+"\r\n");
        resourcesStringBuilder.append("\r\n\r\n\r\n");
        resourcesStringBuilder.append(resources_PLS_StringBuilder.toString()+"\r\n");
        resourcesStringBuilder.append("\r\n\r\n\r\n");
        resourcesStringBuilder.append(resources_PB_StringBuilder.toString()+"\r\n");
        resourcesStringBuilder.append("\r\n\r\n\r\n");

        resourcesStringBuilder.append(resources_PP_StringBuilder.toString()+"\r\n");
        resourcesStringBuilder.append("\r\n\r\n\r\n");
        resourcesStringBuilder.append(resources_PT_StringBuilder.toString()+"\r\n");
        resourcesStringBuilder.append("\r\n\r\n\r\n");
        resourcesStringBuilder.append(resources_PE_StringBuilder.toString()+"\r\n");
        resourcesStringBuilder.append("\r\n\r\n\r\n");
        resourcesStringBuilder.append(resources_PH_StringBuilder.toString()+"\r\n");
        resourcesStringBuilder.append("\r\n\r\n\r\n");

        resourcesStringBuilder.append(resources_UB_StringBuilder.toString()+"\r\n");
        resourcesStringBuilder.append("\r\n\r\n\r\n");
        resourcesStringBuilder.append(resources_UL_StringBuilder.toString()+"\r\n");
        resourcesStringBuilder.append("\r\n\r\n\r\n");
        resourcesStringBuilder.append(resources_US_StringBuilder.toString()+"\r\n");
        resourcesStringBuilder.append("\r\n\r\n\r\n");
        resourcesStringBuilder.append(resources_UH_StringBuilder.toString()+"\r\n");
        resourcesStringBuilder.append("\r\n\r\n\r\n");
        resourcesStringBuilder.append(resources_UT_StringBuilder.toString()+"\r\n");
        resourcesStringBuilder.append("\r\n\r\n\r\n");

        return resourcesStringBuilder.toString();
    }

    /**
     * Writes one line per vehicle and per person, free or not, at the real position. Each line
     * holds ID name, free value, type code, x, y, square ID and mobilising time, tab-separated and
     * ending in CR LF. Unlike the block forms, this list also codes Specialenhet as UE and
     * Raddningsbat as UR.
     */
    public String createResourcesToAnnaRealTypeAllString(SessionData sessionData)
    {
        StringBuilder resourcesStringBuilder = new StringBuilder();

        VehicleData vehicleData;
        PersonnelData personnelData;

        int x;
        int y;

        for (int v = 0; v < sessionData.getVehicleDataStorage().size(); v++) {
            x = -1;
            y = -1;
            vehicleData = sessionData.getVehicleDataStorage().getAllVehicleDataInTheSession()[v];

            x = mgrs.getVehicleMgr().getPosReal(vehicleData).x;
            y = mgrs.getVehicleMgr().getPosReal(vehicleData).y;

            resourcesStringBuilder.append(vehicleData.staticData.getIDName()+"\t"+vehicleData.dynamicData.getFree());

            // A vehicle type not in this chain, or a person with none of the listed competences,
            // gets no code field, so that line has one field fewer.
            if (vehicleData.staticData.getType().equalsIgnoreCase("Slackbil")) {resourcesStringBuilder.append("\tUB");}
            else if (vehicleData.staticData.getType().equalsIgnoreCase("Stegbil")) {resourcesStringBuilder.append("\tUL"); }
            else if (vehicleData.staticData.getType().equalsIgnoreCase("Ledningsbil")){resourcesStringBuilder.append("\tUH");}
            else if (vehicleData.staticData.getType().equalsIgnoreCase("Tankbil")){resourcesStringBuilder.append("\tUT");}
            else if (vehicleData.staticData.getType().equalsIgnoreCase("Specialenhet")){resourcesStringBuilder.append("\tUE");}
            else if (vehicleData.staticData.getType().equalsIgnoreCase("Raddningsbat")){resourcesStringBuilder.append("\tUR");}
            else if (vehicleData.staticData.getType().equalsIgnoreCase("Forstainsatsbil")) {resourcesStringBuilder.append("\tUS");}
            // x and y index the cell lookup directly, so every position must lie inside the dyrk
            // grid. A cell absent from the coordinate file is written as square -1.
            resourcesStringBuilder.append("\t"+x+"\t"+y+"\t"+mapCordinateSystemXYToIDArray[x][y]+"\t"+vehicleData.dynamicData.getMobilisingTime()+"\r\n");
        }

        for (int p = 0; p < sessionData.getPersonnelDataStorage().size(); p++) {
            x = -1;
            y = -1;
            personnelData = sessionData.getPersonnelDataStorage().getAllPersonnelDataInTheSession()[p];

            x = sessionData.getPersonnelMgr().getPosReal(personnelData).x;
            y = sessionData.getPersonnelMgr().getPosReal(personnelData).y;

            resourcesStringBuilder.append(personnelData.staticData.getIDName()+"\t"+personnelData.dynamicData.getFree());

            if (personnelData.staticData.getCompetenceSt().indexOf("Stegbilschaffor") >= 0 && personnelData.staticData.getCompetenceSt().indexOf("Rokdykledare") >= 0)
            {resourcesStringBuilder.append("\tPLS");}
            else if (personnelData.staticData.getCompetenceSt().indexOf("Stegbilschaffor") >= 0) {resourcesStringBuilder.append("\tPL");}
            else if (personnelData.staticData.getCompetenceSt().indexOf("Rokdykledare") >= 0) {resourcesStringBuilder.append("\tPS");}
            else if (personnelData.staticData.getCompetenceSt().indexOf("Dagtidspersonal") >= 0){resourcesStringBuilder.append("\tPP");}
            else if (personnelData.staticData.getCompetenceSt().indexOf("Styrkeledare") >= 0) {resourcesStringBuilder.append("\tPT");}
            else if (personnelData.staticData.getCompetenceSt().indexOf("Yttrebefal") >= 0) {resourcesStringBuilder.append("\tPE"); }
            else if (personnelData.staticData.getCompetenceSt().indexOf("Insatschef") >= 0) {resourcesStringBuilder.append("\tPH");}
            else if (personnelData.staticData.getCompetenceSt().indexOf("Brandman") >= 0) {resourcesStringBuilder.append("\tPB"); }

            resourcesStringBuilder.append("\t"+x+"\t"+y+"\t"+mapCordinateSystemXYToIDArray[x][y]+"\t"+personnelData.dynamicData.getMobilisingTime()+"\r\n");
        }


        return resourcesStringBuilder.toString();
    }

    /**
     * Uses the same line format as createResourcesToAnnaRealTypeAllString, with each resource at
     * its proposal position, falling back to the real one when the proposal x is -1.
     */
    public String createResourcesToAnnaProposalTypeAllString(SessionData sessionData)
    {
        StringBuilder resourcesStringBuilder = new StringBuilder();

        VehicleData vehicleData;
        PersonnelData personnelData;

        int x;
        int y;

        for (int v = 0; v < sessionData.getVehicleDataStorage().size(); v++) {
            x = -1;
            y = -1;
            vehicleData = sessionData.getVehicleDataStorage().getAllVehicleDataInTheSession()[v];

            x = mgrs.getVehicleMgr().getPosProposal(vehicleData).x;
            y = mgrs.getVehicleMgr().getPosProposal(vehicleData).y;

            if(x==-1)
            {
                x = mgrs.getVehicleMgr().getPosReal(vehicleData).x;
                y = mgrs.getVehicleMgr().getPosReal(vehicleData).y;
            }

            resourcesStringBuilder.append(vehicleData.staticData.getIDName()+"\t"+vehicleData.dynamicData.getFree());

            if (vehicleData.staticData.getType().equalsIgnoreCase("Slackbil")) {resourcesStringBuilder.append("\tUB");}
            else if (vehicleData.staticData.getType().equalsIgnoreCase("Stegbil")) {resourcesStringBuilder.append("\tUL"); }
            else if (vehicleData.staticData.getType().equalsIgnoreCase("Ledningsbil")){resourcesStringBuilder.append("\tUH");}
            else if (vehicleData.staticData.getType().equalsIgnoreCase("Tankbil")){resourcesStringBuilder.append("\tUT");}
            else if (vehicleData.staticData.getType().equalsIgnoreCase("Specialenhet")){resourcesStringBuilder.append("\tUE");}
            else if (vehicleData.staticData.getType().equalsIgnoreCase("Raddningsbat")){resourcesStringBuilder.append("\tUR");}
            else if (vehicleData.staticData.getType().equalsIgnoreCase("Forstainsatsbil")) {resourcesStringBuilder.append("\tUS");}
            resourcesStringBuilder.append("\t"+x+"\t"+y+"\t"+mapCordinateSystemXYToIDArray[x][y]+"\t"+vehicleData.dynamicData.getMobilisingTime()+"\r\n");
        }

        for (int p = 0; p < sessionData.getPersonnelDataStorage().size(); p++) {
            x = -1;
            y = -1;
            personnelData = sessionData.getPersonnelDataStorage().getAllPersonnelDataInTheSession()[p];

            x = sessionData.getPersonnelMgr().getPosProposal(personnelData).x;
            y = sessionData.getPersonnelMgr().getPosProposal(personnelData).y;

            if(x==-1)
            {
                x = sessionData.getPersonnelMgr().getPosReal(personnelData).x;
                y = sessionData.getPersonnelMgr().getPosReal(personnelData).y;
            }

            resourcesStringBuilder.append(personnelData.staticData.getIDName()+"\t"+personnelData.dynamicData.getFree());

            if (personnelData.staticData.getCompetenceSt().indexOf("Stegbilschaffor") >= 0 && personnelData.staticData.getCompetenceSt().indexOf("Rokdykledare") >= 0)
            {resourcesStringBuilder.append("\tPLS");}
            else if (personnelData.staticData.getCompetenceSt().indexOf("Stegbilschaffor") >= 0) {resourcesStringBuilder.append("\tPL");}
            else if (personnelData.staticData.getCompetenceSt().indexOf("Rokdykledare") >= 0) {resourcesStringBuilder.append("\tPS");}
            else if (personnelData.staticData.getCompetenceSt().indexOf("Dagtidspersonal") >= 0){resourcesStringBuilder.append("\tPP");}
            else if (personnelData.staticData.getCompetenceSt().indexOf("Styrkeledare") >= 0) {resourcesStringBuilder.append("\tPT");}
            else if (personnelData.staticData.getCompetenceSt().indexOf("Yttrebefal") >= 0) {resourcesStringBuilder.append("\tPE"); }
            else if (personnelData.staticData.getCompetenceSt().indexOf("Insatschef") >= 0) {resourcesStringBuilder.append("\tPH");}
            else if (personnelData.staticData.getCompetenceSt().indexOf("Brandman") >= 0) {resourcesStringBuilder.append("\tPB"); }

            resourcesStringBuilder.append("\t"+x+"\t"+y+"\t"+mapCordinateSystemXYToIDArray[x][y]+"\t"+personnelData.dynamicData.getMobilisingTime()+"\r\n");
        }


        return resourcesStringBuilder.toString();
    }

    /**
     * Lists each free resource on its own line instead of counting per square. A line holds the
     * square ID of the real position, the ID name and the mobilising time, and goes into the block
     * of its type. Vehicle blocks also include UE for Specialenhet and UR for Raddningsbat. Blocks
     * are joined in the same order as the count form, with UE and UR last.
     */
    public String createResourcesToAnnaRealType3String(SessionData sessionData)
    {

        StringBuilder resourcesStringBuilder = new StringBuilder();
        StringBuilder resources_PL_StringBuilder = new StringBuilder();
        StringBuilder resources_PS_StringBuilder = new StringBuilder();
        StringBuilder resources_PLS_StringBuilder = new StringBuilder();
        StringBuilder resources_PB_StringBuilder = new StringBuilder();

        StringBuilder resources_PP_StringBuilder = new StringBuilder();
        StringBuilder resources_PT_StringBuilder = new StringBuilder();
        StringBuilder resources_PE_StringBuilder = new StringBuilder();
        StringBuilder resources_PH_StringBuilder = new StringBuilder();

        StringBuilder resources_UB_StringBuilder = new StringBuilder();
        StringBuilder resources_UL_StringBuilder = new StringBuilder();
        StringBuilder resources_US_StringBuilder = new StringBuilder();
        StringBuilder resources_UH_StringBuilder = new StringBuilder();
        StringBuilder resources_UT_StringBuilder = new StringBuilder();
        StringBuilder resources_UE_StringBuilder = new StringBuilder();
        StringBuilder resources_UR_StringBuilder = new StringBuilder();

        resources_PL_StringBuilder.append("param PL :=");
        resources_PS_StringBuilder.append("param PS :=");
        resources_PLS_StringBuilder.append("param PLS :=");
        resources_PB_StringBuilder.append("param PB :=");

        resources_PP_StringBuilder.append("param PP :=");
        resources_PT_StringBuilder.append("param PT :=");
        resources_PE_StringBuilder.append("param PE :=");
        resources_PH_StringBuilder.append("param PH :=");

        resources_UB_StringBuilder.append("param UB :=");
        resources_UL_StringBuilder.append("param UL :=");
        resources_US_StringBuilder.append("param US :=");
        resources_UH_StringBuilder.append("param UH :=");
        resources_UT_StringBuilder.append("param UT :=");
        resources_UE_StringBuilder.append("param UE :=");
        resources_UR_StringBuilder.append("param UR :=");

        String st;
        VehicleData vehicleData;
        PersonnelData personnelData;

        int x;
        int y;

        for (int v = 0; v < sessionData.getVehicleDataStorage().size(); v++)
        {
            st="";
            x=-1;
            y=-1;
            vehicleData=sessionData.getVehicleDataStorage().getAllVehicleDataInTheSession()[v];

            if(vehicleData.dynamicData.getFree()==1) {

                x = mgrs.getVehicleMgr().getPosReal(vehicleData).x;
                y = mgrs.getVehicleMgr().getPosReal(vehicleData).y;

                // For a free Slackbil with ID name B1 on square 12 and mobilising time 4, this
                // adds CR LF, then 12, B1 and 4 separated by tabs, to the UB block.
                st="\r\n"+mapCordinateSystemXYToIDArray[x][y]+"\t"+vehicleData.staticData.getIDName()+"\t"+vehicleData.dynamicData.getMobilisingTime();

                if (vehicleData.staticData.getType().equalsIgnoreCase("Slackbil")) {resources_UB_StringBuilder.append(st);}
                else if (vehicleData.staticData.getType().equalsIgnoreCase("Stegbil")) {resources_UL_StringBuilder.append(st); }
                else if (vehicleData.staticData.getType().equalsIgnoreCase("Ledningsbil")){resources_UH_StringBuilder.append(st);}
                else if (vehicleData.staticData.getType().equalsIgnoreCase("Tankbil")){resources_UT_StringBuilder.append(st);}
                else if (vehicleData.staticData.getType().equalsIgnoreCase("Specialenhet")){resources_UE_StringBuilder.append(st);}
                else if (vehicleData.staticData.getType().equalsIgnoreCase("Raddningsbat")){resources_UR_StringBuilder.append(st);}
                else if (vehicleData.staticData.getType().equalsIgnoreCase("Forstainsatsbil")) {resources_US_StringBuilder.append(st);}
            }
        }
        // Vehicle blocks are closed before the personnel loop, yet they are still placed after the
        // personnel blocks in the output.
        resources_UB_StringBuilder.append(";");
        resources_UL_StringBuilder.append(";");
        resources_US_StringBuilder.append(";");
        resources_UH_StringBuilder.append(";");
        resources_UT_StringBuilder.append(";");
        resources_UE_StringBuilder.append(";");
        resources_UR_StringBuilder.append(";");

        for (int p = 0; p < sessionData.getPersonnelDataStorage().size(); p++)
        {
            st="";
            x=-1;
            y=-1;
            personnelData=sessionData.getPersonnelDataStorage().getAllPersonnelDataInTheSession()[p];

            if(personnelData.dynamicData.getFree()==1) {

                x = sessionData.getPersonnelMgr().getPosReal(personnelData).x;
                y = sessionData.getPersonnelMgr().getPosReal(personnelData).y;

                st="\r\n"+mapCordinateSystemXYToIDArray[x][y]+"\t"+personnelData.staticData.getIDName()+"\t"+personnelData.dynamicData.getMobilisingTime();

                if (personnelData.staticData.getCompetenceSt().indexOf("Stegbilschaffor") >= 0 && personnelData.staticData.getCompetenceSt().indexOf("Rokdykledare") >= 0)
                {resources_PLS_StringBuilder.append(st);}
                else if (personnelData.staticData.getCompetenceSt().indexOf("Stegbilschaffor") >= 0) {resources_PL_StringBuilder.append(st);}
                else if (personnelData.staticData.getCompetenceSt().indexOf("Rokdykledare") >= 0) {resources_PS_StringBuilder.append(st);}
                else if (personnelData.staticData.getCompetenceSt().indexOf("Dagtidspersonal") >= 0){resources_PP_StringBuilder.append(st);}
                else if (personnelData.staticData.getCompetenceSt().indexOf("Styrkeledare") >= 0) {resources_PT_StringBuilder.append(st);}
                else if (personnelData.staticData.getCompetenceSt().indexOf("Yttrebefal") >= 0) {resources_PE_StringBuilder.append(st); }
                else if (personnelData.staticData.getCompetenceSt().indexOf("Insatschef") >= 0) {resources_PH_StringBuilder.append(st);}
                else if (personnelData.staticData.getCompetenceSt().indexOf("Brandman") >= 0) {resources_PB_StringBuilder.append(st); }
            }
        }
        resources_PL_StringBuilder.append(";");
        resources_PS_StringBuilder.append(";");
        resources_PLS_StringBuilder.append(";");
        resources_PB_StringBuilder.append(";");

        resources_PP_StringBuilder.append(";");
        resources_PT_StringBuilder.append(";");
        resources_PE_StringBuilder.append(";");
        resources_PH_StringBuilder.append(";");

        resourcesStringBuilder.append("\r\n\r\n\r\n");
        resourcesStringBuilder.append(resources_PL_StringBuilder.toString()+"\r\n");
        resourcesStringBuilder.append("\r\n\r\n\r\n");
        resourcesStringBuilder.append(resources_PS_StringBuilder.toString()+"\r\n");
        resourcesStringBuilder.append("\r\n\r\n\r\n");
        resourcesStringBuilder.append(resources_PLS_StringBuilder.toString()+"\r\n");
        resourcesStringBuilder.append("\r\n\r\n\r\n");
        resourcesStringBuilder.append(resources_PB_StringBuilder.toString()+"\r\n");
        resourcesStringBuilder.append("\r\n\r\n\r\n");

        resourcesStringBuilder.append(resources_PP_StringBuilder.toString()+"\r\n");
        resourcesStringBuilder.append("\r\n\r\n\r\n");
        resourcesStringBuilder.append(resources_PT_StringBuilder.toString()+"\r\n");
        resourcesStringBuilder.append("\r\n\r\n\r\n");
        resourcesStringBuilder.append(resources_PE_StringBuilder.toString()+"\r\n");
        resourcesStringBuilder.append("\r\n\r\n\r\n");
        resourcesStringBuilder.append(resources_PH_StringBuilder.toString()+"\r\n");
        resourcesStringBuilder.append("\r\n\r\n\r\n");

        resourcesStringBuilder.append(resources_UB_StringBuilder.toString()+"\r\n");
        resourcesStringBuilder.append("\r\n\r\n\r\n");
        resourcesStringBuilder.append(resources_UL_StringBuilder.toString()+"\r\n");
        resourcesStringBuilder.append("\r\n\r\n\r\n");
        resourcesStringBuilder.append(resources_US_StringBuilder.toString()+"\r\n");
        resourcesStringBuilder.append("\r\n\r\n\r\n");
        resourcesStringBuilder.append(resources_UH_StringBuilder.toString()+"\r\n");
        resourcesStringBuilder.append("\r\n\r\n\r\n");
        resourcesStringBuilder.append(resources_UT_StringBuilder.toString()+"\r\n");
        resourcesStringBuilder.append("\r\n\r\n\r\n");
        resourcesStringBuilder.append(resources_UE_StringBuilder.toString()+"\r\n");
        resourcesStringBuilder.append("\r\n\r\n\r\n");
        resourcesStringBuilder.append(resources_UR_StringBuilder.toString()+"\r\n");
        resourcesStringBuilder.append("\r\n\r\n\r\n");

        return resourcesStringBuilder.toString();
    }

    /**
     * Builds the same per-resource blocks as createResourcesToAnnaRealType3String, placing each
     * free resource at its proposal position and falling back to the real one when the proposal x
     * is -1.
     */
    public String createResourcesToAnnaProposalType3String(SessionData sessionData)
    {

        StringBuilder resourcesStringBuilder = new StringBuilder();
        StringBuilder resources_PL_StringBuilder = new StringBuilder();
        StringBuilder resources_PS_StringBuilder = new StringBuilder();
        StringBuilder resources_PLS_StringBuilder = new StringBuilder();
        StringBuilder resources_PB_StringBuilder = new StringBuilder();

        StringBuilder resources_PP_StringBuilder = new StringBuilder();
        StringBuilder resources_PT_StringBuilder = new StringBuilder();
        StringBuilder resources_PE_StringBuilder = new StringBuilder();
        StringBuilder resources_PH_StringBuilder = new StringBuilder();

        StringBuilder resources_UB_StringBuilder = new StringBuilder();
        StringBuilder resources_UL_StringBuilder = new StringBuilder();
        StringBuilder resources_US_StringBuilder = new StringBuilder();
        StringBuilder resources_UH_StringBuilder = new StringBuilder();
        StringBuilder resources_UT_StringBuilder = new StringBuilder();
        StringBuilder resources_UE_StringBuilder = new StringBuilder();
        StringBuilder resources_UR_StringBuilder = new StringBuilder();

        resources_PL_StringBuilder.append("param PL :=");
        resources_PS_StringBuilder.append("param PS :=");
        resources_PLS_StringBuilder.append("param PLS :=");
        resources_PB_StringBuilder.append("param PB :=");

        resources_PP_StringBuilder.append("param PP :=");
        resources_PT_StringBuilder.append("param PT :=");
        resources_PE_StringBuilder.append("param PE :=");
        resources_PH_StringBuilder.append("param PH :=");

        resources_UB_StringBuilder.append("param UB :=");
        resources_UL_StringBuilder.append("param UL :=");
        resources_US_StringBuilder.append("param US :=");
        resources_UH_StringBuilder.append("param UH :=");
        resources_UT_StringBuilder.append("param UT :=");
        resources_UE_StringBuilder.append("param UE :=");
        resources_UR_StringBuilder.append("param UR :=");

        String st;
        VehicleData vehicleData;
        PersonnelData personnelData;

        int x;
        int y;

        for (int v = 0; v < sessionData.getVehicleDataStorage().size(); v++)
        {
            st="";
            x=-1;
            y=-1;
            vehicleData=sessionData.getVehicleDataStorage().getAllVehicleDataInTheSession()[v];
            boolean proposalDefinedForThisVehicle = true;

            if(vehicleData.dynamicData.getFree()==1) {

                x = mgrs.getVehicleMgr().getPosProposal(vehicleData).x;
                y = mgrs.getVehicleMgr().getPosProposal(vehicleData).y;

                if(x==-1){
                    proposalDefinedForThisVehicle=false;
                    x = mgrs.getVehicleMgr().getPosReal(vehicleData).x;
                    y = mgrs.getVehicleMgr().getPosReal(vehicleData).y;
                }

                // The square comes from the chosen position, proposal or real, through the cell
                // lookup.
                st="\r\n"+mapCordinateSystemXYToIDArray[x][y]+"\t"+vehicleData.staticData.getIDName();

                if(proposalDefinedForThisVehicle){
                    st=st+"\t"+vehicleData.dynamicData.getMobilisingTime();
                }
                else{
                    st=st+"\t"+vehicleData.dynamicData.getMobilisingTime();
                }

                if (vehicleData.staticData.getType().equalsIgnoreCase("Slackbil")) {resources_UB_StringBuilder.append(st);}
                else if (vehicleData.staticData.getType().equalsIgnoreCase("Stegbil")) {resources_UL_StringBuilder.append(st); }
                else if (vehicleData.staticData.getType().equalsIgnoreCase("Ledningsbil")){resources_UH_StringBuilder.append(st);}
                else if (vehicleData.staticData.getType().equalsIgnoreCase("Tankbil")){resources_UT_StringBuilder.append(st);}
                else if (vehicleData.staticData.getType().equalsIgnoreCase("Specialenhet")){resources_UE_StringBuilder.append(st);}
                else if (vehicleData.staticData.getType().equalsIgnoreCase("Raddningsbat")){resources_UR_StringBuilder.append(st);}
                else if (vehicleData.staticData.getType().equalsIgnoreCase("Forstainsatsbil")) {resources_US_StringBuilder.append(st);}
            }
        }
        resources_UB_StringBuilder.append(";");
        resources_UL_StringBuilder.append(";");
        resources_US_StringBuilder.append(";");
        resources_UH_StringBuilder.append(";");
        resources_UT_StringBuilder.append(";");
        resources_UE_StringBuilder.append(";");
        resources_UR_StringBuilder.append(";");

        for (int p = 0; p < sessionData.getPersonnelDataStorage().size(); p++)
        {
            st="";
            x=-1;
            y=-1;
            personnelData=sessionData.getPersonnelDataStorage().getAllPersonnelDataInTheSession()[p];
            boolean proposalDefinedForThisPersonnel = true;

            if(personnelData.dynamicData.getFree()==1) {

                x = sessionData.getPersonnelMgr().getPosProposal(personnelData).x;
                y = sessionData.getPersonnelMgr().getPosProposal(personnelData).y;

                if(x==-1){
                    proposalDefinedForThisPersonnel=false;
                    x = sessionData.getPersonnelMgr().getPosReal(personnelData).x;
                    y = sessionData.getPersonnelMgr().getPosReal(personnelData).y;
                }

                st="\r\n"+mapCordinateSystemXYToIDArray[x][y]+"\t"+personnelData.staticData.getIDName();
                // Personnel with a proposal report getMobilisingTimeProposal; those using the
                // real-position fallback report getMobilisingTime.
                if(proposalDefinedForThisPersonnel){
                    st=st+"\t"+personnelData.dynamicData.getMobilisingTimeProposal();
                }
                else{
                    st=st+"\t"+personnelData.dynamicData.getMobilisingTime();
                }

                if (personnelData.staticData.getCompetenceSt().indexOf("Stegbilschaffor") >= 0 && personnelData.staticData.getCompetenceSt().indexOf("Rokdykledare") >= 0)
                {resources_PLS_StringBuilder.append(st);}
                else if (personnelData.staticData.getCompetenceSt().indexOf("Stegbilschaffor") >= 0) {resources_PL_StringBuilder.append(st);}
                else if (personnelData.staticData.getCompetenceSt().indexOf("Rokdykledare") >= 0) {resources_PS_StringBuilder.append(st);}
                else if (personnelData.staticData.getCompetenceSt().indexOf("Dagtidspersonal") >= 0){resources_PP_StringBuilder.append(st);}
                else if (personnelData.staticData.getCompetenceSt().indexOf("Styrkeledare") >= 0) {resources_PT_StringBuilder.append(st);}
                else if (personnelData.staticData.getCompetenceSt().indexOf("Yttrebefal") >= 0) {resources_PE_StringBuilder.append(st); }
                else if (personnelData.staticData.getCompetenceSt().indexOf("Insatschef") >= 0) {resources_PH_StringBuilder.append(st);}
                else if (personnelData.staticData.getCompetenceSt().indexOf("Brandman") >= 0) {resources_PB_StringBuilder.append(st); }
            }
        }
        resources_PL_StringBuilder.append(";");
        resources_PS_StringBuilder.append(";");
        resources_PLS_StringBuilder.append(";");
        resources_PB_StringBuilder.append(";");

        resources_PP_StringBuilder.append(";");
        resources_PT_StringBuilder.append(";");
        resources_PE_StringBuilder.append(";");
        resources_PH_StringBuilder.append(";");

        resourcesStringBuilder.append("\r\n\r\n\r\n");
        resourcesStringBuilder.append(resources_PL_StringBuilder.toString()+"\r\n");
        resourcesStringBuilder.append("\r\n\r\n\r\n");
        resourcesStringBuilder.append(resources_PS_StringBuilder.toString()+"\r\n");
        resourcesStringBuilder.append("\r\n\r\n\r\n");
        resourcesStringBuilder.append(resources_PLS_StringBuilder.toString()+"\r\n");
        resourcesStringBuilder.append("\r\n\r\n\r\n");
        resourcesStringBuilder.append(resources_PB_StringBuilder.toString()+"\r\n");
        resourcesStringBuilder.append("\r\n\r\n\r\n");

        resourcesStringBuilder.append(resources_PP_StringBuilder.toString()+"\r\n");
        resourcesStringBuilder.append("\r\n\r\n\r\n");
        resourcesStringBuilder.append(resources_PT_StringBuilder.toString()+"\r\n");
        resourcesStringBuilder.append("\r\n\r\n\r\n");
        resourcesStringBuilder.append(resources_PE_StringBuilder.toString()+"\r\n");
        resourcesStringBuilder.append("\r\n\r\n\r\n");
        resourcesStringBuilder.append(resources_PH_StringBuilder.toString()+"\r\n");
        resourcesStringBuilder.append("\r\n\r\n\r\n");

        resourcesStringBuilder.append(resources_UB_StringBuilder.toString()+"\r\n");
        resourcesStringBuilder.append("\r\n\r\n\r\n");
        resourcesStringBuilder.append(resources_UL_StringBuilder.toString()+"\r\n");
        resourcesStringBuilder.append("\r\n\r\n\r\n");
        resourcesStringBuilder.append(resources_US_StringBuilder.toString()+"\r\n");
        resourcesStringBuilder.append("\r\n\r\n\r\n");
        resourcesStringBuilder.append(resources_UH_StringBuilder.toString()+"\r\n");
        resourcesStringBuilder.append("\r\n\r\n\r\n");
        resourcesStringBuilder.append(resources_UT_StringBuilder.toString()+"\r\n");
        resourcesStringBuilder.append("\r\n\r\n\r\n");
        resourcesStringBuilder.append(resources_UE_StringBuilder.toString()+"\r\n");
        resourcesStringBuilder.append("\r\n\r\n\r\n");
        resourcesStringBuilder.append(resources_UR_StringBuilder.toString()+"\r\n");
        resourcesStringBuilder.append("\r\n\r\n\r\n");

        return resourcesStringBuilder.toString();
    }


    String posSt = "";
    /**
     * Writes text2st to InputResources_ToSolver3.txt and marks the last request as real, so the
     * next state and resource loads copy output to the PosReal files. The flags change only after
     * the write succeeds; a failure is swallowed and leaves them as they were.
     */
    public void saveRealResourcesToAnnaForPreperdnessCalculations(String text1st, String text2st) {

        String filePathAndName3 = fileTools.appendPathAndName(annaCommunicationDirectory, "InputResources_ToSolver3.txt");

        try {
            fileTools.saveTextFile(text2st, filePathAndName3, null);

            lastRerquestPreperdnessWasPosReal = true;
            lastRerquestPreperdnessWasPosProposal = false;
            lastRerquestPreperdnessWasPosSuggestion = false;
            lastRerquestPreperdnessWasLogg = false;
        }
        catch(Exception e){ }
    }

    /**
     * Writes the proposal resource text to the same input file as the real request and marks the
     * last request as proposal. On failure a message is printed and the flags stay unchanged.
     */
    public void saveProposalResourcesToAnnaForPreperdnessCalculations(String textst) {

        String filePathAndName3 = fileTools.appendPathAndName(annaCommunicationDirectory, "InputResources_ToSolver3.txt");

        try {
            fileTools.saveTextFile(textst, filePathAndName3, null);

            lastRerquestPreperdnessWasPosReal = false;
            lastRerquestPreperdnessWasPosProposal = true;
            lastRerquestPreperdnessWasPosSuggestion = false;
            lastRerquestPreperdnessWasLogg = false;
        }
        catch(Exception e){
            System.out.println("Error MapPreparedness.saveResourcesToAnna unable to save file '" + filePathAndName3+"'");
        }
    }

    /**
     * Writes the chosen-resources request and its resource data to two input files, then marks the
     * last request as suggestion. If the first write fails, the second is not attempted and the
     * flags stay as they were.
     */
    public void saveRequestResourcesToAnna(String requestResourcesSt, String inputResourcesData)
    {
        String filePathAndName = fileTools.appendPathAndName(annaCommunicationDirectory,"InputChosenResources.txt");
        String filePathAndName2 = fileTools.appendPathAndName(annaCommunicationDirectory,"InputResourcesChosenResources.txt");

        try {
            fileTools.saveTextFile(requestResourcesSt,filePathAndName,null);
            fileTools.saveTextFile(inputResourcesData,filePathAndName2,null);

            lastRerquestPreperdnessWasPosReal=false;
            lastRerquestPreperdnessWasPosProposal=false;
            lastRerquestPreperdnessWasPosSuggestion=true;
            lastRerquestPreperdnessWasLogg=false;
        }
        catch(Exception e){ System.out.println("Error MapPreparedness.saveRequestResourcesToAnna unable to save file '" + filePathAndName+"'"); }
    }

    /**
     * Writes the resource text to InputResourcesMakeMoves.txt and marks the last request as real,
     * so a later preparedness output is copied to the PosReal files.
     */
    public void saveRealResourcesToAnnaForMakePreperdnessMoves(String text)
    {
        String filePathAndName = fileTools.appendPathAndName(annaCommunicationDirectory,"InputResourcesMakeMoves.txt");
        String filePathAndName2 = fileTools.appendPathAndName(annaCommunicationDirectory,"InputResources_ToSolver3.txt");
        try {

            fileTools.saveTextFile(text,filePathAndName,null);

            lastRerquestPreperdnessWasPosReal=true;
            lastRerquestPreperdnessWasPosProposal=false;
            lastRerquestPreperdnessWasPosSuggestion=false;
            lastRerquestPreperdnessWasLogg=false;
        }
        catch(Exception e){ System.out.println("Error MapPreparedness.saveResourcesProposalToAnna unable to save file '" + filePathAndName+"'"); }
    }

    /**
     * Takes the current absolute path from FileTools. When it ends in SystemLogs,
     * removeLastDirInPath is applied twice before Dyrk is appended; otherwise Dyrk is appended
     * directly. Any exception prints a message and returns "c:".
     */
    public String getPathToDyrkFolder()
    {
        try{
            FileTools fileTools = new FileTools();
            String dyrkPath = fileTools.getCurrentAbsolutePath();

            if (dyrkPath.endsWith("SystemLogs"))
            {
                dyrkPath = fileTools.removeLastDirInPath(dyrkPath);
                dyrkPath = fileTools.removeLastDirInPath(dyrkPath);
            }
            dyrkPath = fileTools.appendPathAndName(dyrkPath, "Dyrk");

            return dyrkPath;
        }
        catch(Exception e){System.out.println("Error LevelSelectorFrame.getPathToDyrkFolder Error"); }
        return "c:";
    }

    /**
     * Returns the travel time between two grid points by converting both to square IDs and reading
     * mapTimeArray, or -1 when either point has x -1. From (4,9), ID 17, to (6,2), ID 30, it
     * returns mapTimeArray[17][30]. Only x is tested, so both points must otherwise be cells
     * listed in the coordinate file, and mapTimeArray must have been loaded.
     */
    public int getMoveTime(Point posFrom, Point posTo)
    {
        if(posFrom.x != -1 && posTo.x != -1) {

            int from = mapCordinateSystemXYToIDArray[posFrom.x][posFrom.y];
            int to = mapCordinateSystemXYToIDArray[posTo.x][posTo.y];

            return mapTimeArray[from][to];
        }
        return -1;
    }

    /**
     * Shows an open dialog with frame as its parent, starting in the communication directory, and
     * returns the chosen file's text. Cancelling, closing the dialog or any exception returns
     * null, which callers must treat as no selection.
     */
    public String load(JFrame frame)
    {
        try {
            FileTools fileTools = new FileTools(); MapPreparedness mapPreparedness = new MapPreparedness();
            mapPreparedness.getPathToDyrkFolder();
            JFileChooser chooser = new JFileChooser();
            chooser.setCurrentDirectory(new File(annaCommunicationDirectory));
            int returnVal = chooser.showOpenDialog(frame);
            if (returnVal != JFileChooser.APPROVE_OPTION) { return null; }
            System.out.println("You chose to open this file: " + chooser.getSelectedFile().getName());

            return fileTools.loadTextFile(chooser.getSelectedFile().getAbsolutePath(), null);
        }
        catch(Exception e){ return null; }
    }


}
