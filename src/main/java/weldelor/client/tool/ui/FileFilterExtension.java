package weldelor.client.tool.ui;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * File chooser filter showing directories and the files whose extension is one of the given ones
 * (compared as given, e.g. "txt", "Txt", "TXT").
 */
public class FileFilterExtension extends FileFilter
{
	private String[] extensions = new String[0];
	private String description = "";

	public void setExtensions(String[] extensions) { this.extensions = extensions; }
	public void setDescription(String description) { this.description = description; }

	public boolean accept(File file)
	{
		if (file.isDirectory()) return true;
		String name = file.getName();
		for (int i = 0; i < extensions.length; i++)
		{
			if (name.endsWith("." + extensions[i])) return true;
		}
		return false;
	}

	public String getDescription() { return description; }
}
