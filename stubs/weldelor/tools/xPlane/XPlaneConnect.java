// Stand-in for the X-Plane Connect client (no registry serves it): only the members the map
// code calls, over the plugin's UDP protocol ("GETD"/"RESP" and "GETP"/"POSI", little-endian floats).
package weldelor.tools.xPlane;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

public class XPlaneConnect {
	/** X-Plane's port on this machine: the system property xplane.port, else the plugin's 49009. */
	private static final int XPLANE_PORT = Integer.getInteger("xplane.port", 49009);
	private static final int TIMEOUT_MS = 100;

	private final DatagramSocket socket;
	private final InetAddress xplaneAddress;

	/**
	 * Talks to X-Plane on this machine (loopback), port XPLANE_PORT.
	 */
	public XPlaneConnect() throws SocketException {
		socket = new DatagramSocket(0);
		socket.setSoTimeout(TIMEOUT_MS);
		xplaneAddress = InetAddress.getLoopbackAddress();
	}

	/**
	 * The values of one dataref.
	 */
	public float[] getDREF(String dref) throws IOException {
		byte[] name = dref.getBytes(StandardCharsets.US_ASCII);
		ByteBuffer request = ByteBuffer.allocate(7 + name.length);
		request.put("GETD".getBytes(StandardCharsets.US_ASCII)).put((byte) 0).put((byte) 1).put((byte) name.length).put(name);
		ByteBuffer response = exchange(request, "RESP");
		response.position(6);
		return readFloats(response, response.get() & 0xFF);
	}

	/**
	 * Position of an aircraft (0 is the user's): latitude, longitude, altitude, pitch, roll,
	 * heading, gear.
	 */
	public float[] getPOSI(int aircraft) throws IOException {
		ByteBuffer request = ByteBuffer.allocate(6);
		request.put("GETP".getBytes(StandardCharsets.US_ASCII)).put((byte) 0).put((byte) aircraft);
		ByteBuffer response = exchange(request, "POSI");
		response.position(6);
		return readFloats(response, 7);
	}

	/**
	 * Closes the socket.
	 */
	public void close() {
		socket.close();
	}

	private ByteBuffer exchange(ByteBuffer request, String answer) throws IOException {
		socket.send(new DatagramPacket(request.array(), request.position(), xplaneAddress, XPLANE_PORT));
		byte[] buffer = new byte[65507];
		DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
		socket.receive(packet);
		String header = new String(buffer, 0, 4, StandardCharsets.US_ASCII);
		if (!header.equals(answer)) {
			throw new IOException("Unexpected answer from X-Plane: " + header);
		}
		return ByteBuffer.wrap(buffer, 0, packet.getLength()).order(ByteOrder.LITTLE_ENDIAN);
	}

	private static float[] readFloats(ByteBuffer buffer, int count) {
		float[] values = new float[count];
		for (int i = 0; i < count; i++) {
			values[i] = buffer.getFloat();
		}
		return values;
	}
}
