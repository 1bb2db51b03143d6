/*
 * Turns chart data into text and writes it to the file path given by setSaveTXTFile. doInit
 * chooses the source: a non-empty chartVector wins and is written as one CRLF-ended line per
 * element. Otherwise a non-empty chartTypeVector is grouped by the codes in colorCodeVector into
 * lines of comma-separated heights. setChartVector also empties any chart type vector already set.
 * A failed save is reported on standard output and not rethrown.
 */
package weldelor.client.ui.chart;

import weldelor.tools.tools.FileTools;

import java.util.Hashtable;
import java.util.Vector;
import java.util.logging.Logger;

public class ToTXTFile {

    private transient Logger errorLog;
    private transient Logger infoLog;
    public void initLoggers() {
        infoLog = Logger.getLogger("InfoLog");
        errorLog = Logger.getLogger("ErrorLog");
    }

    private FileTools fileTool = new FileTools();
    private ChartMgr chartMgr;
    private Vector colorCodeVector;

    public void setChartMgr(ChartMgr chartMgr) {
        this.chartMgr = chartMgr;
    }

    /**
     * createColorCodeVector must run first, because colorCodeVector stays null until then. Codes
     * are kept as strings and parsed as ints in parseChartTypeVector.
     */
    public void addToColorCodeVector(String type) {
        this.colorCodeVector.add(type);
    }

    public ToTXTFile() {
        initLoggers();
    }

    /**
     * Nothing is written when both vectors are null or empty. Nothing is written either when
     * parsing leaves the text null, which happens when no color codes were created.
     */
    public void doInit() {
        if((chartVector != null) && (chartVector.size() > 0)) {
            parseChartVector();
            try {
                if(chartSt != null) {
                    fileTool.saveTextFile(chartSt, this.saveTXTFile, System.out);
                }
            } catch(Exception e) {
                System.out.println("ToTXTFile.doInit  unable to save ChartFile.txt");
            }

        } else if((chartTypeVector != null) && (chartTypeVector.size() > 0)) {
            parseChartTypeVector();
            try {
                if(chartTypeSt != null) {
                    fileTool.saveTextFile(chartTypeSt, this.saveTXTFile, System.out);
                }
            } catch(Exception e) {
                System.out.println("ToTXTFile.doInit  unable to save ChartTypeFile.txt");
            }

        }
    }

    String saveTXTFile;

    public void setSaveTXTFile(String saveTXTFile) {
        this.saveTXTFile = saveTXTFile;
    }

    public void createColorCodeVector() {
        colorCodeVector = new Vector();
    }

    private Vector chartVector;
    String chartSt;
    public void setChartVector(Vector chartVector) {
        this.chartVector = chartVector;
        // Empties the vector object that was set before, not just this reference, so the caller's
        // vector loses its elements too.
        if(chartTypeVector != null) chartTypeVector.removeAllElements();

    }

    public Vector getChartVector() {
        return this.chartVector;
    }

    public void clearChartVector() {
        if(chartVector != null) chartVector.clear();
    }

    public void parseChartVector() {
        chartSt = "";
        // Every element, including the last, is followed by CRLF, and toString is used on each
        // element. Example: elements "a", "b" give "a\r\nb\r\n".
        for(int i = 0; i < chartVector.size(); i++) {
            chartSt = chartSt + chartVector.elementAt(i) + "\r\n";
        }

    }

    int amountBarTypes;
    private Vector chartTypeVector;

    public void setChartTypeVector(Vector chartTypeVector, int amountBarTypes) {
        this.chartTypeVector = chartTypeVector;
        this.amountBarTypes = amountBarTypes;
    }

    public void clearChartTypeVector() {
        if(chartTypeVector != null) chartTypeVector.clear();
    }

    String chartTypeSt;
    /**
     * Output follows colorCodeVector order, one line per code, with heights in chartTypeVector
     * order. Example: codes "1","2" and entries (type 1, height 5), (type 2, height 7), (type 1,
     * height 3) give "5,3\r\n7". The text stays null when colorCodeVector is null. A type or code
     * that is not an integer string throws NumberFormatException.
     */
    public void parseChartTypeVector() {
        chartTypeSt = null;
        if(colorCodeVector != null) {
            for(int j = 0; j < colorCodeVector.size(); j++) {
                for(int i = 0; i < chartTypeVector.size(); i++) {
                    Hashtable chartTypeHT = (Hashtable)chartTypeVector.elementAt(i);
                    int typeInt = new Integer((String)chartTypeHT.get("type")).intValue();
                    if(typeInt == new Integer((String)colorCodeVector.elementAt(j)).intValue()) {
                        String heightSt = chartTypeHT.get("height").toString();
                        if(chartTypeSt == null) {
                            chartTypeSt = heightSt;
                        } else if(chartTypeSt.endsWith("\r\n")) {
                            chartTypeSt = chartTypeSt + heightSt;
                        } else {
                            chartTypeSt = chartTypeSt + "," + heightSt;
                        }
                    }
                }
                // No CRLF follows the last group. A code with no matching entries still adds a
                // line break, which can start the text with CRLF.
                if(j + 1 < colorCodeVector.size()) {
                    chartTypeSt = (chartTypeSt == null ? "" : chartTypeSt) + "\r\n";
                }
            }
        }

    }


}
