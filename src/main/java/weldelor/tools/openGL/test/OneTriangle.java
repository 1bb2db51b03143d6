package weldelor.tools.openGL.test;

public class OneTriangle {
	public static void setup(int winX, int winY) { //Initialization func. Accept two parameter as width and height of screen.
	
	}
	
}
