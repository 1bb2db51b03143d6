package weldelor.global.fire;

import java.awt.Button;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.io.Serializable;
import java.net.URL;
import java.util.logging.Logger;

/**
 * One fire state (1 Clear, 2 Fire, 3 ClosedOut, 4 BurnedOut, 5 FireBreak) and the image the map
 * draws for it. The image is transient and must be loaded again after deserialization.
 */
public class FireStateType implements Serializable
{
    public int idNr = 0;
    public String idName = "";
    private String imageNameSt = "";
    private int size = 0;
    public transient Image image = null;

    public FireStateType()
    {
    }

    public FireStateType(int idNr, String idName, String imageNameSt, int size)
    {
        this.idNr = idNr;
        this.idName = idName;
        this.size = size;
        setImageNameSt(imageNameSt);
    }

    /**
     * Backslashes become slashes; an empty name becomes IDName + "12.gif", as for object types.
     */
    public void setImageNameSt(String imageNameSt)
    {
        this.imageNameSt = imageNameSt.replace('\\', '/');
        if (imageNameSt.length() == 0) this.imageNameSt = idName + "12.gif";
    }

    // Load the image from the Image directory below the code base
    public void loadImages(URL codeBase, int size)
    {
        try {
            waitForImage(Toolkit.getDefaultToolkit().getImage(new URL(codeBase, "Image/" + imageNameSt)));
        } catch (Exception e) {
            Logger.getLogger("ErrorLog").warning("Unable to load Image " + codeBase + "Image/" + imageNameSt);
        }
    }

    // Load the image from a directory of the file system
    public void loadImageFile(String directory, int size)
    {
        try {
            waitForImage(Toolkit.getDefaultToolkit().getImage(directory + imageNameSt));
        } catch (Exception e) {
            Logger.getLogger("ErrorLog").warning("Unable to load Image " + directory + imageNameSt);
        }
    }

    private void waitForImage(Image image) throws InterruptedException
    {
        this.image = image;
        MediaTracker mediaTracker = new MediaTracker(new Button());
        mediaTracker.addImage(image, 0);
        mediaTracker.waitForAll();
        // As for object types, the loaded width becomes the size
        this.size = image.getWidth(null);
    }

    public void close()
    {
        if (image != null) image.flush();
        image = null;
    }
}
