/*
 * Provides file and path helpers: reading and writing whole files as bytes or text, copying single
 * files and directory trees, listing, dating and deleting directory contents, normalizing and
 * joining path strings, packing and unpacking zip archives held in memory, renaming files by
 * regular expression, and building localized error reports. The path helpers first turn
 * backslashes into the static javaFileSeparator before they split or join. The directory walkers
 * (copyDir, deleteFolder, getDirsInDir, getFilesWithPathInDir) build each child path through
 * appendPathAndName with that separator. zip takes, and unZip returns, a Hashtable from entry name
 * to ByteArrayInputStream, so an archive can go through the same map shape in both directions. The
 * error-message methods take localized words from UIEnv, log through a Logger whose filter is an
 * ErrorLogFilter, echo to the process output and can show a Swing dialog.
 */
package weldelor.tools.tools;

import weldelor.tools.logging.ErrorLogFilter;
import weldelor.tools.ui.lookAndFeel.UIEnv;
import weldelor.tools.ui.process.ProcessConstantsInterface;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.TimeZone;
import java.util.Vector;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * The separator fields are the only state; each method works from its arguments plus these fields.
 */
public class FileTools
{
	/**
	 * Read by createAbsolutePath, by the two-argument appendPathAndName and by renameFile. When it
	 * is '/', createAbsolutePath converts backslashes to it; for any other value it converts
	 * forward slashes instead. Being a public instance field, each object can carry its own value.
	 */
	public char fileSeparator = '/';

	public char pathSeparator = ':';
	public char lineSeparator = '\n';

	/**
	 * Reads the whole file into an array of exactly its length. Each chunk makes a new array of
	 * the combined size and copies the old content and then the chunk into it. For example, reads
	 * returning 10000, 10000 and 5000 bytes grow content to 10000, 20000 and then 25000 bytes.
	 */
	public byte[] loadByteFile(String filePathAndName) throws IOException
		{
		FileInputStream fileInputStream = null;

		byte readBuffer[] = new byte[10000];

		int totalRead = 0;
		int numRead = 0;

		int x = 0;

		// Starting with an empty array means a file with no bytes yields byte[0] rather than null.
		byte content[] = new byte[0];
		byte tmp[] = new byte[1];

		try
			{
			fileInputStream = new FileInputStream(filePathAndName);

			while ((numRead = fileInputStream.read(readBuffer, 0, 10000)) != -1)
				{
				tmp = new byte[totalRead + numRead];

				for (x = 0; x < totalRead; x++)
					{
					tmp[x] = content[x];
					}
				for (x = 0; x < numRead; x++)
					{
					tmp[totalRead + x] = readBuffer[x];
					}
				totalRead = totalRead + numRead;
				content = tmp;
				}
			fileInputStream.close();

			}
		catch (IOException ioe)
			{
			// The exception is rethrown unchanged, so a missing file reaches the caller as
			// FileNotFoundException.
			throw (ioe);
			}
		return content;
		}

	/**
	 * For a ByteArrayInputStream, available() is the count of unread bytes, so the array holds
	 * exactly what remains. The bytes are decoded with the platform default charset, and a stream
	 * already read to its end gives "".
	 */
	public String getStringFromByteArrayInputStream(ByteArrayInputStream inputStream)
		{
		byte byteArray[] = new byte[inputStream.available()];
		inputStream.read(byteArray, 0, inputStream.available());

		return new String(byteArray);
		}

	/**
	 * Decodes the file's bytes with the platform default charset. printStream is not used here,
	 * and read errors propagate from loadByteFile.
	 */
	public String loadTextFile(String filePathAndName, PrintStream printStream) throws FileNotFoundException, IOException
		{
		return new String(loadByteFile(filePathAndName));
		}

	/**
	 * Writes the array over any existing file. Errors are not thrown: they are printed with a
	 * stack trace to printStream, which is locked so that output from other threads does not
	 * interleave. Because the catch synchronizes on printStream, a null stream there raises
	 * NullPointerException.
	 */
	public void saveByteFile(String filePathAndName, byte[] byteArray, PrintStream printStream)
		{
		try
			{
			FileOutputStream fileOutputStream = new FileOutputStream(filePathAndName);

			fileOutputStream.write(byteArray);

			fileOutputStream.flush();
			fileOutputStream.close();
			}
		catch (Exception e)
			{
			synchronized (printStream)
				{
				printStream.println(this.getClass().getName() + ".saveByteFile: Error:\n");
				e.printStackTrace(printStream);
				}
			}
		}

	/**
	 * Writes text with the platform default encoding, replacing any existing file. Security and
	 * I/O errors are printed to printStream when it is non-null and are always rethrown.
	 */
	public void saveTextFile(String text, String filePathAndName, PrintStream printStream) throws IOException, SecurityException
		{
		try
			{
			FileWriter fileWriter = new FileWriter(filePathAndName, false);  // false = overwrite existing
			// file (don't append)
			fileWriter.write(text);
			fileWriter.close();
			return;
			}
		catch (SecurityException e)
			{
			if (printStream != null)
				{
				printStream.println("FileTools.saveTextFile: SecurityException, unable to write to file: '" + filePathAndName + "'" + e);
				}
			throw e;
			}
		catch (IOException e)
			{
			if (printStream != null)
				{
				printStream.println("FileTools.saveTextFile: unable to write to file: '" + filePathAndName + "'" + e);
				}
			throw e;
			}
		}

	/**
	 * Copies one file through NIO channels with an 8192-byte direct buffer, creating the target's
	 * parent directories first. A FileNotFoundException from opening either file is printed to
	 * standard error and not thrown. Other I/O errors propagate once the finally block has closed
	 * whatever was opened.
	 */
	public void copyFile(String inFilePathAndName, String outFilePathAndName) throws IOException
		{

		FileInputStream inFile = null;
		FileOutputStream outFile = null;
		FileChannel fin = null;
		FileChannel fout = null;

		try
			{
			// The target's parent directories are made first. A name with no separator after its
			// first character gives "" here, and then no directory is made.
			String outFilePath = removeFilefromPathString(outFilePathAndName);
			if (outFilePath.length() > 0)
				createDir(outFilePath, System.out);

			inFile = new FileInputStream(inFilePathAndName);
			outFile = new FileOutputStream(outFilePathAndName);

			fin = inFile.getChannel();
			fout = outFile.getChannel();

			ByteBuffer buffer = ByteBuffer.allocateDirect(8192);
			// The loop keeps going after end of input while the buffer still holds bytes, because
			// one write may not drain it. flip readies the buffer for draining, and compact moves
			// any unwritten bytes to the front before the next read.
			while ((fin.read(buffer) != -1) || (buffer.position() > 0))
				{
				buffer.flip();
				fout.write(buffer);
				buffer.compact();
				}
			}
		catch (FileNotFoundException fnfe)
			{
			System.err.println("File " + inFilePathAndName + " not found.");
			}
		finally
			{
			// Channels are closed before their streams, each only if it was created, so a failure
			// partway through still releases what was opened.
			if (fin != null)
				{
				fin.close();
				}
			if (fout != null)
				{
				fout.close();
				}
			if (inFile != null)
				{
				inFile.close();
				}
			if (outFile != null)
				{
				outFile.close();
				}
			}
		}

	/**
	 * Copies in chunks of up to 1024 bytes until read returns -1; a read of 0 bytes continues the
	 * loop, since the test is >= 0. Neither stream is flushed or closed; that is left to the
	 * caller.
	 */
	public static void copyStream(InputStream in, OutputStream out) throws IOException
		{
		byte[] buffer = new byte[1024];
		int numberRead;

		while ((numberRead = in.read(buffer)) >= 0)
			{
			out.write(buffer, 0, numberRead);
			}
		}

	/**
	 * Copies a directory tree: first the regular files at this level, then each subdirectory by
	 * recursion. An error from creating outDir is dropped here, and the method goes on to the
	 * copies. Target paths are joined with the platform separator.
	 */
	public void copyDir(String inDir, String outDir) throws IOException
		{
		try
			{
			createDir(outDir, null);
			}
		catch (Exception e)
			{
			}

		// getFilesWithPathInDir returns full paths, so getFilefromPathString cuts each back to its
		// bare name before it is joined onto outDir. getDirsInDir already returns bare names.
		String[] files = getFilesWithPathInDir(inDir, null);
		for (int i = 0; i < files.length; i++)
			{
			copyFile(files[i], appendPathAndName(outDir, getFilefromPathString(files[i]), File.separatorChar));
			}

		String[] dirs = getDirsInDir(inDir, null);
		for (int i = 0; i < dirs.length; i++)
			{
			copyDir(appendPathAndName(inDir, dirs[i], File.separatorChar), appendPathAndName(outDir, dirs[i], File.separatorChar));
			}
		}

	/**
	 * Creates path and any missing parents. If anything already exists at path, it is left alone
	 * without checking whether it is a directory. If mkdirs fails, the failure is reported and
	 * thrown as IOException. new File(null) throws NullPointerException, which is reported and
	 * rethrown.
	 */
	public void createDir(String path, PrintStream printStream) throws IOException
		{
		File file = null;
		try
			{
			file = new File(path);
			}
		catch (NullPointerException e)
			{
			if (printStream != null)
				{
				printStream.println("FileTools.createDir: unable to read path: '" + path + "'" + e);
				}
			throw e;
			}
		if (!file.exists())
			{ // dir dosen't exist
			if (!file.mkdirs())
				{ // create dirs
				// failed to create dirs
				if (printStream != null)
					{
					printStream.println("FileTools.createDir: unable to make dirs: path='" + path + "'");
					}
				throw new IOException("FileTools.createDir: unable to make dirs: path='" + path + "'");
				}
			}
		}

	/**
	 * Returns the bare names of the subdirectories of path, in the order File.list gives them. The
	 * first pass counts matches so that the array has the exact size; the second pass fills it.
	 * When path is not a readable directory, list returns null, and the NullPointerException from
	 * files.length is turned into an IOException.
	 */
	public String[] getDirsInDir(String path, PrintStream printStream) throws SecurityException, IOException
		{
		try
			{
			File file = null;
			file = new File(path);
			String[] files = file.list();
			int nrOfFiles = 0;
			for (int i = 0; i < files.length; i++)
				{
				File candidate = new File(appendPathAndName(setJavaFileSeparators(path), files[i], javaFileSeparator));
				if (candidate.isDirectory())
					{
					nrOfFiles++;
					}
				}
			String[] dirNames = new String[nrOfFiles];
			// The counter is reset and reused as the write index for the second pass.
			nrOfFiles = 0;

			for (int i = 0; i < files.length; i++)
				{
				File candidate = new File(appendPathAndName(setJavaFileSeparators(path), files[i], javaFileSeparator));
				if (candidate.isDirectory())
					{
					dirNames[nrOfFiles] = files[i];
					nrOfFiles++;
					}
				}
			return dirNames;
			}
		catch (SecurityException e)
			{
			if (printStream != null)
				{
				printStream.println("FileTools.getDirsWithPathInDir: SecurityException, unable to read dir: '" + path + "'" + e);
				}
			throw e;
			}
		catch (NullPointerException e)
			{
			if (printStream != null)
				{
				printStream.println("FileTools.getDirsWithPathInDir: unable to read path: '" + path + "'" + e);
				}
			throw new IOException("FileTools.getDirsWithPathInDir: unable to read path: '" + path + "'");
			}
		}

	/**
	 * Wraps getDirsInDir, copying its names into a raw Vector; errors propagate from that call.
	 */
	public Vector getDirsInDirInVector(String path, PrintStream printStream) throws SecurityException, IOException
		{
		String[] dirs = getDirsInDir(path, printStream);
		Vector dirsVector = new Vector();
		for (int i = 0; i < dirs.length; i++)
			{
			dirsVector.add(dirs[i]);
			}
		return dirsVector;
		}

	/**
	 * Returns the newest modification time, in epoch milliseconds, among the directory itself and
	 * its direct entries; subdirectories are not descended. For example, a directory at 1000 with
	 * entries at 900 and 1500 gives 1500. A path that is not a directory makes list return null,
	 * and the loop then throws NullPointerException.
	 */
	public long lastModified(String path) throws SecurityException, IOException
		{
		File file = null;
		file = new File(path);
		String[] files = file.list();
		long dateNewest = file.lastModified();
		for (int i = 0; i < files.length; i++)
			{
			File file2 = new File(appendPathAndName(setJavaFileSeparators(path), files[i], javaFileSeparator));
			if (file2.lastModified() > dateNewest)
				{
				dateNewest = file2.lastModified();
				}
			}
		return dateNewest;
		}

	/**
	 * Deletes a tree depth-first: files directly, subdirectories by recursion, and the directory
	 * itself last. The result of deleting a single file is not checked; only each directory's own
	 * delete is. If that delete fails it throws IOException, which also stops the parent from
	 * handling its remaining entries.
	 */
	public void deleteFolder(String deleteFolderPathAndName) throws SecurityException, IOException
		{
		String testFileSt;
		File testFile;

		File deleteFolderFile = new File(deleteFolderPathAndName);
		String[] files = deleteFolderFile.list();

		for (int i = 0; i < files.length; i++)
			// go through file array in dir
			{
			testFileSt = appendPathAndName(setJavaFileSeparators(deleteFolderPathAndName), files[i], javaFileSeparator);
			testFile = new File(testFileSt);

			if (testFile.isFile())
				// if test file
				{
				testFile.delete();
				}
			else if (testFile.isDirectory())
				// if dir
				{
				deleteFolder(testFileSt);
				}
			}

		if (!deleteFolderFile.delete())
			{
			throw new IOException();
			}

		}

	/**
	 * The target character of the Java-style helpers. It is static, so a change affects every
	 * instance.
	 */
	public static char javaFileSeparator = '/';

	/**
	 * new File("") resolves to the working directory, so the result is the JVM's current directory
	 * as an absolute path.
	 */
	public String getCurrentAbsolutePath() throws Exception
		{
		return (new File("")).getAbsolutePath();
		}

	/**
	 * Joins rootDir and relativePath with fileSeparator and resolves leading "..". With a null
	 * rootDir, relativePath is returned as given; with a null relativePath, rootDir is returned.
	 * An absolute relativePath, after any leading "./" is dropped, is returned as it is. Example
	 * with '/': rootDir "/a/b/c/" and "../../d" become "/a/b/c", then "/a/b" with "../d", then
	 * "/a" with "d", giving "/a/d".
	 */
	public String createAbsolutePath(String rootDir, String relativePath, PrintStream printStream) throws Exception
		{
		if (rootDir == null)
			{
			if (isAbsolutePath(relativePath))
				{
				return relativePath;
				}
			else
				{
				return relativePath;
				}
			}
		else if (relativePath == null)
			{
			return rootDir;
			}
		else
			{
			if (relativePath.startsWith("./"))
				{
				relativePath = relativePath.substring(2, relativePath.length());
				}

			if (isAbsolutePath(relativePath))
				{
				return relativePath;
				}

			if (fileSeparator == '/')
				{
				rootDir = rootDir.replace('\\', fileSeparator);
				relativePath = relativePath.replace('\\', fileSeparator);
				}
			else
				{
				rootDir = rootDir.replace('/', fileSeparator);
				relativePath = relativePath.replace('/', fileSeparator);
				}

			// Dropping one trailing separator means the final join adds exactly one. An empty
			// rootDir makes charAt throw StringIndexOutOfBoundsException.
			if (rootDir.charAt(rootDir.length() - 1) == fileSeparator)
				{
				rootDir = rootDir.substring(0, rootDir.length() - 1);
				}

			// resolve each leading ".." by dropping the last dir of rootDir
			while (relativePath.length() > 1 && relativePath.charAt(0) == '.' && relativePath.charAt(1) == '.')
				{
				// Each ".." needs a separator beyond index 0 in rootDir. For "/a" the only
				// separator is at 0, so one more ".." is reported and raises a plain Exception.
				// substring(3) skips the two dots and the separator after them.
				if (rootDir.lastIndexOf(fileSeparator) > 0)
					{
					rootDir = rootDir.substring(0, rootDir.lastIndexOf(fileSeparator));
					relativePath = relativePath.substring(3, relativePath.length());
					}
				else
					{
					if (printStream != null)
						{
						printStream.println("FileTools.createAbsolutePath: Error to many '..' in relative path : rootDir ='"
								+ rootDir + "' relativePath = '" + relativePath + "'");
						}
					throw new Exception();
					}
				}

			return rootDir + fileSeparator + relativePath;
			}
		}

	/**
	 * Like getDirsInDir, but keeps regular files and returns each as a full path: path with
	 * backslashes turned to '/', then the name. The result is sorted by String.compareTo through
	 * SortFastBubble, so uppercase names come before lowercase ones.
	 */
	public String[] getFilesWithPathInDir(String path, PrintStream printStream) throws SecurityException, IOException
		{
		try
			{
			File file = null;
			file = new File(path);
			String[] files = file.list();
			int nrOfFiles = 0;
			for (int i = 0; i < files.length; i++)
				{
				File candidate = new File(appendPathAndName(setJavaFileSeparators(path), files[i], javaFileSeparator));
				if (candidate.isFile())
					{
					nrOfFiles++;
					}
				}
			String[] fileNames = new String[nrOfFiles];
			nrOfFiles = 0;

			for (int i = 0; i < files.length; i++)
				{
				File candidate = new File(appendPathAndName(setJavaFileSeparators(path), files[i], javaFileSeparator));
				if (candidate.isFile())
					{
					fileNames[nrOfFiles] = appendPathAndName(setJavaFileSeparators(path), files[i], javaFileSeparator);
					nrOfFiles++;
					}
				}
			return SortFastBubble(fileNames);
			}
		catch (SecurityException e)
			{
			if (printStream != null)
				{
				printStream.println("FileTools.getFilesWithPathInDir: SecurityException, unable to read dir: '" + path + "'" + e);
				}
			throw e;
			}
		catch (NullPointerException e)
			{
			if (printStream != null)
				{
				printStream.println("FileTools.getFilesWithPathInDir: unable to read path: '" + path + "'" + e);
				}
			throw new IOException("FileTools.getFilessWithPathInDir: unable to read path: '" + path + "'");
			}
		}

	/**
	 * A path counts as absolute when it starts with '/' or '\', or, when it is longer than 2
	 * characters, with a drive form such as "C:\" or "C:/". A path starting with ".." never counts
	 * as absolute. Two-character strings such as "C:" count as relative, and so does "". path must
	 * not be null.
	 */
	public boolean isAbsolutePath(String path)
		{
		if (path.length() > 2)
			{
			if (path.charAt(0) == '.' & path.charAt(1) == '.')
				{
				return false;
				}
			if (path.charAt(0) == '/'
					|| path.charAt(0) == '\\'
					|| (path.charAt(1) == ':' && path.charAt(2) == '\\')
					|| (path.charAt(1) == ':' && path.charAt(2) == '/'))
				{
				return true;
				}
			return false;
			}
		else if (path.length() > 0)
			{
			if (path.charAt(0) == '/' || path.charAt(0) == '\\')
				{
				return true;
				}
			return false;
			}
		return false;
		}

	/**
	 * Turns every slash in path into the given separator, then adds that separator before name
	 * only when path does not already end with it; name is left untouched. For example, ("a\\b",
	 * "c", '/') gives "a/b/c" and ("a/", "c", '/') gives "a/c".
	 */
	public String appendPathAndName(String path, String name, char fileSeparator)
		{
		path = setFileSeparators(path, fileSeparator);
		if (path.endsWith(String.valueOf(fileSeparator)))
			{
			return path + name;
			}
		else
			{
			return path + fileSeparator + name;
			}
		}

	/**
	 * Uses this instance's fileSeparator.
	 */
	public String appendPathAndName(String path, String name)
		{
		return appendPathAndName(path, name, fileSeparator);
		}

	/**
	 * Inserts st before the last '.', so ("img.png", "_2") gives "img_2.png"; with no dot, st is
	 * appended. The whole string is searched, so a dot in a directory name counts: "dir.v1/file"
	 * gives "dir_2.v1/file".
	 */
	public String insertStringBeforSuffix(String filePathAndName, String st)
		{
		int suffixPos = filePathAndName.lastIndexOf('.');
		if (suffixPos > -1)
			{
			return filePathAndName.substring(0, suffixPos) + st + filePathAndName.substring(suffixPos);
			}
		return filePathAndName + st;
		}

	/**
	 * Maps both backslash and forward slash to the given character.
	 */
	public String setFileSeparators(String path, char fileSeparator)
		{
		return path.replace('\\', fileSeparator).replace('/', fileSeparator);
		}

	/**
	 * The same mapping, with the platform's File.separatorChar as the target.
	 */
	public String setNativeFileSeparators(String path)
		{
		return path.replace('\\', File.separatorChar).replace('/', File.separatorChar);
		}

	/**
	 * Only backslashes change; forward slashes already match javaFileSeparator when it is '/'.
	 */
	public String setJavaFileSeparators(String path)
		{
		return path.replace('\\', javaFileSeparator);
		}

	/**
	 * Appends "." plus suffix when the name does not end with suffix, so ("report", "xml") gives
	 * "report.xml". The test does not include the dot.
	 */
	public String fixFileSuffix(String fileName, String suffix)
		{
		if (!fileName.endsWith(suffix))
			{
			return fileName + "." + suffix;
			}
		return fileName;
		}

	/**
	 * Trims one trailing separator, then cuts at the last separator, so "a/b/c/" gives "a/b". When
	 * the only separator is at index 0, or there is none, the trimmed path is returned: "/a" stays
	 * "/a" and "a" stays "a".
	 */
	public String removeLastDirInPath(String path)
		{
		path = setJavaFileSeparators(path);

		if (path.endsWith(String.valueOf(javaFileSeparator)))
			{
			path = path.substring(0, path.length() - 1);
			}

		int index = path.lastIndexOf(javaFileSeparator);
		if (index > 0)
			{
			return path.substring(0, index);
			}
		return path;
		}

	/**
	 * After trimming one trailing separator, returns the part after the last one, so "a\\b\\c\\"
	 * gives "c". With no separator, lastIndexOf gives -1 and the whole string is returned.
	 */
	public String getLastDirInPath(String path)
		{
		path = setJavaFileSeparators(path);

		if (path.endsWith(String.valueOf(javaFileSeparator)))
			{
			path = path.substring(0, path.length() - 1);
			}

		int index = path.lastIndexOf(javaFileSeparator);
		return path.substring(index + 1, path.length());
		}

	/**
	 * Adds a trailing '/' unless one is already there; backslashes are converted first, so
	 * "a\\b\\" is returned as "a/b/".
	 */
	public String addFileSeparatorLastInPath(String path)
		{
		path = setJavaFileSeparators(path);

		if (path.endsWith(String.valueOf(javaFileSeparator)))
			{
			return path;
			}
		else
			{
			return path + javaFileSeparator;
			}
		}

	/**
	 * Appends '/' only when the path holds no separator anywhere: "dir" gives "dir/" and "a/b" is
	 * unchanged.
	 */
	public String makeAtLeastOneFileSeparator(String path)
		{
		path = setJavaFileSeparators(path);
		if (path.indexOf(javaFileSeparator) == -1)
			{
			return path + javaFileSeparator;
			}
		else
			{
			return path;
			}
		}

	/**
	 * Returns the part after the last separator. A separator only at index 0 fails the index > 0
	 * test, so "/file" is returned whole.
	 */
	public String getFilefromPathString(String path)
		{
		path = setJavaFileSeparators(path);
		int index = path.lastIndexOf(javaFileSeparator);
		if (index > 0)
			{
			return path.substring(index + 1, path.length());
			}
		return path;
		}

	/**
	 * st must contain a '.'; with none, lastIndexOf gives -1 and substring throws. Only the last
	 * suffix goes: "a.tar.gz" gives "a.tar".
	 */
	public String removeFilenameExtension(String st)
		{
		return st.substring(0, st.lastIndexOf("."));
		}

	/**
	 * Returns the part before the last separator, with backslashes turned to '/': "a\\b.txt" gives
	 * "a". It returns "" when there is no separator or when the only one is at index 0, so "/file"
	 * gives "".
	 */
	public String removeFilefromPathString(String path)
		{
		path = setJavaFileSeparators(path);
		int index = path.lastIndexOf(javaFileSeparator);
		if (index > 0)
			{
			return path.substring(0, index);
			}
		return "";
		}

	/**
	 * Writes a zip with one entry per key of files. Each entry holds the bytes still unread in its
	 * ByteArrayInputStream and is stamped with the current time. Entries follow the Hashtable's
	 * key enumeration order, and the streams are left read to their end. Any error is printed to
	 * printStream when it is non-null and is not thrown.
	 */
	public void zip(String outputFilePathAndName, Hashtable files, String comment, PrintStream printStream)
		{
		try
			{
			ZipOutputStream zipOutputStream = new ZipOutputStream(new FileOutputStream(outputFilePathAndName));
			zipOutputStream.setComment(comment);

			Enumeration enumer = files.keys();
			while (enumer.hasMoreElements())
				{
				String fileName = (String) enumer.nextElement();
				ByteArrayInputStream file = (ByteArrayInputStream) files.get(fileName);

				ZipEntry entry = new ZipEntry(fileName);
				// This is the current time in epoch milliseconds; the Calendar's time zone does
				// not change that value.
				entry.setTime(Calendar.getInstance(TimeZone.getDefault()).getTime().getTime());
				zipOutputStream.putNextEntry(entry);

				byte readBuffer[] = new byte[10000];

				int totalRead = 0;
				int numRead = 0;

				int x = 0;

				byte content[] = new byte[0];
				byte tmp[] = new byte[1];

				// Uses the same grow-and-copy loop as loadByteFile, so each entry is held fully in
				// memory before it is written.
				while ((numRead = file.read(readBuffer, 0, 10000)) != -1)
					{
					tmp = new byte[totalRead + numRead];

					for (x = 0; x < totalRead; x++)
						{
						tmp[x] = content[x];
						}
					for (x = 0; x < numRead; x++)
						{
						tmp[totalRead + x] = readBuffer[x];
						}
					totalRead = totalRead + numRead;
					content = tmp;
					}

				zipOutputStream.write(content);
				zipOutputStream.closeEntry();
				}

			zipOutputStream.close();
			}
		catch (Exception e)
			{
			if (printStream != null)
				{
				synchronized (printStream)
					{
					printStream.println(this.getClass().getName() + ".zip: Error:\n");
					e.printStackTrace(printStream);
					}
				}
			}
		}

	/**
	 * Reads every zip entry into memory and returns a map from entry name to ByteArrayInputStream.
	 * In each name, '/' is replaced by the platform separator, so keys use the local path form. If
	 * two names become equal after that, the later entry replaces the earlier. Any error is
	 * reported when printStream is non-null, and null is returned; the ZipFile is closed in every
	 * case.
	 */
	public Hashtable unZip(String inputFilePathAndName, PrintStream printStream)
		{
		ZipFile zipFile = null;
		try
			{
			Hashtable zipArchiveHT = new Hashtable();

			zipFile = new ZipFile(inputFilePathAndName);
			Enumeration enumer = zipFile.entries();
			while (enumer.hasMoreElements())
				{
				ZipEntry entry = (ZipEntry) enumer.nextElement();
				String fileName = entry.getName().replace('/', File.separatorChar);
				InputStream inputStream = zipFile.getInputStream(entry);

				byte readBuffer[] = new byte[10000];

				int totalRead = 0;
				int numRead = 0;

				int x = 0;

				byte content[] = new byte[0];
				byte tmp[] = new byte[1];

				while ((numRead = inputStream.read(readBuffer, 0, 10000)) != -1)
					{
					tmp = new byte[totalRead + numRead];

					for (x = 0; x < totalRead; x++)
						{
						tmp[x] = content[x];
						}
					for (x = 0; x < numRead; x++)
						{
						tmp[totalRead + x] = readBuffer[x];
						}
					totalRead = totalRead + numRead;
					content = tmp;
					}

				// The stream wraps a fully copied array, so it stays readable after the ZipFile is
				// closed in finally.
				ByteArrayInputStream file = new ByteArrayInputStream(content);

				inputStream.close();
				zipArchiveHT.put(fileName, file);
				}

			return zipArchiveHT;
			}
		catch (Exception e)
			{
			if (printStream != null)
				{
				synchronized (printStream)
					{
					printStream.println(this.getClass().getName() + ".unZip: Error: inputFilePathAndName='" + inputFilePathAndName + "'\n");
					e.printStackTrace(printStream);
					}
				}
			return (Hashtable) null;
			}
		finally
			{
			try
				{
				if (zipFile != null)
					{
					zipFile.close();
					}
				}
			catch (IOException e)
				{
				}
			}
		}

	/**
	 * Sorts the array in place with bubble sort and returns the same array. Each pass i moves the
	 * largest remaining string to index i, and the loop stops early after a pass with no swap. For
	 * {"b","c","a"}: pass i=2 gives {"b","a","c"}, pass i=1 gives {"a","b","c"}, then i reaches 0.
	 * A null element throws NullPointerException.
	 */
	public String[] SortFastBubble(String array[])
		{
	// A boolean flag to signal if elements were sorted
		boolean swapped = true;

	// String for swapping elements
		String temp = "";

	// Cycle to continue as long as we still swapped

		for (int i = array.length - 1; swapped && i >= 1; i--)
			{
			// Now check each pair of adjacent indexes, and swap if needed
			swapped = false;

			for (int j = 0; j <= i - 1; j++)
				{
				// If left element is greater than the right one
				if (array[j].compareTo(array[j + 1]) > 0)
					{

					// Perform swap
					temp = array[j];
					array[j] = array[j + 1];
					array[j + 1] = temp;

					// Flag that we've swapped
					swapped = true;
					}
				}
			}

		return array;
		}

	/**
	 * Builds one multi-line report of a failed load, each line prefixed with the error word. It
	 * sends the report to the logger, or to standard output when there is no filter, then to the
	 * process output, and shows a modal dialog when panel is non-null. Localized words replace the
	 * defaults only when uiEnv has a language document, but the dialog title is looked up whenever
	 * uiEnv is non-null.
	 */
	public void errorMessageUnableToLoadFile(String messagePre, String messagePost, String messageError, String fileType1, String fileName1, Logger errorLog,
											 UIEnv uiEnv, JPanel panel)
		{
		String errorSt = "Error";
		String st = "Unable to load file";

		if (uiEnv != null && uiEnv.getConfigLanguageXMLDoc() != null)
			{
			errorSt = uiEnv.parseConfigLanguageString("Global", "ErrorLogWarning");
			st = uiEnv.parseConfigLanguageString("Global", "UnableToLoadFile");
			}

		String path = "";

		try
			{
			// If the working directory cannot be found, path stays "".
			path = this.getCurrentAbsolutePath();
			}
		catch (Exception e)
			{
			}

		String messageSt = "" + errorSt	+ " : \n"
				+ errorSt 	+ " : "	+ messagePre + "\n"
				+ errorSt 	+ " : "	+ st + "\n"
				+ errorSt 	+ " : "	+ "path = " + path + "'\n"
				+ errorSt 	+ " : "	+ fileType1 + " = '" + fileName1 + "'\n"
				+ errorSt 	+ " : "	+ "\n"
				+ errorSt 	+ " : "	+ messageError + "\n"
				+ errorSt 	+ " : "	+ "\n"
				+ errorSt 	+ " : "	+ messagePost + "\n"
				+ errorSt 	+ " : "	;

		// The logger's filter must be an ErrorLogFilter, or the cast throws ClassCastException.
		// After logging, the flag is set to true, not back to whatever value it held before.
		if (errorLog != null && errorLog.getFilter() != null)
			{
			// log without popping up the error window
			((ErrorLogFilter) errorLog.getFilter()).displayErrorWindow = false;
			errorLog.warning(messageSt);
			((ErrorLogFilter) errorLog.getFilter()).displayErrorWindow = true;
			}
		else
			{
			System.out.println(messageSt);
			}

		if (uiEnv != null && uiEnv.getProcessOutput() != null)
			{
			uiEnv.getProcessOutput().insertText(messageSt, ProcessConstantsInterface.MESSAGE_TYPE_ERROR);
			}

		if (panel != null)
			{
			String errorDialogTitleSt = "Error";

			if (uiEnv != null)
				{
				errorDialogTitleSt = uiEnv.parseConfigLanguageString("weldelor.tools.xml.XMLTool", "ErrorDialogTitle");
				}

			// The dialog repeats the report without the error prefix.
			// JOptionPane.showMessageDialog is modal and blocks the calling thread until it is
			// dismissed.
			JOptionPane.showMessageDialog(panel,
					messagePre + "\n"
					+ st + "\n"
					+ "path = " + path + "'\n"
					+ fileType1 + " ='" + fileName1 + "'\n\n"
					+ messageError + "\n\n"
					+ messagePost,
					errorDialogTitleSt, JOptionPane.ERROR_MESSAGE);
			}
		}


	/**
	 * Two-file variant of the load report. It also resolves fileName1 and fileName2 against the
	 * working directory and lists both, with the localized "Or" between them.
	 */
	public void errorMessageUnableToLoadFile(String messagePre, String messagePost, String messageError, String fileType1, String fileName1, String fileType2, String fileName2,
											 Logger errorLog, UIEnv uiEnv, JPanel panel)
		{
		String errorSt = "Error";
		String st = "Unable to load file";
		String orSt = "Or";

		if (uiEnv != null && uiEnv.getConfigLanguageXMLDoc() != null)
			{
			errorSt = uiEnv.parseConfigLanguageString("Global", "ErrorLogWarning");
			st = uiEnv.parseConfigLanguageString("Global", "UnableToLoadFile");
			orSt = uiEnv.parseConfigLanguageString("Global", "Or");
			}

		String path = "";
		String path1 = "";
		String path2 = "";

		try
			{
			path = this.getCurrentAbsolutePath();

			// The try stops at the first throw, such as too many ".." in a name, so later paths
			// keep "": if path1 fails, path2 stays "". A null file name makes createAbsolutePath
			// return the working directory.
			path1 = this.createAbsolutePath(this.getCurrentAbsolutePath(), fileName1, null);
			path2 = this.createAbsolutePath(this.getCurrentAbsolutePath(), fileName2, null);
			}
		catch (Exception e)
			{
			}

		String messageSt = "" + errorSt + " : \n"
				+ errorSt
				+ " : " + messagePre + "\n"
				+ errorSt
				+ " : " + st + "\n"
				+ errorSt
				+ " : " + "path = " + path + "'\n"
				+ errorSt
				+ " : " + "path = " + path1 + "'\n"
				+ errorSt
				+ " : " + "path = " + path2 + "'\n"
				+ errorSt
				+ " : " + fileType1 + " = '" + fileName1 + "'\n"
				+ errorSt
				+ " : " + orSt + "\n"
				+ errorSt
				+ " : " + fileType2 + " = '" + fileName2 + "'\n"
				+ errorSt
				+ " : " + "\n"
				+ errorSt
				+ " : " + messageError + "\n"
				+ errorSt
				+ " : " + "\n"
				+ errorSt
				+ " : " + messagePost + "\n"
				+ errorSt
				+ " : ";

		if (errorLog != null && errorLog.getFilter() != null)
			{
			((ErrorLogFilter) errorLog.getFilter()).displayErrorWindow = false;
			errorLog.warning(messageSt);
			((ErrorLogFilter) errorLog.getFilter()).displayErrorWindow = true;
			}
		else
			{
			System.out.println(messageSt);
			}

		if (uiEnv != null && uiEnv.getProcessOutput() != null)
			{
			uiEnv.getProcessOutput().insertText(messageSt, ProcessConstantsInterface.MESSAGE_TYPE_ERROR);
			}

		if (panel != null)
			{
			String errorDialogTitleSt = "Error";

			if (uiEnv != null)
				{
				errorDialogTitleSt = uiEnv.parseConfigLanguageString("weldelor.tools.xml.XMLTool", "ErrorDialogTitle");
				}

			JOptionPane.showMessageDialog(panel,
					messagePre + "\n"
					+ st + "\n"
					+ "path = " + path + "'\n"
					+ "path = " + path1 + "'\n"
					+ "path = " + path2 + "'\n"
					+ fileType1 + " ='" + fileName1 + "'\n"
					+ orSt + "\n"
					+ fileType2 + " ='" + fileName2 + "'\n\n"
					+ messageError + "\n\n"
					+ messagePost,
					errorDialogTitleSt, JOptionPane.ERROR_MESSAGE);
			}
		}

	/**
	 * Save-failure report, built and sent like the load report but with no working-directory path
	 * lines.
	 */
	public void errorMessageUnableToSaveFile(String messagePre, String messagePost, String messageError, String fileType1, String fileName1, Logger errorLog,
											 UIEnv uiEnv, JPanel panel)
		{
		String errorSt = "Error";
		String st = "Unable to save file";

		if (uiEnv != null && uiEnv.getConfigLanguageXMLDoc() != null)
			{
			errorSt = uiEnv.parseConfigLanguageString("Global", "ErrorLogWarning");
			st = uiEnv.parseConfigLanguageString("Global", "UnableToSaveFile");
			}

		String messageSt = "" + errorSt + " : \n"
				+ errorSt
				+ " : " + messagePre + "\n"
				+ errorSt
				+ " : " + st + "\n"
				+ errorSt
				+ " : " + fileType1 + " = '" + fileName1 + "'\n"
				+ errorSt
				+ " : " + "\n"
				+ errorSt
				+ " : " + messageError + "\n"
				+ errorSt
				+ " : " + "\n"
				+ errorSt
				+ " : " + messagePost + "\n"
				+ errorSt
				+ " : ";

		if (errorLog != null && errorLog.getFilter() != null)
			{
			((ErrorLogFilter) errorLog.getFilter()).displayErrorWindow = false;
			errorLog.warning(messageSt);
			((ErrorLogFilter) errorLog.getFilter()).displayErrorWindow = true;
			}
		else
			{
			System.out.println(messageSt);
			}

		if (uiEnv != null && uiEnv.getProcessOutput() != null)
			{
			uiEnv.getProcessOutput().insertText(messageSt, ProcessConstantsInterface.MESSAGE_TYPE_ERROR);
			}

		if (panel != null)
			{
			String errorDialogTitleSt = "Error";

			if (uiEnv != null)
				{
				errorDialogTitleSt = uiEnv.parseConfigLanguageString("weldelor.tools.xml.XMLTool", "ErrorDialogTitle");
				}

			JOptionPane.showMessageDialog(panel,
					messagePre + "\n"
					+ st + "\n"
					+ fileType1 + " ='" + fileName1 + "'\n"
					+ messageError + "\n\n"
					+ messagePost,
					errorDialogTitleSt, JOptionPane.ERROR_MESSAGE);
			}
		}

	/**
	 * Two-file save-failure report; it lists both names with "Or" and adds an extra blank line
	 * before the closing prefix.
	 */
	public void errorMessageUnableToSaveFile(String messagePre, String messagePost, String messageError, String fileType1, String fileName1, String fileType2, String fileName2,
											 Logger errorLog, UIEnv uiEnv, JPanel panel)
		{
		String errorSt = "Error";
		String st = "Unable to save file";
		String orSt = "Or";

		if (uiEnv != null && uiEnv.getConfigLanguageXMLDoc() != null)
			{
			errorSt = uiEnv.parseConfigLanguageString("Global", "ErrorLogWarning");
			st = uiEnv.parseConfigLanguageString("Global", "UnableToSaveFile");
			orSt = uiEnv.parseConfigLanguageString("Global", "Or");
			}

		String messageSt = "" + errorSt + " : \n"
				+ errorSt
				+ " : " + messagePre + "\n"
				+ errorSt
				+ " : " + st + "\n"
				+ errorSt
				+ " : " + fileType1 + " = '" + fileName1 + "'\n"
				+ errorSt
				+ " : " + orSt + "\n"
				+ errorSt
				+ " : " + fileType2 + " = '" + fileName2 + "'\n"
				+ errorSt
				+ " : " + "\n"
				+ errorSt
				+ " : " + messageError + "\n"
				+ errorSt
				+ " : " + "\n"
				+ errorSt
				+ " : " + messagePost + "\n"
				+ "\n"
				+ errorSt
				+ " : ";

		if (errorLog != null && errorLog.getFilter() != null)
			{
			((ErrorLogFilter) errorLog.getFilter()).displayErrorWindow = false;
			errorLog.warning(messageSt);
			((ErrorLogFilter) errorLog.getFilter()).displayErrorWindow = true;
			}
		else
			{
			System.out.println(messageSt);
			}

		if (uiEnv != null && uiEnv.getProcessOutput() != null)
			{
			uiEnv.getProcessOutput().insertText(messageSt, ProcessConstantsInterface.MESSAGE_TYPE_ERROR);
			}

		if (panel != null)
			{
			String errorDialogTitleSt = "Error";

			if (uiEnv != null)
				{
				errorDialogTitleSt = uiEnv.parseConfigLanguageString("weldelor.tools.xml.XMLTool", "ErrorDialogTitle");
				}

			JOptionPane.showMessageDialog(panel,
					messagePre + "\n"
					+ st + "\n"
					+ fileType1 + " ='" + fileName1 + "'\n"
					+ orSt + "\n"
					+ fileType2 + " ='" + fileName2 + "'\n\n"
					+ messageError + "\n\n"
					+ messagePost,
					errorDialogTitleSt, JOptionPane.ERROR_MESSAGE);
			}
		}

	/**
	 * Parse-failure report, with the same layout and outputs as the single-file save report.
	 */
	public void errorMessageUnableToParseFile(String messagePre, String messagePost, String messageError, String fileType1, String fileName1, Logger errorLog
			, UIEnv uiEnv, JPanel panel)
		{
		String errorSt = "Error";
		String st = "Unable to parse file";

		if (uiEnv != null && uiEnv.getConfigLanguageXMLDoc() != null)
			{
			errorSt = uiEnv.parseConfigLanguageString("Global", "ErrorLogWarning");
			st = uiEnv.parseConfigLanguageString("Global", "UnableToParseFile");
			}

		String messageSt =
				"" + errorSt
						+ " : " + "\n"
						+ errorSt
						+ " : " + messagePre + "\n"
						+ errorSt
						+ " : " + st + "\n"
						+ errorSt
						+ " : " + fileType1 + " = '" + fileName1 + "'\n"
						+ errorSt
						+ " : " + "\n"
						+ errorSt
						+ " : " + messageError + "\n"
						+ errorSt
						+ " : " + "\n"
						+ errorSt
						+ " : " + messagePost + "\n"
						+ errorSt
						+ " : ";

		if (errorLog != null && errorLog.getFilter() != null)
			{
			((ErrorLogFilter) errorLog.getFilter()).displayErrorWindow = false;
			errorLog.warning(messageSt);
			((ErrorLogFilter) errorLog.getFilter()).displayErrorWindow = true;
			}
		else
			{
			System.out.println(messageSt);
			}

		if (uiEnv != null && uiEnv.getProcessOutput() != null)
			{
			uiEnv.getProcessOutput().insertText(messageSt, ProcessConstantsInterface.MESSAGE_TYPE_ERROR);
			}

		if (panel != null)
			{
			String errorDialogTitleSt = "Error";

			if (uiEnv != null)
				{
				errorDialogTitleSt = uiEnv.parseConfigLanguageString("weldelor.tools.xml.XMLTool", "ErrorDialogTitle");
				}

			JOptionPane.showMessageDialog(panel,
					messagePre + "\n"
					+ st + "\n"
					+ fileType1 + " ='" + fileName1 + "'\n\n"
					+ messageError + "\n\n"
					+ messagePost,
					errorDialogTitleSt, JOptionPane.ERROR_MESSAGE);
			}
		}

	/**
	 * Two-file parse-failure report, listing both names with the localized "Or".
	 */
	public void errorMessageUnableToParseFile(String messagePre, String messagePost, String messageError, String fileType1, String fileName1, String fileType2, String fileName2,
											  Logger errorLog, UIEnv uiEnv, JPanel panel)
		{
		String errorSt = "Error";
		String st = "Unable to parse file";
		String orSt = "Or";

		if (uiEnv != null && uiEnv.getConfigLanguageXMLDoc() != null)
			{
			errorSt = uiEnv.parseConfigLanguageString("Global", "ErrorLogWarning");
			st = uiEnv.parseConfigLanguageString("Global", "UnableToParseFile");
			orSt = uiEnv.parseConfigLanguageString("Global", "Or");
			}

		String messageSt = "" + errorSt
				+ " : " + "\n"
				+ errorSt
				+ " : " + messagePre + "\n"
				+ errorSt
				+ " : " + st + "\n"
				+ errorSt
				+ " : " + fileType1 + " = '" + fileName1 + "'\n"
				+ errorSt
				+ " : " + orSt + "\n"
				+ errorSt
				+ " : " + fileType2 + " = '" + fileName2 + "'\n"
				+ errorSt
				+ " : " + "\n"
				+ errorSt
				+ " : " + messageError + "\n"
				+ errorSt
				+ " : " + "\n"
				+ errorSt
				+ " : " + messagePost + "\n"
				+ errorSt
				+ " : ";

		if (errorLog != null && errorLog.getFilter() != null)
			{
			((ErrorLogFilter) errorLog.getFilter()).displayErrorWindow = false;
			errorLog.warning(messageSt);
			((ErrorLogFilter) errorLog.getFilter()).displayErrorWindow = true;
			}
		else
			{
			System.out.println(messageSt);
			}

		if (uiEnv != null && uiEnv.getProcessOutput() != null)
			{
			uiEnv.getProcessOutput().insertText(messageSt, ProcessConstantsInterface.MESSAGE_TYPE_ERROR);
			}

		if (panel != null)
			{
			String errorDialogTitleSt = "Error";

			if (uiEnv != null)
				{
				errorDialogTitleSt = uiEnv.parseConfigLanguageString("weldelor.tools.xml.XMLTool", "ErrorDialogTitle");
				}

			JOptionPane.showMessageDialog(panel,
					messagePre + "\n"
					+ st + "\n"
					+ fileType1 + " ='" + fileName1 + "'\n"
					+ orSt + "\n"
					+ fileType2 + " ='" + fileName2 + "'\n\n"
					+ messageError + "\n\n"
					+ messagePost,
					errorDialogTitleSt, JOptionPane.ERROR_MESSAGE);
			}
		}

	/**
	 * Runs renameFile on each regular file directly in directory, in sorted path order;
	 * subdirectories are left alone. Listing errors propagate as IOException.
	 */
	public void renameAllFilesInDir(String directory, String replaceSt, String newSt) throws IOException
		{
		String[] files = getFilesWithPathInDir(directory, null);
		for (int i = 0; i < files.length; i++)
			{
			renameFile(files[i], replaceSt, newSt);
			}
		}

	/**
	 * Applies a regex replacement to the file-name part only; an invalid replaceSt throws
	 * PatternSyntaxException. newSt follows appendReplacement rules, where "$1" refers to a group
	 * and a backslash escapes. For example, "/d/img_01.png" with "_0" and "-" is renamed to
	 * "/d/img-1.png". Nothing is renamed without a match, and the boolean from renameTo is not
	 * checked.
	 */
	public void renameFile(String filePathandName, String replaceSt, String newSt)
		{
		File file;
		String fileName;
		String newFileName;
		String newFilePathAndName;
		String filePath;

		StringBuffer sb;
		Pattern pattern;

		Matcher matcher;

		boolean change;

		System.out.println("filePathandName = '" + filePathandName + "'");

		change = false;

		fileName = getFilefromPathString(filePathandName);

		System.out.println("fileName = '" + fileName + "'");

		// replaceSt is a regular expression applied to the file name only
		pattern = Pattern.compile(replaceSt);

		matcher = pattern.matcher(fileName);
		sb = new StringBuffer();
		while (matcher.find())
			{
			change = true;
			matcher.appendReplacement(sb, newSt);
			}

		// appendTail adds the text after the last match; with no match, sb receives the whole name
		// and change stays false.
		matcher.appendTail(sb);

		newFileName = sb.toString();

		System.out.println("newFileName = '" + newFileName + "'");

		if (change)
			{
			file = new File(filePathandName);

			filePath = removeFilefromPathString(filePathandName);

			// removeFilefromPathString has already turned backslashes into '/', and
			// appendPathAndName then maps every slash to this instance's fileSeparator.
			newFilePathAndName = appendPathAndName(filePath, newFileName, this.fileSeparator);

			file.renameTo(new File(newFilePathAndName));
			}
		}

	}
