package weldelor.client.ui.map.java2D;

import weldelor.client.ui2D.mapPanel2D.MapPanel2DMgr;

/**
 * A sample entity implementation representing an alien ship or invader
 * that is moving across the screen.
 *
 */
public class AlienEntity extends Entity {
	/** The speed at which the alien moves horizontally */
	private double moveSpeed = 75;
	/** The game in which the entity exists */
	private MapPanel2DMgr game;
	
	/**
	 * Create a new alien entity
	 * 
	 * @param game The game in which this entity is being created
	 * @param ref The sprite which should be displayed for this alien
	 * @param x The intial x location of this alien
	 * @param y The intial y location of this alien
	 */
	public AlienEntity(MapPanel2DMgr game,String ref,int x,int y) {
		super(ref,x,y);
		
		this.game = game;
		// Starts moving left: dx is the negated speed, -75.
		dx = -moveSpeed;
	}

	/**
	 * Request that this alien moved based on time elapsed
	 * 
	 * @param delta The time that has elapsed since last move
	 */
	@Override
	public void move(long delta) {
		// if we're moving left and have reached the left hand side
		// of the screen
		if ((dx < 0) && (x < 10)) {
		
		}
		// if we're moving right and have reached the right hand side
		// of the screen
		if ((dx > 0) && (x > 750)) {
			
		}
		
		// Position changes come only from Entity.move, using dx and the elapsed delta.
		super.move(delta);
	}
	/**
	 * Update the game logic related to the aliens
	 */
	@Override
	public void doLogic() {
		// swap over horizontal movement and move down the
		// screen a bit
		dx = -dx;
		// Each call reverses the horizontal direction and moves the alien 10 further down.
		y += 10;

		// if we've reached the bottom of the screen
		if (y > 570) {
			
		}
	}

	/**
	 * Notification that the alien has collided with something
	 * 
	 * @param other The other entity
	 */
	@Override
	public void collidedWith(Entity other) {
	}
}
