package weldelor.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import weldelor.global.env.Environment;
import weldelor.server.TestServer;
import weldelor.tools.config.configCheck.ConfigCheckOutput;
import weldelor.tools.license.Sla;
import weldelor.tools.timer.Timer;
import weldelor.tools.tools.FileTools;
import weldelor.tools.tools.Tools;
import weldelor.tools.tv.MovieDataStorage;
import weldelor.tools.tv.ProgramDataStorage;
import weldelor.tools.ui.lookAndFeel.UIEnv;
import weldelor.tools.xml.XMLTool;
import weldelor.tools.xml.xmlParse.XMLParse;
import weldelor.tools.xml.xmlParse.XMLParseReturnValue;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.Hashtable;
import java.util.TimeZone;
import java.util.Vector;

import javax.swing.JTextArea;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class CoreToolsTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void timerFiresAtItsPeriodAndStops() throws Exception {
		final Vector<Long> times = new Vector<Long>();
		final Timer timer = new Timer(null, "TestTimer", Thread.NORM_PRIORITY, true, false);
		timer.addTimerListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				assertEquals(timer, e.getSource());
				times.add(System.currentTimeMillis());
			}
		}, 100);
		long start = System.currentTimeMillis();
		timer.start();
		while (times.size() < 4 && System.currentTimeMillis() - start < 5000) Thread.sleep(10);
		timer.stop();
		assertFalse(timer.isRunning());
		assertTrue(times.size() >= 4);
		assertTrue(times.get(0) - start >= 90);
		assertTrue(times.get(3) - times.get(0) >= 270);
		int fired = times.size();
		Thread.sleep(300);
		assertEquals(fired, times.size());
	}

	@Test
	public void xmlToolReadsChangesAndWritesBackADocument() throws Exception {
		XMLTool xmlTool = new XMLTool();
		Document doc = xmlTool.getDocument("<Config><Units/><Roles><Role Type=\"Fire\" IDName=\"R1\"/></Roles></Config>");
		((Element) doc.getElementsByTagName("Role").item(0)).setAttribute("Type", "Water");

		File file = folder.newFile("config.xml");
		Files.write(file.toPath(), xmlTool.getXMLStFromDocument(doc, "Roles,Units", "IDName,Type").getBytes("UTF-8"));
		String written = new String(Files.readAllBytes(file.toPath()), "UTF-8");
		assertTrue(written.indexOf("<Roles>") < written.indexOf("<Units/>"));
		assertTrue(written.contains("<Role IDName=\"R1\" Type=\"Water\"/>"));

		Element role = (Element) xmlTool.getDocumentFromFile(file.getPath()).getElementsByTagName("Role").item(0);
		assertEquals("Water", role.getAttribute("Type"));
		assertEquals("R1", xmlTool.getAttributeFromElementSt(xmlTool.getXMLStFromElement(role, "", 0), "IDName"));
	}

	@Test
	public void xmlComReadingPastTheLastElementGivesNoValue() {
		XMLTool xmlTool = new XMLTool();
		String message = "<Name>R1</Name><Name>R2</Name>";
		xmlTool.xmlComParseCurrentPos = 0;
		assertEquals("R1", xmlTool.xmlComParseString(message, "Name", false, "test", null));
		assertEquals("R2", xmlTool.xmlComParseString(message, "Name", false, "test", null));
		assertEquals("", xmlTool.xmlComParseString(message, "Name", false, "test", null));

		XMLParse xmlParse = new XMLParse();
		XMLParseReturnValue bold = xmlParse.xmlComParseBoolean("<Bold>True</Bold>", 0, "Bold", false, "test", null);
		assertEquals("True", bold.valueString);
		assertEquals("", xmlParse.xmlComParseBoolean("<Bold>True</Bold>", bold.elementEndPos, "Bold", false, "test", null).valueString);
	}

	@Test
	public void slaRefusesWithoutAValidLicence() throws Exception {
		File licence = folder.newFile("Test.license");
		Files.write(licence.toPath(), "any content".getBytes("UTF-8"));
		for (String licenceFile : new String[] { licence.getPath(), new File(folder.getRoot(), "missing.license").getPath() }) {
			Sla sla = new Sla();
			sla.setLicenseProduct("Product");
			sla.setLicenseProductVersion("1.0");
			sla.setLogVersion("4.0.1");
			sla.setSessionConfigVersion("4.0.2");
			Hashtable ht = sla.createLicenseHT(null, licenceFile, "Test", false);
			assertNotNull(ht);
			assertEquals("4.0.1", ht.get("LogVersion"));
			assertEquals("4.0.2", ht.get("SessionConfigVersion"));
			assertEquals(4, ht.size());
			assertEquals("Product", sla.getLicenseProduct());
			assertEquals("", sla.getLicenseID());
			assertEquals("", sla.getOwnerName());
			assertEquals("", sla.getLicenseType());
			assertEquals("", sla.getDateString("SystemExperienceDate"));
			assertEquals("", sla.getDateString("ModuleAidExperienceDate"));
		}
		File key = new File(folder.getRoot(), "out.key");
		new Sla().createLicenseKey(licence.getPath(), key.getPath());
		assertFalse(key.exists());
	}

	@Test
	public void configTextEndingInASpaceOrLineFeedsIsTidied() {
		Tools tools = new Tools();
		tools.createStringTool();
		assertEquals("<Config>\n</Config>\n", tools.stringTool.removeTrippleNewLineAndFixCarriageReturn("<Config> \n</Config> \n"));
		assertEquals("<Config/>\n\n\n", tools.stringTool.removeTrippleNewLineAndFixCarriageReturn("<Config/>\n\n\n\n\n"));
	}

	@Test
	public void movieWithoutYearIsSavedWithTheOthers() throws Exception {
		File in = folder.newFile("movies.xml");
		Files.write(in.toPath(), ("<MovieDB><Movies><Movie Name=\"Alpha\" Year=\"1999\"/>"
				+ "<Movie Name=\"Beta\"/></Movies></MovieDB>").getBytes("UTF-8"));
		MovieDataStorage movies = new MovieDataStorage();
		movies.loadXmlFile(in.getPath());
		assertEquals(2, movies.size());
		File out = new File(folder.getRoot(), "saved.xml");
		movies.saveXmlFile(out.getPath());
		MovieDataStorage reread = new MovieDataStorage();
		reread.loadXmlFile(out.getPath());
		assertEquals(2, reread.size());
	}

	@Test
	public void programKeepsItsStartTimeOutsideUtcPlusOne() throws Exception {
		TimeZone zone = TimeZone.getDefault();
		try {
			TimeZone.setDefault(TimeZone.getTimeZone("Asia/Tokyo"));
			File in = folder.newFile("programs.xml");
			Files.write(in.toPath(), ("<TV><Programs><Program Date=\"2024-03-05\" Chanel=\"1\" TimeStart=\"20:15\""
					+ " TimeStop=\"22:00\" Name=\"News\"/></Programs></TV>").getBytes("UTF-8"));
			ProgramDataStorage programs = new ProgramDataStorage();
			programs.loadXmlFile(in.getPath());
			assertEquals(1, programs.size());
			File out = new File(folder.getRoot(), "saved.xml");
			programs.saveXmlFile(out.getPath());
			String saved = new String(Files.readAllBytes(out.toPath()), "ISO-8859-1");
			assertTrue(saved, saved.contains("Date = \"2024-03-05\"") && saved.contains("TimeStart = \"20:15\""));
		} finally {
			TimeZone.setDefault(zone);
		}
	}

	@Test
	public void configCheckShowsTheSessionHeadBeforeTheFirstMessageOfTheSession() throws Exception {
		Environment env = new Environment();
		env.setC3SystemUI(true);
		ConfigCheckOutput output = new ConfigCheckOutput();
		output.setEnv(env);
		output.doInit();
		try {
			output.setSessionID(7);
			output.setFootText("Unknown unit type U9", ConfigCheckOutput.MESSAGE_TYPE_ERROR);
			String shown = ((JTextArea) TestServer.field(output.getConfigCheckFrame(), "configCheckListScrollPanelViewport")).getText();
			assertTrue(shown, shown.contains("Session Number = 7") && shown.indexOf("Session Number = 7") < shown.indexOf("Unknown unit type U9"));
		} finally {
			output.getConfigCheckFrame().dispose();
		}
	}

	@Test
	public void unZipReadsTheArchiveAndClosesIt() throws Exception {
		File zip = new File(folder.getRoot(), "files.zip");
		Hashtable<String, ByteArrayInputStream> files = new Hashtable<String, ByteArrayInputStream>();
		files.put("a.txt", new ByteArrayInputStream("alpha".getBytes("UTF-8")));
		FileTools fileTools = new FileTools();
		fileTools.zip(zip.getPath(), files, "", null);
		assertEquals(1, fileTools.unZip(zip.getPath(), null).size());
		String open = "";
		for (File fd : new File("/proc/self/fd").listFiles()) open += fd.getCanonicalPath() + "\n";
		assertFalse(open, open.contains(zip.getCanonicalPath()));
	}

	@Test
	public void copyToABareFileNameWritesTheFileInTheWorkingFolder() throws Exception {
		File in = folder.newFile("in.txt");
		Files.write(in.toPath(), "alpha".getBytes("UTF-8"));
		File out = new File("CoreToolsTest-copy.txt");
		try {
			new FileTools().copyFile(in.getPath(), out.getPath());
			assertEquals("alpha", new String(Files.readAllBytes(out.toPath()), "UTF-8"));
		} finally {
			out.delete();
		}
	}

	@Test
	public void xmlComNumberThatDoesNotParseOrIsMissingIsAParseError() {
		XMLParse xmlParse = new XMLParse();
		assertFalse(xmlParse.xmlComParseInteger("<Size>12</Size>", 0, "Size", false, "test", null).parseError);
		assertTrue(xmlParse.xmlComParseInteger("<Size>big</Size>", 0, "Size", false, "test", null).parseError);
		assertTrue(xmlParse.xmlComParseInteger("<Size>12</Size>", 0, "Width", false, "test", null).parseError);
	}

	@Test
	public void uiEnvReadsTheListSelectedForegroundOfTheColorFile() throws Exception {
		UIEnv uiEnv = new UIEnv();
		uiEnv.systemObjects_SetEnv(new Environment());
		uiEnv.setConfigColorXMLDoc(new XMLTool().getDocumentFromFile("dist/Client/Files/Root/ClientColor.xml"));
		uiEnv.doInit();
		assertEquals(Color.WHITE, uiEnv.globalColorListSelectedForeground);
		assertEquals(new Color(0x0A246A), uiEnv.globalColorListSelectedBackground);
	}

	@Test
	public void uiEnvTextMissingWithoutErrorReportIsEmpty() throws Exception {
		UIEnv uiEnv = new UIEnv();
		uiEnv.setConfigLanguageXMLDoc(new XMLTool().getDocument("<ClientLanguageConfig><Global ButtonOk=\"OK\"/></ClientLanguageConfig>"));
		assertEquals("OK", uiEnv.parseConfigLanguageString("Global", "ButtonOk", false));
		assertEquals("", uiEnv.parseConfigLanguageString("weldelor.global.score.ScorePanel", "PointsLabel", false));
		assertEquals("", uiEnv.parseConfigUIString("Global", "FontName", false));
	}
}
