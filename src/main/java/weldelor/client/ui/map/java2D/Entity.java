package weldelor.client.ui.map.java2D;

/**
 * A moving thing on the map: a position and a speed in pixels per second.
 */
public abstract class Entity {
	protected double x;
	protected double y;
	protected double dx;
	protected double dy;
	protected String ref;

	public Entity(String ref, int x, int y) {
		this.ref = ref;
		this.x = x;
		this.y = y;
	}

	public void move(long delta) {
		x += (delta * dx) / 1000;
		y += (delta * dy) / 1000;
	}

	public void doLogic() {
	}

	public abstract void collidedWith(Entity other);
}
