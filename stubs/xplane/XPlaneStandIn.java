// Stand-in for X-Plane with its connect plugin, for tries without the simulator: answers
// position ("GETP") and dataref ("GETD") requests on loopback UDP with a fixed aircraft position.
// Usage: java xplane.XPlaneStandIn [latitude longitude altitude [port]]
package xplane;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

/**
 * Answers every GETP with the fixed position and zero pitch, roll and heading, and every GETD
 * dataref with a single 0, where X-Plane reports live values.
 */
public class XPlaneStandIn {
	public static void main(String[] args) throws IOException {
		float latitude = args.length >= 3 ? Float.parseFloat(args[0]) : 57.783f;
		float longitude = args.length >= 3 ? Float.parseFloat(args[1]) : 16.5205f;
		float altitude = args.length >= 3 ? Float.parseFloat(args[2]) : 2500f;
		int port = args.length >= 4 ? Integer.parseInt(args[3]) : 49009;

		try (DatagramSocket socket = new DatagramSocket(port, InetAddress.getLoopbackAddress())) {
			byte[] buffer = new byte[65507];
			while (true) {
				DatagramPacket request = new DatagramPacket(buffer, buffer.length);
				socket.receive(request);
				String command = new String(buffer, 0, 4, StandardCharsets.US_ASCII);
				ByteBuffer answer = ByteBuffer.allocate(1024).order(ByteOrder.LITTLE_ENDIAN);
				if (command.equals("GETP")) {
					answer.put("POSI".getBytes(StandardCharsets.US_ASCII)).put((byte) 0).put(buffer[5]);
					for (float value : new float[] { latitude, longitude, altitude, 0, 0, 0, 1 }) {
						answer.putFloat(value);
					}
				} else if (command.equals("GETD")) {
					int count = buffer[5] & 0xFF;
					answer.put("RESP".getBytes(StandardCharsets.US_ASCII)).put((byte) 0).put((byte) count);
					for (int i = 0; i < count; i++) {
						answer.put((byte) 1).putFloat(0f);
					}
				} else {
					continue;
				}
				socket.send(new DatagramPacket(answer.array(), answer.position(), request.getSocketAddress()));
			}
		}
	}
}
