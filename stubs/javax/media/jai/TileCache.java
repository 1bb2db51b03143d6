// Stand-in for the JAI (Java Advanced Imaging) tile cache: only the member JAITools calls.
package javax.media.jai;

public interface TileCache {
	void setMemoryCapacity(long memoryCapacity);
}
